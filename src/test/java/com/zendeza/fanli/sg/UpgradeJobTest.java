/*
 * Exercises membership levels. The tests cover applying for an agent level through the region
 * form, an application fee and a paid upgrade that both end unpaid, a free upgrade that needs
 * enough invitees, and the update check that downloads a package. openLevel builds GradeActivity
 * once and reuses it, taps a level row and builds the Grade3Activity that the tap starts. Results
 * are confirmed on screen and by querying the backend. Tests that switch users reset grade so the
 * level list loads afresh for the new login.
 */
package com.zendeza.fanli.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zendeza.fanli.sg.activity.CityListActivity;
import com.zendeza.fanli.sg.activity.Grade3Activity;
import com.zendeza.fanli.sg.activity.GradeActivity;
import com.zendeza.fanli.sg.activity.user.SetActivity;
import com.zendeza.fanli.sg.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;


/** Levels, applying for a level (free, paid, agent region form) and the unpaid payment. */
@RunWith(AppTestRunner.class)
public class UpgradeJobTest {

    /**
     * The level list shared by openLevel calls within one test; JUnit creates a new instance for
     * each test method, so it starts null.
     */
    private GradeActivity grade;

    /** The tap on one level's row of 会员升级 (GradeActivity), which opens Grade3Activity. */
    private ActivityController<Grade3Activity> openLevel(String levelName) throws Exception {
        // Built with no intent when the test has not set it; tests set it back to null after
        // logging in as another user so the list is rebuilt for that user.
        if (grade == null) {
            grade = Robolectric.buildActivity(GradeActivity.class).setup().get();
        }
        View root = grade.getWindow().getDecorView();
        // Row labels are 点击升级 plus a space plus the level name; the wait covers the asynchronous
        // load of the levels.
        AppTestRunner.waitFor("levels", () -> StoreSteps.find(root, "点击升级 " + levelName) != null);
        StoreSteps.tapRow(root, "点击升级 " + levelName);
        // Returns the controller, not the activity, so a caller can pause and resume the screen
        // around an external payment answer.
        return Robolectric.buildActivity(Grade3Activity.class, StoreSteps.started(Grade3Activity.class)).setup();
    }

