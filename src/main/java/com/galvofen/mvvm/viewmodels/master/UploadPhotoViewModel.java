/*
 * Backs a three-slot photo screen. It mirrors the account's photo list into three bindable slots.
 * A chosen image is resized on an IO thread, re-encoded as a JPEG that keeps the source's EXIF
 * orientation, placed in the first empty slot, and handed to a WorkManager upload job that waits
 * for network. Deleting a slot first updates the list and slots locally, then calls the account
 * service, reloads the user and refreshes the slots. Resize and delete share the inherited
 * disposable, so starting either cancels whichever chain is still running. A tips dialog is
 * tracked so that only one is open at a time.
 */
package com.galvofen.mvvm.viewmodels.master;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.fragment.app.DialogFragment;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.IUploadPhotoNavigator;
import com.galvofen.mvvm.views.master.PhotoTipsDialog;
import com.galvofen.mvvm.worker.PhotoUploadingWorker;
import com.galvofen.util.DateParser;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class UploadPhotoViewModel extends BaseViewModel<IUploadPhotoNavigator> {
    /**
     * Full photo list from the user; the three slot fields show its first three entries, in order.
     */
    private List<Photo> realPhotos = new ArrayList<>();
    /**
     * A slot counts as empty when its Photo's url is null or empty; new Photo() is used to clear a
     * slot.
     */
    private Photo photoFirstMain = new Photo();
    private Photo photoSecond = new Photo();
    private Photo photoThird = new Photo();
    /**
     * Tips dialog currently shown, or null when none is open.
     */
    private DialogFragment dialogFragment;
    // remaining retries after an OutOfMemoryError while resizing
    private int count = 3;

    @Bindable
    public List<Photo> getRealPhotos() {
        return realPhotos;
    }

    /**
     * realPhotoExists is derived from this list, so it is notified along with realPhotos.
     */
    public void setRealPhotos(List<Photo> realPhotos) {
        this.realPhotos = realPhotos;
        LogUtil.d("photoUploadTag", "setRealPhotos -> " + realPhotos);
        notifyPropertyChanged(BR.realPhotos);
        notifyPropertyChanged(BR.realPhotoExists);
    }

    @Override
    public void setData(Context context, IUploadPhotoNavigator navigator) {
        super.setData(context, navigator);
    }

    @Bindable
    public Photo getPhotoFirstMain() {
        return photoFirstMain;
    }

    public void setPhotoFirstMain(Photo photoFirstMain) {
        this.photoFirstMain = photoFirstMain;
        LogUtil.d("photoUploadTag", "Set first photo -> " + photoFirstMain.getImage640x480());
        notifyPropertyChanged(BR.photoFirstMain);
        notifyPropertyChanged(BR.realPhotoExists);
    }

    @Bindable
    public Photo getPhotoSecond() {
        return photoSecond;
    }

    public void setPhotoSecond(Photo photoSecond) {
        this.photoSecond = photoSecond;
        LogUtil.d("photoUploadTag", "Set second photo -> " + photoSecond.getImage640x480());
        notifyPropertyChanged(BR.photoSecond);
        notifyPropertyChanged(BR.realPhotoExists);
    }

    @Bindable
    public Photo getPhotoThird() {
        return photoThird;
    }

    public void setPhotoThird(Photo photoThird) {
        this.photoThird = photoThird;
        LogUtil.d("photoUploadTag", "Set third photo -> " + photoThird.getImage640x480());
        notifyPropertyChanged(BR.photoThird);
        notifyPropertyChanged(BR.realPhotoExists);
    }

    @Bindable
    public boolean isRealPhotoExists() {
        // A slot can hold a local file uri set by updateLocalPhotos before the list is reloaded,
        // so a just-picked photo makes this true even while realPhotos is still empty.
        return !getRealPhotos().isEmpty() ||
                !(photoFirstMain.getUrl() == null || photoFirstMain.getUrl().isEmpty()) ||
                !(photoSecond.getUrl() == null || photoSecond.getUrl().isEmpty()) ||
                !(photoThird.getUrl() == null || photoThird.getUrl().isEmpty());
    }

    public void onChoose() {
        // Overload for bindings without a view; the navigator receives a null anchor view.
        onChoose(null);
    }

    public void onChoose(View view) {
        // Closes any open tips dialog first, so it does not stay open under the choose popup.
        onPhotoTipsDismiss();
        if (navigator != null)
            navigator.showChoosePopup(view);
    }

    public void onStayAnonymous() {
        if (navigator != null) {
            // The skip event is sent only when a navigator is attached, the same condition that
            // guards the navigation.
            AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance().getApplicationContext(), AnalyticsEvent.REGISTRATION_PHOTO_SKIP);
            navigator.onChooseAvatar();
        }
    }

    public void onTips() {
        DialogFragment fragment = PhotoTipsDialog.newInstance(this);
        fragment.setCancelable(true);
        // The new fragment is built first; the old one is dismissed and its reference cleared
        // before the new one is stored and shown.
        if (dialogFragment != null) {
            onPhotoTipsDismiss();
        }
        dialogFragment = fragment;
        navigator.showDialogFragment(dialogFragment);
    }

    public void onPhotoTipsDismiss() {
        // The reference is cleared even when the dialog was already detached and is not dismissed.
        if (dialogFragment != null && !dialogFragment.isDetached()) {
            navigator.dismissDialogFragment(dialogFragment);
        }
        dialogFragment = null;
    }

    /**
     * Numbers 0 to 2 select a slot; an empty slot or any other number returns without contacting
     * the service. For example, number 1 with a second url of "" does nothing.
     */
    public void onDeletePhoto(int number) {
        Photo photoToDelete;
        switch (number) {
            case 0:
                if (photoFirstMain.getUrl() == null || photoFirstMain.getUrl().isEmpty()) {
                    return;
                } else {
                    photoToDelete = photoFirstMain;
                }
                break;
            case 1:
                if (photoSecond.getUrl() == null || photoSecond.getUrl().isEmpty()) {
                    return;
                } else {
                    photoToDelete = photoSecond;
                }
                break;
            case 2:
                if (photoThird.getUrl() == null || photoThird.getUrl().isEmpty()) {
                    return;
                } else {
                    photoToDelete = photoThird;
                }
                break;
            default:
                return;
        }
        deletePhoto(number, photoToDelete);
    }

    private void deletePhoto(int number, Photo photoToDelete) {
        // Cancels a running resize or delete, so its result is never delivered.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Removes by index only when the list is long enough, then rebuilds all slots from what
        // remains. For example, [A,B,C] with number 0 becomes [B,C], giving first=B, second=C and
        // an empty third slot.
        if (number < realPhotos.size()) realPhotos.remove(number);
        int realPhotosCount = realPhotos.size();
        setPhotoFirstMain(realPhotosCount >= 1 ? realPhotos.get(0) : new Photo());
        setPhotoSecond(realPhotosCount >= 2 ? realPhotos.get(1) : new Photo());
        setPhotoThird(realPhotosCount >= 3 ? realPhotos.get(2) : new Photo());
        notifyPropertyChanged(BR.realPhotos);

        // The delete call and the user reload in map both run on the IO thread, because map comes
        // before observeOn.
        disposable = Single.fromCallable((Callable<PartnerResponse>) () -> {
            LogUtil.d("photoUploadTag", "deletePhoto -> number " + number + ", " + photoToDelete.getImage640x480() + ", id " + photoToDelete.getId());
            return PartnerApplication.getInstance().getAccountService().deletePhoto(photoToDelete);
        })
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // Gives true only when both the delete and the initUser(true) reload succeed;
                    // a failed delete skips the reload.
                    if (response.ok) {
                        LogUtil.e("photoUploadTag", "delete " + photoToDelete.getUrl() + " ok! updating user...");
                        PartnerResponse initUserResponse = PartnerApplication.getInstance().getAccountService().initUser(true);
                        if (initUserResponse.ok) {
                            LogUtil.d("photoUploadTag", "delete user -> init user after upload OK!");
                            return true;
                        }
                    }
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    // On success the slots are re-read from the reloaded user; on failure the
                    // local removal is left as it is and nothing is restored.
                    if (b) {
                        LogUtil.e("photoUploadTag", "delete and update SUCCESS!");
                        updatePhotos();
                    } else {
                        LogUtil.e("photoUploadTag", "delete and update FAIL!");
                    }
                }, error -> LogUtil.e("photoUploadTag", "Error during resizing photo: " + error));
    }

    /**
     * Does nothing when the user, its data or its photo list is null, so the current slots stay as
     * they are.
     */
    public void updatePhotos() {
        LogUtil.e("chooseAvatarTag", "update photos called...");
        OwnUser ownUser = PartnerApplication.getInstance().getAccountService().getUser();
        if (ownUser != null && ownUser.getUserData() != null && ownUser.getUserData().getPhotos() != null) {
            setRealPhotos(ownUser.getUserData().getPhotos());
            int realPhotosCount = realPhotos.size();
            setPhotoFirstMain(realPhotosCount >= 1 ? realPhotos.get(0) : new Photo());
            setPhotoSecond(realPhotosCount >= 2 ? realPhotos.get(1) : new Photo());
            setPhotoThird(realPhotosCount >= 3 ? realPhotos.get(2) : new Photo());
        }
    }

    /**
     * source is not used during resizing; it is passed to the upload job as photoSource.
     */
    public void resizeImage(final File file, int source) {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        disposable = Single.fromCallable(() -> {
            LogUtil.e("photoUploadTag", "Started photo resizing in thread -> " + Thread.currentThread());
            ArrayList<Bitmap> resultArray = new ArrayList<>();

            try {
                System.gc();
                if (file == null) {
                    throw new FileNotFoundException("file not found");
                }

                int inSampleSize;

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight without allocating pixel
                // memory.
                options.inJustDecodeBounds = true;
                try (FileInputStream boundsStream = new FileInputStream(file)) {
                    BitmapFactory.decodeStream(boundsStream, null, options);
                }
                int targetWidth, targetHeight;
                System.gc();

                // Taken only when both sides reach 1280x720; a portrait 720x1280 image falls to
                // the else branch because its width is below 1280.
                if (options.outWidth >= 1280 && options.outHeight >= 720) {
                    targetWidth = 1280;
                    targetHeight = 720;
                    inSampleSize = 1;

                    // largest power-of-two sample size that keeps the image at least 1280x720
                    while (options.outWidth / inSampleSize / 2 >= targetWidth && options.outHeight / inSampleSize / 2 >= targetHeight) {
                        inSampleSize = inSampleSize * 2;
                    }

                    // The image is only subsampled, not scaled to an exact size. For 5000x3000 the
                    // loop stops at 2, because 5000/2/2=1250 is below 1280, so about 2500x1500 is
                    // decoded.
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = inSampleSize;

                    System.gc();
                    resultArray.add(BitmapFactory.decodeFile(file.getAbsolutePath(), options2));

                    return resultArray;
                } else {
                    // small images are upscaled by doubling until wider than 1280
                    while (options.outWidth > 0 && options.outWidth <= 1280) {
                        // For 800x600 this doubles once to 1600x1200. A 2000x600 image skips the
                        // loop and is rescaled to its own size. The outWidth > 0 guard stops the
                        // loop from running forever when the bounds decode failed and left the
                        // width at 0.
                        options.outWidth *= 2;
                        options.outHeight *= 2;
                    }

                    targetWidth = options.outWidth;
                    targetHeight = options.outHeight;

                    // Decodes at full resolution and then scales. A zero target size makes
                    // createScaledBitmap throw IllegalArgumentException, which the Exception catch
                    // below turns into an empty result.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    resultArray.add(Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true));
                    return resultArray;
                }
            } catch (OutOfMemoryError e) {
                // While retries remain, resizeImage is called again, which disposes this chain and
                // starts a new one; this call still falls through and returns its empty list.
                if (count-- > 0) {
                    System.gc();
                    resizeImage(file, source);
                }
                LogUtil.e("photoUploadTag", "OOM -> " + e);
            } catch (Exception e) {
                LogUtil.e("photoUploadTag", "Save photo error -> " + e);
            }
            // Reached after any caught error, with the list still empty.
            return resultArray;
        })
                .subscribeOn(Schedulers.io())
                .map(resultArray -> {
                    // An empty list or a null bitmap becomes Uri.EMPTY, which the subscriber logs
                    // and does not upload.
                    if (resultArray.isEmpty()) {
                        LogUtil.e("photoUploadTag", "Empty result!");
                        return Uri.EMPTY;
                    } else {
                        Bitmap bitmapResult = resultArray.get(0);
                        if (bitmapResult != null) {
                            LogUtil.e("photoUploadTag", "SUCCESS loading!");
                            // processPhoto does its file I/O here on the IO thread, before the
                            // switch to the main thread.
                            return processPhoto(bitmapResult, file);
                        } else {
                            return Uri.EMPTY;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.equals(Uri.EMPTY)) {
                        LogUtil.e("photoUploadTag", "Uri empty!");
                    } else {
                        // Runs on the main thread, so the slot update in sendFile happens on the
                        // UI thread.
                        sendFile(s, source);
                    }
                }, error -> LogUtil.e("photoUploadTag", "Error during resizing photo: " + error));
    }

    /**
     * Returns a file uri for the new JPEG, or Uri.EMPTY when the bitmap is null or zero-sized, or
     * when writing the file fails.
     */
    public Uri processPhoto(Bitmap bitmap, File file) {
        LogUtil.d("photoUploadTag", "-> processPhoto " + file.getAbsolutePath());
        Uri uri = Uri.EMPTY;
        if (bitmap != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compresses at quality 100 into memory first, so an IOException while opening or
            // writing the file can be handled before anything else on disk changes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // The file goes into a subfolder named after the package, inside the app-specific
            // external pictures directory; the folder is created on first use.
            File mediaStorage = new File(PartnerApplication.getInstance().getApplicationContext()
                    .getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    PartnerApplication.getInstance().getPackageName());
            if (!mediaStorage.exists()) {
                mediaStorage.mkdirs();
            }
            File imageFile;
            String fileName = DateParser.dateToString(new Date(), DateParser.DF_FILE) + ".jpg";
            try {
                imageFile = new File(mediaStorage, fileName);
                // createNewFile returns false when the name already exists; the stream opened next
                // overwrites that file anyway.
                imageFile.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    stream.writeTo(fos);
                    stream.flush();
                    fos.flush();
                    stream.close();
                    fos.close();
                }
            } catch (IOException ex) {
                LogUtil.e("photoUploadTag", ex.getLocalizedMessage());
                // Removes a partly written file, so a failed write leaves nothing behind.
                new File(mediaStorage, fileName).delete();
                return uri;
            }

            // carry the source image's EXIF orientation over to the re-encoded file
            int orientation = ExifInterface.ORIENTATION_NORMAL;
            // The orientation is read before the source file is deleted; if it cannot be read,
            // ORIENTATION_NORMAL is used.
            if (file != null) {
                try {
                    ExifInterface ei = new ExifInterface(file.getAbsolutePath());
                    orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                } catch (IOException ex) {
                    LogUtil.e("photoUploadTag", ex.getLocalizedMessage());
                }
                // The input file is always deleted once a JPEG has been written, even if its EXIF
                // data could not be read.
                file.delete();
            }
            try {
                // Bitmap.compress writes no EXIF data, so the orientation tag is written
                // explicitly. A failure here is only logged, and the uri is still returned.
                ExifInterface ei = new ExifInterface(imageFile.getAbsolutePath());
                ei.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
                ei.saveAttributes();
            } catch (IOException e) {
                LogUtil.e("photoUploadTag", e.getLocalizedMessage());
            }

            uri = Uri.fromFile(imageFile);
        } else {
            LogUtil.d("photoUploadTag", "-> processPhoto FAILED");
        }
        return uri;
    }

    private void sendFile(Uri uriResult, int source) {
        // Shows the local file in the first empty slot at once, before the upload has finished.
        updateLocalPhotos(uriResult);
        LogUtil.e("photoUploadTag", "Send file logic start! -> " + uriResult);

        // Input keys read by PhotoUploadingWorker: the local uri, a non-private flag, album id 0
        // and the photo source.
        Data input = new Data.Builder()
                .putString("lastUri", uriResult.toString())
                .putBoolean("addAsPrivate", false)
                .putInt("uploadAlbumId", 0)
                .putInt("photoSource", source)
                .build();

        // The job stays queued until the device has a connected network.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        OneTimeWorkRequest uploadWorkRequest =
                new OneTimeWorkRequest.Builder(PhotoUploadingWorker.class)
                        .setInputData(input)
                        .setConstraints(constraints)
                        .build();

        // Enqueued as plain, non-unique work, so each picked photo adds its own separate job.
        WorkManager.getInstance(PartnerApplication.getInstance().getApplicationContext())
                .enqueue(uploadWorkRequest);
    }

    /**
     * Fills the first empty slot in first, second, third order. When all three are full nothing
     * changes here, but the upload is still queued. Only realPhotoExists is notified, not the
     * slot's own property.
     */
    private void updateLocalPhotos(Uri uriResult) {
        if ((photoFirstMain.getUrl() == null || photoFirstMain.getUrl().isEmpty())) {
            photoFirstMain.setUrl(uriResult.toString());
            notifyPropertyChanged(BR.realPhotoExists);
        } else if ((photoSecond.getUrl() == null || photoSecond.getUrl().isEmpty())) {
            photoSecond.setUrl(uriResult.toString());
            notifyPropertyChanged(BR.realPhotoExists);
        } else if ((photoThird.getUrl() == null || photoThird.getUrl().isEmpty())) {
            photoThird.setUrl(uriResult.toString());
            notifyPropertyChanged(BR.realPhotoExists);
        }
    }

    /**
     * Forwards to the navigator only when one is attached.
     */
    public void onNext() {
        if (navigator != null) {
            navigator.onNext();
        }
    }
}
