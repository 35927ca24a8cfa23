package com.galvofen.manager.rx;

import com.galvofen.data.PartnerResponse;

/**
 * Paging contract of GetRxItemsManager. processErrors receives only responses that are not ok, and
 * by default it does nothing.
 */
public interface IGetItemsManager {
    void getItems(int offset);
    void getItems();
    void getItemsReload();
    boolean isHasMore();
    boolean isLoading();

    /**
     * Override for needs of individual manager behaviour
     * @param obj - the response which was not succeeded
     */
     default void processErrors(PartnerResponse obj) {}
}
