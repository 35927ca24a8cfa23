/*
 * Feeds a RecyclerView a profile photo screen: position 0 is a full-width header with the current
 * avatar, position 1 is an action tile, and each later position n shows photos.get(n - 2). The
 * action tile is an add-photo tile in user mode and a manage icon in gallery mode. The constructor
 * fixes the mode-dependent sizes once, from the screen width, orientation and padding dimensions,
 * and onBindViewHolder applies them to every cell. Callers drive the upload overlay through the
 * public inUploadingState and uploadingIndex fields. Taps on the header or any cell go to
 * OnPhotoItemClickListener by position, while the per-photo menu icon goes to ManagePhotoListener.
 */
package com.galvofen.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.backend.listener.ManagePhotoListener;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.ui.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class UserPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode is chosen at construction. User mode loads 300sq thumbnails and shows the add tile and
     * per-photo menus. Gallery mode loads each item's own URL and uses one more column.
     */
    public static final int MODE_SHOW_USER_PHOTOS = 1;
    public static final int MODE_SHOW_GALLERY_PHOTOS = 2;
    /**
     * Only position 0 is a header; every other position is a photo cell, including the action tile
     * at position 1.
     */
    public static final int ITEM_TYPE_PHOTO_CELL = 2;
    public static final int ITEM_TYPE_HEADER = 1;

    public int startPos;
    private List<Photo> photos;
    private UserData userData;
    private int imageWidth;
    private int containerWidth;
    private final LayoutInflater mInflater;
    private int mode;
    private Drawable addPhotoContainerBackground;
    private ManagePhotoListener managePhotoListener;
    private WeakReference<BaseFragment> parentFragment;
    private int iconSize;
    private OnPhotoItemClickListener photoItemClickListener;

    /**
     * Set by callers during an upload. While true, the action tile and every photo cell except
     * uploadingIndex get the busy mask. uploadingIndex is an adapter position, so photo i sits at
     * i + 2.
     */
    public boolean inUploadingState = false;
    public int uploadingIndex = -1;

    /**
     * Static, so the most recently constructed adapter overwrites it for every instance. It holds
     * twice the mode's padding dimension in pixels and is the gap used in the width formula.
     */
    public static int sidePadding = 1;

    /**
     * Base column count for portrait; the constructor adds the landscape and gallery extras on top
     * of it in currentNumbersInRow.
     */
    public static int ALBUM_PHOTOS_NUMBER_IN_ROW = 2;
    public int currentNumbersInRow = ALBUM_PHOTOS_NUMBER_IN_ROW;

    public UserPhotoAdapter(UserData currentUserData, int mode, ManagePhotoListener managePhotoListener, OnPhotoItemClickListener photoItemClickListener, BaseFragment baseFragment){
        this.userData = currentUserData;
        this.mode = mode;
        this.managePhotoListener = managePhotoListener;
        this.parentFragment = new WeakReference<>(baseFragment);
        this.photoItemClickListener = photoItemClickListener;

        if (mode == MODE_SHOW_USER_PHOTOS){
            // Photos are taken from the user data only in user mode. Gallery mode starts with
            // photos null, so only the header and the action tile show until setPhotos is called.
            if (currentUserData != null && currentUserData.getPhotos() != null)
            photos = currentUserData.getPhotos();
        }
        // The action tile icon is 45dp in user mode and 30dp in gallery mode, converted to pixels
        // once here.
        iconSize = PartnerApplication.getInstance().convertDPtoPX(mode == MODE_SHOW_USER_PHOTOS ? 45 : 30);

        mInflater = (LayoutInflater) PartnerApplication.getInstance()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sidePadding = PartnerApplication.getInstance().getResources().getDimensionPixelSize(mode == MODE_SHOW_USER_PHOTOS ? R.dimen.profile_photo_padding : R.dimen.profile_gallery_photo_padding) * 2;
        addPhotoContainerBackground = PartnerApplication.getInstance().getResources().getDrawable(mode == MODE_SHOW_USER_PHOTOS ? R.color.black : R.color.white);
        // Landscape adds 1 column on tablets and 3 on phones. A phone in landscape user mode
        // therefore shows 5 per row, while portrait shows 2.
        currentNumbersInRow = ALBUM_PHOTOS_NUMBER_IN_ROW + (PartnerApplication.currentOrientation == Configuration.ORIENTATION_LANDSCAPE ? ( PartnerApplication.isTablet ? 1 :3) : 0);

        if (mode == MODE_SHOW_GALLERY_PHOTOS)
            currentNumbersInRow++;

        // Each image gets an equal share of the width after currentNumbersInRow + 1 gaps. For
        // example, 1080 px wide, 2 columns and sidePadding 8 gives (1080 - 24) / 2 = 528 px, while
        // containerWidth is 1080 / 2 = 540.
        imageWidth = (PartnerApplication.displayMetrics.widthPixels - ((currentNumbersInRow + 1) * sidePadding)) / currentNumbersInRow;
        containerWidth = (PartnerApplication.displayMetrics.widthPixels) / currentNumbersInRow;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER){
            View view = mInflater.inflate(R.layout.view_profile_photo_title, parent, false);
            return new PhotoHeaderViewHolder(view);
        }
        else {
            View view = mInflater.inflate(R.layout.view_profile_photo, parent, false);
            return new PhotoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int itemType = getItemViewType(position);

        if (itemType == ITEM_TYPE_HEADER){
            PhotoHeaderViewHolder photoHolder = (PhotoHeaderViewHolder) holder;

            if (userData != null) {
                // The header URL is the hidden stub while the avatar awaits hiding on the server,
                // otherwise the big square avatar. It is an empty string when there is no avatar
                // or the photos list is empty. The last argument is true for own data or a
                // moderated avatar.
                ImageLoaderHelper.getInstance().loadAndDisplayImage(userData.getPhoto() != null && userData.getPhoto().isAwaitForHideOnServer() ? userData.getPhoto().getHiddenImageStub("300sq") :
                                (userData.getPhoto() != null && userData.getPhotos() != null && userData.getPhotos().size() > 0 ? userData.getPhoto().getBigSqAvatar() : ""),
                        photoHolder.currentPhoto, null, true, 300, null, null, 5, userData.isOwnUserData() || (userData.getPhoto() != null && userData.getPhoto().isModerated()));
            }

           ((View)photoHolder.currentPhoto.getParent()).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // A header tap reports the bound position, which is always 0 here.
                   if (photoItemClickListener != null)
                       photoItemClickListener.onPhotoItemClick(position);
               }
           });
        } else {

            final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

            ViewGroup.LayoutParams params = photoHolder.photo.getLayoutParams();
            ViewGroup.LayoutParams addPhotoContainerParams = photoHolder.addPhotoContainer.getLayoutParams();
            ViewGroup.LayoutParams loaderParams = photoHolder.busyMask.getLayoutParams();

            photoHolder.containerRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoItemClickListener != null)
                    photoItemClickListener.onPhotoItemClick(position);
                }
            });

            // The photo, the add tile and the busy mask are all sized to the same imageWidth
            // square, so the overlay covers the image exactly.
            addPhotoContainerParams.width = params.width = loaderParams.width = imageWidth;
            addPhotoContainerParams.height = params.height = loaderParams.height = imageWidth;
            photoHolder.rootContainer.setBackground(addPhotoContainerBackground);

            // Position 1 is the action tile. It hides the photo-only views and never reads an item
            // from the list.
            if (position == 1) {
                photoHolder.addPhotoContainer.setVisibility(View.VISIBLE);
                photoHolder.photo.setVisibility(View.GONE);
                addPhotoContainerParams.width = imageWidth;
                addPhotoContainerParams.height = imageWidth;
                photoHolder.loadingProgress.setVisibility(View.GONE);
                photoHolder.hiddenPhotoIcon.setVisibility(View.GONE);
                photoHolder.managePhotoMenuIcon.setVisibility(View.GONE);
                photoHolder.switchTileIcon.setImageDrawable(PartnerApplication.getInstance().getResources().getDrawable(mode == MODE_SHOW_USER_PHOTOS ? R.drawable.add_photo_icon : R.drawable.icon_manage_photo));
                photoHolder.switchTileIcon.getLayoutParams().width = iconSize;
                photoHolder.switchTileIcon.getLayoutParams().height = iconSize;
                // In user mode, a count above 7 (more than 5 photos plus the two fixed rows) masks
                // and disables the tile and dims its icon to half. With 5 photos the count is 7
                // and adding stays enabled. Gallery mode masks the tile only during an upload.
                photoHolder.busyMask.setVisibility(mode == MODE_SHOW_USER_PHOTOS && getItemCount() > 7 || inUploadingState ? View.VISIBLE : View.GONE);
                photoHolder.addPhotoContainer.setEnabled(mode == MODE_SHOW_USER_PHOTOS ? getItemCount() <= 7 : true);
                photoHolder.switchTileIcon.setAlpha(mode == MODE_SHOW_USER_PHOTOS && getItemCount() > 7  ? 0.5f : 1f);
            } else {
                // The cell at uploadingIndex shows the progress spinner, and the other cells get
                // the mask while inUploadingState is set.
                photoHolder.loadingProgress.setVisibility(uploadingIndex == position ? View.VISIBLE : View.GONE);
                photoHolder.addPhotoContainer.setVisibility(View.GONE);
                photoHolder.photo.setVisibility(View.VISIBLE);
                photoHolder.busyMask.setVisibility(inUploadingState && uploadingIndex != position ? View.VISIBLE : View.GONE);
                // getItem maps the adapter position to photos[position - 2].
                final Photo item = getItem(position);
                photoHolder.hiddenPhotoIcon.setVisibility(item.isHidden() ? View.VISIBLE : View.GONE);
                photoHolder.managePhotoMenuIcon.setVisibility(mode == MODE_SHOW_USER_PHOTOS ? View.VISIBLE : View.GONE);
                // The menu is opened with the Photo captured at bind time, so ManagePhotoListener
                // receives that object even if the list changes later.
                photoHolder.managePhotoMenuIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PartnerApplication.getInstance().showManagePhotoMenu(photoHolder.managePhotoMenuIcon, item, managePhotoListener);
                    }
                });

                if (item != null){
                    if (mode == MODE_SHOW_USER_PHOTOS) {
                        // User mode loads the 300sq variant, or the hidden stub, at size 300.
                        // Gallery mode uses the item's own URL with size 0 and skips items without
                        // a URL.
                        String url = item.isAwaitForHideOnServer() ? item.getHiddenImageStub("300sq") : item.getImage("300sq");
                        ImageLoaderHelper.getInstance().loadAndDisplayImage(url, photoHolder.photo, R.drawable.img_attach_photo_stub,
                                true, 300, null, null, 5, userData.isOwnUserData() || item.isModerated());
                    } else if (item.getUrl() != null){
                        ImageLoaderHelper.getInstance().loadAndDisplayImage(item.getUrl(), photoHolder.photo, R.drawable.img_attach_photo_stub,
                                true, 0, null, null, 5, userData.isOwnUserData() || item.isModerated());
                    }
                }
            }
        }
    }

    /**
     * Only the mode field changes. The column count, sizes, icon size and background computed in
     * the constructor keep the old mode's values.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    /**
     * Width of one column with padding included, i.e. the screen width divided by
     * currentNumbersInRow.
     */
    public int getItemSize(){
        return containerWidth;
    }

    @Override
    public int getItemCount() {
        // Two fixed rows, header and action tile, come before the photos, so an empty or null list
        // still yields 2.
        return photos != null ? photos.size() + 2 : 2;
    }

    public Photo getItem(int position){
        // Positions 0 and 1 carry no photo. The bind code calls this only for position 2 and up,
        // where the list index is position - 2.
        return photos != null && position < photos.size() + 2 ? photos.get(position - 2) : null;
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply the positions.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return i == 0 ? ITEM_TYPE_HEADER : ITEM_TYPE_PHOTO_CELL;
    }

    /**
     * Replaces the list reference without sending a change notification, so the RecyclerView shows
     * the new list only after a notify call.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    /**
     * Holds the cell views looked up once per inflated cell. containerRoot is the photo's parent
     * view and receives the cell click.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;
        View busyMask;
        View loadingProgress;
        View addPhotoContainer;
        View rootContainer;
        ImageView switchTileIcon;
        ImageView managePhotoMenuIcon;
        ImageView hiddenPhotoIcon;
        View containerRoot;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.view_photo);
            hiddenPhotoIcon = (ImageView) itemView.findViewById(R.id.hidden_photo_icon);
            managePhotoMenuIcon = (ImageView) itemView.findViewById(R.id.manage_photo_menu);
            switchTileIcon = (ImageView) itemView.findViewById(R.id.add_photo_icon);
            addPhotoContainer = itemView.findViewById(R.id.add_photo);
            rootContainer = itemView.findViewById(R.id.root_photo_container);
            busyMask = itemView.findViewById(R.id.busy_mask);
            loadingProgress = itemView.findViewById(R.id.photo_loader_progress);
            containerRoot = (View) photo.getParent();
        }
    }

    public static class PhotoHeaderViewHolder extends RecyclerView.ViewHolder {

        ImageView currentPhoto;

        /**
         * Sizes both the photo and its grandparent container to a square as wide as the screen.
         */
        public PhotoHeaderViewHolder(View itemView) {
            super(itemView);
            currentPhoto = itemView.findViewById(R.id.current_photo);
            ((View)currentPhoto.getParent().getParent()).getLayoutParams().width = PartnerApplication.displayMetrics.widthPixels;
            ((View)currentPhoto.getParent().getParent()).getLayoutParams().height = PartnerApplication.displayMetrics.widthPixels;
            currentPhoto.getLayoutParams().width =  PartnerApplication.displayMetrics.widthPixels;
            currentPhoto.getLayoutParams().height =  PartnerApplication.displayMetrics.widthPixels;
        }
    }

    /**
     * Receives the adapter position: 0 for the header, 1 for the action tile, and n >= 2 for
     * photos[n - 2].
     */
    public static interface OnPhotoItemClickListener{
        public void onPhotoItemClick(int position);
    }
}
