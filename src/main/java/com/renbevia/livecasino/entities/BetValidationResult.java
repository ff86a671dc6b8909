/*
 * Lists result codes 0 to 5 as int constants of an annotation with SOURCE retention, so the
 * annotation is removed by the compiler and only the int values remain in use.
 */
package com.renbevia.livecasino.entities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BetValidationResult {

    int OK = 0;
    int INFERIORS_MINIMUM = 1;
    int EXCEEDS_MAXIMUM = 2;
    int INFERIORS_TABLE_MINIMUM = 3;
    int EXCEEDS_TABLE_MAXIMUM = 4;
    int GROUP_BET_ERROR = 5;

}
