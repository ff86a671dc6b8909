/*
 * Polls table statistics every 5 s for the table given to setTable(). updateStatistics() applies
 * statistics JSON to that table and then fires callbacks. The single listener is held by weak
 * reference, so it gets callbacks only while something else keeps a strong reference to it.
 */
package com.renbevia.livecasino.managers;

import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.service.LiveGamesServiceClient;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class StatisticsPollManager extends PollManager {
    private static StatisticsPollManager ourInstance = new StatisticsPollManager();
    private WeakReference<OnTableStatisticsChangedListener> onTableStatisticsChangedListener;

    private Table table;
    /**
     * Both fields are read from DataController once, when the singleton is created at class load.
     */
    private LiveGamesServiceClient serviceClient = DataController.getInstance().getLiveGamesService();
    private DataController dataController = DataController.getInstance();

    public static StatisticsPollManager getInstance() {
        return ourInstance;
    }

    private StatisticsPollManager() {

    }

    private void notifyOnTableStatisticsListener(Table table) {

        if (onTableStatisticsChangedListener != null &&
                onTableStatisticsChangedListener.get() != null) {
            onTableStatisticsChangedListener.get().onTableStatisticsChanged(table);
        }
    }
    private void notifyOnTableResultListener(Table table) {

        if (onTableStatisticsChangedListener != null &&
                onTableStatisticsChangedListener.get() != null) {
            onTableStatisticsChangedListener.get().onTableResult(table);
        }
    }

    /**
     * Replaces any previous listener. This manager does not keep the new one alive.
     */
    public void seOnTableStatisticsChangedListener(OnTableStatisticsChangedListener listener) {

        this.onTableStatisticsChangedListener = new WeakReference<>(listener);
    }

    @Override
    protected void onTick() {
        getStatistics();
    }

    /**
     * Does nothing until a table is set, so a poll started before setTable() just idles at the
     * normal interval.
     */
    public void getStatistics() {
        if (table != null) {
            serviceClient.getStatistics(dataController.getNetworkConstants().getLanguageCode(),
                    table.getId(),
                    table.getGameType().getGroupName(),
                    false);
        }
    }

    public void updateStatisticsWithResult() {

    }

    @Override
    protected int getSleepTime() {
        return Timer.GET_STATISTICS;
    }

    public Table getTable() {
        return table;
    }

    public void setTable(Table table) {
        this.table = table;
    }

    public interface OnTableStatisticsChangedListener {

        public void onTableStatisticsChanged(Table table);
        public void onTableResult(Table table);
    }

    /**
     * Requires a table to be set. onTableStatisticsChanged fires on every update, and
     * onTableResult fires after it only when isResult is true.
     */
    public void updateStatistics(JSONObject input, boolean isResult) {
        table.updateWithGetStatisticsResult(input);

        notifyOnTableStatisticsListener(table);
        if(isResult){notifyOnTableResultListener(table);}
    }
}
