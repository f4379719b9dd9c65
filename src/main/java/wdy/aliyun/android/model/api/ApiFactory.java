/*
 * Lazily builds one Retrofit client for OfficeApi and keeps it in a process-wide singleton. The
 * base URL comes from the base_url string resource through Utils.getApp, so Utils.init must have
 * run first. Replies are parsed by Gson.
 */
package wdy.aliyun.android.model.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;
import wdy.aliyun.android.R;
import wdy.aliyun.android.utils.Utils;

public class ApiFactory {
    private static ApiFactory instance;
    private OfficeApi apiSingleton;

    public static synchronized ApiFactory getInstance() {
        if (instance == null) {
            instance = new ApiFactory();
        }
        return instance;
    }

    /**
     * Calls run on the io scheduler unless the caller picks another one.
     */
    public synchronized OfficeApi getApiSingleton() {
        // getInstance and this method are both synchronized, so concurrent first calls build only
        // one client.
        if (apiSingleton == null) {
            apiSingleton = new Retrofit.Builder()
                    .baseUrl(Utils.getApp().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(OfficeApi.class);
        }
        return apiSingleton;
    }
}
