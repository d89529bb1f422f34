// Stand-in for JD Kepler's AsyncInitListener: the outcome of SDK initialisation.
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
