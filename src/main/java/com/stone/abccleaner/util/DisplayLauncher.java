/*
 * Starts DisplayActivity from a given activity, passing the display type as the display_type
 * extra.
 */
package com.stone.abccleaner.util;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.stone.abccleaner.view.activity.DisplayActivity;

public class DisplayLauncher {
    /**
     * 打开展示页面
     *
     * @param displayType 展示类型，为-1时不打开
     */
    public static void openDisplay(AppCompatActivity activity, int displayType) {
        // -1 means no display: the call then does nothing and no activity starts.
        if (displayType != -1) {
            Intent intent = new Intent(activity, DisplayActivity.class);
            intent.putExtra("display_type", displayType);
            activity.startActivity(intent);
        }
    }
}
