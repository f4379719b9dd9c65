package wdy.aliyun.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.utils.Utils;

/**
 * The logged-in user, kept as JSON in the preferences file "sp_user". Logged out is a user with
 * id 0.
 */
public class UserManger {
    private static final String SP_NAME = "sp_user";
    private static final String KEY_USER = "user";
    private static UserManger instance;

    public static synchronized UserManger I() {
        if (instance == null) {
            instance = new UserManger();
        }
        return instance;
    }

    public User.ResultBean getUser() {
        User.ResultBean user = new Gson().fromJson(preferences().getString(KEY_USER, null), User.ResultBean.class);
        return user == null ? new User.ResultBean() : user;
    }

    /**
     * null logs the user out.
     */
    public void setUser(User.ResultBean user) {
        preferences().edit().putString(KEY_USER, user == null ? null : new Gson().toJson(user)).apply();
    }

    private SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
