package com.renbevia.networker.utils.socket;

import android.content.Context;

import com.renbevia.networker.utils.interfaces.DataReceiver;

import java.net.URI;

/**
 * The app's socket: sends JSON texts and owns the client that reports back.
 */
public class SocketController {

    private final SocketClient socketClient;

    public SocketController(Context context, String url, DataReceiver receiver) {
        socketClient = new SocketClient(context, URI.create(url), receiver);
    }

    public void sendData(String data) {
        socketClient.send(data);
    }

    public SocketClient getSocketClient() {
        return socketClient;
    }
}
