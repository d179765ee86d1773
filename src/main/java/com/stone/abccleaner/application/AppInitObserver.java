package com.stone.abccleaner.application;

import a.a.d_2;
import a.a.e_2;

import com.stone.abccleaner.util.PreferenceLoader;

final class AppInitObserver implements e_2 {

    private static final AppInitObserver INSTANCE = new AppInitObserver();

    private AppInitObserver() {
    }

    public static e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(d_2 status) {
        PreferenceLoader.loadRateThreshold();
    }
}
