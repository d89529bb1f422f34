/*
 * Shows a payout request screen whose behaviour depends on the "type" string passed in the
 * launching intent. That string picks the title, which panels are visible, which endpoint loads
 * the account data and which presenter call submits the form. Loading goes through RtRxOkHttp with
 * request code 1 and comes back in httpResponse, which fills the balance, account, name and fee
 * text. Submitting needs the account, name and amount fields to be filled in. The reply goes to
 * kitView, which either refreshes the balance or, on code 500, offers a dialog that leads to
 * ShareNewPosterActivity.
 */
package com.zendeza.fanli.sg.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.activity.RecyActivity;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.BaseView;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.bean.GetTXBean;
import com.zendeza.fanli.sg.dialog.SelfDialog;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;

import rx.Observable;

/**
 * Implements HttpRxListener so that replies to the load request started in getNet arrive in
 * httpResponse on this same object.
 */
public class TXActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rbRed)
    RadioButton rbRed;
    @BindView(R.id.rbYJ)
    RadioButton rbYJ;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvView2)
    TextView tvView2;
    @BindView(R.id.sxf)
    TextView sxf;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.tvView3)
    TextView tvView3;
    @BindView(R.id.tvView4)
    TextView tvView4;
    @BindView(R.id.tvView5)
    TextView tvView5;
    @BindView(R.id.etUserAlipay)
    EditText etUserAlipay;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvTX)
    TextView tvTX;
    CPresenter cPresenter;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.tvEndPrice)
    TextView tvEndPrice;
    @BindView(R.id.tvNoEndPrice)
    TextView tvNoEndPrice;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.right_txt)
    TextView right_txt;
    @BindView(R.id.etPrice)
    EditText etPrice;
    /**
     * Starts as "2" but initView overwrites it with the intent extra, and every later branch
     * compares against it. The branches handle "1" through "5".
     */
    private String type = "2";
    @BindView(R.id.llTop)
    LinearLayout llTop;
    private SelfDialog selfDialog;
    private SelfDialog selfDialog2;
    /**
     * Set from the loaded content in setDataAll, so a tvDes tap before loading finishes, or with
     * empty content, shows nothing.
     */
    private String hint = "";
    @BindView(R.id.llHint)
    LinearLayout llHint;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tx);
        // Replaces the default, so the screen's behaviour comes entirely from the caller's extra.
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initData() {
        tvTitle.setText("提现");
        ivBack.setVisibility(View.VISIBLE);
        cPresenter = new CPresenter(this);
        right_txt.setText("提现记录");
        // Types "1" and "2" get the same title. Only "3" reveals llTop, and both "3" and "5"
        // reveal llHint. An unmatched value keeps the generic title set just above.
        switch (type) {
            case "1":
                tvTitle.setText("店主提现");
                break;
            case "2":
                tvTitle.setText("店主提现");
                break;
            case "3":
                tvTitle.setText("佣金提现");
                llTop.setVisibility(View.VISIBLE);
                llHint.setVisibility(View.VISIBLE);
                break;
            case "4":
                tvTitle.setText("线下提现");
                break;
            case "5":
                tvTitle.setText("充值收入提现");
                llHint.setVisibility(View.VISIBLE);
                break;
        }
        // Runs last, after the title is set and cPresenter exists, so the reply can fill views
        // that are already configured.
        getNet();
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick({R.id.ivBack, R.id.tvTX, R.id.tvDes, R.id.right_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.right_txt:
                // Type "2" opens the record list with 4 and type "4" with 9. Every other type,
                // including "3" and "5", uses 5.
                if (type.equals("2")) {
                    RecyActivity.Companion.openMain(this, 4);
                } else if (type.equals("4")) {
                    RecyActivity.Companion.openMain(this, 9);
                } else {
                    RecyActivity.Companion.openMain(this, 5);
                }
                break;
            case R.id.tvDes:
                if (!TextUtils.isEmpty(hint)) {
                    dialogDes(hint);
                }
                break;
            case R.id.tvTX:
                // Types "2" and "4" submit through getCommitNet2, and "3" and "5" through
                // getCommitNet. Type "1" or any unmatched value passes validation but sends
                // nothing.
                if (isCommit()) {
                    switch (type) {
                        case "2":
                            getCommitNet2();
                            break;
                        case "3":
                            getCommitNet();
                            break;
                        case "4":
                            getCommitNet2();
                            break;
                        case "5":
                            getCommitNet();
                            break;
                    }
                }
                break;
        }
    }


    /**
     * Chooses the endpoint and the "type" parameter from the screen type, then adds the token.
     * Type "2" sends no "type" entry, "3" sends "3", "4" sends "2" and "5" sends "1".
     */
    private void getNet() {
        showLoading();
        BaseParameter hashMap = BaseParameter.getHashMap();


        // Used as is when the type matches no case below, for example "1", with no "type" entry
        // added.
        Observable<GetTXBean> observable = RtRxOkHttp.getApiService().getTXGet2NetNet(hashMap);
        switch (type) {
            case "2":
                observable = RtRxOkHttp.getApiService().getTXGet2NetNet(hashMap);

                break;
            case "3":
                observable = RtRxOkHttp.getApiService().getTXGetNetNet(hashMap);
                hashMap.put("type", type);
                break;
              case "4":
                observable = RtRxOkHttp.getApiService().getTXGet2NetNet(hashMap);
                hashMap.put("type", "2");
                break;
              case "5":
                observable = RtRxOkHttp.getApiService().getTXGetNetNet(hashMap);
                hashMap.put("type", "1");
                break;
        }
        hashMap.put("token", SPUtils.getToken());
        // Request code 1 selects the first branch in httpResponse, which also calls dismissLoading
        // to match the showLoading above.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);

    }

    /**
     * Checks only that the three fields are non-empty. It does not check whether the amount is
     * numeric or within the balance.
     */
    private boolean isCommit() {

        if (!TextUtils.isEmpty(StringUtils.getText(etUserAlipay)) && !TextUtils.isEmpty(StringUtils.getText(etName)) && !TextUtils.isEmpty(StringUtils.getText(etPrice))) {
            return true;
        }
        toastMsg("请完善信息");
        return false;
    }

    /**
     * Sends the same "type" mapping that getNet used for this screen: "5" becomes "1" and "3" is
     * sent as is.
     */
    private void getCommitNet() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        hashMap.put("token", SPUtils.getToken());
        if (type.equals("5")) {
            hashMap.put("type", "1");
        } else {
            hashMap.put("type", type);
        }
        hashMap.put("name", StringUtils.getText(etName));
        hashMap.put("gold", StringUtils.getText(etPrice));
        hashMap.put("ali_account", StringUtils.getText(etUserAlipay));
        cPresenter.getKit(hashMap, kitView);
    }

    /**
     * Only type "4" adds a "type" entry, set to "2". Type "2" sends none, as getNet does for that
     * type.
     */
    private void getCommitNet2() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        hashMap.put("token", SPUtils.getToken());
        if (type.equals("4")){
            hashMap.put("type", "2");
        }

        hashMap.put("gold", StringUtils.getText(etPrice));
        hashMap.put("name", StringUtils.getText(etName));
        hashMap.put("ali_account", StringUtils.getText(etUserAlipay));

        cPresenter.getKit2(hashMap, kitView);
    }

    /**
     * Handles submission replies. Code 200 clears the amount and shows the new balance returned by
     * the server. Code 500 with a message opens the share prompt. Any other code only shows the
     * toast.
     */
    BaseView<BaseBean> kitView = new BaseView<BaseBean>() {
        @Override
        public void result(BaseBean bean) {
            toastMsg(bean.getMsg2());
            if (bean.getCode2() == 200) {
                etPrice.setText("");
                // Cuts the balance down to two decimals instead of rounding it: "12.349" becomes
                // 1234.9, the int cast gives 1234, and the hint reads 12.34.
                int i = (int) (Double.valueOf(bean.getResult().getGold()) * 100);
                etPrice.setHint("可提现 " + i / 100.0 + "元");
                tvAllPrice.setText("¥" + bean.getResult().getGold());
            } else if (bean.getCode2() == 500) {
                if (!TextUtils.isEmpty(bean.getMsg2())) {
                    dialogDes2(bean.getMsg2());
                }

            }
        }

        @Override
        public void error() {

        }

    };

    /**
     * Builds the dialog once with the first text. Later calls reuse it, set the new text and call
     * initData before showing it.
     */
    private void dialogDes(String string) {

        if (selfDialog == null) {
            selfDialog = new SelfDialog(this, "1");
            selfDialog.setContent2(string);
        } else {
            selfDialog.setContent2(string);

            selfDialog.initData();
        }
        selfDialog.show();
    }

    @Override
    public void httpResponse(Object response, boolean isResponseJson, int requestCode) {
        dismissLoading();
        if (!isResponseJson) {//网络异常
            toastMsg("网络不稳定,请稍后重试");
            return;
        }
        switch (requestCode) {
            case 1:
                GetTXBean bean = (GetTXBean) response;
                if (bean.getCode() == 200) {
                    setDataAll(bean.getResult());
                } else {
                    toastMsg(bean.getMsg());
                }
                break;

            // Applies the same update as kitView.result for a code-2 reply.
            case 2:
                BaseBean bean2 = (BaseBean) response;
                toastMsg(bean2.getMsg2());
                if (bean2.getCode2() == 200) {
                    etPrice.setText("");
                    int i = (int) (Double.valueOf(bean2.getResult().getGold()) * 100);
                    etPrice.setHint("可提现 " + i / 100.0 + "元");
                    tvAllPrice.setText("¥" + bean2.getResult().getGold());
                } else if (bean2.getCode2() == 500) {
                    if (!TextUtils.isEmpty(bean2.getMsg2())) {
                        dialogDes2(bean2.getMsg2());
                    }

                }
                break;
        }

    }


    /**
     * Fills the screen from the load reply and keeps the content text for the tvDes dialog.
     */
    private void setDataAll(GetTXBean.ResultBean result) {
        hint = result.getContent();
        tvAllPrice.setText("¥" + result.getGold());
        if (!TextUtils.isEmpty(result.getAli_account())) {
            etUserAlipay.setText("" + result.getAli_account());
            // Puts the cursor after the prefilled account so typing continues at its end.
            etUserAlipay.setSelection(result.getAli_account().length());
        }

        // When the content is non-empty, sxf shows it and txt shows the tixian_content text.
        if (!result.getContent().equals("")) {
            sxf.setText(result.getContent());
            txt.setText(result.getTixian_content());
            sxf.setVisibility(View.VISIBLE);
        }
        // For types "2" and "4", txt is overwritten with the minimum amount and fee line built
        // from the reply.
        if (type.equals("2")||type.equals("4")) {
            txt.setText("最低提现" + result.getMinimum() + "元，手续费" + result.getTixian_shouxufei() + "元");

        }
        etName.setText(result.getName());
        tvEndPrice.setText(result.getIs_gold_money());
        int i = (int) (Double.valueOf(result.getGold()) * 100);
        etPrice.setHint("可提现 " + i / 100.0 + "元");
        tvNoEndPrice.setText(result.getIs_not_gold_money());


    }

    /**
     * Listeners are re-attached on every call. Confirming opens ShareNewPosterActivity and closes
     * this screen, and cancelling only dismisses the dialog.
     */
    private void dialogDes2(String string) {

        if (selfDialog2 == null) {
            selfDialog2 = new SelfDialog(this);
        }
        selfDialog2.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog2.dismiss();

            }
        });
        selfDialog2.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                openActivity(ShareNewPosterActivity.class);
                selfDialog2.dismiss();
                finish();
            }
        });
        selfDialog2.setTitle(string);
        selfDialog2.show();
    }


}
