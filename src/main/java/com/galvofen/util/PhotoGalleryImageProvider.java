package com.galvofen.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvofen.mvvm.models.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's images from the media store, newest first.
 */
public class PhotoGalleryImageProvider {

    /**
     * Runs a content query, so call it off the main thread. Gives an empty list when nothing can
     * be read.
     */
    public static List<PhotoItem> getAlbumThumbnails(Context context) {
        List<PhotoItem> items = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) return items;
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            while (cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn));
                items.add(new PhotoItem(uri));
            }
        } catch (Exception e) {
            LogUtil.e(PhotoUtil.PHOTO_UPLOAD_TAG, "getAlbumThumbnails -> " + e);
        }
        return items;
    }
}
