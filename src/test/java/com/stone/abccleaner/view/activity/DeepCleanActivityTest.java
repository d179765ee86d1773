/*
 * Drives DeepCleanActivity and DescActivity with JunkStats filled by fill(): five selected demo
 * files in four categories under one section row. The tests check row sizes and how checkboxes
 * spread between the section, the categories and their files. They check that cleaning settles
 * deepCleanedSize and deepJunkSize, opens SweeperActivity and deletes only the selected files, and
 * that a second tap does nothing. They also check that a selection changed in the detail screen
 * shows back in the list and limits the clean.
 */
package com.stone.abccleaner.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.abccleaner.purple.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.abccleaner.TestSupport;
import com.stone.abccleaner.data.JunkStats;
import com.stone.abccleaner.data.entity.AppItem;
import com.stone.abccleaner.data.entity.CacheEntity;
import com.stone.abccleaner.data.entity.FooterEntity;
import com.stone.abccleaner.util.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeepCleanActivityTest {

    /**
     * Fills JunkStats as CleanPresenterImpl.addGroupItems and buildResultList do for one app, and
     * drops FileProvider's static roots, which hold an earlier test's storage path.
     */
    static File[] fill() throws IOException {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        JunkStats s = JunkStats.getInstance();
        Context c = RuntimeEnvironment.getApplication();
        // a.jpg is created empty and then overwritten with a real 40x30 JPEG, so it decodes as a
        // picture; its size is the encoded length.
        File video = TestSupport.file("Demo/v.mp4", 3000), a = TestSupport.file("Demo/a.jpg", 0);
        try (FileOutputStream out = new FileOutputStream(a)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File b = TestSupport.file("Demo/b.jpg", 2000), pdf = TestSupport.file("Demo/x.pdf", 4000);
        File mp3 = TestSupport.file("Demo/s.mp3", 5000);
        // Each category's size is the sum of its files' lengths, as returned by group.
        s.videoSize = group(s.videoItems, true, video);
        s.pictureSize = group(s.pictureItems, true, a, b);
        s.fileSize = group(s.fileItems, false, pdf);
        s.audioSize = group(s.audioItems, false, mp3);
        // The deep and total sizes both start as the sum of all four categories.
        s.deepJunkSize = s.totalSize = s.videoSize + s.pictureSize + s.fileSize + s.audioSize;
        // Position 0 is the section row, and the four categories follow at positions 1 to 4 in
        // this order: video, picture, file, audio.
        s.categoryItems.add(new CacheEntity(c.getString(R.string.advanced_cleaning), true));
        s.categoryItems.add(new AppItem(c.getString(R.string.video), s.videoSize, R.mipmap.type_video, true, 300));
        s.categoryItems.add(new AppItem(c.getString(R.string.picture), s.pictureSize, R.mipmap.type_picture, true, 301));
        s.categoryItems.add(new AppItem(c.getString(R.string.file), s.fileSize, R.mipmap.type_file, true, 301));
        s.categoryItems.add(new AppItem(c.getString(R.string.audio), s.audioSize, R.mipmap.type_audio, true, 302));
        return new File[] {video, a, b, pdf, mp3};
    }

    /**
     * Adds a header, one selected AppItem per file and, for a grid group, a footer; a list group
     * instead gets flags 302 on its last item. Returns the summed length. When grid is false, at
     * least one file is needed, or item is still null.
     */
    private static long group(List<MultiItemEntity> list, boolean grid, File... files) {
        list.add(new CacheEntity("Demo", true));
        long sum = 0;
        AppItem item = null;
        for (File f : files) {
            item = new AppItem();
            item.packageName = f.getName();
            item.path = f.getPath();
            item.size = f.length();
            item.selected = true;
            list.add(item);
            sum += item.size;
        }
        if (grid) {
            list.add(new FooterEntity());
        } else {
            item.flags = 302;
        }
        return sum;
    }

    /**
     * Idles first so pending layout and adapter updates are applied.
     * findViewHolderForAdapterPosition gives null for a position that is not laid out. An id of 0
     * returns the whole row view.
     */
    static View row(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /**
     * Sends a down and an up at (1,1), 10 ms apart, straight to the view, then idles so the click
     * the view posts on the up event runs.
     */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String sizeText(RecyclerView list, int position) {
        return ((TextView) row(list, position, R.id.tv_item_size_deep_clean)).getText().toString();
    }

    @SafeVarargs
    private static boolean allSelected(boolean selected, List<MultiItemEntity>... lists) {
        for (List<MultiItemEntity> items : lists) {
            for (MultiItemEntity e : items) {
                if (e instanceof AppItem && ((AppItem) e).selected != selected
                        || e instanceof CacheEntity && ((CacheEntity) e).selected != selected) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void listShowsSizesAndCheckboxesSelectCategoriesAndFiles() throws Exception {
        TestSupport.fresh();
        fill();
        JunkStats s = JunkStats.getInstance();
        DeepCleanActivity activity = Robolectric.buildActivity(DeepCleanActivity.class).setup().get();
        RecyclerView list = activity.mRecyclerView;
        // Row 2 is the picture category, holding a.jpg and b.jpg.
        assertEquals(SizeFormatter.format(s.pictureSize), sizeText(list, 2));

        // Unticking the section clears all four category rows and every file list beneath them.
        row(list, 0, R.id.checkbox_section_deep_clean).performClick();
        for (int i = 1; i <= 4; i++) {
            assertFalse(((CheckBox) row(list, i, R.id.checkbox_item_deep_clean)).isChecked());
            assertEquals(0, ((AppItem) s.categoryItems.get(i)).originalSize);
        }
        assertTrue(allSelected(false, s.videoItems, s.pictureItems, s.fileItems, s.audioItems));
        // Ticking it again selects everything back, and the picture row shows its full size again.
        row(list, 0, R.id.checkbox_section_deep_clean).performClick();
        assertTrue(allSelected(true, s.categoryItems, s.videoItems, s.pictureItems, s.fileItems, s.audioItems));
        assertEquals(SizeFormatter.format(s.pictureSize), sizeText(list, 2));

        // Unticking one category clears only its own files, and the section no longer shows as
        // checked.
        row(list, 2, R.id.checkbox_item_deep_clean).performClick();
        assertTrue(allSelected(false, s.pictureItems) && allSelected(true, s.videoItems));
        assertFalse(((CheckBox) row(list, 0, R.id.checkbox_section_deep_clean)).isChecked());
        // A deselected category shows a size of 0.
        assertEquals(SizeFormatter.format(0), sizeText(list, 2));

        // The section row opens nothing; a category row opens DescActivity with its list position,
        // here 1.
        row(list, 0, 0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        row(list, 1, 0).performClick();
        Intent desc = shadowOf(activity).getNextStartedActivity();
        assertEquals(DescActivity.class.getName(), desc.getComponent().getClassName());
        assertEquals(1, desc.getIntExtra("position", 0));
    }

    @Test
    public void cleanSettlesSizesAndDeletesTheSelectedFilesOnce() throws Exception {
        TestSupport.fresh();
        File[] files = fill();
        JunkStats s = JunkStats.getInstance();
        // files[3] is x.pdf, held by row 3, the file category; unticking that row keeps the pdf
        // out of the clean.
        long total = s.deepJunkSize, kept = files[3].length();
        DeepCleanActivity activity = Robolectric.buildActivity(DeepCleanActivity.class).setup().get();
        row(activity.mRecyclerView, 3, R.id.checkbox_item_deep_clean).performClick();

        View clean = activity.findViewById(R.id.bt_bottom_deep_clean);
        tap(clean);
        // Cleaned is the total minus the pdf's 4000 bytes, and the pdf stays as the remaining deep
        // junk.
        assertEquals(total - kept, s.deepCleanedSize);
        assertEquals(kept, s.deepJunkSize);
        assertEquals(SweeperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The activity opens the sweeper screen and finishes itself.
        assertTrue(activity.isFinishing());
        // Deletion runs in the background, so the test waits for the four selected files to
        // vanish.
        TestSupport.idleUntil(() -> !files[0].exists() && !files[1].exists() && !files[2].exists() && !files[4].exists());
        assertTrue(files[3].exists());

        // A second tap starts nothing and adds nothing to the cleaned size.
        tap(clean);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(total - kept, s.deepCleanedSize);
    }

    @Test
    public void walkFromDeepCleanThroughTheDetailToClean() throws Exception {
        TestSupport.fresh();
        File[] files = fill();
        ActivityController<DeepCleanActivity> deep = Robolectric.buildActivity(DeepCleanActivity.class).setup();
        RecyclerView list = deep.get().mRecyclerView;
        // Row 2 opens the picture category's detail screen.
        row(list, 2, 0).performClick();
        Intent intent = shadowOf(deep.get()).getNextStartedActivity();
        // Pause and stop put the list behind the detail screen; restart and resume below bring it
        // back, so its rows rebind with the changed selection.
        deep.pause().stop();
        ActivityController<DescActivity> desc = Robolectric.buildActivity(DescActivity.class, intent).setup();
        // Row 1 of the detail is a.jpg (files[1]), and unticking it is the change that should
        // carry back.
        row(desc.get().findViewById(R.id.recyclerView_desc), 1, R.id.checkbox_item_grid_desc).performClick();
        desc.get().findViewById(R.id.iv_desc_back).performClick();
        assertTrue(desc.get().isFinishing());
        desc.pause().stop().destroy();
        deep.restart().resume();

        // With a.jpg unticked, the picture category is no longer fully selected, and its size
        // counts only b.jpg.
        assertFalse(((CheckBox) row(list, 2, R.id.checkbox_item_deep_clean)).isChecked());
        assertEquals(SizeFormatter.format(files[2].length()), sizeText(list, 2));
        tap(deep.get().findViewById(R.id.bt_bottom_deep_clean));
        // Everything except a.jpg is deleted, since it alone was deselected.
        TestSupport.idleUntil(() -> !files[0].exists() && !files[2].exists() && !files[3].exists() && !files[4].exists());
        assertTrue(files[1].exists());
    }
}
