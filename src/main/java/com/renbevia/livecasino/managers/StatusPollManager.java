/*
 * Polls the state of the current table every second. It applies state, win and bet updates to that
 * table and reports each one to a single weakly held listener. onTick() sends the table-state
 * request. Each update method changes the Table first and then calls the matching listener method.
 */
package com.renbevia.livecasino.managers;

import android.os.Handler;

import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.entities.TableState;
import com.renbevia.livecasino.service.LiveGamesServiceClient;

import java.lang.ref.WeakReference;

public class StatusPollManager extends PollManager {

    private int requestId = 0;
    private Table table;

    private static StatusPollManager ourInstance = new StatusPollManager();
    private final Handler handler = new Handler();

    /**
     * Both are taken from DataController once, when the singleton is built at class load.
     */
    private LiveGamesServiceClient gamesServiceClient = DataController.getInstance().getLiveGamesService();
    private DataController dataController = DataController.getInstance();

    /**
     * Weakly held: if the caller keeps no other reference, the listener can be garbage collected
     * and callbacks stop without any error.
     */
    private WeakReference<OnTableStatusListener> onTableStatusListener;

    public static StatusPollManager getInstance() {

        return ourInstance;
    }

    private StatusPollManager() {
    }

    public void setOnTableStatusListener(OnTableStatusListener listener) {

        this.onTableStatusListener = new WeakReference<>(listener);
    }

    private void notifyOnTableStatusListener(Table table) {

        if (this.onTableStatusListener != null &&
                this.onTableStatusListener.get() != null) {
            this.onTableStatusListener.get().onTableStatusChanged(table);
        }
    }

    private void notifyOnTableWinListener(Table table) {

        if (this.onTableStatusListener != null &&
                this.onTableStatusListener.get() != null) {
            this.onTableStatusListener.get().onWinAmountUpdated(table);
        }
    }

    private void notifyOnTableBetListener(Table table) {

        if (this.onTableStatusListener != null &&
                this.onTableStatusListener.get() != null) {
            this.onTableStatusListener.get().onBetAmountUpdated(table);
        }
    }

    /**
     * setTable() must be called before start(), because each tick reads the table's id, game group
     * and selected limit category. When the user is signed in, the tick also requests the global
     * user profile before asking for the table state.
     */
    @Override
    protected void onTick() {

        if (dataController.isSignIn()) {
            DataController.getInstance().getProfileData().getUserProfileGlobal();
            gamesServiceClient.getTableState(dataController.getNetworkConstants().getLanguageCode(),
                    dataController.getPartnerID(),
                    table.getGameType().getGroupName(),
                    table.getId(),
                    table.getLobbyLimitsArray().get(table.getSpinnerSelectedIndex()).getLimitCategoryId());

        } else {
            gamesServiceClient.getTableState(dataController.getNetworkConstants().getLanguageCode(),
                    dataController.getPartnerID(),
                    table.getGameType().getGroupName(),
                    table.getId(),
                    table.getLobbyLimitsArray().get(table.getSpinnerSelectedIndex()).getLimitCategoryId());
        }
    }


    /**
     * The state is merged into the table before the listener is notified, so the listener sees the
     * updated table.
     */
    public void updateStatus(TableState state) {
        table.updateWithGetStateResult(state);
        notifyOnTableStatusListener(table);
    }

    /**
     * Stores the amount as the player's last win on the table, then calls onWinAmountUpdated.
     */
    public void updateWinAmount(double amount) {
        table.setPlayerLastWin(amount);
        notifyOnTableWinListener(table);
    }

    /**
     * Stores the amount as the table's current bet, then calls onBetAmountUpdated.
     */
    public void updateBetAmount(double amount) {

        table.setCurrentBetAmount(amount);
        notifyOnTableBetListener(table);
    }

    @Override
    protected int getSleepTime() {
        return Timer.GAME_STATUS;
    }

    public Table getTable() {
        return table;
    }

    public void setTable(Table table) {
        this.table = table;
    }

    public interface OnTableStatusListener {

        public void onTableStatusChanged(Table table);

        public void onWinAmountUpdated(Table table);

        public void onBetAmountUpdated(Table table);
    }
}
