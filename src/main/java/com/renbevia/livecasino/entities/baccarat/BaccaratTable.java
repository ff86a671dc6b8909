/*
 * Holds the client-side state of one baccarat table and refreshes it from server responses. Status
 * results set points, betting availability and odds. State results reset or update points and
 * round results when the status changes. Statistics results rebuild road data and flag which roads
 * changed size, and limit results rebuild the per-box limit map. Stakes go through the
 * BaccaratBetLimitManager installed in the constructor, and getBetsJson serializes its totals; the
 * statistics getters read baccaratTableStatistics, which stays null until a statistics result has
 * been applied.
 */
package com.renbevia.livecasino.entities.baccarat;

import com.renbevia.livecasino.entities.Odd;
import com.renbevia.livecasino.entities.Results;
import com.renbevia.livecasino.entities.StartUpInfo.BetTemplate;
import com.renbevia.livecasino.entities.StartUpInfo.SelectionList;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.entities.TableState;
import com.renbevia.livecasino.entities.tableStatistics.BaccaratTableStatistics;
import com.renbevia.livecasino.entities.tableStatistics.BeadPlate;
import com.renbevia.livecasino.entities.tableStatistics.BigRoad;
import com.renbevia.livecasino.entities.tableStatistics.CurrentShoes;
import com.renbevia.livecasino.entities.tableStatistics.LastShoes;
import com.renbevia.livecasino.utils.JsonParser;
import com.renbevia.livecasino.views.baccarat.BaccaratBoxType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a Baccarat table
 */
public class BaccaratTable extends Table {
    private static final String TAG = BaccaratTable.class.getSimpleName();

    private int bankerPoint;
    private int playerPoint;
    private BaccaratTableStatistics baccaratTableStatistics;
    /**
     * Highest RequestId seen so far; starting at -1 lets a first response whose RequestId is 0 or
     * missing through.
     */
    private int requestId = -1;

    private final List<Odd> odds = new ArrayList<>();
    private final Map<String, Map<String, Integer>> shoeStatistics = new HashMap<>();
    private final List<Results> resultsList = new ArrayList<>();
    private final Map<String, List<List<Integer>>> statistics = new HashMap<>();
    private final List<Integer> beadPlateStatistics = new ArrayList<>();
    /**
     * Per statistic name, whether its item count differed between the previous and latest
     * statistics results.
     */
    private final Map<String, Boolean> changedStatistics = new HashMap<>();
    private Map<BaccaratBoxType , Double> boxMinBetMap = new HashMap<>();



    public BaccaratTable() {
        super();
        setBetLimitManager(new BaccaratBetLimitManager());
    }

    @Override
    public void reset() {
        // Clears points, odds, round results and the manager's stakes and undo history. requestId
        // and statistics are kept, so stale status responses are still rejected after a reset.
        super.reset();
        bankerPoint = 0;
        playerPoint = 0;
        odds.clear();
        resultsList.clear();
        getBetLimitManager().reset();
    }

    @Override
    public void updateWithGetStatusResult(JSONObject jsonObject) {
        // optBoolean defaults to true, so a response without HasError is treated as an error and
        // ignored, as is any response whose RequestId is not above the highest seen.
        if(jsonObject != null && !jsonObject.optBoolean("HasError", true)){
            if( jsonObject.optInt("RequestId") > requestId) {
                super.updateWithGetStatusResult(jsonObject);
                bankerPoint = jsonObject.optInt("BankerPoint");
                playerPoint = jsonObject.optInt("PlayerPoint");
                // Betting is allowed only when the status id is 1; any other id, including unknown
                // ones that map to null, disables it.
                if(BaccaratStatus.getBaccaratStatus(getStatus()) == BaccaratStatus.BETTING_STARTED){
                    setCanDoBet(true);
                } else {
                    setCanDoBet(false);
                }

                JSONArray oddsArray = jsonObject.optJSONArray("Odds");
                // Odds are replaced, not merged, so a response without an Odds array leaves the
                // list empty.
                odds.clear();

                if (oddsArray != null) {
                    for (int i = 0; i < oddsArray.length(); i++) {
                        Odd odd = new Odd();
                        odd.fromJson(oddsArray.optJSONObject(i));
                        odds.add(odd);
                    }
                }
            }
        }
        if (jsonObject != null) {
            // Recorded for every response, including those with errors. The next response must carry a
            // higher RequestId than the highest one seen so far.
            requestId = Math.max(requestId, jsonObject.optInt("RequestId"));
        }
    }

