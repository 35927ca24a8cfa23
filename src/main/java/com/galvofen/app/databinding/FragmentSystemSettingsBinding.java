/*
 * Binds the fragment_system_settings layout, rooted in a ScrollView, to nine public view fields:
 * six ImageButtons, a RelativeLayout, a SwitchCompat and the root again as settingsRoot. inflate
 * builds the tree and passes it to bind. bind resolves the ids one after another and constructs
 * the binding only if every one is found; otherwise it throws with the missing id's resource name.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class FragmentSystemSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton accountButton;

  @NonNull
  public final ImageButton fightclubRulezButton;

  @NonNull
  public final ImageButton privacyPolicyButton;

  @NonNull
  public final ImageButton rataAppButton;

  @NonNull
  public final RelativeLayout rlSubscription;

  /**
   * Same object as rootView and getRoot; it is set from the root cast, not from a lookup.
   */
  @NonNull
  public final ScrollView settingsRoot;

  @NonNull
  public final ImageButton subscriptionButton;

  @NonNull
  public final ImageButton termsOfUse;

  @NonNull
  public final SwitchCompat toggleNotify;

  /**
   * Private, so every instance comes from bind with all eight looked-up views non-null. The five
   * ImageButton parameters share a type, so their order must match the call in bind.
   */
  private FragmentSystemSettingsBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton accountButton, @NonNull ImageButton fightclubRulezButton,
      @NonNull ImageButton privacyPolicyButton, @NonNull ImageButton rataAppButton,
      @NonNull RelativeLayout rlSubscription, @NonNull ScrollView settingsRoot,
      @NonNull ImageButton subscriptionButton, @NonNull ImageButton termsOfUse,
      @NonNull SwitchCompat toggleNotify) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.fightclubRulezButton = fightclubRulezButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.rataAppButton = rataAppButton;
    this.rlSubscription = rlSubscription;
    this.settingsRoot = settingsRoot;
    this.subscriptionButton = subscriptionButton;
    this.termsOfUse = termsOfUse;
    this.toggleNotify = toggleNotify;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_system_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if binding throws, the root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSystemSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account_button;
      ImageButton accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.fightclub_rulez_button;
      ImageButton fightclubRulezButton = ViewBindings.findChildViewById(rootView, id);
      if (fightclubRulezButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      ImageButton privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.rata_app_button;
      ImageButton rataAppButton = ViewBindings.findChildViewById(rootView, id);
      if (rataAppButton == null) {
        break missingId;
      }

      id = R.id.rl_subscription;
      RelativeLayout rlSubscription = ViewBindings.findChildViewById(rootView, id);
      if (rlSubscription == null) {
        break missingId;
      }

      // Sits between lookups but performs none, so id still holds R.id.rl_subscription here. The
      // cast throws ClassCastException if the root is not a ScrollView, before the remaining three
      // ids are checked.
      ScrollView settingsRoot = (ScrollView) rootView;

      id = R.id.subscription_button;
      ImageButton subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      ImageButton termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.toggle_notify;
      SwitchCompat toggleNotify = ViewBindings.findChildViewById(rootView, id);
      if (toggleNotify == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same reference, so rootView and
      // settingsRoot are identical.
      return new FragmentSystemSettingsBinding((ScrollView) rootView, accountButton,
          fightclubRulezButton, privacyPolicyButton, rataAppButton, rlSubscription, settingsRoot,
          subscriptionButton, termsOfUse, toggleNotify);
    }
    // Example: if every view through subscription_button exists but terms_of_use does not, the
    // break leaves id as R.id.terms_of_use, toggle_notify is never looked up, and the message ends
    // with a name of the form package:id/terms_of_use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
