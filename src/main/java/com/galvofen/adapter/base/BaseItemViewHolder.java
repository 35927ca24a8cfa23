/*
 * Wraps one row's ViewDataBinding and pushes the current item into the layout variable whose id
 * the subclass returns from getVariable. It also implements the data-binding Observable contract
 * with its own PropertyChangeRegistry, so the holder itself can be bound and can announce changes
 * to item or binding.
 */
package com.galvofen.adapter.base;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemViewHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder implements Observable {

    protected T item;
    protected final B itemBinding;

    public BaseItemViewHolder(B itemBinding) {
        super(itemBinding.getRoot());
        this.itemBinding = itemBinding;
        // getVariable runs here, before subclass fields are initialised, so it must not depend on
        // them; item is still null, so the layout starts bound to null.
        itemBinding.setVariable(getVariable(), item);
    }

    @Bindable
    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
        itemBinding.setVariable(getVariable(), item);
        itemBinding.executePendingBindings();
    }

    private final PropertyChangeRegistry mCallbacks = new PropertyChangeRegistry();

    @Override
    public void addOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void notifyChange() {
        mCallbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged(int fieldId) {
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }

    @Bindable
    public B getBinding() {
        return itemBinding;
    }

    public abstract int getVariable();
}
