package com.galvofen.mvvm.views.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.util.LogUtil;

/**
 * LinearLayoutManager that survives an adapter whose data changed without the matching notify
 * call: the inconsistent layout pass is dropped instead of crashing, and the next pass lays the
 * list out again.
 */
public class FixedLinearLayoutManager extends LinearLayoutManager {

    public FixedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("recyclerTag", "onLayoutChildren -> " + e);
        }
    }

    /**
     * Without predictive animations, no layout pass reads positions that changed meanwhile.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
