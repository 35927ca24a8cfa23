package com.galvofen;

import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.views.master.MasterStartActivity;
import com.galvofen.ui.DatingsFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.ui.WorksOnServerStub;

import org.junit.Test;

import java.net.URL;

import start.Host;

import static org.junit.Assert.assertTrue;

/** The launcher authorizes against the server and opens onboarding for a new device, home for a known user, the stub under maintenance. */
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

    /** Maintenance on the server shows the stub screen; its retry, once maintenance is over, goes on to onboarding. */
    @Test
    public void maintenanceShowsStubUntilRetryAfterIt() throws Exception {
        Host host = new Host(System.out);
        new URL(PartnerApplication.BASE_SERVER_API_URL + "stub/maintenance?on=1").openStream().close();
        host.launch().waitFor(WorksOnServerStub.class, 15000);
        assertTrue(host.describe(), host.front() instanceof WorksOnServerStub);
        new URL(PartnerApplication.BASE_SERVER_API_URL + "stub/maintenance?on=0").openStream().close();
        ProfileTest.until(host, () -> host.find("btn_retry") != null, 5000);   // the new screen's first frame
        assertTrue(host.tap("btn_retry"));
        host.waitFor(MasterStartActivity.class, 15000);
        assertTrue(host.describe(), host.front() instanceof MasterStartActivity);
    }
}
