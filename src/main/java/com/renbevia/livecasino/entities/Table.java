/*
 * Holds the client-side state of one live casino table: lobby details, round status and recent
 * results, chips, selections, bet templates, chat and the player's bet history. Lobby data comes
 * in through updateGetLobbyInfoResult, and round progress through updateWithGetStateResult or the
 * JSON reply handled by updateWithGetStatusResult. Each of those round updates saves the current
 * status into lastStatus before overwriting it. updateCoinListState and doDouble both read
 * selection 0 from the bet limit manager and the casino balance from DataController, so the
 * manager must be set and initialised before either runs. Bets and rebets are two HistoryStack
 * instances, and moveBetsToRebet and moveRebetToBets copy a merged snapshot from one to the other.
 * Subclasses supply the table selection and the parsing of statistics.
 */
package com.renbevia.livecasino.entities;

import android.util.Log;

import com.renbevia.livecasino.Application;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.Lobby.Limit;
import com.renbevia.livecasino.entities.Lobby.Statistic;
import com.renbevia.livecasino.entities.Lobby.TableNew;
import com.renbevia.livecasino.entities.StartUpInfo.BetTemplate;
import com.renbevia.livecasino.entities.StartUpInfo.BetTemplateList;
import com.renbevia.livecasino.entities.StartUpInfo.CoinList;
import com.renbevia.livecasino.entities.StartUpInfo.SelectionDetail;
import com.renbevia.livecasino.entities.StartUpInfo.SelectionList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract: each concrete table must implement getTableSelection and
 * updateWithGetStatisticsResult, while the round, chip and bet handling below is shared.
 */
public abstract class Table {
    private static final String TAG = Table.class.getSimpleName();
    /**
     * Key under which the bet limit manager holds the table-wide limit; doDouble uses box ids as
     * keys for the per-box limits instead.
     */
    private static final int TABLE_SELECTION_ID = 0;


    /**
     * Static, so every Table instance shares it; the static block fills indices 0 to 13 of this
     * array and the next one with the same fourteen colour resources.
     */
    private static int[] chipsResources = new int[14];
    private static int[] smallChipResources = new int[14];
    private static int lastRoundStatus = -999;

    /**
     * Returns the array itself rather than a copy, so a caller that writes into it changes this
     * table's counters.
     */
    public int[] getCountOfRouletteNumbers() {
        return countOfRouletteNumbers;
    }

    static {
        chipsResources[0] = R.color.chip_1;
        chipsResources[1] = R.color.chip_2;
        chipsResources[2] = R.color.chip_3;
        chipsResources[3] = R.color.chip_4;
        chipsResources[4] = R.color.chip_5;
        chipsResources[5] = R.color.chip_6;
        chipsResources[6] = R.color.chip_7;
        chipsResources[7] = R.color.chip_8;
        chipsResources[8] = R.color.chip_9;
        chipsResources[9] = R.color.chip_10;
        chipsResources[10] = R.color.chip_11;
        chipsResources[11] = R.color.chip_12;
        chipsResources[12] = R.color.chip_13;
        chipsResources[13] = R.color.chip_14;

        smallChipResources[0] = R.color.chip_1;
        smallChipResources[1] = R.color.chip_2;
        smallChipResources[2] = R.color.chip_3;
        smallChipResources[3] = R.color.chip_4;
        smallChipResources[4] = R.color.chip_5;
        smallChipResources[5] = R.color.chip_6;
        smallChipResources[6] = R.color.chip_7;
        smallChipResources[7] = R.color.chip_8;
        smallChipResources[8] = R.color.chip_9;
        smallChipResources[9] = R.color.chip_10;
        smallChipResources[10] = R.color.chip_11;
        smallChipResources[11] = R.color.chip_12;
        smallChipResources[12] = R.color.chip_13;
        smallChipResources[13] = R.color.chip_14;
    }

