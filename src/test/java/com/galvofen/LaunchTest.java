package com.galvofen;

import com.galvofen.mvvm.views.master.MasterStartActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

import static org.junit.Assert.assertTrue;

/** Job 1: the launcher authorizes a new device against the server and opens onboarding. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void server() {
        Host.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.Server.stop();
    }

    @Test
    public void newDeviceOpensOnboarding() throws Exception {
        Host host = new Host(System.out).launch();
        host.waitFor(MasterStartActivity.class, 15000);
        assertTrue(host.describe(), host.front() instanceof MasterStartActivity);
    }
}
