/*
 * Cleaning animation screen shown before ShareActivity. onCreate binds the views, creates the
 * handler and reads JunkStats before calling startAnimation, which needs all three. After 5000 ms
 * the posted OpenShareRunnable calls gotoShare. onDestroy removes pending callbacks so a destroyed
 * sweeper does not start ShareActivity.
 */
package com.stone.abccleaner.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abccleaner.purple.R;
import com.stone.abccleaner.util.AnimationUtils;
import com.stone.abccleaner.data.JunkStats;

import java.util.Random;

public class SweeperActivity extends BaseActivity {
    private JunkStats cleanData;
    @BindView(R.id.iv_sweeper)
    ImageView mIvSweeper;
    @BindView(R.id.tv_cleaning_anim_size)
    TextView mTvNumberSize;
    @BindView(R.id.rl_icon_anim_root)
    RelativeLayout mRlRoot;

    private Handler handler;

    /**
     * Starts the counter for the default plus deep-cleaned size and then 16 falling icons. After
     * 5000 ms it moves on to ShareActivity.
     */
    private void startAnimation() {
        AnimationUtils.bounceVertically(mIvSweeper);
        AnimationUtils.animateCounter(mTvNumberSize, cleanData.defaultCleanSize + cleanData.deepCleanedSize);

        // The display height in pixels is passed to every falling icon.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        int[] cleanerIcons = {
                R.mipmap.cleaner_0, R.mipmap.cleaner_1, R.mipmap.cleaner_2,
                R.mipmap.cleaner_3, R.mipmap.cleaner_4, R.mipmap.cleaner_5,
                R.mipmap.cleaner_6, R.mipmap.cleaner_7, R.mipmap.cleaner_8
        };
        Random random = new Random();
        // i runs from 0 to 15 inclusive. The last argument grows by 300 per icon, from 0 up to
        // 4500, so all sixteen start before the 5000 ms hand-off.
        for (int i=0; i<=15; i++) {
            AnimationUtils.startFallingIcon(mRlRoot, random, cleanerIcons, height, 300 * i);
        }
        handler.postDelayed(OpenShareRunnable.create(this), 5000);
    }

    final void gotoShare() {
        startActivity(new Intent(this, ShareActivity.class));
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweeper);
        ButterKnife.bind(this);
        handler = new Handler();
        cleanData = JunkStats.getInstance();
        startAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
