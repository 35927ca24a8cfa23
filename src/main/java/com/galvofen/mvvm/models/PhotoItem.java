package com.galvofen.mvvm.models;

import android.net.Uri;

/**
 * One image of the device gallery.
 */
public class PhotoItem {
    private final Uri fullImageUri;

    public PhotoItem(Uri fullImageUri) {
        this.fullImageUri = fullImageUri;
    }

    public Uri getFullImageUri() {
        return fullImageUri;
    }
}
