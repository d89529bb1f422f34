/*
 * Robolectric journeys through the points lottery, the self-run mall and the address book, built
 * on the MallSteps helpers that wait for a text, click it and open whichever screen it starts. The
 * seed user picked by login decides the server's answers: 1001 can join a draw and has a prize to
 * claim, 1002 has too few coupons and lost a draw, and 1003 browses the mall. MallSteps.started is
 * overwritten by every follow, so a request intent that is needed to hand a result back must be
 * saved right after the follow that opened its screen.
 */
package com.zendeza.fanli.sg;

import static com.zendeza.fanli.sg.MallSteps.click;
import static com.zendeza.fanli.sg.MallSteps.follow;
import static com.zendeza.fanli.sg.MallSteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zendeza.fanli.sg.activity.CityListActivity;
import com.zendeza.fanli.sg.activity.self.SelfMainActivity;
import com.zendeza.fanli.sg.self.AddressListActivity;
import com.zendeza.fanli.sg.self.EtActivity;
import com.zendeza.fanli.sg.self.MyBaoActivity;
import com.zendeza.fanli.sg.self.NameListActivity;
import com.zendeza.fanli.sg.self.SelfGoodsActivity;
import com.zendeza.fanli.sg.self.SelfGooodDetActivity;
import com.zendeza.fanli.sg.self.SelfOrderActivity;
import com.zendeza.fanli.sg.self.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The points lottery (0元夺宝): goods, detail, joining, winners, my draws, claiming a prize. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class LotteryJobTest {

    /** Animations end at once (as with the animator scale off): the endless danmu would keep the looper busy. */
    @Before
    public void animationsOff() {
        ValueAnimator.setDurationScale(0f);
    }

    @Test
    public void joinADrawAndClaimAPrizeToANewAddress() throws Exception {
        MallSteps.login("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "0元夺宝");
        // Follow opens the started screen, and the earlier screens stay alive, so later clicks can
        // still go to goods and read what it starts.
        SelfGoodsActivity goods = follow(main, SelfGoodsActivity.class).get();
        click(goods, "无线蓝牙耳机");
        SelfGooodDetActivity det = follow(goods, SelfGooodDetActivity.class).get();
        click(det, "参与夺宝");
        // After joining, the detail screen replaces its button text with the joined notice, and a
        // toast starting with 兑换成功 confirms that coupons were spent.
        shown(det, "您已参与该商品夺宝");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("兑换成功"));

        click(goods, "中奖名单");
        NameListActivity winners = follow(goods, NameListActivity.class).get();
        shown(winners, "张小省");
        shown(winners, "10000007");
        click(goods, "规则");
        follow(goods, ShareActivity.class);
        click(goods, "我的夺宝");
        MyBaoActivity mine = follow(goods, MyBaoActivity.class).get();
        click(mine, "已开奖");
        // Under the 已开奖 tab, 领取商品 opens the order form, which is pre-filled with the user's saved
        // Huangpu address.
        click(mine, "领取商品");
        SelfOrderActivity order = follow(mine, SelfOrderActivity.class).get();
        shown(order, "上海市上海市黄浦区南京东路100号");

        // The recipient's name opens the address list for choosing a different address.
        click(order, "张三");
        ActivityController<AddressListActivity> listC = follow(order, AddressListActivity.class);
        AddressListActivity list = listC.get();
        // Saved before addAddress, whose own follow calls replace MallSteps.started.
        Intent toList = MallSteps.started;
        addAddress(list, "李四");
        // A pause and resume makes the list reload, so the address just added appears.
        listC.pause().resume();
        click(list, "李四");
        // The list's result is delivered to the order form with its original request, as Android
        // would deliver it, so the form switches to the Pudong address.
        MallSteps.returnResult(order, toList, list);
        shown(order, "上海市上海市浦东新区世纪大道1号");
        click(order, "提交");
        AppTestRunner.waitFor("claimed", () -> order.isFinishing());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selfRunMallShowsHomeCategoriesAndCart() throws Exception {
        MallSteps.login("1003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "自营商城");
        SelfMainActivity mall = follow(main, SelfMainActivity.class).get();
        RecyclerView home = mall.findViewById(R.id.review);
        // the banner, then the menu icons
        AppTestRunner.waitFor("banner and menus", () -> home.getChildCount() > 5);
        click(mall, "分类");
        shown(mall, "搜索您感兴趣的内容");
        click(mall, "购物车");
        AppTestRunner.waitFor("cart shown", () -> mall.getCarFragment().isVisible() && !mall.getCateFragment().isVisible());
    }

    @Test
    public void addressesAreEditedAndDeletedButNotSavedIncomplete() throws Exception {
        MallSteps.login("1002");
        // The controller is kept so the list can be paused and resumed to reload after each edit.
        ActivityController<AddressListActivity> listC = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = listC.get();
        click(list, "新增收货地址");
        EtActivity et = follow(list, EtActivity.class).get();
        ((EditText) et.findViewById(R.id.etName)).setText("王五");
        // With only the name filled, saving is refused with a toast and the editor stays open.
        click(et, "保存");
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        assertFalse(et.isFinishing());

        addAddress(list, "王五");
        listC.pause().resume();
        click(list, "编辑");
        et = follow(list, EtActivity.class).get();
        EditText name = et.findViewById(R.id.etName);
        // The editor loads the stored address after it opens, so the test waits for the loaded
        // name before typing the new one.
        AppTestRunner.waitFor("address detail", () -> name.getText().toString().equals("王五"));
        name.setText("王六");
        click(et, "保存");
        AppTestRunner.waitFor("updated", et::isFinishing);
        listC.pause().resume();
        click(list, "编辑");
        EtActivity del = follow(list, EtActivity.class).get();
        click(del, "删除地址");
        // Deleting asks for confirmation, and only dialog_OK removes the address and closes the
        // editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_OK).performClick();
        AppTestRunner.waitFor("deleted", del::isFinishing);
        listC.pause().resume();
        AppTestRunner.waitFor("list empty", () -> MallSteps.find(list.getWindow().getDecorView(), "王六") == null);
    }

    @Test
    public void joiningWithTooFewCouponsIsRefusedAndADrawnItemShowsTheWinningCode() throws Exception {
        MallSteps.login("1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "0元夺宝");
        SelfGoodsActivity goods = follow(main, SelfGoodsActivity.class).get();
        click(goods, "无线蓝牙耳机");
        SelfGooodDetActivity det = follow(goods, SelfGooodDetActivity.class).get();
        click(det, "参与夺宝");
        // User 1002 lacks coupons, so the join is refused and the button keeps its 参与夺宝 text.
        AppTestRunner.waitFor("refused", () -> "夺宝券不足".equals(ShadowToast.getTextOfLatestToast()));
        shown(det, "参与夺宝");
        // this user lost the draw: the drawn item shows the winner's code
        click(goods, "我的夺宝");
        MyBaoActivity mine = follow(goods, MyBaoActivity.class).get();
        click(mine, "已开奖");
        shown(mine, "10000007");
        click(mine, "香氛洗衣凝珠");
        shown(follow(mine, SelfGooodDetActivity.class).get(), "10000007");
    }

    /** Adds an address in 上海市浦东新区 through the editor and the region picker. */
    private static void addAddress(AddressListActivity list, String name) throws Exception {
        // Fills every field the editor needs, then picks the region through the city picker, whose
        // result is handed back with the saved request.
        click(list, "新增收货地址");
        EtActivity et = follow(list, EtActivity.class).get();
        ((EditText) et.findViewById(R.id.etName)).setText(name);
        ((EditText) et.findViewById(R.id.etPhone)).setText("13900001111");
        ((EditText) et.findViewById(R.id.etAddress)).setText("世纪大道1号");
        et.findViewById(R.id.tvArea).performClick();
        CityListActivity city = follow(et, CityListActivity.class).get();
        Intent toCity = MallSteps.started;
        // The first 上海市 is the province; the picker then shows 选择城市 with 上海市 as a city, which is
        // clicked before the 浦东新区 district.
        click(city, "上海市");
        AppTestRunner.waitFor("cities", () -> MallSteps.texts(city).containsAll(Arrays.asList("选择城市", "上海市")));
        click(city, "上海市");
        click(city, "浦东新区");
        MallSteps.returnResult(et, toCity, city);
        click(et, "保存");
        AppTestRunner.waitFor("saved", et::isFinishing);
    }
}
