/*
 * One shared instance relays every checked-state change to the static DisplayActivity.onCheck with
 * the button and its new state; it holds no activity reference, so one listener serves all
 * buttons.
 */
package com.stone.abccleaner.view.activity;

import android.widget.CompoundButton;

final class DisplayCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private static final DisplayCheckedChangeListener instance = new DisplayCheckedChangeListener();

    private DisplayCheckedChangeListener() {
    }

    public static CompoundButton.OnCheckedChangeListener getInstance() {
        return instance;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DisplayActivity.onCheck(buttonView, isChecked);
    }
}
