/*
 * Walks the store features end to end against the seeded backend. It picks a city so the nearby
 * tab loads, then goes from a category to a store list to a store's detail. There it posts a
 * comment, calls and maps the store, buys store goods and pays. Each tap fires an intent that the
 * test picks up with StoreSteps.started or the shadow's next started activity, and the test builds
 * that activity itself. Payments run until the order exists on the backend but stays unpaid, and
 * the backend is queried to check it.
 */
package com.zendeza.fanli.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zaaach.citypicker.CityPickerActivity;
import com.zendeza.fanli.sg.activity.store.AllShopActivity;
import com.zendeza.fanli.sg.activity.store.CommonScanActivity;
import com.zendeza.fanli.sg.activity.store.MakeOrderActivity;
import com.zendeza.fanli.sg.activity.store.MyMapActivity;
import com.zendeza.fanli.sg.activity.store.OneGoodsActivity;
import com.zendeza.fanli.sg.activity.store.ShopDetActivity;
import com.zendeza.fanli.sg.fragment.store.NearbyFragment;
import com.zendeza.fanli.sg.wxapi.WXPayEntryActivity;
import com.zendeza.fanli.sg.zxing.encode.EncodingHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The store tab, store lists and detail, comments, the map, store goods and paying a store. */
@RunWith(AppTestRunner.class)
public class StoresJobTest {

    /**
     * Waits for both the 店铺商品 header and a ¥32.00 price in recyLove, so callers can rely on the
     * goods list being loaded.
     */
    private static ShopDetActivity shop(Intent intent) throws Exception {
        ShopDetActivity d = Robolectric.buildActivity(ShopDetActivity.class, intent).setup().get();
        AppTestRunner.waitFor("shop detail", () -> StoreSteps.texts(d).contains("店铺商品") && StoreSteps.find(d.findViewById(R.id.recyLove), "¥32.00") != null);
        return d;
    }

    @Test
    public void storeTabListsStoresAndAStoreIsCommentedAndPaidUnpaid() throws Exception {
        // Logging in as 1005 makes the token tok1005, the one the order query at the end of this
        // test uses.
        StoreSteps.login("1005", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnmember).performClick();
        AppTestRunner.settle(500);
        // AMap's location never answers here: the tab waits for a city, which the city picker gives
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NearbyFragment).findFirst().get().getView();
        // Until a city is known the label keeps reading 定位中, which shows the tab is still waiting.
        assertEquals("定位中", ((TextView) tab.findViewById(R.id.location)).getText().toString());
        tab.findViewById(R.id.location).performClick();
        Intent pick = StoreSteps.started(CityPickerActivity.class);
        Activity picker = Robolectric.buildActivity(CityPickerActivity.class, pick).setup().get();
        // The picker's list is reached by position: the second child of the first child of its
        // content root.
        ListView cities = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Clicking position 1 is what yields the 上海 checked below.
        cities.performItemClick(null, 1, 1);
        // The picker's result is handed back by hand, since the two activities were built
        // separately; this sets the tab's city and starts its category and store loads.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppTestRunner.waitFor("categories and stores", () -> StoreSteps.find(tab, "美食") != null && StoreSteps.find(tab, "悦享KTV") != null);
        assertEquals("上海", ((TextView) tab.findViewById(R.id.location)).getText().toString());

        StoreSteps.tapRow(tab, "美食");
        AllShopActivity food = Robolectric.buildActivity(AllShopActivity.class, StoreSteps.started(AllShopActivity.class)).setup().get();
        AppTestRunner.waitFor("food stores", () -> StoreSteps.texts(food).containsAll(java.util.Arrays.asList("老弄堂面馆", "赵记生煎")));
        // The food list must be filtered by category, so the KTV store that the nearby tab lists
        // must be absent.
        assertFalse(StoreSteps.texts(food).contains("悦享KTV"));
        StoreSteps.tapRow(food.getWindow().getDecorView(), "老弄堂面馆");
        ShopDetActivity d = shop(StoreSteps.started(ShopDetActivity.class));
        assertTrue(StoreSteps.texts(d).containsAll(java.util.Arrays.asList("老弄堂面馆", "021-61234567", "上海市黄浦区南京东路100号")));

