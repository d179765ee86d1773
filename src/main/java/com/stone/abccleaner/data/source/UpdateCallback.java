package com.stone.abccleaner.data.source;

import async.callback.ProgressCallback;
import async.callback.Callback;

/**
 * Forwards each accept call to JunkDataSource.update, binding the owner given to create.
 */
final class UpdateCallback implements Callback {

    private final JunkDataSource owner;

    private UpdateCallback(JunkDataSource owner) {
        this.owner = owner;
    }

    public static Callback create(JunkDataSource owner) {
        return new UpdateCallback(owner);
    }

    @Override
    public void accept(ProgressCallback progressCallback) {
        JunkDataSource.update(owner, progressCallback);
    }
}
