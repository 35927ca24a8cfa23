/*
 * A RecyclerView base that asks its subclass for a layout manager, turns off padding clipping, and
 * relays a new list to an adapter implementing IListAdapter.
 */
package com.galvofen.adapter.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerView extends RecyclerView {

    /**
     * Unlike the other constructors this one sets no layout manager, so one must be set before
     * items can be laid out.
     */
    public BaseRecyclerView(Context context) {
        super(context);
        setClipToPadding(false);
    }

    public BaseRecyclerView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        // createLayoutManager runs inside the constructor, before subclass field initialisers, so
        // it may rely only on its parameters.
        setLayoutManager(createLayoutManager(context, set, defStyleAttr));
        setClipToPadding(false);
    }

    protected abstract LayoutManager createLayoutManager(Context context, AttributeSet set, int defStyleAttr);

    @SuppressWarnings({"unchecked", "unused"})
    public <T> void setData(@Nullable List<T> newData) {
        if (newData != null) {
            IListAdapter<T> adapter = (IListAdapter<T>) getAdapter();
            if (adapter != null) {
                adapter.setData(newData);
            }
        }
    }

}
