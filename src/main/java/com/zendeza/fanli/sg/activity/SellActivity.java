/*
 * A withdrawal form screen: on start it shows the withdrawable amount passed in the intent, fills
 * the name and account fields from SPUtils, and requests the fee. Pressing submit sends the form
 * only when all three fields are non-empty. Both requests answer through httpResponse, which tells
 * them apart by the what code given to createRtRx: 1 for the withdrawal and 5 for the fee lookup.
 */
package com.zendeza.fanli.sg.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;

import rx.Observable;

public class SellActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAlipay)
    EditText etAlipay;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.ivSubmit)
    ImageView ivSubmit;
    @BindView(R.id.sxf)
    TextView sxf;
    /**
     * Read from the intent's "account_gold" extra and used only for display; if the extra is
     * missing, getStringExtra returns null and the label reads "¥null".
     */
    String account_gold;
    String alipay="";
    String aliName="";

    @Override
    public void initView() {
        // The layout must contain every id bound above, or binding fails.
        setContentView(R.layout.activity_sell);
    }

    @Override
    public void initData() {
        tvTitle.setText("销售佣金提现");
        account_gold = getIntent().getStringExtra("account_gold");
        tvPrice.setText("可提现:" + "¥"+account_gold);
        alipay = SPUtils.getAlipay();
        aliName = SPUtils.getAliName();
        etName.setText(aliName);
        etAlipay.setText(alipay);
        // Moves the cursor to the end of the pre-filled text so the user can keep typing after it.
        etName.setSelection(aliName.length());
        etAlipay.setSelection(alipay.length());
        // The fee request starts as soon as the screen opens and shows the loading indicator until
        // its response arrives.
        getSXFNet();
    }

    @OnClick({R.id.ivBack, R.id.ivSubmit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSubmit:
                // isSubmit shows its own toast on failure, so nothing else happens here when it
                // returns false.
                if (isSubmit()) {
                    getNet();
                }
                break;
        }
    }

    /**
     * 提现接口
     */
    private void getNet() {
        showLoading();
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<BaseBean> getNet = RtRxOkHttp.getApiService().getTXNet(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        baseParameter.put("type", "3");
        // The amount is sent as typed; isSubmit only checks that it is non-empty.
        baseParameter.put("gold", StringUtils.getText(etPrice));
        baseParameter.put("ali_account", StringUtils.getText(etAlipay));
        baseParameter.put("name", StringUtils.getText(etName));
        // The 1 passed here comes back as what in httpResponse and selects the withdrawal branch.
        RtRxOkHttp.getInstance().createRtRx(this, getNet, this, 1);
    }

    private boolean isSubmit() {
        if (!TextUtils.isEmpty(StringUtils.getText(etName)) && !TextUtils.isEmpty(StringUtils.getText(etAlipay)) && !TextUtils.isEmpty(StringUtils.getText(etPrice))) {
            return true;
        }
        toastMsg("请完善数据");
        return false;
    }

    /**
     * 获取提现手续费
     */
    private void getSXFNet(){
        showLoading();
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<BaseBean> getSXFNet = RtRxOkHttp.getApiService().getTXSXFNet(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        // Code 5 routes this response to the fee branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(this, getSXFNet, this, 5);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @Override
    public void httpResponse(Object reqContent, boolean isSucc, int what) {
        // Runs for every response, success or failure, since both requests call showLoading first.
        dismissLoading();
        if(isSucc) {
            switch (what) {
                case 1:
                    BaseBean baseBean = (BaseBean) reqContent;
                    // The server message is shown whatever the code; only code 200 also closes the
                    // screen.
                    toastMsg(baseBean.getMsg2());
                    if (baseBean.getCode2() == 200) {
                        finish();
                    }
                    break;
                case 5:
                    BaseBean baseBean5 = (BaseBean) reqContent;
                    // Code 200 shows the fee label with the returned amount, 500 hides it, and any
                    // other code leaves its visibility unchanged.
                    if(baseBean5.getCode2()==200){
                        sxf.setVisibility(View.VISIBLE);
                        sxf.setText("手续费："+"¥"+baseBean5.getResult().getShou_xu_fei());
                    }else if(baseBean5.getCode2()==500){
                        sxf.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
