/*
 * Loads a URL in a BridgeWebView through AliManage.showUrlelation. The first time a page reports
 * its title while its address contains Constant.HTTP, it hides the web view and asks CPresenter
 * for a relation result, showing the reply's message in a SelfDialog. openMain and initData pass
 * the title and URL as extras under POSITION and POSITION plus "1". cPresenter is created in
 * initData before initWebView, because the chrome client's title callback uses it.
 */
package com.zendeza.fanli.sg.activity.web;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseView;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.VerBean;
import com.zendeza.fanli.sg.dialog.SelfDialog;
import com.zendeza.fanli.sg.dialog.ShareUrlPopupwindow;
import com.zendeza.fanli.sg.utils.Constant;
import com.fanli.ccy.alibaic.AliManage;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.ArrayList;

public class WebRelatiionActivity extends BaseActivity {

    /**
     * Same key scheme as WebGGActivity: the title goes under this key and the URL under this key
     * with "1" appended.
     */
    private static final String POSITION = "WebActivity";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.right_share)
    ImageView right_share;
    @BindView(R.id.webBridge)
    BridgeWebView webBridge;
    @BindView(R.id.view)
    View view;
    private String title;
    private String url;
    private ShareUrlPopupwindow mPopupwindow;
    private WebChromeClient chromeClient;
    ArrayList<String> list;
    private String shareUrl;

    String txt2 = "";
    String txt1 = "";
    Boolean isPDD = false;
    /** Set once the relation request has gone out, so a later title of the page sends no second one. */
    private boolean isSent = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_web);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * activity.
     */
    public static void openMain(Context context, String title, String url) {
        Intent intent = new Intent(context, WebRelatiionActivity.class);
        intent.putExtra(POSITION, title);
        intent.putExtra(POSITION + "1", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void initData() {
        cPresenter = new CPresenter(this);
        title = getIntent().getStringExtra(POSITION);
        // Both values are null when the Intent lacks these extras.
        url = getIntent().getStringExtra(POSITION + "1");
        tvTitle.setText(title);

        ivBack.setVisibility(View.VISIBLE);

        initWebView();
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    //显示页面
    private void initWebView() {
        // Defaults to false and drives both zoom settings together; openMain never sets it.
        boolean supportZoom = getIntent().getBooleanExtra("supportZoom", false);
        WebSettings ws = webBridge.getSettings();
        ws.setJavaScriptEnabled(true);
        webBridge.getSettings().setDefaultTextEncodingName("utf-8");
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
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        // SINGLE_COLUMN lays the page out in one column at the screen width, along with the
        // wide-viewport settings above.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Any URL containing Constant.HTTP matches, once. The web view is hidden before the
                // request is sent.
                if (!isSent && view.getUrl().indexOf(Constant.HTTP) != -1) {
                    isSent = true;
                    webBridge.setVisibility(View.GONE);
                    // The address sent is view.getUrl(), the page now loaded, which can differ
                    // from the Intent's url after navigation.
                    cPresenter.getRelationUrl(view.getUrl(), new BaseView<VerBean>(){
                        @Override
                        public void result(VerBean bean) {
                            // A reply that comes after the screen is closed has no window to show in.
                            if (isFinishing()) return;
                            SelfDialog selfDialog = new SelfDialog(WebRelatiionActivity.this, "1", bean.getMsg());
                            selfDialog.show();
                            // The dialog is shown before setYes2 is given this activity.
                            selfDialog.setYes2(WebRelatiionActivity.this);
                        }

                        @Override
                        public void error() {

                        }
                    });
                }
                // The superclass call runs on every title, whether or not the request was sent.
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //加载完成关闭加载框
                super.onProgressChanged(view, newProgress);
                // The dialog is dismissed only on a full 100; partial progress leaves it up.
                if (newProgress == 100) {
                    dismissLoading();
                }
            }

        };
        webBridge.setWebChromeClient(chromeClient);
        // Both clients are set on the view and then handed with the URL to showUrlelation, which
        // does the loading.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
        webBridge.setWebViewClient(webViewClient);
        // Both trade callbacks are empty, so success and failure leave the screen as it is.
        AliManage.getInstance(this).showUrlelation(url, webBridge, webViewClient, chromeClient, new AlibcTradeCallback() {
            @Override
            public void onFailure(int i, String s) {
            }

            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

            }
        });
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
