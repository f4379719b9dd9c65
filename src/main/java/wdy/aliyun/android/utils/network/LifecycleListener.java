package wdy.aliyun.android.utils.network;

/**
 * An interface for listening to Activity lifecycle analogs.
 */
public interface LifecycleListener {
    /**
     * Callback for when {@link android.app.Activity#onStart} or equivalent is called.
     */
    void onStart();

    /**
     * Callback for when {@link android.app.Activity#onStop()} or equivalent is called.
     */
    void onStop();

    /**
     * Callback for when {@link android.app.Activity#onDestroy()} or equivalent is called.
     */
    void onDestroy();
}
