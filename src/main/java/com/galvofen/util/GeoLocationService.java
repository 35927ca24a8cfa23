/*
 * Gets the device position through the fused location provider and uploads it to the server,
 * checks whether the system location settings meet this service's request, and reverse-geocodes a
 * position into country and locality. registerLocationListener starts updates. The callback saves
 * the fix to Settings, uploads it when permission is granted, passes it to every registered
 * listener, keeps it as the last known location, and then removes updates. The settings check
 * records its outcome in isGeoLocationServiceEnabled and may open a popup or NotificationActivity
 * on the current UserHomeActivity. The listener registry is static and shared by all instances;
 * every other field belongs to one instance.
 */
package com.galvofen.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.galvofen.app.PartnerApplication;
import com.galvofen.backend.listener.OnLocationUpdateListener;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.views.notifications.NotificationActivity;
import com.galvofen.ui.UserHomeActivity;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GeoLocationService {

    public static final String LOCATION_TAG = "locationTag";
    /**
     * 5 * 60 * 1000 = 300000 ms is the normal update interval; the fastest interval is set
     * separately to 60000 ms.
     */
    private static final int UPDATE_MIN_TIME = 5 * 60 * 1000; // 5 min
    /**
     * Used as the smallest displacement, which LocationRequest measures in metres.
     */
    private static final int UPDATE_MIN_DISTANCE = 50;

    private final LocationRequest locationRequest;
    private final FusedLocationProviderClient fusedLocationProviderClient;
    private Location lastKnownLocation;
    /**
     * Holds each listener as both key and value, so the map works as a concurrent set; its
     * iterators tolerate listeners being added or removed during a notification loop.
     */
    private static final ConcurrentHashMap<OnLocationUpdateListener, OnLocationUpdateListener> listeners = new ConcurrentHashMap<>();
    /**
     * Keeps registerLocationListener from requesting updates twice; only
     * unregisterLocationListener resets it.
     */
    private boolean isLocationListenerRegistered = false;

    /**
     * Non-null while an upload is running; it is cleared in onPostExecute or onCancelled.
     */
    private LPAsyncTask<Double, Void, PartnerResponse> updateTask;
    /**
     * Stays false until a settings check completes, then holds the latest outcome.
     */
    private boolean isGeoLocationServiceEnabled = false;

    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location location = locationResult.getLastLocation();

            // Stored before the permission check, so Settings gets the fix even when no upload
            // happens.
            Settings.setLastLocation(location);

            LogUtil.d(LOCATION_TAG, "onLocationChanged " +
                    location.toString() + " location getLatitude:" + location.getLatitude() + " location getLongitude:" + location.getLongitude());
            // Only the upload depends on permission; listeners below are notified in either case.
            if (isPermissionExist()) {
                updateLocationOnServer(location.getLatitude(), location.getLongitude());
            }
            for (OnLocationUpdateListener listener : listeners.keySet()) {
                listener.onLocationUpdate(location);
            }
            lastKnownLocation = location;

            // Removing updates after the first result means each registerLocationListener call
            // yields a single fix, and another register call is needed for the next one.
            unregisterLocationListener();
        }
    };

    /**
     * @return 0 - country, 1 - locality
     */
    public String[] getCeoCodingData(Location location) {
        // Both elements stay null when no address is found or the lookup throws, and either can be
        // null when the Address lacks that field, so callers must check each one.
        String[] options = new String[2];
        // Uses the application context and the app's current locale, so names come back in that
        // language.
        Geocoder geocoder = new Geocoder(PartnerApplication.getInstance(), PartnerApplication.currentLocale);
        try {
            // Requests at most one result; any exception from the lookup is caught below and the
            // array is returned as it stands.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses.size() > 0) {
                LogUtil.v("TEST", "addresses.get(0):" + addresses.get(0).toString());
                String locality = addresses.get(0).getLocality();
                String country = addresses.get(0).getCountryName();
                options[0] = country;
                options[1] = locality;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return options;
    }

    public GeoLocationService() {
        // Bound to the application context rather than an activity, so the client is not tied to
        // an activity's lifetime.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(PartnerApplication.getInstance());
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(UPDATE_MIN_TIME)
                .setFastestInterval(60000)
                .setSmallestDisplacement(UPDATE_MIN_DISTANCE);
    }

    public void registerLocationListener() {
        if (locationCallback == null) {
            LogUtil.d(LOCATION_TAG, "-> registerLocationListener() -> dismissed, callback is null");
            return;
        }
        // Without location permission nothing is requested and the flag stays false.
        if (isPermissionExist() && !isLocationListenerRegistered) {
            LogUtil.d(LOCATION_TAG, "-> registerLocationListener()");
            // A null Looper makes the client deliver results on the calling thread's Looper, so
            // the caller's thread must have one.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null);
            isLocationListenerRegistered = true;
        }
    }

    public void unregisterLocationListener() {
        if (locationCallback == null) {
            LogUtil.d(LOCATION_TAG, "-> unregisterLocationListener() -> dismissed, callback is null");
            return;
        }
        // Runs even when nothing is registered and always clears the flag, so a later register
        // call requests updates again.
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        isLocationListenerRegistered = false;
        LogUtil.d(LOCATION_TAG, "-> unregisterLocationListener()");
    }

    // проверить разрешение на использование геолокации
    public static boolean isPermissionExist() {
        // Either fine or coarse permission is enough.
        return ContextCompat.checkSelfPermission(PartnerApplication.getInstance(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(PartnerApplication.getInstance(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // Отправить местоположение на сервер после получения координат
    public void updateLocationOnServer(double latitude, double longitude) {
        // Allows one upload at a time; coordinates that arrive while one is pending are dropped,
        // not queued. For example, if a second fix comes one minute later while the first request
        // is still running, it is never sent.
        if (updateTask != null) {
            return;
        }
        updateTask = new LPAsyncTask<Double, Void, PartnerResponse>(null) {
            @Override
            protected PartnerResponse doInBackground(@NonNull Double... doubles) {
                // Latitude and longitude arrive in the order passed to executeInThreadPool at the
                // end of this method.
                return PartnerApplication.getInstance().getAccountService().updateLocation(doubles[0], doubles[1]);
            }

            @Override
            protected void onPostExecute(@NonNull PartnerResponse partnerResponse) {
                super.onPostExecute(partnerResponse);
                if (!partnerResponse.ok && partnerResponse.strErr != null) {
                    if (partnerResponse.strErr.length() > 0) {
                    }
                }
                // Clearing the field lets the next fix start a new upload.
                updateTask = null;
            }

            @Override
            protected void onCancelled(PartnerResponse partnerResponse) {
                super.onCancelled(partnerResponse);

                // Cleared on cancellation as well, so later fixes are not blocked.
                updateTask = null;
            }
        };
        updateTask.executeInThreadPool(latitude, longitude);
    }

    public void checkIsLocationServicesEnabled(Activity activity, boolean showSettings) {
        // Checks settings without the notification step, with isFromMaster false.
        checkIsLocationServicesEnabled(activity, showSettings, false, false);
    }

    public void checkIsLocationServicesEnabled(Activity activity, boolean showSettings, boolean checkNotifications, boolean isFromMaster) {
        // Checks settings against the same request that location updates use, so the check covers
        // that priority and interval.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());

        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                isGeoLocationServiceEnabled = true;
                LocationSettingsStates settingsStates = locationSettingsResponse.getLocationSettingsStates();
                UserHomeActivity instance = UserHomeActivity.getInstance();
                // A popup appears only when location is present but not usable; null states or
                // usable location fall through to the notification branch.
                if (settingsStates != null
                        && settingsStates.isLocationPresent()
                        && !settingsStates.isLocationUsable()) {
                    if (showSettings && instance != null && !instance.isDestroyed()) {
                        // The popup is posted to the main thread, and isFinishing is checked again
                        // when the task runs because the activity may begin finishing after the
                        // post.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (!instance.isFinishing()) {
                                LogUtil.d(LOCATION_TAG, "Starting dialog from checkIsLocationServicesEnabled");
                                PartnerApplication.getInstance().showEnableLocationServcesPopup(instance, checkNotifications, isFromMaster);
                            }
                        });
                    }
                } else {
                    // Starts NotificationActivity only when notifications were asked for, location
                    // is not reported as present-but-unusable, and notifications are off.
                    if (checkNotifications) {
                        if (!NotificationsUtil.isNotificationsEnabled()) {
                            if (instance != null && !instance.isDestroyed() && !instance.isFinishing()) {
                                LogUtil.e("notificationsTag", "checkIsLocationServicesEnabled -> starting NotificationActivity");
                                instance.startActivity(NotificationActivity.intent(isFromMaster));
                            }
                        }
                    }
                }

                LogUtil.v(LOCATION_TAG, "listener:" + listeners.size());
                // Listeners hear about state changes only here, on success; the failure path sets
                // the flag but notifies no one.
                for (OnLocationUpdateListener listener : listeners.keySet()) {
                    listener.onLocationStateChanged(isGeoLocationServiceEnabled);
                }

            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                LogUtil.e(LOCATION_TAG, "onFailure -> showSettings - " + showSettings + ", check location settings exception: " + e);
                isGeoLocationServiceEnabled = false;
                // Only resolvable failures can lead to the popup; any other exception just leaves
                // the flag false.
                if (e instanceof ResolvableApiException) {
                    try {
                        UserHomeActivity instance = UserHomeActivity.getInstance();
                        if (showSettings && instance != null && !instance.isDestroyed()) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if (!instance.isFinishing()) {
                                    PartnerApplication.getInstance().showEnableLocationServcesPopup(instance, checkNotifications, isFromMaster);
                                }
                            });
                        }
                    } catch (Exception sendEx) {
                        LogUtil.e(LOCATION_TAG, sendEx.toString());
                    }
                }
            }
        });
    }

    /*********************** Функции для работы со списком слушателей изменения местоположения ***************************/
    public boolean hasLastLocation() {
        // Becomes true after the first delivered fix on this instance and never goes back to
        // false.
        return lastKnownLocation != null;
    }

    public static void addLocationUpdateListener(OnLocationUpdateListener listener) {
        // Adding the same listener twice keeps a single entry; ConcurrentHashMap rejects a null
        // key with NullPointerException.
        listeners.put(listener, listener);
    }

    public static void removeLocationUpdateListener(OnLocationUpdateListener listener) {
        // Removing a listener that is not registered does nothing.
        listeners.remove(listener);
    }

    public Location getLastKnownLocation() {
        return lastKnownLocation;
    }

    public boolean isGeoLocationServiceEnabled() {
        return isGeoLocationServiceEnabled;
    }

    /*********************** Конец ***************************/
}
