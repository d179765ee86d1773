/*
 * Writes each animation frame's value into a TextView as a formatted size, driven by
 * AnimationUtils.animateCounter.
 */
package com.stone.abccleaner.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class CounterUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final TextView textView;

    private CounterUpdateListener(TextView textView) {
        this.textView = textView;
    }

    public static ValueAnimator.AnimatorUpdateListener create(TextView textView) {
        return new CounterUpdateListener(textView);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an ofFloat animator; the long cast then truncates, e.g. 1536.7 becomes
        // 1536.
        float animatedValue = (float) animation.getAnimatedValue();
        textView.setText(SizeFormatter.format((long) animatedValue));
    }
}
