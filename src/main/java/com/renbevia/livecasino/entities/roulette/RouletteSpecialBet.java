/*
 * Source-only annotation defining int ids 1 to 22 for the special bet types, with no gaps.
 */
package com.renbevia.livecasino.entities.roulette;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Ids of the french special bet types.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RouletteSpecialBet {

    int VOISINS = 1;
    int ORPHELINS = 2;
    int TIERS = 3;
    int JEU_0 = 4;
    int NEIGHBOURS = 5;
    /**
     * FINAL_0 to FINAL_9 run from 6 to 15, so FINAL_n equals FINAL_0 + n; for example FINAL_7 is 6
     * + 7 = 13.
     */
    int FINAL_0 = 6;
    int FINAL_1 = 7;
    int FINAL_2 = 8;
    int FINAL_3 = 9;
    int FINAL_4 = 10;
    int FINAL_5 = 11;
    int FINAL_6 = 12;
    int FINAL_7 = 13;
    int FINAL_8 = 14;
    int FINAL_9 = 15;
    int RED_SNAKE = 16;
    int BLACK_SNAKE = 17;
    int RED_SPLITS = 18;
    int BLACK_SPLITS = 19;
    int HOT = 20;
    int COLD = 21;
    int DOUBLE = 22;
}
