package com.renbevia.networker;

import android.content.Context;

import com.renbevia.networker.utils.interfaces.DataReceiver;
import com.renbevia.networker.utils.socket.SocketController;

public class MainConnectionHandler {

    /**
     * Starts connecting to the WebSocket at url on the socket's own thread and returns at once.
     * What the socket reports reaches the receiver on the main thread, so never before this
     * returns.
     */
    public SocketController initSocketController(Context context, String url, DataReceiver receiver) {
        SocketController socketController = new SocketController(context, url, receiver);
        socketController.getSocketClient().getClient().connect();
        return socketController;
    }
}
