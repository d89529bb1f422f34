/*
 * Holds the Application passed to init in a static field so ToastUtils can fall back to it.
 * getContext returns null until init has run.
 */
package com.zendeza.fanli.sg.utils;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application so that toasts can be shown without a caller's context.
 */
public class EToastUtils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    static Context getContext() {
        return app;
    }
}
