package com.stone.abccleaner.view.activity;

import android.content.DialogInterface;

import com.stone.abccleaner.util.DialogActions;

/**
 * Bound to a LauncherPermissionCallback rather than the activity itself. Each dismissal passes the
 * dismissed dialog to its dialogDismiss.
 */
final class LauncherDismissListener implements DialogActions.DismissCallback {

    private final LauncherPermissionCallback launcher;

    private LauncherDismissListener(LauncherPermissionCallback launcher) {
        this.launcher = launcher;
    }

    public static DialogActions.DismissCallback create(LauncherPermissionCallback launcher) {
        return new LauncherDismissListener(launcher);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        launcher.dialogDismiss(dialogInterface);
    }
}
