/*
 * Interfaces for a category view and a listener toggled by category label.
 */
package com.stone.abccleaner.contract;

public interface CategoryContract {
    interface CategoryView {

    }

    interface CategoryListener {
        void onCategoryChecked(String label, boolean checked);
    }
}