    @Test
    public void agentApplicationIsSubmittedAndStaysUnpaidWhenWeChatPayIsCancelled() throws Exception {
        StoreSteps.login("1003", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnmy).performClick();
        AppTestRunner.settle(300);
        main.findViewById(R.id.up_grade).performClick();
        // The intent that up_grade started builds grade here, so the openLevel calls below reuse
        // this screen instead of building their own.
        grade = Robolectric.buildActivity(GradeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // no application yet: the region form
        Grade3Activity apply = openLevel("城市代理").get();
        AppTestRunner.waitFor("form", () -> StoreSteps.text(apply, R.id.pay).equals("提交"));
        assertEquals("申请城市代理，请提交代理区域", StoreSteps.text(apply, R.id.info));
        apply.findViewById(R.id.area).performClick();
        // area starts the city list for a result; the province and then the city are picked inside
        // that one activity, and the result shows as province--city, e.g. 上海市--上海市.
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
        View list = cities.findViewById(R.id.recy);
        AppTestRunner.waitFor("provinces", () -> StoreSteps.find(list, "上海市") != null);
        StoreSteps.find(list, "上海市").performClick();
        AppTestRunner.waitFor("cities", () -> StoreSteps.text(cities, R.id.tvTitle).equals("选择城市") && StoreSteps.find(list, "上海市") != null);
        StoreSteps.find(list, "上海市").performClick();
        shadowOf(apply).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("上海市--上海市", StoreSteps.text(apply, R.id.area));
        ((TextView) apply.findViewById(R.id.reason)).setText("深耕本地推广");
        apply.findViewById(R.id.pay).performClick();
        // After submitting, info changes to asking for the application fee.
        AppTestRunner.waitFor("submitted", () -> StoreSteps.text(apply, R.id.info).equals("申请已提交,请支付申请费用"));

        // opened again (code 401: already applied) it waits for payment (code 300); WeChat pay is cancelled
        ActivityController<Grade3Activity> again = openLevel("城市代理");
        Grade3Activity unpaid = again.get();
        // The unpaid application's saved region is loaded back into area.
        AppTestRunner.waitFor("awaiting payment", () -> StoreSteps.text(unpaid, R.id.area).equals("上海市--上海市"));
        assertEquals("申请已提交,请支付申请费用", StoreSteps.text(unpaid, R.id.info));
        unpaid.findViewById(R.id.pay).performClick();
        View popup = StoreSteps.popup().getContentView();
        // The popup shows 2999 元 with a space, while the result dialog later shows 2999元 without
        // one.
        assertEquals("2999 元", ((TextView) popup.findViewById(R.id.money)).getText().toString());
        popup.findViewById(R.id.weixin).performClick();
        popup.findViewById(R.id.quit).performClick();
        // Gives the order request time to finish before the payment answer is delivered.
        AppTestRunner.settle(1000);
        // While this screen is paused, onResp shows the 支付取消 toast at once; the result dialog only
        // appears after the resume.
        again.pause();
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        again.resume();
        assertEquals("支付金额：2999元 / 支付失败", StoreSteps.payResult());
        // The backend must still report code 300 for this application after the cancelled payment.
        JsonObject log = StoreSteps.backend("index/agent/up_log?token=tok1003&level=10");
        assertEquals(300, log.get("code").getAsInt());
    }

    @Test
    public void checkUpdateDownloadsTheNewerVersionAndOpensTheInstaller() throws Exception {
        MainActivity main = EarningsJobTest.myPage("1003");
        // an older install than the stand-in's version
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        // With versionCode set to 0, any version the backend reports is newer, so the check offers
        // the download.
        main.findViewById(R.id.rl_set).performClick();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, StoreSteps.started(SetActivity.class)).setup().get();
        set.findViewById(R.id.version).performClick();
        AppTestRunner.waitFor("update offered", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The offer dialog's message is the change notes that the backend returned.
        assertEquals("1. 修复已知问题\n2. 优化使用体验", String.valueOf(shadowOf(offer).getMessage()));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // Polls started activities until one has the APK MIME type, skipping others; the array
        // lets the lambda hand that intent out.
        AppTestRunner.waitFor("installer", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && "application/vnd.android.package-archive".equals(install[0].getType()));
        // The download is saved as update.apk in the external cache, and its content must equal
        // the body the backend served.
        File apk = new File(set.getExternalCacheDir(), "update.apk");
        assertEquals("APK 1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void agentFormNeedsReasonAndRegionAndARefusedApplicationShowsWhy() throws Exception {
        StoreSteps.login("1002", "6");
        Grade3Activity form = openLevel("城市代理").get();
        AppTestRunner.waitFor("form", () -> StoreSteps.text(form, R.id.pay).equals("提交"));
        // The form checks the reason before the region, so the first tap gets the reason toast and
        // the second the region toast.
        form.findViewById(R.id.pay).performClick();
        assertEquals("请输入申请理由", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.reason)).setText("理由");
        form.findViewById(R.id.pay).performClick();
        assertEquals("请选择代理区域", ShadowToast.getTextOfLatestToast());

        // Reset so the level list is rebuilt for user 1001, who logs in next with level 8.
        grade = null;
        StoreSteps.login("1001", "8");
        Grade3Activity refused = openLevel("省级代理").get();
        // A refused application shows its saved region, the refusal reason in info and the
        // original reason text.
        AppTestRunner.waitFor("application", () -> StoreSteps.text(refused, R.id.area).equals("上海市"));
        assertEquals("申请未通过:团队人数未达到要求", StoreSteps.text(refused, R.id.info));
        assertEquals("申请省级代理", StoreSteps.text(refused, R.id.reason));
    }

    @Test
    public void freeUpgradeNeedsEnoughFansElseThePaidOneStaysUnpaid() throws Exception {
        StoreSteps.login("1003", "1");
        Grade3Activity vip = openLevel("VIP会员").get();
        assertTrue(StoreSteps.texts(vip).contains("免费申请VIP会员"));
        vip.findViewById(R.id.free).performClick();
        // User 1003 does not have enough invitees, so the free route is refused with the number
        // still needed: 4.
        assertEquals("您免费升级还需4人", ShadowToast.getTextOfLatestToast());
        vip.findViewById(R.id.pay).performClick();
        // Quitting the popup with the default method makes an order that cannot be paid here, so
        // the backend level stays 1.
        StoreSteps.popup().getContentView().findViewById(R.id.quit).performClick();
        assertEquals("支付金额：99元 / 支付失败", StoreSteps.payResult());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("1", StoreSteps.backend("index/my/get_level?token=tok1003").getAsJsonObject("result").get("level").getAsString());

        // a new user whose five invitees registered with the invitation code upgrades for free
        JsonObject user = StoreSteps.backend("index/login/register_code?phone=13955500000&code=1234").getAsJsonObject("result");
        for (int i = 1; i <= 5; i++) {
            StoreSteps.backend("index/login/register_code?phone=1395550000" + i + "&code=1234&id=U" + user.get("id").getAsString());
        }
        // Logs in with the token the backend returned, not the tok-prefixed form that
        // StoreSteps.login builds.
        com.zendeza.fanli.sg.base.MyApp.saveUserInfo(user.get("id").getAsString(), user.get("token").getAsString(), "1",
                "13955500000", "", "", "", "");
        grade = null;
        Grade3Activity free = openLevel("VIP会员").get();
        free.findViewById(R.id.free).performClick();
        // A successful free upgrade finishes the screen; the backend must then report level 6 for
        // the new token.
        AppTestRunner.waitFor("upgraded", free::isFinishing);
        assertEquals("升级成功,您已是VIP会员", ShadowToast.getTextOfLatestToast());
        assertEquals("6", StoreSteps.backend("index/my/get_level?token=" + user.get("token").getAsString())
                .getAsJsonObject("result").get("level").getAsString());
    }
}
