/*
 * Sends a GET or a form POST with one shared client, and leaves status and body handling to the
 * caller's Callback.
 */
package com.zendeza.fanli.sg.https;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain OkHttp calls to full URLs; callbacks run on OkHttp's thread.
 */
public class OkHttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void getAsynHttp(String url, Callback callback) {
        // A malformed url makes Request.Builder.url throw here, on the caller's thread, not
        // through the Callback.
        CLIENT.newCall(new Request.Builder().url(url).get().build()).enqueue(callback);
    }

    public static void postHttp(String url, FormBody.Builder builder, Callback callback) {
        CLIENT.newCall(new Request.Builder().url(url).post(builder.build()).build()).enqueue(callback);
    }
}
