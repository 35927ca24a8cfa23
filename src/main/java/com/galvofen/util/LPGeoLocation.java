/*
 * Tracks the device position through the network location provider, stores each fix through
 * Settings.setLastLocation and sends new fixes to the account service. The constructor stores a
 * first location and builds one listener. startLocationUpdates registers that listener, or, when
 * no provider is usable yet, starts a thread that polls every 5 seconds; stopLocationUpdates
 * removes the listener and interrupts that thread. getProvider is called from nearly every path,
 * and each call refreshes both the stored location and the isLocationServicesEnabled flag.
 */
package com.galvofen.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.galvofen.app.PartnerApplication;
import com.galvofen.data.PartnerResponse;

import java.util.List;

public class LPGeoLocation {
    private static final String TAG=LPGeoLocation.class.getSimpleName();
    /**
     * These thresholds are passed to requestLocationUpdates. The time is in milliseconds, so
     * 1000*60*5 = 300000 ms.
     */
    private static final int UPDATE_MIN_DISTANCE = 500; // meters.
    private  static final int UPDATE_MIN_TIME = 1000*60*5; // 1000*60*5-то есть 5 мин.
    private LocationManager locationManager;
    /**
     * Only getProvider sets this flag: it is true when the network provider existed and was
     * enabled at the last check.
     */
    private boolean isLocationServicesEnabled;
    private LocationListener locationListener;
    /**
     * Kept so that a later start or stop can interrupt this thread.
     */
    private Thread pollThread;

    public LPGeoLocation() {
        isLocationServicesEnabled = false;
        locationManager = (LocationManager) PartnerApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // When getProvider finds a provider it already stores that provider's last known location,
        // so the store below repeats it.
        String locationProvider = getProvider();
        if(locationProvider != null){
            Settings.setLastLocation(locationManager.getLastKnownLocation(locationProvider));
        }
        locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
               Settings.setLastLocation(location);
               LogUtil.v("TEST","onLocationChanged "+location.toString()+" location getLatitude:"+location.getLatitude()+" location getLongitude:"+location.getLongitude());
               updateLocationOnServer(location.getLatitude(),location.getLongitude());
            }

            // The provider callbacks only re-run getProvider to refresh the flag and the stored
            // location. They never register the listener again.
            public void onProviderDisabled(String provider) {
                LogUtil.d("TEST", "disabled provider " + provider);
                getProvider();
            }

