/*
 * Robolectric tests of HomeActivity's navigation drawer and collapsing toolbar, built after fresh
 * state and granted permissions. Robolectric draws no frames, so the drawer's slide only advances
 * when slide calls computeScroll between short looper idles. Every open or close is therefore
 * followed by slide before its state is read. One test covers the hidden menu entries, the version
 * label, both toggles and the three entries that open DisplayActivity. The other checks where the
 * size suffix sits before and after the app bar collapses, along with the title's fade.
 */
package com.stone.abccleaner.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.abccleaner.purple.R;
import com.stone.abccleaner.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

    /**
     * Returns the controller after onCreate only, so the second test can read the suffix position
     * set during create before start and resume run.
     */
    private static ActivityController<HomeActivity> create() {
        TestSupport.fresh();
        TestSupport.grantPermissions();
        return Robolectric.buildActivity(HomeActivity.class).create();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    // No frames are drawn here: run the drawer's slide as drawing would (computeScroll each frame).
    private static void slide(HomeActivity a) {
        // 60 steps of 20 ms cover 1.2 s of animation with computeScroll after each step; settle
        // then idles 2 s more for posted work.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            a.mDrawerLayout.computeScroll();
        }
        settle();
    }

    private static boolean open(HomeActivity a) {
        return a.mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void drawerItemsOpenTheirPagesAndTheToggleAndHomeButtonOpenAndCloseIt() {
        HomeActivity a = create().start().resume().visible().get();
        Menu menu = a.mNavigationView.getMenu();
        // Share, rate and update must be hidden and disabled, performIdentifierAction must return
        // false for each, and no activity may start.
        for (int id : new int[] {R.id.nav_share, R.id.nav_rate, R.id.nav_update}) {
            assertFalse(menu.findItem(id).isVisible() || menu.findItem(id).isEnabled());
            assertFalse(menu.performIdentifierAction(id, 0));
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("V 1.0.2", menu.findItem(R.id.nav_version_name).getTitle().toString());

        View nav = null;
        // The toolbar's navigation icon has no id here, so the loop keeps the last ImageButton
        // child of the toolbar.
        for (int i = 0; i < a.mToolbarHome.getChildCount(); i++) {
            if (a.mToolbarHome.getChildAt(i) instanceof ImageButton) nav = a.mToolbarHome.getChildAt(i);
        }
        nav.performClick();
        slide(a);
        assertTrue(open(a));
        nav.performClick();
        slide(a);
        assertFalse(open(a));
        // The home options item must toggle the drawer just as the navigation icon does.
        shadowOf(a).clickMenuItem(android.R.id.home);
        slide(a);
        assertTrue(open(a));
        shadowOf(a).clickMenuItem(android.R.id.home);
        slide(a);
        assertFalse(open(a));

        // Each row holds the menu item id, the expected display_type extra and the header string
        // DisplayActivity should show.
        int[][] items = {{R.id.nav_about, 100, R.string.about},
                {R.id.nav_terms_and_privacy_policy, 102, R.string.terms_and_privacy_policy},
                {R.id.ux_improvement, 103, R.string.ux_improvement}};
        for (int[] item : items) {
            a.mDrawerLayout.openDrawer(GravityCompat.START);
            slide(a);
            // Selecting an entry must return true, close the drawer and start DisplayActivity.
            // That intent is then built into a real DisplayActivity to check its header.
            assertTrue(menu.performIdentifierAction(item[0], 0));
            slide(a);
            assertFalse(open(a));
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(DisplayActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(item[1], intent.getIntExtra("display_type", 0));
            DisplayActivity page = Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
            assertEquals(a.getString(item[2]), page.mTextViewHeader.getText().toString());
        }
    }

    @Test
    public void createOffsetsTheSuffixAndCollapsingFadesTheTitleAndMovesIt() {
        ActivityController<HomeActivity> c = create();
        HomeActivity a = c.get();
        Resources res = a.getResources();
        TextView suffix = a.mTextViewSizeSuffix;
        // Right after create the suffix sits at the expanded margin dimensions. Collapsing without
        // animation must fade the title to alpha 0 or below and move the suffix to the collapse
        // dimensions.
        assertEquals((int) res.getDimension(R.dimen.toolbar_app_suffix_margit_left), suffix.getLeft());
        assertEquals((int) res.getDimension(R.dimen.toolbar_app_suffix_margit_top), suffix.getTop());

        c.start().resume().visible();
        settle();
        assertEquals(1f, a.mTextViewTitle.getAlpha(), 0f);
        a.mAppBarLayoutHome.setExpanded(false, false);
        settle();
        assertTrue(a.mTextViewTitle.getAlpha() <= 0f);
        assertEquals((int) res.getDimension(R.dimen.toolbar_app_suffix_margit_left_collapse), suffix.getLeft());
        assertEquals((int) res.getDimension(R.dimen.toolbar_app_suffix_margit_top_collapse), suffix.getTop());
    }
}
