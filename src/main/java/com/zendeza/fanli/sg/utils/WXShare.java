/*
 * Wraps the WeChat Open SDK in one instance that registers the app id once, using the application
 * context. Every share builds a WXMediaMessage and hands it to send, which picks the scene from
 * option and tags the request with a transaction id. Link shares go as web-page objects with a
 * JPEG thumbnail. Picture shares go as image objects, scaled first when a size is given. Several
 * pictures bypass the SDK and go through a system share intent aimed at WeChat's timeline screen.
 */
package com.zendeza.fanli.sg.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendeza.fanli.sg.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Shares web pages and pictures to WeChat, one instance for the process. Option 1 is a WeChat
 * friend, 0 the moments.
 */
public class WXShare {
    private static final int THUMB_SIZE = 120;
    private static WXShare wxShare;
    private final Context context;
    private final IWXAPI api;

    private WXShare(Context context) {
        // Keeping only the application context means the long-lived instance never holds an
        // Activity.
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, Constant.WX_ID, true);
        api.registerApp(Constant.WX_ID);
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static WXShare getInstance(Context context) {
        if (wxShare == null) {
            wxShare = new WXShare(context);
        }
        return wxShare;
    }

    /** Shares a link titled with the app name, the logo as thumbnail. */
    public void shareWX(int option, String url) {
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        shareWX(option, context.getString(R.string.app_name), url, "", logo);
    }

    /** Shares the picture scaled to width x height; without a size (0) it goes as it is. */
    public void shareWX(int option, Bitmap bitmap, int width, int height) {
        if (bitmap == null) return;
        // A width or height of 0 or less sends the bitmap unscaled. The thumbnail is cut from the
        // picture actually sent.
        Bitmap image = width > 0 && height > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap;
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(image));
        msg.thumbData = thumb(image);
        send(option, "img", msg);
    }

    public void shareWX(int option, String title, String url, String description, Bitmap thumb) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = description;
        // Without a thumbnail bitmap, thumbData is left unset.
        if (thumb != null) msg.thumbData = thumb(thumb);
        send(option, "webpage", msg);
    }

    /** Hands several pictures to WeChat's moments screen through the system share. */
    public static void shareImagesWB(Context context, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // NEW_TASK lets a non-Activity context, such as the application, start the share.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.setType("image/*");
        context.startActivity(Intent.createChooser(intent, "分享图片"));
    }

    private void send(int option, String type, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix followed by the millisecond clock gives each request its own transaction
        // id, for example "img" followed by the current time in milliseconds.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Any option other than 1, not just 0, sends to the timeline.
        req.scene = option == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /** A small JPEG of the picture (WeChat limits thumbnails to 32 KB). */
    private static byte[] thumb(Bitmap bitmap) {
        int w = THUMB_SIZE;
        // Width is fixed at 120 px and height keeps the aspect ratio, so 800x600 becomes 120x90.
        // Both Math.max calls stop a zero width from dividing and a zero height from being passed
        // to createScaledBitmap.
        int h = Math.max(1, bitmap.getHeight() * THUMB_SIZE / Math.max(1, bitmap.getWidth()));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
