// Stand-in for Baichuan's AlibcTrade page opener: a given WebView loads the page; the Taobao app itself is never installed here.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;

public class AlibcTrade {
    public static final int ERROR_TAOBAO_NOT_INSTALLED = -1;

    /** Loads url into webView with the given clients; without a WebView it would need the Taobao app, so the callback gets a failure. */
    public static void openByUrl(Activity activity, String url, WebView webView, WebViewClient webViewClient,
                                 WebChromeClient webChromeClient, AlibcTradeCallback callback) {
        if (webView != null) {
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            webView.loadUrl(url);
        } else if (callback != null) {
            Log.w("AlibcTrade", "Taobao app not installed: " + url);
            callback.onFailure(ERROR_TAOBAO_NOT_INSTALLED, "Taobao app is not installed");
        }
    }
}
