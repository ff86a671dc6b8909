/*
 * Baccarat selection ids as integer constants; id 0 is the table-wide entry that the bet limit
 * manager keys its table total on.
 */
package com.renbevia.livecasino.entities.baccarat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BaccaratSelectionState {
    int TABLE_LIMIT = 0;
    int PLAYER = 1;
    int TIE = 2;
    int BANKER = 3;
    int PLAYER_PAIR = 4;
    int BANKER_PAIR = 5;
    int SUM_BONUS = 6;
    int TIE_BONUS = 7;
}
