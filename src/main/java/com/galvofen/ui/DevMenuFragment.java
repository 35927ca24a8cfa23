/*
 * Shows a developer screen whose three buttons open billing screens: one starts TryVipActivity
 * through the running UserHomeActivity, and two push a trial or a subscription fragment into it.
 * Both fragments get the same billing callback. A confirmed subscription reported through that
 * callback, or a DevMenuPurchaseEvent posted on the EventBus, logs and sends a back press to
 * UserHomeActivity to leave the screen. The EventBus subscription covers only the view's lifetime,
 * from onViewCreated to onDestroyView. A login string set through setLogin survives state saves
 * under the "other_user_login" key.
 */
package com.galvofen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvofen.app.R;
import com.galvofen.data.events.billing.DevMenuPurchaseEvent;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.billing.TryVipActivity;
import com.galvofen.mvvm.views.billing.VipScreenType;
import com.galvofen.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevMenuFragment extends BaseFragment {
    public static final int BASE_INDEX = 0;
    private String login;
    private EditText editText;
    private int pos = -1;

    public DevMenuFragment() {
        isRootFragment = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Restores the login only when setLogin has not already supplied one, so a value set
        // before re-creation wins over the saved copy.
        if (savedInstanceState != null && login == null) {
            login = savedInstanceState.getString("other_user_login");
        }

        root = inflater.inflate(R.layout.fragment_dev_menu, null);
        // An empty click listener makes the root clickable, so taps on blank parts of this screen
        // are consumed instead of reaching views underneath.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Publishes this root through a static field of UserHomeActivity, which keeps pointing at
        // it until some other screen replaces it.
        UserHomeActivity.currentInflatedRoot = root;

        // One callback instance is shared by the trial and subscription fragments, so a success
        // from either ends up in the same back press.
        BillingHelper.IBillingCallback cb = new BillingHelper.IBillingCallback() {
            @Override
            public VipScreenType getScreenType() {
                // Returns no screen type.
                return null;
            }

            @Override
            public void showBillingProgress() {

            }

            @Override
            public void hideBillingProgress() {

            }

            @Override
            public void onSubsPaymentConfirmSuccess(final String subsText) {
                // Runs the interface's default handling first, then does the dev-menu-specific
                // exit.
                BillingHelper.IBillingCallback.super.onSubsPaymentConfirmSuccess(subsText);


                LogUtil.v("TEST", "onSuccess");
                // UserHomeActivity may not be alive, so each use of getInstance is null-checked
                // before pressing back or starting an activity.
                if (UserHomeActivity.getInstance() != null) {
                    UserHomeActivity.getInstance().onBackPressed();
                }

            }
        };


        root.findViewById(R.id.popup_btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserHomeActivity.getInstance() != null) {
                    UserHomeActivity.getInstance().startActivity(TryVipActivity.intent(TryVipActivity.LaunchType.FROM_DEV_MENU, null));
                }

            }
        });
        root.findViewById(R.id.popup_btn_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrialVIPFragmentNew tvipfn = new TrialVIPFragmentNew();
                tvipfn.setBillingCallback(cb);
                UserHomeActivity.addFragment(tvipfn, UserHomeActivity.TRIAL_VIP_NEW_TAG, false);
            }
        });
        root.findViewById(R.id.popup_btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubscriptionsVIPFragmentNew svipfn = new SubscriptionsVIPFragmentNew();
                svipfn.setBillingCallback(cb);
                UserHomeActivity.addFragment(svipfn, UserHomeActivity.BUY_SUBSCRIPTION_VIP_TAG, false);
            }
        });

        setAllowItemClick(false);
        return root;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (login != null) {
            outState.putString("other_user_login", login);
        }
    }

    @Override
    public String getActionBarTitle() {
        // A title is given only while the fragment is attached to an activity; otherwise null is
        // returned.
        if (getActivity() != null) {
            return "Dev menu";
        } else {
            return null;
        }
    }

    @Override
    public void cleanUp() {

    }

    public View getRoot() {
        return root;
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which onBackPressed requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOnSuccessPurchase(DevMenuPurchaseEvent event){
        LogUtil.v("TEST", "onSuccess");
        if (UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().onBackPressed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView keeps exactly one registration per
        // view; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
