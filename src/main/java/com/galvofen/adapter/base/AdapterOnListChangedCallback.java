package com.galvofen.adapter.base;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards ObservableList change events to a RecyclerView adapter. Every notification is posted to
 * the main looper, even from the main thread, so the adapter only hears of a change once the
 * current message has finished.
 */
public class AdapterOnListChangedCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
    private final RecyclerView.Adapter<?> adapter;
    private final Handler uiHandler;

    public AdapterOnListChangedCallback(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onChanged(ObservableList<T> sender) {
        uiHandler.post(adapter::notifyDataSetChanged);
    }

    @Override
    public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
        uiHandler.post(() -> adapter.notifyItemRangeChanged(positionStart, itemCount));
    }

    @Override
    public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
        uiHandler.post(() -> adapter.notifyItemRangeInserted(positionStart, itemCount));
    }

    @Override
    public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
        // A moved range is reported as a full refresh, since notifyItemMoved takes a single
        // position while here itemCount items move.
        uiHandler.post(adapter::notifyDataSetChanged);
    }

    @Override
    public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
        uiHandler.post(() -> adapter.notifyItemRangeRemoved(positionStart, itemCount));
    }
}
