/*
 * Runs one chat poll loop on a shared Android Handler. start() captures the current table and
 * service client, then posts a runnable that asks the live games service for messages after the
 * table's last chat id and schedules itself again. sendMessage() writes through the same client
 * with the same table parameters. Replies are not read here; the single registered listener is
 * called when notifyOnChatListeners() runs.
 */
package com.renbevia.livecasino.managers;

import android.os.Handler;

import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.service.LiveGamesServiceClient;

public class ChatPollManager {
    /**
     * Captured by start(). Its limit list and selected index pick the limit category for every
     * request, while the table id is read again from the controller on each call.
     */
    private Table table;
    private boolean isRunning;
    private LiveGamesServiceClient serviceLiveGames;
    private DataController dataController = DataController.getInstance();

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * initialises this class, and every poll and send runs on that thread.
     */
    private static final Handler handler = new Handler();
    private static ChatPollManager ourInstance = new ChatPollManager();

    private OnChatListener onChatListeners;
    private Runnable pollRunnable;

    public static ChatPollManager getInstance() {
        return ourInstance;
    }

    private ChatPollManager() {
    }

    public void start() {
        table = LiveDealerDataController.getInstance().getCurrentTable();
        isRunning = true;
        DataController.getInstance().getProfileData().getUserProfileGlobal();
        serviceLiveGames = LiveDealerDataController.getInstance().getGamesServiceClient();

        // The runnable reposts itself every Timer.CHAT ms (2 s) until stop() clears isRunning;
        // each start() call replaces any earlier loop.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable = new Runnable() {
            @Override
            public void run() {
                // Any failure, including a selected limit index out of range, is printed and
                // swallowed so the loop keeps its schedule.
                try {
                    serviceLiveGames.getMessages(dataController.getNetworkConstants().getLanguageCode(),
                            dataController.getNetworkConstants().getPartnerId(),
                            LiveDealerDataController.getInstance().getCurrentTable().getId(),
                            table.getLobbyLimitsArray().get(table.getSpinnerSelectedIndex()).getLimitCategoryId(),
                            table.getLastChatId());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The identity check stops a runnable that was already running when start() was
                // called again from scheduling another tick, so two loops never overlap.
                if (isRunning && pollRunnable == this) {
                    handler.postDelayed(this, Timer.CHAT);
                }
            }
        });
    }

    public void stop() {

        isRunning = false;
    }

    public void sendMessage(String message) {

        // The message is dropped silently when the loop is stopped or the user is not signed in.
        if (isRunning) {
            if (dataController.isSignIn()) {
                try {
                    serviceLiveGames.writeMessage(dataController.getNetworkConstants().getLanguageCode(),
                            dataController.getNetworkConstants().getPartnerId(),
                            LiveDealerDataController.getInstance().getCurrentTable().getId(),
                            table.getLobbyLimitsArray().get(table.getSpinnerSelectedIndex()).getLimitCategoryId(),
                            table.getLastChatId(),
                            message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holds one listener; each call replaces the previous one.
     */
    public void addOnChatListener(OnChatListener listener) {
        this.onChatListeners = listener;
    }
    /**
     * Calls the listener directly, so one must be added before this runs.
     */
    public void notifyOnChatListeners(){
        onChatListeners.onChatReceived();
    }

    public interface OnChatListener {
        public void onChatReceived();
    }
}
