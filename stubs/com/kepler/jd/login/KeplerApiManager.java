// Stand-in for JD Kepler's KeplerApiManager: init is local and succeeds; JD login and JD pages need the JD service, which is never reachable here.
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

public class KeplerApiManager {
    public static final int ERROR_NOT_LOGGED_IN = -1;
    public static final int ERROR_JD_NOT_AVAILABLE = -2;
    private static final KeplerApiManager service = new KeplerApiManager();

    public static void asyncInitSdk(Application application, String appKey, String keySecret, AsyncInitListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Always returns this fixed text, whereas the real SDK reports its own version.
     */
    public static String getKeplerVersion() {
        return "stand-in";
    }

    public static KeplerApiManager getWebViewService() {
        return service;
    }

    /** There is no JD page viewer here and no callback to report to, so the request is only logged. */
    public void openJDUrlWebViewPage(String url, KeplerAttachParameter parameter) throws KeplerBufferOverflowException {
        Log.w("KeplerApiManager", "JD page not available: " + url);
    }

    /** Nobody is ever authorised with JD here. */
    public void checkLoginState(ActionCallBck callBck) {
        if (callBck != null) {
            callBck.onErrCall(ERROR_NOT_LOGGED_IN, "not logged in to JD");
        }
    }

    public void login(Activity activity, LoginListener listener) {
        if (listener != null) {
            listener.authFailed(ERROR_JD_NOT_AVAILABLE);
        }
    }

    /** There is no authorisation to cancel. */
    public void cancelAuth(Context context) {
    }
}
