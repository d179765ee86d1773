/*
 * Checks startup. After onCreate runs again, the rate threshold must reach 3 from the background
 * load. The launcher intent must also name LauncherActivity, and setting that activity up must
 * leave an AlertDialog showing.
 */
package com.stone.abccleaner.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.stone.abccleaner.TestSupport;
import com.stone.abccleaner.common.Config;
import com.stone.abccleaner.view.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startLoadsTheRateThresholdAndOpensTheLauncher() throws Exception {
        Application app = TestSupport.fresh();
        assertTrue(app instanceof App);
        // Once more, as the host runs it, with the value cleared: the SDK calls run and
        // preference.json is read on the io scheduler.
        Config.rateThresholdValue = 0;
        app.onCreate();
        // Waits up to 20 s of real time for the asynchronous load to set 3.
        TestSupport.idleUntil(() -> Config.rateThresholdValue == 3);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        // No permission is granted beforehand, and setup alone has to leave this dialog showing.
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
    }
}
