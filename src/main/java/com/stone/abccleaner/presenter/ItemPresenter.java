/*
 * Keeps selection flags in the shared JunkStats lists in step with checkbox changes. Per-row
 * toggles in categoryItems update the header row's flag, and type toggles set a whole category
 * list.
 */
package com.stone.abccleaner.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.abccleaner.contract.ItemContract;
import com.stone.abccleaner.data.JunkStats;
import com.stone.abccleaner.data.entity.AppItem;
import com.stone.abccleaner.data.entity.CacheEntity;

import java.util.List;

public class ItemPresenter implements ItemContract.ItemListener {
    private ItemContract.ItemView view;
    private final JunkStats summary;

    public ItemPresenter(ItemContract.ItemView view) {
        this.view = view;
        this.summary = JunkStats.getInstance();
    }
    /**
     * Same rule as in CategoryPresenter: only rows of type 201 and 200 change.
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
    /**
     * Assumes categoryItems holds a CacheEntity header at index 0, as buildResultList creates it,
     * and that index is in range. Unchecking any row clears the header. Checking recomputes it:
     * with four type-201 rows of which three are selected, checking the fourth sets the header to
     * true.
     */
    @Override
    public void onItemChecked(int index, boolean checked) {
        List<MultiItemEntity> junkEntityList = summary.categoryItems;
        CacheEntity junk = (CacheEntity) junkEntityList.get(0);
        MultiItemEntity item = junkEntityList.get(index);
        if (item.getItemType() == 201) {
            ((AppItem) item).selected = checked;
        }

        if (checked) {
            boolean allSelected = true;

            for (MultiItemEntity entity : junkEntityList) {
                if (entity.getItemType() == 201) {
                    AppItem junkDetail = (AppItem) entity;
                    if (!junkDetail.selected) {
                        allSelected = false;
                        break;
                    }
                }
            }

            junk.selected = allSelected;
        } else {
            junk.selected = false;
        }
    }


    /**
     * 1 is video, 2 picture, 3 file, 4 audio; any other value is ignored.
     */
    @Override
    public void onTypeChecked(int category, boolean checked) {
        if (category == 1) {
            setItemsChecked(summary.videoItems, checked);
        } else if (category == 2) {
            setItemsChecked(summary.pictureItems, checked);
        } else if (category == 3) {
            setItemsChecked(summary.fileItems, checked);
        } else if (category == 4) {
            setItemsChecked(summary.audioItems, checked);
        }

    }
}