    /**
     * Cleared and refilled by updateWithGetStatusResult only when the status is 6; at other
     * statuses it keeps the previous round's entries.
     */
    protected List<BetItem> lastWinsInfoList = new ArrayList<>();
    /**
     * Clears only round data, setting status and lastStatus back to their starting value of -1;
     * bets, chips, limits, selections and chat are kept.
     */
    public void reset() {
          /* Game specific info */
        currentRound = 0;
        status = -1;
        lastStatus = -1;

        remSeconds = 0;

        playerLastWin = 0;

        lastRoundsResultsFromTableInfo.clear();
        lastRoundsResults.clear();
    }
    /**
     * Set from the win number in updateWithGetStateResult; a state without a win number leaves the
     * previous value in place.
     */
    protected int newNumber;
    /**
     * Taken from the LastRoundsResults array in updateWithGetStatusResult, at index 1 when the
     * status is 6 and at index 2 otherwise.
     */
    protected int previusNumber;
    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setDealerImageUrl(String dealerImageUrl) {
        this.dealerImageUrl = dealerImageUrl;
    }

    public boolean isAllowChat() {
        return allowChat;
    }

    public void setAllowChat(boolean allowChat) {
        this.allowChat = allowChat;
    }

    public boolean isAllowTip() {
        return allowTip;
    }

    public void setAllowTip(boolean allowTip) {
        this.allowTip = allowTip;
    }

    private boolean allowChat;
    private boolean allowTip;


    public boolean isDisableNotification() {
        return disableNotification;
    }

    public boolean isChatIsLocked() {
        return chatIsLocked;
    }

    public void setChat(Chat chats) {
        this.chats = chats;
    }

    /**
     * The first call stores the given Chat object itself, and later calls pass it to add on the
     * stored one.
     */
    public void addChat(Chat chats) {
        if (this.chats == null) {
            setChat(chats);
        } else {
            this.chats.add(chats);
        }
    }

    /**
     * Raw Stack with no element type; setStackBetId replaces the whole object instead of copying
     * into it.
     */
    private Stack stackBetId = new Stack<>();

    public Stack getStackBetId() {
        return stackBetId;
    }

    public void setStackBetId(Stack stackBetId) {
        this.stackBetId = stackBetId;
    }

    public void setChatIsLocked(boolean chatIsLocked) {
        this.chatIsLocked = chatIsLocked;
    }

    private boolean chatIsLocked;

    public String[] getActiveBonuses() {
        return activeBonuses;
    }

    public void setActiveBonuses(String[] activeBonuses) {
        this.activeBonuses = activeBonuses;
    }

    private String[] activeBonuses;
    private String defaultStreamUrl;

    public String getDefaultStreamUrl() {
        return defaultStreamUrl;
    }

    public void setDefaultStreamUrl(String defaultStreamUrl) {
        this.defaultStreamUrl = defaultStreamUrl;
    }

    private int spinnerSelectedIndex = 0;

    public int getStepId() {
        return stepId;
    }

    /**
     * Counter with no bounds: incrementStep and decreaseStep change it first and then return the
     * new value, so from 0 they return 1 and then 0, and further decreases go negative.
     */
    private int stepId = 0;

    public void resetStepId() {
        this.stepId = 0;
    }

    public int incrementStep() {
        return ++stepId;
    }

    public int decreaseStep() {
        return --stepId;
    }

    protected int remSeconds;

    private double currentBetAmount = 0;


    private String requestId;
    /**
     * Both start at -1. Each round update copies status into lastStatus before writing the new
     * value, so a change from 5 to 6 leaves getLastStatus at 5 and getStatus at 6.
     */
    private int lastStatus = -1;
    private int status = -1;
    protected double playerLastWin = 0;
    private final List<LiveCasinoPlayer> lastWinners = new ArrayList<>();
    /**
     * Filled only by updateWithGetStatusResult; which entries it holds depends on the status at
     * the time (see there).
     */
    protected final List<Integer> lastRoundsResults = new ArrayList<>();
    /**
     * Holds the lobby statistics in reverse of the order received, and is kept when a later lobby
     * reply has no statistics.
     */
    private final List<Statistic> lastRoundsResultsFromTableInfo = new ArrayList<>();
    protected int currentRound;

    // SESSION DATA

    private List<CoinList> coinLists = new ArrayList<>();
    /**
     * Keyed by chip value; setCoinListsMap only adds entries, so values from an earlier coin list
     * stay findable through getChipByValue.
     */
    private final Map<Double, CoinList> coinListsMap = new HashMap<>();
    /**
     * getMinBet and getMaxBet read only the entry under key -1.0 and fall back to 0.0 when it is
     * absent.
     */
    private final Map<Double, TableLimitOld> tableLimits = new HashMap<>();
    /**
     * Set to true by updateWithGetLimitsResult and not cleared by reset.
     */
    private boolean tableLimitsSet;

