package com.galvofen.view.carousellayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout that tracks which item sits nearest the middle of the list, marks it as selected
 * and tells its listener whenever that item changes.
 */
public class CarouselLayoutManager extends LinearLayoutManager {

    public interface OnCenterItemSelectionListener {
        /**
         * adapterPosition is RecyclerView.NO_POSITION when the list is empty.
         */
        void onCenterItemChanged(int adapterPosition);
    }

    private OnCenterItemSelectionListener listener;
    private int centerItemPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    /**
     * A new listener hears the current center item at once, when there is one.
     */
    public void setOnCenterItemSelectionListener(OnCenterItemSelectionListener listener) {
        this.listener = listener;
        if (listener != null && centerItemPosition != RecyclerView.NO_POSITION) {
            listener.onCenterItemChanged(centerItemPosition);
        }
    }

    /**
     * The child whose middle is closest to the middle of the list, or null without children.
     */
    public View findCenterView() {
        View center = null;
        int smallest = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(getOffsetToCenter(child));
            if (distance < smallest) {
                smallest = distance;
                center = child;
            }
        }
        return center;
    }

    /**
     * Pixels to scroll so that the child's middle meets the middle of the list.
     */
    public int getOffsetToCenter(View child) {
        if (getOrientation() == VERTICAL) {
            return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2 - getHeight() / 2;
        }
        return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - getWidth() / 2;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        updateCenterItem();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updateCenterItem();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        updateCenterItem();
        return scrolled;
    }

    /**
     * The centred item is marked as selected, the others not.
     */
    private void updateCenterItem() {
        View center = findCenterView();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i) == center);
        }
        int position = center == null ? RecyclerView.NO_POSITION : getPosition(center);
        if (position != centerItemPosition) {
            centerItemPosition = position;
            if (listener != null) {
                listener.onCenterItemChanged(position);
            }
        }
    }
}
