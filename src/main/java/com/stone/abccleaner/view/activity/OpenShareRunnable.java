/*
 * Runnable that SweeperActivity posts on its handler after the animation delay. Running it calls
 * gotoShare, which opens ShareActivity and finishes the sweeper.
 */
package com.stone.abccleaner.view.activity;

final class OpenShareRunnable implements Runnable {
    private final SweeperActivity activity;

    private OpenShareRunnable(SweeperActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SweeperActivity activity) {
        return new OpenShareRunnable(activity);
    }

    @Override
    public void run() {
        activity.gotoShare();
    }
}
