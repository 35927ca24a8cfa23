/*
 * Callback that receives the total once matches have loaded.
 */
package com.galvofen.adapter;

public interface IMatchesObserver {
    void matchesLoadedTotal(int total);
}
