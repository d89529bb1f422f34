/*
 * Builds a nearby-stores screen. A pull-to-refresh layout holds a RecyclerView whose
 * VirtualLayoutManager stacks several delegate adapters: a banner, a five-column category grid, a
 * sticky tab row and a paged store list, with a load-more footer wrapped around them. shuaxin
 * sends three presenter requests, and their answers come back through the BaseView callbacks
 * declared as fields. The page field and the shared params map are updated by both shuaxin and
 * onLoadMore. viewRecy reads page to decide whether a response replaces the list or is appended to
 * it. noMoreData only has an effect once initRecy has created loadMoreWrapper.
 */
package com.zendeza.fanli.sg.fragment.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.baoyz.widget.PullRefreshLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.activity.WebActivity;
import com.zendeza.fanli.sg.activity.store.AllShopActivity;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.adapter.BaseDelegateAdapter2;
import com.zendeza.fanli.sg.adapter.BaseQuickAdapter;
import com.zendeza.fanli.sg.adapter.ImageHolderStr;
import com.zendeza.fanli.sg.base.BaseDelegateAdapter;
import com.zendeza.fanli.sg.base.BaseView;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.bean.HomeCateBean;
import com.zendeza.fanli.sg.bean.NearbyBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Nearby2Fragment extends Fragment implements View.OnClickListener, LoadMoreAdapter.OnLoadMoreListener{
    private int REQUEST_CODE_PICK_CITY = 233;
    View view;
    TextView location;
    ConvenientBanner<String> banner;
    ViewPager vp1;
    CPresenter cPresenter;
    RecyclerView review;
    VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private LoadMoreAdapter loadMoreWrapper;
    /**
     * 1 means the first page: viewRecy replaces the list for it and appends for any higher value.
     */
    int page = 1;
    BaseDelegateAdapter<BaseBean> bannerAdapter;
    BaseDelegateAdapter2<HomeCateBean.ResultBean> menu;
    BaseQuickAdapter<NearbyBean.ResultBean> goodAdapter;
    String type = "";
    PullRefreshLayout pullRefreshLayout;


    /**
     * Reused for every list request; the "type" and "page" keys are overwritten in place, so a
     * load-more request keeps the type from the last refresh.
     */
    HashMap<String,String> params= new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_store, container,false);
        vp1 = view.findViewById(R.id.vp1);
        vp1 = view.findViewById(R.id.vp1);
        location = view.findViewById(R.id.location);
        cPresenter= new CPresenter(getContext());
        review=view.findViewById(R.id.review);
        pullRefreshLayout=view.findViewById(R.id.pull_refresh);
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setBackground(getResources().getDrawable(R.drawable.gradient_2));
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onMove(boolean swipe) {

            }

            @Override
            public void onRefresh() {
            }
        });
        location.setOnClickListener(this);

        initRecy();

        return view;
    }

    private void initRecy() {
        layoutManager= new VirtualLayoutManager(this.getContext());
        adapters= new ArrayList<>();
        review.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool= new RecyclerView.RecycledViewPool();
        review.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to 30 recycled views of view type 0 instead of the default
        // limit.
        viewPool.setMaxRecycledViews(0,30);
        delegateAdapter= new DelegateAdapter(layoutManager,true);
        review.setAdapter(delegateAdapter);
        bannerAdapter = new BaseDelegateAdapter<BaseBean>(getContext(),new LinearLayoutHelper(),R.layout.nearby_banner,1,0){
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The banner view is captured only on its first bind, so later rebinds neither
                // look it up again nor restart turning. If the banner response arrives before this
                // bind, bannerView sees null and skips filling the pages.
                if (banner == null) {
                    banner = holder.getView(R.id.banner);
                    banner.getLayoutParams().width = MyApp.width;
                    // Gives the banner a 2:1 aspect ratio, e.g. a width of 1080 px gives a height
                    // of 540 px.
                    banner.getLayoutParams().height = (int) (0.5 * MyApp.width);
                    // Auto-advances the banner every 4000 ms.
                    banner.startTurning(4000);
                }
            }

        };
        menu =getMenu2();


        // The order of this list is the order on screen: banner, category grid, tab row, then the
        // store list.
        adapters.add(0,bannerAdapter);

        adapters.add(1,menu);
        adapters.add(getTab());
        goodAdapter=AdapterUtil.getNearbyData(getActivity());
        adapters.add(goodAdapter);
        delegateAdapter.setAdapters(adapters);
        // into(review) installs the wrapper as the RecyclerView's adapter around delegateAdapter
        // and routes footer events to onLoadMore.
        loadMoreWrapper = LoadMoreWrapper.with(delegateAdapter)
                .setShowNoMoreEnabled(true)
                .setListener(this)
                .into(review);
        // Load-more stays off until viewRecy receives a non-empty page.
        noMoreData();
        shuaxin();

    }

    private void shuaxin() {
        // Hides the refresh spinner at once rather than waiting for the responses.
        pullRefreshLayout.setRefreshing(false);
        cPresenter.getShopCate2(ms3View);
        cPresenter.getStoreBanner(bannerView);
        // Resetting to 1 makes viewRecy replace the existing list rather than append to it.
        page = 1;
        params.put("type",type);
        params.put("page", page + "");
        cPresenter.getNearbyList(params,viewRecy);
    }


    private  BaseDelegateAdapter2<HomeCateBean.ResultBean> getMenu2() {
        // GridLayoutHelper(5) lays the category items out in five columns.
        return new BaseDelegateAdapter2<HomeCateBean.ResultBean>(getContext(),new GridLayoutHelper(5),R.layout.home_menu_type2,10, 1) {
            @Override
            protected void convert(BaseViewHolder helper, final HomeCateBean.ResultBean item, int position) {
                // Tapping the item's R.id.all view opens AllShopActivity with this category's id
                // and name.
                helper.setText(R.id.tvCateName,item.getName()).setOnClickListener(R.id.all, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AllShopActivity.Companion.openMain(Nearby2Fragment.this.getContext(),   item.getId(),item.getName());

                    }
                });
                AdapterUtil.setImgP((ImageView)helper.getView(R.id.ivPic), item.getImage());
            }
        };
    }
    private  BaseDelegateAdapter<BaseBean> getTab() {
        // StickyLayoutHelper pins this row to the top once the list scrolls past it.
        return new BaseDelegateAdapter<BaseBean>(getContext(),new StickyLayoutHelper(),R.layout.nearby_tab,1, 2) {
            @Override
            public int getItemCount() {
                return 1;
            }
        };
    }
    BaseView<HomeCateBean> bannerView = new BaseView<HomeCateBean>() {
        @Override
        public void result(final HomeCateBean bean) {
            // Responses with any other code are ignored, so the banner keeps its previous pages.
            if(bean.getCode()==200) {
                if (banner != null) {

                    List<String> list = new ArrayList<>();
                    // Images are collected in result order, so a banner position indexes straight
                    // into bean.getResult() in the click handler below.
                    for (HomeCateBean.ResultBean bean2 : bean.getResult()) {
                        list.add(bean2.getImage());
                    }
                    banner.setPages(new CBViewHolderCreator<ImageHolderStr>() {
                        @Override
                        public ImageHolderStr createHolder() {
                            return new ImageHolderStr();
                        }
                    }, list).setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

                    //设置广告条目点击事件
                    banner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Passes the clicked entry's name and its advertisement field to
                            // WebActivity.
                            WebActivity.openMain(Nearby2Fragment.this.getContext(),bean.getResult().get(position).getName(),bean.getResult().get(position).advertisement);

                        }

                    });
                }
            }
        }

        @Override
        public void error() {

        }
    };
    BaseView<HomeCateBean> ms3View = new BaseView<HomeCateBean>() {
        @Override
        public void result(HomeCateBean bean) {
            if(bean.getCode()==200){

            }
        }

        @Override
        public void error() {

        }
    };


    BaseView<NearbyBean> viewRecy = new BaseView<NearbyBean>() {
        @Override
        public void result(NearbyBean bean) {
            if(bean.getCode()==200){
                // After a refresh page is 1, so the results replace the list; after the first
                // onLoadMore page is 2, so they are appended.
                if (page == 1) {
                    goodAdapter.setNewData(bean.getResult());
                } else {
                    goodAdapter.addAll(bean.getResult());

                }
                // An empty page ends paging; a non-empty page re-enables load-more and redraws the
                // wrapped adapter so the footer updates.
                if(bean.getResult().size()==0){
                    noMoreData();
                }else{
                    loadMoreWrapper.setLoadMoreEnabled(true);
                    loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
                }

            }else{
                // Any non-200 code stops paging, and on the first page it also clears the list
                // through setNull.
                noMoreData();
                if(page==1){
                    goodAdapter.setNull();
                }

            }
        }

        @Override
        public void error() {
            // A failed first-page request empties the list by setting null data; a failure on a
            // later page keeps the rows already shown.
            if(page==1){
                goodAdapter.setNewData(null);
            }
            noMoreData();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }

    }

    @Override
    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
        // The wrapper reports whether load-more is enabled. If it is, the page number is advanced
        // before the request, and the type stored by the last refresh is reused. If it is not, the
        // adapter is only redrawn to update the footer.
        if (enabled.getLoadMoreEnabled()) {
            page++;
            params.put("page", page + "");
            cPresenter.getNearbyList(params,viewRecy);
        } else {
            if (loadMoreWrapper != null)
                loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The null check makes calls that come before initRecy has built the wrapper do nothing.
     */
    public void noMoreData() {
        if (loadMoreWrapper != null) {
            loadMoreWrapper.setLoadMoreEnabled(false);
            // Makes sure the "no more" footer is shown once paging is turned off.
            if (!loadMoreWrapper.getShowNoMoreEnabled())
                loadMoreWrapper.setShowNoMoreEnabled(true);
            loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
        }
    }
}
