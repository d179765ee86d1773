/*
 * Stateless dialog button listener, shared as one instance, that forwards each click to
 * DialogActions.giveUp.
 */
package com.stone.abccleaner.util;

import android.content.DialogInterface;

final class DefaultDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Built eagerly at class load; because it holds no state, it can serve any number of dialogs.
     */
    private static final DefaultDialogClickListener instance = new DefaultDialogClickListener();

    private DefaultDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogActions.giveUp(dialog, which);
    }
}
