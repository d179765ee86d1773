package com.stone.abccleaner.view.activity;

import android.view.View;

/**
 * Sends every click on the attached view to DescActivity.onClickShare, which receives the clicked
 * view.
 */
final class DescShareClickListener implements View.OnClickListener {
    private final DescActivity activity;

    private DescShareClickListener(DescActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DescActivity activity) {
        return new DescShareClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onClickShare(view);
    }
}
