/*
 * Applies a category checkbox to the matching list in the shared JunkStats singleton. It finds the
 * list by the category's localized label and sets the selected flag of every AppItem and
 * CacheEntity in it. Changes are made in place on the shared lists, so other code reading
 * JunkStats sees them without any notification.
 */
package com.stone.abccleaner.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.abccleaner.purple.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.abccleaner.application.App;
import com.stone.abccleaner.contract.CategoryContract;
import com.stone.abccleaner.data.JunkStats;
import com.stone.abccleaner.data.entity.AppItem;
import com.stone.abccleaner.data.entity.CacheEntity;

import java.util.List;

public class CategoryPresenter implements CategoryContract.CategoryListener {
    private CategoryContract.CategoryView view;
    private Context context;
    private JunkStats summary;

    public CategoryPresenter(CategoryContract.CategoryView view) {
        this.view = view;
        this.context = App.getInstance();
        this.summary = JunkStats.getInstance();
    }

    /**
     * Only rows of type 201 and 200 are touched, and other types such as footers are skipped. The
     * casts to AppItem and CacheEntity rely on those type codes matching those classes.
     */
    private void setItemsChecked(List<MultiItemEntity> items, boolean checked) {
        for (MultiItemEntity detail : items) {
            switch (detail.getItemType()) {
                case 201:
                    AppItem junkDetail = (AppItem) detail;
                    if (junkDetail.selected != checked) {
                        junkDetail.selected = checked;
                    }
                    break;
                case 200:
                    CacheEntity junk = (CacheEntity) detail;
                    if (junk.selected != checked) {
                        junk.selected = checked;
                    }
                    break;
            }
        }
    }

    @Override
    public void onCategoryChecked(String category, boolean checked) {
        // Labels are compared to resource strings, so the caller must pass the same localized
        // text; an unmatched or null label changes nothing.
        if (TextUtils.equals(category, context.getString(R.string.video))) {
            setItemsChecked(summary.videoItems, checked);
        } else if (TextUtils.equals(category, context.getString(R.string.picture))) {
            setItemsChecked(summary.pictureItems, checked);
        } else if (TextUtils.equals(category, context.getString(R.string.file))) {
            setItemsChecked(summary.fileItems, checked);
        } else if (TextUtils.equals(category, context.getString(R.string.audio))) {
            setItemsChecked(summary.audioItems, checked);
        }
    }
}
