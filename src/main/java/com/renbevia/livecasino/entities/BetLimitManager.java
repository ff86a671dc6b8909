/*
 * Base for bet-limit managers; it holds the bets of the previous round and sums their amounts to
 * get the total needed to place the same bets again. Subclasses provide the rest of the
 * IBetLimitManager methods.
 */
package com.renbevia.livecasino.entities;

import com.renbevia.livecasino.entities.StartUpInfo.BetTemplate;
import com.renbevia.livecasino.entities.StartUpInfo.SelectionList;

import java.util.List;

public abstract class BetLimitManager implements IBetLimitManager<SelectionList,BetTemplate> {

    private List<BetTemplate> lastRoundBets;

    public BetLimitManager() {
    }

    public void setLastRoundBets(List<BetTemplate> lastRoundBets) {
        this.lastRoundBets = lastRoundBets;
    }

    public List<BetTemplate> getLastRoundBets() {
        return lastRoundBets;
    }

    @Override
    public double getReBetSum() {
        double result = 0.0;
        for (BetTemplate betTemplate : lastRoundBets) {
            result += betTemplate.getBetAmount();
        }
        return result;
    }

}
