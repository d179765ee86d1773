/*
 * Insets each grid cell by half the spacing on every side, so neighbouring cells end a full
 * spacing apart. For example, spacing 16 gives 8 per side and 16 between; with integer division,
 * 15 gives 7 and 14. Item types are read from the list shared with the adapter, so its positions
 * must match the adapter's.
 */
package com.stone.abccleaner.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Spaces the grid cells (item type 201) of a list; the rows that span the grid get no spacing.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final List<MultiItemEntity> items;

    public GridSpacingDecoration(int spacing, List<MultiItemEntity> items) {
        this.spacing = spacing;
        this.items = items;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position (-1), and the list may be shorter than the
        // adapter; both cases keep the default zero offsets.
        if (position >= 0 && position < items.size() && items.get(position).getItemType() == 201) {
            outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
        }
    }
}
