/*
 * Wraps the inflated rate layout in one AlertDialog, both built once in the constructor. The
 * listener setters attach clicks to the layout's two buttons, and show and dismiss always act on
 * that same dialog.
 */
package com.stone.abccleaner.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.abccleaner.purple.R;

/**
 * The rate-us dialog of the result screen: a rate button and a later button.
 */
public class RateDialog {
    private final View root;
    private final AlertDialog dialog;

    @SuppressLint("InflateParams")
    public RateDialog(Activity activity) {
        // Inflated with no parent because the dialog supplies the container; the lint suppression
        // covers this.
        root = LayoutInflater.from(activity).inflate(R.layout.layout_rate_dialog, null);
        dialog = new AlertDialog.Builder(activity).setView(root).create();
    }

    /**
     * A click on these custom buttons does not close the dialog by itself, so the listener has to
     * call dismiss.
     */
    public void setPositiveListener(View.OnClickListener listener) {
        root.findViewById(R.id.bt_rate_now).setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        root.findViewById(R.id.bt_rate_later).setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
