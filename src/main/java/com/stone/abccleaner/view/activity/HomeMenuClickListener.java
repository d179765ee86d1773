/*
 * Turns clicks into calls to HomeActivity.onMenuClick on the activity passed to create, handing
 * over the clicked view; no other state is kept.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

final class HomeMenuClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    private HomeMenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HomeActivity activity) {
        return new HomeMenuClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onMenuClick(view);
    }
}
