/*
 * Binds the four views that DeepCleanActivity marks with @BindView to their ids in the inflated
 * layout, and sets them back to null on unbind. Each lookup fails with a message naming the field
 * when its id is missing or its view has another type.
 */
package com.stone.abccleaner.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abccleaner.purple.R;

public class DeepCleanActivity_ViewBinding implements Unbinder {
  private DeepCleanActivity target;

  @UiThread
  public DeepCleanActivity_ViewBinding(DeepCleanActivity target, View source) {
    this.target = target;

    target.mTextViewSuffix = Utils.findRequiredViewAsType(source, R.id.tv_deep_clean_size_suffix, "field 'mTextViewSuffix'", TextView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout_deep_clean, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_deep_clean_result, "field 'mRecyclerView'", RecyclerView.class);
    target.mAppBarLayoutDeep = Utils.findRequiredViewAsType(source, R.id.appbar_layout_deep_clean, "field 'mAppBarLayoutDeep'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepCleanActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so any later code that touches them fails.
    target.mTextViewSuffix = null;
    target.mCollapsingToolbarLayout = null;
    target.mRecyclerView = null;
    target.mAppBarLayoutDeep = null;
  }
}
