package com.stone.abccleaner.view.widget;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The home list's animator: rows slide in as the scan adds them, and the many size updates of a
 * scan redraw in place instead of cross-fading.
 */
public class ScanItemAnimator extends DefaultItemAnimator {
    public ScanItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
