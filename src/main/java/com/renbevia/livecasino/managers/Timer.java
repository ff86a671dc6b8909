/*
 * Poll intervals in milliseconds for chat, game status, statistics and balance.
 */
package com.renbevia.livecasino.managers;

public class Timer {
    public static final int CHAT =  2000;
    public static final int GAME_STATUS = 1000;
    public static final int GET_STATISTICS = 5000;
    static final int BALANCE = 5000;
}
