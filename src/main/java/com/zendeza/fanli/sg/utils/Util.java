/*
 * Builds a fresh OkHttpClient for each call and posts the string as a text/xml UTF-8 body. A
 * non-2xx status, a missing body or any exception all yield null.
 */
package com.zendeza.fanli.sg.utils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP helper (call it off the main thread).
 */
public class Util {

    /** Posts entity as the body and returns the reply bytes, or null on failure. */
    public static byte[] httpPost(String url, String entity) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), entity))
                    .build();
            Response response = new OkHttpClient().newCall(request).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) return null;
                return response.body().bytes();
            } finally {
                // Closing in finally releases the connection even when the body is never read, as
                // with a failed status.
                response.close();
            }
        } catch (Exception e) {
            Logger.e("Util", "httpPost " + e);
            return null;
        }
    }
}
