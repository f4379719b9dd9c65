/*
 * Reports and clears the app's internal cache directory and, when external storage is mounted, its
 * external cache directory. Sizes are summed recursively over files and formatted as a short K/M/G
 * string. Clearing deletes everything under each directory but keeps the directories themselves.
 */
package wdy.aliyun.android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部缓存目录和外部缓存目录）的大小和清理
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only while media is mounted; a null getExternalCacheDir result
        // adds 0 through getFolderSize.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Returns the recursive size in bytes. A missing file counts as 0, and a directory whose
     * listFiles returns null counts as empty.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    // 删除目录里的内容，目录本身保留
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children are emptied before delete(), because delete() removes a directory only
                // when it is empty; failed deletes are ignored.
                deleteContents(child);
                child.delete();
            }
        }
    }

    // 例如 "0K"、"12.5K"、"1.5M"、"2.03G"
    private static String getFormatSize(double size) {
        // Units are 1024-based and anything under 1 KB reports 0K; for example, 1572864 bytes is
        // 1536 KB, which is 1.5 MB, giving "1.5M".
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return scale(kb) + "K";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return scale(mb) + "M";
        }
        return scale(gb) + "G";
    }

    private static String scale(double value) {
        // Rounds half-up to two decimals and strips trailing zeros, so 12.50 becomes "12.5" and
        // 3.00 becomes "3".
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
