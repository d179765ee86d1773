/*
 * Wraps LauncherActivity.gotoHome in a Runnable so it can be handed to anything that takes one;
 * each run calls gotoHome on the bound activity.
 */
package com.stone.abccleaner.view.activity;

final class LauncherRunnable implements Runnable {
    private final LauncherActivity activity;

    private LauncherRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LauncherActivity activity) {
        return new LauncherRunnable(activity);
    }

    @Override
    public void run() {
        activity.gotoHome();
    }
}
