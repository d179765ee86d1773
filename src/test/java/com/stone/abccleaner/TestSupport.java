/*
 * Shared fixtures for the Robolectric tests. fresh() should open each test before anything reads
 * JunkDataSource, PrefsUtils or JunkStats. The other helpers grant the two runtime permissions,
 * install fake packages and write sized files through Robolectric shadows and shadow storage.
 */
package com.stone.abccleaner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.stone.abccleaner.data.JunkStats;
import com.stone.abccleaner.data.source.JunkDataSource;
import com.stone.abccleaner.util.PrefsUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The app's statics outlive a test while each test gets a new Application: fresh() points them at
 * this test's. The rest makes input and waits for the io scheduler and the main looper.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static Application fresh() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the cached instance keeps the previous test's data source from being reused.
        ReflectionHelpers.setStaticField(JunkDataSource.class, "instance", null);
        // Points the static preferences at this Application's store named super_cleaner.
        ReflectionHelpers.setStaticField(PrefsUtils.class, "prefs",
                app.getSharedPreferences("super_cleaner", Context.MODE_PRIVATE));
        JunkStats.getInstance().reset();
        JunkStats.getInstance().allDeepCleaned = false;
        // Scans return nothing on unmounted storage, as the APK test shows, so each test starts
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A pid with no entry then reports 0 kB in ShadowProcessMemory.
        ShadowProcessMemory.PSS_KB.clear();
        return app;
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline, since background threads run in real time and not on the looper's
        // clock.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // A short real sleep gives background threads time to post to the looper before the
            // next idle.
            Thread.sleep(20);
        }
        // fail throws, so a wait that times out ends the test.
        fail("condition not met in 20 s");
    }

    public static void install(String packageName, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Either FLAG_SYSTEM or no flags at all; no other flag is set here.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        // The shadow package manager then reports this package as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A file of the given size under external storage. */
    public static File file(String path, int size) throws IOException {
        // The path is relative to the shadow external storage directory, and missing parent
        // folders are created.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes, so File.length() equals size.
            out.write(new byte[size]);
        }
        return file;
    }
}