    private final Map<Integer, SelectionList> selectionMap = new HashMap<>();
    private final Map<Integer, SelectionDetail> selectionDetailMap = new HashMap<>();

    private IBetLimitManager<SelectionList, BetTemplate> betLimitManager;
    private final Map<Integer, List<BetTemplate>> betTemplatesMap = new HashMap<>();
    private final Currency mCurrency = new Currency();
    private int busyPlaces;
    private int maxPlaceCount;

    // END SESSION DATA
    public List<CoinList> getCoinLists() {
        // Returns the live list, so the active flags set by updateCoinListState are visible to any
        // holder of it.
        System.out.println("COIN:LIST get " + coinLists);
        return coinLists;
    }


    private boolean isSuspended = false;

    private String streamUrlBase;
    private String streamId;
    private String streamPrefix;
    private StreamQuality streamQuality;


    /* Context Specific */
    private int id;
    private GameType gameType;
    private int dealerId;
    private boolean dealerGender;
    private String dealerNickName;
    private String dealerImageUrl;
    private String dealerLangId;
    private String dealerLangImageUrl;
    private boolean dealerHasImage;
    private boolean isOffline;
    private final List<Limit> lobbyLimitsArray = new ArrayList<>();
    private String currencySymbol;
    private int errorId;
    private String errorDescription;
    private String errorValue;
    private int bettingTime;
    private double hasError;
    private String tableName;

    private boolean disableNotification;


    private boolean canDoBet = true;
    private final HistoryStack<HistoryItem> bets = new HistoryStack<>();
    private final HistoryStack<HistoryItem> rebets = new HistoryStack<>();

    private Chat chats;

    /**
     * Copies the lobby fields over the current ones. Statistics and limits are replaced only when
     * the new list is non-empty, so a null or empty list keeps the previous data. For example,
     * statistics [A, B, C] are stored as [C, B, A].
     */
    public void updateGetLobbyInfoResult(TableNew object) {
        this.id = object.getTableId();
        this.tableName = object.getTableName();
        this.dealerId = object.getDealerId();
        this.dealerImageUrl = object.getDealerImageUrl();
        this.dealerLangId = object.getDealerLangId();
        this.dealerLangImageUrl = object.getDealerLangImageUrl();
        this.dealerNickName = object.getDealerNickName();
        this.dealerGender = object.getDealerGender();
        this.dealerHasImage = object.getDealerHasImage();
        this.isOffline = object.getIsOffline();

        this.currencySymbol = object.getCurrencySymbol();
        this.busyPlaces = object.getBusyBoxCount();

        List<Statistic> statisticList = object.getStatistics();
        if(statisticList != null && statisticList.size() > 0) {
            lastRoundsResultsFromTableInfo.clear();
            for (int i = statisticList.size() - 1; i >= 0; i--) {
                lastRoundsResultsFromTableInfo.add(statisticList.get(i));
            }
        }

        List<Limit> limitsArray = object.getLimits();

        if(limitsArray != null && limitsArray.size() > 0) {
            lobbyLimitsArray.clear();
            for (int i = 0; i < limitsArray.size(); i++) {
                lobbyLimitsArray.add(limitsArray.get(i));
            }
        }
    }

    /**
     * Update table with a table state result
     *
     * @param object table state result
     */

    public void updateWithGetStateResult(TableState object) {
        System.out.println("jsonObject_status:: " + object.toString());
        // Must run before status is overwritten below; otherwise lastStatus would equal the new
        // status.
        lastStatus = status;

        currentRound = object.getTable().getRoundId();
        status =  object.getTable().getStateId();
        remSeconds = object.getRemainingTime();
        bettingTime = object.getTotalTime();
        isSuspended = object.getIsSuspended();
        // The win number is nullable, and assigning null straight into the int field would throw
        // on unboxing, so a missing number keeps the last value.
        Integer number  = object.getWinNumber();
        if(number != null) {
            newNumber  = number;
        }
    }

