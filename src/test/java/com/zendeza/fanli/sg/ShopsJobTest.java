/*
 * Covers the shop tab's sections and category tabs, the self-run mall web page, free-buy from a
 * thematic page through to order binding, and its refusals. Tests log in and move between screens
 * with the MallSteps helpers, where follow builds the activity that the last screen started. Web
 * pages are driven without a browser: give() looks up the WebView's registered "__jsBridge" object
 * and calls it by reflection, as the page's script would. Results are judged by the toasts,
 * dialogs and clipboard text that follow each step.
 */
package com.zendeza.fanli.sg;

import static com.zendeza.fanli.sg.MallSteps.click;
import static com.zendeza.fanli.sg.MallSteps.follow;
import static com.zendeza.fanli.sg.MallSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.zendeza.fanli.sg.activity.WebGoodsActivity;
import com.zendeza.fanli.sg.activity.StoreWebActivity;
import com.zendeza.fanli.sg.activity.WebShopActivity;
import com.zendeza.fanli.sg.activity.store.FreeActivity;
import com.zendeza.fanli.sg.activity.store.OrderActivity;
import com.zendeza.fanli.sg.dialog.SelfBuDialog;
import com.zendeza.fanli.sg.dialog.SelfFreeDialog;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** Brand shops (tab 2), the self-run mall web, free-buy and my subsidies. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class ShopsJobTest {

    @Test
    public void shopTabSectionsAndCategoryTabsOpenAShop() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnStore).performClick();
        // four sections, titles cut to four characters
        for (String shop : new String[]{"优衣库官", "三只松鼠", "ONLY", "华为官方"}) {
            MallSteps.shown(main, shop);
        }
        // the first category tab selects itself when the tabs arrive; its reply must not land after the click's
        AppTestRunner.settle(1000);
        // The category tab is clicked by its text, then a shop within it.
        click(main, "美妆");
        click(main, "花西子旗");
        WebShopActivity shop = follow(main, WebShopActivity.class).get();
        // On failure, the message lists every text the shop screen shows.
        assertTrue(texts(shop).toString(), texts(shop).contains("花西子旗舰店"));
    }

    @Test
    public void freeBuyFromTheThematicPageToABoundOrder() throws Exception {
        MallSteps.login("1003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "免单专区");
        FreeActivity free = follow(main, FreeActivity.class).get();
        click(free, "新人0元购 抽纸3提");
        ActivityController<WebGoodsActivity> page = follow(free, WebGoodsActivity.class);
        // Claims item 1 through the bridge, which brings up the free-buy dialog.
        give(page.get(), "1");
        AppTestRunner.waitFor("free-buy dialog", () -> ShadowDialog.getLatestDialog() instanceof SelfFreeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tijiao).performClick();
        // Submitting the dialog copies the tao password; the wait ends once the clipboard holds
        // it.
        AppTestRunner.waitFor("tao password copied", () -> StringUtils.getCopy(page.get()).equals("￥1FREE￥"));
        // Returning to the page after the copy leads it on to OrderActivity.
        page.pause().resume();
        OrderActivity orders = follow(page.get(), OrderActivity.class).get();
        // "12" is rejected as a wrong order number; the 13-digit number below is accepted.
        bind(orders, "12");
        AppTestRunner.waitFor("refused", () -> "请输入正确的订单号".equals(ShadowToast.getTextOfLatestToast()));
        bind(orders, "2024050112345");
        AppTestRunner.waitFor("bound", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // the bound order waits for settlement
        OrderActivity settling = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra(OrderActivity.Companion.getPOSITION(), 1)).setup().get();
        MallSteps.shown(settling, "订单号：2024050112345");
        // the next page is empty and answers a code that ends load-more
        MallSteps.shown(settling, "没有更多了");
    }

    @Test
    public void selfRunMallWebOpensTheUsersPageFromTheRecommendations() throws Exception {
        MallSteps.login("1003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestRunner.waitFor("recommendations", () -> main.findViewById(R.id.img1).hasOnClickListeners());
        main.findViewById(R.id.img1).performClick();
        StoreWebActivity web = follow(main, StoreWebActivity.class).get();
        assertTrue(texts(web).contains("自营商城"));
        // The page URL ends with the logged-in user's id, 1003.
        assertEquals(Constant.HTTP + "/h5/#/?id=1003", shadowOf((WebView) web.findViewById(R.id.wb_view)).getLastLoadedUrl());
    }

    @Test
    public void freeBuyRefusesSoldOutAndRepeatedClaims() throws Exception {
        MallSteps.login("1001");
        // The second extra's key is POSITION with "1" appended.
        WebGoodsActivity page = Robolectric.buildActivity(WebGoodsActivity.class, new Intent()
                .putExtra(WebGoodsActivity.Companion.getPOSITION(), "限时免单")
                .putExtra(WebGoodsActivity.Companion.getPOSITION() + 1, "http://x/index/thematic/index?id=3")).setup().get();
        give(page, "3");
        AppTestRunner.waitFor("sold out", () -> "名额已抢完".equals(ShadowToast.getTextOfLatestToast()));
        give(page, "2");
        AppTestRunner.waitFor("claimed before", () -> "您已参与过该活动".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal opened a dialog; each only showed a toast.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Binds the first unbound subsidy row to this order number through its dialog. */
    private static void bind(OrderActivity orders, String orderSn) throws Exception {
        click(orders, "绑定订单");
        Dialog bind = ShadowDialog.getLatestDialog();
        // The dialog shown by the button must be a SelfBuDialog, or the lookups below do not
        // apply.
        assertTrue(bind instanceof SelfBuDialog);
        ((EditText) bind.findViewById(R.id.pw_ev)).setText(orderSn);
        bind.findViewById(R.id.tijiao).performClick();
    }

    /** The page's script calls the bridge handler give_goods, as the thematic page does. */
    static void give(WebGoodsActivity page, String id) throws Exception {
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("__jsBridge");
        // call takes the handler name, the JSON data and a third string, passed empty here.
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        // The id is put into the JSON unescaped, so it must not contain a quote.
        call.invoke(bridge, "give_goods", "{\"onebuy_id\":\"" + id + "\"}", "");
    }
}
