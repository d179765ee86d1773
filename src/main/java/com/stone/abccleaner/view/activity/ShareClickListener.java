/*
 * Routes every click on the registered view to ShareActivity.onClick with that view, for the
 * activity passed to create.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    private final ShareActivity activity;

    private ShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ShareActivity activity) {
        return new ShareClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
