/*
 * Asks for the next page as the user scrolls near the end of a list managed by a
 * LinearLayoutManager. Subclasses report loading and last-page state and perform the load.
 */
package com.galvofen.mvvm.views.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.util.LogUtil;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    public static final String PAGINATION_TAG = "paginationTag";

    protected final LinearLayoutManager layoutManager;
    /**
     * Number of items beyond the visible window that may remain before a load starts; defaults to
     * 4.
     */
    private int triggerGap = 4;

    protected PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public PaginationScrollListener(LinearLayoutManager layoutManager, int triggerGap) {
        this.layoutManager = layoutManager;
        this.triggerGap = triggerGap;
    }

    public void setTriggerGap(int triggerGap) {
        this.triggerGap = triggerGap;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int itemsVisible = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        // Example: 10 visible children, first visible position 86, gap 4, 100 items: 86 + 10 + 4 =
        // 100 ≥ 100, so a load starts. An empty list reports position -1 and is skipped.
        if (!isLoading() && !isLastPage() && (itemsVisible + firstVisiblePosition + triggerGap >= totalItemCount) &&
                (firstVisiblePosition >= 0)) {

            LogUtil.i(PAGINATION_TAG, "Loading more items, total items count: " + totalItemCount);

            // The check runs on every scroll callback, so isLoading() must become true at once or
            // this fires repeatedly.
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
