/*
 * Connects DisplayActivity's annotated view fields to views found in a layout and later releases
 * them. The constructor looks up each id under the source view, checks the view's class and
 * assigns it to the matching package-private field of the activity. unbind clears the stored
 * activity and then nulls the same eight fields. Construction must come before unbind, and unbind
 * works only once.
 */
package com.stone.abccleaner.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abccleaner.purple.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class DisplayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private DisplayActivity target;

    @UiThread
    public DisplayActivity_ViewBinding(DisplayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing under
        // source or the view has another class.
        target.mRelativeLayoutBack = Utils.findRequiredViewAsType(source, R.id.rl_header_back, "field 'mRelativeLayoutBack'", RelativeLayout.class);
        target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.tv_display_content, "field 'mTextViewContent'", TextView.class);
        target.mTextViewHeader = Utils.findRequiredViewAsType(source, R.id.tv_display_header, "field 'mTextViewHeader'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_display_title, "field 'mSwitch'", SwitchCompat.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_display_content_root, "field 'mScrollView'", ScrollView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_display_content, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_display_webview, "field 'mProgressBar'", ProgressBar.class);
        target.mPercentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.display_prl_about, "field 'mPercentRelativeLayout'", PercentRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisplayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call hits the check above and throws.
        this.target = null;

        target.mRelativeLayoutBack = null;
        target.mTextViewContent = null;
        target.mTextViewHeader = null;
        target.mSwitch = null;
        target.mScrollView = null;
        target.mWebView = null;
        target.mProgressBar = null;
        target.mPercentRelativeLayout = null;
    }
}
