/*
 * Shows a short toast using the caller's context, or else the Application from EToastUtils.init,
 * or else MyApp.context. If none of them is available, it silently shows nothing.
 */
package com.zendeza.fanli.sg.utils;

import android.content.Context;
import android.widget.Toast;

import com.zendeza.fanli.sg.base.MyApp;

/**
 * Short toasts; without a context the application's is used.
 */
public class ToastUtils {

    public static void toast(Context context, String msg) {
        Context c = context != null ? context : EToastUtils.getContext();
        if (c == null) c = MyApp.context;
        if (c == null) return;
        Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(String msg) {
        toast(null, msg);
    }
}
