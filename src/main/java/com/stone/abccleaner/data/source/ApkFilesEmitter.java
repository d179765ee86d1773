/*
 * Lets Flowable.create run the APK scan. Each subscription hands its emitter to scanApkFiles,
 * which emits the found files on the subscribing thread. create returns a new adapter on every
 * call, and a Flowable built from it rescans on each subscription.
 */
package com.stone.abccleaner.data.source;

import com.stone.abccleaner.data.JunkFile;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Forwards each call to JunkDataSource.scanApkFiles with the owner fixed at creation.
 */
final class ApkFilesEmitter implements FlowableOnSubscribe<JunkFile> {

    private final JunkDataSource owner;

    private ApkFilesEmitter(JunkDataSource owner) {
        this.owner = owner;
    }

    public static FlowableOnSubscribe<JunkFile> create(JunkDataSource owner) {
        return new ApkFilesEmitter(owner);
    }

    @Override
    public void subscribe(FlowableEmitter<JunkFile> emitter) {
        JunkDataSource.scanApkFiles(owner, emitter);
    }
}
