/*
 * Handles the rate button of ShareActivity's rate dialog. The market is opened and the RateHelper
 * flag is set before the dialog closes, and ratePresenter.onRateClick runs last. Both activity
 * fields it reads must be set before any click arrives.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

import com.stone.abccleaner.util.RateHelper;

/**
 * Rate button. It opens the app market and calls setNeverShow(true) before dismissing the dialog.
 */
final class RateNowClickListener implements View.OnClickListener {
    private final ShareActivity activity;

    private RateNowClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ShareActivity activity) {
        return new RateNowClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        RateHelper.openAppMarket();
        RateHelper.setNeverShow(true);
        activity.rateDialog.dismiss();
        activity.ratePresenter.onRateClick();
    }
}
