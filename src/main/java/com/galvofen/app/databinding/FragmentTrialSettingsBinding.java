/*
 * Binds the fragment_trial_settings layout to typed fields for three buttons, a version text view
 * and the root. inflate builds the view tree and hands its root to bind. bind fetches each child
 * by id in turn and throws a NullPointerException naming the first id it can't find. settingsRoot
 * is not looked up: it is the root cast to RelativeLayout, the same object getRoot returns.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class FragmentTrialSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button accountButton;

  @NonNull
  public final RelativeLayout settingsRoot;

  @NonNull
  public final Button supportBtn;

  @NonNull
  public final Button termsOfUse;

  @NonNull
  public final TextView versionLoginString;

  private FragmentTrialSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button accountButton, @NonNull RelativeLayout settingsRoot,
      @NonNull Button supportBtn, @NonNull Button termsOfUse,
      @NonNull TextView versionLoginString) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.settingsRoot = settingsRoot;
    this.supportBtn = supportBtn;
    this.termsOfUse = termsOfUse;
    this.versionLoginString = versionLoginString;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build LayoutParams from,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trial_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so after a break it names the missing view. If both
    // support_btn and terms_of_use are absent, only support_btn is reported because it is checked
    // first.
    missingId: {
      id = R.id.account_button;
      Button accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      RelativeLayout settingsRoot = (RelativeLayout) rootView;

      id = R.id.support_btn;
      Button supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      Button termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.version_login_string;
      TextView versionLoginString = ViewBindings.findChildViewById(rootView, id);
      if (versionLoginString == null) {
        break missingId;
      }

      return new FragmentTrialSettingsBinding((RelativeLayout) rootView, accountButton,
          settingsRoot, supportBtn, termsOfUse, versionLoginString);
    }
    // getResourceName expands the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
