package wdy.aliyun.android.utils.network;

/**
 * A no-op monitor, used when the network state permission is missing.
 */
public class NullConnectivityMonitor implements ConnectivityMonitor {

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
