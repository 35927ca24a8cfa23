/*
 * Acts as the launch screen that decides where the app goes next. If it is opened by a VIEW intent
 * carrying user_id and secret, it stores both in Settings, logs the current user out and
 * relaunches itself in a cleared task. Otherwise an authorized user goes straight to the home
 * screen. An unauthorized user sees a blurred loading screen with a looping progress bar while
 * init runs authentication, user init and dictionary loading in the background. init then turns
 * the result into a status that picks an onboarding screen, an error toast or the home screen. The
 * shared countDownTimer drives the progress bar and is cancelled on each of those outcomes.
 */
package com.galvofen.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.splashscreen.SplashScreen;

import com.blurview.BlurView;
import com.blurview.RenderScriptBlur;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.views.master.MasterAgeActivity;
import com.galvofen.mvvm.views.master.MasterNameActivity;
import com.galvofen.mvvm.views.master.MasterStartActivity;
import com.galvofen.mvvm.views.master.UploadPhotoActivity;
import com.galvofen.util.CookieManager;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

public class LoadActivity extends BaseActivity {
    /**
     * Boolean extra key; when true, the loading screen skips init and opens the home screen
     * directly.
     */
    public static final String INIT_NEXT = "init";

    /**
     * The progress bar counts from 1 up to this value, then starts over.
     */
    private static final int MAX_PROGRESS = 10;

    private ProgressBar mProgressBar;
    private int progress;

    private CountDownTimer countDownTimer;

    private static final float BLUR_RADIUS = 25f;

