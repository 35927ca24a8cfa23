/*
 * Drives the chats list and a chat through Host, with home() signing Tom up first. Seeded users
 * act on the live server over HTTP as their own clients would, and tests check the results both on
 * screen and in the server's replies to Jonas. chats() must run before anything uses me, and
 * chat() builds on chats(). Each test stops the server afterwards, so the next starts from the
 * seed.
 */
package com.galvofen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.ui.ContactTabsFragment;
import com.galvofen.ui.MessagesBaseFragment;
import com.galvofen.ui.CurrentChatFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.PhotoUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import start.Host;

import static com.galvofen.ProfileTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chats list and a chat, with seeded users writing to the signed-up user through the server. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatTest extends AppTest {
    /**
     * as() takes the user id from the digits of the secret, so "jonas-1001" signs in as user 1001.
     */
    private static final String JONAS = "jonas-1001", MATEO = "mateo-1002";
    /**
     * Tom's user id as text, set by chats(); helpers that send it to the server need chats() or
     * chat() to have run.
     */
    private String me;

    /** Each test starts from the seed: the next test's start makes a fresh server. */
    @After
    public void dropServerState() {
        server.Server.stop();
    }

    /** Calls the server as the seeded user with this secret, as that user's own client would; returns the reply. */
    private static String as(String secret, String method, String... kv) throws Exception {
        // The id is the secret with every non-digit removed: "mateo-1002" gives 1002.
        StringBuilder q = new StringBuilder("user_id=" + secret.replaceAll("\\D", "") + "&secret=" + secret);
        // Keeps only the cookie's name=value part, before any attributes. A reply without
        // Set-Cookie gives null here and throws a NullPointerException.
        String cookie = open("authorize?" + q, null).getHeaderField("Set-Cookie").split(";")[0];
        // The same builder is reused for the method's own parameters, after the credentials have
        // been sent.
        q.setLength(0);
        // kv holds name, value pairs, and an odd length throws ArrayIndexOutOfBoundsException.
        // Values are URL-encoded and a trailing '&' stays, e.g. user_id_to=5&message=Hi+Tom&.
        for (int i = 0; i < kv.length; i += 2) q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        // Reading the body sends the request. An error status makes getInputStream throw, which
        // fails the test.
        try (InputStream in = open(method + "?" + q, cookie).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What Jonas's client reads from the server for this call, for the waits (whose conditions throw nothing checked). */
    private static String jonas(String method, String... kv) {
        try {
            return as(JONAS, method, kv);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static HttpURLConnection open(String path, String cookie) throws Exception {
        // Paths are appended straight to the app's configured base URL, so the test reaches the
        // same server the app uses.
        HttpURLConnection c = (HttpURLConnection) new URL(PartnerApplication.BASE_SERVER_API_URL + path).openConnection();
        // With no cookie the request is unauthenticated, as the authorize call itself must be.
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        return c;
    }

    /** Home with a message from Jonas waiting, then the chats tab. */
    private Host chats() throws Exception {
        Host host = home();
        // Read after home() has signed Tom up; the seeded users address their messages to this id.
        me = String.valueOf(account().getUser().getUserData().getUid());
        // Sent before the tab is tapped, so the list can show Jonas with this message.
        as(JONAS, "send-message", "user_id_to", me, "message", "Hi Tom");
        assertTrue(host.tap("action_chats"));
        // describe() is the failure message, so a timeout reports what the screen held.
        assertTrue(host.describe(), shows(host, "Hi Tom"));
        host.settle(800);   // a new screen takes taps after 700 ms
        return host;
    }

    /** The chats tab, then Jonas's chat opened from the list. */
    private Host chat() throws Exception {
        // Builds on chats(), so the list already holds Jonas and me is set.
        Host host = chats();
        assertTrue(host.tap("Jonas"));
        // Waits for the chat's first message row before handing the host on.
        assertTrue(host.describe(), shows(host, "view_row_chat_me_tv_message"));
        return host;
    }

    /** The back key: Android calls the activity's onBackPressed (Host.back() goes to the dispatcher, past UserHomeActivity's). */
    private static void back(Host host) throws InterruptedException {
        host.front().onBackPressed();
        // The same 800 ms pause as in chats(), so the list is ready for taps.
        host.settle(800);
    }

    /** Settles until a view with this id or text shows, for at most one poll period and a bit. */
    private static boolean shows(Host host, String key) throws InterruptedException {
        // Each round settles 250 ms. The 7 s deadline is wall time, so a slow run gets fewer
        // rounds.
        for (long end = System.currentTimeMillis() + 7000; host.view(key) == null && System.currentTimeMillis() < end; ) host.settle(250);
        // Looks once more after the loop, so a view that appears in the last round still counts.
        return host.view(key) != null;
    }

    private static File png() throws Exception {
        // A blank 64 by 64 PNG in a temp file, built as home() builds Tom's photo, for the private
        // upload and the gallery pick.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    private static CurrentChatFragment chatScreen() {
        // The cast is unchecked, so call this only while the chat is the front fragment, or it
        // throws ClassCastException.
        return (CurrentChatFragment) UserHomeActivity.fragment;
    }

    @Test
    public void chatsListShowsTheContactAndOpensTheChat() throws Exception {
        Host host = chats();
        // The expected page index is the enum constant's ordinal.
        assertEquals("no matches yet: the online strip shows", MessagesBaseFragment.PageType.ONLINE.ordinal(),
                ((ViewPager) host.view("users_view_pager")).getCurrentItem());
        assertNotNull(host.view("Jonas"));
        assertTrue(host.tap("Jonas"));
        assertTrue(host.describe(), shows(host, "view_row_chat_me_tv_message"));
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof CurrentChatFragment);
        assertEquals("Hi Tom", ((TextView) host.view("view_row_chat_me_tv_message")).getText().toString());
        // Marking the chat read reaches the server later, so this waits up to 8 s; the assertion
        // repeats the call so a timeout fails with its message.
        until(host, () -> jonas("get-messages", "user_id_to", me).contains("\"was_shown\":\"1\""), 8000);
        assertTrue("opening the chat marks it read", as(JONAS, "get-messages", "user_id_to", me).contains("\"was_shown\":\"1\""));
    }

    @Test
    public void sendsTypedTextToTheOtherUser() throws Exception {
        Host host = chat();
        assertTrue(host.type("chat_send_te_message_send", "Hello Jonas"));
        assertTrue(host.tap("chat_send_btn_send"));
        assertTrue(shows(host, "Hello Jonas"));
        // A sent message empties the input box.
        assertEquals("", ((EditText) host.view("chat_send_te_message_send")).getText().toString());
        // The bubble is checked first, then the server is polled, because the chat shows the
        // message before the server answers.
        until(host, () -> jonas("get-messages", "user_id_to", me).contains("Hello Jonas"), 8000);   // the chat shows it before the server answers
        assertTrue(as(JONAS, "get-messages", "user_id_to", me).contains("Hello Jonas"));
    }

    @Test
    public void polledMessagesReachTheOpenChatAndTheList() throws Exception {
        Host host = chat();
        // Both messages arrive only through the app's polling. Mateo's message checks that the
        // open chat filters by partner.
        as(JONAS, "send-message", "user_id_to", me, "message", "Are you there?");
        as(MATEO, "send-message", "user_id_to", me, "message", "Hello from Mateo");
        assertTrue("the open chat shows its partner's new message", shows(host, "Are you there?"));
        assertNull("another user's message stays out of this chat", host.view("Hello from Mateo"));
        // Back on the list, Mateo must appear as a new contact with his message.
        back(host);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof ContactTabsFragment);
        // The result is ignored here; the assertions below report any failure.
        shows(host, "Mateo");
        assertNotNull("the list gains the new contact", host.view("Mateo"));
        assertNotNull(host.view("Hello from Mateo"));
    }

    @Test
    public void sendErrorsShowTheServerReplyAndDropTheMessage() throws Exception {
        Host host = chat();
        // Once Jonas blocks Tom, the server refuses Tom's next message. The app must toast the
        // banned text and leave no bubble.
        as(JONAS, "block-contact", "user_id_to", me);
        host.type("chat_send_te_message_send", "Blocked?");
        host.tap("chat_send_btn_send");
        String banned = host.front().getString(R.string.err_send_msg_user_banned);
        until(host, () -> banned.equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals(banned, ShadowToast.getTextOfLatestToast());
        assertNull(host.view("Blocked?"));
        // Jonas is unblocked and then deleted, so the next send fails because the user no longer
        // exists, and the server's own error text is toasted.
        as(JONAS, "unblock-contact", "user_id_to", me);
        as(JONAS, "delete-profile");
        host.type("chat_send_te_message_send", "Gone?");
        host.tap("chat_send_btn_send");
        until(host, () -> "User not found".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        assertNull(host.view("Gone?"));
    }

    @Test
    public void reportingOrBlockingFromTheChatMenuClosesTheChatAndDropsTheContact() throws Exception {
        Host host = chat();
        as(MATEO, "send-message", "user_id_to", me, "message", "Hello from Mateo");
        // Reporting asks for confirmation; its positive button sends the report.
        chatMenu(host, R.id.profile_menu_report_user);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(host, () -> UserHomeActivity.fragment instanceof ContactTabsFragment, 8000);   // the chat closes once the server answers
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof ContactTabsFragment);
        // Mateo's earlier message made him a contact, so his chat opens here for the block path.
        assertTrue(host.tap("Mateo"));
        assertTrue(host.describe(), shows(host, "view_row_chat_me_tv_message"));
        chatMenu(host, R.id.profile_menu_block_user);
        until(host, () -> UserHomeActivity.fragment instanceof ContactTabsFragment, 8000);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof ContactTabsFragment);
        // Both report and block must drop the contact on the server: the first 20 contacts name
        // neither Jonas nor Mateo.
        String contacts = account().loadContacts(0, 20).strServerResponse;
        assertFalse(contacts, contacts.contains("Jonas") || contacts.contains("Mateo"));
    }

    /** Taps the chat's "more" action, then this item of the menu it opens. */
    private static void chatMenu(Host host, int item) throws InterruptedException {
        // Runs the toolbar action by id instead of touching its view. popupPick then picks the
        // item from the menu it opens.
        UserHomeActivity.getInstance().toolbar.getMenu().performIdentifierAction(CurrentChatFragment.MENU_ID_CHAT_HEADER, 0);
        host.settle(300);
        ProfileTest.popupPick(host, item);
    }

    @Test
    public void hiddenPhotoRequestArrivingByPollingIsAnswered() throws Exception {
        Host host = chat();
        // The third addPhoto argument is true here, where home() passes false.
        assertTrue("a private photo of mine", account().addPhoto(png(), 0, true).ok);
        as(JONAS, "request-hidden-photo", "user_id_to", me);
        assertTrue("the request panel shows", shows(host, "request_private_photos_container"));
        assertTrue(host.tap("request_private_photos_allow_btn"));
        until(host, () -> host.view("request_private_photos_container") == null, 8000);   // hidden once the server answers
        assertNull(host.view("request_private_photos_container"));
        // As Jonas reads Tom's record, the status must be 2 once Tom has allowed the request.
        assertTrue(as(JONAS, "get-user", "user_id", me).contains("\"hidden_photo_status\":2"));
    }

    @Test
    public void citesAndCopiesALongPressedMessage() throws Exception {
        Host host = chat();
        ListView list = (ListView) host.view("current_chat_list");
        // ListView children cover only the visible rows, so the last row's view index is its
        // position minus the first visible one; with 1 item and first visible 0 it is child 0.
        int last = list.getCount() - 1;
        View row = list.getChildAt(last - list.getFirstVisiblePosition());
        // Calls the long-click listener directly, as a long press would.
        list.getOnItemLongClickListener().onItemLongClick(list, row, last, list.getItemIdAtPosition(last));
        host.settle(300);
        ProfileTest.popupPick(host, R.id.cite_message);
        // Citing fills the input with quote lines, each starting with "> ".
        assertEquals("> Tom \n> Hi Tom\n", ((EditText) host.view("chat_send_te_message_send")).getText().toString());
        // A second long press on the same row opens the menu again for the copy item.
        list.getOnItemLongClickListener().onItemLongClick(list, row, last, list.getItemIdAtPosition(last));
        host.settle(300);
        ProfileTest.popupPick(host, R.id.copy_message);
        ClipboardManager clipboard = (ClipboardManager) host.front().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hi Tom", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sendsAStickerFromThePanel() throws Exception {
        Host host = chat();
        assertTrue(host.tap("chat_send_sticker_btn"));   // with no keyboard height known yet, this raises the keyboard
        chatScreen().onKeyboardHeightChanged(true, 600, Configuration.ORIENTATION_PORTRAIT);   // as KeyboardHeightProvider reports it
        // With a keyboard height now known, the same button opens the sticker panel.
        assertTrue(host.tap("chat_send_sticker_btn"));
        assertTrue(host.tap("sticker_image"));
        // Jonas's messages must come to hold the sticker's image path.
        until(host, () -> jonas("get-messages", "user_id_to", me).contains("stickers/st1.png"), 8000);
        assertTrue(as(JONAS, "get-messages", "user_id_to", me).contains("stickers/st1.png"));
    }

    @Test
    public void sendsAPhotoPickedFromTheGallery() throws Exception {
        Host host = chat();
        // Grants the gallery permissions up front, so the pick goes straight to the picker.
        shadowOf(host.front().getApplication()).grantPermissions(PhotoUtil.GALLERY_PERMISSIONS);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns the PNG's bytes for this uri.
        shadowOf(host.front().getContentResolver()).registerInputStream(picked, new FileInputStream(png()));   // the gallery's item
        assertTrue(host.tap("btn_show_attach_menu"));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 1, 1);   // from the gallery
        host.settle(300);
        Intent pick = shadowOf(host.front()).getNextStartedActivityForResult().intent;   // the picker answers with the item
        // receiveResult hands the reply to the activity's onActivityResult.
        shadowOf(host.front()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        until(host, () -> jonas("get-messages", "user_id_to", me).contains("photo_id"), 10000);   // the upload, then the message
        assertTrue(as(JONAS, "get-messages", "user_id_to", me).contains("photo_id"));
    }
}
