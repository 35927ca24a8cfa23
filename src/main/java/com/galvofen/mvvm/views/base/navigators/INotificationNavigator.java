/*
 * Activity navigator exposing an event Bundle plus next, enable and close callbacks.
 */
package com.galvofen.mvvm.views.base.navigators;

import android.os.Bundle;

public interface INotificationNavigator extends IActivityNavigator {
    Bundle getEventBundle();

    void onNext();
    void onEnable();
    void onClose();
}
