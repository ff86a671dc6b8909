/*
 * Static helpers that read and write typed values in one private SharedPreferences file named
 * LiveDealer. Each call opens the file by name. Each write commits a single change with apply(),
 * which updates memory at once and saves to disk in the background.
 */
package com.renbevia.livecasino.managers;

import android.content.Context;
import android.content.SharedPreferences;

public class UserDefaults {

    private static final String PREFS_NAME = "LiveDealer";

    private UserDefaults() {
    }

    public static void removeKey(Context context, String key) {

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.remove(key);
        edit.apply();
    }

    /**
     * A null value writes nothing, so any earlier stored string stays; removeKey() is the way to
     * delete one.
     */
    public static void putString(Context context, String name, String value) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor edit = settings.edit();
        if (value != null) {
            edit.putString(name, value);
        }
        edit.apply();
    }

    /**
     * Returns the default when the key is absent. A key stored under a different type makes the
     * SharedPreferences getter throw ClassCastException.
     */
    public static String getString(Context context, String name, String defaultValue) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        return settings.getString(name, defaultValue);
    }

    public static void putBoolean(Context context, String name, boolean value) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean(name, value);
        edit.apply();
    }

    public static boolean getBoolean(Context context, String name,
                                     boolean defaultValue) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        return settings.getBoolean(name, defaultValue);
    }

    /**
     * Write and read a key with the same type: putInt(context, "k", 3) followed by getInt(context,
     * "k", 0) returns 3.
     */
    public static void putInt(Context context, String name, int value) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putInt(name, value);
        edit.apply();
    }

    public static int getInt(Context context, String name, int defaultValue) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        return settings.getInt(name, defaultValue);
    }

    public static void putLong(Context context, String name, long value) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putLong(name, value);
        edit.apply();
    }

    public static long getLong(Context context, String name, long defaultValue) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        return settings.getLong(name, defaultValue);
    }

    public static void putFloat(Context context, String name, float value) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putFloat(name, value);
        edit.apply();
    }

    public static float getFloat(Context context, String name, float defaultValue) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        return settings.getFloat(name, defaultValue);
    }

}
