package wdy.aliyun.android.utils.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

/**
 * A factory class that returns an appropriate network connectivity monitor.
 *
 * @see DefaultConnectivityMonitor
 */
public class DefaultConnectivityMonitorFactory implements ConnectivityMonitorFactory {

    /**
     * Manifest permission that decides which monitor build returns.
     */
    private static final String NETWORK_PERMISSION = "android.permission.ACCESS_NETWORK_STATE";

    /**
     * Returns a new {@link DefaultConnectivityMonitor} if the application has declared the
     * {@code "android.permission.ACCESS_NETWORK_STATE"} permission in its manifest,
     * or a {@link NullConnectivityMonitor} if it has not.
     *
     * @param context  An {@link android.content.Context}.
     * @param listener A {@link ConnectivityMonitor.ConnectivityListener} to notify when connectivity changes.
     */
    @NonNull
    @Override
    public ConnectivityMonitor build(
            @NonNull Context context, @NonNull final ConnectivityMonitor.ConnectivityListener listener) {
        // Checked on every build call, so a permission granted or revoked later is reflected in
        // the next monitor built.
        boolean hasPermission =
                ContextCompat.checkSelfPermission(context, NETWORK_PERMISSION) == PackageManager.PERMISSION_GRANTED;
        // Without the permission a NullConnectivityMonitor is returned, so callers always get a
        // non-null monitor.
        return hasPermission
                ? new DefaultConnectivityMonitor(context, listener)
                : new NullConnectivityMonitor();
    }

}
