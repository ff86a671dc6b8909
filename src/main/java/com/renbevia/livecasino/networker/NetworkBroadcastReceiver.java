/*
 * Turns system connectivity broadcasts into a single connected or disconnected callback. register
 * installs one receiver on the application context. Listeners sit in a static WeakList shared by
 * the whole process, so screens can add or remove themselves at any time, before or after
 * registration.
 */
package com.renbevia.livecasino.networker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listeners when the connection comes or goes, once registered by register(Context).
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    public interface OnConnectionListener {
        void onConnectionChanged(boolean connected);
    }

    private static final WeakList<OnConnectionListener> listeners = new WeakList<>();
    private static NetworkBroadcastReceiver receiver;

    /**
     * Registers one receiver for the application's lifetime; later calls do nothing.
     */
    public static void register(Context context) {
        if (receiver == null) {
            receiver = new NetworkBroadcastReceiver();
            // The application context keeps the receiver from being tied to whichever Activity
            // first called register.
            context.getApplicationContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void addOnConnectionListener(OnConnectionListener listener) {
        // A listener that WeakList.contains already reports is not added again, so each change
        // reaches it only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeOnConnectionListener(OnConnectionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // No active network (null info) counts as disconnected; otherwise isConnected decides.
        boolean connected = info != null && info.isConnected();
        for (OnConnectionListener listener : listeners) {
            // Null entries met during iteration are skipped.
            if (listener != null) {
                listener.onConnectionChanged(connected);
            }
        }
    }
}
