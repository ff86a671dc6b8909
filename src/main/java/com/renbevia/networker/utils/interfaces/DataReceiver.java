package com.renbevia.networker.utils.interfaces;

/**
 * Gets what the socket reports. onMessage: one server message, or callId 200 when the socket has
 * opened. onError ids: 0 closed, 1 connect failure, 2 no internet, 4 unknown failure.
 */
public interface DataReceiver {
    void onMessage(String data, int callId);

    void onError(String data, int callId);
}
