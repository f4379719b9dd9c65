/*
 * Hands the application object to Utils.init once, when the process starts.
 */
package wdy.aliyun.android;

import android.app.Application;

import wdy.aliyun.android.utils.Utils;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
