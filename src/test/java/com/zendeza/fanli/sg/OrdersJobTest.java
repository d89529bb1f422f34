/*
 * Robolectric tests walk the order screens reached from the user's page. The online-order fragment
 * is filtered by status, fans, platform and search text, and the local-store fragment opens a
 * payment pop-up. The sales-order screen, a standalone older order list and the Taobao order
 * screen are then checked. The helpers page and listShows find a fragment's view inside an
 * activity and search all the texts under it. Both tests begin with myPage("1001"), so every
 * screen loads that user's orders, and waitFor is given a label and a condition the screen must
 * come to meet.
 */
package com.zendeza.fanli.sg;

import static com.zendeza.fanli.sg.EarningsJobTest.follow;
import static com.zendeza.fanli.sg.EarningsJobTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.activity.OrderActivity;
import com.zendeza.fanli.sg.activity.OrderOptionActivity;
import com.zendeza.fanli.sg.activity.store.TaoOrderActivity;
import com.zendeza.fanli.sg.adapter.MyOrderVPAdapter;
import com.zendeza.fanli.sg.fragment.OrderFragment;
import com.zendeza.fanli.sg.fragment.order.OrderSFragment;
import com.zendeza.fanli.sg.fragment.order.OrderXFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Orders: my page → orders (online rebate orders by platform, status, fans and number; local-store orders, paying one), sales orders, the older list. */
@RunWith(AppTestRunner.class)
public class OrdersJobTest {

