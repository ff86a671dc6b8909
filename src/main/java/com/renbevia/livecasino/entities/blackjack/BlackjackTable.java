/*
 * Holds blackjack table state on top of the shared Table: the seated players, a separate dealer
 * player, the current box, player id and status, the events the current player may send, two
 * display flags and the bonus mode. A limits response is mapped with Jackson into
 * BlackjackTableLimitOld entries in the table limits map, keyed by market id. reset empties the
 * player and event lists after the superclass reset, while the dealer, the current ids and the
 * flags keep their values.
 */
package com.renbevia.livecasino.entities.blackjack;

import com.renbevia.livecasino.entities.IBetLimitManager;
import com.renbevia.livecasino.entities.StartUpInfo.SelectionList;
import com.renbevia.livecasino.entities.Table;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class BlackjackTable extends Table {
    private final List<BlackjackPlayer> players = new ArrayList<>();
    private final List<Integer> currentPlayerPermissibleEvents = new ArrayList<>();
    private final BlackjackPlayer dealerPlayer = new BlackjackPlayer();

    private int currentBoxId;
    private int currentPlayerId;
    private int currentPlayerStatus;
    private boolean showMessage;

    /**
     * Both display flags start true and change only through their setters.
     */
    private boolean canShowEvent = true;
    private boolean canShowFastChoice = true;
    /**
     * With NONE, BlackjackPlayer.getLeftBoxId and getRightBoxId both return 0.
     */
    private BonusMode bonusMode = BonusMode.NONE;

    @Override
    public void reset() {

        // The superclass reset runs first, then this class's own lists are cleared.
        super.reset();
        players.clear();
        currentPlayerPermissibleEvents.clear();
    }

    @Override
    public void updateWithGetLimitsResult(JSONObject response) {
        super.updateWithGetLimitsResult(response);
        JSONArray marketLimitsArray = response.optJSONArray("MarketLimits");

        // The limits map is cleared only when a MarketLimits array is present; otherwise existing
        // entries stay as they were.
        if (null != marketLimitsArray) {
            getTableLimits().clear();

            for (int i = 0; i < marketLimitsArray.length(); i++) {
                ObjectMapper objectMapper = new ObjectMapper();
                try {
                    // An entry that fails Jackson mapping is printed and skipped, so the map can
                    // end up with fewer entries than the array.
                    BlackjackTableLimitOld tableLimit = objectMapper.
                            readValue(marketLimitsArray.optJSONObject(i).toString(), BlackjackTableLimitOld.class);
                    // The integer market id is widened to double to form the map key.
                    getTableLimits().put((double) tableLimit.getMarketId(), tableLimit);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void updateWithGetStatusResult(JSONObject result) {
        System.out.println("BlackjackTable=" + result.toString());

        super.updateWithGetStatusResult(result);
        try {
            JSONObject res = new JSONObject(String.valueOf(result.get("StringResult")));
        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    @Override
    public double getCurrentBets() {
        return 0;
    }

    @Override
    public void updateWithGetStatisticsResult(JSONObject result) {

    }

    @Override
    public IBetLimitManager getBetLimitManager() {
        return null;
    }

    public double getPlayerBetAmount(BlackjackPlayer player, int boxId) {
        double playerBetAmount = 0;
        return playerBetAmount;
    }

    @Override
    public SelectionList getTableSelection() {
        return null;
    }

    /**
     * Returns the live list, which reset empties in place.
     */
    public List<BlackjackPlayer> getPlayers() {
        return players;
    }

    /**
     * The dealer object is created once and is not touched by reset, so its data lasts until its
     * parse methods are called again.
     */
    public BlackjackPlayer getDealerPlayer() {
        return dealerPlayer;
    }

    public int getCurrentBoxId() {
        return currentBoxId;
    }

    /**
     * Box ids of 10 and above are reduced to their seat by taking the last digit, dropping the
     * offsets BlackjackPlayer adds. Box 23 gives seat 3, and box 7 stays 7.
     */
    public int getCurrentSitId() {
        return currentBoxId < 10 ? currentBoxId : currentBoxId % 10;
    }

    public int getCurrentPlayerId() {
        return currentPlayerId;
    }

    public int getCurrentPlayerStatus() {
        return currentPlayerStatus;
    }

    public List<Integer> getCurrentPlayerPermissibleEvents() {
        return currentPlayerPermissibleEvents;
    }

    public boolean isShowMessage() {
        return showMessage;
    }

    public boolean isCanShowEvent() {
        return canShowEvent;
    }

    public void setCanShowEvent(boolean canShowEvent) {
        this.canShowEvent = canShowEvent;
    }

    public boolean isCanShowFastChoice() {
        return canShowFastChoice;
    }

    public void setCanShowFastChoice(boolean canShowFastChoice) {
        this.canShowFastChoice = canShowFastChoice;
    }

    public BonusMode getBonusMode() {
        return bonusMode;
    }
}
