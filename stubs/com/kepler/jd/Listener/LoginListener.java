// Stand-in for JD Kepler's LoginListener: the outcome of a JD authorisation.
package com.kepler.jd.Listener;

public interface LoginListener {
    void authSuccess();

    void authFailed(int errorCode);
}
