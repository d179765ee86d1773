/*
 * Lets DescActivity decide grid spans per item: the adapter's span-size query, with its
 * GridLayoutManager and position, goes to DescActivity.getSpanSize, and that int is returned as
 * given.
 */
package com.stone.abccleaner.view.activity;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class DescSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {
    private final DescActivity activity;

    private DescSpanSizeLookup(DescActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.SpanSizeLookup create(DescActivity activity) {
        return new DescSpanSizeLookup(activity);
    }

    @Override
    public int getSpanSize(GridLayoutManager manager, int position) {
        return activity.getSpanSize(manager, position);
    }
}
