// Stand-in: the obfuscated name com.b.a.a_2 for LeakCanary 1.6; hands each call on to com.squareup.leakcanary.LeakCanary, installing at most once a process.
package com.b.a;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.LeakCanary;

public final class a_2 {
    // LeakCanary throws on a second install; Robolectric creates an Application per test in one JVM.
    private static boolean installed;

    private a_2() {
    }

    /** isInAnalyzerProcess. */
    public static boolean a(Context context) {
        return LeakCanary.isInAnalyzerProcess(context);
    }

    /** install, the first time only. */
    public static synchronized void a(Application application) {
        if (!installed) {
            installed = true;
            LeakCanary.install(application);
        }
    }
}
