/*
 * Reads the user's toggle and video quality preferences through PrefUtils, using the Context
 * passed in at construction. Each boolean getter reads its own key with a default of true, so a
 * preference never written counts as switched on. getVideoQuality turns a stored integer mode into
 * a StreamQuality on every call. The time format lives only in memory and starts as HOURS12.
 */
package com.renbevia.livecasino.entities.settings;

import android.content.Context;

import com.renbevia.livecasino.entities.FormatTypes;
import com.renbevia.livecasino.entities.StreamQuality;
import com.renbevia.livecasino.utils.PrefUtils;

public class AppSettings {

    Context context;
    private int videoMode;
    private FormatTypes currentFormatType = FormatTypes.HOURS12;

    public AppSettings(Context context){
        this.context = context;
    }

    public boolean chatIsSwitch(){
        return PrefUtils.getBoolean(context,"__CHAT__",true);
    }

    public boolean playerChatIsSwitch(){
        return PrefUtils.getBoolean(context,"__PLAYER_CHAT__",true);
    }

    public boolean soundEffectsIsSwitch(){
        return PrefUtils.getBoolean(context,"__SOUND_EFFECTS__",true);
    }

    public boolean backgroundMusicIsSwitch(){
        return PrefUtils.getBoolean(context,"__BACKGROUND_MUSIC__",true);
    }

    public boolean liveRouletteVideoEnlargeIsSwitch(){
        return PrefUtils.getBoolean(context,"__LIVE_ROULETTE_VIDEO_ENLARGE__",true);
    }

    public boolean baccaratBonusIsSwitch(){
        return PrefUtils.getBoolean(context,"__LIVE_BACCARAT_BONUS_BETS__",true);
    }


    /**
     * Reads the mode afresh on each call and also stores it in videoMode. Modes 0 and 2 and any
     * unknown value give _404P, 1 gives _360P and 3 gives _720P, so an unset preference (default
     * 0) yields _404P.
     */
    public StreamQuality getVideoQuality(){

        videoMode = PrefUtils.getInt(context,"__VIDEO_MODE__",0);
        StreamQuality streamQuality;

        switch (videoMode){
            case 0:
                streamQuality = StreamQuality._404P;
                break;
            case 1:
                streamQuality = StreamQuality._360P;
                break;
            case 2:
                streamQuality = StreamQuality._404P;
                break;
            case 3:
                streamQuality = StreamQuality._720P;
                break;
                default:
                    streamQuality = StreamQuality._404P;
        }
        return streamQuality;
    }

    /**
     * Nothing in this class assigns currentFormatType after it is set up, so this returns HOURS12
     * for every instance.
     */
    public FormatTypes getCurrentFormatType() {
        return currentFormatType;
    }
}
