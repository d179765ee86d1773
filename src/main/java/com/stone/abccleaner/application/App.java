/*
 * Application subclass that stores itself as a static context in onCreate. It then starts
 * analytics, crash reporting, leak and UI-block detection, and a preference-loading Flowable on an
 * io thread.
 */
package com.stone.abccleaner.application;

import android.app.Application;
import android.content.Context;

import com.github.moduth.blockcanary.BlockCanary;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class App extends Application {
    /**
     * Set in initSdks during onCreate, so getInstance returns null before then; the presenters and
     * utilities below read their Context from it.
     */
    private static App instance;

    public static Context getInstance() {
        return instance;
    }

    private void initSdks() {
        instance = this;
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY", "portal"));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        
        // Leak detection, block detection and preference loading run only outside the leak
        // analyzer process; analytics and crash reporting start in every process.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
        	LeakCanary.install(this);
        	  
        	BlockCanary.install(this, new AppBlockCanaryContext()).start();
        	
            Flowable.create(PreferenceLoadEmitter.getInstance(), BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdks();
    }

}
