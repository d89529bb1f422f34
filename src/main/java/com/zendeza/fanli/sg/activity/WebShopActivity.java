/*
 * initData reads the title and URL extras that openMain writes, then initWebView configures the
 * WebView, asks CPresenter for a semicolon-separated list of shop keys, and loads the URL. The
 * chrome client checks each URL as its title arrives. It sends a fixed app-scheme URL either to
 * that installed app or to a web address, shows the bottom bar when the URL holds a shop key and
 * "id=", and hands other listed app schemes to the system. Tapping the coupon button sends the
 * parsed goodsId to getShopGoods, whose result goes to goodsView, which fills the share and pay
 * buttons.
 */
package com.zendeza.fanli.sg.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseView;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.bean.GoodDetailBean;
import com.zendeza.fanli.sg.listener.TaoGoodsLitener;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.zendeza.fanli.sg.utils.ToastUtils;
import com.zendeza.fanli.sg.utils.Token;
import com.fanli.ccy.alibaic.AliManage;

/**
 * Shows a shop page in a WebView. When the page URL contains one of the server-supplied shop keys
 * and an "id=", it reveals a bottom bar that looks up coupon and commission data for the item id
 * taken from that URL.
 */
public class WebShopActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.top_view)
    View view;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wb_view)
    WebView webView;

    /**
     * Base key for both intent extras: the title is stored under it and the URL under it with "1"
     * appended, so openMain and initData must agree on both.
     */
    private static final String POSITION = "WebActivity";
    @BindView(R.id.bm)
    RelativeLayout bm;
    @BindView(R.id.btnShare)
    TextView btnShare;
    @BindView(R.id.btnQ)
    TextView btnQ;
    @BindView(R.id.btnPay)
    TextView btnPay;

    private WebChromeClient chromeClient;
    private String title;
    private String url;
    /**
     * Created in initWebView and used both for the shop-key request and for the goods lookup in
     * the coupon button's click handler.
     */
    CPresenter cPresenter;
    /**
     * Item id parsed from the latest URL that matched a shop key; it is read when the coupon
     * button is tapped, not when the listener is set.
     */
    String goodsId;
    /**
     * Set once the fixed app scheme has been seen; from then on, back closes the activity instead
     * of walking WebView history.
     */
    Boolean isPDD = false;
    /**
     * Stays null until a 200 response to getShopKey arrives; while it is null, onReceivedTitle
     * skips the bottom-bar logic entirely.
     */
    String[] shopKeys = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_web_shop);
    }

    public static void openMain(final Context context, String title, String url) {
        Intent intent = new Intent(context, WebShopActivity.class);
        intent.putExtra(POSITION, title);
        intent.putExtra(POSITION + "1", url);
        // Needed when context is not an Activity, since starting an activity from another context
        // without a new task fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra(POSITION);
        url = getIntent().getStringExtra(POSITION + "1");
        tvTitle.setText(title);
        ivBack.setVisibility(View.VISIBLE);
        initWebView();

    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    private void initWebView() {
        showLoading();
        cPresenter = new CPresenter(this);
        // openMain never sets this extra, so screens opened through it have zoom off unless
        // another caller supplies true.
        boolean zoomState = getIntent().getBooleanExtra("supportZoom", false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(zoomState);
        webView.getSettings().setBuiltInZoomControls(zoomState);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        cPresenter.getShopKey(new BaseView<BaseBean>() {
            @Override
            public void result(BaseBean bean) {
                if (bean.getCode() == 200) {
                    // For example, a value of "keyA;keyB" gives the two keys "keyA" and "keyB";
                    // each is later matched as a substring of the URL.
                    shopKeys = bean.getResult().getValue().split(";");
                }
            }

            @Override
            public void error() {
            }
        });


        chromeClient = new WebChromeClient() {


            @Override
            public void onReceivedTitle(WebView view, final String title) {

                Logger.e("ggggggggggggg"," view.getUrl()6 == "+view.getUrl());

                // Runs on every title callback. When the URL holds the fixed app-scheme prefix,
                // the WebView is hidden and isPDD is set. If the package is installed, the URL is
                // opened as an intent and the activity finishes. Otherwise the same URL is
                // reloaded with the prefix swapped for a web address.
                if(view.getUrl().indexOf("pinduoduo://com.xunmeng.pinduoduo")!=-1){
                    webView.setVisibility(View.GONE);
                    isPDD = true;
                    //匹配拼多多是否已安装
                    if (StringUtils.checkApkExist(WebShopActivity.this, "com.xunmeng.pinduoduo")) {
                        //拼多多已安装
                        //拉起拼多多
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(view.getUrl()));
                        startActivity(intent);
                        finish();

                    } else {
                        //拼多多未安装
                        //用H5页面打开
                        view.loadUrl( view.getUrl().replace("pinduoduo://com.xunmeng.pinduoduo", "https://mobile.yangkeduo.com"));
                    }
                }

                // titles holds the current URL, not the page title, and all matching below works
                // on it.
                String titles = view.getUrl();
                if(shopKeys!=null) {
                    // isIndex stays true until the first key matches; if a second key also matches
                    // the same URL, the method returns at once, skipping the scheme check and
                    // super call below.
                    boolean isIndex = true;
                    for (int i = 0; i < shopKeys.length; i++) {
                        Logger.e("dddddddd", " ssskkkkkks == " + (titles.indexOf(shopKeys[i]) != -1));
                        if (titles.indexOf(shopKeys[i]) != -1 && titles.indexOf("id=") != -1) {
                            if(isIndex == false){
                                return;
                            }
                            isIndex = false;
                            bm.setVisibility(View.VISIBLE);
                            btnQ.setText("一键找券查佣金");
                            // Worked example: for a URL ending in "?a=1&id=123&b=2", sss is
                            // "id=123&b=2" and goodsId becomes "123"; with no later "&", as in
                            // "id=456", substring(3) gives "456".
                            String sss = titles.substring(titles.indexOf("id="));
                            Logger.e("dddddddd", " ssss == " + sss);
                            if (sss.indexOf("&") == -1) {
                                goodsId = sss.substring(3);
                            } else {
                                goodsId = sss.substring(3, sss.indexOf("&"));
                            }
                            Logger.e("dddddddd", " ssss == " + goodsId);
                            // This replaces the click listener that the view binding put on btnQ,
                            // so taps now come here rather than to onViewClicked.
                            btnQ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (SPUtils.isLogin()) {
                                        // An empty relation id means authorisation is still
                                        // needed: after the toast, sRelation runs if AlibcLogin
                                        // already has a session and tbLogin runs otherwise; no
                                        // lookup is made on this tap.
                                        if (Token.INSTANCE.getRelation_id().equals("")) {
                                            ToastUtils.toast(WebShopActivity.this,"完成淘宝授权方可享受此项服务");
                                            if(AlibcLogin.getInstance().isLogin()) {
                                                sRelation("");
                                            }else{
                                                tbLogin("");
                                            }
                                        } else {
                                            showLoading();
                                            // The loading indicator stays up until goodsView's
                                            // result or error dismisses it.
                                            cPresenter.getShopGoods(goodsId, goodsView);
                                        }
                                    } else {
                                        ToastUtils.toast(WebShopActivity.this, "请先登录");
                                    }
                                }
                            });
                        }
                    }
                    // No key matched this URL, so the bar is hidden and btnQ is made visible
                    // again, undoing the hide that a successful lookup applied.
                    if (isIndex) {
                        bm.setVisibility(View.GONE);
                        btnQ.setVisibility(View.VISIBLE);
                    }
                }

                try {
                    Logger.e("ggggggggggggg"," view.getUrl()2 == "+view.getUrl());
                    // URLs with these app schemes are handed to the system as a view intent and
                    // the WebView steps back, so the page does not stay on a link it cannot
                    // render. Any exception, such as no app for the scheme, is swallowed and the
                    // page is left as it is.
                    if (view.getUrl().startsWith("weixin://") //微信
                            || titles.startsWith("alipays://") //支付宝
                            || titles.startsWith("mailto://") //邮件
                            || titles.startsWith("tbopen://") //淘宝
                            || titles.startsWith("tel://")//拨号
                            || titles.startsWith("pinduoduo://")//拼多多打开app
                            || titles.startsWith("openapp.jdmobile://")//京东打开app
                            || titles.startsWith("dianping://")//大众点评打开app
                            ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(view.getUrl()));
                        startActivity(intent);
                        webView.goBack();
                    }

                } catch (Exception e) {

                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each progress callback re-runs a script that hides the element matched by the
                // fixed class selector, not just the final one.
                view.loadUrl("javascript:function setTop(){document.querySelector('._3wPMj2-wcRhm5ZXLjBAhPm').style.display=\"none\";}setTop();");
                super.onProgressChanged(view, newProgress);
                Logger.e("ggggggggggggg"," newProgress == "+newProgress);
                // Loading is dismissed past 70 percent, before the page finishes.
                if (newProgress > 70) {
                    dismissLoading();
                }
                if (newProgress == 100) {
                    // At 100 percent a background thread waits 500 ms, then shows the WebView on
                    // the UI thread; this also reveals a view hidden by the app-scheme branch once
                    // its web fallback has loaded.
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
        // shouldInterceptRequest and onPageFinished only call the superclass, so requests and page
        // completion follow the default handling.
        WebViewClient wvc = new WebViewClient() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Reject pages whose certificate cannot be verified
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
        webView.setWebViewClient(wvc);

        webView.loadUrl(url);

    }
    /**
     * Created with the activity instance, so it exists before initWebView runs; it receives
     * getShopGoods results for the coupon button.
     */
    BaseView<GoodDetailBean> goodsView = new BaseView<GoodDetailBean>() {
        @Override
        public void result(final GoodDetailBean bean) {
            dismissLoading();
            // Code 200 hides the coupon button and fills the other two: share shows fanli_money,
            // and pay shows coupon_money, or a plain buy label when that is null. Code 401 puts
            // the server message on btnQ; any other code shows it as a toast.
            if (bean.getCode() == 200) {
                btnQ.setVisibility(View.GONE);
                btnShare.setText("分享赚：¥" + bean.getResult().getFanli_money());
                if(bean.getResult().getCoupon_money()==null){
                    btnPay.setText("立即购买");
                }else {
                    btnPay.setText("领：" + bean.getResult().getCoupon_money() + "元券");
                }
                btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the item's coupon click URL through AliManage with a
                        // TaoGoodsLitener callback.
                        AliManage.getInstance(WebShopActivity.this)
                                .showUrl(bean.getResult().getCoupon_click_url()
                                        , new
                                                TaoGoodsLitener());
                    }
                });
                btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // share_url is overwritten with short_links before the result is passed to
                        // ShareActivity under "info", with goods_type as its own extra.
                        bean.getResult().setShare_url(bean.getResult().getShort_links());
                        startActivity(new Intent(WebShopActivity.this, ShareActivity.class).putExtra("info", bean.getResult()).putExtra("goods_type", bean.getResult().getGoods_type()));
                    }
                });
            } else if(bean.getCode() == 401){
                btnQ.setText(bean.getMsg());

            }else {
                ToastUtils.toast(WebShopActivity.this, bean.getMsg());
            }
        }

        @Override
        public void error() {
            dismissLoading();
        }
    };

    @OnClick({R.id.iv_back, R.id.btnQ, R.id.btnShare, R.id.btnPay})
    public void onViewClicked(View view) {
        // The btnQ, btnShare and btnPay cases do nothing; their behaviour comes from listeners set
        // at runtime, which replace the bound ones once the bar is set up or a lookup succeeds.
        switch (view.getId()) {
            case R.id.btnQ:
                break;
            case R.id.btnShare:
                break;
            case R.id.btnPay:
                break;
            case R.id.iv_back:
                // After the app-scheme case, back closes the screen; otherwise it walks back
                // through WebView history before finishing.
                if (isPDD) {
                    finish();
                }else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as the back icon; returning true stops the default back handling from
        // finishing the activity itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPDD) {
                finish();
            }else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        // Only back is consumed here; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
