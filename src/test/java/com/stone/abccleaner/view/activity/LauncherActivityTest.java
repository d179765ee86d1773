/*
 * Tests LauncherActivity's first-run flow. Without storage and phone-state permissions it shows an
 * explanation dialog whose Grant button requests both with code 1. A denied result brings a
 * rationale dialog whose positive button opens the app's settings page, and permissions are
 * checked again on resume. With permissions granted and "is_default_start" unset, a welcome page's
 * Start button stores the flag and opens HomeActivity; once the flag is set, HomeActivity opens by
 * itself after 1500 ms unless the launcher is destroyed first. setUp resets state before each
 * test.
 */
package com.stone.abccleaner.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.abccleaner.purple.R;
import com.stone.abccleaner.TestSupport;
import com.stone.abccleaner.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * The order matters: assertArrayEquals compares the requested array in this order, and the
     * same array is passed back to onRequestPermissionsResult.
     */
    private static final String[] PERMISSIONS =
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Before
    public void setUp() {
        TestSupport.fresh();
    }

    @Test
    public void firstStartAsksForThePermissionsThenWelcomes() {
        LauncherActivity cancelled = launch().get();
        // Cancel on the first dialog must finish the launcher.
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cancelled.isFinishing());

        LauncherActivity activity = launch().get();
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.permission_dialog_title),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.permission_dialog_content),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Back must leave the permission dialog showing; idle runs any dismissal posted to the
        // looper before the check.
        dialog.onBackPressed();
        idle();
        assertTrue(dialog.isShowing());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Start stays invisible until a granted result arrives. Permissions are granted before the
        // callback so any check the activity makes then sees them.
        assertEquals(View.INVISIBLE, activity.mButtonStart.getVisibility());
        TestSupport.grantPermissions();
        activity.onRequestPermissionsResult(1, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, activity.mButtonStart.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void welcomePageLinksTheTermsAndStartOpensHome() {
        TestSupport.grantPermissions();
        LauncherActivity activity = launch().get();
        assertEquals(View.VISIBLE, activity.mButtonStart.getVisibility());
        assertEquals(View.VISIBLE, activity.mImageViewStar1.getVisibility());
        assertEquals(View.VISIBLE, activity.mImageViewStar2.getVisibility());
        assertEquals(View.VISIBLE, activity.mImageViewStar3.getVisibility());
        assertEquals(6, activity.mRelativeLayoutAnimRoot.getChildCount());

        TextView agreement = activity.mTextViewPrivacy;
        assertEquals(View.VISIBLE, agreement.getVisibility());
        Spanned text = (Spanned) agreement.getText();
        String terms = activity.getString(R.string.terms_and_privacy_policy);
        // Finds the terms text inside the agreement. Exactly one underline and one clickable span
        // must cover it, with the link exactly spanning the terms; clicking the link must open
        // DisplayActivity with type 102.
        int start = text.toString().indexOf(terms);
        assertTrue(start >= 0);
        UnderlineSpan[] underline = text.getSpans(start, start + terms.length(), UnderlineSpan.class);
        ClickableSpan[] link = text.getSpans(start, start + terms.length(), ClickableSpan.class);
        assertEquals(1, underline.length);
        assertEquals(1, link.length);
        assertEquals(start, text.getSpanStart(link[0]));
        assertEquals(start + terms.length(), text.getSpanEnd(link[0]));
        link[0].onClick(agreement);
        Intent display = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayActivity.class.getName(), display.getComponent().getClassName());
        assertEquals(102, display.getIntExtra("display_type", -1));

        assertFalse(PrefsUtils.getBoolean("is_default_start"));
        activity.mButtonStart.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(PrefsUtils.getBoolean("is_default_start"));
    }

    @Test
    public void laterStartOpensHomeAfter1500msUnlessDestroyed() {
        TestSupport.grantPermissions();
        PrefsUtils.putBoolean("is_default_start", true);
        // Read before setup(), since setup moves the clock on; idling to 1499 ms after this must
        // start nothing, and one more ms must start HomeActivity.
        long created = SystemClock.uptimeMillis();
        LauncherActivity activity = launch().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.INVISIBLE, activity.mButtonStart.getVisibility());
        assertEquals(View.INVISIBLE, activity.mTextViewPrivacy.getVisibility());
        // setup() itself moves the clock on a little: count from onCreate.
        idleFor(created + 1499 - SystemClock.uptimeMillis());
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleFor(1);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Destroyed at 1000 ms and idled past 1500, this second launcher must start nothing, so
        // destroy must cancel the pending delay.
        ActivityController<LauncherActivity> left = launch();
        idleFor(1000);
        left.pause().stop().destroy();
        idleFor(1000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void refusedShowsTheRationaleWhoseSettingsReturnRechecks() {
        ActivityController<LauncherActivity> controller = refuse();
        LauncherActivity activity = controller.get();
        AlertDialog rationale = latestDialog();
        assertTrue(rationale.isShowing());
        click(rationale, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        TestSupport.grantPermissions();
        // Pausing and resuming stands in for coming back from settings; with permissions now
        // granted the Start button shows.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.mButtonStart.getVisibility());
        assertFalse(activity.isFinishing());

        // With permissions denied again, the positive click leaves the launcher open, but
        // returning without them finishes it.
        shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
        ActivityController<LauncherActivity> stillMissing = refuse();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(stillMissing.get().isFinishing());
        stillMissing.pause().resume();
        assertTrue(stillMissing.get().isFinishing());
    }

    @Test
    public void refusedRationaleGivingUpFinishesAndDestroyClosesIt() {
        // Three ways out of the rationale: Cancel and Back each finish the launcher, and
        // destroying the activity dismisses the dialog.
        LauncherActivity negative = refuse().get();
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(negative.isFinishing());

        LauncherActivity cancelled = refuse().get();
        latestDialog().onBackPressed();
        idle();
        assertTrue(cancelled.isFinishing());

        ActivityController<LauncherActivity> destroyed = refuse();
        AlertDialog rationale = latestDialog();
        destroyed.pause().stop().destroy();
        assertFalse(rationale.isShowing());
    }

    /** A start without the permissions whose request, asked through Grant, comes back denied. */
    private static ActivityController<LauncherActivity> refuse() {
        ActivityController<LauncherActivity> controller = launch();
        AlertDialog permission = latestDialog();
        click(permission, DialogInterface.BUTTON_POSITIVE);
        controller.get().onRequestPermissionsResult(1, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The rationale must be a new dialog, not the permission dialog left showing.
        assertNotSame(permission, latestDialog());
        return controller;
    }

    private static ActivityController<LauncherActivity> launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        // Idles after the click so dialog handlers posted to the main looper run before the caller
        // asserts.
        dialog.getButton(which).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
