/*
 * Covers sharing: circle posts and material, the goods share screen with its QR code and share
 * password, and the app share screen. Each test logs in through GoodsJobTest.login, clicks through
 * MainActivity, and waits for the share panel (panel()). It then checks what reached the WeChat or
 * QQ SDK by reading logged lines. posters() reads back the pictures saved to the media store, so a
 * test can tell which saved poster went out. The @After idle runs pending main-looper tasks so
 * that a click re-enable posted by one test does not carry over.
 */
package com.zendeza.fanli.sg;

import static com.zendeza.fanli.sg.GoodsJobTest.click;
import static com.zendeza.fanli.sg.GoodsJobTest.login;
import static com.zendeza.fanli.sg.GoodsJobTest.logged;
import static com.zendeza.fanli.sg.GoodsJobTest.next;
import static com.zendeza.fanli.sg.GoodsJobTest.open;
import static com.zendeza.fanli.sg.GoodsJobTest.panel;
import static com.zendeza.fanli.sg.GoodsJobTest.texts;
import static com.zendeza.fanli.sg.GoodsJobTest.waitForText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.io.ByteStreams;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zendeza.fanli.sg.activity.GoodDetailsActivity;
import com.zendeza.fanli.sg.activity.PicBrowseActivity;
import com.zendeza.fanli.sg.activity.ShareActivity;
import com.zendeza.fanli.sg.activity.ShareAppActivity;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.Token;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The material circle, the share panel, goods posters and the app share screen. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShareJobTest {

    /** ButterKnife turns clicks back on from a posted task: run it before the looper is dropped. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void circlePostSharesAPosterWithTheShareLinkToWeChatThenQQ() throws Exception {
        login("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnfriend).performClick();
        waitForText(main, "今日爆款");
        TextView count = row(main, "今日爆款").findViewById(R.id.shareNum);
        // The counter reads like "分享 12"; substring(3) drops the three-character prefix, leaving
        // 12.
        int before = Integer.parseInt(count.getText().toString().substring(3));
        click(main, "今日爆款", R.id.tvShare);
        // panel() is null until a panel has been shown, so it is checked before isShowing.
        AppTestRunner.waitFor("share panel", () -> panel() != null && panel().isShowing());
        // One share raises the shown count by exactly one; the view object is the same one read
        // before.
        assertEquals("分享 " + (before + 1), count.getText().toString());
        // Sharing also copies the post's text to the clipboard.
        assertEquals("今日爆款：碎花连衣裙券后仅99元！", clipboard());

        // Moments gets the first poster (the post's picture and its small images each make one).
        panel().getContentView().findViewById(R.id.share_pengyou).performClick();
        AppTestRunner.waitFor("Moments", () -> logged("MicroMsg.SDK.WXApiImplV10", "sendReq"));
        assertFalse(posters().isEmpty());

        // A second share to QQ hands over the first poster of this share, not of the last one.
        int saved = posters().size();
        click(main, "今日爆款", R.id.tvShare);
        AppTestRunner.waitFor("share panel", () -> panel().isShowing());
        panel().getContentView().findViewById(R.id.share_qq).performClick();
        AppTestRunner.waitFor("QQ", () -> logged("Tencent", "imageLocalUrl"));
        // QQ is handed the path of the poster at index saved, the first one this share made, not
        // an earlier share's poster.
        assertTrue(logged("Tencent", "imageLocalUrl=" + posters().get(saved)));
    }

    @Test
    public void circleSubTabsFilterTheMaterialWhosePicturesAreBrowsedAndShared() throws Exception {
        login("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnfriend).performClick();
        // NO_ID clicks the view that shows the text itself, not a child with an id.
        click(main, "宣传素材", View.NO_ID);
        waitForText(main, "淘宝好物推荐素材");
        // The server's sub-tabs: choosing 拼多多 reloads the page with plateform 2.
        ((View) GoodsJobTest.find(main.getWindow().getDecorView(), "拼多多").getParent()).performClick();
        waitForText(main, "拼多多百亿补贴素材");
        View post = row(main, "拼多多百亿补贴素材");
        post.findViewById(R.id.tvCopy).performClick();
        assertEquals("拼多多百亿补贴素材", clipboard());
        // Material goes out as its own pictures, not as a poster.
        post.findViewById(R.id.tvShare).performClick();
        AppTestRunner.waitFor("share panel", () -> panel() != null && panel().isShowing());
        panel().getContentView().findViewById(R.id.share_weixin).performClick();
        AppTestRunner.waitFor("WeChat", () -> logged("MicroMsg.SDK.WXApiImplV10", "sendReq"));
        // Material pictures are still saved to the media store before going to WeChat.
        assertFalse(posters().isEmpty());
        ((ViewGroup) post.findViewById(R.id.mgv)).getChildAt(1).performClick();
        PicBrowseActivity browse = open(PicBrowseActivity.class, next(main));
        assertTrue(texts(browse).contains("2/2"));
    }

    @Test
    public void goodsShareBuildsTheTextWithTheTaoPasswordAndSharesThePoster() throws Exception {
        login("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnmy).performClick();
        // Opening the My tab loads the user's relation id into Token; the detail screen is opened
        // only after it has arrived.
        AppTestRunner.waitFor("relation id", () -> "2100101".equals(Token.INSTANCE.getRelation_id()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivity.class)
                .putExtra("GoodDetailsActivity", "600001").putExtra("GoodDetailsActivity1", "1");
        GoodDetailsActivity detail = open(GoodDetailsActivity.class, intent);
        waitForText(detail, "简约女装旗舰店");
        detail.findViewById(R.id.tvSharePrice).performClick();
        ShareActivity share = open(ShareActivity.class, next(detail));

        // The link carries the extras' goods id 600001 and goods type 1 after Constant.HTTP.
        String link = Constant.HTTP + "index/Share/goods_share?num_iid=600001&goods_type=1";
        // The QR image is decoded and must hold exactly that link.
        assertEquals(link, qr(share.findViewById(R.id.ivCode)));
        waitForText(share, "【淘口令】￥600001￥\n【下单地址】" + link);
        share.findViewById(R.id.cdCopyTKL).performClick();
        // Copying puts only the password on the clipboard, not the whole share text.
        assertEquals("￥600001￥", clipboard());
        // Runs the posted task that turns clicks back on, so the next performClick is not ignored.
        ShadowLooper.idleMainLooper();

        share.findViewById(R.id.cdSharePic).performClick();
        panel().getContentView().findViewById(R.id.share_pengyou).performClick();
        AppTestRunner.waitFor("Moments", () -> logged("MicroMsg.SDK.WXApiImplV10", "sendReq"));
        // One Moments share saves exactly one poster.
        assertEquals(1, posters().size());

        // QQ needs the storage permission: first it is asked for, then the poster goes to QQ.
        share.findViewById(R.id.cdSharePic).performClick();
        panel().getContentView().findViewById(R.id.share_qq).performClick();
        AppTestRunner.settle(500);
        // Without the storage permission, nothing reaches QQ within the 500 ms settle.
        assertFalse(logged("Tencent", "imageLocalUrl"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.findViewById(R.id.cdSharePic).performClick();
        panel().getContentView().findViewById(R.id.share_qq).performClick();
        AppTestRunner.waitFor("QQ", () -> logged("Tencent", "imageLocalUrl"));
        // The retry saves a new poster at index 1, and that is the one QQ receives.
        assertTrue(logged("Tencent", "imageLocalUrl=" + posters().get(1)));
    }

    @Test
    public void homeRecommendationOpensTheAppShareScreenWithItsBanner() throws Exception {
        login("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View item = main.findViewById(R.id.img2);
        // img2 has a click listener only once the recommendations have loaded.
        AppTestRunner.waitFor("recommendations", item::hasOnClickListeners);
        item.performClick();
        ShareAppActivity app = open(ShareAppActivity.class, next(main));
        assertTrue(texts(app).contains("366省购APP下载页"));
        // The banner's first child is the ViewPager, whose adapter fills once the banner data
        // arrives.
        ViewPager pages = (ViewPager) ((ViewGroup) app.findViewById(R.id.banner)).getChildAt(0);
        AppTestRunner.waitFor("banner", () -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
    }

    /** The list row that shows text. */
    private static View row(Activity activity, String text) {
        View post = GoodsJobTest.find(activity.getWindow().getDecorView(), text);
        // Climbs from the text's view to the first ancestor that holds a tvCopy, which is the list
        // row.
        while (post.findViewById(R.id.tvCopy) == null) {
            post = (View) post.getParent();
        }
        return post;
    }

    /** The saved pictures the host's media store holds, oldest first, each read back whole from it. */
    private static List<File> posters() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        List<File> files = new ArrayList<>();
        // Sorting by _id gives save order; the query uses no filter, so every image row is read.
        try (Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "_id")) {
            while (c.moveToNext()) {
                // The file path is rebuilt from the row's display name under external storage.
                File file = new File(Environment.getExternalStorageDirectory(), c.getString(c.getColumnIndexOrThrow("_display_name")));
                try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)))) {
                    // The media store's copy must match the file byte for byte, so a poster that
                    // was only partly written fails here.
                    assertArrayEquals(Files.readAllBytes(file.toPath()), ByteStreams.toByteArray(in));
                }
                files.add(file);
            }
        }
        return files;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the clip's first item.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Reads the QR code an ImageView shows. */
    private static String qr(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // getPixels fills the array row by row, with a stride of one row's width.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        // zxing binarizes the luminance and decodes it; decode throws when it finds no QR code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
