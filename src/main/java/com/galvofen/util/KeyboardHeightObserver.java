/*
 * Callback taking an opened flag, a keyboard height and an orientation.
 */
package com.galvofen.util;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(boolean opened, int keyboardHeight, int orientation);
}
