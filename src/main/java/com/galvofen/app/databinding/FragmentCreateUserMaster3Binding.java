/*
 * Holds the views of the third create-user step layout: four answer frames, a question text and a
 * next-step button. inflate builds R.layout.fragment_create_user_master_3 and passes its root to
 * bind. bind checks six child ids in a fixed order and either returns a holder whose fields never
 * change or throws naming the first id not found. The root must be a RelativeLayout, since it is
 * cast rather than looked up.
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

public final class FragmentCreateUserMaster3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout createAnswerButton1;

  @NonNull
  public final FrameLayout createAnswerButton2;

  @NonNull
  public final FrameLayout createAnswerButton3;

  @NonNull
  public final FrameLayout createAnswerButton4;

  @NonNull
  public final TextView createQuestion;

  @NonNull
  public final MaterialButton goNextStepBtn;

  /**
   * Private, so only bind creates instances, and only after proving every argument non-null.
   */
  private FragmentCreateUserMaster3Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout createAnswerButton1, @NonNull FrameLayout createAnswerButton2,
      @NonNull FrameLayout createAnswerButton3, @NonNull FrameLayout createAnswerButton4,
      @NonNull TextView createQuestion, @NonNull MaterialButton goNextStepBtn) {
    this.rootView = rootView;
    this.createAnswerButton1 = createAnswerButton1;
    this.createAnswerButton2 = createAnswerButton2;
    this.createAnswerButton3 = createAnswerButton3;
    this.createAnswerButton4 = createAnswerButton4;
    this.createQuestion = createQuestion;
    this.goNextStepBtn = goNextStepBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateUserMaster3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateUserMaster3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment is done by addView below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_user_master_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateUserMaster3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned ahead of every lookup, so a break carries the failing id out of the block.
    // E.g. a layout lacking create_answer_button_4 passes the first three checks, and the message
    // names create_answer_button_4.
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

      id = R.id.create_answer_button_4;
      FrameLayout createAnswerButton4 = ViewBindings.findChildViewById(rootView, id);
      if (createAnswerButton4 == null) {
        break missingId;
      }

      id = R.id.create_question;
      TextView createQuestion = ViewBindings.findChildViewById(rootView, id);
      if (createQuestion == null) {
        break missingId;
      }

      id = R.id.go_next_step_btn;
      // The view with this id must be a MaterialButton. Another type fails this assignment with
      // ClassCastException instead of reaching the null check.
      MaterialButton goNextStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (goNextStepBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups found views. The answer frames keep their 1 to 4 order
      // in the constructor call.
      return new FragmentCreateUserMaster3Binding((RelativeLayout) rootView, createAnswerButton1,
          createAnswerButton2, createAnswerButton3, createAnswerButton4, createQuestion,
          goNextStepBtn);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
