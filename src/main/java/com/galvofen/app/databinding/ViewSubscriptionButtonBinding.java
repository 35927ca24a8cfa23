/*
 * Binds an inflated view_subscription_button layout, holding its RelativeLayout root and four
 * views: three TextViews and a nested RelativeLayout container. inflate feeds the inflated tree to
 * bind, which resolves the children in the order description, container, price, title. It throws
 * naming the first one not found.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class ViewSubscriptionButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bestChoiceDesc;

  /**
   * A child container distinct from rootView; bind finds it by id instead of taking the root.
   */
  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextView subscriptionPrice;

  @NonNull
  public final TextView subscriptionTitle;

  private ViewSubscriptionButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bestChoiceDesc, @NonNull RelativeLayout buttonContainer,
      @NonNull TextView subscriptionPrice, @NonNull TextView subscriptionTitle) {
    this.rootView = rootView;
    this.bestChoiceDesc = bestChoiceDesc;
    this.buttonContainer = buttonContainer;
    this.subscriptionPrice = subscriptionPrice;
    this.subscriptionTitle = subscriptionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller adds getRoot to a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_subscription_button, parent, false);
    // Attaching here rather than through the inflater keeps the returned view the layout root,
    // which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionButtonBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips the constructor,
    // so a binding never holds a null view.
    missingId: {
      id = R.id.best_choice_desc;
      TextView bestChoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (bestChoiceDesc == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.subscription_price;
      TextView subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPrice == null) {
        break missingId;
      }

      id = R.id.subscription_title;
      TextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      return new ViewSubscriptionButtonBinding((RelativeLayout) rootView, bestChoiceDesc,
          buttonContainer, subscriptionPrice, subscriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name; for example, when the price
    // view is missing the message names subscription_price.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
