/*
 * Click listener for the share dialog's WeChat chat row: it sends the share to a chat, logs the
 * click for the stored scene, then dismisses the dialog.
 */
package com.stone.abccleaner.util;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.tencent.mm.opensdk.openapi.IWXAPI;

final class WechatShareClickListener implements View.OnClickListener {

    private final IWXAPI iwxapi;
    private final int scene;
    private final AlertDialog dialog;

    private WechatShareClickListener(IWXAPI iwxapi, int scene, AlertDialog dialog) {
        this.iwxapi = iwxapi;
        this.scene = scene;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(IWXAPI iwxapi, int scene, AlertDialog dialog) {
        return new WechatShareClickListener(iwxapi, scene, dialog);
    }

    @Override
    public void onClick(View v) {
        // false selects a chat session rather than Moments in both calls.
        ShareDialog.sendWechatShare(iwxapi, false);
        ShareDialog.trackShareClick(scene, false);
        dialog.dismiss();
    }
}
