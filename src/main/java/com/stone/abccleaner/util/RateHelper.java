/*
 * Sends the user to rate this app and decides when the rate prompt should appear. openAppMarket
 * walks a fixed list of store package names, opens the first installed one on this app's details
 * page, and falls back to a web page when none is installed. The prompt is gated by two PrefsUtils
 * flags, one permanent and one per version. resetOnVersionChange clears the per-version flag, the
 * stored open time and the first clean time whenever the stored version code is not 1002.
 */
package com.stone.abccleaner.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.stone.abccleaner.application.App;

import java.util.ArrayList;
import java.util.List;

public class RateHelper {
    /**
     * Order is priority: the first installed package in this list wins.
     */
    private static List<String> marketPackages = new ArrayList<>();

    static {
        marketPackages.add("com.huawei.appmarket");
        marketPackages.add("com.baidu.appsearch");
        marketPackages.add("com.tencent.android.qqdownloader");
        marketPackages.add("com.qihoo.appstore");
        marketPackages.add("com.xiaomi.market");
        marketPackages.add("com.oppo.market");
        marketPackages.add("com.bbk.appstore");
        marketPackages.add("com.wandoujia.phoenix2");
        marketPackages.add("cn.goapk.market");
        marketPackages.add("com.pp.assistant");
        marketPackages.add("com.lenovo.leos.appstore");
        marketPackages.add("com.sogou.androidtool");
        marketPackages.add("com.mumayi.market.ui");
        marketPackages.add("com.coolapk.market");
    }

    private static PackageInfo findMarketPackage(PackageManager pm) {
        PackageInfo packageInfo;
        for (String pkg : marketPackages) {
            packageInfo = getPackageInfoOrNull(pm, pkg);
            if (packageInfo != null) {
                return packageInfo;
            }
        }
        return null;
    }

    /**
     * getPackageInfo throws NameNotFoundException for packages that are not installed; any
     * exception maps to null.
     */
    private static PackageInfo getPackageInfoOrNull(PackageManager pm, String pkg) {
        try {
            return pm.getPackageInfo(pkg, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static void openAppMarket() {
        Context context = App.getInstance();
        String pkg = context.getPackageName();
        PackageInfo marketPackageInfo = findMarketPackage(context.getPackageManager());
        if (marketPackageInfo != null) {
            openMarketPackage(context, marketPackageInfo.packageName, pkg);
        } else {
            // When no listed store is installed, this opens the app's web details page in a
            // browser instead.
            openUrl(context, "http://android.myapp.com/myapp/detail.htm?apkName=" + pkg);
        }
    }

    private static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is required because the application context, not an activity, starts these
            // intents.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            //ignored.
        }
    }

    private static void openMarketPackage(Context context, String marketPackageName, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage(marketPackageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 设置是否永不显示评论界面
     *
     * @param neverShowAgain true为不再弹出评论框
     */
    public static void setNeverShow(boolean neverShowAgain) {
        PrefsUtils.putBoolean(PrefsUtils.KEY_NEVER_SHOW, neverShowAgain);
    }

    /**
     * 设置当前版本是否不再显示评论界面
     *
     * @param neverShowAgain true为不再弹出评论框
     */
    public static void setCurrentVersionNeverShow(boolean neverShowAgain) {
        PrefsUtils.putBoolean(PrefsUtils.KEY_CURRENT_VERSION_NEVER_SHOW, neverShowAgain);
    }

    /**
     * 是否应该显示评论界面
     *
     * @return true为显示评论界面，false为不显示
     */
    public static boolean shouldShowRate() {
        boolean neverShow = PrefsUtils.getBoolean(PrefsUtils.KEY_NEVER_SHOW);
        boolean currentVersionNeverShow = PrefsUtils.getBoolean(PrefsUtils.KEY_CURRENT_VERSION_NEVER_SHOW);
        // Either flag set hides the prompt; both default to false, so a fresh install shows it.
        return !neverShow && !currentVersionNeverShow;
    }

    /**
     * 在新版本时，重置评论界面条件
     */
    public static void resetOnVersionChange() {
        if (isVersionChanged()) {
            PrefsUtils.putInt(PrefsUtils.KEY_OPEN_TIME, 0);
            PrefsUtils.putLong(PrefsUtils.KEY_FIRST_CLEAN_FINISH_TIME, 0L);
            // Recording 1002 makes isVersionChanged false until the stored code differs again; the
            // permanent never-show flag is left untouched.
            PrefsUtils.putInt(PrefsUtils.KEY_APP_VERSION_CODE, 1002);
            PrefsUtils.putBoolean(PrefsUtils.KEY_CURRENT_VERSION_NEVER_SHOW, false);
        }
    }

    /**
     * 判断版本是否变化
     *
     * @return true（版本变化）
     */
    private static boolean isVersionChanged() {
        int appVersionCode = PrefsUtils.getInt(PrefsUtils.KEY_APP_VERSION_CODE);
        // A missing key reads as 0, so a first run also counts as a change, e.g. 0 != 1002
        // triggers the reset.
        return appVersionCode != 1002;
    }
}
