/*
 * Shows a product list with a top image, loaded from one of two sources. If the intent gives no
 * "url", it runs an Rx request through the API service with the keyword, goods type, sort key and
 * token (getListNet). Otherwise it posts page and sort key as a form to that url (getTJNet). Both
 * paths end in setDataAll and setDataList, which fill whichever adapter matches the current line
 * or grid mode, using the shared page counter. Sort taps, the sort popup, pull-to-refresh,
 * load-more and the layout toggle all reset or advance page and then rerun the same chosen path.
 */
package com.zendeza.fanli.sg.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.AutotrophyBannerBean;
import com.zendeza.fanli.sg.bean.HomeTypeListBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.OkHttpUtil;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.JsonUtil;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import rx.Observable;

/**
 * The activity is its own pull-to-refresh listener, HTTP result listener and line-mode load-more
 * listener; grid mode uses the separate loadMore field instead.
 */
public class AutotrophyActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnZH)
    RadioButton btnZH;
    @BindView(R.id.btnPrice)
    RadioButton btnPrice;
    @BindView(R.id.btnXL)
    RadioButton btnXL;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.view)
    View view;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter2;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Static, so the last sort state outlives this instance and is read by the next one; "3"/"4"
     * go with price_asc/price_desc, "5"/"6" with salse_desc/salse_asc, and "0" with the default
     * sort button.
     */
    private static String sort_type = "0";
    /**
     * Indexed by setTabPic: 0 is the neutral icon for price and sales, 1 and 2 the two toggled
     * states, 3 the icon of the default sort button.
     */
    private int iconIds[] = {R.mipmap.high_price_off, R.mipmap.high_price_up, R.mipmap.high_price_down, R.mipmap.icon_select00};
    private List<String> list = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private BaseQuickAdapter<AutotrophyBannerBean.ResultBean, BaseViewHolder> autoadapter;

    /**
     * One-based page number shared by both loading paths; set to 1 on refresh, sort change and
     * layout switch, raised on load-more, and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * True shows goodAdapter in one column, false shows goodAdapter2 in a two-column grid;
     * setDataList only fills the adapter for the current mode.
     */
    private boolean isLine = true;
    private String keyword = "";
    private String goods_type = "";
    /**
     * Sent as the "type" parameter on both paths: "new", couponamount_desc/asc from the popup,
     * price_asc/desc and salse_desc/asc from the tab buttons.
     */
    private String type = "new";//默认排序
    private String state = "1";
    private String tag;
    @BindView(R.id.floBtn)
    ImageView floBtn;
    private RadioGroup rgroupPup;
    private View popupView;
    private PopupWindow typePopupWindow;
    @BindView(R.id.rlTypeAll)
    View rlTypeAll;
    @BindView(R.id.rban)
    RelativeLayout rban;
    @BindView(R.id.img_au)
    ImageView img_au;
    @BindView(R.id.viewbg)
    View viewbg;
    /**
     * Path taken from the high_servant reply and appended to Constant.HTTP to load the top image.
     */
    private String link;

    @Override
    public void initView() {
        setContentView(R.layout.activity_autotrophy);
        // A server item (type "3") opens this screen without extras; the empty defaults stay then.
        if (getIntent().hasExtra("keyword")) {
            keyword = getIntent().getStringExtra("keyword");
            goods_type = getIntent().getStringExtra("goods_type");
        }
        // A missing extra gives null here, which initData treats the same as an empty string.
        url = getIntent().getStringExtra("url");
    }

    /**
     * 是否跳转到推广
     */
    private boolean isTG = false;

    @Override
    public void initData() {
        // TextUtils.isEmpty covers both null and "", so no url means the keyword search API, and
        // any url means posting to that address.
        if (TextUtils.isEmpty(url)) {
            isTG = true;
        } else {
            isTG = false;
        }
        // The popup must exist before any sort tap; initReyc then sends the first page request,
        // and the banner and image requests run alongside it.
        initDialidType();
        tvTitle.setText(keyword);
        ivBack.setVisibility(View.VISIBLE);
        initReyc();
        setTabPic(btnZH, 3);//默认排序
        getAutotrophyBannerNet();//广告
        initJson();
    }

    /**
     * Builds the sort popup once; it is focusable and full width. Choosing an entry sets type,
     * closes the popup and reloads from page 1 with the loading dialog.
     */
    private void initDialidType() {
        popupView = getLayoutInflater().inflate(R.layout.pup_search_type, null);
        rgroupPup = (RadioGroup) findView(R.id.rgroupPup, popupView);

        typePopupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        rgroupPup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbOne:
                        type = "new";
                        break;
                    case R.id.rbTwo:
                        type = "couponamount_desc";
                        break;
                    case R.id.rbThree:
                        type = "couponamount_asc";
                        break;
                }
                typePopupWindow.dismiss();
                page = 1;
                if (isTG) {
                    getListNet(true);
                } else {
                    getTJNet(true);
                }
            }
        });
    }

    /**
     * Grid-mode load-more listener; it does the same as onLoadMoreRequested: raise page and fetch
     * from the chosen source without the dialog.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            page++;
            if (isTG) {
                getListNet(false);
            } else {
                getTJNet(false);
            }
        }
    };

    /**
     * 初始化列表，刚进入展示默认综合排序,展示行模式，首次加载
     */
    private void initReyc() {
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);
        setSelectBtn(3);//展示综合排序颜色
        // The line adapter is created before the first request so the reply has an adapter to
        // fill; setDataList drops data when the matching adapter is null.
        setAdapterState(isLine);
        if (isTG) {
            getListNet(true);
        } else {
            getTJNet(true);
        }
    }

    private String url;

    private AutotrophyBannerBean.ResultBean autoBa;

    /**
     * 获取顶部广告，初始化成功获取数据
     */
    private void getAutotrophyBannerNet() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<AutotrophyBannerBean> autotrophyBannerNet = RtRxOkHttp.getApiService().getAutotrophyBannerNet(hashMap);
        // Tagged 1 so httpResponse can tell this reply from the list reply, which is tagged 2.
        RtRxOkHttp.getInstance().createRtRx(this, autotrophyBannerNet, this, 1);
    }

    /**
     * Fetches the top image: a GET to high_servant, parsed as AutotrophyBannerBean, whose result
     * pic path is loaded into img_au with Picasso.
     */
    private void initJson() {
        OkHttpUtil.getAsynHttp(Constant.HTTP + "index/Index/high_servant", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure nothing is shown, and the image view keeps whatever it already had.
                AutotrophyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the OkHttp callback thread; only parsing and view work move
                // to the UI thread.
                final String js = response.body().string();
                AutotrophyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Logger.e("js","js-----js--js"+js);
                            AutotrophyBannerBean Bean = new Gson().fromJson(js, AutotrophyBannerBean.class);
                            Logger.e("Bean","Bean---"+Bean.getResult().getPic());
                            link = Bean.getResult().getPic();
                            Picasso.get().load(Constant.HTTP + link).into(img_au);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
            }
        });
    }


    /**
     * Posts page and type as form fields to the url from the intent; the reply goes through the
     * same setDataAll used by the API path.
     */
    private void getTJNet(boolean isShowDialog) {
        if (isShowDialog) {
            showLoading();
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", "" + page);
        builder.add("type", "" + type);
        Logger.e("czy", "---url--推荐--" + url);
        OkHttpUtil.postHttp(url, builder, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AutotrophyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        pullRefreshLayout.setRefreshing(false);
                        // Rolls back the page a failed load-more asked for, so a failed page 3
                        // leaves page at 2 and the next load-more asks for 3 again; page 1 is
                        // never lowered.
                        if (page > 1) {
                            page--;
                        }
                        if (goodAdapter != null) {
                            goodAdapter.loadMoreFail();
                        }
                        if (goodAdapter2 != null) {
                            goodAdapter2.loadMoreFail();
                        }
                    }
                });
            }

            public void onResponse(Call call, final Response response) throws IOException {
                final String string = response.body().string();
                AutotrophyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dismissLoading();
                            // Any parse or display exception is caught and only printed, so the
                            // loading dialog is already gone but the list stays unchanged.
                            HomeTypeListBean homeTypeListBean = (HomeTypeListBean) JsonUtil.jsonToObj(string, HomeTypeListBean.class);
                            setDataAll(homeTypeListBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Replaces the list adapter on each call: both old adapters are cleared, and a new line or
     * grid adapter is built and attached. A tap on any item opens GoodDetailsActivity with that
     * item's id, type and money fields.
     */
    private void setAdapterState(boolean isLine) {
        linearLayoutManager = new LinearLayoutManager(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        if (goodAdapter != null) {
            goodAdapter.setNull();
        }
        if (goodAdapter2 != null) {
            goodAdapter2.setNull();
        }
        if (isLine) {
            recyc.setLayoutManager(linearLayoutManager);
            goodAdapter = AdapterUtil.getHomeAllList(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean info) {
                    GoodDetailsActivity.openMain(AutotrophyActivity.this, info.getNum_iid(), info.getGoods_type(), info.getFanli_money(), info.getUpgrade_money());
                }
            });
            recyc.setAdapter(goodAdapter);
            // Line mode listens with the activity itself and grid mode with loadMore; both raise
            // page and refetch.
            goodAdapter.setOnLoadMoreListener(this);
        } else {
            recyc.setLayoutManager(gridLayoutManager);
            goodAdapter2 = AdapterUtil.getHomeAllLists(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean info) {
                    GoodDetailsActivity.openMain(AutotrophyActivity.this, info.getNum_iid(), info.getGoods_type(), info.getFanli_money(), info.getUpgrade_money());
                }
            });
            recyc.setAdapter(goodAdapter2);
            goodAdapter2.setOnLoadMoreListener(loadMore);
        }
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    /**
     * Places the icon at iconIds[posi] to the right of the button's text, sized from the
     * drawable's minimum width and height.
     */
    private void setTabPic(RadioButton view, int posi) {
        Drawable nav_up = getResources().getDrawable(iconIds[posi]);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
    }

    @OnClick({R.id.ivBack, R.id.btnZH, R.id.floBtn, R.id.ivState, R.id.btnPrice, R.id.btnXL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No action is wired to this button.
            case R.id.floBtn:
                break;
            case R.id.btnZH:
                btnZH.setChecked(true);
                // Resetting sort_type to "0" makes the next price tap start at ascending. This tap
                // does not reload by itself; choosing an entry in the popup does.
                if (!"0".equals(sort_type)) {
                    sort_type = "0";
                }
                setSelectBtn(3);
                showPup();
                break;
            case R.id.btnPrice:
                btnPrice.setChecked(true);
                //升降序列表排序
                if ("3".equals(sort_type)) {
                    sort_type = "4";
                    type = "price_desc";
                    setTabPic(btnPrice, 2);//降序
                } else {
                    type = "price_asc";
                    sort_type = "3";
                    setTabPic(btnPrice, 1);//升序
                }
                setSelectBtn(1);
                onRefresh();
                break;
            case R.id.btnXL:
                btnXL.setChecked(true);
                // Same toggle for sales but descending first: from any state except "5" a tap
                // gives salse_desc ("5", icon 1), and from "5" it gives salse_asc ("6", icon 2).
                if ("5".equals(sort_type)) {
                    type = "salse_asc";
                    sort_type = "6";
                    setTabPic(btnXL, 2);
                } else {
                    type = "salse_desc";
                    sort_type = "5";
                    setTabPic(btnXL, 1);
                }
                setSelectBtn(2);
                onRefresh();
                break;
            // Switching layout rebuilds the adapter, so the data is fetched again from page 1 into
            // the new one.
            case R.id.ivState:
                isLine = !isLine;
                page = 1;
                setAdapterState(isLine);
                if (isTG) {
                    getListNet(true);
                } else {
                    getTJNet(true);
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * 显示筛选Pup
     */
    private void showPup() {
        // viewbg stays visible while the popup is open and is hidden again by the dismiss
        // listener.
        viewbg.setVisibility(View.VISIBLE);
        Rect r = new Rect();
        rlTypeAll.getGlobalVisibleRect(r);
        // Drops the popup 1 pixel below the bottom of rlTypeAll's visible area on screen, across
        // the full width.
        typePopupWindow.showAtLocation((View) rlTypeAll.getParent(), Gravity.NO_GRAVITY, 0, r.bottom + 1);
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets the icons of the tabs not chosen: 1 (price chosen) resets sales, 2 (sales chosen)
     * resets price, 3 sets the default icon and resets both, and 0 resets both.
     */
    private void setSelectBtn(int posi) {
        switch (posi) {
            case 0:
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
            case 1:
                setTabPic(btnXL, 0);
                break;
            case 2:
                setTabPic(btnPrice, 0);
                break;
            case 3:
                setTabPic(btnZH, 3);
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
        }
    }


    /**
     * 网络获取商品列表
     */
    private void getListNet(boolean isShowDialog) {
        if (isShowDialog) {
            showLoading();
        }
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<HomeTypeListBean> goodsTypeNet = RtRxOkHttp.getApiService().getGoodsTypeAllListNet(hashMap);
        hashMap.put("page", page + "");
        hashMap.put("type", type + "");
        hashMap.put("title", keyword);
        hashMap.put("goods_type", goods_type);//商品类型
        hashMap.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(this, goodsTypeNet, this, 2);
    }

    @Override
    public void onRefresh() {
        page = 1;
        if (isTG) {
            getListNet(false);
        } else {
            getTJNet(false);
        }

    }

    @Override
    public void onMove(boolean isComplete) {

    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        if (isTG) {
            getListNet(false);
        } else {
            getTJNet(false);
        }
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int index) {
        dismissLoading();
        if (isSuccess) {
            switch (index) {
                case 1:
                    AutotrophyBannerBean bean = (AutotrophyBannerBean) info;
                    break;
                case 2:
                    HomeTypeListBean allBean = (HomeTypeListBean) info;
                    setDataAll(allBean);
                    break;
            }
        } else if (!isSuccess) {
            if (index == 2) {
                pullRefreshLayout.setRefreshing(false);
                if (page > 1) {
                    page--;
                }
            }
            if (goodAdapter != null)
                goodAdapter.loadMoreFail();
            if (goodAdapter2 != null)
                goodAdapter2.loadMoreFail();
        }
    }

    private void setDataAll(HomeTypeListBean allBean) {
        // Only a page 1 reply stops the pull indicator; later pages end through the adapter's
        // load-more state.
        if (page == 1) {
            pullRefreshLayout.setRefreshing(false);
        }
        // Any code other than 200 is treated as no more data: page 1 clears the list, and
        // load-more is ended either way.
        if (allBean.getCode() == 200) {
            setDataList(allBean.getResult());
        } else {
            if (page == 1) {
                goodAdapter.setNull();
            }
            goodAdapter.loadMoreEnd();
            if (goodAdapter2 != null) {
                if (page == 1) {
                    goodAdapter2.setNull();
                }
                goodAdapter2.loadMoreEnd();
            }
        }
    }

    /**
     * 展示商品列表数据
     *
     * @param list
     */
    private void setDataList(List<HomeTypeListBean.ResultBean> list) {
        // Page 1 replaces the rows and later pages append them; an adapter that is null for the
        // current mode gets nothing.
        if (isLine) {
            if (goodAdapter != null) {
                if (page == 1)
                    goodAdapter.setNewData(list);
                else
                    goodAdapter.addAll(list);
                // A short page ends loading: for example, 7 rows stop further load-more calls,
                // while 10 or more leave load-more open for the next page.
                if (list.size() < 10) {//不满
                    goodAdapter.loadMoreEnd();
                } else {
                    goodAdapter.loadMoreComplete();
                }
            }
        } else {
            if (goodAdapter2 != null) {
                if (page == 1)
                    goodAdapter2.setNewData(list);
                else
                    goodAdapter2.addAll(list);
                if (list.size() < 10) {//不满
                    goodAdapter2.loadMoreEnd();
                } else {
                    goodAdapter2.loadMoreComplete();
                }
            }
        }
    }
}
