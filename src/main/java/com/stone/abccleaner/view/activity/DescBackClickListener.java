/*
 * Forwards each click on the registered view to DescActivity.onClickBack on the activity given to
 * create; the constructor is private, so create is the only way to build one.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

final class DescBackClickListener implements View.OnClickListener {
    private final DescActivity activity;

    private DescBackClickListener(DescActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DescActivity activity) {
        return new DescBackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onClickBack(view);
    }
}
