/*
 * Activity navigator for avatar choice and next, a choose popup that takes a View, and showing or
 * dismissing a DialogFragment.
 */
package com.galvofen.mvvm.views.base.navigators;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public interface IUploadPhotoNavigator extends IActivityNavigator {
    void onChooseAvatar();
    void onNext();

    void showChoosePopup(View view);

    void showDialogFragment(DialogFragment dialog);
    void dismissDialogFragment(DialogFragment dialog);
}
