/*
 * Serves as the base for screen view models that talk back to a navigator and a Context. setData
 * stores both, and they are used to show progress and error toasts. It implements data-binding
 * Observable by hand with a PropertyChangeRegistry that is created lazily on the first listener.
 * It keeps a single Rx Disposable that each new one replaces. The lifecycle hooks do nothing, so
 * subclasses override only the ones they need, and onDestroy drops the Context and disposes the
 * pending work.
 */
package com.galvofen.mvvm.viewmodels.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

import com.galvofen.app.BR;
import com.galvofen.mvvm.views.base.navigators.INavigator;
import com.galvofen.util.InternalPushUtil;
import com.galvofen.util.LogUtil;

import io.reactivex.disposables.Disposable;

public abstract class BaseViewModel<N extends INavigator> extends ViewModel implements Observable {

    public static final String BASE_TAG = "baseTag";
    public static final String ERROR_TAG = "errorTag";

    /**
     * Stays null until setData is called; while it is null, showProgress and hideProgress do
     * nothing at all.
     */
    protected N navigator;
    /**
     * Errors are shown only when this is an Activity; onDestroy sets it to null.
     */
    protected Context context;
    /**
     * Only one subscription is tracked at a time; setDisposable disposes the previous one first.
     */
    protected Disposable disposable;
    /**
     * Created on the first addOnPropertyChangedCallback; while it is null, every notify and remove
     * call returns at once.
     */
    private transient PropertyChangeRegistry mCallbacks;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Context context, N navigator) {

        this.context = context;
        this.navigator = navigator;
    }

    private boolean isLoading;

    @Bindable
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Notifies BR.loading, the id that data binding generates from the isLoading getter.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;

        notifyPropertyChanged(BR.loading);
    }

    /**
     * Method to display an error message as a toast
     *
     * @param errorMsg Message to display
     */
    public void onError(String errorMsg) {
        showErrorTextDialog(errorMsg);
    }

    /**
     * Method to display an error message as a toast
     *
     * @param throwable Error throwable
     */
    public void onError(Throwable throwable) {
        onError(throwable.getMessage());
    }

    /**
     * Shows the toast only when the context is a live Activity. When the Activity is destroyed or
     * finishing, it logs instead. When the context is not an Activity, including null after
     * onDestroy, nothing happens.
     */
    public void showErrorTextDialog(String errorText) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (!activity.isDestroyed() && !activity.isFinishing()) {
                showToast(activity, errorText);
            } else {
                LogUtil.d(ERROR_TAG, "Show dialog fail due to activity finishing");
            }
        }
    }

    public static void showToast(Activity activity, String errorText) {
        Toast.makeText(activity, errorText, Toast.LENGTH_LONG).show();
    }

    /**
     * These lifecycle hooks are empty defaults; subclasses override the ones they need.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onBackPressed() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onDestroyView() {
    }

    /**
     * Dispose rx task
     */
    public void dispose() {
        LogUtil.d(BASE_TAG, "Disposable called -> for " + this);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;

            LogUtil.d(BASE_TAG, "-> disposable cleared");
        }
    }

    /**
     * Disposing first keeps an earlier subscription from outliving its replacement; passing null
     * simply clears the tracked one.
     */
    public void setDisposable(Disposable disposable) {
        dispose();

        this.disposable = disposable;
    }

    /**
     * Setting the context to null keeps the view model from holding the Activity after
     * destruction; dispose then cancels any pending Rx work.
     */
    public void onDestroy() {
        context = null;

        dispose();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // The lock makes the null check and the creation a single step, so two threads cannot each
        // create their own registry.
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new PropertyChangeRegistry();
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    /**
     * Notifies listeners that all properties of this instance have changed.
     */
    public void notifyChange() {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        // Field id 0 is data binding's BR._all, which bound views read as "every property
        // changed".
        mCallbacks.notifyCallbacks(this, 0, null);
    }

    /**
     * Notifies listeners that a specific property has changed. The getter for the property
     * that changes should be marked with @Bindable to generate a field in
     * <code>BR</code> to be used as <code>fieldId</code>.
     *
     * @param fieldId The generated BR id for the Bindable field.
     */
    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }

    /**
     * The loading flag changes only when a navigator exists, so isLoading stays in step with the
     * progress the navigator shows.
     */
    public void showProgress() {

        if (navigator != null) {

            navigator.showProgress();

            setLoading(true);
        }
    }

    public void hideProgress() {

        if (navigator != null) {

            navigator.hideProgress();

            setLoading(false);
        }
    }

    public void showPopupMessage(InternalPushUtil.SettingsPopupType type) {
        if (type == null) {
            return;
        }

        // Posting to the main looper lets callers on background threads, such as Rx callbacks,
        // show the notification without touching UI off the main thread.
        new Handler(Looper.getMainLooper())
                .post(() ->
                        InternalPushUtil.getInstance().showSettingsNotification(type));
    }
}
