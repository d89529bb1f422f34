/*
 * Base for the app's portrait activities. onCreate fixes the orientation, makes the status bar
 * translucent, records the display size in MyApp, builds a loading dialog and then calls the
 * subclass hooks initView, initData and addActivity in that order. Each activity keeps its own
 * loading dialog, and a shared static slot points at the dialog of the activity created or resumed
 * last, so the static showLoading and dismissLoading reach the front activity. Lifecycle callbacks
 * keep mStateEnable current. Other helpers cover a permission check, messages, starting
 * activities, Fresco image loading and a JavaScript bridge that sends collected codes to a network
 * call.
 */
package com.zendeza.fanli.sg.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.dialog.SelfDialog;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.Dialogutils;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jaeger.library.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class BaseActivity2 extends FragmentActivity {


    /**
     * Assigned to this in onCreate before any subclass hook runs, so hooks can use it; it is null
     * before onCreate.
     */
    public Context context;
    public boolean mStateEnable;   //判断当前Activity窗口是否可见

    public static AVLoadingIndicatorView loadingView;
    /**
     * Static and shared by all instances: each onCreate and onResume replaces it, so showLoading and
     * dismissLoading act on the dialog of the most recently created or resumed activity.
     */
    private static Dialog customdialog;
    /**
     * This activity's own loading dialog, kept so that onResume can point the shared static slot
     * back at it.
     */
    private Dialog ownDialog;
    private SelfDialog selfDialog;
    /**
     * The only permission that setPermission checks and requests.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate, so the request is already in place while
        // the window is set up.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        context = this;
        initView();
        // ButterKnife looks up views in the activity's current view tree, so it binds against
        // whatever layout initView has set.
        ButterKnife.bind(this);
        WindowManager wm = getWindowManager();
        // These values are refreshed on every activity creation, and setImg derives its resize box
        // from MyApp.width.
        MyApp.width = wm.getDefaultDisplay().getWidth();
        MyApp.height = wm.getDefaultDisplay().getHeight();
        // The dialog is built before initData, so initData can already call showLoading.
        initDialog();
        initData();
        addActivity();
    }

    /**
     * 加载一个数据等待效果
     */
    public void initDialog() {
        // Both fields get the same dialog: ownDialog keeps it for this instance, and customdialog
        // makes it the target of the static methods.
        customdialog = ownDialog = Dialogutils.createLoadingDialog(this);
        customdialog.setCancelable(false);
        // 点击加载框以外的区域
        customdialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 动态获取权限，Android 6.0 新特性，一些保护权限，除了要在AndroidManifest中声明权限，还要使用如下代码动态获取
     */
    public boolean setPermission(View view) {
        // Check if we have write permission
        for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
            // The first permission that is not granted triggers a request for the whole array with
            // request code 321, shows a Snackbar on the given view and returns false at once,
            // without waiting for the user's answer. The method returns true only when every entry
            // is already granted.
            int permission = ContextCompat.checkSelfPermission(MyApp.getInstance(),
                    PERMISSIONS_STORAGE[i]);

            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS_STORAGE,
                        321
                );
                toastMsg(view, "请手动开启访问权限");
                return false;
            }
        }

        return true;
    }


    /**
     * Called from onCreate before ButterKnife binding and before the dialog is built; initData
     * runs after the dialog exists, and addActivity runs last.
     */
    public abstract void initView();

    public abstract void initData();

    public abstract void addActivity();

    /**
     * 显示dialog
     */
    public static void showLoading() {
        // Does nothing if no activity has created a dialog yet; the isShowing check keeps show
        // from being called on a dialog that is already visible.
        if (customdialog != null && !customdialog.isShowing()) {
            customdialog.show();
        }
    }

    /**
     * 关闭dialog
     */
    public static void dismissLoading() {
        if (null != customdialog) {
            customdialog.dismiss();
        }
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
     * where the result is assigned, not here.
     */
    public <T extends View> T findView(int idRes) {
        return (T) findViewById(idRes);
    }

    public <T extends View> T findView(int idRes, View view) {
        return (T) view.findViewById(idRes);
    }

    /**
     * Unlike the single-argument overload, this one does not filter out null or empty messages.
     */
    public void toastMsg(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 提示msg
     */
    public void toastMsg(String msg) {
        // A null or empty message shows nothing.
        if (msg != null && !"".equals(msg) && msg.length() > 0) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开新Activity。
     *
     * @param targetActivity 目标Activity
     */
    public void openActivity(Class<?> targetActivity) {
        // Starts the target with a plain explicit intent, with no extras or flags.
        startActivity(new Intent(this, targetActivity));
    }

    public void setImg(SimpleDraweeView draweeView, String url) {
        // The decode size is the display width minus 200, with a height of 40 percent of that; for
        // a width of 1080 this gives 880 by 352.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(MyApp.width - 200, (int) ((MyApp.width - 200) * 0.4))).build();
        // Passing the view's current controller lets Fresco reuse it instead of building a new
        // one.
        PipelineDraweeControllerBuilder build = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController());
        DraweeController controller = build.setControllerListener(new BaseControllerListener())
                .setImageRequest(request)
                .build();
        draweeView.setController(controller);
    }

    /**
     * JavaScript bridge. show collects the 18 characters found 7 after each "module", skips
     * duplicates, then resumes the search 28 characters past the match. A match with fewer than
     * 25 characters left ends the search.
     */
    public class HandlerOrder {

        HandlerOrder() {
        }

        /**
         * The annotation exposes show to page script once an instance is added through
         * addJavascriptInterface; WebView calls such methods on its own bridge thread, not the UI
         * thread.
         */
        @JavascriptInterface
        public void show(String str) {
            Logger.e("bbbb44", "paramString == " + str);
            int moduleIndex = str.indexOf("module");

            List<String> orderList = new ArrayList<>();
            // Requiring at least 25 characters from the match keeps substring(7, 25) in range.
            while (moduleIndex != -1 && str.length() - moduleIndex >= 25) {
                String subString = str.substring(moduleIndex, str.length());
                Logger.e("bbbb44", "str == " + subString.substring(7, 25));
                boolean isInclude = true;
                // A linear scan keeps only the first occurrence of each code, in the order it was
                // found.
                for (int o = 0; o < orderList.size(); o++) {
                    if (orderList.get(o).equals(subString.substring(7, 25))) {
                        isInclude = false;
                    }
                }
                if (isInclude) {
                    orderList.add(subString.substring(7, 25));
                }
                // Math.min keeps the cut in range when only 25 to 27 characters remain; with 26
                // left, str becomes empty and indexOf ends the loop.
                str = subString.substring(Math.min(28, subString.length()), subString.length());
                moduleIndex = str.indexOf("module");
            }
            String orders = "";
            // Each later code is put in front of the others, so the list A, B, C is joined as
            // "C-B-A", and a single code stands alone.
            if (orderList.size() > 0) {
                orders = orderList.get(0);
            }
            for (int i = 1; i < orderList.size(); i++) {
                orders = orderList.get(i) + "-" + orders;
            }
            // With no codes collected, no request is made.
            if (orderList.size() == 0) return;
            Logger.e("bbbb44", "orders =1111= " + orders);
            // The map is filled with the saved token and the joined codes under orderall, and
            // createRtRx then runs call3 with the application context, a null third argument and 3
            // as the last argument.
            BaseParameter map = BaseParameter.getHashMap();
            Observable<BaseBean> call3 = RtRxOkHttp.getApiService().getTBBingDingNet(map);
            map.put("token", SPUtils.getToken());
            map.put("orderall", orders);
            RtRxOkHttp.getInstance().createRtRx(MyApp.context, call3, null, 3);


        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is true from onStart and onResume, and false once onSaveInstanceState or onStop
        // has run.
        mStateEnable = true;
    }

    @Override
    protected void onResume() {
        mStateEnable = true;
        // Returning to this activity points the shared slot back at its own dialog, so showLoading
        // targets this activity again after another one has covered it.
        if (ownDialog != null) {
            customdialog = ownDialog;
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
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


    public interface DialogYesClick {
        void dialogY();
    }

    private void dialogDes(Activity activity, String msg, final DialogYesClick
            dialogYesClick) {
        // The dialog is created once per activity and reused; its listeners and title are replaced
        // on every call, so the latest caller's callback wins. The yes handler only runs the
        // callback and does not dismiss the dialog.
        if (selfDialog == null) {
            selfDialog = new SelfDialog(activity);
        }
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
        selfDialog.setTitle(msg);
        selfDialog.show();
    }
}
