// Stand-in for XUpdate (xuexiangjys): asks the app's IUpdateHttpService for the update info, offers a newer APK, downloads it through that service and opens the installer.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate instance = new XUpdate();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> params = new LinkedHashMap<>();
    private boolean isGet;
    private boolean isAutoMode;
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService httpService;

    public static XUpdate get() {
        return instance;
    }

    /** Checks run on any network; only the app's own service decides what a request may use. */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    public XUpdate isGet(boolean get) {
        isGet = get;
        return this;
    }

    /** Auto mode downloads and installs without asking first. */
    public XUpdate isAutoMode(boolean autoMode) {
        isAutoMode = autoMode;
        return this;
    }

    /** Sent with every check. */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Ignored, so nothing extra is logged either way, whereas the library turns on its own
     * logging.
     */
    public XUpdate debug(boolean debug) {
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    /**
     * Does nothing; in the library this call sets it up and must come before any check, but here
     * nothing depends on it.
     */
    public void init(Application application) {
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    private void fail(final int code, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (failureListener != null) {
                    failureListener.onFailure(new UpdateError(code, message));
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            updateUrl = url;
            return this;
        }

        /** Downloads always run in the background here, so there is no foreground mode to switch from. */
        public Builder supportBackgroundUpdate(boolean support) {
            return this;
        }

        /** Asks the app's service for the update info at updateUrl. */
        public void update() {
            final XUpdate x = instance;
            if (x.httpService == null) {
                x.fail(UpdateError.CHECK_NO_HTTP_SERVICE, "no IUpdateHttpService set");
                return;
            }
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(final String result) {
                    x.main.post(new Runnable() {
                        @Override
                        public void run() {
                            onInfo(result);
                        }
                    });
                }

                @Override
                public void onError(Throwable throwable) {
                    x.fail(UpdateError.CHECK_NET_REQUEST, String.valueOf(throwable));
                }
            };
            Map<String, Object> params = new LinkedHashMap<>(x.params);
            if (x.isGet) {
                x.httpService.asyncGet(updateUrl, params, callback);
            } else {
                x.httpService.asyncPost(updateUrl, params, callback);
            }
        }

        /** Reads {Code, Msg, UpdateStatus (0 none, 1 optional, 2 forced), VersionCode, VersionName, ModifyContent, DownloadUrl}. */
        private void onInfo(String result) {
            final XUpdate x = instance;
            final JSONObject info;
            try {
                info = new JSONObject(result);
            } catch (JSONException | NullPointerException e) {
                x.fail(UpdateError.CHECK_PARSE, "update info is not JSON: " + result);
                return;
            }
            if (info.optInt("Code", -1) != 0) {
                x.fail(UpdateError.CHECK_PARSE, info.optString("Msg"));
                return;
            }
            int status = info.optInt("UpdateStatus", 0);
            if (status == 0 || info.optInt("VersionCode", 0) <= UpdateUtils.getVersionCode(context)) {
                x.fail(UpdateError.CHECK_NO_NEW_VERSION, "no new version");
                return;
            }
            final String downloadUrl = info.optString("DownloadUrl");
            if (x.isAutoMode) {
                download(downloadUrl);
                return;
            }
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                x.fail(UpdateError.PROMPT_NO_ACTIVITY, "no screen to ask on");
                return;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle("是否升级到" + info.optString("VersionName") + "版本？")
                    .setMessage(info.optString("ModifyContent"))
                    .setCancelable(status != 2)
                    .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            download(downloadUrl);
                        }
                    });
            if (status != 2) {
                dialog.setNegativeButton("取消", null);
            }
            dialog.show();
        }

        private void download(String url) {
            final XUpdate x = instance;
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            String name = Uri.parse(url).getLastPathSegment();
            if (name == null || !name.endsWith(".apk")) {
                name = "update.apk";
            }
            x.httpService.download(url, dir.getAbsolutePath(), name, new IUpdateHttpService.DownloadCallback() {
                @Override
                public void onStart() {
                }

                // No progress is shown while downloading, whereas the library shows a progress
                // dialog or notification.
                @Override
                public void onProgress(float progress, long total) {
                }

                @Override
                public void onSuccess(final File file) {
                    x.main.post(new Runnable() {
                        @Override
                        public void run() {
                            install(file);
                        }
                    });
                }

                @Override
                public void onError(Throwable throwable) {
                    x.fail(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable));
                }
            });
        }

        /** Opens the system installer; from Android 7 the APK goes through the app's "<package>.fileprovider". */
        private void install(File apk) {
            try {
                Uri uri = Build.VERSION.SDK_INT >= 24
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                        : Uri.fromFile(apk);
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } catch (RuntimeException e) {
                instance.fail(UpdateError.INSTALL_FAILED, String.valueOf(e));
            }
        }
    }
}
