/*
 * Robolectric test of the clean button on HomeActivity. It checks that the button carries
 * CustomFabBehavior, then calls the CoordinatorLayout nested-scroll entry points directly, as the
 * result list would while scrolling, and idles the looper so the hide and show animations finish.
 */
package com.stone.abccleaner.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.abccleaner.purple.R;
import com.stone.abccleaner.TestSupport;
import com.stone.abccleaner.view.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CustomFabBehaviorTest {

    @Test
    public void cleanFabHidesOnDownwardScrollAndComesBackOnUpward() {
        TestSupport.fresh();
        TestSupport.grantPermissions();
        Activity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FloatingActionButton fab = a.findViewById(R.id.bt_home_bottom_clean);
        View list = a.findViewById(R.id.recyclerview_home_result);
        CoordinatorLayout parent = (CoordinatorLayout) fab.getParent();
        assertTrue(((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).getBehavior()
                instanceof CustomFabBehavior);
        // The distance the button slides down when hidden: its height plus its bottom margin.
        int hidden = fab.getHeight() + ((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).bottomMargin;
        assertTrue(hidden > 0);

        // CoordinatorLayout forwards later scroll calls only to behaviors that accepted the start,
        // so this must return true.
        assertTrue(parent.onStartNestedScroll(list, list, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        // 20 px consumed with a positive dy is a downward scroll; the behavior hides the button
        // and slides it down by the hidden offset.
        parent.onNestedScroll(list, 0, 20, 0, 0, ViewCompat.TYPE_TOUCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, fab.getVisibility());
        assertEquals(hidden, fab.getTranslationY(), 0f);

        // A dy of -20 is an upward scroll, which brings the button back to zero offset and
        // VISIBLE.
        parent.onNestedScroll(list, 0, -20, 0, 0, ViewCompat.TYPE_TOUCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertEquals(0f, fab.getTranslationY(), 0f);

        // A fling from a scrolling container that is not a RecyclerView leaves the button alone.
        NestedScrollView other = new NestedScrollView(a);
        assertTrue(parent.onStartNestedScroll(other, other, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        parent.onNestedFling(other, 0, 5000, false);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }
}
