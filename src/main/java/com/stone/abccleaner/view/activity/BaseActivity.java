/*
 * Base activity that adds a two-press guard on the back key and reports pause and resume to
 * MobclickAgent analytics. A first back press is consumed and starts a 3-second RxJava timer whose
 * BackPressResetConsumer zeroes backPressCount. A second press inside that window goes to
 * AppCompatActivity's default handling. The timer's Disposable is kept so onDestroy can cancel it.
 */
package com.stone.abccleaner.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

public class BaseActivity extends AppCompatActivity {

    protected Disposable exitDisposable;
    protected int backPressCount;

    /**
     * Subclasses can return false so that every back press reaches the default handling.
     */
    protected boolean isBackPressEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending timer so it does not reset backPressCount after the activity
        // is destroyed.
        if (exitDisposable != null && !exitDisposable.isDisposed()) {
            exitDisposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Once backPressCount is 1, this branch is skipped until the timer resets it, so a second
        // press within 3 s reaches super.onKeyDown. Keys other than back always go to super.
        if (isBackPressEnabled() && keyCode == KeyEvent.KEYCODE_BACK && backPressCount < 1) {
            // The first back press is swallowed; the counter resets after 3 seconds
            backPressCount ++;
            exitDisposable = Flowable.timer(3000L, TimeUnit.MILLISECONDS)
                    .subscribe(BackPressResetConsumer.create(this));
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
