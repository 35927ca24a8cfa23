package com.galvofen.util;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard with an invisible, zero-width popup that resizes with the keyboard.
 * The observer hears each change of the keyboard height while it is set.
 */
public class KeyboardHeightProvider extends PopupWindow {

    private final Activity activity;
    private final View popupView;
    private final View parentView;
    private final Rect rect = new Rect();
    private final Point screenSize = new Point();
    private KeyboardHeightObserver observer;
    private int keyboardHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new View(activity);
        setContentView(popupView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        parentView = activity.findViewById(android.R.id.content);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this::onPopupLayout);
    }

    /**
     * Shows the popup; call it once the activity's window is attached.
     */
    public void start() {
        if (!isShowing() && parentView.getWindowToken() != null) {
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        observer = null;
        dismiss();
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private void onPopupLayout() {
        // The display size leaves out the navigation bar, so a closed keyboard gives 0.
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        popupView.getWindowVisibleDisplayFrame(rect);
        int height = screenSize.y - rect.bottom;
        if (height < 0) height = 0;
        if (height == keyboardHeight) return;
        keyboardHeight = height;
        if (observer != null) {
            observer.onKeyboardHeightChanged(height > 0, height, activity.getResources().getConfiguration().orientation);
        }
    }
}
