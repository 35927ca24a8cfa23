/*
 * Single-method callback for pushing a new value of type V to an item.
 */
package com.galvofen.ui.editprofileitem;

public interface UpdateItemValueInterface<V> {

    void updateItemValue(V value);

}
