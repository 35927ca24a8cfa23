/*
 * Adds nothing to AppCompatEditText; the two constructors let it be created in code or inflated
 * from layout XML.
 */
package com.galvofen.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Message input field of the chat screens.
 */
public class LPEditText extends AppCompatEditText {

  public LPEditText(Context context) {
    super(context);
  }

  public LPEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
