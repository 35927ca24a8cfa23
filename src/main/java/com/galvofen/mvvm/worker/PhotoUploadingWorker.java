/*
 * Uploads one local photo file, named by an input URI, to the account service as a WorkManager
 * RxWorker, and turns the reply into a WorkManager result. Failed replies and thrown errors share
 * one counter that asks for a retry on the first two failures and returns a failure with an error
 * message on the third. A successful upload resets the counter, refreshes the user, posts
 * UpdatePhotoEvent and returns the server response. Each attempt sends an analytics event.
 */
package com.galvofen.mvvm.worker;

import android.content.Context;
import android.net.Uri;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.galvofen.app.PartnerApplication;
import com.galvofen.data.events.UpdatePhotoEvent;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import io.reactivex.Single;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class PhotoUploadingWorker extends RxWorker {

    public static final String PHOTO_UPLOAD_TAG = "photoUploadTag";
    public static final String WORKER_ERROR = "errorMessage";
    public static final String WORKER_RESPONSE = "baseResponse";
    public static final String WORKER_URI = "lastUri";
    public static final String WORKER_ADD_AS_PRIVATE = "addAsPrivate";
    public static final String WORKER_SOURCE = "photoSource";
    public static final String WORKER_UPLOAD_ALBUM_ID = "uploadAlbumId";


    public PhotoUploadingWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Static, so the count is shared by every run of this worker in the process rather than kept
     * per request; WorkManager creates a new worker instance for each attempt, so an instance
     * field would start at zero every time.
     */
    private static int tryCount;


    @Override
    public Single<Result> createWork() {
        // WORKER_URI must be present; this parse runs before the Single is built, so a failure
        // here is not handled by onErrorReturn. Missing album id and source default to 0, and
        // privacy defaults to false.
        Uri lastUri = Uri.parse(getInputData().getString(WORKER_URI));
        int albumId = getInputData().getInt(WORKER_UPLOAD_ALBUM_ID, 0);
        boolean addAsPrivate = getInputData().getBoolean(WORKER_ADD_AS_PRIVATE, false);
        int photoSource = getInputData().getInt(WORKER_SOURCE, 0);


        // fromCallable defers the blocking upload until RxWorker subscribes; the URI's path is
        // read as a local file path.
        return Single.fromCallable(() -> {
            File file = new File(lastUri.getPath());
            return PartnerApplication.getInstance().getAccountService().addPhoto(file, albumId, addAsPrivate);
        }).doOnSuccess(resp -> LogUtil.d(PHOTO_UPLOAD_TAG, "PhotoUploadingWorker -> onSuccess -> resp::::: " + resp))
                .map(response -> {
                    // A reply that is not ok counts as a failed attempt. Trace: first failure
                    // gives tryCount 1, FAILED_1 and retry; the second gives FAILED_2 and retry;
                    // the third gives FAILED_3, failure carrying strErr, and resets the count to
                    // 0.
                    if (!response.ok) {
                        tryCount++;

                        AnalyticsEvent type;
                        switch (tryCount) {
                            case 1:
                                type = AnalyticsEvent.REGISTRATION_PHOTO_FAILED_1;
                                break;
                            case 2:
                                type = AnalyticsEvent.REGISTRATION_PHOTO_FAILED_2;
                                break;
                            default:
                                // The default branch covers every count of 3 and above.
                                type = AnalyticsEvent.REGISTRATION_PHOTO_FAILED_3;
                                break;
                        }

                        AnalyticsDataCollector.sendEventToAll(getApplicationContext(), type);

                        if (tryCount < 3) {
                            return Result.retry();
                        } else {
                            // String.valueOf turns a null strErr into the text "null" instead of
                            // failing.
                            Data output = new Data.Builder()
                                    .putString(WORKER_ERROR, String.valueOf(response.strErr))
                                    .build();
                            tryCount = 0;
                            return Result.failure(output);
                        }
                    } else {
                        // Resetting here gives the next upload its full three attempts, even if
                        // earlier uploads failed.
                        tryCount = 0;
                        // The parsed photo is only logged; a parse error does not change the
                        // result.
                        if (response.jsResponse.has("photo")) {
                            try {
                                Photo photo = (Photo) response.getParser().parseInnerData(Photo.class, "photo");
                                LogUtil.d(PHOTO_UPLOAD_TAG, "PhotoUploadingWorker -> loaded -> " + photo);
                            } catch (Exception e) {
                                LogUtil.d(PHOTO_UPLOAD_TAG, "PhotoUploadingWorker -> error parsing photo -> " + e);
                            }
                        }

                        // If the user refresh fails or throws, only the event is skipped; the
                        // upload still counts as a success.
                        boolean initSuccess = false;
                        try {
                            initSuccess = PartnerApplication.getInstance().getAccountService().initUser(true).ok;
                        } catch (Exception e) {
                            LogUtil.d(PHOTO_UPLOAD_TAG, "PhotoUploadingWorker -> init user after upload error -> " + e);
                        }
                        if (initSuccess) {
                            LogUtil.d(PHOTO_UPLOAD_TAG, "PhotoUploadingWorker -> init user after upload OK!");
                            EventBus.getDefault().post(new UpdatePhotoEvent());
                        }

                        Data output = new Data.Builder()
                                .putString(WORKER_RESPONSE, response.strServerResponse)
                                .build();

                        // 1000: photo taken as a selfie
                        if (photoSource == 1000) {
                            AnalyticsDataCollector.sendEventToAll(getApplicationContext(), AnalyticsEvent.REGISTRATION_UPLOAD_SELFIE_SUCCESS);
                        }

                        // 1001: photo picked from the gallery
                        if (photoSource == 1001) {
                            AnalyticsDataCollector.sendEventToAll(getApplicationContext(), AnalyticsEvent.REGISTRATION_UPLOAD_FROMGALLERY_SUCCESS);
                        }

                        // Sent on every success, after any source-specific event.
                        AnalyticsDataCollector.sendEventToAll(getApplicationContext(), AnalyticsEvent.REGISTRATION_UPLOAD_PHOTO_SUCCESS);

                        return Result.success(output);
                    }
                })
                .onErrorReturn(throwable -> {
                    tryCount++;
                    LogUtil.e(PHOTO_UPLOAD_TAG, "onErrorReturn, tryCount - " + tryCount + ", throwable: " + throwable);

                    AnalyticsEvent type;
                    switch (tryCount) {
                        case 1:
                            type = AnalyticsEvent.REGISTRATION_PHOTO_FAILED_1;
                            break;
                        case 2:
                            type = AnalyticsEvent.REGISTRATION_PHOTO_FAILED_2;
                            break;
                        default:
                            type = AnalyticsEvent.REGISTRATION_PHOTO_FAILED_3;
                            break;
                    }

                    AnalyticsDataCollector.sendEventToAll(getApplicationContext(), type);

                    if (tryCount < 3) {
                        return Result.retry();
                    } else {
                        Data output = new Data.Builder()
                                .putString(WORKER_ERROR, throwable.getMessage())
                                .build();
                        tryCount = 0;
                        return Result.failure(output);
                    }
                });
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // Cancellation clears the shared counter so the next run starts from the first attempt.
        tryCount = 0;
    }
}
