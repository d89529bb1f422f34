// Stand-in for MobTech's MobSDK: local init only; nothing is sent anywhere.
package com.mob;

import android.content.Context;

public class MobSDK {
    /**
     * Does nothing, whereas the real SDK sets itself up for the app here.
     */
    public static void init(Context context) {
    }
}
