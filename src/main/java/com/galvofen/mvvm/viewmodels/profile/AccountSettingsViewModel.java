/*
 * Backs an account settings screen with flows that share the navigator and the progress indicator.
 * The hide switch goes through hideCheckedListener. It asks for confirmation before hiding, then
 * sends the cached settings with the new hidden flag and turns the switch back when the call
 * fails. A second switch, handled by onCheckedChanged, fetches the login and secret and shows them
 * as bound fields, or hides them when switched off. The hideRollbackInProgress flag marks switch
 * changes made by this class, so the listener does not treat them as user input.
 */
package com.galvofen.mvvm.viewmodels.profile;

import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.Bindable;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.settings.SettingsData;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.viewmodels.base.IBackViewModel;
import com.galvofen.mvvm.views.base.navigators.IAccountSettingsNavigator;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountSettingsViewModel extends BaseViewModel<IAccountSettingsNavigator> implements IBackViewModel, CompoundButton.OnCheckedChangeListener
{
    private String login;
    private String password;
    private boolean isDataVisible;
    // Set while the hide switch is changed programmatically, so the listener ignores that change
    private boolean hideRollbackInProgress;
    /**
     * Holds the pending password fetch so the next toggle can dispose it. The same subscription is
     * also stored in disposable.
     */
    private Disposable passwordDisposable;

    public boolean isHideRollbackInProgress()
    {
        return hideRollbackInProgress;
    }

    public void setHideRollbackInProgress(boolean hideRollbackInProgress)
    {
        this.hideRollbackInProgress = hideRollbackInProgress;
    }

    /**
     * Listener for the hide switch. Checking it asks for confirmation first, while unchecking
     * sends the visible state at once.
     */
    public CompoundButton.OnCheckedChangeListener hideCheckedListener = (buttonView, isChecked) -> {

        // Changes made by this class itself arrive here too. Returning early keeps a rollback from
        // opening the dialog or sending a request.
        if (hideRollbackInProgress)
        {
            LogUtil.d("accSettingsTag", "hideRollbackInProgress -> return");
            return;
        }

        if (isChecked)
        {
            LogUtil.d("accSettingsTag", "hide -> checked");

            if (navigator != null)
                navigator.showHideConfirmDialog(new IDialogRunnable()
                {
                    @Override
                    public void run()
                    {
                        // Confirming sends the hidden flag. The switch stays checked unless the
                        // update fails or no settings are cached.
                        updateIsProfileHidden(buttonView, true);
                    }

                    @Override
                    public void cancel()
                    {
                        // Unchecking the switch calls this listener again. With the flag set, the
                        // listener returns at once, so cancelling does not send a visible-profile
                        // update.
                        setHideRollbackInProgress(true);
                        LogUtil.d("accSettingsTag", "onCancel called");
                        buttonView.setChecked(false);
                        setHideRollbackInProgress(false);
                    }
                });
        }
        else
        {
            LogUtil.d("accSettingsTag", "hide -> unchecked");
            updateIsProfileHidden(buttonView, false);
        }
    };

    /**
     * This needs cached settings. If there are none, it starts a load without init, resets the
     * switch and returns, so the requested value is not sent on this call.
     */
    private void updateIsProfileHidden(CompoundButton view, boolean value)
    {
        final SettingsData settingsData = Settings.getSettingsData();
        if (settingsData == null)
        {
            LogUtil.d("accSettingsTag", "updateSettings with null data -> started loading");
            loadSettingsData(false);
            setHideRollbackInProgress(true);
            view.setChecked(!value);
            setHideRollbackInProgress(false);
            return;
        }

        // The cached object is changed before the request. On success, that same object is stored
        // back with setSettingsData.
        settingsData.setHiddenFromAll(value);

        LogUtil.d("accSettingsTag", "updateSettings started with -> " + settingsData);
        // The flag stays set for the whole request and is cleared only in the success and error
        // callbacks. Because of this, the listener ignores toggles made while the request runs,
        // and the rollback on failure does not start a new update.
        setHideRollbackInProgress(true);
        // The request runs on the io scheduler and only the response's ok flag passes on. Results
        // are handled on the main thread, with progress shown from subscribe until the chain ends.
        disposable = Single.fromCallable(() -> PartnerApplication.getInstance().getAccountService().updateSettings(settingsData))
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    LogUtil.e("accSettingsTag", "-> loading updateSettings response: " + response);
                    return response.ok;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable) -> showProgress())
                .doFinally(this::hideProgress)
                .subscribe(isOk -> {

                            // On success the popup matches the new state: the hidden popup for
                            // true, the visible popup for false.
                            if (isOk)
                            {
                                LogUtil.d("accSettingsTag", "updateSettings -> success for " + value);
                                Settings.setSettingsData(settingsData);

                                if (value)
                                {
                                    if (navigator != null)
                                        navigator.showProfileHiddenPopup();
                                }
                                else
                                {
                                    if (navigator != null)
                                        navigator.showProfileVisiblePopup();
                                }
                            }
                            else
                            {
                                // Example: hiding (value true) gets ok false. The switch goes back
                                // to unchecked while the flag is still set, so no second request
                                // starts.
                                view.setChecked(!value);
                            }

                            setHideRollbackInProgress(false);

                        },
                        e -> {
                            LogUtil.e("accSettingsTag", "Error during updateSettings: " + e);
                            view.setChecked(!value);
                            setHideRollbackInProgress(false);
                        });
    }

    /**
     * Loads the settings in the background and reports only whether the response was ok. If
     * initNeeded is true and a navigator is attached, a successful load reads the cached settings.
     * It then passes their hidden flag to the navigator under the rollback flag, so setting the
     * switch there does not trigger an update. Failures and errors are only logged.
     */
    public void loadSettingsData(boolean initNeeded)
    {
        disposable = Single.fromCallable(() -> PartnerApplication.getInstance().getAccountService().loadSettings())
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    LogUtil.e("accSettingsTag", "-> getSettings() with isInitNeeded=" + initNeeded + " response: " + response);
                    return response.ok;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable) -> showProgress())
                .doFinally(this::hideProgress)
                .subscribe(isOk -> {

                            if (isOk)
                            {
                                LogUtil.d("accSettingsTag", "getSettings() -> success!");

                                if (initNeeded && navigator != null)
                                {
                                    final SettingsData settingsData = Settings.getSettingsData();

                                    if (settingsData != null)
                                    {
                                        setHideRollbackInProgress(true);
                                        navigator.setHiddenDataAfterLoad(settingsData.isHiddenFromAll());
                                        setHideRollbackInProgress(false);
                                    }
                                }
                            }
                            else
                                LogUtil.d("accSettingsTag", "getSettings() -> fail!");

                        },
                        e -> {
                            LogUtil.e("accSettingsTag", "Error during getSettings: " + e);
                        });
    }

    @Bindable
    public String getLogin()
    {
        return login;
    }

    /**
     * Each setter here notifies its BR field so bound views refresh.
     */
    public void setLogin(String login)
    {
        this.login = login;
        notifyPropertyChanged(BR.login);
    }

    @Bindable
    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
        notifyPropertyChanged(BR.password);
    }

    @Bindable
    public boolean isDataVisible()
    {
        return isDataVisible;
    }

    public void setDataVisible(boolean dataVisible)
    {
        isDataVisible = dataVisible;
        notifyPropertyChanged(BR.dataVisible);
    }

    public void onDeleteAccount()
    {
        if (navigator != null)
            navigator.startDeleteAccountActivity();
    }

    @Override
    public void onBack()
    {
        if (navigator != null)
            navigator.onBack();
    }

    @Override
    public String getTitle()
    {
        // Falls back to an empty title while no context is set.
        if (context != null)
            return context.getString(R.string.str_account_settings_title);
        else
            return "";
    }

    /**
     * This first disposes any earlier password fetch, so switching off quickly cancels a pending
     * password fetch.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (passwordDisposable != null)
            passwordDisposable.dispose();

        // Switching off only hides the data. The login and password keep their last values.
        if (isChecked)
        {
            // Stored in both fields. Through passwordDisposable, the next toggle can cancel this
            // fetch.
            disposable = passwordDisposable = Single.fromCallable(() -> PartnerApplication.getInstance().getAccountService().getPassword())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe((disposable) -> showProgress())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::hideProgress)
                    .subscribe(response -> {
                                if (response.ok)
                                {
                                    try
                                    {
                                        // With the optString defaults, a missing key shows as
                                        // empty text instead of throwing.
                                        String userId = response.jsResponse.optString("user_id", "");
                                        String password = response.jsResponse.optString("secret", "");

                                        setLogin(userId);
                                        setPassword(password);
                                        // The fields are filled before dataVisible turns true, so
                                        // the values are already set when they appear.
                                        setDataVisible(true);

                                    }
                                    catch (Exception ex)
                                    {
                                        LogUtil.e("accSettingsTag", "Error: " + ex);
                                    }
                                }
                                else
                                {
                                    if (navigator != null)
                                    {
                                        // A response that is not ok turns the switch back off and
                                        // shows the server error text. Without a navigator,
                                        // neither happens.
                                        navigator.rollbackSwitch(false);
                                        PartnerApplication.getInstance().showToast(response.strErr.toString(), Toast.LENGTH_SHORT);
                                    }
                                }
                            },
                            e -> {
                                LogUtil.e("accSettingsTag", "Error during getting password: " + e);
                                // On an error the switch is turned off, but no message is shown.
                                if (navigator != null)
                                    navigator.rollbackSwitch(false);
                            });
        }
        else
            setDataVisible(false);
    }

    @Bindable
    public String getVersionText()
    {
        // The version text is filled into the app_version_pattern string resource.
        return String.format(PartnerApplication.getInstance().getString(R.string.app_version_pattern), "1.2.1");
    }

    /**
     * Callback passed to the confirm dialog: run applies the choice and cancel undoes the switch
     * change.
     */
    public interface IDialogRunnable
    {
        void run();

        void cancel();
    }
}
