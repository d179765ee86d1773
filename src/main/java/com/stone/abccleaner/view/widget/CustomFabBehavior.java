/*
 * Applies the same slide-out and slide-in logic to a FloatingActionButton, extending
 * FloatingActionButton.Behavior so that its super calls reach that class. The vertical nested
 * scroll and fling callbacks delegate to the public handle methods, which read scrollOffset, the
 * hiding and showing flags and the button's visibility to choose between hide and show. A hide
 * moves the button down by its height plus bottom margin and leaves it INVISIBLE; a show makes it
 * VISIBLE and moves it back to translation 0. Cancelling either animation starts the other unless
 * that one is already running.
 */
package com.stone.abccleaner.view.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * Slides the floating action button out of view while content scrolls down and back in on scroll up.
 */

public class CustomFabBehavior extends FloatingActionButton.Behavior {

    /**
     * Set while a hide animation runs; cleared when it ends or is cancelled.
     */
    private boolean hiding;
    /**
     * Set while a show animation runs; cleared when it ends or is cancelled.
     */
    private boolean showing;
    /**
     * Sum of consumed vertical scroll since the last reversal; a positive sum above 1 leads to
     * hiding, a negative one to showing.
     */
    private int scrollOffset;

    /**
     * Shared by all instances for both slide directions.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * Constructor form used for behaviors named in layout attributes; both arguments are ignored.
     */
    public CustomFabBehavior(Context context, AttributeSet attrs) {

    }

    /**
     * Zero when the params have no margins, for example plain ViewGroup.LayoutParams.
     */
    private int getBottomMargin(View v) {
        final ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        } else {
            return 0;
        }
    }

    /**
     * A 56 px button with a 16 px bottom margin ends 72 px below its resting position.
     */
    private void hide(final FloatingActionButton button) {
        hiding = true;
        ViewCompat.animate(button)
                .translationY(button.getHeight() + getBottomMargin(button))
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    // The cast holds because the animated view is the FloatingActionButton passed
                    // to hide.
                    @Override
                    public void onAnimationCancel(View button) {
                        hiding = false;
                        if (!showing) {
                            show((FloatingActionButton) button);
                        }
                    }

                    @Override
                    public void onAnimationEnd(View button) {
                        hiding = false;
                        // Hidden buttons are left INVISIBLE, the only state from which
                        // handleNestedScroll shows them.
                        button.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationStart(View button) {

                    }
                })
                .start();
    }

    /**
     * Slides back to zero translation; the visibility change happens in onAnimationStart so the
     * button is drawn during the slide.
     */
    private void show(final FloatingActionButton button) {
        showing = true;
        ViewCompat.animate(button)
                .translationY(0)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    // A cancelled show turns into a hide unless one is already running.
                    @Override
                    public void onAnimationCancel(View button) {
                        showing = false;
                        if (!hiding) {
                            hide((FloatingActionButton) button);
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
     * The super call runs first so the base FloatingActionButton.Behavior still sees every scroll.
     */
    public void handleNestedScroll(CoordinatorLayout coordinatorLayout,
            FloatingActionButton child,
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed);
        // Reversal example: scrollOffset -20 and then dyConsumed 8 cancels any running animation
        // and resets to 0; the sum becomes 8, which exceeds 1, so a visible button starts hiding.
        if (dyConsumed > 0 && scrollOffset < 0 || dyConsumed < 0 && scrollOffset > 0) {
            child.animate().cancel();
            scrollOffset = 0;
        }
        scrollOffset += dyConsumed;
        // The threshold is strictly greater than 1, so a sum of 1 alone triggers nothing.
        if (scrollOffset > 1) {
            if (child.getVisibility() == View.VISIBLE && !hiding) {
                hide(child);
            }
        } else if (scrollOffset < 0) {
            // Only INVISIBLE counts here; a GONE button stays GONE under scrolling.
            if (child.getVisibility() == View.INVISIBLE && !showing) {
                show(child);
            }
        }
    }

    /**
     * target must be a ViewGroup, since its child count is read after a cast.
     */
    public boolean handleNestedFling(CoordinatorLayout coordinatorLayout,
            FloatingActionButton child,
            View target,
            float velocityX,
            float velocityY,
            boolean consumed) {
        // Only flings from a target with more than 6 attached child views hide or show the button.
        int count = ((ViewGroup) target).getChildCount();
        if (count > 6) {
            // Positive velocityY hides a VISIBLE button that is not already hiding.
            if (velocityY > 0) {
                if (!hiding && child.getVisibility() == View.VISIBLE) {
                    hide(child);
                }
            } else if (velocityY < 0) {
                // Any state other than VISIBLE, GONE included, can be shown by a fling.
                if (!showing && child.getVisibility() != View.VISIBLE) {
                    show(child);
                }
            }
        }
        // The superclass decides the returned consumed value.
        return super.onNestedFling(coordinatorLayout,
                child,
                target,
                velocityX,
                velocityY,
                consumed);
    }

    /**
     * Accepts the gesture only when nestedScrollAxes is exactly SCROLL_AXIS_VERTICAL; otherwise
     * the superclass answers.
     */
    public boolean handleStartNestedScroll(CoordinatorLayout coordinatorLayout,
            FloatingActionButton child,
            View directTargetChild,
            View target,
            int nestedScrollAxes) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout,
                child,
                directTargetChild,
                target,
                nestedScrollAxes);
    }

    /**
     * Delegates unchanged to handleNestedFling.
     */
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
            FloatingActionButton child,
            View target,
            float velocityX,
            float velocityY,
            boolean consumed) {
        return handleNestedFling(coordinatorLayout,
                child,
                target,
                velocityX,
                velocityY,
                consumed);
    }

    /**
     * Delegates unchanged to handleNestedScroll.
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
            FloatingActionButton child,
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed) {
        handleNestedScroll(coordinatorLayout,
                child,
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
            FloatingActionButton child,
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
