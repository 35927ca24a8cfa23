/*
 * Polls the server every five seconds on the main thread while a bound lifecycle is started, and
 * posts each non-empty response to the default EventBus as a PoolingEvent. The constructor
 * registers the object as an observer. onStart makes a fresh CompositeDisposable and posts the
 * repeating runnable; onStop disposes pending requests and removes the runnable. Each tick's
 * executeTask runs the request on the io scheduler, turns failures into an empty string and
 * delivers the result on the main thread.
 */
package com.galvofen.backend;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.util.LogUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class PoolingHandler implements DefaultLifecycleObserver {

    public static final String POOLING_TAG = "poolingTag";
    public static final String POOLING_HANDLER_TAG = "poolingHandlerTag";

    /**
     * Gap from the end of one tick to the next; the request only subscribes here, so a slow
     * response does not delay later ticks.
     */
    private static final long DELAY_TIME_MS = 5_000;
    /**
     * CompositeDisposable keeps every added subscription, finished ones included, so without this
     * cap it grows by one per tick.
     */
    private static final long MAX_DISPOSABLE_SIZE = 10;

    /**
     * Replaced rather than reused because a disposed CompositeDisposable disposes anything added
     * to it later.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private final Handler handler;
    /**
     * Checked by the runnable after each request and never reset here, so once set, a later
     * onStart yields just one request.
     */
    private boolean isNeedToStop;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.d(POOLING_HANDLER_TAG, "PoolingHandler -> executing task");
            executeTask();

            if (isNeedToStop) {
                if (handler != null) {
                    // Also drops any other queued copy of this runnable, such as one posted again
                    // by onStart.
                    handler.removeCallbacks(this);
                }
                return;
            }
            // Self-rescheduling keeps the loop alive; while started, only onStop's removeCallbacks
            // or the stop flag breaks it.
            handler.postDelayed(this, DELAY_TIME_MS);
        }
    };

    public PoolingHandler(Lifecycle lifecycle) {
        // Main looper, so the runnable and its stop-flag check run on the main thread.
        handler = new Handler(Looper.getMainLooper());
        // If the lifecycle is already started, registration delivers onStart at once, so polling
        // begins without a separate call.
        lifecycle.addObserver(this);
    }

    private void executeTask() {
        // Example: on the eleventh tick the size is 11, above 10, so the whole set is disposed,
        // cancelling any request still running, before this tick's request is added.
        if (disposable.size() > MAX_DISPOSABLE_SIZE) {
            disposable.dispose();
            disposable = new CompositeDisposable();
        }

        disposable.add(
                Single.fromCallable(() -> {
                            String getWs = PartnerApplication.BASE_SERVER_API_URL
                                    + "get/?key="
                                    + PartnerApplication.android_id;
                            // Blocking call, kept off the main thread by the subscribeOn below.
                            return PartnerApplication.getInstance().getAccountService().getHttpUtil()
                                    .httpRequestWrapper(getWs, null, 0, R.string.err_unknown, POOLING_TAG, false);
                        }
                )
                        .subscribeOn(Schedulers.io())
                        .map(
                                response -> {
                                    // Failure and a null body both fall through to the empty
                                    // string, since an RxJava map must not return null.
                                    if (response.ok) {
                                        String strServerResponse = response.strServerResponse;
                                        LogUtil.v(POOLING_HANDLER_TAG, "pooling success -> " + strServerResponse);
                                        if (strServerResponse != null) {
                                            return response.strServerResponse;
                                        }
                                    }
                                    LogUtil.e(POOLING_HANDLER_TAG, "pooling invalid response: " + response.strServerResponse);

                                    return "";
                                }
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                string -> {
                                    // Empty is the failure marker from map, so an empty successful
                                    // body is also logged and not posted.
                                    if (string.isEmpty()) {
                                        LogUtil.e(POOLING_HANDLER_TAG, "pooling -> empty response");
                                    } else {
                                        LogUtil.v(POOLING_HANDLER_TAG, "pooling success -> done!");
                                        EventBus.getDefault().post(new PoolingEvent(string));
                                    }
                                },
                                e -> {
                                    // An error ends only this tick's stream; the runnable
                                    // schedules the next tick independently.
                                    LogUtil.e(POOLING_HANDLER_TAG, "getPooling exception: " + e);
                                }
                        )
        );
    }


    public boolean isNeedToStop() {
        return isNeedToStop;
    }

    public void setNeedToStop(boolean needToStop) {
        isNeedToStop = needToStop;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        disposable = new CompositeDisposable();
        if (handler != null) {
            // Runs the first tick at once rather than after DELAY_TIME_MS.
            handler.post(runnable);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Cancels in-flight requests so their results are not delivered after stop.
        disposable.dispose();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

}
