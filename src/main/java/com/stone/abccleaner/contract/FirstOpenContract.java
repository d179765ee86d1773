/*
 * View callbacks for showing or skipping the welcome page at startup.
 */
package com.stone.abccleaner.contract;

public interface FirstOpenContract {

    interface FirstOpenView {
        void showWelcomePage();

        void skipWelcomePage();

    }
}
