/*
 * Robolectric tests for the detail screen that DescActivity shows for one category, chosen by the
 * "position" extra, over junk written by DeepCleanActivityTest.fill. The first test covers the
 * pictures grid: span sizes and header spacing, then an item checkbox, a section checkbox and the
 * header checkbox in that order. After each click it compares the bottom button's confirm text
 * with the shared JunkStats selection state, and it ends with the thumbnail loading and the view
 * intent. The second test covers the plain files list and three controls that finish the screen.
 */
package com.stone.abccleaner.view.activity;

import static com.stone.abccleaner.view.activity.DeepCleanActivityTest.fill;
import static com.stone.abccleaner.view.activity.DeepCleanActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.abccleaner.purple.R;
import com.stone.abccleaner.TestSupport;
import com.stone.abccleaner.data.JunkStats;
import com.stone.abccleaner.data.entity.AppItem;
import com.stone.abccleaner.data.entity.CacheEntity;
import com.stone.abccleaner.util.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DescActivityTest {

    /**
     * Robolectric's setup() runs create, start and resume and makes the activity visible. The
     * tests pass 2 for pictures, 3 for a files list and 4 only to check closing.
     */
    private static DescActivity open(int position) {
        Intent intent = new Intent().putExtra("position", position);
        return Robolectric.buildActivity(DescActivity.class, intent).setup().get();
    }

    /**
     * Builds the expected button text from the same string resource and SizeFormatter, so
     * assertions compare formatted text rather than raw byte counts.
     */
    private static String confirm(DescActivity activity, long size) {
        return activity.getString(R.string.confirm, SizeFormatter.format(size));
    }

    @Test
    public void picturesGridChecksFilesAndOpensThem() throws Exception {
        TestSupport.fresh();
        File[] files = fill();
        JunkStats s = JunkStats.getInstance();
        // Index 2 of categoryItems is the pictures category, the same index passed to open below.
        // Its selected flag and originalSize are read after each click to follow the selection.
        AppItem pictures = (AppItem) s.categoryItems.get(2);
        DescActivity activity = open(2);
        RecyclerView list = activity.findViewById(R.id.recyclerView_desc);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // Positions 0 and 3 span all 4 columns, so each takes a full row, while position 1 is a
        // single cell. Below, the row at position 0 has no top decoration and the cell at position
        // 1 has some.
        assertEquals(4, grid.getSpanCount());
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(3));
        assertEquals(0, grid.getTopDecorationHeight(row(list, 0, 0)));
        assertTrue(grid.getTopDecorationHeight(row(list, 1, 0)) > 0);
        Button button = activity.findViewById(R.id.bt_desc_bottom);
        // Before any click the button shows the whole pictureSize.
        assertEquals(confirm(activity, s.pictureSize), button.getText().toString());

        // Unchecking the cell at position 1 leaves only files[2] counted: the button and the
        // category's originalSize both drop to that file's length. The category, category 0, the
        // section checkbox and the header all read unchecked.
        row(list, 1, R.id.checkbox_item_grid_desc).performClick();
        assertEquals(confirm(activity, files[2].length()), button.getText().toString());
        assertEquals(files[2].length(), pictures.originalSize);
        assertFalse(pictures.selected || ((CacheEntity) s.categoryItems.get(0)).selected
                || ((CheckBox) row(list, 0, R.id.checkbox_section_desc)).isChecked());
        CheckBox header = activity.findViewById(R.id.checkbox_desc_header);
        assertFalse(header.isChecked());

        // The section checkbox reselects the whole section: the total returns to pictureSize and
        // the category, category 0, the header and the cell at position 1 are checked again.
        row(list, 0, R.id.checkbox_section_desc).performClick();
        assertEquals(confirm(activity, s.pictureSize), button.getText().toString());
        assertTrue(pictures.selected && header.isChecked() && ((CacheEntity) s.categoryItems.get(0)).selected
                && ((CheckBox) row(list, 1, R.id.checkbox_item_grid_desc)).isChecked());

        // The header checkbox then clears everything: the button shows a zero size, originalSize
        // becomes 0, and pictureItems entry 2 and its cell are unchecked.
        header.performClick();
        assertEquals(confirm(activity, 0), button.getText().toString());
        assertEquals(0, pictures.originalSize);
        assertFalse(((AppItem) s.pictureItems.get(2)).selected
                || ((CheckBox) row(list, 2, R.id.checkbox_item_grid_desc)).isChecked());

        // Glide's centerCrop bitmap takes the view's size; the placeholder is 48x48.
        ImageView thumb = (ImageView) row(list, 1, R.id.iv_item_grid_desc);
        // Waits until the drawable is a bitmap exactly as large as the ImageView, which shows
        // Glide's real image has replaced the placeholder.
        TestSupport.idleUntil(() -> thumb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == thumb.getWidth()
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getHeight() == thumb.getHeight());
        // The same holder bound again to a cell whose file is gone shows the placeholder.
        files[1].delete();
        // Binding the existing holder at position 1 again means the adapter must reset the image,
        // since the holder would otherwise keep the old bitmap.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(1), 1);
        assertEquals(R.mipmap.default_pic, shadowOf(thumb.getDrawable()).getCreatedFromResId());

        // Clicking the cell at position 2 starts an ACTION_VIEW intent for a content URI from the
        // app's file provider. It has the jpeg MIME type and grants read permission to the
        // receiving app.
        row(list, 2, 0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.abccleaner.purple.fileProvider/external/Demo/b.jpg", view.getDataString());
        assertEquals("image/jpeg", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void filesListOpensWithTheMimeTypeAndButtonsClose() throws Exception {
        TestSupport.fresh();
        fill();
        // Category 3 is laid out as a list, not a grid. Opening its row 1 gives x.pdf with the
        // application/pdf type.
        DescActivity activity = open(3);
        RecyclerView list = activity.findViewById(R.id.recyclerView_desc);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        row(list, 1, 0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("content://com.abccleaner.purple.fileProvider/external/Demo/x.pdf", view.getDataString());
        assertEquals("application/pdf", view.getType());

        // Each control gets a new activity because a finished one can't be reused. The back icon,
        // header title and bottom button must each finish the screen.
        for (int id : new int[] {R.id.iv_desc_back, R.id.tv_title_desc_header, R.id.bt_desc_bottom}) {
            DescActivity desc = open(4);
            desc.findViewById(id).performClick();
            assertTrue(desc.isFinishing());
        }
    }
}
