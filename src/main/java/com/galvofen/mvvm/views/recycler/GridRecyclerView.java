/*
 * Sets up a RecyclerView as a fixed two-column grid whose children may draw into its padding.
 */
package com.galvofen.mvvm.views.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.adapter.base.BaseRecyclerView;

public class GridRecyclerView extends BaseRecyclerView {

    /**
     * This constructor sets no layout manager in this class.
     */
    public GridRecyclerView(Context context) {
        super(context);
        setClipToPadding(false);
    }

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        // Delegates to the three-argument constructor, so XML inflation gets the grid layout
        // manager.
        this(context, attrs, 0);
    }

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutManager(createLayoutManager(context, attrs, defStyleAttr));
        setClipToPadding(false);
    }

    @Override
    protected @NonNull RecyclerView.LayoutManager createLayoutManager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        // The span count is fixed at two; the attrs and defStyle arguments are ignored.
        return new GridLayoutManager(context, 2);
    }
}
