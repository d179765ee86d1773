/*
 * Adapts DeepCleanActivity.onClick to BaseQuickAdapter's item-child click callback: the adapter,
 * clicked child view and adapter position pass through as given, and the activity's boolean result
 * is returned to the adapter unchanged.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class DeepCleanItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final DeepCleanActivity activity;

    private DeepCleanItemChildClickListener(DeepCleanActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(DeepCleanActivity activity) {
        return new DeepCleanItemChildClickListener(activity);
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        return activity.onClick(adapter, view, position);
    }
}
