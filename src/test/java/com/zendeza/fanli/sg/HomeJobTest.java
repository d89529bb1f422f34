/*
 * Robolectric tests that drive MainActivity from its first launch: the consent dialog, then the
 * home feed loaded from the server with its banner, menu, category pages and message list, and
 * then the shell's tab, back-key, login-gate, merchant and location rules. Each test starts from
 * fresh(), so a login or a swallowed click from an earlier test cannot leak in. The static helpers
 * share one pattern: they walk the decor view for visible texts, click the nearest view that
 * reacts and idle the main looper, and consume started intents in launch order. Because of that
 * order, each expected screen must be checked in the sequence it was started.
 */
package com.zendeza.fanli.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zendeza.fanli.sg.activity.HomeTypeAllActivity;
import com.zendeza.fanli.sg.activity.HomeTypeMenuActivity;
import com.zendeza.fanli.sg.activity.MarketSearchActivity;
import com.zendeza.fanli.sg.activity.SearchActivity;
import com.zendeza.fanli.sg.activity.SearchResultActivity;
import com.zendeza.fanli.sg.activity.SystemNotificationActivity;
import com.zendeza.fanli.sg.activity.store.CommonScanActivity;
import com.zendeza.fanli.sg.activity.store.Login2Activity;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.dialog.AgreeDialog;
import com.zendeza.fanli.sg.fragment.home.HomeFragment;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.Token;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Start-up and the home feed: the shell, the feed's server-driven items, category pages, messages. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeJobTest {

    @Before
    public void freshState() throws Exception {
        fresh();
    }

    /**
     * SPUtils keeps the preferences of the first application it met and ButterKnife's click
     * debounce is static: both are reset so that each test starts like a fresh install.
     */
    static void fresh() throws Exception {
        // Robolectric builds a new application for every test, so nulling both statics makes
        // SPUtils bind to the current one on its next use instead of writing to a stale instance.
        for (String name : new String[]{"sp", "instance"}) {
            java.lang.reflect.Field f = SPUtils.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // After one click, ButterKnife's debounce turns clicks off and turns them back on through
        // a posted runnable; if a test ends before that runnable runs, the flag stays false and
        // the next test's first click would be ignored.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void homeFeedLeadsToItsScreens() throws Exception {
        // setup() runs create, start, resume and visible, and the agreement dialog appears during
        // those steps, so it is already the latest dialog here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof AgreeDialog);
        consent.findViewById(R.id.go).performClick();
        assertFalse(Token.INSTANCE.getAgent());
        View root = main.getWindow().getDecorView();
        // Both the menu entry and a category-page name must appear before the feed counts as
        // loaded; waitFor keeps polling until that is true.
        AppTestRunner.waitFor("home feed", () -> texts(root).contains("行业搜索") && has(root, "连衣裙"));
        // The store button is visible while the show flag keeps its default; shellRules checks
        // that it is GONE once setIfShow(false) is set.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnStore).getVisibility());

        // banner: type 2 lists goods from the server's url, type 3 opens the screen it names
        HomeFragment home = (HomeFragment) field(field(main, "homePageFragment"), "homeFragment");
        // The listener is read from the banner's private field so items can be fired by position
        // without scrolling a rendered pager; positions 1 and 4 are the feed's type-2 and type-3
        // entries.
        OnItemClickListener banner = (OnItemClickListener) field(home.getBanner(), "itemClickListener");
        banner.onItemClick(1);
        // open builds the started screen with its own intent, so its server request runs and the
        // list it fetches can be awaited.
        Activity list = open(started(SearchResultActivity.class));
        AppTestRunner.waitFor("server list", () -> has(list.getWindow().getDecorView(), "玻尿酸补水保湿面膜 20片装"));
        banner.onItemClick(4);
        started(MarketSearchActivity.class);

        // menu: a platform opens its goods; a type-3 item needs login, then opens the named screen
        click(root, "淘宝");
        // The 淘宝 menu entry passes platform code "1" as goods_type, and the platform screen lists
        // goods for that code.
        Intent platform = started(HomeTypeAllActivity.class);
        assertEquals("1", platform.getStringExtra("goods_type"));
        Activity all = open(platform);
        AppTestRunner.waitFor("platform goods", () -> has(all.getWindow().getDecorView(), "香氛洗衣凝珠 52颗"));
        // a category tab narrows the list; 全部 brings every category back
        AppTestRunner.waitFor("category tabs", () -> find(all.getWindow().getDecorView(), "女装") != null);
        click(all.getWindow().getDecorView(), "女装");
        AppTestRunner.waitFor("category goods", () -> !has(all.getWindow().getDecorView(), "香氛洗衣凝珠 52颗"));
        // The selected category tab is shown only by its text colour, so it must differ from the
        // 全部 button's colour once 女装 is chosen.
        assertNotEquals(((TextView) find(all.getWindow().getDecorView(), "女装")).getCurrentTextColor(), ((TextView) all.findViewById(R.id.rbAll)).getCurrentTextColor());
        click(all.findViewById(R.id.rbAll));
        AppTestRunner.waitFor("all goods again", () -> has(all.getWindow().getDecorView(), "香氛洗衣凝珠 52颗"));
        click(all.findViewById(R.id.iv_back));
        assertTrue(all.isFinishing());
        // No user is saved yet, so this type-3 item sends the user to Login2Activity; after
        // saveUserInfo the same click reaches MarketSearchActivity.
        click(root, "行业搜索");
        started(Login2Activity.class);
        MyApp.saveUserInfo("1003", "tok1003", "1", "13800000003", "", "", "王省钱", "");
        click(root, "行业搜索");
        started(MarketSearchActivity.class);

        // home page buttons: scan (logged in, camera allowed), search
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission is granted first, so scan starts CommonScanActivity directly; any
        // permission request would have a null component and be skipped by started().
        click(root.findViewById(R.id.scan));
        started(CommonScanActivity.class);
        click(root.findViewById(R.id.search));
        started(SearchActivity.class);

        // a category page: its sub-category opens that category's goods
        ((ViewPager) field(field(main, "homePageFragment"), "vp")).setCurrentItem(1);
        // setCurrentItem(1) above shows the first category page; its 连衣裙 sub-category carries
        // cate_id 101 to HomeTypeMenuActivity.
        click(root, "连衣裙");
        Intent sub = started(HomeTypeMenuActivity.class);
        assertEquals("101", sub.getStringExtra("cate_id"));
        Activity menu = open(sub);
        AppTestRunner.waitFor("category goods", () -> has(menu.getWindow().getDecorView(), "夏季碎花雪纺连衣裙 收腰显瘦中长款"));
        click(menu.findViewById(R.id.ivBack));
        assertTrue(menu.isFinishing());

        // messages: delete one, then clear the rest
        click(root.findViewById(R.id.wx));
        Activity sys = open(started(SystemNotificationActivity.class));
        View sysRoot = sys.getWindow().getDecorView();
        AppTestRunner.waitFor("messages", () -> texts(sysRoot).contains("五一大促，全场爆款低至5折。"));
        // del removes a single message, the welcome text, and a 删除成功 toast confirms it; the
        // promotion stays until the whole list is cleared.
        click(sysRoot.findViewById(R.id.del));
        AppTestRunner.waitFor("one deleted", () -> !texts(sysRoot).contains("欢迎使用366省购，领券下单享返利。"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // right_txt opens a confirmation dialog, and only its 确定 button clears the whole list.
        click(sys.findViewById(R.id.right_txt));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTestRunner.waitFor("all cleared", () -> !texts(sysRoot).contains("五一大促，全场爆款低至5折。"));
    }

    /** The shell's rules: the tag extra, login gates, back twice, saved merchant state and location, the show flag. */
    @Test
    public void shellRules() throws Exception {
        AppTestRunner.settle(1000);
        // The tag extra "3" chooses option 3 at creation, the same tab that btnfriend chooses
        // below.
        MainActivity circle = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", "3")).setup().get();
        assertEquals(3, field(circle, "option"));
        // a recreated shell keeps the chosen tab and shows only its page
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        click(shell.get().findViewById(R.id.btnfriend));
        // recreate() saves instance state, destroys the activity and builds a new one; exactly one
        // fragment in flAll may then be visible, so restored pages must not overlap.
        MainActivity again = shell.recreate().get();
        assertEquals(3, field(again, "option"));
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.flAll && !f.isHidden()).count());
        // With no saved user, both the 我的 and member tabs stop at Login2Activity.
        click(circle.findViewById(R.id.btnmy));
        started(Login2Activity.class);
        click(circle.findViewById(R.id.btnmember));
        started(Login2Activity.class);
        // The first back press only shows the exit toast; the second follows at once, within the
        // allowed interval, and finishes the shell.
        circle.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再点击一次退出应用程序", ShadowToast.getTextOfLatestToast());
        assertFalse(circle.isFinishing());
        circle.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(circle.isFinishing());

        // Level is saved as "9" and must read "1" afterwards, which shows that the merchant-state
        // request replaces it with the server's value for user 1004.
        MyApp.saveUserInfo("1004", "tok1004", "", "13800000004", "", "", "赵小店", "");
        SPUtils.saveLevel("9");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // The show flag is global, so the finally block puts it back for later tests.
        Token.INSTANCE.setIfShow(false);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppTestRunner.waitFor("merchant state", () -> "2".equals(Token.INSTANCE.is_shop()));
            assertEquals("1", SPUtils.getLevel());
            // Each poll re-stamps the fix with the current elapsed realtime so it is never older
            // than the clock, sends it again, and advances the looper one second so the listener
            // can store lat.
            AppTestRunner.waitFor("location fix", () -> {
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(locations).simulateLocation(fix);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return SPUtils.getString("lat", "").startsWith("31.2");
            });
            // With the show flag off, the store button is hidden and the feed drops 行业搜索 while
            // still showing categories.
            assertEquals(View.GONE, main.findViewById(R.id.btnStore).getVisibility());
            View root = main.getWindow().getDecorView();
            AppTestRunner.waitFor("home goods", () -> has(root, "连衣裙"));
            assertFalse(texts(root).contains("行业搜索"));
        } finally {
            Token.INSTANCE.setIfShow(true);
        }
    }

    static List<String> texts(View root) {
        List<String> t = new ArrayList<>();
        StartApp.collectTexts(root, t);
        return t;
    }

    /**
     * A substring match: any collected text containing part is enough.
     */
    static boolean has(View root, String part) {
        return texts(root).stream().anyMatch(t -> t.contains(part));
    }

    /**
     * A depth-first search for the first visible TextView whose untrimmed text equals text; a
     * hidden view hides its whole subtree.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the view (or its nearest clickable parent), then lets the main looper run. */
    static void click(View v) {
        // Climbs to the first ancestor that has a click listener; CompoundButtons are accepted
        // without one because performClick toggles them itself. v ends up null, and the assertion
        // fails, when no ancestor reacts.
        while (v != null && !v.hasOnClickListeners() && !(v instanceof android.widget.CompoundButton)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull(v);
        v.performClick();
        // The looper is idled so that work posted by the click, such as a startActivity or a
        // fragment change, has run before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        click(v);
    }

    /** The next screen started, skipping system requests (permissions). */
    static Intent started(Class<?> screen) {
        Intent i;
        do {
            // Intents with a null component, such as permission requests, are consumed and
            // skipped; an empty queue fails with the expected screen's name.
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("nothing started, expected " + screen.getSimpleName(), i);
        } while (i.getComponent() == null);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent i) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    static Object field(Object o, String name) throws Exception {
        // Private fields can be declared on a superclass, so each class up the chain is tried
        // before NoSuchFieldException is thrown.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
