/*
 * Relays a dialog button press, with the DialogInterface and which code, to
 * LauncherActivity.execPositiveClick on the bound activity; the listener itself does not inspect
 * which and returns nothing.
 */
package com.stone.abccleaner.view.activity;

import android.content.DialogInterface;

final class LauncherPositiveClickListener implements DialogInterface.OnClickListener {

    private final LauncherActivity activity;

    private LauncherPositiveClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(LauncherActivity activity) {
        return new LauncherPositiveClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.execPositiveClick(dialogInterface, which);
    }
}
