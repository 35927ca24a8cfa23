/*
 * Covers two broadcasts the app receives from the system. An install referrer carrying a user id
 * and secret must sign the next launch into that account after a logout. A locale change while no
 * screen is running must record the new locale and schedule no restart alarm.
 */
package com.galvofen;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.galvofen.app.PartnerApplication;
import com.galvofen.ui.LoadActivity;
import com.galvofen.ui.UserHomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The install referrer binds the next start to an account; a locale change restarts a running app in a supported language. */
public class ReferrerLocaleTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void installReferrerSignsTheNextStartInToItsAccount() throws Exception {
        Host host = home();
        // The id and secret of the account home signed in to are read before logging out.
        JsonObject tom = account().getPassword().getParser().getData().getAsJsonObject();
        host.back();
        account().logoutUser();
        // The referrer is a query string. setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer",
                "utm_source=site&user_id=" + tom.get("user_id").getAsString() + "&secret=" + tom.get("secret").getAsString()));
        // No session remains, so reaching home shows the referrer's credentials were used.
        host.launch().waitFor(UserHomeActivity.class, 20000);
        assertTrue(host.describe(), host.front() instanceof UserHomeActivity);
        assertTrue(account().initUser(true).ok);
        assertEquals(tom.get("user_id").getAsLong(), account().getUser().getUserData().getUid());
    }

    @Test
    public void localeChangeWhileNotRunningKeepsRussianAndRestartsNothing() throws Exception {
        // The default locale is global JVM state; finally restores it so later tests run in their
        // usual language.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("ru", "RU"));
            app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
            new Host(System.out).settle(1500);
        } finally {
            Locale.setDefault(before);
        }
        assertEquals(new Locale("ru", "RU"), PartnerApplication.currentLocale);
        // With no home started, a scheduled alarm would be the restart; none may exist.
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
