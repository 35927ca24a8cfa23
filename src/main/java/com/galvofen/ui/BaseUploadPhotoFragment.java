/*
 * Lets a fragment add a photo or video to the user's account from the camera, the gallery or an
 * in-app video recorder. Each source first checks its runtime permissions through an Activity
 * Result launcher. When the prompt is refused and the rationale check says not to ask again, a
 * dialog offers the app settings screen, and coming back from settings retries the same source.
 * Photos land in mPhotoFile; resizeImage decodes that file on an IO thread, and uploadImage
 * re-encodes it as JPEG, keeps its EXIF orientation and sends it from a background task. Recorded
 * videos arrive as an EventBus event and go through uploadVideo, and mPhotoFile is the mutable
 * state that all these steps hand along.
 */
package com.galvofen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.github.florent37.camerafragment.CameraFragment;
import com.github.florent37.camerafragment.configuration.Configuration;
import com.galvofen.adapter.DialogAdapterWithIcon;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.Video;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.util.DateParser;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.PhotoUtil;
import com.galvofen.util.contracts.CameraContract;
import com.galvofen.util.contracts.GalleryContract;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The public upload hooks below are the points where a subclass can react to uploads starting,
 * finishing or failing.
 */
public abstract class BaseUploadPhotoFragment extends BaseFragment {

    /**
     * Both upload methods overwrite this with the task they just started, so it always refers to
     * the most recent photo or video upload.
     */
    protected LPAsyncTask<Void, Void, Object> currentUploadingTask;

    /**
     * Holds only the name of the camera output file. It is saved in onSaveInstanceState and read
     * back in onActivityCreated so mPhotoFile can be rebuilt when the fragment is recreated.
     */
    protected String filename;
    /**
     * The working file, which may be the camera target, the gallery copy, the re-encoded JPEG or a
     * recorded video. uploadImage deletes the previous file and points this at its re-encoded
     * copy, and the photo task deletes it and sets it to null when it ends.
     */
    protected File mPhotoFile;
    /**
     * Both this and addAsPrivate are passed unchanged to addPhoto on every photo upload, and the
     * video path ignores them.
     */
    public int uploadAlbumId = 0;
    public boolean addAsPrivate = false;

    protected OwnUser user;
    /**
     * Read by uploadBitmapFromUri for its ContentResolver. This class never assigns it, so it must
     * be set before a gallery result arrives.
     */
    protected FragmentActivity context;
    /**
     * The running resize subscription. resizeImage disposes it before starting a new one, so at
     * most one resize delivers a bitmap.
     */
    private Disposable disposable;

