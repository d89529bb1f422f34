/*
 * Reads positions through the system LocationManager in two ways. One call returns the fix the GPS
 * provider already has cached. The other requests a single fresh fix from a named provider and
 * passes it, on the main thread, to an ILocationListener. Both do nothing when the location
 * service is absent. Both log and give up when permission is missing or the provider is unknown.
 */
package com.zendeza.fanli.sg.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Android location helpers (the app's own GPS reads, apart from AMap).
 */
public class LocationUtils {

    /** The last known GPS fix, or null (no fix yet, or no permission). */
    public static Location getGPSLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        try {
            // Returns the cached fix without starting the provider, so the value may be old.
            return lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            Logger.e("LocationUtils", "getGPSLocation " + e);
            return null;
        }
    }

    /** Asks the provider for one fix and hands it to the listener. */
    public static void addLocationListener(Context context, String provider, final ILocationListener listener) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return;
        try {
            // Only onLocationChanged forwards anything, so if no fix ever arrives the
            // ILocationListener is never called.
            lm.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onSuccessLocation(location);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            Logger.e("LocationUtils", "addLocationListener " + e);
        }
    }

    /**
     * Receives the single fix on the main thread, because the request passes the main looper.
     */
    public interface ILocationListener {
        void onSuccessLocation(Location location);
    }
}
