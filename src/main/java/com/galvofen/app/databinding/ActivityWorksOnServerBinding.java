/*
 * Binds the activity_works_on_server layout, whose RelativeLayout root holds a retry button and a
 * text view, going from inflate to bind to the private constructor. bind throws a
 * NullPointerException naming the first of the two IDs it cannot find.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class ActivityWorksOnServerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView stubTxt;

  private ActivityWorksOnServerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRetry,
      @NonNull TextView stubTxt) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.stubTxt = stubTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorksOnServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorksOnServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives this layout's root. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_works_on_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorksOnServerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the throw below can name the one that failed. btn_retry is
      // checked before stub_txt.
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.stub_txt;
      TextView stubTxt = ViewBindings.findChildViewById(rootView, id);
      if (stubTxt == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails with
      // ClassCastException, and only after both lookups succeed.
      return new ActivityWorksOnServerBinding((RelativeLayout) rootView, btnRetry, stubTxt);
    }
    // Reached only through a break, and it turns the failed ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
