// Stand-in for part of CameraFragment (com.github.florent37:camerafragment), which the registry does
// not serve; the app keeps its own copy of CameraFragment itself, which extends this base.
// The camera is a device, so this is a plain stand-in: it shows no preview and captures no frames.
// Recording runs through the same states and listener calls as the library's (start, a duration
// text ticking each second, stop by a second tap or at the configured maximum length), and the
// recording it hands to the result listener is a placeholder file (an MP4 header box, no frames)
// at the requested path.
package com.github.florent37.camerafragment.internal.ui;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvofen.app.R;
import com.galvofen.ui.BaseFragment;
import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.internal.ui.view.AspectFrameLayout;
import com.github.florent37.camerafragment.listeners.CameraFragmentControlsAdapter;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentStateListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentVideoRecordTextAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public abstract class BaseAnncaFragment extends BaseFragment {
    private static final String TAG = "BaseAnncaFragment";
    private static final String ARG_CONFIGURATION = "camera_configuration";
    public static final int READY_FOR_RECORD_STATE = 1;
    public static final int RECORD_IN_PROGRESS_STATE = 2;
    private static final String[] QUALITY_NAMES = {"Auto", "Low", "Medium", "High"};
    private static final int[] QUALITY_VALUES = {10, 11, 12, 13};

    protected AspectFrameLayout previewContainer;

    private Configuration configuration;
    private int mediaQuality;
    private boolean frontCamera;
    private int recordState = READY_FOR_RECORD_STATE;
    private File outputFile;
    private long recordStartedAt;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = this::tick;

    private CameraFragmentResultListener resultListener;
    private CameraFragmentStateListener stateListener;
    private CameraFragmentControlsAdapter controlsListener;
    private CameraFragmentVideoRecordTextAdapter textListener;

    public static BaseAnncaFragment newInstance(BaseAnncaFragment fragment, Configuration configuration) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIGURATION, configuration);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        configuration = args == null ? null : (Configuration) args.getSerializable(ARG_CONFIGURATION);
        if (configuration == null) {
            configuration = new Configuration.Builder().build();
        }
        mediaQuality = configuration.getMediaQuality();
        frontCamera = configuration.getCamera() == Configuration.CAMERA_FACE_FRONT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.video_fragment_generic_camera_layout, container, false);
        previewContainer = view.findViewById(R.id.previewContainer);
        TextView noPreview = new TextView(inflater.getContext());
        noPreview.setText("No camera preview");
        noPreview.setTextColor(Color.GRAY);
        previewContainer.addView(noPreview, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    /** The camera is set up on every resume and reports its state to the listeners. */
    @Override
    public void onResume() {
        super.onResume();
        if (stateListener != null) {
            notifyFacing();
            int flash = configuration.getFlashMode();
            if (flash == Configuration.FLASH_MODE_ON) stateListener.onFlashOn();
            else if (flash == Configuration.FLASH_MODE_OFF) stateListener.onFlashOff();
            else stateListener.onFlashAuto();
            if (configuration.getMediaAction() == Configuration.MEDIA_ACTION_VIDEO) {
                stateListener.onCameraSetupForVideo();
            } else {
                stateListener.onCameraSetupForPhoto();
            }
            if (recordState == READY_FOR_RECORD_STATE) stateListener.onRecordStateVideoReadyForRecord();
        }
        if (textListener != null && recordState != RECORD_IN_PROGRESS_STATE) {
            textListener.setRecordDurationTextVisible(false);
            textListener.setRecordSizeTextVisible(false);
        }
        if (controlsListener != null) {
            PackageManager pm = requireContext().getPackageManager();
            controlsListener.allowCameraSwitching(pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
                    && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA));
            controlsListener.allowRecord(true);
            controlsListener.setMediaActionSwitchVisible(false);
            controlsListener.unLockControls();
        }
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(ticker);
        super.onPause();
    }

    public void setResultListener(CameraFragmentResultListener listener) {
        resultListener = listener;
    }

    public void setStateListener(CameraFragmentStateListener listener) {
        stateListener = listener;
    }

    public void setControlsListener(CameraFragmentControlsAdapter listener) {
        controlsListener = listener;
    }

    public void setTextListener(CameraFragmentVideoRecordTextAdapter listener) {
        textListener = listener;
    }

    public int getRecordState() {
        return recordState;
    }

    /**
     * This only flips the facing flag and reports the new side to the state listener. The library
     * reopens the camera on the other side, but this stub has no camera to switch.
     */
    public void switchCameraTypeFrontBack() {
        frontCamera = !frontCamera;
        if (stateListener != null) notifyFacing();
    }

    private void notifyFacing() {
        if (frontCamera) stateListener.onCurrentCameraFront();
        else stateListener.onCurrentCameraBack();
    }

    /** Starts a recording into directoryPath/fileName.mp4, or stops the one in progress. */
    public void takePhotoOrCaptureVideo(CameraFragmentResultListener callback, String directoryPath, String fileName) {
        // The photo media action is ignored here, so a tap always starts or stops a video
        // recording. The library takes a photo in photo mode and reports it through onPhotoTaken,
        // which this stub never calls.
        if (recordState == RECORD_IN_PROGRESS_STATE) {
            stopRecording(callback);
            return;
        }
        File directory = new File(directoryPath);
        directory.mkdirs();
        outputFile = new File(directory, fileName + ".mp4");
        recordState = RECORD_IN_PROGRESS_STATE;
        recordStartedAt = SystemClock.elapsedRealtime();
        if (stateListener != null) {
            stateListener.onStartVideoRecord(outputFile);
            stateListener.onRecordStateVideoInProgress();
        }
        if (textListener != null) {
            textListener.setRecordDurationTextVisible(true);
        }
        tick();
    }

    private void tick() {
        long elapsed = SystemClock.elapsedRealtime() - recordStartedAt;
        int maxDuration = configuration.getVideoDuration();
        if (maxDuration > 0 && elapsed >= maxDuration) {
            stopRecording(null);
            return;
        }
        if (textListener != null) {
            long seconds = elapsed / 1000;
            textListener.setRecordDurationText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        }
        handler.postDelayed(ticker, 1000 - elapsed % 1000);
    }

    private void stopRecording(CameraFragmentResultListener callback) {
        handler.removeCallbacks(ticker);
        recordState = READY_FOR_RECORD_STATE;
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            out.write(new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        } catch (IOException e) {
            Log.e(TAG, "cannot create " + outputFile + ": " + e);
        }
        if (stateListener != null) {
            stateListener.onStopVideoRecord();
            stateListener.onRecordStateVideoReadyForRecord();
        }
        if (textListener != null) {
            textListener.setRecordDurationTextVisible(false);
        }
        CameraFragmentResultListener listener = callback != null ? callback : resultListener;
        if (listener != null) {
            listener.onVideoRecorded(outputFile.getAbsolutePath());
        }
    }

    /** Lets the user pick the recording quality. */
    public void openSettingDialog() {
        // The chosen quality is stored in mediaQuality, but only this dialog reads it back, so
        // recordings are unchanged. In the library, the chosen quality sets how the camera
        // records.
        int checked = 0;
        for (int i = 0; i < QUALITY_VALUES.length; i++) {
            if (QUALITY_VALUES[i] == mediaQuality) checked = i;
        }
        new AlertDialog.Builder(requireContext())
                .setTitle("Video quality")
                .setSingleChoiceItems(QUALITY_NAMES, checked, (dialog, which) -> {
                    mediaQuality = QUALITY_VALUES[which];
                    dialog.dismiss();
                })
                .show();
    }
}
