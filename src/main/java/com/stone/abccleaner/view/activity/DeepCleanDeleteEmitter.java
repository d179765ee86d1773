/*
 * Lets Flowable.create run DeepCleanActivity.onDelete. Each subscription hands onDelete the stored
 * activity, the stored list and the new emitter. The adapter holds a strong reference to the
 * activity, so the activity stays reachable for as long as the Flowable built on this adapter
 * does.
 */
package com.stone.abccleaner.view.activity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * The list is stored as given, not copied, so DeepCleanActivity.onDelete sees any later changes to
 * it.
 */
final class DeepCleanDeleteEmitter implements FlowableOnSubscribe<Object> {

    private final DeepCleanActivity activity;
    private final List<MultiItemEntity> list;

    private DeepCleanDeleteEmitter(DeepCleanActivity activity, List<MultiItemEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    public static FlowableOnSubscribe<Object> create(DeepCleanActivity activity, List<MultiItemEntity> list) {
        return new DeepCleanDeleteEmitter(activity, list);
    }

    @Override
    public void subscribe(FlowableEmitter<Object> emitter) {
        activity.onDelete(list, emitter);
    }
}