    @Override
    public void updateWithGetStateResult(TableState tableState) {
        super.updateWithGetStateResult(tableState);
        int status = getStatus();

        // On a status transition, status 3 is the only one that enables betting and any other new
        // status disables it; a repeated status leaves it unchanged. Only status 4 refreshes
        // points on repeated calls.
        if (status != getLastStatus()) {
            if (status == 3) {
                playerPoint = 0;
                bankerPoint = 0;
                resultsList.clear();
                setCanDoBet(true);
            }else {
                setCanDoBet(false);
            }

            if (status == 8) {
                playerPoint = 0;
                bankerPoint = 0;
            } else if (status == 4) {
                playerPoint = tableState.getPlayerPoints();
                bankerPoint = tableState.getBankerPoints();
            } else if (status == 6) {
                playerPoint = tableState.getPlayerPoints();
                bankerPoint = tableState.getBankerPoints();
                // Results are appended to the list cleared at status 3, so they accumulate until
                // the next transition into status 3 or a reset.
                for (Results result : tableState.getResults()) {
                    resultsList.add(result);
                }
            }

        } else {
            if (status == 4) {
                playerPoint = tableState.getPlayerPoints();
                bankerPoint = tableState.getBankerPoints();
            }
        }


    }

    @Override
    public void updateWithGetStatisticsResult(JSONObject jsonObject) {
        JsonParser.getJsonParser().parsBaccaratTableStatistics(jsonObject);
        JSONObject statisticsJson = jsonObject;
        // Counts are taken before clearing so they can be compared with the rebuilt data below.
        // With a null object the collections are still cleared, but the change flags keep their
        // old values.
        Map<String, Integer> oldStatisticsCount = getStatisticItemsCount();
        statistics.clear();
        beadPlateStatistics.clear();
        shoeStatistics.clear();
        if (statisticsJson != null) {
            Iterator<String> iterator = statisticsJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Keys are matched exactly as spelled here; any other key is ignored.
                if (key.equals("LastShoeResult") || key.equals("CureentShoeResult")) {
                    JSONObject firstJsonObject = statisticsJson.optJSONObject(key);
                    Map<String, Integer> firstMap = new HashMap<>();
                    Iterator<String> innerIterator = firstJsonObject.keys();
                    while (innerIterator.hasNext()) {
                        String innerKey = innerIterator.next();
                        System.out.println("innerKey: " + innerKey + " value: " + firstJsonObject.optInt(innerKey));
                        firstMap.put(innerKey, firstJsonObject.optInt(innerKey));
                    }
                    shoeStatistics.put(key, firstMap);
                } else if (key.equals("BeadPlate")) {
                    JSONArray beadPlateJsonArray = statisticsJson.optJSONArray(key);
                    for (int i = 0; i < beadPlateJsonArray.length(); i++) {
                        beadPlateStatistics.add(beadPlateJsonArray.optInt(i));
                    }
                } else if (key.equals("BigRoad") || key.equals("BigEyeBoy")
                        || key.equals("SmallRoad") || key.equals("CockroachPig")) {
                    JSONArray rowsJsonArray = statisticsJson.optJSONArray(key);
                    List<List<Integer>> rows = new ArrayList<>();
                    for (int i = 0; i < rowsJsonArray.length(); i++) {
                        JSONArray rowJsonArray = rowsJsonArray.optJSONArray(i);
                        List<Integer> row = new ArrayList<>();
                        for (int j = 0; j < rowJsonArray.length(); j++) {
                            row.add(rowJsonArray.optInt(j));
                        }
                        rows.add(row);
                    }

                    statistics.put(key, rows);
                }
            }
            Map<String, Integer> newStatisticsCount = getStatisticItemsCount();
            for (String statName : newStatisticsCount.keySet()) {
                // A statistic is flagged as changed when its total item count differs. For
                // example, BigRoad rows [1,2],[3] before and [1,2],[3,4] after give 3 against 4,
                // so the flag is true. A name absent from the old counts is compared against null
                // and is also flagged.
                changedStatistics.put(statName, !newStatisticsCount.get(statName).equals(oldStatisticsCount.get(statName)));
            }
            // The shoe and road getters below read this parsed object rather than the maps built
            // above.
            baccaratTableStatistics = JsonParser.getJsonParser().parsBaccaratTableStatistics(jsonObject);
        }
    }

    @Override
    public SelectionList getTableSelection() {
        return getSelectionById(0);
    }

    @Override
    public void updateWithGetLimitsResult(JSONObject jsonObject) {
        super.updateWithGetLimitsResult(jsonObject);
        // When MarketLimits is present the table limits are replaced, and each entry is keyed by
        // the box id looked up from its market name and converted to double. An entry that fails
        // to deserialize is skipped and the rest still load.
        JSONArray marketLimitsArray = jsonObject.optJSONArray("MarketLimits");
        if(marketLimitsArray != null){
            getTableLimits().clear();
            for (int i = 0; i < marketLimitsArray.length(); i++) {
                ObjectMapper mapper = new ObjectMapper();

                //JSON from String to Object
                BaccaratTableLimitOld baccaratTableLimit;
                try {
                    baccaratTableLimit = mapper.readValue(marketLimitsArray.optJSONObject(i).toString(), BaccaratTableLimitOld.class);
                    getTableLimits().put((double) BaccaratBoxType.getIdByName(baccaratTableLimit.getMarketName()), baccaratTableLimit);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Total item count per statistic, summing row lengths for the roads; BeadPlate is always
     * present, even when empty.
     */
    private Map<String, Integer> getStatisticItemsCount() {
        Map<String, Integer> map = new HashMap<>();
        map.put("BeadPlate", beadPlateStatistics.size());
        for (String statName : statistics.keySet()) {
            int count = 0;
            for (List<Integer> list : statistics.get(statName)) {
                count += list.size();
            }
            map.put(statName, count);
        }
        return map;
    }

    public LastShoes getLastShoeResult() {
        return baccaratTableStatistics.getLastShoes();
    }

    public CurrentShoes getCureentShoeResult() {
        return baccaratTableStatistics.getCurrentShoes();
    }

    public List<List<Integer>> getBigRoad() {
        // Each cell becomes one integer by concatenating the string forms of getR, getPP, getBP,
        // getN and getTC in that order. For example, 1,0,0,2,0 gives 10020, but a leading 0 is
        // lost, so 0,1,0,2,0 gives 1020.
        List<List<Integer>> roads = new ArrayList<>();
        for (int i = 0; i < baccaratTableStatistics.getBigRoad().size(); i++) {
            List<BigRoad> roadRow = baccaratTableStatistics.getBigRoad().get(i);
            List<Integer> rowValues = new ArrayList<>();
            for (int j = 0; j < roadRow.size(); j++) {
                String sss = "" + roadRow.get(j).getR() + roadRow.get(j).getPP() + roadRow.get(j).getBP() + roadRow.get(j).getN() + roadRow.get(j).getTC();
                rowValues.add(Integer.valueOf(sss));
                System.out.println(Integer.valueOf(sss));
            }
            roads.add(rowValues);
        }
        return roads;
    }

    private int validateZero(int value) {
        return (value == 0) ? 5 : value;
    }

    public List<List<Integer>> getBigEyeBoy() {
        return baccaratTableStatistics.getBigEyeBoy();
    }

    public List<List<Integer>> getSmallRoad() {
        return baccaratTableStatistics.getSmallRoad();
    }

    public List<List<Integer>> getCockroachPig() {
        return baccaratTableStatistics.getCockroachPig();
    }

    public List<Integer> getBeadPlate() {
        List<Integer> beadPlateList = new ArrayList<>();
        for(BeadPlate beadPlate : baccaratTableStatistics.getBeadPlate()){
            beadPlateList.add(beadPlate.getIntValue());
        }
        return beadPlateList;
    }

    public int getBankerPoint() {
        return bankerPoint;
    }

    public int getPlayerPoint() {
        return playerPoint;
    }

    public List<Odd> getOdds() {
        return odds;
    }

    public List<Results> getResultsList() {
        return resultsList;
    }

    public boolean isStatisticsChanged(String statisticsName) {
        // Returns true for a name with no recorded flag, and otherwise the flag set by the last
        // statistics result.
        return (changedStatistics.get(statisticsName) == null || changedStatistics.get(statisticsName));
    }

    public void clearChipOnTable() {
        getBets().clear();

    }

    public JSONArray getBetsJson(){

        // The manager set in the constructor ignores this argument, so null is passed. The call
        // also saves the current totals as last-round bets for reBet, so building the JSON has
        // that side effect.
        List<BetTemplate> betTemplates = getBetLimitManager().commitBetRequest(null);

        JSONArray betsArray = new JSONArray();
        // Each template becomes an object with BetAmount and SelectionId, and an entry whose put
        // throws JSONException is left out of the array.
        for(BetTemplate betTemplate : betTemplates){
            JSONObject betsObject = new JSONObject();
            try{
                betsObject.put("BetAmount", betTemplate.getBetAmount());
                betsObject.put("SelectionId", betTemplate.getSelectionId());
                betsArray.put(betsObject);
            } catch (JSONException e){
                e.printStackTrace();
            }
        }
        return betsArray;
    }
}
