/*
 * Source-only annotation of int ids for selection states; values 28 to 34 also occur in
 * RouletteSelectionDetailState, so the two sets mustn't be mixed.
 */
package com.renbevia.livecasino.entities.roulette;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RouletteSelectionState {
	int TABLE_LIMIT = 0;
	int STRAIGHT_UP = 28;
	int SPLIT = 29;
	int STREET = 30;
	int CORNER = 31;
	int SIX_LINE = 32;
	int COLUMN_DOZEN = 33;
	int ONE_18_19_36 = 34;
	int EVEN_ODD = 36;
	int RED_BLACK = 35;
}
