/*
 * Shows a page loaded from a URL in a BridgeWebView, with a back button and title bar, and for two
 * kinds of page adds a share button. openMain packs the title and URL into the intent, and
 * initData reads them back, configures the WebView and decides whether to offer sharing. While
 * pages load, the chrome client hands URLs with certain custom schemes to other apps. The share
 * popup calls back into the share methods with shareUrl, which must be set before the popup is
 * shown. For a tutorial page shareUrl comes from a server request; for a rules page it comes from
 * the page URL.
 */
package com.zendeza.fanli.sg.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.ArrayList;

import rx.Observable;

public class WebActivity extends BaseActivity implements ShareUrlPopupwindow.OnShareClickListener,HttpRxListener {

    private static final String POSITION = "WebActivity";
    private String title;
    private String url;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webBridge)
    BridgeWebView webView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_web);
    }

    /**
     * The extra keys must match those read in initData. FLAG_ACTIVITY_NEW_TASK lets callers start
     * this activity from a context that is not an Activity.
     */
    public static void openMain(Context from, String title, String url) {
        Intent intent = new Intent(from, WebActivity.class);
        intent.putExtra("WebActivity", title);
        intent.putExtra("WebActivity1", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    @Override
    public void initData() {
        // Both extras must be present, because title and url are dereferenced below without
        // checks.
        title = getIntent().getStringExtra("WebActivity");
        url = getIntent().getStringExtra("WebActivity1");
        tvTitle.setText(title);
        ivBack.setVisibility(View.VISIBLE);

        initWebView();

        txt2 = getString(R.string.app_name);
         // The tutorial page shares a URL fetched from the server. The popup is shown only from
         // httpResponse, once that URL has arrived.
         if (title.equals("新手教程")) {
             txt1 = getString(R.string.app_name)+"新手必看";
             mPopupwindow = new ShareUrlPopupwindow(this, this,false);
             right_share.setVisibility(View.VISIBLE);
             right_share.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     getShareNet();
                 }
             });
         }

         // Any URL containing "rules" shares itself, with "&is_mobile=1" appended; for example
         // "…/rules?id=5" becomes "…/rules?id=5&is_mobile=1". If both checks match, this block
         // runs second, and its popup and click listener replace the earlier ones.
         if (url.indexOf("rules")!=-1) {
             txt1 = title;
             mPopupwindow = new ShareUrlPopupwindow(this, this,false);
             right_share.setVisibility(View.VISIBLE);
             right_share.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     shareUrl = url+"&is_mobile=1";
                     mPopupwindow.showAtLocation(getWindow().getDecorView(),
                             Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                 }
             });
         }


    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }


    /**
     * The loading dialog shown here is dismissed by onProgressChanged once progress passes 70.
     * supportZoom is false unless the intent carries it, and openMain never sets it.
     */
    private void initWebView() {
        showLoading();
        boolean supportZoom = getIntent().getBooleanExtra("supportZoom", false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(supportZoom);
        settings.setBuiltInZoomControls(supportZoom);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                Logger.e("ggggggggggggg", " view.getUrl()6 == " + view.getUrl());
                if (view.getUrl().indexOf("pinduoduo://com.xunmeng.pinduoduo")!=-1) {
                    webView.setVisibility(View.GONE);
                     isPDD = true;

                    if (StringUtils.checkApkExist(WebActivity.this, "com.xunmeng.pinduoduo")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(view.getUrl()));
                        startActivity(intent);
                        finish();
                    }else   view.loadUrl(view.getUrl().replace("pinduoduo://com.xunmeng.pinduoduo","https://mobile.yangkeduo.com"));

                }
                try {
                    Logger.e("ggggggggggggg", " view.getUrl()2 == " + view.getUrl());
                    String currentUrl = view.getUrl();
                    // For any of these schemes the URL is handed to an outside app and the WebView
                    // steps back one page. Any exception is swallowed, including
                    // ActivityNotFoundException when no app handles the URL and a null URL.
                    if (currentUrl.startsWith("weixin://")||
                            currentUrl.startsWith("alipays://") || currentUrl.startsWith("mailto://") || currentUrl.startsWith("tbopen://")
                            || currentUrl.startsWith("tel://") || currentUrl.startsWith("pinduoduo://") || currentUrl.startsWith("openapp.jdmobile://")
                            || currentUrl.startsWith("dianping://")){ //其他自定义的scheme
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(currentUrl));
                        startActivity(intent);
                        webView.goBack();
                    }
                } catch (Exception localException) {
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                Logger.e("ggggggggggggg", " newProgress == " + progress);
                if (progress > 70)
                    BaseActivity.dismissLoading();
            if(progress==100) {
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
        webView.setWebChromeClient(chromeClient);

        Logger.e("ggggggggggggg", " url== " + url);
        webView.loadUrl(url);
        url.indexOf("taobao");

    }



    /**
     * After an app-scheme redirect, back closes the activity instead of walking the WebView
     * history. Otherwise back goes to the previous page, or closes the activity when there is
     * none.
     */
    @OnClick({R.id.ivBack})
    public void onViewClicked() {
        if (isPDD){
            finish();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the title-bar back button and is always consumed.
        // Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPDD){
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

    private WebChromeClient chromeClient;
    @BindView(R.id.view)
    View view;

    ArrayList<String> list;
    @BindView(R.id.right_share)
    ImageView right_share;
    /**
     * Title text for QQShare. It is set in initData to the page title or to the app name plus a
     * fixed suffix.
     */
    String txt1 = "";
    private ShareUrlPopupwindow mPopupwindow;
    private String shareUrl;
    /**
     * Second text for QQShare, set to the app name.
     */
    String txt2 ="";

    @Override
    public void weixin() {
        // Both this and pengyou go through the same helper and differ only in the first argument:
        // 1 here, 0 there.
        WXShare.getInstance(WebActivity.this).shareWX(1,shareUrl);

    }

    @Override
    public void qq() {
        QQShare.getInstance(WebActivity.this).onClickShare(shareUrl, Constant.HTTP_LOGO, txt1,txt2);
    }

    @Override
    public void zone() {
        QQShare.getInstance(WebActivity.this).shareToQzone(shareUrl,list, txt1,txt2);
    }

    @Override
    public void wb() {


    }

    @Override
    public void pengyou() {
        WXShare.getInstance(WebActivity.this).shareWX(0,shareUrl);

    }
    /**
     * Set once an app-scheme URL has been seen, and checked by both back paths.
     */
    Boolean isPDD = false;

    /**
     * Asks the server for a share URL for the tutorial page. The request uses code 1, which
     * httpResponse handles.
     */
    private void getShareNet() {
        showLoading();
        BaseParameter map = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getSetShareAppNet(map);
        map.put("token", SPUtils.getToken());
        map.put("type", "1");
        RtRxOkHttp.getInstance().createRtRx(this, observable, this,1);

    }
    @Override
    public void httpResponse(Object result, boolean success, int requestCode) {
        if (success) {
            dismissLoading();
            switch (requestCode) {
                case 1:
                    BaseBean bean = (BaseBean) result;
                    // A 200 code stores the returned URL as shareUrl and only then opens the
                    // popup. Any other code shows a retry message without opening it.
                    switch (bean.getCode2()) {
                        case 200:
                            shareUrl = bean.getResult().getUrl();
                            mPopupwindow.showAtLocation(getWindow().getDecorView(),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                            break;

                        default:
                            toastMsg("网络不稳定,请稍后重试");

                            break;
                    }
                    break;
            }
        }

    }


}
