/*
 * Base for the app's screens: onCreate fixes the setup order, and subclasses fill in initView,
 * initData and addActivity. It offers shared helpers for a static loading dialog, a storage
 * permission check, Snackbar and Toast messages, and Fresco image loading. mStateEnable is true
 * between onStart or onResume and onSaveInstanceState or onStop. On resume it reads the clipboard
 * and routes the text to phone binding or a search dialog, and tbLogin chains an Alibc logout, a
 * login, a relation lookup and a link conversion.
 */
package com.zendeza.fanli.sg.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.activity.user.BindPhoneActivity;
import com.zendeza.fanli.sg.activity.web.WebRelatiionActivity;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.dialog.CustomDialog;
import com.zendeza.fanli.sg.dialog.SelfDialog;
import com.zendeza.fanli.sg.dialog.SelftaoSearchDialog;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.zendeza.fanli.sg.utils.ToastUtils;
import com.zendeza.fanli.sg.utils.Token;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fanli.ccy.alibaic.AliManage;
import com.jaeger.library.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class BaseActivity extends FragmentActivity {
    public Context context;
    /**
     * Static, so one loading dialog and one indicator are shared by all activities, and each
     * initDialog call replaces them.
     */
    private static CustomDialog customdialog;
    public static AVLoadingIndicatorView loadingView;
    public CPresenter cPresenter;
    /**
     * Only write access to external storage is checked and requested.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private SelfDialog selfDialog;
    /**
     * isShow starts true and onResume resets it to true after use, so a subclass that clears it
     * skips the clipboard check for the next resume only.
     */
    public boolean mStateEnable, isShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // Lays content out under the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        context = this;
        // initView runs before ButterKnife.bind, so views bound by ButterKnife are still null
        // inside initView. initData runs after binding and can use them.
        initView();
        ButterKnife.bind(this);//绑定butterknife

        WindowManager windowManager = getWindowManager();

        MyApp.width = windowManager.getDefaultDisplay().getWidth();//得到屏幕宽
        MyApp.height = windowManager.getDefaultDisplay().getHeight();
        initData();
        addActivity();
    }

    /**
     * dismissLoading has no effect until this has run, because it checks customdialog for null.
     */
    public void initDialog() {
        CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_loading, null);
        customdialog = builder.setView(view).create().clickDisappear(false);
        loadingView = findView(R.id.av_loading, view);
        ImageView ivLoading = findView(R.id.ivLoading, view);
        Glide.with(context).load("file:///android_asset/loading.gif").into(ivLoading);

    }

    public boolean setPermission(View view) {
        // Returns true only when every listed permission is granted. On the first missing one it
        // requests the whole set with request code 321, shows a Snackbar on the given view and
        // returns false at once, without waiting for the user's answer.
        for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
            int permission = ContextCompat.checkSelfPermission(MyApp.getInstance(), PERMISSIONS_STORAGE[i]);
            if (permission != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 321);
                toastMsg(view, "请手动开启访问权限");
                return false;
            }
        }
        return true;
    }

    public static void showLoading() {
        if (customdialog != null) {
        }
    }

    public static void dismissLoading() {
        if (customdialog != null)
            customdialog.dismissView();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void addActivity();

    /**
     * 替代findviewbyid
     */
    public <E extends View> E findView(int id) {
        // The cast is unchecked: E is taken from the caller's target type, and a mismatch throws
        // ClassCastException at the assignment.
        return (E) findViewById(id);
    }

    /**
     * 替代findviewbyid,view里面查找孩子
     */
    public <E extends View> E findView(int id, View view) {
        return (E) view.findViewById(id);
    }

    /**
     * 显示一个 Snackabr
     *
     * @param view 在ACTIVITY里面传 Android.R.id.content
     * @param msg  需要显示的消息内容
     */
    public void toastMsg(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    public void toastMsg(String msg) {
        if (msg != null && !"".equals(msg) && msg.length() > 0)
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    public void openActivity(Class<?> clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    public void setImg(SimpleDraweeView iv, String url) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(600, 600)).build();
        DraweeController build = Fresco.newDraweeControllerBuilder()
                .setOldController(iv.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .setImageRequest(request)
                .build();
        iv.setController(build);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStateEnable = true;
    }

    @Override
    protected void onResume() {
        mStateEnable = true;
        super.onResume();
        if (isShow) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getTaoInfo();
                }
            }, 1000);
        }
        isShow = true;
    }

    private void getTaoInfo() {
        // Routing order: phone numbers and empty text are ignored, and text that Token marks as
        // already copied is ignored. Invitation text opens phone binding for logged-out users, and
        // any other text opens a search dialog.
        String str = StringUtils.getCopy(this);
        if (StringUtils.isMobile(str)) {//过滤掉手机号
            return;
        }
        if (!TextUtils.isEmpty(str))
            if (Token.INSTANCE.isBCopy(str)) {
                //不显示搜索框，不能重复复制。
            } else if (str.indexOf("邀请您加入" + context.getResources().getString(R.string.app_name)) != -1) {
                if (!SPUtils.isLogin()) {
                    // The code between the two marker characters is passed on. For example, with ⓨ
                    // at index 10 and ⓙ at 15, substring(11, 15) yields the four characters
                    // between them as qym, sent with state 1; adjacent markers would yield an
                    // empty code.
                    int start = str.indexOf("ⓨ");//填充的图标
                    int end = str.indexOf("ⓙ");//填充的图标
                    if (start != -1 && end > start)
                        context.startActivity(new Intent(context, BindPhoneActivity.class).putExtra("state", 1)
                                .putExtra("qym", str.substring(start + 1, end)));
                }
            } else {
                Logger.e("SelftaoSearchDialog", "SelftaoSearchDialog ==" + str);
                int httpstart = str.indexOf("http");//截取http之前的字符
                if (httpstart != -1) {
                    str = str.substring(0, httpstart);
                }
                if (!str.equals("")) {
                    Logger.e("SelftaoSearchDialog", "SelftaoSearchDialog ==" + str);
                    SelftaoSearchDialog dialog = new SelftaoSearchDialog(this, str);
                    dialog.show();
                }

            }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Cleared before super saves state, so code checking isStateEnable sees false from this
        // point on.
        mStateEnable = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        mStateEnable = false;
        super.onStop();
    }

    public boolean isStateEnable() {
        return mStateEnable;
    }

    private void dialogDes(Activity activity, String title, final DialogYesClick dialogYesClick) {
        // One SelfDialog is built lazily and reused, with its title and both listeners replaced on
        // each call. The No button dismisses it, while Yes only runs the callback and leaves
        // dismissing to it.
        if (selfDialog == null)
            selfDialog = new SelfDialog(activity);
        selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialogYesClick.dialogY();
            }
        });
        selfDialog.setTitle(title);
        selfDialog.show();
    }


    public void tbLogin(String url) {
        // Logs the current Alibc session out first and shows the login screen only when logout
        // succeeds. A failed logout or login ends the chain, with only a log line for a failed
        // login.
        AliManage.logOut(this, new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String message, String logonCode) {
                AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int code, String token, String loginResult) {
                        sRelation(url);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Logger.e("czy", "----淘宝-----失败-----");
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    public void sRelation(String url) {
        // With an empty relation id, url is not converted and the relation link is fetched
        // instead; getPayLink runs only when an id is already stored.
        if (Token.INSTANCE.getRelation_id().equals("")) {
            if (cPresenter == null)
                cPresenter = new CPresenter(this);
            // The openid is read from the current Alibc session, so this expects a logged-in
            // session, as after tbLogin.
            Token.INSTANCE.setTb_openid(AlibcLogin.getInstance().getSession().openId);
            cPresenter.getRelationLink(new BaseView<BaseBean>() {
                @Override
                public void result(BaseBean baseBean) {
                    // Code 200 opens the returned URL in WebRelatiionActivity, and any other code
                    // shows a dialog saying the account is already bound to a user.
                    if (baseBean.getCode() == 200)
                        WebRelatiionActivity.openMain(BaseActivity.this, "应用授权", baseBean.getResult().getUrl());
                    else
                        new SelfDialog(BaseActivity.this, "1", "该淘宝账号已绑定用户，请更换淘宝账号").show();

                }

                @Override
                public void error() {

                }
            });
        } else {
            getPayLink(url);
        }
    }

    public void getPayLink(String url) {
        if (cPresenter == null)
            cPresenter = new CPresenter(this);
        // Both result and error call dismissLoading, so the dialog is closed whatever the outcome.
        showLoading();
        cPresenter.getZhuanLian(url, new BaseView<BaseBean>() {
            @Override
            public void result(BaseBean baseBean) {
                dismissLoading();
                // On code 200 the returned coupon_click_url is opened through AliManage.showUrl3;
                // otherwise the server message is shown as a toast.
                if (baseBean.getCode() == 200) {
                    String s = baseBean.getResult().getCoupon_click_url();
                    AliManage.getInstance(BaseActivity.this).showUrl3(s);
                } else {
                    ToastUtils.toast(BaseActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void error() {
                dismissLoading();
            }
        });
    }

    public interface DialogYesClick {
        void dialogY();
    }


}
