/*
 * Runs the live blackjack screen: it inflates the layout, binds the bet, insurance and decision
 * timers, the five decision buttons, the table view and the status bar, and registers itself with
 * ViewController between view creation and view destruction. updateTableInfo reads the current
 * table from LiveDealerDataController and drives everything from its status code: it starts the
 * matching timer, shows the allowed decision buttons, reacts to a status change, and then
 * refreshes the table view and the status bar. Server replies for seating, betting, undo and
 * leaving are handed on to the table view. Video streaming follows onStart and onStop, and
 * reconnectVideo restarts it on request.
 */
package com.renbevia.livecasino.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.GameActivity;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.Player;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.entities.blackjack.BlackjackTable;
import com.renbevia.livecasino.managers.VideoStreamManager;
import com.renbevia.livecasino.views.ProgressView;
import com.renbevia.livecasino.views.StatusBarView;
import com.renbevia.livecasino.views.TableViewBase;
import com.renbevia.livecasino.views.blackjack.BlackjackTableView;

import org.json.JSONObject;

public class BlackJackFragment extends Fragment {

    private DataController dataController;
    private VideoStreamManager mVideoStreamManager;
    private BlackjackTableView tableView;
    private ViewController viewController;
    private StatusBarView statusBarView;

    private ProgressView betProgressView;
    private ProgressView chooseProgressView;
    private ProgressView insuranceProgressView;
    private View eventsLayout;
    /**
     * Slot order matches the event ids minus one: hit, stand, double, split, surrender.
     */
    private final View eventButtons[] = new View[5];


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blackjack, container, false);

        betProgressView = (ProgressView) view.findViewById(R.id.betProgressView);
        chooseProgressView = (ProgressView) view.findViewById(R.id.chooseProgressView);
        insuranceProgressView = (ProgressView) view.findViewById(R.id.insuranceProgressView);
        eventsLayout = view.findViewById(R.id.eventsLayout);
        eventButtons[0] = view.findViewById(R.id.hitChoiceButton);
        eventButtons[1] = view.findViewById(R.id.standChoiceButton);
        eventButtons[2] = view.findViewById(R.id.doubleChoiceButton);
        eventButtons[3] = view.findViewById(R.id.splitChoiceButton);
        eventButtons[4] = view.findViewById(R.id.surrenderChoiceButton);

        dataController = DataController.getInstance();
        viewController = ViewController.getViewController();
        // Registration lets other code reach this fragment while its views exist; onDestroyView
        // clears it again.
        viewController.setBlackJackFragment(this);

        statusBarView = (StatusBarView) view.findViewById(R.id.statusBarView);
        tableView = (BlackjackTableView) view.findViewById(R.id.tableView);
        tableView.setOnErrorListener(new TableViewBase.OnErrorListener() {
            @Override
            public void onError(final int errorCode, final String msg) {

            }
        });

        View videoContent = view.findViewById(R.id.video_content);
        // Streams from the URL held by DataController; the manager exists only once onCreateView
        // has run, which is why reconnectVideo checks for null.
        mVideoStreamManager = new VideoStreamManager(videoContent, viewController.getContext(), true, dataController.getVideoUrl());

        // The screen shows the current table state straight away instead of waiting for the next
        // update.
        updateTableInfo();

        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Streaming runs only while the fragment is started and is stopped again in onStop.
        mVideoStreamManager.onStartStreaming();
    }

    @Override
    public void onStop() {
        super.onStop();
        mVideoStreamManager.onStopStreaming();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ViewController.getViewController().setBlackJackFragment(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((GameActivity) getActivity()).setActionBarTitle(String.format(getString(R.string.live_baccarat), getTable().getTableName()));
        setSubTitle(String.valueOf(getTable().getCurrentRound()));
    }

    /**
     * Reads the table again on every call, so it always reflects the controller's current table,
     * and returns null when that table is not a BlackjackTable.
     */
    public BlackjackTable getTable() {
        LiveDealerDataController liveDealerDataManager = LiveDealerDataController.getInstance();
        Table table = liveDealerDataManager.getCurrentTable();
        if(table instanceof BlackjackTable) {
            table = (BlackjackTable) table;
        } else {
            table = null;
        }
        return (BlackjackTable) table;
    }

    /**
     * The subtitle is the round_game_view text, a space, then the title; a round of 57 gives
     * "<round text> 57". The host must be a GameActivity for the cast to work.
     */
    public void setSubTitle(final String title) {
        ((GameActivity) getActivity()).setActionBarSubtitle(getResources().getString(R.string.round_game_view) + " " + title);
    }

    /**
     * May be called repeatedly as table data arrives; each call restarts the timer for the current
     * phase, redraws the table and replaces the status bar listener.
     */
    protected void updateTableInfo() {
        // Skipped while the fragment is detached, because it uses views and resources.
        if (isAdded()) {
            LiveDealerDataController.getInstance();
            Player user = DataController.getPlayer();
            BlackjackTable table = getTable();
            // table status codes: 3 betting, 10 waiting for insurance, 4 and 40+ player decisions
            if (table.getStatus() == 3) {

                // Seconds become milliseconds: 12 seconds left out of a 20-second betting time
                // starts the timer at 12000 of 20000 ms.
                betProgressView.startTimer(table.getRemSeconds() * 1000, table.getBettingTime() * 1000);
            }  else if (table.getStatus() == 10) {
                insuranceProgressView.startTimer(table.getRemSeconds() * 1000, table.getBettingTime() * 1000);
                // Insurance buttons appear only when the player has an id; the timer runs either
                // way.
                if (user.hasId()) {
                    tableView.showInsuranceButtons();
                }
            } else if (table.getStatus() == 4
                    || table.getStatus() >= 40) {
                // Decisions are offered only when it is this user's turn, there is more than one
                // allowed event, and the table allows events to be shown; otherwise the decision
                // timer and buttons are hidden.
                if (table.getCurrentPlayerId() == Integer.parseInt(user.getId())
                        && table.getCurrentPlayerPermissibleEvents().size() > 1
                        && table.isCanShowEvent()) {
                    chooseProgressView.startTimer(table.getRemSeconds() * 1000, table.getBettingTime() * 1000);
                    eventsLayout.setVisibility(View.VISIBLE);
                    int i;
                    // Every button is hidden first, so buttons from an earlier decision do not
                    // stay visible.
                    for(i = 0; i < eventButtons.length; i ++) {
                        eventButtons[i].setVisibility(View.GONE);
                    }
                    // event ids are 1-based indexes into eventButtons
                    for(i = 0; i < table.getCurrentPlayerPermissibleEvents().size(); i ++) {
                        // For allowed events [1, 2, 5] this shows eventButtons[0], [1] and [4],
                        // that is hit, stand and surrender.
                        eventButtons[table.getCurrentPlayerPermissibleEvents().get(i) - 1].setVisibility(View.VISIBLE);
                    }
                } else {
                    chooseProgressView.setVisibility(View.GONE);
                    eventsLayout.setVisibility(View.GONE);
                }
            }



            // Transition handling runs once per status change, not on every update.
            if (table.getStatus() != table.getLastStatus()) { // this status was changed

                if (table.getStatus() == 1) {
                    // Bets are copied for rebet before they are cleared, so the next round can
                    // place them again.
                    getTable().moveBetsToRebet();
                    getTable().getBets().clear();
                } else if(table.getLastStatus() == 10) {
                    insuranceProgressView.setVisibility(View.INVISIBLE);
                    tableView.hideInsuranceButtons();
                }


                // The win sound plays on entering status 1 only when the player's last win is
                // positive.
                if (table.getStatus() == 1
                        && table.getPlayerLastWin() > 0) {
                    AudioController.getInstance().playSound(AudioController.Type.Win, 1);
                }
            }


            tableView.updateWithTableData(table);
            statusBarView.updateBetButtons();

                // A new listener replaces the old one on each update; every bet action is followed
                // by updateBetButtons so the bar matches the table view's bets.
                statusBarView.setOnButtonListener(new StatusBarView.OnButtonListener() {
                    @Override
                    public void onChipClicked(int betAmount) {

                    }

                    @Override
                    public void onRebetClicked() {
                        tableView.rebetAll();
                        statusBarView.updateBetButtons();
                    }

                    @Override
                    public void onDoubleClicked() {
                        tableView.doubleAll();
                        statusBarView.updateBetButtons();

                    }

                    @Override
                    public void onUndoClicked() {
                        tableView.undoAll();
                        statusBarView.updateBetButtons();

                    }

                    @Override
                    public void onClearClicked() {
                        tableView.clearAll();
                        statusBarView.updateBetButtons();
                    }

                    @Override
                    public void favoriteToggleButton(boolean on) {

                    }

                    @Override
                    public void racetrackToggleButton(boolean on) {

                    }
                });
        }
   }

   public void sitOnBlackJackResponse(JSONObject response) {
       tableView.sitOnBlackJackTableResponse(response);
   }

   public void doBetResponse(JSONObject jsonObject) {
       // Only replies whose StringResult is "OK" reach the table view; a null reply or any other
       // result is ignored, and optString returns the default when the key is missing, so a
       // missing key raises no exception.
       if (jsonObject != null
               && jsonObject.optString("StringResult", "").equals("OK")) {
           tableView.doBetResponse(jsonObject);
       }

   }

   public void removeFromBlackJackTableResponse(JSONObject jsonObject) {
       tableView.removeFromBlackJackTableResponse(jsonObject);
   }

   public void undoBlackJackBetResponse(JSONObject jsonObject) {
       tableView.undoBlackJackBetResponse(jsonObject);
   }

   public void reconnectVideo() {
       // Before onCreateView has created the manager there is nothing to restart.
       if(mVideoStreamManager != null) {
           mVideoStreamManager.onStartStreaming();
       }
   }
}
