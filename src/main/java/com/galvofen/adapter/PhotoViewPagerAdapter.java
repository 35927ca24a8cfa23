/*
 * Supplies ViewPager pages that each show one user photo in a zoomable view, loaded through
 * ImageLoaderHelper and, for viewers of another user's photos, masked or pixelated until the photo
 * is moderated. The owner can press and hold a hidden photo to preview its hidden image. The
 * press, a delayed check, finger movement and the pager's own touch listener share unhideStatus
 * and the lastHidden, lastIcon and lastShowHiddenPhotoContainer fields, so whichever event ends a
 * preview reloads the normal image and clears them. Non-owners viewing a hidden photo see a
 * request button or status panel driven by the user data's hidden-photo status, and a successful
 * request posts an event and rebuilds the pages. userData is read when each page is built, so a
 * later setUserData reaches shown pages only after notifyDataSetChanged.
 */
package com.galvofen.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.RequestSentPhotoEvent;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.backend.image.ImageLoadingListener;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.view.LPImageViewTouch;
import com.galvofen.view.LPViewPager;
import com.pixelate.OnPixelateListener;
import com.pixelate.Pixelate;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoViewPagerAdapter extends PagerAdapter {

    public static final String TAG = "photoViewPager";

    /**
     * 0 means no hidden-photo preview is in progress. A press on a hidden photo sets it to 1, and
     * it returns to 0 on release, on a move past 20 pixels or when the pager is dragged; the
     * delayed runnable and the owner's image choice read it.
     */
    private int unhideStatus = 0;

    /**
     * The previewed hidden photo, set together with its touch view and marker container in the
     * next two fields on press and nulled together when the preview ends, so a non-null lastHidden
     * means the other two are set.
     */
    private Photo lastHidden;
    private LPImageViewTouch lastIcon;
    private View lastShowHiddenPhotoContainer;

    private final LayoutInflater mInflater;
    /**
     * Created once and only changed in place; setPhotos and addPhotos add the callers' elements
     * rather than keeping their lists.
     */
    private List<Photo> mPhotos = new ArrayList<Photo>();
    /**
     * Weak references so the adapter does not keep the pager or fragment alive; the constructor
     * dereferences the pager at once, so a pager must be passed.
     */
    private WeakReference<LPViewPager> parentPager;
    private WeakReference<Fragment> parentFragment;
    private Activity mContext;
    private View root;
    private boolean isViewAlbumMode = false;
    /**
     * Point of the press that started a preview, used as the origin for the 20-pixel move check
     * and reset to 0 on release.
     */
    private float tapX = 0;
    private float tapY = 0;

    private UserData userData;

    /**
     * Drawable resource shown in the loading stub while an image loads.
     */
    private int photoStubResId;

    public PhotoViewPagerAdapter(Activity context, View root, Fragment parentFragment, LPViewPager parentPager, int imageStubResId) {
        mInflater = context.getLayoutInflater();
        this.mContext = context;
        this.root = root;
        this.parentFragment = new WeakReference<Fragment>(parentFragment);
        this.parentPager = new WeakReference<>(parentPager);
        this.photoStubResId = imageStubResId;
        // A drag of the pager ends any running preview: the marker is shown again and the normal
        // image is reloaded into the remembered view. Returning false leaves the touch for the
        // pager to handle.
        this.parentPager.get().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (LPViewPager.isDragged && lastHidden != null) {
                    lastShowHiddenPhotoContainer.setVisibility(View.VISIBLE);
                    boolean hasMask = true;
                    // The owner's own data always loads with the mask flag set; for other users
                    // the flag follows the photo's moderated state.
                    if (userData == null || !userData.isOwnUserData()) {
                        hasMask = lastHidden.isModerated();
                    }
                    ImageLoaderHelper.getInstance().loadAndDisplayImage(lastHidden.getImage1024(), lastIcon, 0, true, 0, null, null, 5, hasMask);
                    lastHidden = null;
                    lastIcon = null;
                    lastShowHiddenPhotoContainer = null;
                    unhideStatus = 0;
                }
                return false;
            }
        });
    }

    @Override
    public int getCount() {
        return mPhotos != null ? mPhotos.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the inflated root views returned by instantiateItem, so an identity comparison
        // is enough.
        return view == ((View) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Replaces the contents; the pager shows the change only after notifyDataSetChanged.
     */
    public void setPhotos(List<Photo> photos) {
        mPhotos.clear();
        mPhotos.addAll(photos);
    }

    public void clearPhotos(){
        if(mPhotos != null){
            mPhotos.clear();
        }
    }

    /**
     * Appends, keeping duplicates; addAll throws on a null list.
     */
    public void addPhotos(List<Photo> photos){
        mPhotos.addAll(photos);
    }


    /**
     * Returns null at or past the end, e.g. position 5 with 5 photos; a negative position still
     * reaches List.get and throws.
     */
    public Photo getItem(int position) {
        return position < getCount() ? mPhotos.get(position) : null;
    }

    /**
     * Hides the progress indicator and, when showStub is false, the stub image too; failed loads
     * pass true so the stub stays in place of the photo.
     */
    private void turnOffLoadingMessage(View imgLayout, boolean showStub) {
        if (imgLayout != null) {
            View imageLoader = imgLayout.findViewById(R.id.image_loader_progress);
            if (imageLoader != null)
                imageLoader.setVisibility(View.GONE);

            if (!showStub) {
                View imageLoadingStub = imgLayout.findViewById(R.id.loading_stub);
                if (imageLoadingStub != null)
                    imageLoadingStub.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        // Positions outside the list give null and add nothing to the container.
        if (mPhotos != null && position < mPhotos.size()) {
            final Photo photo = mPhotos.get(position);
            // Inflated without a parent; the view joins the container only at the end of this
            // method.
            final View view = mInflater.inflate(R.layout.view_user_photo, null);
            final LPImageViewTouch icon = (LPImageViewTouch) view.findViewById(R.id.view_user_photo_img_view_touch_photo);
            final View showHiddenPhotoContainer = view.findViewById(R.id.show_hidden_photo_container);

            //only the owner sees the hidden-photo marker
            if (userData != null && userData.isOwnUserData()) {
                showHiddenPhotoContainer.setVisibility(photo.isHidden() ? View.VISIBLE : View.GONE);
            } else {
                showHiddenPhotoContainer.setVisibility(View.GONE);
            }

            // Zoom is limited to 1x to 12x. Double-tap stays off and DisplayType stays NONE until
            // onLoadingComplete switches them.
            icon.setMinScale(1.00f);
            icon.setMaxScale(12.00f);
            icon.setDoubleTapEnabled(false);
            icon.setDisplayType(ImageViewTouchBase.DisplayType.NONE);

            // In album mode the touch view gets no overlay views; otherwise it is handed the
            // button wrapper, top mask bar and dots container found in root.
            if (root != null) {
                if (isViewAlbumMode)
                    icon.setViews();
                else
                    icon.setViews(root.findViewById(R.id.otheruser_photoalbum_buttons_wrapper), root.findViewById(R.id.top_mask_bar), root.findViewById(R.id.layoutDots_container));
            }

            // One listener serves this page's first load and each reload during a preview, so
            // every load repeats the spinner-and-stub cycle.
            ImageLoadingListener listener = new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View loadedView) {
                    icon.setDoubleTapEnabled(false);

                    View imageLoader = view.findViewById(R.id.image_loader_progress);
                    imageLoader.setVisibility(View.VISIBLE);

                    ImageView imageLoadingStub = (ImageView) view.findViewById(R.id.loading_stub);
                    imageLoadingStub.setVisibility(View.VISIBLE);
                    imageLoadingStub.setImageResource(photoStubResId);
                }

                @Override
                public void onLoadingFailed(String imageUri, View loadedView) {
                    turnOffLoadingMessage(view, true);
                }

                @Override
                public void onLoadingComplete(String imageUri, View loadedView, Drawable loadedDrawable) {
                    // Masking applies only when viewing another user's data and the photo is not
                    // moderated; with null or own user data the image is shown as loaded.
                    boolean hasMask = false;
                    if (userData != null && !userData.isOwnUserData()) {
                        hasMask = !photo.isModerated();
                    }
                    if (hasMask) {
                        // Pixelates at density 10 over the whole bitmap. The result replaces the
                        // displayed image and is stored as the view's tag.
                        if (loadedDrawable instanceof BitmapDrawable) {
                            // pixelate the unmoderated photo
                            Bitmap srcBitmap = ((BitmapDrawable) loadedDrawable).getBitmap();
                            Pixelate bitmapProcessing = new Pixelate(srcBitmap)
                                    .setArea(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight())
                                    .setDensity(10)
                                    .setListener(new OnPixelateListener() {
                                        @Override
                                        public void onPixelated(Bitmap src_bitmap, int area) {
                                            ImageView targetImage = (ImageView) view.findViewById(R.id.view_user_photo_img_view_touch_photo);
                                            targetImage.setImageBitmap(src_bitmap);
                                            view.setTag(src_bitmap);
                                        }
                                    });
                            bitmapProcessing.make();
                        }
                        // With CLEAR mode the loaded drawable draws nothing, so a non-bitmap
                        // drawable is left blank rather than shown unmasked.
                        loadedDrawable.setColorFilter(0, PorterDuff.Mode.CLEAR);
                    }
                    turnOffLoadingMessage(view, false);

                    // Fit-to-screen and double-tap are turned on only after a successful load;
                    // after a failure they stay as set at load start.
                    icon.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    icon.setDoubleTapEnabled(true);
                }
            };

            // The owner's image is the hidden 1024 image only when the photo is hidden, not
            // awaiting hiding on the server and a preview is active; a photo awaiting hiding shows
            // the hidden stub; otherwise the normal 1024 image. As unhideStatus is usually 0 when
            // pages are built, the first case mostly applies to pages rebuilt mid-preview.
            if (userData != null && userData.isOwnUserData()) {
                ImageLoaderHelper.getInstance().loadAndDisplayImage(photo.isHidden() && !photo.isAwaitForHideOnServer() && unhideStatus > 0 ? photo.getHiddenImage1024() : (photo.isAwaitForHideOnServer() ? photo.getHiddenImageStub1024() : photo.getImage1024()), icon, 0, true, 300, null, listener, 5, true);
                // Press-and-hold preview for hidden photos. Returning false in every case lets the
                // touch view keep handling zoom and panning.
                icon.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (photo.isHidden()) {
                                LogUtil.v(TAG, "MotionEvent.ACTION_DOWN -> " + photo + " LPViewPager.offsetPixels:" + LPViewPager.offsetPixels);
                                // A preview already running on another page is ended by reloading
                                // that page's normal image before this press takes over.
                                if (lastHidden != null) {
                                    LogUtil.v(TAG, "lastHidden ! = null -> " + lastHidden );
                                    ImageLoaderHelper.getInstance().loadAndDisplayImage( lastHidden.getImage1024() , lastIcon, 0, true, 0, null, listener, 5, true);
                                }
                                unhideStatus = 1;
                                // After 200 ms the hidden 640x480 image is shown only if the press
                                // is still active and the pager offset is 0, so a quick tap or a
                                // swipe does not reveal it.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (unhideStatus > 0 && LPViewPager.offsetPixels == 0) {
                                            showHiddenPhotoContainer.setVisibility(View.GONE);
                                            ImageLoaderHelper.getInstance().loadAndDisplayImage(photo.isHidden() && unhideStatus > 0 ? photo.getHiddenImage640x480() : photo.getImage1024(), icon, 0, true, 0, null, listener, 5, true);
                                        }
                                    }
                                }, 200);
                                // Stores the press origin and the photo, view and marker to
                                // restore when the preview ends.
                                tapX = event.getX();
                                tapY = event.getY();
                                lastHidden = photo;
                                lastIcon = icon;
                                lastShowHiddenPhotoContainer = showHiddenPhotoContainer;
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Release ends the preview whether or not the hidden image had
                            // appeared, restoring the marker and the normal image.
                            unhideStatus = 0;
                            if (lastHidden != null) {
                                lastShowHiddenPhotoContainer.setVisibility(View.VISIBLE);
                                ImageLoaderHelper.getInstance().loadAndDisplayImage(lastHidden.getImage1024(), lastIcon, 0, true, 0, null, listener, 5, true);
                                lastHidden = null;
                                lastIcon = null;
                                lastShowHiddenPhotoContainer = null;
                            }
                            tapX = tapY = 0;
                        }

                        // A move of over 20 pixels on either axis cancels the preview as a release
                        // does; e.g. from (100,100) to (125,105) X is 25, so it cancels.
                        if (unhideStatus > 0 && event.getAction() == MotionEvent.ACTION_MOVE) {
                            float X = Math.abs(tapX - event.getX());
                            float Y = Math.abs(tapY - event.getY());

                            if (X > 20 || Y > 20) {
                                unhideStatus = 0;
                                if (lastHidden != null) {
                                    lastShowHiddenPhotoContainer.setVisibility(View.VISIBLE);
                                    ImageLoaderHelper.getInstance().loadAndDisplayImage(lastHidden.getImage1024(), lastIcon, 0, true, 0, null, listener, 5, true);
                                    lastHidden = null;
                                    lastIcon = null;
                                    lastShowHiddenPhotoContainer = null;
                                }
                            }
                        }
                        return false;
                    }
                });
            } else {
                // Other users see the 1024 image unless hidden-photo access has been granted.
                String imagePath = photo.getImage("1024");
                if (photo.isHidden()) {
                    Button requestPhotoButton = (Button) view.findViewById(R.id.request_photo_btn);
                    View photoRequestedLayout = view.findViewById(R.id.request_photo_waiting_answer);
                    View photoRequestDeniedLayout = view.findViewById(R.id.request_photo_denied);


                    requestPhotoButton.setVisibility(View.GONE);
                    photoRequestedLayout.setVisibility(View.GONE);

                    // Status from the viewed user's data: 2 swaps in the hidden image, 0 offers
                    // the request button, 1 shows the waiting panel and 3 the denied panel; any
                    // other value shows none of them.
                    int status = userData.getHiddenPhotoStatus();
                    if(status == 2){
                        imagePath = photo.getHiddenImage("1024");
                    }else if(status == 0){
                        requestPhotoButton.setVisibility(View.VISIBLE);
                        requestPhotoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // doInBackground sends the request for this user's uid;
                                // onPostExecute sets the status to 1 and posts
                                // RequestSentPhotoEvent only when the response is ok, and shows a
                                // toast otherwise.
                                new LPAsyncTask<String, Void, PartnerResponse>(null) {
                                    @Override
                                    protected PartnerResponse doInBackground(String... params) {
                                        return PartnerApplication.getInstance().getAccountService().requestHiddenPhotos(userData.getUid());
                                    }

                                    @Override
                                    protected void onPostExecute(PartnerResponse partnerResponse) {
                                        super.onPostExecute(partnerResponse);
                                        if(!partnerResponse.ok){
                                            PartnerApplication.getInstance().showToast(PartnerApplication.getInstance().getString(R.string.err_internet_failed), Toast.LENGTH_LONG);
                                        }else{
                                            userData.setHiddenPhotoStatus(1);

                                            EventBus.getDefault().post(new RequestSentPhotoEvent(userData.getUid()));
                                            LogUtil.e("chattingTag", "send RequestSentPhotoEvent for "+userData.getUid());
                                        }

                                        // When the data is the account's own, it is written into
                                        // the stored user and saved, whether or not the request
                                        // succeeded.
                                        if(userData.isOwnUserData()){
                                            OwnUser user = PartnerApplication.getInstance().getAccountService().getUser();
                                            user.setUserData(userData);
                                            PartnerApplication.getInstance().getAccountService().saveUser(user);
                                        }

                                        // As getItemPosition returns POSITION_NONE, this rebuilds
                                        // the pages, so after a success this page is reinflated
                                        // showing the waiting panel.
                                        notifyDataSetChanged();
                                    }
                                }.execute();
                            }
                        });
                    }else if(status == 1){
                        photoRequestedLayout.setVisibility(View.VISIBLE);
                    }else if(status == 3){
                        photoRequestDeniedLayout.setVisibility(View.VISIBLE);
                    }
                }

                // For other users the final flag passed is the photo's moderated state.
                ImageLoaderHelper.getInstance().loadAndDisplayImage(imagePath, icon, 0, false, 300, null, listener, 5, photo.isModerated());
            }
            container.addView(view);

            return view;
        }
        return null;
    }

    /**
     * Affects only loads that start after the call, as onLoadingStarted reads the field at that
     * point.
     */
    public void setPhotoStubResId(int photoStubResId) {
        this.photoStubResId = photoStubResId;
    }

    /**
     * Read when pages are built and during loads and touches; pages already built keep their
     * branch until rebuilt.
     */
    public void setUserData(UserData userData){
        this.userData = userData;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate its pages on notifyDataSetChanged,
        // which is how status and photo-list changes reach pages already shown.
        return POSITION_NONE;
    }

}
