/*
 * Shows feed events in a RecyclerView, followed by one footer row that is visible only while
 * showLoadingFooter is set. When the list is non-empty, getItemCount adds one slot past the last
 * event; getItemViewType marks that slot as FOOTER_VIEW, and onBindViewHolder shows or hides it
 * there instead of binding an item. Each event row uses a FeedViewHolder that is also its
 * data-binding view model: setItem loads the avatar and event picture and refreshes the bindable
 * text getters. Taps on a row open a chat or profile fragment, or a popup to report or block the
 * user. Blocking runs on an IO thread and then posts a BlockEvent on the main thread. Stable ids
 * come from event timestamps, and the context is taken from the attached RecyclerView, falling
 * back to the application instance.
 */
package com.galvofen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.galvofen.adapter.base.BaseItemViewHolder;
import com.galvofen.adapter.base.BaseRecyclerViewAdapter;
import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ItemViewFeedBinding;
import com.galvofen.app.databinding.ItemViewFeedFooterBinding;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.backend.image.ImageLoadingListener;
import com.galvofen.data.events.BlockEvent;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.EventItem;
import com.galvofen.mvvm.models.Feed;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.ui.CurrentChatFragment;
import com.galvofen.ui.OtherUserProfileFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;
import com.pixelate.OnPixelateListener;
import com.pixelate.Pixelate;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FeedEventAdapter extends BaseRecyclerViewAdapter<EventItem, ViewDataBinding> {

    /**
     * View type used for the slot at position items.size(); if the base adapter also returned 1
     * for event rows, those rows would be inflated as footers.
     */
    public static final int FOOTER_VIEW = 1;

    /**
     * Milliseconds an image load may run before a progress spinner is put on the view.
     */
    public static final int SHOW_PROGRESS_DELAY_MILLIS = 1500;

    /**
     * Set in onAttachedToRecyclerView; read through getContext, which substitutes the application
     * instance while this is still null.
     */
    private Context context;

    /**
     * Read only when the footer is bound, so a change shows up after the footer position is
     * rebound.
     */
    private boolean showLoadingFooter;

    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread.
     */
    private final Handler handler;

    public synchronized void setShowLoadingFooter(boolean showLoadingFooter) {
        this.showLoadingFooter = showLoadingFooter;
    }

    public FeedEventAdapter() {
        // Stable ids are turned on here, before any RecyclerView observes the adapter, and
        // getItemId supplies them.
        setHasStableIds(true);
        // Starts empty, so getItemCount returns 0 and no footer appears until data is added.
        items = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onViewRecycled(@NonNull BaseItemViewHolder<EventItem, ViewDataBinding> holder) {
        super.onViewRecycled(holder);
        // Only event rows load images; footer rows fail this check and are left alone.
        if (holder.getBinding() instanceof ItemViewFeedBinding) {
            // Clearing the pending Glide requests keeps a load that finishes late from painting
            // into a view now reused for another item.
            Glide.with(getContext().getApplicationContext()).clear(((ItemViewFeedBinding) holder.getBinding()).eventPicture);
            Glide.with(getContext().getApplicationContext()).clear(((ItemViewFeedBinding) holder.getBinding()).userAvatar);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemViewHolder<EventItem, ViewDataBinding> holder, int position) {
        // The only position at or past items.size() is the footer slot that getItemCount adds.
        if (position < items.size()) {
            super.onBindViewHolder(holder, position);
        } else {
            // Clears any item left from an earlier binding, so the footer's BR.item is null.
            holder.setItem(null);
            holder.getBinding().getRoot().setVisibility(showLoadingFooter ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        if (items == null || position >= items.size()) {
            // The footer and out-of-range positions use the position as their id; with 10 events,
            // the footer at position 10 gets id 10.
            return position;
        }
        EventItem item = items.get(position);
        // The timestamp is an object here and may be null; such events fall back to their position
        // as id.
        if (item == null || item.getTimeStamp() == null) {
            return position;
        }
        // Two events with the same timestamp would share an id.
        return item.getTimeStamp();
    }

    @NonNull
    @Override
    public BaseItemViewHolder<EventItem, ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == FOOTER_VIEW) {
            ItemViewFeedFooterBinding binding = ItemViewFeedFooterBinding.inflate(inflater, parent, false);
            return new FeedFooterViewHolder(binding);
        }

        ItemViewFeedBinding binding = ItemViewFeedBinding.inflate(inflater, parent, false);
        // FeedViewHolder's constructor registers itself as the binding's view model.
        return new FeedViewHolder(binding);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Captured here so that popup menus and Glide calls use the RecyclerView's context.
        this.context = recyclerView.getContext();
    }

    private Context getContext() {
        if (context == null) {
            // Covers calls made before the adapter is attached.
            context = PartnerApplication.getInstance();
        }
        return context;
    }

    public boolean isEmpty() {
        // Counts events only; the footer slot is not included.
        return items == null || items.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        if (items.size() == 0) {
            // An empty list gets no footer row either.
            return 0;
        }
        // For example, 5 events give a count of 6, with the footer at position 5.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position items.size() is exactly the extra slot added by getItemCount.
        if (position == items.size()) {
            return FOOTER_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Holds the footer layout; it binds BR.item, which onBindViewHolder always sets to null.
     */
    public static class FeedFooterViewHolder extends BaseItemViewHolder<EventItem, ViewDataBinding> {

        FeedFooterViewHolder(ItemViewFeedFooterBinding binding) {
            super(binding);
        }

        @Override
        public int getVariable() {
            return BR.item;
        }
    }

    public class FeedViewHolder extends BaseItemViewHolder<EventItem, ViewDataBinding> {
        /**
         * Shared by onChat and onPhoto, so a tap on either blocks both for CLICK_THRESHOLD_TIME.
         */
        private long lastClickTime = 0;

        /** delay between two clicks */
        private static final long CLICK_THRESHOLD_TIME = 1000; // milliseconds

        FeedViewHolder(ItemViewFeedBinding binding) {
            super(binding);
            // Lets the layout read the getters below and call onReport, onChat and onPhoto.
            binding.setViewModel(this);
        }

        @Override
        public void setItem(EventItem item) {
            super.setItem(item);
            // Images load after super.setItem has stored the new item, which both loaders read.
            loadAvatar();
            loadEventPicture();
            // These notifications make the layout re-read each getter for the new item; a new
            // @Bindable getter needs its own line here.
            notifyPropertyChanged(BR.userName);
            notifyPropertyChanged(BR.crownVisible);
            notifyPropertyChanged(BR.expTime);
            notifyPropertyChanged(BR.eventDescription);
        }

        private void loadEventPicture() {
            // Events with no photo leave the picture view untouched.
            if ((item.getEvent() == null) || (item.getEvent().getPhoto() == null)) {
                return;
            }
            if (!(itemBinding instanceof ItemViewFeedBinding)) {
                return;
            }
            ItemViewFeedBinding itemBinding = ((ItemViewFeedBinding) this.itemBinding);
            // Uses 0 when the parent feed or its user data is missing; the value chooses which URL
            // getBigSqAvatar returns.
            int hiddenPhotoStatus = ((item.getParentFeed() == null) || (item.getParentFeed().getUserData() == null))
                    ? 0
                    : item.getParentFeed().getUserData().getHiddenPhotoStatus();
            String url = item.getEvent().getPhoto().getBigSqAvatar(hiddenPhotoStatus);
            ImageLoaderHelper.getInstance().loadAndDisplayImage(url,
                    itemBinding.eventPicture,
                    R.drawable.photo_background_stub,
                    true,
                    300,
                    null,
                    null,
                    5,
                    item.getEvent().getPhoto().isModerated());
        }

        private void loadAvatar() {
            if (!(itemBinding instanceof ItemViewFeedBinding)) {
                return;
            }
            ItemViewFeedBinding itemBinding = ((ItemViewFeedBinding) this.itemBinding);
            // Loads nothing when the item's parent feed or its user data is absent.
            if ((item.getParentFeed() == null) || (item.getParentFeed().getUserData() == null)) {
                return;
            }
            UserData user = item.getParentFeed().getUserData();
            // Stays empty unless the photo has a non-empty url; that check uses getUrl, but the
            // value passed on is getAvatar().
            String avatarUrl = "";
            if (user.getPhoto() != null && user.getPhoto().getUrl() != null && !user.getPhoto().getUrl().isEmpty()) {
                avatarUrl = user.getPhoto().getAvatar();
            }
            ImageLoaderHelper.getInstance().setCircleAvatar(user,
                    itemBinding.userAvatar,
                    true,
                    PartnerApplication.getInstance().convertDPtoPX(42),
                    PartnerApplication.getInstance().convertDPtoPX(42),
                    null,
                    true,
                    300,
                    avatarUrl,
                    null,
                    true);
        }

        @Bindable
        public String getUserName() {
            // Gives an empty name when the feed or user is missing, and "-" when a user exists but
            // the name is null or empty.
            if (item.getParentFeed() == null) {
                return "";
            }
            UserData user = item.getParentFeed().getUserData();
            if (user == null) {
                return "";
            }
            return user.getName() != null && !user.getName().isEmpty() ? user.getName() : "-";
        }

        @Bindable
        public String getEventDescription() {
            if (item.getEvent() != null) {
                return item.getEvent().getEventDescr();
            }
            return "";
        }

        @Bindable
        public String getExpTime() {
            // Only positive timestamps are shown; 0 or less gives empty text.
            if (item.getEvent() != null && item.getEvent().getTimeStamp() > 0) {
                // The application formats the timestamp as time relative to now.
                return PartnerApplication.getInstance().getRelativeTime(item.getEvent().getTimeStamp(), true);
            }
            return "";
        }

        @Bindable
        public boolean isCrownVisible() {
            Feed parentFeed = item.getParentFeed();
            if (parentFeed == null) {
                return false;
            }
            UserData user = item.getParentFeed().getUserData();
            if (user == null) {
                return false;
            }
            // The crown shows only for an invite-crown count above zero.
            return user.getInviteCrown() > 0;
        }

        private ImageLoadingListener createImageListener(ImageView mainView, ImageView stubView, boolean isModerated) {
            return new ImageLoadingListener() {
                private boolean isLoaded = false;

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    getHandler().postDelayed(() -> {
                        if (isLoaded) {
                            return;
                        }
                        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mainView.getContext());
                        circularProgressDrawable.setStyle(CircularProgressDrawable.LARGE);
                        circularProgressDrawable.setColorSchemeColors(Color.WHITE);
                        circularProgressDrawable.setCenterRadius(30f);
                        circularProgressDrawable.start();
                        mainView.setBackground(circularProgressDrawable);
                        if (stubView != null) {
                            stubView.setVisibility(View.VISIBLE);
                        }
                    }, SHOW_PROGRESS_DELAY_MILLIS);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view) {
                    isLoaded = true;
                    mainView.setBackground(null);
                    stubView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.photo_background_stub));
                }

                @Override
                public void onLoadingComplete(String imageUri, View loadedImage, Drawable image) {
                    isLoaded = true;
                    mainView.setBackground(null);
                    if (isModerated) {
                        return;
                    }

                    if (image instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
                        // Pixelates the whole bitmap, at density 10, and puts the result into the
                        // view.
                        Pixelate pixelate = new Pixelate(bitmap).setArea(0, 0, bitmap.getWidth(), bitmap.getHeight()).setDensity(10).setListener(new OnPixelateListener() {
                            @Override
                            public void onPixelated(Bitmap image, int density) {
                                mainView.setImageBitmap(image);
                            }
                        });
                        pixelate.make();
                    }

                    image.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR));
                }
            };
        }

        /**
         * Opens the user-management popup anchored to the tapped view; the choice acts on whatever
         * item the holder has bound when the click arrives.
         */
        public void onReport(View view) {
            PopupMenu menu = new PopupMenu(FeedEventAdapter.this.getContext(), view);
            MenuInflater inflater = menu.getMenuInflater();
            inflater.inflate(R.menu.manage_user_menu, menu.getMenu());
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // A missing item or parent feed consumes nothing, so the menu click is
                    // reported as not handled.
                    if (FeedViewHolder.this.item == null) {
                        return false;
                    }
                    if (FeedViewHolder.this.item.getParentFeed() == null) {
                        return false;
                    }
                    switch (item.getItemId()) {
                        case R.id.profile_menu_report_user:
                            // Opens the abuse dialog for the feed's user id.
                            PartnerApplication.getInstance().showAbuseDialog(FeedViewHolder.this.item.getParentFeed().getUserId());
                            break;
                        case R.id.profile_menu_block_user: {
                            // Captured as final so that the async callbacks below act on this feed
                            // even if the holder is rebound before the response.
                            final Feed blockedFeed = FeedViewHolder.this.item.getParentFeed();
                            // The blocking call runs on the IO scheduler and its result is handled
                            // on the main thread, where the toast, snackbar and event post are
                            // made.
                            Single.fromCallable(
                                    () -> PartnerApplication.getInstance().getAccountService().manageBlockContact(blockedFeed.getUserId(), 1)
                            ).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(response -> {
                                        // A response that is not ok shows the same error toast as
                                        // a thrown error.
                                        if (!response.ok) {
                                            PartnerApplication.getInstance().showToast(R.string.err_during_user_delete);
                                        } else {
                                            // On success the user is disliked, a snackbar confirms
                                            // the block, and a BlockEvent is posted so that
                                            // subscribers can react to the user id.
                                            PartnerApplication.getInstance().dislikeUserOnReport(blockedFeed.getUserId());
                                            PartnerApplication.getInstance().showSnackBar(UserHomeActivity.currentInflatedRoot, context.getString(R.string.str_profile_block_was_sended));
                                            EventBus.getDefault().post(new BlockEvent(blockedFeed.getUserId()));
                                        }
                                    }, e -> {
                                        // Errors thrown by the call end here instead of reaching
                                        // RxJava's global handler.
                                        LogUtil.e(UserHomeActivity.FEED_TAG, "Error during manageBlockContact - " + e);
                                        PartnerApplication.getInstance().showToast(R.string.err_during_user_delete);
                                    });
                            break;
                        }
                    }
                    // Any menu id, matched or not, counts as handled once the item and feed exist.
                    return true;
                }
            });
            PartnerApplication.getInstance().showStyledPopupMenu(menu);
        }

        public void onChat() {
            // Debounce: after a tap at 5000 ms, a tap at 5600 ms is ignored (600 < 1000) and one
            // at 6100 ms goes through.
            if ((SystemClock.elapsedRealtime() - lastClickTime) < CLICK_THRESHOLD_TIME) {
                return;
            }
            // The time is recorded before the null checks, so a tap on a row with no user still
            // starts the debounce window.
            lastClickTime = SystemClock.elapsedRealtime();
            if (item.getParentFeed() == null) {
                return;
            }
            UserData userData = item.getParentFeed().getUserData();
            if (userData == null) {
                return;
            }
            CurrentChatFragment chat = new CurrentChatFragment();
            // The chat gets the user data and a Contact built from the same data.
            chat.setUserData(userData);
            chat.setContact(new Contact(userData));
            UserHomeActivity.addFragment(chat, UserHomeActivity.CHAT_TAG, false);

            // The analytics event is sent only after the chat fragment has been added.
            AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PROFILE_MESSAGE);
        }

        public void onPhoto() {
            // Same debounce as onChat, sharing lastClickTime.
            if ((SystemClock.elapsedRealtime() - lastClickTime) < CLICK_THRESHOLD_TIME) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (item.getParentFeed() == null) {
                return;
            }
            UserData userData = item.getParentFeed().getUserData();
            if (userData == null) {
                return;
            }

            OtherUserProfileFragment profile = new OtherUserProfileFragment();
            profile.setUserData(userData);
            // Opens the profile of the row's user under the profile tag.
            UserHomeActivity.addFragment(profile, UserHomeActivity.VIEW_OTHER_USER_PROFILE_TAG, false);
        }

        @Override
        public int getVariable() {
            return BR.item;
        }
    }
}
