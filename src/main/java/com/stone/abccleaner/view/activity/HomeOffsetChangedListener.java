package com.stone.abccleaner.view.activity;

import android.support.design.widget.AppBarLayout;

/**
 * The four thresholds are fixed when the listener is created, so different values need a new
 * listener.
 */
final class HomeOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    private final HomeActivity activity;
    private final float collapseStart;
    private final float collapseEnd;
    private final float fadeStart;
    private final float fadeEnd;

    private HomeOffsetChangedListener(HomeActivity activity,
            float collapseStart,
            float collapseEnd,
            float fadeStart,
            float fadeEnd) {
        this.activity = activity;
        this.collapseStart = collapseStart;
        this.collapseEnd = collapseEnd;
        this.fadeStart = fadeStart;
        this.fadeEnd = fadeEnd;
    }

    public static AppBarLayout.OnOffsetChangedListener create(HomeActivity activity,
            float collapseStart,
            float collapseEnd,
            float fadeStart,
            float fadeEnd) {
        return new HomeOffsetChangedListener(activity,
                collapseStart,
                collapseEnd,
                fadeStart,
                fadeEnd);
    }

    /**
     * Every offset change sends the thresholds plus the raw AppBarLayout offset to
     * HomeActivity.onScroll. The offset is 0 when fully expanded and grows more negative as the
     * bar collapses.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        activity.onScroll(collapseStart,
                collapseEnd,
                fadeStart,
                fadeEnd,
                appBarLayout,
                i);
    }
}
