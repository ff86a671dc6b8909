/*
 * Drives a seven-seat blackjack table: init inflates the layout and, for each seat index 0 to 6,
 * wires a player view, a fast-choice view and a small-buttons view whose clicks become
 * service-client requests for sitting, betting, leaving and undoing. Each request shows a progress
 * bar and stores what its reply needs, the seat index in currentBoxId or the bet in sentBet, and
 * the matching response method later hides the bar, edits the cached BlackjackTable and redraws
 * through updateWithTableData. Click listeners return early while no table is stored, but the
 * public bulk actions and response methods read it directly, so updateWithTableData must have run
 * first.
 */
package com.renbevia.livecasino.views.blackjack;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.GameActivity;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.entities.HistoryItem;
import com.renbevia.livecasino.entities.Player;
import com.renbevia.livecasino.entities.StartUpInfo.CoinList;
import com.renbevia.livecasino.entities.blackjack.BlackjackPlayer;
import com.renbevia.livecasino.entities.blackjack.BlackjackTable;
import com.renbevia.livecasino.service.LiveGamesServiceClient;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.livecasino.utils.JsonParser;
import com.renbevia.livecasino.views.SmallButtonsView;
import com.renbevia.livecasino.views.TableViewBase;

import java.util.List;

import org.json.JSONObject;

public class BlackjackTableView extends TableViewBase {

    /**
     * One entry per seat, indexed by seat position 0 to 6; bet history and the small views number
     * boxes from 1, so seat i is box i + 1 there.
     */
    private final BlackjackPlayerView[] playerViews = new BlackjackPlayerView[7];
    private final BlackjackFastChoicesView[] fastChoicesViews = new BlackjackFastChoicesView[7];
    private final SmallButtonsView[] smallButtonsViews = new SmallButtonsView[7];
    /**
     * Player captured when the view is built; sitOnBlackJackTableResponse reads its id and
     * nickname when marking a seat as taken.
     */
    final Player user = DataController.getPlayer();
    /**
     * Looked up in init and left null in edit mode, so every request path needs a real runtime
     * context.
     */
    LiveGamesServiceClient serviceClient;
    private BlackjackTable table;
    /**
     * Seat index of the last sit or leave click, read by sitOnBlackJackTableResponse and
     * removeFromBlackJackTableResponse; only one such request is tracked, so a second click before
     * the first reply moves both replies to the later seat.
     */
    private int currentBoxId;
    /**
     * The bet of the last doBet request, pushed as the new history entry when its response succeeds.
     */
    private HistoryItem sentBet;
    /**
     * Shows the dealer's first point value; hidden until updateWithTableData finds a positive one.
     */
    private TextView dealerPointTextView;

    public BlackjackTableView(Context context) {
        super(context);

        init();
    }

    public BlackjackTableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BlackjackTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * In layout preview (edit mode) only the inflation runs, so no singleton controllers are
     * touched and no lookups or listeners are set up.
     */
    private void init() {
        inflate(getContext(), R.layout.blackjack_table_view, this);

        if (!isInEditMode()) {

            serviceClient = LiveDealerDataController.getInstance().getGamesServiceClient();
            dealerPointTextView = (TextView) findViewById(R.id.dealerPointTextView);

            playerViews[0] = (BlackjackPlayerView) findViewById(R.id.player0View);
            playerViews[1] = (BlackjackPlayerView) findViewById(R.id.player1View);
            playerViews[2] = (BlackjackPlayerView) findViewById(R.id.player2View);
            playerViews[3] = (BlackjackPlayerView) findViewById(R.id.player3View);
            playerViews[4] = (BlackjackPlayerView) findViewById(R.id.player4View);
            playerViews[5] = (BlackjackPlayerView) findViewById(R.id.player5View);
            playerViews[6] = (BlackjackPlayerView) findViewById(R.id.player6View);
            final Player user = DataController.getPlayer();

            // boxId copies the loop index into a final local so each anonymous listener keeps its
            // own seat number.
            for (int i = 0; i < playerViews.length; i++) {
                final int boxId = i;
                playerViews[i].setBoxId(boxId);
                playerViews[i].setOnChipClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All three chip spots route through sitOrBet with the same seat index;
                        // they differ only in the box id the chip is placed on, main box here and
                        // the left or right side box below, chosen by the player's box ids under
                        // the table's bonus mode.
                        BlackjackPlayer player = table.getPlayers().get(boxId);
                        sitOrBet(boxId, player.getBoxId());
                    }
                });

