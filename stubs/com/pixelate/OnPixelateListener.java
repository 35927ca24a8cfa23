// Stand-in for the Pixelate library's callback (com.pixelate), which no registry serves.
package com.pixelate;

import android.graphics.Bitmap;

public interface OnPixelateListener {
    /** Called on the main thread with the pixelated copy; resultCode is Pixelate.RESULT_OK. */
    void onPixelated(Bitmap output, int resultCode);
}
