/*
 * Fills a ViewPager with one page per profile photo for the user set through setUserData, plus a
 * trailing static-map page in the map mode. instantiateItem inflates each page and picks the image
 * URL from the photo or from the location. It shows the hidden-photo request controls according to
 * the user's hidden photo status, then loads the image with a listener that pixelates unmoderated
 * pictures and hides the loading views. The mode from setMode decides both the page count and
 * where a tap leads, and each tap target is gated by the host fragment's allow-click flag. Because
 * getItemPosition reports every page as gone, notifyDataSetChanged rebuilds all pages, which is
 * how a sent photo request redraws its page.
 */
package com.galvofen.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.mypopsy.maps.StaticMap;
import com.pixelate.OnPixelateListener;
import com.pixelate.Pixelate;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.RequestSentPhotoEvent;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.backend.image.ImageLoadingListener;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.ui.BaseFragment;
import com.galvofen.ui.ContactsFragment;
import com.galvofen.ui.CurrentChatFragment;
import com.galvofen.ui.ManagePhotosFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.ui.UserViewPhotosFragment;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;
import com.galvofen.view.LPViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfilePhotoViewPagerAdapter extends PagerAdapter {

    public static final String PIXEL_TAG = "pixelTag";
    /**
     * Owned list that setPhotos copies into and addPhotos appends to; getItems hands out this same
     * list.
     */
    private List<Photo> mPhotos = new ArrayList<>();

    public static int SHOW_MODE_NORMAL = 0;
    public static int SHOW_MODE_WITH_MAP = 1;
    public static int SHOW_MODE_MY_PROFILE = 2;
    public static int SHOW_MODE_VIEW_PHOTOS = 3;

    private boolean isViewAlbumMode;
    private int mode = SHOW_MODE_NORMAL;
    /**
     * Screen width in pixels, used for both sides of the square static map.
     */
    private final int mapSize;
    private int photoStubResId;
    private View root;
    private Activity mContext;
    private LatLng location;

    private final LayoutInflater mInflater;

    /**
     * The host fragment and pager are held weakly so the adapter does not keep them alive; each
     * click handler checks the host for null before using it.
     */
    private WeakReference<BaseFragment> parentFragment;
    public WeakReference<LPViewPager> parentPager;
    private UserData userData;

    /**
     * The mode starts as SHOW_MODE_NORMAL, and setUserData must be called before the pager
     * requests pages, since instantiateItem returns null without user data.
     */
    public ProfilePhotoViewPagerAdapter(Activity context, View defaultItem, BaseFragment hostFragment, LPViewPager pager, int position) {
        isViewAlbumMode = false;
        mapSize = PartnerApplication.displayMetrics.widthPixels;

        mInflater = context.getLayoutInflater();
        mContext = context;
        root = defaultItem;
        parentFragment = new WeakReference<>(hostFragment);
        parentPager = new WeakReference<>(pager);
    }

    @Override
    public int getCount() {
        // Example: three photos in SHOW_MODE_WITH_MAP give a count of four, and instantiateItem
        // treats position 3 as the map page.
        int count = 0;
        if (mPhotos != null) {
            count = mPhotos.size();
        }
        // the map page is appended after the photos
        if (mode == SHOW_MODE_WITH_MAP) count++;
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the View objects that instantiateItem returns, so the key and the view are the
        // same object.
        return view == (View) object;
    }

    /**
     * Removes the page view from the pager; the container is always cast to ViewPager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Replaces the contents with the given list's elements without notifying, so the caller calls
     * notifyDataSetChanged to refresh the pager.
     */
    public void setPhotos(List<Photo> photos) {
        mPhotos.clear();
        mPhotos.addAll(photos);
        LogUtil.d("profilePagerTag","Photos set: "+mPhotos);
    }

    public void clearPhotos() {
        if (mPhotos != null) mPhotos.clear();
    }

    /**
     * Appends without notifying; a null list makes addAll throw.
     */
    public void addPhotos(List<Photo> photos) {
        mPhotos.addAll(photos);
    }

    /**
     * Positions past the photos, such as the map page, return null instead of throwing.
     */
    public Photo getItem(int position) {
        return position >= mPhotos.size() ? null : mPhotos.get(position);
    }

    /**
     * Returns the live backing list, so changes made through it alter what the pager shows at the
     * next rebuild.
     */
    public List<Photo> getItems() {
        return mPhotos;
    }


    /**
     * Always hides the spinner; the loading stub is hidden only when turnOffAll is false, so the
     * failure path leaves the stub visible.
     */
    private void turnOffLoadingMessage(View view, boolean turnOffAll) {

        if(view==null) return;

        View progressBar = view.findViewById(R.id.image_loader_progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (!turnOffAll) {
            View loadingMessage = view.findViewById(R.id.loading_stub);
            if (loadingMessage != null) {
                loadingMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {

        // No page is built when the position is past the count or no user data is set; the pager
        // receives null in those cases.
        if (mPhotos == null || position >= getCount()||userData==null) return null;

        // Inflated without a parent; container.addView below attaches it.
        View v = mInflater.inflate(R.layout.view_profile_user_photo, null);

        ImageView photo = (ImageView) v.findViewById(R.id.view_profile_user_photo);
        Button btnRequest = (Button) v.findViewById(R.id.request_photo_btn);
        View requestWaiting = v.findViewById(R.id.request_photo_waiting_answer);
        View requestDenied = v.findViewById(R.id.request_photo_denied);
        // The request button and waiting view start hidden and are shown only by the hidden-photo
        // branch below; the denied view is not reset here.
        btnRequest.setVisibility(View.GONE);
        requestWaiting.setVisibility(View.GONE);

        String url = "";

        // Stays true for the map page, so map images are never pixelated.
        boolean needModerated= true;

        // Only in SHOW_MODE_WITH_MAP is the last position the map page; in every other mode all
        // positions index mPhotos.
        if (mode == SHOW_MODE_WITH_MAP && position == getCount() - 1) {


            if (location != null) {
                // A square map of screen-width pixels, centred on the location at zoom 14; without
                // a location, or if building the URL throws, url keeps its initial value and the
                // load still runs.
                StaticMap staticMap = new StaticMap().size(mapSize, mapSize).center(location.latitude, location.longitude).zoom(14);
                try {
                    url = staticMap.toURL().toString();
                } catch (Exception exc) {
                    LogUtil.d("profilePagerTag", "" + exc);
                }
            }

        } else {

            Photo item = mPhotos.get(position);

            // Every photo page requests the 500sq variant of the image.
            url = item.getImage("500sq");
            needModerated = item.isModerated();

            // Another user's hidden photos follow the user-level hidden photo status: 2 loads the
            // hidden image URL, 0 shows the request button, 1 the waiting view and 3 the denied
            // view; any other value keeps the normal URL and shows no control.
            if (item.isHidden() && !userData.isOwnUserData()) {
                int hiddenPhotoStatus = userData.getHiddenPhotoStatus();
                if (hiddenPhotoStatus == 2) {
                    url = item.getHiddenImage("500sq");
                } else if (hiddenPhotoStatus == 0) {
                    btnRequest.setVisibility(View.VISIBLE);
                    btnRequest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request is sent from doInBackground, and the page state is
                            // updated in onPostExecute.
                            new LPAsyncTask<String,Void,PartnerResponse>(null){
                                @Override
                                protected PartnerResponse doInBackground(String... params) {

                                    return PartnerApplication.getInstance().getAccountService().requestHiddenPhotos(userData.getUid());

                                }

                                @Override
                                protected void onPostExecute(PartnerResponse resp) {
                                    super.onPostExecute(resp);

                                    // Only ERR_CODE_PROFILE_PHOTO_IS_ABSENT gets a toast. Other failures are not reported
                                    // here.
                                    if(!resp.ok&&resp.errno==PartnerResponse.ERR_CODE_PROFILE_PHOTO_IS_ABSENT){
                                        PartnerApplication.getInstance().showToast(PartnerApplication.getInstance().getString(R.string.err_internet_failed),Toast.LENGTH_LONG);
                                    }

                                    // Whatever the response, the status becomes 1 and an event
                                    // carrying the user's uid is posted; notifyDataSetChanged then
                                    // rebuilds the pages through POSITION_NONE, so the waiting
                                    // view replaces the button.
                                    userData.setHiddenPhotoStatus(1);
                                    EventBus.getDefault().post(new RequestSentPhotoEvent(userData.getUid()));
                                    LogUtil.e("chattingTag","send RequestSentPhotoEvent for "+userData.getUid());
                                    notifyDataSetChanged();

                                }
                            }.execute();

                        }
                    });
                } else if (hiddenPhotoStatus == 1) {
                    requestWaiting.setVisibility(View.VISIBLE);
                } else if (hiddenPhotoStatus == 3) {
                    requestDenied.setVisibility(View.VISIBLE);
                }
            }
        }

        // The user's own photos are always treated as moderated; for other users the photo's flag
        // decides, and the map page is always true.
        final boolean isModerated = !userData.isOwnUserData() ? needModerated : true;
        // As in PhotoViewPagerAdapter, the stub and spinner go once the picture is in (the spinner
        // alone on failure); a listener of one's own also pixelates as the helper's default would.
        ImageLoadingListener listener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view) {
                turnOffLoadingMessage(v, true);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Drawable loadedImage) {
                // Unmoderated pictures are pixelated at density 10 over the whole bitmap, and the
                // result replaces the image and is stored as the view's tag.
                if (!isModerated) {
                    if (loadedImage instanceof BitmapDrawable) {
                        Bitmap loadedBitmap = ((BitmapDrawable) loadedImage).getBitmap();
                        new Pixelate(loadedBitmap)
                                .setArea(0, 0, loadedBitmap.getWidth(), loadedBitmap.getHeight())
                                .setDensity(10)
                                .setListener(new OnPixelateListener() {
                                    @Override
                                    public void onPixelated(Bitmap outputImage, int resultCode) {
                                        photo.setImageBitmap(outputImage);
                                        photo.setTag(outputImage);
                                    }
                                })
                                .make();
                    }
                    // PorterDuff CLEAR makes the original drawable draw nothing, so the
                    // unpixelated picture is not shown; this also runs when the drawable is not a
                    // BitmapDrawable and no pixelated bitmap follows.
                    loadedImage.setColorFilter(0, PorterDuff.Mode.CLEAR);
                }
                turnOffLoadingMessage(v, false);
            }
        };
        // isModerated is handed to the helper as well as read by the listener above.
        ImageLoaderHelper.getInstance().loadAndDisplayImage(url, photo, 0, false, 300, null, listener, 5, isModerated);

        // Each mode wires a different tap target; every branch checks the host's allow-click flag
        // and clears it after opening a fragment, so repeated taps open one screen until the host
        // sets the flag again.
        if (mode == SHOW_MODE_VIEW_PHOTOS) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (parentFragment.get() != null && parentFragment.get().isAllowItemClick()) {
                        UserViewPhotosFragment fragment = new UserViewPhotosFragment();
                        fragment.setUserData(userData);
                        // The tapped page's position becomes the viewer's start page.
                        fragment.setStartPos(position);
                        UserHomeActivity.addFragment(fragment, UserHomeActivity.VIEW_USER_PHOTOS_TAG, false);
                        parentFragment.get().setAllowItemClick(false);
                    }
                }
            });
        } else if (mode == SHOW_MODE_MY_PROFILE) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parentFragment.get() != null && parentFragment.get().isAllowItemClick()) {
                        UserHomeActivity.addFragment(new ManagePhotosFragment(), UserHomeActivity.MANAGE_PHOTOS_TAG, false);
                        parentFragment.get().setAllowItemClick(false);
                    }
                }
            });
        } else {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = parentFragment.get();
                    if (fragment != null && userData != null && fragment.isAllowItemClick()) {
                        // In map mode the chat opens through ContactsFragment.openChat; otherwise
                        // a chat fragment is added directly and the profile-message analytics
                        // event is sent.
                        if (mode == SHOW_MODE_WITH_MAP){
                            ContactsFragment.openChat(new Contact(userData), userData, false);
                        } else {
                            CurrentChatFragment currentChatFragment = new CurrentChatFragment();
                            currentChatFragment.setUserData(userData);
                            currentChatFragment.setContact(new Contact(userData));
                            UserHomeActivity.addFragment(currentChatFragment, UserHomeActivity.CHAT_TAG, false);
                            AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PROFILE_MESSAGE);
                        }
                        fragment.setAllowItemClick(false);
                    }
                }
            });
        }

        // The page is attached here because destroyItem later removes this same view from the
        // container.
        container.addView(v);

        return v;
    }

    public void setPhotoStubResId(int resId) {
        photoStubResId = resId;
    }

    public void setLocation(LatLng curLocation) {
        location = curLocation;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and re-create all pages on
        // notifyDataSetChanged, so photo and status changes reach the screen.
        return POSITION_NONE;
    }
}
