/*
 * View click listener that cancels the AlertDialog it was built for; the share dialog uses it for
 * its cancel button.
 */
package com.stone.abccleaner.util;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {

    private final AlertDialog dialog;

    private DialogCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AlertDialog dialog) {
        return new DialogCancelClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        // cancel, not dismiss, so any OnCancelListener on the dialog also runs.
        dialog.cancel();
    }
}
