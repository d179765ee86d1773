package com.stone.abccleaner.view.activity;

/**
 * Sets backPressCount back to 0 when invoked, so the next back press is swallowed again.
 */
final class BackPressResetConsumer implements a.a.d.d {
    private final BaseActivity activity;

    private BackPressResetConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    public static a.a.d.d create(BaseActivity activity) {
        return new BackPressResetConsumer(activity);
    }

    @Override
    public void a(Object o) {
        activity.backPressCount = 0;
    }
}
