package com.stone.abccleaner.data.source;

import async.callback.ProgressCallback;
import async.callback.Callback;

/**
 * Adapts the Callback interface to JunkDataSource.refresh, passing the stored owner with each
 * progress callback.
 */
final class RefreshCallback implements Callback {

    private final JunkDataSource owner;

    private RefreshCallback(JunkDataSource owner) {
        this.owner = owner;
    }

    public static Callback create(JunkDataSource owner) {
        return new RefreshCallback(owner);
    }

    @Override
    public void accept(ProgressCallback progressCallback) {
        JunkDataSource.refresh(owner, progressCallback);
    }
}
