// Stand-in for MobTech's SMSSDK: no SMS service is reachable, so a code request reports an error to the handlers.
package cn.smssdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /** No contacts are read here, so there is nothing to ask. */
    public static void setAskPermisionOnReadContact(boolean ask) {
    }

    /** No code is sent: every handler gets RESULT_ERROR with a Throwable whose message is the JSON error body the callers parse. */
    public static void getVerificationCode(String country, String phone) {
        Throwable error = new Throwable("{\"status\":500,\"description\":\"短信服务不可用\"}");
        // Handlers run at once on the caller's thread, inside this call; the real SMSSDK calls
        // afterEvent later from a background thread.
        for (EventHandler handler : handlers) {
            handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error);
        }
    }
}
