/*
 * Keeps seven boolean user preferences in a singleton and mirrors them to SharedPreferences
 * through UserDefaults. load() fills the fields from storage, using a default for each key. Each
 * setter updates its field and writes the new value straight away. Getters read only memory and
 * never touch storage.
 */
package com.renbevia.livecasino.managers;

import android.content.Context;

public class SettingsManager {

    private static SettingsManager ourInstance = new SettingsManager();

    public static SettingsManager getInstance() {
        return ourInstance;
    }

    /**
     * These strings are the stored preference keys. Renaming one makes values already saved under
     * it unreachable, and load() then falls back to that key's default.
     */
    public static final String CHAT = "Chat";
    public static final String OTHER_PLAYER_CHAT = "OtherPlayerChat";
    public static final String SOUND_EFFECTS = "SoundEffects";
    public static final String BACKGROUND_MUSIC = "BackgroundMusic";
    public static final String INTELLIGENT_BETTING = "IntelligentBetting";
    public static final String BLACKJACK_BONUS_BETS = "BlackjackBonusBets";
    public static final String BACCARAT_BONUS_BETS = "BaccaratBonusBets";

    /**
     * Every field reads false until load() runs, whatever default load() would apply.
     */
    private boolean chat;
    private boolean otherPlayerChat;
    private boolean soundEffects;
    private boolean backgroundMusic;
    private boolean intelligentBetting;
    private boolean blackjackBonusBets;
    private boolean baccaratBonusBets;

    private SettingsManager() {
    }

    /**
     * Defaults when nothing is stored: chat, sound effects and both bonus-bet flags are on;
     * other-player chat, background music and intelligent betting are off. For example, a fresh
     * install gives isChat() true and isBackgroundMusic() false.
     */
    public void load(Context context) {
        chat = UserDefaults.getBoolean(context, CHAT, true);
        otherPlayerChat = UserDefaults.getBoolean(context, OTHER_PLAYER_CHAT, false);
        soundEffects = UserDefaults.getBoolean(context, SOUND_EFFECTS, true);
        backgroundMusic = UserDefaults.getBoolean(context, BACKGROUND_MUSIC, false);
        intelligentBetting = UserDefaults.getBoolean(context, INTELLIGENT_BETTING, false);
        blackjackBonusBets = UserDefaults.getBoolean(context, BLACKJACK_BONUS_BETS, true);
        baccaratBonusBets = UserDefaults.getBoolean(context, BACCARAT_BONUS_BETS, true);
    }

    public boolean isChat() {
        return chat;
    }

    /**
     * Each setter changes memory before persisting, so the getter shows the new value at once even
     * though UserDefaults applies the write in the background.
     */
    public void setChat(Context context, boolean chat) {
        this.chat = chat;
        UserDefaults.putBoolean(context, CHAT, chat);
    }

    public boolean isOtherPlayerChat() {
        return otherPlayerChat;
    }

    public void setOtherPlayerChat(Context context, boolean otherPlayerChat) {
        this.otherPlayerChat = otherPlayerChat;
        UserDefaults.putBoolean(context, OTHER_PLAYER_CHAT, otherPlayerChat);
    }

    public boolean isSoundEffects() {
        return soundEffects;
    }

    public void setSoundEffects(Context context, boolean soundEffects) {
        this.soundEffects = soundEffects;
        UserDefaults.putBoolean(context, SOUND_EFFECTS, soundEffects);
    }

    public boolean isBackgroundMusic() {
        return backgroundMusic;
    }

    public void setBackgroundMusic(Context context, boolean backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
        UserDefaults.putBoolean(context, BACKGROUND_MUSIC, backgroundMusic);
    }

    public boolean isIntelligentBetting() {
        return intelligentBetting;
    }

    public void setIntelligentBetting(Context context, boolean intelligentBetting) {
        this.intelligentBetting = intelligentBetting;
        UserDefaults.putBoolean(context, INTELLIGENT_BETTING, intelligentBetting);
    }

    public boolean isBlackjackBonusBets() {
        return blackjackBonusBets;
    }

    public void setBlackjackBonusBets(Context context, boolean blackjackBonusBets) {
        this.blackjackBonusBets = blackjackBonusBets;
        UserDefaults.putBoolean(context, BLACKJACK_BONUS_BETS, blackjackBonusBets);
    }

    public boolean isBaccaratBonusBets() {
        return baccaratBonusBets;
    }

    public void setBaccaratBonusBets(Context context, boolean baccaratBonusBets) {
        this.baccaratBonusBets = baccaratBonusBets;
        UserDefaults.putBoolean(context, BACCARAT_BONUS_BETS, baccaratBonusBets);
    }
}
