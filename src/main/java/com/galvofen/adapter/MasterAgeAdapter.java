/*
 * Lists Integer values in a RecyclerView, inflating one ViewAgeItemBinding per row. Each row's
 * holder names BR.item as its binding variable, and the base classes bind the value there. Only
 * one view type is created, so every position gets the same layout.
 */
package com.galvofen.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galvofen.adapter.base.BaseItemViewHolder;
import com.galvofen.adapter.base.BaseRecyclerViewAdapter;
import com.galvofen.app.BR;
import com.galvofen.app.databinding.ViewAgeItemBinding;

public class MasterAgeAdapter extends BaseRecyclerViewAdapter<Integer, ViewAgeItemBinding> {

    @NonNull
    @Override
    public MasterAgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ViewAgeItemBinding binding = ViewAgeItemBinding.inflate(inflater, parent, false);
        return new MasterAgeViewHolder(binding);
    }

    /**
     * Static, since it needs nothing from the adapter beyond its binding.
     */
    public static class MasterAgeViewHolder extends BaseItemViewHolder<Integer, ViewAgeItemBinding> {
        MasterAgeViewHolder(ViewAgeItemBinding binding) {
            super(binding);
        }

        @Override
        public int getVariable() {
            return BR.item;
        }
    }
}
