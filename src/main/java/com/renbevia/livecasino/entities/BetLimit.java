/*
 * Tracks a player's stake against a table's fixed minimum and maximum. It keeps an overall running
 * total, a running total per bet group, and the placed bet templates in placing order. The totals
 * and the template list change through separate calls. revertBet subtracts the last template's
 * amount from the overall total, so that total stays right only if each addBet came with a
 * matching addBetAmount. The limits are only stored here; no method compares a total with them.
 */
package com.renbevia.livecasino.entities;

import com.renbevia.livecasino.entities.StartUpInfo.BetTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BetLimit {
    /**
     * Per-group totals keyed by group id. A group gets an entry the first time it is added to or
     * read.
     */
    private final Map<Integer, Double> currentBetAmountByGroup = new HashMap<>();
    private final double minBetAmount;
    private final double maxBetAmount;
    private final List<BetTemplate> betTemplateList = new ArrayList<>();
    private double currentBetAmount;

    public BetLimit(double minBetAmount, double maxBetAmount) {
        this.minBetAmount = minBetAmount;
        this.maxBetAmount = maxBetAmount;
        currentBetAmount = 0.0;
    }

    /**
     * Adds to the overall total only; group totals and the template list are left unchanged.
     */
    public void addBetAmount(double betAmount) {
        currentBetAmount += betAmount;
    }

    public void addBet(BetTemplate betTemplate) {
        betTemplateList.add(betTemplate);
    }

    public double getCurrentBetAmount() {
        return currentBetAmount;
    }

    /**
     * Adds to one group's total, starting from 0.0 for a new group. For example, group 3 given 5.0
     * and then 2.5 ends at 7.5. The overall total is not changed, and a null amount throws
     * NullPointerException when unboxed.
     */
    public void addBetAmount(Integer groupId, Double betAmount) {
        Double currentBetAmount = currentBetAmountByGroup.get(groupId);
        if (currentBetAmount == null) {
            currentBetAmount = 0.0;
        }
        currentBetAmountByGroup.put(groupId, betAmount + currentBetAmount);
    }

    /**
     * Reading an unseen group id stores a 0.0 entry for it, so this getter can grow the map.
     */
    public Double getCurrentBetAmountByGroup(Integer groupId) {
        Double result = currentBetAmountByGroup.get(groupId);
        if (result == null) {
            result = 0.0;
            currentBetAmountByGroup.put(groupId, result);
        }
        return result;
    }

    public double getMinBetAmount() {
        return minBetAmount;
    }

    public double getMaxBetAmount() {
        return maxBetAmount;
    }

    /**
     * Clears only the template list; the overall and group totals stay as they were.
     */
    public void resetBets() {
        betTemplateList.clear();
    }

    /**
     * Undoes the most recent template: it subtracts that template's amount from the overall total
     * and drops the template. For example, templates of 1.0 and 5.0 with a total of 6.0 leave 1.0.
     * Group totals are not changed, and an empty list does nothing.
     */
    public void revertBet() {
        if (betTemplateList.size() != 0) {
            currentBetAmount -= betTemplateList.get(betTemplateList.size() - 1).getBetAmount();
            betTemplateList.remove(betTemplateList.size() - 1);
        }
    }

    /**
     * Drops the first template whose step id equals stepId, skipping templates with a null step
     * id. No total is changed, and a missing id does nothing.
     */
    public void removeBet(int stepId) {
        BetTemplate betTemplate = null;
        for (BetTemplate template : betTemplateList) {
            if (template.getStepId() != null && template.getStepId() == stepId) {
                betTemplate = template;
                break;
            }
        }
        if (betTemplate != null) {
            betTemplateList.remove(betTemplate);
        }
    }

    public void resetBetAmount() {
        currentBetAmount = 0.0;
        // Existing keys are set back to 0.0 rather than removed. Putting an existing key does not
        // change the map's structure, so changing it during this loop does not throw
        // ConcurrentModificationException.
        for (Integer k : currentBetAmountByGroup.keySet())
        {
            currentBetAmountByGroup.put(k, 0.0);
        }
    }
}
