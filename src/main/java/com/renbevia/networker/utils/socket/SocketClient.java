/*
 * Wraps a java_websocket client and posts each of its callbacks to the main looper as a
 * DataReceiver call. The inner Client tracks whether the connection opened and whether a close was
 * requested. That lets onClose tell a requested close, a dropped open connection and a failed
 * connect apart. Reconnects are debounced on the same Handler and carried out on a fresh thread.
 */
package com.renbevia.networker.utils.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renbevia.networker.utils.ConnectionChecker;
import com.renbevia.networker.utils.interfaces.DataReceiver;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

import java.io.IOException;
import java.net.URI;

/**
 * Turns the WebSocket's events into DataReceiver calls, posted to the main thread: the open as
 * onMessage(null, 200), each text frame as onMessage(text, 0), and failures as onError with
 * 0 (an open connection closed), 1 (could not connect), 2 (no network) or 4 (anything else).
 */
public class SocketClient {

    /**
     * MESSAGE and CLOSED are both 0, so a receiver tells them apart only by onMessage versus
     * onError.
     */
    public static final int OPENED = 200, MESSAGE = 0, CLOSED = 0, CONNECT_FAILED = 1, NO_INTERNET = 2,
            UNKNOWN = 4;
    private static final long RECONNECT_DELAY_MS = 1000;

    /**
     * Bound to the main looper, so reports reach the receiver on the main thread in the order they
     * were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final DataReceiver receiver;
    private final Client client;

    SocketClient(Context context, URI uri, DataReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
        client = new Client(uri);
    }

    public Client getClient() {
        return client;
    }

    /**
     * A send on a connection that is not open reports it closed, so the receiver reconnects.
     */
    void send(String data) {
        try {
            client.send(data);
        } catch (WebsocketNotConnectedException e) {
            report(e.toString(), CLOSED, true);
        }
    }

    private void report(final String data, final int id, final boolean error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error) {
                    receiver.onError(data, id);
                } else {
                    receiver.onMessage(data, id);
                }
            }
        });
    }

    public class Client extends WebSocketClient {

        /**
         * These fields are written and read on different threads. closing marks a close this class
         * requested, so onClose stays silent for it.
         */
        private volatile boolean opened, closing;
        private volatile String lastError;
        /**
         * The Handler runs this on the main thread, but closeBlocking waits for the close, so the
         * work moves to a new thread. closing stays true through the wait so the close goes
         * unreported; the library's reconnect then opens again.
         */
        private final Runnable reconnect = new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            closing = true;
                            closeBlocking();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        closing = false;
                        Client.super.reconnect();
                    }
                }).start();
            }
        };

        Client(URI uri) {
            super(uri);
        }

        /**
         * Drops the connection and opens it again a little later; calls in between make one
         * reconnect.
         */
        @Override
        public void reconnect() {
            // Removing the pending run before posting means several calls end in one reconnect,
            // one second after the last call.
            handler.removeCallbacks(reconnect);
            handler.postDelayed(reconnect, RECONNECT_DELAY_MS);
        }

        /**
         * Closes the connection; it is not reported as a failure.
         */
        public void disconnect() {
            // Cancels any pending reconnect, which would otherwise reopen the connection after
            // this close.
            handler.removeCallbacks(reconnect);
            closing = true;
            close();
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            opened = true;
            report(null, OPENED, false);
        }

        @Override
        public void onMessage(String message) {
            report(message, MESSAGE, false);
        }

        @Override
        public void onError(Exception ex) {
            lastError = ex.toString();
            // Errors before the open, and IO errors, are only kept in lastError for onClose to
            // report.
            if (opened && !(ex instanceof IOException)) {
                report(lastError, UNKNOWN, true);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // opened is read before it is cleared, so the checks below know whether this close
            // ended a working connection.
            boolean wasOpened = opened;
            opened = false;
            if (closing) {
                return;
            }
            if (wasOpened) {
                report(reason, CLOSED, true);
            } else {
                // The connect never opened, so the kept error text is reported, or the close
                // reason if there is none. The code is 1 when a network exists and 2 when none
                // does.
                report(lastError != null ? lastError : reason,
                        new ConnectionChecker().isConnectionExist(context) ? CONNECT_FAILED : NO_INTERNET, true);
            }
            // Cleared so an error from this attempt is not reported with a later one.
            lastError = null;
        }
    }
}
