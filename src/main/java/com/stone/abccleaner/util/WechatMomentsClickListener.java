/*
 * Click listener for the share dialog's Moments row: it sends the WeChat share to Moments, logs
 * the click for the stored scene, then dismisses the dialog.
 */
package com.stone.abccleaner.util;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.tencent.mm.opensdk.openapi.IWXAPI;

final class WechatMomentsClickListener implements View.OnClickListener {

    private final IWXAPI iwxapi;
    private final int scene;
    private final AlertDialog dialog;

    private WechatMomentsClickListener(IWXAPI iwxapi, int scene, AlertDialog dialog) {
        this.iwxapi = iwxapi;
        this.scene = scene;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(IWXAPI iwxapi, int scene, AlertDialog dialog) {
        return new WechatMomentsClickListener(iwxapi, scene, dialog);
    }

    @Override
    public void onClick(View v) {
        ShareDialog.sendWechatShare(iwxapi, true);
        ShareDialog.trackShareClick(scene, true);
        // Dismiss comes last, after the share request and the event are sent.
        dialog.dismiss();
    }
}
