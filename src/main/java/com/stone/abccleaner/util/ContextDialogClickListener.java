/*
 * Dialog button listener that keeps a Context and forwards each click, with the dialog and button
 * index, to DialogActions.openAppSettings.
 */
package com.stone.abccleaner.util;

import android.content.Context;
import android.content.DialogInterface;

final class ContextDialogClickListener implements DialogInterface.OnClickListener {

    private final Context context;

    private ContextDialogClickListener(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new instance, since each one holds its own context.
     */
    public static DialogInterface.OnClickListener create(Context context) {
        return new ContextDialogClickListener(context);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogActions.openAppSettings(context, dialog, which);

    }
}
