/*
 * Drives the search flows end to end on real activities: a keyword typed or picked on
 * SearchActivity opens SouActivity, and platform tabs there filter and re-run the search. Copied
 * text produces a SelftaoSearchDialog after a delay on resume, and afterASecond runs the looper
 * past that delay to fetch the dialog. Store search, market member search, TicketFragment's box
 * and SearchResultActivity are also covered. The tests share the click/open/started/texts helpers
 * from HomeJobTest, and the state kept in Token and MyApp. Each test begins from
 * HomeJobTest.fresh(), because several asserts compare whole history lists.
 */
package com.zendeza.fanli.sg;

import static com.zendeza.fanli.sg.HomeJobTest.click;
import static com.zendeza.fanli.sg.HomeJobTest.has;
import static com.zendeza.fanli.sg.HomeJobTest.open;
import static com.zendeza.fanli.sg.HomeJobTest.started;
import static com.zendeza.fanli.sg.HomeJobTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zendeza.fanli.sg.activity.MarketSearchActivity;
import com.zendeza.fanli.sg.activity.SearchActivity;
import com.zendeza.fanli.sg.activity.SearchResultActivity;
import com.zendeza.fanli.sg.activity.SearchTBResultActivity;
import com.zendeza.fanli.sg.activity.SouActivity;
import com.zendeza.fanli.sg.activity.store.AllShopActivity;
import com.zendeza.fanli.sg.activity.user.BindPhoneActivity;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.dialog.SelftaoSearchDialog;
import com.zendeza.fanli.sg.fragment.TicketFragment;
import com.zendeza.fanli.sg.utils.Token;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Search: the search screen, its results, store search, the clipboard offer, the older screens. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchJobTest {

    @Before
    public void freshState() throws Exception {
        // Runs before every test so that history, login and clipboard state from an earlier test
        // cannot leak into the exact list comparisons below.
        HomeJobTest.fresh();
    }

    @Test
    public void searchFromHomeShowsResultsAndKeepsHistory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Token.INSTANCE.setAgent(false);
        click(main.getWindow().getDecorView().findViewById(R.id.search));
        Activity search = open(started(SearchActivity.class));
        View panel = search.getWindow().getDecorView();
        // The hot words load after the screen opens; the test waits for one of them so the typed
        // search runs on a screen that has settled.
        AppTestRunner.waitFor("hot words", () -> texts(panel).contains("蓝牙耳机"));
        ((EditText) search.findViewById(R.id.etSearch)).setText("连衣裙");
        click(search.findViewById(R.id.tvSearch));
        Intent results = started(SouActivity.class);
        // The keyword is already in history when SouActivity is started, before that screen is
        // even opened.
        assertEquals(Arrays.asList("连衣裙"), Token.INSTANCE.getHistory());

        Activity sou = open(results);
        View list = sou.getWindow().getDecorView();
        AppTestRunner.waitFor("results", () -> texts(list).containsAll(Arrays.asList("夏季碎花雪纺连衣裙 收腰显瘦中长款", "法式方领泡泡袖连衣裙")));
        // Choosing rbPDD narrows the list to one platform's items; the checked tab is then drawn
        // in a colour different from rbTB's.
        click(sou.findViewById(R.id.rbPDD));
        AppTestRunner.waitFor("pinduoduo only", () -> texts(list).contains("法式方领泡泡袖连衣裙")
                && !texts(list).contains("夏季碎花雪纺连衣裙 收腰显瘦中长款"));
        assertNotEquals(((RadioButton) sou.findViewById(R.id.rbPDD)).getCurrentTextColor(), ((RadioButton) sou.findViewById(R.id.rbTB)).getCurrentTextColor());
        click(sou.findViewById(R.id.rbQW));
        AppTestRunner.waitFor("all platforms", () -> texts(list).contains("夏季碎花雪纺连衣裙 收腰显瘦中长款"));
        ((EditText) sou.findViewById(R.id.spend_serach)).setText("口红");
        click(sou.findViewById(R.id.goBtn));
        AppTestRunner.waitFor("second search", () -> texts(list).contains("丝绒哑光口红 持久不脱色"));
        // History is newest first: the second keyword goes in front of the first, giving [口红,
        // 连衣裙].
        assertEquals(Arrays.asList("口红", "连衣裙"), Token.INSTANCE.getHistory());

        // history and hot words on the next visit
        Activity again = open(new Intent(main, SearchActivity.class));
        View panel2 = again.getWindow().getDecorView();
        AppTestRunner.waitFor("history and hot words", () -> texts(panel2).containsAll(Arrays.asList("历史搜索", "口红", "充电宝")));
        // Tapping a hot word starts SouActivity directly, with the word in the "SouActivity"
        // extra.
        click(panel2, "充电宝");
        assertEquals("充电宝", started(SouActivity.class).getStringExtra("SouActivity"));

        // the store tab searches stores
        MyApp.saveUserInfo("1003", "tok1003", "1", "13800000003", "", "", "王省钱", "");
        click(main.findViewById(R.id.btnmember));
        // The tab's serach view does not exist until the switch has settled, so the test waits for
        // it rather than looking it up at once.
        AppTestRunner.waitFor("store tab", () -> main.findViewById(R.id.serach) != null);
        click(main.findViewById(R.id.serach));
        Activity stores = open(started(SearchActivity.class));
        ((EditText) stores.findViewById(R.id.etSearch)).setText("面馆");
        click(stores.findViewById(R.id.tvSearch));
        Activity shops = open(started(AllShopActivity.class));
        AppTestRunner.waitFor("stores found", () -> texts(shops.getWindow().getDecorView()).contains("老弄堂面馆"));
        // Store searches are kept in getStoreHistory, a list separate from the goods history.
        assertEquals(Arrays.asList("面馆"), Token.INSTANCE.getStoreHistory());

        // the shop tab's search
        click(main.findViewById(R.id.btnStore));
        click(main.findViewById(R.id.lineLaySearch));
        // Only checks that the shop tab's search bar starts SearchActivity; that screen is not
        // opened.
        started(SearchActivity.class);
    }

    /** Copied text is offered as a search on any screen; an invite opens binding when logged out. */
    @Test
    public void clipboardOffersSearchOrInvite() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before the screen is built, so the check that runs on setup already sees
        // it.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "蓝牙耳机 https://m.tb.cn/x"));
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        Dialog offer = afterASecond();
        assertTrue(offer instanceof SelftaoSearchDialog);
        // The offer shows the copied words up to the link, trailing space included, as one exact
        // text.
        assertTrue(texts(offer.getWindow().getDecorView()).contains("蓝牙耳机 "));
        click(offer.findViewById(R.id.jingdong));
        Intent jd = started(SouActivity.class);
        // The jingdong choice passes "4" in SouActivity1, and SouActivity then checks rbJD; the
        // empty-keyword test below passes "1".
        assertEquals("4", jd.getStringExtra("SouActivity1"));
        ActivityController<SouActivity> souScreen = Robolectric.buildActivity(SouActivity.class, jd).setup();
        Activity sou = souScreen.get();
        assertTrue(((RadioButton) sou.findViewById(R.id.rbJD)).isChecked());
        AppTestRunner.waitFor("JD goods", () -> texts(sou.getWindow().getDecorView()).contains("无线蓝牙耳机 降噪长续航"));

        // the results screen asks itself and searches in place
        clipboard.setPrimaryClip(ClipData.newPlainText("", "充电宝"));
        // Pausing and resuming runs the clipboard check again on the results screen itself.
        // Choosing taobao there fills spend_serach, checks rbQW and searches in place instead of
        // starting a new screen.
        souScreen.pause().resume();
        Dialog inPlace = afterASecond();
        click(inPlace.findViewById(R.id.taobao));
        assertEquals("充电宝", ((EditText) sou.findViewById(R.id.spend_serach)).getText().toString());
        assertTrue(((RadioButton) sou.findViewById(R.id.rbQW)).isChecked());
        AppTestRunner.waitFor("in-place search", () -> texts(sou.getWindow().getDecorView()).contains("20000毫安快充充电宝"));

        // the same text is not offered twice; an invite opens binding with its code
        screen.pause().resume();
        // ShadowDialog keeps every dialog shown so far, so getting the same dialog back means
        // resuming with unchanged text offered nothing new.
        assertEquals(inPlace, afterASecond());
        clipboard.setPrimaryClip(ClipData.newPlainText("", "好友邀请您加入366省购ⓨA1001ⓙ，快来"));
        screen.pause().resume();
        // The delayed check runs here, but the result of afterASecond is not used: an invite opens
        // binding rather than an offer.
        afterASecond();
        Intent bind = started(BindPhoneActivity.class);
        // The code between the ⓨ and ⓙ markers, A1001, is passed on as the "qym" extra.
        assertEquals("A1001", bind.getStringExtra("qym"));
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        click(search.findViewById(R.id.tvSearch));
        assertEquals("请先输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A refused search adds nothing to history.
        assertTrue(Token.INSTANCE.getHistory().isEmpty());

        Activity sou = open(new Intent(search, SouActivity.class).putExtra("SouActivity", "口红").putExtra("SouActivity1", "1"));
        // Clearing the toasts means the next assert can only see a toast from the results screen's
        // own refusal.
        ShadowToast.reset();
        ((EditText) sou.findViewById(R.id.spend_serach)).setText("");
        click(sou.findViewById(R.id.goBtn));
        assertEquals("请先输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Neither refused search left a started activity in the queue.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The market search (named by the server) finds a member; the Taobao tab of TicketFragment lists goods. */
    @Test
    public void marketAndTaobaoSearch() throws Exception {
        MyApp.saveUserInfo("1003", "tok1003", "1", "13800000003", "", "", "王省钱", "");
        Activity market = Robolectric.buildActivity(MarketSearchActivity.class).setup().get();
        ((EditText) market.findViewById(R.id.et_search)).setText("13800000002");
        click(market.findViewById(R.id.tv_search_custom));
        // A member is found by the phone number typed in; the test waits for the member's name and
        // level to appear together.
        AppTestRunner.waitFor("member", () -> texts(market.getWindow().getDecorView()).containsAll(Arrays.asList("李购购", "VIP会员")));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment's views at once, so the lookups below find them without
        // running the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TicketFragment()).commitNow();
        click(host.findViewById(R.id.rbTB));
        ((EditText) host.findViewById(R.id.etContent1)).setText("连衣裙");
        // The button is found through etContent1's parent, so it is the tvSearch beside that box
        // and not the first tvSearch in the hierarchy.
        click(((View) host.findViewById(R.id.etContent1).getParent()).findViewById(R.id.tvSearch));
        Activity result = open(started(SearchTBResultActivity.class));
        AppTestRunner.waitFor("taobao goods", () -> has(result.getWindow().getDecorView(), "夏季碎花雪纺连衣裙"));
        // The rbTB tab lists only that platform's goods: the item from the other platform is
        // absent.
        assertFalse(has(result.getWindow().getDecorView(), "法式方领泡泡袖连衣裙"));
    }

    /** The results screen opened for a copied text (no url) searches again from its own box. */
    @Test
    public void resultsScreenSearchesAgain() throws Exception {
        // The screen starts with a keyword, goods_type and the search flag, so it searches on
        // creation.
        Activity result = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("keyword", "连衣裙")
                .putExtra("goods_type", "1").putExtra("search", "1")).setup().get();
        View root = result.getWindow().getDecorView();
        AppTestRunner.waitFor("first results", () -> has(root, "夏季碎花雪纺连衣裙"));
        ((EditText) result.findViewById(R.id.etSearch)).setText("面膜");
        click(result.findViewById(R.id.tvSearch));
        AppTestRunner.waitFor("new results", () -> has(root, "玻尿酸补水保湿面膜"));
        // A new search replaces the list instead of adding to it.
        assertFalse(has(root, "夏季碎花雪纺连衣裙"));
    }

    /** Runs the main looper past the clipboard check's 1 s delay; returns the latest search offer. */
    static Dialog afterASecond() {
        // 1100 ms is the check's 1000 ms delay plus a 100 ms margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Dialog offer = null;
        // The shown-dialog list is in show order, so keeping the last match gives the newest
        // offer; the result is null when none was shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SelftaoSearchDialog) {
                offer = d;
            }
        }
        return offer;
    }
}
