/*
 * ButterKnife binder for LauncherActivity. The constructor looks up each of the six views by id in
 * source and stores it in the matching activity field, and unbind sets those fields back to null.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong class, and names the
 * field in its error message.
 */
package com.stone.abccleaner.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abccleaner.purple.R;

public class LauncherActivity_ViewBinding implements Unbinder {

    private LauncherActivity target;

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        // The target is kept only so that unbind can clear the same activity's fields later.
        this.target = target;
        target.mButtonStart = Utils.findRequiredViewAsType(source, R.id.bt_start, "field 'mButtonStart'", Button.class);
        target.mRelativeLayoutAnimRoot = Utils.findRequiredViewAsType(source, R.id.rl_start_anim_root, "field 'mRelativeLayoutAnimRoot'", RelativeLayout.class);
        target.mImageViewStar1 = Utils.findRequiredViewAsType(source, R.id.start_star_1, "field 'mImageViewStar1'", ImageView.class);
        target.mImageViewStar2 = Utils.findRequiredViewAsType(source, R.id.start_star_2, "field 'mImageViewStar2'", ImageView.class);
        target.mImageViewStar3 = Utils.findRequiredViewAsType(source, R.id.start_star_3, "field 'mImageViewStar3'", ImageView.class);
        target.mTextViewPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_start_agreement, "field 'mTextViewPrivacy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LauncherActivity target = this.target;
        // unbind works once. A second call finds target already null and throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its own reference first and then clears the fields through the local
        // copy.
        this.target = null;

        target.mButtonStart = null;
        target.mRelativeLayoutAnimRoot = null;
        target.mImageViewStar1 = null;
        target.mImageViewStar2 = null;
        target.mImageViewStar3 = null;
        target.mTextViewPrivacy = null;
    }
}
