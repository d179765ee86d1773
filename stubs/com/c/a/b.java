// Stand-in: the obfuscated name com.c.a.b for Umeng analytics' MobclickAgent; hands each call on to com.umeng.analytics.MobclickAgent.
package com.c.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public final class b {
    private b() {
    }

    /** MobclickAgent.UMAnalyticsConfig: the context, app key and channel. */
    public static class b_2 {
        final Context context;
        final String appKey;
        final String channel;

        public b_2(Context context, String appKey, String channel) {
            this.context = context;
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    /** startWithConfigure. */
    public static void a(b_2 config) {
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(config.context, config.appKey, config.channel));
    }

    /** onEvent. */
    public static void a(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /** onEvent with attributes. */
    public static void a(Context context, String event, Map<String, String> attributes) {
        MobclickAgent.onEvent(context, event, attributes);
    }

    /** onPause. */
    public static void a(Context context) {
        MobclickAgent.onPause(context);
    }

    /** onResume. */
    public static void b(Context context) {
        MobclickAgent.onResume(context);
    }

    /** onPageStart. */
    public static void a(String page) {
        MobclickAgent.onPageStart(page);
    }
}
