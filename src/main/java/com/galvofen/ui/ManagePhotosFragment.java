/*
 * Shows the signed-in user's photos in one grid and the device's gallery thumbnails in a second
 * grid, with only one grid visible at a time, and starts an upload when a gallery tile is tapped.
 * onCreateView builds both adapters, grid layouts, scroll listeners and the permission-gated
 * gallery load, so the other methods rely on it having run first. A gallery tap hands the image
 * Uri to the inherited uploadBitmapFromUri on a worker thread, and the upload callbacks copy the
 * inherited inUploadingState into the gallery adapter. On success updateUser reloads the account
 * and then refreshAndUpdateUi pushes the fresh photo list into the photo grid. The per-grid scroll
 * accumulators, currentScrollHeight and addPhotoIsActive are shared by the listeners, the grid
 * toggle and the options menu, and they drive the action bar fade.
 */
package com.galvofen.ui;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.adapter.UserPhotoAdapter;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.listener.ManagePhotoListener;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.PhotoItem;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.PhotoGalleryImageProvider;
import com.galvofen.util.PhotoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ManagePhotosFragment extends BaseUploadPhotoFragment {
    private UserPhotoAdapter photoAdapter;
    private UserPhotoAdapter galleryAdapter;
    private RecyclerView photosGridView;
    private RecyclerView galleryGridView;
    private View privateStatusContainer;

    public static final int MENU_ID_ADD_NEW_PHOTO = Menu.FIRST;

    /**
     * Half of the accumulated offset of whichever grid last moved, clamped to
     * 0..profileHeightThreshold. The scroll listeners, switchAddPhotoView and onBackEvent all pass
     * it to setActionBarColor.
     */
    private int currentScrollHeight;
    private ImageView currentPhoto;

    private View maskBar;
    /**
     * True while the gallery grid is showing. onCreateOptionsMenu reads it to pick the toolbar
     * icon.
     */
    private boolean addPhotoIsActive = false;
    private ArrayList<Photo> galleryList = new ArrayList<>();
    private WeakReference<Fragment> currentFragment = new WeakReference<>(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Must be set before any scroll event, because it is both the clamp limit and the divisor
        // in setActionBarColor.
        profileHeightThreshold = PartnerApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.user_profile_header_height);

        root = inflater.inflate(R.layout.fragment_manage_photos, null);
        context = getActivity();

        UserHomeActivity.currentInflatedRoot = root;

        user = PartnerApplication.getInstance().getAccountService().getUser();
        // Without a user the bare layout is returned, and none of the adapters, grids or listeners
        // below are created.
        if (user == null) {
            return root;
        }

        // Static field, so the three-per-row setting also applies to every UserPhotoAdapter built
        // after this point.
        if (PartnerApplication.isTablet) {
            UserPhotoAdapter.ALBUM_PHOTOS_NUMBER_IN_ROW = 3;
        }

        photosGridView = (RecyclerView) getRoot().findViewById(R.id.gridview);
        ManagePhotoListener managePhotoListener = new ManagePhotoListener() {
            @Override
            public void onPhotoManageStart() {
                photoAdapter.inUploadingState = true;
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPhotoManageComplete() {
                updateUser();
                photoAdapter.inUploadingState = false;
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPhotoManageFailed() {
                photoAdapter.inUploadingState = false;
                photoAdapter.notifyDataSetChanged();
            }
        };
        UserPhotoAdapter.OnPhotoItemClickListener onPhotoItemClickListener = new UserPhotoAdapter.OnPhotoItemClickListener() {
            @Override
            public void onPhotoItemClick(int pos) {
                // Position 0 is the full-width header and position 1 is the add tile, so photos
                // start at 2. That is why the viewer gets pos - 2: a tap at pos 4 opens it on
                // photo index 2.
                if (pos <= 0) {
                    return;
                }

                if (pos == 1) {
                    // Items 0 and 1 are not photos, so a count under 7 means at most four photo
                    // tiles are shown. Only then does the add tile open the gallery.
                    if (photoAdapter.getItemCount() < 7) {
                        switchAddPhotoView();
                    }
                } else {
                    if (isAllowItemClick()) {
                        if (user != null && user.getUserData() != null) {
                            UserViewPhotosFragment userViewPhotosFragment = new UserViewPhotosFragment();
                            userViewPhotosFragment.setUserData(user.getUserData());
                            userViewPhotosFragment.setStartPos(pos - 2);
                            UserHomeActivity.addFragment(userViewPhotosFragment, UserHomeActivity.VIEW_USER_PHOTOS_TAG, false);
                            // While the flag stays false, further taps cannot stack another viewer
                            // fragment on top of the first.
                            setAllowItemClick(false);
                        }
                    }
                }
            }
        };
        photoAdapter = new UserPhotoAdapter(user.getUserData(), UserPhotoAdapter.MODE_SHOW_USER_PHOTOS, managePhotoListener, onPhotoItemClickListener, this);
        // Copies the inherited flag so that a recreated view still shows an upload that is already
        // running.
        photoAdapter.inUploadingState = inUploadingState;
        photosGridView.setAdapter(photoAdapter);
        photosGridView.setAdapter(photoAdapter);
        //disable animations
        photosGridView.setItemAnimator(null);
        // A pool and cache of 21 for view type 0 lets tiles be reused while scrolling instead of
        // being re-inflated.
        photosGridView.getRecycledViewPool().setMaxRecycledViews(0, 21);
        photosGridView.setItemViewCacheSize(21);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), photoAdapter.currentNumbersInRow);
        // The header at position 0 takes every column. For example, with 3 per row it spans 3 and
        // each photo spans 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return photoAdapter.currentNumbersInRow;
                }
                return 1;
            }
        });
        photosGridView.addItemDecoration(new GridSpacingItemDecoration(photoAdapter.currentNumbersInRow, UserPhotoAdapter.sidePadding, true));
        photosGridView.setLayoutManager(layoutManager);

        galleryGridView = (RecyclerView) getRoot().findViewById(R.id.gallerygrid);
        UserPhotoAdapter.OnPhotoItemClickListener galleryListener = new UserPhotoAdapter.OnPhotoItemClickListener() {
            @Override
            public void onPhotoItemClick(int pos) {
                // Taps are ignored while an upload runs, so the gallery can start only one upload
                // at a time.
                if (pos <= 0 || galleryAdapter.inUploadingState) {
                    return;
                }
                if (pos > 1) {
                    // Stores the tapped adapter position so the adapter can mark that tile. Both
                    // upload callbacks reset it to -1.
                    galleryAdapter.uploadingIndex = pos;
                    // Runs on the main thread before the worker starts, so the adapter flag is
                    // already set when the upload begins.
                    onPhotoUploadStarted();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The Uri is read on the worker thread, using the position captured
                            // when the tap happened.
                            Uri url = galleryAdapter.getItem(pos).getUri();
                            uploadBitmapFromUri(url);
                        }
                    }).start();
                } else  {
                    switchAddPhotoView();
                }
            }
        };
        galleryAdapter = new UserPhotoAdapter(user.getUserData(), UserPhotoAdapter.MODE_SHOW_GALLERY_PHOTOS, null, galleryListener, this);
        galleryAdapter.inUploadingState = inUploadingState;
        galleryGridView.setAdapter(galleryAdapter);
        //disable animations
        galleryGridView.setItemAnimator(null);
        galleryGridView.getRecycledViewPool().setMaxRecycledViews(0, 21);
        galleryGridView.setItemViewCacheSize(21);
        final GridLayoutManager layoutGalleryManager = new GridLayoutManager(getActivity(), galleryAdapter.currentNumbersInRow);
        layoutGalleryManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return galleryAdapter.currentNumbersInRow;
                }
                return 1;
            }
        });
        galleryGridView.addItemDecoration(new GridSpacingItemDecoration(galleryAdapter.currentNumbersInRow, UserPhotoAdapter.sidePadding, true));
        galleryGridView.setLayoutManager(layoutGalleryManager);

        // If the permissions are missing, the launcher callback loads the gallery later. Otherwise
        // it loads now.
        if (!PhotoUtil.isGalleryPermissionsExists()) {
            galleryPermissions.launch(PhotoUtil.GALLERY_PERMISSIONS);
        } else {
            getMediaGallery();
        }

        privateStatusContainer = root.findViewById(R.id.private_photo_container);
        SwitchCompat privateStatusToggle = root.findViewById(R.id.toggle_private_photo_upload_status);
        privateStatusToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The inherited addAsPrivate flag simply mirrors the switch position, with no
                // other processing.
                addAsPrivate = isChecked;
            }
        });

        maskBar = root.findViewById(R.id.top_mask_bar);
        int statusBarHeight = PartnerApplication.getStatusBarHeight(getActivity());
        // Sizing the mask bar to the status bar height lets the fade colour also cover the strip
        // behind the status bar.
        maskBar.getLayoutParams().height = statusBarHeight;
        photosGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The offset is accumulated from deltas because RecyclerView reports no absolute
                // position. It is halved and clamped to 0..profileHeightThreshold before the
                // colour is set.
                overallYScrollPhotos = overallYScrollPhotos + dy;
                currentScrollHeight = overallYScrollPhotos / 2;
                if (currentScrollHeight < 0) currentScrollHeight = 0;
                if (currentScrollHeight > profileHeightThreshold) currentScrollHeight = profileHeightThreshold;
                setActionBarColor(currentScrollHeight);
            }
        });
        galleryGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Each grid keeps its own accumulator, so switching grids restores that grid's own
                // fade instead of the other grid's.
                overallYScrollGallery = overallYScrollGallery + dy;
                currentScrollHeight = overallYScrollGallery / 2;
                if (currentScrollHeight < 0) currentScrollHeight = 0;
                if (currentScrollHeight > profileHeightThreshold) currentScrollHeight = profileHeightThreshold;
                setActionBarColor(currentScrollHeight);
            }
        });

        refreshAndUpdateUi();
        setUpActionBar();
        UserHomeActivity.getInstance().toolbar.setOnClickListener(null);

        return root;
    }

    private void getMediaGallery() {
        // Thumbnails are queried on the thread pool and added to the adapter on the main thread.
        // Each call clears galleryList before refilling it.
        new LPAsyncTask<Void, Void, List<PhotoItem>>(null) {
            @Override
            protected List<PhotoItem> doInBackground(Void... voids) {
                return PhotoGalleryImageProvider.getAlbumThumbnails(PartnerApplication.getInstance());
            }

            @Override
            protected void onPostExecute(List<PhotoItem> photoItems) {
                super.onPostExecute(photoItems);
                // Clearing and refilling happen in onPostExecute, on the main thread, so
                // galleryList is not modified from the pool thread here.
                galleryList.clear();
                for(PhotoItem item : photoItems) {
                    Photo photo = new Photo();
                    photo.setUri(item.getFullImageUri());
                    galleryList.add(photo);
                }
                galleryAdapter.setPhotos(galleryList);
                galleryAdapter.notifyDataSetChanged();
            }
        }.executeInThreadPool();
    }

    private synchronized void switchAddPhotoView() {
        // The flag is computed from the current visibility before the flip: if the photo grid is
        // visible now, the gallery becomes the active grid.
        addPhotoIsActive = photosGridView.getVisibility() != View.GONE;
        photosGridView.setVisibility(addPhotoIsActive ? View.GONE : View.VISIBLE);
        galleryGridView.setVisibility(addPhotoIsActive ? View.VISIBLE : View.GONE);
        privateStatusContainer.setVisibility(addPhotoIsActive ? View.VISIBLE : View.GONE);

        if (addPhotoIsActive) {
            // The +1 and -1 nudges cancel out in the shown grid's accumulator, so the fade below
            // is taken from that grid's existing offset.
            galleryGridView.scrollBy(0, 1);
            galleryGridView.scrollBy(0 ,-1);
            currentScrollHeight = overallYScrollGallery / 2;
        } else {
            photosGridView.scrollBy(0, 1);
            photosGridView.scrollBy(0 ,-1);
            currentScrollHeight = overallYScrollPhotos / 2;
        }
        if (currentScrollHeight < 0) currentScrollHeight = 0;
        if (currentScrollHeight > profileHeightThreshold) currentScrollHeight = profileHeightThreshold;
        setActionBarColor(currentScrollHeight);
        // The countdown is set here in the inherited field.
        onDrawSkipFrameCountdown = 5;
        // Rebuilds the menu so onCreateOptionsMenu picks the icon from the new addPhotoIsActive
        // value.
        getActivity().invalidateOptionsMenu();
    }

    private void addNewPhoto() {
        if (inUploadingState) {
            // Cancellation is only requested when the task allows it, but the state below is reset
            // either way.
            if (currentUploadingTask != null && currentUploadingTask.isCancelable()) {
                // The Handler is bound to the calling thread's looper, so lpCancel runs after the
                // flags below have already been cleared.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        currentUploadingTask.lpCancel();
                    }
                });
                PartnerApplication.getInstance().showToast(R.string.err_photo_canceled, Toast.LENGTH_LONG);
            }
            inUploadingState = false;
            setAllowItemClick(false);
            updatePhotoUI();
        } else {
            // When no upload is running, the same action opens the upload choice menu instead of
            // cancelling.
            showUploadPhotoMenu();
        }
    }

    private int profileHeightThreshold;

    private void refreshAndUpdateUi() {
        if (getActivity() == null) {
            return;
        }

        if (user != null) {
            // runOnUiThread runs the update at once when already on the main thread, and posts it
            // otherwise.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updatePhotoUI();
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)  {
        if (getActivity() == null || newConfig == null) {
            return;
        }

        updatePhotoUI();
    }

    public synchronized void updatePhotoUI() {
        if (user == null || user.getUserData() == null) {
            return;
        }
        // Replaces the photo grid's contents with the current user data's photo list. It runs
        // after each successful updateUser.
        photoAdapter.setPhotos(user.getUserData().getPhotos());
        galleryAdapter.inUploadingState = inUploadingState;
        photoAdapter.notifyDataSetChanged();
        galleryAdapter.notifyDataSetChanged();
    }

    @Override
    public String getActionBarTitle() {
        if (getActivity() == null) {
            return null;
        }
        return getString(R.string.str_my_profile);
    }

    public View getRoot(){
        return root;
    }

    /**
     * setUpActionBar clears the bar background, so setActionBarColor must follow it to restore the
     * fade for the current scroll position.
     */
    @Override
    public void onBackEvent() {
        setUpActionBar();
        refreshAndUpdateUi();
        setActionBarColor(currentScrollHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading is skipped during an upload, because the upload-finished path calls updateUser
        // itself.
        if (!inUploadingState) {
            updateUser();
        }
    }

    private void updateUser() {
        // The account reload runs on the thread pool. Only a response with ok set refreshes the
        // grids.
        new LPAsyncTask<Void, Void, PartnerResponse>(null) {
            @Override
            protected PartnerResponse doInBackground(Void... params) {
                return PartnerApplication.getInstance().getAccountService().initUser(false);
            }

            @Override
            protected void onPostExecute(PartnerResponse response) {
                super.onPostExecute(response);

                if (response.ok) {
                    refreshAndUpdateUi();
                }
            }
        }.executeInThreadPool();
    }

    @Override
    public void cleanUp() {
    }

    @Override
    public void onPhotoUploadFinished(Photo photo) {
        super.onPhotoUploadFinished(photo);
        // The callback can arrive after the fragment has been detached, in which case there are no
        // views to update.
        if (!isAdded()) return;
        if (user == null || user.getUserData() == null || getActivity() == null) {
            return;
        }
        LogUtil.v("BaseFragment", "onPhotoUploadFinished photos size:" + (user.getUserData().getPhotos() != null ? user.getUserData().getPhotos().size() : 0) + " photos:" + user.getUserData().getPhotos());
        // The copy and the -1 reset clear the gallery tile marker, and the open gallery is then
        // switched back to show the new photo.
        galleryAdapter.inUploadingState = inUploadingState;
        galleryAdapter.uploadingIndex = -1;
        if (galleryGridView.getVisibility() == View.VISIBLE) {
            switchAddPhotoView();
        }
        getActivity().invalidateOptionsMenu();
        updateUser();
    }

    @Override
    public void onPhotoUploadFailed() {
        super.onPhotoUploadFailed();
        // Clears the gallery marker the same way as a successful upload, but keeps the grid
        // visibility unchanged.
        galleryAdapter.inUploadingState = inUploadingState;
        galleryAdapter.uploadingIndex = -1;
        refreshAndUpdateUi();
    }

    @Override
    public void onPhotoUploadStarted() {
        super.onPhotoUploadStarted();
        LogUtil.v("BaseFragment", "onPhotoUploadStarted photos size:" + (user.getUserData().getPhotos() != null ? user.getUserData().getPhotos().size() : 0) + " photos:" + user.getUserData().getPhotos());
        // Whatever state the base class left in inUploadingState after super is what the gallery
        // adapter shows.
        galleryAdapter.inUploadingState = inUploadingState;
        galleryAdapter.notifyDataSetChanged();
    }

    public void setUpActionBar() {
        ActionBar actionBar = UserHomeActivity.getInstance().getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        // A null background leaves the bar uncoloured until setActionBarColor supplies a drawable.
        actionBar.setBackgroundDrawable(null);
        actionBar.show();
        UserHomeActivity.getInstance().frame.setPadding(0, 0, 0, 0);
        PartnerApplication.switchTitleBar(getActivity(), true);
        // The bottom menu and bottom shadow are hidden only when the activity has a bottom menu.
        // The upper shadow is always hidden.
        if (UserHomeActivity.getInstance().bottomMenuView != null) {
            UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
            UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
        }
        UserHomeActivity.getInstance().upperShadow.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getActivity() == null) {
            return true;
        }
        if (user != null) {
            // The add item is offered while the adapter is not built or holds fewer than 7 items.
            // That matches the limit on the add tile.
            if (photoAdapter == null || photoAdapter != null && photoAdapter.getItemCount() < 7) {
                menu.add(0, MENU_ID_ADD_NEW_PHOTO, 0, "").setIcon(addPhotoIsActive ? R.drawable.icon_manage_photo : R.drawable.add_photo_icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == MENU_ID_ADD_NEW_PHOTO) {
            // The toolbar item toggles between the two grids, just like tapping the add tile.
            switchAddPhotoView();
            return true;
        }
        return false;
    }

    private void setActionBarColor(int pos) {
        ColorDrawable colorDrawable = new ColorDrawable(UserHomeActivity.getInstance().getResources().getColor(R.color.action_bar_color));
        // pos is already half the scroll offset, so opacity reaches 1 when the accumulated scroll
        // equals the threshold. With a threshold of 300 and pos 75, the factor is 0.5 and the
        // alpha is 127.
        float maxAlpha = (float) pos * 2 / profileHeightThreshold;
        if (maxAlpha > 1) {
            maxAlpha = 1;
        }
        int alpha = (int) (255f * maxAlpha);
        colorDrawable.setAlpha(alpha);
        ActionBar actionBar = UserHomeActivity.getInstance().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(colorDrawable);
        }
        // The mask bar uses the same drawable, so the status bar strip always matches the action
        // bar.
        maskBar.setBackground(colorDrawable);
    }

    private int overallYScrollPhotos = 0;
    private int overallYScrollGallery = 0;

    /**
     * Gives every photo tile the same gutters in a grid whose first item is a full-width header.
     * The header gets no offset, and the positions after it are shifted down by one so that the
     * first photo is column 0.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            if (position == 0) return;
            position--;
            // With spanCount 3, spacing 30 and edges included, columns get left/right offsets of
            // 30/10, 20/20 and 10/30. Every gap between two tiles is therefore 10+20 = 30, the
            // same as each outer edge.
            int column = position % spanCount; // item column
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // Only the first row of photos, directly below the header, gets top spacing. Lower
                // rows are separated by the previous row's bottom spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges, each row after the first gets top spacing, and the first row and
                // the outer sides get none.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Registered in a field initializer, which runs during construction before the fragment is
     * created, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String[]> galleryPermissions = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            (Map<String, Boolean> permissionsMap) -> {
                // Any single denial leaves the gallery grid empty. An empty result map skips the
                // loop and loads the gallery.
                for (Boolean permission : permissionsMap.values()) {
                    if (!permission) {
                        return;
                    }
                }
                getMediaGallery();
            });
}