    /**
     * Returns the view of the first fragment in the activity's support fragment manager that is an
     * instance of type. If none is attached, it fails the test with an AssertionError naming the
     * type, so call it only after the activity has added its pages.
     */
    static View page(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Collects every text under page through StartApp.collectTexts and matches by substring, so
     * "订单号1880001001" would also match a longer order number that begins the same way.
     */
    static boolean listShows(View page, String part) {
        java.util.List<String> t = new java.util.ArrayList<>();
        StartApp.collectTexts(page, t);
        return t.stream().anyMatch(s -> s.contains(part));
    }

    @Test
    public void rebateOrdersFilterAndLocalOrdersOfferPayment() throws Exception {
        MainActivity main = EarningsJobTest.myPage("1001");
        main.findViewById(R.id.order).performClick();
        OrderOptionActivity orders = follow(main, OrderOptionActivity.class);
        View online = page(orders, OrderSFragment.class);
        // The default tab must first show the Taobao order 1880001001 before any filter is
        // changed.
        AppTestRunner.waitFor("taobao orders", () -> listShows(online, "订单号1880001001"));

        ((RadioButton) online.findViewById(R.id.rbSx)).setChecked(true);
        // Checking rbSx must show invalid orders and hide paid ones at the same moment, so a list
        // that still mixes both fails the wait.
        AppTestRunner.waitFor("invalid orders", () -> listShows(online, "订单失效") && !listShows(online, "订单付款"));
        AppTestRunner.settle(250);
        ((RadioButton) online.findViewById(R.id.rbFS)).setChecked(true);
        AppTestRunner.waitFor("fans orders", () -> listShows(online, "订单来自：李购购"));
        AppTestRunner.settle(250);
        ((RadioButton) online.findViewById(R.id.pdd)).setChecked(true);
        // The checked platform button is told apart from the unchecked tb button only by its text
        // colour, so the two colours must differ.
        assertNotEquals(((RadioButton) online.findViewById(R.id.pdd)).getCurrentTextColor(), ((RadioButton) online.findViewById(R.id.tb)).getCurrentTextColor());
        AppTestRunner.waitFor("pdd orders", () -> listShows(online, "订单号2880001001"));
        ((RadioButton) online.findViewById(R.id.tb)).setChecked(true);
        AppTestRunner.waitFor("taobao again", () -> listShows(online, "订单号1880001003"));
        ((EditText) online.findViewById(R.id.search)).setText("1880001002");
        online.findViewById(R.id.btn).performClick();
        // The search must narrow the list to 1880001002 and drop 1880001001, not just add the
        // match.
        AppTestRunner.waitFor("search", () -> listShows(online, "订单号1880001002") && !listShows(online, "订单号1880001001"));

        // This pdd is looked up on the activity, not inside the online fragment, and clicking it
        // must move the taoVp pager to index 1, where the OrderXFragment page sits.
        orders.findViewById(R.id.pdd).performClick();
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.taoVp)).getCurrentItem());
        View local = page(orders, OrderXFragment.class);
        local.findViewById(R.id.rbZS).performClick();
        // rbZS selects unpaid local orders: S20240503001 must appear while S20240501001 must not.
        AppTestRunner.waitFor("unpaid orders", () -> listShows(local, "S20240503001") && !listShows(local, "S20240501001"));
        local.findViewById(R.id.btnPay).performClick();
        // The shadow application's latest pop-up is the one that btnPay opened, and it must show
        // the 18.00元 amount.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pay.isShowing());
        assertTrue(listShows(pay.getContentView(), "18.00元"));
        pay.getContentView().findViewById(R.id.quit).performClick();
        AppTestRunner.waitFor("paid by Alipay, the pop-up's shown choice", () -> !pay.isShowing());
        // nothing can pay here: the order stays unpaid
        AppTestRunner.settle(500);
        // Switching to rbWC and back to rbZS makes the list load again, so the last check reads
        // fresh state rather than the earlier view.
        local.findViewById(R.id.rbWC).performClick();
        local.findViewById(R.id.rbZS).performClick();
        AppTestRunner.waitFor("still unpaid", () -> listShows(local, "待付款"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1800dp")
    public void salesOrdersTheOlderOrderListAndTheTaobaoOrderScreen() throws Exception {
        EarningsJobTest.myPage("1001");
        // A fresh MainActivity is built after myPage has set up the user, and its menu item
        // labelled 销售订单 opens OrderActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        EarningsJobTest.click(MyPageJobTest.menu(home, "销售订单"));
        OrderActivity sales = MallSteps.follow(home, OrderActivity.class).get();
        // own orders with their own commission, the fans' fans' with the team share
        AppTestRunner.waitFor("sales orders", () -> shows(sales, "订单号2880001001") && shows(sales, "订单号1880004001"));
        assertTrue(shows(sales, "+13.46") && shows(sales, "+0.73"));
        ((RadioButton) sales.findViewById(R.id.rbTJ)).setChecked(true);
        AppTestRunner.waitFor("settled", () -> shows(sales, "订单号2880001002") && !shows(sales, "订单号2880001001"));
        // its own title bar and fourth tab, not the online orders' platform row, search, 已失效 or 粉丝订单
        assertTrue(sales.findViewById(R.id.rbWC).isShown() && !sales.findViewById(R.id.rbSx).isShown() && !sales.findViewById(R.id.rbFS).isShown());
        assertFalse(sales.findViewById(R.id.rgroup2).isShown() || sales.findViewById(R.id.search).isShown());
        ((RadioButton) sales.findViewById(R.id.rbWC)).setChecked(true);
        AppTestRunner.waitFor("fourth tab", () -> shows(sales, "订单号1880001003") && !shows(sales, "订单号2880001002"));
        // a pull that fails offline stops its spinner
        PullRefreshLayout pull = sales.findViewById(R.id.pullRefreshLayout);
        // The refresh runs while the network is offline, so the load fails; the lambda returns
        // null only because offline expects a value back.
        AppTestRunner.offline(() -> {
            pull.setRefreshing(true);
            sales.onRefresh();
            AppTestRunner.settle(1000);
            return null;
        });
        assertFalse(pull.isRefreshing());
        sales.findViewById(R.id.ivBack).performClick();
        assertTrue(sales.isFinishing());

        // The older list has no screen of its own here. It is hosted in a bare FragmentActivity
        // whose ViewPager gets a generated id, so the adapter's fragment has a container to attach
        // to.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        OrderFragment list = OrderFragment.newInstanse("1", "1", "1", "");
        pager.setAdapter(new MyOrderVPAdapter(host.getSupportFragmentManager(), Arrays.asList(list), host));
        // settle lets the pager attach the fragment before setParam asks it to load, and
        // list.getView is read only after that.
        AppTestRunner.settle(200);
        list.setParam("1", "1", "1", "", false);
        AppTestRunner.waitFor("old order list", () -> listShows(list.getView(), "订单号1880001001"));
        // Besides the order number, the old list must show that order's reward estimate of 12.87.
        assertTrue(listShows(list.getView(), "奖励预估12.87"));

        // The Taobao order screen is opened with the arguments "x" and "", and only its back
        // button is checked.
        TaoOrderActivity tao = EarningsJobTest.open(TaoOrderActivity.class, "x", "");
        tao.findViewById(R.id.ivBack).performClick();
        assertTrue(tao.isFinishing());
    }
}
