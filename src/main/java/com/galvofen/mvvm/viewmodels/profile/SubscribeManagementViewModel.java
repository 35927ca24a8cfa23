/*
 * Backs the subscription management screen. Back closes it through the navigator when one is
 * attached, and the title comes from a string resource.
 */
package com.galvofen.mvvm.viewmodels.profile;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.viewmodels.base.IBackViewModel;
import com.galvofen.mvvm.views.base.navigators.ISubscribeManagementNavigator;

public class SubscribeManagementViewModel extends BaseViewModel<ISubscribeManagementNavigator> implements IBackViewModel
{
    @Override
    public void onBack()
    {
        if(navigator != null)
            navigator.onClose();
    }

    @Override
    public String getTitle()
    {
        // The title is read through the application instance, not the view model's context.
        return PartnerApplication.getInstance().getString(R.string.subscription_management_title);
    }
}
