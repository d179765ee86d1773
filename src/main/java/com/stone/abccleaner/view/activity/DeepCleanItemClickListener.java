/*
 * Adapter item-click listener for DeepCleanActivity's list. It holds the activity it was created
 * with and forwards each click, with adapter, view and position unchanged, to the static
 * DeepCleanActivity.onItemClick.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class DeepCleanItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final DeepCleanActivity activity;

    private DeepCleanItemClickListener(DeepCleanActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(DeepCleanActivity activity) {
        return new DeepCleanItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DeepCleanActivity.onItemClick(activity, adapter, view, position);
    }
}
