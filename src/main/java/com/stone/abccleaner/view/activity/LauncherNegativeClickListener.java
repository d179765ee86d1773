/*
 * Dialog button listener that hands the dialog and the clicked button's which code to
 * LauncherActivity.execNegativeClick; which button triggers it depends only on where the dialog
 * registers it.
 */
package com.stone.abccleaner.view.activity;

import android.content.DialogInterface;

final class LauncherNegativeClickListener implements DialogInterface.OnClickListener {
    private final LauncherActivity activity;

    private LauncherNegativeClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(LauncherActivity activity) {
        return new LauncherNegativeClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.execNegativeClick(dialogInterface, which);
    }
}
