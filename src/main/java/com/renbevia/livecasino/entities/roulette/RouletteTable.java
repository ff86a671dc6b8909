/*
 * Roulette Table that turns lobby, statistics and limits responses into state kept partly in
 * inherited fields: newNumber and lastRoundsResults from the lobby, previusNumber,
 * lastRoundsResults and the betting flag from statistics, and a limits map keyed by bet count.
 * Bets and rebets are read from one RouletteHistory, using its Classic entries. The
 * statistics-backed getters need updateWithGetStatisticsResult to have run first, because
 * statistics starts as null.
 */
package com.renbevia.livecasino.entities.roulette;

import android.util.Log;

import com.renbevia.livecasino.entities.BetItem;
import com.renbevia.livecasino.entities.HistoryItem;
import com.renbevia.livecasino.entities.HistoryStack;
import com.renbevia.livecasino.entities.Lobby.Statistic;
import com.renbevia.livecasino.entities.Lobby.TableNew;
import com.renbevia.livecasino.entities.StartUpInfo.SelectionList;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.entities.TableLimitOld;
import com.renbevia.livecasino.entities.TableState;
import com.renbevia.livecasino.entities.tableStatistics.RouletteTableStatistics;
import com.renbevia.livecasino.utils.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouletteTable extends Table {

    private static final String TAG = RouletteTable.class.getSimpleName();

    /**
     * Replaced on every statistics update, and null until the first one.
     */
    private RouletteTableStatistics statistics;
    /**
     * Cleared on each statistics update; getLastWinsList hands out this same list, not a copy.
     */
    private List<LastWins> lastWinsList = new ArrayList<>();
    /**
     * One history per table, emptied by reset.
     */
    private final RouletteHistory rouletteHistory = new RouletteHistory();

    public RouletteTable() {
        super();
        setBetLimitManager(new RouletteBetLimitManager());
    }

    public List<LastWins> getLastWinsList() {
        return lastWinsList;
    }

    public List<BetItem> getLastWinsInfoList() {
        return lastWinsInfoList;
    }

    @Override
    public void reset() {
        super.reset();
        // Clears the bet history in addition to whatever the parent reset does.
        rouletteHistory.clearHistory();
    }

    @Override
    public void updateGetLobbyInfoResult(TableNew st) {
        Log.e(TAG, "!!! Update lobby");
        super.updateGetLobbyInfoResult(st);
        List<Statistic> list = st.getStatistics();
        if (list != null && list.size() > 0) {
            // newNumber is the first statistic, and the loop then appends values from last to
            // first, so ["5", "17", "32"] adds 32, 17, 5 after any results already there, since
            // the list isn't cleared here. A non-numeric value throws NumberFormatException.
            newNumber = Integer.parseInt(list.get(0).getValue());

            for (int i = list.size() - 1; i >= 0; --i) {
                lastRoundsResults.add(Integer.parseInt(list.get(i).getValue()));
            }
        }
    }


    @Override
    public void updateWithGetStatisticsResult(JSONObject data) {
        Log.e(TAG, "!!! RouletteStatisticsUpdated");
        // Statistics are refreshed on every call, but the round results and betting flag change
        // only when the status differs from the last status.
        statistics = JsonParser.getJsonParser().parsRouletteTableStatistics(data);
        lastWinsList.clear();
        if (this.getStatus() != this.getLastStatus()) {
            // Status 3 enables betting, status 6 disables it and reloads the round results, and
            // any other status disables it; an unchanged status leaves the flag alone.
            if (this.getStatus() == 3) {
                setCanDoBet(true);
            } else if (this.getStatus() == 6) {
                Log.e(TAG, "!!!updatewithgetstatisticsresult");
                lastRoundsResults.clear();
                List<Integer> list = statistics.getResultState().getLastRoundResults();
                // Needs at least one result; previusNumber takes the last entry, so [4, 19, 0]
                // gives 0, and lastRoundsResults becomes the whole list in that order.
                previusNumber = list.get(list.size() - 1);
                for (Integer i : list) {
                    lastRoundsResults.add(i);
                }
                setCanDoBet(false);
            } else {
                setCanDoBet(false);
            }
        }
    }

    @Override
    public void updateWithGetStateResult(TableState tableState) {
        super.updateWithGetStateResult(tableState);
    }

    @Override
    public void updateWithGetLimitsResult(JSONObject sl) {
        super.updateWithGetLimitsResult(sl);
        JSONArray ml = sl.optJSONArray("MarketLimits");
        if (ml != null) {
            // Existing limits are dropped only when MarketLimits is present; without it the map
            // keeps its previous contents.
            getTableLimits().clear();
            TableLimitOld tl = null;

            // Each entry is keyed by its count, so a later entry with the same count replaces an
            // earlier one. After the loop, key -1 gets the last entry built, and stays unset for an
            // empty array.
            for (int i = 0; i < ml.length(); ++i) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    tl = new RouletteTableLimitOld();
                    tl.fromJson(ml.optJSONObject(i));
                    // getCount is autoboxed to a Double key, the same key type as the -1 catch-all
                    // entry below.
                    getTableLimits().put(((RouletteTableLimitOld) tl).getCount(), tl);
                } catch (Exception e) {
                    // A failing entry is not stored, and the loop goes on with the next one.
                    e.printStackTrace();
                }

            }

            //FOR ALL
            if (tl != null)
                getTableLimits().put(new Double(-1), tl);
            Log.e("Limits", sl.toString());
        }
    }

    /**
     * Returns the actual bets as a double.
     *
     * @return The bets as a double.
     */
    @Override
    public double getCurrentBets() {
        return rouletteHistory.getAllBets();
    }

    /**
     * Returns the classic bets as a history stack.
     *
     * @return The bets as a history stack.
     */
    @Override
    public HistoryStack<HistoryItem> getBets() {
        // Builds a fresh stack on each call, so adding to or removing from it leaves the history's
        // own list unchanged; the raw type lets a RouletteHistoryStack be returned as
        // HistoryStack<HistoryItem>.
        HistoryStack bets = new RouletteHistoryStack();
        // The RouletteType named in full here is the one in the views package, not the enum in
        // this package.
        bets.addAll(getRouletteHistory().getHistory(com.renbevia.livecasino.views.roulette.RouletteType.Classic));
        return bets;
    }

    /**
     * Returns the classic rebets as a history stack.
     *
     * @return The rebets as a history stack.
     */
    @Override
    public HistoryStack<HistoryItem> getRebets() {
        HistoryStack rebets = new RouletteHistoryStack();
        rebets.add(getRouletteHistory().getRebetHistoryItem(com.renbevia.livecasino.views.roulette.RouletteType.Classic));

        return rebets;
    }

    @Override
    public SelectionList getTableSelection() {
        return getSelectionById(0);
    }

    public RouletteTableLimitOld getMarketLimit(int count) {
        // Scans every stored limit for an exact match, so getMarketLimit(2) returns the Split
        // limit, an absent count gives null, and the 18.2 and 18.3 limits can't match an int.
        // Every value must be a RouletteTableLimitOld, as updateWithGetLimitsResult stores.
        for (TableLimitOld tL : getTableLimits().values()) {
            if (((RouletteTableLimitOld) tL).getCount() == count)
                return (RouletteTableLimitOld) tL;
        }
        return null;
    }

    /**********************
     * ROULETTE MODELS
     **********************/
    public List<Integer> getRedBlack() {
        // Like the other getters in this group, this reads from statistics and so requires a prior
        // updateWithGetStatisticsResult.
        return statistics.getResultState().getRedBlack();
    }

    public List<Integer> getOddEven() {
        return statistics.getResultState().getOddEven();
    }

    public List<Integer> getHighLow() {
        return statistics.getResultState().getHighLow();
    }

    public List<Integer> getDozens() {
        return statistics.getResultState().getDozens();
    }

    public List<Integer> getColumns() {
        return statistics.getResultState().getColumns();
    }

    public List<Integer> getCountOfNumbers() {
        return statistics.getResultState().getCountOfNumbers();
    }


//-------------------------------------RouletteHistory---------------------------------------------------------------------------------------

    public RouletteHistory getRouletteHistory() {
        return rouletteHistory;
    }

    public int getPreviousNumber() {
        // Set from the last round result when the status changes to 6.
        return previusNumber;
    }

    public int getNewNumber() {
        // Set from the first lobby statistic in updateGetLobbyInfoResult.
        return newNumber;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing RouletteTable and is
     * created as table.new LastWins().
     */
    public class LastWins {
        private String playerId;
        private String nickName;
        private String winAmount;
        private BetItem[] bets;

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getWinAmount() {
            return winAmount;
        }

        public void setWinAmount(String winAmount) {
            this.winAmount = winAmount;
        }

        public BetItem[] getBets() {
            return bets;
        }

        public void setBets(BetItem[] bets) {
            this.bets = bets;
        }

    }

}
