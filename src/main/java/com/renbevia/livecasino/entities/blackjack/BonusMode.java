/*
 * Bonus modes that choose BlackjackPlayer's box id offsets; NONE gives none.
 */
package com.renbevia.livecasino.entities.blackjack;

public enum BonusMode {
    NONE,
    L7_HB,
    PP_L7,
    PP_HB
}
