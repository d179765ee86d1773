/*
 * Forwards clicks on the registered view to LauncherActivity.onAgree, passing the clicked view,
 * for the activity instance captured by create.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

final class LauncherClickListener implements View.OnClickListener {
    private final LauncherActivity activity;

    private LauncherClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LauncherActivity activity) {
        return new LauncherClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onAgree(view);
    }
}
