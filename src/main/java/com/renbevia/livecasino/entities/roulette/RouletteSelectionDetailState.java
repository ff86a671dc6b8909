/*
 * Source-only annotation grouping int ids from 23 to 34 for column, dozen and even-money selection
 * details; the annotation is discarded after compilation.
 */
package com.renbevia.livecasino.entities.roulette;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RouletteSelectionDetailState {

    int COLUMN1 = 23, COLUMN2 = 24, COLUMN3 = 25, DOZEN1 = 26, DOZEN2 = 27, DOZEN3 = 28, RED = 31, ONE_18 = 29, EVEN = 33, BLACK = 32, ODD = 34, NINETEEN_36 = 30;

}
