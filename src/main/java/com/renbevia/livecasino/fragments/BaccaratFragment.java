/*
 * Drives the live baccarat table screen: it binds the status bar, the betting countdown, the table
 * view and the video area, then reacts to the user's bet actions and to table state updates. Table
 * state is always read through getTable from LiveDealerDataController's current table. Registering
 * with ViewController lets outside code call updateTableInfo, updateWinAmount, updateBetAmount and
 * doBetFinished on it. When the countdown ends, a signed-in user's pending bets go out through
 * doBet. doBetFinished then marks the countdown as accepted or not and requests the bet amount.
 * updateTableInfo runs one-time work whenever the table status changes.
 */
package com.renbevia.livecasino.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.GameActivity;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.entities.baccarat.BaccaratTable;
import com.renbevia.livecasino.managers.VideoStreamManager;
import com.renbevia.livecasino.service.LiveGamesServiceClient;
import com.renbevia.livecasino.utils.PrefUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.renbevia.livecasino.views.ProgressView;
import com.renbevia.livecasino.views.StatusBarView;
import com.renbevia.livecasino.views.TableViewBase;
import com.renbevia.livecasino.views.baccarat.BaccaratTableView;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.rey.material.app.SimpleDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaccaratFragment extends Fragment {

    private static final String TAG = BaccaratFragment.class.getSimpleName();
    private StatusBarView statusBarView;
    private ProgressView betProgressView;
    private BaccaratTableView tableView;
    private VideoStreamManager mVideoStreamManager;
    private View videoContent;
    private TextView currentBets;
    private UserProfileGlobal userProfile;
    private DataController dataController;
    private ViewController viewController;
    private TextView lastWin;
    private LinearLayout betTableInfo;
    /**
     * Kept so the dialog's own button listener can dismiss it.
     */
    private SimpleDialog.Builder dialogWarning;
    /**
     * Ensures only one table-disable dialog is open at a time; it is cleared when that dialog's
     * button is clicked.
     */
    private boolean isDisableDialogActive = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baccarat, container, false);

        dataController = DataController.getInstance();
        viewController = ViewController.getViewController();
        statusBarView = (StatusBarView) view.findViewById(R.id.statusBarView);
        betProgressView = (ProgressView) view.findViewById(R.id.betProgressView);
        currentBets = (TextView) view.findViewById(R.id.current_bets);
        betTableInfo = (LinearLayout) view.findViewById(R.id.bet_info_table);
        lastWin = (TextView) view.findViewById(R.id.last_win);
        tableView = (BaccaratTableView) view.findViewById(R.id.tableView);
        tableView.setClipChildren(false);
        // Runs when the betting countdown ends.
        betProgressView.setOnFinishListener(new ProgressView.OnFinishListener() {
            @Override
            public void onBetProgressFinish() {
                // Bet submission and ending the chip animation happen only while attached, but the
                // reset below runs in every case and closes betting on the table.
                if (isAdded()) {
                    if (dataController.isSignIn()) {
                        dataController.getProfileData().getUserProfileGlobal();
                        BaccaratTable table = getTable();
                        // removeMinBets with the table minimum runs before the total is tested, so
                        // the getCurrentBets check sees the trimmed bets. If nothing remains, no
                        // request is made and the countdown is told no bet was placed.
                        table.getBets().removeMinBets(table.getMinBet());
                        setCurrentBets();
                        if (table.getCurrentBets() > 0) {
                            JSONArray betsJson = getTable().getBetsJson();
                            doBet(betsJson);
                        } else {
                            betProgressView.setDoBet(false);
                        }
                    }
                    tableView.endAnimationChipView();
                }
                getTable().resetStepId();
                getTable().getBetLimitManager().reset();
                getTable().setCanDoBet(false);

                statusBarView.getfavoriteButton().setEnabled(false);
                statusBarView.updateBetButtons();
            }
        });
        // Tells DataController that a live table screen exists.
        dataController.setExistAliveTable(true);
        statusBarView.setOnButtonListener(new StatusBarView.OnButtonListener() {
            @Override
            public void onChipClicked(int index) {
            }

            @Override
            public void favoriteToggleButton(boolean isChecked) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tableView.enableBonusButtons(!isChecked);
                        PrefUtils.putBoolean(getContext(), "__LIVE_BACCARAT_BONUS_BETS__", !isChecked);
                    }
                });
            }

            @Override
            public void racetrackToggleButton(boolean isChecked) {

            }

            @Override
            public void onRebetClicked() {
                if (getTable().canDoBet() && getTable().getBets().isEmpty()) {
                    double balance = DataController.getInstance().getProfileData().getUserProfileGlobal().getCasinoBalance().getBalance();
                    double betSum = getTable().getBetLimitManager().getReBetSum();

                    if (betSum <= balance) {
                        getTable().getBetLimitManager().reBet();
                        getTable().moveRebetToBets();
                    } else {
                        Toast.makeText(getActivity(), String.format("The available balance %s is not enough to put bet for %s", balance, betSum), Toast.LENGTH_LONG).show();
                    }
                }

                updateAll();
            }

            @Override
            public void onDoubleClicked() {
               // Doubling needs open betting and placed bets. It stops when limit 0's current
               // amount is above the balance or its doubled amount is above its max: current 60
               // with max 100 returns without refreshing.
               if (getTable().getCurrentBets() > 0 && getTable().canDoBet() && !getTable().getBets().isEmpty()) {
                   double balance = DataController.getInstance().getProfileData().getUserProfileGlobal().getCasinoBalance().getBalance();
                   double betSum = getTable().getBetLimitManager().getBetLimit(0).getCurrentBetAmount();
                   double tableLimit = getTable().getBetLimitManager().getBetLimit(0).getMaxBetAmount();

                   if (betSum > balance) {
                       Toast.makeText(getActivity(), String.format("The available balance %s is not enough to put bet for %s", balance, betSum), Toast.LENGTH_LONG).show();
                       return;
                   }

                   if (betSum * 2 > tableLimit) {
                       return;
                   }

                   // Both the table bets and the limit manager are doubled, keeping the two in
                   // step.
                   getTable().doDouble();
                   getTable().getBetLimitManager().doubleAttempt();
               }

                updateAll();
            }

            @Override
            public void onUndoClicked() {
               // Undo pops the last bet and reverts the limit manager together; views refresh only
               // when something was actually undone.
               if (getTable().canDoBet() && !getTable().getBets().isEmpty()) {
                   getTable().getBets().pop();
                   getTable().getBetLimitManager().revert();
                   updateAll();
               }
            }

            @Override
            public void onClearClicked() {
                // Limits are reset even when betting is closed or no bets were cleared.
                if (getTable().canDoBet() && !getTable().getBets().isEmpty()) {
                    getTable().getBets().clear();
                }

                getTable().getBetLimitManager().reset();
                updateAll();
            }
        });
        tableView.setOnBetListener(new TableViewBase.OnBetListener() {
            @Override
            public void onBetAdded() {
                updateTableInfo();
                statusBarView.updateBetButtons();
            }

            @Override
            public void onBonusBet() {
                Log.e(TAG, "!!! disabling bonus bet button");
                statusBarView.getfavoriteButton().setEnabled(false);
            }
        });

        tableView.setOnErrorListener(new TableViewBase.OnErrorListener() {
            @Override
            public void onError(int errorId, String errorDescription) {
                // An error id of -1 produces no toast.
                if (errorId != -1) {
                    Toast.makeText(getContext(), errorDescription, Toast.LENGTH_LONG).show();
                }
            }
        });
        tableView.setOnNotifyListener(new TableViewBase.OnNotifyListener() {
            @Override
            public void onNotify(int notifyId, String notifyDescription) {
            }
        });

        updateTableInfo();
        statusBarView.updateBetButtons();

        videoContent = view.findViewById(R.id.video_content);
        ViewController.getViewController().setBaccaratFragment(this);

        // Streaming starts only when a video URL is known; until startStream runs, reconnectVideo
        // has no manager and does nothing.
        if (!dataController.getVideoUrl().isEmpty()) {
            startStream();
        }

        updateWinAmount();

        // The label starts at zero in the table's currency, before any bet update.
        currentBets.setText("0 " + getTable().getCurrency().getId());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bet totals and last win are shown only to signed-in users.
        if (dataController.isSignIn()) {
            betTableInfo.setVisibility(View.VISIBLE);
        } else {
            betTableInfo.setVisibility(View.GONE);
        }
    }

    public void startStream() {
        // Each call creates a new manager and replaces the earlier reference.
        mVideoStreamManager = new VideoStreamManager(videoContent, viewController.getContext(), true, dataController.getVideoUrl());
        mVideoStreamManager.onStartStreaming();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart does not restart the stream; that goes through reconnectVideo or startStream.
        if (mVideoStreamManager != null) {
            mVideoStreamManager.onStopStreaming();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering keeps ViewController from pushing updates into destroyed views.
        ViewController.getViewController().setBaccaratFragment(null);
    }

    /**
     * Refreshes the table, info, buttons and bet label only while attached. It re-enables the
     * bonus toggle when no bonus amounts are placed.
     */
    private void updateAll() {
        if (isAdded()) {
            tableView.updateBets();
            updateTableInfo();
            statusBarView.updateBetButtons();
            setCurrentBets();

            if (!areBonusBets()) {
                statusBarView.getfavoriteButton().setEnabled(true);
            }
        }
    }

    /**
     * Returns null when the current table is not a BaccaratTable. Callers here use the result
     * directly, so a baccarat table must be current.
     */
    public BaccaratTable getTable() {
        LiveDealerDataController liveDealerDataManager = LiveDealerDataController.getInstance();
        Table table = liveDealerDataManager.getCurrentTable();
        table = table instanceof BaccaratTable ? (BaccaratTable) table : null;
        return (BaccaratTable) table;
    }

    public void setSubTitle(String title) {
        ((GameActivity) getActivity()).setActionBarSubtitle(getResources().getString(R.string.round_game_view) + " " + title);
    }

    /**
     * The dealer name is pushed to the chat even when the fragment is detached. The
     * status-specific branches run only when the status differs from the last status, while the
     * redraw after them runs on every update.
     */
    public void updateTableInfo() {
        Log.e(TAG, "!!!Updating table info...");

        if (viewController.getChatView() != null) {
            viewController.getChatView().updateDealer(getTable().getDealerName());
        }
        if (isAdded()) {
            userProfile = dataController.getProfileData().getUserProfileGlobal();
            BaccaratTable table = getTable();

            // A suspended table shows the paused state and skips all other work, including the
            // round subtitle.
            if (table.isSuspended()) {
                betProgressView.setPausedState();
            } else {
                if (table.getStatus() != table.getLastStatus()) {
                    if (table.getStatus() == 3) { // bet started
                        betProgressView.setVisibility(View.INVISIBLE);
                        if (table.canDoBet()) {
                            tableView.clearBoxMap();
                            tableView.startAnimationChipView();
                            // Seconds are turned into milliseconds: remSeconds 12 and bettingTime
                            // 20 give startTimer(12000, 20000).
                            betProgressView.startTimer(table.getRemSeconds() * 1000, table.getBettingTime() * 1000);
                            statusBarView.getfavoriteButton().setEnabled(true);
                        }
                        // Chip availability and the selected chip index are refreshed at every
                        // betting start, even when this user cannot bet.
                        getTable().updateCoinListState();
                        getStatusBarView().correctSelectedIndex();
                        getStatusBarView().getChipsAdapter().notifyDataSetChanged();
                    } else if (table.getStatus() == 6) {
                        LiveGamesServiceClient gamesServiceClient = LiveDealerDataController.getInstance().getGamesServiceClient();
                        if (DataController.getInstance().isSignIn()) {
                            // Asks for the win amount of the current round under the limit
                            // category selected in the spinner.
                            gamesServiceClient.getWinAmount(dataController.getNetworkConstants().getLanguageCode(),
                                    dataController.getNetworkConstants().getPartnerId(),
                                    LiveDealerDataController.getInstance().getCurrentTable().getId(),
                                    table.getCurrentRound(),
                                    table.getLobbyLimitsArray().get(table.getSpinnerSelectedIndex()).getLimitCategoryId());
                        }
                        AudioController.getInstance().playSound(AudioController.Type.Win, 100);
                        betProgressView.setVisibility(View.INVISIBLE);
                        // Placed bets move to the rebet store, so Rebet can replay them next
                        // round, and the chips are cleared from the table.
                        table.moveBetsToRebet();
                        table.clearChipOnTable();
                        // The disable notice opens once and is not reopened until the user
                        // dismisses it.
                        if (table.isDisableNotification() && !isDisableDialogActive) {
                            isDisableDialogActive = true;
                            dialogWarning = viewController.showTableDisableNotify(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogWarning.getDialog().dismiss();
                                    isDisableDialogActive = false;
                                }
                            });
                        }
                    } else if (table.getStatus() == 4) {

                    }
                }

                // Status 4 hides a visible countdown on every update, not only on the transition.
                if (table.getStatus() == 4 && betProgressView.getVisibility() == View.VISIBLE) {
                    betProgressView.setVisibility(View.INVISIBLE);
                }

                // After status handling, the table view, statistics, buttons and bets are redrawn
                // on each non-suspended update.
                tableView.updateWithTableData(table);
                if (viewController.getBaccaraStatisticsView() != null) {
                    viewController.getBaccaraStatisticsView().setTable(getTable());
                    viewController.getBaccaraStatisticsView().updateStatistics();
                }
                statusBarView.updateBetButtons();
                tableView.updateBets();
                if (dataController.isSignIn()) {
                    // userProfile is read at the start of this update, so the label is refreshed
                    // once a profile is available.
                    if (userProfile != null) {
                        setCurrentBets();
                    }

                }
                // The subtitle carries the current round number.
                setSubTitle(String.valueOf(table.getCurrentRound()));
            }
        }
    }

    /**
     * Writes the table view's current bet total, formatted, with the currency id; it skips the
     * write when no profile is loaded.
     */
    private void setCurrentBets() {
        userProfile = DataController.getInstance().getProfileData().getUserProfileGlobal();
        if (userProfile != null) {
            currentBets.setText(UtilsDevice.balanceWithFormat(tableView.getCurrentBet()) + " " + getTable().getCurrency().getId());
        }

    }

    public void updateStatistics() {
        if (viewController.getBaccaraStatisticsView() != null) {
            viewController.getBaccaraStatisticsView().updateStatistics();
        }
    }

    public void updateWinAmount() {
        lastWin.setText(UtilsDevice.balanceWithFormat(getTable().getPlayerLastWin()) + " " + getTable().getCurrency().getId());
    }

    /**
     * Unlike setCurrentBets, this reads the total from the table entity rather than from the table
     * view.
     */
    public void updateBetAmount() {
        currentBets.setText(UtilsDevice.balanceWithFormat(getTable().getCurrentBetAmount()) + " " + getTable().getCurrency().getId());
    }

    /**
     * Success means ErrorCode 0. A missing code counts as -1 and a null response as rejection. The
     * bet amount is requested for signed-in users whatever the outcome.
     */
    public void doBetFinished(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.optInt("ErrorCode", -1) == 0) {
            betProgressView.setDoBet(true);
        }
        betProgressView.setAcceptedState(jsonObject != null && jsonObject.optInt("ErrorCode", -1) == 0);
        Table table = getTable();
        LiveGamesServiceClient gamesServiceClient = LiveDealerDataController.getInstance().getGamesServiceClient();
        if (DataController.getInstance().isSignIn()) {
            gamesServiceClient.getBetAmount(dataController.getNetworkConstants().getLanguageCode(),
                    dataController.getNetworkConstants().getPartnerId(),
                    LiveDealerDataController.getInstance().getCurrentTable().getId(),
                    table.getCurrentRound(),
                    table.getLobbyLimitsArray().get((table.getSpinnerSelectedIndex())).getLimitCategoryId());
        }
    }

    public void reconnectVideo() {
        if (mVideoStreamManager != null) {
            mVideoStreamManager.onStartStreaming();
        }
    }

    public StatusBarView getStatusBarView() {
        return statusBarView;
    }

    /**
     * An empty bet array sends nothing and resets the label to zero. Any exception while sending
     * is printed and dropped.
     */
    private void doBet(JSONArray betsJson) {
        Log.e(TAG, "!!!betsJSON" + betsJson.toString());
        if (betsJson.length() > 0) {
            try {
                LiveGamesServiceClient gamesServiceClient = LiveDealerDataController.getInstance().getGamesServiceClient();
                gamesServiceClient.doBet(dataController.getNetworkConstants().getLanguageCode(),
                        LiveDealerDataController.getInstance().getCurrentTable().getId(),
                        dataController.getNetworkConstants().getPartnerId(),
                        getTable().getGameType().getGroupName(),
                        getTable().getLobbyLimitsArray().get((getTable().getSpinnerSelectedIndex())).getLimitCategoryId().intValue(), betsJson);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            currentBets.setText("0 " + getTable().getCurrency().getId());
        }
    }

    /**
     * True when either of the bet limits at indices 7 and 6 holds a nonzero current amount.
     */
    private boolean areBonusBets() {
        double tieBonusBetAmount = getTable().getBetLimitManager().getBetLimit(7).getCurrentBetAmount();
        double sumBonusBetAmount = getTable().getBetLimitManager().getBetLimit(6).getCurrentBetAmount();

        return tieBonusBetAmount != 0 || sumBonusBetAmount != 0;
    }
}
