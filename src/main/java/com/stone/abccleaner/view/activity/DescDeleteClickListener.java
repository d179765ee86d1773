/*
 * Routes clicks to DescActivity.onClickDelete for the activity bound at creation; the listener
 * keeps no state beyond that reference and passes the clicked view through.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

final class DescDeleteClickListener implements View.OnClickListener {
    private final DescActivity activity;

    private DescDeleteClickListener(DescActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DescActivity activity) {
        return new DescDeleteClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onClickDelete(view);
    }
}
