/*
 * Adds nothing to TableLimitOld; PokerTable builds one per MarketLimits entry.
 */
package com.renbevia.livecasino.entities.poker;

import com.renbevia.livecasino.entities.TableLimitOld;

public class PokerTableLimitOld extends TableLimitOld {
}
