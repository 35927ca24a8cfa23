/*
 * Lets the user add profile photos from the camera or the gallery, then moves on to
 * MasterDoneActivity. showChoosePopup leads to openCamera or openGallery. Each one first checks
 * permissions. If they are missing, it launches a permission request whose callback retries the
 * same open, or shows a dialog that leads to the app settings when PhotoUtil reports that no
 * rationale should be shown. The return from settings retries again. The camera writes into
 * mPhotoFile through a FileProvider URI, and the gallery result is copied into a new file. Both
 * files go to viewModel.resizeImage, tagged CAMERA_PICTURE or GALLERY_PICTURE. EventBus
 * registration between onCreate and onDestroy lets UpdatePhotoEvent reload the photos.
 */
package com.galvofen.mvvm.views.master;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityUploadPhotoBinding;
import com.galvofen.data.events.UpdatePhotoEvent;
import com.galvofen.mvvm.viewmodels.master.UploadPhotoViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IUploadPhotoNavigator;
import com.galvofen.util.DateParser;
import com.galvofen.util.DisplayUtil;
import com.galvofen.util.LogUtil;
import com.galvofen.util.PhotoUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;
import com.galvofen.util.contracts.CameraContract;
import com.galvofen.util.contracts.GalleryContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadPhotoActivity extends BaseActivity<ActivityUploadPhotoBinding, UploadPhotoViewModel> implements IUploadPhotoNavigator {

    /**
     * openCamera sets both of these before launching the camera, and photoLauncher reads
     * mPhotoFile when the shot returns. The gallery callback also replaces mPhotoFile with its
     * copied file.
     */
    protected String filename;
    protected File mPhotoFile;
    /**
     * These two values are passed to resizeImage to tell the view model which source produced the
     * file.
     */
    public static final int CAMERA_PICTURE = 1000;
    public static final int GALLERY_PICTURE = 1001;

    @Override
    public int getVariable() {
        return BR.uploadPhotoViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_photo;
    }

    @Override
    public UploadPhotoViewModel onCreateViewModel(Bundle savedInstanceState) {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes. The activity is handed to setData twice, because it is both the screen and the
        // IUploadPhotoNavigator.
        UploadPhotoViewModel model = new ViewModelProvider(this).get(UploadPhotoViewModel.class);
        model.setData(this, this);
        return model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This slide-in transition is reversed by the one set in onBackPressed.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        updatePhotoCardsParams();

        AnalyticsDataCollector.sendEventToAll(getApplicationContext(), AnalyticsEvent.SHOW_STEP_PHOTO);

        // Registered here and unregistered in onDestroy, so updateUser receives events for the
        // whole life of the activity.
        EventBus.getDefault().register(this);

        viewModel.updatePhotos();
    }

    private void updatePhotoCardsParams() {
        if (binding == null) return;
        // Padding is 16 dp plus twice 6 dp, which is 28 dp. On a 1080 px wide display at 3x
        // density, that is 84 px, leaving 996 px. The big card is (int)(0.67 × 996) = 667 px and
        // each small card is (int)(0.33 × 996) = 328 px, so a big card plus one small card fits
        // within the row.
        int padding = DisplayUtil.getPxFromDp(16) + DisplayUtil.getPxFromDp(6) * 2;
        double screenWidth = DisplayUtil.getDisplayWidth() - padding;
        int bigCardSize = (int)(0.67 * screenWidth);
        binding.flFirstBigCard.getLayoutParams().width = bigCardSize;
        binding.flFirstBigCard.getLayoutParams().height = bigCardSize;
        int smallCardSize = (int)(0.33 * screenWidth);
        binding.flSecondCard.getLayoutParams().width = smallCardSize;
        binding.flSecondCard.getLayoutParams().height = smallCardSize;
        binding.flThirdCard.getLayoutParams().width = smallCardSize;
        binding.flThirdCard.getLayoutParams().height = smallCardSize;
    }

    @Override
    public void showDialogFragment(DialogFragment fragment) {
        // Nothing is shown while the base class marks the activity as stopped, or when this
        // fragment instance is already added, so one instance is never shown twice.
        if (!isStopped && !fragment.isAdded())
            fragment.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void dismissDialogFragment(DialogFragment fragment) {
        // dismissAllowingStateLoss lets the dismissal go through even after the activity's state
        // has been saved.
        if (fragment.isAdded())
            fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
    }
    /**
     * Show photo choose menu
     */
    @Override
    public void showChoosePopup(View view) {
        if (binding == null) return;

        // With no anchor view given, the popup is anchored to the choose button.
        view = (view == null) ? binding.btnChoose : view;
        PopupMenu popup = new PopupMenu(this, view);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.add_photo_popup_menu, popup.getMenu());
        // Each source sends its own analytics event plus the shared photo-try event. Returning
        // true marks the click as handled, and other item ids do nothing.
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.select_from_gallery:
                    openGallery();
                    AnalyticsDataCollector.sendEventToAll(getApplicationContext(), AnalyticsEvent.REGISTRATION_UPLOAD_FROMGALLERY_TRY);
                    AnalyticsDataCollector.sendEventToAll(getApplicationContext(), AnalyticsEvent.REGISTRATION_UPLOAD_PHOTO_TRY);
                    break;

                case R.id.take_camera_shot:
                    openCamera();
                    AnalyticsDataCollector.sendEventToAll(getApplicationContext(), AnalyticsEvent.REGISTRATION_UPLOAD_SELFIE_TRY);
                    AnalyticsDataCollector.sendEventToAll(getApplicationContext(), AnalyticsEvent.REGISTRATION_UPLOAD_PHOTO_TRY);
                    break;
            }
            return true;
        });

        PartnerApplication.getInstance().showStyledPopupMenu(popup);
    }

    /**
     * Launch gallery and resize selected photo (to smaller)
     */
    protected void openGallery() {
        LogUtil.d("photoUploadTag", "UploadPhotoActivity -> open gallery called");
        if (PhotoUtil.isGalleryPermissionsExists()) {
            try {
                // GalleryContract takes a String input, and null is passed here.
                galleryLauncher.launch(null);
            } catch (Exception e) {
                LogUtil.e("photoUploadTag", "Start gallery exception: " + e);
            }
        } else {
            // The galleryPermissions callback calls openGallery again once both the result and
            // PhotoUtil confirm the grant.
            galleryPermissions.launch(PhotoUtil.GALLERY_PERMISSIONS);
        }
    }

    /**
     * Launch camera and resize taken photo (to smaller)
     */
    protected void openCamera() {
        LogUtil.d("photoUploadTag", "BaseUploadPhotoFragment -> open camera called");
        if (PhotoUtil.isPhotoPermissionsExists()) {
            // Photos go into a subfolder, named after the package, inside the app's external
            // pictures directory. mkdirs is attempted only when that folder is missing.
            final File photoDir = new File(PartnerApplication.getInstance().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), getPackageName());
            if (!photoDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                photoDir.mkdirs();
            }

            // The file name is the current time formatted with DF_FILE plus ".jpg".
            filename = DateParser.dateToString(new Date(), DateParser.DF_FILE) + ".jpg";
            mPhotoFile = new File(photoDir, filename);
            // A FileProvider content URI lets the camera app write into this app's file. The
            // authority string must match the provider declared for the app.
            final Uri imageUri = FileProvider.getUriForFile(
                    PartnerApplication.getInstance(),
                    "gaychat.partnerapp.dating.provider",
                    mPhotoFile);
            try {
                photoLauncher.launch(imageUri);
            } catch (Exception e) {
                LogUtil.e("photoUploadTag", "Start camera exception: " + e);
            }
        } else {
            photoPermissions.launch(PhotoUtil.CAMERA_PERMISSIONS);
        }
    }

    private final ActivityResultLauncher<String[]> photoPermissions =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
                    System.gc();
                    // The permission result can arrive after the activity has started finishing,
                    // and then nothing is done.
                    if (isFinishing() || isDestroyed()) return;

                    // A permission missing from the result map gives null, which counts as not
                    // granted. Both the read permission PhotoUtil picks for the API level and
                    // CAMERA must be granted, and PhotoUtil's check is repeated before openCamera
                    // is retried.
                    boolean isGranted1 = Boolean.TRUE.equals(isGranted.get(PhotoUtil.getReadPermissionAccordingApi()));
                    boolean isGranted2 = Boolean.TRUE.equals(isGranted.get(Manifest.permission.CAMERA));
                    if (isGranted1 && isGranted2 && PhotoUtil.isPhotoPermissionsExists()) {
                        openCamera();
                    } else {
                        // When PhotoUtil reports no rationale, the denial is treated as final and
                        // the settings dialog is offered. Otherwise the user can simply try again.
                        if (!PhotoUtil.shouldRequestRationalePhoto(this)) {
                            showPermissionsDialog(true);
                        }
                    }
                });

    private final ActivityResultLauncher<Uri> photoLauncher =
            registerForActivityResult(new CameraContract(), result -> {
                // A true result means the camera app finished with the picture written to the URI
                // of mPhotoFile, which openCamera set earlier.
                if (result && viewModel != null) {
                    LogUtil.d("photoUploadTag", "UploadPhotoActivity -> photoLauncher done -> calling resizeImage");
                    viewModel.resizeImage(mPhotoFile, CAMERA_PICTURE);
                } else {
                    LogUtil.e("photoUploadTag", "photoLauncher: result is OK - " + result);
                }
            });

    private final ActivityResultLauncher<String[]> galleryPermissions =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
                if (isFinishing() || isDestroyed()) return;

                boolean isGranted1 = Boolean.TRUE.equals(isGranted.get(PhotoUtil.getReadPermissionAccordingApi()));
                if (isGranted1 && PhotoUtil.isGalleryPermissionsExists()) {
                    openGallery();
                } else {
                    if (!PhotoUtil.shouldRequestRationaleGallery(this)) {
                        showPermissionsDialog(false);
                    }
                }
            });

    private final ActivityResultLauncher<String> galleryLauncher =
            registerForActivityResult(new GalleryContract(), uri -> {
                if (uri != null && viewModel != null) {
                    final File photoDir = new File(PartnerApplication.getInstance().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), getPackageName());
                    if (!photoDir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        photoDir.mkdirs();
                    }
                    // The copy destination uses the same timestamped ".jpg" naming as camera
                    // shots.
                    final String path = photoDir.getAbsolutePath() + "/" + DateParser.dateToString(new Date(), DateParser.DF_FILE) + ".jpg";
                    try {
                        final String code = uri.toString();
                        String pref = code.contains("content://") ? "" : "file://";
                        try (InputStream in = getContentResolver().openInputStream(Uri.parse(pref + code));
                             OutputStream out = new FileOutputStream(path)) {

                            // Copy the picked image into the app's pictures directory
                            byte[] buf = new byte[1024];
                            int len;
                            // read returns -1 at end of stream, and only the len bytes actually
                            // read are written on each pass.
                            while ((len = in.read(buf)) != -1) {
                                out.write(buf, 0, len);
                            }
                        }
                        // mPhotoFile is replaced only after the copy has completed and both
                        // streams are closed.
                        mPhotoFile = new File(path);
                        viewModel.resizeImage(mPhotoFile, GALLERY_PICTURE);
                    } catch (Exception e) {
                        final File forDelete = new File(path);
                        //noinspection ResultOfMethodCallIgnored
                        forDelete.delete();
                        LogUtil.e("photoUploadTag", "Gallery load error: " + e);
                    }
                }
            });


    /**
     * Show dialog with info about denied permissions, dialog contains buttons
     * to go to app settings or exit dialog
     */
    private void showPermissionsDialog(boolean isCamera) {
        if (isFinishing() || isDestroyed()) return;

        // Inflated with a null parent because the AlertDialog hosts the view.
        final View infoView = getLayoutInflater().inflate(R.layout.dialog_open_settings, null);

        final TextView infoText = infoView.findViewById(R.id.tv_text);
        if (isCamera) {
            infoText.setText(R.string.camera_perm_dialog_text);
        } else {
            infoText.setText(R.string.gallery_perm_dialog_text);
        }

        AlertDialog dialog = new AlertDialog.Builder(this).setView(infoView).create();

        // The settings launcher is chosen by isCamera, so returning from settings retries the
        // matching source.
        infoView.findViewById(R.id.btn_settings).setOnClickListener(v -> {
            openSettings(isCamera);
            dialog.dismiss();
        });

        infoView.findViewById(R.id.btn_ok).setOnClickListener(v -> dialog.dismiss());

        LogUtil.d("photoUploadTag", "Created permissions dialog for " + (isCamera ? "camera" : "gallery"));
        dialog.show();
    }

    private final ActivityResultLauncher<Intent> settingsPhotoLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // The settings result code is ignored, and the open is retried only if the
                // permissions now exist.
                if (!PhotoUtil.isPhotoPermissionsExists()) return;
                openCamera();
            }
    );

    private final ActivityResultLauncher<Intent> settingsGalleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (!PhotoUtil.isGalleryPermissionsExists()) return;
                openGallery();
            }
    );

    private void openSettings(boolean isCamera) {
        // A "package:" URI makes the details-settings intent open this app's own page.
        Uri packageUri = Uri.parse("package:" + PartnerApplication.getInstance().getPackageName());
        Intent appDetailsSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        try {
            LogUtil.d("photoUploadTag", "-> openSettings called");
            if (isCamera) {
                settingsPhotoLauncher.launch(appDetailsSettings);
            } else {
                settingsGalleryLauncher.launch(appDetailsSettings);
            }
        } catch (Exception e) {
            LogUtil.e("photoUploadTag", e.toString());
        }
    }

    /**
     * Reload photos when a photo update event arrives
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(UpdatePhotoEvent event) {
        LogUtil.d("photoUploadTag", "-> Called to update user for new photo");
        viewModel.updatePhotos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNext() {
        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.REGISTRATION_WAS_COMPLETED);

        // Image choice order: the main first photo's 1024 image when its URL is non-empty, then
        // the first real photo's 1024 image, and otherwise no image at all.
        if (viewModel != null && viewModel.getPhotoFirstMain() != null && viewModel.getPhotoFirstMain().getUrl() != null && !viewModel.getPhotoFirstMain().getUrl().isEmpty()) {
            startActivity(MasterDoneActivity.intent(viewModel.getPhotoFirstMain().getImage1024()));
        } else {
            if (viewModel != null && viewModel.getRealPhotos() != null && !viewModel.getRealPhotos().isEmpty()) {
                startActivity(MasterDoneActivity.intent(viewModel.getRealPhotos().get(0).getImage1024()));
            } else {
                startActivity(MasterDoneActivity.intent());
                LogUtil.e("photoUploadTag", "empty intent!");
            }
        }
    }

    @Override
    public void onChooseAvatar() {
        startActivity(new Intent(this, MasterChooseAvatarActivity.class));
    }
}
