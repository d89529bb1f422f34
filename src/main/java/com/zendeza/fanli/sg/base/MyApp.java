/*
 * Application subclass that sets up process-wide services when the app starts and then holds
 * shared state for the rest of the app. onCreate first stores the instance and context. It then
 * initialises Fresco, the Alibaba Baichuan and JD Kepler SDKs, JPush, MobSDK and the XUpdate
 * checker, and sends three requests through CPresenter whose replies land in Token or the static
 * cateList. Screens register themselves on a static activity stack, which finishAllActivity and
 * AppExit use to close them all. Login data is written and reset through SPUtils, and static Glide
 * helpers load images into views.
 */
package com.zendeza.fanli.sg.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.bean.HomeTypeBean;
import com.zendeza.fanli.sg.bean.VerBean;
import com.zendeza.fanli.sg.bean.WxUserInfo;
import com.zendeza.fanli.sg.https.OKHttpUpdateHttpService;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.EToastUtils;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.Token;
import com.zendeza.fanli.sg.view.GlideCircleTransform;
import com.zendeza.fanli.sg.view.GlideRoundTransform;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.mob.MobSDK;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.util.List;
import java.util.Stack;

/**
 * Every static field is shared by the whole process and is filled at a different time: instance
 * and context in onCreate, fontFace right after them, and cateList only when the category reply
 * arrives; the others keep whatever callers store in them.
 */
public class MyApp extends MultiDexApplication {
    public static WxUserInfo wxInfo;
    public static MyApp instance;
    public static Context context;
    public static int width;
    public static int share;
    public static int height;
    public static int option;
    public static String phone = "";
    CPresenter cPresenter;
    String string = "Gradle project sync failed . Basic functionality (e.g.editing,debugging) will not work properly";
    /**
     * Created lazily by the first addActivity call, so it is null until some screen registers, and
     * every stack method below checks for that first.
     */
    private static Stack<Activity> activityStack;
    public static Typeface fontFace;
    public static File sign;
    /**
     * Stays null until getCate answers with code 200; any other code or an error() callback leaves
     * it unchanged.
     */
    public static List<HomeTypeBean.ResultBean> cateList;
    public static String wxUserInfo;
    public static String uniond = "";
    public static String captcha = "";


