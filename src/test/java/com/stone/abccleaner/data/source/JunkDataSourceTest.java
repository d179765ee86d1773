/*
 * Runs the data source's four scans directly against shadow storage, packages and services,
 * collecting each through a TestSubscriber. It checks the APK scan's depth limit and its
 * mounted-storage rule. It checks that residue is reported only for uninstalled packages, and that
 * installed-app files appear only once their package exists. It also checks that process sizes
 * come from PSS looked up by pid.
 */
package com.stone.abccleaner.data.source;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.stone.abccleaner.ShadowProcessMemory;
import com.stone.abccleaner.TestSupport;
import com.stone.abccleaner.data.AppJunk;
import com.stone.abccleaner.data.JunkFile;
import com.stone.abccleaner.data.ProcessJunk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.functions.BiConsumer;
import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class JunkDataSourceTest {

    /** Runs one scan through the emitter that Flowable.create hands it, on this thread. */
    static <T> TestSubscriber<T> scan(BiConsumer<JunkDataSource, FlowableEmitter<T>> scan) {
        // BUFFER keeps every value until the TestSubscriber takes it. With no scheduler, the scan
        // runs inside test() on this thread, so the results are complete when it returns.
        return Flowable.<T>create(emitter -> scan.accept(JunkDataSource.getInstance(), emitter),
                BackpressureStrategy.BUFFER).test();
    }

    @Test
    public void apkScanGoesFiveLevelsDeepAndOnlyOnMountedStorage() throws Exception {
        TestSupport.fresh();
        // found.apk sits in the fifth folder counting the storage root (root, a, b, c, d);
        // deeper.apk, one level below, is out of reach.
        TestSupport.file("a/b/c/d/found.apk", 10);
        TestSupport.file("a/b/c/d/e/deeper.apk", 20);
        TestSupport.file("a/readme.txt", 30);
        TestSubscriber<JunkFile> apks = scan(JunkDataSource::scanApkFiles);
        // Only found.apk counts: readme.txt is no APK, and deeper.apk is past the limit.
        assertEquals(1, apks.values().size());
        assertEquals(10, apks.values().get(0).getSize());
        apks.assertComplete();

        // Unmounted storage gives a completed scan with no values, not an error.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        scan(JunkDataSource::scanApkFiles).assertComplete().assertNoValues();
    }

    @Test
    public void residueCountsOnlyPackagesThatAreNotInstalled() throws Exception {
        TestSupport.fresh();
        // The package is installed, so its tencent/MicroMsg files below must not count as residue.
        TestSupport.install("com.tencent.mm", "WeChat", false);
        TestSupport.file("sina/weibo/w.dat", 40);
        TestSupport.file("tencent/MicroMsg/WeiXin/wx.jpg", 50);
        TestSubscriber<AppJunk> residue = scan(JunkDataSource::scanUninstalledResidue);
        assertEquals(1, residue.values().size());
        // The sina/weibo folder is reported under com.sina.weibo with its 40 bytes, since that
        // package is not installed.
        assertEquals("com.sina.weibo", residue.values().get(0).getPackageName());
        assertEquals(40, residue.values().get(0).getSize());

        TestSupport.file("Android/data/com.ss.android.ugc.aweme/feed/f.bin", 60);
        // Before the package exists, its Android/data folder yields nothing.
        scan(JunkDataSource::scanInstalledAppFiles).assertComplete().assertNoValues();
        // Once installed, even as a system app, its 60-byte folder is reported.
        TestSupport.install("com.ss.android.ugc.aweme", "Aweme", true);
        assertEquals(60, JunkDataSourceTest.<AppJunk>scan(JunkDataSource::scanInstalledAppFiles).values().get(0).getSize());
    }

    /**
     * Builds a running-service entry and records its PSS in kB for ShadowProcessMemory to return.
     */
    private static ActivityManager.RunningServiceInfo service(int pid, int uid, String process, int pssKb) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.pid = pid;
        info.uid = uid;
        info.process = process;
        ShadowProcessMemory.PSS_KB.put(pid, pssKb);
        return info;
    }

    @Test
    public void processScanKeepsAppsByUidWhateverTheirPid() {
        TestSupport.fresh();
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Arrays.asList(service(500, 10050, "com.app:push", 3), service(20000, 1000, "system", 5)));
        TestSubscriber<ProcessJunk> processes = scan(JunkDataSource::scanRunningProcesses);
        // Only the app is kept: the uid decides, so pid 500 does not drop it and pid 20000 does
        // not keep the system process.
        assertEquals(1, processes.values().size());
        // 3 kB of PSS is reported as 3 * 1024 = 3072 bytes.
        assertEquals(3 * 1024, processes.values().get(0).getSize());
    }
}
