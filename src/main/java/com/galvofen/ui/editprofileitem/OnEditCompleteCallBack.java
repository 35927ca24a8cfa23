/*
 * Receives an editor's outcome: the edited value on completion, or a cancel signal.
 */
package com.galvofen.ui.editprofileitem;

public interface OnEditCompleteCallBack<V> {

    void onEditCompleted(V value);

    void onEditCanceled();
}