    public static Intent intent() {
        // Built from the application context rather than an activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is needed to start it.
        return new Intent(PartnerApplication.getInstance(), LoadActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before super.onCreate so that it replaces the starting
        // theme before the activity's window is set up.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);

        int applicationStatus =  PartnerApplication.getInstance().getApplicationStatus();
        // Statuses are ordered so that any value at or above APP_STATUS_USER_AUTH counts as an
        // authorized user.
        boolean isUserAuthorized = applicationStatus >= PartnerApplication.APP_STATUS_USER_AUTH;
        final Intent myIntent = getIntent();

        if (myIntent != null) {
            final String action = myIntent.getAction();
            final Uri data = myIntent.getData();
            if (Intent.ACTION_VIEW.equals(action)) {
                   if (data != null) {
                       final String user_id = data.getQueryParameter("user_id");
                       final String secret = data.getQueryParameter("secret");
                       // The deep link is handled only when both query parameters are present;
                       // with either one missing, startup continues normally.
                       if (user_id != null && secret != null){
                           Settings.setDeepLinkUserId(user_id);
                           Settings.setDeepLinkSecret(secret);

                           LogUtil.v("startTag", "action:" + action + " id:" + data.getQueryParameter("user_id"));

                           // An AsyncTask can run only once, so the home screen's logoutTask is
                           // reused only while it has been neither started nor finished; in any
                           // other case this activity runs its own logout.
                           if (isUserAuthorized && UserHomeActivity.getInstance() != null &&
                                   UserHomeActivity.getInstance().logoutTask != null &&
                                   UserHomeActivity.getInstance().logoutTask.getStatus() != AsyncTask.Status.RUNNING &&
                                   UserHomeActivity.getInstance().logoutTask.getStatus() != AsyncTask.Status.FINISHED) {
                               UserHomeActivity.getInstance().logoutTask.executeInThreadPool();
                               finish();
                           }else{
                               new LPAsyncTask<Void, Void, PartnerResponse>(this) {

                                   @Override
                                   protected void onPreExecute() {
                                       setCancelable(false);
                                       super.onPreExecute();
                                       // Outstanding HTTP requests are dropped before logging out
                                       // so that no late responses act on the old session.
                                       PartnerApplication.getInstance().getAccountService().cancelAllHttpRequests();
                                       LogUtil.e("startTag", "Logout is STARTED");
                                   }

                                   @Override
                                   protected PartnerResponse doInBackground(Void... params) {
                                       // The local status is reset and the database cleared before
                                       // the server logout, so the relaunched activity finds an
                                       // unauthorized user and goes through init, which then uses
                                       // the stored deep link credentials.
                                       PartnerApplication.getInstance().setApplicationStatus(PartnerApplication.APP_STATUS_CREATE_USER_MASTER);
                                       PartnerApplication.clearDBandMaps();
                                       return PartnerApplication.getInstance().getAccountService().logoutUser();
                                   }

                                   @Override
                                   protected void onPostExecute(PartnerResponse response) {
                                       super.onPostExecute(response);

                                       Intent intent1 = new Intent(LoadActivity.this, LoadActivity.class);
                                       // CLEAR_TASK together with NEW_TASK removes every activity
                                       // in the task, so the new LoadActivity starts alone and
                                       // without deep link data.
                                       intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                                               | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                       startActivity(intent1);
                                       finish();
                                   }
                               }.executeInThreadPool();
                           }
                           // Skips the normal routing below; this instance either has already
                           // finished or will finish when the logout task completes.
                           return;
                       }
                   }
            }
        }

        if (isUserAuthorized) {
            openUserHome();
        } else {
            setContentView(R.layout.activity_load);

            // A failure while setting up the blur is only logged; the loading screen still
            // appears, just without the blur.
            try {
                initBlur();
            } catch (Exception e) {
                LogUtil.e("startTag", "Error init blur: " + e);
            }

            mProgressBar = findViewById(R.id.start_progress);
            mProgressBar.setMax(MAX_PROGRESS);
            mProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);

            boolean initNext = false;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                initNext = bundle.getBoolean(INIT_NEXT);
            }

            // A one-hour timer ticking each second serves only as a looping progress animation:
            // ticks 1 to 10 set progress 1 to 10, the tenth tick resets the counter to 0, and the
            // eleventh shows 1 again.
            countDownTimer = new CountDownTimer(60 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mProgressBar.setProgress(++progress);
                    if (progress == MAX_PROGRESS) {
                        progress = 0;
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();


            // With INIT_NEXT set, the background initialisation is skipped and the home screen is
            // opened at once.
            if (initNext) {
                openUserHome();
            } else {
                init();
            }
        }
    }


    /**
     * Blurs the activity's content view behind the BlurView, clearing each frame with the window
     * background; nothing happens if the view is missing or the activity is already finishing or
     * destroyed.
     */
    private void initBlur(){
        final BlurView blurView = (BlurView) findViewById(R.id.blurView);
        if (blurView != null && !isDestroyed() && !isFinishing()){
            final View decorView = getWindow().getDecorView();
            final ViewGroup rootView = decorView.findViewById(android.R.id.content);

            final Drawable windowBackground = decorView.getBackground();

            blurView.setupWith(rootView)
                    .setFrameClearDrawable(windowBackground)
                    .setBlurAlgorithm(new RenderScriptBlur(this))
                    .setBlurRadius(BLUR_RADIUS)
                    .setHasFixedTransformationMatrix(true);
        }
    }


    /**
     * Runs the startup network sequence off the main thread and routes the UI from the resulting
     * status. The status comes either from PartnerApplication.init or from one of the explicit
     * APP_STATUS_* values set below.
     */
    private void init() {
        LogUtil.v("startTag", "init:" + this);
        new LPAsyncTask<Void, Void, Integer>(null) {
            @Override
            protected Integer doInBackground(Void... params) {
                CookieManager.getInstance().setupCookieFromPersistStorage();
                // With stored deep link credentials, cookies are cleared before authenticating,
                // and a successful login marks the application as not initialised.
                if (Settings.getDeepLinkUserId() != null && Settings.getDeepLinkSecret() != null ) {
                    CookieManager.getInstance().clearCookiesFromClientsAndPref();
                    PartnerResponse authresult = PartnerApplication.getInstance().getAccountService().authUser(null, null);
                    if (authresult.ok) {
                        PartnerApplication.isInitialized = false;
                    }
                }
                PartnerApplication.getInstance().getAccountService().authUser(null,null);
                PartnerResponse response = PartnerApplication.getInstance().getAccountService().initUser(true);
                PartnerApplication.getInstance().getAccountService().getConstantDictionary();
                PartnerApplication.getInstance().getAccountService().getProfileDictionary();
                PartnerApplication.getInstance().getAccountService().getStickersDictionaryAsync();
                int status;

                // Returning user: a successful initUser on a launch that is not the first hands
                // status selection to PartnerApplication.init.
                if (response.ok && !Settings.isFirstLaunch()) {
                    LogUtil.v("startTag", "init => not first launch");
                    status = PartnerApplication.getInstance().init();
                } else {
                    status = PartnerApplication.APP_STATUS_UNKNOWN;

                    LogUtil.v("startTag", "init => first launch");
                    // first launch
                    if (response.errno == PartnerResponse.ERR_CODE_DELETED) { //blocking for deleted accounts
                        status = PartnerApplication.APP_STATUS_USER_IS_DELETED;
                    } else if (response.errno == PartnerResponse.ERR_CODE_BLOCKED) { //blocking for banned accounts
                        status = PartnerApplication.APP_STATUS_USER_IS_BANNED;
                    } else if(response.errno != PartnerResponse.CONNECTION_GONE && PartnerApplication.getInstance().getAccountService().getHttpUtil().isOnline()){
                        if (response.ok || response.errno == PartnerResponse.ERR_CODE_ALREADY_EXISTS) {
                            response = PartnerApplication.getInstance().getAccountService().initUser(true);
                            OwnUser ownUser = PartnerApplication.getInstance().getAccountService().getUser();
                            // Gender falls back to "U" when the user or its data is missing, which
                            // fails the "M" check below.
                            String mGender = ownUser != null && ownUser.getUserData() != null ? ownUser.getUserData().getGender() : "U";
                            LogUtil.v("startTag", "Settings.isFirstLaunch():" + Settings.isFirstLaunch() +" gender:" + mGender);

                            // Proceeds on a launch that is not the first, or on a first launch
                            // with gender "M"; for example, a first launch with "F" or "U" leads
                            // to CREATE_USER_MASTER. The first-launch flag is cleared only when
                            // proceeding.
                            if (response.ok && (!Settings.isFirstLaunch() || (Settings.isFirstLaunch() && "M".equals(mGender) ))) {
                                if(Settings.isFirstLaunch()){
                                    Settings.setFirstLaunch(false);
                                }
                                status = PartnerApplication.getInstance().init();
                            } else {
                                status = PartnerApplication.APP_STATUS_CREATE_USER_MASTER;
                                PartnerApplication.getInstance().setApplicationStatus(PartnerApplication.APP_STATUS_CREATE_USER_MASTER);
                            }
                        } else {
                            status = PartnerApplication.APP_STATUS_CREATE_USER_MASTER;
                            PartnerApplication.getInstance().setApplicationStatus(PartnerApplication.APP_STATUS_CREATE_USER_MASTER);
                        }
                    } else {
                        status = PartnerApplication.APP_STATUS_USER_IS_OFFLINE;
                    }
                }
                return status;
            }

            @Override
            protected void onPostExecute(Integer status) {
                super.onPostExecute(status);

                // onPostExecute runs on the main thread, so the activity can be started or
                // finished here.
                switch (status) {
                    case PartnerApplication.APP_STATUS_CREATE_USER_MASTER:
                        countDownTimer.cancel();
                        OwnUser ownUser = PartnerApplication.getInstance().getAccountService().getUser();
                        // Onboarding resumes at the first missing step: name (start screen if
                        // onboarding was never passed), then age, then photo. ownUser is
                        // dereferenced below only after nameOk is true, which implies it and its
                        // data are non-null.
                        boolean nameOk = ownUser != null && ownUser.getUserData() != null && ownUser.getUserData().isNameOk();
                        if (!nameOk) {
                            if(!Settings.isOnboardingPassed()){
                                startActivity(new Intent(LoadActivity.this, MasterStartActivity.class));
                            }else{
                                startActivity(new Intent(LoadActivity.this, MasterNameActivity.class));
                            }
                        } else if (!ownUser.getUserData().isAgeOk()) {
                            startActivity(new Intent(LoadActivity.this, MasterAgeActivity.class));
                        } else if (!ownUser.getUserData().isPhotoOk()) {
                            startActivity(new Intent(LoadActivity.this, UploadPhotoActivity.class));
                        } else {
                            LoadActivity.this.finish();
                        }
                        break;

                    case PartnerApplication.APP_STATUS_USER_IS_DELETED:
                        countDownTimer.cancel();
                        PartnerApplication.getInstance().showToast(R.string.err_account_is_deleted);
                        LoadActivity.this.finish();
                        break;

                    case PartnerApplication.APP_STATUS_USER_IS_BANNED:
                        countDownTimer.cancel();
                        PartnerApplication.getInstance().showToast(R.string.err_account_is_banned);
                        LoadActivity.this.finish();
                        break;

                    case PartnerApplication.APP_STATUS_UNKNOWN:
                    case PartnerApplication.APP_STATUS_USER_IS_OFFLINE:
                        countDownTimer.cancel();
                        // UNKNOWN shows the "internet failed" message and OFFLINE the "no
                        // internet" one, both as long toasts.
                        PartnerApplication.getInstance().showToast(status == PartnerApplication.APP_STATUS_UNKNOWN ? R.string.err_internet_failed : R.string.err_no_internet, Toast.LENGTH_LONG);
                        LoadActivity.this.finish();
                        break;

                    default:
                        // Any other status, such as one returned by PartnerApplication.init, is
                        // treated as ready and goes to the home screen.
                        openUserHome();
                        break;
                }
            }
        }.executeInThreadPool();
    }

    /**
     * Starts the home screen, forwards notification extras, stops the timer and closes this
     * activity.
     */
    private void openUserHome() {
        LogUtil.v("startTag", "openUserHome:" + this);
        Intent i = PartnerApplication.getInstance().getUserHomeIntent();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Extras are copied only when the launch came from a notification; sender and msg are
            // added only when present, while timestamp and type fall back to Bundle defaults.
            if (bundle.getBoolean("isStartedFromNotification")) {
                i.putExtra("isStartedFromNotification", true)
                        .putExtra("messagetimestamp", bundle.getLong("messagetimestamp"))
                        .putExtra("type", bundle.getInt("type"));
                if (bundle.getString("sender") != null) {
                    i.putExtra("sender", bundle.getString("sender"));
                }
                if (bundle.getString("msg") != null) {
                    i.putExtra("msg", bundle.getString("msg"));
                }
            }
        }
        startActivity(i);

        // The timer is null on the authorized path, where no loading screen was built, hence the
        // check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        finish();
    }
}
