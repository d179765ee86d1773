/*
 * ButterKnife binder for ShareActivity. The constructor fills its eight view fields from source,
 * and unbind sets them back to null. Every lookup is required, so a missing id or a view of the
 * wrong class makes binding fail when the binder is created, with the field name in the error
 * message.
 */
package com.stone.abccleaner.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abccleaner.purple.R;

public class ShareActivity_ViewBinding implements Unbinder {

    private ShareActivity activity;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity activity, View source) {
        // The activity is kept only so that unbind can reach the same instance later.
        this.activity = activity;
        activity.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_share_back, "field 'mImageViewBack'", ImageView.class);
        activity.mTextViewSize = Utils.findRequiredViewAsType(source, R.id.tv_size_share, "field 'mTextViewSize'", TextView.class);
        activity.mButtonBottomQuit = Utils.findRequiredViewAsType(source, R.id.bt_quit_share, "field 'mButtonBottomQuit'", Button.class);
        activity.mButtonShare = Utils.findRequiredViewAsType(source, R.id.bt_share, "field 'mButtonShare'", Button.class);
        activity.mCardViewDialogRoot = Utils.findRequiredViewAsType(source, R.id.cardview_share_dialog_root, "field 'mCardViewDialogRoot'", CardView.class);
        activity.mButtonCardQuit = Utils.findRequiredViewAsType(source, R.id.bt_quit, "field 'mButtonCardQuit'", Button.class);
        // The ripple is bound as a plain View, so findRequiredView is used without the type cast
        // applied to the other fields.
        activity.mShareRipple = Utils.findRequiredView(source, R.id.share_button_ripple, "field 'mShareRipple'");
        activity.mRelativeLayoutRoot = Utils.findRequiredViewAsType(source, R.id.rl_share_root, "field 'mRelativeLayoutRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = activity;
        // A second unbind finds activity already null and throws rather than clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binder's reference is dropped first, and the fields are then cleared through the
        // local target.
        activity = null;

        target.mImageViewBack = null;
        target.mTextViewSize = null;
        target.mButtonBottomQuit = null;
        target.mButtonShare = null;
        target.mCardViewDialogRoot = null;
        target.mButtonCardQuit = null;
        target.mShareRipple = null;
        target.mRelativeLayoutRoot = null;
    }
}
