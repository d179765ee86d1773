/*
 * Adapts DeepCleanActivity.onClickClean to View.OnClickListener: create binds one activity, and
 * each click on a view this listener is set on is forwarded with that view unchanged.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

final class DeepCleanClickListener implements View.OnClickListener {
    private final DeepCleanActivity activity;

    private DeepCleanClickListener(DeepCleanActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DeepCleanActivity activity) {
        return new DeepCleanClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onClickClean(view);
    }
}
