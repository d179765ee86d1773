/*
 * Single shared, stateless cancel listener that hands the cancelled dialog to
 * DialogActions.onRationaleCancelled.
 */
package com.stone.abccleaner.util;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    /**
     * One eager instance serves every dialog, since the listener keeps no fields.
     */
    private static final DialogCancelListener instance = new DialogCancelListener();

    private DialogCancelListener() {
    }

    public static DialogInterface.OnCancelListener getInstance() {
        return instance;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogActions.onRationaleCancelled(dialog);
    }
}
