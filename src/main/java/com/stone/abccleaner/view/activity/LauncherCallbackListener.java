package com.stone.abccleaner.view.activity;

import com.stone.abccleaner.util.DialogActions;

/**
 * Delivers the action to LauncherPermissionCallback.onDialogCallback. The callback carries no arguments,
 * so nothing about the dialog is passed.
 */
final class LauncherCallbackListener implements DialogActions.ActionCallback {
    private final LauncherPermissionCallback launcher;

    private LauncherCallbackListener(LauncherPermissionCallback launcher) {
        this.launcher = launcher;
    }

    public static DialogActions.ActionCallback create(LauncherPermissionCallback launcher) {
        return new LauncherCallbackListener(launcher);
    }

    @Override
    public void onAction() {
        launcher.onDialogCallback();
    }
}
