/*
 * Logging facade whose methods all have empty bodies, so every call does nothing; the private
 * constructor keeps it from being instantiated.
 */
package com.renbevia.livecasino.utils;

public class LogUtils
{
    public static final boolean isDebug = false;
    private static final String TAG = "vvv: ";

    private LogUtils()
    {
    }

    public static void v(String tag, String message)
    {
    }

    public static void i(String tag, String message)
    {
    }

    public static void w(String tag, String message)
    {
    }

    public static void wtf(String tag, String message)
    {
    }

    public static void e(String tag, String message)
    {
    }
}