    /**
     * Ignores the result code from the settings screen and only rechecks the camera permissions,
     * reopening the camera when they are now granted.
     */
    private final ActivityResultLauncher<Intent> settingsPhotoLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (!PhotoUtil.isPhotoPermissionsExists()) return;
                        openCamera();
                    });

    /**
     * Same as the camera variant, but rechecks the gallery permissions and reopens the gallery.
     */
    private final ActivityResultLauncher<Intent> settingsGalleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (!PhotoUtil.isGalleryPermissionsExists()) return;
                        openGallery();
                    });

    /**
     * The camera is opened only when both the storage read permission and CAMERA are granted in
     * this reply and isPhotoPermissionsExists confirms them. The settings dialog appears only when
     * shouldRequestRationalePhoto returns false; otherwise nothing happens and the user can retry
     * from the menu.
     */
    private final ActivityResultLauncher<String[]> photoPermissions =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    isGrantedMap -> {
                        System.gc();
                        FragmentActivity activity = getActivity();
                        if (activity == null) return;

                        // Boolean.TRUE.equals treats a missing map entry as denied instead of
                        // unboxing a null.
                        boolean storage = Boolean.TRUE.equals(isGrantedMap.get(PhotoUtil.getReadPermissionAccordingApi()));
                        boolean camera = Boolean.TRUE.equals(isGrantedMap.get(Manifest.permission.CAMERA));
                        if (storage && camera && PhotoUtil.isPhotoPermissionsExists()) {
                            openCamera();
                        } else if (!PhotoUtil.shouldRequestRationalePhoto(activity)) {
                            showPermissionsDialog(true);
                        }
                    });

    /**
     * CameraContract writes the shot to the FileProvider Uri built in openCamera. On success,
     * resizeImage reads mPhotoFile, which still points at that file. A detached fragment or a
     * false result only logs.
     */
    private final ActivityResultLauncher<Uri> photoLauncher =
            registerForActivityResult(new CameraContract(),
                    result -> {
                        if (result && getContext() != null) {
                            LogUtil.d("photoUploadTag", "BaseUploadPhotoFragment -> photoLauncher done -> calling resizeImage");
                            resizeImage();
                        } else {
                            LogUtil.e("photoUploadTag", "photoLauncher: result is OK - " + result);
                        }
                    });

    /**
     * The gallery needs only the storage read permission, with the same fallback to the settings
     * dialog as the camera.
     */
    private final ActivityResultLauncher<String[]> galleryPermissions =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    isGrantedMap -> {
                        FragmentActivity activity = getActivity();
                        if (activity == null) return;
                        if (Boolean.TRUE.equals(isGrantedMap.get(PhotoUtil.getReadPermissionAccordingApi()))
                                && PhotoUtil.isGalleryPermissionsExists()) {
                            openGallery();
                        } else if (!PhotoUtil.shouldRequestRationaleGallery(activity)) {
                            showPermissionsDialog(false);
                        }
                    });

    /**
     * A null Uri or a detached fragment ends the flow with no feedback to the user.
     */
    private final ActivityResultLauncher<String> galleryLauncher =
            registerForActivityResult(new GalleryContract(),
                    result -> {
                        if (getContext() == null || result == null) return;
                        LogUtil.d("photoUploadTag", "BaseUploadPhotoFragment -> galleryLauncher done -> calling uploadBitmapFromUri with " + result);
                        uploadBitmapFromUri(result);
                    });

    /**
     * Every requested permission must be granted. Any denial returns silently, and the video path
     * never offers the settings dialog.
     */
    private final ActivityResultLauncher<String[]> videoShotPermissions =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    isGranted -> {
                        for (Boolean value : isGranted.values()) {
                            if (!value)
                                return;
                        }
                        shotVideo();
                    });

    /**
     * Retry budget for resizeImage after an OutOfMemoryError. The post-decrement allows three
     * retries (3, 2, 1); at 0 no retry starts. This class never resets it, so the budget is shared
     * by all resizes for the fragment's lifetime.
     */
    private int count = 3;
    /**
     * True from onPhotoUploadStarted until a finish or failure hook runs. Video uploads use the
     * photo start and failure hooks as well.
     */
    public boolean inUploadingState;

    public void onVideoUploadFinished(Video video) {
        inUploadingState = false;
    }

    public void onPhotoUploadFinished(Photo photo) {
        inUploadingState = false;
    }

    public void onPhotoUploadStarted() {
        inUploadingState = true;
    }

    public void onPhotoUploadFailed() {
        inUploadingState = false;
    }

    /**
     * fromCamera chooses both the message and which settings launcher the Settings button uses.
     * Either button dismisses the dialog.
     */
    private void showPermissionsDialog(boolean fromCamera) {
        Activity activity = getActivity();
        if (activity == null) return;

        LayoutInflater li = activity.getLayoutInflater();
        View view = li.inflate(R.layout.dialog_open_settings, null);

        TextView text = view.findViewById(R.id.tv_text);
        if (fromCamera) text.setText(R.string.camera_perm_dialog_text);
        else text.setText(R.string.gallery_perm_dialog_text);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();

        view.findViewById(R.id.btn_settings)
                .setOnClickListener(click -> {
                    openSettings(fromCamera);
                    dialog.dismiss();
                });
        view.findViewById(R.id.btn_ok)
                .setOnClickListener(click -> dialog.dismiss());

        LogUtil.d("photoUploadTag", "Created permissions dialog for " + (fromCamera ? "camera" : "gallery"));
        dialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the name is saved; onActivityCreated rebuilds the full path from the fixed pictures
        // directory.
        outState.putString("filename", filename);
    }

    /**
     * Runs its restore only when the fragment is being recreated, so a camera result delivered
     * after recreation still finds mPhotoFile.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogUtil.d("photoUploadTag", "Activity for BaseUploadPhotoFragment created");

        if (savedInstanceState != null) {
            String newString = savedInstanceState.getString("filename");
            if (newString != null) {
                filename = newString;
            }

            // The same app-specific external Pictures directory with a package-named subfolder
            // that every method here uses; mkdirs also creates missing parents.
            File imagePath = new File(PartnerApplication.getInstance().getApplicationContext().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), PartnerApplication.getInstance().getPackageName());
            if (!imagePath.exists()) imagePath.mkdirs();
            // Without a saved name, a new timestamp-based name from DF_FILE is used.
            if (filename == null) {
                filename = DateParser.dateToString(new Date(), DateParser.DF_FILE);
            }
            mPhotoFile = new File(imagePath, filename);
        }
    }

    /**
     * Missing permissions trigger a request and return; the permission callback calls openGallery
     * again once they are granted. Launch exceptions are only logged.
     */
    protected void openGallery() {
        LogUtil.d("photoUploadTag", "BaseUploadPhotoFragment -> open gallery called");
        if (!PhotoUtil.isGalleryPermissionsExists()) {
            galleryPermissions.launch(PhotoUtil.GALLERY_PERMISSIONS);
            return;
        }
        try {
            galleryLauncher.launch(null);
        } catch (Exception e) {
            LogUtil.e("photoUploadTag", "Start gallery exception: " + e);
        }
    }

    /**
     * Missing permissions trigger a request, and its callback calls this again. Otherwise the
     * method creates a fresh timestamped target file and hands the camera a FileProvider Uri for
     * it. FileProvider.getUriForFile throws unless the authority matches a declared provider whose
     * paths cover this directory.
     */
    protected void openCamera() {
        LogUtil.d("photoUploadTag", "BaseUploadPhotoFragment -> open camera called");
        if (!PhotoUtil.isPhotoPermissionsExists()) {
            photoPermissions.launch(PhotoUtil.CAMERA_PERMISSIONS);
            return;
        }

        File imagePath = new File(PartnerApplication.getInstance().getApplicationContext().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), PartnerApplication.getInstance().getPackageName());
        if (!imagePath.exists()) imagePath.mkdirs();
        // Overwritten on each call so every shot gets its own file and the name is ready for
        // onSaveInstanceState.
        filename = DateParser.dateToString(new Date(), DateParser.DF_FILE) + ".jpg";
        mPhotoFile = new File(imagePath, filename);

        Uri imageUri = FileProvider.getUriForFile(PartnerApplication.getInstance(), "gaychat.partnerapp.dating.provider", mPhotoFile);
        try {
            photoLauncher.launch(imageUri);
        } catch (Exception e) {
            LogUtil.e("photoUploadTag", "Start camera exception: " + e);
        }
    }

    /**
     * Configures CameraFragment for video recording and shows it through UserHomeActivity. The
     * finished recording comes back through onVideoShotEvent.
     */
    protected void shotVideo() {
        if (!PhotoUtil.isVideoShotPermissionsExists()) {
            videoShotPermissions.launch(PhotoUtil.VIDEO_SHOT_PERMISSIONS);
            return;
        }

        Configuration.Builder builder = new Configuration.Builder();
        builder.setCamera(7).setFlashMode(3).
                setMediaAction(Configuration.MEDIA_ACTION_VIDEO).
                setVideoDuration(14500).setMediaQuality(11);
        UserHomeActivity.addFragment(CameraFragment.newInstance(builder.build()), UserHomeActivity.VIDEO_RECORD_TAG, false);
    }

    /**
     * Copies the picked content into a new local .jpg file in 1 KB chunks on the caller's thread,
     * then resizes that copy. On any failure the partial copy is deleted and the error is only
     * logged.
     */
    protected void uploadBitmapFromUri(Uri result) {
        File imagePath = new File(PartnerApplication.getInstance().getApplicationContext().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), PartnerApplication.getInstance().getPackageName());
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        String uploadFileName = imagePath.getAbsolutePath() + "/" + DateParser.dateToString(new Date(), DateParser.DF_FILE) + ".jpg";
        try {
            String fileUrl = result.toString();
            LogUtil.v("photoUploadTag", "fileUrl:" + fileUrl);
            fileUrl = (fileUrl.contains("content://") ? "" : "file://") + fileUrl;
            InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(fileUrl));
            LogUtil.v("photoUploadTag", "uploadFileName:" + uploadFileName);
            try (InputStream in = inputStream; FileOutputStream output = new FileOutputStream(uploadFileName)) {
                byte[] buffer = new byte[1024];
                int size = -1;
                while ((size = in.read(buffer)) != -1) {
                    output.write(buffer, 0, size);
                }
                in.close();
                output.close();
            }
            // The copy replaces the gallery Uri as the working file, so resizeImage only has to
            // read from local storage.
            mPhotoFile = new File(uploadFileName);
            resizeImage();
        } catch (Exception error) {
            new File(uploadFileName).delete();
            LogUtil.d("photoUploadTag", "Error:" + error);
        }
    }

    /**
     * Rejects a null or zero-sized bitmap with a toast and the failure hook. Otherwise it
     * re-encodes the bitmap as a JPEG at quality 100 into a new timestamped file, carries over the
     * orientation, deletes the old working file and starts the upload task.
     */
    protected void uploadImage(Bitmap mPhoto) {
        LogUtil.d("photoUploadTag", "BaseUploadPhotoFragment -> uploadImage called");
        if (mPhoto == null || mPhoto.getHeight() <= 0 || mPhoto.getWidth() <= 0) {
            PartnerApplication.getInstance().showToast(R.string.err_cant_add_photo, Toast.LENGTH_LONG);
            mPhotoFile = null;
            onPhotoUploadFailed();
            return;
        }

        // The whole JPEG is built in memory first, so the file write below is a single writeTo.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        mPhoto.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        File imagePath = new File(PartnerApplication.getInstance().getApplicationContext().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), PartnerApplication.getInstance().getPackageName());
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        // A name relative to imagePath, turned into a File below.
        String uploadFileName = DateParser.dateToString(new Date(), DateParser.DF_FILE) + ".jpg";
        LogUtil.d("photoUploadTag", "BaseUploadPhotoFragment -> uploadFileName - " + uploadFileName);
        File newImgFile = null;
        try {
            newImgFile = new File(imagePath, uploadFileName);
            newImgFile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(newImgFile)) {
                bytes.writeTo(fos);
                bytes.flush();
                fos.flush();
                bytes.close();
                fos.close();
            }
        } catch (IOException e) {
            LogUtil.d("photoUploadTag", "BaseUploadPhotoFragment -> IOException - " + e);
            new File(imagePath, uploadFileName).delete();
            PartnerApplication.getInstance().showToast(R.string.err_cant_add_photo, Toast.LENGTH_LONG);
            onPhotoUploadFailed();
            return;
        }

        // Carry the orientation of the original shot over to the re-encoded file
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        // Bitmap.compress writes no EXIF data, so the orientation has to be read from the source
        // file. A missing file or a read error leaves ORIENTATION_NORMAL.
        try {
            if (mPhotoFile != null) {
                ExifInterface exif = new ExifInterface(mPhotoFile.getAbsolutePath());
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
        } catch (IOException e) {
            LogUtil.d("photoUploadTag", "BaseUploadPhotoFragment -> IOException - " + e);
        }

        // The source file is deleted only after its orientation has been read; reversing the order
        // would lose it.
        if (mPhotoFile != null)
            mPhotoFile.delete();
        mPhotoFile = newImgFile;

        // A failed EXIF write is logged and the upload still goes ahead with the file as written.
        try {
            ExifInterface exif = new ExifInterface(mPhotoFile.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        } catch (IOException e) {
            LogUtil.e("photoUploadTag", "BaseUploadPhotoFragment -> IOException - " + e);
        }

        LPAsyncTask<Void, Void, Object> task = currentUploadingTask = new LPAsyncTask<Void, Void, Object>(getActivity()) {
            @Override
            protected void onPreExecute() {
                showDialog = false;
                super.onPreExecute();
            }

            // Runs addPhoto on a worker thread. When the response is ok, user data is refreshed if
            // it has a "user" key, and the parsed "photo" is returned. Any other outcome returns
            // null, which onPostExecute treats as a failure.
            @Override
            protected Object doInBackground(Void... params) {
                LogUtil.d("photoUploadTag", "BaseUploadPhotoFragment -> calling add photo request... ");
                PartnerResponse result = PartnerApplication.getInstance().getAccountService()
                        .addPhoto(mPhotoFile, uploadAlbumId, addAsPrivate);
                LogUtil.d("photoUploadTag", "BaseUploadPhotoFragment -> calling add photo result: " + result);
                if (result.ok) {
                    if (result.jsResponse.has("user")) {
                        try {
                            PartnerApplication.getInstance()
                                    .getAccountService()
                                    .updateUserData(result);
                        } catch (Exception error) {
                            LogUtil.e("photoUploadTag", error.toString());
                        }
                    }
                    if (result.jsResponse.has("photo")) {
                        return result.getParser().parseInnerData(Photo.class, "photo");
                    }
                }
                // doInBackground runs off the main thread, so toasts are posted through
                // UserHomeActivity, and errors stay silent when no instance exists.
                // ERR_CODE_INVALID_REQUEST and ERR_CODE_ACCESS_DENIED share the bad-data message and
                // ERR_CODE_IMAGE_TOO_SMALL shows the too-small message. UNKNOWN_ERROR shows nothing,
                // and any other code shows the server's error text.
                if (result != null && UserHomeActivity.getInstance() != null) {
                    UserHomeActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.v("photoUploadTag", "result:" + result.errno + " " + result.strServerResponse);
                            if (result.errno == PartnerResponse.ERR_CODE_INVALID_REQUEST ||
                                    result.errno == PartnerResponse.ERR_CODE_ACCESS_DENIED) {
                                PartnerApplication.getInstance().showToast(R.string.err_cant_add_photo_bad_data, Toast.LENGTH_LONG);
                            } else if (result.errno == PartnerResponse.ERR_CODE_IMAGE_TOO_SMALL) {
                                PartnerApplication.getInstance().showToast(R.string.err_cant_image_too_small, Toast.LENGTH_LONG);
                            } else if (result.errno != PartnerResponse.UNKNOWN_ERROR) {
                                PartnerApplication.getInstance().showToast(result.strErr.toString(), Toast.LENGTH_LONG);
                            }
                        }
                    });
                }
                return null;
            }

            // Runs on the main thread. It calls the finish or failure hook and then deletes the
            // uploaded file and sets mPhotoFile to null in either case; any exception, for example
            // when mPhotoFile is already null, is only printed.
            @Override
            protected void onPostExecute(Object value) {
                super.onPostExecute(value);
                try {
                    if (value != null) {
                        onPhotoUploadFinished((Photo) value);

                    } else {
                        onPhotoUploadFailed();
                    }
                    mPhotoFile.delete();
                    mPhotoFile = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The start hook runs before execution, so inUploadingState is true before any completion
        // hook can clear it.
        onPhotoUploadStarted();
        task.executeInThreadPool();
    }

    /**
     * Uploads the recorded video in mPhotoFile in the same way as uploadImage, returning a parsed
     * "video" on success. Errors get the same toasts, without the too-small case. Unlike the photo
     * task, it leaves the video file and mPhotoFile in place, and a failure is reported through
     * onPhotoUploadFailed.
     */
    private void uploadVideo() {
        LPAsyncTask<Void, Void, Object> task = currentUploadingTask = new LPAsyncTask<Void, Void, Object>(getActivity()) {
            @Override
            protected void onPreExecute() {
                showDialog = false;
                super.onPreExecute();
            }

            @Override
            protected Object doInBackground(Void... params) {
                PartnerResponse result = PartnerApplication.getInstance().getAccountService()
                        .addVideo(mPhotoFile, 1);
                LogUtil.v("photoUploadTag", "result:" + result.errno + " " + result.strServerResponse + " mPhotoFile:" + mPhotoFile + " mPhotoFile:read:" + mPhotoFile.canRead());
                if (result.ok) {
                    if (result.jsResponse.has("user")) {
                        try {
                            PartnerApplication.getInstance()
                                    .getAccountService()
                                    .updateUserData(result);
                        } catch (Exception error) {
                            LogUtil.e("photoUploadTag", error.toString());
                        }
                    }
                    if (result.jsResponse.has("video")) {
                        Video video = result.getParser().parseInnerData(Video.class, "video");
                        LogUtil.v("photoUploadTag", "uploadedVideo:1:" + video.getId() + " " + video.getUrl());
                        return video;
                    }
                }
                if (result != null && UserHomeActivity.getInstance() != null) {
                    UserHomeActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.v("photoUploadTag", "result:" + result.errno + " " + result.strServerResponse);
                            if (result.errno == PartnerResponse.ERR_CODE_INVALID_REQUEST ||
                                    result.errno == PartnerResponse.ERR_CODE_ACCESS_DENIED) {
                                PartnerApplication.getInstance().showToast(R.string.err_cant_add_photo_bad_data, Toast.LENGTH_LONG);
                            } else if (result.errno != PartnerResponse.UNKNOWN_ERROR) {
                                PartnerApplication.getInstance().showToast(result.strErr.toString(), Toast.LENGTH_LONG);
                            }
                        }
                    });
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object value) {
                super.onPostExecute(value);
                try {
                    if (value != null) {
                        LogUtil.v("photoUploadTag", "uploadedVideo:" + ((Video) value).getId() + " " + ((Video) value).getUrl());
                        onVideoUploadFinished((Video) value);
                    } else {
                        onPhotoUploadFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        onPhotoUploadStarted();
        task.executeInThreadPool();
    }

    /**
     * Decodes mPhotoFile on an IO thread and hands the result to uploadImage on the main thread.
     * The callable returns a list of zero or one bitmap because an RxJava 2 Single cannot emit
     * null, so an empty list stands for failure. Any earlier subscription is disposed first.
     */
    private void resizeImage() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        disposable = Single.fromCallable(() -> {
                    LogUtil.e("photoUploadTag", "Started photo resizing in thread -> " + Thread.currentThread());

                    final List<Bitmap> resizedBitmap = new ArrayList<>();

                    try {
                        System.gc();
                        if (mPhotoFile == null) throw new FileNotFoundException("file not found");

                        BitmapFactory.Options opt = new BitmapFactory.Options();

                        // A bounds-only decode fills outWidth and outHeight without allocating
                        // pixels, so the size check costs little memory.
                        opt.inJustDecodeBounds = true;
                        try (FileInputStream boundsStream = new FileInputStream(mPhotoFile)) {
                            BitmapFactory.decodeStream(boundsStream, null, opt);
                        }
                        System.gc();

                        int bigImgWidth = opt.outWidth;
                        int bigImgHeight = opt.outHeight;

                        final int DEFINED_RES_WIDTH = 1280;
                        final int DEFINED_RES_HEIGHT = 720;

                        // Both sides must reach 1280×720 to take the downsampling branch; for
                        // example, 2000×500 goes to the else branch, where its width already
                        // exceeds 1280, so it is rebuilt at the same size.
                        if (bigImgWidth >= DEFINED_RES_WIDTH && bigImgHeight >= DEFINED_RES_HEIGHT) {

                            // Downsample by the largest power of two that keeps the image above the target size
                            BitmapFactory.Options out = new BitmapFactory.Options();
                            int scale = 1;
                            while (true) {
                                // The power of two doubles while halving again still stays at or
                                // above both targets. For 4000×3000: at scale 1, 2000≥1280 and
                                // 1500≥720, so scale becomes 2; then 1000<1280, so it stops, and
                                // inSampleSize 2 gives about 2000×1500.
                                if (bigImgWidth / scale / 2 >= DEFINED_RES_WIDTH && bigImgHeight / scale / 2 >= DEFINED_RES_HEIGHT)
                                    scale *= 2;
                                else
                                    break;
                            }
                            out.inSampleSize = scale;
                            System.gc();
                            resizedBitmap.add(BitmapFactory.decodeFile(mPhotoFile.getAbsolutePath(), out));
                            return resizedBitmap;

                        } else {

                            // Small images are upscaled by doubling until wider than the target width
                            while (bigImgWidth > 0 && bigImgWidth <= DEFINED_RES_WIDTH) {
                                bigImgWidth *= 2;
                                bigImgHeight *= 2;
                            }
                            resizedBitmap.add(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(mPhotoFile.getAbsolutePath()), bigImgWidth, bigImgHeight, true));
                        }
                    } catch (OutOfMemoryError e) {
                        // A retry calls resizeImage, which disposes this subscription, so the
                        // empty list returned here is not delivered. Once count reaches 0, the
                        // empty list does reach the subscriber, which only logs it.
                        if (count-- > 0) {
                            System.gc();
                            resizeImage();
                        }
                        LogUtil.e("photoUploadTag", "OOM -> " + e);
                    } catch (Exception e) {
                        LogUtil.e("photoUploadTag", "Save photo error -> " + e);
                    }
                    return resizedBitmap;
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // An empty list or a null bitmap is only logged; the user sees no
                            // message and no failure hook runs.
                            if (result.isEmpty())
                                LogUtil.e("photoUploadTag", "Empty result!");
                            else {
                                final Bitmap bitmap = result.get(0);
                                if (bitmap != null) {
                                    LogUtil.e("photoUploadTag", "SUCCESS loading!");
                                    uploadImage(bitmap);
                                }
                            }
                        },
                        error -> {
                            LogUtil.e("photoUploadTag", "Error during resizing photo: " + error);
                            PartnerApplication.getInstance().showToast(R.string.str_unable_to_save_photo, Toast.LENGTH_LONG);
                        });
    }

    /**
     * The position of each entry in titles and imgs is the "which" value in the switch, so the
     * arrays and the switch cases must keep the same order.
     */
    public void showUploadPhotoMenu() {

        String titles[] = {getResources().getString(R.string.str_add_photo_dialog_selfie),
                getResources().getString(R.string.str_add_photo_dialog_from_gallery),
                getResources().getString(R.string.str_add_photo_dialog_video_record)};
        Integer imgs[] = {R.drawable.take_photo_from_camera_icon,
                R.drawable.take_photo_from_gallery_icon,
                R.drawable.take_video_icon};

        final DialogAdapterWithIcon dialogAdapterWithIcon = new DialogAdapterWithIcon(getActivity(), titles, imgs);

        LayoutInflater li = LayoutInflater.from(getActivity());
        View header = li.inflate(R.layout.dialog_header, null);
        
        TextView dialogHeader = (TextView) header.findViewById(R.id.dialog_header);
        dialogHeader.setText(R.string.str_add_photo_dialog_title);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setAdapter(dialogAdapterWithIcon, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: // selfie
                                openCamera();
                                break;
                            case 1: // from gallery
                                openGallery();
                                break;
                            case 2: // record video
                                shotVideo();
                        }
                    }
                })
                .setNegativeButton(R.string.str_add_photo_dialog_cancel, null)
                .setCustomTitle(header)
                .create();

        // Set before show so the dialog first appears with the white background.
        dialog.getWindow().setBackgroundDrawableResource(R.color.white);
        dialog.show();

        // The styling happens after show because AlertDialog creates its views and buttons only
        // when shown. The title divider is looked up by name in the android package and may not
        // exist, hence the null check.
        int dividerId = dialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");
        View divider = dialog.getWindow().getDecorView().findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(Color.BLACK);
        }

        Button cancelBtn = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        if (cancelBtn != null) {
            cancelBtn.setTextColor(getResources().getColor(R.color.dialog_cancel_color));
            cancelBtn.setTextSize(16);
            cancelBtn.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onViewCreated; EventBus throws when a subscriber
        // registers twice, so the two calls must stay balanced across view recreation.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread while the view exists. The recorded path replaces any photo
     * file reference in mPhotoFile before the video upload starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoShotEvent(CameraFragment.VideoShotEvent event) {
        mPhotoFile = new File(event.filePath);
        uploadVideo();
        LogUtil.v("photoUploadTag", "videoPath: " + event.filePath);
    }

    /**
     * Opens this app's details page in system settings. Returning from it reaches the settings
     * launcher for that source, which rechecks permissions and reopens the camera or gallery.
     * Launch exceptions, such as no activity handling the intent, are only logged.
     */
    public void openSettings(boolean fromCamera) {
        Uri packageUri = Uri.parse("package:" + PartnerApplication.getInstance().getPackageName());
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        try {
            LogUtil.d("photoUploadTag", "-> openSettings called");
            if (fromCamera) {
                settingsPhotoLauncher.launch(appSettingsIntent);
            } else {
                settingsGalleryLauncher.launch(appSettingsIntent);
            }
        } catch (Exception e) {
            LogUtil.e("photoUploadTag", e.toString());
        }
    }
}
