package start;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's position through Play services' fused location provider (the client that
 * LocationServices.getFusedLocationProviderClient returns; Robolectric's device has no Play services to
 * answer it): the device stands at {@link #LAT},{@link #LNG} until {@link #moveTo} moves it. A registered
 * callback gets the position on its looper at once and again on each move; last-location asks get it.
 * Registered for the start in AppHost's @Config.
 */
@Implements(className = "com.google.android.gms.internal.location.zzbp")
public class ShadowLocation {
    /** Where the device starts: Berlin's centre. */
    public static final double LAT = 52.520, LNG = 13.405;
    private static Location here = at(LAT, LNG);
    private static final Map<LocationCallback, Handler> callbacks = new LinkedHashMap<>();

    private static Location at(double lat, double lng) {
        Location l = new Location("fused");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(20);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** The device moves here: each registered callback hears of it. */
    public static void moveTo(double lat, double lng) {
        here = at(lat, lng);
        for (Map.Entry<LocationCallback, Handler> c : new ArrayList<>(callbacks.entrySet())) deliver(c.getKey(), c.getValue());
    }

    private static void deliver(LocationCallback callback, Handler handler) {
        Location fix = new Location(here);
        handler.post(() -> {
            if (callbacks.get(callback) == handler) callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        });
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Handler handler = new Handler(looper != null ? looper : Looper.myLooper());
        callbacks.put(callback, handler);
        deliver(callback, handler);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Location> getLastLocation() {
        return Tasks.forResult(new Location(here));
    }

    /** The location settings check (SettingsClient's implementation): location is on and usable, by GPS and network. */
    @Implements(className = "com.google.android.gms.internal.location.zzce")
    public static class Settings {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            LocationSettingsStates states = new LocationSettingsStates(true, true, false, true, true, false);
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
        }
    }
}
