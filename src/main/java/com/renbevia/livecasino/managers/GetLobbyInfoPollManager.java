/*
 * Polls lobby info every 10 s (10000 ms) on the background thread that the PollManager base class
 * provides.
 */
package com.renbevia.livecasino.managers;

import android.content.Context;

import com.renbevia.livecasino.controllers.LiveDealerDataController;

public class GetLobbyInfoPollManager extends PollManager {

    private Context context;
    private static GetLobbyInfoPollManager ourInstance;

    /**
     * Created lazily. The context from the first call is kept, and contexts passed on later calls
     * are ignored.
     */
    public static GetLobbyInfoPollManager getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new GetLobbyInfoPollManager(context);
        }
        return ourInstance;
    }

    private GetLobbyInfoPollManager(Context context) {
        this.context = context;
    }

    @Override
    protected void onTick() {
        LiveDealerDataController.getInstance(context).getLobbyInfo();
    }

    @Override
    protected int getSleepTime() {
        return 10000;
    }
}
