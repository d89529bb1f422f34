/*
 * Edits the Alipay name and account used for payouts. The fields start from the values stored in
 * SPUtils, and Save sends them with the token to the server. Only a code 200 reply writes them
 * back to SPUtils and closes the screen. save and httpResponse are the two halves of the request,
 * joined by showLoading and dismissLoading.
 */
package com.zendeza.fanli.sg.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BindPayBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;

import rx.Observable;

/**
 * 绑定支付宝: the payout account (real name + Alipay account) that withdrawals use. Saved on the
 * server, then in SPUtils.
 */
public class BindPayActivity extends BaseActivity implements HttpRxListener {

    private EditText etName;
    private EditText etUserAlipay;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bind_pay);
        etName = findView(R.id.etName);
        etUserAlipay = findView(R.id.etUserAlipay);
    }

    @Override
    public void initData() {
        TextView tvTitle = findView(R.id.tvTitle);
        tvTitle.setText("绑定支付宝");
        etName.setText(SPUtils.getAliName());
        etUserAlipay.setText(SPUtils.getAlipay());
        findView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findView(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Both fields must be non-empty; otherwise nothing is sent.
        if (TextUtils.isEmpty(StringUtils.getText(etName)) || TextUtils.isEmpty(StringUtils.getText(etUserAlipay))) {
            toastMsg("请完善信息");
            return;
        }
        showLoading();
        BaseParameter hashMap = BaseParameter.getHashMap();
        hashMap.put("token", SPUtils.getToken());
        hashMap.put("name", StringUtils.getText(etName));
        hashMap.put("ali_account", StringUtils.getText(etUserAlipay));
        Observable<BindPayBean> observable = RtRxOkHttp.getApiService().getBindPayNet(hashMap);
        // The reply arrives in httpResponse with identification 1; this is the only request here,
        // so httpResponse does not check it.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccessful, int identification) {
        dismissLoading();
        // A failed request leaves the stored values and the screen as they were.
        if (!isSuccessful) {
            toastMsg("网络不稳定,请稍后重试");
            return;
        }
        BindPayBean bean = (BindPayBean) response;
        // The server's message is shown whether or not the save succeeded.
        toastMsg(bean.getMsg());
        if (bean.getCode() == 200) {
            // The text is read again from the fields when the reply arrives, so any edits made
            // while waiting are what gets stored.
            SPUtils.saveAliName(StringUtils.getText(etName));
            SPUtils.saveAlipay(StringUtils.getText(etUserAlipay));
            finish();
        }
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }
}
