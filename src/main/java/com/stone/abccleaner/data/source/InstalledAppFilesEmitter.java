/*
 * Lets Flowable.create run the installed-app scan. The adapter keeps no state besides the owner,
 * so each subscription starts a full new scan on the subscribing thread. A scan yields AppJunk
 * values only for packages the package manager reports as installed.
 */
package com.stone.abccleaner.data.source;

import com.stone.abccleaner.data.AppJunk;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Adapts the on-subscribe interface to JunkDataSource.scanInstalledAppFiles, passing the stored owner with each
 * emitter.
 */
final class InstalledAppFilesEmitter implements FlowableOnSubscribe<AppJunk> {

    private final JunkDataSource owner;

    private InstalledAppFilesEmitter(JunkDataSource owner) {
        this.owner = owner;
    }

    public static FlowableOnSubscribe<AppJunk> create(JunkDataSource owner) {
        return new InstalledAppFilesEmitter(owner);
    }

    @Override
    public void subscribe(FlowableEmitter<AppJunk> emitter) {
        JunkDataSource.scanInstalledAppFiles(owner, emitter);
    }
}
