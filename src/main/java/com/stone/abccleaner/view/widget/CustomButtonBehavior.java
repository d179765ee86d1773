/*
 * Hides a Button by sliding it down by its height plus bottom margin, and restores it by sliding
 * back to zero translation, driven by vertical nested scrolls and flings inside a
 * CoordinatorLayout. The three overridden callbacks only delegate to the public handle methods,
 * which do the work. scrollOffset sums consumed scroll distance since the last direction reversal,
 * and the hiding and showing flags mark a running animation so the same one is not restarted.
 * Visibility becomes INVISIBLE when a hide ends and VISIBLE when a show starts, and the scroll and
 * fling checks read it to choose an action.
 */
package com.stone.abccleaner.view.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Button;

/**
 * Slides the button out of view while content scrolls down and back in on scroll up.
 */

public class CustomButtonBehavior extends CoordinatorLayout.Behavior<Button> {
    /**
     * True from the start of hide until its animation ends or is cancelled; it blocks another
     * hide, and while set it stops a cancelled show from starting a hide.
     */
    private boolean hiding;
    /**
     * True from the start of show until its animation ends or is cancelled; the mirror of hiding.
     */
    private boolean showing;
    /**
     * Shared by all instances for both directions of the slide.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * Running sum of dyConsumed in the current direction; reset to 0 when a new dyConsumed has the
     * opposite sign.
     */
    private int scrollOffset;

    /**
     * CoordinatorLayout uses this two-argument form when a behavior is named in a layout
     * attribute; both arguments are ignored.
     */
    public CustomButtonBehavior(Context context, AttributeSet attrs) {
    }

    /**
     * The target translation is height plus bottom margin: a 48 px button with a 16 px bottom
     * margin moves 64 px down.
     */
    private void hide(final View button) {
        hiding = true;
        ViewCompat.animate(button)
                .translationY(button.getHeight() + getBottomMargin(button))
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    // A cancelled hide, such as one cancelled on a direction reversal in
                    // handleNestedScroll, starts a show unless a show is already running, so the
                    // button does not stop part-way.
                    @Override
                    public void onAnimationCancel(View button) {
                        hiding = false;
                        if (!showing) {
                            show(button);
                        }
                    }

                    @Override
                    public void onAnimationEnd(View button) {
                        hiding = false;
                        // INVISIBLE rather than GONE, because handleNestedScroll shows the button
                        // again only from INVISIBLE.
                        button.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationStart(View button) {

                    }
                })
                .start();
    }

    /**
     * Animates translationY back to 0; the button becomes VISIBLE at animation start so it is
     * drawn while it slides in.
     */
    private void show(final View button) {
        showing = true;
        ViewCompat.animate(button)
                .translationY(0)
                .setInterpolator(interpolator).withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    // A cancelled show starts a hide unless a hide is already running.
                    @Override
                    public void onAnimationCancel(View button) {
                        showing = false;
                        if (!hiding) {
                            hide(button);
                        }
                    }

                    @Override
                    public void onAnimationEnd(View button) {
                        showing = false;
                    }

                    @Override
                    public void onAnimationStart(View button) {
                        button.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    /**
     * Returns the bottom margin when the layout params carry margins, else 0, in which case the
     * hide distance is the height alone.
     */
    private int getBottomMargin(View button) {
        ViewGroup.LayoutParams lp = button.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        } else {
            return 0;
        }
    }

    /**
     * Reached from onNestedScroll; only dyConsumed, the vertical distance the scrolling child
     * actually consumed, drives the decision.
     */
    public void handleNestedScroll(CoordinatorLayout coordinatorLayout,
            Button button,
            View directTargetChild,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout,
                button,
                directTargetChild,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed);
        // Direction reversal: with scrollOffset 40 and then dyConsumed -5, any running animation
        // is cancelled, which may fire the cancel listeners above, and the sum restarts from 0.
        if (dyConsumed > 0 && scrollOffset < 0 || dyConsumed < 0 && scrollOffset > 0) {
            button.animate().cancel();
            scrollOffset = 0;
        }
        scrollOffset += dyConsumed;
        // The sum must exceed 1 to hide; in the example it is now -5, so the show branch runs
        // instead. A sum of 0 or 1 does nothing.
        if (scrollOffset > 1) {
            if (button.getVisibility() == View.VISIBLE && !hiding) {
                hide(button);
            }
        } else if (scrollOffset < 0) {
            // Only an INVISIBLE button is shown here, so scrolling leaves a GONE button alone.
            if (button.getVisibility() == View.INVISIBLE && !showing) {
                show(button);
            }
        }
    }

    /**
     * Positive velocityY hides and negative velocityY shows; target must be a ViewGroup for the
     * cast below.
     */
    public boolean handleNestedFling(CoordinatorLayout coordinatorLayout,
            Button button,
            View target,
            float velocityX,
            float velocityY,
            boolean consumed) {
        // getChildCount counts the target's attached child views, so a fling over 6 or fewer rows
        // leaves the button alone.
        int count = ((ViewGroup) target).getChildCount();
        if (count > 6) {
            if (velocityY > 0) {
                if (!hiding && button.getVisibility() == View.VISIBLE) {
                    hide(button);
                }
            } else if (velocityY < 0) {
                // Unlike the scroll path, any state other than VISIBLE, including GONE, qualifies
                // for showing.
                if (!showing && button.getVisibility() != View.VISIBLE) {
                    show(button);
                }
            }
        }
        // Whether the fling counts as consumed is left to the superclass result.
        return super.onNestedFling(coordinatorLayout,
                button,
                target,
                velocityX,
                velocityY,
                consumed);
    }

    /**
     * Returning true is what makes CoordinatorLayout deliver the later scroll and fling calls for
     * this gesture.
     */
    public boolean handleStartNestedScroll(CoordinatorLayout coordinatorLayout,
            Button button,
            View directTargetChild,
            View target,
            int nestedScrollAxes) {
        // The test is exact equality, so axes that also include the horizontal flag fall through
        // to the superclass.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout,
                button,
                directTargetChild,
                target,
                nestedScrollAxes);
    }

    /**
     * Delegates unchanged to handleNestedFling.
     */
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
            Button button,
            View target,
            float velocityX,
            float velocityY,
            boolean consumed) {
        return handleNestedFling(coordinatorLayout,
                button,
                target,
                velocityX,
                velocityY,
                consumed);
    }

    /**
     * Delegates unchanged to handleNestedScroll, with target passed as its directTargetChild.
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
            Button button,
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed) {
        handleNestedScroll(coordinatorLayout,
                button,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed);
    }

    /**
     * Delegates unchanged to handleStartNestedScroll.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
            Button child,
            View directTargetChild,
            View target,
            int nestedScrollAxes) {
        return handleStartNestedScroll(coordinatorLayout,
                child,
                directTargetChild,
                target,
                nestedScrollAxes);
    }
}
