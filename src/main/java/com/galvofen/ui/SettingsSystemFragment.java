/*
 * Builds the system settings screen and wires its rows to the account service's cached
 * SettingsData. Listeners are attached only when those settings include mobile push settings;
 * otherwise the inflated view is returned with no listeners. Each row's clickable area is the
 * parent of its button, and the button forwards its own click to that parent, so both run one
 * handler. Most row handlers pass through the base fragment's item-click flag and clear it, which
 * blocks repeat launches. The message-notification switch updates the cache first, sends it to the
 * server in the background, and rolls back cache and switch on failure. setUpActionBar runs on
 * resume and on back events and styles the host activity's action bar.
 */
package com.galvofen.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.settings.SettingsData;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.profile.AccountSettingsActivity;
import com.galvofen.mvvm.views.profile.SubscribeManagementActivity;
import com.galvofen.mvvm.views.web.WebViewActivity;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import org.json.JSONObject;

/**
 * Fragment, describing app settings statuses and actions
 *
 */
public class SettingsSystemFragment extends BaseFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent and kept in the inherited root field, which every listener
        // below reads views from.
        root = inflater.inflate(R.layout.fragment_system_settings, null);
        // Published to UserHomeActivity's static field only when hosted there, so other hosts
        // leave that field untouched.
        if (getActivity() instanceof UserHomeActivity) UserHomeActivity.currentInflatedRoot = root;
        final SettingsData settings = PartnerApplication.getInstance().getAccountService().getSettingsData();

        // If settings, notification settings or push settings are null, no listener is attached
        // and every row stays inert; the else branch returns the bare view.
        if (settings != null && settings.getNotificationSettings() != null && settings.getNotificationSettings().getMobilePushSettings() != null) {

            ((View) root.findViewById(R.id.account_button).getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click passes only while the shared flag is set. Clearing it after the
                    // launch keeps a fast double tap from opening the screen twice until the flag
                    // is set again.
                    if (isAllowItemClick()) {
                        final FragmentActivity activity = getActivity();
                        // The launch is skipped for a missing or finishing activity, but the flag
                        // is still cleared.
                        if (activity != null && !activity.isFinishing())
                            startActivity(AccountSettingsActivity.intent());
                        setAllowItemClick(false);
                    }
                }
            });

            // The button just performs a click on its parent row, so both targets share the gated
            // handler above.
            root.findViewById(R.id.account_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((View) v.getParent()).performClick();
                }
            });


            // The switch gets its state before the listener is attached, so this initial
            // setChecked does not start a server update.
            final boolean mobilePushNewMessages = settings.getNotificationSettings().getMobilePushSettings().isForMessagesEnabled();

            final SwitchCompat toggleNotify = root.findViewById(R.id.toggle_notify);
            toggleNotify.setChecked(mobilePushNewMessages);
            toggleNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    // Keeps this listener so it can be reattached after the silent rollback in
                    // onPostExecute.
                    final CompoundButton.OnCheckedChangeListener listener = this;
                    new LPAsyncTask<Void, Void, PartnerResponse>(getActivity()) {

                        @Override
                        protected void onPreExecute() {
                            showDialog = false;
                            setCancelable(false);
                            super.onPreExecute();

                            // Disabled while the request runs so the user cannot queue overlapping
                            // updates; it is enabled again in onPostExecute on both success and
                            // failure.
                            toggleNotify.setEnabled(false);
                            // The cache is changed and stored before the request, because
                            // updateNotificationSettings takes no arguments. On failure
                            // onPostExecute writes back the opposite value.
                            settings.getNotificationSettings().getMobilePushSettings().setForMessagesEnabled(isChecked);
                            PartnerApplication.getInstance().getAccountService().setSettingsData(settings);
                        }

                        @Override
                        protected PartnerResponse doInBackground(Void... params) {
                            return PartnerApplication.getInstance().getAccountService().updateNotificationSettings();
                        }

                        @Override
                        protected void onPostExecute(PartnerResponse partnerResponse) {
                            super.onPostExecute(partnerResponse);
                            // On failure the server's error text is shown and the change is
                            // undone. For example, turning the switch on sets the cache to true,
                            // and a failed response sets it back to false and unchecks the switch.
                            if (!partnerResponse.ok) {
                                PartnerApplication.getInstance().showToast(partnerResponse.strErr.toString(), Toast.LENGTH_SHORT);
                                settings.getNotificationSettings().getMobilePushSettings().setForMessagesEnabled(!isChecked);
                                PartnerApplication.getInstance().getAccountService().setSettingsData(settings);
                                // The listener is removed around setChecked so the rollback does
                                // not trigger onCheckedChanged and send another update.
                                toggleNotify.setOnCheckedChangeListener(null);
                                toggleNotify.setChecked(!isChecked);
                                toggleNotify.setOnCheckedChangeListener(listener);
                            }
                            toggleNotify.setEnabled(true);
                        }
                    }.executeInThreadPool();
                }
            });

            // The terms row is wired only when the constant dictionary has "terms_url". Without it
            // the row has no click handler.
            if(PartnerApplication.constantDictionary != null && PartnerApplication.constantDictionary.has("terms_url")) {
                final String openURL = PartnerApplication.constantDictionary.optString("terms_url");

                ((View) root.findViewById(R.id.terms_of_use).getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAllowItemClick()) {
                            final FragmentActivity activity = getActivity();
                            if (activity != null && !activity.isDestroyed())
                                activity.startActivity(WebViewActivity.intent(getString(R.string.str_terms_of_usage_title), openURL));
                            setAllowItemClick(false);
                            // The analytics event is sent whenever the gate passes, whether or not
                            // the page could be opened.
                            AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.TERMS);
                        }
                    }
                });

                root.findViewById(R.id.terms_of_use).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((View) v.getParent()).performClick();
                    }
                });
            }

            // The rules URL sits inside a nested "options" object. optJSONObject returns null when
            // that value is missing or not an object, and the row is then left unwired.
            if(PartnerApplication.constantDictionary != null && PartnerApplication.constantDictionary.has("options")) {
                JSONObject options;
                if((options = PartnerApplication.constantDictionary.optJSONObject("options")) != null && options.has("rules_url")) {
                    final String openURL = options.optString("rules_url");

                    ((View) root.findViewById(R.id.fightclub_rulez_button).getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isAllowItemClick()) {
                                final FragmentActivity activity = getActivity();
                                if (activity != null && !activity.isDestroyed())
                                    activity.startActivity(WebViewActivity.intent(getString(R.string.str_settings_fightclub_rulez), openURL));
                                setAllowItemClick(false);
                            }
                        }
                    });

                    root.findViewById(R.id.fightclub_rulez_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((View) v.getParent()).performClick();
                        }
                    });
                }
            }

            // The privacy row follows the same pattern as terms, keyed on "privacy_url", and logs
            // the URL at verbose level.
            if(PartnerApplication.constantDictionary != null && PartnerApplication.constantDictionary.has("privacy_url")) {
                final String openURL = PartnerApplication.constantDictionary.optString("privacy_url");
                LogUtil.v("TEST", "openURL:" + openURL);


                ((View) root.findViewById(R.id.privacy_policy_button).getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAllowItemClick()) {
                            final FragmentActivity activity = getActivity();
                            if (activity != null && !activity.isDestroyed())
                                activity.startActivity(WebViewActivity.intent(getString(R.string.str_settings_privacy_policy), openURL));
                            setAllowItemClick(false);
                            AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.PRIVACY);
                        }
                    }
                });

                root.findViewById(R.id.privacy_policy_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((View) v.getParent()).performClick();
                    }
                });
            }

            ((View) root.findViewById(R.id.rata_app_button).getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAllowItemClick()) {
                        // Here the flag is cleared before any check, so it stays cleared even when
                        // the handler returns early below.
                        setAllowItemClick(false);
                        // Without Play services, a non-cancelable dialog with a single OK button
                        // is shown instead of the store link.
                        if(!BillingHelper.isGooglePlayServicesAvailable())
                        {
                            if(getActivity() == null) return;
                            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(getResources().getString(R.string.err_play_google_is_absent)).setCancelable(false).
                                    setPositiveButton(getResources().getString(R.string.ok_label).toUpperCase(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            dialog.dismiss();
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.show();
                        }
                        else
                        {
                            // Opens the store page for the package name taken from a string
                            // resource.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getString(R.string.package_name)));
                            // NEW_TASK is required because the activity is started from the
                            // application context rather than from an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PartnerApplication.getInstance().startActivity(intent);
                        }
                    }
                }
            });

            root.findViewById(R.id.rata_app_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((View) v.getParent()).performClick();
                }
            });


            // The subscription row is made visible and wired only for a VIP user. A null user or a
            // non-VIP user leaves it as inflated.
            OwnUser user = Settings.getOwnUser();
            if(user != null && user.checkIsVip()) {
                root.findViewById(R.id.rl_subscription).setVisibility(View.VISIBLE);
                ((View) root.findViewById(R.id.subscription_button).getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAllowItemClick()) {
                            final FragmentActivity activity = getActivity();
                            if (activity != null && !activity.isDestroyed())
                                activity.startActivity(SubscribeManagementActivity.intent());
                            setAllowItemClick(false);
                        }
                    }
                });

                root.findViewById(R.id.subscription_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((View) v.getParent()).performClick();
                    }
                });
            }
            // Both branches return the same inflated view; they differ only in whether listeners
            // were attached.
            return root;
        } else {
            return root;
        }
    }

    @Override
    public void onBackEvent() {
        // Reapplies the action bar setup when this fragment is shown again through a back event,
        // as onResume does.
        setUpActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpActionBar();
    }

    @Override
    public String getActionBarTitle() {
        // Returns null while detached, since getString needs an attached context.
        if (getActivity() != null) return getString(R.string.str_system_settings_title);
        return null;
    }

    @Override
    public void cleanUp() {
    }

    /**
     * The bar comes from UserHomeActivity's singleton or from a UserMatchActivity host. Any other
     * host type leaves actionBar null before it is used.
     */
    public void setUpActionBar() {
        final FragmentActivity activity = getActivity();
        if(activity == null)
            return;

        ActionBar actionBar = null;
        boolean isUserHomeActivity = activity instanceof UserHomeActivity;

        if (isUserHomeActivity) {
            actionBar = (UserHomeActivity.getInstance()).getSupportActionBar();
        } else if (activity instanceof UserMatchActivity) actionBar = ((UserMatchActivity) activity).getSupportActionBar();


        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        // The background is a flat ColorDrawable built from the action bar color resource.
        int action_bar_color = getActivity().getResources().getColor(R.color.action_bar_color);
        Drawable colorDrawable = new ColorDrawable(action_bar_color);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.show();

        actionBar.setHomeAsUpIndicator(R.drawable.img_back_btn);

        if (isUserHomeActivity) {
            // Top padding is the action bar height plus, on KitKat and later, the status bar
            // height. For example, a 56 px bar and a 24 px status bar give 80 px, which keeps the
            // frame's content below both bars.
            UserHomeActivity.getInstance().frame.setPadding(0, PartnerApplication.getInstance().getActionBarHeight() + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance()) : 0), 0, 0);
            // The bottom menu and its shadow are hidden only when the menu view exists; the upper
            // shadow is always shown for this host.
            if (UserHomeActivity.getInstance().bottomMenuView != null) {
                UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
                UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
            }
            UserHomeActivity.getInstance().upperShadow.setVisibility(View.VISIBLE);
        }

        // The title is set explicitly only for UserMatchActivity hosts.
        if (activity instanceof UserMatchActivity) {
            actionBar.setTitle(getActionBarTitle());
        }

        PartnerApplication.switchTitleBar(getActivity(), false);
    }
}
