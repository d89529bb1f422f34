/*
 * Callback for a scan: scanResult receives the decoded zxing Result with a Bundle, and scanError
 * receives the failure.
 */
package com.zendeza.fanli.sg.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

public interface ScanListener {
        void scanResult(com.google.zxing.Result result, Bundle bundle);
        void scanError(Exception e);
}
