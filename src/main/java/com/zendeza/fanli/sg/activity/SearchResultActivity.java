/*
 * Shows goods search results in a pull-to-refresh, load-more list that can switch between a
 * one-column list and a two-column grid. The intent picks the data source. With no url, getListNet
 * asks the Rx goods-list service and the reply arrives in httpResponse. With a url, getTJNet posts
 * a form to that url with OkHttp and handles the reply on the UI thread. Both paths feed
 * setDataAll and setDataList, which replace or append adapter data depending on the paging state.
 * The shared fields page, min_id, sort_type, type, goods_type and the two keywords carry the
 * current query, and each action that starts a new query resets page to 1 and sets min_id before
 * calling a request method.
 */
package com.zendeza.fanli.sg.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.MainActivity;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.HomeTypeListBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.OkHttpUtil;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.JsonUtil;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import rx.Observable;

/**
 * One search screen. Its fields hold the current query, sort, platform and paging state, and each
 * request method reads them at the moment it is called.
 */
public class SearchResultActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    @BindView(R.id.btnPrice)
    RadioButton btnPrice;
    @BindView(R.id.btnXL)
    RadioButton btnXL;
    @BindView(R.id.btnZH)
    RadioButton btnZH;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.flo_Btn)
    ImageView floBtn;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter2;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivState)
    ImageView ivState;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.llRG)
    LinearLayout llRG;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.msg)
    TextView msg;
    private View popupView;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbJD)
    RadioButton rbJD;
    @BindView(R.id.rbPDD)
    RadioButton rbPDD;
    @BindView(R.id.rbQW)
    RadioButton rbQW;
    @BindView(R.id.rbQuan)
    RadioButton rbQuan;
    @BindView(R.id.rbTB)
    RadioButton rbTB;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    private RadioGroup rgroupPup;
    @BindView(R.id.rlTypeAll)
    View rlTypeAll;
    private String tag;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private PopupWindow typePopupWindow;
    /**
     * Target of getTJNet's POST. In initData, whether it is empty decides isTG, and its content
     * decides option.
     */
    private String url;
    @BindView(R.id.viewbg)
    View viewbg;
    /**
     * Indexed by setTabPic: 0 is the neutral arrow, 1 and 2 mark the two directions of a sort
     * toggle, and 3 is the icon of the comprehensive-sort button.
     */
    private int[] iconIds = {R.mipmap.high_price_off, R.mipmap.high_price_up, R.mipmap.high_price_down, R.mipmap.icon_select00};
    private List<String> list = new ArrayList();
    /**
     * One-based page number, sent when option is not 1. loadMore increments it, and for TG
     * goods_type "1" and "2" httpResponse overwrites it with the page value the server returns.
     */
    private int page = 1;
    /**
     * Sort code that getTJNet sends as "sort", while type holds the matching code that getListNet
     * sends as "sort". Each sort control sets both, e.g. the first price click sets sort_type "1"
     * and type "4".
     */
    private String sort_type = "0";
    /**
     * True selects the linear layout and goodAdapter, false the two-column grid and goodAdapter2.
     * It starts false, so goodAdapter stays null until the first layout toggle.
     */
    private boolean isLine = false;
    /**
     * Query sent by getListNet. It comes from the intent and is replaced by the search box text
     * only in TG mode.
     */
    private String keyword = "";
    /**
     * Query sent by getTJNet. It starts empty and is set only from the search box, so the first
     * getTJNet request sends an empty keyword.
     */
    private String keyword2 = "";
    /**
     * Platform code "1" to "5" sent by getListNet and mapped onto the rgroup buttons. It also
     * decides paging in loadMore and httpResponse. The default is overwritten by the intent in
     * initView.
     */
    private String goods_type = "5";
    private String type = "0";
    /**
     * Set in initData: true when the intent has no url, which routes requests to getListNet; false
     * routes them to getTJNet.
     */
    private boolean isTG = false;
    private String state = "1";
    private String search = "";
    /**
     * Only an Enter ACTION_DOWN runs the search. Other keys, and the Enter ACTION_UP, return false
     * so the box handles them normally.
     */
    View.OnKeyListener onKey1 = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String inputKey = StringUtils.getText(SearchResultActivity.this.etSearch);
                if (!TextUtils.isEmpty(inputKey)) {
                    // Searches from the box go through getTJNet with keyword2, or through
                    // getListNet with keyword in list mode. Enter is consumed (returns true) even
                    // when the box is empty.
                    SearchResultActivity.this.min_id = "1";
                    SearchResultActivity.this.page = 1;
                    SearchResultActivity.this.keyword2 = inputKey;
                    Logger.e("gyk", "walk");
                    if (SearchResultActivity.this.isTG) {
                        SearchResultActivity.this.keyword = inputKey;
                        SearchResultActivity.this.getListNet(true);
                        return true;
                    }
                    SearchResultActivity.this.getTJNet(true);
                } else {
                    SearchResultActivity.this.toastMsg("请先输入搜索内容");
                }
                return true;
            }
            return false;
        }
    };
    /**
     * Read from the intent; the value 2 makes finish open MainActivity first.
     */
    int cateType = 0;
    /**
     * Becomes 1 when url contains either marker checked in initData. That switches both request
     * methods and setDataList from page numbers to the min_id cursor.
     */
    int option = 0;
    /**
     * This listener is the one setAdapterState registers on both adapters. In TG mode it advances
     * page only for goods_type "3", "4" and "5". For "1" and "2", httpResponse has already stored
     * the server's page value, and that value is sent unchanged. Outside TG mode it always
     * advances page before getTJNet.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (SearchResultActivity.this.isTG) {
                if ("3".equals(SearchResultActivity.this.goods_type) || "4".equals(SearchResultActivity.this.goods_type) || "5".equals(SearchResultActivity.this.goods_type)) {
                    SearchResultActivity.this.page++;
                }
                SearchResultActivity.this.getListNet(false);
                return;
            }
            SearchResultActivity.this.page++;
            SearchResultActivity.this.getTJNet(false);
        }
    };
    /**
     * Server-supplied paging cursor, sent as "page" when option is 1. An empty value means first
     * page, and then the request clears the list before sending. After each reply it takes the
     * bean's page value. A search from the box sets it to "1" instead of empty.
     */
    String min_id = "";

    /**
     * The hint names the other platform from the current goods_type. It shows only when the
     * adapter for the current layout is empty. Any exception, such as an adapter not yet built, is
     * logged and the hint is left unchanged.
     */
    void setMsgTv() {
        try {
            if (this.msg == null) {
                return;
            }
            if (this.goods_type.equals("5")) {
                this.msg.setText("【您可以尝试点击拼多多进行搜索哦】");
            } else {
                this.msg.setText("【您可以尝试点击淘宝进行搜索哦】");
            }
            if (this.isLine) {
                if (this.goodAdapter.getData().size() > 0) {
                    this.msg.setVisibility(View.GONE);
                } else {
                    this.msg.setVisibility(View.VISIBLE);
                }
            }
            if (!this.isLine) {
                if (this.goodAdapter2.getData().size() > 0) {
                    this.msg.setVisibility(View.GONE);
                } else {
                    this.msg.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Logger.e("ffffffff", "ssssss== " + e);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_result);
        // Extras are read here, before initData, which depends on url, search and goods_type.
        // getStringExtra gives null for a missing extra, and that null overwrites the field's
        // default.
        this.keyword = getIntent().getStringExtra("keyword");
        this.goods_type = getIntent().getStringExtra("goods_type");
        this.search = getIntent().getStringExtra("search");
        this.url = getIntent().getStringExtra("url");
    }

    @Override
    public void finish() {
        // Set back to 1 first, so a repeated finish call does not open MainActivity again.
        if (this.cateType == 2) {
            this.cateType = 1;
            openActivity(MainActivity.class);
        }
        super.finish();
    }

    @Override
    public void initData() {
        this.cateType = getIntent().getIntExtra("cateType", 0);
        // The "option" extra only shows or hides the tab row. The option field itself is derived
        // from url below.
        if (getIntent().getIntExtra("option", 0) == 1) {
            this.ll_tab.setVisibility(View.VISIBLE);
        } else {
            this.ll_tab.setVisibility(View.GONE);
        }
        etSearch.setOnKeyListener(this.onKey1);
        // An empty url means getListNet mode with option 0. A non-empty url means getTJNet mode,
        // with option 1 only if one of the markers is found.
        if (TextUtils.isEmpty(this.url)) {
            this.isTG = true;
            this.option = 0;
        } else {
            // indexOf(...) != -1 is a substring test; either marker is enough.
            if (this.url.indexOf("hdkcategoods") != -1 || this.url.indexOf("haodanku_goods") != -1) {
                this.option = 1;
            }
            this.isTG = false;
        }
        Logger.e("czy", "-------isTG--------" + this.isTG);
        Logger.e("czy", "-------url--------" + this.url);
        // Without a "search" extra the platform row is hidden and its change listener is never
        // attached.
        if (TextUtils.isEmpty(this.search)) {
            this.llRG.setVisibility(View.GONE);
        } else {
            int i = -1;
            // Maps goods_type "1" to "5" onto index 0 to 4. The values 49 to 53 are the hash codes
            // of those one-character strings, and equals rules out collisions. Any other value
            // leaves i at -1, and no button is checked.
            switch (this.goods_type.hashCode()) {
                case 49:
                    if (this.goods_type.equals("1")) {
                        i = 0;
                        break;
                    }
                    break;
                case 50:
                    if (this.goods_type.equals("2")) {
                        i = 1;
                        break;
                    }
                    break;
                case 51:
                    if (this.goods_type.equals("3")) {
                        i = 2;
                        break;
                    }
                    break;
                case 52:
                    if (this.goods_type.equals("4")) {
                        i = 3;
                        break;
                    }
                    break;
                case 53:
                    if (this.goods_type.equals("5")) {
                        i = 4;
                        break;
                    }
                    break;
            }
            // The button is checked before the listener below is attached, so this first selection
            // does not send a request.
            if (i == 0) {
                this.rbTB.setChecked(true);
            } else if (i == 1) {
                this.rbQuan.setChecked(true);
            } else if (i == 2) {
                this.rbPDD.setChecked(true);
            } else if (i == 3) {
                this.rbJD.setChecked(true);
            } else if (i == 4) {
                this.rbQW.setChecked(true);
            }
            // A platform change rebuilds the adapter for the current layout, resets paging and
            // reloads with the new goods_type, via getListNet or getTJNet according to isTG.
            this.rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbJD:
                            SearchResultActivity.this.goods_type = "4";
                            break;
                        case R.id.rbPDD:
                            SearchResultActivity.this.goods_type = "3";
                            break;
                        case R.id.rbQW:
                            SearchResultActivity.this.goods_type = "5";
                            break;
                        case R.id.rbQuan:
                            SearchResultActivity.this.goods_type = "2";
                            break;
                        case R.id.rbTB:
                            SearchResultActivity.this.goods_type = "1";
                            break;
                    }
                    SearchResultActivity searchResultActivity = SearchResultActivity.this;
                    searchResultActivity.setAdapterState(searchResultActivity.isLine);
                    SearchResultActivity.this.page = 1;
                    SearchResultActivity.this.min_id = "";
                    if (SearchResultActivity.this.isTG) {
                        SearchResultActivity.this.getListNet(true);
                    } else {
                        SearchResultActivity.this.getTJNet(true);
                    }
                }
            });
        }
        // The popup must exist before showPup can run, and initReyc sends the first request, so
        // both come after the fields above are set.
        initDialidType();
        this.tvTitle.setText(this.keyword);
        this.ivBack.setVisibility(View.VISIBLE);
        initReyc();
        setTabPic(this.btnZH, 3);
    }

    /**
     * Builds the sort popup once; showPup reuses it. rbOne restores sort codes "0"/"0" and rbTwo
     * sets sort_type "5" and type "6". Any other id leaves the codes as they are but still
     * dismisses the popup and reloads from the first page.
     */
    private void initDialidType() {
        this.popupView = getLayoutInflater().inflate(R.layout.pup_search_type, null);
        this.rgroupPup = (RadioGroup) findView(R.id.rgroupPup, this.popupView);
        this.typePopupWindow = new PopupWindow(this.popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.rgroupPup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != R.id.rbOne) {
                    if (checkedId == R.id.rbTwo) {
                        SearchResultActivity.this.sort_type = "5";
                        SearchResultActivity.this.type = "6";
                    }
                } else {
                    SearchResultActivity.this.type = "0";
                    SearchResultActivity.this.sort_type = "0";
                }
                SearchResultActivity.this.typePopupWindow.dismiss();
                SearchResultActivity.this.page = 1;
                SearchResultActivity.this.min_id = "";
                if (SearchResultActivity.this.isTG) {
                    SearchResultActivity.this.getListNet(true);
                } else {
                    SearchResultActivity.this.getTJNet(true);
                }
            }
        });
    }

    /**
     * Called once from initData. It sets up pull-to-refresh, resets the tab icons and builds the
     * grid adapter, since isLine starts false. It then sends the first request with the loading
     * dialog shown.
     */
    private void initReyc() {
        this.pullRefreshLayout.setRefreshStyle(4);
        this.pullRefreshLayout.setOnRefreshListener(this);
        setSelectBtn(3);
        setAdapterState(this.isLine);
        if (this.isTG) {
            getListNet(true);
        } else {
            getTJNet(true);
        }
    }

    /**
     * Existing adapters are emptied with setNull before a new one is made for the chosen layout.
     * Once built, the field for the unused layout keeps an emptied adapter rather than null. Item
     * taps in either layout open GoodDetailsActivity with the item's num_iid, goods_type,
     * fanli_money and upgrade_money.
     */
    private void setAdapterState(boolean isLine) {
        this.linearLayoutManager = new LinearLayoutManager(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter = this.goodAdapter;
        if (goodAdapter != null) {
            goodAdapter.setNull();
        }
        BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter2 = this.goodAdapter2;
        if (goodAdapter2 != null) {
            goodAdapter2.setNull();
        }
        if (isLine) {
            this.recyc.setLayoutManager(this.linearLayoutManager);
            this.goodAdapter = AdapterUtil.getHomeAllList(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean resultBean) {
                    GoodDetailsActivity.openMain(SearchResultActivity.this, resultBean.getNum_iid(), resultBean.getGoods_type(), resultBean.getFanli_money(), resultBean.getUpgrade_money());
                }
            });
            this.recyc.setAdapter(this.goodAdapter);
            this.goodAdapter.setOnLoadMoreListener(this.loadMore);
            return;
        }
        this.recyc.setLayoutManager(gridLayoutManager);
        this.goodAdapter2 = AdapterUtil.getHomeAllLists(this, new AdapterUtil.GoodDetListener() {
            @Override
            public void onGoodDet(HomeTypeListBean.ResultBean resultBean) {
                GoodDetailsActivity.openMain(SearchResultActivity.this, resultBean.getNum_iid(), resultBean.getGoods_type(), resultBean.getFanli_money(), resultBean.getUpgrade_money());
            }
        });
        this.recyc.setAdapter(this.goodAdapter2);
        this.goodAdapter2.setOnLoadMoreListener(this.loadMore);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    /**
     * Draws iconIds[position] to the right of the button text; position must be 0 to 3.
     */
    private void setTabPic(RadioButton tv, int position) {
        Drawable drawable = getResources().getDrawable(this.iconIds[position]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void onLoadMoreRequested() {
        if (this.isTG) {
            if ("3".equals(this.goods_type) || "4".equals(this.goods_type)) {
                this.page++;
            }
            getListNet(false);
            return;
        }
        this.page++;
        getTJNet(false);
    }

    @OnClick({R.id.ivBack, R.id.tvSearch, R.id.flo_Btn, R.id.btnPrice, R.id.btnXL, R.id.ivState, R.id.btnZH})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles between two price orders. When sort_type is "1", the click gives sort_type
            // "2", type "5" and icon 2. Any other value, e.g. "0" after a reset, gives sort_type
            // "1", type "4" and icon 1.
            case R.id.btnPrice:
                this.btnPrice.setChecked(true);
                if ("1".equals(this.sort_type)) {
                    this.sort_type = "2";
                    this.type = "5";
                    setTabPic(this.btnPrice, 2);
                } else {
                    this.type = "4";
                    this.sort_type = "1";
                    setTabPic(this.btnPrice, 1);
                }
                setSelectBtn(1);
                this.page = 1;
                this.min_id = "";
                // Here the request path is chosen by option rather than by isTG.
                if (this.option == 1) {
                    getTJNet(true);
                    return;
                } else {
                    getListNet(true);
                    return;
                }
            // The same toggle for sales: "7" becomes "4" with type "2", and any other value
            // becomes "7" with type "3".
            case R.id.btnXL:
                this.btnXL.setChecked(true);
                if ("7".equals(this.sort_type)) {
                    this.type = "2";
                    this.sort_type = "4";
                    setTabPic(this.btnXL, 2);
                } else {
                    this.type = "3";
                    this.sort_type = "7";
                    setTabPic(this.btnXL, 1);
                }
                setSelectBtn(2);
                this.page = 1;
                this.min_id = "";
                if (this.option == 1) {
                    getTJNet(true);
                    return;
                } else {
                    getListNet(true);
                    return;
                }
            // Only sort_type is reset to "0". type is left alone and no request is sent here; the
            // popup choice sets both codes and reloads.
            case R.id.btnZH:
                this.btnZH.setChecked(true);
                if (!"0".equals(this.sort_type)) {
                    this.sort_type = "0";
                }
                setSelectBtn(3);
                showPup();
                return;
            case R.id.flo_Btn:
            default:
                return;
            case R.id.ivBack:
                finish();
                return;
            // Flips the layout, rebuilds its adapter and reloads from the first page, because the
            // new adapter starts empty.
            case R.id.ivState:
                this.isLine = !this.isLine;
                this.page = 1;
                this.min_id = "";
                setAdapterState(this.isLine);
                if (this.isTG) {
                    getListNet(true);
                    return;
                } else {
                    getTJNet(true);
                    return;
                }
            // Runs the same search as the Enter key in onKey1, with the same keyword and min_id
            // handling.
            case R.id.tvSearch:
                Logger.e("ssss", "sss");
                String sCon = StringUtils.getText(this.etSearch);
                if (!TextUtils.isEmpty(sCon)) {
                    this.min_id = "1";
                    this.page = 1;
                    this.keyword2 = sCon;
                    Logger.e("gyk", "walk");
                    if (this.isTG) {
                        this.keyword = sCon;
                        getListNet(true);
                        return;
                    }
                    getTJNet(true);
                    return;
                }
                toastMsg("请先输入搜索内容");
                return;
        }
    }

    /**
     * Places the popup at x 0, one pixel below the visible bottom edge of rlTypeAll in screen
     * coordinates, found with getGlobalVisibleRect. viewbg is shown as a backdrop until the popup
     * is dismissed. The dismiss listener is replaced on each call.
     */
    private void showPup() {
        this.viewbg.setVisibility(View.VISIBLE);
        Rect frame = new Rect();
        this.rlTypeAll.getGlobalVisibleRect(frame);
        this.typePopupWindow.showAtLocation((View) this.rlTypeAll.getParent(), Gravity.NO_GRAVITY, 0, frame.bottom + 1);
        this.typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SearchResultActivity.this.viewbg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets the arrows of the sort buttons that were not chosen: 1 (price) clears sales, 2
     * (sales) clears price, 3 marks comprehensive and clears both, and 0 clears both. The caller
     * sets the chosen button's own arrow.
     */
    private void setSelectBtn(int pos) {
        switch (pos) {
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

    /**
     * Posts page, sort, token and keyword2 as form fields to url. With isShow false, as on
     * load-more and pull-refresh, no loading dialog appears.
     */
    private void getTJNet(boolean isShow) {
        if (isShow) {
            showLoading();
        }
        FormBody.Builder builder = new FormBody.Builder();
        // With option 1 the page field carries the min_id cursor, and a null becomes "1";
        // otherwise it carries the page number.
        if (this.option == 1) {
            if (this.min_id == null) {
                this.min_id = "1";
            }
            builder.add("page", "" + this.min_id);
        } else {
            builder.add("page", "" + this.page);
        }
        Logger.e("ddddd", " min_id " + this.min_id);
        Logger.e("ddddd", " option " + this.option);
        builder.add("sort", "" + this.sort_type);
        builder.add("token", SPUtils.getToken());
        builder.add("keyword", this.keyword2);
        // A first-page request empties the visible adapter before sending. "First page" means an
        // empty min_id for option 1, or page 1 otherwise.
        if (this.option == 1) {
            if (this.min_id.equals("")) {
                if (this.isLine) {
                    this.goodAdapter.setNull();
                } else {
                    this.goodAdapter2.setNewData(null);
                }
            }
        } else if (this.page == 1) {
            if (this.isLine) {
                this.goodAdapter.setNull();
            } else {
                this.goodAdapter2.setNewData(null);
            }
        }
        Logger.e("ddddd", " url  " + this.url);
        // OkHttp calls back off the main thread, so both callbacks move to runOnUiThread before
        // touching views or adapters.
        OkHttpUtil.postHttp(this.url, builder, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SearchResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseActivity.dismissLoading();
                        SearchResultActivity.this.pullRefreshLayout.setRefreshing(false);
                        if (SearchResultActivity.this.goodAdapter != null) {
                            SearchResultActivity.this.goodAdapter.loadMoreFail();
                        }
                        if (SearchResultActivity.this.goodAdapter2 != null) {
                            SearchResultActivity.this.goodAdapter2.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread; only the resulting string crosses to
                // the UI thread.
                final String str = response.body().string();
                SearchResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BaseActivity.dismissLoading();
                            HomeTypeListBean homeTypeListBean = (HomeTypeListBean) JsonUtil.jsonToObj(str, HomeTypeListBean.class);
                            // setDataAll runs before min_id is replaced, so setDataList still sees
                            // the cursor this request was sent with when it decides to replace or
                            // append. A parse failure is caught after the loading dialog is
                            // already dismissed.
                            SearchResultActivity.this.setDataAll(homeTypeListBean);
                            if (SearchResultActivity.this.option == 1) {
                                SearchResultActivity.this.min_id = homeTypeListBean.getPage();
                            }
                            Logger.e("---11--11---", "11---111--11" + SearchResultActivity.this.page);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends sort (taken from type), page or min_id, keyword, goods_type and token through the Rx
     * service. Unlike getTJNet, a null min_id becomes "" here. The reply arrives in httpResponse.
     */
    private void getListNet(boolean isShow) {
        if (isShow) {
            showLoading();
        }
        BaseParameter p = BaseParameter.getHashMap();
        Observable<HomeTypeListBean> observable = RtRxOkHttp.getApiService().getGoodsTypeAllListNet(p);
        p.put("sort", "" + this.type);
        // Same paging rule as getTJNet: cursor for option 1, page number otherwise.
        if (this.option == 1) {
            if (this.min_id == null) {
                this.min_id = "";
            }
            p.put("page", this.min_id);
        } else {
            p.put("page", "" + this.page);
        }
        if (this.option == 1) {
            if (this.min_id.equals("")) {
                if (this.isLine) {
                    this.goodAdapter.setNull();
                } else {
                    this.goodAdapter2.setNewData(null);
                }
            }
        } else if (this.page == 1) {
            if (this.isLine) {
                this.goodAdapter.setNull();
            } else if (this.goodAdapter2 != null) {
                this.goodAdapter2.setNewData(null);
            }
        }
        p.put("keyword", this.keyword);
        p.put("goods_type", this.goods_type);
        p.put("token", SPUtils.getToken());
        // The 2 is the tag that httpResponse checks before treating the object as a
        // HomeTypeListBean.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        this.min_id = "";
        if (this.isTG) {
            getListNet(false);
        } else {
            getTJNet(false);
        }
    }

    @Override
    public void onMove(boolean isUpMove) {
    }

    @Override
    public void httpResponse(Object object, boolean isok, int tag) {
        dismissLoading();
        if (isok) {
            if (tag == 2) {
                HomeTypeListBean homeTypeListBean = (HomeTypeListBean) object;
                setDataAll(homeTypeListBean);
                if (this.option == 1) {
                    this.min_id = homeTypeListBean.getPage();
                }
                Logger.e("vvvvvvvvvvv", "homeTypeListBean.getPage() " + homeTypeListBean.getPage());
                // For TG goods_type "1" and "2", the server's page value becomes page, which
                // loadMore then sends unchanged. It must be numeric text for parseInt.
                if (this.isTG && ("1".equals(this.goods_type) || "2".equals(this.goods_type))) {
                    this.page = Integer.parseInt(homeTypeListBean.getPage());
                }
            }
        } else {
            // On failure the spinner stops and each existing adapter's load-more is marked failed.
            this.pullRefreshLayout.setRefreshing(false);
            BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> baseQuickAdapter = this.goodAdapter;
            if (baseQuickAdapter != null) {
                baseQuickAdapter.loadMoreFail();
            }
            BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> baseQuickAdapter2 = this.goodAdapter2;
            if (baseQuickAdapter2 != null) {
                baseQuickAdapter2.loadMoreFail();
            }
        }
        // Runs after both success and failure, so the empty-result hint follows the adapter's
        // final contents.
        setMsgTv();
    }

    /**
     * A code of 200 passes the results to setDataList. Any other code ends load-more on each
     * adapter that exists, and on page 1 also empties it.
     */
    private void setDataAll(HomeTypeListBean homeTypeListBean) {
        // Only page 1 replies stop the pull-refresh spinner.
        if (this.page == 1) {
            this.pullRefreshLayout.setRefreshing(false);
        }
        // Example: a code of 500 on page 3 keeps the loaded items but ends load-more; on page 1
        // the list is emptied too.
        if (homeTypeListBean.getCode() == 200) {
            setDataList(homeTypeListBean.getCount(), homeTypeListBean.getResult());
            return;
        }
        BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> baseQuickAdapter = this.goodAdapter2;
        if (baseQuickAdapter != null) {
            if (this.page == 1) {
                baseQuickAdapter.setNull();
            }
            this.goodAdapter2.loadMoreEnd();
        }
        BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> baseQuickAdapter2 = this.goodAdapter;
        if (baseQuickAdapter2 != null) {
            if (this.page == 1) {
                baseQuickAdapter2.setNull();
            }
            this.goodAdapter.loadMoreEnd();
        }
    }

    /**
     * Fills the adapter of the current layout; an adapter that is null is skipped.
     */
    private void setDataList(int count, List<HomeTypeListBean.ResultBean> list) {
        if (this.isLine) {
            BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> baseQuickAdapter = this.goodAdapter;
            if (baseQuickAdapter != null) {
                // In line mode with option 1, an empty min_id replaces the data and any other
                // value appends. Otherwise, and always in grid mode, page 1 replaces and later
                // pages append.
                if (this.option == 1) {
                    if (this.min_id.equals("")) {
                        this.goodAdapter.setNewData(list);
                    } else {
                        this.goodAdapter.addAll(list);
                    }
                } else if (this.page == 1) {
                    baseQuickAdapter.setNewData(list);
                } else {
                    baseQuickAdapter.addAll(list);
                }
                // An empty list calls loadMoreEnd, so no further load-more is requested. A list
                // of, say, 20 items calls loadMoreComplete, which allows the next request.
                if (list.size() < 1) {
                    this.goodAdapter.loadMoreEnd();
                } else {
                    this.goodAdapter.loadMoreComplete();
                }
            }
        } else {
            BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> baseQuickAdapter2 = this.goodAdapter2;
            if (baseQuickAdapter2 != null) {
                if (this.page == 1) {
                    baseQuickAdapter2.setNewData(list);
                } else {
                    baseQuickAdapter2.addAll(list);
                }
                if (list.size() < 1) {
                    this.goodAdapter2.loadMoreEnd();
                } else {
                    this.goodAdapter2.loadMoreComplete();
                }
            }
        }
        setMsgTv();
    }
}
