/*
 * Lays out an OwnUser's photos as a grid of equal square cells and lets each one be deleted
 * through the profile fragment. The constructor fixes the cell size once from the screen width,
 * and each bind sizes, pads and fills a recycled cell from the photo list. toDeletePhotoIndex is
 * shared state: a delete click writes it and hands the photo to the fragment, and later binds read
 * it to swap the delete icon for a spinner. The fragment is held through a WeakReference, so a
 * click after it is gone is ignored.
 */
package com.galvofen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ViewMyprofilePhotoBinding;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.ui.MyProfileFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The own photos on the profile screen, three square cells a row. Each cell shows the photo, a
 * mark on hidden ones and a delete button; the cell being deleted shows a spinner instead.
 */
public class UserPhotoGridAdapter extends RecyclerView.Adapter<UserPhotoGridAdapter.PhotoViewHolder> {

    /**
     * Read only in the constructor, so changing it later does not resize cells whose size is
     * already fixed in itemSize.
     */
    public int currentNumbersInRow = 3;
    /**
     * Padding inside each cell, on every side.
     */
    public int oneSidePadding;
    /**
     * Padding of the whole grid: one cell padding at each edge.
     */
    public int outerPadding;
    /**
     * Position whose deletion is running, or -1.
     */
    public int toDeletePhotoIndex = -1;

    /**
     * Stays null when the user or its data is null; getItemCount then reports 0, so
     * onBindViewHolder is never asked to index it. setPhotos swaps the reference without calling
     * any notify method.
     */
    private List<Photo> photos;
    private final WeakReference<MyProfileFragment> parentFragment;
    private final int itemSize;

    public UserPhotoGridAdapter(OwnUser user, MyProfileFragment fragment) {
        parentFragment = new WeakReference<>(fragment);
        if (user != null && user.getUserData() != null) {
            photos = user.getUserData().getPhotos();
        }
        oneSidePadding = PartnerApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.profile_photo_padding);
        outerPadding = oneSidePadding * 2;
        // Integer division, computed once: with a 1080 px wide screen and 8 px padding, (1080 -
        // 16) / 3 gives 354, dropping the remainder.
        itemSize = (PartnerApplication.displayMetrics.widthPixels - outerPadding) / currentNumbersInRow;
    }

    public int getItemSize() {
        return itemSize;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(ViewMyprofilePhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        final Photo photo = photos.get(position);
        ViewMyprofilePhotoBinding binding = holder.binding;
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        binding.baseContainer.setPadding(oneSidePadding, oneSidePadding, oneSidePadding, oneSidePadding);

        boolean deleting = position == toDeletePhotoIndex;
        binding.photoLoaderProgress.setVisibility(deleting ? View.VISIBLE : View.GONE);
        binding.deletePhotoIcon.setVisibility(deleting ? View.GONE : View.VISIBLE);
        binding.photoHidden.setVisibility(photo.isHidden() ? View.VISIBLE : View.GONE);

        String url = photo.isAwaitForHideOnServer() ? photo.getHiddenImageStub("300sq") : photo.getImage("300sq");
        ImageLoaderHelper.getInstance().loadAndDisplayImage(url, binding.viewPhoto, R.drawable.img_attach_photo_stub,
                true, 300, null, null, 5, true);

        // One deletion at a time; the fragment clears toDeletePhotoIndex when it is done.
        binding.deletePhotoIcon.setOnClickListener(v -> {
            MyProfileFragment fragment = parentFragment.get();
            // The position is read at click time, not captured at bind, because rows may have
            // moved since; NO_POSITION means the holder is no longer tied to an item.
            int current = holder.getBindingAdapterPosition();
            if (fragment == null || fragment.inUploadingState || current == RecyclerView.NO_POSITION) return;
            // Nothing here rebinds the cell, so the spinner shows only once this position is bound
            // again.
            toDeletePhotoIndex = current;
            fragment.deletePhoto(photos.get(current));
        });
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ViewMyprofilePhotoBinding binding;

        PhotoViewHolder(ViewMyprofilePhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
