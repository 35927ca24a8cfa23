/*
 * Supplies a vertical, non-reversed FixedLinearLayoutManager as the layout manager of a
 * BaseRecyclerView.
 */
package com.galvofen.mvvm.views.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.adapter.base.BaseRecyclerView;

/**
 * All three constructors only forward to BaseRecyclerView; this class sets no layout manager
 * itself.
 */
public class LinearRecyclerView extends BaseRecyclerView {

    public LinearRecyclerView(Context context) {
        super(context);
    }

    public LinearRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected @NonNull RecyclerView.LayoutManager createLayoutManager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        // The attrs and defStyle arguments are ignored.
        return new FixedLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }
}
