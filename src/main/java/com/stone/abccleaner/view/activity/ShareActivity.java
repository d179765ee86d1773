/*
 * Result screen shown after a clean. It displays the total cleaned size, updates the shared
 * JunkStats counters and may offer a rate dialog. onCreate runs initData, setupViews and
 * checkShowRateDialog in that order, because the total must be read from JunkStats before
 * setupViews clears it. A back arrow to DeepCleanActivity appears only while deep junk remains,
 * and the card quit button finishes the activity.
 */
package com.stone.abccleaner.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abccleaner.purple.R;
import com.stone.abccleaner.common.Config;
import com.stone.abccleaner.util.PrefsUtils;
import com.stone.abccleaner.util.RateHelper;
import com.stone.abccleaner.util.ShareDialog;
import com.stone.abccleaner.util.SizeFormatter;
import com.stone.abccleaner.contract.RateUsContract.RateUsPresenter;
import com.stone.abccleaner.contract.RateUsContract.RateUsView;
import com.stone.abccleaner.data.JunkStats;
import com.stone.abccleaner.presenter.RateUsPresenterImpl;
import com.stone.abccleaner.view.widget.RateDialog;

public class ShareActivity extends BaseActivity implements RateUsView {
    private long startTotalSize;
    private int specialCount;
    RateDialog rateDialog;
    RateUsPresenter ratePresenter;
    private JunkStats cleanData;

    @BindView(R.id.iv_share_back)
    ImageView mImageViewBack;
    @BindView(R.id.tv_size_share)
    TextView mTextViewSize;
    @BindView(R.id.bt_quit_share)
    Button mButtonBottomQuit;
    @BindView(R.id.bt_share)
    Button mButtonShare;
    @BindView(R.id.cardview_share_dialog_root)
    CardView mCardViewDialogRoot;
    @BindView(R.id.bt_quit)
    Button mButtonCardQuit;
    @BindView(R.id.share_button_ripple)
    View mShareRipple;
    @BindView(R.id.rl_share_root)
    RelativeLayout mRelativeLayoutRoot;


    private void initData() {
        ratePresenter = new RateUsPresenterImpl(this);
        cleanData = JunkStats.getInstance();
        // Captured before setupViews zeroes or resets these sizes. checkShowRateDialog relies on
        // this captured total.
        startTotalSize = cleanData.defaultCleanSize + cleanData.deepCleanedSize;
        // special_count is read once here and later compared with Config.rateThresholdValue in
        // checkShowRateDialog.
        specialCount = PrefsUtils.getInt("special_count");
    }

    private void setupViews() {
        mTextViewSize.setText(SizeFormatter.format(startTotalSize));
        // While deep junk is left and not every deep-clean category was cleaned, only the default
        // and deep-cleaned sizes are cleared and deepJunkSize stays for the back arrow to
        // DeepCleanActivity. Otherwise all stats are reset.
        if (!cleanData.allDeepCleaned && cleanData.deepJunkSize > 0) {
            mImageViewBack.setVisibility(View.VISIBLE);
            // Going back slides the deep-clean screen in from the left and finishes this screen so
            // it does not stay on the back stack.
            mImageViewBack.setOnClickListener(view -> {
                startActivity(new Intent(this, DeepCleanActivity.class));
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                finish();
            });
            cleanData.defaultCleanSize = 0;
            cleanData.deepCleanedSize = 0;
        } else {
            mImageViewBack.setVisibility(View.INVISIBLE);
            cleanData.reset();
        }

        mButtonCardQuit.setVisibility(View.VISIBLE);
        mButtonShare.setVisibility(View.GONE);
        mButtonBottomQuit.setVisibility(View.GONE);
        mShareRipple.setVisibility(View.GONE);
        mButtonCardQuit.setOnClickListener(ShareFinishListener.create(this));
        mButtonShare.setOnClickListener(ShareClickListener.create(this));

        int statusHeight = 0;
        // The height comes from the platform's status_bar_height dimen. If the id is not found,
        // statusHeight stays 0 and no padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }

        mRelativeLayoutRoot.measure(0, 0);
        // The root's top padding is set to the status bar height, pushing its content down by that
        // amount.
        mRelativeLayoutRoot.setPadding(0, statusHeight, 0, 0);
    }

    private void checkShowRateDialog() {
        RateHelper.resetOnVersionChange();

        long nowTime = System.currentTimeMillis();
        long firstCleanFinishTime = PrefsUtils.getLong(PrefsUtils.KEY_FIRST_CLEAN_FINISH_TIME);
        // On the first finished clean, the current time is stored as the start of the 3-day
        // window, so timeDiff is 0 on this visit.
        if (firstCleanFinishTime == 0) {
            PrefsUtils.putLong(PrefsUtils.KEY_FIRST_CLEAN_FINISH_TIME, nowTime);
            firstCleanFinishTime = nowTime;
        }
        long timeDiff = nowTime - firstCleanFinishTime;
        int openedTimes = PrefsUtils.getInt(PrefsUtils.KEY_OPEN_TIME);

        // After the first clean, start counting 3 days and open app >= 2 times
        if (timeDiff < 259200000L) {
            // The counter stops at 2, so it only records whether the threshold was reached.
            // Example: visits on day 0 and day 1 raise it 0 to 1 to 2, and a third visit leaves it
            // at 2.
            if (openedTimes < 2) {
                PrefsUtils.putInt(PrefsUtils.KEY_OPEN_TIME, openedTimes + 1);
            }
        } else if (openedTimes >= 2
                && startTotalSize > 0
                && specialCount >= Config.rateThresholdValue
                && RateHelper.shouldShowRate()) {
            showRateDialog();
        }
    }

    private void showRateDialog() {
        rateDialog = new RateDialog(this);
        rateDialog.setPositiveListener(RateNowClickListener.create(this));
        rateDialog.setNegativeListener(RateLaterClickListener.create(this));
        rateDialog.show();
        ratePresenter.onRateShown();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        initData();
        setupViews();
        checkShowRateDialog();
    }

    final void onClick(View v) {
        ShareDialog.show(this, 3);
    }
}
