/*
 * Shows a paged, filterable goods list for the goods type passed in the launching intent, with a
 * horizontal category tab bar, a category grid popup, search, pull-to-refresh and a switch between
 * a one-column list and a two-column grid. Startup runs initView, then initData and initRcy, which
 * build the adapter and request the categories (getTypeNet, answered in httpResponse action 1,
 * then setTypeData) and the first goods page (getListNet, then setDataListAll, then setDataList).
 * Every reload goes through getListNet and reads the shared page, category_id, goods_type and
 * search text. Setting page to "1" first empties the adapters, and the new results then replace
 * the list instead of being appended.
 */
package com.zendeza.fanli.sg.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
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
import com.zendeza.fanli.sg.base.BaseView;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.HomeTypeBean;
import com.zendeza.fanli.sg.bean.HomeTypeListBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class HomeTypeAllActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, HttpRxListener {

    private static int count = 0;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.btnTB)
    RadioButton btnTB;
    @BindView(R.id.btnPDD)
    RadioButton btnPDD;
    @BindView(R.id.btnJD)
    RadioButton btnJD;
    @BindView(R.id.btnKF)
    RadioButton btnKF;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    private int action;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.review)
    RecyclerView review;
    private String goods_type = "";
    @BindView(R.id.recycTab)
    RecyclerView recycTab;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.btnAll)
    RadioButton rbAll;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    private String name;
    @BindView(R.id.refresh)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.llTitle)
    View llTitle;
    @BindView(R.id.viewbg)
    View viewbg;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.flo)
    ImageView floBtn;
    @BindView(R.id.sdvPic)
    SimpleDraweeView sdvPic;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    private PopupWindow typePopupWindow;
    private RecyclerView reviewType;
    private ImageView ivBack2;
    private View popupView;
    /**
     * Index into tempe of the selected tab, or -1 when the "all" entry is active and no tab is
     * highlighted.
     */
    private int selectIndex = -1;
    /**
     * Sent as cate_id, where "0" selects the "all" entry; otherwise it holds the id of the chosen
     * category.
     */
    private String category_id = "0";
    /**
     * Category last chosen through setSelectOther, kept so its selected flag can be cleared when
     * another is picked.
     */
    private HomeTypeBean.ResultBean curSelect;
    private boolean isShow = false;
    private boolean flo = false;
    /**
     * Page to request next, kept as a string; it is replaced by the page value returned with each
     * successful list response.
     */
    private String page = "1";
    private boolean isLine = false;
    private int totalDy = 0;
    private String keyword;
    private String url;

    /**
     * Reads goods_type and keyword from the launching intent before initData runs, so the first
     * requests already carry the goods type.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_home_type);
        cPresenter = new CPresenter(this);
        goods_type = getIntent().getStringExtra("goods_type");
        Logger.e("czy", "-----goods_type----------" + goods_type);
        keyword = getIntent().getStringExtra("keyword");
    }

    /**
     * Handles the hardware or soft-keyboard Enter key in the search box. It acts only on
     * ACTION_DOWN, so one press triggers one search. Empty input shows a toast instead, and the
     * Enter key is consumed either way.
     */
    View.OnKeyListener onKey1 = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(StringUtils.getText(etSearch))) {
                    toastMsg("请先输入搜索内容");
                } else {
                    page = "1";
                    Logger.e("gyk", "walk");
                    getListNet(true);
                }

                return true;
            }
            return false;
        }
    };

    /**
     * Builds the category popup once; showPupoView later fills its grid and shows it. The final
     * true argument makes the popup focusable.
     */
    private void initDialidType() {
        popupView = getLayoutInflater().inflate(R.layout.dialog_home_type, null);
        reviewType = (RecyclerView) findView(R.id.rview_type, popupView);
        ivBack2 = (ImageView) findView(R.id.ivBack2, popupView);
        typePopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        ivBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typePopupWindow.dismiss();
            }
        });
    }

    @Override
    public void initData() {
        ivBack.setVisibility(View.VISIBLE);
        etSearch.setOnKeyListener(onKey1);
        initDialidType();
        if (!TextUtils.isEmpty(keyword)) {
            tvTitle.setText(keyword);
        }
        initRcy();
    }

    /**
     * Empties whichever of the two adapters exist; both can be non-null after the layout has been
     * switched.
     */
    private void setAdapterNull() {
        if (goodAdapter != null) {
            goodAdapter.setNull();
        }
        if (goodAdapter2 != null) {
            goodAdapter2.setNull();
        }
    }

    private LinearLayoutManager linearLayoutManager;

    /**
     * Registers the refresh listener, builds the adapter for the current layout mode, and then
     * starts the category and first-page requests.
     */
    private void initRcy() {
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);
        setAdapterState(isLine);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // An offset of zero means the app bar is fully expanded.
                if (Math.abs(offset) == 0) {
                    flo = false;
                }
                // pull-to-refresh only while the app bar is fully expanded
                if (offset >= 0) {
                    pullRefreshLayout.setEnabled(true);
                } else {
                    pullRefreshLayout.setEnabled(false);
                }

            }
        });
        getTypeNet();
        getListNet(true);

    }

    @Override
    public void onMove(boolean isShow) {

    }

    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter2;

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    /**
     * Pull-to-refresh restarts paging from the first page under the current category and search
     * text.
     */
    @Override
    public void onRefresh() {
        isShow = false;
        page = "1";
        getListNet(false);
    }

    /**
     * Moves the selection to a tab: unchecks rbAll, clears the old flags on curSelect and on
     * tempe[selectIndex], marks the new entry, stores its id in category_id, then redraws the tabs
     * and reloads page 1. position indexes tempe, not the popup list.
     */
    private void setSelectOther(HomeTypeBean.ResultBean bean, int position) {
        rbAll.setChecked(false);
        if (curSelect != null) {
            curSelect.setIsSelect(false);
        }
        curSelect = bean;
        if (selectIndex != -1) {
            tempe.get(selectIndex).setIsSelect(false);
        }
        selectIndex = position;
        tempe.get(selectIndex).setIsSelect(true);
        category_id = "" + bean.getId();
        adapterTab.notifyDataSetChanged();
        isShow = true;
        page = "1";
        getListNet(true);
    }

    /**
     * Sends page, category, goods type, token and the current search text to the presenter. When
     * page is "1", the lists are cleared before the request goes out, so a new query never shows
     * stale items.
     */
    private void getListNet(boolean b) {
        if ("1".equals(page)) {
            setAdapterNull();
        }
        BaseParameter mhm = BaseParameter.getHashMap();
        mhm.put("page", "" + page);
        mhm.put("cate_id", "" + category_id);
        mhm.put("goods_type", goods_type);
        mhm.put("token", SPUtils.getToken());
        mhm.put("keyword", StringUtils.getText(etSearch));
        cPresenter.getSearchGoods(mhm, new BaseView<HomeTypeListBean>() {

            @Override
            public void result(HomeTypeListBean result) {
                // Runs while page still holds the requested value, so setDataListAll's "1" checks
                // refer to this request; page is then updated from the response.
                setDataListAll(result);
                page = result.getPage();
            }

            @Override
            public void error() {
                pullRefreshLayout.setRefreshing(false);
                if (goodAdapter != null) {
                    goodAdapter.loadMoreFail();
                }
                if (goodAdapter2 != null) {
                    goodAdapter2.loadMoreFail();
                }
            }
        });
    }

    /**
     * Action code 1 tags this request so httpResponse routes its answer to setTypeData.
     */
    private void getTypeNet() {
        BaseParameter mhm = BaseParameter.getHashMap();
        mhm.put("goods_type", goods_type);
        Observable<HomeTypeBean> rx = RtRxOkHttp.getApiService().getHomeTypeNet(mhm);
        RtRxOkHttp.getInstance().createRtRx(this, rx, this, 1);
    }

    /**
     * Receives the results of requests made through RtRxOkHttp. Action 1 carries categories and
     * action 2 a goods page, which is handled the same way as the presenter result. A failed
     * request of either kind marks load-more as failed.
     */
    @Override
    public void httpResponse(Object response, boolean isOk, int action) {
        dismissLoading();
        if (isOk) {
            switch (action) {
                case 1:
                    HomeTypeBean mb = (HomeTypeBean) response;
                    if (mb.getCode() == 200) {
                        setTypeData(mb.getResult());
                    }

                    break;
                case 2:
                    HomeTypeListBean mb2 = (HomeTypeListBean) response;
                    setDataListAll(mb2);
                    page = mb2.getPage();
                    break;
            }
        } else {
            if (goodAdapter != null) {
                goodAdapter.loadMoreFail();
            }
            if (goodAdapter2 != null) {
                goodAdapter2.loadMoreFail();
            }
        }
    }

    /**
     * A code other than 200 ends paging: on the first page both lists are emptied too, while on
     * later pages the items already shown stay. The banner image is only reloaded with page 1.
     */
    private void setDataListAll(HomeTypeListBean mb) {
        if ("1".equals(page)) {
            pullRefreshLayout.setRefreshing(false);
        }
        if (mb.getCode() == 200) {
            if ("1".equals(page)) {
                AdapterUtil.setControllerListener(sdvPic, mb.getBanner(), MyApp.width);
            }
            setDataList(mb.getCount(), mb.getResult());
        } else {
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
     * Fills only the adapter for the active layout. Page 1 replaces the data and later pages
     * append to it. Paging stops when the batch is smaller than the returned count, e.g. 12 items
     * with a count of 20 gives loadMoreEnd, while 20 of 20 lets the next scroll request more.
     */
    private void setDataList(int count, List<HomeTypeListBean.ResultBean> result) {
        if (isLine) {
            if (goodAdapter != null) {
                if ("1".equals(page)) {
                    goodAdapter.setNewData(result);
                } else {
                    goodAdapter.addAll(result);
                }

                if (result.size() < count) {
                    goodAdapter.loadMoreEnd();
                } else {
                    goodAdapter.loadMoreComplete();
                }
            }

        } else {
            if (goodAdapter2 != null) {
                if ("1".equals(page)) {
                    goodAdapter2.setNewData(result);
                } else {
                    goodAdapter2.addAll(result);
                }
                if (result.size() < count) {
                    goodAdapter2.loadMoreEnd();
                } else {
                    goodAdapter2.loadMoreComplete();
                }
            }
        }

    }

    /**
     * Categories shown in the tab bar, which are the server list without its first entry.
     */
    private List<HomeTypeBean.ResultBean> tempe = new ArrayList<>();
    /**
     * Full category list including the first entry, used by showPupoView for its "all" cell.
     */
    private List<HomeTypeBean.ResultBean> allType = new ArrayList<>();

    /**
     * Expects at least one category, since get(0) is read without a check. After the first entry
     * is removed, tab positions in tempe are one less than in the server list.
     */
    private void setTypeData(List<HomeTypeBean.ResultBean> result) {
        tempe.clear();
        tempe.addAll(result);
        allType.addAll(result);
        // the first category is the "all" entry, shown on rbAll instead of the tab list
        rbAll.setText(result.get(0).getCategory_name());
        tempe.remove(0);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycTab.setLayoutManager(llm);
        recycTab.setAdapter(adapterTab);
        adapterTab.setNewData(tempe);
    }

    /**
     * Popup grid whose list is the "all" entry followed by tempe, so popup position p above 0 maps
     * to tab index p-1. For example, a tap at popup position 3 selects tempe[2] and scrolls the
     * tab bar there.
     */
    BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder> adapterDialogType = new BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder>(R.layout.popu_type) {
        @Override
        protected void convert(BaseViewHolder holder, final HomeTypeBean.ResultBean item, final int position) {
            RadioButton view = holder.getView(R.id.rbItem);
            if (item.isIsSelect()) {
                view.setChecked(true);
            } else {
                view.setChecked(false);
            }
            ImageView ivPic = (ImageView) holder.getView(R.id.ivPic);
            Picasso.get().load(item.getPict_url()).into(ivPic);
            view.setText(item.getCategory_name());
            holder.getView(R.id.rlAll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == 0) {
                        Logger.e("problem", "---problem---111");
                        rbAll.setChecked(true);
                        setFrist();
                    } else {
                        setSelectOther(item, position - 1);
                        recycTab.smoothScrollToPosition(position - 1);
                    }
                    typePopupWindow.dismiss();
                }
            });
        }
    };

    /**
     * Routes clicks on the bound views by view id.
     */
    @OnClick({R.id.ivBack, R.id.tvSearch, R.id.ivMore, R.id.btnAll, R.id.flo, R.id.etSearch, R.id.ivType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivMore:
                // Switching layouts collapses the app bar without animation, builds a fresh
                // adapter for the new mode and reloads from page 1.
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
            case R.id.flo:
                break;
            case R.id.rbAll:
                setFrist();


                break;
            case R.id.tvSearch:
                page = "1";
                getListNet(true);
                break;
            case R.id.etSearch:
                appbar.setExpanded(false, false);
                break;
        }
    }


    /**
     * Shared by both adapters. It requests the page value stored from the last response, without
     * resetting it.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            getListNet(false);
        }
    };

    /**
     * Both layout modes open the same details screen on an item tap. The list mode stores its
     * adapter in goodAdapter and the grid mode in goodAdapter2. Because review gets a new adapter,
     * callers reload page 1 afterwards.
     */
    private void setAdapterState(boolean isLine) {
        if (goodAdapter != null) {
            goodAdapter.setNull();
        }
        if (goodAdapter2 != null) {
            goodAdapter2.setNull();
        }
        if (isLine) {
            linearLayoutManager = new LinearLayoutManager(this);
            review.setLayoutManager(linearLayoutManager);
            goodAdapter = AdapterUtil.getHomeAllList(HomeTypeAllActivity.this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean result) {

                    GoodDetailsActivity.openMain(HomeTypeAllActivity.this, result.getNum_iid(), result.getGoods_type(), result.getFanli_money(), result.getUpgrade_money());
                }
            });
            review.setAdapter(goodAdapter);
            goodAdapter.setOnLoadMoreListener(loadMore);

        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            review.setLayoutManager(gridLayoutManager);
            goodAdapter2 = AdapterUtil.getHomeAllLists(HomeTypeAllActivity.this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean result) {
                    GoodDetailsActivity.openMain(HomeTypeAllActivity.this, result.getNum_iid(), result.getGoods_type(), result.getFanli_money(), result.getUpgrade_money());
                }
            });
            review.setAdapter(goodAdapter2);
            goodAdapter2.setOnLoadMoreListener(loadMore);
        }
    }

    /**
     * Returns to the "all" category: category_id becomes "0", the highlighted tab is cleared, the
     * tab bar scrolls back to its start, and page 1 is reloaded.
     */
    private void setFrist() {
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
        getListNet(true);
    }

    /**
     * Tab bar adapter over tempe, where each item's checked state mirrors its isSelect flag.
     * Because of that, a selection change needs notifyDataSetChanged to redraw the tabs.
     */
    private BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder> adapterTab = new BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder>(R.layout.item_home_type) {

        @Override
        protected void convert(BaseViewHolder holder, final HomeTypeBean.ResultBean item, final int position) {
            final RadioButton view = holder.getView(R.id.rbChild);
            view.setText(item.getCategory_name());
            view.setChecked(item.isIsSelect());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.e("problem", "---problem---222");

                    setSelectOther(item, position);

                }
            });
        }
    };

    /**
     * Rebuilds the popup list on each opening, so it reflects the current tempe flags. The "all"
     * cell is marked selected only when category_id is "0", and the dim background view stays
     * visible until the popup is dismissed.
     */
    private void showPupoView() {
        viewbg.setVisibility(View.VISIBLE);
        List<HomeTypeBean.ResultBean> list = new ArrayList<>();
        list.add(allType.get(0));
        if (category_id.equals("0")) {
            list.get(0).setIsSelect(true);
        } else {
            list.get(0).setIsSelect(false);
        }
        list.addAll(tempe);
        GridLayoutManager llm = new GridLayoutManager(this, 4);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        reviewType.setLayoutManager(llm);
        reviewType.setAdapter(adapterDialogType);
        adapterDialogType.setNewData(list);
        adapterDialogType.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                typePopupWindow.dismiss();
            }
        });

        typePopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // show the popup right below the title bar
        Rect rect = new Rect();
        llTitle.getGlobalVisibleRect(rect);
        // The y offset is the title bar's bottom edge in window coordinates plus one pixel, so a
        // bottom of 240 places the popup's top at 241.
        typePopupWindow.showAtLocation((View) llTitle.getParent(), Gravity.NO_GRAVITY, 0, rect.bottom + 1);
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbg.setVisibility(View.GONE);
            }
        });
    }


}
