package com.galvofen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.settings.SettingsData;
import com.galvofen.mvvm.models.user.OtherUser;
import com.galvofen.mvvm.models.user.data.AboutUser;
import com.galvofen.mvvm.views.profile.HiddenProfileFragment;
import com.galvofen.ui.CurrentChatFragment;
import com.galvofen.ui.DatingsFragment;
import com.galvofen.ui.MeetingsMapFragment;
import com.galvofen.ui.MyProfileFragment;
import com.galvofen.ui.OtherUserProfileFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.ui.UserViewPhotosFragment;
import com.galvofen.util.Settings;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile (do-view, like, chat, photos, block, abuse, map) and the own profile with its editors. */
public class ProfileTest extends AppTest {
    static final long MATEO = 1002, LUKAS = 1003, FELIX = 1007;

    /** Opens another user's profile over home as the dating cards, feed and search do. */
    static OtherUserProfileFragment openProfile(Host host, long uid) throws Exception {
        OtherUserProfileFragment f = new OtherUserProfileFragment();
        f.setUserData(PartnerApplication.getInstance().getAccountService().loadOtherUser(uid, false).getParser().parseData(OtherUser.class).getUserData());
        UserHomeActivity.addFragment(f, UserHomeActivity.VIEW_OTHER_USER_PROFILE_TAG, false);
        host.settle(1500);
        idle(host);
        return f;
    }

    /** A new account on this device, signed up and at home. */
    Host freshHome() throws Exception {
        account().authUser(null, null);
        account().logoutUser();
        return home();
    }

