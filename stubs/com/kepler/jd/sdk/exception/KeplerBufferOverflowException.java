// Stand-in for JD Kepler's KeplerBufferOverflowException: the checked exception of openJDUrlWebViewPage.
package com.kepler.jd.sdk.exception;

public class KeplerBufferOverflowException extends Exception {
}
