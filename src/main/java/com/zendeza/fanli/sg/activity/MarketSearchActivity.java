/*
 * Screen that searches with the keyword typed into et_search and shows the result in a
 * pull-to-refresh list. Opening the screen, tapping tv_search_custom and pulling down all run
 * getNet, which sends the token and keyword as call 1. httpResponse then gives the adapter the
 * reply's single result object as a one-row list. ivBack1 closes the screen.
 */
package com.zendeza.fanli.sg.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.MarketBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MarketSearchActivity extends BaseActivity implements HttpRxListener, PullRefreshLayout.OnRefreshListener {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.recy)
    RecyclerView recy;
    /**
     * Only ever set to 1 in this class, so the page check in httpResponse always passes and the
     * spinner stops on every reply.
     */
    private int page = 1;
    private BaseQuickAdapter<MarketBean.ResultBean, BaseViewHolder> adapter;

    private String type = "1";

    @Override
    public void initView() {
        setContentView(R.layout.activity_market_search);
    }

    @Override
    public void initData() {
        //下拉刷新
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);
        initRecy();
    }

    public void initRecy() {
        //下拉刷新
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);

        // The row layout and its binding come from AdapterUtil; this class only supplies the data.
        adapter = AdapterUtil.getMarketSearchAdapter(this);

        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setAdapter(adapter);
        // The first search runs with whatever et_search holds at start-up, which may be empty
        // text.
        getNet();

    }

    private void getNet() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<MarketBean> marketNet = RtRxOkHttp.getApiService().getMarketNet(hashMap);
        hashMap.put("token", SPUtils.getToken());
        hashMap.put("keyword", StringUtils.getText(et_search));
        // The final 1 is the call id that httpResponse checks before treating the reply as a
        // MarketBean.
        RtRxOkHttp.getInstance().createRtRx(this, marketNet, this, 1);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick({R.id.ivBack1, R.id.tv_search_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_custom:
                // A new search replaces the shown row rather than adding to it.
                getNet();
                break;
            case R.id.ivBack1:
                finish();
                break;
        }
    }

    @Override
    public void onMove(boolean isComplete) {
    }

    @Override
    public void httpResponse(Object result, boolean isFail, int call) {
        if (page == 1) pullRefreshLayout.setRefreshing(false);
        // Only responses with call 1 and isFail set are handled. Any other response, failed ones
        // too, leaves the list as it is.
        if (isFail && call == 1) {
            MarketBean bean = (MarketBean) result;
            if (bean.getCode() == 200) {
                List<MarketBean.ResultBean> list = new ArrayList<>();
                // The reply carries one ResultBean, not a list, so it is wrapped in a one-element
                // list; each successful search shows exactly one row.
                list.add(bean.getResult());
                adapter.setNewData(list);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 and repeats the search with the keyword currently in et_search.
        page = 1;
        getNet();
    }
}
