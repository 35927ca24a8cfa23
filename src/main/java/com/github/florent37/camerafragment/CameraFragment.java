/*
 * Fragment for a camera screen that records video, built on BaseAnncaFragment. onViewCreated finds
 * the switch, record, settings and duration views and connects them to the base class actions.
 * Each recording goes into a fixed subfolder of the app's external pictures directory, named from
 * the current time. The result listener then opens the preview contract, and only a confirmed
 * preview is posted as a VideoShotEvent on the default EventBus. State, controls and text
 * listeners keep the record button, duration label and control rotation in step with recording.
 * setupControlsView dims the switcher and settings while recording, and the lifecycle overrides
 * set up the home activity's action bar and tap the record button on pause during a recording.
 */
package com.github.florent37.camerafragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;

import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.internal.ui.BaseAnncaFragment;
import com.github.florent37.camerafragment.listeners.CameraFragmentControlsAdapter;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentStateListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentVideoRecordTextAdapter;
import com.github.florent37.camerafragment.widgets.CameraSettingsView;
import com.github.florent37.camerafragment.widgets.CameraSwitchView;
import com.github.florent37.camerafragment.widgets.RecordButton;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.DateParser;
import com.galvofen.util.LogUtil;
import com.galvofen.util.contracts.VideoShotContract;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class CameraFragment extends BaseAnncaFragment {

    public static final int REQUEST_PREVIEW_CODE = 1002;
    /**
     * Created as a field initializer, so it is registered before the fragment starts, as the
     * Activity Result API requires.
     */
    private final ActivityResultLauncher<String> videoShotLauncher = registerForActivityResult(
            new VideoShotContract(),
            response -> {
                // Ignores empty responses and results that arrive after the fragment lost its
                // context. Only PreviewActivity.ACTION_CONFIRM publishes the file path as a
                // VideoShotEvent.
                if (getContext() == null || response == null) {
                    return;
                }
                if (response.getInt(PreviewActivity.RESPONSE_CODE_ARG) != PreviewActivity.ACTION_CONFIRM) {
                    return;
                }
                String filePath = response.getString(PreviewActivity.FILE_PATH_ARG);
                if (filePath != null) {
                    LogUtil.d("photoUploadTag", "CameraFragment -> videoShotLauncher done with " + filePath);
                    EventBus.getDefault().post(new VideoShotEvent(filePath));
                }
            });

    private CameraSwitchView cameraSwitchView;
    private TextView recordDurationText;
    private CameraSettingsView settingsView;
    private View cameraLayout;
    private RecordButton recordButton;

    public static CameraFragment newInstance(Configuration configuration) {
        return (CameraFragment) BaseAnncaFragment.newInstance(new CameraFragment(), configuration);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the inherited root field, which onViewCreated uses for every findViewById.
        root = super.onCreateView(inflater, container, savedInstanceState);
        LogUtil.v("TEST", "onCreateView");

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.v("TEST", "onViewCreated");

        settingsView = (CameraSettingsView) root.findViewById(R.id.settings_view);
        cameraSwitchView = (CameraSwitchView) root.findViewById(R.id.front_back_camera_switcher);
        recordButton = (RecordButton) root.findViewById(R.id.record_button);

        recordDurationText = (TextView) root.findViewById(R.id.record_size_mb_text);

        cameraLayout = root.findViewById(R.id.cameraLayout);

        // An empty click listener makes the preview's parent clickable, so it consumes taps
        // instead of passing them to views beneath.
        final View back = (View) previewContainer.getParent();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        final PartnerApplication myApp = PartnerApplication.getInstance();
        // App-specific external pictures directory plus a fixed subfolder; this is the target
        // directory for every recording made from this screen.
        final File dirPicture = new File(myApp.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "ru.partnerapp"
        );

        cameraSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchCameraTypeFrontBack();
            }
        });

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result listener argument is null. Recorded videos arrive through the
                // listener given to setResultListener below.
                // Each capture gets its own file name, so a second recording keeps the first.
                takePhotoOrCaptureVideo(null, // no CameraFragmentResultListener
                        dirPicture.getAbsolutePath(),
                        DateParser.dateToString(new Date(), DateParser.DF_FILE));

                // If recording has started by the time this runs, the switcher and settings are
                // dimmed after 500 ms. Otherwise they are restored at once.
                setupControlsView(500);
            }
        });

        settingsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingDialog();
            }
        });

        setResultListener(new CameraFragmentResultListener() {
            @Override
            public void onVideoRecorded(String filePath) {
                LogUtil.v("photoUploadTag", "onVideoRecorded: " + filePath);
                // Hands the recorded path to VideoShotContract; the videoShotLauncher callback
                // handles what the preview returns.
                videoShotLauncher.launch(filePath);
            }

            @Override
            public void onPhotoTaken(byte[] bytes, String filePath) {
            }
        });

        setStateListener(new CameraFragmentStateListener() {
            @Override
            public void onCurrentCameraBack() {
            }

            @Override
            public void onCurrentCameraFront() {
            }

            @Override
            public void onFlashAuto() {
            }

            @Override
            public void onFlashOn() {
            }

            @Override
            public void onFlashOff() {
            }

            @Override
            public void onCameraSetupForPhoto() {
            }

            @Override
            public void onCameraSetupForVideo() {
            }

            @Override
            public void shouldRotateControls(int degrees) {
                // Only the camera switcher and the duration text turn with the device; the record
                // button and settings keep their orientation.
                ViewCompat.setRotation(cameraSwitchView, degrees);
                ViewCompat.setRotation(recordDurationText, degrees);
            }

            @Override
            public void onRecordStatePhoto() {
            }

            @Override
            public void onRecordStateVideoReadyForRecord() {
                recordButton.displayVideoRecordStateReady();
            }

            @Override
            public void onRecordStateVideoInProgress() {
                recordButton.displayVideoRecordStateInProgress();
            }

            @Override
            public void onStopVideoRecord() {
                // The settings button is hidden in onStartVideoRecord and shown again here when
                // recording stops.
                settingsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartVideoRecord(File outputFile) {
                settingsView.setVisibility(View.GONE);
                recordButton.displayVideoRecordStateInProgress();
            }
        });

        setControlsListener(new CameraFragmentControlsAdapter() {
            @Override
            public void lockControls() {
                cameraSwitchView.setEnabled(false);
                recordButton.setEnabled(false);
                settingsView.setEnabled(false);
                // Both lock and unlock re-run setupControlsView. During recording the switcher and
                // settings end up disabled at half opacity even after an unlock.
                setupControlsView();
            }

            @Override
            public void unLockControls() {
                cameraSwitchView.setEnabled(true);
                recordButton.setEnabled(true);
                settingsView.setEnabled(true);
                setupControlsView();
            }

            @Override
            public void allowCameraSwitching(boolean allow) {
                cameraSwitchView.setVisibility(allow ? View.VISIBLE : View.GONE);
            }

            @Override
            public void allowRecord(boolean allow) {
                recordButton.setEnabled(allow);
            }

            @Override
            public void setMediaActionSwitchVisible(boolean visible) {
            }
        });

        setTextListener(new CameraFragmentVideoRecordTextAdapter() {
            @Override
            public void setRecordSizeText(long size, String text) {
            }

            @Override
            public void setRecordSizeTextVisible(boolean visible) {
            }

            @Override
            public void setRecordDurationText(String text) {
                recordDurationText.setText(text);
            }

            @Override
            public void setRecordDurationTextVisible(boolean visible) {
                recordDurationText.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void setupControlsView() {
        // Uses a 10 ms delay for the recording case.
        setupControlsView(10);
    }

    /**
     * Outside recording, controls are restored at once. While recording
     * (RECORD_IN_PROGRESS_STATE) they are disabled and dimmed to half opacity after delay
     * milliseconds, posted on a Handler bound to the calling thread's Looper.
     */
    private void setupControlsView(final int delay) {
        // RECORD_IN_PROGRESS_STATE: video recording in progress
        if (getRecordState() != RECORD_IN_PROGRESS_STATE) {
            cameraSwitchView.setEnabled(true);
            settingsView.setEnabled(true);
            cameraSwitchView.setAlpha(1.f);
            settingsView.setAlpha(1.f);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraSwitchView.setEnabled(false);
                    settingsView.setEnabled(false);
                    cameraSwitchView.setAlpha(0.5f);
                    settingsView.setAlpha(0.5f);
                }
            }, delay);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than Activity.RESULT_OK closes this screen through the home
        // activity's back handling, when that activity exists.
        if (resultCode != Activity.RESULT_OK) {
            LogUtil.e("BaseFragment", "onActivityResult, bad resultCode " + resultCode);
            if (UserHomeActivity.getInstance() != null) {
                UserHomeActivity.getInstance().onBackPressed();
            }
            return;
        }
        if (requestCode == REQUEST_PREVIEW_CODE) {
            // Assumes a successful result carries extras. PreviewActivity.ACTION_CONFIRM and
            // ACTION_CANCEL also close this screen.
            final int responseCode = data.getExtras().getInt(PreviewActivity.RESPONSE_CODE_ARG);
            if (responseCode == PreviewActivity.ACTION_CONFIRM
                    || responseCode == PreviewActivity.ACTION_CANCEL) {
                if (UserHomeActivity.getInstance() != null) {
                    UserHomeActivity.getInstance().onBackPressed();
                }
            }
        }
        LogUtil.v("TEST", "onActivityResult:requestCode:" + requestCode + " resultCode:" + resultCode);
    }

    @Override
    public void onPause() {
        // While recording, simulates a tap on the record button, so its click listener runs before
        // the base class handles the pause.
        if (getRecordState() == RECORD_IN_PROGRESS_STATE) {
            recordButton.performClick();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar and controls are set up again on each resume, and onBackEvent also
        // reapplies the action bar.
        setUpActionBar();
        setupControlsView();
    }

    @Override
    public void onBackEvent() {
        setUpActionBar();
    }

    @Override
    public void cleanUp() {
    }

    public void setUpActionBar() {
        // Unlike onActivityResult, this does not check UserHomeActivity.getInstance() for null, so
        // it needs the home activity to exist.
        ActionBar ab = UserHomeActivity.getInstance().getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowCustomEnabled(false);
        ab.setBackgroundDrawable(null);
        // Shows a close icon in place of the up arrow for this screen.
        ab.setHomeAsUpIndicator(R.drawable.img_close_btn);
        ab.show();

        // Hides the home activity's bottom menu and upper shadow and removes its frame padding, so
        // the camera layout fills the frame.
        if (UserHomeActivity.getInstance().bottomMenuView != null) {
            UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
        }

        UserHomeActivity.getInstance().upperShadow.setVisibility(View.GONE);
        UserHomeActivity.getInstance().frame.setPadding(0, 0, 0, 0);
        // Rebuilds the options menu to match the action bar settings above.
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Posted on the default EventBus with the recorded file path once videoShotLauncher returns
     * PreviewActivity.ACTION_CONFIRM.
     */
    public static class VideoShotEvent {

        /**
         * Absolute path of the confirmed recording, as returned under
         * PreviewActivity.FILE_PATH_ARG.
         */
        public String filePath;

        public VideoShotEvent(String filePath) {
            this.filePath = filePath;
        }
    }

}
