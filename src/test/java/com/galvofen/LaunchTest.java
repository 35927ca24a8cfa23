package com.galvofen;

import com.galvofen.mvvm.views.master.MasterStartActivity;
import com.galvofen.ui.DatingsFragment;
import com.galvofen.ui.UserHomeActivity;

import org.junit.Test;

import start.Host;

import static org.junit.Assert.assertTrue;

/** Job 1: the launcher authorizes against the server and opens onboarding for a new device, home for a known user. */
public class LaunchTest extends AppTest {
    @Test
    public void newDeviceOpensOnboarding() throws Exception {
        Host host = new Host(System.out).launch();
        host.waitFor(MasterStartActivity.class, 15000);
        assertTrue(host.describe(), host.front() instanceof MasterStartActivity);
    }

    @Test
    public void knownUserOpensHome() throws Exception {
        Host host = home();
        host.settle(2000);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof DatingsFragment);
    }
}
