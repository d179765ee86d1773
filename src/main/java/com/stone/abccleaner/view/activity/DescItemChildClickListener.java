/*
 * Bridges BaseQuickAdapter item-child clicks to DescActivity.onClickChild, passing adapter, child
 * view and position through and returning the activity's boolean as the callback result, so the
 * activity decides what that value signals.
 */
package com.stone.abccleaner.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class DescItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final DescActivity activity;

    private DescItemChildClickListener(DescActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(DescActivity activity) {
        return new DescItemChildClickListener(activity);
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        return activity.onClickChild(adapter, view, position);
    }
}
