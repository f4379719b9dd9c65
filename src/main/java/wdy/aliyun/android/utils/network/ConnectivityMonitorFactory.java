package wdy.aliyun.android.utils.network;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * A factory class that returns an appropriate network connectivity monitor.
 */
public interface ConnectivityMonitorFactory {
    /**
     * Returns the appropriate {@link ConnectivityMonitor} implementation for the given {@link Context}
     * based on whether or not the application has declared the
     * {@code "android.permission.ACCESS_NETWORK_STATE"} permission in its
     * manifest.
     *
     * @param context  An {@link android.content.Context}.
     * @param listener A {@link ConnectivityMonitor.ConnectivityListener} to notify when connectivity changes.
     */
    @NonNull
    ConnectivityMonitor build(
            @NonNull Context context, @NonNull ConnectivityMonitor.ConnectivityListener listener);
}
