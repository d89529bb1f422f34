package com.zendeza.fanli.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.zendeza.fanli.sg.activity.GoodDetailsActivity;
import com.zendeza.fanli.sg.activity.GoodVideoDetailsActivity;
import com.zendeza.fanli.sg.activity.HomeJDActivity;
import com.zendeza.fanli.sg.activity.ShareActivity;
import com.zendeza.fanli.sg.activity.VideoListActivity;
import com.zendeza.fanli.sg.activity.WebShopActivity;
import com.zendeza.fanli.sg.activity.web.WebRelatiionActivity;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.Token;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Goods detail, the Taobao authorisation chain, buying through the Taobao and JD stand-ins. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsJobTest {

    /** ButterKnife turns clicks back on from a posted task: run it before the looper is dropped. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeGoodsDetailAuthorisesTaobaoThenHandsTheConvertedCouponLinkToTaobao() throws Exception {
        login("1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A goods row of the home tab's category page (女装)
        GoodDetailsActivity detail = open(GoodDetailsActivity.class, tap(main, "纯棉宽松短袖T恤女", R.id.all));
        waitForText(detail, "天猫优选服饰");
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("纯棉宽松短袖T恤女 百搭打底衫", "49.90", "券 ¥10", "1/3")));
        AppTestRunner.waitFor("similar goods", () -> ((RecyclerView) detail.findViewById(R.id.recycLike)).getAdapter().getItemCount() > 0);

        // 收藏 puts the shown goods into 我的收藏
        detail.findViewById(R.id.tvLove).performClick();
        AppTestRunner.waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StoreSteps.backend("index/my/collect_goods_log?token=tok1002").toString().contains("纯棉宽松短袖T恤女"));

        // Nobody is logged in to Taobao and the stand-in's login fails: nothing opens.
        detail.findViewById(R.id.tvBuy).performClick();
        AppTestRunner.settle(300);
        assertNull(started(detail));

        // What tbLogin does once a Taobao login succeeds: no relation id yet, so authorise.
        String coupon = Constant.HTTP + "coupon?id=600002";
        AlibcLogin.getInstance().getSession().openId = "tbo_li";
        detail.sRelation(coupon);
        Intent auth = next(detail);
        assertEquals("应用授权", auth.getStringExtra("WebActivity"));
        WebRelatiionActivity web = open(WebRelatiionActivity.class, auth);
        WebView page = web.findViewById(R.id.webBridge);
        assertTrue(page.getUrl(), page.getUrl().endsWith("index/Taobao/auth?id=1002&openid=tbo_li"));
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "授权");
        AppTestRunner.waitFor("server answer", () -> dialogTexts().contains("授权成功"));
        // the page's title comes again: no second request, no second dialog
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "授权");
        AppTestRunner.settle(500);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The 我的 page picks up the relation id; the coupon link is then converted and handed on.
        main.findViewById(R.id.btnmy).performClick();
        AppTestRunner.waitFor("relation id", () -> "2100201".equals(Token.INSTANCE.getRelation_id()));
        detail.sRelation(coupon);
        AppTestRunner.waitFor("Taobao opened", () -> logged("AlibcTrade", "coupon?id=600002&relation_id=2100201"));

        // The share panel hands the goods page of this user to QQ.
        detail.findViewById(R.id.tvShare).performClick();
        panel().getContentView().findViewById(R.id.share_qq).performClick();
        assertTrue(logged("Tencent", "goods_share?num_iid=600002&id=1002&goods_type=1"));
        detail.findViewById(R.id.tvSharePrice).performClick();
        assertEquals(ShareActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    @Test
    public void taobaoAccountBoundToAnotherUserIsRefused() throws Exception {
        login("1002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivity.class)
                .putExtra("GoodDetailsActivity", "600014");
        GoodDetailsActivity detail = open(GoodDetailsActivity.class, intent);
        AlibcLogin.getInstance().getSession().openId = "tbo_zhang";
        detail.sRelation(Constant.HTTP + "coupon?id=600014");
        AppTestRunner.waitFor("refusal", () -> dialogTexts().contains("该淘宝账号已绑定用户，请更换淘宝账号"));
        assertNull(started(detail));
    }

    @Test
    public void videoListOpensTheVideoDetailWhoseShareGoesToWeChat() throws Exception {
        login("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoListActivity list = open(VideoListActivity.class, tap(main, "视频好物", R.id.all));
        list.findViewById(R.id.ivState).performClick();
        GoodVideoDetailsActivity detail = open(GoodVideoDetailsActivity.class, tap(list, "无线蓝牙耳机", R.id.all));
        waitForText(detail, "京东数码自营");
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("119.00", "券 ¥30", "分享赚: 7.74元")));
        detail.findViewById(R.id.tvShare).performClick();
        panel().getContentView().findViewById(R.id.share_weixin).performClick();
        assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "sendReq"));
    }

    @Test
    public void jdListHandsTheConvertedLinkToKepler() throws Exception {
        login("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeJDActivity jd = open(HomeJDActivity.class, tap(main, "JD好券", R.id.all));
        waitForText(jd, "数码");
        click(jd, "无线蓝牙耳机", R.id.all);
        AppTestRunner.waitFor("JD page", () -> logged("KeplerApiManager", Constant.HTTP + "coupon?id=600009"));
        // 搜索 searches the typed word, as Enter does, a category's name typed under 全部 too (the shop 京东食品超市)
        ((TextView) jd.findViewById(R.id.etSearch)).setText("食品");
        jd.findViewById(R.id.tvSearch).performClick();
        AppTestRunner.waitFor("typed search", () -> find(jd.getWindow().getDecorView(), "无线蓝牙耳机") == null);
        waitForText(jd, "辣条零食大礼包");
        assertNull(find(jd.getWindow().getDecorView(), "无线蓝牙耳机"));
    }

    @Test
    public void shopWebCouponBarLooksUpTheGoodsOfThePage() throws Exception {
        login("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnmy).performClick();
        AppTestRunner.waitFor("relation id", () -> "2100101".equals(Token.INSTANCE.getRelation_id()));
        main.findViewById(R.id.btnStore).performClick();
        WebShopActivity shop = open(WebShopActivity.class, tap(main, "优衣库官", R.id.all));
        WebView web = shop.findViewById(R.id.wb_view);
        TextView find = shop.findViewById(R.id.btnQ);

        // A goods page without rebate (the bar shows once the server's page keys are in): the
        // server's message goes on the button.
        AppTestRunner.waitFor("coupon bar", () -> {
            browse(web, Constant.HTTP + "item.htm?id=699999&spm=1");
            return shop.findViewById(R.id.bm).getVisibility() == View.VISIBLE;
        });
        find.performClick();
        AppTestRunner.waitFor("no rebate", () -> "该商品暂无优惠".equals(find.getText().toString()));

        browse(web, Constant.HTTP + "item.htm?id=600002");
        find.performClick();
        TextView pay = shop.findViewById(R.id.btnPay);
        AppTestRunner.waitFor("rebate", () -> "领：10元券".equals(pay.getText().toString()));
        assertEquals("分享赚：¥8.11", ((TextView) shop.findViewById(R.id.btnShare)).getText().toString());
        pay.performClick();
        assertTrue(logged("AlibcTrade", "coupon?id=600002"));
        shop.findViewById(R.id.btnShare).performClick();
        assertEquals(ShareActivity.class.getName(), next(shop).getComponent().getClassName());
    }

    /** The page loads (the WebView of the test host loads nothing) and tells its title. */
    private static void browse(WebView web, String url) {
        web.loadUrl(url);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "商品");
    }

    // ---- helpers shared with ShareJobTest ----

    /** Logs in as LoginActivity does; the preferences live on between tests, so the Taobao relation id is cleared. */
    static void login(String id) {
        MyApp.saveUserInfo(id, "tok" + id, "", "", "", "", "", "");
        Token.INSTANCE.setRelation_id("");
    }

    /** Waits for the row showing text, taps its view clickId and returns the Intent it starts. */
    static Intent tap(Activity activity, String text, int clickId) throws Exception {
        click(activity, text, clickId);
        return next(activity);
    }

    /** Taps the view clickId of the row showing text (or the text itself). */
    static void click(Activity activity, String text, int clickId) throws Exception {
        waitForText(activity, text);
        View v = find(activity.getWindow().getDecorView(), text);
        while (v.getId() != clickId && v.findViewById(clickId) == null) {
            v = (View) v.getParent();
        }
        (v.getId() == clickId ? v : v.findViewById(clickId)).performClick();
    }

    /** The screen the activity has started by now, past the permission requests, or null. */
    static Intent started(Activity activity) {
        Intent i;
        do {
            i = shadowOf(activity).getNextStartedActivity();
        } while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    /** The next screen the activity starts, past the permission requests. */
    static Intent next(Activity activity) throws Exception {
        Intent[] out = new Intent[1];
        AppTestRunner.waitFor("next screen", () -> (out[0] = started(activity)) != null);
        return out[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void waitForText(Activity activity, String text) throws Exception {
        AppTestRunner.waitFor(text, () -> find(activity.getWindow().getDecorView(), text) != null);
    }

    static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static List<String> texts(Activity activity) {
        List<String> t = new ArrayList<>();
        StartApp.collectTexts(activity.getWindow().getDecorView(), t);
        return t;
    }

    static List<String> dialogTexts() {
        List<String> t = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            StartApp.collectTexts(d.getWindow().getDecorView(), t);
        }
        return t;
    }

    static PopupWindow panel() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
