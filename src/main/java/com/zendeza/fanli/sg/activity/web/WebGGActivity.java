/*
 * Opens a URL passed in an Intent inside a BridgeWebView under a title bar. openMain stores the
 * title and URL under the keys POSITION and POSITION plus "1", and initData reads them back before
 * calling initWebView. The loading dialog shown in initWebView is dismissed by the chrome client
 * once progress passes 70. The web view is made visible half a second after progress reaches 100,
 * from a background thread that posts back to the UI thread. The back key and the back button both
 * finish the activity.
 */
package com.zendeza.fanli.sg.activity.web;

import android.content.Context;
import android.content.Intent;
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
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.utils.Logger;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.ArrayList;

public class WebGGActivity extends BaseActivity {


    /**
     * Key shared by openMain and initData; the URL uses the same key with "1" appended, so both
     * sides must change together.
     */
    private static final String POSITION = "WebActivity";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.right_share)
    ImageView right_share;
    @BindView(R.id.webBridge)
    BridgeWebView webView;
    @BindView(R.id.view)
    View view;


    private String title;
    private String url;
    private WebChromeClient chromeClient;
    ArrayList<String> list;
    private String shareUrl;

    String txt2 = "";
    String txt1 = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_web);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a Context that is not an activity, such as the
     * application.
     */
    public static void openMain(Context context, String title, String url) {
        Intent intent = new Intent(context, WebGGActivity.class);
        intent.putExtra(POSITION, title);
        intent.putExtra(POSITION + "1", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void initData() {
        // An Intent without these extras gives null for both title and url.
        title = getIntent().getStringExtra(POSITION);
        url = getIntent().getStringExtra(POSITION + "1");
        tvTitle.setText(title);

        ivBack.setVisibility(View.VISIBLE);

        initWebView();

        // Only txt2 is filled, with the app name; txt1 stays empty.
        txt2 = getString(R.string.app_name);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }


    //显示页面
    private void initWebView() {
        showLoading();
        // Read from the Intent with a default of false and used for both zoom settings, so pinch
        // zoom and the zoom controls switch together. openMain never sets this extra, so screens
        // opened through it do not zoom.
        boolean supportZoom = getIntent().getBooleanExtra("supportZoom", false);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //是否支持缩放，默认false
        ws.setSupportZoom(supportZoom);

        // 设置内置的缩放控件。 若为false 则该WebView不可以缩放 ，这个不管设置什么都不能缩放。
        ws.setBuiltInZoomControls(supportZoom);
        // 插件是否支持，默认false
        ws.setPluginState(WebSettings.PluginState.ON);
        //启用定位
        ws.setGeolocationEnabled(true);
        //启用DOM存储
        ws.setDomStorageEnabled(true);
        // Wide viewport with overview mode scales the page to fit the screen width.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //加载完成显示页面
                super.onProgressChanged(view, newProgress);
                Logger.e("ggggggggggggg", " newProgress == " + newProgress);
                // Any report above 70, e.g. 71, drops the dialog before the page has finished;
                // later reports call dismissLoading again.
                if (newProgress > 70){
                    dismissLoading();
                }
                // Each report of 100 starts its own thread, which sleeps 500 ms and then posts the
                // visibility change to the UI thread, since views may only be touched there.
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
        // The chrome client is set before loading so the first progress reports reach it.
        webView.setWebChromeClient(chromeClient);
        Logger.e("ggggggggggggg", " url== " + url);
        webView.loadUrl(url);
        WebSettings ws2 = webView.getSettings();
        ws2.setDefaultTextEncodingName("UTF -8");
        webView.loadData(url, "text/html; charset=UTF-8", null);
    }




    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is handled here, and it closes the screen rather than stepping back through
        // page history. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

}
