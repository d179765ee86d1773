/*
 * ButterKnife binder for SweeperActivity. The constructor finds the sweeper image, the icon root
 * layout and the size text by id and assigns them, failing if any is missing or has the wrong
 * class. unbind clears the three fields once.
 */
package com.stone.abccleaner.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abccleaner.purple.R;

public class SweeperActivity_ViewBinding implements Unbinder {

    private SweeperActivity activity;

    @UiThread
    public SweeperActivity_ViewBinding(SweeperActivity activity, View source) {
        this.activity = activity;
        activity.mIvSweeper = Utils.findRequiredViewAsType(source, R.id.iv_sweeper, "field 'mIvSweeper'", ImageView.class);
        activity.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_icon_anim_root, "field 'mRlRoot'", RelativeLayout.class);
        activity.mTvNumberSize = Utils.findRequiredViewAsType(source, R.id.tv_cleaning_anim_size, "field 'mTvNumberSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SweeperActivity target = activity;
        // A second unbind throws, because the first call already set activity to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.mIvSweeper = null;
        target.mRlRoot = null;
        target.mTvNumberSize = null;
    }
}
