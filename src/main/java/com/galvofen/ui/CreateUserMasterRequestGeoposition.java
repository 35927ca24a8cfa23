/*
 * Runs the registration step that asks the user for location access, reports each choice as an
 * analytics event, and closes the screen once a decision is made or a position is obtained.
 * onCreate builds a location listener and registers it with GeoLocationService. Its callbacks
 * share the GPSIsAllowed and nextStepIsAlreadyRunned flags with the click handlers and the
 * permission callback. The allow button either uses a permission that is already granted or starts
 * a runtime request, whose answer arrives in onRequestPermissionsResult. The listener is removed
 * in onDestroy, and GPSIsAllowed is kept across recreation through the saved instance state.
 */
package com.galvofen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.listener.OnLocationUpdateListener;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.util.GeoLocationService;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import java.util.Arrays;

public class CreateUserMasterRequestGeoposition extends BaseActivity {

    /**
     * Becomes true once the user has granted or confirmed location access. The listener acts on
     * updates only while it is true and clears it after the first update it handles.
     */
    private boolean GPSIsAllowed = false;
    /**
     * Stops more than one fix from being sent and closing the screen. It is set before the
     * location is sent and reset on the main thread one second later.
     */
    private boolean nextStepIsAlreadyRunned;
    private OnLocationUpdateListener locationUpdateListener;
    private ProgressBar getGeoCoordsProgress;
    private ImageView compassIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.SHOW_GEO);

        // Restores the flag written under the same key in onSaveInstanceState, so a recreated
        // screen keeps the user's earlier answer.
        if (savedInstanceState != null && savedInstanceState.containsKey("GPSIsAllowed")) {
            GPSIsAllowed = savedInstanceState.getBoolean("GPSIsAllowed", false);
        }

        // When BillingHelper reports Play Services as unavailable, the platform's resolution
        // dialog for the actual status code is shown, with request code 9000. getErrorDialog can
        // return null for codes that have no resolution, which is why the result is checked.
        if (!BillingHelper.isGooglePlayServicesAvailable() && !isFinishing()) {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(this);

            Dialog dialog = googleAPI.getErrorDialog(this, result, 9000);
            if (dialog != null) {
                dialog.show();
            }
        }

        setContentView(R.layout.activity_create_user_master_request_geoposition);

        getGeoCoordsProgress = (ProgressBar) findViewById(R.id.get_geo_coords_progress);
        // The spinner shows at start only when location was already allowed, for example after a
        // restore, and location services are on.
        getGeoCoordsProgress.setVisibility((GPSIsAllowed && PartnerApplication.getInstance().getGeoLocation().isGeoLocationServiceEnabled()) ? View.VISIBLE : View.GONE);
        getGeoCoordsProgress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        compassIcon = (ImageView) findViewById(R.id.compass_icon_view);

        locationUpdateListener = new OnLocationUpdateListener() {
            @Override
            public synchronized void onLocationUpdate(final Location location) {
                LogUtil.v("locationTag", "onLocationUpdate:" + location + " GPSIsAllowed:" + GPSIsAllowed);
                // Updates that arrive before the user allows location are only logged.
                if (GPSIsAllowed) {
                    if (!isFinishing()) {
                        // Clearing the flag makes later updates be ignored. The callback may run
                        // off the main thread, so the view change is posted with runOnUiThread.
                        GPSIsAllowed = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getGeoCoordsProgress.setVisibility(View.INVISIBLE);
                            }
                        });
                    }

                    LogUtil.v("locationTag", "nextStepIsAlreadyRunned:" + nextStepIsAlreadyRunned + " isGeoLocationServiceEnabled:" + PartnerApplication.getInstance().getGeoLocation().isGeoLocationServiceEnabled());
                    // Only the first fix while services are enabled gets past this guard. It sends
                    // its coordinates and closes the screen; a null location still closes the
                    // screen but sends nothing.
                    if (!nextStepIsAlreadyRunned && PartnerApplication.getInstance().getGeoLocation().isGeoLocationServiceEnabled()) {
                        nextStepIsAlreadyRunned = true;
                        if (location != null) {
                            PartnerApplication.getInstance().getGeoLocation().updateLocationOnServer(location.getLatitude(), location.getLongitude());
                        }
                        if (!isFinishing()) {
                            finish();
                        }

                        if (CreateUserMasterRequestGeoposition.this != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The Handler is created inside the UI runnable so that it
                                    // binds to the main looper. After 1000 ms the guard reopens.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            nextStepIsAlreadyRunned = false;
                                        }
                                    }, 1000);
                                }
                            });
                        }
                    }

                    // When services are off, the flag cleared above is set back to true, so an
                    // update that arrives after services are enabled is still handled.
                    if (!PartnerApplication.getInstance().getGeoLocation().isGeoLocationServiceEnabled()) {
                        GPSIsAllowed = true;
                    }
                }
            }

            @Override
            public synchronized void onLocationStateChanged(final boolean state) {
                LogUtil.v("locationTag", "onLocationStateChanged:" + state);
                if (!isFinishing()) {
                    if (GPSIsAllowed) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getGeoCoordsProgress.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
                            }
                        });
                    }
                    // The compass is drawn at half opacity while location is off.
                    compassIcon.setAlpha(state ? 1 : 0.5f);
                }
                // When services turn on and a cached fix exists, that fix goes through
                // onLocationUpdate at once; otherwise fresh updates are requested.
                if (state && PartnerApplication.getInstance().getGeoLocation().hasLastLocation()) {
                    onLocationUpdate(PartnerApplication.getInstance().getGeoLocation().getLastKnownLocation());
                    // If that call left the guard unset, for example because GPSIsAllowed was
                    // false and the update was ignored, the cached position is still sent to the
                    // server.
                    if (!nextStepIsAlreadyRunned) {
                        PartnerApplication.getInstance().getGeoLocation().updateLocationOnServer(PartnerApplication.getInstance().getGeoLocation().getLastKnownLocation().getLatitude(), PartnerApplication.getInstance().getGeoLocation().getLastKnownLocation().getLongitude());
                    }
                } else {
                    PartnerApplication.getInstance().getGeoLocation().registerLocationListener();
                }
            }
        };

        findViewById(R.id.allow_geo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either the fine or the coarse permission is enough to skip the runtime request.
                if (ContextCompat.checkSelfPermission(PartnerApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(PartnerApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    AnalyticsDataCollector.sendEventToAll(CreateUserMasterRequestGeoposition.this, AnalyticsEvent.REGISTRATION_GEO_TRY_SUCCESS);
                    GPSIsAllowed = true;
                    PartnerApplication.getInstance().getGeoLocation().checkIsLocationServicesEnabled(CreateUserMasterRequestGeoposition.this, true);

                    // A cached fix goes through the listener synchronously before the screen
                    // finishes, so it can be sent right away.
                    if (PartnerApplication.getInstance().getGeoLocation().hasLastLocation()) {
                        locationUpdateListener.onLocationUpdate(PartnerApplication.getInstance().getGeoLocation().getLastKnownLocation());
                    }
                    if (!isFinishing()) {
                        finish();
                    }
                } else {
                    AnalyticsDataCollector.sendEventToAll(CreateUserMasterRequestGeoposition.this, AnalyticsEvent.REGISTRATION_GEO_TRY_YES);
                    // The boolean result is ignored. The user's answer is handled in
                    // onRequestPermissionsResult.
                    checkPermission();
                }
            }
        });

        final View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsDataCollector.sendEventToAll(CreateUserMasterRequestGeoposition.this, AnalyticsEvent.REGISTRATION_GEO_TRY_NO);
                if (!isFinishing()) {
                    finish();
                }
                // Both buttons share this listener; only disable_geo_btn also sets the stored
                // setting to true.
                if (v.getId() == R.id.disable_geo_btn) {
                    Settings.setSendUserLocationPermissionIsEnabled(true);
                }
            }
        };

        findViewById(R.id.disable_geo_btn).setOnClickListener(closeListener);
        findViewById(R.id.close_geo_request_btn).setOnClickListener(closeListener);

        GeoLocationService.addLocationUpdateListener(locationUpdateListener);
    }

    public boolean checkPermission() {
        // If fine is granted, the call short-circuits and coarse is never checked. If fine is not
        // granted, fine is requested with code 8001 and then coarse is checked, and requested with
        // 8002 if it is missing too, so two requests can start back to back. The method returns
        // true when at least one permission is already held.
        boolean result = !checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION, 8001) && !checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION, 8002);

        return !result;
    }

    /**
     * Returns true when the permission is held. Otherwise it starts a system request for this
     * single permission under requestCode and returns false at once, without waiting for the
     * answer.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        int result = ContextCompat.checkSelfPermission(this, permission);

        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.v("locationTag", "CreateUserMasterRequestGeoposition onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
        //handle the permission result
        switch (requestCode) {
            // Both codes are handled alike. Only grantResults[0] is read because each request
            // carries one permission. An empty array, as from a cancelled request, matches neither
            // branch, and the screen stays open.
            case 8001:
            case 8002:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.d("locationTag", "Permissions done, check position");
                    // The grant path starts location updates and sets RESULT_OK before finishing.
                    // The stored setting is written after finish() on both paths.
                    GPSIsAllowed = true;
                    PartnerApplication.getInstance().getGeoLocation().checkIsLocationServicesEnabled(this, true);
                    PartnerApplication.getInstance().getGeoLocation().registerLocationListener();
                    AnalyticsDataCollector.sendEventToAll(CreateUserMasterRequestGeoposition.this, AnalyticsEvent.REGISTRATION_GEO_TRY_SUCCESS);
                    setResult(Activity.RESULT_OK);
                    if (!isFinishing()) {
                        finish();
                    }
                    Settings.setSendUserLocationPermissionIsEnabled(true);
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    AnalyticsDataCollector.sendEventToAll(CreateUserMasterRequestGeoposition.this, AnalyticsEvent.REGISTRATION_GEO_TRY_REFUSAL);
                    setResult(Activity.RESULT_CANCELED);
                    if (!isFinishing()) {
                        finish();
                    }
                    Settings.setSendUserLocationPermissionIsEnabled(true);
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.REGISTRATION_GEO_TRY_NO);
        // The result is set before super.onBackPressed() finishes the activity, so the caller
        // receives RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Pairs with the add in onCreate. Without it, the service would keep calling back into a
        // destroyed activity.
        GeoLocationService.removeLocationUpdateListener(locationUpdateListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, for example after returning from settings, updates are requested again
        // if either permission is held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            PartnerApplication.getInstance().getGeoLocation().registerLocationListener();
        }
        LogUtil.v("locationTag", "PartnerApplication.getInstance().getGeoLocation().isGeoLocationServiceEnabled():" + PartnerApplication.getInstance().getGeoLocation().isGeoLocationServiceEnabled());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putBoolean("GPSIsAllowed", GPSIsAllowed);
    }
}
