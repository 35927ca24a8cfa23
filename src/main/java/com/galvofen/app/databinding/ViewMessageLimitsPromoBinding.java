package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

/**
 * A view binding class for the 'view_message_limits_promo.xml' layout file,
 * which you can reference directly in code to access your UI components.
 *
 */
public final class ViewMessageLimitsPromoBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout and is exposed twice: as getRoot() and as messageLimitsPromoRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final RelativeLayout messageLimitsPromoRoot;

  @NonNull
  public final Button promoActionBtn;

  @NonNull
  public final AppCompatImageView promoAvatar;

  @NonNull
  public final TextView promoDesc1;

  @NonNull
  public final TextView promoDesc2;

  @NonNull
  public final LinearLayout vipPromoContainer;

  private ViewMessageLimitsPromoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull RelativeLayout messageLimitsPromoRoot,
      @NonNull Button promoActionBtn, @NonNull AppCompatImageView promoAvatar,
      @NonNull TextView promoDesc1, @NonNull TextView promoDesc2,
      @NonNull LinearLayout vipPromoContainer) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.messageLimitsPromoRoot = messageLimitsPromoRoot;
    this.promoActionBtn = promoActionBtn;
    this.promoAvatar = promoAvatar;
    this.promoDesc1 = promoDesc1;
    this.promoDesc2 = promoDesc2;
    this.vipPromoContainer = vipPromoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@code com.galvofen.app/layout/view_message_limits_promo.xml} resource for use within a Fragment or Activity.
   *
   * @param inflater to use with the new view.
   * @return The new view binding instance.
   */
  @NonNull
  public static ViewMessageLimitsPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@code com.galvofen.app/layout/view_message_limits_promo.xml} resource for use within a Fragment or Activity.
   *
   * @param inflater to use with the new view.
   * @param root to provide layout params for the new view.
   * @param attachToRoot true to attach the new view to the given root element.
   * @return The new view binding instance.
   */
  @NonNull
  public static ViewMessageLimitsPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated unattached and then added manually, so bind() gets the promo view itself.
    // attachToRoot with a null root throws at addView.
    View view = inflater.inflate(R.layout.view_message_limits_promo, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the {@link View} to a new instance of {@link ViewMessageLimitsPromoBinding}.
   *
   * @param rootView The view subtree to bind.
   * @return A newly-bound {@link ViewMessageLimitsPromoBinding} instance.
   * @throws NullPointerException if any required view for binding is not found within the provided.
   *     {@code rootView}.
   */
  @NonNull
  public static ViewMessageLimitsPromoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before its check, so on a break the exception names the view that was
    // absent. Views are checked in declaration order, and the first missing one wins.
    missingId: {
      id = R.id.close_btn;
      // findChildViewById searches only below rootView. A matching id of the wrong widget type
      // fails with ClassCastException here, not with the NullPointerException below.
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // This is the root itself, so it needs no lookup and no null check and leaves id unchanged.
      // A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout messageLimitsPromoRoot = (RelativeLayout) rootView;

      id = R.id.promo_action_btn;
      Button promoActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (promoActionBtn == null) {
        break missingId;
      }

      id = R.id.promo_avatar;
      AppCompatImageView promoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (promoAvatar == null) {
        break missingId;
      }

      id = R.id.promo_desc_1;
      TextView promoDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (promoDesc1 == null) {
        break missingId;
      }

      id = R.id.promo_desc_2;
      TextView promoDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (promoDesc2 == null) {
        break missingId;
      }

      id = R.id.vip_promo_container;
      LinearLayout vipPromoContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipPromoContainer == null) {
        break missingId;
      }

      // rootView and messageLimitsPromoRoot are the same object.
      return new ViewMessageLimitsPromoBinding((RelativeLayout) rootView, closeBtn,
          messageLimitsPromoRoot, promoActionBtn, promoAvatar, promoDesc1, promoDesc2,
          vipPromoContainer);
    }
    // Reached only through a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
