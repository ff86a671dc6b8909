/*
 * Holds one bet selection as three values set once at construction: a selection id, a detail id
 * and a string of values. None of them can change afterwards, and the class adds no logic or
 * checks.
 */
package com.renbevia.livecasino.entities;

public class BetSelection {

    private final int mSelectionId;
    private final int mSelectionDetailId;
    private final String mSelectionValues;

    public BetSelection(int selectionId, int selectionDetailId, String selectionValues) {
        this.mSelectionId = selectionId;
        this.mSelectionDetailId = selectionDetailId;
        this.mSelectionValues = selectionValues;
    }

    public int getSelectionId() {
        return mSelectionId;
    }

    public int getSelectionDetailId() {
        return mSelectionDetailId;
    }

    public String getSelectionValues() {
        return mSelectionValues;
    }
}
