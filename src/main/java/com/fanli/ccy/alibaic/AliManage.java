/*
 * Routes every link through AlibcTrade.openByUrl, always with the Activity stored by the most
 * recent getInstance call. The showUrl variants differ only in which WebView, WebViewClient and
 * WebChromeClient they pass and in who receives the trade callback. A null WebView leaves the SDK
 * to choose where the page opens. Logout goes straight to the AlibcLogin singleton and does not
 * use the stored Activity.
 */
package com.fanli.ccy.alibaic;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/**
 * 阿里百川封装: opens Taobao links through AlibcTrade, in the caller's WebView when one is given,
 * otherwise in the Taobao app. One instance, bound to the Activity of the latest getInstance call.
 */
public class AliManage {
    private static AliManage aliManage = null;
    private Activity mActivity;

    private AliManage() {
    }

    /**
     * The instance is created lazily on the first call, and mActivity is overwritten on every
     * call, so later opens use whichever Activity asked last. There is no synchronization here.
     */
    public static AliManage getInstance(Activity activity) {
        if (aliManage == null) {
            aliManage = new AliManage();
        }
        aliManage.mActivity = activity;
        return aliManage;
    }

    /**
     * 打开淘宝商品/优惠券链接 (Taobao app)
     */
    public void showUrl(String url, AlibcTradeCallback callback) {
        AlibcTrade.openByUrl(mActivity, url, null, null, null, callback);
    }

    /**
     * 在传入的WebView里打开链接
     */
    public void showUrl(String url, WebView webView, WebChromeClient chromeClient, AlibcTradeCallback callback) {
        // A fresh default WebViewClient is passed, so callers can only supply their own
        // WebChromeClient here. showUrlelation is the variant that takes a custom WebViewClient.
        AlibcTrade.openByUrl(mActivity, url, webView, new WebViewClient(), chromeClient, callback);
    }

    /**
     * 渠道授权页: loaded in the given WebView with the caller's clients
     */
    public void showUrlelation(String url, WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient, AlibcTradeCallback callback) {
        AlibcTrade.openByUrl(mActivity, url, webView, webViewClient, chromeClient, callback);
    }

    /**
     * 打开转链后的优惠券链接; the caller gives no callback, so the outcome is only logged
     */
    public void showUrl3(String url) {
        AlibcTrade.openByUrl(mActivity, url, null, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only failures leave a trace, as an error log line with the SDK's code and
                // message. Success is silent.
                Log.e("czy", code + " ----淘宝-----" + msg);
            }
        });
    }

    /**
     * 退出淘宝登录
     */
    public static void logOut(Activity activity, AlibcLoginCallback callback) {
        AlibcLogin.getInstance().logout(callback);
    }
}