    /** Lets time pass on the main thread (screens take taps 700 ms after they open). */
    static void idle(Host host) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.settle(200);
    }

    /** The My profile tab, then its Edit profile button once a finger can reach it: my profile's editor. */
    static void editProfile(Host host) throws InterruptedException {
        assertTrue(host.tap("action_my_profile"));
        idle(host);
        until(host, () -> host.find("edit_profile_btn") != null, 8000);   // the profile's reload holds a progress dialog over it
        assertTrue(host.tap("edit_profile_btn"));
        idle(host);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof MyProfileFragment);
    }

    /** Scrolls the list down (a finger's swipe up) until this view is on the screen, as a person would. */
    static void scrollTo(Host host, String list, String key) throws InterruptedException {
        for (int i = 0; i < 8 && host.find(key) == null; i++) host.swipe(list, "up");
    }

    /** Lets the app run until the condition holds or the time is up. */
    static void until(Host host, BooleanSupplier ok, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!ok.getAsBoolean() && System.currentTimeMillis() < end) host.settle(200);
    }

    static String seen(Host host) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        host.dump(new PrintStream(out));
        return host.describe() + "\n" + out;
    }

    static String text(Host host, String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** Picks an item of the popup menu shown last, as a tap on it would. */
    static void popupPick(Host host, int itemId) throws InterruptedException {
        assertTrue(host.tap(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(itemId).getTitle().toString()));
        host.settle(700);
        idle(host);
    }

    /** Taps a button of the dialog shown last. */
    static void dialogTap(Host host, int which) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(which).performClick();
        else ((android.app.AlertDialog) d).getButton(which).performClick();
        host.settle(2500);
    }

    /** Taps an item of the home screen's action bar. */
    static void menuTap(Host host, int itemId) throws InterruptedException {
        UserHomeActivity home = UserHomeActivity.getInstance();
        home.invalidateOptionsMenu();
        host.settle(300);
        assertTrue(home.toolbar.getMenu().performIdentifierAction(itemId, 0));
        host.settle(1500);
    }

    /** The up arrow of the home screen's bar. */
    static void up(Host host) throws InterruptedException {
        UserHomeActivity.getInstance().onBackPressed();
        host.settle(1500);
        idle(host);
    }

    @Test
    public void otherProfileShowsPhotosTakesLikeOpensChatAndLeavesAView() throws Exception {
        Host host = freshHome();
        openProfile(host, MATEO);
        assertEquals("Mateo, 34", text(host, "profile_user_name"));
        assertEquals("Open relationship", text(host, "profile_user_relationship"));
        assertTrue(host.tap("view_profile_user_photo"));
        idle(host);
        UserViewPhotosFragment album = (UserViewPhotosFragment) UserHomeActivity.fragment;
        assertEquals(2, album.getUserPhotos().size());
        assertTrue(UserHomeActivity.getInstance().toolbar.getMenu().findItem(UserViewPhotosFragment.MENU_MANAGE_PHOTO) == null);
        up(host);
        assertTrue(host.tap("dating_game_yes_full"));
        until(host, () -> host.view("dating_game_yes_full") == null, 8000);   // the buttons change once the server took the like
        assertTrue(host.describe(), host.view("dating_game_yes_full") == null);
        assertTrue(host.tap("chat_active_like_btn"));
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof CurrentChatFragment);
        // Mateo, signing in on this device, finds the view and the like.
        assertTrue(account().authUser(String.valueOf(MATEO), "mateo-1002").ok);
        assertTrue(account().loadViews(0, 20).strServerResponse.contains("\"Tom\""));
        assertTrue(account().loadSympathy(0, 0, 20).strServerResponse.contains("\"Tom\""));
    }

    @Test
    public void dislikeBlockAndReportCloseTheProfileAndDropTheUser() throws Exception {
        Host host = freshHome();
        openProfile(host, MATEO);
        assertTrue(host.tap("block_or_report_btn"));
        popupPick(host, R.id.profile_menu_block_user);
        until(host, () -> UserHomeActivity.fragment instanceof DatingsFragment, 8000);   // each closes the profile once the server answers
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof DatingsFragment);
        openProfile(host, FELIX);
        assertTrue(host.tap("block_or_report_btn"));
        popupPick(host, R.id.profile_menu_report_user);
        dialogTap(host, DialogInterface.BUTTON_POSITIVE);
        until(host, () -> UserHomeActivity.fragment instanceof DatingsFragment, 8000);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof DatingsFragment);
        openProfile(host, LUKAS);
        assertTrue(host.tap("dating_game_no_full"));
        until(host, () -> UserHomeActivity.fragment instanceof DatingsFragment, 8000);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof DatingsFragment);
        String next = account().loadDatingPeople().strServerResponse;
        assertTrue(next, next.contains("Jonas") && !next.contains("Mateo") && !next.contains("Felix") && !next.contains("Lukas"));
    }

    @Test
    public void distanceAndMapAreForVipOnly() throws Exception {
        Host host = freshHome();
        assertTrue(account().updateLocation(52.52, 13.40).ok);
        openProfile(host, MATEO);
        assertEquals("Show distance (VIP)", text(host, "profile_user_current_location"));
        assertTrue(account().useLastChanceVIP().ok);
        account().initUser(false);
        up(host);
        openProfile(host, MATEO);
        assertTrue(text(host, "profile_user_current_location"), text(host, "profile_user_current_location").matches(".*\\d.*"));
        menuTap(host, OtherUserProfileFragment.MENU_ID_SHOW_USER_LOCATION);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof MeetingsMapFragment);
    }

    @Test
    public void likeWithoutOwnPhotoAsksForOneOnMyProfile() throws Exception {
        Host host = freshHome();
        assertTrue(account().deletePhoto(account().getUser().getUserData().getPhotos().get(0)).ok);
        openProfile(host, MATEO);
        assertTrue(host.tap("dating_game_yes_full"));
        String need = PartnerApplication.getInstance().getString(R.string.err_dating_need_profile_photo);
        // the server refuses the like; my profile opens, its reload's progress dialog over it for a while
        until(host, () -> need.equals(ShadowToast.getTextOfLatestToast()) && host.view("edit_profile_btn") != null, 8000);
        assertEquals(need, ShadowToast.getTextOfLatestToast());
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof OtherUserProfileFragment && host.view("edit_profile_btn") != null);
    }

    /** My profile shows my photo once it has loaded: the page's grey stub and spinner go. */
    @Test
    public void myProfileShowsMyPhoto() throws Exception {
        Host host = freshHome();
        assertTrue(host.tap("action_my_profile"));
        until(host, () -> host.view("view_profile_user_photo") != null && host.view("loading_stub") == null && host.view("image_loader_progress") == null, 8000);
        assertTrue(seen(host), host.view("view_profile_user_photo") != null && host.view("loading_stub") == null && host.view("image_loader_progress") == null);
    }

    @Test
    public void myProfileEditorsSaveChoicesToTheServer() throws Exception {
        Host host = freshHome();
        editProfile(host);
        assertTrue(host.tap("profile_user_marital_container"));
        assertTrue(host.tap("Dating"));
        assertTrue(host.tap("complete_btn"));
        assertTrue(host.tap("cancel_btn"));          // the chain went on to the height picker
        scrollTo(host, "my_profile_list_content_scroll", "profile_user_tribes_container");
        assertTrue(host.tap("profile_user_tribes_container"));
        assertTrue(host.tap("Bear") && host.tap("Geek"));
        assertTrue(host.tap("complete_btn"));
        assertTrue(host.tap("cancel_btn"));
        scrollTo(host, "my_profile_list_content_scroll", "profile_user_hiv_container");
        assertTrue(host.tap("profile_user_hiv_container"));
        assertTrue(host.tap("Positive"));
        assertTrue(host.tap("complete_btn"));        // the last editor closes the overlay
        assertTrue(host.view("item_edit_container_overlay") == null);
        assertEquals("Dating", text(host, "profile_user_marital"));
        up(host);
        until(host, () -> host.view("profile_user_relationship") != null, 8000);   // the profile shows what its reload brings; a progress dialog covers it meanwhile
        assertEquals("Dating", text(host, "profile_user_relationship"));
        assertEquals("Bear, Geek", text(host, "profile_user_tribes"));
        account().initUser(false);
        AboutUser about = account().getUser().getUserData().getAboutUser();
        assertEquals(2, about.getMarital().getId());
        assertEquals(3, about.getHiv().getId());
        assertEquals(2, about.getTribes().size());
    }

    /** Leaving Edit profile hides its dim over the action bar, not the bar: the profile opened next has its bar. */
    @Test
    public void theActionBarStaysAfterEditProfile() throws Exception {
        Host host = freshHome();
        editProfile(host);
        up(host);
        openProfile(host, MATEO);
        until(host, () -> host.find("my_awesome_toolbar") != null, 5000);
        assertTrue(seen(host), host.find("my_awesome_toolbar") != null);
    }

    @Test
    public void hiddenProfileShowsAStubUntilShownAgain() throws Exception {
        account().authUser(null, null);
        account().logoutUser();
        account().authUser(null, null);
        account().loadSettings();
        SettingsData settings = Settings.getSettingsData();
        settings.setHiddenFromAll(true);
        assertTrue(account().updateSettings(settings).ok);
        Settings.setSettingsData(settings);             // as the settings screen keeps it on success
        Host host = home();
        assertTrue(host.tap("action_my_profile"));
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof HiddenProfileFragment);
        assertTrue(host.tap("btn_show"));
        until(host, () -> UserHomeActivity.fragment instanceof OtherUserProfileFragment && host.view("edit_profile_btn") != null, 8000);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof OtherUserProfileFragment && host.view("edit_profile_btn") != null);
        account().loadSettings();
        assertFalse(Settings.getSettingsData().isHiddenFromAll());
    }
}
