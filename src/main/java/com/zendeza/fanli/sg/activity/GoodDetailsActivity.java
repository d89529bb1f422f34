/*
 * Drives the goods detail screen through two chained requests. initData shows the rebate amounts
 * from the intent and starts the detail request (type_id 1). httpResponse hands a good reply to
 * setViewData, which fills the views and starts the similar-goods request (type_id 2) with the
 * item title. The reply is kept in infos, and every action except back waits for it. The share
 * callbacks reuse shareUrl and txt2 built in setViewData, and buying goes through AliManage after
 * an AlibcLogin check.
 */
package com.zendeza.fanli.sg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.adapter.ViewPager1Adapter;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.BaseView;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.bean.GoodDetailBean;
import com.zendeza.fanli.sg.bean.GoodLikeListBean;
import com.zendeza.fanli.sg.dialog.ShareUrlPopupwindow;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.listener.TaoGoodsLitener;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.NoLinearManager;
import com.zendeza.fanli.sg.utils.QQShare;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.WXShare;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fanli.ccy.alibaic.AliManage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 商品详情页: pictures, price, coupon, rebate, shop, similar goods, share, collect and buy. The video page
 * GoodVideoDetailsActivity shows the same data; this one has no video.
 */
public class GoodDetailsActivity extends BaseActivity implements HttpRxListener, ShareUrlPopupwindow.OnShareClickListener {
    /**
     * Key prefix for the intent extras. The bare key carries the item id, and the key with 1, 2 or
     * 3 appended carries the goods type, rebate amount and upgrade amount.
     */
    private static final String POSITION = "GoodDetailsActivity";

    private LinearLayout llAll;
    private ViewPager vp;
    private TextView tvState;
    private ImageView ivState;
    private TextView tvName;
    private TextView tv1;
    private TextView tvPrice;
    private TextView tvOldPrice;
    private TextView tv_xl;
    private TextView tvQuan;
    private TextView tv_datatime;
    private TextView tv_yf;
    private TextView tv_sharezhuan;
    private TextView tv_dz;
    private ImageView img_dp;
    private TextView tv_qjd;
    private TextView tv_qjd1;
    private TextView tvSharePrice;
    private RecyclerView recycPic;
    private RecyclerView recycLike;

    private BaseQuickAdapter<GoodLikeListBean.ResultBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<String, BaseViewHolder> adapterPic;
    private ShareUrlPopupwindow mPopupwindow;
    /**
     * Detail reply. It stays null until the first successful type 1 response, and onViewClicked
     * ignores every action but back while it is null.
     */
    private GoodDetailBean.ResultBean infos;

    private String num_iid;
    private String goods_type;
    /** Rebate and upgrade amounts the list showed; the detail reply replaces them when it has its own. */
    private String fanli_money;
    private String upgrade_money;
    private String coupon_url;
    private String shareUrl;
    /**
     * Count of top pictures, read by the page listener for the n/size indicator.
     */
    private int size;
    /**
     * Image list for the QQ Zone share. It holds only the logo added in initData.
     */
    private ArrayList<String> listShare = new ArrayList<>();
    /**
     * Title and summary for QQ shares. txt2 is empty until setViewData sets it to the goods title.
     */
    String txt1 = "366省购";
    String txt2 = "";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller that is not an Activity (an adapter's context) start it.
     */
    public static void openMain(Context context, String numIid, String goodsType, String fanliMoney, String upgradeMoney) {
        Intent intent = new Intent(context, GoodDetailsActivity.class);
        intent.putExtra(POSITION, numIid);
        intent.putExtra(POSITION + "1", goodsType);
        intent.putExtra(POSITION + "2", fanliMoney);
        intent.putExtra(POSITION + "3", upgradeMoney);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_good_details);
        num_iid = getIntent().getStringExtra(POSITION);
        goods_type = getIntent().getStringExtra(POSITION + "1");
        fanli_money = getIntent().getStringExtra(POSITION + "2");
        upgrade_money = getIntent().getStringExtra(POSITION + "3");
        // A missing goods type falls back to "1", and the detail and similar-goods requests then
        // send that value.
        if (goods_type == null) {
            goods_type = "1";
        }

        llAll = findView(R.id.llAll);
        vp = findView(R.id.vp);
        tvState = findView(R.id.tvState);
        ivState = findView(R.id.ivState);
        tvName = findView(R.id.tvName);
        tv1 = findView(R.id.tv1);
        tvPrice = findView(R.id.tvPrice);
        tvOldPrice = findView(R.id.tvOldPrice);
        tv_xl = findView(R.id.tv_xl);
        tvQuan = findView(R.id.tvQuan);
        tv_datatime = findView(R.id.tv_datatime);
        tv_yf = findView(R.id.tv_yf);
        tv_sharezhuan = findView(R.id.tv_sharezhuan);
        tv_dz = findView(R.id.tv_dz);
        img_dp = findView(R.id.img_dp);
        tv_qjd = findView(R.id.tv_qjd);
        tv_qjd1 = findView(R.id.tv_qjd1);
        tvSharePrice = findView(R.id.tvSharePrice);
        recycPic = findView(R.id.recycPic);
        recycLike = findView(R.id.recycLike);

        // The activity passes itself as the share listener, so the popup's choices arrive in
        // weixin, pengyou, qq, zone and wb below.
        mPopupwindow = new ShareUrlPopupwindow(this, this, false);
    }

