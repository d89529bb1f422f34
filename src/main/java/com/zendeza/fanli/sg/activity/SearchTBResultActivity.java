/*
 * Shows product search results for a keyword passed in the intent, fetching them page by page and
 * displaying them either as a list or as a two-column grid. The sort buttons and a popup set the
 * type string sent with each request, while pull-to-refresh resets page and load-more advances it
 * before calling getNet. Responses return through httpResponse under tag 1 and either replace or
 * append adapter data, which also decides whether more pages may be requested. page, type and
 * isLine are read by every request and response, so callers update them before calling getNet.
 */
package com.zendeza.fanli.sg.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.HomeTypeListBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SearchTBResultActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Because this field is static, the toggle state outlives a single screen: after one price
     * press, a new instance's first price press sorts descending.
     */
    private static String sort_type;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    @BindView(R.id.btnPrice)
    RadioButton btnPrice;
    @BindView(R.id.btnXL)
    RadioButton btnXL;
    @BindView(R.id.btnZH)
    RadioButton btnZH;
    @BindView(R.id.floBtn)
    ImageView floBtn;
    /**
     * goodAdapter backs the list layout and goodAdapter2 the grid; once the layout has been
     * toggled both can exist, which is why the response handlers null-check each one.
     */
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter2;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivState)
    ImageView ivState;
    private LinearLayoutManager linearLayoutManager;
    private View popupView;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.goodsTab)
    RadioGroup radioGroup;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    private RadioGroup rgroupPup;
    @BindView(R.id.rlTypeAll)
    View rlTypeAll;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private PopupWindow typePopupWindow;
    private String url;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.viewbg)
    View viewbg;
    /**
     * Indices 0 to 2 serve the price and sales buttons (0 inactive, 1 for a toggle's first
     * direction, 2 for its second), and index 3 serves the ZH tab.
     */
    private int[] iconIds = {R.mipmap.high_price_off, R.mipmap.high_price_up, R.mipmap.high_price_down, R.mipmap.icon_select00};
    private List<String> list = new ArrayList<>();
    /**
     * Counting starts at 1. Refresh and a layout toggle reset it to 1, load-more adds one, and a
     * failed request takes one back off.
     */
    private int page = 1;
    private boolean isLine = true;
    private String keyword = "";
    private String goods_type = "";
    /**
     * Sent as the type parameter; it starts as "new" and is replaced by the popup or by the price
     * and sales buttons.
     */
    private String type = "new";

    static {
        sort_type = "0";
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_result);
        // goods_type must be present because getNet calls equals on it; "1" selects taobao and any
        // other value selects pinduoduo.
        this.keyword = getIntent().getStringExtra("keyword");
        this.goods_type = getIntent().getStringExtra("goods_type");
    }

    @Override
    public void initData() {
        // The popup is built first because a ZH press calls showPup, which needs typePopupWindow
        // to exist.
        initDialidType();
        this.tvTitle.setText(this.keyword);
        this.ivBack.setVisibility(View.VISIBLE);
        initReyc();
        setTabPic(this.btnZH, 3);
    }

    private void initDialidType() {
        this.popupView = getLayoutInflater().inflate(R.layout.pup_search_type, null);
        this.rgroupPup = (RadioGroup) findView(R.id.rgroupPup, this.popupView);
        this.typePopupWindow = new PopupWindow(this.popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.rgroupPup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // RadioGroup fires only when the checked option changes, so re-picking the current
                // option leaves the popup open and does not reload.
                switch (checkId) {
                    case R.id.rbOne:
                        SearchTBResultActivity.this.type = "new";
                        break;
                    case R.id.rbThree:
                        SearchTBResultActivity.this.type = "couponamount_asc";
                        break;
                    case R.id.rbTwo:
                        SearchTBResultActivity.this.type = "couponamount_desc";
                        break;
                }
                SearchTBResultActivity.this.typePopupWindow.dismiss();
                SearchTBResultActivity.this.getNet(true);
            }
        });
    }

    private void getNet(boolean isLoad) {
        // Only the first load, a popup choice and a layout toggle pass true; refresh and load-more
        // pass false.
        if (isLoad) {
            showLoading();
        }
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<HomeTypeListBean> call = RtRxOkHttp.getApiService().getGoodsTBAllListNet(parameter);
        parameter.put("page", "" + this.page);
        parameter.put("type", "" + this.type);
        parameter.put("token", "" + SPUtils.getToken());
        if (this.goods_type.equals("1")) {
            parameter.put("shoptype", "taobao");
        } else {
            parameter.put("shoptype", "pinduoduo");
        }
        parameter.put("keyword", this.keyword);
        // The trailing 1 tags this request. httpResponse handles only responseStatus 1, so any new
        // request kind would need its own tag and case.
        RtRxOkHttp.getInstance().createRtRx(this, call, this, 1);
    }

    private void initReyc() {
        this.pullRefreshLayout.setRefreshStyle(4);
        this.pullRefreshLayout.setOnRefreshListener(this);
        // Marks ZH as the active tab and resets both sort icons before the first fetch.
        setSelectBtn(3);
        setAdapterState(this.isLine);
        getNet(true);
    }

    /**
     * A fresh adapter is built on every call, and any earlier ones are cleared with setNull, so a
     * layout switch starts from an empty list that the next getNet fills.
     */
    private void setAdapterState(boolean b) {
        this.linearLayoutManager = new LinearLayoutManager(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        if (this.goodAdapter != null) {
            this.goodAdapter.setNull();
        }
        if (this.goodAdapter2 != null) {
            this.goodAdapter2.setNull();
        }
        if (b) {
            this.recyc.setLayoutManager(this.linearLayoutManager);
            this.goodAdapter = AdapterUtil.getHomeAllList(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean data) {
                    // Opens the detail screen with the item's id, goods type and its two money
                    // values.
                    GoodDetailsActivity.openMain(SearchTBResultActivity.this, data.getNum_iid(), data.getGoods_type(), data.getFanli_money(), data.getUpgrade_money());
                }
            });
            this.recyc.setAdapter(this.goodAdapter);
            // The list adapter uses this activity as its load-more listener, while the grid
            // adapter uses the loadMore field; both add one to page and fetch without the loading
            // dialog.
            this.goodAdapter.setOnLoadMoreListener(this);
        } else {
            this.recyc.setLayoutManager(manager);
            this.goodAdapter2 = AdapterUtil.getHomeAllLists(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean data) {
                    GoodDetailsActivity.openMain(SearchTBResultActivity.this, data.getNum_iid(), data.getGoods_type(), data.getFanli_money(), data.getUpgrade_money());
                }
            });
            this.recyc.setAdapter(this.goodAdapter2);
            this.goodAdapter2.setOnLoadMoreListener(this.loadMore);
        }
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    private void setTabPic(RadioButton rbutton, int index) {
        // The index must be between 0 and 3 or the array lookup throws; the icon is placed to the
        // right of the button's text.
        Drawable drawable = getResources().getDrawable(this.iconIds[index]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rbutton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @OnClick({R.id.ivBack, R.id.ivState, R.id.floBtn, R.id.btnZH, R.id.btnPrice, R.id.btnXL})
    public void onViewClicked(View view) {
        // Ids without a case, floBtn among them, fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.btnPrice:
                this.btnPrice.setChecked(true);
                // Starting from sort_type "0", the first press sends price_asc with icon 1 and
                // stores "3". The next press sees "3", sends price_desc with icon 2 and stores
                // "4". A third press sees "4" and returns to ascending.
                if ("3".equals(sort_type)) {
                    sort_type = "4";
                    this.type = "price_desc";
                    setTabPic(this.btnPrice, 2);
                } else {
                    this.type = "price_asc";
                    sort_type = "3";
                    setTabPic(this.btnPrice, 1);
                }
                // Resets only the sales icon, leaving the price icon that was just set; onRefresh
                // then reloads from page 1.
                setSelectBtn(1);
                onRefresh();
                return;
            case R.id.btnXL:
                this.btnXL.setChecked(true);
                // Sales toggles the same way but starts descending: the first press sends
                // salse_desc and stores "5", the second sends salse_asc and stores "6".
                if ("5".equals(sort_type)) {
                    this.type = "salse_asc";
                    sort_type = "6";
                    setTabPic(this.btnXL, 2);
                } else {
                    this.type = "salse_desc";
                    sort_type = "5";
                    setTabPic(this.btnXL, 1);
                }
                setSelectBtn(2);
                onRefresh();
                return;
            case R.id.btnZH:
                this.btnZH.setChecked(true);
                // Resetting to "0" makes the next price or sales press start in its first
                // direction again. ZH does not reload by itself; only a choice in the popup does.
                if (!"0".equals(sort_type)) {
                    sort_type = "0";
                }
                setSelectBtn(3);
                showPup();
                return;
            case R.id.floBtn:
            default:
                return;
            case R.id.ivBack:
                finish();
                return;
            case R.id.ivState:
                // page goes back to 1 before the adapters are rebuilt, so the fetch fills the new
                // empty adapter from the first page.
                this.isLine = !this.isLine;
                this.page = 1;
                setAdapterState(this.isLine);
                getNet(true);
                return;
        }
    }

    private void showPup() {
        this.viewbg.setVisibility(View.VISIBLE);
        Rect rect = new Rect();
        this.rlTypeAll.getGlobalVisibleRect(rect);
        // The popup opens at the left edge, one pixel below the on-screen bottom of rlTypeAll, so
        // it sits directly under that view.
        this.typePopupWindow.showAtLocation((View) this.rlTypeAll.getParent(), Gravity.NO_GRAVITY, 0, rect.bottom + 1);
        this.typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The dim background is hidden however the popup closes.
                SearchTBResultActivity.this.viewbg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Cases 1 and 2 reset only the opposite sort button because the caller has just set the
     * pressed button's own icon; case 0 resets both, and case 3 also marks ZH.
     */
    private void setSelectBtn(int index) {
        switch (index) {
            case 0:
                setTabPic(this.btnPrice, 0);
                setTabPic(this.btnXL, 0);
                return;
            case 1:
                setTabPic(this.btnXL, 0);
                return;
            case 2:
                setTabPic(this.btnPrice, 0);
                return;
            case 3:
                setTabPic(this.btnZH, 3);
                setTabPic(this.btnPrice, 0);
                setTabPic(this.btnXL, 0);
                return;
            default:
                return;
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes setDataList replace the adapter data rather than append to
        // it.
        this.page = 1;
        getNet(false);
    }

    /**
     * Behaves the same as onLoadMoreRequested below and is attached to the grid adapter.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            SearchTBResultActivity.this.page++;
            SearchTBResultActivity.this.getNet(false);
        }
    };

    @Override
    public void onMove(boolean isVisible) {
    }

    @Override
    public void onLoadMoreRequested() {
        this.page++;
        getNet(false);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int responseStatus) {
        // The loading dialog is dismissed on every response, including requests started without
        // it.
        dismissLoading();
        if (isSuccess) {
            switch (responseStatus) {
                case 1:
                    setDataAll((HomeTypeListBean) data);
                    return;
                default:
                    return;
            }
        } else {
            // A failure stops the refresh spinner and marks any pending load-more as failed on
            // whichever adapters exist.
            this.pullRefreshLayout.setRefreshing(false);
            // The failed page was not loaded, so the next request asks for it again.
            if (this.page > 1) {
                this.page--;
            }
            if (this.goodAdapter != null) {
                this.goodAdapter.loadMoreFail();
            }
            if (this.goodAdapter2 != null) {
                this.goodAdapter2.loadMoreFail();
            }
        }
    }

    private void setDataAll(HomeTypeListBean data) {
        // Only a first-page response ends the pull-to-refresh spinner; later pages arrive through
        // load-more.
        if (this.page == 1) {
            this.pullRefreshLayout.setRefreshing(false);
        }
        // Any code other than 200 is treated as no more data: on page 1 the adapters are emptied,
        // and loadMoreEnd stops further page requests.
        if (data.getCode() == 200) {
            setDataList(data.getResult());
            return;
        }
        if (this.page == 1) {
            this.goodAdapter.setNull();
        }
        this.goodAdapter.loadMoreEnd();
        if (this.goodAdapter2 != null) {
            if (this.page == 1) {
                this.goodAdapter2.setNull();
            }
            this.goodAdapter2.loadMoreEnd();
        }
    }

    private void setDataList(List<HomeTypeListBean.ResultBean> tlist) {
        // Only the adapter for the current layout receives the data; page 1 replaces its contents
        // and later pages append.
        if (this.isLine) {
            if (this.goodAdapter != null) {
                if (this.page == 1) {
                    this.goodAdapter.setNewData(tlist);
                } else {
                    this.goodAdapter.addAll(tlist);
                }
                // A page of fewer than 10 items is taken as the last one. A 7-item page calls
                // loadMoreEnd, while a page of 10 or more calls loadMoreComplete so scrolling can
                // request the next page.
                if (tlist.size() < 10) {
                    this.goodAdapter.loadMoreEnd();
                } else {
                    this.goodAdapter.loadMoreComplete();
                }
            }
        } else if (this.goodAdapter2 != null) {
            if (this.page == 1) {
                this.goodAdapter2.setNewData(tlist);
            } else {
                this.goodAdapter2.addAll(tlist);
            }
            if (tlist.size() < 10) {
                this.goodAdapter2.loadMoreEnd();
            } else {
                this.goodAdapter2.loadMoreComplete();
            }
        }
    }
}
