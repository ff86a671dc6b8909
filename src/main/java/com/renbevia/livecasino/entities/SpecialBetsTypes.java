/*
 * Names the special bet kinds, with none as an extra value alongside them.
 */
package com.renbevia.livecasino.entities;

public enum SpecialBetsTypes {
    snakeBetsBlack,
    snakeBetsRed,
    splitsBetsBlack,
    splitsBetsRed,
    special0,
    special1,
    special2,
    special3,
    special4,
    special5,
    special6,
    special7,
    special8,
    special9,
    none
}
