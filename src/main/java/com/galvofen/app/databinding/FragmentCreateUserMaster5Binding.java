/*
 * Binds the views of the fragment_create_user_master_5 layout to typed fields. The inflate methods
 * build the view tree from that layout and pass its root to bind. bind looks up each required
 * child by id and hands all of them to the private constructor. The result exposes a progress
 * indicator (two images, a container and three point layouts) and a next-step button, and getRoot
 * returns the RelativeLayout at the top of the layout. If the root is not a RelativeLayout, or any
 * of the seven ids is absent, bind throws instead of returning a partly filled binding.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class FragmentCreateUserMaster5Binding implements ViewBinding {
  /**
   * Top view of the inflated layout, the same view bind received; it is reachable only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView createMasterProgressBar;

  @NonNull
  public final AppCompatImageView createMasterProgressBase;

  @NonNull
  public final FrameLayout createMasterProgressContainer;

  @NonNull
  public final LinearLayout createMasterProgressPoint1;

  @NonNull
  public final LinearLayout createMasterProgressPoint2;

  @NonNull
  public final LinearLayout createMasterProgressPoint3;

  @NonNull
  public final Button goNextStepBtn;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentCreateUserMaster5Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView createMasterProgressBar,
      @NonNull AppCompatImageView createMasterProgressBase,
      @NonNull FrameLayout createMasterProgressContainer,
      @NonNull LinearLayout createMasterProgressPoint1,
      @NonNull LinearLayout createMasterProgressPoint2,
      @NonNull LinearLayout createMasterProgressPoint3, @NonNull Button goNextStepBtn) {
    this.rootView = rootView;
    this.createMasterProgressBar = createMasterProgressBar;
    this.createMasterProgressBase = createMasterProgressBase;
    this.createMasterProgressContainer = createMasterProgressContainer;
    this.createMasterProgressPoint1 = createMasterProgressPoint1;
    this.createMasterProgressPoint2 = createMasterProgressPoint2;
    this.createMasterProgressPoint3 = createMasterProgressPoint3;
    this.goNextStepBtn = goNextStepBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateUserMaster5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateUserMaster5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true: the parent still supplies
    // layout params, and the manual addView below means bind always receives the layout's own root
    // rather than the parent. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_create_user_master_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateUserMaster5Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view not
    // found. For example, if the bar exists but the base does not, id is
    // create_master_progress_base when control reaches the throw.
    missingId: {
      id = R.id.create_master_progress_bar;
      AppCompatImageView createMasterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (createMasterProgressBar == null) {
        break missingId;
      }

      id = R.id.create_master_progress_base;
      AppCompatImageView createMasterProgressBase = ViewBindings.findChildViewById(rootView, id);
      if (createMasterProgressBase == null) {
        break missingId;
      }

      id = R.id.create_master_progress_container;
      FrameLayout createMasterProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (createMasterProgressContainer == null) {
        break missingId;
      }

      id = R.id.create_master_progress_point_1;
      LinearLayout createMasterProgressPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (createMasterProgressPoint1 == null) {
        break missingId;
      }

      id = R.id.create_master_progress_point_2;
      LinearLayout createMasterProgressPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (createMasterProgressPoint2 == null) {
        break missingId;
      }

      id = R.id.create_master_progress_point_3;
      LinearLayout createMasterProgressPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (createMasterProgressPoint3 == null) {
        break missingId;
      }

      id = R.id.go_next_step_btn;
      Button goNextStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (goNextStepBtn == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentCreateUserMaster5Binding((RelativeLayout) rootView,
          createMasterProgressBar, createMasterProgressBase, createMasterProgressContainer,
          createMasterProgressPoint1, createMasterProgressPoint2, createMasterProgressPoint3,
          goNextStepBtn);
    }
    // Turns the failing numeric id into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
