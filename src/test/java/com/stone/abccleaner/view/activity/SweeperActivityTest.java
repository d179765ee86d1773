/*
 * Robolectric test of SweeperActivity's cleaning animation and its timed hand-off to
 * ShareActivity. With the choreographer paused, frames advance only as the helper below moves the
 * main looper's clock, so each assertion is tied to an exact elapsed time.
 */
package com.stone.abccleaner.view.activity;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abccleaner.purple.R;
import com.stone.abccleaner.TestSupport;
import com.stone.abccleaner.data.JunkStats;
import com.stone.abccleaner.util.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SweeperActivityTest {

    /** Runs the main looper for ms of clock time in 10 ms frames, as a device would. */
    private static void run(long ms) {
        // Steps until t reaches ms, so run(4490) takes 449 steps; an ms that is not a multiple of
        // 10 rounds up to one more step.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(10, MILLISECONDS);
        }
    }

    @Test
    public void sweeperCountsDownDropsIconsAndOpensTheResultAfter5s() {
        TestSupport.fresh();
        ShadowChoreographer.setPaused(true);
        JunkStats.getInstance().defaultCleanSize = 3000;
        JunkStats.getInstance().deepCleanedSize = 2000000;
        SweeperActivity activity = Robolectric.buildActivity(SweeperActivity.class).setup().get();
        TextView counter = activity.findViewById(R.id.tv_cleaning_anim_size);
        ViewGroup root = activity.findViewById(R.id.rl_icon_anim_root);
        assertEquals(SizeFormatter.format(2003000), counter.getText().toString());
        // Two fixed children plus 16 falling icons, all present right after setup.
        assertEquals(2 + 16, root.getChildCount());

        run(500);
        assertTrue(activity.findViewById(R.id.iv_sweeper).getTranslationY() > 0);
        // At 500 ms the first icon has moved less than the last, so the icons do not move in step.
        assertTrue(root.getChildAt(2).getTranslationY() < root.getChildAt(17).getTranslationY());
        // 500 + 4490 = 4990 ms: nothing has launched yet; the next 10 ms reach 5000 ms and start
        // ShareActivity.
        run(4490);
        assertNotEquals(SizeFormatter.format(0), counter.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        run(10);
        assertEquals(ShareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The counter reaches zero only some time after the launch, here by 5100 ms.
        run(100);
        assertEquals(SizeFormatter.format(0), counter.getText().toString());

        // A sweeper destroyed after 1 s never starts the result screen, even with 5 s more, so
        // destroying it cancels the pending launch.
        ActivityController<SweeperActivity> left = Robolectric.buildActivity(SweeperActivity.class).setup();
        run(1000);
        left.pause().stop().destroy();
        run(5000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
