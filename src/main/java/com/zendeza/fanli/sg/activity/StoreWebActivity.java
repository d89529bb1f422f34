/*
 * Shows the self-run store page in a WebView. initData builds the page URL from Constant.HTTP and
 * the stored user ID, then initWebView configures the WebView, attaches a WebChromeClient and
 * hands loading to AliManage.showUrl. As each page's title arrives, the chrome client checks the
 * page URL: links with another app's scheme are sent out through ACTION_VIEW intents and the
 * WebView steps back. The chrome client also shows the WebView again half a second after progress
 * reaches 100. Once isPDD is set, both the toolbar back icon and the hardware back key close the
 * screen instead of going back through history. The share callbacks pass shareUrl, which the share
 * request's reply fills, to WXShare and QQShare.
 */
package com.zendeza.fanli.sg.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.dialog.ShareUrlPopupwindow;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.QQShare;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.zendeza.fanli.sg.utils.WXShare;
import com.fanli.ccy.alibaic.AliManage;

import java.util.ArrayList;

import rx.Observable;

/**
 * 自营产品
 */

public class StoreWebActivity extends BaseActivity implements ShareUrlPopupwindow.OnShareClickListener,HttpRxListener {

    /**
     * Extra key for the content string; openMain stores the title under this key plus "1", i.e.
     * "WebActivity1".
     */
    private static final String POSITION = "WebActivity";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.wb_view)
    WebView webView;
    @BindView(R.id.right_share)
    ImageView right_share;


    /**
     * Page address built in initData; initWebView reads it, so initData must assign it before
     * calling initWebView.
     */
    private String url;
    /**
     * Link handed to every share callback; it is assigned only when the code-1 share reply returns
     * 200, so it is null before that.
     */
    private String shareUrl;
    private WebChromeClient chromeClient;
    private ShareUrlPopupwindow mPopupwindow;
    /**
     * txt1 and txt2 are the two text arguments passed to the QQShare calls; initData sets txt2 to
     * the app name, and txt1 keeps its empty default.
     */
    String txt2 = "";
    String txt1 = "";
    private String title = "";
    Boolean isPDD = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_web_store);
    }

    /**
     * Starts this screen from any Context; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context,
     * such as the application, launch it.
     */
    public static void openMain(Context context, String content, String titie) {
        Intent intent = new Intent(context, StoreWebActivity.class);
        intent.putExtra(POSITION, content);
        intent.putExtra(POSITION + "1", titie);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        tvTitle.setText("自营商城");
        top = (RelativeLayout) findViewById(R.id.top);
        ivBack.setVisibility(View.VISIBLE);
        // With a base B and user ID 42, the page becomes B + "/h5/#/?id=42", so the ID rides in
        // the URL fragment.
        url = Constant.HTTP + "/h5/#/?id=" + SPUtils.getID();

        initWebView();

        txt2 = getString(R.string.app_name);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    private void initWebView() {

        // The loading indicator opened here is closed by onProgressChanged once progress passes
        // 70.
        showLoading();
        // Zoom stays off unless the launching intent carries a true "supportZoom" extra, and
        // openMain never adds one.
        boolean isSupportZoom = getIntent().getBooleanExtra("supportZoom", false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(isSupportZoom);
        webView.getSettings().setBuiltInZoomControls(isSupportZoom);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true); //设置适应Html5的一些方法
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // Kept in a field because it is both set on the WebView and passed to AliManage.showUrl.
        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                Logger.e("ggggggggggggg", " view.getUrl()6 == " + view.getUrl());
                // 拼多多链接：已安装则打开App，否则改用网页版
                if (view.getUrl().indexOf("pinduoduo://com.xunmeng.pinduoduo") != -1) {
                    // The WebView is hidden and isPDD set. If the package is installed, the link
                    // opens through ACTION_VIEW and this screen finishes; otherwise the same URL
                    // is reloaded with the scheme prefix swapped for the https address.
                    webView.setVisibility(View.GONE);
                    isPDD = true;
                    if (StringUtils.checkApkExist(StoreWebActivity.this, "com.xunmeng.pinduoduo")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(view.getUrl()));
                        StoreWebActivity.this.startActivity(intent);
                        StoreWebActivity.this.finish();
                    } else {
                        view.loadUrl(view.getUrl().replace("pinduoduo://com.xunmeng.pinduoduo",
                                "https://mobile.yangkeduo.com"));
                    }
                }
                // Any exception in this block is swallowed, so the callback always reaches
                // super.onReceivedTitle. That covers a null URL or an intent no app can handle.
                try {
                    String pageUrl = view.getUrl();
                    Logger.e("ggggggggggggg", " view.getUrl()2 == " + pageUrl);
                    // These schemes belong to other apps, so the URL is given to the system, and
                    // goBack returns the WebView to the page that led to the link.
                    if (pageUrl.startsWith("weixin://") || pageUrl.startsWith("alipays://") ||
                            pageUrl.startsWith("mailto://") || pageUrl.startsWith("tbopen://") || pageUrl.startsWith("tel://") || pageUrl.startsWith("pinduoduo://") || pageUrl.startsWith("openapp.jdmobile://")
                            || pageUrl.startsWith("dianping://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
                        StoreWebActivity.this.startActivity(intent);
                        webView.goBack();
                    }
                } catch (Exception c) {
                }

                super.onReceivedTitle(view, title);

            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.e("ggggggggggggg", " newProgress == " + newProgress);
                //newProgress 属性是指页面加载到多少
                if (newProgress > 70) {
                    dismissLoading();
                }
                // At 100, a background thread sleeps 500 ms and then makes the WebView visible on
                // the UI thread, undoing the hide done for the app-scheme case without blocking
                // the UI thread.
                if (newProgress == 100) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.setVisibility(View.VISIBLE);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        };
        Logger.e("ggggggggggggg", " url== " + url);
        webView.setWebChromeClient(chromeClient);
        // Both branches call showUrl the same way; a URL containing "taobao" also finishes this
        // activity at once.
        if (url.indexOf("taobao") != -1) {
            AliManage.getInstance(this).showUrl(url, webView, chromeClient, alibcTradeCallback);
            finish();
            return;
        } else {
            AliManage.getInstance(this).showUrl(url, webView, chromeClient, alibcTradeCallback);
        }

    }

    /**
     * Trade callback handed to AliManage.showUrl; neither success nor failure triggers any action
     * here.
     */
    private AlibcTradeCallback alibcTradeCallback = new AlibcTradeCallback() {
        @Override
        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            //回调成功
        }

        @Override
        public void onFailure(int code, String msg) {
            //回调失败

        }
    };

    /**
     * Toolbar back: with isPDD set it closes at once; otherwise it walks back through WebView
     * history and closes only when no history remains.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        if (isPDD) {
            finish();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    // webview可以往回返
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as onViewClicked and consumes the event by
        // returning true; other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (isPDD) {
                finish();
                return true;
            }
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Sends the token and type "1" under request code 1; httpResponse receives the reply and opens
     * the share popup.
     */
    private void getShareNet() {
        showLoading();
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<BaseBean> timeTask = RtRxOkHttp.getApiService().getSetShareAppNet(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        baseParameter.put("type", "1");
        RtRxOkHttp.getInstance().createRtRx(this, timeTask, this, 1);
    }

    @Override
    public void httpResponse(Object object, boolean readCache, int requestCode) {
        // Only replies with readCache true are acted on here.
        if (readCache) {
            dismissLoading();
            switch (requestCode) {
                case 1:
                    BaseBean appUrlBean = (BaseBean) object;
                    // A 200 code stores the returned URL and shows the share popup at the bottom
                    // center of the window; any other code just shows a retry toast.
                    if (appUrlBean.getCode2() == 200) {
                        shareUrl = appUrlBean.getResult().getUrl();
                        mPopupwindow.showAtLocation(getWindow().getDecorView(),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        toastMsg("网络不稳定,请稍后重试");
                    }
                    break;
            }
        }
    }

    /**
     * weixin passes 1 and pengyou passes 0 to shareWX; the two channels differ only by that flag.
     */
    @Override
    public void weixin() {
        // 微信
        WXShare.getInstance(this).shareWX(1, shareUrl);
    }

    @Override
    public void qq() {
        // qq好友
        QQShare.getInstance(this).onClickShare(shareUrl, Constant.HTTP_LOGO, txt1,
                txt2);
    }

    @Override
    public void zone() {
        // qq空间
        QQShare.getInstance(this).shareToQzone(shareUrl, list, txt1, txt2);
    }
    ArrayList<String> list;

    @Override
    public void pengyou() {
        // 朋友圈
        WXShare.getInstance(this).shareWX(0, shareUrl);

    }

    @Override
    public void wb() {
        // 微博

    }
}
