/*
 * Binds the fragment_dev_menu layout: its top RelativeLayout and three buttons. inflate creates
 * the view tree and calls bind. bind checks that each button id is present before it builds the
 * binding.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class FragmentDevMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as activityComplainsRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityComplainsRoot;

  @NonNull
  public final Button popupBtn1;

  @NonNull
  public final Button popupBtn2;

  @NonNull
  public final Button popupBtn3;

  private FragmentDevMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityComplainsRoot, @NonNull Button popupBtn1,
      @NonNull Button popupBtn2, @NonNull Button popupBtn3) {
    this.rootView = rootView;
    this.activityComplainsRoot = activityComplainsRoot;
    this.popupBtn1 = popupBtn1;
    this.popupBtn2 = popupBtn2;
    this.popupBtn3 = popupBtn3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root. The optional addView
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dev_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevMenuBinding bind(@NonNull View rootView) {
    int id;
    // Exiting this block early skips the return, and id then names the button that was not found.
    missingId: {
      // The root itself stands for activityComplainsRoot, so no lookup or null check is done for
      // it. The cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout activityComplainsRoot = (RelativeLayout) rootView;

      id = R.id.popup_btn_1;
      Button popupBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (popupBtn1 == null) {
        break missingId;
      }

      id = R.id.popup_btn_2;
      Button popupBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (popupBtn2 == null) {
        break missingId;
      }

      id = R.id.popup_btn_3;
      Button popupBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (popupBtn3 == null) {
        break missingId;
      }

      return new FragmentDevMenuBinding((RelativeLayout) rootView, activityComplainsRoot, popupBtn1,
          popupBtn2, popupBtn3);
    }
    // Converts the id of the missing button into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
