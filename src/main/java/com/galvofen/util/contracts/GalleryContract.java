/*
 * Wraps a pick-image request on the shared external image store in a chooser, and turns the
 * activity result into the picked content Uri, or null when nothing usable came back.
 */
package com.galvofen.util.contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;

public class GalleryContract extends ActivityResultContract<String, Uri> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, String input) {
        // The input string is not used, and the chooser title is read through
        // PartnerApplication.getInstance() rather than through the passed context.
        return Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                PartnerApplication.getInstance().getString(R.string.str_select_photo));
    }

    @Override
    public Uri parseResult(int resultCode, @Nullable Intent intent) {
        // Null for a cancelled result or a missing intent; otherwise the intent's data Uri, which
        // can itself be null if the picker set none.
        return (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
    }
}
