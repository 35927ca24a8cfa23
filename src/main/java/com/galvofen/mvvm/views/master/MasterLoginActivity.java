/*
 * Signs an existing account in and sends the user to the next screen based on the outcome. onLogin
 * does the network work on a pooled background task. It restores stored cookies, authenticates
 * with the name and password held by the view model, caches any device id the server returns, and
 * then initializes the user. The background step reduces everything to one status integer.
 * onPostExecute then hides the progress and keyboard, reconnects billing and switches on that
 * status to show an error toast or to start the onboarding, name or home screen.
 */
package com.galvofen.mvvm.views.master;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityMasterLoginBinding;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.viewmodels.master.MasterLoginViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IMasterLoginNavigator;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.util.CookieManager;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

public class MasterLoginActivity extends BaseActivity<ActivityMasterLoginBinding, MasterLoginViewModel> implements IMasterLoginNavigator {

    public static final String LOGIN_TAG = "loginTag";


    /**
     * Gets the view model scoped to this activity through ViewModelProvider and passes this
     * activity for both arguments of setData before handing the model to the base class.
     */
    @Override
    public MasterLoginViewModel onCreateViewModel(Bundle savedInstanceState) {
        final MasterLoginViewModel viewModel = new ViewModelProvider(this).get(MasterLoginViewModel.class);
        viewModel.setData(this, this);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
    }

