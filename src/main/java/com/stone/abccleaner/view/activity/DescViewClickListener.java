/*
 * Sends every click from the views this is set on to DescActivity.onClickViews, so that one
 * handler receives the clicked View for each of them.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

final class DescViewClickListener implements View.OnClickListener {

    private final DescActivity activity;

    private DescViewClickListener(DescActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DescActivity activity) {
        return new DescViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onClickViews(view);
    }
}
