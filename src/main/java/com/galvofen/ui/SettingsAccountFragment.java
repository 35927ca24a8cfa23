/*
 * Account settings screen with a switch that fetches the account's login and secret and reveals
 * them, plus an entry that confirms and deletes the account. setUpActionBar adapts the action bar
 * and top padding to whether the host is UserHomeActivity or UserMatchActivity. Deletion runs in
 * an LPAsyncTask. Its pre-execute step cancels account requests and fades out the home frame. The
 * background step clears notifications and local data and sends the delete request. The
 * post-execute step wipes the user, preferences and cookies and restarts the app at LoadActivity.
 */
package com.galvofen.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.PartnerResponse;
import com.galvofen.util.CookieManager;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

public class SettingsAccountFragment extends BaseFragment {
    private View loginContainer;
    private View passContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.fragment_account_settings, null);
        // The shared static root is updated only when the host is UserHomeActivity.
        if (getActivity() instanceof UserHomeActivity) {
            UserHomeActivity.currentInflatedRoot = root;
        }
        setUpActionBar();

        PartnerApplication.getInstance().getAccountService().getUser();

        SwitchCompat toggleShowPassword = (SwitchCompat) root.findViewById(R.id.toggle_get_password);
        toggleShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on fetches credentials in the background; turning it off just
                // hides both rows without a request.
                if(isChecked){
                    new LPAsyncTask<Void, Void, PartnerResponse>(getActivity()) {
                        @Override
                        protected void onPreExecute() {
                            showDialog = false;
                            setCancelable(false);
                            super.onPreExecute();
                            // The switch stays disabled while the request runs, so no second fetch
                            // can start until the result is handled.
                            toggleShowPassword.setEnabled(false);
                        }
                        @Override
                        protected PartnerResponse doInBackground(Void... input) {
                            return PartnerApplication.getInstance().getAccountService().getPassword();
                        }
                        @Override
                        protected void onPostExecute(PartnerResponse response) {
                            super.onPostExecute(response);
                            // On failure the error is toasted and the switch is set back to
                            // !isChecked, that is off. That change fires this listener again with
                            // false, which hides both rows without another request.
                            if (!response.ok) {
                                PartnerApplication.getInstance().showToast(response.strErr.toString(), Toast.LENGTH_SHORT);
                                toggleShowPassword.setChecked(!isChecked);
                            } else {
                                // Missing keys fall back to "", so the rows show empty text
                                // instead of failing.
                                String user_id = response.jsResponse.optString("user_id", "");
                                String secret = response.jsResponse.optString("secret", "");

                                ((TextView) root.findViewById(R.id.show_login)).setText(user_id);
                                ((TextView) root.findViewById(R.id.show_password)).setText(secret);

                                loginContainer.setVisibility(View.VISIBLE);
                                passContainer.setVisibility(View.VISIBLE);
                            }
                            // Re-enabled after both success and failure.
                            toggleShowPassword.setEnabled(true);
                        }
                    }.executeInThreadPool();
                } else {
                    loginContainer.setVisibility(View.GONE);
                    passContainer.setVisibility(View.GONE);
                }
            }
        });

        // The listener above reads these fields only when the switch changes, and by then both
        // have been looked up here.
        loginContainer = root.findViewById(R.id.show_login_container);
        passContainer = root.findViewById(R.id.show_password_container);

        root.findViewById(R.id.delete_account_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteAccountDialog();
            }
        });

        return root;
    }

    @Override
    public String getActionBarTitle() {
        // getString needs an attached activity, so a detached fragment reports no title.
        if (getActivity() != null)
            return getString(R.string.str_account_settings_title);
        else
            return null;
    }

    /**
     * Returns early without an activity, or when the host is neither UserHomeActivity nor
     * UserMatchActivity, because no action bar is found then. From home it also hides the bottom
     * menu and its shadow. Under UserMatchActivity it sets the title and pads the settings root
     * instead.
     */
    public void setUpActionBar() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ActionBar actionBar = null;
        boolean isFromHome = false;
        if (activity instanceof UserHomeActivity) {
            actionBar = UserHomeActivity.getInstance().getSupportActionBar();
            isFromHome = true;
        } else if (activity instanceof UserMatchActivity) {
            actionBar = ((UserMatchActivity) activity).getSupportActionBar();
        }
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(R.color.action_bar_color)));
        actionBar.show();
        // The frame moves down by the action bar height plus, on KITKAT (API 19) and above, the
        // status bar height. For example, 56 and 24 give a top padding of 80.
        if (isFromHome) {
            UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
            UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);

            UserHomeActivity.getInstance().frame.setPadding(0, PartnerApplication.getInstance().getActionBarHeight()
                            + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance()) : 0),
                    0, 0);
        }

        if (activity instanceof UserMatchActivity) {
            actionBar.setTitle(getActionBarTitle());
            // The same action bar plus status bar sum is applied here to the settings root instead
            // of the home frame.
            root.findViewById(R.id.settings_root).setPadding(0, PartnerApplication.getInstance().getActionBarHeight() +
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance()) : 0),
                    0, 0);
        }

        // Runs last, after the action bar has been configured for either host.
        PartnerApplication.switchTitleBar(getActivity(), false);
    }

    @Override
    public void cleanUp() {

    }


    /**
     * Only the positive button acts; the negative button's listener does nothing, so the dialog
     * just closes.
     */
    private void showDeleteAccountDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getString(R.string.str_account_delete_account_title));
        dialog.setMessage(getString(R.string.str_account_delete_account_delete_dialog_desc));
        dialog.setPositiveButton(getString(R.string.str_account_delete_account_dialog_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The task is tied to UserHomeActivity rather than this fragment's activity,
                // because a UserMatchActivity host is finished during onPreExecute.
                new LPAsyncTask<Void, Void, PartnerResponse>(UserHomeActivity.getInstance()) {
                    @Override
                    protected void onPreExecute() {
                        setCancelable(false);
                        super.onPreExecute();
                        // Outstanding requests of the account service are cancelled before the
                        // delete request is sent in doInBackground.
                        PartnerApplication.getInstance().getAccountService().cancelAllHttpRequests();
                        LogUtil.e("startTag", "Account DELETE is is STARTED");
                            UserHomeActivity.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (SettingsAccountFragment.this.getActivity() instanceof UserMatchActivity) {
                                        SettingsAccountFragment.this.getActivity().finish();
                                    }
                                    // The fade runs only if the home activity is not destroyed and
                                    // has a frame. It lasts 1500 ms, hides the platform action bar
                                    // when it starts, and sets the frame's alpha to 0 when it
                                    // ends, so the frame stays invisible afterwards.
                                    if (!UserHomeActivity.getInstance().isDestroyed()) {
                                        if (UserHomeActivity.getInstance().frame != null) {
                                            Animation animation = AnimationUtils.loadAnimation(UserHomeActivity.getInstance().getBaseContext(), R.anim.fadein);
                                            animation.setDuration(1500);
                                            animation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation arg0) {
                                                    if (UserHomeActivity.getInstance().getActionBar() != null) {
                                                        UserHomeActivity.getInstance().getActionBar().hide();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation arg0) {
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation arg0) {
                                                    if (UserHomeActivity.getInstance().frame != null) {
                                                        UserHomeActivity.getInstance().frame.setAlpha(0f);
                                                    }
                                                }
                                            });
                                            UserHomeActivity.getInstance().frame.startAnimation(animation);
                                        }
                                    }
                                }
                            });
                    }
                    @Override
                    protected PartnerResponse doInBackground(Void... input) {
                        // Notifications and local data are cleared before the delete request, so
                        // the wipe does not depend on the network call.
                        PartnerApplication.getInstance().setApplicationStatus(PartnerApplication.APP_STATUS_UNKNOWN);

                        NotificationManager nManager = (NotificationManager) UserHomeActivity.getInstance().getSystemService(Activity.NOTIFICATION_SERVICE);
                        nManager.cancelAll();
                        PartnerApplication.clearDBandMaps();

                        // The response is not inspected in onPostExecute, so the local wipe and
                        // restart below run whether or not the server reports success.
                        return PartnerApplication.getInstance().getAccountService().deleteAccount("0", "android");
                    }
                    @Override
                    protected void onPostExecute(PartnerResponse response) {
                        super.onPostExecute(response);
                        LogUtil.e("startTag", "Clearing after delete...");
                        // Local data is cleared again after the request, and the stored user,
                        // preferences and cookies are then removed.
                        PartnerApplication.clearDBandMaps();
                        PartnerApplication.getInstance().getAccountService().clearUser();
                        Settings.clearPrefs();
                        // Set after clearPrefs, so the first-launch flag is not wiped by it.
                        Settings.setFirstLaunch(true);
                        PartnerApplication.getInstance().setApplicationStatus(PartnerApplication.APP_STATUS_UNKNOWN);
                        if (UserHomeActivity.getInstance() != null) {
                            UserHomeActivity.getInstance().cleanUp();
                        }
                        CookieManager.getInstance().clearCookiesFromClientsAndPref();
                        // LoadActivity is started from the home activity before that activity
                        // finishes.
                        UserHomeActivity.getInstance().startActivity(LoadActivity.intent());
                        if(UserHomeActivity.getInstance() != null){
                            UserHomeActivity.getInstance().finish();
                        }
                    }
                }.executeInThreadPool();
            }
        });
        dialog.setNegativeButton(getString(R.string.str_account_delete_account_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }


}
