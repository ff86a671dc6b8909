/*
 * Reads user toggles and a video mode from stored preferences through PrefUtils, using fixed
 * string keys, every time a query method is called. Each switch query treats a stored int of 1 as
 * on and anything else, including a missing key (default 0), as off. getVideoQuality turns the
 * stored mode number into a StreamQuality label string.
 */
package com.renbevia.livecasino.entities;

import android.content.Context;

import com.renbevia.livecasino.utils.PrefUtils;

public class Settings {

    private boolean backgroundMusicIsSwitch;
    private boolean soundEffectsIsSwitch;
    private boolean playerChatIsSwitch;
    private boolean baccaratBonusIsSwitch;
    private boolean liveRouletteVideoEnlargeIsSwitch;

    private int videoMode;

    Context context;

    /**
     * The Context passed here is handed to every PrefUtils read, so each query depends on it.
     */
    public Settings(Context context) {
        this.context = context;
    }

    public boolean chatIsSwitch() {
        return PrefUtils.getInt(context, "__CHAT__", 0) == 1;
    }

    public boolean playerChatIsSwitch() {
        return PrefUtils.getInt(context, "__PLAYER_CHAT__", 0) == 1;
    }

    public boolean soundEffectsIsSwitch() {
        return PrefUtils.getInt(context, "__SOUND_EFFECTS__", 0) == 1;
    }

    public boolean backgroundMusicIsSwitch() {
        return PrefUtils.getInt(context, "__BACKGROUND_MUSIC__", 0) == 1;
    }

    public boolean baccaratBonusIsSwitch() {
        return PrefUtils.getInt(context, "__LIVE_BACCARAT_BONUS_BETS__", 0) == 1;
    }

    public boolean liveRouletteVideoEnlargeIsSwitch() {
        return PrefUtils.getInt(context, "__LIVE_ROULETTE_VIDEO_ENLARGE__", 0) == 1;
    }

    public String getVideoQuality() {
        String videoQuality;
        // Re-read on every call and kept in videoMode, so the field only reflects the latest
        // lookup.
        videoMode = PrefUtils.getInt(context, "__VIDEO_MODE__", 0);
        // Example: stored 3 gives "720p" and 1 gives "360p"; 0, 2 and any other number give
        // "404p".
        switch (videoMode) {
            case 0:
                videoQuality = StreamQuality._404P.getValue();
                break;
            case 1:
                videoQuality = StreamQuality._360P.getValue();
                break;
            case 2:
                videoQuality = StreamQuality._404P.getValue();
                break;
            case 3:
                videoQuality = StreamQuality._720P.getValue();
                break;
            default:
                videoQuality = StreamQuality._404P.getValue();
        }
        return videoQuality;
    }

}