            public void onProviderEnabled(String provider) {
                LogUtil.d("TEST", "enabled provider " + provider);
                getProvider();
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
                LogUtil.d("TEST", provider + " provider, status changed to " + status);
                getProvider();
            }
        };
    }

    public String[] getCeoCodingData(Location location){
        String data[] = new String[2];
        Geocoder geocoder = new Geocoder(PartnerApplication.getInstance(), PartnerApplication.currentLocale);
        List<Address> addresses = null;
        String state= "";
        try {
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if(addresses.size() > 0) {
                LogUtil.v("TEST", "addresses.get(0):"+addresses.get(0).toString());
                state=addresses.get(0).getAddressLine(1);
                data[0]=addresses.get(0).getAddressLine(2);
                data[1]=state;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public void startLocationUpdates(final boolean sleepMode) {
        // The background step is empty, so all the work runs in onPostExecute once the task
        // completes.
        new LPAsyncTask<Void, Void, Void>(null) {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    String providerString = getProvider();
                    LogUtil.v("TEST","startLocationUpdates sleepMode"+sleepMode+" bestProvider:"+providerString);
                    if (providerString != null) {
                        // Sleep mode makes the interval five times longer: 300000 * 5 = 1500000
                        // ms, which is 25 minutes instead of 5. The 500 m distance stays the same.
                        locationManager.requestLocationUpdates(providerString, sleepMode ? UPDATE_MIN_TIME * 5 : UPDATE_MIN_TIME, UPDATE_MIN_DISTANCE, locationListener);
                    } else if(locationManager.getAllProviders().size() > 0) {
                        // no provider yet: poll until one delivers a usable location. One poller
                        // at a time: a new start or stopLocationUpdates interrupts the previous.
                        if (pollThread != null) pollThread.interrupt();
                        pollThread = new Thread() {
                            public void run() {
                                boolean checkProvider = false;
                                // Checks every 5 s until an interrupt, or a stored location with
                                // nonzero latitude and longitude. The listener is not registered
                                // when it ends.
                                while (!checkProvider) {
                                    try {
                                        sleep(5000);
                                    } catch (InterruptedException e) {
                                        return;
                                    }
                                    // The loop ends only after a stored fix with nonzero latitude
                                    // and longitude, as checked by hasLastLocation.
                                    String providerString = getProvider();
                                    if (providerString != null) {
                                        Settings.setLastLocation(locationManager.getLastKnownLocation(providerString));
                                        if(hasLastLocation()) checkProvider = true;
                                    }
                                }
                            }
                        };
                        pollThread.start();
                    }
                } catch (Exception e) {
                    // Any exception from the location calls is only logged, so the caller gets no
                    // signal that starting failed.
                    LogUtil.e(TAG, "" + e);
                }
            }
        }.executeInThreadPool();

    }

    public void stopLocationUpdates(final boolean sleepMode) {
        new LPAsyncTask<Void, Void, Void>(null) {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Removes the listener and ends a polling thread started by startLocationUpdates;
                // sleepMode is only logged.
                locationManager.removeUpdates(locationListener);
                if (pollThread != null) pollThread.interrupt();
                LogUtil.v("TEST","stopLocationUpdates sleepMode"+sleepMode);
            }
        }.executeInThreadPool();
    }

    public void updateLocationOnServer(double lat, double lon) {
        // updateTask marks an upload in flight. While it is non-null, new coordinates are dropped,
        // not queued. It is cleared in onPostExecute or onCancelled.
        if (updateTask != null) return;
        updateTask = new LPAsyncTask<Double, Void, PartnerResponse>(null) {
            @Override
            protected PartnerResponse doInBackground(Double... params) {
                // The parameters arrive in the order passed to executeInThreadPool: latitude, then
                // longitude.
                return PartnerApplication.getInstance().getAccountService().updateLocation(params[0], params[1]);
            }

            @Override
            protected void onPostExecute(PartnerResponse response) {
                super.onPostExecute(response);
                if (!response.ok) if (response.strErr != null) if (response.strErr.length() > 0) {
                }
                updateTask = null;
            }

            @Override
            protected void onCancelled(PartnerResponse response) {
                super.onCancelled(response);
                updateTask = null;
            }
        };
        updateTask.executeInThreadPool(lat, lon);
    }

    /**
     * Only the network provider is ever chosen, and only when it both exists and is enabled, so
     * null means that provider is unusable. Each call also stores that provider's last known
     * location and sets isLocationServicesEnabled.
     */
    private String getProvider(){
        String bestProvider = null;
        Location tmpLocation = null;
        if (locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            bestProvider = LocationManager.NETWORK_PROVIDER;
        }
        if(bestProvider != null) {
            tmpLocation = locationManager.getLastKnownLocation(bestProvider);
            Settings.setLastLocation(tmpLocation);
            isLocationServicesEnabled = true;
        } else isLocationServicesEnabled = false;
        return bestProvider;
    }

    private LPAsyncTask<Double, Void, PartnerResponse> updateTask;

    public boolean isLocationServicesEnabled(){
       return isLocationServicesEnabled;
    }

    public boolean hasLastLocation(){
        // A coordinate of exactly 0 on either axis counts as no location. For example, a fix on
        // the equator at latitude 0.0 reports false.
        return !(Settings.getLastLocation().getLatitude() == 0 || Settings.getLastLocation().getLongitude() == 0);
    }
}
