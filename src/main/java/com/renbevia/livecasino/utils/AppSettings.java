/*
 * Holds the app's on/off user options in one process-wide instance. Each flag is kept both in a
 * field and in storage reached through PrefUtils, under the matching key constant. load reads
 * every flag from storage with its own default. Each setter updates the field, then writes the
 * same value back under its key, so the getters never touch storage. Callers must run load with a
 * Context before trusting the getters; until then every flag reads false, the Java default for a
 * boolean field.
 */
package com.renbevia.livecasino.utils;

import android.content.Context;

public class AppSettings {

    /**
     * These strings are the storage keys; changing one leaves any value saved under the old string
     * unread.
     */
    public static final String CHAT = "Chat";
    public static final String OTHER_PLAYER_CHAT = "OtherPlayerChat";
    public static final String SOUND_EFFECTS = "SoundEffects";
    public static final String BACKGROUND_MUSIC = "BackgroundMusic";
    public static final String INTELLIGENT_BETTING = "IntelligentBetting";

    public static final String BLACKJACK_BONUS_BETS = "BlackjackBonusBets";
    public static final String BACCARAT_BONUS_BETS = "BaccaratBonusBets";


    /**
     * Created eagerly when the class initialises, so getInstance needs no locking and always
     * returns this same object.
     */
    private static AppSettings ourInstance = new AppSettings();

    private boolean chat;
    private boolean otherPlayerChat;
    private boolean soundEffects;
    private boolean backgroundMusic;
    private boolean intelligentBetting;

    private boolean blackjackBonusBets;
    private boolean baccaratBonusBets;


    public static AppSettings getInstance() {
        return ourInstance;
    }

    /**
     * Private so that no second instance can hold a copy of the flags that differs from this one.
     */
    private AppSettings() {
    }

    /**
     * Defaults used when nothing is stored: chat, sound effects and both bonus-bet flags on; other
     * players' chat, background music and intelligent betting off. Calling load again replaces
     * every field with the stored values.
     */
    public void load(Context context) {

        chat = PrefUtils.getBoolean(context, CHAT, true);
        otherPlayerChat = PrefUtils.getBoolean(context, OTHER_PLAYER_CHAT, false);
        soundEffects = PrefUtils.getBoolean(context, SOUND_EFFECTS, true);
        backgroundMusic = PrefUtils.getBoolean(context, BACKGROUND_MUSIC, false);
        intelligentBetting = PrefUtils.getBoolean(context, INTELLIGENT_BETTING, false);
        blackjackBonusBets = PrefUtils.getBoolean(context, BLACKJACK_BONUS_BETS, true);
        baccaratBonusBets = PrefUtils.getBoolean(context, BACCARAT_BONUS_BETS, true);

    }

    public boolean isChat() {
        return chat;
    }

    /**
     * The field is set before the write, so isChat reports the new value at once; every other
     * setter follows the same two steps.
     */
    public void setChat(Context context, boolean chat) {
        this.chat = chat;
        PrefUtils.putBoolean(context, CHAT, chat);
    }

    public boolean isOtherPlayerChat() {
        return otherPlayerChat;
    }

    public void setOtherPlayerChat(Context context, boolean otherPlayerChat) {
        this.otherPlayerChat = otherPlayerChat;
        PrefUtils.putBoolean(context, OTHER_PLAYER_CHAT, otherPlayerChat);
    }

    public boolean isSoundEffects() {
        return soundEffects;
    }

    public void setSoundEffects(Context context, boolean soundEffects) {
        this.soundEffects = soundEffects;
        PrefUtils.putBoolean(context, SOUND_EFFECTS, soundEffects);
    }

    public boolean isBackgroundMusic() {
        return backgroundMusic;
    }

    public void setBackgroundMusic(Context context, boolean backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
        PrefUtils.putBoolean(context, BACKGROUND_MUSIC, backgroundMusic);
    }

    public boolean isIntelligentBetting() {
        return intelligentBetting;
    }

    public void setIntelligentBetting(Context context, boolean intelligentBetting) {
        this.intelligentBetting = intelligentBetting;
        PrefUtils.putBoolean(context, INTELLIGENT_BETTING, intelligentBetting);
    }

    public boolean isBlackjackBonusBets() {
        return blackjackBonusBets;
    }

    public void setBlackjackBonusBets(Context context, boolean blackjackBonusBets) {
        this.blackjackBonusBets = blackjackBonusBets;
        PrefUtils.putBoolean(context, BLACKJACK_BONUS_BETS, blackjackBonusBets);
    }

    public boolean isBaccaratBonusBets() {
        return baccaratBonusBets;
    }

    public void setBaccaratBonusBets(Context context, boolean baccaratBonusBets) {
        this.baccaratBonusBets = baccaratBonusBets;
        PrefUtils.putBoolean(context, BACCARAT_BONUS_BETS, baccaratBonusBets);
    }
}
