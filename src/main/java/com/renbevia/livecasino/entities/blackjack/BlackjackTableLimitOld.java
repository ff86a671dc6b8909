package com.renbevia.livecasino.entities.blackjack;

import com.renbevia.livecasino.entities.TableLimitOld;

/**
 * Implementation of TableLimit for BlackJack game
 */
public class BlackjackTableLimitOld extends TableLimitOld {
    /**
     * Jackson builds instances from MarketLimits entries through this no-argument constructor.
     */
    public BlackjackTableLimitOld() {
        super();
    }
}
