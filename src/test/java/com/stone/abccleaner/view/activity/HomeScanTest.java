/*
 * Runs HomeActivity's scan over files written through TestSupport and checks the sizes it shows
 * and stores in JunkStats. makeJunk installs four packages, writes one file per default category
 * and registers a running service whose PSS the shadow reports as 2 KB, so the memory row reads
 * 2048. makeDeepJunk adds chat-app files under tencent paths, and scanned waits until the progress
 * bar is gone. The last two tests swap the RxJava io scheduler for a TestScheduler to hold the
 * scan, resetting the plugins in finally so later tests get real schedulers.
 */
package com.stone.abccleaner.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.abccleaner.purple.R;
import com.stone.abccleaner.ShadowProcessMemory;
import com.stone.abccleaner.TestSupport;
import com.stone.abccleaner.data.JunkStats;
import com.stone.abccleaner.util.PrefsUtils;
import com.stone.abccleaner.util.SizeFormatter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScanTest {
    /**
     * A MicroMsg folder with a 32-character hex name; the first test counts its image and video
     * files as WeChat deep junk.
     */
    private static final String WX = "tencent/MicroMsg/0123456789abcdef0123456789abcdef/";

    /** One kind of junk for each scan, and deep junk of two apps; returns the default junk. */
    static List<File> makeJunk(Application app) throws Exception {
        // WeChat and QQ, installed with false, are the apps whose professional rows the first test
        // reads.
        TestSupport.install("com.android.browser", "Browser", true);
        TestSupport.install("com.ss.android.ugc.aweme", "Aweme", true);
        TestSupport.install("com.tencent.mm", "WeChat", false);
        TestSupport.install("com.tencent.mobileqq", "QQ", false);
        List<File> junk = new ArrayList<>();
        // Default sizes: system cache 1000+500=1500, ad 2000, apk 3000, unloading 4000 and memory
        // 2048, totalling 12548. The CheckResUpdate file (600) and the log (300) go to the WeChat
        // and QQ rows instead.
        junk.add(TestSupport.file("Android/data/com.android.browser/cache/a.tmp", 1000));
        junk.add(TestSupport.file("DCIM/.thumbnails/t.jpg", 500));
        junk.add(TestSupport.file("Android/data/com.ss.android.ugc.aweme/splash/s.mp4", 2000));
        junk.add(TestSupport.file("Download/x.apk", 3000));
        junk.add(TestSupport.file("sina/weibo/w.dat", 4000));
        junk.add(TestSupport.file("tencent/MicroMsg/CheckResUpdate/c.dat", 600));
        junk.add(TestSupport.file("tencent/msflogs/a.log", 300));
        // The clean test expects "com.foo", the process name before the colon, as the package
        // whose background processes were killed.
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.pid = 12345;
        service.uid = 10123;
        service.process = "com.foo:remote";
        ShadowProcessMemory.PSS_KB.put(12345, 2);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(service));
        return junk;
    }

    static List<File> makeDeepJunk() throws Exception {
        List<File> deep = new ArrayList<>();
        deep.add(TestSupport.file(WX + "image2/p.jpg", 700));
        deep.add(TestSupport.file(WX + "video/v.mp4", 800));
        deep.add(TestSupport.file("tencent/MicroMsg/Download/f.pdf", 900));
        deep.add(TestSupport.file("tencent/MobileQQ/123456/photo/q.jpg", 400));
        return deep;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out 1080 by 10000 so every row is attached as a child. It then returns the
     * first child whose nameId TextView shows the given text, or null if none does.
     */
    static View row(RecyclerView list, String name, int nameId) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(nameId);
            if (view != null && view.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static HomeActivity scanned(Application app) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.idleUntil(() -> home.mProgressBar.getVisibility() == View.GONE);
        return home;
    }

    @Test
    public void scanShowsEachSizeOnItsRowAndTheAppRows() throws Exception {
        Application app = TestSupport.fresh();
        makeJunk(app);
        makeDeepJunk();
        HomeActivity home = scanned(app);
        RecyclerView list = home.mRecyclerView;

        int name = R.id.tv_home_other_item_name;
        assertEquals(SizeFormatter.format(1500), text(row(list, app.getString(R.string.system_cache), name), R.id.tv_home_other_item_size));
        assertEquals(SizeFormatter.format(4000), text(row(list, app.getString(R.string.unloading), name), R.id.tv_home_other_item_size));
        assertEquals(SizeFormatter.format(3000), text(row(list, app.getString(R.string.garbage_pack), name), R.id.tv_home_other_item_size));
        assertEquals(SizeFormatter.format(2048), text(row(list, app.getString(R.string.clean_memory), name), R.id.tv_home_other_item_size));
        assertEquals(SizeFormatter.format(2000), text(row(list, app.getString(R.string.ad), name), R.id.tv_home_other_item_size));
        // The default section total 12548 is 1500+4000+3000+2048+2000. Only the number part of
        // buildSize is compared, since the unit is shown elsewhere.
        View defaultRow = row(list, app.getString(R.string.default_clean), R.id.tv_recyclerview_home_section_title);
        assertEquals(SizeFormatter.buildSize(12548).number, text(defaultRow, R.id.tv_recyclerview_home_section_size));

        // WeChat: cache 600 merged with its deep junk 2400; QQ: the *.log glob 300 and a photo 400.
        View wechat = row(list, "WeChat", R.id.tv_home_professional_item_name);
        View qq = row(list, "QQ", R.id.tv_home_professional_item_name);
        // WeChat totals 600+700+800+900=3000 and QQ 300+400=700, giving 3700 for the professional
        // section.
        assertEquals(SizeFormatter.format(3000), text(wechat, R.id.tv_home_professional_item_size));
        assertEquals(SizeFormatter.format(700), text(qq, R.id.tv_home_professional_item_size));
        View professional = row(list, app.getString(R.string.professional), R.id.tv_recyclerview_home_section_title);
        assertEquals(SizeFormatter.buildSize(3700).number, text(professional, R.id.tv_recyclerview_home_section_size));
        // Children 1 and 2 are the first and last professional rows, so they get the top and
        // bottom backgrounds.
        assertEquals(R.drawable.item_background_top, shadowOf(list.getChildAt(1).findViewById(R.id.rl_home_professional_item_root).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.item_background_bottom, shadowOf(list.getChildAt(2).findViewById(R.id.rl_home_professional_item_root).getBackground()).getCreatedFromResId());

        JunkStats stats = JunkStats.getInstance();
        // totalSize is 12548+3700. deepJunkSize 2800 is WeChat's 700+800+900 plus QQ's 400 photo;
        // the 600 and 300 cache files are not counted there.
        assertEquals(12548 + 3700, stats.totalSize);
        assertEquals(2800, stats.deepJunkSize);
        assertEquals(SizeFormatter.buildSize(stats.totalSize).number, ((CollapsingToolbarLayout) home.findViewById(R.id.collapsing_toolbar_layout_home)).getTitle().toString());
        assertEquals(SizeFormatter.buildSize(stats.totalSize).unit, home.mTextViewSizeSuffix.getText().toString());
        assertEquals(2, PrefsUtils.getInt("special_count"));
        assertEquals(R.mipmap.fab_clean, shadowOf(((android.widget.ImageView) home.findViewById(R.id.bt_home_bottom_clean)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cleanDeletesTheDefaultJunkAndOpensDeepClean() throws Exception {
        Application app = TestSupport.fresh();
        List<File> junk = makeJunk(app);
        List<File> deep = makeDeepJunk();
        HomeActivity home = scanned(app);

        // After a finished scan, Clean opens DeepCleanActivity and finishes home while deletion
        // goes on in the background. The test idles until every default junk file is gone, then
        // checks that "com.foo" reached killBackgroundProcesses and that the deep files were kept.
        home.findViewById(R.id.bt_home_bottom_clean).performClick();
        assertEquals(DeepCleanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        TestSupport.idleUntil(() -> junk.stream().noneMatch(File::exists));
        assertEquals("com.foo", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        for (File file : deep) {
            assertTrue(file.exists());
        }
    }

    @Test
    public void closingHomeMidScanBuildsNoResults() throws Exception {
        TestSupport.fresh();
        // Every io scheduler becomes a TestScheduler that is never triggered, so no scan work
        // runs. Destroying the activity and idling the main looper must still leave categoryItems
        // empty.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        try {
            Robolectric.buildActivity(HomeActivity.class).setup().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(JunkStats.getInstance().categoryItems.isEmpty());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void stoppingTheScanStopsEveryStreamAndTheNextTapOpensTheSweeper() throws Exception {
        Application app = TestSupport.fresh();
        TestSupport.file("Download/x.apk", 3000);
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            View clean = home.findViewById(R.id.bt_home_bottom_clean);

            // A tap while scanning stops the scan: the progress bar hides and nothing starts. The
            // 3000-byte apk row still reads 0 after the io actions run, so stopped streams deliver
            // nothing. The next tap opens SweeperActivity and finishes home.
            clean.performClick();
            assertEquals(View.GONE, home.mProgressBar.getVisibility());
            assertNull(shadowOf(home).getNextStartedActivity());
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            View apkRow = row(home.mRecyclerView, app.getString(R.string.garbage_pack), R.id.tv_home_other_item_name);
            assertEquals(SizeFormatter.format(0), text(apkRow, R.id.tv_home_other_item_size));

            clean.performClick();
            assertEquals(SweeperActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertTrue(home.isFinishing());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
