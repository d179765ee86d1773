/*
 * Lets Flowable.create run the residue scan. Each subscription hands its emitter and the owner to
 * scanUninstalledResidue on the subscribing thread. Because nothing is cached here, each subscribe
 * re-reads storage and the installed-package list.
 */
package com.stone.abccleaner.data.source;

import com.stone.abccleaner.data.AppJunk;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Forwards each call to JunkDataSource.scanUninstalledResidue, binding the owner given to create.
 */
final class UninstalledResidueEmitter implements FlowableOnSubscribe<AppJunk> {

    private final JunkDataSource owner;

    private UninstalledResidueEmitter(JunkDataSource owner) {
        this.owner = owner;
    }

    public static FlowableOnSubscribe<AppJunk> create(JunkDataSource owner) {
        return new UninstalledResidueEmitter(owner);
    }

    @Override
    public void subscribe(FlowableEmitter<AppJunk> emitter) {
        JunkDataSource.scanUninstalledResidue(owner, emitter);
    }
}
