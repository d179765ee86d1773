package com.stone.abccleaner.data.source;

import async.callback.ProgressCallback;
import async.callback.Callback;

/**
 * Forwards each accept call to JunkDataSource.clear with the owner fixed at creation.
 */
final class ClearCallback implements Callback {

    private final JunkDataSource owner;

    private ClearCallback(JunkDataSource owner) {
        this.owner = owner;
    }

    public static Callback create(JunkDataSource owner) {
        return new ClearCallback(owner);
    }

    @Override
    public void accept(ProgressCallback progressCallback) {
        JunkDataSource.clear(owner, progressCallback);
    }
}
