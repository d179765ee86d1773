/*
 * A single stateless on-subscribe source that every subscriber shares. Each subscription runs
 * PreferenceLoader.loadRateThreshold on the subscribing thread. The emitter itself is never
 * called, so no item or completion comes from it.
 */
package com.stone.abccleaner.application;

import com.stone.abccleaner.util.PreferenceLoader;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

final class PreferenceLoadEmitter implements FlowableOnSubscribe<Object> {

    private static final PreferenceLoadEmitter INSTANCE = new PreferenceLoadEmitter();

    private PreferenceLoadEmitter() {
    }

    public static FlowableOnSubscribe<Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public void subscribe(FlowableEmitter<Object> emitter) {
        PreferenceLoader.loadRateThreshold();
    }
}
