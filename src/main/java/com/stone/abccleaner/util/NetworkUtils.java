/*
 * Reports whether the device currently has a usable active network, using the application
 * context's ConnectivityManager.
 */
package com.stone.abccleaner.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.stone.abccleaner.application.App;

public class NetworkUtils {
    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable() {
        Context context = App.getInstance();
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        return networkInfo != null && networkInfo.isAvailable();
    }
}
