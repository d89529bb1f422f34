/*
 * Shows a paged, pull-to-refresh list of orders, filtered by four strings (order, type, user_type,
 * datatime) that come from newInstanse arguments or later from setParam. initData only reads those
 * values and prepares the list; requests are sent by setParam, pull refresh or load-more. Each
 * request sends the filters, the stored token and the current page, and the reply reaches
 * httpResponse under request id 1. Page 1 replaces the adapter data and later pages append, while
 * a failed later page rolls the counter back so a retry asks for it again. A scroll listener adds
 * up vertical movement to show or hide a back-to-top button.
 */
package com.zendeza.fanli.sg.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.BaseFragment;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.bean.MyOrderListBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OrderFragment extends BaseFragment implements PullRefreshLayout.OnRefreshListener, HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @OnClick(R.id.floBtn)
    public void onViewClicked() {
        // Hides the button and jumps straight to the first row, with no animation.
        floBtn.setVisibility(View.GONE);
        recyc.scrollToPosition(0);
    }

    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    private BaseQuickAdapter<MyOrderListBean.ResultBean, BaseViewHolder> adapter;
    /**
     * These defaults are overwritten by initData from the fragment's arguments.
     */
    private String type = "1";
    private String order = "1";
    private String user_type = "1";
    private String datatime = "";
    /**
     * 1-based page number: incremented before a load-more request and decremented when that
     * request fails.
     */
    private int page = 1;
    Unbinder unbinder;
    private List<String> list = new ArrayList<>();
    @BindView(R.id.floBtn)
    ImageView floBtn;
    /**
     * Running total of vertical scroll in pixels since initRecyc reset it to 0.
     */
    private int scrollY = 0;

    @Override
    public View initView() {
        View inflate = View.inflate(getActivity(), R.layout.fragment_order, null);
        return inflate;
    }

    /**
     * Values go into the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static OrderFragment newInstanse(String order, String type, String user_type, String datatime) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order", order);
        bundle.putString("type", type);
        bundle.putString("user_type", user_type);
        bundle.putString("datatime", datatime);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    public void initData() {
        // getArguments() is non-null only when the fragment was created through newInstanse.
        order = getArguments().getString("order");
        type = getArguments().getString("type");
        user_type = getArguments().getString("user_type");
        datatime = getArguments().getString("datatime");
        initRecyc();
    }

    /**
     * Resetting page to 1 makes the reply replace the list instead of appending to it; setLoading
     * controls whether the loading indicator is shown.
     */
    public void setParam(String order, String type, String user_type, String datatime, boolean setLoading) {
        this.order = order;
        this.type = type;
        this.user_type = user_type;
        this.datatime = datatime;
        page = 1;
        getNet(setLoading);
    }

    private void initRecyc() {

        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);

        adapter = AdapterUtil.getOrderListAdapter(getActivity());
        adapter.setOnLoadMoreListener(this);

        recyc.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyc.setAdapter(adapter);
        recyc.addOnScrollListener(scrollListener);
        // Scroll position, scroll total and page counter start from the top together, so the
        // button threshold and paging begin fresh.
        recyc.smoothScrollToPosition(0);
        scrollY = 0;
        page = 1;
    }

    private void getNet(boolean setLoading) {
        if (setLoading) showLoding();
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<MyOrderListBean> myOrderNet = RtRxOkHttp.getApiService().getMyOrderNet(hashMap);
        hashMap.put("token", SPUtils.getToken());
        hashMap.put("type", type);
        hashMap.put("order", order);
        hashMap.put("user_type", user_type);
        hashMap.put("datatime", datatime);
        hashMap.put("page", page + "");
        // Request id 1 is the only id that httpResponse handles.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), myOrderNet, this, 1);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getNet(false);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestId) {
        dismissLoading();
        if (isSuccess) {
            if (requestId == 1) {
                setDataAll((MyOrderListBean) response);
            }
        } else {
            toastMsg("网络不稳定,请稍后重试");
            // On a first-page failure, only the refresh spinner stops. On a later page, say page
            // 3, page drops back to 2 and loadMoreFail lets the user retry, and the retry's page++
            // asks for page 3 again.
            if (page == 1) {
                if (pullRefreshLayout != null) pullRefreshLayout.setRefreshing(false);
            } else {
                page--;
                if (adapter != null) adapter.loadMoreFail();
            }
        }
    }

    private void setDataAll(MyOrderListBean bean) {
        if (page == 1 && pullRefreshLayout != null) {
            pullRefreshLayout.setRefreshing(false);
        }
        if (bean.getCode() == 200) {
            setDataList(bean.getResult());
        } else {
            // A non-200 reply on page 1 empties the list; on any page, load-more is ended.
            if (page == 1 && adapter != null) {
                adapter.setNull();
            }
            if (adapter != null) adapter.loadMoreEnd();
        }
    }

    private void setDataList(List<MyOrderListBean.ResultBean> result) {
        if (adapter != null) {
            if (page == 1) {
                adapter.setNewData(result);
            } else {
                adapter.addAll(result);
            }
            // Treats 10 rows as a full page. A reply with 10 rows allows another load-more, while
            // 7 rows ends paging.
            if (result.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when scrolling down. For example, after 950 px down the total passes
            // 900 and the button appears; scrolling back 100 px gives 850 and hides it.
            scrollY += dy;
            //判断当前滚动的距离
            if (scrollY > 900) {
                //设置回滚按钮的显示和隐藏
                floBtn.setVisibility(View.VISIBLE);
            } else {
                floBtn.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onMove(boolean startSmoothScroll) {
    }

    @Override
    public void onLoadMoreRequested() {
        // The page counter is advanced before the request; httpResponse reverts it if the request
        // fails.
        page++;
        getNet(false);
    }
}
