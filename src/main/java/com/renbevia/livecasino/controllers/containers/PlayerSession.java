/*
 * Caches a browser id stored in private SharedPreferences, plus a session id held only in memory.
 * The constructor reads the stored browser id once, and setBrowserId writes through to storage.
 */
package com.renbevia.livecasino.controllers.containers;

import android.content.Context;

import com.renbevia.livecasino.Application;

public class PlayerSession {
    private static final String PREFS = "player_session";
    private static final String BID = "browser_id";
    /**
     * Because the default is null, getBrowserId returns null until some instance has stored an id.
     */
    private static final String BID_DEFAULT_VALUE = null;
    private String browserId;
    private String sessionId;

    public PlayerSession() {
        browserId = Application.getContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(BID, BID_DEFAULT_VALUE);
    }

    public String getBrowserId() {
        return browserId;
    }

    public void setBrowserId(String browserId) {
        // A null argument is ignored, so a stored id cannot be cleared through this setter. commit
        // writes synchronously before the field changes.
        if(browserId != null) {
            Application.getContext()
                    .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .edit()
                    .putString(BID, browserId)
                    .commit();
            this.browserId = browserId;
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
