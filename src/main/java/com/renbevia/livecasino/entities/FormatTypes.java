/*
 * Two constants, HOURS12 and HOURS24, with ordinals 0 and 1 in the order listed.
 */
package com.renbevia.livecasino.entities;

public enum FormatTypes {

    HOURS12, HOURS24,
}