    @Override
    public void onLogin() {
        // LPAsyncTask keeps the blocking service calls off the main thread; whatever
        // doInBackground returns is delivered to onPostExecute.
        new LPAsyncTask<Void, Void, Integer>(null) {
            @Override
            protected Integer doInBackground(Void... params) {
                // process cookies
                CookieManager.getInstance().setupCookieFromPersistStorage();

                // auth with your credentials
                PartnerResponse r = PartnerApplication.getInstance()
                        .getAccountService()
                        .authUser(viewModel.getName(), viewModel.getPassword());

                // This sits between authUser and initUser, so a device id sent back by the server
                // is already in Settings and PartnerApplication.android_id when initUser runs.
                cacheBindAndroidId(r);

                // The outcome depends on this response: its ok flag selects the success path, and
                // its errno feeds the status mapping further down.
                PartnerResponse resp = PartnerApplication.getInstance()
                        .getAccountService()
                        .initUser(true);

                if (resp.ok) {
                    // The same three dictionary requests are made again on the failure path after
                    // the session has been reset.
                    PartnerApplication.getInstance().getAccountService().getConstantDictionary();
                    PartnerApplication.getInstance().getAccountService().getProfileDictionary();
                    PartnerApplication.getInstance().getAccountService().getStickersDictionaryAsync();

                    LogUtil.v(LOGIN_TAG, "init => all ok");
                    // This value is passed through unchanged. If it equals APP_STATUS_UNKNOWN,
                    // APP_STATUS_CREATE_USER_MASTER, APP_STATUS_USER_IS_DELETED, APP_STATUS_USER_IS_BANNED
                    // or APP_STATUS_USER_IS_OFFLINE it takes that branch in onPostExecute, and any other
                    // value opens the home screen.
                    return PartnerApplication.getInstance().init();
                }

                // init failed: drop the session and fall back to an anonymous state
                CookieManager.getInstance().clearCookiesFromClientsAndPref();
                PartnerApplication.getInstance().getAccountService().authUser(null, null);
                // The stored status is set here, but onPostExecute switches on the value this
                // method returns, not on the stored status.
                PartnerApplication.getInstance().setApplicationStatus(PartnerApplication.APP_STATUS_CREATE_USER_MASTER);

                PartnerApplication.getInstance().getAccountService().getConstantDictionary();
                PartnerApplication.getInstance().getAccountService().getProfileDictionary();
                PartnerApplication.getInstance().getAccountService().getStickersDictionaryAsync();

                // The checks run in order: CONNECTION_GONE or being offline gives
                // APP_STATUS_USER_IS_OFFLINE only when neither ERR_CODE_DELETED nor ERR_CODE_BLOCKED
                // matched.
                if (resp.errno == PartnerResponse.ERR_CODE_DELETED) {
                    return PartnerApplication.APP_STATUS_USER_IS_DELETED;
                } else if (resp.errno == PartnerResponse.ERR_CODE_BLOCKED) {
                    return PartnerApplication.APP_STATUS_USER_IS_BANNED;
                } else if (resp.errno == PartnerResponse.CONNECTION_GONE ||
                        !PartnerApplication.getInstance().getAccountService().getHttpUtil().isOnline()) {
                    return PartnerApplication.APP_STATUS_USER_IS_OFFLINE;
                }

                // Reached when initUser failed with any other errno while the device is still
                // online; onPostExecute shows the generic master_login_error toast for this
                // status.
                return PartnerApplication.APP_STATUS_UNKNOWN;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                // Progress and keyboard are cleared before the switch, so they are gone on every
                // branch, including the ones that finish this activity.
                hideProgress();
                PartnerApplication.hideSoftKeyboard(MasterLoginActivity.this, 0);

                // need reconnect billing
                BillingHelper.safeReconnect();

                switch (result) {
                    case PartnerApplication.APP_STATUS_UNKNOWN: // not correct
                        PartnerApplication.getInstance().showToast((result == PartnerApplication.APP_STATUS_USER_IS_OFFLINE) ? R.string.err_no_internet : R.string.master_login_error, Toast.LENGTH_LONG);
                        break;

                    // A new account that has not finished onboarding goes to the start screen; one
                    // that has finished it goes straight to choosing a name. Finishing removes the
                    // login screen from the back stack in both cases.
                    case PartnerApplication.APP_STATUS_CREATE_USER_MASTER: {
                        if (!Settings.isOnboardingPassed()) {
                            startActivity(new Intent(MasterLoginActivity.this, MasterStartActivity.class));
                        } else {
                            startActivity(new Intent(MasterLoginActivity.this, MasterNameActivity.class));
                        }
                        finish();
                        break;
                    }

                    // Deleted, banned and offline only show a toast and leave the login screen
                    // open, so the user can try again.
                    case PartnerApplication.APP_STATUS_USER_IS_DELETED:
                        PartnerApplication.getInstance().showToast(R.string.err_account_is_deleted);
                        break;

                    case PartnerApplication.APP_STATUS_USER_IS_BANNED:
                        PartnerApplication.getInstance().showToast(R.string.err_account_is_banned);
                        break;

                    case PartnerApplication.APP_STATUS_USER_IS_OFFLINE: // offline error
                        PartnerApplication.getInstance().showToast(R.string.err_no_internet, Toast.LENGTH_LONG);
                        break;

                    // Any status not listed here counts as signed in: the home intent comes from
                    // PartnerApplication, and this screen is finished.
                    default: {
                        startActivity(PartnerApplication.getInstance().getUserHomeIntent());
                        finish();
                        break;
                    }
                }
            }
        }.executeInThreadPool();
    }

    /**
     * Reads android_id from the top-level JSON object of the auth response's parsed data. Any
     * exception is logged and ignored, such as a null response or an id that is not a primitive.
     * Nothing is stored unless a string was found, so a device id stored earlier is kept in that
     * case.
     */
    private void cacheBindAndroidId(PartnerResponse r) {
        String appId = null;
        try {
            final com.google.gson.JsonElement el = r.getParser().getData();
            if (el.isJsonObject()) {
                final JsonObject ob = el.getAsJsonObject();
                if (ob.has("android_id")) {
                    appId = ob.get("android_id").getAsString();
                }
            }
        } catch (Exception e) {
            LogUtil.e(LOGIN_TAG, "-> Exception getting Json from cacheBindAndroidId: " + e.toString());

        }
        if (appId != null) {
            Settings.setDevId(appId);
            PartnerApplication.android_id = appId;
        }
    }

    @Override
    public void onBack() {
        // Passes the navigator's back request to the activity's own back handling.
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_login;
    }

    @Override
    public FrameLayout getProgressLayout() {
        // Returns null while data binding has not yet inflated the layout.
        return binding == null ? null : binding.progressLayout;
    }

    @Override
    public int getVariable() {
        // BR id of the layout variable that receives this screen's view model.
        return BR.masterLoginViewModel;
    }
}
