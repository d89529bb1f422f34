/*
 * Small stateless helpers over EditText, the clipboard, PackageManager and display metrics.
 * Lookups return a neutral value instead of throwing: "" for an empty clipboard, false for an
 * unknown package, and 0 or "" when the app's own package info is missing. Writing to the
 * clipboard also records the text with Token.
 */
package com.zendeza.fanli.sg.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.EditText;

/**
 * Text, clipboard and device helpers.
 */
public class StringUtils {

    /** The field's text, trimmed. */
    public static String getText(EditText et) {
        return et.getText().toString().trim();
    }

    public static void setCopy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied, but the text is still recorded below.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
        // the app's own text: the clipboard watcher doesn't offer it back as a search
        if (text != null) Token.INSTANCE.addKey(text);
    }

    /** The clipboard's text, or "" when it holds none. */
    public static String getCopy(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) return "";
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        // coerceToText also turns a URI or intent item into text, so a non-text clip still yields
        // a string.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /** Mainland mobile number: 11 digits starting with 1[3-9]. */
    public static boolean isMobile(String s) {
        // matches tests the whole string, so an 11-digit number starting with 15 passes. A leading
        // +86, spaces or a twelfth digit fail.
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) return false;
        try {
            // Flag 0 asks for no extra data. Only NameNotFoundException is read as not installed;
            // other exceptions propagate.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Shared by both version getters. Null here turns into 0 or "" there.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 1.5 dp at
        // density 3 is 4.5, which gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same as dp2px with the arguments in the other order.
     */
    public static int dip2px(float dp, Context context) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
