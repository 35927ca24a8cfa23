/*
 * Shows a user's photos in a swipeable pager with a row of dot indicators, and for the signed-in
 * user's own album adds an action-bar menu for managing the current photo. Callers set user data,
 * and optionally the start page and mode, before the view is created. Without user data,
 * onCreateView returns the bare layout and onResume does nothing. The photos list and startPos are
 * shared state: page changes, the own-user refresh task and the manage-photo callback each rewrite
 * them, then go through updateUi, which feeds the adapter, moves the pager and redraws the dots.
 * startPos and mode survive recreation through the saved-state bundle.
 */
package com.galvofen.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.galvofen.adapter.PhotoViewPagerAdapter;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.listener.ManagePhotoListener;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.view.LPViewPager;

import java.util.ArrayList;
import java.util.List;

public class UserViewPhotosFragment extends BaseFragment {

    /**
     * In MODE_NORMAL an own-user album reloads the user on every resume; any other mode skips that
     * reload.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_VIEW_ALBUM = 1;

    /**
     * The same id adds the menu item, matches it in onOptionsItemSelected, and is passed to
     * findViewById to find the anchor view for the manage menu.
     */
    public static final int MENU_MANAGE_PHOTO = 1;
    private PhotoViewPagerAdapter mPhotoAdapter;
    private LPViewPager mPager;
    private Activity mContext;
    private View managePhotoStub;

    private final float x = -Integer.MAX_VALUE, y = -Integer.MAX_VALUE;
    /**
     * Index of the page to show. Each page selection updates it, setStartPos clamps it to the
     * list, and it is written to the saved state.
     */
    private int startPos = 0;
    private List<Photo> photos = new ArrayList<Photo>();

