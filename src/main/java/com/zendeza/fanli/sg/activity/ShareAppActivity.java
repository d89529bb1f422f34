/*
 * An app download screen that sets a fixed title, shows the back button and loads banner data over
 * the network. The banner request answers through httpResponse with what code 1; a response with
 * code 200 fills the ConvenientBanner with one ImageHolder page per data item and centred
 * indicator dots. Among the click ids, only the back button has a case in the switch, which closes
 * the screen.
 */
package com.zendeza.fanli.sg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.ImageHolder;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.HomeBanner;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;

import rx.Observable;

public class ShareAppActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvCopy2)
    TextView tvCopy2;
    @BindView(R.id.tvDownApp)
    TextView tvDownApp;

    @Override
    public void initView() {
        setContentView(R.layout.activity_share_app);
    }

    @Override
    public void initData() {
        tvTitle.setText("366省购APP下载页");
        // The back image is made visible explicitly here; the layout's default visibility for it
        // is not relied on.
        ivBack.setVisibility(View.VISIBLE);
        // The banner request starts as soon as the data is set up; no loading indicator is shown
        // for it, so httpResponse dismisses none.
        getBannerNet();
    }


    private void getBannerNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        // The parameter map is sent without any entries added, unlike requests that put a token.
        Observable<HomeBanner> getBannerNet = RtRxOkHttp.getApiService().getHomeBannerNet(baseParameter);
        // The 1 passed here comes back as what in httpResponse and selects the banner branch.
        RtRxOkHttp.getInstance().createRtRx(this, getBannerNet, this, 1);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick({R.id.ivBack, R.id.tvCopy, R.id.tvCopy2, R.id.tvDownApp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void httpResponse(Object reqContent, boolean isSucc, int what) {
        // Failed responses are ignored, leaving the banner empty.
        if (isSucc) {
            switch (what) {
                case 1:
                    HomeBanner homeBanner = (HomeBanner) reqContent;
                    // Only code 200 fills the banner; any other code leaves it as it was.
                    if (homeBanner.getCode() == 200) {
                        setBannerData(homeBanner);
                    }
                    break;
            }
        }
    }

    /**
     * setPages creates an ImageHolder for each page of homeBanner.getData(); the indicator uses
     * the first image for normal dots and the second for the current one, centred horizontally.
     */
    private void setBannerData(HomeBanner homeBanner) {
        //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new ImageHolder();
            }
        }, homeBanner.getData())
                .setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }
}
