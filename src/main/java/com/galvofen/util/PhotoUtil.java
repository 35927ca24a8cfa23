/*
 * Decides which Android runtime permissions the app's photo, gallery and video features need, and
 * checks whether they are granted. The storage read permission is chosen by the device's API
 * level: READ_MEDIA_IMAGES on Android 13 (TIRAMISU) and later, READ_EXTERNAL_STORAGE before that.
 * The permission arrays can be passed straight to a permission request. The grant checks use the
 * application instance, so they need no Activity. The rationale checks do need the Activity that
 * is asking.
 */
package com.galvofen.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvofen.app.PartnerApplication;

public class PhotoUtil {
    public static final String PHOTO_UPLOAD_TAG = "photoUploadTag";
    /**
     * These arrays are filled once, when the class is first loaded. The SDK level cannot change
     * while the app runs, so the read permission in them stays correct.
     */
    public static final String[] VIDEO_SHOT_PERMISSIONS = new String[]{getReadPermissionAccordingApi(), Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    public static final String[] CAMERA_PERMISSIONS = new String[]{getReadPermissionAccordingApi(), Manifest.permission.CAMERA};
    public static final String[] GALLERY_PERMISSIONS = new String[]{getReadPermissionAccordingApi()};

    public static boolean isGalleryPermissionsExists() {
        return ContextCompat.checkSelfPermission(PartnerApplication.getInstance(), getReadPermissionAccordingApi()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldRequestRationaleGallery(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, getReadPermissionAccordingApi());
    }

    public static boolean shouldRequestRationalePhoto(Activity activity) {
        // True if the camera or the read permission calls for a rationale, so one explanation
        // covers both permissions before a photo request.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, getReadPermissionAccordingApi());
    }

    /**
     * True only when both camera and read permission are granted; the gallery check alone lets the
     * gallery work without the camera.
     */
    public static boolean isPhotoPermissionsExists() {
        boolean cameraPermission = ContextCompat.checkSelfPermission(PartnerApplication.getInstance(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean galleryPermission = ContextCompat.checkSelfPermission(PartnerApplication.getInstance(), getReadPermissionAccordingApi()) == PackageManager.PERMISSION_GRANTED;
        return cameraPermission && galleryPermission;
    }

    /**
     * Each of the three permissions in VIDEO_SHOT_PERMISSIONS must be granted, so one denial, such
     * as the microphone, blocks video capture.
     */
    public static boolean isVideoShotPermissionsExists() {
        boolean cameraPermission = ContextCompat.checkSelfPermission(PartnerApplication.getInstance(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean galleryPermission = ContextCompat.checkSelfPermission(PartnerApplication.getInstance(), getReadPermissionAccordingApi()) == PackageManager.PERMISSION_GRANTED;
        boolean mirophonePermission = ContextCompat.checkSelfPermission(PartnerApplication.getInstance(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

        return cameraPermission && galleryPermission && mirophonePermission;
    }

    public static String getReadPermissionAccordingApi() {
        // Android 13 split media access into per-type permissions, and the older storage
        // permission no longer covers images there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    }
}
