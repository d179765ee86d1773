/*
 * Bridges BaseQuickAdapter whole-item clicks to DescActivity.onClickItem with the adapter, item
 * view and position unchanged; this callback is void, so nothing flows back to the adapter.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class DescItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final DescActivity activity;

    private DescItemClickListener(DescActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(DescActivity activity) {
        return new DescItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onClickItem(adapter, view, position);
    }
}
