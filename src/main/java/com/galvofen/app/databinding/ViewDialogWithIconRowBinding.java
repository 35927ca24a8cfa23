package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

/**
 * A view binding class for the 'view_dialog_with_icon_row.xml' layout file,
 * which you can reference directly in code to access your UI components.
 *
 */
public final class ViewDialogWithIconRowBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout. bind() casts it and throws ClassCastException otherwise.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView dialogRowImage;

  @NonNull
  public final TextView dialogRowText;

  private ViewDialogWithIconRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView dialogRowImage, @NonNull TextView dialogRowText) {
    this.rootView = rootView;
    this.dialogRowImage = dialogRowImage;
    this.dialogRowText = dialogRowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@code com.galvofen.app/layout/view_dialog_with_icon_row.xml} resource for use within a Fragment or Activity.
   *
   * @param inflater to use with the new view.
   * @return The new view binding instance.
   */
  @NonNull
  public static ViewDialogWithIconRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@code com.galvofen.app/layout/view_dialog_with_icon_row.xml} resource for use within a Fragment or Activity.
   *
   * @param inflater to use with the new view.
   * @param root to provide layout params for the new view.
   * @param attachToRoot true to attach the new view to the given root element.
   * @return The new view binding instance.
   */
  @NonNull
  public static ViewDialogWithIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is always inflated unattached and added by hand afterwards, so bind() receives
    // the new view rather than the parent. If attachToRoot is true, root must not be null, or
    // addView throws.
    View view = inflater.inflate(R.layout.view_dialog_with_icon_row, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the {@link View} to a new instance of {@link ViewDialogWithIconRowBinding}.
   *
   * @param rootView The view subtree to bind.
   * @return A newly-bound {@link ViewDialogWithIconRowBinding} instance.
   * @throws NullPointerException if any required view for binding is not found within the provided.
   *     {@code rootView}.
   */
  @NonNull
  public static ViewDialogWithIconRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id, so the exception
    // below names that view.
    missingId: {
      id = R.id.dialog_row_image;
      // findChildViewById skips rootView itself and returns an unchecked generic. A view with this
      // id but of another type throws ClassCastException at this assignment.
      AppCompatImageView dialogRowImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogRowImage == null) {
        break missingId;
      }

      // Lookup order only decides which missing id is reported first. The two views are
      // independent.
      id = R.id.dialog_row_text;
      TextView dialogRowText = ViewBindings.findChildViewById(rootView, id);
      if (dialogRowText == null) {
        break missingId;
      }

      return new ViewDialogWithIconRowBinding((LinearLayout) rootView, dialogRowImage,
          dialogRowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
