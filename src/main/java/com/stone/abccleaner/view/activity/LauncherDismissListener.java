package com.stone.abccleaner.view.activity;

import android.content.DialogInterface;

import com.stone.abccleaner.util.DialogActions;

/**
 * Bound to a LauncherActivity$2 rather than the activity itself. Each dismissal passes the
 * dismissed dialog to its dialogDismiss.
 */
final class LauncherDismissListener implements DialogActions.DismissCallback {

    private final LauncherActivity$2 launcher;

    private LauncherDismissListener(LauncherActivity$2 launcher) {
        this.launcher = launcher;
    }

    public static DialogActions.DismissCallback create(LauncherActivity$2 launcher) {
        return new LauncherDismissListener(launcher);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        launcher.dialogDismiss(dialogInterface);
    }
}
