/*
 * Binds the six views that DescActivity marks with @BindView to their ids in the inflated layout,
 * and sets them back to null on unbind. Each lookup fails with a message naming the field when its
 * id is missing or its view has another type, so any layout change must keep these ids and view
 * types.
 */
package com.stone.abccleaner.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abccleaner.purple.R;

public class DescActivity_ViewBinding implements Unbinder {
  private DescActivity target;

  @UiThread
  public DescActivity_ViewBinding(DescActivity target, View source) {
    this.target = target;

    target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_desc_back, "field 'mImageViewBack'", ImageView.class);
    target.mTextViewHeader = Utils.findRequiredViewAsType(source, R.id.tv_title_desc_header, "field 'mTextViewHeader'", TextView.class);
    target.mCheckBoxHeader = Utils.findRequiredViewAsType(source, R.id.checkbox_desc_header, "field 'mCheckBoxHeader'", CheckBox.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_desc, "field 'mRecyclerView'", RecyclerView.class);
    target.mButtonBottom = Utils.findRequiredViewAsType(source, R.id.bt_desc_bottom, "field 'mButtonBottom'", Button.class);
    target.mRelativeLayoutHeader = Utils.findRequiredViewAsType(source, R.id.rl_desc_header, "field 'mRelativeLayoutHeader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DescActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on DescActivity's view fields are null, so any click or update that reaches them
    // afterwards fails.
    target.mImageViewBack = null;
    target.mTextViewHeader = null;
    target.mCheckBoxHeader = null;
    target.mRecyclerView = null;
    target.mButtonBottom = null;
    target.mRelativeLayoutHeader = null;
  }
}
