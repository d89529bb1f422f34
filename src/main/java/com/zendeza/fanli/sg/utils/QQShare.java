/*
 * Shares links and images to QQ and Qzone through the Tencent SDK, and to QQ or any app through
 * system share intents. One QQShare instance holds a Tencent client built from the app id, plus
 * the Activity passed most recently to getInstance. Each instance method packs a Bundle of SDK
 * keys and hands it, with that Activity, to shareToQzone or shareToQQ. The four-argument variants
 * show Chinese toasts and log on success, failure or cancel, while the shorter variants fill in
 * fixed Chinese text and leave every callback empty. The two static methods need no instance and
 * launch a system chooser directly.
 */
package com.zendeza.fanli.sg.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQShare {
    /**
     * Created once in the constructor from Constant.QQ_APPID and the application context, not the
     * Activity.
     */
    private Tencent mTencent;
    /**
     * Replaced on every getInstance call, so SDK calls and toasts use whichever Activity was
     * passed last; call getInstance from the current screen before sharing.
     */
    private Activity mContext;
    private static QQShare qqShare = null;
    private String scope;
    private IUiListener loginListener;

    public Tencent getmTencent() {
        return mTencent;
    }
    private QQShare(Activity context) {
        mContext = context;
        mTencent = Tencent.createInstance(Constant.QQ_APPID, context.getApplicationContext());
    }

    /**
     * The Activity passed on the most recent call is used for later shares and toasts.
     */
    public static QQShare getInstance(Activity context) {
        // The first caller's Activity supplies the application context for the Tencent client;
        // later calls only swap mContext and keep the same client.
        if (qqShare == null) {
            qqShare = new QQShare(context);
        } else {
            qqShare.mContext = context;
        }
        return qqShare;
    }


    /**
     * Qzone share with caller-supplied title, summary and image list; each of the three outcomes
     * produces a toast on mContext and a log line.
     */
    public void shareToQzone(String targetUrl, ArrayList<String> ImageUrl,String title,String summary) {
        final Bundle params = new Bundle();
        params.putString("title", title);//必填
        params.putString("summary", summary);//选填
        params.putString("targetUrl", targetUrl);//必填
        // Qzone takes a list of image URLs here, unlike the QQ link share below, which takes a
        // single imageUrl string.
        params.putStringArrayList("imageUrl", ImageUrl);
        mTencent.shareToQzone(mContext, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                Logger.e( "dddddddd","分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                Logger.e( "dddddddd","分享失败");
            }

            @Override
            public void onCancel() {
                Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
                Logger.e( "dddddddd","分享取消");
            }
        });

    }

     /**
      * Same Qzone share as above but with fixed Chinese title and summary; all three callbacks are
      * empty, so the caller gets no feedback on success, failure or cancel.
      */
     public void shareToQzone(String targetUrl,ArrayList<String> ImageUrl) {
        final Bundle params = new Bundle();
        params.putString("title", "我一直用366省购，去淘宝、京东等平台购物，下单即可查看返利");//必填
        params.putString("summary", "我一直用366省购，去淘宝、京东等平台购物,免费领淘宝内部优惠券，还有高额返利拿到手软！........");//选填
        params.putString("targetUrl", targetUrl);//必填
        params.putStringArrayList("imageUrl", ImageUrl);
        mTencent.shareToQzone(mContext, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Link share to QQ chat: req_type 1 with title, summary, target URL, one network image URL and
     * a fixed app name, reporting the outcome by log and toast.
     */
    public void onClickShare(String targetUrl, String imgUrl,String title,String summary) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);// 标题
        params.putString("summary", summary);// 摘要
        params.putString("targetUrl", targetUrl);// 内容地址
        params.putString("imageUrl", imgUrl);// 网络图片地址
        params.putString("appName", "366省购");// 应用名称
        mTencent.shareToQQ(mContext, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Logger.e( "dddddddd","分享成功");
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(UiError uiError) {
                Logger.e( "dddddddd","分享失败");
                Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Logger.e( "dddddddd","分享取消");
                Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Link share like the four-argument version, with a fixed coupon-themed title and summary and
     * no reaction to the result.
     */
    public void onClickShare(String targetUrl, String imgUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "精品优惠券集合");// 标题
        params.putString("summary", "我为小伙伴们特地挑选的淘宝优惠券，在这里，省到底！");// 摘要
        params.putString("targetUrl", targetUrl);// 内容地址
        params.putString("imageUrl", imgUrl);// 网络图片地址
        params.putString("appName", "366省购");// 应用名称
        mTencent.shareToQQ(mContext, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    //以本地图片的方式进行分享
    public void onClickShare(String path,int cflag) {

        // Shares one local image file at path using req_type 5; no title or target URL is set, and
        // nothing reports the result.
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", path);
        params.putString("appName", "366省购");// 应用名称

        params.putInt("req_type", 5);
        // The cflag key is added only when cflag is exactly 1; with any other value, such as 0 or
        // 2, the key is absent from the Bundle and its handling is left to the SDK.
        if(cflag ==1){
            params.putInt("cflag", 1);
        }

        mTencent.shareToQQ(mContext, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * 功能描述：分享图片至qq。
     * 参数：context，
     * @param imagePaths 分享至QQ的图片uri
     * @param description 文本分享
     */
    public static void shareImagesQQ(Context context, ArrayList<Uri> imagePaths, String description) {
        // Sends every Uri in imagePaths in one ACTION_SEND_MULTIPLE intent addressed to QQ's
        // JumpActivity, with the text under the extra key Kdescription.
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND_MULTIPLE); //多图分享 QQ QQ空间
        share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagePaths);
        share_intent.setType("image/*");
        share_intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        share_intent.putExtra("Kdescription", description);
        // Wrapping the intent in a chooser shows a system picker with the given title before the
        // intent is delivered.
        context.startActivity(Intent.createChooser(share_intent, "分享图片"));
    }

    /**
     * 功能描述：通过系统默认分享
     * 参数：context，imagePaths 多文件
     * @param imagePaths 分享图片的uri
     * @param description 分享的文本
     */
    public static void shareImagesSys(Context context, ArrayList<Uri> imagePaths, String description) {
        //发送图片
        Intent share_intent = new Intent("android.intent.action.SEND_MULTIPLE");

        share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagePaths);
        share_intent.setType("image/*");

        share_intent.putExtra("Kdescription", description);
        // share_intent is reassigned to the chooser wrapper, which carries the original intent
        // inside it.
        share_intent = Intent.createChooser(share_intent, "多文件分享");
        context.startActivity(share_intent);
    }

}
