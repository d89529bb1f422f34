/*
 * Shows an income report. initData sends one request, and httpResponse keeps the reply's result
 * and shows the total. Four radio buttons then choose a period. Each setDataView method reads that
 * period's getters from the stored result and writes them into the same personal and team views.
 * setTextViewWidth turns each point string into a bar width, so every point value must parse as a
 * float.
 */
package com.zendeza.fanli.sg.activity.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.IncomeBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;

import rx.Observable;

/**
 * 收益报表
 */
public class IncomeActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.rbToday)
    RadioButton rbToday;
    @BindView(R.id.rbYesterday)
    RadioButton rbYesterday;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.rblastMonth)
    RadioButton rblastMonth;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tvTBPrice)
    TextView tvTBPrice;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tvPDDPrice)
    TextView tvPDDPrice;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tvJDPrice)
    TextView tvJDPrice;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tvTB)
    TextView tvTB;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tvPDD)
    TextView tvPDD;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tvJD)
    TextView tvJD;
    @BindView(R.id.tvTeam1)
    TextView tvTeam1;
    @BindView(R.id.tvTeamTBPrice)
    TextView tvTeamTBPrice;
    @BindView(R.id.tvTeam2)
    TextView tvTeam2;
    @BindView(R.id.tvTeamPDDPrice)
    TextView tvTeamPDDPrice;
    @BindView(R.id.tvTeam3)
    TextView tvTeam3;
    @BindView(R.id.tvTeamJDPrice)
    TextView tvTeamJDPrice;
    @BindView(R.id.tvTeam4)
    TextView tvTeam4;
    @BindView(R.id.tvTeamTB)
    TextView tvTeamTB;
    @BindView(R.id.tvTeam5)
    TextView tvTeam5;
    @BindView(R.id.tvTeamPDD)
    TextView tvTeamPDD;
    @BindView(R.id.tvTeam6)
    TextView tvTeam6;
    @BindView(R.id.tvTeamJD)
    TextView tvTeamJD;
    @BindView(R.id.tvTeam7)
    TextView tvTeam7;
    @BindView(R.id.tvSharePrice)
    TextView tvSharePrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    /**
     * Last payload that came back with code 200, and the one source of data for all four
     * setDataView methods. It stays null until such a reply arrives, and the radio listener treats
     * null as "nothing to show yet".
     */
    private IncomeBean.ResultBean result;

    @Override
    public void initView() {
        setContentView(R.layout.activity_income);
    }

    @Override
    public void initData() {
        tvTitle.setText("收益报表");
        ivBack.setVisibility(View.VISIBLE);
        // The request starts before the listener is attached. A reply only arrives later on, so
        // the null check below is what keeps early taps harmless.
        getNet();
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Without this guard, a tap before the reply, or after a failed or non-200 reply,
                // would dereference null inside the setDataView methods.
                if (result == null) {
                    return;
                }
                // Each button id maps to one period: today, yesterday, this month, last month. Any
                // other id leaves the views as they are.
                switch (checkedId) {
                    case R.id.rbToday:
                        setDataView1();
                        break;
                    case R.id.rbYesterday:
                        setDataView2();
                        break;
                    case R.id.rbMonth:
                        setDataView3();
                        break;
                    case R.id.rblastMonth:
                        setDataView4();
                        break;
                }
            }
        });
    }

    /**
     * Shows the loading indicator, builds the shared parameter map with the stored token, and
     * starts the call. The indicator is dismissed in httpResponse.
     */
    private void getNet() {
        showLoading();
        BaseParameter map = BaseParameter.getHashMap();
        Observable<IncomeBean> call = RtRxOkHttp.getApiService().getIncomeNet(map);
        map.put("token", SPUtils.getToken());
        // Request code 1 comes back as d in httpResponse, which only handles d == 1.
        RtRxOkHttp.getInstance().createRtRx(this, call, this, 1);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void httpResponse(Object bean, boolean succeed, int d) {
        // Both branches dismiss the loading indicator. On failure only a toast is shown, and
        // result keeps its earlier value.
        if (succeed) {
            dismissLoading();
            if (d == 1) {
                IncomeBean bean1 = (IncomeBean) bean;
                // Codes other than 200 leave result untouched and show no message, so the screen
                // stays empty and radio taps do nothing.
                if (bean1.getCode() == 200) {
                    result=bean1.getResult();
                    tvAllPrice.setText(bean1.getResult().getGold());
                    // The first render after a reply always shows today's figures.
                    setDataView1();
                }
            }
        } else {
            dismissLoading();
            toastMsg("网络不稳定,请稍后重试");
        }
    }

    /**
     * Today's figures. Like the three other setDataView methods, it sets the period total with its
     * prefix and suffix, the three personal amounts and bars, and the three team amounts and bars.
     * result must be non-null.
     */
    private void setDataView1() {
        tvPrice.setText("收益:" + result.getToday_gold_money() + "元");
        tvTBPrice.setText(result.getToday_tb_my_money());
        tvPDDPrice.setText(result.getToday_pdd_my_money());
        tvJDPrice.setText(result.getToday_jd_my_money());
        setTextViewWidth(tvTB, result.getPoint_today_tb());
        setTextViewWidth(tvPDD, result.getPoint_today_pdd());
        setTextViewWidth(tvJD, result.getPoint_today_jd());

        tvTeamTBPrice.setText(result.getToday_tb_team_money());
        tvTeamPDDPrice.setText(result.getToday_pdd_team_money());
        tvTeamJDPrice.setText(result.getToday_jd_team_money());
        setTextViewWidth(tvTeamTB, result.getPoint_team_today_tb());
        setTextViewWidth(tvTeamPDD, result.getPoint_team_today_pdd());
        setTextViewWidth(tvTeamJD, result.getPoint_team_today_jd());
    }

    /**
     * Same layout as setDataView1, fed from the yesterday getters.
     */
    private void setDataView2() {
        tvPrice.setText("收益:" + result.getYesterday_gold_money() + "元");
        tvTBPrice.setText(result.getYesterday_tb_my_money());
        tvPDDPrice.setText(result.getYesterday_pdd_my_money());
        tvJDPrice.setText(result.getYesterday_jd_my_money());
        setTextViewWidth(tvTB, result.getPoint_yesterday_tb());
        setTextViewWidth(tvPDD, result.getPoint_yesterday_pdd());
        setTextViewWidth(tvJD, result.getPoint_yesterday_jd());

        tvTeamTBPrice.setText(result.getYesterday_tb_team_money());
        tvTeamPDDPrice.setText(result.getYesterday_pdd_team_money());
        tvTeamJDPrice.setText(result.getYesterday_jd_team_money());
        setTextViewWidth(tvTeamTB, result.getPoint_team_yesterday_tb());
        setTextViewWidth(tvTeamPDD, result.getPoint_team_yesterday_pdd());
        setTextViewWidth(tvTeamJD, result.getPoint_team_yesterday_jd());
    }

    /**
     * Same layout as setDataView1, fed from the current-month getters.
     */
    private void setDataView3() {
        tvPrice.setText("收益:" + result.getCur_gold_money() + "元");
        tvTBPrice.setText(result.getCur_tb_my_money());
        tvPDDPrice.setText(result.getCur_pdd_my_money());
        tvJDPrice.setText(result.getCur_jd_my_money());
        setTextViewWidth(tvTB, result.getPoint_cur_tb());
        setTextViewWidth(tvPDD, result.getPoint_cur_pdd());
        setTextViewWidth(tvJD, result.getPoint_cur_jd());

        tvTeamTBPrice.setText(result.getCur_tb_team_money());
        tvTeamPDDPrice.setText(result.getCur_pdd_team_money());
        tvTeamJDPrice.setText(result.getCur_jd_team_money());
        setTextViewWidth(tvTeamTB, result.getPoint_team_cur_tb());
        setTextViewWidth(tvTeamPDD, result.getPoint_team_cur_pdd());
        setTextViewWidth(tvTeamJD, result.getPoint_team_cur_jd());
    }

    /**
     * Same layout as setDataView1, fed from the last-month getters.
     */
    private void setDataView4() {
        tvPrice.setText("收益:" + result.getLast_gold_money() + "元");
        tvTBPrice.setText(result.getLast_tb_my_money());
        tvPDDPrice.setText(result.getLast_pdd_my_money());
        tvJDPrice.setText(result.getLast_jd_my_money());
        setTextViewWidth(tvTB, result.getPoint_last_tb());
        setTextViewWidth(tvPDD, result.getPoint_last_pdd());
        setTextViewWidth(tvJD, result.getPoint_last_jd());

        tvTeamTBPrice.setText(result.getLast_tb_team_money());
        tvTeamPDDPrice.setText(result.getLast_pdd_team_money());
        tvTeamJDPrice.setText(result.getLast_jd_team_money());
        setTextViewWidth(tvTeamTB, result.getPoint_team_last_tb());
        setTextViewWidth(tvTeamPDD, result.getPoint_team_last_pdd());
        setTextViewWidth(tvTeamJD, result.getPoint_team_last_jd());
    }
    /**
     * Shows the raw point string and sizes the view from its value. Non-positive values map to 20
     * and positive ones to value + 40. The result times 30 goes through StringUtils.px2dp to give
     * the width. For example, "10" gives 50, then 1500 before conversion, while "0" or "-3" gives
     * 20, then 600.
     */
    private void setTextViewWidth(TextView TextView, String string) {
        // A string that is not numeric throws NumberFormatException, and null throws
        // NullPointerException. Neither is caught here.
        float p = Float.parseFloat(string);
        TextView.setText(""+string);
        ViewGroup.LayoutParams layoutParams = TextView.getLayoutParams();
        // Zero and negative shares share one fixed base, so they still get a non-zero width. The +
        // 40 keeps every positive share wider than any zero share.
        if (p <= 0) {
            p = 20f;
        } else {
            p = p + 40f;
        }
        // The new width only takes effect because the changed params are set back on the view on
        // the next line.
        layoutParams.width = StringUtils.px2dp(this, p * 30f);
        TextView.setLayoutParams(layoutParams);
    }
}
