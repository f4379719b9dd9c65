/*
 * Clears every key in the private preferences file named spName; apply() writes to disk
 * asynchronously.
 */
package wdy.aliyun.android.utils;

import android.content.Context;

public class SharedPreferencesUtil {
    /**
     * Empties the preferences file spName.
     */
    public static void clearUserInfo(Context context, String spName) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
