package com.galvofen.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard opening and closing.
 */
public class SoftKeyboardUtil {

    public interface OnSoftKeyBoardHideListener {
        /**
         * height is the part of the screen below the visible window frame, in pixels.
         */
        void onSoftKeyBoardVisibilityChanged(boolean shown, int height);
    }

    /**
     * The listener hears each change of visibility, not every layout pass. The keyboard counts as
     * shown once it covers more than a quarter of the screen.
     */
    public static void observeSoftKeyBoard(Activity activity, final OnSoftKeyBoardHideListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect rect = new Rect();
            private boolean lastShown;

            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = decorView.getRootView().getHeight();
                int height = screenHeight - rect.bottom;
                boolean shown = height > screenHeight / 4;
                if (shown != lastShown) {
                    lastShown = shown;
                    listener.onSoftKeyBoardVisibilityChanged(shown, height);
                }
            }
        });
    }
}
