/*
 * Contract between the cleaning screen and its presenter. The view receives per-stage sizes, app
 * rows and completion signals. The presenter drives scanning, cleaning, stream disposal and
 * analytics logging.
 */
package com.stone.abccleaner.contract;

import com.stone.abccleaner.data.entity.AppItem;

public interface CleanContract {

    interface CleanViewContract {
        void updateTotalSize();

        void showCacheSize(long size);

        void addAppItem(AppItem appItem);

        void onScanDone();

        void showUnloadingSize(long size);

        void onResultsReady();

        void showApkSize(long size);

        void showMemorySize(long size);

        void showAdSize(long size);
    }

    interface CleanPresenterContract {

        void startScan();

        void logScanStage(int status);

        void cleanSelected();

        void logShareClick(int type);

        void disposeAll();

        void detachView();

        void logRateClick();

        void logUpdateClick();
    }
}
