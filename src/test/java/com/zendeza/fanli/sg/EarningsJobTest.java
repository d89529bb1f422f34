/*
 * Drives the money screens end to end through Robolectric against the runner's backend, checking
 * visible text, toasts, dialogs and started intents. Each test logs a user in with
 * MyApp.saveUserInfo and opens a screen, either directly or from the main page. It then moves from
 * screen to screen with follow, which builds the activity named in the last started Intent. Server
 * answers arrive asynchronously, so every check on server data goes through AppTestRunner.waitFor.
 * The user ids select different balances, for example 45.30 for 1002 and 3.20 for 1003.
 */
package com.zendeza.fanli.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendeza.fanli.sg.activity.RecyActivity;
import com.zendeza.fanli.sg.activity.SellActivity;
import com.zendeza.fanli.sg.activity.store.EarActivity;
import com.zendeza.fanli.sg.activity.user.BindPayActivity;
import com.zendeza.fanli.sg.activity.user.IncomeActivity;
import com.zendeza.fanli.sg.activity.user.PotActivity;
import com.zendeza.fanli.sg.activity.user.PotDesActivity;
import com.zendeza.fanli.sg.activity.user.SetActivity;
import com.zendeza.fanli.sg.activity.user.ShareNewPosterActivity;
import com.zendeza.fanli.sg.activity.user.TXActivity;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Earnings and withdrawals: my page → earnings → withdraw → records, the refusals, and the other
 * money screens (income report, assets pots, sales-commission withdrawal, payout account).
 */
@RunWith(AppTestRunner.class)
public class EarningsJobTest {

    /**
     * Collects every text in the activity's view tree using StartApp.collectTexts.
     */
    static List<String> texts(Activity a) {
        List<String> t = new ArrayList<>();
        StartApp.collectTexts(a.getWindow().getDecorView(), t);
        return t;
    }

    /**
     * Matches by substring, so "¥45.30" is also found inside a longer label such as the balance
     * line.
     */
    static boolean shows(Activity a, String part) {
        return texts(a).stream().anyMatch(s -> s.contains(part));
    }

