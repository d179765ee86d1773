/*
 * View and presenter interfaces for a rate-us prompt's shown, rate and later actions.
 */
package com.stone.abccleaner.contract;

public interface RateUsContract {
    interface RateUsView {

    }

    interface RateUsPresenter {
        void onRateClick();

        void onLaterClick();

        void onRateShown();
    }
}
