/*
 * Sales-order screen that asks the server for orders of the selected type and shows them in one
 * pull-to-refresh list. initView binds the views and calls initRecyc, which sets up the adapter,
 * fires the first request and listens on rgroup; initData then adjusts the shared layout. A radio
 * change or a pull-down sends getNet again as call 1 with the current type. httpResponse then
 * merges the six lists of the reply into mlist for the adapter.
 */
package com.zendeza.fanli.sg.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.OrderBean;
import com.zendeza.fanli.sg.bean.TabInfo;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OrderActivity extends BaseActivity implements HttpRxListener, PullRefreshLayout.OnRefreshListener {


    @BindView(R.id.rbTJ)
    RadioButton rbTJ;
    @BindView(R.id.rbZS)
    RadioButton rbZS;
    @BindView(R.id.rl_x)
    RelativeLayout rl_x;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.rl_dd)
    RecyclerView rl_dd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    /**
     * Kept so onDestroy can release the bindings made in initView.
     */
    private Unbinder bind;

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the bound fields; this relies on initView having
        // run, since bind is null otherwise.
        bind.unbind();
        super.onDestroy();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_orderhh);
        // Must come after setContentView so the ids can be found, and before initRecyc, which uses
        // pullRefreshLayout, rl_dd and rgroup.
        bind = ButterKnife.bind(this);
        initRecyc();
    }
private List<TabInfo>listTab=new ArrayList<>(); 
    /**
     * Reused for every reply: setDataAll clears and refills it.
     */
    private List<OrderBean.ResultBean.SelfpddBean> mlist=new ArrayList<>();
    private List<OrderBean.ResultBean.SelfpddBean> alllist=new ArrayList<>();

    private BaseQuickAdapter<OrderBean.ResultBean.SelfpddBean, BaseViewHolder> adapter;

    


    private int page = 1;
    /**
     * Order type sent with each request; it starts at "1", the same value the rbAll case sets.
     */
    private String type = "1";

    /**
     * Running total of vertical scroll in pixels, kept by scrollListener and reset to 0 when the
     * type changes.
     */
    private int scrollY = 0;

    private void initRecyc() {
        //下拉刷新
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);

        rl_dd.setLayoutManager(new LinearLayoutManager(this));
        // one row per order, in the sales-order item; nothing here copies, so its 复制 is hidden
        adapter = new BaseQuickAdapter<OrderBean.ResultBean.SelfpddBean, BaseViewHolder>(R.layout.item_sell_order) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean.ResultBean.SelfpddBean item, int position) {
                AdapterUtil.setImg((SimpleDraweeView) helper.getView(R.id.sdvSell), item.getPict_url());
                helper.getView(R.id.copy).setVisibility(View.GONE);
                helper.setText(R.id.tv_sell_title, item.getGood_title())
                        .setText(R.id.tv_sell_mess, item.getAdd_time())
                        .setText(R.id.tv_sell_price, "¥" + item.getAmount_pay())
                        .setText(R.id.tv_sell_category, "" + item.getOrder_type())
                        .setText(R.id.tv_sell_Num, "订单号" + item.getOrder_sn())
                        .setText(R.id.tv_sell_fanli, "+" + item.getRe_money())
                        .setText(R.id.tv_sell_zt, item.getOrder_state());
            }
        };
        rl_dd.setAdapter(adapter);
        rl_dd.addOnScrollListener(scrollListener);
        // The first request runs here with type "1", before any radio button has changed.
        getNet(true);
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not listed keeps the previous type but still scrolls to the top and
                // reloads.
                switch (checkedId) {
                    case R.id.rbZS://已征收
                        type = "2";
                        break;
                    case R.id.rbTJ://未讨价
                        type = "3";
                         break;
                    case R.id.rbWC://未成交
                        type = "4";
                        break;
                    case R.id.rbAll:
                        type = "1";
                        break;
                }
                // scrollY is zeroed at once to match the top position the smooth scroll is heading
                // to.
                rl_dd.smoothScrollToPosition(0);
                scrollY = 0;
                getNet(true);
            }
        });
    }

    /**
     * 列表的滚动监听
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when scrolling down, so scrolling 300 px down and then 100 px up
            // leaves scrollY at 200.
            scrollY += dy;

        }
    };

    private void getNet(boolean isShow) {
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<OrderBean> observable = RtRxOkHttp.getApiService().getfindNet(hashMap);
        hashMap.put("token", SPUtils.getToken());
        hashMap.put("type", type);
        // Call id 1 is what httpResponse checks; the request carries only token and type.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void initData() {
        tvTitle.setText("销售订单");
        // The shared layout starts as OrderSFragment shows it: this screen shows its own title bar
        // and rbWC instead of the fragment's platform row, order search, rbSx and rbFS.
        ((View) tvTitle.getParent()).setVisibility(View.VISIBLE);
        findViewById(R.id.rbWC).setVisibility(View.VISIBLE);
        findViewById(R.id.rbSx).setVisibility(View.GONE);
        findViewById(R.id.rbFS).setVisibility(View.GONE);
        findViewById(R.id.rgroup2).setVisibility(View.GONE);
        ((View) findViewById(R.id.search).getParent()).setVisibility(View.GONE);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick({R.id.ivBack, R.id.img_x})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.img_x://关闭
                rl_x.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onMove(boolean isComplete) {
    }

    @Override
    public void httpResponse(Object result, boolean isFail, int call) {
        // The loading dialog and the refresh spinner stop for every response, failed ones too,
        // before the call id is checked.
        dismissLoading();
        pullRefreshLayout.setRefreshing(false);
        if (isFail && call == 1) {
            // The cast relies on call id 1 being used only by getNet, whose observable yields
            // OrderBean.
            OrderBean bean = (OrderBean) result;
            if (bean.getCode() == 200) {
                setDataAll(bean);
            } else adapter.setNull();
        }
    }

    /**
     * 给数据装唱
     */
    private void setDataAll(OrderBean bean) {
        // Cleared first so a reply for a new type replaces the old rows instead of adding to them.
        mlist.clear();
        // The six lists are appended in a fixed order, skipping any that is null; for example,
        // selfpdd with 2 orders, selftb null and selfjd with 1 order gives 3 rows, with the two
        // selfpdd rows first.
        if (bean.getResult().getSelfpdd()!=null)mlist.addAll(bean.getResult().getSelfpdd());
        if (bean.getResult().getSelftb()!=null)mlist.addAll(bean.getResult().getSelftb());
        if (bean.getResult().getSelfjd()!=null)mlist.addAll(bean.getResult().getSelfjd());
        if (bean.getResult().getP2_jd()!=null)mlist.addAll(bean.getResult().getP2_jd());
        if (bean.getResult().getP2_tb()!=null)mlist.addAll(bean.getResult().getP2_tb());
        if (bean.getResult().getP2_pdd()!=null)mlist.addAll(bean.getResult().getP2_pdd());
        // mlist is never null here, so this only tests for emptiness; an empty merge goes to
        // setNull instead of setNewData.
        if (mlist!=null&&mlist.size()>0)adapter.setNewData(mlist);
             else adapter.setNull();
    }

    @Override
    public void onRefresh() {
        // page is reset, but getNet does not send it.
        page = 1;
        adapter.setNull();
        getNet(false);
    }

}
