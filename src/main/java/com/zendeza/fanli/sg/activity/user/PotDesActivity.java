/*
 * Shows a paged history for one of two money pots, chosen by the "type" extra, with a radio group
 * that switches between four record kinds. Every load goes through getNet, which posts token,
 * page, detail_type and type, and the reply comes back to httpResponse tagged 1 and is passed to
 * setDataAll. The page field is shared by pull-to-refresh, the radio group and load-more. The
 * first two reset it to 1 and replace the list, while load-more advances it and appends.
 * setDataAll also refreshes the summary header for the current kind from the result it keeps.
 */
package com.zendeza.fanli.sg.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zendeza.fanli.sg.bean.PotDesBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import rx.Observable;

/**
 * 佣金池、储蓄罐明细
 */
public class PotDesActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        HttpRxListener {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.rbYuE)
    RadioButton rbYuE;
    @BindView(R.id.rbSY)
    RadioButton rbSY;
    @BindView(R.id.rbYJC)
    RadioButton rbYJC;
    @BindView(R.id.rbTX)
    RadioButton rbTX;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.llOne)
    LinearLayout llOne;
    @BindView(R.id.tvRedPrice)
    TextView tvRedPrice;
    @BindView(R.id.tvTXPrice)
    TextView tvTXPrice;
    @BindView(R.id.tvTI)
    TextView tvTI;
    @BindView(R.id.llTwo)
    LinearLayout llTwo;
    @BindView(R.id.recyc)
    RecyclerView recyc;

    private BaseQuickAdapter<PotDesBean.ResultBean.DataBean, BaseViewHolder> adapter;
    private PotDesBean.ResultBean result;
    /**
     * Sent as the "type" request parameter and switched on by
     * setShowHint. Only "1"–"4" are used.
     */
    private String type = "1";// 1余额，2收益，3提现，4佣金池
    /**
     * Next page to request; it starts at 1 and httpResponse moves it back when a later page fails.
     */
    private int page = 1;
    private int num;
    // 1代表佣金池，其他代表储蓄罐
    private int detail_type;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pot_des);
        // The "type" extra defaults to 1, so a caller that omits it gets the 佣金池 view.
        num = getIntent().getIntExtra("num", 0);
        detail_type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initData() {
        if (detail_type == 1) {
            tvTitle.setText("佣金池明细");
            rbYJC.setVisibility(View.GONE);
        } else {
            tvTitle.setText("储蓄罐明细");
            rbYJC.setVisibility(View.GONE);
        }
        ivBack.setVisibility(View.VISIBLE);
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);
        adapter = AdapterUtil.getPotListAdapter(this);
        adapter.setOnLoadMoreListener(this);
        recyc.setLayoutManager(new LinearLayoutManager(this));
        recyc.setAdapter(adapter);
        // Changing the kind always restarts at page 1 with the loading dialog, so the new kind's
        // rows replace the old ones instead of being appended.
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbSY:
                        // 收益
                        type = "2";
                        break;
                    case R.id.rbTX:
                        // 提现
                        type = "3";
                        break;
                    case R.id.rbYJ:
                        // 佣金池
                        type = "4";
                        break;
                    case R.id.rbYuE:
                        // 余额
                        type = "1";
                        break;
                }
                page = 1;
                getNet(true);
            }
        });
        // The first load uses page 1 and type "1", which match the field defaults.
        getNet(true);
    }


    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick({R.id.ivBack, R.id.tvTI})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTI:
                // Withdraws the pot this screen details: "3" 佣金池, "5" 储蓄罐, as PotActivity's 提现 does.
                startActivity(new Intent(this, TXActivity.class).putExtra("type", detail_type == 1 ? "3" : "5"));
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getNet(true);
    }

    /**
     * showLoading is false only for load-more, so load-more requests show no loading dialog.
     */
    private void getNet(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<PotDesBean> observable = RtRxOkHttp.getApiService().getPotDesNet(parameter);
        parameter.put("token", SPUtils.getToken());
        parameter.put("page", "" + page);// 页数
        parameter.put("detail_type", "" + detail_type);
        parameter.put("type", "" + type);//1余额，2收益，3提现，4佣金池

        // Identification 1 is the tag that httpResponse switches on to hand the reply to
        // setDataAll.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, and a failure undoes this in httpResponse.
        page++;
        getNet(false);
    }

    @Override
    public void onMove(boolean endTarget) {

    }

    @Override
    public void httpResponse(Object response, boolean isSucessful, int identification) {
        // This runs for every reply, whether it succeeded or failed.
        dismissLoading();
        if (isSucessful) {
            switch (identification) {
                case 1:
                    setDataAll((PotDesBean) response);
                    break;
                default:
                    break;
            }
        } else {
            pullRefreshLayout.setRefreshing(false);
            // A failed later page steps back, so the footer's retry asks for it again.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            toastMsg("网络不稳定,请稍后重试");
        }
    }

    /**
     * The result is kept for setShowHint, which reads the totals for the currently selected kind
     * from it.
     */
    private void setDataAll(PotDesBean bean) {
        result = bean.getResult();
        setShowHint(type);
        if (page == 1) {
            pullRefreshLayout.setRefreshing(false);
        }
        // Any code other than 200 is treated as no more rows: on page 1 the list is emptied
        // through setNull, and load-more is closed in either case.
        if (bean.getCode() == 200) {
            setDataList(bean.getResult().getData());
        } else {
            if (page == 1) {
                adapter.setNull();
            }
            adapter.loadMoreEnd();
        }
    }

    /**
     * Kinds "2", "3" and "4" show one total under llOne with a matching label in tvHint. Kind "1"
     * shows llTwo with the available and withdrawable amounts instead and leaves tvHint unchanged.
     * Any other kind changes nothing.
     */
    private void setShowHint(String type) {
        switch (type) {
            case "4":
                tvPrice.setText(result.getFree_money());
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);
                tvHint.setText("累计佣金池(元)");
                break;
            case "1":
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.VISIBLE);
                tvRedPrice.setText(result.getUsable_money());// 可用金额
                tvTXPrice.setText(result.getUsable_withdraw_money());// 可提现金额
                break;
            case "2":
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);
                tvHint.setText("累计收益(元)");
                tvPrice.setText(result.getIncome_money());
                break;
            case "3":
                tvPrice.setText(result.getWithdraw_all_money());
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);
                tvHint.setText("提现总额(元)");
                break;
        }
    }

    private void setDataList(List<PotDesBean.ResultBean.DataBean> data) {
        if (adapter != null) {
            // Page 1 replaces the rows, so a refresh or a kind switch never keeps old entries;
            // later pages are appended.
            if (page == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addAll(data);
            }
            // A page with fewer than 10 rows is taken as the last one: 7 rows on page 3 ends
            // load-more, while exactly 10 leaves it open, so a final page of exactly 10 rows needs
            // one more request before load-more ends.
            if (data.size() < 10) {
                adapter.loadMoreEnd();//加载到底了
            } else {
                adapter.loadMoreComplete();//当前可以加载更多
            }
        }
    }

}
