/*
 * Robolectric tests that drive the app's photo, video and avatar screens through a Host and then
 * check the outcome against the server through account(). Most tests start from freshHome(). They
 * write real PNG files with png() for the app to upload. They then wait with the static helpers
 * from ProfileTest (until, idle, popupPick, menuTap). until returns quietly when time runs out, so
 * each wait is followed by an assertion on the same condition, and that assertion is what fails.
 * Screens are reached through the static UserHomeActivity.getInstance() and
 * UserHomeActivity.fragment, so a test always reads whichever screen is current.
 */
package com.galvofen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.views.master.MasterChooseAvatarActivity;
import com.galvofen.mvvm.views.master.MasterDoneActivity;
import com.galvofen.mvvm.views.master.UploadPhotoActivity;
import com.galvofen.mvvm.worker.PhotoUploadingWorker;
import com.galvofen.ui.ManagePhotosFragment;
import com.galvofen.ui.MyProfileFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.ui.UserViewPhotosFragment;
import com.galvofen.util.PhotoUtil;
import com.github.florent37.camerafragment.CameraFragment;
import com.github.florent37.camerafragment.PreviewActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

import start.Host;

import static com.galvofen.ProfileTest.idle;
import static com.galvofen.ProfileTest.menuTap;
import static com.galvofen.ProfileTest.popupPick;
import static com.galvofen.ProfileTest.seen;
import static com.galvofen.ProfileTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photos (camera, upload, main, hidden, delete, the manage screen, video, the upload worker's tries) and avatars. */
public class PhotosTest extends AppTest {
    /**
     * Authenticates with null credentials, logs that user out, then lets home() bring the app to
     * its home screen, the same sequence as ProfileTest.freshHome.
     */
    Host freshHome() throws Exception {
        account().authUser(null, null);
        account().logoutUser();
        return home();
    }

    /**
     * Writes a 64x64 ARGB_8888 bitmap as a PNG at quality 100 and returns the same File, so a call
     * can wrap File.createTempFile directly; the stream is closed before the return, so a reader
     * sees the whole image.
     */
    static File png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Calls initUser(false) before reading the list, so polling loops see the photos of a reloaded
     * user rather than a list read earlier.
     */
    List<Photo> myPhotos() {
        account().initUser(false);
        return account().getUser().getUserData().getPhotos();
    }

    /** Grants what the camera, gallery and video recorder ask for, as the user would in the system dialog. */
    static void grantMedia() {
        // Grants every permission in PhotoUtil.VIDEO_SHOT_PERMISSIONS at once on the shadow
        // application; tests call it before any step that opens the camera or recorder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PhotoUtil.VIDEO_SHOT_PERMISSIONS);
    }

    @Test
    public void myProfileUploadsACameraShotAndDeletesAPhoto() throws Exception {
        Host host = freshHome();
        grantMedia();
        ProfileTest.editProfile(host);
        Activity home = UserHomeActivity.getInstance();
        // The app hands the camera a file to write into; the shot is written there.
        assertTrue(host.tap("add_photo_btn"));
        popupPick(host, R.id.take_camera_shot);
        // The camera intent is only recorded by the shadow, not run, so the test plays the camera
        // itself: it reads the output Uri the app chose and writes the image to that place.
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Rebuilds the app's folder (external Pictures, then a subfolder named after the package)
        // and reuses only the Uri's last path segment, so the PNG lands at the file the app named.
        File dir = new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), home.getPackageName());
        png(new File(dir, output.getLastPathSegment()));
        // Delivers RESULT_OK with null data, as a camera that wrote into EXTRA_OUTPUT does; the
        // picture reaches the app only through the file written above.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        RecyclerView grid = (RecyclerView) host.view("gridview");
        MyProfileFragment profile = (MyProfileFragment) UserHomeActivity.fragment;
        // The cast exposes getActiveCount, which tells the wait below when no AsyncTask is still
        // running on the shared pool.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // the upload and the profile's reload after it have answered: the grid ignores deletes while the upload runs,
        // and the reload redraws it, which cancels a finger's touch on it
        until(host, () -> grid.getAdapter().getItemCount() == 2 && !profile.inUploadingState && tasks.getActiveCount() == 0, 8000);
        idle(host);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The grid's delete mark removes a photo.
        assertTrue(host.tap("delete_photo_icon"));
        until(host, () -> myPhotos().size() == 1, 8000);   // the server's answer, not the grid, which may go first
        assertEquals(1, myPhotos().size());
    }

    @Test
    public void ownAlbumSetsPrivateMainAndDeletesUntilEmpty() throws Exception {
        Host host = freshHome();
        // A fresh account already holds one photo, and the first is the main one; this adds a
        // second, not private and in album 0, so the main photo can be hidden and another takes
        // its place.
        assertTrue(account().addPhoto(png(File.createTempFile("second", ".png")), 0, false).ok);
        assertTrue(host.tap("action_my_profile"));
        idle(host);
        assertTrue(host.tap("view_profile_user_photo"));
        idle(host);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof UserViewPhotosFragment);
        // The main photo offers no "set as main"; made private, it stops being the main photo.
        menuTap(host, UserViewPhotosFragment.MENU_MANAGE_PHOTO);
        // findItem returns null when the latest popup menu lacks that item, which is how the
        // absence of "set as main" is asserted.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.manage_photo_menu_set_as_main_photo) == null);
        popupPick(host, R.id.manage_photo_menu_set_private);
        // Also waits for the manage progress container to go, so the next menuTap reaches a screen
        // that has finished its request.
        until(host, () -> account().getUser().getUserData().getPhotos().get(0).isHidden() && host.view("manage_image_loader_progress_container") == null, 8000);
        List<Photo> photos = myPhotos();
        assertTrue(photos.get(0).isHidden());
        assertEquals(photos.get(1).getId(), account().getUser().getUserData().getPhoto().getId());
        // Deleting every photo closes the album.
        for (int left = 1; left >= 0; left--) {
            menuTap(host, UserViewPhotosFragment.MENU_MANAGE_PHOTO);
            popupPick(host, R.id.manage_photo_menu_delete_photo);
            int n = left;
            until(host, () -> account().getUser().getUserData().getPhotos().size() == n && host.view("manage_image_loader_progress_container") == null, 8000);
        }
        assertEquals(0, myPhotos().size());
        assertFalse(seen(host), UserHomeActivity.fragment instanceof UserViewPhotosFragment);
    }

    @Test
    public void managePhotosAddsOnlyBelowFivePhotos() throws Exception {
        Host host = freshHome();
        grantMedia();
        // Four more photos on top of the fresh account's one make five, the count at which adding
        // is refused.
        for (int i = 0; i < 4; i++) assertTrue(account().addPhoto(png(File.createTempFile("more", ".png")), 0, false).ok);
        account().initUser(false);
        UserHomeActivity.addFragment(new ManagePhotosFragment(), UserHomeActivity.MANAGE_PHOTOS_TAG, false);
        host.settle(1500);
        idle(host);
        // Rebuilds the options menu and lets it settle, so the toolbar check reads the menu as the
        // fragment builds it with five photos.
        UserHomeActivity.getInstance().invalidateOptionsMenu();
        host.settle(300);
        assertTrue(UserHomeActivity.getInstance().toolbar.getMenu().findItem(ManagePhotosFragment.MENU_ID_ADD_NEW_PHOTO) == null);
        assertTrue(host.tap("add_photo"));            // five photos: the add tile opens nothing
        assertTrue(host.view("toggle_private_photo_upload_status") == null);
        assertTrue(host.tap("manage_photo_menu"));
        popupPick(host, R.id.manage_photo_menu_delete_photo);
        until(host, () -> ((RecyclerView) host.view("gridview")).getAdapter().getItemCount() == 6, 8000);
        assertEquals(4, myPhotos().size());
        idle(host);
        // After one delete leaves four photos, the same add tile opens the upload choice again.
        assertTrue(host.tap("add_photo"));
        assertTrue(seen(host), host.view("toggle_private_photo_upload_status") != null);
    }

    /** Mateo's chat, then its attach menu's "Record a video": the camera screen. */
    Host chatCamera() throws Exception {
        Host host = freshHome();
        grantMedia();
        ProfileTest.openProfile(host, ProfileTest.MATEO);
        assertTrue(host.tap("chat_btn_full"));
        idle(host);
        assertTrue(host.tap("btn_show_attach_menu"));
        // Item index 2, the third entry of the attach dialog, is the one that opens the camera
        // screen.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        host.settle(1000);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof CameraFragment);
        return host;
    }

    /** Records a video, confirms it in the preview and waits for the chat to hold it; gives the preview. */
    Activity recordAndSend(Host host) throws Exception {
        // Splitting with limit -1 keeps trailing empty parts, so length is the number of
        // "video_id" occurrences plus one; for example, two occurrences give 3. Only the growth of
        // this count is used, so the offset does not matter.
        int sent = account().loadMessages(ProfileTest.MATEO, 0, 20).strServerResponse.split("video_id", -1).length;
        // Two taps 1.5 s apart start and then stop the recording, which opens the preview screen.
        assertTrue(host.tap("record_button"));
        host.settle(1500);
        assertTrue(host.tap("record_button"));
        Activity preview = host.front();
        assertTrue(host.tap("confirm_media_result"));
        // Hands the preview's result code and result intent back to the home activity as the
        // result for the preview's own intent, which is how the chat learns that the video was
        // confirmed.
        shadowOf(UserHomeActivity.getInstance()).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        until(host, () -> account().loadMessages(ProfileTest.MATEO, 0, 20).strServerResponse.split("video_id", -1).length > sent, 8000);
        return preview;
    }

    @Test
    public void videoRecordedFromTheChatIsUploadedAndSent() throws Exception {
        recordAndSend(chatCamera());
        String messages = account().loadMessages(ProfileTest.MATEO, 0, 20).strServerResponse;
        assertTrue(messages, messages.contains("video_id"));
    }

    /** A second video from the same camera screen is written to a file of its own, not over the first one sent. */
    @Test
    public void aSecondVideoGetsItsOwnFile() throws Exception {
        PartnerApplication.setIsFirstMessageAlreadySent(true);   // no rate prompt over the camera
        Host host = chatCamera();
        // The preview's launch intent carries the recorded file's path under FILE_PATH_ARG; the
        // two paths are compared below.
        String first = recordAndSend(host).getIntent().getStringExtra(PreviewActivity.FILE_PATH_ARG);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof CameraFragment);
        String second = recordAndSend(host).getIntent().getStringExtra(PreviewActivity.FILE_PATH_ARG);
        assertFalse(first, first.equals(second));
    }

    /** One attempt of the upload worker, as WorkManager makes it, with the input the photo step gives it. */
    static ListenableWorker.Result uploadAttempt(File file) {
        // The input holds the file as a Uri string, not private, album 0, and the gallery as its
        // source.
        Data input = new Data.Builder().putString(PhotoUploadingWorker.WORKER_URI, Uri.fromFile(file).toString())
                .putBoolean(PhotoUploadingWorker.WORKER_ADD_AS_PRIVATE, false).putInt(PhotoUploadingWorker.WORKER_UPLOAD_ALBUM_ID, 0)
                .putInt(PhotoUploadingWorker.WORKER_SOURCE, UploadPhotoActivity.GALLERY_PICTURE).build();
        // Random id, no tags and a run attempt count of 0 on every call, so the Retry, Retry,
        // Failure sequence tested below does not come from this count.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null);
        // blockingGet holds the test thread until the worker's single result is ready.
        return new PhotoUploadingWorker(PartnerApplication.getInstance(), params).createWork().blockingGet();
    }

    @Test
    public void uploadWorkerRetriesTwiceThenGivesUp() throws Exception {
        account().authUser(null, null);
        account().getConstantDictionary();
        assertTrue(uploadAttempt(png(File.createTempFile("worker", ".png"))) instanceof ListenableWorker.Result.Success);
        // createTempFile leaves the file empty, zero bytes, which the upload fails on.
        File empty = File.createTempFile("empty", ".png");             // the server refuses it
        assertTrue(uploadAttempt(empty) instanceof ListenableWorker.Result.Retry);
        assertTrue(uploadAttempt(empty) instanceof ListenableWorker.Result.Retry);
        ListenableWorker.Result last = uploadAttempt(empty);
        // The third failed attempt in a row ends in Failure, and its output data carries the
        // server's error text under WORKER_ERROR.
        assertTrue(last instanceof ListenableWorker.Result.Failure);
        assertEquals("No file received", last.getOutputData().getString(PhotoUploadingWorker.WORKER_ERROR));
        assertTrue(uploadAttempt(empty) instanceof ListenableWorker.Result.Retry);   // the count starts again
    }

    @Test
    public void avatarReplacesAPhotoAlreadyUploaded() throws Exception {
        // Signing in, out and in again leaves a newly created account that is signed in, before
        // the profile is filled.
        account().authUser(null, null);
        account().logoutUser();
        account().authUser(null, null);
        // Gender, name and age go to the server as form pairs, so that on launch the app goes on
        // to the photo upload step.
        ArrayList<NameValuePair> profile = new ArrayList<>();
        profile.add(new BasicNameValuePair("gender", "M"));
        profile.add(new BasicNameValuePair("name", "Tim"));
        profile.add(new BasicNameValuePair("age", "25"));
        assertTrue(account().updateUserProfile(profile).ok);
        // The app starts with its log on System.out and gets up to 15 s to reach
        // UploadPhotoActivity.
        Host host = new Host(System.out).launch();
        host.waitFor(UploadPhotoActivity.class, 15000);
        assertTrue(host.describe(), host.front() instanceof UploadPhotoActivity);
        // A photo from this step finished uploading (what the upload worker does), then Tim goes anonymous after all.
        account().getConstantDictionary();
        assertTrue(account().addPhoto(png(File.createTempFile("first", ".png")), 0, false).ok);
        account().initUser(true);
        until(host, () -> host.find("tv_stay_anonymous") != null, 5000);   // the screen's first frame
        assertTrue(host.tap("tv_stay_anonymous"));
        until(host, () -> host.find("iv_avatar") != null, 8000);   // the avatars from the server
        assertTrue(host.describe(), host.front() instanceof MasterChooseAvatarActivity);
        assertEquals(12, ((RecyclerView) host.view("rv_avatars")).getAdapter().getItemCount());   // 12 of the 14
        assertFalse(host.view("btn_find").isEnabled());   // nothing chosen yet
        assertTrue(host.tap("iv_avatar"));
        assertTrue(host.view("btn_find").isEnabled());
        assertTrue(host.tap("btn_find"));
        host.waitFor(MasterDoneActivity.class, 5000);
        assertTrue(host.describe(), host.front() instanceof MasterDoneActivity);
        List<Photo> photos = myPhotos();
        // Choosing the avatar left exactly one photo, and that photo is flagged as an avatar, so
        // the uploaded photo was replaced rather than kept beside it.
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).isAvatar());
    }
}
