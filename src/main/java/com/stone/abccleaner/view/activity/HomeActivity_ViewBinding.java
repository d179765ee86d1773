/*
 * Connects HomeActivity's nine annotated view fields to views in a layout and releases them again.
 * The constructor looks up each id under the source view, checks the view's class and assigns it
 * to the activity's package-private field; unbind drops the stored activity and nulls the same
 * nine fields. The bottom clean button is not bound here, because HomeActivity finds it itself in
 * setupCleanButton. Construction must come before unbind, and unbind works only once.
 */
package com.stone.abccleaner.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abccleaner.purple.R;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind; null means the bindings are already
     * cleared.
     */
    private HomeActivity target;

    /**
     * Any id missing under source, or bound to a view of another class, makes
     * findRequiredViewAsType throw an exception naming the field.
     */
    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.mToolbarHome = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'mToolbarHome'", Toolbar.class);
        target.mAppBarLayoutHome = Utils.findRequiredViewAsType(source, R.id.appbar_layout_home, "field 'mAppBarLayoutHome'", AppBarLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_home_result, "field 'mRecyclerView'", RecyclerView.class);
        target.mTextViewSizeSuffix = Utils.findRequiredViewAsType(source, R.id.tv_home_size_suffix, "field 'mTextViewSizeSuffix'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_home_title, "field 'mProgressBar'", ProgressBar.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout_home, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.expand_title_app_name, "field 'mTextViewTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind throws here, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarHome = null;
        target.mAppBarLayoutHome = null;
        target.mNavigationView = null;
        target.mDrawerLayout = null;
        target.mRecyclerView = null;
        target.mTextViewSizeSuffix = null;
        target.mProgressBar = null;
        target.mCollapsingToolbarLayout = null;
        target.mTextViewTitle = null;
    }
}
