package com.stone.abccleaner.data.source;

import a.a.d_2;
import a.a.e_2;

/**
 * Adapts the on-subscribe interface to JunkDataSource.scanInstalledAppFiles, passing the stored owner with each
 * progress callback.
 */
final class RefreshCallback implements e_2 {

    private final JunkDataSource owner;

    private RefreshCallback(JunkDataSource owner) {
        this.owner = owner;
    }

    public static e_2 create(JunkDataSource owner) {
        return new RefreshCallback(owner);
    }

    @Override
    public void a(d_2 progressCallback) {
        JunkDataSource.scanInstalledAppFiles(owner, progressCallback);
    }
}