        d.findViewById(R.id.comm1).performClick();
        // Tapping comm1 opens the comment dialog synchronously, so the latest dialog is it.
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.et)).setText("鱼汤很鲜");
        ((RatingBar) write.findViewById(R.id.ratingBar)).setRating(4);
        // Confirming posts the text and the 4-star rating; the wait covers the request and the
        // refresh of recyCom.
        write.findViewById(R.id.dialog_OK).performClick();
        AppTestRunner.waitFor("comment shown", () -> StoreSteps.find(d.findViewById(R.id.recyCom), "鱼汤很鲜") != null);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        d.findViewById(R.id.goBtn).performClick();
        MakeOrderActivity pay = Robolectric.buildActivity(MakeOrderActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        ((EditText) pay.findViewById(R.id.money)).setText("100");
        // After the amount 100 is typed, the rebate field must come to read 4.00; waiting covers
        // however the screen recomputes it after the text change.
        AppTestRunner.waitFor("rebate", () -> StoreSteps.text(pay, R.id.txt).equals("4.00"));
        pay.findViewById(R.id.goPay).performClick();
        // goPay opens the pay-method popup, whose money field shows the entered amount followed by
        // 元.
        View popup = StoreSteps.popup().getContentView();
        assertEquals("100元", ((TextView) popup.findViewById(R.id.money)).getText().toString());
        // 支付宝, shown selected, pays when no row is touched: the order is made; Alipay can't pay
        // here, so it stays unpaid and the failure shows
        popup.findViewById(R.id.quit).performClick();
        assertEquals("支付金额：100元 / 支付失败", StoreSteps.payResult());
        // The first order in the user's list must be the new one, with pay_price 100.00 and
        // pay_status 待付款.
        JsonObject order = StoreSteps.backend("api/index/user_order?token=tok1005&type=1")
                .getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("老弄堂面馆 100.00 待付款", order.get("shop_name").getAsString() + " " + order.get("pay_price").getAsString()
                + " " + order.get("pay_status").getAsString());
    }

    @Test
    public void storeGoodsCallMapAndAnEmptyComment() throws Exception {
        StoreSteps.login("1006", "1");
        // Opens a detail directly by putting store id 3001 under the POSITION extra, skipping the
        // lists.
        ShopDetActivity d = shop(new Intent().putExtra(ShopDetActivity.Companion.getPOSITION(), "3001"));
        AppTestRunner.waitFor("comments", () -> StoreSteps.texts(d).contains("面很好吃，汤头鲜！"));
        d.findViewById(R.id.comm1).performClick();
        // Confirming with nothing typed must be refused with the 内容不能为空 toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_OK).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // Granting CALL_PHONE first lets the call button start its dial intent instead of asking
        // for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.telBtn).performClick();
        // The dial intent's data is the store's phone number as a tel: URI.
        assertEquals("tel:021-61234567", shadowOf(d).getNextStartedActivity().getDataString());

        // the AMap map takes the camera and the marker but can't draw here; the marker tap navigates
        d.findViewById(R.id.addree).performClick();
        MyMapActivity map = Robolectric.buildActivity(MyMapActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        assertEquals("老弄堂面馆", StoreSteps.text(map, R.id.tvTitle));
        // onMarkerClick is called with null, so the handler must not depend on its marker
        // argument; it opens a map link built from the store's coordinates.
        map.onMarkerClick(null);
        assertEquals("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=31.2363,121.4803", shadowOf(map).getNextStartedActivity().getDataString());

        // The leading spaces are part of the goods title as the row shows it, and find matches
        // exact text.
        StoreSteps.tapRow(d.findViewById(R.id.recyLove), "      招牌黄鱼面");
        ActivityController<OneGoodsActivity> goodsScreen = Robolectric.buildActivity(OneGoodsActivity.class, StoreSteps.started(OneGoodsActivity.class)).setup();
        OneGoodsActivity goods = goodsScreen.get();
        AppTestRunner.waitFor("goods", () -> StoreSteps.texts(goods).contains("招牌黄鱼面"));
        goods.findViewById(R.id.pay).performClick();
        View quantity = StoreSteps.popup().getContentView();
        // One + tap raises the quantity to 2, so with the ¥32.00 price the pay popup must show
        // 64.0元, and the order records goods_num 2.
        StoreSteps.find(quantity, "+").performClick();
        quantity.findViewById(R.id.pay).performClick();
        View popup = StoreSteps.popup().getContentView();
        assertEquals("64.0元", ((TextView) popup.findViewById(R.id.money)).getText().toString());
        popup.findViewById(R.id.weixin).performClick();
        // the chosen row looks chosen
        assertNotEquals(java.util.Arrays.toString(popup.findViewById(R.id.weixin).getBackground().getState()),
                java.util.Arrays.toString(popup.findViewById(R.id.ali).getBackground().getState()));
        popup.findViewById(R.id.quit).performClick();
        // The order is made before the payment is attempted, so it must appear on the backend
        // while the app waits for the answer.
        AppTestRunner.waitFor("order made", () -> StoreSteps.backend("api/index/user_order?token=tok1006&type=1")
                .getAsJsonArray("result").size() > 0);
        // WeChat answers through WXPayEntryActivity: cancelled
        goodsScreen.pause();
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        goodsScreen.resume();
        assertEquals("支付金额：64.0元 / 支付失败", StoreSteps.payResult());
        JsonObject order = StoreSteps.backend("api/index/user_order?token=tok1006&type=1")
                .getAsJsonArray("result").get(0).getAsJsonObject();
        // The order row carries the goods name, the count 2 from the + tap and the unpaid status.
        assertEquals("招牌黄鱼面 2 待付款", order.get("name").getAsString() + " " + order.get("goods_num").getAsString()
                + " " + order.get("pay_status").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScannedStoreQrCodeOpensItsPaymentWhichNeedsAnAmount() throws Exception {
        StoreSteps.login("1005", "1");
        // The camera permission lets the scanner open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.scan).performClick();
        CommonScanActivity scan = Robolectric.buildActivity(CommonScanActivity.class, StoreSteps.started(CommonScanActivity.class)).setup().get();
        // Encodes the backend's payment URL for store 3002 as a QR image and saves it to the
        // cache, so the album pick below can return it.
        Bitmap qr = EncodingHandler.create2Code(System.getProperty(AppTestRunner.HTTP_PROPERTY) + "shop/pay?shop_id=3002", 400);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop_qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // tvAlbum asks for an image through startActivityForResult; answering with the file's URI
        // makes the scanner decode that image instead of using the camera.
        scan.findViewById(R.id.tvAlbum).performClick();
        Intent album = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Decoding the store URL makes the scanner start the payment screen for store 3002, whose
        // name comes from the backend.
        MakeOrderActivity pay = Robolectric.buildActivity(MakeOrderActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        AppTestRunner.waitFor("shop", () -> StoreSteps.text(pay, R.id.shop_name).equals("悦享KTV"));
        // Paying with no amount entered must be refused with a toast before any order is made.
        pay.findViewById(R.id.goPay).performClick();
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
    }
}
