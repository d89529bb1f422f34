// Stand-in for JPush's JPushInterface (Jiguang push SDK): no push server is reached, so no registration id is ever issued.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Local init only; nothing registers with a push server. */
    public static void init(Context context) {
    }

    /** Empty, as the SDK answers before registration succeeds (here it never does). */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** No push ever arrives, so no notification is built from it. */
    public static void setPushNotificationBuilder(Integer builderId, CustomPushNotificationBuilder builder) {
    }
}
