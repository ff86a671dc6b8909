/*
 * Wraps Android SharedPreferences so callers read and write single typed values under string keys
 * without handling editors. Every method opens the same private preferences file named by
 * PREFS_NAME, so all keys share one namespace and a value written by one method is read back by
 * the matching getter. Writers commit with apply(), which updates the in-memory copy at once and
 * writes to disk in the background, so a getter called right after a put already sees the new
 * value.
 */
package com.renbevia.livecasino.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {
    /**
     * Name of the single preferences file used by every method below; changing it makes all
     * previously saved values unreachable.
     */
    private static final String PREFS_NAME = "__LIVE_DEALER__";
    /**
     * Key strings for stored entries; each must be read with the getter matching the type it was
     * written with, since SharedPreferences throws ClassCastException on a type mismatch.
     */
    public final static String PREFS_REMEMBER_ME_KEY = "__REMEMBER_ME__";
    public final static String PREFS_USERNAME_KEY = "__USERNAME__";
    public final static String PREFS_PASSWORD_KEY = "__PASSWORD__";
    public final static String PREFS_USER_TOKEN_KEY = "__USER_TOKEN__";
    public final static String PREFS_USER_ID_KEY = "__USER_ID__";

    /**
     * Further key strings kept in the same file as the ones above, so they must stay distinct from
     * them.
     */
    public final static String CHAT = "__CHAT__";
    public final static String PLAYERS_CHAT = "__PLAYER_CHAT__";
    public final static String SOUND_EFFECTS = "__SOUND_EFFECTS__";
    public final static String BACKGROUND_MUSIC = "__BACKGROUND_MUSIC__";
    public final static String VIDEO_MODE = "__VIDEO_MODE__";
    public final static String LIVE_BACCARAT_BONUS_BET = "__LIVE_BACCARAT_BONUS_BETS__";
    public final static String LIVE_ROULETTE_VIDEO_ENLARGE = "__LIVE_ROULETTE_VIDEO_ENLARGE__";

    /**
     * Private constructor: the class only offers static helpers and is never instantiated.
     */
    private PrefUtils() {
    }

    //general methods
    public static void removeKey(Context context, String key) {
        // Removing a key that is absent changes nothing; afterwards the getters return their
        // default for it.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * A null value adds no change, so apply() commits nothing and any string already stored under
     * the key stays in place; removeKey is the way to clear it.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (value != null) {
            editor.putString(key, value);
        }
        editor.apply();
    }

    /**
     * Returns defVal only when the key was never written or has been removed.
     */
    public static String getString(Context context, String key, String defVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defVal);
    }

    public static void putBoolean(Context context, String key, boolean b) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, b);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defVal);
    }

    public static void putInt(Context context, String key, int i) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, i);
        editor.apply();
    }

    public static int getInt(Context context, String key, int defVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, defVal);
    }

    public static void putLong(Context context, String key, long l) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, l);
        editor.apply();
    }

    public static long getLong(Context context, String key, long defVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getLong(key, defVal);
    }

    public static void putFloat(Context context, String key, float f) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, f);
        editor.apply();
    }

    public static float getFloat(Context context, String key, float defVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getFloat(key, defVal);
    }
}
