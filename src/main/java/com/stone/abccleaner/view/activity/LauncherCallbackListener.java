package com.stone.abccleaner.view.activity;

import com.stone.abccleaner.util.DialogActions;

/**
 * Delivers the action to LauncherActivity$2.onDialogCallback. The callback carries no arguments,
 * so nothing about the dialog is passed.
 */
final class LauncherCallbackListener implements DialogActions.ActionCallback {
    private final LauncherActivity$2 launcher;

    private LauncherCallbackListener(LauncherActivity$2 launcher) {
        this.launcher = launcher;
    }

    public static DialogActions.ActionCallback create(LauncherActivity$2 launcher) {
        return new LauncherCallbackListener(launcher);
    }

    @Override
    public void onAction() {
        launcher.onDialogCallback();
    }
}