    @Override
    public void onCreate() {
        super.onCreate();
        // These two are assigned before anything else, so the static helpers that read context,
        // such as setImage(int, ImageView), work once onCreate has started.
        instance = this;
        context = this;
        cPresenter = new CPresenter(this);
        cPresenter.getOne();
        fontFace = Typeface.SANS_SERIF;
        // Downsampling lets Fresco decode large images at a reduced size instead of at full
        // resolution, which lowers memory use.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .build());
        initAliBc();
        initJD();
        cPresenter.getIfShow(new BaseView<VerBean>() {
            @Override
            public void result(VerBean bean) {
                // Only code 400 turns the flag off and every other code turns it on; error() below
                // does nothing, so a failed request leaves the flag as it was.
                if (bean.getCode() == 400) {
                    Token.INSTANCE.setIfShow(false);
                } else {
                    Token.INSTANCE.setIfShow(true);
                }
            }

            @Override
            public void error() {

            }
        });
        cPresenter.getCate(new BaseView<HomeTypeBean>() {
            @Override
            public void result(HomeTypeBean bean) {
                if (bean.getCode() == 200) {
                    cateList = bean.getResult();
                }

            }

            @Override
            public void error() {

            }
        });
        // The splash ad is kept as its JSON under Token.shantu, where GGActivity reads it.
        cPresenter.getShow(new BaseView<HomeTypeBean>() {
            @Override
            public void result(HomeTypeBean bean) {
                if (bean.getCode() == 200) {
                    Token.INSTANCE.setShantu(new Gson().toJson(bean));
                }
            }

            @Override
            public void error() {

            }
        });
        // JPush must be initialised before the registration ID is read; rid takes the value
        // returned at this moment, and that same value is logged and passed to SPUtils.saveRid.
        JPushInterface.init(context);
        rid = JPushInterface.getRegistrationID(context);//获取极光推送的唯一标识，用于推送
        EToastUtils.init(this);
        Logger.e("dffffffffff", "getRegistrationID == " + rid);
        //save id
        SPUtils.saveRid(rid);
        MobSDK.init(this);
        // Configured once for the whole process; every version check sends the app's version code
        // and its package name as the VersionCode and AppKey parameters, and check failures are
        // silently ignored.
        XUpdate.get()
                .isWifiOnly(false)                                               //不限于wifi下检查版本更新
                .isGet(true)                                                      //使用get请求检查版本
                .isAutoMode(false)                                               //非自动模式
                .param("VersionCode", UpdateUtils.getVersionCode(this))      //设置公共请求参数
                .param("AppKey", getPackageName())
                .debug(Logger.LOG_ENABLE)
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {
                    }
                })
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //实现网络请求功能
                .init(this);
    }

    /**
     * 定制极光推送消息
     */
    private void setStyleCustom() {
        // Registers a notification layout with JPush under builder id 2, so notifications that ask
        // for builder 2 use this layout and logo; each call also shows a short toast.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
                getApplicationContext(), R.layout.mycustomer_notitfication, R.id.icon, R.id.title, R.id.text);
        builder.layoutIconDrawable = R.mipmap.logo;
        builder.developerArg0 = "developerArg2";
        JPushInterface.setPushNotificationBuilder(2, builder);
        Toast.makeText(getApplicationContext(),
                "Custom Builder - 2", Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * 配置京东sdk授权
     */
    private void initJD() {

        // Initialisation runs asynchronously through the listener, and both outcomes are only
        // logged, so nothing in onCreate waits for JD to be ready.
        KeplerApiManager.asyncInitSdk(this, Constant.JD_APPKEY, Constant.JD_KEYSECRET, new AsyncInitListener() {

            @Override
            public void onSuccess() {
                Logger.e("czy", "------京东-------" + "KeplerApiManager.getKeplerVersion() " + KeplerApiManager.getKeplerVersion());
                Logger.e("czy", "------京东-------" + "Kepler asyncInitSdk onSuccess ");
            }

            @Override
            public void onFailure() {
                Logger.e("czy", "-----京东---" + "Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
            }
        });
    }

    /**
     * 阿里百川授权
     */
    private void initAliBc() {
        // The Alipay and sync settings are applied only inside onSuccess, so if initialisation
        // fails they are never set and only the error code and message are logged.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Logger.e("czy", "----淘宝-----" + "初始化成功");
                AlibcTradeSDK.setShouldUseAlipay(true);//使用支付宝付款
                AlibcTradeSDK.setSyncForTaoke(true);//为淘客链接加入同步参数
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.e("czy", code + " ----淘宝-----" + "初始化失败 " + msg);
            }
        });

    }

    /**
     * Holds the JPush registration ID read in onCreate; it starts as "" because the field
     * initialiser runs before onCreate.
     */
    private String rid = "";

    /**
     * Normally returns the object that onCreate assigned to instance.
     */
    public static MyApp getInstance() {
        if(instance==null){
            instance=new MyApp();
        }
        return   instance;
    }

    /**
     * 入栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // The contains check keeps each activity on the stack at most once, so re-registering an
        // activity does not move it to the top.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public static boolean getIsLogin() {
        // The user counts as logged in whenever the stored token is non-empty; clearUserInfo
        // writes "" for the token, which makes this return false.
        return !TextUtils.isEmpty(SPUtils.getToken());
    }
    /**
     * 获取当前栈顶Activity
     */
    public Activity currentActivity() {
        if (activityStack == null) {
            return null;
        }
        // Returns the most recently added activity; if the stack exists but is empty,
        // Stack.lastElement throws NoSuchElementException instead of returning null.
        return activityStack.lastElement();
    }

    /**
     * 出栈
     */
    public void finishActivity(Activity activity) {
        if (activityStack == null) {
            return;
        }
        // Only removes the activity from the stack and does not call finish() on it; a null
        // activity, or one that was never added, is ignored.
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    /**
     * 清空所有Activity
     */
    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        // Every stacked activity gets finish() before the stack is cleared, so afterwards nothing
        // is tracked and currentActivity would throw on the empty stack.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();

    }

    /**
     * 关闭所有Activity并结束进程
     */
    public void AppExit(Context context, boolean isClear) {
        // Any exception skips the remaining steps; for example, if restartPackage throws,
        // System.exit is never reached and the process keeps running.
        try {
            if (isClear) {
                // When isClear is true, the stored login data is wiped first, so after the exit
                // getIsLogin returns false.
                clearUserInfo();
            }
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * 保存用户信息
     * @param id
     * @param token
     * @param level
     * @param phone
     * @param alipay
     * @param aliName
     * @param nickName
     * @param getWxInfo
     */
    public static void saveUserInfo(String id, String token, String level, String phone, String alipay, String aliName, String nickName, String getWxInfo) {
        SPUtils.saveToken(token);
        // A null or empty level is stored as "1", the same value clearUserInfo resets to, so a
        // level is always present after a login.
        if (TextUtils.isEmpty(level)) {
            SPUtils.saveLevel("1");
        } else {
            SPUtils.saveLevel(level);
        }
        // The phone parameter hides the static phone field, so only SPUtils receives it and
        // MyApp.phone is left unchanged; the getWxInfo argument is stored as the head URL.
        SPUtils.savePhone(phone);
        SPUtils.saveAlipay(alipay);
        SPUtils.saveAliName(aliName);
        SPUtils.saveNickName(nickName);
        SPUtils.saveHeadUrl(getWxInfo);
        SPUtils.saveID(id);
    }

    /**
     * 清空用户信息
     */
    public static void clearUserInfo() {
        SPUtils.saveToken("");
        // The level goes back to "1" rather than "", while every other field, including the token,
        // becomes an empty string.
        SPUtils.saveLevel("1");
        SPUtils.savePhone("");
        SPUtils.saveAlipay("");
        SPUtils.saveAliName("");
        SPUtils.saveHeadUrl("");
        SPUtils.saveNickName("");
        SPUtils.saveID("");
    }


    /**
     * 设置图片
     *
     * @param image
     * @param imageView
     */
    public static void setImage(int image, ImageView imageView) {
        // Uses the static context from onCreate rather than a caller's context; SOURCE caches only
        // the original downloaded data, not resized copies.
        Glide.with(context)
                .load(image)
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * 设置图片
     *
     * @param image
     * @param imageView
     */
    public static void setImage(Context context, String image, ImageView imageView) {
        Glide.with(context)
                .load(image)
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * 圆角图片
     *
     * @param image
     * @param imageView
     */
    public static void setRoundImage(Context context, String image, ImageView imageView) {
        // Unlike the other helpers, this one caches both the source and the transformed result
        // (ALL) and fades the image in; the value 10 is passed unchanged to GlideRoundTransform.
        Glide.with(context)
                .load(image)
                .transform(new GlideRoundTransform(context, 10))
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(imageView);
    }


    /**
     * 圆形图片
     *
     * @param url
     * @param imageView
     */
    public static void setCircleImage(Context context, String url, ImageView imageView) {
        // Every setCircleImage overload applies the same low priority, source caching and
        // GlideCircleTransform; this one loads from a String URL.
        Glide.with(context)
                .load(url)
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new GlideCircleTransform(context))
                .into(imageView);

    }

    /**
     * 圆形图片
     *
     * @param url
     * @param imageView
     */
    public static void setCircleImage(Context context, int url, ImageView imageView) {
        // Same as the URL version, but loads a resource id.
        Glide.with(context)
                .load(url)
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new GlideCircleTransform(context))
                .into(imageView);

    }

    /**
     * 圆形图片
     *
     * @param url
     * @param imageView
     */
    public static void setCircleImage(Context context, byte[] url, ImageView imageView) {
        // Same again, but loads raw image bytes from an array.
        Glide.with(context)
                .load(url)
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new GlideCircleTransform(context))
                .into(imageView);

    }

}
