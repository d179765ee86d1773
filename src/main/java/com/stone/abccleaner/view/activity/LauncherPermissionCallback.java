package com.stone.abccleaner.view.activity;

import android.content.DialogInterface;

import com.stone.abccleaner.util.DialogActions;

/**
 * The permission callback of LauncherActivity.requestPermissions: granted builds the presenter,
 * refused shows the rationale dialog, whose settings button marks the return and whose other ways
 * out finish the launcher.
 */
final class LauncherPermissionCallback implements DialogActions.PermissionCallback {
    private final LauncherActivity activity;

    LauncherPermissionCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.initPresenter();
    }

    @Override
    public void onDenied() {
        DialogActions.showRationale(activity.mContext);
        // onResume reads this flag to recheck the permissions when the user comes
        // back.
        DialogActions.setActionCallback(LauncherCallbackListener.create(this));
        DialogActions.setDismissCallback(LauncherDismissListener.create(this));
    }

    void onDialogCallback() {
        activity.mReturnFromSettings = true;
    }

    void dialogDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
