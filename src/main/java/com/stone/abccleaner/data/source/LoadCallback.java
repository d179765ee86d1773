package com.stone.abccleaner.data.source;

import async.callback.ProgressCallback;
import async.callback.Callback;

/**
 * Forwards each accept call to JunkDataSource.load with the owner fixed at creation.
 */
final class LoadCallback implements Callback {

    private final JunkDataSource owner;

    private LoadCallback(JunkDataSource owner) {
        this.owner = owner;
    }

    public static Callback create(JunkDataSource owner) {
        return new LoadCallback(owner);
    }

    @Override
    public void accept(ProgressCallback progressCallback) {
        JunkDataSource.load(owner, progressCallback);
    }
}
