package start;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

import java.util.UUID;

/** The device's ANDROID_ID, one for the run (Robolectric's device has none): the server ties the device to its account by it. */
@Implements(Settings.Secure.class)
public class ShadowDeviceId extends ShadowSettings.ShadowSecure {
    private static final String ID = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ID : value;
    }
}
