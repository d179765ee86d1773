/*
 * Handles the later button of ShareActivity's rate dialog in three steps: the RateHelper flag,
 * then dismissing activity.rateDialog, then ratePresenter.onLaterClick. The presenter therefore
 * runs after the dialog is gone. Both activity fields must be set before a click arrives.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

import com.stone.abccleaner.util.RateHelper;

/**
 * Later button. It calls setCurrentVersionNeverShow rather than setNeverShow, then dismisses the
 * dialog.
 */
final class RateLaterClickListener implements View.OnClickListener {
    private final ShareActivity activity;

    private RateLaterClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ShareActivity activity) {
        return new RateLaterClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        RateHelper.setCurrentVersionNeverShow(true);
        activity.rateDialog.dismiss();
        activity.ratePresenter.onLaterClick();
    }
}
