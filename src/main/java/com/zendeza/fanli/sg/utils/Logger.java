/*
 * Thin wrappers over android.util.Log that write only while the compile-time LOG_ENABLE flag is
 * true. eJson also re-indents a JSON object or array by two spaces and logs it at error level.
 */
package com.zendeza.fanli.sg.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Log helper; LOG_ENABLE switches all app logging on or off.
 */
public class Logger {
    public static final boolean LOG_ENABLE = true;

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        if (LOG_ENABLE) Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLE) Log.d(tag, String.valueOf(msg));
    }

    /** Logs a JSON reply pretty-printed (as given when it is not JSON). */
    public static void eJson(String tag, String json) {
        if (!LOG_ENABLE) return;
        String text = String.valueOf(json);
        try {
            // The trimmed text only chooses and feeds the parser. If parsing fails, text still
            // holds the original untrimmed message.
            String t = text.trim();
            if (t.startsWith("{")) {
                text = new JSONObject(t).toString(2);
            } else if (t.startsWith("[")) {
                text = new JSONArray(t).toString(2);
            }
        } catch (Exception e) {
            // not JSON: log it unchanged
        }
        Log.e(tag, text);
    }
}
