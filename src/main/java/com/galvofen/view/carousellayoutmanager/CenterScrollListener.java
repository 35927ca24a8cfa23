/*
 * Acts only when a carousel-managed list enters the idle scroll state. It asks the layout manager
 * for its centre view and that view's offset, then smooth-scrolls the list by the offset along the
 * layout's orientation.
 */
package com.galvofen.view.carousellayoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * When scrolling stops, moves the item nearest the middle of a carousel exactly to the middle.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Other states fire mid-drag or mid-fling, and another layout manager has no centre view
        // to ask for.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof CarouselLayoutManager)) {
            return;
        }
        CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
        View center = layoutManager.findCenterView();
        if (center == null) return;
        int offset = layoutManager.getOffsetToCenter(center);
        // A zero offset starts no scroll, so a view already in place is left alone.
        if (offset != 0) {
            if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                recyclerView.smoothScrollBy(0, offset);
            } else {
                recyclerView.smoothScrollBy(offset, 0);
            }
        }
    }
}
