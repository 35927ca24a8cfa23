/*
 * Opens the camera library's video preview screen, passing the input string to newIntentVideo, and
 * returns the result's extras Bundle on success.
 */
package com.galvofen.util.contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.Nullable;

import com.github.florent37.camerafragment.PreviewActivity;
import com.galvofen.app.PartnerApplication;

public class VideoShotContract extends ActivityResultContract<String, Bundle> {

    @Override
    public Intent createIntent(Context context, String input) {
        // The passed context is not used; the intent is built from the application instance.
        return PreviewActivity.newIntentVideo(PartnerApplication.getInstance(), input, 1);
    }

    @Override
    public Bundle parseResult(int resultCode, @Nullable Intent intent) {
        // Null when the result is not RESULT_OK, the intent is missing, or it carries no extras.
        return (intent == null || resultCode != Activity.RESULT_OK || intent.getExtras() == null) ? null : intent.getExtras();
    }
}
