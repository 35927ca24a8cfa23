/*
 * Paging contract: isNext tells whether nextPage can fetch another page.
 */
package com.galvofen.manager;

public interface ILoadingManager {
    boolean isNext();
    void nextPage(IManagerUsersCallback callback);
}
