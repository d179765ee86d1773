package com.stone.abccleaner.application;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

/**
 * Robolectric runs this in place of App (a class named "Test" + the manifest's application). The
 * host makes a new Application for every test in one process, while LeakCanary takes one install
 * a process: each new App starts with none.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        super.onCreate();
    }
}