    /**
     * The opt getters never throw on missing keys: ints default to 0, optString to an empty
     * string, and optDouble to NaN. A reply without PlayerLastWin therefore sets playerLastWin to
     * NaN, and a missing IsOffline sets false.
     */
    public void updateWithGetStatusResult(JSONObject jsonObject) {
        System.out.println("jsonObject" + jsonObject);
        lastStatus = status;
        dealerNickName = jsonObject.optString("DealerNickName", "");
        errorId = jsonObject.optInt("ErrorId");
        currentRound = jsonObject.optInt("RoundId");
        status = jsonObject.optInt("Status");
        disableNotification = jsonObject.optBoolean("DisableNotification");
        errorDescription = jsonObject.optString("ErrorDescription");
        requestId = jsonObject.optString("RequestId");
        playerLastWin = jsonObject.optDouble("PlayerLastWin");
        hasError = jsonObject.optDouble("HasError");
        remSeconds = jsonObject.optInt("RemTimePerSeconds");
        bettingTime = jsonObject.optInt("BettingTime");
        errorValue = jsonObject.optString("ErrorValue");
        isOffline = jsonObject.optBoolean("IsOffline", false);
        JSONArray lastWinnersArray = jsonObject.optJSONArray("LastWins");
        // Cleared on every call, so a reply without LastWins leaves no winners listed.
        lastWinners.clear();
        if (lastWinnersArray != null) {
            for (int winnerItem = 0; winnerItem < lastWinnersArray.length(); winnerItem++) {
                JSONObject item = lastWinnersArray.optJSONObject(winnerItem);

                LiveCasinoPlayer player = new LiveCasinoPlayer();
                player.fromRouletteJson(item);
                lastWinners.add(player);
            }
        }

        JSONArray lastRoundsResultsJson = jsonObject.optJSONArray("LastRoundsResults");

        // status 6: round finished
        if (getStatus() == 6) {
            if (lastRoundsResultsJson != null && lastRoundsResultsJson.length() > 0) {
                lastRoundsResults.clear();
                try {
                    previusNumber = (Integer) lastRoundsResultsJson.get(1);
                    for (int result = 0; result < lastRoundsResultsJson.length(); result++) {
                        lastRoundsResults.add((Integer) lastRoundsResultsJson.get(result));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Each entry becomes a BetItem of its Id and Amount; an entry that lacks either key is
            // skipped through the caught exception while the rest are still added.
            JSONArray lastWinsInfo = jsonObject.optJSONArray("LastWinsInfo");
            lastWinsInfoList.clear();
            if (lastWinsInfo != null) {
                for (int info = 0; info < lastWinsInfo.length(); info++) {
                    try {
                        lastWinsInfoList.add(new BetItem(((JSONObject)lastWinsInfo.get(info)).getInt("Id"), ((JSONObject)lastWinsInfo.get(info)).getDouble("Amount")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            // Outside status 6 the list is filled only while it is empty, which holds on the first
            // status after start or reset. Index 0 is skipped, so for [7, 12, 30, 5] the list
            // becomes [12, 30, 5] and previusNumber becomes 30. With fewer than three entries,
            // get(2) throws before any entry is added.
            if (lastRoundsResultsJson != null && lastRoundsResultsJson.length() > 0 && lastRoundsResults.size() == 0) {
                lastRoundsResults.clear();
                try {
                    previusNumber = (Integer) lastRoundsResultsJson.get(2);
                    for (int result = 1; result < lastRoundsResultsJson.length(); result++) {
                        lastRoundsResults.add((Integer) lastRoundsResultsJson.get(result));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Takes only the currency symbol from the reply and marks the limits as received; tableLimits
     * itself is not filled here.
     */
    public void updateWithGetLimitsResult(JSONObject jsonObject) {
        System.out.println("updateWithGetLimitsResult=" + jsonObject);
        tableLimitsSet = true;
        currencySymbol = jsonObject.optString("CurrencySymbol");
    }

    public Currency getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String id, String symbol) {
        this.mCurrency.setId(id);
        this.mCurrency.setSymbol(symbol);
    }

    /**
     * A null list keeps the current chips, but their active state is still recomputed against the
     * present balance and minimum.
     */
    public void setCoinList(List<CoinList> coinList) {
        if (coinList != null) {
            System.out.println("COIN:LIST set " + coinList);
            this.coinLists = coinList;
            setCoinListsMap();
        }
        updateCoinListState();
    }

    /**
     * Adds or overwrites one entry per chip value and never clears, so a later list with equal
     * values replaces those entries.
     */
    private void setCoinListsMap() {
        for (CoinList item : coinLists) {
            coinListsMap.put(item.getValue(), item);
        }
    }

    /**
     * Sets each chip active again before its checks, so a chip disabled earlier comes back once the
     * balance allows it. Selection 0 must already have a limit in the bet limit manager. Example:
     * with a balance of 7 and a table minimum of 1, chips 0.5 and 10 are deactivated and chip 5
     * stays active.
     */
    public void updateCoinListState() {
        CoinList item;
        // Signed in, both tests use strict comparisons, so a chip equal to the balance or equal to
        // the minimum stays active.
        if (DataController.getInstance().isSignIn()) {
            double balance = DataController.getInstance().getProfileData().getUserProfileGlobal().getCasinoBalance().getBalance();
            for (int i = 0; i < coinLists.size(); i++) {
                item = coinLists.get(i);
                item.setActive(true);
                if ((item.getValue() > balance) || (item.getValue() < getBetLimitManager().getBetLimit(TABLE_SELECTION_ID).getMinBetAmount())) {
                    item.setActive(false);
                }
            }
        } else {
            // Without a sign-in no balance is read, so only chips below the table minimum are
            // turned off.
            for (int i = 0; i < coinLists.size(); i++) {
                item = coinLists.get(i);
                item.setActive(true);
                if (item.getValue() < getBetLimitManager().getBetLimit(TABLE_SELECTION_ID).getMinBetAmount()) {
                    item.setActive(false);
                }
            }
        }
    }

    public List<Limit> getLobbyLimitsArray() {
        return lobbyLimitsArray;
    }

    public boolean isSuspended() {
        return isSuspended;
    }

    /**
     * The manager field starts as null, so setBetLimitManager must be called before this method.
     */
    public void initBetLimits(final List<SelectionList> selectionList) {
        this.betLimitManager.init(selectionList);
    };

    public IBetLimitManager<SelectionList, BetTemplate> getBetLimitManager() {
        return betLimitManager;
    }

    public void setBetLimitManager(IBetLimitManager<SelectionList, BetTemplate> betLimitManager) {
        this.betLimitManager = betLimitManager;
    }

    /**
     * The Double key is matched with equals, so the value must be exact. An unknown value returns
     * a new CoinList with the default colour that is not stored in the map, so each miss builds a
     * fresh object.
     */
    public CoinList getChipByValue(Double value) {
        CoinList item;

        if ((item = coinListsMap.get(value)) == null) {
            item = new CoinList(value, Application.getContext().getResources().getString(R.color.chip_default));
        }
        return item;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the current coin list.
     */
    public CoinList getCoinAtIndex(int index) {
        return coinLists.get(index);
    }

    public String getDealerImageUrl() {
        return dealerImageUrl;
    }

    /**
     * Joins prefix, id and quality value with an underscore, so prefix p, id 42 and quality value
     * hd give p42_hd. The quality is read fresh from the app settings on each call.
     */
    public String getStreamUri() {
        System.out.println("getStreamUri=" + String.format("%s%s_%s", streamPrefix, streamId, getStreamQuality().getValue()));
        return String.format("%s%s_%s", streamPrefix, streamId, getStreamQuality().getValue());
    }

    public String getDealerLangImageUrl() {
        return dealerLangImageUrl;
    }

    /**
     * Does nothing when there are no bets. Otherwise rebets is replaced by one merged item and
     * bets is left untouched.
     */
    public void moveBetsToRebet() {
        if (bets.size() > 0) {
            rebets.clear();
            rebets.add(bets.getMergedBets());
        }
    }

    /**
     * Runs without a size check, so the current bets are always cleared and replaced by the merged
     * rebets.
     */
    public void moveRebetToBets() {
        bets.clear();
        bets.add(rebets.getMergedBets());
    }

    public void setPlayerLastWin(double playerLastWin) {
        this.playerLastWin = playerLastWin;
    }

    public void setCurrentBetAmount(double currentBetAmount) {
        this.currentBetAmount = currentBetAmount;
    }

    public boolean isDealerHasImage() {
        return dealerHasImage;
    }

    /**
     * Adds a second layer that roughly doubles each box's merged stake, trimmed by the box
     * maximum, the table maximum and the casino balance. The running total starts from the bets
     * already placed.
     */
    public void doDouble() {
        Map<Integer, Double> linkedMap = new LinkedHashMap<Integer, Double>();
        List<PairBoxBet> list = new ArrayList<PairBoxBet>();

        HistoryItem listInt = bets.getMergedBets();

        // Collects each box id once, in the order of first appearance across the history items,
        // with its merged total as the value; a repeated put on a LinkedHashMap keeps the key's
        // first position.
        for (HistoryItem historyItemnew : getBets()) {
            for (Integer item : historyItemnew.getItems().keySet()) {
                linkedMap.put(item,listInt.getItems().get(item));
            }
        }
        for (Map.Entry<Integer, Double> mapper : linkedMap.entrySet()) {
            int key = mapper.getKey();
            double value = mapper.getValue();
            Log.e(TAG, "!!!Double key = " + key + " , value = " + value);
            list.add(new PairBoxBet(key, value));
        }
        HistoryItem newHistoryItem = new HistoryItem();
        double doubledBets = getCurrentBets();
        // Walks the boxes from last to first, so the box first bet on most recently is doubled
        // first and gets first claim on the remaining table and balance room.
        for (int i = list.size() - 1; i > -1; i--) {
            Double betAmount = list.get(i).getBet();
            if (betAmount > 0) {
                double currentBoxLimits = getBetLimitManager().getBetLimit(list.get(i).getBoxId()).getMaxBetAmount();
                double casinoBalance = DataController.getInstance().getProfileData().getUserProfileGlobal().getCasinoBalance().getBalance();
                double tableBalance = getBetLimitManager().getBetLimit(TABLE_SELECTION_ID).getMaxBetAmount();
                // If doubling would pass the box maximum, the addition is cut to the room left.
                // For example, a stake of 30 with a box maximum of 50 adds 20 instead of 30.
                if (betAmount * 2 > currentBoxLimits) {
                    betAmount = currentBoxLimits - betAmount;
                }
                // Each box is checked against the total with the additions on earlier boxes.
                if (doubledBets + betAmount > tableBalance) {
                    // The addition is cut to getMaxBet minus the running total. With a running
                    // total of 80, getMaxBet at 100 and a stake of 30, the addition becomes 20.
                    betAmount = getMaxBet() - doubledBets;
                }
                // The same trim against the casino balance: with a balance of 90 and a running
                // total of 80, at most 10 is added.
                if (doubledBets + betAmount > casinoBalance) {
                    betAmount = casinoBalance - doubledBets;
                }
                // Additions of zero or below are dropped, so a box already at its maximum adds
                // nothing, and only positive additions raise the running total used for the next
                // box.
                if (betAmount > 0) {
                    System.out.println("last bet" + betAmount);
                    newHistoryItem.put(list.get(i).getBoxId(), betAmount);
                    doubledBets += betAmount;
                }
            }
        }
        // Pushes a layer only when at least one box grew, so a double with no room leaves the
        // history unchanged.
        if (newHistoryItem.getItems().size() > 0) {
            getBets().add(newHistoryItem);
        }
    }

    public double getCurrentBets() {
        return bets.getCurrentBets();
    }

    public double getCurrentBetAmount() {
        return currentBetAmount;
    }

    public boolean canDoBet() {
        return canDoBet;
    }

    /**
     *
     * @return  stake selection info like max bet, min bet, max payout, multipliers
     */
    public abstract SelectionList getTableSelection();

    public abstract void updateWithGetStatisticsResult(JSONObject jsonObject);

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public GameType getGameType() {
        return gameType;
    }

    public int getDealerId() {
        return dealerId;
    }

    public String getDealerName() {
        return dealerNickName;
    }

    public boolean getDealerGender() {
        return dealerGender;
    }

    /**
     * Reads the entry under key -1.0 in tableLimits, not the bet limit manager; the result is 0.0
     * until that key is present.
     */
    public double getMinBet() {
        TableLimitOld tableLimit = tableLimits.get(-1.0);

        return tableLimit == null ? 0.0 : tableLimit.getMinBet();
    }

    public double getMaxBet() {
        TableLimitOld tableLimit = tableLimits.get(-1.0);

        return tableLimit == null ? 0.0 : tableLimit.getMaxBet();
    }

    public int getBusyPlaces() {
        return busyPlaces;
    }

    public int getMaxPlaceCount() {
        return maxPlaceCount;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Overwrites the stored quality with the current app setting on every call, so the field
     * always reflects the last read.
     */
    public StreamQuality getStreamQuality() {
        streamQuality = DataController.getInstance().getAppSettings().getVideoQuality();
        return streamQuality;
    }
    public int getBettingTime() {
        return bettingTime;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public int getStatus() {
        return status;
    }

    public int getRemSeconds() {
        return remSeconds;
    }

    public int getLastStatus() {
        return lastStatus;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public double getPlayerLastWin() {
        return playerLastWin;
    }

    public Chat getChats() {
        return chats;
    }

    /**
     * Returns 0 when there is no chat or its list is empty; otherwise it returns the id of the
     * last item in the list.
     */
    public Integer getLastChatId() {
        Integer lastItemId = 0;
        if (chats == null) {
            return lastItemId;
        }
        List<ChatItem> chatContnet = chats.getChatList();
        if (chatContnet != null && chatContnet.size() > 0) {
            lastItemId = chatContnet.get(chatContnet.size() - 1).getId();
        }
        return lastItemId;
    }

    public void setCanDoBet(boolean canDoBet) {
        this.canDoBet = canDoBet;
    }

    public Map<Double, TableLimitOld> getTableLimits() {
        return tableLimits;
    }

    public boolean isTableLimitsSet() {
        return tableLimitsSet;
    }

    public List<LiveCasinoPlayer> getLastWinners() {
        return lastWinners;
    }

    public HistoryStack<HistoryItem> getBets() {
        return bets;
    }

    public HistoryStack<HistoryItem> getRebets() {
        return rebets;
    }

    public List<Statistic> getLastRoundsResultsFromTableInfo() {
        return lastRoundsResultsFromTableInfo;
    }

    public int getSpinnerSelectedIndex() {
        return spinnerSelectedIndex;
    }

    public void setSpinnerSelectedIndex(int index) {
        spinnerSelectedIndex = index;
    }

    public List<Integer> getLastRoundsResults() {
        return lastRoundsResults;
    }

    public void setStreamUrlBase(String streamUrlBase) {
        this.streamUrlBase = streamUrlBase;
    }

    public String getStreamUrlBase() {
        return streamUrlBase;
    }

    /**
     * Adds or overwrites selections by id and never removes old ones, so ids missing from a later
     * list keep their earlier entry.
     */
    public void setSelectionList(List<SelectionList> selectionList) {
        for (SelectionList selection : selectionList) {
            selectionMap.put(selection.getId(), selection);
        }
    }

    public SelectionList getSelectionById(Integer id) {
        return selectionMap.get(id);
    }

    public Map<Integer, SelectionList> getSelectionMap() {
        return selectionMap;
    }

    public Map<Integer, SelectionDetail> getSelectionDetailMap() {
        return selectionDetailMap;
    }

    /**
     * Keyed by the template list id; a later list with the same id replaces the earlier templates,
     * and getBetTemplate returns null for an id never stored.
     */
    public void setBetTemplatesMap(List<BetTemplateList> betTemplatesList) {
        for (BetTemplateList templateList : betTemplatesList) {
            betTemplatesMap.put(templateList.getId(), templateList.getBetTemplate());
        }
    }

    public List<BetTemplate> getBetTemplate(int stepId) {
        return betTemplatesMap.get(stepId);
    }

    /**
     * A box id paired with that box's merged stake, built by doDouble so the boxes can be walked
     * in reverse insertion order.
     */
    private class PairBoxBet {
        private int boxId;
        private double bet;

        public double getBet() {
            return bet;
        }

        public void setBet(double bet) {
            this.bet = bet;
        }

        public int getBoxId() {
            return boxId;
        }

        public void setBoxId(int boxId) {
            this.boxId = boxId;
        }

        public PairBoxBet(int id, double amount) {
            boxId = id;
            bet = amount;
        }
    }



    /**
     * Every counter starts at zero, and the array is read through getCountOfRouletteNumbers.
     */
    private int[] countOfRouletteNumbers = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private JSONArray countOfNumbersJson;

}
