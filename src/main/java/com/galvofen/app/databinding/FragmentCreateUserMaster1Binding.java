/*
 * Holds the views of the first create-user step layout: three answer frames, a question text and a
 * next-step button. inflate builds R.layout.fragment_create_user_master_1 and passes its root to
 * bind. bind finds each id in order and either returns a holder whose fields never change or
 * throws naming the first id not found. The root must be a RelativeLayout, because bind casts it.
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

public final class FragmentCreateUserMaster1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout createAnswerButton1;

  @NonNull
  public final FrameLayout createAnswerButton2;

  @NonNull
  public final FrameLayout createAnswerButton3;

  @NonNull
  public final TextView createQuestion;

  @NonNull
  public final MaterialButton goNextStepBtn;

  private FragmentCreateUserMaster1Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout createAnswerButton1, @NonNull FrameLayout createAnswerButton2,
      @NonNull FrameLayout createAnswerButton3, @NonNull TextView createQuestion,
      @NonNull MaterialButton goNextStepBtn) {
    this.rootView = rootView;
    this.createAnswerButton1 = createAnswerButton1;
    this.createAnswerButton2 = createAnswerButton2;
    this.createAnswerButton3 = createAnswerButton3;
    this.createQuestion = createQuestion;
    this.goNextStepBtn = goNextStepBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateUserMaster1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateUserMaster1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_user_master_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateUserMaster1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is written before each lookup, a break leaves it at the failing view. E.g. with
    // create_answer_button_2 and go_next_step_btn both absent, the message names
    // create_answer_button_2, since it is checked first.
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

      id = R.id.create_answer_button_3;
      FrameLayout createAnswerButton3 = ViewBindings.findChildViewById(rootView, id);
      if (createAnswerButton3 == null) {
        break missingId;
      }

      id = R.id.create_question;
      TextView createQuestion = ViewBindings.findChildViewById(rootView, id);
      if (createQuestion == null) {
        break missingId;
      }

      id = R.id.go_next_step_btn;
      // The found view must be a MaterialButton. A plain Button with this id would fail this
      // assignment with ClassCastException instead of reaching the null check.
      MaterialButton goNextStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (goNextStepBtn == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded, so every field of the result is non-null.
      return new FragmentCreateUserMaster1Binding((RelativeLayout) rootView, createAnswerButton1,
          createAnswerButton2, createAnswerButton3, createQuestion, goNextStepBtn);
    }
    // Turns the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
