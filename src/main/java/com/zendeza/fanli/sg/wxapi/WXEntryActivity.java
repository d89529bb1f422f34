/*
 * Receives WeChat's callback for share and login. For login it runs a three-step chain: it
 * exchanges the returned code for an access token, fetches the WeChat user profile with that token
 * and openid, then sends the profile to the app's server. onCreate hands the launching intent to
 * the WeChat API, which calls back onResp. Each network step runs on an OkHttp callback thread and
 * hops back with runOnUiThread before parsing and starting the next step. SPUtils.isLogin()
 * decides whether the profile goes to getRegNet or getNewNet, and results pass through static
 * MyApp fields rather than through this activity.
 */
package com.zendeza.fanli.sg.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.zendeza.fanli.sg.MainActivity;
import com.zendeza.fanli.sg.activity.store.RegisterActivity;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.bean.UserInfoBean;
import com.zendeza.fanli.sg.bean.WXLoginBean;
import com.zendeza.fanli.sg.bean.WxUserInfo;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.OkHttpUtil;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.JsonUtil;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import rx.Observable;

/**
 * Implements IWXAPIEventHandler so the WeChat SDK can deliver onReq/onResp, and HttpRxListener so
 * the Rx request started in getRegNet reports back through httpResponse.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, HttpRxListener {
    /**
     * Both constants are matched against resp.getType() inside onResp's successful branch.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;                         //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2;                         //分享
    private String TAG = "bbbbbbbbbb";
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOthers();
    }

    /**
     * The API is created and the app id registered before handleIntent, which parses the WeChat
     * result from the intent and dispatches it to onReq or onResp. A false return means the intent
     * held nothing it could handle, so the activity closes at once.
     */
    private void setOthers() {
        api = WXAPIFactory.createWXAPI(this, Constant.WX_ID, false);
        api.registerApp(Constant.WX_ID);
        // An exception from handling the intent is only printed, and the activity stays open.
        try {
            if (!api.handleIntent(getIntent(), this)) {
                finish();//清理资源
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addActivity() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        new Intent();
        Logger.e("ffffffff"," onResp== "+resp.errCode);
        // Only ERR_OK is examined further; every other code, including the listed -6 and -2, just
        // closes the activity.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case -4:
                        if (2 == resp.getType()) {
                            MyApp.share = 2;
                            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        break;
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code,立马再去请求access_token
                        String code = ((SendAuth.Resp) resp).code;
                        Logger.d(TAG, "code = " + code);
                        // The response is cast to SendAuth.Resp, and its one-time code is spliced
                        // between the two URL halves from Constant to request the access token.
                        OkHttpUtil.getAsynHttp(Constant.WX_ACCESS_TOKEN_FORE + code + Constant.WX_ACCESS_TOKEN_REAR
                                , new Callback() {
                                    // A network failure here only prints the stack trace; the
                                    // chain stops without any message.
                                    @Override
                                    public void onFailure(final Call call, IOException e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onResponse(final Call call, final Response response) {
                                       // The body is read on the OkHttp thread because string()
                                       // does blocking I/O; if reading fails the chain stops
                                       // silently.
                                       final String body;
                                       try {
                                           body = response.body().string();
                                       } catch (Exception e) {
                                           e.printStackTrace();
                                           return;
                                       }
                                       // Parsing and the next request start on the UI thread so
                                       // that later steps can show toasts and start activities.
                                       runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    WXLoginBean wxLoginBean = (WXLoginBean) JsonUtil.jsonToObj(body, WXLoginBean.class);
                                                    getWxInfoNet(wxLoginBean);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                    }
                                });
                        break;
                    // A successful share records 1 in MyApp.share and closes the activity.
                    case RETURN_MSG_TYPE_SHARE:
                        //微信发送内容给应用，告诉应用操作结果
                        MyApp.share=1;
                        finish();
                        break;
                }
                // This runs after the inner switch for every successful type, so a login response
                // also finishes here while its token request keeps running on OkHttp's thread.
                finish();
                break;
            case -6:
                finish();
                break;
            case -2:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Second step: uses the token response's access_token and openid to fetch the user's profile,
     * and both failure paths show a toast on the UI thread. The parsed WxUserInfo is kept in
     * MyApp.wxInfo. Its raw JSON is passed along too, because both next steps store it and
     * getNewNet posts it as weixin_info.
     */
    private void getWxInfoNet(WXLoginBean wxLoginBean) {
        OkHttpUtil.getAsynHttp(Constant.WX_INFO
                + wxLoginBean.getAccess_token() + "&openid=" + wxLoginBean.getOpenid(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WXEntryActivity.this, "获取失败", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(WXEntryActivity.this, "获取失败", Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String string=body;
                            WxUserInfo wxUserInfo = (WxUserInfo) JsonUtil.jsonToObj(string, WxUserInfo.class);
                            MyApp.wxInfo = wxUserInfo;
                            // With a saved login the profile goes to getRegNet, which sends it
                            // with MyApp.phone and MyApp.captcha; without one, getNewNet tries a
                            // WeChat login.
                            if (SPUtils.isLogin()) {
                                getRegNet(wxUserInfo,string);
                            } else {
                                getNewNet(wxUserInfo,string);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }

    /**
     * Sends the phone and code held in MyApp together with the WeChat nickname, avatar and unionid
     * through the Rx API. Passing this as the listener with request code 2 routes the result to
     * httpResponse under case 2.
     */
    private void getRegNet(WxUserInfo wxUserInfo,String wxUserInfoJson) {
        MyApp.wxUserInfo = wxUserInfoJson;
        HashMap<String, String> param = new HashMap<>();
        param.put("phone", MyApp.phone);
        param.put("code", MyApp.captcha);
        param.put("weixin_name", wxUserInfo.getNickname());
        param.put("weixin_avatar", wxUserInfo.getHeadimgurl());
        param.put("wx_unionid", wxUserInfo.getUnionid());
        Observable<UserInfoBean> call = RtRxOkHttp.getApiService().getRegYQMNet(param);
        RtRxOkHttp.getInstance().createRtRx(this, call, this, 2);
    }

    /**
     * The unionid and raw profile JSON are stored in MyApp before any check, so they are set even
     * when an empty unionid stops the request with a retry toast.
     */
    private void getNewNet(WxUserInfo wxUserInfo, String wxUserInfoJson) {
        MyApp.uniond = wxUserInfo.getUnionid();
        Logger.e("ddddddd","dddd getNewNet == "+wxUserInfoJson);
        MyApp.wxUserInfo = wxUserInfoJson;
        if (TextUtils.isEmpty(wxUserInfo.getUnionid())) {
            Toast.makeText(WXEntryActivity.this, "网络不稳定,请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("wx_unionid", wxUserInfo.getUnionid());
        formBody.add("weixin_name", wxUserInfo.getNickname());
        formBody.add("weixin_avatar", wxUserInfo.getHeadimgurl());
        formBody.add("weixin_info", wxUserInfoJson);
        // type=1 is added only when a saved login exists; on the path from getWxInfoNet that is
        // false unless the login state changed in between.
        if(SPUtils.isLogin())formBody.add("type", "1");
        OkHttpUtil.postHttp(Constant.WXLOGIN, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() runs on the OkHttp thread, so an IOException here propagates out of
                // onResponse and never reaches the catch below.
                final String string = response.body().string();
                WXEntryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // the response carries the login token, so its body is not logged
                            Logger.e("czy","----- infoBean.getUnionid()------");
                            BaseBean baseBean = (BaseBean) JsonUtil.jsonToObj(string, BaseBean.class);
                            // A getCode2 of 200 saves the returned token and opens MainActivity. A
                            // code of 600 shows the server message and leaves the activity open.
                            // Any other code closes it, first opening RegisterActivity when no
                            // login is saved.
                            if (baseBean.getCode2() == 200) {
                                SPUtils.saveToken(baseBean.getResult().getToken());
                                startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                                finish();
                            } else if (baseBean.getCode2() == 600) {
                                Toast.makeText(WXEntryActivity.this, baseBean.getMsg2(), Toast.LENGTH_SHORT).show();
                            } else {
                                if(SPUtils.isLogin()){
                                    finish();
                                }else {
                                    startActivity(new Intent(WXEntryActivity.this, RegisterActivity.class));
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            // Parsing errors, such as a missing result on a 200, surface as a
                            // toast of the exception text.
                            e.printStackTrace();
                            Logger.e("czy","Exception == "+e);
                            ToastUtils.toast(e.toString());
                        }
                    }
                });
            }
        });

    }

    /**
     * Only handles cancel true with request code 2 from getRegNet. A 200 sets MyApp.option to 11,
     * shows the message and closes the activity; other codes show the message through
     * MyApp.context and keep the activity open.
     */
    @Override
    public void httpResponse(Object call, boolean cancel, int requestCode) {
        if (cancel) {
            switch (requestCode) {
                case 2:
                    UserInfoBean infoBean = (UserInfoBean) call;
                    if (infoBean.getCode() == 200) {
                        MyApp.option = 11;
                        ToastUtils.toast(this, infoBean.getMsg());
                        finish();
                    } else {
                        Toast.makeText(MyApp.context, infoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
