/*
 * Connects a NavigationView's item selection to HomeActivity.onNaviItemSelect: the selected
 * MenuItem is passed on, and the activity's boolean comes back as the selection result, which
 * NavigationView uses to decide whether the item is shown as selected.
 */
package com.stone.abccleaner.view.activity;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

final class HomeNavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    private final HomeActivity activity;

    private HomeNavigationItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    public static NavigationView.OnNavigationItemSelectedListener create(
            HomeActivity activity) {
        return new HomeNavigationItemListener(activity);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return activity.onNaviItemSelect(item);
    }
}
