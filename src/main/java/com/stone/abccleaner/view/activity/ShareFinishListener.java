/*
 * Click listener that ShareActivity sets on its card quit button. A click finishes the
 * ShareActivity it was created with, closing the share screen.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

final class ShareFinishListener implements View.OnClickListener {
    private final ShareActivity activity;

    private ShareFinishListener(ShareActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ShareActivity activity) {
        return new ShareFinishListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