    @Override
    public void initData() {
        listShare.add(Constant.HTTP_LOGO);

        adapterPic = AdapterUtil.getGoodPicListAdapter(this);
        recycPic.setLayoutManager(new NoLinearManager(this));
        recycPic.setAdapter(adapterPic);
        adapter = AdapterUtil.getGoodListAdapter(this);
        recycLike.setLayoutManager(new NoLinearManager(this));
        recycLike.setAdapter(adapter);

        // Square picture pager, as on the video page.
        ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
        layoutParams.width = MyApp.width;
        layoutParams.height = MyApp.width;
        vp.setLayoutParams(layoutParams);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The indicator is 1-based: page index 0 of 3 reads 1/3.
                tvState.setText(position + 1 + "/" + size);
            }
        });

        // Shows the amounts from the launching intent at once, before the detail reply may replace
        // them.
        setMoney(fanli_money, upgrade_money);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findView(R.id.ivBack).setOnClickListener(click);
        findView(R.id.tvShare).setOnClickListener(click);
        findView(R.id.rlQuan).setOnClickListener(click);
        findView(R.id.tvBuy).setOnClickListener(click);
        findView(R.id.tvLove).setOnClickListener(click);
        tvSharePrice.setOnClickListener(click);

        getDesNet();
    }

    private void setMoney(String fanli, String upgrade) {
        tv_sharezhuan.setText("预估返利: ¥" + fanli);
        tvSharePrice.setText("分享赚 ¥" + fanli);
        tv_yf.setText("现在升级代理,最高可得佣金¥:" + upgrade);
    }

    private void setViewData(GoodDetailBean.ResultBean infos) {
        this.infos = infos;
        coupon_url = infos.getCoupon_click_url();
        // The share link carries the item id, the saved user id and the goods type, for example
        // ...?num_iid=123&id=45&goods_type=1. It exists only after the detail arrives, which is
        // why tvShare waits for infos.
        shareUrl = Constant.HTTP + Constant.GOODS_SHARE_URl + "?num_iid=" + infos.getNum_iid() + "&id=" + SPUtils.getID()
                + "&goods_type=" + goods_type;
        txt2 = infos.getTitle();

        tvName.setText(infos.getTitle());
        tv1.setText("" + infos.getCoupon_price());
        tvPrice.setText("¥" + infos.getReserve_price());
        // setFlags replaces all paint flags of tvPrice with strike-through alone.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_xl.setText("销量:" + infos.getMonth_sales());
        tvQuan.setText("券 ¥" + infos.getCoupon_money());
        tv_datatime.setText("使用期限:" + infos.getCoupon_time());
        tv_dz.setText("" + infos.getProvcity());
        // A reply amount wins only when it is non-empty; otherwise the value from the intent stays
        // on screen.
        if (!TextUtils.isEmpty(infos.getFanli_money())) {
            fanli_money = infos.getFanli_money();
        }
        if (!TextUtils.isEmpty(infos.getUpgrade_money())) {
            upgrade_money = infos.getUpgrade_money();
        }
        setMoney(fanli_money, upgrade_money);

        if (infos.getShop() != null) {
            tv_qjd.setText("" + infos.getShop().getShop_title());
            tv_qjd1.setText("" + infos.getShop().getType());
            if (!TextUtils.isEmpty(infos.getShop().getPict_url())) {
                Picasso.get().load(infos.getShop().getPict_url()).into(img_dp);
            }
        }
        adapterPic.setNewData(infos.getContont());

        // Top pictures
        List<View> list = new ArrayList<>();
        if (infos.getPict_url() != null) {
            for (String url : infos.getPict_url()) {
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);
                AdapterUtil.setImgB(simpleDraweeView, url);
                list.add(simpleDraweeView);
            }
        }
        // With no pictures the indicator reads 0/0 over an empty pager. Otherwise it starts at
        // 1/size, because a new adapter opens on page 0.
        size = list.size();
        tvState.setText((size > 0 ? 1 : 0) + "/" + size);
        vp.setAdapter(new ViewPager1Adapter(list));

        // Goods type "2" hides the location line, as on the video page.
        tv_dz.setVisibility("2".equals(goods_type) ? View.GONE : View.VISIBLE);
        // Concatenating with "" makes the switch match on the value's text whatever its type. The
        // location line above follows the intent's goods type, while this icon follows the
        // reply's. For type 1, shop type "B" picks the first icon. An unknown type keeps the
        // layout's icon and old-price text.
        switch (infos.getGoods_type() + "") {
            case "1":
                if (infos.getShop() != null && "B".equals(infos.getShop().getShop_type())) {
                    ivState.setImageResource(R.mipmap.icon_tm2);
                } else {
                    ivState.setImageResource(R.mipmap.tb21);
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
        // Similar goods are fetched only after a good detail reply, because the search uses its
        // title.
        getLikeNet(infos.getTitle());
    }

    //获取商品详情
    private void getDesNet() {
        // httpResponse dismisses the loading dialog for both requests and both outcomes.
        showLoading();
        BaseParameter hashMap = BaseParameter.getHashMap();
        hashMap.put("num_iid", num_iid);
        hashMap.put("goods_type", goods_type);
        hashMap.put("token", SPUtils.getToken());
        Observable<GoodDetailBean> observable = RtRxOkHttp.getApiService().getGoodsDetailsNet(hashMap);
        // type_id 1 tags this reply so that httpResponse routes it to setViewData; the
        // similar-goods request uses 2.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    //获取相似商品
    private void getLikeNet(String title) {
        BaseParameter hashMap = BaseParameter.getHashMap();
        hashMap.put("title", title);
        hashMap.put("token", SPUtils.getToken());
        hashMap.put("goods_type", goods_type);
        Observable<GoodLikeListBean> observable = RtRxOkHttp.getApiService().getGoodsLikeListNet(hashMap);
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @Override
    public void httpResponse(Object info, boolean state, int type_id) {
        // A failed detail request toasts and leaves infos null, so only back still works. A failed
        // similar-goods request shows the same toast.
        dismissLoading();
        if (!state) {
            toastMsg("网络不稳定,请稍后重试");
            return;
        }
        switch (type_id) {
            case 1:
                GoodDetailBean bean = (GoodDetailBean) info;
                // A 200 code without a result is treated like an error code: only the server
                // message is toasted.
                if (bean.getCode() == 200 && bean.getResult() != null) {
                    setViewData(bean.getResult());
                } else {
                    toastMsg(bean.getMsg());
                }
                break;
            case 2:
                GoodLikeListBean likeList = (GoodLikeListBean) info;
                // A non-200 similar-goods list is dropped without any message.
                if (likeList.getCode() == 200) {
                    adapter.setNewData(likeList.getResult());
                }
                break;
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
            return;
        }
        // The other actions need the detail reply.
        if (infos == null) {
            return;
        }
        // The coupon row and the buy button both open coupon_url.
        if (id == R.id.rlQuan || id == R.id.tvBuy) {
            // With an active Taobao login the coupon link opens directly; otherwise through tbLogin.
            if (AlibcLogin.getInstance().isLogin()) {
                AliManage.getInstance(this).showUrl(coupon_url, new TaoGoodsLitener());
            } else {
                tbLogin(coupon_url);
            }
        } else if (id == R.id.tvSharePrice) {
            // ShareActivity receives the whole detail bean as "info", together with the intent's
            // goods type.
            startActivity(new Intent(this, ShareActivity.class)
                    .putExtra("info", infos).putExtra("goods_type", goods_type));
        } else if (id == R.id.tvShare) {
            mPopupwindow.showAtLocation(llAll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (id == R.id.tvLove) {
            // 收藏: the server adds the shown goods to 我的收藏, or removes it when already there.
            List<String> pictures = infos.getPict_url();
            // The first top picture is the collected item's image, or "" when the reply had none.
            // Whatever the server says is toasted, and errors stay silent.
            new CPresenter(this).getLove(num_iid, infos.getTitle(), pictures != null && !pictures.isEmpty() ? pictures.get(0) : "",
                    goods_type, "" + infos.getCoupon_price(), new BaseView<BaseBean>() {
                        @Override
                        public void result(BaseBean bean) {
                            toastMsg(bean.getMsg());
                        }

                        @Override
                        public void error() {
                        }
                    });
        }
    }

    /**
     * shareUrl is built only in setViewData, and the popup is opened only from tvShare, which
     * waits for infos, so these share handlers run with a built link.
     */
    @Override
    public void weixin() {
        WXShare.getInstance(this).shareWX(1, shareUrl);
    }

    @Override
    public void pengyou() {
        WXShare.getInstance(this).shareWX(0, shareUrl);
    }

    @Override
    public void qq() {
        QQShare.getInstance(this).onClickShare(shareUrl, Constant.HTTP_LOGO, txt1, txt2);
    }

    @Override
    public void zone() {
        // Qzone receives the one-logo list from initData as its images.
        QQShare.getInstance(this).shareToQzone(shareUrl, listShare, txt1, txt2);
    }

    /**
     * This choice has no effect on this screen.
     */
    @Override
    public void wb() {
    }
}
