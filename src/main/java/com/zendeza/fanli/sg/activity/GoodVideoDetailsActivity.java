/*
 * Shows one product's details. The top pager holds a video page and a nested image carousel. The
 * screen loads the product details and a related-goods list over the network, and offers buy and
 * share actions. openMain passes the item id, title and goods type as intent extras. initView
 * reads those extras, and initData builds the lists, the video view and the pagers before it
 * starts both requests. httpResponse routes each result by request id: id 1 carries details to
 * setViewData, which fills the views and sets shareUrl and coupon_url for the click and share
 * callbacks, and id 2 carries the related list.
 */
package com.zendeza.fanli.sg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.adapter.ViewPager1Adapter;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.GoodDesInfo;
import com.zendeza.fanli.sg.bean.GoodDetailBean;
import com.zendeza.fanli.sg.bean.GoodLikeListBean;
import com.zendeza.fanli.sg.dialog.ShareUrlPopupwindow;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.listener.TaoGoodsLitener;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.MediaPlayerManager;
import com.zendeza.fanli.sg.utils.NoLinearManager;
import com.zendeza.fanli.sg.utils.QQShare;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.WXShare;
import com.zendeza.fanli.sg.view.MyScrollView;
import com.zendeza.fanli.sg.view.MyVideoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fanli.ccy.alibaic.AliManage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 商品详情页
 */
public class GoodVideoDetailsActivity extends BaseActivity implements HttpRxListener, ShareUrlPopupwindow.OnShareClickListener {
    /**
     * Key prefix for the intent extras. The bare key holds the item id, key + "1" holds the title
     * and key + "2" holds the goods type. openMain and initView must use the same three keys.
     */
    private static final String POSITION = "GoodDetailsActivity";

    @BindView(R.id.img_dp)
    SimpleDraweeView img_dp;
    /**
     * Related-goods list adapter. It is created in initRcy and filled by httpResponse when request
     * 2 succeeds.
     */
    private BaseQuickAdapter<GoodLikeListBean.ResultBean, BaseViewHolder> adapter;

    /**
     * Description-picture list adapter. It is filled in setViewData from getContont of the detail
     * result.
     */
    private BaseQuickAdapter<String, BaseViewHolder> adapterPic;

