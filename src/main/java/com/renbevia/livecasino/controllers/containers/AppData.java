/*
 * Keeps one session id in a static field, shared by the whole process, that any code can read or
 * overwrite.
 */
package com.renbevia.livecasino.controllers.containers;

public class AppData {

    private static String sessionId;

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        AppData.sessionId = sessionId;
    }

}
