package com.galvofen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.galvofen.app.R;
import com.galvofen.mvvm.models.user.data.AboutUser;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.views.master.MasterAgeActivity;
import com.galvofen.mvvm.views.master.MasterDescribeActivity;
import com.galvofen.mvvm.views.master.MasterDoneActivity;
import com.galvofen.mvvm.views.master.MasterLoginActivity;
import com.galvofen.mvvm.views.master.MasterStartActivity;
import com.galvofen.mvvm.views.master.UploadPhotoActivity;
import com.galvofen.mvvm.views.profile.AccountSettingsActivity;
import com.galvofen.ui.CreateUserMasterActivity;
import com.galvofen.ui.CreateUserMasterRequestGeoposition;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.PhotoUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import start.Host;

import static com.galvofen.ProfileTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Onboarding from the launcher (start, slides, name, age, describe, photo or avatar, done, the older master) and login. */
public class OnboardingTest extends AppTest {
    @After
    public void freshServer() {
        server.Server.stop();
    }

    /** A new device: the launcher opens the start screen. */
    private Host start() throws Exception {
        Host host = new Host(System.out).launch();
        host.waitFor(MasterStartActivity.class, 15000);
        assertTrue(host.describe(), host.front() instanceof MasterStartActivity);
        waitView(host, "btn_ready");
        return host;
    }

    /** From the start screen through the slides and the name step (Tom) to the age step. */
    private Host toAge() throws Exception {
        Host host = start();
        host.tap("btn_ready");
        host.tap("Next");
        host.tap("Let's go");
        host.type("ti_et_login", "Tom");
        host.tap("btn_ready");
        host.waitFor(MasterAgeActivity.class, 5000);
        waitView(host, "rv_list");
        return host;
    }

    /** Through the age step to the describe step. */
    private Host toDescribe() throws Exception {
        Host host = toAge();
        host.tap("btn_ready");   // the age the carousel centres: the first, 18
        host.waitFor(MasterDescribeActivity.class, 5000);
        waitView(host, "btn_ready");
        return host;
    }

    /** Settles until a finger can reach this view (a new screen has its first frame, a load has come), up to 5 s. */
    private static void waitView(Host host, String key) throws InterruptedException {
        for (int i = 0; i < 50 && host.find(key) == null; i++) host.settle(100);
        assertNotNull(host.describe() + " has no " + key, host.view(key));
    }

    private static String text(Host host, String key) {
        return ((TextView) host.view(key)).getText().toString();
    }

    /** Taps a view of the step in front in CreateUserMasterActivity, which adds each step over the last. */
    private static void tapStep(Host host, int id) throws InterruptedException {
        List<Fragment> steps = ((FragmentActivity) host.front()).getSupportFragmentManager().getFragments();
        steps.get(steps.size() - 1).requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        host.settle(100);
    }

    private UserData me() {
        assertTrue(account().initUser(true).ok);
        return account().getUser().getUserData();
    }

    /** A new user from the start screen with an avatar through the done screen and the older master's steps, until the last step's progress ends. */
    private Host signUpWithAvatar() throws Exception {
        Host host = toMaster();
        tapStep(host, R.id.create_answer_button_4);
        tapStep(host, R.id.go_next_step_btn);
        host.waitFor(CreateUserMasterRequestGeoposition.class, 15000);   // the last step's progress runs, then home opens and asks for location
        waitView(host, "allow_geo_btn");
        return host;
    }

    /** A new user from the start screen with an avatar through the done screen to the older master's third step. */
    private Host toMaster() throws Exception {
        Host host = toDescribe();
        host.tap("btn_ready");
        host.waitFor(UploadPhotoActivity.class, 5000);
        waitView(host, "tv_stay_anonymous");
        host.tap("tv_stay_anonymous");
        waitView(host, "iv_avatar");
        host.tap("iv_avatar");
        host.tap("btn_find");
        host.waitFor(MasterDoneActivity.class, 5000);
        until(host, () -> !text(host, "tv_user_data").isEmpty(), 5000);   // the screen's binding fills it in once the main loop runs
        assertEquals("Tom, 18", text(host, "tv_user_data"));
        host.tap("btn_find");
        assertTrue(host.describe(), host.front() instanceof CreateUserMasterActivity);
        tapStep(host, R.id.create_answer_button_2);
        tapStep(host, R.id.go_next_step_btn);
        tapStep(host, R.id.create_answer_button_1);
        tapStep(host, R.id.go_next_step_btn);
        return host;
    }