    /**
     * Consumes the next started Intent, asserts that it targets type, and builds that activity
     * from it through setup. The assertion fails if nothing was started.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Builds type directly with one string extra, skipping the screens that would normally start
     * it.
     */
    static <T extends Activity> T open(Class<T> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MainActivity myPage(String id) throws Exception {
        // The fourth value is the id without its first character, appended to "1380000": "1002"
        // gives "1380000002". The token is "tok" plus the id.
        MyApp.saveUserInfo(id, "tok" + id, "", "1380000" + id.substring(1), "", "", "", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Uses click rather than performClick so the debounce flag is re-armed afterwards. The 300
        // ms settle lets the my page load, since there is no single text to wait for.
        click(main.findViewById(R.id.btnmy));
        AppTestRunner.settle(300);
        return main;
    }

    /** A click on a ButterKnife-bound view: it takes one click per frame, re-armed by a posted task. */
    static void click(View v) {
        // The first drain runs any pending re-arm task so this click is accepted. The second drain
        // runs what the click posted, including the re-arm for the next click.
        ShadowLooper.idleMainLooper();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the form's three fields exactly as given. An empty amount therefore exercises the
     * missing-information refusal.
     */
    static void submit(TXActivity tx, String name, String account, String amount) {
        ((EditText) tx.findViewById(R.id.etName)).setText(name);
        ((EditText) tx.findViewById(R.id.etUserAlipay)).setText(account);
        ((EditText) tx.findViewById(R.id.etPrice)).setText(amount);
        click(tx.findViewById(R.id.tvTX));
    }

    @Test
    public void withdrawFromEarningsLowersTheBalanceAndShowsInTheRecords() throws Exception {
        MainActivity main = myPage("1002");
        main.findViewById(R.id.ear).performClick();
        EarActivity ear = follow(main, EarActivity.class);
        // Waits until the earnings screen shows the balance the backend returns for user 1002.
        AppTestRunner.waitFor("earnings", () -> shows(ear, "账户余额（元）： ¥45.30"));

        ear.findViewById(R.id.kit).performClick();
        TXActivity tx = follow(ear, TXActivity.class);
        AppTestRunner.waitFor("balance", () -> shows(tx, "¥45.30"));
        submit(tx, "李四", "li@example.com", "20");
        // 45.30 minus the 20 submitted gives the 25.30 expected once the withdrawal is processed.
        AppTestRunner.waitFor("new balance", () -> shows(tx, "¥25.30"));
        // The toast is read after the wait, so the toast from the submit has already been shown.
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        click(tx.findViewById(R.id.right_txt));
        RecyActivity records = follow(tx, RecyActivity.class);
        // The record is matched on the amount the server lists, 19.80 for the 20 submitted, rather
        // than on the submitted value.
        AppTestRunner.waitFor("record", () -> shows(records, "19.80 元"));
        // containsAll needs each string to be a whole text, unlike shows, which matches parts.
        assertTrue(texts(records).containsAll(java.util.Arrays.asList("佣金提现:", "处理中", "li@example.com", "李四")));
    }

    @Test
    public void amountsUnderTheMinimumOrOverTheBalanceAndEmptyNamesAreRefused() throws Exception {
        MyApp.saveUserInfo("1003", "tok1003", "", "13800000003", "", "", "", "");
        // Opens the withdraw screen directly with the extra type "3" instead of going through the
        // my page.
        TXActivity tx = open(TXActivity.class, "type", "3");
        AppTestRunner.waitFor("balance", () -> shows(tx, "¥3.20"));

        submit(tx, "王五", "wang@example.com", "");
        // Read at once without waiting, since the refusal for a missing field is expected right
        // after the click.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());

        submit(tx, "王五", "wang@example.com", "5");
        // The refusal appears as both a toast and a dialog with the same message. The test waits
        // on the toast, then checks the dialog.
        AppTestRunner.waitFor("minimum", () -> "最低提现10元,邀请好友一起省钱赚更多".equals(ShadowToast.getTextOfLatestToast()));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("最低提现10元,邀请好友一起省钱赚更多", ((TextView) offer.findViewById(R.id.dialog_msg)).getText().toString());
        // Declining keeps the form open for the next attempt.
        offer.findViewById(R.id.dialog_NO).performClick();

        // the stand-in's minimum is 10: over the minimum, still over the balance
        submit(tx, "王五", "wang@example.com", "12");
        // 12 clears the minimum of 10 but is more than the 3.20 balance, so this is the
        // insufficient-balance refusal.
        AppTestRunner.waitFor("balance", () -> "可提现余额不足,邀请好友一起省钱赚更多".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting this dialog starts the share poster screen and finishes the withdraw screen,
        // which the next two lines assert.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_OK).performClick();
        follow(tx, ShareNewPosterActivity.class);
        assertTrue(tx.isFinishing());
        // The balance is still 3.20 because none of the refused attempts withdrew anything.
        assertTrue(shows(tx, "¥3.20"));
    }

    @Test
    public void offlineAndRechargeWithdrawalsGoToTheirOwnBalancesAndRecords() throws Exception {
        MainActivity main = myPage("1001");
        // sxKit on the my page starts the same TXActivity, this time for the offline balance.
        main.findViewById(R.id.sxKit).performClick();
        TXActivity offline = follow(main, TXActivity.class);
        AppTestRunner.waitFor("offline balance", () -> shows(offline, "¥56.00"));
        submit(offline, "张三", "zhang@example.com", "16");
        // 56.00 minus 16 gives 40.00.
        AppTestRunner.waitFor("offline balance", () -> shows(offline, "¥40.00"));
        click(offline.findViewById(R.id.right_txt));
        RecyActivity offlineRecords = follow(offline, RecyActivity.class);
        AppTestRunner.waitFor("offline record", () -> shows(offlineRecords, "15.84 元"));
        assertTrue(shows(offlineRecords, "线下提现："));

        // The position extra 8 opens the list that shows recharge income. Its right_txt then leads
        // to a withdraw screen for the recharge balance.
        RecyActivity income = Robolectric.buildActivity(RecyActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecyActivity.class)
                .putExtra(RecyActivity.Companion.getPOSITION(), 8)).setup().get();
        final RecyActivity log = income;
        AppTestRunner.waitFor("recharge income", () -> shows(log, "好友王省钱充值返利"));
        log.findViewById(R.id.right_txt).performClick();
        TXActivity recharge = follow(log, TXActivity.class);
        AppTestRunner.waitFor("recharge balance", () -> shows(recharge, "¥35.20"));
        submit(recharge, "张三", "zhang@example.com", "10");
        // 35.20 minus 10 gives 25.20, a balance separate from the offline one above.
        AppTestRunner.waitFor("recharge balance", () -> shows(recharge, "¥25.20"));
    }

    @Test
    public void incomeReportPotsSalesWithdrawalAndPayoutAccountUseTheBackend() throws Exception {
        MainActivity main = myPage("1001");
        // main is kept for its settings row later. The report is built directly with a throwaway
        // extra.
        IncomeActivity report = open(IncomeActivity.class, "x", "");
        // The total stays empty until the report arrives, so a non-empty length shows it has
        // loaded.
        AppTestRunner.waitFor("report", () -> ((TextView) report.findViewById(R.id.tvAllPrice)).length() > 0);
        ((android.widget.RadioButton) report.findViewById(R.id.rbMonth)).setChecked(true);
        AppTestRunner.waitFor("this month", () -> shows(report, "收益:"));

        // 我的资产 on the home menu; each pot's 提现 withdraws that pot's own balance
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // click, not performClick, so the debounce is re-armed before the later clicks on this
        // screen.
        click(MyPageJobTest.menu(home, "我的资产"));
        PotActivity pots = MallSteps.follow(home, PotActivity.class).get();
        AppTestRunner.waitFor("pots", () -> ((TextView) pots.findViewById(R.id.tvYYuE)).length() > 0);
        // Expected balances are read from the pots screen itself, so the test only checks that
        // each withdraw screen shows its own pot's balance.
        click(pots.findViewById(R.id.tvCTX));
        TXActivity savings = follow(pots, TXActivity.class);
        AppTestRunner.waitFor("savings balance", () -> shows(savings, "¥" + ((TextView) pots.findViewById(R.id.tvCYuE)).getText()));
        click(pots.findViewById(R.id.tvYTX));
        TXActivity commission = follow(pots, TXActivity.class);
        AppTestRunner.waitFor("commission balance", () -> shows(commission, "¥" + ((TextView) pots.findViewById(R.id.tvYYuE)).getText()));
        // Opens the commission pot's detail.
        pots.findViewById(R.id.tvYDes).performClick();
        PotDesActivity detail = follow(pots, PotDesActivity.class);
        // the commission pot: its orders, not the savings pot's recharge income; 提现 its withdrawals alone
        AppTestRunner.waitFor("pot detail", () -> shows(detail, "订单返佣") && !shows(detail, "充值返利"));
        ((android.widget.RadioButton) detail.findViewById(R.id.rbTX)).setChecked(true);
        // After switching to the withdrawal tab, order rows must be gone and only withdrawals
        // listed.
        AppTestRunner.waitFor("withdrawals", () -> shows(detail, "佣金提现") && !shows(detail, "订单返佣"));
        // the savings pot's detail: its 提现 withdraws the savings pot
        click(pots.findViewById(R.id.tvCDes));
        PotDesActivity savingsDetail = follow(pots, PotDesActivity.class);
        // From the savings detail, tvTI must open a withdraw screen with the savings balance, not
        // the commission one.
        click(savingsDetail.findViewById(R.id.tvTI));
        TXActivity fromDetail = follow(savingsDetail, TXActivity.class);
        AppTestRunner.waitFor("savings balance", () -> shows(fromDetail, "¥" + ((TextView) pots.findViewById(R.id.tvCYuE)).getText()));

        // main is still on the my page, so its settings row is present.
        main.findViewById(R.id.rl_set).performClick();
        SetActivity set = follow(main, SetActivity.class);
        set.findViewById(R.id.llAlipay).performClick();
        BindPayActivity bind = follow(set, BindPayActivity.class);
        ((EditText) bind.findViewById(R.id.etName)).setText("");
        bind.findViewById(R.id.tvSave).performClick();
        // An empty name is refused with a toast right away.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.etName)).setText("张三丰");
        ((EditText) bind.findViewById(R.id.etUserAlipay)).setText("zsf@example.com");
        bind.findViewById(R.id.tvSave).performClick();
        // The screen finishes once the binding is accepted; the saved account is then read back
        // from preferences.
        AppTestRunner.waitFor("bound", bind::isFinishing);
        assertEquals("zsf@example.com", SPUtils.getAlipay());

        // The name field is prefilled with the account bound just above, so this step depends on
        // the binding step.
        SellActivity sell = open(SellActivity.class, "account_gold", "268.50");
        assertEquals("张三丰", ((EditText) sell.findViewById(R.id.etName)).getText().toString());
        AppTestRunner.waitFor("fee", () -> shows(sell, "手续费：¥1"));
        ((EditText) sell.findViewById(R.id.etPrice)).setText("10");
        click(sell.findViewById(R.id.ivSubmit));
        // The screen finishes when the sale is accepted; the toast is checked after that.
        AppTestRunner.waitFor("sold", sell::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
    }
}
