/*
 * Runs the app's SocketController against a real Java-WebSocket server on a free loopback port.
 * Each test connects through MainConnectionHandler with a DataReceiver that adds one string per
 * callback to the shared events list. The await helper then drives Robolectric's main looper until
 * enough events have arrived. The first test expects an open event and the server's greeting,
 * checks that a sent command reaches the server, and checks that disconnecting adds nothing. The
 * second expects a refused port to report a single error.
 */
package com.renbevia.networker.utils.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renbevia.networker.MainConnectionHandler;
import com.renbevia.networker.utils.interfaces.DataReceiver;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The socket against a WebSocket server on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SocketControllerTest {
    @Test
    public void opensReceivesAndSends() throws Exception {
        final CountDownLatch started = new CountDownLatch(1);
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port. On open the server greets with a message
        // carrying rid 10, and it queues every message it receives for the send check.
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            public void onOpen(WebSocket conn, ClientHandshake handshake) { conn.send("{\"rid\":10}"); }
            public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            public void onMessage(WebSocket conn, String message) { received.add(message); }
            public void onError(WebSocket conn, Exception ex) { }
            public void onStart() { started.countDown(); }
        };
        server.start();
        // Waits up to five seconds for the server to start, so the connection below does not race
        // the bind.
        started.await(5, TimeUnit.SECONDS);
        SocketController controller = connect(server.getPort());
        // No looper time has run yet, so events must still be empty; callbacks are expected to
        // reach the receiver only while the main looper is idled.
        Thread.sleep(300);
        assertTrue(events.isEmpty());
        await(2);
        // Open is reported as call id 200 with null data, then the greeting as call id 0 with its
        // raw text.
        assertEquals("[200 null, 0 {\"rid\":10}]", events.toString());
        controller.sendData("{\"command\":\"logout\"}");
        assertEquals("{\"command\":\"logout\"}", received.poll(5, TimeUnit.SECONDS));
        // Disconnecting and stopping the server should add no event; await(3) gives one the chance
        // to arrive, and the size check proves none did.
        controller.getSocketClient().getClient().disconnect();
        server.stop();
        await(3);
        assertEquals(2, events.size());
    }

    @Test
    public void aRefusedConnectionIsAConnectFailure() throws Exception {
        // Binding to port 0 and closing at once leaves a port that refuses connections.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        connect(closed.getLocalPort());
        // The second wait gives an unwanted extra event time to arrive before the exact
        // one-element check.
        await(1);
        await(2);
        assertEquals("[error 1]", events.toString());
    }

    /**
     * Filled by the receiver in callback order, one "callId data" or "error callId" string per
     * callback, and read by the assertions.
     */
    private final List<String> events = new ArrayList<>();

    private SocketController connect(int port) {
        return new MainConnectionHandler().initSocketController(RuntimeEnvironment.getApplication(),
                "ws://127.0.0.1:" + port, new DataReceiver() {
                    public void onMessage(String data, int callId) { events.add(callId + " " + data); }
                    public void onError(String data, int callId) { events.add("error " + callId); }
                });
    }

    private void await(int count) throws InterruptedException {
        // Runs at most 20 rounds of 100 ms of looper time plus 100 ms of real sleep, about 2
        // seconds in all. It returns early once count events are in, and never fails by itself.
        for (int i = 0; i < 20 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
