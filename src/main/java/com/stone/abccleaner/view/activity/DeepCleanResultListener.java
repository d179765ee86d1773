package com.stone.abccleaner.view.activity;

import a.a.d_2;
import a.a.e_2;

import java.util.List;

/**
 * The list is stored as given, not copied, so DeepCleanActivity.onDelete sees any later changes to
 * it.
 */
final class DeepCleanResultListener implements e_2 {

    private final DeepCleanActivity activity;
    private final List list;

    private DeepCleanResultListener(DeepCleanActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    public static e_2 create(DeepCleanActivity activity, List list) {
        return new DeepCleanResultListener(activity, list);
    }

    @Override
    public void a(d_2 callback) {
        activity.onDelete(list, callback);
    }
}
