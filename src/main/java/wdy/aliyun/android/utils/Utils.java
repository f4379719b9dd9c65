/*
 * Static helpers: they keep the Application passed to init for later getApp calls, join and split
 * comma-separated id strings, read the screen width and wrap text in red HTML.
 */
package wdy.aliyun.android.utils;

import android.app.Application;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {
    private static Application sApp;

    /**
     * Must be called before getApp, or getApp returns null.
     */
    public static void init(Application app) {
        sApp = app;
    }

    public static Context getApp() {
        return sApp;
    }

    /**
     * Joins the ids with commas; StringToArrayList(s, ",") splits them again.
     */
    public static String strJoin(List<String> list) {
        // A null list yields ""; ["a", "b"] yields "a,b".
        return list == null ? "" : TextUtils.join(",", list);
    }

    public static ArrayList<String> StringToArrayList(String str, String sep) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            // sep is a regular expression for String.split, and trailing empty pieces are dropped:
            // "a,b," gives [a, b], and null or "" gives an empty list.
            list.addAll(Arrays.asList(str.split(sep)));
        }
        return list;
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The amount in the app's red.
     */
    public static CharSequence setTextViewCSS(String str) {
        return Html.fromHtml("<font color=\"#FC1D51\">" + str + "</font>");
    }
}
