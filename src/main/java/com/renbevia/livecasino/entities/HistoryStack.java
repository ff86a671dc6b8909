/*
 * Stacks bet history steps and builds views across all of them. getMergedBets folds the positive
 * amounts of every step into a new HistoryItem, keyed by bet id. getBetJson, removeMinBets and the
 * single-id overload all build on that fold. Only removeMinBets and clear(int) change the stored
 * steps, and both delete entries by id from each step.
 */
package com.renbevia.livecasino.entities;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryStack<T extends HistoryItem> extends Stack<T> {


    /**
     * Only positive amounts are summed. If one step holds 5 for an id and another holds -2 for it,
     * the merged total is 5.
     */
    public HistoryItem getMergedBets() {
        final HistoryItem historyItem = new HistoryItem();

        for (T item : this) {
            for (Integer igId : item.getItems().keySet()) {
                double betAmount = item.getItems().get(igId);
                if (betAmount > 0) {
                    System.out.println("getMergedBets");
                    historyItem.add(igId, betAmount);
                }
            }
        }
        return historyItem;
    }

    /**
     * Does the same fold for one id only. Steps holding 4 and 6 for id 12 give a single entry of
     * 12 → 10, and an id found nowhere gives an empty item.
     */
    public HistoryItem getMergedBets(int id) {
        final HistoryItem historyItem = new HistoryItem();

        for (T item : this) {
            for (Integer igId : item.getItems().keySet()) {
                double betAmount = item.getItems().get(igId);
                if (igId.intValue() == id) {
                    if (betAmount > 0) {
                        historyItem.add(igId, betAmount);
                    }
                }
            }
        }
        return historyItem;
    }

    /**
     * Serialises the merged totals as BetId/BetAmount objects, one per id whose total is positive.
     */
    public JSONArray getBetJson() {
        HistoryItem historyItem = getMergedBets();
        JSONArray jsonArray = new JSONArray();
        for (Integer i : historyItem.getItems().keySet()) {
                double betAmount = historyItem.getItems().get(i);
                if (betAmount > 0) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("BetId", i);
                        jsonObject.put("BetAmount", betAmount);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
        }
        return jsonArray;
    }

    /**
     * The decision to remove uses the merged total, not the amount in each step. With minAmount
     * 10, steps holding 4 and 7 on id 5 total 11, so both entries stay. A lone 4 on id 6 is below
     * 10, so id 6 is removed from every step.
     */
    public void removeMinBets(double minAmount) {
        HistoryItem mergedHistory = getMergedBets();
        Set<Integer> minSet = new HashSet<>();
        for (Integer igId : mergedHistory.getItems().keySet()) {
            final double betAmount = mergedHistory.getItems().get(igId);
            if (betAmount < minAmount) {
                minSet.add(igId);
            }
        }
        for(T item : this){
            // iterate over a copy, since entries are removed from the map
            for (Integer id : new HashSet<>(item.getItems().keySet())) {
                if(minSet.contains(id)){
                    item.remove(id);
                }
            }
        }
    }

    /**
     * Sums every amount in every step, including zero and negative ones, so it can differ from the
     * merged total.
     */
    public double getCurrentBets() {
        double sum = 0;
        for (T historyItem : this) {
            sum += historyItem.getAllBetsSum();
        }
        return sum;
    }

    /**
     * Drops the id from every step, so it also vanishes from all merged views and from
     * getCurrentBets.
     */
    public void clear(int id) {
        for (T item : this) {
            item.remove(id);
        }
    }

}
