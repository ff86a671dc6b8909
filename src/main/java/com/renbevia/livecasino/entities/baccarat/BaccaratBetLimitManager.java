/*
 * Tracks per-selection and table-wide stake totals for baccarat betting, keeps each total within
 * its BetLimit bounds, and records every bet step so it can be undone. The limits map is keyed by
 * selection id, and id 0 holds the table-wide total, so init must receive a selection with id 0
 * before any bet call. commitBet, doubleAttempt and reBet each add to a selection and to the table
 * total, then push one step onto revertStack. revert pops the latest step and reset clears
 * everything. commitBetRequest turns the current non-table totals into bet templates and saves
 * them as the last round for reBet.
 */
package com.renbevia.livecasino.entities.baccarat;

import com.renbevia.livecasino.entities.BetLimit;
import com.renbevia.livecasino.entities.BetLimitManager;
import com.renbevia.livecasino.entities.StartUpInfo.BetTemplate;
import com.renbevia.livecasino.entities.StartUpInfo.SelectionList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class BaccaratBetLimitManager extends BetLimitManager {

    /**
     * Key 0 is the table total and every other key is a selection id; each bet updates both the
     * selection entry and key 0 by the same amount.
     */
    private Map<Integer, BetLimit> limits = new HashMap<>();

    /**
     * One map per bet step, from selection id to the amount that step added; the top of the stack
     * is the most recent step.
     */
    private final Stack<Map<Integer, Double>> revertStack = new Stack<>();

    @Override
    public void init(List<SelectionList> selectionList) {
        for (SelectionList selection : selectionList) {
            limits.put(selection.getId(), new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
        }
    }

    @Override
    public void reset() {
        for (BetLimit limit : limits.values()) {
            limit.resetBetAmount();
            limit.resetBets();
        }
        if(!revertStack.isEmpty()){
            revertStack.clear();
        }
    }

    @Override
    public void revert() {
        // Subtracts each amount of the latest step from its selection and from the table total, so
        // one call undoes exactly one commitBet, doubleAttempt or reBet; with an empty stack it
        // does nothing.
        if(!revertStack.isEmpty()){
            Map<Integer, Double> stepBets = revertStack.pop();
            for (Integer key : stepBets.keySet()) {
                (limits.get(key)).addBetAmount(-stepBets.get(key));
                (limits.get(0)).addBetAmount(-stepBets.get(key));
            }
        }
    }

    @Override
    public int doubleAttempt() {
        Map<Integer, Double> stepBets = new HashMap<>();
        // Each non-table selection is offered its own current amount again, capped first to the
        // selection maximum and then to the room left under the table maximum. For example, a
        // current 30 with selection max 50 gives 20, and with the table at 80 of 100 it stays 20.
        // Earlier selections in map order use up table room first, and a selection with nothing
        // staked is still recorded with 0.
        for (Integer selectionId : limits.keySet()) {
            if (selectionId == 0) {
                continue;
            }
            BetLimit betLimit = limits.get(selectionId);

            double currentBetAmount = betLimit.getCurrentBetAmount();
            if (betLimit.getCurrentBetAmount() +  currentBetAmount > betLimit.getMaxBetAmount()) {
                currentBetAmount = betLimit.getMaxBetAmount() - betLimit.getCurrentBetAmount();
            }

            BetLimit tableLimit = limits.get(0);
            if (tableLimit.getCurrentBetAmount() +  currentBetAmount > tableLimit.getMaxBetAmount()) {
                currentBetAmount = tableLimit.getMaxBetAmount() - tableLimit.getCurrentBetAmount();
            }

            betLimit.addBetAmount(currentBetAmount);
            tableLimit.addBetAmount(currentBetAmount);
            stepBets.put(selectionId, currentBetAmount);
        }

        // Every selection doubled in one call forms a single step, so one revert undoes the whole
        // double.
        revertStack.push(stepBets);
        return 0;
    }

    @Override
    public void reBet() {
        Map<Integer, Double> stepBets = new HashMap<>();
        // Replays the templates returned by getLastRoundBets and adds each amount as recorded,
        // with no clamping against selection or table limits.
        for (BetTemplate betTemplate : getLastRoundBets()) {
            Double currentBetAmount = betTemplate.getBetAmount();
            BetLimit betLimit = limits.get(betTemplate.getSelectionId());
            BetLimit tableLimit = limits.get(0);

            betLimit.addBetAmount(currentBetAmount);
            tableLimit.addBetAmount(currentBetAmount);
            stepBets.put(betTemplate.getSelectionId(), currentBetAmount);
        }

        revertStack.push(stepBets);
    }

    @Override
    public int commitBet(BetTemplate betTemplate) {
        // 0 ok, 1/2 below/above selection limit, 3/4 below/above table limit
        int result = 0;
        Map<Integer, Double> stepBets = new HashMap<>();
        double currentBetAmount = betTemplate.getBetAmount();

        // The amount is clamped first to the selection's remaining room (result 2) and then to the
        // table's remaining room (result 4), and a table result overwrites a selection result. An
        // amount that leaves a total below its minimum is still added unchanged, with result 1 or
        // 3. Example: a selection at 90 of 100 with a bet of 20 gives 10 and result 2; if the
        // table is at 995 of 1000, that 10 becomes 5 and the result is 4.
        BetLimit betLimit = limits.get(betTemplate.getSelectionId());
        if(betLimit.getCurrentBetAmount() +  currentBetAmount > betLimit.getMaxBetAmount()){
            currentBetAmount = betLimit.getMaxBetAmount() - betLimit.getCurrentBetAmount();
            result = 2;
        } else if (betLimit.getCurrentBetAmount() +  currentBetAmount < betLimit.getMinBetAmount()){
            result = 1;
        }

        BetLimit tableLimit = limits.get(0);
        if( tableLimit.getCurrentBetAmount() +  currentBetAmount > tableLimit.getMaxBetAmount()){
            currentBetAmount = tableLimit.getMaxBetAmount() - tableLimit.getCurrentBetAmount();
            result = 4;
        } else if( tableLimit.getCurrentBetAmount() +  currentBetAmount < tableLimit.getMinBetAmount()){
            result = 3;
        }

        // The template is rewritten with the clamped amount so the caller sees what was actually
        // staked.
        betTemplate.setBetAmount(currentBetAmount);
        betLimit.addBetAmount(currentBetAmount);
        tableLimit.addBetAmount(currentBetAmount);

        stepBets.put(betTemplate.getSelectionId(), currentBetAmount);
        revertStack.push(stepBets);

        return result;
    }

    @Override
    public int commitBet(List<BetTemplate> betTemplates) {
        return 0;
    }

    @Override
    public List<BetTemplate> commitBetRequest(List<BetTemplate> betTemplates) {
        List<BetTemplate> newBetTemplates = new ArrayList<>();
        // Builds one template per non-table selection whose total is above zero. The argument is
        // never read, and the order follows the map's iteration.
        for (Integer selectionId : limits.keySet()) {
            if ((limits.get(selectionId)).getCurrentBetAmount() > 0 && selectionId != 0) {
                BetTemplate betTemplate = new BetTemplate();
                betTemplate.setBetAmount((limits.get(selectionId)).getCurrentBetAmount());
                betTemplate.setSelectionId(selectionId);
                newBetTemplates.add(betTemplate);
            }
        }
        // Only a non-empty result replaces the last-round bets, so an empty request leaves the
        // earlier round available to reBet.
        if(newBetTemplates.size() > 0) {
            setLastRoundBets(newBetTemplates);
        }
        return newBetTemplates;
    }

    @Override
    public BetLimit getBetLimit(int id) {
        return limits.get(id);
    }

    @Override
    public BetLimit getBetLimit(BetTemplate betTemplate) {
        return null;
    }

}
