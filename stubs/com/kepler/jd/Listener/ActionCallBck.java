// Stand-in for JD Kepler's ActionCallBck: the answer to a login-state check.
package com.kepler.jd.Listener;

public interface ActionCallBck {
    boolean onDateCall(int key, String info);

    boolean onErrCall(int key, String error);
}
