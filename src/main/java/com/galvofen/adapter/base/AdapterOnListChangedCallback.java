/*
 * Each change callback wraps the matching adapter notification in a Runnable and passes it to
 * notifyOnMain, which either runs it at once or posts it, so the adapter hears about changes only
 * on the main thread. A single Handler, bound to the main looper at construction, carries every
 * posted notification.
 */
package com.galvofen.adapter.base;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards ObservableList change events to a RecyclerView adapter. A notification raised on the
 * main thread reaches the adapter at once; one raised on another thread is posted to the main
 * looper.
 */
public class AdapterOnListChangedCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
    private final RecyclerView.Adapter<?> adapter;
    private final Handler uiHandler;

    public AdapterOnListChangedCallback(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        uiHandler = new Handler(Looper.getMainLooper());
    }

    private void notifyOnMain(Runnable action) {
        // Comparing against the main looper also sends threads that have no looper, where myLooper
        // returns null, to the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            uiHandler.post(action);
        }
    }

    @Override
    public void onChanged(ObservableList<T> sender) {
        notifyOnMain(adapter::notifyDataSetChanged);
    }

    @Override
    public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
        notifyOnMain(() -> adapter.notifyItemRangeChanged(positionStart, itemCount));
    }

    @Override
    public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
        notifyOnMain(() -> adapter.notifyItemRangeInserted(positionStart, itemCount));
    }

    @Override
    public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
        // A moved range is reported as a full data-set change, so every visible row rebinds
        // instead of animating the move.
        notifyOnMain(adapter::notifyDataSetChanged);
    }

    @Override
    public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
        notifyOnMain(() -> adapter.notifyItemRangeRemoved(positionStart, itemCount));
    }
}
