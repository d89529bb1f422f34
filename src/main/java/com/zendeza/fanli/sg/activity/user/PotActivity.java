/*
 * Shows two balances, the C rows from the cxg_ fields and the Y rows from the yj_ fields of one
 * PotBean request, and routes taps to their detail and withdraw screens. The request runs in every
 * onResume, so returning from a withdrawal or detail screen reloads the figures. httpResponse only
 * fills the six amount views. Butter Knife binds the @BindView fields and the @OnClick handler.
 */
package com.zendeza.fanli.sg.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.PotBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;

import rx.Observable;

/**
 * 储蓄罐 (C rows) and 佣金池 (Y rows): total, income and balance of each. A pot's title and 明细
 * open its detail list (PotDesActivity type 2 / 1); 提现 opens the TXActivity type that withdraws
 * that pot's balance (5 充值收入, 3 佣金).
 */
public class PotActivity extends BaseActivity implements HttpRxListener {

    /**
     * Butter Knife fills these fields, which initData and httpResponse need to be bound first.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCXG)
    TextView tvCXG;
    @BindView(R.id.tvYJ)
    TextView tvYJ;
    @BindView(R.id.tvCPrice)
    TextView tvCPrice;
    @BindView(R.id.tvCShouYi)
    TextView tvCShouYi;
    @BindView(R.id.tvCYuE)
    TextView tvCYuE;
    @BindView(R.id.tvCDes)
    TextView tvCDes;
    @BindView(R.id.tvCTX)
    TextView tvCTX;
    @BindView(R.id.tvYPrice)
    TextView tvYPrice;
    @BindView(R.id.tvYSHouYi)
    TextView tvYSHouYi;
    @BindView(R.id.tvYYuE)
    TextView tvYYuE;
    @BindView(R.id.tvYDes)
    TextView tvYDes;
    @BindView(R.id.tvYTX)
    TextView tvYTX;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pot);
    }

    @Override
    public void initData() {
        tvTitle.setText("我的资产");
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the amounts each time the screen comes
        // back to the front.
        getNet();
    }

    private void getNet() {
        showLoading();
        BaseParameter parameter = BaseParameter.getHashMap();
        parameter.put("token", SPUtils.getToken());
        Observable<PotBean> observable = RtRxOkHttp.getApiService().getPotNet(parameter);
        // Identification 1 is not checked in httpResponse because this is the only request.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void httpResponse(Object response, boolean isSucessful, int identification) {
        dismissLoading();
        // On failure the amounts keep their last shown values.
        if (!isSucessful) {
            toastMsg("网络不稳定,请稍后重试");
            return;
        }
        PotBean bean = (PotBean) response;
        // A reply without code 200 or without a result shows the server message and changes
        // nothing.
        if (bean.getCode() != 200 || bean.getResult() == null) {
            toastMsg(bean.getMsg());
            return;
        }
        PotBean.ResultBean result = bean.getResult();
        // C rows: total, income and usable amount from the cxg_ fields.
        tvCPrice.setText(result.getCxg_money());
        tvCShouYi.setText(result.getCxg_income_money());
        tvCYuE.setText(result.getCxg_usable_money());
        // Y rows: the same three amounts from the yj_ fields.
        tvYPrice.setText(result.getYj_money());
        tvYSHouYi.setText(result.getYj_income_money());
        tvYYuE.setText(result.getYj_usable_money());
    }

    @OnClick({R.id.ivBack, R.id.tvCXG, R.id.tvYJ, R.id.tvCDes, R.id.tvCTX, R.id.tvYDes, R.id.tvYTX})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCXG:
            // A pot's title and its 明细 link open the same detail list: type 2 for the C pot, 1 for
            // the Y pot.
            case R.id.tvCDes:
                startActivity(new Intent(this, PotDesActivity.class).putExtra("type", 2));
                break;
            case R.id.tvYJ:
            case R.id.tvYDes:
                startActivity(new Intent(this, PotDesActivity.class).putExtra("type", 1));
                break;
            case R.id.tvCTX:
                // The type is passed as a String here, unlike the int type PotDesActivity gets.
                startActivity(new Intent(this, TXActivity.class).putExtra("type", "5"));
                break;
            case R.id.tvYTX:
                startActivity(new Intent(this, TXActivity.class).putExtra("type", "3"));
                break;
        }
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }
}
