/*
 * Binds the contacts list layout, whose root is a FlingTouchInterceptView. inflate builds
 * R.layout.fragment_contacts and hands the root to bind. bind searches four child ids in order,
 * reuses the root as touchInterceptor and returns a holder whose fields never change. An id that
 * is not found throws with that id's resource name.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;
import com.galvofen.view.FlingTouchInterceptView;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final FlingTouchInterceptView rootView;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final SwipeRefreshLayout contactListContainer;

  @NonNull
  public final Button goDatingBtn;

  @NonNull
  public final RelativeLayout overlayContactIsAbsent;

  /**
   * Aliases the root: bind assigns the root view here, so touchInterceptor and getRoot() always
   * return the same object.
   */
  @NonNull
  public final FlingTouchInterceptView touchInterceptor;

  private FragmentContactsBinding(@NonNull FlingTouchInterceptView rootView,
      @NonNull ListView contactList, @NonNull SwipeRefreshLayout contactListContainer,
      @NonNull Button goDatingBtn, @NonNull RelativeLayout overlayContactIsAbsent,
      @NonNull FlingTouchInterceptView touchInterceptor) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.contactListContainer = contactListContainer;
    this.goDatingBtn = goDatingBtn;
    this.overlayContactIsAbsent = overlayContactIsAbsent;
    this.touchInterceptor = touchInterceptor;
  }

  @Override
  @NonNull
  public FlingTouchInterceptView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent, when given, only shapes the root's layout params, and
    // an attach request with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so on a break the exception below reports exactly the
    // first view not found. The order is contact_list, contact_list_container, go_dating_btn,
    // overlay_contact_is_absent.
    missingId: {
      id = R.id.contact_list;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contact_list_container;
      SwipeRefreshLayout contactListContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactListContainer == null) {
        break missingId;
      }

      id = R.id.go_dating_btn;
      Button goDatingBtn = ViewBindings.findChildViewById(rootView, id);
      if (goDatingBtn == null) {
        break missingId;
      }

      id = R.id.overlay_contact_is_absent;
      RelativeLayout overlayContactIsAbsent = ViewBindings.findChildViewById(rootView, id);
      if (overlayContactIsAbsent == null) {
        break missingId;
      }

      // No search or null check: the root itself is used. A root of another type fails here with
      // ClassCastException rather than with the missing-view exception.
      FlingTouchInterceptView touchInterceptor = (FlingTouchInterceptView) rootView;

      return new FragmentContactsBinding((FlingTouchInterceptView) rootView, contactList,
          contactListContainer, goDatingBtn, overlayContactIsAbsent, touchInterceptor);
    }
    // Resolves the stored id to its resource name, so the message reads as a layout entry instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
