/*
 * Shows a paged product list from the JD goods endpoint, filtered by a row of categories fetched
 * from a separate endpoint, in either a single-column list or a two-column grid. initView reads
 * the goods_type and keyword extras, initData wires up search and the category popup, and initRcy
 * builds the adapter and sends both requests. Both replies come back through httpResponse, told
 * apart by request type 1 (categories) and 2 (products). The fields category_id, keyword and page
 * shape every product request, and each category pick, search, layout toggle or pull-refresh
 * resets page to "1" before calling getListNet. Tapping a product posts its coupon data to
 * Constant.JDURL and opens the returned link in the Kepler web view.
 */
package com.zendeza.fanli.sg.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.bean.HomeTypeBean;
import com.zendeza.fanli.sg.bean.JDBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.OkHttpUtil;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.zendeza.fanli.sg.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import rx.Observable;

/**
 * 京东的商品列表
 */
public class HomeJDActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener,
        HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static int count;
    private int action;
    private String name;

    @BindView(R.id.review)
    RecyclerView review;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llTitle)
    View llTitle;
    @BindView(R.id.btnTB)
    RadioButton btnTB;
    @BindView(R.id.btnPDD)
    RadioButton btnPDD;
    @BindView(R.id.btnJD)
    RadioButton btnJD;
    @BindView(R.id.btnKF)
    RadioButton btnKF;
    @BindView(R.id.recycTab)
    RecyclerView recycTab;
    @BindView(R.id.sdvPic)
    SimpleDraweeView sdvPic;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.refreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.viewbg)
    View viewbg;

    private RecyclerView reviewType;
    private ImageView ivBack2;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * "0" selects every category; setFrist restores it and setSelectOther replaces it with the
     * chosen item's id.
     */
    private String category_id = "0";//类别id
    private LinearLayoutManager linearLayoutManager;
    /**
     * List-layout adapter, built when isLine is true; it uses the activity itself as its load-more
     * listener.
     */
    private BaseQuickAdapter<JDBean.ResultBean, BaseViewHolder> goodAdapter;
    /**
     * Grid-layout adapter, built when isLine is false; it uses the loadMore field as its listener,
     * which does the same work as onLoadMoreRequested.
     */
    private BaseQuickAdapter<JDBean.ResultBean, BaseViewHolder> goodAdapter2;
    private boolean isShow = false;
    private PopupWindow typePopupWindow;
    @BindView(R.id.floBtn)
    ImageView floBtn;
    /**
     * Kept as a string because it goes straight into the request map. It equals "1" while the
     * first page is loading, and every first-page check compares against that string.
     */
    private String page = "1";
    /**
     * false means the two-column grid, which is also the starting layout; the ivMore button flips
     * it.
     */
    private boolean isLine = false;
    private int totalDy = 0;
    private View popupView;
    private String goods_type = "";//类型
    private String keyword;//搜索关键字

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_type);
        // goods_type decides how paging advances: "4" counts pages on the device, and any other
        // value takes the next page from each response.
        goods_type = getIntent().getStringExtra("goods_type");

        Logger.e("czy","-----HomeJDActivity----------"+goods_type);
        keyword = getIntent().getStringExtra("keyword");

    }

    private void initDialidType() {
        popupView = HomeJDActivity.this.getLayoutInflater().inflate
                (R.layout.dialog_home_type, null);
        // The popup's views live in popupView, so they are looked up there rather than in the
        // activity layout.
        reviewType = (RecyclerView) findView(R.id.rview_type, popupView);
        ivBack2 = (ImageView) findView(R.id.ivBack2, popupView);
        // The last argument makes the popup focusable, so it takes key and touch focus while it is
        // showing.
        typePopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        ivBack2.setOnClickListener(new View.OnClickListener() {//关闭popopwindows按钮
            @Override
            public void onClick(View view) {
                typePopupWindow.dismiss();
            }
        });
    }

    @Override
    public void initData() {
        // The search listener must be attached before the user types, and the popup must exist
        // before ivType can open it, so both are set up before initRcy sends any request.
        ivBack.setVisibility(View.VISIBLE);
        etSearch.setOnKeyListener(onKey1);
        initDialidType();
        // An incoming keyword becomes the title and is also sent with the first product request;
        // when it is empty, setTypeData fills it with the "all" category name.
        if (!TextUtils.isEmpty(keyword)) {
            tvTitle.setText(keyword);
        }

        initRcy();

    }

    /**
     * Clears whichever adapters exist so a first-page load never shows stale items under the new
     * filter.
     */
    private void setAdapterNull() {
        if (goodAdapter != null) {
            goodAdapter.setNull();
        }
        if (goodAdapter2 != null) {
            goodAdapter2.setNull();
        }
    }

    private void initRcy() {
        // The category and product requests are both sent here, after the adapter exists, so the
        // product reply always has an adapter to fill.
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);//下拉刷新
        setAdapterState(isLine);//列表显示状态
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Math.abs(verticalOffset);
                // A verticalOffset of 0 means the app bar is fully expanded. Pull-to-refresh is
                // enabled only then, so a downward drag on a collapsed header scrolls the header
                // instead of starting a refresh.
                if (verticalOffset >= 0) {//滑动到顶部的时候允许刷新
                    pullRefreshLayout.setEnabled(true);
                } else {
                    pullRefreshLayout.setEnabled(false);
                }
            }
        });

        getTypeNet();//请求种类
        getListNet(true);//请求列表
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }


    @Override
    public void onRefresh() {
        isShow = false;
        page = "1";
        getListNet(false);
    }

    /**
     * Index into tempe of the highlighted tab, or -1 when "all" is active; setSelectOther and
     * setFrist both clear that entry's flag before moving on.
     */
    private int selectIndex = -1;
    /**
     * The item last chosen through setSelectOther; its selected flag is cleared when another item
     * is chosen.
     */
    private HomeTypeBean.ResultBean curSelect;

    /**
     * Adapter for the grid inside the category popup. Its data is the "all" entry followed by
     * tempe, so it always has one more row than the tab strip.
     */
    BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder> adapterDialogType = new
            BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder>(R.layout.popu_type) {//全部分类
                @Override
                protected void convert(BaseViewHolder helper, final HomeTypeBean.ResultBean item, final int position) {
                    RadioButton view = helper.getView(R.id.rbItem);
                    if (item.isIsSelect()) {
                        view.setChecked(true);
                    } else {
                        view.setChecked(false);
                    }
                    Picasso.get().load(item.getPict_url()).into((ImageView) helper.getView(R.id.ivPic));
                    view.setText(item.getName());
                    helper.getView(R.id.rlAll).setOnClickListener(new View.OnClickListener() {//每个分类item
                        @Override
                        public void onClick(View view) {
                            // Row 0 is the "all" entry; any other row maps to tempe index position
                            // - 1. For example, popup row 3 selects tempe[2] and scrolls the tab
                            // strip to position 2.
                            if (position == 0) {
                                Logger.e("problem", "---problem---111");
                                rbAll.setChecked(true);
                                setFrist();
                            } else {
                                setSelectOther(item, position - 1);
                                recycTab.smoothScrollToPosition(position - 1);
                            }
                            typePopupWindow.dismiss();//关闭popupwindow
                        }
                    });
                }
            };
    /**
     * Adapter for the horizontal tab strip; it draws tempe directly, so a tab's position equals
     * its index in tempe.
     */
    private BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder> adapterTab = new
            BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder>(R.layout.item_home_type) {//分类标签
                @Override
                protected void convert(BaseViewHolder helper, final HomeTypeBean.ResultBean item, final int position) {
                    RadioButton view = helper.getView(R.id.rbChild);
                    view.setText(item.getName());
                    // The checked state comes from the item's isSelect flag rather than the view,
                    // so recycled views show the right state after notifyDataSetChanged.
                    view.setChecked(item.isIsSelect());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.e("problem", "---problem---222");
                            setSelectOther(item, position);
                        }
                    });
                }
            };

    /**
     * 重新选则事件
     *
     * @param index
     */
    private void setSelectOther(HomeTypeBean.ResultBean curSelect, int index) {
        // index must be a valid position in tempe. The old selection is unflagged both through
        // curSelect and through selectIndex, so at most one tab stays highlighted.
        rbAll.setChecked(false);//全部选则取消
        if (this.curSelect != null) {
            this.curSelect.setIsSelect(false);
        }
        this.curSelect = curSelect;
        //选中状态
        if (selectIndex != -1) {
            tempe.get(selectIndex).setIsSelect(false);
        }
        selectIndex = index;
        tempe.get(selectIndex).setIsSelect(true);
        // Choosing a category also replaces the search keyword with the category name, so the next
        // request filters by both.
        category_id = curSelect.getId() + "";
        adapterTab.notifyDataSetChanged();
        keyword = curSelect.getName();
        isShow = true;
        page = "1";
        getListNet(true);
    }


    /**
     * 请求商品列表
     */
    private void getListNet(boolean isShow) {
        // The parameter isShow only decides whether the loading dialog appears. Pull-refresh and
        // load-more pass false because they already show their own indicators.
        if (isShow) {
            showLoading();
        }
        // On a first-page request the adapters are emptied up front, so old results vanish even if
        // the request then fails.
        if ("1".equals(page)) {
            setAdapterNull();
        }
        BaseParameter standard = BaseParameter.getHashMap();
        Observable<JDBean> bookListNet = RtRxOkHttp.getApiService().getGoodsJDListNet(standard);
        standard.put("page", page + "");
        standard.put("cate_id", category_id + "");
        standard.put("token", SPUtils.getToken());
        // A null keyword is sent as an empty string, so the parameter is always present.
        standard.put("keyword", keyword != null ? keyword : "");
        // The trailing 2 is the request type that httpResponse uses to send this reply to the
        // product branch.
        RtRxOkHttp.getInstance().createRtRx(this, bookListNet, this, 2);
    }


    private void getTypeNet() {
        BaseParameter standard = BaseParameter.getHashMap();
        // Only top-level categories are requested, and the reply comes back as request type 1.
        standard.put("parent_id", "0");//父级id
        Observable<HomeTypeBean> bookListNet = RtRxOkHttp.getApiService().getHomeJDTypeNet(standard);
        RtRxOkHttp.getInstance().createRtRx(this, bookListNet, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int reqType) {
        // The loading dialog is closed for every reply, successful or not, of either request type.
        dismissLoading();
        Logger.e("czy","-----info--------"+goods_type);
        if (isSuccess) {
            switch (reqType) {
                case 1://种类
                    HomeTypeBean infoBean = (HomeTypeBean) data;
                    if (infoBean.getCode() == 200) {
                        setTypeData(infoBean.getResult());
                    }
                    break;
                case 2://商品列表
                    JDBean infos = (JDBean) data;
                    // The list is filled before page is updated, so the "1".equals(page) checks
                    // inside still refer to the page that was requested. For goods_type "4", page
                    // was already advanced by the load-more listener, so the server's value is not
                    // used.
                    setDataListAll(infos);
                    if (!"4".equals(goods_type)) {
                        page = infos.getPage();
                    }
                    break;
            }
        } else {
            // On a failed request the refresh spinner stops and each existing adapter shows its
            // load-more failure state, which lets the user retry.
            pullRefreshLayout.setRefreshing(false);//结束刷新
            if (goodAdapter != null) {
                goodAdapter.loadMoreFail();
            }
            if (goodAdapter2 != null) {
                goodAdapter2.loadMoreFail();
            }
        }
    }

    /**
     * 设置商品信息
     */
    private void setDataListAll(JDBean infos) {
        // The refresh spinner is stopped only for a first-page reply, because pull-refresh always
        // requests page "1".
        if ("1".equals(page)) {
            pullRefreshLayout.setRefreshing(false);//结束刷新
        }
        if (infos.getCode() == 200) {
            if ("1".equals(page)) {
                // The banner image is replaced only with the first page, so loading more pages
                // leaves it unchanged.
                AdapterUtil.setImg(sdvPic, infos.getBanner());
            }
            setDataList(2, infos.getResult());
        } else {
            // A non-200 code is treated as the end of the data: a first-page request shows an
            // empty list, and later pages simply stop further load-more calls.
            if (goodAdapter != null) {
                if ("1".equals(page)) {
                    goodAdapter.setNull();
                }
                goodAdapter.loadMoreEnd();
            }
            if (goodAdapter2 != null) {
                if ("1".equals(page)) {
                    goodAdapter2.setNull();
                }
                goodAdapter2.loadMoreEnd();
            }
        }
    }

    /**
     * Only the adapter that matches the current layout is filled, even though the other one may
     * still exist from an earlier toggle. pageSize is a threshold: with 2 passed in, a reply of 1
     * item ends paging, while 10 items mark the load as complete so scrolling can fetch more.
     */
    private void setDataList(int pageSize, List<JDBean.ResultBean> list) {
        if (isLine) {
            if (goodAdapter != null) {
                if ("1".equals(page)) {
                    goodAdapter.setNewData(list);
                } else {
                    goodAdapter.addAll(list);
                }
                if (list.size() < pageSize) {
                    goodAdapter.loadMoreEnd();
                } else {
                    goodAdapter.loadMoreComplete();
                }
            }
        } else {
            if (goodAdapter2 != null) {
                if ("1".equals(page)) {
                    goodAdapter2.setNewData(list);
                } else {
                    goodAdapter2.addAll(list);
                }
                if (list.size() < pageSize) {
                    goodAdapter2.loadMoreEnd();
                } else {
                    goodAdapter2.loadMoreComplete();
                }
            }
        }
    }

    /**
     * tempe is the tab strip's data, the category list without its first entry. allType is the
     * full reply and keeps entry 0 for the popup.
     */
    private List<HomeTypeBean.ResultBean> tempe = new ArrayList<>();
    private List<HomeTypeBean.ResultBean> allType = new ArrayList<>();

    /**
     * 设置种类列表
     */
    private void setTypeData(List<HomeTypeBean.ResultBean> types) {
        // types[0] is the "all" entry. It labels rbAll and sets the initial keyword when none was
        // given, and is then removed so tempe (the tab row) holds only real categories. allType
        // keeps the full list, and showPupoView reads its first item. At least one entry is
        // expected.
        tempe.clear();
        tempe.addAll(types);
        allType.addAll(types);
        rbAll.setText(types.get(0).getName());
        if (TextUtils.isEmpty(keyword)) {
            keyword = types.get(0).getName();
        }
        tempe.remove(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HomeJDActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycTab.setLayoutManager(linearLayoutManager);
        recycTab.setAdapter(adapterTab);
        adapterTab.setNewData(tempe);

    }


    /**
     * 输入设置
     */
    View.OnKeyListener onKey1 = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter triggers a search, so one press sends one request.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() ==
                    KeyEvent.ACTION_DOWN) {
                String searchText = StringUtils.getText(etSearch);
                if (!TextUtils.isEmpty(searchText)) {
                    // A search keeps the current category_id and restarts from page one with the
                    // typed text as the keyword.
                    page = "1";
                    keyword = searchText;
                    Logger.e("gyk", "walk");
                    getListNet(true);
                } else {
                    toastMsg("请先输入搜索内容");
                }
                // Enter is consumed whether or not text was entered, so the EditText never handles
                // it itself.
                return true;//不执行下面操作
            }
            return false;
        }
    };
    private String url;

    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {//recycleradapter上拉加载更多
        @Override
        public void onLoadMoreRequested() {
            // Only goods_type "4" counts pages here, for example "3" becomes "4". Any other type
            // sends page unchanged, because httpResponse already stored the next page from the
            // previous reply.
            if ("4".equals(goods_type)) {
                int aInt = Integer.parseInt(page);
                aInt++;
                page = aInt + "";
            }
            getListNet(false);
        }
    };

    @OnClick({R.id.ivBack, R.id.floBtn, R.id.ivType, R.id.rbAll, R.id.ivMore, R.id.tvSearch
            , R.id.etSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etSearch:
                // Tapping the search box collapses the app bar without animation, so the field
                // stays in view above the list.
                appbar.setExpanded(false, false);
                break;
            case R.id.ivBack://退出
                finish();
                break;
            case R.id.ivMore://列表或者网格显示
                // Switching layouts throws away the loaded items, builds the other adapter and
                // reloads from page one under the same filters.
                isLine = !isLine;
                isShow = false;

                page = "1";

                appbar.setExpanded(false, false);
                setAdapterState(isLine);
                getListNet(true);
                break;
            case R.id.ivType:
                appbar.setExpanded(false, false);
                showPupoView();
                break;
            case R.id.rbAll:
                setFrist();
                break;
            case R.id.tvSearch://搜索
                // The search text view reuses the Enter handler by sending it a made-up Enter
                // key-down event, so both paths behave the same.
                onKey1.onKey(etSearch, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                break;
        }
    }

    /**
     * 设置列表显示状态
     */
    private void setAdapterState(boolean isLine) {
        // Both adapters are emptied before a new one is created; the adapter for the unused layout
        // stays in its field, but setDataList ignores it.
        if (goodAdapter != null) {
            goodAdapter.setNull();
        }
        if (goodAdapter2 != null) {
            goodAdapter2.setNull();
        }
        if (isLine) {//显示成列表
            linearLayoutManager = new LinearLayoutManager(HomeJDActivity.this);
            review.setLayoutManager(linearLayoutManager);
            goodAdapter = AdapterUtil.getJDList(HomeJDActivity.this, new AdapterUtil.JDListener() {
                @Override
                public void onJD(String couponUrl, String materialIds) {
                    // Tapping a product posts its URI-encoded coupon link, its material ids and
                    // the user token. The reply is read as a BaseBean, and only code2 == 200 opens
                    // the result URL in the Kepler web view page.
                    showLoading();
                    FormBody.Builder builder = new FormBody.Builder();//创建表单请求对象
                    builder.add("couponurl", Uri.encode(couponUrl));
                    builder.add("materialids", materialIds);
                    builder.add("token", SPUtils.getToken());
                    OkHttpUtil.postHttp(Constant.JDURL, builder, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Failure handling is posted with runOnUiThread so the loading dialog
                            // and toast are updated from the main thread.
                            HomeJDActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    ToastUtils.toast(HomeJDActivity.this, "获取数据失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissLoading();

                            final String string = response.body().string();
                            Logger.e("ggggggg", "string" + string);
                            // parseBaseBean returns null for malformed JSON, and that leads to the
                            // generic failure toast instead of the server message.
                            final BaseBean baseBean = parseBaseBean(string);
                            if (baseBean != null && baseBean.getCode2() == 200) {
                                KeplerAttachParameter mKeplerAttachParam = new KeplerAttachParameter();
                                try {
                                    KeplerApiManager.getWebViewService().openJDUrlWebViewPage(baseBean.getResult().getUrl(), mKeplerAttachParam);
                                } catch (KeplerBufferOverflowException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                HomeJDActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.toast(HomeJDActivity.this, baseBean != null ? baseBean.getMsg2() : "获取数据失败");
                                    }
                                });

                            }

                        }
                    });

                }
            });
            review.setAdapter(goodAdapter);
            goodAdapter.setOnLoadMoreListener(HomeJDActivity.this);
        } else {
            // Two columns for the grid layout.
            GridLayoutManager mLayoutManager = new GridLayoutManager(HomeJDActivity.this, 2);
            review.setLayoutManager(mLayoutManager);
            goodAdapter2 = AdapterUtil.getJDLists(HomeJDActivity.this,new AdapterUtil.JDListener() {
                @Override
                public void onJD(String couponUrl, String materialIds) {
                    // Same coupon request as in the list layout: it posts the encoded coupon link,
                    // material ids and token, then opens the returned URL when code2 is 200, or
                    // shows the server message or the generic failure text.
                    showLoading();
                    FormBody.Builder builder = new FormBody.Builder();//创建表单请求对象
                    builder.add("couponurl", Uri.encode(couponUrl));
                    builder.add("materialids", materialIds);
                    builder.add("token", SPUtils.getToken());
                    OkHttpUtil.postHttp(Constant.JDURL, builder, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            HomeJDActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    ToastUtils.toast(HomeJDActivity.this, "获取数据失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The reply body is read here and parsed by parseBaseBean; a null
                            // result or any code2 other than 200 falls through to the toast.
                            dismissLoading();

                            final String string = response.body().string();
                            Logger.e("ggggggg", "string" + string);
                            final BaseBean baseBean = parseBaseBean(string);
                            if (baseBean != null && baseBean.getCode2() == 200) {
                                KeplerAttachParameter mKeplerAttachParam = new KeplerAttachParameter();
                                try {
                                    KeplerApiManager.getWebViewService().openJDUrlWebViewPage(baseBean.getResult().getUrl(), mKeplerAttachParam);
                                } catch (KeplerBufferOverflowException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                HomeJDActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.toast(HomeJDActivity.this, baseBean != null ? baseBean.getMsg2() : "获取数据失败");
                                    }
                                });

                            }

                        }
                    });

                }
            });
            review.setAdapter(goodAdapter2);
            // The grid adapter's load-more goes through the loadMore field, whose page logic
            // matches onLoadMoreRequested.
            goodAdapter2.setOnLoadMoreListener(loadMore);
        }
    }

    /**
     * 选中全部分类
     */
    private void setFrist() {
        // Resets the category to "0" and clears any highlighted tab. The keyword becomes the "all"
        // label that setTypeData wrote into rbAll, so this runs after the categories have loaded.
        isShow = true;
        category_id = "0";

        page = "1";
        if (selectIndex != -1) {
            tempe.get(selectIndex).setIsSelect(false);
        }
        if (adapterTab != null) {
            adapterTab.notifyDataSetChanged();
        }

        selectIndex = -1;
        recycTab.smoothScrollToPosition(0);
        keyword = rbAll.getText().toString();
        getListNet(true);
    }

    /**
     * 显示种类列表
     */
    private void showPupoView() {
        viewbg.setVisibility(View.VISIBLE);
        // A new list is built on every opening: allType[0] first, flagged as selected when no
        // category is chosen, followed by the current tabs. This keeps the popup in step with the
        // tab strip.
        List<HomeTypeBean.ResultBean> list = new ArrayList<>();
        list.add(allType.get(0));
        if (category_id.equals("0")) {
            list.get(0).setIsSelect(true);
        } else {
            list.get(0).setIsSelect(false);
        }
        list.addAll(tempe);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        reviewType.setLayoutManager(mLayoutManager);
        reviewType.setAdapter(adapterDialogType);//所有分类列表
        adapterDialogType.setNewData(list);
        adapterDialogType.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                typePopupWindow.dismiss();//关闭popupwindow
            }
        });
        // The popup gets an empty bitmap drawable as its background, and is placed one pixel below
        // the title bar's bottom edge in screen coordinates, so it opens directly under the
        // header.
        typePopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        Rect rect = new Rect();
        llTitle.getGlobalVisibleRect(rect);
        typePopupWindow.showAtLocation((View) llTitle.getParent(), Gravity.NO_GRAVITY, 0, rect.bottom + 1);
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The dimming overlay shown at the start of this method is hidden again however
                // the popup is closed.
                viewbg.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more callback for the list adapter. For goods_type "4" the page string is parsed
        // and increased by one; since page is only ever set to numbers there, the parse gets a
        // numeric string.
        if ("4".equals(goods_type)) {
            int aInt = Integer.parseInt(page);
            aInt++;
            page = aInt + "";
        }
        getListNet(false);
    }

    /**
     * Returns null instead of throwing when the text is not valid JSON for BaseBean.
     */
    private BaseBean parseBaseBean(String string) {
        try {
            return new Gson().fromJson(string, BaseBean.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onMove(boolean isTop) {

    }
}
