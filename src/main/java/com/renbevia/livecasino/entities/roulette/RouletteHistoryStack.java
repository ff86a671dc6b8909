/*
 * Narrows HistoryStack to RouletteHistoryItem entries and adds only a constructor that defers to
 * the parent.
 */
package com.renbevia.livecasino.entities.roulette;

import com.renbevia.livecasino.entities.HistoryStack;

public class RouletteHistoryStack extends HistoryStack<RouletteHistoryItem> {

    public RouletteHistoryStack() {
        super();
    }

}
