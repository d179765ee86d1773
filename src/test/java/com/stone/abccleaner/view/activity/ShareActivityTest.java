/*
 * Robolectric tests for ShareActivity, the screen that reports the freed size and offers rate and
 * share dialogs. Each test seeds the JunkStats singleton and keys read through PrefsUtils, opens
 * the activity, then checks views, started intents and dialogs found through ShadowDialog. The
 * singleton and the preferences carry over between open() calls in one test, so each opening sees
 * what the previous one consumed or wrote. rateReady puts every rate condition in a passing state,
 * and the rate tests break them one at a time.
 */
package com.stone.abccleaner.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.abccleaner.purple.R;
import com.stone.abccleaner.TestSupport;
import com.stone.abccleaner.common.Config;
import com.stone.abccleaner.data.JunkStats;
import com.stone.abccleaner.util.PrefsUtils;
import com.stone.abccleaner.util.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * setup() runs create, start, post-create, resume and visible, so the activity's startup
     * checks and dialogs have already run; each call builds a new instance over the same shared
     * state.
     */
    private static ShareActivity open() {
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    /** Every rate condition met: 4 days since the first clean, opened twice, 3 apps, 1 KB freed. */
    private static Application rateReady() throws InterruptedException {
        Application app = TestSupport.fresh();
        // Clears the preferences file first, so flags left by an earlier block, such as
        // never-show, do not carry into the values seeded below.
        app.getSharedPreferences("super_cleaner", 0).edit().clear().commit();
        // Waits until the configured threshold reads 3, so the special_count of 3 written below
        // meets it; the block that writes 2 shows that one fewer keeps the dialog hidden.
        TestSupport.idleUntil(() -> Config.rateThresholdValue == 3);
        // 1002 is the version code the activity writes back when the stored one differs, so
        // storing it here avoids the new-version reset.
        PrefsUtils.putInt(PrefsUtils.KEY_APP_VERSION_CODE, 1002);
        PrefsUtils.putLong(PrefsUtils.KEY_FIRST_CLEAN_FINISH_TIME, System.currentTimeMillis() - 4 * DAY);
        PrefsUtils.putInt(PrefsUtils.KEY_OPEN_TIME, 2);
        PrefsUtils.putInt("special_count", 3);
        JunkStats.getInstance().defaultCleanSize = 1024;
        return app;
    }

    @Test
    public void resultShowsFreedSizeAndBackArrowReturnsToDeepClean() {
        TestSupport.fresh();
        JunkStats stats = JunkStats.getInstance();
        // The shown size is default plus deep cleaned: 3000 + 2,000,000 = 2,003,000 bytes; the
        // deepJunkSize of 500 is not part of it.
        stats.defaultCleanSize = 3000;
        stats.deepCleanedSize = 2000000;
        stats.deepJunkSize = 500;
        ShareActivity activity = open();
        assertEquals(SizeFormatter.format(2003000),
                ((TextView) activity.findViewById(R.id.tv_size_share)).getText().toString());
        // Opening consumes both counters, so they are not shown again by a later opening, while
        // the 500 of deep junk still waiting is kept.
        assertEquals(0, stats.defaultCleanSize + stats.deepCleanedSize);
        assertEquals(500, stats.deepJunkSize);
        View back = activity.findViewById(R.id.iv_share_back);
        // The back arrow shows while deep junk remains, and it leads back to the deep clean screen
        // with a slide from the left before finishing.
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertEquals(DeepCleanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.in_from_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.out_from_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        assertTrue(activity.isFinishing());

        // Once all deep junk is cleaned the arrow is INVISIBLE, and this opening also zeroes
        // deepJunkSize.
        stats.allDeepCleaned = true;
        stats.defaultCleanSize = 3000;
        activity = open();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_share_back).getVisibility());
        assertEquals(0, stats.defaultCleanSize + stats.deepJunkSize);
        activity.findViewById(R.id.bt_quit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheAppPageAndLaterStopsItForThisVersion() throws Exception {
        Application app = rateReady();
        String pkg = app.getPackageName();
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Without a market app, rate now opens a web page for this package, sets the permanent
        // never-show flag and dismisses the dialog.
        dialog.findViewById(R.id.bt_rate_now).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://android.myapp.com/myapp/detail.htm?apkName=" + pkg, web.getDataString());
        assertTrue(PrefsUtils.getBoolean(PrefsUtils.KEY_NEVER_SHOW));
        assertFalse(dialog.isShowing());

        PrefsUtils.putBoolean(PrefsUtils.KEY_NEVER_SHOW, false);
        // Installing a market package in the shadow package manager makes rate now send a market
        // URI aimed at that package instead of the web page.
        PackageInfo market = new PackageInfo();
        market.packageName = "com.xiaomi.market";
        shadowOf(app.getPackageManager()).installPackage(market);
        open();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_rate_now).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + pkg, intent.getDataString());
        assertEquals("com.xiaomi.market", intent.getPackage());

        PrefsUtils.putBoolean(PrefsUtils.KEY_NEVER_SHOW, false);
        open();
        dialog = ShadowDialog.getLatestDialog();
        // Rate later only hides the dialog for this version: the per-version flag is set,
        // never-show stays false and nothing is started.
        dialog.findViewById(R.id.bt_rate_later).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrefsUtils.getBoolean(PrefsUtils.KEY_CURRENT_VERSION_NEVER_SHOW));
        assertFalse(PrefsUtils.getBoolean(PrefsUtils.KEY_NEVER_SHOW));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rateDialogStaysHiddenUnlessEveryConditionHolds() throws Exception {
        // Each block resets with rateReady, breaks one condition and expects no dialog; the last
        // block is the control in which nothing is broken.
        rateReady();
        // With the first clean only one day back and one recorded opening, the count rises to 2 on
        // this opening and stays at 2 on the next, with the dialog hidden both times.
        PrefsUtils.putLong(PrefsUtils.KEY_FIRST_CLEAN_FINISH_TIME, System.currentTimeMillis() - DAY);
        PrefsUtils.putInt(PrefsUtils.KEY_OPEN_TIME, 1);
        assertNull(open().rateDialog);
        assertEquals(2, PrefsUtils.getInt(PrefsUtils.KEY_OPEN_TIME));
        assertNull(open().rateDialog);
        assertEquals(2, PrefsUtils.getInt(PrefsUtils.KEY_OPEN_TIME));

        rateReady();
        PrefsUtils.putInt(PrefsUtils.KEY_OPEN_TIME, 1);
        assertNull(open().rateDialog);
        assertEquals(1, PrefsUtils.getInt(PrefsUtils.KEY_OPEN_TIME));

        rateReady();
        JunkStats.getInstance().defaultCleanSize = 0;
        assertNull(open().rateDialog);

        rateReady();
        PrefsUtils.putInt("special_count", 2);
        assertNull(open().rateDialog);

        rateReady();
        PrefsUtils.putBoolean(PrefsUtils.KEY_NEVER_SHOW, true);
        assertNull(open().rateDialog);

        rateReady();
        PrefsUtils.putBoolean(PrefsUtils.KEY_CURRENT_VERSION_NEVER_SHOW, true);
        assertNull(open().rateDialog);
        // A new version resets the count, the first clean time and this flag, but not never-show.
        PrefsUtils.putInt(PrefsUtils.KEY_APP_VERSION_CODE, 1001);
        PrefsUtils.putBoolean(PrefsUtils.KEY_NEVER_SHOW, true);
        long before = System.currentTimeMillis();
        // The opening just above zeroed the freed size, so it is restored here and only the
        // version mismatch and never-show decide this opening.
        JunkStats.getInstance().defaultCleanSize = 1024;
        // Stored 1001 differs from 1002, so opening rewrites the version, sets the count to 1,
        // stamps the first clean time with now and clears the per-version flag; never-show
        // survives and keeps the dialog hidden.
        assertNull(open().rateDialog);
        assertEquals(1002, PrefsUtils.getInt(PrefsUtils.KEY_APP_VERSION_CODE));
        assertEquals(1, PrefsUtils.getInt(PrefsUtils.KEY_OPEN_TIME));
        assertTrue(PrefsUtils.getLong(PrefsUtils.KEY_FIRST_CLEAN_FINISH_TIME) >= before);
        assertFalse(PrefsUtils.getBoolean(PrefsUtils.KEY_CURRENT_VERSION_NEVER_SHOW));
        assertTrue(PrefsUtils.getBoolean(PrefsUtils.KEY_NEVER_SHOW));

        rateReady();
        assertTrue(open().rateDialog != null);
    }

    @Test
    public void shareButtonOpensTheWechatDialogWhoseRowsSendThroughTheSdk() {
        TestSupport.fresh();
        ShareActivity activity = open();
        // The share button is GONE in this layout, yet performClick still runs its listener, which
        // shows the share dialog.
        View share = activity.findViewById(R.id.bt_share);
        assertEquals(View.GONE, share.getVisibility());
        for (int row : new int[] {R.id.rl_root_share_wechat, R.id.rl_root_share_wechat_moments, R.id.share_button_cancel}) {
            // Clearing the log on each pass makes the check below see only this row's SDK output.
            ShadowLog.clear();
            share.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(row).performClick();
            assertFalse(dialog.isShowing());
            // WeChat is not installed: the SDK refuses the request (signature check) and starts nothing.
            assertEquals(row != R.id.share_button_cancel, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")
                    .stream().anyMatch(log -> log.msg.startsWith("sendReq failed")));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