    /**
     * True from the start of a photo-manage operation until it completes or fails; while set,
     * further taps on the manage item are ignored.
     */
    private boolean busyNow;
    private TextView[] dots;
    private LinearLayout dotsLayout;
    private int mode = MODE_NORMAL;
    private UserData userData;
    /**
     * True when the data belongs to another user; in that case no manage item is added to the
     * menu.
     */
    private boolean otherUserAlbums;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Both values are restored only when startPos was saved, because onSaveInstanceState
        // always writes the two keys together.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("startPos")) {
                startPos = savedInstanceState.getInt("startPos");
                mode = savedInstanceState.getInt("mode");
            }
        }
        root = inflater.inflate(R.layout.fragment_user_view_photos, null);
        mContext = this.getActivity();
        busyNow = false;

        // initialise data
        if (userData == null) {
            // The pager and adapter are never set up on this path, which is why onResume also
            // returns early when userData is null.
            return root;
        }
        otherUserAlbums = !userData.isOwnUserData();

        UserHomeActivity.currentInflatedRoot = root;

        root.findViewById(R.id.photo_before_loading_stub).setVisibility(View.GONE);
        // Gives the top mask bar the height of the status bar so content below it is not covered.
        root.findViewById(R.id.top_mask_bar).getLayoutParams().height = PartnerApplication
                .getStatusBarHeight(getActivity());

        dotsLayout = root.findViewById(R.id.layoutDots);

        ImageView loaderStubIV = root.findViewById(R.id.stub);
        loaderStubIV.setImageResource(PartnerApplication.getInstance().getDefaultBigPhotoStubResId());

        mPager = root.findViewById(R.id.user_photoalbum_pag_view_image);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Rebuilds the menu for the new page, redraws the dots with this page highlighted,
                // and keeps the index so a later refresh or recreation returns here.
                getActivity().supportInvalidateOptionsMenu();
                setupBottomDots(mPhotoAdapter.getCount(), position);
                startPos = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        setUpActionBar();

        mPhotoAdapter = new PhotoViewPagerAdapter(getActivity(), root, this, mPager,
                PartnerApplication.getInstance().getDefaultBigPhotoStubResId());
        mPhotoAdapter.setUserData(userData);
        mPager.setAdapter(mPhotoAdapter);

        // Must run after the adapter is attached to the pager, because it pushes the photos into
        // that adapter and moves the pager.
        updateUi();

        managePhotoStub = root.findViewById(R.id.manage_image_loader_progress_container);
        // An empty listener makes the progress overlay clickable, so it takes touches while it is
        // visible instead of passing them to the pager.
        managePhotoStub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dummy
            }
        });

        return root;
    }

    /**
     * Update UI with new data (set new data, notify data set changed, setCurrentItem..)
     */
    private void updateUi() {
        // Can be reached from async callbacks after the fragment has detached; with no activity
        // there is nothing to update.
        if (getActivity() == null) {
            return;
        }
        mPhotoAdapter.setPhotos(photos);
        mPhotoAdapter.notifyDataSetChanged();
        // Passing false jumps straight to the page with no scroll animation.
        mPager.setCurrentItem(startPos, false);

        getActivity().supportInvalidateOptionsMenu();

        // Dots appear only for two or more photos; with zero or one photo the row is emptied.
        if (mPhotoAdapter.getCount() > 1) {
            setupBottomDots(mPhotoAdapter.getCount(), startPos);
        } else {
            dotsLayout.removeAllViews();
        }

        final int pauseUntilOpenNextFragment = 6;
        onDrawSkipFrameCountdown = pauseUntilOpenNextFragment;
        mPhotoAdapter.notifyDataSetChanged();
        // After 100 ms the pager is invalidated and laid out again, so it redraws once the adapter
        // change has been applied.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPager.invalidate();
                mPager.requestLayout();
            }
        }, 100);
    }

    @Override
    public void cleanUp() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userData == null) {
            return;
        }
        // The pre-draw listener is attached on each resume.
        addPreDrawListener();
        root.getViewTreeObserver().addOnPreDrawListener(preDrawListener);

        if (mode == MODE_NORMAL && userData.isOwnUserData()) {
            updateUserData();
        }
    }

    private void updateUserData() {
        // Reloads the account, then, only on an ok response with user data present, takes that
        // user's photos, clamps the page through setStartPos and refreshes the UI. For example, on
        // page 4 with three photos left, the page becomes 2.
        LPAsyncTask<Void, Void, PartnerResponse> initUserTask = new LPAsyncTask<Void, Void, PartnerResponse>(
                null) {

            @Override
            protected PartnerResponse doInBackground(Void... params) {
                return PartnerApplication.getInstance().getAccountService().initUser(false);
            }

            @Override
            protected void onPostExecute(PartnerResponse response) {
                super.onPostExecute(response);
                if (response.ok) {
                    OwnUser user = PartnerApplication.getInstance().getAccountService().getUser();
                    if (user == null || user.getUserData() == null) {
                        return;
                    }
                    userData = user.getUserData();
                    if (userData != null) {
                        photos = userData.getPhotos();
                        setStartPos(mPager.getCurrentItem());
                        final int pauseUntilOpenNextFragment = 6;
                        onDrawSkipFrameCountdown = pauseUntilOpenNextFragment;
                        updateUi();
                    }
                }
            }

        };
        initUserTask.executeInThreadPool();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == MENU_MANAGE_PHOTO) {
            if (busyNow) {
                return false;
            }
            // The manage menu is anchored to the view whose id equals the menu item id.
            View v = getActivity().findViewById(item.getItemId());
            // The item's own icon is reused: alpha 30 marks it as busy and 255 restores it.
            final Drawable busyIcon = item.getIcon();
            ManagePhotoListener managePhotoListener = new ManagePhotoListener() {

                @Override
                public void onPhotoManageStart() {
                    busyIcon.setAlpha(30);
                    busyNow = true;
                    item.setIcon(busyIcon);
                    managePhotoStub.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPhotoManageComplete() {
                    // Reloads photos only while the fragment is attached. If no photos are left
                    // the screen is closed, because there is no page to show; otherwise the
                    // current page is clamped and the UI is refreshed.
                    if (isAdded()) {
                        OwnUser user = PartnerApplication.getInstance().getAccountService().getUser();
                        photos = new ArrayList<Photo>();
                        if (user != null && user.getUserData() != null) {
                            userData = user.getUserData();
                            if (userData != null) {
                                photos = userData.getPhotos();
                            }
                        }
                        if (photos.size() == 0) {
                            getActivity().onBackPressed();
                        } else {
                            setStartPos(mPager.getCurrentItem());
                            updateUi();
                        }
                    }

                    // The icon, busy flag and overlay are reset even when the fragment has
                    // detached.
                    busyIcon.setAlpha(255);
                    item.setIcon(busyIcon);
                    busyNow = false;
                    managePhotoStub.setVisibility(View.GONE);
                }

                @Override
                public void onPhotoManageFailed() {
                    busyIcon.setAlpha(255);
                    item.setIcon(busyIcon);
                    busyNow = false;
                    managePhotoStub.setVisibility(View.GONE);
                }
            };
            // The menu is shown only when there are photos, and it acts on the photo of the
            // current page. The method still returns true, so the tap counts as handled either
            // way.
            if (photos != null && !photos.isEmpty()) {
                PartnerApplication.getInstance().showManagePhotoMenu(v,
                        photos.get(mPager.getCurrentItem()), managePhotoListener);
            }
            return true;
        }
        return false;
    }

    @Override
    public String getActionBarTitle() {
        if (getActivity() != null) {
            // Uses the user's name as the title, or a generic all-photos title when there is no
            // user data.
            return userData == null ? getString(R.string.str_all_photos) : userData.getName();
        } else {
            return null;
        }
    }

    public View getRoot() {
        return root;
    }

    public List<Photo> getUserPhotos() {
        return photos;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
        // When the data has no photo list, the earlier photos list is kept.
        if (userData == null || userData.getPhotos() == null) {
            return;
        }
        photos = userData.getPhotos();
    }

    public void setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
    }

    public int getStartPos() {
        return startPos;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("startPos", startPos);
        outState.putInt("mode", mode);
    }

    /**
     * Clamps only at the upper end. An index past the end becomes the last index (5 with three
     * photos becomes 2), an empty list gives 0, and any other value is stored as is.
     */
    public void setStartPos(int startPos) {
        if (startPos >= photos.size()) {
            if (photos.size() != 0) {
                startPos = photos.size() - 1;
            } else {
                startPos = 0;
            }
        }

        this.startPos = startPos;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The manage item is offered only for the user's own album, and not while the drawer is
        // open or the fragment is detached.
        if (!otherUserAlbums) {
            if (getActivity() == null || UserHomeActivity.getInstance().isDrawerIsOpened()) {
                return true;
            }
            menu.add(Menu.NONE, MENU_MANAGE_PHOTO, Menu.NONE, "")
                    .setIcon(R.drawable.icon_more_menu)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return true;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Sets up the shared host activity for this screen: a visible action bar with an up arrow and
     * title, no frame padding, the bottom menu and its shadow hidden, and the upper shadow shown.
     */
    public void setUpActionBar() {
        ActionBar actionBar = UserHomeActivity.getInstance().getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setBackgroundDrawable(new ColorDrawable(UserHomeActivity.getInstance().getResources()
                .getColor(R.color.action_bar_color)));
        actionBar.show();
        UserHomeActivity.getInstance().frame.setPadding(0, 0, 0, 0);
        PartnerApplication.switchTitleBar(getActivity(), false);
        if (UserHomeActivity.getInstance().bottomMenuView != null) {
            UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
            UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
        }
        UserHomeActivity.getInstance().upperShadow.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds every dot on each call: one white bullet TextView per page, with the dot at
     * position recoloured. position must be below length; for example, length 3 and position 1
     * highlights the second dot. It does nothing when there is no dots row or the parent
     * fragment's activity is gone or destroyed.
     */
    private void setupBottomDots(int length, int position) {
        if (null == dotsLayout) {
            return;
        }
        // no fragment no activity
        if (parentFragment == null || parentFragment.getActivity() == null
                || parentFragment.getActivity().isDestroyed()) {
            return;
        }
        Activity activity = parentFragment.getActivity();
        dots = new TextView[length];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(activity);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(0xffffffff);
            dotsLayout.addView(dots[i]);
        }

        // Prevents indexing into an empty array when length is 0.
        if (dots.length > 0) {
            dots[position].setTextColor(0xff3c89c7);
        }
    }
}
