/*
 * Drives the account screens end to end under Robolectric against the HTTP backend at
 * Constant.HTTP. Each test opens activities, types and clicks through them, and checks toasts,
 * started intents and the token SPUtils saves. The helpers next, toast and dialog poll through
 * AppTestRunner.waitFor until the expected intent, toast text or dialog appears. click idles the
 * main looper after each press. WeChat is never installed here, so wechatAnswers hands the app the
 * reply WeChat would send.
 */
package com.zendeza.fanli.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zendeza.fanli.sg.activity.YQIDActivity;
import com.zendeza.fanli.sg.activity.store.BindWxActivity;
import com.zendeza.fanli.sg.activity.store.Login2Activity;
import com.zendeza.fanli.sg.activity.store.RegisterActivity;
import com.zendeza.fanli.sg.activity.user.BindPhoneActivity;
import com.zendeza.fanli.sg.activity.user.LoginActivity;
import com.zendeza.fanli.sg.activity.user.LoginNewActivity;
import com.zendeza.fanli.sg.activity.user.NewBindActivity;
import com.zendeza.fanli.sg.activity.user.UserActivity;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.dialog.BindWXDialog;
import com.zendeza.fanli.sg.dialog.RegDialog;
import com.zendeza.fanli.sg.dialog.SelfDialog;
import com.zendeza.fanli.sg.fragment.register.PhoneFragment;
import com.zendeza.fanli.sg.fragment.register.PwFragment;
import com.zendeza.fanli.sg.fragment.register.Register1Fragment;
import com.zendeza.fanli.sg.fragment.register.YzmFragment;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.view.CustomerCodeView;
import com.zendeza.fanli.sg.view.MyViewPager;
import com.zendeza.fanli.sg.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Login, registration, passwords, phone and WeChat binding, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class AccountJobTest {

    /**
     * The saved token and the static WeChat user can outlive a test, so each test starts logged
     * out with no WeChat info.
     */
    @Before
    public void loggedOut() {
        MyApp.clearUserInfo();
        MyApp.wxInfo = null;
    }

    // ---- helpers (MyPageJobTest uses them too) ----

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs the activity through creation, start, resume and visibility, so its views are
        // ready to click.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the app starts an activity of the class (other started intents are skipped). */
    static Intent next(Activity a, Class<?> cls) throws Exception {
        // A one-slot array, because the lambda can only capture effectively final variables.
        Intent[] found = new Intent[1];
        AppTestRunner.waitFor(cls.getSimpleName(), () -> {
            // Drains the queue of started intents. Intents of other classes are consumed and lost,
            // so a later next cannot see them.
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void toast(String text) throws Exception {
        // Only the latest toast counts, so a matching toast followed by a different one does not
        // end the wait.
        AppTestRunner.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static List<String> texts(View root) {
        List<String> t = new ArrayList<>();
        // Gathers the texts under root through StartApp.collectTexts, so a test can search a whole
        // screen for a label.
        StartApp.collectTexts(root, t);
        return t;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Clicks, then lets the main looper run (Butter Knife takes a click only once per frame). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Throws ClassCastException if the id is not an EditText. setText fires the field's text
     * watchers as typing would.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    static <D extends Dialog> D dialog(Class<D> cls) throws Exception {
        // Looks only at the most recently shown dialog, so an older dialog of this class does not
        // count.
        AppTestRunner.waitFor(cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog()));
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    static String backend(String path) throws Exception {
        try (InputStream in = new URL(Constant.HTTP + path).openStream()) {
            // The \A delimiter makes the whole body one token; an empty body makes next throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** An account registered by SMS code only (as the registration's code step leaves it); its token. */
    static String newAccount(String phone) throws Exception {
        // Registers with code 1234 directly at the backend and reads result.token from the JSON
        // reply.
        String body = backend("index/login/register_code?code=1234&phone=" + phone);
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("result").get("token").getAsString();
    }

    /** The screen WeChat opens with its answer to the app's SendAuth request, built as the SDK sends it. */
    static WXEntryActivity wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + Constant.WX_ID;
        args.bundle = b;
        // send starts an activity in the app's package. That intent is taken from the application
        // shadow and opened as WXEntryActivity, which then handles the reply.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return open(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static View page(FragmentActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        // Only the fragments the manager currently holds are searched.
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    // ---- the job ----

    @Test
    public void phoneLoginFromTheMyTabSavesTheTokenThatMyPageCarries() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // The my tab without a token sends the user to the login chooser.
        click(main, R.id.btnmy);
        Login2Activity chooser = open(Login2Activity.class, next(main, Login2Activity.class));
        click(chooser, R.id.phone);
        LoginActivity login = open(LoginActivity.class, next(chooser, LoginActivity.class));
        // An empty phone field gets the invalid-number toast.
        click(login, R.id.tvLogin);
        toast("请输入正确手机号码");
        type(login, R.id.etPhone, "13800000003");
        type(login, R.id.etPwd, "654321");
        click(login, R.id.tvLogin);
        toast("密码错误");
        // A wrong password must leave no session behind.
        assertFalse(SPUtils.isLogin());
        type(login, R.id.etPwd, "123456");
        click(login, R.id.tvLogin);
        // Success goes back to MainActivity and saves this account's token, tok1003.
        next(login, MainActivity.class);
        assertEquals("tok1003", SPUtils.getToken());
        // A fresh main screen must pick that token up to show the account's nickname on the my
        // page.
        MainActivity home = open(MainActivity.class, new Intent());
        click(home, R.id.btnmy);
        AppTestRunner.waitFor("my page", () -> texts(home).contains("王省钱"));
    }

    @Test
    public void registrationWizardChecksInviteCodeAndPasswordsThenTheNewAccountLogsIn() throws Exception {
        Login2Activity chooser = open(Login2Activity.class, new Intent());
        click(chooser, R.id.resign);
        RegisterActivity reg = open(RegisterActivity.class, next(chooser, RegisterActivity.class));
        // Pages advance through setCurrentItem, so the test watches the pager's index.
        MyViewPager pager = reg.findViewById(R.id.vp);
        View invite = page(reg, Register1Fragment.class);
        type(invite, R.id.yqmEt, "ZZZZZ");
        click(invite.findViewById(R.id.btn));
        toast("邀请码不存在");
        // A known invite code moves the wizard to page 1.
        type(invite, R.id.yqmEt, "A1001");
        click(invite.findViewById(R.id.btn));
        AppTestRunner.waitFor("phone page", () -> pager.getCurrentItem() == 1);
        View phone = page(reg, PhoneFragment.class);
        type(phone, R.id.phoneEt, "13800000001");
        click(phone.findViewById(R.id.btn));
        // A phone that is already registered is refused.
        toast("该手机号已注册");
        type(phone, R.id.phoneEt, "13900000101");
        click(phone.findViewById(R.id.btn));
        // the backend allows the code, the SMS stand-in sends none and says so
        toast("短信服务不可用");
        // so the page stays; the user swipes on to the code page
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The code widget is filled through setContent instead of by typing.
        View code = page(reg, YzmFragment.class);
        ((CustomerCodeView) code.findViewById(R.id.editCode)).setContent("1234");
        click(code.findViewById(R.id.btn));
        // Confirming RegDialog logs the new account in before any password is set.
        click(dialog(RegDialog.class).findViewById(R.id.go));
        assertTrue(SPUtils.isLogin());
        // Only then does the wizard move on to the password page.
        AppTestRunner.waitFor("password page", () -> pager.getCurrentItem() == 3);
        View pw = page(reg, PwFragment.class);
        type(pw, R.id.pw, "654321");
        type(pw, R.id.pw2, "654320");
        click(pw.findViewById(R.id.btn));
        // Mismatched passwords are refused; matching ones finish the wizard.
        toast("两次密码不一致");
        type(pw, R.id.pw2, "654321");
        click(pw.findViewById(R.id.btn));
        toast("注册成功");
        assertTrue(reg.isFinishing());

        // Logging out and back in with the chosen password shows that the backend stored it.
        MyApp.clearUserInfo();
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.etPhone, "13900000101");
        type(login, R.id.etPwd, "654321");
        click(login, R.id.tvLogin);
        next(login, MainActivity.class);
        assertTrue(SPUtils.isLogin());
    }

    @Test
    public void copiedInviteRegistersThenAForgottenPasswordIsReset() throws Exception {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The app is expected to pull the code A1001 out of this text, as checked below.
        cm.setPrimaryClip(ClipData.newPlainText("invite", "张小省邀请您加入366省购ⓨA1001ⓙ"));
        MainActivity main = open(MainActivity.class, new Intent());
        // Advances the main looper 1.1 s so tasks posted that far ahead run. That is when the main
        // screen reacts to the clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        BindPhoneActivity reg = open(BindPhoneActivity.class, next(main, BindPhoneActivity.class));
        // The copied code is prefilled in the invite field.
        assertEquals("A1001", ((EditText) reg.findViewById(R.id.etQYM)).getText().toString());
        type(reg, R.id.etPhone, "13900000102");
        click(reg, R.id.tvCode);
        toast("短信服务不可用");
        type(reg, R.id.etCode, "1234");
        click(reg, R.id.tv_zc);
        type(reg, R.id.etPwd, "111111");
        type(reg, R.id.etPwd2, "111111");
        click(reg, R.id.resign_button);
        // Registration ends with a SelfDialog telling the user to log in, not with a toast.
        AppTestRunner.waitFor("registered", () -> ShadowDialog.getLatestDialog() instanceof SelfDialog
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("注册成功,请先登录"));

        LoginActivity login = open(LoginActivity.class, new Intent());
        // The forgot-password link opens BindPhoneActivity again.
        click(login, R.id.tvForget);
        BindPhoneActivity forgot = open(BindPhoneActivity.class, next(login, BindPhoneActivity.class));
        type(forgot, R.id.etPhone, "13900000102");
        click(forgot, R.id.tvConfirm);
        // A missing code gets the incomplete-info toast.
        toast("请完善信息");
        type(forgot, R.id.etCode, "1234");
        click(forgot, R.id.tvConfirm);
        // A correct code switches the screen to the reset-password step.
        AppTestRunner.waitFor("reset step", () -> texts(forgot).contains("重置密码"));
        type(forgot, R.id.etPwd, "222222");
        type(forgot, R.id.etPwd2, "222222");
        click(forgot, R.id.tvConfirm);
        toast("设置成功");
        // The login screen opened earlier is reused. The old password now fails and the new one
        // works.
        type(login, R.id.etPhone, "13900000102");
        type(login, R.id.etPwd, "111111");
        click(login, R.id.tvLogin);
        toast("密码错误");
        type(login, R.id.etPwd, "222222");
        click(login, R.id.tvLogin);
        next(login, MainActivity.class);
        assertTrue(SPUtils.isLogin());
    }

    @Test
    public void quickLoginNeedsTheRightSmsCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tvQuick);
        BindPhoneActivity quick = open(BindPhoneActivity.class, next(login, BindPhoneActivity.class));
        type(quick, R.id.etPhone, "13800000002");
        // A wrong SMS code must be refused before the right one logs in as tok1002.
        type(quick, R.id.etCode, "0000");
        click(quick, R.id.tvConfirm);
        toast("验证码错误");
        type(quick, R.id.etCode, "1234");
        click(quick, R.id.tvConfirm);
        next(quick, MainActivity.class);
        assertEquals("tok1002", SPUtils.getToken());
    }

    @Test
    public void wechatLogsInABoundUserAndSendsAnUnknownOneToRegistration() throws Exception {
        Login2Activity chooser = open(Login2Activity.class, new Intent());
        click(chooser, R.id.wechat);
        // With no WeChat installed the app only toasts, so the test answers in WeChat's place.
        toast("请先安装微信");
        // A code tied to a bound user logs straight in.
        next(wechatAnswers("wxcode_zhang"), MainActivity.class);
        assertEquals("tok1001", SPUtils.getToken());
        MyApp.clearUserInfo();
        // An unknown WeChat user lands in registration with the WeChat profile kept in
        // MyApp.wxInfo but no session.
        next(wechatAnswers("wxcode_new"), RegisterActivity.class);
        assertEquals("微信新朋友", MyApp.wxInfo.getNickname());
        assertFalse(SPUtils.isLogin());
    }

    @Test
    public void profileBindsWechatWhichThenLogsInAndLogOutClearsTheSession() throws Exception {
        // A fresh account registered by code alone, logged in by saving its token.
        String token = newAccount("13900000201");
        SPUtils.saveToken(token);
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.btnmy);
        // The my page shows a default nickname that ends in the phone's last four digits.
        AppTestRunner.waitFor("my page", () -> texts(main).contains("用户0201"));
        click(main, R.id.face);
        UserActivity user = open(UserActivity.class, next(main, UserActivity.class));
        AppTestRunner.waitFor("profile", () -> texts(user).contains("未绑定"));
        click(user, R.id.bindWx);
        BindWxActivity bind = open(BindWxActivity.class, next(user, BindWxActivity.class));
        // The bind screen shows the phone masked.
        assertTrue(texts(bind).contains("139****0201"));
        click(bind, R.id.btn);
        // An empty code is refused first.
        toast("请输入验证码");
        type(bind, R.id.etCode, "1234");
        click(bind, R.id.btn);
        toast("请先安装微信");
        wechatAnswers("wxcode_bind");
        // The WeChat reply then completes the binding.
        toast("绑定成功");
        UserActivity again = open(UserActivity.class, new Intent());
        AppTestRunner.waitFor("bound", () -> texts(again).contains("已绑定"));

        click(again, R.id.tvExit);
        // Confirming the exit dialog inside MyPageJobTest.withoutExit logs out and goes back to
        // MainActivity.
        MyPageJobTest.withoutExit(() -> click(dialog(SelfDialog.class).findViewById(R.id.dialog_OK)));
        next(again, MainActivity.class);
        assertFalse(SPUtils.isLogin());
        next(wechatAnswers("wxcode_bind"), MainActivity.class);
        // Logging in with the bound WeChat code returns this same account's token.
        assertEquals(token, SPUtils.getToken());
    }

    @Test
    public void bindingANewPhoneAfterWechatAsksForInviteCodeAndPassword() throws Exception {
        // Leaves an unknown WeChat user in MyApp.wxInfo before the phone binding below.
        next(wechatAnswers("wxcode_phone"), RegisterActivity.class);
        // Opened with extra state 4. After phone and code are entered, an unregistered phone makes
        // the invite field appear.
        BindPhoneActivity bind = open(BindPhoneActivity.class, new Intent().putExtra("state", 4));
        type(bind, R.id.etPhone, "13900000202");
        type(bind, R.id.etCode, "1234");
        click(bind, R.id.tvConfirm);
        AppTestRunner.waitFor("invite step", () -> bind.findViewById(R.id.etQYM).getVisibility() == View.VISIBLE);
        type(bind, R.id.etQYM, "A1001");
        type(bind, R.id.etPwd, "333333");
        type(bind, R.id.etPwd2, "333333");
        click(bind, R.id.tvConfirm);
        next(bind, MainActivity.class);
        String token = SPUtils.getToken();
        // A non-empty token means the new account is logged in.
        assertFalse(token.isEmpty());
        MyApp.clearUserInfo();
        next(wechatAnswers("wxcode_phone"), MainActivity.class);
        // The WeChat identity is now tied to that new account.
        assertEquals(token, SPUtils.getToken());
    }

    @Test
    public void switchAccountChainLogsInByCodeOrRegistersWithInviterAndWechat() throws Exception {
        SPUtils.saveToken("tok1003");
        MainActivity main = open(MainActivity.class, new Intent());
        // Clicks the clickable img5 view that MyPageJobTest.onHome finds on the home screen.
        click(MyPageJobTest.onHome(main, v -> v.getId() == R.id.img5 && v.hasOnClickListeners()));
        LoginNewActivity start = open(LoginNewActivity.class, next(main, LoginNewActivity.class));
        click(start, R.id.tvPhoneLogin);
        NewBindActivity byCode = open(NewBindActivity.class, next(start, NewBindActivity.class));
        type(byCode, R.id.etPhone, "13800000002");
        type(byCode, R.id.etCode, "1234");
        click(byCode, R.id.tvSubmit);
        next(byCode, MainActivity.class);
        // A code login on a known phone switches the session to tok1002.
        assertEquals("tok1002", SPUtils.getToken());

        MyApp.clearUserInfo();
        NewBindActivity unknown = open(NewBindActivity.class, new Intent().putExtra("tag", "phone"));
        type(unknown, R.id.etPhone, "13900000203");
        type(unknown, R.id.etCode, "1234");
        click(unknown, R.id.tvSubmit);
        // For an unknown phone, a BindWXDialog offers WeChat binding.
        click(dialog(BindWXDialog.class).findViewById(R.id.tvBind));
        toast("请先安装微信");
        wechatAnswers("wxcode_yqid");
        // Waits until the reply has stored the WeChat user.
        AppTestRunner.waitFor("wechat user", () -> MyApp.wxInfo != null);
        // the extras NewBindActivity hands on for a phone WeChat has no account for
        YQIDActivity invite = open(YQIDActivity.class, new Intent().putExtra("phone", "13900000203").putExtra("captcha", "1234")
                .putExtra("weixin_avatar", MyApp.wxInfo.getHeadimgurl()).putExtra("weixin_name", MyApp.wxInfo.getNickname())
                .putExtra("wx_unionid", MyApp.wxInfo.getUnionid()));
        click(invite, R.id.tvSubmit);
        // Submitting without an invite code is refused.
        toast("请先完善邀请码");
        ((CustomerCodeView) invite.findViewById(R.id.editCode)).setContent("A1001");
        // A valid code shows the inviter's nickname before the form is submitted.
        AppTestRunner.waitFor("inviter", () -> texts(invite).contains("张小省"));
        click(invite, R.id.tvSubmit);
        next(invite, MainActivity.class);
        String token = SPUtils.getToken();
        MyApp.clearUserInfo();
        next(wechatAnswers("wxcode_yqid"), MainActivity.class);
        // The new account is bound to the WeChat identity used while registering.
        assertEquals(token, SPUtils.getToken());
    }
}
