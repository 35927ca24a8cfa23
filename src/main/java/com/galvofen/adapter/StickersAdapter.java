/*
 * Shows stickers in a RecyclerView grid of square cells sized from the screen width, loading each
 * image through ImageLoaderHelper. Every cell uses the same layout. Tapping a sticker hands its id
 * to the send callback of the host, but only when the host is a StickersFragment that has one.
 */
package com.galvofen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.backend.image.ImageLoadingListener;
import com.galvofen.data.sticker.Sticker;
import com.galvofen.ui.StickersFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {

    private ArrayList<Sticker> stickers;
    private WeakReference<Fragment> parentFragment;
    private final LayoutInflater mInflater;
    private int viewMode = 1;

    public StickersAdapter(ArrayList<Sticker> stickers, int viewMode, Fragment hostFragment) {
        this.stickers = stickers;
        parentFragment = new WeakReference<>(hostFragment);
        this.viewMode = viewMode;
        mInflater = (LayoutInflater) PartnerApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = mInflater.inflate(R.layout.view_row_sticker_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Sticker sticker = getItem(position);
        // Four cells per row with 10dp of space for each cell: if the screen is 1080px wide and
        // 10dp converts to 30px, each side is (1080 - 120) / 4 = 240px.
        int imageSize =
                (
                        PartnerApplication.displayMetrics.widthPixels -
                                (PartnerApplication.getInstance().convertDPtoPX(10) * 4)
                )
                        / 4;
        // The size is written straight into the layout params on every bind, so recycled cells
        // keep the same square size.
        holder.stickerImage.getLayoutParams().height = imageSize;
        holder.stickerImage.getLayoutParams().width = imageSize;
        ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Drawable drawable) {
                // Because the cell size was set on the layout params directly, a layout pass is
                // requested once the image arrives.
                holder.stickerImage.requestLayout();
            }
        };
        ImageLoaderHelper.getInstance().loadAndDisplayImage(sticker.getStickerImageURL(), holder.stickerImage, R.drawable.ic_no_photo_views, true, 0, null, imageLoadingListener, 5, true);
        holder.stickerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = parentFragment.get();
                // Nothing happens if the host is gone, is not a StickersFragment, or has no
                // callback set.
                if (fragment instanceof StickersFragment && ((StickersFragment) fragment).getStickerSendCallback() != null) {
                    ((StickersFragment) fragment).getStickerSendCallback().onStickerSend(sticker.stickerId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers != null ? stickers.size() : 0;
    }

    public Sticker getItem(int position) {
        return stickers != null && position < stickers.size() ? stickers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when stickers are inserted or removed before
        // it.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView stickerImage;

        public ViewHolder(View itemView) {
            super(itemView);
            stickerImage = (ImageView) itemView.findViewById(R.id.sticker_image);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
