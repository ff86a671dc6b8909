/*
 * Holds one step of bet history: a map from bet id to amount, and a list of bet templates.
 * add(int, double) sums into an existing entry and get reads a missing id as 0. The same map feeds
 * both the XML undo payload and the JSON bet array. The template list stores the results of
 * copy(), not the caller's own objects. It is managed apart from the amount map and never touches
 * it.
 */
package com.renbevia.livecasino.entities;

import com.renbevia.livecasino.entities.StartUpInfo.BetTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryItem {
    protected final Map<Integer, Double> items = new HashMap<>();
    protected final List<BetTemplate> bets = new ArrayList<>();

    public void put(int key, double value) {
        items.put(key, value);
    }

    public void add(BetTemplate betTemplate) {
        bets.add(betTemplate.copy());
    }

    public void addBets(List<BetTemplate> betsArray) {
        for (BetTemplate betTemplate : betsArray) {
            bets.add(betTemplate.copy());
        }
    }

    public List<BetTemplate> getBets() {
        return bets;
    }

    public void clearBets() {
        bets.clear();
    }

    public void clearLastBet() {
        if (!bets.isEmpty()) {
            bets.remove(bets.size() - 1);
        }
    }


    /**
     * This adds rather than overwrites. Adding 5 and then 2.5 to id 3 leaves 7.5, whereas put
     * would leave 2.5.
     */
    public void add(int key, double value) {
        final Double currentValue = items.get(key);
        if (currentValue == null) {
            put(key, value);
        } else {
            put(key, currentValue + value);
        }
    }

    public void remove(int key) {
        items.remove(key);
    }

    /**
     * A missing id reads as 0, so callers can sum or compare amounts without checking for null.
     */
    public double get(int id) {
        return items.containsKey(id) ? items.get(id) : 0;
    }

    public double getAllBetsSum() {
        double sum = 0;
        for (Double d : items.values()) {
            sum += d;
        }
        return sum;
    }

    public static String getUndoString(int id) {

        // Wraps the given id in a single LiveBet element with a fixed namespace, and marks
        // BetIdSpecified as true.
        String xml = "<LiveBet xmlns=\"http://schemas.datacontract.org/2004/07/RenbeViaCasino.BusinessLogic.LiveGamesLogic\"><BetId>"
                + Integer.toString(id) + "</BetId><BetIdSpecified>true</BetIdSpecified></LiveBet>";
        return xml;
    }

    /**
     * Writes one LiveBet element per key, in HashMap iteration order, with no root element. Two
     * bets therefore give two adjacent elements, and an empty map gives "".
     */
    public String getUndoString() {
        StringBuilder builder = new StringBuilder();
        for (Integer i : items.keySet()) {
            builder.append(getUndoString(i));
        }
        return builder.toString();
    }

    /**
     * Builds one object per entry, whatever the amount's sign. HistoryStack.getBetJson, by
     * contrast, keeps only positive totals.
     */
    public JSONArray getBetsJson() {
        JSONArray jsonArray = new JSONArray();
        for (Integer i : items.keySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("BetId", i);
                jsonObject.put("BetAmount", items.get(i));
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * Returns the backing map itself, so any change made through it changes this item.
     */
    public Map<Integer, Double> getItems() {
        return items;
    }
}
