/*
 * Category page in which one RecyclerView stacks three sections through a vlayout DelegateAdapter:
 * a five-column sub-category grid, a sticky sort bar and a paged goods list. The list sits inside
 * a load-more footer and a pull-to-refresh layout. bind sets the category before initData builds
 * the adapters and sends two requests: the sub-category list, answered in httpResponse, and the
 * first goods page, answered in a presenter callback. page and sort are shared state. Refresh and
 * sort changes reset page to 1 and replace the list, while load-more increments page and appends.
 * A failed later page is rolled back.
 */
package com.zendeza.fanli.sg.fragment.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.activity.HomeTypeMenuActivity;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.adapter.BaseDelegateAdapter2;
import com.zendeza.fanli.sg.adapter.BaseQuickAdapter;
import com.zendeza.fanli.sg.base.BaseDelegateAdapter;
import com.zendeza.fanli.sg.base.BaseFragment;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.BaseView;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.HomeTypeListBean;
import com.zendeza.fanli.sg.bean.TwoCateBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class TwoHomeFragment extends BaseFragment implements HttpRxListener,
        LoadMoreAdapter.OnLoadMoreListener,
        PullRefreshLayout.OnRefreshListener {


    /**
     * View type ids handed to the grid, sort bar and goods adapters so the delegate adapter can
     * tell their rows apart.
     */
    int MENU_VIEW_TYPE = 0x0001;
    int MENU_VIEW_ZH = 0x0002;
    int GRID_VIEW_TYPE = 0x0003;
    @BindView(R.id.recy_twohome)
    RecyclerView recy_twohome;
    @BindView(R.id.iv_top2)
    ImageView floBtn;
    @BindView(R.id.refres)
    PullRefreshLayout pullRefreshLayout;

    BaseDelegateAdapter2<TwoCateBean.ResultBean> twocateAdapter;
    BaseDelegateAdapter zhAdapter;
    BaseQuickAdapter<HomeTypeListBean.ResultBean> goodAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    private LoadMoreAdapter loadMoreWrapper;
    /**
     * Sort bar widgets, taken from the first bound sort-bar row and reused afterwards.
     */
    private RadioGroup rgroup;
    private RadioButton rbTJ, rbXL, rbNew;
    /**
     * 1-based goods page. While it is 1, the next response replaces the list instead of appending
     * to it.
     */
    int page = 1;
    /**
     * Reused buffer that holds the padded category list.
     */
    private List<TwoCateBean.ResultBean> listType = new ArrayList<>();
    /**
     * Sort key sent with every goods request; the sort bar sets it to "11", "4" or "0".
     */
    private String sort = "11";
    String cateId = "";
    int shop = 0;
    int xu = 0;

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_homepage_two, null);
    }

    @Override
    public void initData() {
        // The presenter and adapters are created before any request, because both response paths
        // write into goodAdapter, loadMoreWrapper and pullRefreshLayout.
        cPresenter = new CPresenter(context);
        initRcy();
        getTwoCateNet();
        getHomeListNet();
    }

    /**
     * Must be called before initData; otherwise both requests go out with an empty category id.
     */
    public void bind(String cateId, int shop, int xu) {
        this.cateId = cateId;
        this.shop = shop;
        this.xu = xu;
    }


    private void getTwoCateNet() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<TwoCateBean> twoCateNet = RtRxOkHttp.getApiService().getTwoCateNet(hashMap);
        hashMap.put("id", cateId + "");
        hashMap.put("token", SPUtils.getToken());
        // Request type 2 tags the response, so httpResponse routes it to the category branch.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), twoCateNet, this, 2);
    }


    private void getHomeListNet() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        // leixing is fixed at "1" and cate_id comes from bind, while page and sort carry the
        // current paging and sort bar state.
        hashMap.put("page", page + "");
        hashMap.put("leixing", "1");
        hashMap.put("cate_id", cateId + "");
        hashMap.put("sort", sort);
        cPresenter.getGoodsList(hashMap, new BaseView<HomeTypeListBean>() {
            @Override
            public void result(HomeTypeListBean hlbean) {
                // Only first-page loads come from start-up, pull-to-refresh or a sort change, so
                // only they stop the refresh spinner.
                if (page == 1) {
                    pullRefreshLayout.setRefreshing(false);
                }
                if (hlbean.getCode() == 200) {
                    setDataList(hlbean.getResult());
                } else {
                    // A non-200 reply empties the list when it is for page 1, and on any page it
                    // ends paging.
                    if (page == 1) goodAdapter.setNull();
                    noMoreData();
                }

            }

            @Override
            public void error() {
                // A failed later page undoes the increment from onLoadMore, so the next load-more
                // asks for the same page again. For example, if page 3 fails, page returns to 2
                // and the retry requests 3.
                if (page == 1) {
                    pullRefreshLayout.setRefreshing(false);
                } else {
                    page--;
                }
            }
        });
    }


    private void initZH() {
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        // Sticky adapter with one item, so the sort bar stays pinned while the goods list scrolls
        // beneath it.
        zhAdapter = new BaseDelegateAdapter(MyApp.context, stickyLayoutHelper, R.layout.item_zh, 1, MENU_VIEW_ZH) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                if (rgroup == null) {
                    rgroup = (RadioGroup) holder.getView(R.id.rgroup);
                    rbTJ = (RadioButton) holder.getView(R.id.rbTJ);
                    rbXL = (RadioButton) holder.getView(R.id.rbXL);
                    rbNew = (RadioButton) holder.getView(R.id.rbNew);
                }
                // The listener is set again on every bind. Each checked change picks a sort key
                // and reloads from page 1 through onRefresh.
                rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i) {
                            case R.id.rbTJ:
                                sort = "11";
                                break;
                            case R.id.rbXL:
                                sort = "4";
                                break;
                            case R.id.rbNew:
                                sort = "0";
                                break;
                        }
                        onRefresh();
                    }
                });
            }
        };
    }


    private void initRcy() {
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        pullRefreshLayout.setOnRefreshListener(this);
        adapters = new LinkedList<>();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recy_twohome.setLayoutManager(layoutManager);
        //监听是否显示置顶按钮
        recy_twohome.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Shows the back-to-top button only when the offset from the list start exceeds
                // 1000. For example, 1200 shows it and 800 hides it.
                int scrollY = layoutManager.getOffsetToStart();
                if (scrollY > 1000) {
                    floBtn.setVisibility(View.VISIBLE);
                } else {
                    floBtn.setVisibility(View.GONE);
                }
            }
        });
        //分类列表
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
        // Five-column grid; tapping a cell opens HomeTypeMenuActivity for that sub-category with
        // goods type "1".
        twocateAdapter = new BaseDelegateAdapter2<TwoCateBean.ResultBean>(getActivity(), gridLayoutHelper, R.layout.home_menu_type, 0, MENU_VIEW_TYPE) {
            @Override
            protected void convert(BaseViewHolder holder, final TwoCateBean.ResultBean item, int position) {
                holder.setText(R.id.tvCateName, item.getCategory_name());
                holder.getView(R.id.tvFL).setVisibility(View.GONE);
                Picasso.get().load(item.getPict_url()).into((RoundedImageView) holder.getView(R.id.ivPic));
                holder.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), HomeTypeMenuActivity.class)
                                .putExtra("cate_id", item.getId())
                                .putExtra("keyword", item.getCategory_name())
                                .putExtra("goods_type", "1")
                        );
                    }
                });
            }
        };
        initZH();

        // Shared pool that keeps up to 30 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recy_twohome.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 30);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recy_twohome.setAdapter(delegateAdapter);
        goodAdapter = AdapterUtil.getHomeListData(getActivity(), GRID_VIEW_TYPE);
        // This order fixes the page layout: category grid first, sort bar second, goods list last.
        adapters.add(0, twocateAdapter);
        adapters.add(1, zhAdapter);
        adapters.add(goodAdapter);
        delegateAdapter.setAdapters(adapters);
        // The load-more footer wraps the whole delegate adapter and reports to onLoadMore.
        loadMoreWrapper = LoadMoreWrapper.with(delegateAdapter).setShowNoMoreEnabled(true).
                setListener(this).into(recy_twohome);
        // Paging starts disabled and is turned on only when a page of at least 10 goods arrives.
        noMoreData();
    }


    private void setDataList(List<HomeTypeListBean.ResultBean> data) {
        if (goodAdapter != null) {
            if (page == 1) {
                goodAdapter.setNewData(data);
            } else {
                goodAdapter.addData(data);
            }
            // A page with fewer than 10 items is taken as the last one. For example, 7 results
            // stop paging; exactly 10 keep it on, and a shorter next page then stops it.
            if (data.size() < 10) {
                noMoreData();
            } else {
                loadMoreWrapper.setLoadMoreEnabled(true);
                // Notifies the wrapped adapter so the footer redraws in its new state.
                loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
            }
        }
    }

    public void noMoreData() {
        if (loadMoreWrapper != null) {
            loadMoreWrapper.setLoadMoreEnabled(false);
            // Makes sure the no-more footer is shown once paging stops.
            if (!loadMoreWrapper.getShowNoMoreEnabled()) {
                loadMoreWrapper.setShowNoMoreEnabled(true);
            }
            loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void httpResponse(Object t, boolean success, int requestType) {
        if (success) {
            int len = 0;
            switch (requestType) {
                case 2:
                    TwoCateBean tcbean = (TwoCateBean) t;
                    // The grid is updated only on code 200 with a non-null list; otherwise it
                    // keeps its current contents.
                    if (tcbean.getCode() == 200 && tcbean.getResult() != null) {
                        // pad the category grid to full rows of 5
                        len = tcbean.getResult().size() % 5;
                        if (len == 0) {
                            twocateAdapter.setNewData(tcbean.getResult());
                        } else {
                            listType.clear();
                            listType.addAll(tcbean.getResult());
                            // For example, 12 categories give len 2, so 3 nulls are appended and
                            // the grid receives 15 entries.
                            for (int i = 0; i < 5 - len; i++) {
                                listType.add(null);
                            }
                            twocateAdapter.setNewData(listType);
                        }

                    }
                    break;
                // Same handling as the presenter callback in getHomeListNet, for responses tagged
                // 3.
                case 3:
                    if (page == 1) {
                        pullRefreshLayout.setRefreshing(false);
                    }
                    HomeTypeListBean bean = (HomeTypeListBean) t;
                    if (bean.getCode() == 200) {
                        setDataList(bean.getResult());
                    } else {
                        if (page == 1) goodAdapter.setNull();
                        noMoreData();
                    }
                    break;
            }
        } else {
            // Any failed request, whatever its type, ends the goods adapter's load-more and
            // re-enables the wrapper's footer so loading can be retried.
            goodAdapter.loadMoreEnd();
            loadMoreWrapper.setLoadMoreEnabled(true);
            loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onMove(boolean moved) {
    }


    @Override
    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
        // When load-more is enabled, the next page is fetched; when it is off, the adapter is only
        // redrawn so the no-more footer stays visible.
        if (enabled.getLoadMoreEnabled()) {
            page++;
            getHomeListNet();
        } else {
            if (loadMoreWrapper != null) {
                loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets to the first page so the response replaces the list; the sort bar calls this too.
        page = 1;
        getHomeListNet();
    }
}
