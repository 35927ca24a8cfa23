/*
 * Binds an inflated view_vip_promo_page layout, exposing its RelativeLayout root with an image and
 * a text view. inflate builds the tree unattached, optionally adds it to a parent, then calls
 * bind, which returns the binding only when both children are found.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class ViewVipPromoPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView vipPromoImg;

  @NonNull
  public final TextView vipPromoTxt;

  private ViewVipPromoPageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView vipPromoImg, @NonNull TextView vipPromoTxt) {
    this.rootView = rootView;
    this.vipPromoImg = vipPromoImg;
    this.vipPromoTxt = vipPromoTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipPromoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no layout params from a parent; the caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipPromoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vip_promo_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipPromoPageBinding bind(@NonNull View rootView) {
    // Holds whichever id was looked up last, so a failure on the text reports vip_promo_txt, not
    // the image id.
    int id;
    missingId: {
      id = R.id.vip_promo_img;
      AppCompatImageView vipPromoImg = ViewBindings.findChildViewById(rootView, id);
      if (vipPromoImg == null) {
        break missingId;
      }

      id = R.id.vip_promo_txt;
      TextView vipPromoTxt = ViewBindings.findChildViewById(rootView, id);
      if (vipPromoTxt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast throws ClassCastException otherwise.
      return new ViewVipPromoPageBinding((RelativeLayout) rootView, vipPromoImg, vipPromoTxt);
    }
    // Reached only via a break, with id naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
