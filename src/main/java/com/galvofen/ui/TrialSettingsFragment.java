/*
 * Builds a settings screen with support, terms and account buttons and a line showing the user's
 * uid, and it runs under either UserHomeActivity or UserMatchActivity. onCreateView wires the
 * click handlers. setUpActionBar, which runs again from onResume and onBackEvent, restyles the
 * host's action bar and hides the home screen's bottom menu and shadows. Each handler acts only
 * when isAllowItemClick is true and then clears it, so later taps are ignored until the flag is
 * set again.
 */
package com.galvofen.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;


public class TrialSettingsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.fragment_trial_settings, null);

        if (getActivity() instanceof UserHomeActivity)
            UserHomeActivity.currentInflatedRoot = root;

        setUpActionBar();
        OwnUser mUser = PartnerApplication.getInstance().getAccountService().getUser();

        // Without the dictionary or the key, the support button gets no listener, so tapping it
        // does nothing.
        if (PartnerApplication.constantDictionary != null && PartnerApplication.constantDictionary.has("support_url")) {
            final String openURL = PartnerApplication.constantDictionary.optString("support_url");
            root.findViewById(R.id.support_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from parsing or starting the view intent, for example when no
                    // app handles the URL, is dropped. The click flag and the analytics event are
                    // applied only after startActivity returns.
                    if (isAllowItemClick())
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(openURL));
                            startActivity(i);
                            setAllowItemClick(false);
                            AnalyticsDataCollector.sendEventToAll(TrialSettingsFragment.this.getActivity(), AnalyticsEvent.SUPPORT);
                        } catch (Exception ex) {
                        }
                }
            });

        }

        if (PartnerApplication.constantDictionary != null && PartnerApplication.constantDictionary.has("terms_url")) {
            final String openURL = PartnerApplication.constantDictionary.optString("terms_url");
            root.findViewById(R.id.terms_of_use).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAllowItemClick()) {
                        // The terms page opens inside the app as a WebViewFragment. It is pushed
                        // through whichever host is present: a static call for UserHomeActivity
                        // and an instance call for UserMatchActivity.
                        WebViewFragment fragment = new WebViewFragment();
                        fragment.setLoadURL(openURL);
                        fragment.setPageTitle(getString(R.string.str_terms_of_usage_title));
                        if (getActivity() instanceof UserHomeActivity)
                            UserHomeActivity.addFragment(fragment, UserHomeActivity.SYSTEM_SETTINGS_TAG, false);

                        if (getActivity() instanceof UserMatchActivity)
                            ((UserMatchActivity) getActivity()).addFragment(fragment, UserHomeActivity.SYSTEM_SETTINGS_TAG, false);
                        setAllowItemClick(false);
                        AnalyticsDataCollector.sendEventToAll(TrialSettingsFragment.this.getActivity(), AnalyticsEvent.TERMS);
                    }
                }
            });
        }

        root.findViewById(R.id.account_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAllowItemClick()) {
                    if (getActivity() instanceof UserHomeActivity)
                        UserHomeActivity.addFragment(new SettingsAccountFragment(), UserHomeActivity.ACCOUNT_SETTINGS_TAG, false);

                    if (getActivity() instanceof UserMatchActivity)
                        ((UserMatchActivity) getActivity()).addFragment(new SettingsAccountFragment(), UserHomeActivity.ACCOUNT_SETTINGS_TAG, false);

                    setAllowItemClick(false);
                }
            }
        });
        // Holds the user's uid, or stays empty when there is no user or user data. It fills the
        // second argument of the version string, next to the fixed "1.2.1".
        String versionString = "";
        if (mUser != null && mUser.getUserData() != null)
            versionString = String.valueOf(mUser.getUserData().getUid());

        ((TextView) root.findViewById(R.id.version_login_string)).setText(getString(R.string.str_version_login_string, "1.2.1", String.valueOf(versionString)));

        return root;
    }

    @Override
    public void onBackEvent() {
        setUpActionBar();
    }

    /**
     * Returns early when the fragment is detached or the host is neither activity. Otherwise it
     * shows an up-arrow bar with no title text, no custom view and no background, and pads
     * settings_root by the status bar height (KitKat and later) plus the action bar height, so the
     * content starts below the bar.
     */
    public void setUpActionBar() {

        FragmentActivity activity = getActivity();
        if (activity == null) return;

        boolean asUnivers = activity instanceof UserHomeActivity;
        ActionBar actionBar = null;
        if (asUnivers)
            actionBar = UserHomeActivity.getInstance().getSupportActionBar();
        else if (activity instanceof UserMatchActivity)
            actionBar = ((UserMatchActivity) activity).getSupportActionBar();

        if (actionBar == null) return;
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);


        actionBar.setDisplayShowCustomEnabled(false);

        actionBar.setBackgroundDrawable(null);
        actionBar.show();
        root.findViewById(R.id.settings_root).setPadding(0, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance()) : 0) + PartnerApplication.getInstance().getActionBarHeight(), 0, 0);

        // swallow clicks so they do not reach views underneath
        root.findViewById(R.id.settings_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // The bottom menu and its shadow exist only under UserHomeActivity, so they are hidden
        // only there.
        if (asUnivers && UserHomeActivity.getInstance().bottomMenuView != null) {
            UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
            UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
        }


        if (asUnivers) UserHomeActivity.getInstance().upperShadow.setVisibility(View.GONE);

        // A title from getActionBarTitle is applied only when the host is UserMatchActivity.
        if (activity instanceof UserMatchActivity)
            actionBar.setTitle(getActionBarTitle());

        PartnerApplication.switchTitleBar(getActivity(), true);
    }

    /**
     * Restyles the bar on every resume, so a screen shown above this one cannot leave its own bar
     * settings in place.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUpActionBar();
    }

    @Override
    public void cleanUp() {

    }
}
