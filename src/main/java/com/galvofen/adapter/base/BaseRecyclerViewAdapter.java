/*
 * Holds the adapter's current list and replaces it in setData, either diffing old against new with
 * DiffUtil or falling back to a full refresh. When a list is an ObservableList the adapter
 * subscribes its single AdapterOnListChangedCallback, so later in-place mutations reach the
 * RecyclerView without another setData, and each swap unsubscribes from the previous list first.
 * Subclasses build the view holders; binding hands each holder the item at its position.
 */
package com.galvofen.adapter.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseItemViewHolder<T, B>> implements IListAdapter<T>{

    public static final String RECYCLER_TAG = "recyclerTag";

    protected List<T> items;
    private boolean useDiffUtil;
    /**
     * One instance for the adapter's life, so the same object that was added can be removed from
     * the old list.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<T>> onListChangedCallback = new AdapterOnListChangedCallback<>(this);

    public void setUseDiffUtil(boolean useDiffUtil) {
        this.useDiffUtil = useDiffUtil;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemViewHolder<T, B> holder, int position) {
        holder.setItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void setData(List<T> items) {
        if (items == null) return;

        // The same list, or an equal plain list, changes nothing. A different ObservableList
        // instance is always taken so that the adapter subscribes to it.
        if (items == this.items || (items.equals(this.items) && !(items instanceof ObservableList))) return;

        if (this.items instanceof ObservableList) {
            ((ObservableList<T>)this.items).removeOnListChangedCallback(onListChangedCallback);
        }

        DiffUtil.DiffResult diffResult = null;

            // The diff must run before this.items is replaced, because the callback reads the old
            // list from that field; calculateDiff runs on the calling thread.
            if (useDiffUtil) {
                BaseDiffUtilCallback<T> diffUtilCallback =
                        new BaseDiffUtilCallback<T>(this.items, items) {
                            @Override
                            protected boolean checkItemsIds(T item1, T item2) {
                                return areIdsTheSame(item1, item2);
                            }

                            @Override
                            protected boolean checkItemsEquals(T item1, T item2) {
                                return item1.equals(item2);
                            }
                        };
                diffResult = DiffUtil.calculateDiff(diffUtilCallback);
            }

            // Assigned before the updates are dispatched so getItemCount and onBindViewHolder
            // already see the new list.
            this.items = items;
            if (items instanceof ObservableList) {
                ((ObservableList<T>)items).addOnListChangedCallback(onListChangedCallback);
            }

            if (diffResult != null) {
                diffResult.dispatchUpdatesTo(this);
            } else {
                notifyDataSetChanged();
            }
    }

    public T getItem(int position) {
        if (items != null && !items.isEmpty() && items.size() > position) {
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * With this default every pair counts as different items, so a diff becomes removal of all old
     * rows and insertion of all new ones unless a subclass overrides it.
     */
    protected boolean areIdsTheSame(T item1, T item2) {
        return false;
    }

    @Override
    public abstract @NonNull BaseItemViewHolder<T, B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType);
}
