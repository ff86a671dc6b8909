/*
 * Integer constants 1 to 10 naming detailed baccarat selection outcomes; SOURCE retention keeps
 * the annotation out of compiled classes.
 */
package com.renbevia.livecasino.entities.baccarat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BaccaratSelectionDetailState {
    int EIGHTEEN_WITH_2_MORE_8 = 1;
    int EIGHTEEN_WITH_ONE_8 = 2;
    int EIGHTEEN = 3;
    int UNDER_5 = 4;
    int OVER_14 = 5;
    int FIVE_CARD_TIE_AT_3 = 6;
    int SIX_CARD_TIE_AT_9 = 7;
    int SIX_CARD_TIE_AT_8 = 8;
    int SIX_CARD_TIE_AT_7 = 9;
    int MISS_BY_ONE = 10;
}
