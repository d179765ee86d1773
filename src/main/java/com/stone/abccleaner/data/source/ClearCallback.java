package com.stone.abccleaner.data.source;

import a.a.d_2;
import a.a.e_2;

/**
 * Forwards each call to JunkDataSource.scanRunningProcesses with the owner fixed at creation.
 */
final class ClearCallback implements e_2 {

    private final JunkDataSource owner;

    private ClearCallback(JunkDataSource owner) {
        this.owner = owner;
    }

    public static e_2 create(JunkDataSource owner) {
        return new ClearCallback(owner);
    }

    @Override
    public void a(d_2 progressCallback) {
        JunkDataSource.scanRunningProcesses(owner, progressCallback);
    }
}
