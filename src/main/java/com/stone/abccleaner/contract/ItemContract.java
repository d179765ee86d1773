/*
 * Interfaces for an item view and a listener toggled by row index or type.
 */
package com.stone.abccleaner.contract;

public interface ItemContract {
    interface ItemView {

    }

    interface ItemListener {
        void onItemChecked(int index, boolean checked);

        void onTypeChecked(int type, boolean checked);
    }
}
