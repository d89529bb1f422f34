/*
 * Shows a product list for one category from the Intent, fetched page by page from the server. The
 * screen has price, sales and overall sort tabs, a pop-up sort choice, a source filter group, and
 * a switch between a single-column list and a two-column grid. initView reads the Intent, and
 * initData wires the listeners and makes the first request through initReyc. Changing the source,
 * sort or layout resets page to "1" and calls getListNet. The result arrives in httpResponse,
 * which passes it to setDataAll and setDataList, then stores the page value the server returned.
 * The shared fields page, type, goods_type and isLine are read when the request is built, so
 * update them before calling getListNet.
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
import android.widget.LinearLayout;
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
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.Token;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class HomeTypeMenuActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener,
        HttpRxListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.btnPrice)
    RadioButton btnPrice;
    @BindView(R.id.btnZH)
    RadioButton btnZH;
    @BindView(R.id.btnXL)
    RadioButton btnXL;
    @BindView(R.id.floBtn)
    ImageView floBtn;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.ll_RG)
    LinearLayout llRG;
    @BindView(R.id.rlTypeAll)
    View rlTypeAll;

    @BindView(R.id.ll_search)
    LinearLayout search;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.view)
    View view;
    @BindView(R.id.viewbg)
    View viewbg;

    /**
     * setTabPic uses these by index. Index 0 resets a tab's icon, 1 and 2 mark the first and
     * second tap direction, and 3 is used only for btnZH.
     */
    private int[] iconIds = {R.mipmap.high_price_off, R.mipmap.high_price_up, R.mipmap.high_price_down,
            R.mipmap.icon_select00};
    private List<String> list = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter2;

    /**
     * Stored as a String because it is sent as-is and later replaced by the server's page value. A
     * value of "1" means the next result replaces the list instead of being appended.
     */
    private String page = "1";
    /**
     * true selects the linear layout with goodAdapter; false selects the two-column grid with
     * goodAdapter2.
     */
    private boolean isLine = true;
    /**
     * Records which direction the last price or sales tap chose, so the next tap can flip it. type
     * holds the value actually sent as "sort". Because the field is static, all instances of this
     * activity share it.
     */
    private static String sort_type = "0";
    private LinearLayoutManager linearLayoutManager;
    private String keyword = "";
    private String goods_type = "1";
    private String type = "0";
    private String pdd_cate_id = "";

    private View popupView;
    private RadioGroup rgroupPup;
    private PopupWindow typePopupWindow;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_result);

        // These overwrite the field defaults. A missing extra gives null, which replaces the
        // default.
        pdd_cate_id = getIntent().getStringExtra("cate_id");
        keyword = getIntent().getStringExtra("keyword");
        goods_type = getIntent().getStringExtra("goods_type");
    }

    @Override
    public void initData() {
        search.setVisibility(View.GONE);
        initDialidType();
        tvTitle.setText(keyword);
        ivBack.setVisibility(View.VISIBLE);

        // The price, sales and overall tab row shows only when Token allows it.
        if (!Token.INSTANCE.getIfShow()) {
            llRG.setVisibility(View.GONE);
        }else{
            llRG.setVisibility(View.VISIBLE);
        }

        initReyc();
        setTabPic(btnZH, 3);
        // Every branch sets goods_type and reloads from page 1.
        rgroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbJD:
                    // rbQW and rbTB both send "1", so the server cannot tell them apart.
                    goods_type = "4";
                    break;
                case R.id.rbPDD:
                    goods_type = "3";
                    break;
                case R.id.rbQW:
                    goods_type = "1";
                    break;
                case R.id.rbQuan:
                    goods_type = "2";
                    break;
                case R.id.rbTB:
                    goods_type = "1";
                    break;
            }
            Logger.e("ffffffff", "goods_type == " + goods_type);
            page = "1";
            getListNet(true);
        });
    }

    private void initDialidType() {

        // Built once and reused by showPup. The last constructor argument makes the popup
        // focusable, so a touch outside it dismisses it.
        popupView = getLayoutInflater().inflate(R.layout.pup_search_type, null);
        rgroupPup = (RadioGroup) findView(R.id.rgroupPup, popupView);
        typePopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A choice here sets type directly and replaces any price or sales sort. dismiss() also
        // fires the listener showPup installed, which hides viewbg.
        rgroupPup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbOne:
                    type = "0";
                    break;
                case R.id.rbTwo:
                    type = "6";
                    break;
            }
            page = "1";
            typePopupWindow.dismiss();
            getListNet(true);
        });
    }

    private void initReyc() {

        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);
        // Resets all tab icons. setAdapterState must run before getListNet so the response has an
        // attached adapter to fill.
        setSelectBtn(3);
        setAdapterState(isLine);
        getListNet(true);
    }

    /**
     * The grid adapter's load-more listener. It fetches without the loading indicator, while the
     * activity's own onLoadMoreRequested, used by the list adapter, shows it.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            getListNet(false);
        }
    };

    /**
     * Builds a new adapter on every call and attaches it in place of the previous one, after
     * calling setNull on any earlier adapters. The adapter that is not attached can still be
     * non-null from an earlier toggle, which is why setDataList chooses by isLine rather than by
     * null checks.
     */
    private void setAdapterState(boolean isLine) {
        linearLayoutManager = new LinearLayoutManager(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        if (goodAdapter != null) {
            goodAdapter.setNull();
        }

        if (goodAdapter2 != null) {
            goodAdapter2.setNull();
        }
        if (isLine) {
            recyc.setLayoutManager(linearLayoutManager);
            goodAdapter = AdapterUtil.getHomeAllList(HomeTypeMenuActivity.this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean bean) {
                    // When item_id is missing, falls back to num_iid so GoodDetailsActivity still
                    // gets an id.
                    if (bean.getItem_id() == null) {
                        bean.setItem_id(bean.getNum_iid());
                    }
                    GoodDetailsActivity.openMain(HomeTypeMenuActivity.this, bean.getItem_id(), bean.getGoods_type(), bean.getFanli_money(), bean.getUpgrade_money());
                }
            });
            recyc.setAdapter(goodAdapter);
            goodAdapter.setOnLoadMoreListener(this);
        } else {
            recyc.setLayoutManager(manager);
            goodAdapter2 = AdapterUtil.getHomeAllLists(HomeTypeMenuActivity.this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean bean) {
                    if (bean.getItem_id() == null) {
                        bean.setItem_id(bean.getNum_iid());
                    }
                    GoodDetailsActivity.openMain(HomeTypeMenuActivity.this, bean.getItem_id(), bean.getGoods_type(), bean.getFanli_money(), bean.getUpgrade_money());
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

    @OnClick({R.id.iv_back, R.id.ivState, R.id.floBtn, R.id.btnZH, R.id.btnXL, R.id.btnPrice})
    public void onViewClicked(View view) {
        // Price and sales tabs flip direction on each tap. A first price tap (sort_type is not
        // "3") sends type "5" and stores "3". The next tap sees "3", sends type "4" and stores
        // "4". Sales works the same way with "5"/"6" and types "2"/"3". btnZH does not reload by
        // itself; it opens the popup, and the choice made there reloads.
        switch (view.getId()) {
            case R.id.btnPrice:
                btnPrice.setChecked(true);
                if ("3".equals(sort_type)) {
                    sort_type = "4";//价格升序
                    type = "4";
                    setTabPic(btnPrice, 2);
                } else {
                    type = "5"; //价格降序
                    sort_type = "3";
                    setTabPic(btnPrice, 1);
                }
                page = "1";
                setSelectBtn(1);
                onRefresh();
                break;
            case R.id.btnXL:
                btnXL.setChecked(true);
                if ("5".equals(sort_type)) {
                    type = "3";//销量升序
                    sort_type = "6";
                    setTabPic(btnXL, 2);
                } else {
                    type = "2"; //销量降序
                    sort_type = "5";
                    setTabPic(btnXL, 1);
                }
                setSelectBtn(2);
                page = "1";
                onRefresh();
                break;
            case R.id.btnZH:
                btnZH.setChecked(true);
                // Setting "0" means the next price or sales tap starts again at its first
                // direction.
                if (!"0".equals(sort_type)) {
                    sort_type = "0";//综合降序
                }
                setSelectBtn(3);

                showPup();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivState:
                // A new adapter starts empty, so switching layout also reloads from page 1.
                isLine = !isLine;
                page = "1";
                setAdapterState(isLine);
                getListNet(true);
                break;
        }
    }

    /**
     * Places the popup just below rlTypeAll, using its on-screen bottom edge plus one pixel.
     * viewbg stays visible as a backdrop until the popup is dismissed.
     */
    private void showPup() {
        viewbg.setVisibility(View.VISIBLE);
        Rect rect = new Rect();
        rlTypeAll.getGlobalVisibleRect(rect);
        typePopupWindow.showAtLocation((View) rlTypeAll.getParent(), Gravity.NO_GRAVITY, 0, rect.bottom + 1);
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                viewbg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The position names the tab now selected. 1 (price) resets only sales; 2 (sales) resets only
     * price. 3 resets both and restores btnZH's icon, and 0 resets both.
     */
    private void setSelectBtn(int position) {
        switch (position) {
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
     * position indexes iconIds, so it must be between 0 and 3. The icon is drawn on the button's
     * right side.
     */
    private void setTabPic(RadioButton button, int position) {
        Drawable drawable = getResources().getDrawable(iconIds[position]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * isTag only controls whether the loading indicator shows. Request code 2 is the value
     * httpResponse checks for, and "leixing" is always "2".
     */
    private void getListNet(boolean isTag) {
        if (isTag) showLoading();
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<HomeTypeListBean> observable =
                RtRxOkHttp.getApiService().getGoodsMenuListNet(baseParameter);
        baseParameter.put("page", page + "");
        baseParameter.put("cate_id", pdd_cate_id);
        baseParameter.put("sort", type);
        baseParameter.put("token", SPUtils.getToken());
        baseParameter.put("goods_type", goods_type);
        baseParameter.put("leixing", "2");
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and price or sales taps both come here and restart from page 1.
        page = "1";
        getListNet(true);
    }

    @Override
    public void onLoadMoreRequested() {
        getListNet(true);
    }

    @Override
    public void onMove(boolean isShow) {

    }

    @Override
    public void httpResponse(Object bean, boolean isSuccess, int request) {
        // Runs on every response, even when no loading indicator was shown.
        dismissLoading();
        if (isSuccess) {
            if (request == 2) {
                HomeTypeListBean goodsBean = (HomeTypeListBean) bean;
                setDataAll(goodsBean);
                // page changes only after setDataAll, so setDataList still sees the requested
                // page. For example, requesting "1" replaces the list; if the server returns "2",
                // the next load-more sends "2" and appends.
                page = goodsBean.getPage();
            }
        } else {
            // Both adapters are told about the failure, because either one may be the attached
            // adapter.
            if (goodAdapter != null) {
                goodAdapter.loadMoreFail();
            }
            if (goodAdapter2 != null) {
                goodAdapter2.loadMoreFail();
            }
        }
    }

    private void setDataAll(HomeTypeListBean bean) {
        // The refresh spinner is stopped only for first-page loads.
        if (page.equals("1")) pullRefreshLayout.setRefreshing(false);
        // A code other than 200 counts as the end of the data; on the first page the list is also
        // cleared.
        if (bean.getCode() == 200) {
            setDataList(bean.getResult());
        } else {
            if (goodAdapter2 != null) {
                if (page.equals("1")) goodAdapter2.setNull();
                goodAdapter2.loadMoreEnd();
            }
            if (goodAdapter != null) {
                if (page.equals("1")) goodAdapter.setNull();
                goodAdapter.loadMoreEnd();
            }
        }
    }

    private void setDataList(List<HomeTypeListBean.ResultBean> datList) {
        if (isLine) {
            if (goodAdapter != null) {
                if (page.equals("1")) {
                    goodAdapter.setNewData(datList);
                } else {
                    goodAdapter.addAll(datList);
                }
                // A page with fewer than 10 items is treated as the last. For example, 7 items
                // call loadMoreEnd, while 10 items let load-more fire again.
                if (datList.size() < 10) {
                    goodAdapter.loadMoreEnd();
                } else {
                    goodAdapter.loadMoreComplete();
                }
            }
        } else {
            if (goodAdapter2 != null) {
                if (page.equals("1")) {
                    goodAdapter2.setNewData(datList);
                } else {
                    goodAdapter2.addAll(datList);
                }
                if (datList.size() < 10) {
                    goodAdapter2.loadMoreEnd();
                } else {
                    goodAdapter2.loadMoreComplete();
                }
            }
        }
    }
}
