/*
 * Handles the yes and no answers on a push-notification prompt. Each answer logs its analytics
 * event with the navigator's event bundle, then passes the answer to the navigator. Nothing
 * happens while no navigator is attached.
 */
package com.galvofen.mvvm.viewmodels.notifications;

import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.INotificationNavigator;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

public class NotificationViewModel extends BaseViewModel<INotificationNavigator>
{
    public void onEnable()
    {
        if (navigator != null)
        {
            // The analytics event is sent before the navigator acts on the answer.
            AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PUSH_TRY_YES, navigator.getEventBundle());
            navigator.onEnable();
        }

    }

    public void onClose()
    {
        if (navigator != null)
        {
            AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PUSH_TRY_NO, navigator.getEventBundle());
            navigator.onClose();
        }
    }
}
