package com.zendeza.fanli.sg;

import static com.zendeza.fanli.sg.AccountJobTest.backend;
import static com.zendeza.fanli.sg.AccountJobTest.click;
import static com.zendeza.fanli.sg.AccountJobTest.dialog;
import static com.zendeza.fanli.sg.AccountJobTest.newAccount;
import static com.zendeza.fanli.sg.AccountJobTest.next;
import static com.zendeza.fanli.sg.AccountJobTest.open;
import static com.zendeza.fanli.sg.AccountJobTest.texts;
import static com.zendeza.fanli.sg.AccountJobTest.toast;
import static com.zendeza.fanli.sg.AccountJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendeza.fanli.sg.activity.GradeActivity;
import com.zendeza.fanli.sg.activity.HelpActivity;
import com.zendeza.fanli.sg.activity.OrderOptionActivity;
import com.zendeza.fanli.sg.activity.RecyActivity;
import com.zendeza.fanli.sg.activity.SearchActivity;
import com.zendeza.fanli.sg.activity.WebActivity;
import com.zendeza.fanli.sg.activity.store.EarActivity;
import com.zendeza.fanli.sg.activity.store.Login2Activity;
import com.zendeza.fanli.sg.activity.store.StoreOptionActivity;
import com.zendeza.fanli.sg.activity.store.TeamActivity;
import com.zendeza.fanli.sg.activity.store.Web2Activity;
import com.zendeza.fanli.sg.activity.store.keFuSActivity;
import com.zendeza.fanli.sg.activity.user.BindPhoneActivity;
import com.zendeza.fanli.sg.activity.user.KFActivity;
import com.zendeza.fanli.sg.activity.user.SetActivity;
import com.zendeza.fanli.sg.activity.user.ShareNewPosterActivity;
import com.zendeza.fanli.sg.activity.user.TXActivity;
import com.zendeza.fanli.sg.activity.user.UserActivity;
import com.zendeza.fanli.sg.activity.user.VideoHelpListActivity;
import com.zendeza.fanli.sg.activity.web.WebGGActivity;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.dialog.NickNameDialog;
import com.zendeza.fanli.sg.dialog.RegDialog;
import com.zendeza.fanli.sg.dialog.SelfDialog;
import com.zendeza.fanli.sg.dialog.ShareUrlPopupwindow;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.view.SelfKeFuDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.function.Predicate;

/** The "my" page, profile, settings, favourites, notices, customer service and help. */
@RunWith(AppTestRunner.class)
public class MyPageJobTest {

    /**
     * Runs before each test, so no test inherits the saved login of the one before; ggTime is also
     * put back to 0 each time, so every test starts from the same stored value.
     */
    @Before
    public void loggedOut() {
        MyApp.clearUserInfo();
        SPUtils.saveLong("ggTime", 0);
    }

    /**
     * Like Runnable, but its body may throw checked exceptions, so withoutExit can wrap steps that
     * call the throwing helpers.
     */
    interface Step {
        void run() throws Exception;
    }

