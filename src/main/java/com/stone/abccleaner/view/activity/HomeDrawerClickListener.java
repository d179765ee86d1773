/*
 * Wraps HomeActivity.onDrawerClick as a View.OnClickListener; each click reaches the activity
 * bound in create, together with the view that was clicked.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

final class HomeDrawerClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    private HomeDrawerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HomeActivity activity) {
        return new HomeDrawerClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onDrawerClick(view);
    }
}