                playerViews[i].setOnLeftChipClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BlackjackPlayer player = table.getPlayers().get(boxId);
                        sitOrBet(boxId, player.getLeftBoxId(table.getBonusMode()));
                    }
                });

                playerViews[i].setOnRightChipClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BlackjackPlayer player = table.getPlayers().get(boxId);
                        sitOrBet(boxId, player.getRightBoxId(table.getBonusMode()));
                    }
                });

                playerViews[i].setOnCloseListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user checked here is the local captured at the start of the seat
                        // loop; id and token are then re-read from DataController.
                        if (table == null || !user.hasId()) {
                            return;
                        }

                        AudioController.getInstance().playSound(AudioController.Type.Click, 1.0f);
                        Player user = DataController.getPlayer();
                        BlackjackPlayer player = table.getPlayers().get(boxId);
                        BlackjackPlayerView view = playerViews[boxId];
                        view.showProgressBar();
                        // Lets removeFromBlackJackTableResponse clear this seat once the leave
                        // request is answered.
                        currentBoxId = boxId;
                        serviceClient.removeFromBlackJackTable(Integer.parseInt(user.getId()), true, table.getId(), true, player.getBoxId(), true, user.getToken());
                    }
                });
            }

            fastChoicesViews[0] = (BlackjackFastChoicesView) findViewById(R.id.fastChoiceView0);
            fastChoicesViews[1] = (BlackjackFastChoicesView) findViewById(R.id.fastChoiceView1);
            fastChoicesViews[2] = (BlackjackFastChoicesView) findViewById(R.id.fastChoiceView2);
            fastChoicesViews[3] = (BlackjackFastChoicesView) findViewById(R.id.fastChoiceView3);
            fastChoicesViews[4] = (BlackjackFastChoicesView) findViewById(R.id.fastChoiceView4);
            fastChoicesViews[5] = (BlackjackFastChoicesView) findViewById(R.id.fastChoiceView5);
            fastChoicesViews[6] = (BlackjackFastChoicesView) findViewById(R.id.fastChoiceView6);
            for (int i = 0; i < fastChoicesViews.length; i++) {
                // Fast choices and small buttons take 1-based box numbers and stay hidden until
                // updateWithTableData decides they apply.
                fastChoicesViews[i].setBoxId(i + 1);
                fastChoicesViews[i].setVisibility(INVISIBLE);
            }


            smallButtonsViews[0] = (SmallButtonsView) findViewById(R.id.bjSmallButton0View);
            smallButtonsViews[1] = (SmallButtonsView) findViewById(R.id.bjSmallButton1View);
            smallButtonsViews[2] = (SmallButtonsView) findViewById(R.id.bjSmallButton2View);
            smallButtonsViews[3] = (SmallButtonsView) findViewById(R.id.bjSmallButton3View);
            smallButtonsViews[4] = (SmallButtonsView) findViewById(R.id.bjSmallButton4View);
            smallButtonsViews[5] = (SmallButtonsView) findViewById(R.id.bjSmallButton5View);
            smallButtonsViews[6] = (SmallButtonsView) findViewById(R.id.bjSmallButton6View);
            for (int i = 0; i < smallButtonsViews.length; i++) {
                final int boxId = i;
                smallButtonsViews[i].setBoxId(i + 1);
                smallButtonsViews[i].setVisibility(INVISIBLE);

                smallButtonsViews[i].setOnRebetClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (table == null || !user.hasId()) {
                            return;
                        }

                        AudioController.getInstance().playSound(AudioController.Type.Click, 1.0f);
                        Player user = DataController.getPlayer();
                        BlackjackPlayerView view = playerViews[boxId];
                        // Rebet merges the stored rebet history for box i + 1 into one bet item
                        // and sends it in a single doBet; sentBet keeps it so doBetResponse can
                        // push it onto the table's bet history.
                        HistoryItem historyItem = table.getRebets().getMergedBets(boxId + 1);
                        view.showProgressBar();
                        sentBet = historyItem;
                        serviceClient.doBet(table.getGameType().getId(), true, table.getId(), true, Integer.parseInt(user.getId()), true, 0, true, historyItem.getBetsJson().toString(), user.getToken());
                    }
                });

                smallButtonsViews[i].setOnDoubleClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (table == null || !user.hasId()) {
                            return;
                        }

                        AudioController.getInstance().playSound(AudioController.Type.Click, 1.0f);
                        Player user = DataController.getPlayer();
                        BlackjackPlayerView view = playerViews[boxId];
                        // Double sends the box's current merged bets again as a new bet, using the
                        // same sentBet hand-off as rebet.
                        HistoryItem historyItem = table.getBets().getMergedBets(boxId + 1);
                        view.showProgressBar();
                        sentBet = historyItem;
                        serviceClient.doBet(table.getGameType().getId(), true, table.getId(), true, Integer.parseInt(user.getId()), true, 0, true, historyItem.getBetsJson().toString(), user.getToken());

                    }
                });

                smallButtonsViews[i].setOnClearClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (table == null || !user.hasId()) {
                            return;
                        }

                        AudioController.getInstance().playSound(AudioController.Type.Click, 1.0f);
                        Player user = DataController.getPlayer();
                        BlackjackPlayer player = table.getPlayers().get(boxId);
                        BlackjackPlayerView view = playerViews[boxId];
                        view.showProgressBar();

                        // The undo string for the box comes from the static HistoryItem helper;
                        // the reply's BoxId decides which seat undoBlackJackBetResponse clears
                        // locally.
                        String undoIds = HistoryItem.getUndoString(boxId + 1);

                        serviceClient.undoBlackJackBet(table.getId(), true, Integer.parseInt(user.getId()), true, "" + undoIds, true, true, user.getToken());
                    }
                });
            }

            dealerPointTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * boxId is the seat index used for views and players, betId the box the chip is placed on.
     * Outcomes: not signed in shows a dialog, an empty seat (player id 0) sends a sit request, a
     * seat held by this user while table status is 0 or 1 sends a bet with the selected chip, and
     * anything else only plays the click sound.
     */
    private void sitOrBet(final int boxId, final int betId) {
        if (table == null) {
            return;
        }

        // This method and the close listener set currentBoxId, so the sit and remove responses act
        // on the box last clicked.
        currentBoxId = boxId;
        LiveDealerDataController liveDealerDataManager = LiveDealerDataController.getInstance();
        final Player user = DataController.getPlayer();
        final BlackjackPlayer player = table.getPlayers().get(boxId);
        final BlackjackPlayerView playerView = playerViews[boxId];

        AudioController.getInstance().playSound(AudioController.Type.Click, 1.0f);

        // The cast requires this view to live inside a GameActivity to show the sign-in dialog.
        if (!user.hasId() && !DataController.getPlayer().hasId()) {
            DialogUtils.showWarningDialog(((GameActivity) getContext()).getSupportFragmentManager(), getContext().getString(R.string.dialog_please_sign_in_to_play));
        } else if (player.getId() == 0) {
            try {
                playerView.showProgressBar();
                // Failures while building or sending the request are printed and swallowed, so the
                // click has no further effect.
                serviceClient.sitOnBlackJackTable(Integer.parseInt(user.getId()), true, table.getId(), true, player.getBoxId(), true, user.getToken());
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (player.getId() == Integer.parseInt(user.getId()) && (table.getStatus() == 0 || table.getStatus() == 1)) {

            try {
                final CoinList coinList = table.getCoinAtIndex(liveDealerDataManager.getCurrentChipIndex());
                // The limit check adds the chip to everything already on box boxId + 1, for
                // example a 5 chip onto 10 of existing bets gives 15; with a table minimum of 20
                // the error listener gets code 1 and no request is sent.
                final double points = coinList.getValue() + table.getBets().getMergedBets(boxId + 1).getAllBetsSum();
                if (points < table.getMinBet()) {
                    String errorDescription = "Wrong bet amount\n" + "Your bet amount does not meet the table\n" + "limit requirements";
                    notifyOnErrorListener(1, errorDescription);
                    return;
                }
                // The new item holds only this one chip on betId; after a successful reply it is
                // pushed as a separate history entry.
                final HistoryItem historyItem = new HistoryItem();
                historyItem.put(betId, coinList.getValue());


                playerView.showProgressBar();
                sentBet = historyItem;
                serviceClient.doBet(table.getGameType().getId(), true, table.getId(), true, Integer.parseInt(user.getId()), true, 0, true, historyItem.getBetsJson().toString(), user.getToken());

            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the table for later clicks and responses, then redraws seats in player-list order;
     * the list must hold at most seven players because seat arrays are indexed by the same
     * position.
     */
    public void updateWithTableData(BlackjackTable table) {
        this.table = table;
        Player user = DataController.getPlayer();
        List<BlackjackPlayer> players = table.getPlayers();
        for (int i = 0; i < players.size(); i++) {
            BlackjackPlayer player = players.get(i);
            playerViews[i].updateWithPlayerData(table, player);
            smallButtonsViews[i].updateWithBlackjackData(table, player);
            // Fast choices appear only on seats owned by the signed-in user, only when the table
            // allows them, and only with a non-empty choice list; every other case hides them, so
            // stale buttons never stay from an earlier update.
            if ((player.getId() == Integer.parseInt(user.getId())) && table.isCanShowFastChoice()) {
                if (player.getFastChoices().size() > 0) {
                    fastChoicesViews[i].setVisibility(View.VISIBLE);
                    fastChoicesViews[i].updateButtons(player.getFastChoices());
                } else {
                    fastChoicesViews[i].setVisibility(INVISIBLE);
                }
            } else {
                fastChoicesViews[i].setVisibility(INVISIBLE);
            }
        }


        // Only the first entry of the dealer's points is shown, so points [17, 7] display "17",
        // while an empty list or a value of 0 hides the text.
        int dealerPoint = 0;
        BlackjackPlayer dealerPlayer = table.getDealerPlayer();
        if (dealerPlayer.getPoints().size() > 0) {
            dealerPoint = dealerPlayer.getPoints().get(0);
        }
        if (dealerPoint > 0) {
            dealerPointTextView.setVisibility(View.VISIBLE);
            dealerPointTextView.setText(Integer.toString(dealerPoint));
        } else {
            dealerPointTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Marks only the seats owned by the current user as busy, since bulk bet and undo actions
     * touch only those.
     */
    private void showAllTablesProgressBar() {
        Player user = DataController.getPlayer();
        List<BlackjackPlayer> players = table.getPlayers();
        for (int i = 0; i < players.size(); i++) {
            BlackjackPlayer player = players.get(i);
            if (player.getId() == Integer.parseInt(user.getId())) {
                BlackjackPlayerView playerView = playerViews[i];
                playerView.showProgressBar();
            }
        }
    }

    /**
     * Hides the bar on every seat, not only the user's, so any seat-level spinner left over is
     * cleared too.
     */
    private void hideAllTablesProgressBar() {
        Player user = DataController.getPlayer();
        List<BlackjackPlayer> players = table.getPlayers();
        for (int i = 0; i < players.size(); i++) {
            BlackjackPlayer player = players.get(i);
            BlackjackPlayerView playerView = playerViews[i];
            playerView.hideProgressBar();
        }
    }

    /**
     * Insurance buttons go only to the user's own seats; hideInsuranceButtons mirrors the same
     * ownership test.
     */
    public void showInsuranceButtons() {
        Player user = DataController.getPlayer();
        for (int i = 0; i < table.getPlayers().size(); i++) {
            BlackjackPlayer player = table.getPlayers().get(i);
            if (player.getId() == Integer.parseInt(user.getId())) {
                playerViews[i].showInsuranceButtons();
            }
        }
    }

    public void hideInsuranceButtons() {
        Player user = DataController.getPlayer();
        for (int i = 0; i < table.getPlayers().size(); i++) {
            BlackjackPlayer player = table.getPlayers().get(i);
            if (player.getId() == Integer.parseInt(user.getId())) {
                playerViews[i].hideInsuranceButtons();
            }
        }
    }

    /**
     * Undoes just the latest history item, read with peek, so the local history is untouched until
     * undoBlackJackBetResponse clears the reported box.
     */
    public void undoAll() {
        final Player user = DataController.getPlayer();
        if (table.getBets().isEmpty() || !user.hasId()) {
            return;
        }

        showAllTablesProgressBar();
        HistoryItem historyItem = table.getBets().peek();
        serviceClient.undoBlackJackBet(table.getId(), true, Integer.parseInt(user.getId()), true, historyItem.getUndoString(), false, true, user.getToken());
    }

    /**
     * Same guard as undoAll, then one undo request using the same flag pair that the per-seat
     * clear button sends, with the user's seats marked busy meanwhile.
     */
    public void clearAll() {
        final Player user = DataController.getPlayer();
        if (table.getBets().isEmpty() || !user.hasId()) {
            return;
        }

        showAllTablesProgressBar();
        StringBuilder undoIds = new StringBuilder();

        serviceClient.undoBlackJackBet(table.getId(), true, Integer.parseInt(user.getId()), true, "" + undoIds, true, true, user.getToken());
    }

    /**
     * Merges the rebet history across all boxes before starting the task, so the item pushed later
     * matches what existed when the action began.
     */
    public void rebetAll() {
        final Player user = DataController.getPlayer();
        if (table.getRebets().isEmpty() || !user.hasId()) {
            return;
        }

        final HistoryItem historyItem = table.getRebets().getMergedBets();
        showAllTablesProgressBar();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                LiveDealerDataController liveDealerDataController = LiveDealerDataController.getInstance();
                return "";
            }

            @Override
            protected void onPostExecute(String resultJson) {
                hideAllTablesProgressBar();
                JSONObject resultObject = JsonParser.getJsonParser().parseResultObject(resultJson);
                if (resultObject == null || !resultObject.optBoolean("HasError")) {
                    table.getBets().push(historyItem);
                    updateWithTableData(table);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Resends all current bets merged into one item; the reply's BoxId picks which seat bar
     * doBetResponse hides, while every bar is hidden there anyway.
     */
    public void doubleAll() {
        final Player user = DataController.getPlayer();
        if (table.getBets().isEmpty() || !user.hasId()) {
            return;
        }

        HistoryItem historyItem = table.getBets().getMergedBets();
        showAllTablesProgressBar();
        sentBet = historyItem;
        serviceClient.doBet(table.getGameType().getId(), true, table.getId(), true, Integer.parseInt(user.getId()), true, 0, true, historyItem.getBetsJson().toString(), user.getToken());
    }

    /**
     * Each seat flips its own layout, so seats stay in step only if they are always toggled
     * together through this method.
     */
    public void toggleSpecialBets() {
        for (BlackjackPlayerView playerView : playerViews) {
            playerView.toggleSpecialBetsLayout();
        }
    }


    /**
     * Reads seat 0 alone as the answer for the whole table, relying on toggleSpecialBets keeping
     * every seat in the same state.
     */
    public boolean isSpecialBetsEnabled() {
        return playerViews[0].isSpecialBetsEnabled();
    }

    /**
     * A null reply only hides the progress bar; an error is reported only when its text starts
     * with the max-boxes message, replaced by localized strings, and any other error is dropped.
     */
    public void sitOnBlackJackTableResponse(JSONObject resultData) {
        BlackjackPlayer player = table.getPlayers().get(currentBoxId);
        BlackjackPlayerView playerView = playerViews[currentBoxId];
        playerView.hideProgressBar();
        if (resultData != null) {
            if (resultData.optBoolean("HasError")) {
                String errorDescription = resultData.optString("ErrorDescription");
                if (errorDescription.startsWith("You may play on max 3 box")) {
                    errorDescription = getContext().getString(R.string.maximum_allowed_boxes_exceeded) + "\n" + getContext().getString(R.string.you_may_play_on_max_table) ;
                    notifyOnErrorListener(resultData.optInt("ErrorId"), errorDescription);
                }
            } else {
                // Marks the seat as the user's locally so the next chip click on it places a bet
                // instead of sending another sit request.
                player.setId(Integer.parseInt(user.getId()));
                player.setNickName(user.getNickName());
                updateWithTableData(table);
            }
        }
    }

    /**
     * A null reply counts as success with box 0; otherwise BoxId is used directly as the seat
     * index for hiding its bar, and sentBet from the last bet request becomes the newest history
     * entry.
     */
    public void doBetResponse(JSONObject resultData) {
        hideAllTablesProgressBar();
        if (resultData == null || !resultData.optBoolean("HasError")) {
            int boxId = 0;
            if (resultData != null) {
                boxId = resultData.optInt("BoxId");
            }
            HistoryItem historyItem = sentBet;
            BlackjackPlayerView view = playerViews[boxId];
            view.hideProgressBar();
            table.getBets().push(historyItem);
            updateWithTableData(table);
        }
    }

    /**
     * On success the seat's player id is reset to 0, which updateWithTableData and sitOrBet treat
     * as an empty seat.
     */
    public void removeFromBlackJackTableResponse(JSONObject jsonObject) {
        BlackjackPlayerView playerView = playerViews[currentBoxId];
        playerView.hideProgressBar();
        if (jsonObject == null || !jsonObject.optBoolean("HasError")) {
            BlackjackPlayer player = table.getPlayers().get(currentBoxId);
            player.setId(0);
            updateWithTableData(table);
        }
    }

    /**
     * BoxId is a seat index here and its bets are cleared under box boxId + 1: BoxId 2 hides seat
     * 2's bar and clears box 3. The bar is hidden before the error check so failed undos also
     * release the seat.
     */
    public void undoBlackJackBetResponse(JSONObject resultData) {
        int boxId = 0;
        if (resultData != null) {
            boxId = resultData.optInt("BoxId");
        }
        BlackjackPlayerView view = playerViews[boxId];
        view.hideProgressBar();
        if (resultData == null || !resultData.optBoolean("HasError")) {
            table.getBets().clear(boxId + 1);
            updateWithTableData(table);
        }
    }

    /**
     * Starts the middle chip animation on all seven seats, whether or not they are occupied.
     */
    public void startAnimationMiddleChipView() {
        for (int i = 0; i < playerViews.length; i++) {
            playerViews[i].startAnimationMiddleChipView();
        }
    }

    /**
     * Same as above for the side chips, again on every seat.
     */
    public void startAnimationLeftRightChipView() {
        for (int i = 0; i < playerViews.length; i++) {
            playerViews[i].startAnimationLeftRightChipView();
        }
    }
}
