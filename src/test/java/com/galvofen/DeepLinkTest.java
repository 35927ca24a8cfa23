package com.galvofen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.ui.LoadActivity;
import com.galvofen.ui.UserHomeActivity;

import org.junit.After;
import org.junit.Test;

import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A VIEW link with user_id and secret logs the device out and binds it to that account. */
public class DeepLinkTest extends AppTest {
    @After
    public void freshServer() {
        server.Server.stop();
    }

    /** Tom, at home, opens the link as the system would; returns the screen the app settles on. */
    private Activity follow(String query) throws Exception {
        Host host = home();
        Activity home = host.front();
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("galvofen://bind?" + query)));
        for (int i = 0; i < 60 && (host.front() == home || host.front() instanceof LoadActivity); i++) host.settle(250);
        host.settle(500);
        return host.front();
    }

    private UserData me() {
        assertTrue(account().initUser(true).ok);
        return account().getUser().getUserData();
    }

    @Test
    public void linkBindsTheDeviceToThatAccount() throws Exception {
        Activity front = follow("user_id=1002&secret=mateo-1002");
        assertTrue(String.valueOf(front), front instanceof UserHomeActivity);
        assertEquals(1002, me().getUid());
        assertEquals("Mateo", me().getName());
    }

    @Test
    public void wrongSecretLogsOutButBindsNothing() throws Exception {
        follow("user_id=1002&secret=wrong");   // where it lands races with home's resume; the account does not
        UserData me = me();
        assertNotEquals(1002, me.getUid());
        assertNull(me.getName());   // a new account, neither Tom nor Mateo
    }
}
