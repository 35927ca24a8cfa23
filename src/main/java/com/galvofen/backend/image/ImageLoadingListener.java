/*
 * Callback contract for image loads that reports start, failure, or completion with the loaded
 * Drawable, each with the URI and target view.
 */
package com.galvofen.backend.image;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);
    void onLoadingFailed(String imageUri, View view);
    void onLoadingComplete(String imageUri, View view, Drawable loadedImage);

}
