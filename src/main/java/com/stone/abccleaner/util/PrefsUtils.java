/*
 * Thin wrapper over one private SharedPreferences file, super_cleaner, opened once from the
 * application context when the class loads. Getters return false, 0 or 0L for missing keys, and
 * writers commit through apply. The key constants name the values other classes store here, such
 * as the rate prompt flags used by RateHelper.
 */
package com.stone.abccleaner.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.stone.abccleaner.application.App;

/**
 * SharedPreferences的工具类
 */
public class PrefsUtils {

    /**
     * 全局的SharedPreferences存储
     */
    private static SharedPreferences prefs = App.getInstance().getSharedPreferences("super_cleaner", Context.MODE_PRIVATE);

    /**
     * Key that RateHelper resets to 0 on a version change.
     */
    public static final String KEY_OPEN_TIME = "open_time";

    /**
     * 第一次清理垃圾结束时系统时间
     */
    public static final String KEY_FIRST_CLEAN_FINISH_TIME = "first_clean_finish_time";

    /**
     * 当前版本号
     */
    public static final String KEY_APP_VERSION_CODE = "key_app_version_code";

    /**
     * 不再显示评论界面
     */
    public static final String KEY_NEVER_SHOW = "key_never_show";

    /**
     * 当前版本不再显示评论界面
     */
    public static final String KEY_CURRENT_VERSION_NEVER_SHOW = "key_current_version_never_show";

    /**
     * 获取布尔值prefs
     */
    public static Boolean getBoolean(String key){
        return prefs.getBoolean(key, false);
    }

    /**
     * 存储int值到prefs
     */
    public static void putInt(String key, int value){
        Editor editor = prefs.edit();
        editor.putInt(key, value);
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        editor.apply();
    }

    /**
     * 存储long值到prefs
     */
    public static void putLong(String key, long value){
        Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 存储boolean值到prefs
     */
    public static void putBoolean(String key, Boolean value) {
        Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 获取int值
     */
    public static int getInt(String key) {
        // Missing keys read as 0; RateHelper treats a stored version code of 0 as a changed
        // version.
        return prefs.getInt(key, 0);
    }

    /**
     * 获取long值
     */
    public static long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

}
