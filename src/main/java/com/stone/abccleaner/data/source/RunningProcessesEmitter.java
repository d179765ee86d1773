/*
 * Lets Flowable.create run the running-process scan. Each subscription runs scanRunningProcesses
 * on the subscribing thread with the owner given to create. The adapter keeps nothing between
 * subscriptions, so each subscribe asks the system again.
 */
package com.stone.abccleaner.data.source;

import com.stone.abccleaner.data.ProcessJunk;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Forwards each call to JunkDataSource.scanRunningProcesses with the owner fixed at creation.
 */
final class RunningProcessesEmitter implements FlowableOnSubscribe<ProcessJunk> {

    private final JunkDataSource owner;

    private RunningProcessesEmitter(JunkDataSource owner) {
        this.owner = owner;
    }

    public static FlowableOnSubscribe<ProcessJunk> create(JunkDataSource owner) {
        return new RunningProcessesEmitter(owner);
    }

    @Override
    public void subscribe(FlowableEmitter<ProcessJunk> emitter) {
        JunkDataSource.scanRunningProcesses(owner, emitter);
    }
}
