package com.stone.abccleaner.view.activity;

import android.support.design.widget.AppBarLayout;

/**
 * The four suffix margins are fixed when the listener is created, so different values need a new
 * listener.
 */
final class HomeOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    private final HomeActivity activity;
    private final float topSizeMargin;
    private final float leftSizeMargin;
    private final float topSizeMarginCollapse;
    private final float leftSizeMarginCollapse;

    private HomeOffsetChangedListener(HomeActivity activity,
            float topSizeMargin,
            float leftSizeMargin,
            float topSizeMarginCollapse,
            float leftSizeMarginCollapse) {
        this.activity = activity;
        this.topSizeMargin = topSizeMargin;
        this.leftSizeMargin = leftSizeMargin;
        this.topSizeMarginCollapse = topSizeMarginCollapse;
        this.leftSizeMarginCollapse = leftSizeMarginCollapse;
    }

    public static AppBarLayout.OnOffsetChangedListener create(HomeActivity activity,
            float topSizeMargin,
            float leftSizeMargin,
            float topSizeMarginCollapse,
            float leftSizeMarginCollapse) {
        return new HomeOffsetChangedListener(activity,
                topSizeMargin,
                leftSizeMargin,
                topSizeMarginCollapse,
                leftSizeMarginCollapse);
    }

    /**
     * Every offset change sends the margins plus the raw AppBarLayout offset to
     * HomeActivity.onScroll. The offset is 0 when fully expanded and grows more negative as the
     * bar collapses.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        activity.onScroll(topSizeMargin,
                leftSizeMargin,
                topSizeMarginCollapse,
                leftSizeMarginCollapse,
                appBarLayout,
                verticalOffset);
    }
}
