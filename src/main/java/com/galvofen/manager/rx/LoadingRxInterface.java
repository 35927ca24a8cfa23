package com.galvofen.manager.rx;

import java.util.ArrayList;

public interface LoadingRxInterface<T> {

    /**
     * Receives a copy of all items collected in the current run, on the main thread. It is not
     * called when a thrown error ends loading.
     */
    void onLoadedNew(ArrayList<T> items);
    /**
     * Optional method
     */
    default void showProgress() {}
    /**
     * Optional method
     * You MUST hide progress of items from this method yourself (if you have such!)
     */
    default void hideProgress() {}
}
