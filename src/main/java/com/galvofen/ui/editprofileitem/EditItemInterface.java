/*
 * Contract for profile-item editors: they receive choices and a current value, then report the
 * result through a callback.
 */
package com.galvofen.ui.editprofileitem;

public interface EditItemInterface<D, V> {

    void setData(D data, V currentValue, String title);

    void editComplete(V value);

    void setOnEditCompleteCallback(OnEditCompleteCallBack<V> onEditCompleteCallBack);
}
