/*
 * Wraps an inflated action bar layout with a RelativeLayout root and keeps direct, final
 * references to five child views, so callers skip repeated lookups. Both inflate overloads build
 * the tree detached and then pass it to bind, which resolves each child by id and throws if any is
 * absent. getRoot returns the same view that actionBarRoot holds.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class ActionBarCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBarRoot;

  @NonNull
  public final AppCompatImageView centerActionIcon;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final LinearLayout centerContainerContent;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final AppCompatImageView rightActionIcon;

  private ActionBarCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBarRoot, @NonNull AppCompatImageView centerActionIcon,
      @NonNull FrameLayout centerContainer, @NonNull LinearLayout centerContainerContent,
      @NonNull TextView centerTitle, @NonNull AppCompatImageView rightActionIcon) {
    this.rootView = rootView;
    this.actionBarRoot = actionBarRoot;
    this.centerActionIcon = centerActionIcon;
    this.centerContainer = centerContainer;
    this.centerContainerContent = centerContainerContent;
    this.centerTitle = centerTitle;
    this.rightActionIcon = rightActionIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, and the view is attached here only on request, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the error names the first absent view in this check order.
    missingId: {
      // The root is not looked up by id but cast from the passed view, so actionBarRoot and
      // rootView are the same object and a root of another type throws ClassCastException here.
      RelativeLayout actionBarRoot = (RelativeLayout) rootView;

      id = R.id.center_action_icon;
      AppCompatImageView centerActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerActionIcon == null) {
        break missingId;
      }

      id = R.id.center_container;
      FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.center_container_content;
      LinearLayout centerContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (centerContainerContent == null) {
        break missingId;
      }

      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.right_action_icon;
      AppCompatImageView rightActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightActionIcon == null) {
        break missingId;
      }

      return new ActionBarCommonBinding((RelativeLayout) rootView, actionBarRoot, centerActionIcon,
          centerContainer, centerContainerContent, centerTitle, rightActionIcon);
    }
    // Reached only through a break; for example, if center_title is absent, the three earlier
    // lookups succeed, id equals R.id.center_title and the message carries that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
