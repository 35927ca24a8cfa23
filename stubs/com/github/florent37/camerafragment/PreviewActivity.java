// Stand-in for part of CameraFragment (com.github.florent37:camerafragment), which the registry does
// not serve; the app keeps its own copy of CameraFragment itself.
// Plays a video on the preview layout's surface. Mode 1 reviews a recording just made: confirm,
// retake or cancel finish with that response code and the file path (retake and cancel delete the
// file). Mode 2 only shows the video, with cancel to close.
package com.github.florent37.camerafragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.galvofen.app.R;

import java.io.File;

public class PreviewActivity extends Activity implements SurfaceHolder.Callback {
    public static final int ACTION_CONFIRM = 900;
    public static final int ACTION_RETAKE = 901;
    public static final int ACTION_CANCEL = 902;
    public static final String RESPONSE_CODE_ARG = "response_code_arg";
    public static final String FILE_PATH_ARG = "file_path_arg";
    private static final String MODE_ARG = "mode_arg";
    private static final int MODE_REVIEW = 1;

    private String filePath;
    private int mode;
    private SurfaceHolder surface;
    private MediaPlayer player;

    public static Intent newIntentVideo(Context context, String filePath, int mode) {
        return new Intent(context, PreviewActivity.class)
                .putExtra(FILE_PATH_ARG, filePath)
                .putExtra(MODE_ARG, mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_fragment_activity_preview);
        filePath = getIntent().getStringExtra(FILE_PATH_ARG);
        mode = getIntent().getIntExtra(MODE_ARG, MODE_REVIEW);

        // The photo preview and its control panel are always hidden, and the activity offers only
        // a video intent; the library's preview activity can also show photos, which this stub
        // never does.
        findViewById(R.id.photo_preview_container).setVisibility(View.GONE);
        findViewById(R.id.preview_photo_control_panel).setVisibility(View.GONE);
        int reviewVisibility = mode == MODE_REVIEW ? View.VISIBLE : View.GONE;
        findViewById(R.id.re_take_media).setVisibility(reviewVisibility);
        findViewById(R.id.confirm_media_result).setVisibility(reviewVisibility);

        findViewById(R.id.cancel_media_action).setOnClickListener(v -> finishWith(ACTION_CANCEL));
        findViewById(R.id.re_take_media).setOnClickListener(v -> finishWith(ACTION_RETAKE));
        findViewById(R.id.confirm_media_result).setOnClickListener(v -> finishWith(ACTION_CONFIRM));
        findViewById(R.id.replay_video).setOnClickListener(v -> play());
        ((SurfaceView) findViewById(R.id.video_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        play();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        release();
    }

    private void play() {
        release();
        if (surface == null || filePath == null) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDisplay(surface);
            player.setDataSource(filePath);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnErrorListener((mp, what, extra) -> {
                Log.w("PreviewActivity", "cannot play " + filePath + ": " + what + "/" + extra);
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            Log.w("PreviewActivity", "cannot play " + filePath + ": " + e);
            release();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void finishWith(int responseCode) {
        if (mode == MODE_REVIEW && responseCode != ACTION_CONFIRM && filePath != null) {
            new File(filePath).delete();
        }
        setResult(RESULT_OK, new Intent()
                .putExtra(RESPONSE_CODE_ARG, responseCode)
                .putExtra(FILE_PATH_ARG, filePath));
        finish();
    }
}
