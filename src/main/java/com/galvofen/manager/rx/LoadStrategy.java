/*
 * Decides whether a paging loader requests another page. COMMON continues while fewer items than
 * one page limit are loaded; UNLIMITED continues until pages run out or an error occurs.
 */
package com.galvofen.manager.rx;

public enum LoadStrategy {
    COMMON,
    UNLIMITED {
        @Override
        public boolean doCalling(int loadedCount, int limit, boolean hasMore, boolean error) {
            return hasMore && !error;
        }
    };

    public boolean doCalling(int loadedCount, int limit, boolean hasMore, boolean error) {
        return  loadedCount < limit && hasMore && !error;
    }
}