    /** The master's last step hides the steps' progress bar; back from it to the third step shows the bar again. */
    @Test
    public void backFromTheMastersLastStepShowsItsProgressBarAgain() throws Exception {
        Host host = toMaster();
        View bar = ((Activity) host.front()).findViewById(R.id.create_master_progress_container);
        tapStep(host, R.id.create_answer_button_4);
        tapStep(host, R.id.go_next_step_btn);
        assertEquals(View.GONE, bar.getVisibility());
        host.back();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void newUserSignsUpWithAnAvatar() throws Exception {
        Host host = signUpWithAvatar();
        host.tap("disable_geo_btn");   // not now: the location request closes over home
        host.waitFor(UserHomeActivity.class, 10000);
        assertTrue(host.describe(), host.front() instanceof UserHomeActivity);
        UserData me = me();
        assertEquals("Tom", me.getName());
        assertEquals(18, me.getAge());
        assertTrue(me.getPhoto().isAvatar());
    }

    /** At the end of onboarding the new user is asked for location; allowing it leads home, and the location reaches the server. */
    @Test
    public void newUserIsAskedForLocationAndAllowingSendsIt() throws Exception {
        Host host = signUpWithAvatar();
        assertTrue(host.describe(), host.front() instanceof CreateUserMasterRequestGeoposition);
        host.tap("allow_geo_btn");
        ShadowActivity.PermissionsRequest asked = shadowOf(host.front()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        host.front().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        host.waitFor(UserHomeActivity.class, 5000);
        assertTrue(host.describe(), host.front() instanceof UserHomeActivity);
        MeetingsTest.fix(52.520, 13.405);
        until(host, () -> me().getLat() == 52.520, 10000);   // sent on AsyncTask's shared pool: slow on a busy machine
        assertEquals(13.405, me().getLng(), 1e-9);
    }

    /** Right after onboarding the settings rows work: the push switch shows the server's setting and Account opens. */
    @Test
    public void newUsersSettingsWorkAtOnce() throws Exception {
        Host host = signUpWithAvatar();
        host.tap("disable_geo_btn");
        host.waitFor(UserHomeActivity.class, 10000);
        host.settle(1000);
        SettingsSteps.openSettings(host);
        assertTrue(((CompoundButton) host.view("toggle_notify")).isChecked());
        assertTrue(host.tap("account_button"));
        assertTrue(host.describe(), host.waitFor(AccountSettingsActivity.class, 3000) instanceof AccountSettingsActivity);
    }

    /** The age step opens with 18 marked in the middle; a swipe marks another age, and the marked one is sent. */
    @Test
    public void theMarkedAgeIsTheOneSent() throws Exception {
        Host host = toAge();
        assertEquals("18", marked(host));
        host.swipe("rv_list", "up");
        String age = marked(host);
        assertNotEquals("18", age);
        host.tap("btn_ready");
        host.waitFor(MasterDescribeActivity.class, 5000);
        assertEquals(age, host.front().getIntent().getStringExtra("age"));
    }

    /** The age marked in the carousel once its scrolling has stopped. */
    private static String marked(Host host) throws InterruptedException {
        RecyclerView list = (RecyclerView) host.view("rv_list");
        for (int i = 0; i < 50 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) host.settle(100);
        String marked = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (item.isSelected()) {
                assertNull("two ages marked", marked);
                marked = ((TextView) item).getText().toString();
                assertEquals("the marked age stands in the middle", list.getHeight() / 2, item.getTop() + item.getHeight() / 2, 2);
            }
        }
        return marked;
    }

    @Test
    public void nameEnablesNextAndABlankNameShowsTheServersRefusal() throws Exception {
        Host host = start();
        host.tap("btn_ready");
        host.tap("Next");
        host.tap("Let's go");
        View next = host.view("btn_ready");
        assertFalse(next.isEnabled());
        host.type("ti_et_login", "Tom");
        assertTrue(next.isEnabled());
        host.type("ti_et_login", "");
        assertFalse(next.isEnabled());
        host.type("ti_et_login", "   ");
        host.tap("btn_ready");
        host.tap("btn_ready");
        host.tap("btn_ready");
        until(host, () -> "Name must be 1 to 40 characters".equals(ShadowToast.getTextOfLatestToast()), 8000);   // the server's refusal
        assertTrue(host.describe(), host.front() instanceof MasterDescribeActivity);
        assertEquals("Name must be 1 to 40 characters", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void describeAnswersChainAndReachTheServer() throws Exception {
        Host host = toDescribe();
        host.tap("profile_user_position_container");
        host.tap("Versatile");
        host.tap("complete_btn");   // each answer opens the next item's editor
        host.tap("Geek");
        host.tap("complete_btn");
        host.tap("Single");
        host.tap("complete_btn");
        host.tap("Negative");
        host.tap("complete_btn");   // the last answer sends them all and moves on
        host.waitFor(UploadPhotoActivity.class, 5000);
        assertTrue(host.describe(), host.front() instanceof UploadPhotoActivity);
        AboutUser about = me().getAboutUser();
        assertEquals(3, about.getPosition().getId());
        assertEquals("[4]", AboutUser.getIds(about.getTribes()).toString());
        assertEquals(1, about.getMarital().getId());
        assertEquals(1, about.getHiv().getId());
    }

    @Test
    public void galleryPhotoChosenFromTheTipsIsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        runsWork(app);
        shadowOf(app).grantPermissions(PhotoUtil.GALLERY_PERMISSIONS);
        // Tom named himself and gave his age, then left: the launcher brings him back to the photo step.
        account().authUser(null, null);
        ArrayList<NameValuePair> profile = new ArrayList<>();
        profile.add(new BasicNameValuePair("gender", "M"));
        profile.add(new BasicNameValuePair("name", "Tom"));
        profile.add(new BasicNameValuePair("age", "30"));
        assertTrue(account().updateUserProfile(profile).ok);
        Host host = new Host(System.out).launch();
        host.waitFor(UploadPhotoActivity.class, 15000);
        waitView(host, "tv_title_tip");
        host.tap("tv_title_tip");
        Fragment tips = ((FragmentActivity) host.front()).getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(host.describe(), tips != null && tips.isVisible());
        tips.requireView().findViewById(R.id.btn_choose).performClick();   // the tips' own upload button
        host.settle(500);
        assertFalse(tips.isAdded());
        ProfileTest.popupPick(host, R.id.select_from_gallery);
        // The gallery answers with a picture.
        ShadowActivity upload = shadowOf(host.front());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        upload.receiveResult(upload.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitView(host, "btn_next");
        for (int i = 0; i < 100 && account().getUser().getUserData().getPhotos().isEmpty(); i++) host.settle(100);
        assertEquals(1, me().getPhotos().size());
        host.tap("btn_next");
        host.waitFor(MasterDoneActivity.class, 5000);
        assertTrue(host.describe(), host.front() instanceof MasterDoneActivity);
    }

    /** As on a device: WorkManager starts with the app, the app runs in its default process, the network is validated. */
    private static void runsWork(Application app) {
        Host.network();
        Configuration config = new Configuration.Builder().build();   // a WorkManager of this test's app: the library's statics outlive an earlier test's
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    @Test
    public void loginNeedsBothFieldsAndTheRightBindPassword() throws Exception {
        Host host = start();
        host.tap("tv_login");
        View login = host.view("btn_login");
        host.type("ti_et_login", "1002");
        assertFalse(login.isEnabled());
        host.type("ti_et_password", "wrong");
        assertTrue(login.isEnabled());
        host.tap("btn_login");
        String refused = host.front().getString(R.string.master_login_error);
        until(host, () -> refused.equals(ShadowToast.getTextOfLatestToast()), 8000);   // the server's refusal
        assertTrue(host.describe(), host.front() instanceof MasterLoginActivity);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        host.type("ti_et_password", "mateo-1002");
        host.tap("btn_login");
        host.waitFor(UserHomeActivity.class, 10000);
        assertTrue(host.describe(), host.front() instanceof UserHomeActivity);
        assertEquals("Mateo", me().getName());
        waitView(host, "bottom_navigation");
        host.back();   // at home's root back leaves the app: the start screen under home closes too
        assertNull(host.describe(), host.front());
    }
}
