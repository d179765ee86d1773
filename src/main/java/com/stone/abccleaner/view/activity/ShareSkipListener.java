package com.stone.abccleaner.view.activity;

import android.view.View;

import com.stone.abccleaner.util.RateHelper;

/**
 * Later button. It calls setCurrentVersionNeverShow rather than setNeverShow, then dismisses the
 * dialog.
 */
final class ShareSkipListener implements View.OnClickListener {
    private final ShareActivity activity;

    private ShareSkipListener(ShareActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ShareActivity activity) {
        return new ShareSkipListener(activity);
    }

    @Override
    public void onClick(View v) {
        RateHelper.setCurrentVersionNeverShow(true);
        activity.shareDialog.dismiss();
        activity.sharePresenter.onLaterClick();
    }
}
