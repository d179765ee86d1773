package com.stone.abccleaner.data.source;

import a.a.d_2;
import a.a.e_2;

/**
 * Forwards each call to JunkDataSource.scanUninstalledResidue, binding the owner given to create.
 */
final class UpdateCallback implements e_2 {

    private final JunkDataSource owner;

    private UpdateCallback(JunkDataSource owner) {
        this.owner = owner;
    }

    public static e_2 create(JunkDataSource owner) {
        return new UpdateCallback(owner);
    }

    @Override
    public void a(d_2 progressCallback) {
        JunkDataSource.scanUninstalledResidue(owner, progressCallback);
    }
}
