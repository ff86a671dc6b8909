/*
 * Roulette history entry that carries a SpecialBetsTypes tag and can build filtered copies of
 * itself from the inherited items map and bets.
 */
package com.renbevia.livecasino.entities.roulette;

import com.renbevia.livecasino.entities.HistoryItem;
import com.renbevia.livecasino.entities.SpecialBetsTypes;

public class RouletteHistoryItem extends HistoryItem {

	SpecialBetsTypes	betsTypes	= SpecialBetsTypes.none;

	public void setBetsTypes(SpecialBetsTypes types) {
		betsTypes = types;
	}

	public SpecialBetsTypes getBetsTypes() {
		return betsTypes;
	}

	public RouletteHistoryItem createClassicItem() {
		// The copy starts with betsTypes at none, because the tag is not carried over.
		RouletteHistoryItem item = new RouletteHistoryItem();
		for (Integer betIndex : items.keySet()) {
			// Keys 145 to 199 pass both this filter and the one in createRacetrackItem, so they
			// appear in both copies.
			if (betIndex < 200) {
				item.put(betIndex, items.get(betIndex));
			}
		}
		item.addBets(getBets());
		return item;
	}

	public RouletteHistoryItem createRacetrackItem() {
		RouletteHistoryItem item = new RouletteHistoryItem();
		for (Integer betIndex : items.keySet()) {
			if (betIndex > 144) {
				item.put(betIndex, items.get(betIndex));
			}
		}
		item.addBets(getBets());
		return item;
	}
}
