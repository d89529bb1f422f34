/*
 * Robolectric journeys for opening a store and for the merchant centre, run with native graphics
 * so that bitmaps are really encoded and decoded. A new shop walks the three-page application
 * form, with photos, category pickers and a map point, until it is under review. A refused shop
 * sees its reason and reopens the form, and an approved shop sees its balance, QR code, statistics
 * and service links. openStore first makes the merchant-state request that MainActivity would make
 * on resume, so that the state in Token matches the seed user before StoreOptionActivity is built.
 */
package com.zendeza.fanli.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.zendeza.fanli.sg.activity.store.EarActivity;
import com.zendeza.fanli.sg.activity.store.MyMap2Activity;
import com.zendeza.fanli.sg.activity.store.ShopInfoActivity;
import com.zendeza.fanli.sg.activity.store.ShopQRActivity;
import com.zendeza.fanli.sg.activity.store.StoreApplyActivity;
import com.zendeza.fanli.sg.activity.store.StoreOptionActivity;
import com.zendeza.fanli.sg.activity.store.StoreStateActivity;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.fragment.store.Ear2Fragment;
import com.zendeza.fanli.sg.fragment.store.Store1Fragment;
import com.zendeza.fanli.sg.fragment.store.Store2Fragment;
import com.zendeza.fanli.sg.fragment.store.Store4Fragment;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.Token;
import com.zendeza.fanli.sg.view.SelfKeFuDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Opening a store (application, review, refusal) and the merchant centre. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MerchantJobTest {

    private static View page(FragmentActivity a, Class<? extends Fragment> c) {
        // Returns the view of the first fragment of that class, and fails when the activity holds
        // none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(c.getSimpleName() + " not shown");
    }

    /** A tap on a photo slot, 相册 in the pop-up, and a picture picked in the gallery (TakePhoto stand-in). */
    private static void photo(StoreApplyActivity a, View slot) throws Exception {
        // The slot's click opens the photo pop-up, and its pick button starts the gallery request
        // that is answered below with a 60×40 red PNG. The nanoTime in the name gives each slot
        // its own file.
        slot.performClick();
        StoreSteps.popup().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".png");
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // The gallery request must be taken after the pick click, and it is answered with
        // RESULT_OK and the file's Uri as its data.
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static void chooseFirst() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    }

    /** 开店 as the app reaches it once MainActivity (onResume) has asked the merchant state. */
    private static StoreOptionActivity openStore(String id, String state) throws Exception {
        StoreSteps.login(id, "1");
        // getIsShop stores the server's merchant state in Token; the wait makes sure it holds the
        // expected state, "3" for refused or "2" for approved.
        new CPresenter(RuntimeEnvironment.getApplication()).getIsShop();
        AppTestRunner.waitFor("merchant state", () -> state.equals(Token.INSTANCE.is_shop()));
        return Robolectric.buildActivity(StoreOptionActivity.class).setup().get();
    }

    @Test
    public void storeApplicationIsUploadedAndGoesUnderReview() throws Exception {
        StoreSteps.login("1003", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnmy).performClick();
        // settle lets the 我的 page load before its store entry is clicked.
        AppTestRunner.settle(300);
        main.findViewById(R.id.store).performClick();
        StoreOptionActivity option = Robolectric.buildActivity(StoreOptionActivity.class, StoreSteps.started(StoreOptionActivity.class)).setup().get();
        option.findViewById(R.id.apply).performClick();
        StoreApplyActivity a = Robolectric.buildActivity(StoreApplyActivity.class, shadowOf(option).getNextStartedActivity()).setup().get();

        View idCards = page(a, Store1Fragment.class);
        photo(a, idCards.findViewById(R.id.img1));
        photo(a, idCards.findViewById(R.id.img2));
        photo(a, idCards.findViewById(R.id.img3));
        idCards.findViewById(R.id.btn).performClick();

        View business = page(a, Store2Fragment.class);
        business.findViewById(R.id.cateBtn).performClick();
        chooseFirst();
        business.findViewById(R.id.cateBtn2).performClick();
        // The store category list is fetched after the business type is chosen, so the dialog is
        // awaited until it holds all five entries.
        AppTestRunner.waitFor("store categories", () -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().getCount() == 5);
        chooseFirst();
        assertEquals("个体户 美食", a.getBusCate() + " " + a.getStoreCate());
        photo(a, business.findViewById(R.id.imgBtn));
        business.findViewById(R.id.btn).performClick();

        View store = page(a, Store4Fragment.class);
        // 上一步 goes back to the business page
        store.findViewById(R.id.btnS).performClick();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.myViewPager)).getCurrentItem());
        business.findViewById(R.id.btn).performClick();
        ((EditText) store.findViewById(R.id.shop_name)).setText("王记馄饨");
        ((EditText) store.findViewById(R.id.shop_phone)).setText("13800000003");
        ((EditText) store.findViewById(R.id.commission)).setText("8");
        ((EditText) store.findViewById(R.id.addree)).setText("上海市黄浦区河南中路1号");
        store.findViewById(R.id.btn).performClick();
        // Submitting without a map point is refused before any photo is checked.
        assertEquals("请点击地图选择详细地址", ShadowToast.getTextOfLatestToast());
        // the AMap map can't draw here: the point is set as a tap on it sets it, then 确定
        store.findViewById(R.id.map).performClick();
        ShadowActivity.IntentForResult mapPick = shadowOf(a).getNextStartedActivityForResult();
        MyMap2Activity map = Robolectric.buildActivity(MyMap2Activity.class, mapPick.intent).setup().get();
        // setLatLng stores the point as a tap on the map would, and the map screen's btn returns
        // it as the result.
        map.setLatLng(new LatLng(31.2352, 121.4846));
        map.findViewById(R.id.btn).performClick();
        shadowOf(a).receiveResult(mapPick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // no reverse geocoding here (AMap's web service is out of reach), so the address is typed
        ((EditText) store.findViewById(R.id.addree)).setText("上海市黄浦区河南中路1号");
        store.findViewById(R.id.btn).performClick();
        // With the map point and address set, the next refusal is the missing door photo.
        assertEquals("请上传门头照", ShadowToast.getTextOfLatestToast());
        photo(a, store.findViewById(R.id.img));
        photo(a, store.findViewById(R.id.img2));
        store.findViewById(R.id.btn).performClick();
        AppTestRunner.waitFor("submitted", a::isFinishing);
        assertEquals("1", Token.INSTANCE.is_shop());
        // The uploaded door picture is read back from the test server. Its first byte is 0xFF, the
        // start of a JPEG marker, although a PNG was picked, which shows the upload was compressed
        // before sending.
        try (InputStream door = new URL(System.getProperty(AppTestRunner.HTTP_PROPERTY) + "upload/shop_1003_shop_door_picture.png").openStream()) {
            assertEquals(0xFF, door.read()); // the JPEG the TakePhoto stand-in compressed
        }

        option.findViewById(R.id.apply).performClick();
        // With the state now "1", apply opens StoreStateActivity, which shows the under-review
        // notice.
        Activity review = Robolectric.buildActivity(StoreStateActivity.class, shadowOf(option).getNextStartedActivity()).setup().get();
        assertTrue(StoreSteps.texts(review).contains("资料审核中"));
    }

    @Test
    public void aRefusedApplicationShowsTheReasonAndOpensTheFormAgain() throws Exception {
        StoreOptionActivity option = openStore("1006", "3");
        option.findViewById(R.id.store).performClick();
        StoreStateActivity refused = Robolectric.buildActivity(StoreStateActivity.class, shadowOf(option).getNextStartedActivity()).setup().get();
        // User 1006's refusal reason is loaded after the screen opens, so the test waits for it in
        // info2.
        AppTestRunner.waitFor("reason", () -> StoreSteps.text(refused, R.id.info2).trim().equals("营业执照照片不清晰，请重新上传。"));
        refused.findViewById(R.id.btn).performClick();
        assertEquals(StoreApplyActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        // The retry button reopens StoreApplyActivity and finishes the refusal screen.
        assertTrue(refused.isFinishing());
    }

    @Test
    public void merchantCentreShowsBalanceQrAndDataAndSavesTheQrPicture() throws Exception {
        StoreOptionActivity option = openStore("1004", "2");
        option.findViewById(R.id.apply).performClick();
        ShopInfoActivity centre = Robolectric.buildActivity(ShopInfoActivity.class, shadowOf(option).getNextStartedActivity()).setup().get();
        AppTestRunner.waitFor("shop", () -> StoreSteps.texts(centre).contains("赵记生煎"));
        assertTrue(StoreSteps.texts(centre).containsAll(java.util.Arrays.asList("店铺_ID：3004", "余额： 86.4")));
        assertNotNull(((ImageView) centre.findViewById(R.id.qrCode)).getDrawable());
        // Write permission is granted first so that saving the QR picture goes ahead and shows
        // 保存成功.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        centre.findViewById(R.id.qrCode).performClick();
        AppTestRunner.settle(300);
        StoreSteps.popup().getContentView().findViewById(R.id.saveimg).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        centre.findViewById(R.id.erma).performClick();
        Activity qr = Robolectric.buildActivity(ShopQRActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        // Toasts are cleared so that the 保存成功 checked next can only come from ShopQRActivity.
        ShadowToast.reset();
        qr.findViewById(R.id.tvSave).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // One file per save: the centre's pop-up save and the QR screen's save each write one
        // picture.
        assertEquals(2, Constant.IMAGE_DIR.list().length);

        centre.findViewById(R.id.analyze).performClick();
        EarActivity data = Robolectric.buildActivity(EarActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        View shopData = page(data, Ear2Fragment.class);
        // The store's statistics load after the page opens; money11 turning "1" shows they have
        // arrived.
        AppTestRunner.waitFor("store data", () -> ((TextView) shopData.findViewById(R.id.money11)).getText().toString().equals("1"));
        assertEquals("123 ¥ 50.0", ((TextView) shopData.findViewById(R.id.money01)).getText() + " "
                + ((TextView) shopData.findViewById(R.id.money12)).getText());

        centre.findViewById(R.id.kefu).performClick();
        AppTestRunner.waitFor("service", () -> ShadowDialog.getLatestDialog() instanceof SelfKeFuDialog);
        assertTrue(StoreSteps.texts(ShadowDialog.getLatestDialog()).contains("sg366shop"));
        centre.findViewById(R.id.kit).performClick();
        // The kit entry starts a screen with a type extra of "2".
        assertEquals("2", shadowOf(centre).getNextStartedActivity().getStringExtra("type"));
    }
}
