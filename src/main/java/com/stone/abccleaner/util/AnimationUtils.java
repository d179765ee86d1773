/*
 * Builds and starts property animations on views: a random icon that rises and fades inside a
 * container, an endless vertical bob, a byte counter that runs down to zero, a looping drop that
 * slides between two points, and a looping fade-and-scale pulse. Each method creates its own
 * animator and starts it at once, and no animator is returned to the caller. The icon and drop
 * methods create their ImageView from the application context and add it to the given container.
 * Sizes go through DisplayUtil.dpToPx, and the counter text goes through SizeFormatter by way of
 * CounterUpdateListener.
 */
package com.stone.abccleaner.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.abccleaner.purple.R;
import com.stone.abccleaner.application.App;

import java.util.Random;

/**
 * 动画工具类
 */
public class AnimationUtils {
    /**
     * 随机图标向上移动并淡出
     */
    public static void startFallingIcon(ViewGroup container, Random random, int[] icons, int containerHeight, long startDelay) {
        ImageView imageView = new ImageView(App.getInstance());
        imageView.setImageResource(icons[random.nextInt(icons.length)]);
        // The view is added first so the container gives it default layout params; getLayoutParams
        // below would otherwise return null.
        container.addView(imageView);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = DisplayUtil.dpToPx(60f);
        layoutParams.width = DisplayUtil.dpToPx(60f);
        imageView.setLayoutParams(layoutParams);

        // Start x falls in [40dp, 280dp): nextInt over 240dp plus a 40dp margin, then shifted left
        // by half the 60dp icon width.
        int randomStartX = random.nextInt(DisplayUtil.dpToPx(240f)) + DisplayUtil.dpToPx(40f);
        int offsetX = DisplayUtil.dpToPx(60f);
        int toX = DisplayUtil.dpToPx(150f);
        // Target y is 416dp above the container bottom; e.g. with a 1920px container and
        // dpToPx(416f) giving 1248px, the icon ends at y 672.
        int toY = containerHeight - DisplayUtil.dpToPx(416f);
        imageView.setX(randomStartX - offsetX / 2);
        // The icon starts at the container's bottom edge and moves up from there.
        imageView.setY(containerHeight);

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        PropertyValuesHolder xAlpha = PropertyValuesHolder.ofFloat("translationX", randomStartX, toX);
        PropertyValuesHolder yAlpha = PropertyValuesHolder.ofFloat("translationY", containerHeight, toY);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, alpha, xAlpha, yAlpha);
        objectAnimator.setInterpolator(new AccelerateInterpolator(1.8f));
        // Duration is random in 1500–2999 ms, so icons started together finish at different times.
        objectAnimator.setDuration(1500 + random.nextInt(1500));
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.start();
    }

    /**
     * 上下往复移动
     */
    public static void bounceVertically(ImageView imageView) {
        // Moves 0 to 20dp down over one second, then back, forever; a full cycle takes two
        // seconds.
        ObjectAnimator anim = ObjectAnimator.ofFloat(imageView, "translationY", 0, DisplayUtil.dpToPx(20f));
        anim.setDuration(1000);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.start();
    }

    /**
     * 数值从总量递减到0的动画
     */
    public static void animateCounter(TextView textView, long total) {
        // Shows the full total before the animator's first frame arrives.
        textView.setText(SizeFormatter.format(total));
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(total, 0);
        valueAnimator.addUpdateListener(CounterUpdateListener.create(textView));
        valueAnimator.setDuration(5000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.start();
    }

    /**
     * 小水滴效果
     */
    public static void startDrop(Random random, ViewGroup container, int fromX, int toX, int fromY, int toY) {
        ImageView imageView = new ImageView(App.getInstance());
        imageView.setBackgroundResource(R.mipmap.drop);
        container.addView(imageView);
        imageView.setX(fromX);
        imageView.setY(fromY);
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofPropertyValuesHolder(imageView, PropertyValuesHolder.ofFloat("translationX", fromX, toX),
                        PropertyValuesHolder.ofFloat("translationY", fromY, toY));
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // A random 1500–2999 ms duration and a 0–2999 ms start delay keep several drops out of
        // step.
        objectAnimator.setDuration(random.nextInt(1500) + 1500);
        objectAnimator.setStartDelay(random.nextInt(3000));
        objectAnimator.setInterpolator(new AccelerateInterpolator(1.2f));
        objectAnimator.start();
    }

    /**
     * 出现一个缩放的动画
     */
    public static void fadeInPulse(Random random, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.5f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.5f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, alpha, scaleX, scaleY);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(random.nextInt(1500) + 1500);
        objectAnimator.setStartDelay(random.nextInt(3000));
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();
    }
}
