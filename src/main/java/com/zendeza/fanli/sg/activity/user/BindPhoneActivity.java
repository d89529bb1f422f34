/*
 * Drives one screen that handles several phone-number account flows: registration, password
 * recovery and change, quick login by SMS code, and binding a WeChat account to a phone. The
 * integer state picked in initData decides which fields are shown and which request the confirm
 * button sends. Every request goes through RtRxOkHttp with a numeric request code, and
 * httpResponse branches on that code. Some responses move the screen to another state (2 to 5, 4
 * to 7), so later button presses take a different path. An SMS SDK event handler registered in
 * initData and unregistered in onDestroy turns the server's send-code reply into an SMS code and a
 * resend countdown.
 */
package com.zendeza.fanli.sg.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zendeza.fanli.sg.MainActivity;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.BaseActivity2;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.bean.RegBean;
import com.zendeza.fanli.sg.bean.UserInfoBean;
import com.zendeza.fanli.sg.dialog.BindWXDialog;
import com.zendeza.fanli.sg.dialog.SelfDialog;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.CountDown;
import com.zendeza.fanli.sg.utils.LocationUtils;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.google.gson.Gson;

import rx.Observable;

/**
 * Acts as the HttpRxListener for all of its own requests, so httpResponse must tell the replies
 * apart by the request codes 1 to 6 passed to createRtRx.
 */
