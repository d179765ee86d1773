/*
 * Forwards clicks on the registered view to DisplayActivity.onViewClick for the activity given to
 * create, passing the clicked view through unchanged.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

final class DisplayClickListener implements View.OnClickListener {

    private final DisplayActivity activity;

    private DisplayClickListener(DisplayActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DisplayActivity activity) {
        return new DisplayClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
