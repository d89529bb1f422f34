/*
 * Sums and clears the files under the app's internal cache folder, plus the external one while
 * external storage is mounted. Both walks recurse through subfolders. The total is turned into a
 * short text with two decimals and a K, M or G suffix.
 */
package com.zendeza.fanli.sg.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheManager {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // getExternalCacheDir can still return null here; folderSize counts that as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long folderSize(File file) {
        // A missing path counts as 0, and a folder whose listFiles gives null adds nothing.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        // The cache folders themselves are kept; only their contents go.
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Emptied first because File.delete fails on a non-empty folder; a failed delete is
            // ignored.
            deleteContents(child);
            child.delete();
        }
    }

    /** e.g. "0K", "12.50K", "3.20M", "1.05G". */
    private static String formatSize(long bytes) {
        // e.g. 12800 bytes is 12.5 KB and prints "12.50K"; anything under 1024 bytes prints "0K".
        double kb = bytes / 1024d;
        if (kb < 1) return "0K";
        if (kb < 1024) return scale(kb) + "K";
        double mb = kb / 1024d;
        if (mb < 1024) return scale(mb) + "M";
        // There is no larger unit: 1.5 GB prints "1.50G", and larger totals stay in G.
        return scale(mb / 1024d) + "G";
    }

    private static String scale(double value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
