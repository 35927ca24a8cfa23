/*
 * Holds the views of the second create-user step layout: two answer frames, a question text and a
 * next-step button. inflate builds R.layout.fragment_create_user_master_2 and hands its root to
 * bind. bind looks up four ids in order and either returns a holder whose fields never change or
 * throws naming the first id not found.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galvofen.app.R;

public final class FragmentCreateUserMaster2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout createAnswerButton1;

  @NonNull
  public final FrameLayout createAnswerButton2;

  @NonNull
  public final TextView createQuestion;

  @NonNull
  public final MaterialButton goNextStepBtn;

  private FragmentCreateUserMaster2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout createAnswerButton1, @NonNull FrameLayout createAnswerButton2,
      @NonNull TextView createQuestion, @NonNull MaterialButton goNextStepBtn) {
    this.rootView = rootView;
    this.createAnswerButton1 = createAnswerButton1;
    this.createAnswerButton2 = createAnswerButton2;
    this.createQuestion = createQuestion;
    this.goNextStepBtn = goNextStepBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateUserMaster2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateUserMaster2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A true attachToParent is honoured by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_user_master_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateUserMaster2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the view being searched, so after a break it names the first failure. E.g. if only
    // create_question is absent, the message names create_question and the button lookup is never
    // reached.
    missingId: {
      id = R.id.create_answer_button_1;
      FrameLayout createAnswerButton1 = ViewBindings.findChildViewById(rootView, id);
      if (createAnswerButton1 == null) {
        break missingId;
      }

      id = R.id.create_answer_button_2;
      FrameLayout createAnswerButton2 = ViewBindings.findChildViewById(rootView, id);
      if (createAnswerButton2 == null) {
        break missingId;
      }

      id = R.id.create_question;
      TextView createQuestion = ViewBindings.findChildViewById(rootView, id);
      if (createQuestion == null) {
        break missingId;
      }

      id = R.id.go_next_step_btn;
      MaterialButton goNextStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (goNextStepBtn == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root that is not a RelativeLayout throws
      // ClassCastException here, and only after all four children were found.
      return new FragmentCreateUserMaster2Binding((RelativeLayout) rootView, createAnswerButton1,
          createAnswerButton2, createQuestion, goNextStepBtn);
    }
    // Resolves the failing id to its resource name so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
