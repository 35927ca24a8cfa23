/*
 * Wraps the fragment_datings layout in a binding object whose fields give typed access to its
 * views. These are a swipe-fling card container, yes and no image buttons, stub views for the
 * empty and not-yet-loaded states, a ShapeRipple and an avatar image. inflate creates the views
 * from the layout and delegates to bind, which resolves all nine children in a fixed order and
 * only then calls the private constructor. A lookup that fails ends bind with a
 * NullPointerException naming that id, and a root that is not a RelativeLayout ends it with a
 * ClassCastException.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.galvofen.app.R;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;

public final class FragmentDatingsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeFlingAdapterView datingFlingViewContainer;

  @NonNull
  public final ImageButton datingGameNo;

  @NonNull
  public final ImageButton datingGameYes;

  @NonNull
  public final RelativeLayout noCardsStubContainer;

  @NonNull
  public final AppCompatImageView noMessStub;

  @NonNull
  public final TextView noMessStubMess;

  @NonNull
  public final RelativeLayout photoBeforeLoadingStub;

  @NonNull
  public final ShapeRipple ripple;

  @NonNull
  public final AppCompatImageView userAvatar;

  /**
   * Only bind calls this constructor, after every view has been found, so each public field is
   * non-null once the object exists.
   */
  private FragmentDatingsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeFlingAdapterView datingFlingViewContainer,
      @NonNull ImageButton datingGameNo, @NonNull ImageButton datingGameYes,
      @NonNull RelativeLayout noCardsStubContainer, @NonNull AppCompatImageView noMessStub,
      @NonNull TextView noMessStubMess, @NonNull RelativeLayout photoBeforeLoadingStub,
      @NonNull ShapeRipple ripple, @NonNull AppCompatImageView userAvatar) {
    this.rootView = rootView;
    this.datingFlingViewContainer = datingFlingViewContainer;
    this.datingGameNo = datingGameNo;
    this.datingGameYes = datingGameYes;
    this.noCardsStubContainer = noCardsStubContainer;
    this.noMessStub = noMessStub;
    this.noMessStubMess = noMessStubMess;
    this.photoBeforeLoadingStub = photoBeforeLoadingStub;
    this.ripple = ripple;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating the layout without a parent container and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that bind gets the layout's own root rather than the
    // parent. Attaching is done separately below, and parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_datings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatingsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and jumps to the throw, with id still
    // set to the lookup that failed. For example, if the first eight views are present and
    // user_avatar is missing, the message names user_avatar.
    missingId: {
      id = R.id.dating_fling_view_container;
      // SwipeFlingAdapterView comes from an external library, so the layout must use that view
      // type under this id for the typed assignment to hold.
      SwipeFlingAdapterView datingFlingViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (datingFlingViewContainer == null) {
        break missingId;
      }

      id = R.id.dating_game_no;
      ImageButton datingGameNo = ViewBindings.findChildViewById(rootView, id);
      if (datingGameNo == null) {
        break missingId;
      }

      id = R.id.dating_game_yes;
      ImageButton datingGameYes = ViewBindings.findChildViewById(rootView, id);
      if (datingGameYes == null) {
        break missingId;
      }

      id = R.id.no_cards_stub_container;
      RelativeLayout noCardsStubContainer = ViewBindings.findChildViewById(rootView, id);
      if (noCardsStubContainer == null) {
        break missingId;
      }

      id = R.id.no_mess_stub;
      AppCompatImageView noMessStub = ViewBindings.findChildViewById(rootView, id);
      if (noMessStub == null) {
        break missingId;
      }

      id = R.id.no_mess_stub_mess;
      TextView noMessStubMess = ViewBindings.findChildViewById(rootView, id);
      if (noMessStubMess == null) {
        break missingId;
      }

      id = R.id.photo_before_loading_stub;
      RelativeLayout photoBeforeLoadingStub = ViewBindings.findChildViewById(rootView, id);
      if (photoBeforeLoadingStub == null) {
        break missingId;
      }

      id = R.id.ripple;
      ShapeRipple ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AppCompatImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The RelativeLayout cast of rootView fails if the inflated layout has a different top view
      // type.
      return new FragmentDatingsBinding((RelativeLayout) rootView, datingFlingViewContainer,
          datingGameNo, datingGameYes, noCardsStubContainer, noMessStub, noMessStubMess,
          photoBeforeLoadingStub, ripple, userAvatar);
    }
    // getResourceName maps the numeric id back to its name, which gives a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
