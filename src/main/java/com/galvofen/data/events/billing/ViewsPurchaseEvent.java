package com.galvofen.data.events.billing;

import com.galvofen.mvvm.models.user.data.UserData;

/**
 * Purchase made from the views list; carries the viewer whose profile opens after it.
 */
public class ViewsPurchaseEvent implements PurchaseEvent {
    private UserData userData;

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    @Override
    public String toString() {
        return "ViewsPurchaseEvent{" + "userData=" + userData + '}';
    }
}
