package com.galvofen.view.carousellayoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvofen.adapter.base.BaseRecyclerView;

/**
 * Vertical carousel list. Its padding keeps half the list height free before the first item and
 * after the last, so every item, the first and last too, can stand in the middle; the list starts
 * with the first item there.
 */
public class CarouselRecyclerView extends BaseRecyclerView {

    public CarouselRecyclerView(Context context) {
        super(context);
    }

    public CarouselRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LayoutManager createLayoutManager(Context context, AttributeSet set, int defStyleAttr) {
        return new CarouselLayoutManager(context, LinearLayoutManager.VERTICAL);
    }

    public void setCenterItemSelectionListener(CarouselLayoutManager.OnCenterItemSelectionListener listener) {
        if (getLayoutManager() instanceof CarouselLayoutManager) {
            ((CarouselLayoutManager) getLayoutManager()).setOnCenterItemSelectionListener(listener);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            int padding = (getHeight() - getChildAt(0).getHeight()) / 2;
            if (padding != getPaddingTop() || padding != getPaddingBottom()) {
                setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
                // the items are laid out again at once within the new padding, the first in the middle
                ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(0, 0);
                super.onLayout(changed, l, t, r, b);
            }
        }
    }
}
