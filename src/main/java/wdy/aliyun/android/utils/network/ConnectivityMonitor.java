package wdy.aliyun.android.utils.network;

/**
 * A class for monitoring network connection changes while the application is active and responding
 * to those changes by determining the new connection state.
 */
public interface ConnectivityMonitor extends LifecycleListener {
    /**
     * An interface for notifying listeners about observed changes in network connectivity.
     */
    interface ConnectivityListener {

        /**
         * Called when the connection state changes.
         *
         * @param isConnected {@code true} if the connection is available and {@code false} otherwise.
         */
        void onConnectivityChanged(boolean isConnected);
    }
}
