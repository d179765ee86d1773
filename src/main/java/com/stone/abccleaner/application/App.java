package com.stone.abccleaner.application;

import a.a.c_2;

import android.app.Application;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class App extends Application {
    private static App instance;

    public static Context getInstance() {
        return instance;
    }

    private void initSdks() {
        instance = this;
        com.c.a.b.a(new com.c.a.b.b_2(this, "YOUR_UMENG_APP_KEY", "portal"));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        
        if (!com.b.a.a_2.a((Context) this)) {
        	com.b.a.a_2.a(this);
        	  
        	com.a.a.a.a_2.a(this, new DefaultPushHandler()).b();
        	
            c_2.a(AppInitObserver.getInstance(), a.a.a_2.BUFFER)
                    .b(a.a.g.a_2.b())
                    .b();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdks();
    }

}
