/*
 * Gives typed access to the views of the fragment_messages_base layout: two FrameLayouts, two
 * TextViews, a LinearLayout and a ListsViewPager, under a RelativeLayout root. Both inflate
 * overloads pass the new hierarchy to bind. bind finds six views by id, in a fixed order, before
 * constructing the binding. If any one is missing, bind throws a NullPointerException naming the
 * first id not found, and no binding is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;
import com.galvofen.view.ListsViewPager;

public final class FragmentMessagesBaseBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root given to bind, cast to RelativeLayout, and the final
   * fields are set only once, in the constructor.
   */
  private final RelativeLayout rootView;

  public final FrameLayout allMessagesContainer;

  public final FrameLayout messageTitle;

  public final TextView tvFirstPage;

  public final TextView tvSecondPage;

  public final LinearLayout userListsTitles;

  public final ListsViewPager usersViewPager;

  private FragmentMessagesBaseBinding(RelativeLayout rootView,
      FrameLayout allMessagesContainer, FrameLayout messageTitle, TextView tvFirstPage,
      TextView tvSecondPage, LinearLayout userListsTitles, ListsViewPager usersViewPager) {
    this.rootView = rootView;
    this.allMessagesContainer = allMessagesContainer;
    this.messageTitle = messageTitle;
    this.tvFirstPage = tvFirstPage;
    this.tvSecondPage = tvSecondPage;
    this.userListsTitles = userListsTitles;
    this.usersViewPager = usersViewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate FragmentMessagesBaseBinding from {@code inflater}
   */
  @NonNull
  public static FragmentMessagesBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate FragmentMessagesBaseBinding from {@code inflater} and attach to {@code parent}
   */
  @NonNull
  public static FragmentMessagesBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which is what bind
    // expects. Passing parent still lets the root get layout params matching that container.
    View root = inflater.inflate(R.layout.fragment_messages_base, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called directly on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierachy to {@link FragmentMessagesBaseBinding}.
   *
   * @param root root to bind
   * @return a {@link FragmentMessagesBaseBinding} for {@code root}
   */
  @NonNull
  public static FragmentMessagesBaseBinding bind(@NonNull View root) {
    // The id of the view being looked up, reported if it is missing.
    int id;
    // Before each lookup id is set to that view's id, so after a break it names the view just
    // searched. If all_messages_container and message_title exist but tvFirstPage does not, the
    // exception names tvFirstPage and the later lookups never run.
    missingId: {
      // 0: allMessagesContainer
      id = R.id.all_messages_container;
      FrameLayout allMessagesContainer = ViewBindings.findChildViewById(root, id);
      if (allMessagesContainer == null) {
        break missingId;
      }

      // 1: messageTitle
      id = R.id.message_title;
      FrameLayout messageTitle = ViewBindings.findChildViewById(root, id);
      if (messageTitle == null) {
        break missingId;
      }

      // 2: tvFirstPage
      id = R.id.tvFirstPage;
      TextView tvFirstPage = ViewBindings.findChildViewById(root, id);
      if (tvFirstPage == null) {
        break missingId;
      }

      // 3: tvSecondPage
      id = R.id.tvSecondPage;
      TextView tvSecondPage = ViewBindings.findChildViewById(root, id);
      if (tvSecondPage == null) {
        break missingId;
      }

      // 4: userListsTitles
      id = R.id.user_lists_titles;
      LinearLayout userListsTitles = ViewBindings.findChildViewById(root, id);
      if (userListsTitles == null) {
        break missingId;
      }

      // 5: usersViewPager
      id = R.id.users_view_pager;
      ListsViewPager usersViewPager = ViewBindings.findChildViewById(root, id);
      if (usersViewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups found views; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentMessagesBaseBinding((RelativeLayout) root, allMessagesContainer,
          messageTitle, tvFirstPage, tvSecondPage, userListsTitles, usersViewPager);
    }
    // Turns the integer id left by the failed step into a readable resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

}
