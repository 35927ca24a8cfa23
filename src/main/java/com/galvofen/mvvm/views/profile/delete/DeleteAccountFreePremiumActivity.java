/*
 * Middle screen that DeleteAccountActivity opens for a male, non-VIP user while the last-chance
 * VIP setting is on. It sends an analytics event when created. It can open the terms link from the
 * constant dictionary in a web view, and on delete it forwards to DeleteAccountReasonActivity,
 * keeping the restart flag. Like the other screens, it stays on the default EventBus from onCreate
 * to onDestroy and posts DeleteAccountCloseEvent when closed, so the whole flow finishes together.
 */
package com.galvofen.mvvm.views.profile.delete;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityDeleteAccountFreePremiumBinding;
import com.galvofen.data.events.DeleteAccountCloseEvent;
import com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountFreePremiumViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IDeleteAccountFreePremiumNavigator;
import com.galvofen.mvvm.views.web.WebViewActivity;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAccountFreePremiumActivity extends BaseActivity<ActivityDeleteAccountFreePremiumBinding, DeleteAccountFreePremiumViewModel> implements IDeleteAccountFreePremiumNavigator {

    //need set this parameter from caller:
    private boolean restartApplication = false;
    /**
     * Same string as in the other delete screens; only restartIntent sets it, to true.
     */
    private static final String KEY_RESTART_APPLICATION = "need_restart_application";

    public static Intent intent() {

        LogUtil.d(DeleteAccountActivity.DELETE_ACCOUNT_TAG, "called intent() -> DeleteAccountFreePremiumActivity");

        Context context = PartnerApplication.getInstance().getApplicationContext();

        return new Intent(context, DeleteAccountFreePremiumActivity.class);
    }

    public static Intent restartIntent() {

        LogUtil.d(DeleteAccountActivity.DELETE_ACCOUNT_TAG, "called restartIntent() -> DeleteAccountFreePremiumActivity");

        Context context = PartnerApplication.getInstance().getApplicationContext();
        // Restart variant; onCreate copies the extra into restartApplication.
        return new Intent(context, DeleteAccountFreePremiumActivity.class)
                .putExtra(KEY_RESTART_APPLICATION, true);
    }

    @NonNull
    @Override
    public DeleteAccountFreePremiumViewModel onCreateViewModel(@Nullable Bundle savedInstanceState) {

        // Activity-scoped view model; this activity serves as the navigator for onClose,
        // onMoreAbout and onDeleteChosen.
        DeleteAccountFreePremiumViewModel viewModel = new ViewModelProvider(this).get(DeleteAccountFreePremiumViewModel.class);
        viewModel.setData(this, this);

        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_account_free_premium;
    }

    @Override
    public int getVariable() {
        return BR.deleteAccountFreePremiumViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait everywhere except API 26, where the orientation is left unspecified.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        setStatusBarTranslucent(true);

        // A missing binding ends the screen before the flag, the analytics event and the EventBus
        // registration.
        if (binding == null) {

            finish();

            return;
        }

        if ((getIntent() != null) && (getIntent().getExtras() != null) && getIntent().getExtras().containsKey(KEY_RESTART_APPLICATION))
            restartApplication = getIntent().getExtras().getBoolean(KEY_RESTART_APPLICATION, false);

        // Sent on every creation of this screen, including recreation.
        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.DELETE_ACCOUNT_VIPFREE);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {

        // Back is the same as close and closes the whole flow.
        onClose();
    }

    @Override
    public void onClose() {

        // Other open screens of the flow finish on this event before this one finishes.
        EventBus.getDefault().post(new DeleteAccountCloseEvent());

        finish();
    }

    @Override
    public void onMoreAbout() {

        if (isFinishing())
            return;

        // The dictionary loads lazily: memory first, then the JSON text stored in Settings. A
        // parse failure logs and returns without opening anything.
        if (PartnerApplication.constantDictionary == null) {

            String jsonDictionary = Settings.getConstDictionary();

            if (jsonDictionary != null) {

                try {

                    // Cached in the static field, so later calls skip reading and parsing.
                    PartnerApplication.constantDictionary = new JSONObject(jsonDictionary);
                } catch (JSONException e) {

                    LogUtil.v(DeleteAccountActivity.DELETE_ACCOUNT_TAG, "parse error -> " + e);

                    return;
                }

                LogUtil.v(DeleteAccountActivity.DELETE_ACCOUNT_TAG, "-> got constant dictionary from preferences");
            }
        }

        // no dictionary in memory or preferences
        if (PartnerApplication.constantDictionary == null)
            return;

        // optString returns an empty string for a missing key, so the check below opens no web
        // view in that case.
        String linkVipFree = PartnerApplication.constantDictionary.optString("terms_url");

        if (!linkVipFree.isEmpty())
            startActivity(WebViewActivity.intent(linkVipFree));
    }

    @Override
    public void onDeleteChosen() {

        // Ignored once the screen is finishing, for example a tap that lands after close.
        if (isFinishing())
            return;

        // Forwards the restart flag so the reason screen gets the matching intent variant.
        startActivity(restartApplication ? DeleteAccountReasonActivity.restartIntent() : DeleteAccountReasonActivity.intent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread delivery; screens already destroyed or finishing are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(DeleteAccountCloseEvent event) {

        if (!this.isDestroyed() && !this.isFinishing())
            finish();
    }
}
