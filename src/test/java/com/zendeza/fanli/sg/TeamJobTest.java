/*
 * Covers the team and invite features for seeded users. It reuses EarningsJobTest's helpers to
 * open the my page, follow the next started activity and read shown texts. The first test goes
 * from the team counts into member lists, with search and a member's statistics dialog. The others
 * open the invite poster screen and share and copy its invite link. They also check that a
 * logged-out user who returns with the copied text is sent to phone binding with the invite code.
 */
package com.zendeza.fanli.sg;

import static com.zendeza.fanli.sg.EarningsJobTest.follow;
import static com.zendeza.fanli.sg.EarningsJobTest.shows;
import static com.zendeza.fanli.sg.EarningsJobTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.zendeza.fanli.sg.activity.OrderOptionActivity;
import com.zendeza.fanli.sg.activity.store.FansActivity;
import com.zendeza.fanli.sg.activity.store.TeamActivity;
import com.zendeza.fanli.sg.activity.user.BindPhoneActivity;
import com.zendeza.fanli.sg.activity.user.ShareNewPosterActivity;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.dialog.FansInfoDialog;
import com.zendeza.fanli.sg.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Team: my page → team counts → members (search, statistics); the invite posters for agents and stores. */
@RunWith(AppTestRunner.class)
public class TeamJobTest {

    /**
     * Counts the adapter's data rather than rendered rows, so the number holds however many rows
     * fit on screen.
     */
    static int rows(FansActivity fans) {
        return fans.getAdapter().getData().size();
    }

    @Test
    public void teamCountsOpenTheirMembersWithSearchSortAndStatistics() throws Exception {
        MainActivity main = EarningsJobTest.myPage("1001");
        main.findViewById(R.id.fans).performClick();
        TeamActivity team = follow(main, TeamActivity.class);
        // The count text must match exactly, including the newline and the space, as the TextView
        // shows it.
        AppTestRunner.waitFor("counts", () -> shows(team, "总人数\n 5人"));
        assertTrue(texts(team).containsAll(java.util.Arrays.asList("2人\n直属会员", "3人\n直属会员下级")));

        team.findViewById(R.id.persons).performClick();
        FansActivity all = follow(team, FansActivity.class);
        AppTestRunner.waitFor("members", () -> shows(all, "李购购"));
        // All five members behind the 总人数 count are listed.
        assertEquals(5, rows(all));
        ((EditText) all.findViewById(R.id.search)).setText("赵");
        // The wait needs both a match for the typed text and the disappearance of a non-matching
        // member, so the filter has really applied.
        AppTestRunner.waitFor("search", () -> shows(all, "赵小店") && !shows(all, "李购购"));

        // Each count opens its own FansActivity from the same team screen; follow picks up the one
        // just started.
        team.findViewById(R.id.zs).performClick();
        FansActivity direct = follow(team, FansActivity.class);
        AppTestRunner.waitFor("direct members", () -> shows(direct, "王省钱"));
        assertEquals(2, rows(direct));
        // findViewById returns the first R.id.all row; its tap loads that member's statistics into
        // a dialog asynchronously.
        direct.findViewById(R.id.all).performClick();
        AppTestRunner.waitFor("statistics", () -> ShadowDialog.getLatestDialog() instanceof FansInfoDialog);
        Dialog info = ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<>();
        StartApp.collectTexts(info.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("李购购", "A1002", "6.86")));

        // For the order count, only the opening of OrderOptionActivity is checked.
        team.findViewById(R.id.order).performClick();
        follow(team, OrderOptionActivity.class);
    }

    @Test
    public void invitePostersCarryTheInviteLinkAndTheCopiedTextLeadsToBinding() throws Exception {
        MainActivity main = EarningsJobTest.myPage("1001");
        // Waits until the invite code has been fetched into Token, since the copied link checked
        // below carries it.
        AppTestRunner.waitFor("invite code", () -> "A1001".equals(com.zendeza.fanli.sg.utils.Token.INSTANCE.getInvitation()));
        main.findViewById(R.id.yaoq).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<ShareNewPosterActivity> controller = Robolectric.buildActivity(ShareNewPosterActivity.class, open).setup();
        ShareNewPosterActivity poster = controller.get();
        assertTrue(shows(poster, "邀请好友成为代理"));
        AppTestRunner.waitFor("posters", () -> ((RecyclerView) poster.findViewById(R.id.recycle)).getAdapter().getItemCount() >= 3);
        // Advancing the clock past that delay lets the check run now, so it cannot fire in the
        // middle of the share steps.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS); // the clipboard check after the start

        EarningsJobTest.click(poster.findViewById(R.id.tv_share));
        // Choosing the WeChat row in the share popup must leave a QR bitmap in img_qrcode that is
        // at least 800 pixels wide.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_weixin).performClick();
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) poster.findViewById(R.id.img_qrcode)).getDrawable();
        assertNotNull(qr);
        assertTrue(qr.getBitmap().getWidth() >= 800);

        EarningsJobTest.click(poster.findViewById(R.id.tv_sharecopy));
        String copied = StringUtils.getCopy(poster);
        // The copied text must hold the registration link with invite=A1001 and type=1, and the
        // code wrapped in the two escaped marker characters that the clipboard check later reads
        // back.
        assertTrue(copied, copied.contains("index/Share/reg?invite=A1001&type=1") && copied.contains("\u24e8A1001\u24d9"));

        // the invited user, logged out (which, as UserActivity's log-out does, forgets the copied
        // text), comes back to the app with the text on the clipboard
        MyApp.clearUserInfo();
        com.zendeza.fanli.sg.utils.Token.INSTANCE.addKey("");
        // Pausing and resuming triggers the resume-time clipboard check again, and the looper idle
        // lets its delayed step run.
        controller.pause().resume();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Intent bind;
        // Intents with no component, such as implicit ones, are skipped until the explicit one; it
        // must target BindPhoneActivity and carry the code in the qym extra.
        do {
            bind = shadowOf(poster).getNextStartedActivity();
        } while (bind != null && bind.getComponent() == null);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("A1001", bind.getStringExtra("qym"));
    }

    @Test
    public void storeInvitePosterAsksForTheStoreInviteLink() throws Exception {
        EarningsJobTest.myPage("1004");
        // openMain with 2 must open the store variant, whose copied link carries type=2 and the
        // store user's code A1004.
        ShareNewPosterActivity.openMain(RuntimeEnvironment.getApplication(), 2);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShareNewPosterActivity poster = Robolectric.buildActivity(ShareNewPosterActivity.class, open).setup().get();
        assertTrue(shows(poster, "邀请好友开店") && shows(poster, "和好友一起开店赚钱"));
        AppTestRunner.waitFor("posters", () -> ((RecyclerView) poster.findViewById(R.id.recycle)).getAdapter().getItemCount() >= 3);
        EarningsJobTest.click(poster.findViewById(R.id.tv_sharecopy));
        assertTrue(StringUtils.getCopy(poster).contains("invite=A1004&type=2"));
        // Copying must leave the poster screen open.
        assertFalse(poster.isFinishing());
    }
}