    /** Logging out ends the process (MyApp.AppExit); here System.exit is refused and the run goes on. */
    static void withoutExit(Step step) throws Exception {
        // The manager applies to the whole JVM while it is set. The empty checkPermission grants
        // everything else, including the later setSecurityManager(null), so only exiting is
        // refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // System.exit then ends abruptly with this exception in whatever code called it,
                // and the test carries on.
                throw new SecurityException("exit " + status);
            }
        });
        // The finally removes the manager even when a step fails, so later tests run without it.
        try {
            step.run();
        } finally {
            System.setSecurityManager(null);
        }
    }

    /**
     * Depth-first, parent before children, in child order; returns the first match. A view that is
     * not VISIBLE is skipped together with its whole subtree.
     */
    static View find(View v, Predicate<View> p) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (p.test(v)) return v;
        // The instanceof check sits in the loop condition, so a leaf view runs no iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /** The home feed's view that matches, scrolling the feed down until it is laid out. */
    static View onHome(MainActivity main, Predicate<View> p) throws Exception {
        // A one-element array, because the lambda may only capture effectively final locals; it
        // carries the match out of the polled condition.
        View[] found = new View[1];
        AppTestRunner.waitFor("home item", () -> {
            View root = main.getWindow().getDecorView();
            found[0] = find(root, p);
            // The feed is the first visible RecyclerView. Each poll that finds no match scrolls it
            // 300 px, so rows further down get laid out over successive polls. If there is no
            // feed, the poll just waits.
            View feed = find(root, v -> v instanceof RecyclerView);
            if (found[0] == null && feed != null) feed.scrollBy(0, 300);
            return found[0] != null;
        });
        return found[0];
    }

    /** The home menu entry with this title. */
    static View menu(MainActivity main, String title) throws Exception {
        // From the title's TextView it climbs parents to the row with id all, the view that gets
        // tapped; the title must sit inside such a row.
        View v = onHome(main, x -> x instanceof TextView && title.equals(((TextView) x).getText().toString()));
        while (v.getId() != R.id.all) v = (View) v.getParent();
        return v;
    }

    /**
     * Logs in by saving the token alone, opens the main screen, then switches to the 我的 tab.
     */
    static MainActivity myPage(String token) {
        SPUtils.saveToken(token);
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.btnmy);
        return main;
    }

    @Test
    public void myPageShowsTheUserAndOpensItsEntries() throws Exception {
        MainActivity main = myPage("tok1001");
        AppTestRunner.waitFor("user info", () -> texts(main).containsAll(java.util.Arrays.asList("张小省", "超级会员",
                "邀请码：A1001", "微信号：zhangxs", "268.50", "¥56.00", "¥35.20", "¥12.80")));
        // The badge shows the count of unread notices, 2 for this user.
        AppTestRunner.waitFor("unread messages", () -> "2".equals(((TextView) main.findViewById(R.id.ggNum)).getText().toString()));
        click(main, R.id.tv_copy);
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A1001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // the app's own copy is not offered back as a search by the next screen's clipboard watcher
        org.robolectric.Robolectric.buildActivity(SearchActivity.class).setup();
        assertNull(SearchJobTest.afterASecond());
        // The service entry shows a SelfKeFuDialog whose text includes the service account.
        click(main, R.id.kefu);
        AppTestRunner.waitFor("service", () -> ShadowDialog.getLatestDialog() instanceof SelfKeFuDialog
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("sg366shop"));

        // Pairs of entry view id and the screen class it must start; each pair is tapped and
        // waited on in turn.
        Object[][] entries = {{R.id.store, StoreOptionActivity.class}, {R.id.ear, EarActivity.class}, {R.id.rl_love, RecyActivity.class},
                {R.id.kit4, TXActivity.class}, {R.id.rl_set, SetActivity.class}, {R.id.yaoq, ShareNewPosterActivity.class},
                {R.id.up_grade, GradeActivity.class}, {R.id.face, UserActivity.class},
                {R.id.rl_problem, WebActivity.class}, {R.id.fans, TeamActivity.class}, {R.id.order, OrderOptionActivity.class}};
        for (Object[] e : entries) {
            click(main, (Integer) e[0]);
            next(main, (Class<?>) e[1]);
        }
        // 新手教程: the tutorial is its layout's own picture
        click(main, R.id.rl_noob);
        Web2Activity tutorial = open(Web2Activity.class, next(main, Web2Activity.class));
        assertTrue(find(tutorial.findViewById(android.R.id.content), v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null) != null);
        // so does the 我的 slide that links the stand-in's tutorial page
        ViewGroup slides = (ViewGroup) ((ViewGroup) find(main.getWindow().getDecorView(), v -> v.getId() == R.id.banner)).getChildAt(0);
        // The banner's slides come from the server, so its first child is tapped only once at
        // least one slide exists.
        AppTestRunner.waitFor("slides", () -> slides.getChildCount() > 0);
        click(slides.getChildAt(0));
        Web2Activity slide = open(Web2Activity.class, next(main, Web2Activity.class));
        assertTrue(find(slide.findViewById(android.R.id.content), v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null) != null);
        // With the user cleared after the page loaded, the 收藏 entry opens login instead of
        // favourites, so the login check is made at tap time.
        MyApp.clearUserInfo();
        click(main, R.id.rl_love);
        next(main, Login2Activity.class);
    }

    @Test
    public void aRefusedUserInfoClearsTheTokenAndOpensLogin() throws Exception {
        MainActivity main = myPage("expired");
        next(main, Login2Activity.class);
        assertFalse(SPUtils.isLogin());
        // the page's other refused replies land here, not in the next test's saved token
        AppTestRunner.settle(1500);
    }

    @Test
    public void profileChangesNicknameWechatIdAvatarAndPassword() throws Exception {
        // The test gets a new account and works with its token, and the screen shows it as 用户0301.
        String token = newAccount("13900000301");
        MainActivity main = myPage(token);
        AppTestRunner.waitFor("my page", () -> texts(main).contains("用户0301"));
        click(main, R.id.face);
        UserActivity user = open(UserActivity.class, next(main, UserActivity.class));
        AppTestRunner.waitFor("profile", () -> texts(user).contains("用户0301"));
        click(user, R.id.llNickName);
        Dialog nick = dialog(NickNameDialog.class);
        // An empty nickname is refused with a toast; the typed one is then accepted and shown on
        // the profile.
        click(nick.findViewById(R.id.dialogPw_OK));
        toast("请输入昵称");
        type(nick.getWindow().getDecorView(), R.id.pw_ev, "省钱小能手");
        click(nick.findViewById(R.id.dialogPw_OK));
        AppTestRunner.waitFor("nickname", () -> texts(user).contains("省钱小能手"));
        click(user, R.id.llWXcode);
        Dialog wx = dialog(NickNameDialog.class);
        type(wx.getWindow().getDecorView(), R.id.pw_ev, "wx0301");
        click(wx.findViewById(R.id.dialogPw_OK));
        AppTestRunner.waitFor("wechat id", () -> texts(user).contains("wx0301"));

        click(user, R.id.llHead);
        // The photo-picking button starts a GET_CONTENT request for a result.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo));
        Intent pick = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 400×300 PNG written to the cache folder is handed back as the picked file's Uri, as a
        // picker would.
        File picture = new File(user.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The avatar counts as uploaded once the backend's user record contains an /upload/ path.
        AppTestRunner.waitFor("avatar stored", () -> backend("index/main/show?token=" + token).contains("/upload/"));

        click(user, R.id.pass);
        BindPhoneActivity pass = open(BindPhoneActivity.class, next(user, BindPhoneActivity.class));
        // The phone is shown masked, the first three and the last four digits kept.
        assertTrue(texts(pass).contains("139****0301"));
        type(pass, R.id.etCode, "1234");
        click(pass, R.id.tvConfirm);
        AppTestRunner.waitFor("reset step", () -> texts(pass).contains("重置密码"));
        type(pass, R.id.etPwd, "444444");
        type(pass, R.id.etPwd2, "444444");
        click(pass, R.id.tvConfirm);
        toast("设置成功");
        assertTrue(backend("index/Login/login?phone=13900000301&pass=444444").contains("登录成功"));
    }

    @Test
    public void settingsCheckUpdateShareClearCacheLogOutAndDeregister() throws Exception {
        String token = newAccount("13900000302");
        SPUtils.saveToken(token);
        SetActivity set = open(SetActivity.class, new Intent());
        // the switch shows the state it saves, also when the screen opens again
        ImageView onOff = set.findViewById(R.id.ivOnOff);
        // The switch's state is read as the resource id its drawable was made from; one tap must
        // change that id.
        int on = shadowOf(onOff.getDrawable()).getCreatedFromResId();
        click(set, R.id.ivOnOff);
        int off = shadowOf(onOff.getDrawable()).getCreatedFromResId();
        assertNotEquals(on, off);
        ImageView reopened = open(SetActivity.class, new Intent()).findViewById(R.id.ivOnOff);
        assertEquals(off, shadowOf(reopened.getDrawable()).getCreatedFromResId());
        // At the installed version, checking for updates only reports that it is current.
        click(set, R.id.version);
        toast("已经是最新版本");
        click(set, R.id.tvShare);
        AppTestRunner.waitFor("share panel", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                instanceof ShareUrlPopupwindow);
        // Clearing the cache needs the dialog's confirmation; the size label then shows 0K.
        click(set, R.id.llCaChe);
        click(dialog(SelfDialog.class).findViewById(R.id.dialog_OK));
        assertTrue(texts(set).contains("0K"));
        // Both log-out and deregistration end by calling System.exit, so they run inside
        // withoutExit.
        withoutExit(() -> {
            click(set, R.id.tvExit);
            click(dialog(SelfDialog.class).findViewById(R.id.dialog_OK));
            next(set, MainActivity.class);
            assertFalse(SPUtils.isLogin());

            // Saving the token again logs the same account back in, so it can then be
            // deregistered.
            SPUtils.saveToken(token);
            SetActivity again = open(SetActivity.class, new Intent());
            click(again, R.id.writeOff);
            click(dialog(RegDialog.class).findViewById(R.id.go));
            toast("账号已注销");
            next(again, MainActivity.class);
        });
        assertFalse(SPUtils.isLogin());
        // After deregistration the backend answers the old token with code 403.
        assertTrue(backend("index/main/show?token=" + token).contains("\"code\":403"));

        // an older install is offered the backend's latest version
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        // With versionCode 0, the backend's version counts as newer, so an upgrade dialog titled
        // with version 1.0 appears.
        click(open(SetActivity.class, new Intent()), R.id.version);
        AppTestRunner.waitFor("update offered", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "是否升级到1.0版本？".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
    }

    @Test
    public void favouritesAreRemovedAndClearedAndReadNoticesLeaveTheBadge() throws Exception {
        String token = newAccount("13900000303");
        // Two goods are collected through the backend before the page opens, so the list has two
        // rows.
        backend("index/my/collect_goods?num_iid=600005&token=" + token);
        backend("index/my/collect_goods?num_iid=600009&token=" + token);
        MainActivity main = myPage(token);
        AppTestRunner.waitFor("badge", () -> main.findViewById(R.id.ggNum) != null && main.findViewById(R.id.ggNum).getVisibility() == View.VISIBLE);
        click(main, R.id.rl_love);
        RecyActivity fav = open(RecyActivity.class, next(main, RecyActivity.class));
        AppTestRunner.waitFor("favourites", () -> texts(fav).contains("无线蓝牙耳机 降噪长续航"));
        // The first visible delete button removes the headphones row; the lipstick row stays until
        // the list is cleared.
        click(find(fav.getWindow().getDecorView(), v -> v.getId() == R.id.del));
        toast("已取消收藏");
        AppTestRunner.waitFor("removed", () -> !texts(fav).contains("无线蓝牙耳机 降噪长续航"));
        assertTrue(texts(fav).contains("丝绒哑光口红 持久不脱色"));
        click(fav, R.id.right_txt);
        toast("已清空");
        AppTestRunner.waitFor("cleared", () -> !texts(fav).contains("丝绒哑光口红 持久不脱色"));
        // Clearing empties the stored list as well as the screen: the backend returns an empty
        // result.
        assertTrue(backend("index/my/collect_goods_log?token=" + token).contains("\"result\":[]"));

        // Tapping notices hides the badge at once, before the notices screen has loaded.
        click(main, R.id.team);
        assertEquals(View.GONE, main.findViewById(R.id.ggNum).getVisibility());
        RecyActivity notices = open(RecyActivity.class, next(main, RecyActivity.class));
        AppTestRunner.waitFor("notices", () -> texts(notices).contains("366省购全新上线"));
        // The first notice row opens its page, whose body is loaded into the WebView as data
        // rather than from a URL.
        click(find(notices.getWindow().getDecorView(), v -> v.getId() == R.id.type1));
        WebGGActivity page = open(WebGGActivity.class, next(notices, WebGGActivity.class));
        assertTrue(texts(page).contains("提现规则调整通知"));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webBridge)).getLastLoadData().data.contains("单笔最低提现10元"));
        MainActivity back = myPage(token);
        AppTestRunner.waitFor("my page", () -> texts(back).contains("用户0303"));
        // The badge's absence gives nothing to wait for, so the looper runs for a while before the
        // check that read notices no longer count.
        AppTestRunner.settle(300);
        assertEquals(View.GONE, back.findViewById(R.id.ggNum).getVisibility());
    }

    @Test
    public void serviceAndHelpScreensOpenFromServerChosenHomeItems() throws Exception {
        // The home items img3 and img4 are matched only once they have click listeners, which they
        // get after the server's home data arrives.
        SPUtils.saveToken("tok1002");
        MainActivity main = open(MainActivity.class, new Intent());
        click(onHome(main, v -> v.getId() == R.id.img3 && v.hasOnClickListeners()));
        KFActivity kf = open(KFActivity.class, next(main, KFActivity.class));
        AppTestRunner.waitFor("service", () -> texts(kf).contains("专属客服微信:sg366kefu"));
        click(kf, R.id.tvCopy);
        ClipboardManager cm = (ClipboardManager) kf.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("sg366kefu", cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(onHome(main, v -> v.getId() == R.id.img4 && v.hasOnClickListeners()));
        keFuSActivity shop = open(keFuSActivity.class, next(main, keFuSActivity.class));
        AppTestRunner.waitFor("shop service", () -> texts(shop).contains("sg366kefu"));

        // 新手帮助 lists questions. Its first row opens a WebActivity whose title extra names the
        // topic, and the opened screen shows that title.
        click(menu(main, "新手帮助"));
        HelpActivity help = open(HelpActivity.class, next(main, HelpActivity.class));
        AppTestRunner.waitFor("help", () -> texts(help).contains("在我的-佣金提现中绑定支付宝后申请提现。"));
        click(find(help.getWindow().getDecorView(), v -> v.getId() == R.id.all));
        Intent web = next(help, WebActivity.class);
        assertEquals("如何领券购物", web.getStringExtra("WebActivity"));
        assertTrue(texts(open(WebActivity.class, web)).contains("如何领券购物"));
        // The video tutorials list's share button opens the link-sharing panel.
        click(menu(main, "视频教程"));
        VideoHelpListActivity videos = open(VideoHelpListActivity.class, next(main, VideoHelpListActivity.class));
        AppTestRunner.waitFor("videos", () -> texts(videos).contains("如何邀请好友"));
        click(find(videos.getWindow().getDecorView(), v -> v.getId() == R.id.tvShare));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof ShareUrlPopupwindow);
    }
}
