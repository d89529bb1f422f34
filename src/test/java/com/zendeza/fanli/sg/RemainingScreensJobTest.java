/*
 * Checks the screens that only server-chosen home menu items open, then the red-packet dialog and
 * the no-network dialog on the home. Steps go through MallSteps, which clicks by visible text and
 * follows the activity that was started. The class-wide tall screen qualifier lets the whole home
 * menu lay out, so every menu title can be clicked.
 */
package com.zendeza.fanli.sg;

import static com.zendeza.fanli.sg.MallSteps.click;
import static com.zendeza.fanli.sg.MallSteps.follow;
import static com.zendeza.fanli.sg.MallSteps.shown;
import static com.zendeza.fanli.sg.MallSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendeza.fanli.sg.activity.AutotrophyActivity;
import com.zendeza.fanli.sg.activity.CommissionActivity;
import com.zendeza.fanli.sg.activity.GGActivity;
import com.zendeza.fanli.sg.activity.GoodDetailsActivity;
import com.zendeza.fanli.sg.activity.MyMarketActivity;
import com.zendeza.fanli.sg.activity.RankListActivity;
import com.zendeza.fanli.sg.activity.VideoListActivity;
import com.zendeza.fanli.sg.bean.HomeTypeListBean;
import com.zendeza.fanli.sg.dialog.ADDialog;
import com.zendeza.fanli.sg.dialog.WifiDialog;
import com.zendeza.fanli.sg.utils.Token;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The screens that only the server's type-3 items open, the red-packet and no-network dialogs of the home. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class RemainingScreensJobTest {

    @Test
    public void serverChosenScreensOpenFromTheHomeMenu() throws Exception {
        // Logs in as account "1001", whose home menu holds the items clicked below.
        MallSteps.login("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        click(main, "收益排行");
        RankListActivity rank = follow(main, RankListActivity.class).get();
        shown(rank, "赵小店");
        // the list below the podium goes on from rank 4
        List<String> ranks = texts(rank);
        // In text order, the row before "赵小店" is its rank label "4", so the list starts below the
        // top three.
        assertTrue(ranks.toString(), ranks.get(ranks.indexOf("赵小店") - 1).equals("4"));

        click(main, "视频好物");
        VideoListActivity videos = follow(main, VideoListActivity.class).get();
        shown(videos, "无线蓝牙耳机 降噪长续航");
        click(videos, "价格");
        // With price sorting on, the running shoes must come before the earphones in the collected
        // text.
        AppTestRunner.waitFor("cheapest first", () -> {
            String t = texts(videos).toString();
            return t.contains("轻便透气跑步鞋") && t.indexOf("轻便透气跑步鞋") < t.indexOf("无线蓝牙耳机");
        });
        click(videos, "无线蓝牙耳机 降噪长续航");
        follow(videos, GoodDetailsActivity.class);

        click(main, "佣金明细");
        CommissionActivity commission = follow(main, CommissionActivity.class).get();
        shown(commission, "佣金制度");
        // "‹" is the text of the back control, and tapping it must finish the screen.
        click(commission, "‹");
        assertTrue(commission.isFinishing());

        click(main, "我的市场");
        follow(main, MyMarketActivity.class);
        click(main, "自营精选");
        AutotrophyActivity own = follow(main, AutotrophyActivity.class).get();
        shown(own, "综合");
        shown(own, "夏季碎花雪纺连衣裙 收腰显瘦中长款");
        click(own, "价格");
        // After sorting by price, the cheapest item appears and the dress drops out of view.
        AppTestRunner.waitFor("cheapest first", () -> texts(own).toString().contains("辣条零食大礼包") && !texts(own).toString().contains("夏季碎花雪纺连衣裙"));
        // down the list (page 2 loaded), a choice in the 综合 pop-up lists again from page 1
        RecyclerView grid = own.findViewById(R.id.recyc);
        // rows is the adapter's data list, and the test relies on that same list object growing
        // when page 2 is appended.
        List<?> rows = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        int firstPage = rows.size();
        // Scrolling to the last item is what triggers loading the next page.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppTestRunner.waitFor("page 2", () -> rows.size() > firstPage);
        own.findViewById(R.id.btnZH).performClick();
        ((RadioButton) StoreSteps.popup().getContentView().findViewById(R.id.rbOne)).setChecked(true);
        // The adapter data is read again here, and its first row's title must start with the
        // dress, which shows listing restarted from page 1.
        AppTestRunner.waitFor("page 1, newest first", () -> ((HomeTypeListBean.ResultBean) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(0)).getTitle().startsWith("夏季碎花"));

        // the splash ad the app start kept, opened by its item; tapping it routes its type-1 url
        AppTestRunner.waitFor("splash ad kept", () -> !Token.INSTANCE.getShantu().isEmpty());
        click(main, "今日推荐");
        GGActivity ad = follow(main, GGActivity.class).get();
        ((ImageView) ad.findViewById(R.id.btn)).performClick();
        assertTrue(ad.isFinishing());
        // the web page on top of the home (Robolectric hands the latest start first)
        assertEquals("0元免单", shadowOf(ad).getNextStartedActivity().getStringExtra("WebActivity"));
        // Each getNextStartedActivity call takes the next start in turn: first the web page with
        // its title, then MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRedPacketIsOfferedOnceAndClaimedOntoTheBalance() throws Exception {
        // Logs in as account "1004", which has an unclaimed red packet.
        MallSteps.login("1004");
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestRunner.waitFor("red packet", () -> ShadowDialog.getLatestDialog() instanceof ADDialog);
        Dialog red = ShadowDialog.getLatestDialog();
        red.findViewById(R.id.pic).performClick();
        AppTestRunner.waitFor("claimed", () -> "领取成功，5.00元已存入余额".equals(ShadowToast.getTextOfLatestToast()));
        // A 5.00 claim must bring the balance to 17.00 on the backend.
        assertEquals("17.00", StoreSteps.backend("index/main/my_gold?token=tok1004").getAsJsonObject("result").get("gold").getAsString());
        // claimed, the next start offers nothing
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestRunner.settle(1500);
        // Across both starts, exactly one ADDialog is ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ADDialog).count());
    }

    @Test
    public void withoutANetworkTheHomeOffersARetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the real network so it can be restored before the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestRunner.waitFor("no-network dialog", () -> ShadowDialog.getLatestDialog() instanceof WifiDialog);
        // The network is restored before tapping retry, so the home can load its feed.
        shadowOf(cm).setActiveNetworkInfo(network);
        ShadowDialog.getLatestDialog().findViewById(R.id.retry).performClick();
        // Waits until a home feed item shows, which proves the retry loaded the page.
        shown(main, "法式方领泡泡袖连衣裙");
    }
}
