/*
 * Binds the contact tabs layout, which mixes app ids with the framework ids android.R.id.tabhost,
 * tabs and tabcontent. inflate builds R.layout.fragment_contact_tabs and passes its root to bind.
 * bind checks six child ids in order and either returns a holder whose fields never change or
 * throws naming the first id not found. The root must be a LinearLayout, since bind casts it to
 * one.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class FragmentContactTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contactsContainer;

  /**
   * Uses the framework id because TabHost.setup() finds its content frame by
   * android.R.id.tabcontent. Renaming it in the layout breaks the tab host as well as this lookup.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final LinearLayout tabhostLayout;

  /**
   * Same rule: TabHost.setup() locates its tab strip by android.R.id.tabs.
   */
  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final FrameLayout viewsContainer;

  private FragmentContactTabsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contactsContainer, @NonNull FrameLayout tabcontent,
      @NonNull TabHost tabhost, @NonNull LinearLayout tabhostLayout, @NonNull TabWidget tabs,
      @NonNull FrameLayout viewsContainer) {
    this.rootView = rootView;
    this.contactsContainer = contactsContainer;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabhostLayout = tabhostLayout;
    this.tabs = tabs;
    this.viewsContainer = viewsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params. addView below
    // does the attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactTabsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves it holding the first absent view's id. E.g.
    // if contacts_container is found but tabcontent is not, the message names
    // android:id/tabcontent.
    missingId: {
      id = R.id.contacts_container;
      FrameLayout contactsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactsContainer == null) {
        break missingId;
      }

      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      LinearLayout tabhostLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.views_container;
      FrameLayout viewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainer == null) {
        break missingId;
      }

      // All six lookups succeeded by this point. The root is cast rather than searched, so
      // getRoot() returns the very view handed to bind.
      return new FragmentContactTabsBinding((LinearLayout) rootView, contactsContainer, tabcontent,
          tabhost, tabhostLayout, tabs, viewsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
