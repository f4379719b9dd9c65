/*
 * Watches the platform connectivity broadcast while started, keeps the last known connected state
 * and calls the listener only when that state flips. onStart samples the current state and
 * registers the receiver, and onStop unregisters it. Both use isRegistered so that repeated calls
 * do nothing.
 */
package wdy.aliyun.android.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Listens for connectivity broadcasts between onStart and onStop and reports each change of the
 * connected state to its listener.
 */
public class DefaultConnectivityMonitor implements ConnectivityMonitor {

    private final Context context;
    private final ConnectivityListener listener;
    /**
     * Holds the last observed state. onStart re-samples it, so a change that happened while
     * stopped is never reported later as a flip.
     */
    private boolean isConnected;
    private boolean isRegistered;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast can arrive with no change in connected state; comparing with the
            // previous value filters those out.
            boolean wasConnected = isConnected;
            isConnected = isConnected(context);
            if (wasConnected != isConnected) {
                listener.onConnectivityChanged(isConnected);
            }
        }
    };

    public DefaultConnectivityMonitor(Context context, ConnectivityListener listener) {
        // The application context is kept, so the registered receiver does not hold onto an
        // activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (isRegistered) {
            return;
        }
        isConnected = isConnected(context);
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        isRegistered = true;
    }

    @Override
    public void onStop() {
        if (!isRegistered) {
            return;
        }
        context.unregisterReceiver(connectivityReceiver);
        isRegistered = false;
    }

    @Override
    public void onDestroy() {
    }

    private boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