public class BindPhoneActivity extends BaseActivity2 implements HttpRxListener {
    @BindView(R.id.linePwd)
    View linePwd;
    @BindView(R.id.linePwd2)
    View linePwd2;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(com.baoyz.widget.R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.etQYM)
    EditText etQYM;
    @BindView(R.id.tv_zc)
    TextView tv_zc;
    @BindView(R.id.tv_resign)
    TextView tv_resign;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPwd2)
    EditText etPwd2;
    @BindView(R.id.resign_button)
    TextView resign_button;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.llCode)
    LinearLayout llCode;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.view)
    View view;
    /**
     * Current flow. It starts from the "state" intent extra and is changed at runtime: 10 becomes
     * 2, a successful recovery check sets 5, and a 401 bind reply sets 7.
     */
    private int state = 1;
    /**
     * Phone number returned by the recovery-check reply (request code 3). It is reused by
     * getResetPwdNet, because the phone field is hidden once the screen switches to state 5.
     */
    private String phone = "";
    /**
     * Value sent as "type" with each send-code request. initData sets it per state and it is
     * passed to the server unchanged.
     */
    private String type = "1";
    /**
     * Code passed in by the caller under the "qym" extra. It is only used to prefill etQYM in
     * state 1.
     */
    private String qym = "";
    /**
     * Dialog built in initData whose yes button only dismisses it.
     */
    private BindWXDialog dialogWX;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bind_copy_phone);
        // Defaults to 1 when the extra is missing, so the screen opens as registration.
        state = getIntent().getIntExtra("state", 1);
        qym = getIntent().getStringExtra("qym");
    }


    @Override
    public void initData() {
        ivBack.setVisibility(View.VISIBLE);
        // Reset here so only case 10 below turns on the override that swaps the typed phone for
        // MyApp.phone.
        option = 0;
        // States 5 and 6 have no case. 5 is only reached through setReSetPwd, and with any
        // unlisted value the layout stays as inflated.
        switch (state) {
            case 1: 
                tvTitle.setText("用户注册");
                type = "1";
                etQYM.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(qym)) {
                    etQYM.setText(qym);
                }
                break;
            case 2: 
                tvTitle.setText("找回密码");
                type = "3";
                setHintView();
                break;
            case 3: 
                tvTitle.setText("快速登录");
                type = "3";
                setHintView();
                break;
            case 4: 
                tvTitle.setText("绑定手机号");
                tv_zc.setVisibility(View.GONE);
                type = "8";
                setHintView();
                break;
            // The WeChat bind flow that ends in state 7 (after a 401 reply) shows the same fields
            // as this case.
            case 7:  
                tvTitle.setText("设置密码");
                tv_zc.setVisibility(View.GONE);
                type = "8";
                setHintView();
                etQYM.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                etPwd.setVisibility(View.VISIBLE);
                etPwd2.setVisibility(View.VISIBLE);
                linePwd.setVisibility(View.VISIBLE);
                linePwd2.setVisibility(View.VISIBLE);
                break;
            // Password change reuses the recovery path: state becomes 2, so tvConfirm runs
            // isForget and getForgetNet, and option 10 makes every request use the stored phone.
            case 10:
                tvTitle.setText("修改密码");
                state = 2;
                option = 10;
                etPhone.setFocusable(false);
                // Shows a masked copy of MyApp.phone; for example 12345678901 becomes 123****8901.
                // It assumes an 11-character number, and the masked text is never sent because
                // option 10 replaces it.
                etPhone.setText(MyApp.phone.substring(0, 3) + "****" + MyApp.phone.substring(7, 11));
                type = "3";
                setHintView();
                break;
        }

        // Must be registered before the first send-code reply, because that reply calls
        // SMSSDK.getVerificationCode and results come back only to registered handlers. onDestroy
        // removes it.
        SMSSDK.registerEventHandler(eventHandler);
        dialogWX = new BindWXDialog(this, new BindWXDialog.YesClick() {
            @Override
            public void yes() {
                dialogWX.dismiss();
            }
        });

    }

    /**
     * Hides both password inputs and their divider lines for the flows that only need a phone and
     * an SMS code.
     */
    private void setHintView() {
        etPwd.setVisibility(View.GONE);
        etPwd2.setVisibility(View.GONE);
        linePwd.setVisibility(View.GONE);
        linePwd2.setVisibility(View.GONE);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    /**
     * When 10, the phone field only holds the masked display text, so sendCode and each request
     * builder send MyApp.phone instead.
     */
    int option = 0;

    /**
     * One handler for every bound clickable view, dispatched by view id.
     */
    @OnClick({R.id.tv_zc, R.id.tvCode, R.id.ivBack, R.id.resign_button, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Runs full registration validation and submission whatever the current state is. This
            // button is only made visible by the tv_zc branch.
            case R.id.resign_button: 
                if (isConfirm()) {
                    getConfirm();
                }
                break;
            // Switches the layout to registration with password: it shows both password rows and
            // resign_button and hides tvConfirm, so confirming now goes through the resign_button
            // branch.
            case R.id.tv_zc: 
                tv_resign.setText("快速注册>");
                etPwd.setVisibility(View.VISIBLE);
                etPwd2.setVisibility(View.VISIBLE);
                resign_button.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.GONE);
                linePwd.setVisibility(View.VISIBLE);
                linePwd2.setVisibility(View.VISIBLE);
                break;
            case R.id.tvCode: 
                sendCode();
                break;
            case R.id.tvConfirm: 
                // Routes by the current state. After setReSetPwd the state is 5, so the same
                // button then submits the new password instead of the recovery check.
                switch (state) {
                    case 1: 
                        if (isConfirm()) {
                            getConfirm();
                        }
                        break;
                    case 2: 
                        if (isForget()) {
                            getForgetNet();
                        }
                        break;
                    case 3: 
                        if (isForget()) {
                            getQuickLoginNet();
                        }
                        break;
                    case 4: 
                        if (isWXConfirm()) {
                            getWXNet();
                        }
                        break;
                    case 5: 
                        if (isResetPwd5()) {
                            getResetPwdNet();
                        }
                        break;
                    case 7:
                        if (isResetPwd()) {
                            getWXBind();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Quick login by SMS code. Its reply is request code 6, which shares handling with getWXBind.
     * Unlike the other builders it does not call showLoading.
     */
    private void getQuickLoginNet() {
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<UserInfoBean> observable = RtRxOkHttp.getApiService().getQuickLoginNet(parameter);
        // The observable is created before the map is filled, so the entries are put into the same
        // parameter object that was already passed to getQuickLoginNet. Every builder in this
        // class keeps that order.
        parameter.put("phone", StringUtils.getText(etPhone));
        if (option == 10) {
            parameter.put("phone", MyApp.phone);
        }
        parameter.put("rid", SPUtils.getRid());
        parameter.put("captcha", StringUtils.getText(etCode));
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 6);
    }

    /**
     * Second step of recovery (state 5). The phone comes from the earlier recovery reply held in
     * the phone field, or from MyApp.phone when option is 10.
     */
    private void getResetPwdNet() {
        showLoading();
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getResetPwdNet(parameter);
        parameter.put("phone", phone);
        if (option == 10) {
            parameter.put("phone", MyApp.phone);
        }
        // etPwd goes under "repassword" and etPwd2 under "password". isResetPwd5 has already
        // checked that they are equal.
        parameter.put("repassword", StringUtils.getText(etPwd));
        parameter.put("password", StringUtils.getText(etPwd2));

        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 5);
    }

    /**
     * Check for state 7. It needs both passwords and the invite field etQYM, at least 6
     * characters, and both password entries equal. It returns false after the first failed rule
     * and shows a toast for it.
     */
    private boolean isResetPwd() {
        if (TextUtils.isEmpty(StringUtils.getText(etPwd)) || TextUtils.isEmpty(StringUtils.getText(etPwd2)) || TextUtils.isEmpty(StringUtils.getText(etQYM))) {
            toastMsg("请完善信息");
            return false;
        }
        // Length is counted in Java chars: "abc12" (5) is rejected and "abc123" (6) passes.
        if (StringUtils.getText(etPwd).length() < 6) {
            toastMsg("密码不能少于6位");
            return false;
        }
        if (!StringUtils.getText(etPwd).equals(StringUtils.getText(etPwd2))) {
            toastMsg("两次密码输入不一致");
            return false;
        }
        return true;
    }

    /**
     * Same rules as isResetPwd but without the etQYM requirement, because state 5 hides that
     * field.
     */
    private boolean isResetPwd5() {
        if (TextUtils.isEmpty(StringUtils.getText(etPwd)) || TextUtils.isEmpty(StringUtils.getText(etPwd2))) {
            toastMsg("请完善信息");
            return false;
        }
        if (StringUtils.getText(etPwd).length() < 6) {
            toastMsg("密码不能少于6位");
            return false;
        }
        if (!StringUtils.getText(etPwd).equals(StringUtils.getText(etPwd2))) {
            toastMsg("两次密码输入不一致");
            return false;
        }
        return true;
    }

    /**
     * Shared by states 2 and 3, and only checks that phone and code are non-empty. The phone
     * format is checked only in sendCode.
     */
    private boolean isForget() {
        if (TextUtils.isEmpty(StringUtils.getText(etPhone)) || TextUtils.isEmpty(StringUtils.getText(etCode))) {
            toastMsg("请完善信息");
            return false;
        }
        return true;
    }

    private boolean isWXConfirm() {
        if (TextUtils.isEmpty(StringUtils.getText(etPhone)) || TextUtils.isEmpty(StringUtils.getText(etCode))) {
            toastMsg("请完善信息");
            return false;
        }
        return true;
    }


    /**
     * Binds the WeChat identity held in MyApp to the typed phone. The reply is request code 4,
     * where a 401 moves the screen into state 7.
     */
    private void getWXNet() {
        showLoading();
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<UserInfoBean> observable = RtRxOkHttp.getApiService().getRegYQMNet(parameter);
        parameter.put("phone", StringUtils.getText(etPhone));
        parameter.put("captcha", StringUtils.getText(etCode));
        // The union id here comes from MyApp.uniond, while getWXBind reads it from
        // MyApp.wxInfo.getUnionid().
        parameter.put("wx_unionid", MyApp.uniond);
        parameter.put("weixin_name", MyApp.wxInfo.getNickname());
        parameter.put("weixin_avatar", MyApp.wxInfo.getHeadimgurl());
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 4);
    }

    /**
     * Registration check. All five inputs must be non-empty, the password must be at least 6
     * chars, and the two passwords must match. It stops at the first failure and shows a toast for
     * it.
     */
    private boolean isConfirm() {
        if (TextUtils.isEmpty(StringUtils.getText(etPhone)) || TextUtils.isEmpty(StringUtils.getText(etCode)) || TextUtils.isEmpty(StringUtils.getText(etPwd)) || TextUtils.isEmpty(StringUtils.getText(etPwd2)) || TextUtils.isEmpty(StringUtils.getText(etQYM))) {
            toastMsg("请完善信息");
            return false;
        }
        if (StringUtils.getText(etPwd).length() < 6) {
            toastMsg("密码不能少于6位");
            return false;
        }
        if (!StringUtils.getText(etPwd).equals(StringUtils.getText(etPwd2))) {
            toastMsg("两次密码输入不一致");
            return false;
        }
        return true;
    }

    /**
     * Registration request (code 1). Location fields come from SPUtils values written by
     * getGPSLocation's reverse geocode, if it ran earlier.
     */
    private void getConfirm() {
        showLoading();
       
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<RegBean> observable = RtRxOkHttp.getApiService().getRegNet(parameter);
     
        parameter.put("phone", StringUtils.getText(etPhone));
        parameter.put("code", StringUtils.getText(etCode));
        parameter.put("id", StringUtils.getText(etQYM));
        parameter.put("rid", SPUtils.getRid());
        parameter.put("password", StringUtils.getText(etPwd));
        // If no geocode result was ever saved, these carry whatever SPUtils returns for the
        // missing keys.
        parameter.put("city", SPUtils.getCity());
        parameter.put("district", SPUtils.getDistrict());
        parameter.put("province", SPUtils.getProvince());
        parameter.put("address", SPUtils.getAddress());
        parameter.put("repassword", StringUtils.getText(etPwd2));
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

  
    /**
     * Second step of the WeChat bind, after a 401 reply. It uses the same endpoint as getWXNet but
     * adds the invite code, location and passwords. The reply is request code 6.
     */
    private void getWXBind() {
        showLoading();
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<UserInfoBean> observable = RtRxOkHttp.getApiService().getRegYQMNet(parameter);

        // etPhone and the code row are hidden in state 7 but keep the text typed before the 401,
        // so the first step's phone and captcha are sent again.
        parameter.put("phone", StringUtils.getText(etPhone));
        parameter.put("captcha", StringUtils.getText(etCode));
        parameter.put("weixin_name", MyApp.wxInfo.getNickname());
        parameter.put("weixin_avatar", MyApp.wxInfo.getHeadimgurl());
        // The state 7 check does not test wxInfo, so this assumes the WeChat profile is still held
        // in MyApp.
        parameter.put("wx_unionid", MyApp.wxInfo.getUnionid());
        parameter.put("id", StringUtils.getText(etQYM));
        parameter.put("rid", SPUtils.getRid());
        parameter.put("city", SPUtils.getCity());
        parameter.put("district", SPUtils.getDistrict());
        parameter.put("province", SPUtils.getProvince());
        parameter.put("address", SPUtils.getAddress());
        parameter.put("password", StringUtils.getText(etPwd));
        parameter.put("repassword", StringUtils.getText(etPwd2));
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 6);
    }


    /**
     * First step of recovery (code 3). On a 200 reply, setReSetPwd replaces the phone and code
     * inputs with the password inputs.
     */
    private void getForgetNet() {
        showLoading();
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getForgetNet(parameter);
        parameter.put("phone", StringUtils.getText(etPhone));
        if (option == 10) {
            parameter.put("phone", MyApp.phone);
        }
        parameter.put("code", StringUtils.getText(etCode));

        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 3);
    }

    /**
     * Checks the phone with StringUtils.isMobile before any request is made. With option 10 it
     * checks the stored number, because the field only shows the masked copy.
     */
    private void sendCode() {
        String phoneS = StringUtils.getText(etPhone);
        if (option == 10) {
            phoneS = MyApp.phone;
        }
        // A bad number stops here with a toast, so no loading indicator is shown and no request is
        // sent.
        if (!StringUtils.isMobile(phoneS)) {
            toastMsg("手机号格式输入错误");
            return;
        }


        getCodeNet();


    }

    /**
     * Asks the server to approve a code for this phone (request code 2). The actual SMS is only
     * requested from SMSSDK once the server returns 200.
     */
    private void getCodeNet() {
        showLoading();
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getSendSMSNet(parameter);
        parameter.put("phone", StringUtils.getText(etPhone));
        if (option == 10) {
            parameter.put("phone", MyApp.phone);
        }
        // The value set by initData for the current state. States entered later (5, 7) keep the
        // type chosen at start.
        parameter.put("type", type);
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }

    /**
     * Loading is dismissed in both branches. A failed transport shows one generic toast, and a
     * successful one is cast to the bean type that matches its request code.
     */
    @Override
    public void httpResponse(Object object, boolean requestSuc, int requestCode) {

        if (requestSuc) {
            dismissLoading();
            // Codes 1, 3 and 5 read code/msg through different getters: getCode and getMsg on
            // RegBean and UserInfoBean, getCode2 and getMsg2 on BaseBean.
            switch (requestCode) {
                case 1: //注册

                    RegBean bean = (RegBean) object;
                    if (bean.getCode() == 200) {
                        dialogShow("注册成功,请先登录");
                    } else {
                        toastMsg(bean.getMsg());
                    }
                    break;
                case 2: //发送验证码

                    BaseBean baseBean = (BaseBean) object;
                    if (baseBean.getCode2() == 200) {
                        // The SMS goes to the phone echoed in the server result, not to the text
                        // in the field. The outcome arrives later in eventHandler.
                        SMSSDK.getVerificationCode("86", baseBean.getResult().getPhone());
                    } else {
                        toastMsg(baseBean.getMsg2());
                    }
                    break;
                case 3: //忘记密码

                    baseBean = (BaseBean) object;
                    // Stores the server's phone before switching layouts, because getResetPwdNet
                    // needs it after etPhone is hidden.
                    if (baseBean.getCode2() == 200) {
                        phone = baseBean.getResult().getPhone();
                        setReSetPwd();
                    } else {
                        toastMsg(baseBean.getMsg2());
                    }
                    break;
                case 4: //绑定手机号

                    UserInfoBean userInfoBean = (UserInfoBean) object;
                    // On a successful bind, the current session is cleared and every tracked
                    // activity is finished, this one included. The new user is then saved and
                    // MainActivity is started fresh.
                    if (userInfoBean.getCode() == 200) {
                        MyApp.clearUserInfo();
                        MyApp.getInstance().finishAllActivity();
                        UserInfoBean.ResultBean userBean = userInfoBean.getResult();
                        MyApp.saveUserInfo(userBean.getId() + "", userBean.getToken(), userBean.getLevel() + "", userBean.getPhone(),
                                userBean.getAli_account() + "", userBean.getName(), userBean.getNick_name(), userBean.getAvatar());
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                    // This check is separate from the 200 branch above. A 401 switches to state 7,
                    // and any other code, 200 included, falls to the else and shows the server
                    // message.
                    if (userInfoBean.getCode() == 401) {

                        state = 7;
                        // Reveals invite code and password rows for the state 7 check. The phone
                        // and code rows are hidden but keep their values for getWXBind.
                        etQYM.setVisibility(View.VISIBLE);
                        etPhone.setVisibility(View.GONE);
                        llCode.setVisibility(View.GONE);
                        etPwd.setVisibility(View.VISIBLE);

                        linePwd.setVisibility(View.VISIBLE);
                        linePwd2.setVisibility(View.VISIBLE);
                        line4.setVisibility(View.VISIBLE);
                        etPwd2.setVisibility(View.VISIBLE);
                    } else {
                        toastMsg(userInfoBean.getMsg());
                    }
                    break;
                // Password reset reply. The server message is always shown, and the screen closes
                // only on 200.
                case 5: //忘记密码

                    baseBean = (BaseBean) object;
                    toastMsg(baseBean.getMsg2());
                    if (baseBean.getCode2() == 200) {
                        finish();
                    }
                    break;
                // Shared by quick login and the second bind step. On 200 it saves the user, opens
                // MainActivity, reports RESULT_OK to the caller and closes.
                case 6:
                    userInfoBean = (UserInfoBean) object;

                    toastMsg(userInfoBean.getMsg());
                    if (userInfoBean.getCode() == 200) {
                        UserInfoBean.ResultBean userBean = userInfoBean.getResult();
                        MyApp.saveUserInfo(userBean.getId() + "", userBean.getToken(), userBean.getLevel() + "", userBean.getPhone(),
                                userBean.getAli_account() + "", userBean.getName(), userBean.getNick_name(), userBean.getAvatar());
                        startActivity(new Intent(this, MainActivity.class));
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                    break;
            }
        } else {
            // Covers transport failures only. Server-side errors arrive with requestSuc true and
            // are handled per code above.
            dismissLoading();
            toastMsg("网络不稳定,请稍后重试");
        }
    }

    private SelfDialog selfDialog;

    /**
     * Reuses one SelfDialog across calls. Yes closes this screen, used after registration so the
     * user goes back to log in, and no only dismisses.
     */
    private void dialogShow(String title) {
        if (selfDialog == null) {
            selfDialog = new SelfDialog(this);
        }
        // Listeners are set again on each call, replacing the previous ones, so the dialog's
        // behavior does not depend on how it was last shown.
        selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                finish();
            }
        });
        selfDialog.setTitle(title);
        selfDialog.show();
    }

    /**
     * Moves recovery to its second step. Setting state 5 makes tvConfirm run isResetPwd5 and
     * getResetPwdNet, and the phone and code rows and their lines are hidden.
     */
    private void setReSetPwd() {
        tvTitle.setText("重置密码");
       
        state = 5;
        line1.setVisibility(View.GONE);
        etPhone.setVisibility(View.GONE);
        llCode.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        etPwd.setVisibility(View.VISIBLE);
        etPwd2.setVisibility(View.VISIBLE);
        linePwd.setVisibility(View.VISIBLE);
        linePwd2.setVisibility(View.VISIBLE);
    }

    /**
     * SMSSDK reports send and verify outcomes through afterEvent. Each one is copied into a
     * Message and handled on the main looper, because the callback touches views and toasts.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // arg1 holds the event, arg2 the result, and obj the payload (a Throwable on failure).
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            // A new main-looper Handler is created per event. Its callback returns false, which
            // only affects Handler's own dispatch.
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    Logger.e("dddddd", "event == " + event);
                    Logger.e("dddddd", "result == " + result);
                    Logger.e("dddddd", "data == " + data.toString());
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {//短信验证码发送完成
                            // On a completed send, tvCode is disabled and shows the remaining
                            // count on each tick, then is re-enabled when the countdown finishes.
                            // Each step checks tvCode for null before using it.
                            new CountDown(60, 1, new CountDown.CountDownCallback() {
                                @Override
                                public void ongoingCallback(long hSecond) {
                                    if (tvCode != null) {
                                        tvCode.setText("重新获取:" + hSecond);
                                        tvCode.setEnabled(false);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    if (tvCode != null) {
                                        tvCode.setText("重新获取");
                                        tvCode.setEnabled(true);
                                    }
                                }

                            }).start();
                            toastMsg("发送成功");
                        } else {
                            // A failed send carries a Throwable whose toString starts with
                            // "java.lang.Throwable: ". Removing that prefix leaves JSON that Gson
                            // maps onto BaseBean to show its description.
                            String ss = data.toString().replace("java.lang.Throwable: ", "");
                            Logger.e("jjjjjjj", "ss == " + ss);
                            BaseBean errorResult = new Gson().fromJson(ss, BaseBean.class);
                            toastMsg(errorResult.getDescription());
                          
                            ((Throwable) data).printStackTrace();

                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE && result != SMSSDK.RESULT_COMPLETE) {
                        //验证码不匹配
                        ((Throwable) data).printStackTrace();
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    /**
     * Set by initPermission and onRequestPermissionsResult to whether both location permissions
     * are held. getGPSLocation runs either way.
     */
    boolean flag = false;

    /**
     * Before Android M, permissions are granted at install, so location is read straight away.
     * From M on it asks at runtime with request code 1 unless both are already granted.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                flag = true;
                getGPSLocation();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else {
            flag = true;
            getGPSLocation();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // The length check covers an empty result array, as when the request is interrupted.
            // flag is true only when both coarse and fine are granted.
            flag = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            getGPSLocation();
        }
    }

    /**
     * With a cached fix, it saves lat/lng and starts a reverse geocode whose result fills the
     * SPUtils location fields used by registration and binding. Without one, it waits for a "gps"
     * update and then only saves lat/lng.
     */
    public void getGPSLocation() {
        Location location = LocationUtils.getGPSLocation(BindPhoneActivity.this);
        // The listener path never reverse-geocodes, so city, district, province and address stay
        // at their earlier values.
        if (location == null) {
            LocationUtils.addLocationListener(BindPhoneActivity.this, "gps", new LocationUtils.ILocationListener() {
                @Override
                public void onSuccessLocation(Location location) {
                    if (location != null) {
                        SPUtils.saveString("lat", location.getLatitude() + "");
                        SPUtils.saveString("lng", location.getLongitude() + "");
                    }
                }
            });
        } else {
            // Coordinates are stored as strings and read back below through SPUtils.getLat and
            // getLng with Double.valueOf, so these writes must come before the query is built.
            SPUtils.saveString("lat", location.getLatitude() + "");
            SPUtils.saveString("lng", location.getLongitude() + "");


            //逆地理编码，把经纬度转换成地址
            GeocodeSearch geocoderSearch = new GeocodeSearch(BindPhoneActivity.this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // Runs asynchronously after getFromLocationAsyn. The result's ad code, city,
                    // district, province and formatted address are each saved separately.
                    SPUtils.saveAdCode(regeocodeResult.getRegeocodeAddress().getAdCode());
                    Logger.e("ffff", "onRegeocodeSearched getCity ==  " + regeocodeResult.getRegeocodeAddress().getCity());
                    Logger.e("ffff", "onRegeocodeSearched getTownship ==  " + regeocodeResult.getRegeocodeAddress().getDistrict());
                    SPUtils.saveCity(regeocodeResult.getRegeocodeAddress().getCity());
                    SPUtils.saveDistrict(regeocodeResult.getRegeocodeAddress().getDistrict());
                    SPUtils.saveProvince(regeocodeResult.getRegeocodeAddress().getProvince());
                    SPUtils.saveAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            //latLonPoint参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(Double.valueOf(SPUtils.getLat()), Double.valueOf(SPUtils.getLng())), 200, GeocodeSearch.AMAP);
            // Starts the search with a 200 radius and the AMAP coordinate type. The result arrives
            // in onRegeocodeSearched above.
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so SDK events stop reaching this finished
        // screen.
        SMSSDK.unregisterEventHandler(eventHandler);
    }
}
