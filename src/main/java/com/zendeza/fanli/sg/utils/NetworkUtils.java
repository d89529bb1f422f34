/*
 * Reports whether the active network is connected, using MyApp.context when no context is given.
 * It returns false when there is no connectivity service or no active network.
 */
package com.zendeza.fanli.sg.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zendeza.fanli.sg.base.MyApp;

/**
 * Network state.
 */
public class NetworkUtils {

    public static boolean isNetAvailable(Context context) {
        Context c = context != null ? context : MyApp.context;
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
