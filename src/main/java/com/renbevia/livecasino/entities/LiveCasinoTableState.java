/*
 * Names the integer codes for the phases of a table round. With SOURCE retention the annotation is
 * dropped at compile time, and only the constant values stay in use.
 */
package com.renbevia.livecasino.entities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveCasinoTableState {
    int OFFLINE = -1;
    int START_NEW_ROUND = 1;
    int DO_BET_TIME = 11;
    int WAIT_FOR_BET = 2;
    int DEAL_TIME = 4;
    int INSURANCE_TIME = 10;
    int WAIT_FOR_PLAYER = 5;
    int RESULT = 6;
    int CANCELED = 7;
    int SHUFFLE_TIME = 8;
    int BETTING_TIME = 3;
    int END_OF_ROUND = 9;
}
