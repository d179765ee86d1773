package com.stone.abccleaner.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import a.a.d_2;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JunkDataSourceTest {

    static class Collector<T> implements d_2<T> {
        final List<T> items = new ArrayList<>();
        boolean done;

        @Override
        public void a(T value) {
            items.add(value);
        }

        @Override
        public void a() {
            done = true;
        }
    }

    @Test
    public void apkScanGoesFiveLevelsDeepAndOnlyOnMountedStorage() throws Exception {
        TestSupport.fresh();
        TestSupport.file("a/b/c/d/found.apk", 10);
        TestSupport.file("a/b/c/d/e/deeper.apk", 20);
        TestSupport.file("a/readme.txt", 30);
        Collector<JunkFile> apks = new Collector<>();
        JunkDataSource.scanApkFiles(JunkDataSource.getInstance(), apks);
        assertEquals(1, apks.items.size());
        assertEquals(10, apks.items.get(0).getSize());
        assertTrue(apks.done);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Collector<JunkFile> none = new Collector<>();
        JunkDataSource.scanApkFiles(JunkDataSource.getInstance(), none);
        assertTrue(none.done && none.items.isEmpty());
    }

    @Test
    public void residueCountsOnlyPackagesThatAreNotInstalled() throws Exception {
        TestSupport.fresh();
        TestSupport.install("com.tencent.mm", "WeChat", false);
        TestSupport.file("sina/weibo/w.dat", 40);
        TestSupport.file("tencent/MicroMsg/WeiXin/wx.jpg", 50);
        Collector<AppJunk> residue = new Collector<>();
        JunkDataSource.scanUninstalledResidue(JunkDataSource.getInstance(), residue);
        assertEquals(1, residue.items.size());
        assertEquals("com.sina.weibo", residue.items.get(0).getPackageName());
        assertEquals(40, residue.items.get(0).getSize());

        Collector<AppJunk> installed = new Collector<>();
        TestSupport.file("Android/data/com.ss.android.ugc.aweme/feed/f.bin", 60);
        JunkDataSource.scanInstalledAppFiles(JunkDataSource.getInstance(), installed);
        assertTrue(installed.done && installed.items.isEmpty());
        TestSupport.install("com.ss.android.ugc.aweme", "Aweme", true);
        JunkDataSource.scanInstalledAppFiles(JunkDataSource.getInstance(), installed);
        assertEquals(60, installed.items.get(0).getSize());
    }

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
        Collector<ProcessJunk> processes = new Collector<>();
        JunkDataSource.scanRunningProcesses(JunkDataSource.getInstance(), processes);
        assertEquals(1, processes.items.size());
        assertEquals(3 * 1024, processes.items.get(0).getSize());
    }
}
