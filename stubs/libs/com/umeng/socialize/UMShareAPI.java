package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Plain stand-in for the Umeng sign-in service: no WeChat app answers here, so a WeChat sign-in
 * answers at once, on the main looper, with this install's own id (made once, kept in
 * SharedPreferences) as "openid" and "uid". Other platforms answer with an error.
 */
public class UMShareAPI {
    // The action reported to the listener for getPlatformInfo
    public static final int ACTION_GET_INFO = 0;

    private static UMShareAPI instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (platform != SHARE_MEDIA.WEIXIN) {
                    listener.onError(platform, ACTION_GET_INFO, new UnsupportedOperationException(platform + " 登录不可用"));
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("openid", installId());
                data.put("uid", installId());
                listener.onComplete(platform, ACTION_GET_INFO, data);
            }
        });
    }

    private String installId() {
        SharedPreferences sp = context.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
        String id = sp.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("install_id", id).apply();
        }
        return id;
    }
}
