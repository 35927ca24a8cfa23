/*
 * An AutoCompleteTextView that keeps the adapter item behind a committed completion in
 * selectedObject.
 */
package com.galvofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;

public class LPAutocompleteTextView extends AutoCompleteTextView{

  public Object selectedObject = null;

  public LPAutocompleteTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public LPAutocompleteTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LPAutocompleteTextView(Context context) {
    super(context);
  }

  @Override
  public void onCommitCompletion(CompletionInfo completion) {
    // The completion id is used as an adapter index, and super is not called, so only
    // selectedObject changes here.
    selectedObject = getAdapter().getItem((int)completion.getId());
  }
}
