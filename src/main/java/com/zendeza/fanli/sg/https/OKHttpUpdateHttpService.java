/*
 * Makes XUpdate's requests with one shared OkHttpClient. asyncGet and asyncPost build a request
 * and hand it to enqueue. enqueue turns any failure, non-2xx status or missing body into
 * callBack.onError and otherwise passes the whole body text to onSuccess. download writes the
 * reply to path/fileName while reporting progress. It keeps its Call in downloads under the url so
 * that cancelDownload can stop it.
 */
package com.zendeza.fanli.sg.https;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's network calls done with OkHttp: the update check (GET or POST with the common
 * params) and the APK download. Callbacks run on OkHttp's threads.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    private final OkHttpClient client = new OkHttpClient();
    /**
     * A concurrent map, because it is written from the caller's thread in download and from
     * OkHttp's threads when a call ends.
     */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();

    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        HttpUrl parsed = HttpUrl.parse(url);
        // HttpUrl.parse returns null for a url it cannot read, so the error goes to the callback
        // instead of throwing.
        if (parsed == null) {
            callBack.onError(new IllegalArgumentException("bad url " + url));
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // String.valueOf turns a null value into the text "null", so the parameter is still
            // sent.
            builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            body.add(e.getKey(), String.valueOf(e.getValue()));
        }
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed url; catching it
            // reports through the callback, as asyncGet does.
            request = new Request.Builder().url(url).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(e);
            return;
        }
        enqueue(request, callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callBack.onError(new IOException("HTTP " + response.code()));
                    } else {
                        // body.string() reads the whole reply into memory; an IOException while
                        // reading falls to the catch below.
                        callBack.onSuccess(body.string());
                    }
                } catch (IOException e) {
                    callBack.onError(e);
                }
            }
        });
    }

    @Override
    public void download(final String url, String path, String fileName, final DownloadCallback callback) {
        final File file = new File(path, fileName);
        Call call;
        try {
            call = client.newCall(new Request.Builder().url(url).get().build());
        } catch (IllegalArgumentException e) {
            callback.onError(e);
            return;
        }
        // Stored before enqueue so cancelDownload can reach the call at once; a second download of
        // the same url replaces the entry.
        downloads.put(url, call);
        callback.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloads.remove(url);
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length. Then no progress is
                    // reported, but the file is still written.
                    long total = body.contentLength();
                    File dir = file.getParentFile();
                    // If the folder still cannot be made, FileOutputStream throws
                    // FileNotFoundException, an IOException, which ends in onError.
                    if (dir != null && !dir.exists()) dir.mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // Progress is the fraction done: after 4096 of 16384 bytes it is 4096
                            // / 16384.0 = 0.25. The float cast keeps long division from giving 0.
                            if (total > 0) callback.onProgress(done / (float) total, total);
                        }
                    }
                    callback.onSuccess(file);
                } catch (IOException e) {
                    callback.onError(e);
                } finally {
                    downloads.remove(url);
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        Call call = downloads.remove(url);
        // A cancelled OkHttp call ends with an IOException, so the download reports onError rather
        // than going quiet.
        if (call != null) call.cancel();
    }
}
