/*
 * RxJava consumer that BaseActivity's 3-second back-press timer calls when it fires; it ignores
 * the tick value and sets the activity's backPressCount back to 0.
 */
package com.stone.abccleaner.view.activity;

import io.reactivex.functions.Consumer;

final class BackPressResetConsumer implements Consumer<Long> {
    private final BaseActivity activity;

    private BackPressResetConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    public static Consumer<Long> create(BaseActivity activity) {
        return new BackPressResetConsumer(activity);
    }

    @Override
    public void accept(Long tick) {
        activity.backPressCount = 0;
    }
}