    @BindView(R.id.viewState)
    View viewState;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.recycLike)
    RecyclerView recycLike;
    @BindView(R.id.recycPic)
    RecyclerView recycPic;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    /**
     * Latest detail result. It stays null until request 1 succeeds with code 200, and it is sent
     * as the "info" extra when the share-price view is clicked.
     */
    private GoodDetailBean.ResultBean infos;
    private int selectNum = 1;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tv_yf)
    TextView tv_yf;
    @BindView(R.id.tv_datatime)
    TextView tv_datatime;
    private String num_iid;
    private String title;
    private String coupon_url;
    @BindView(R.id.tvSharePrice)
    TextView tvSharePrice;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.rlState)
    RelativeLayout rlState;
    @BindView(R.id.rlQuan)
    RelativeLayout rlQuan;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_xl)
    TextView tv_xl;
    @BindView(R.id.tvQuan)
    TextView tvQuan;
    @BindView(R.id.tv_yhq)
    TextView tv_yhq;
    @BindView(R.id.tv_dpdetails1)
    TextView tv_dpdetails1;
    @BindView(R.id.tv_dpdetails2)
    TextView tv_dpdetails2;
    @BindView(R.id.tv_dpdetails3)
    TextView tv_dpdetails3;
    @BindView(R.id.tv_qjd)
    TextView tv_qjd;
    @BindView(R.id.tv_qjd1)
    TextView tv_qjd1;
    @BindView(R.id.tv_sharezhuan)
    TextView tv_sharezhuan;
    @BindView(R.id.tv_dz)
    TextView tv_dz;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tu)
    TextView tu;
    @BindView(R.id.shi)
    TextView shi;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Video view found inside mVideoView, which is page 0 of vp. setViewData gives it a file only
     * when the result has at least one picture.
     */
    private MyVideoView videoView;
    private View mVideoView;
    /**
     * Image carousel that initVp creates as page 1 of vp. Its adapter is set only in setViewData,
     * so it shows nothing until the details arrive.
     */
    private ViewPager viewPager;
    private String goods_type;
    private int bannerNum = 1;
    /**
     * Link shared by every share callback. setViewData sets it, so a share chosen before the
     * details load passes null.
     */
    private String shareUrl;
    /**
     * Picture count of the loaded result. It is the denominator of the "n/size" counter in both
     * setViewData and the carousel listener.
     */
    private int size;
    /**
     * Image list for the Qzone share. initData adds the logo URL to it once.
     */
    private ArrayList<String> listShare = new ArrayList<>();
    private ShareUrlPopupwindow mPopupwindow;
    private GoodDesInfo goodVideoDesBean;

    /**
     * Starts this screen with the item id, title and goods type. FLAG_ACTIVITY_NEW_TASK lets a
     * context that is not an activity start it.
     */
    public static void openMain(Context context, String title, String numIid, String goodsType) {
        Intent intent = new Intent(context, GoodVideoDetailsActivity.class);
        intent.putExtra(POSITION, numIid);
        intent.putExtra(POSITION + "1", title);
        intent.putExtra(POSITION + "2", goodsType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_videogoods);
        num_iid = getIntent().getStringExtra(POSITION);
        title = getIntent().getStringExtra(POSITION + "1");
        goods_type = getIntent().getStringExtra(POSITION + "2");

        // The share popup reports the chosen target back through weixin, qq, zone, wb and pengyou
        // below.
        mPopupwindow = new ShareUrlPopupwindow(this, this, false);
    }

    /**
     * txt1 is the title of the QQ and Qzone shares. txt2 is their summary, and it stays empty
     * until setViewData sets it to the product title.
     */
    String txt1 = "366省购";
    String txt2 = "";

    private String userID = "";

    @Override
    public void initData() {
        userID = SPUtils.getID();
        listShare.add(Constant.HTTP_LOGO);

        // Order matters. initVideo must run before initVp, because initVp puts mVideoView into the
        // pager. Both adapters must exist before the requests can answer and call setNewData on
        // them.
        initRcy();
        initRcyPic();
        initVideo();
        initVp();
        getDesNet();
        getLikeNet();

        // Fades the status-bar backdrop from transparent to black6 over the first 300 px of
        // scroll. For example, y = 150 gives v = 0.5, a half blend. At 300 px and beyond, the full
        // colour is used.
        scrollView.setListenter(new MyScrollView.OnScrollListenter() {
            @Override
            public void onScrollY(int y) {
                if (y < 300) {
                    float v = y / (float) 300;
                    try {
                        viewState.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(GoodVideoDetailsActivity.this,
                                R.color.black6), v));
                    } catch (Exception e) {
                    }
                } else {
                    viewState.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(GoodVideoDetailsActivity.this,
                            R.color.black6), 1));
                }

            }
        });
    }

    private void setViewData(GoodDetailBean.ResultBean infos) {
        this.infos = infos;

        coupon_url = infos.getCoupon_click_url();
        // Share link built from the server's share path, with num_iid, the stored user id and the
        // goods type passed from the intent as query parameters.
        shareUrl = Constant.HTTP + Constant.GOODS_SHARE_URl + "?num_iid=" + infos.getNum_iid() + "&id=" + SPUtils.getID()
                + "&goods_type=" + goods_type;
        txt2 = infos.getTitle();

        tvName.setText("     " + infos.getTitle());

        tvPrice.setText("" + infos.getReserve_price());
        tv1.setText("" + infos.getCoupon_price());
        // The reserve price is drawn struck through, next to the coupon price in tv1.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        tv_qjd.setText("" + infos.getShop().getShop_title());  //店铺名称
        tv_qjd1.setText("" + infos.getShop().getType());   //资质

        adapterPic.setNewData(infos.getContont());
        Picasso.get().load(infos.getShop().getPict_url()).into(img_dp);

        tv_xl.setText("销量:" + infos.getMonth_sales());      //销量
        tvQuan.setText("券 ¥" + infos.getCoupon_money());    //优惠卷
        tv_yhq.setText("" + infos.getCoupon_money());          //优惠卷钱数
        tv_datatime.setText("使用期限:" + infos.getCoupon_time());   //使用期限
        tv_yf.setText("现在升级代理,最高可得佣金¥:" + infos.getUpgrade_money());
        tv_dz.setText("" + infos.getProvcity());

        tv_sharezhuan.setText("分享赚: " + infos.getFanli_money() + "元");
        List<String> pict_url = infos.getPict_url();
        // The video is configured only when at least one picture exists. The first picture is
        // passed with the video address and num_iid. An empty or null list leaves the video view
        // unset.
        if (null != pict_url && infos.getPict_url().size() > 0) {
            videoView.setFile(infos.getVideo(), infos.getPict_url().get(0),num_iid);
        }

        // goods_type comes from the intent. "2" hides the location text and "1" shows it. Any
        // other value keeps the current visibility.
        if (goods_type.equals("2")) {
            tv_dz.setVisibility(View.GONE);
        } else if (goods_type.equals("1")) {
            tv_dz.setVisibility(View.VISIBLE);
        }

        //顶部轮播图
        List<View> list = new ArrayList<>();
        // A null picture list counts as zero. In that case no carousel pages are built and the
        // counter reads "1/0".
        size = null != pict_url ? pict_url.size() : 0;
        for (int i = 0; i < size; i++) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);
            AdapterUtil.setImgB(simpleDraweeView, infos.getPict_url().get(i));
            list.add(simpleDraweeView);
        }
        // The counter starts at the first image; the carousel's page listener keeps it current
        // afterwards.
        tvState.setText("1/" + size);
        viewPager.setAdapter(new ViewPager1Adapter(list));
        // Chooses the platform badge from the result's own goods type. For "1", the badge depends
        // on shop type "C" or "B". "2" and "3" set a fixed badge and an original-price label. Any
        // other value leaves the badge and label unchanged.
        switch (infos.getGoods_type() + "") {
            case "1":
                if (infos.getShop().getShop_type().equals("C")) {
                    ivState.setImageResource(R.mipmap.tb21);
                } else if (infos.getShop().getShop_type().equals("B")) {
                    ivState.setImageResource(R.mipmap.icon_tm2);
                }
                break;
            case "2":
                ivState.setImageResource(R.mipmap.icon_pdd2);
                tvOldPrice.setText("拼多多价 ¥" + infos.getReserve_price());
                break;
            case "3":
                ivState.setImageResource(R.mipmap.icon_jd2);
                tvOldPrice.setText("京东 ¥" + infos.getReserve_price());
                break;
        }
    }

    private void initRcyPic() {
        adapterPic = AdapterUtil.getGoodPicListAdapter(this);
        recycPic.setLayoutManager(new NoLinearManager(this));
        recycPic.setAdapter(adapterPic);
    }

    private void initVideo() {
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        // The view is inflated without a parent; ViewPager1Adapter attaches it as page 0.
        mVideoView = inflater.inflate(R.layout.goods_video, null);
        videoView = (MyVideoView) mVideoView.findViewById(R.id.video);
    }

    private void initVp() {
        // Page 0 is the video, so the video tab starts selected and the image counter (rlState)
        // starts hidden.
        shi.setSelected(true);

        List<View> list = new ArrayList<>();
        list.add(mVideoView);

        viewPager = new ViewPager(this);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.add(viewPager);
        rlState.setVisibility(View.GONE);
        vp.setAdapter(new ViewPager1Adapter(list));

        // Makes the top pager square: both sides are set to MyApp.width.
        ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
        layoutParams.width = MyApp.width;

        layoutParams.height = MyApp.width;
        vp.setLayoutParams(layoutParams);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moving to the video page resumes the shared player and hides the counter. Moving
                // to the image page pauses the player and shows the counter, so audio does not
                // play behind the images.
                switch (position) {
                    case 0:
                        shi.setSelected(true);
                        tu.setSelected(false);
                        MediaPlayerManager.getsInstance(GoodVideoDetailsActivity.this).onResume();
                        rlState.setVisibility(View.GONE);
                        break;
                    case 1:
                        MediaPlayerManager.getsInstance(GoodVideoDetailsActivity.this).onPause();
                        shi.setSelected(false);
                        tu.setSelected(true);
                        rlState.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first image reads "1/size". For example, with 4
                // pictures the third page shows "3/4".
                tvState.setText(position + 1 + "/" + size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onPause() {
        // Pauses the shared player whenever the screen leaves the foreground; onResume below
        // restarts it.
        MediaPlayerManager.getsInstance(this).onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        MediaPlayerManager.getsInstance(this).onResume();
        super.onResume();
    }

    //获取商品详情
    private void getDesNet() {
        // Only this request shows the loading indicator, but httpResponse dismisses it on
        // whichever response arrives first, from either request.
        showLoading();
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<GoodDetailBean> goodsDetailsNet = RtRxOkHttp.getApiService().getGoodsDetailsNet(hashMap);
        hashMap.put("num_iid", num_iid);
        hashMap.put("goods_type", goods_type);
        hashMap.put("token", SPUtils.getToken());
        // Request id 1 makes httpResponse treat the result as a GoodDetailBean.
        RtRxOkHttp.getInstance().createRtRx(this, goodsDetailsNet, this, 1);
    }

    //获取相关列表
    private void getLikeNet() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        // Related items are looked up by the title from the intent and by the goods type.
        Observable<GoodLikeListBean> goodsLikeListNet = RtRxOkHttp.getApiService().getGoodsLikeListNet(hashMap);
        hashMap.put("title", title);
        hashMap.put("token", SPUtils.getToken());
        hashMap.put("goods_type", goods_type + "");
        // Request id 2 makes httpResponse treat the result as a GoodLikeListBean.
        RtRxOkHttp.getInstance().createRtRx(this, goodsLikeListNet, this, 2);
    }

    private void initRcy() {
        adapter = AdapterUtil.getGoodListAdapter(this);
        recycLike.setLayoutManager(new NoLinearManager(this));
        recycLike.setAdapter(adapter);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @Override
    public void httpResponse(Object info, boolean state, int type_id) {
        // Runs for every response, including failures. When state is false or the code is not 200,
        // the views stay as they are, with no retry or message here.
        dismissLoading();
        if (state) {
            switch (type_id) {
                case 1:
                    GoodDetailBean bean = (GoodDetailBean) info;
                    if (bean.getCode() == 200) {
                        setViewData(bean.getResult());
                    }
                    break;
                case 2:
                    GoodLikeListBean likeListDto = (GoodLikeListBean) info;
                    if (likeListDto.getCode() == 200) {
                        adapter.setNewData(likeListDto.getResult());
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.rlQuan, R.id.tvShare, R.id.tvBuy, R.id.tvSharePrice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlQuan:
            case R.id.tvBuy:
                // The coupon area and the buy button both open coupon_url. If the AlibcLogin
                // session is active, AliManage opens it now; otherwise tbLogin receives the same
                // URL. coupon_url is null until the details load.
                if (AlibcLogin.getInstance().isLogin()) {
                    AliManage.getInstance(this).showUrl(coupon_url, new TaoGoodsLitener());
                } else {
                    tbLogin(coupon_url);
                }
                break;
            case R.id.tvSharePrice:
                // Passes the loaded result and the intent's goods type; infos is null if the
                // details have not loaded yet.
                startActivity(new Intent(this, ShareActivity.class)
                        .putExtra("info", infos).putExtra("goods_type", goods_type));
                break;
            case R.id.tvShare:
                // Shows the share popup at the bottom centre of the root layout. The chosen target
                // then calls one of the callbacks below.
                mPopupwindow.showAtLocation(llAll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void weixin() {
        // weixin and pengyou both call shareWX with the same shareUrl and differ only in the first
        // argument: 1 here and 0 in pengyou.
        WXShare.getInstance(this).shareWX(1, shareUrl);
    }

    @Override
    public void qq() {
        // The QQ share uses the logo as its image, txt1 as its title and the product title in txt2
        // as its summary.
        QQShare.getInstance(this).onClickShare(shareUrl, Constant.HTTP_LOGO, txt1, txt2);
    }

    @Override
    public void zone() {
        // The Qzone share takes the image list that initData filled with the logo, instead of a
        // single image URL.
        QQShare.getInstance(this).shareToQzone(shareUrl, listShare, txt1, txt2);
    }

    @Override
    public void wb() {

    }

    @Override
    public void pengyou() {
        WXShare.getInstance(this).shareWX(0, shareUrl);
    }
}
