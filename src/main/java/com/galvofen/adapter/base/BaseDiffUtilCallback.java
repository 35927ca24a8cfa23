/*
 * Feeds two item lists to DiffUtil through its position-based callback, treating a null list as
 * empty and leaving identity and content checks to subclasses. Both comparisons answer false when
 * either list or either item is null, so such a row never counts as the same item or as unchanged.
 */
package com.galvofen.adapter.base;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public abstract class BaseDiffUtilCallback<T> extends DiffUtil.Callback {
    protected final List<T> oldList;
    protected final List<T> newList;

    public BaseDiffUtilCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        if (oldList == null) return 0;
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        if (newList == null) return 0;
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldList == null || newList == null) return false;

        T item1 = oldList.get(oldItemPosition);
        T item2 = newList.get(newItemPosition);

        if (item1 == null || item2 == null) return false;

        return checkItemsIds(item1, item2);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldList == null || newList == null) return false;

        T item1 = oldList.get(oldItemPosition);
        T item2 = newList.get(newItemPosition);

        if (item1 == null || item2 == null) return false;

        // DiffUtil asks for content equality only for pairs whose identity check returned true.
        return checkItemsEquals(item1, item2);
    }

    /**
     * Subclasses receive only non-null items in both checks.
     */
    protected abstract boolean checkItemsIds(T item1, T item2);

    protected abstract boolean checkItemsEquals(T item1, T item2);
}
