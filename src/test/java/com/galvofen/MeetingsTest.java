package com.galvofen;

import android.Manifest;
import android.location.Location;

import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.models.user.OtherUser;
import com.galvofen.ui.MeetingsMapFragment;
import com.galvofen.ui.OtherUserProfileFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.GeoLocationService;
import com.galvofen.util.Settings;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import start.Host;

import static com.galvofen.SettingsSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location fixes reach the server; another user's distance and map. */
public class MeetingsTest extends AppTest {
    @Before
    @After
    public void freshSession() {
        forgetSession();
    }

    /** Play services' fused provider hands the app a fix (Robolectric has no Play services to do it). */
    static void fix(double lat, double lng) throws Exception {
        Field f = GeoLocationService.class.getDeclaredField("locationCallback");
        f.setAccessible(true);
        Location l = new Location("fused");
        l.setLatitude(lat);
        l.setLongitude(lng);
        ((LocationCallback) f.get(PartnerApplication.getInstance().getGeoLocation())).onLocationResult(LocationResult.create(Collections.singletonList(l)));
    }

    private static void openProfile(Host host, long uid) throws Exception {
        OtherUser user = PartnerApplication.getInstance().getAccountService().loadOtherUser(uid, false).getParser().parseData(OtherUser.class);
        OtherUserProfileFragment profile = new OtherUserProfileFragment();
        profile.setUserData(user.getUserData());
        UserHomeActivity.addFragment(profile, UserHomeActivity.VIEW_OTHER_USER_PROFILE_TAG, false);
        settled(host);
    }

    /** A fix goes to the server; as a VIP the user sees another user's distance, and the location item opens that user's map. */
    @Test
    public void fixGivesDistanceAndMap() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Host host = home();
        fix(52.520, 13.405);
        assertTrue(waitUntil(host, () -> account().initUser(false).ok && account().getUser().getUserData().getLat() == 52.520, 3000));
        assertEquals(13.405, account().getUser().getUserData().getLng(), 1e-9);

        assertTrue(account().useLastChanceVIP().ok);
        assertTrue(account().initUser(false).ok);
        openProfile(host, ProfileTest.MATEO);
        assertEquals("2.8 km away", text(host, "profile_user_current_location"));
        shadowOf(host.front()).clickMenuItem(OtherUserProfileFragment.MENU_ID_SHOW_USER_LOCATION);
        host.settle(800);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof MeetingsMapFragment);
        assertTrue(host.view("Mateo") != null);
    }

    /** Without location permission a fix is kept on the device but not sent. */
    @Test
    public void fixWithoutPermissionStaysOnDevice() throws Exception {
        Host host = home();
        fix(48.857, 2.352);
        // read at once: home's start-up reload of the user may answer later and store the profile's coordinates there
        assertEquals(48.857, Settings.getLastLocation().getLatitude(), 1e-9);
        host.settle(300);
        assertTrue(account().initUser(false).ok);
        assertEquals(0, account().getUser().getUserData().getLat(), 0);
    }
}
