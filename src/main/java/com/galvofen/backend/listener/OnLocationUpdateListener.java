package com.galvofen.backend.listener;

import android.location.Location;

/**
 * Callbacks for location updates and location state changes
 */
public interface OnLocationUpdateListener {
    void onLocationUpdate(Location loc);
    /**
     * The flag tells whether Google Play services are available.
     */
    void onLocationStateChanged(boolean isGooglePlayServiceAvailable);
}
