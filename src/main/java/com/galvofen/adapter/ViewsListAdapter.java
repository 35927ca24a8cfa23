/*
 * Lists viewer entries in a staggered grid, grouped under day headers that span the full width.
 * addData appends incoming viewers to the caller's list and inserts a synthetic UserData header
 * row whenever the day label from getViewTime changes; getItemViewType tells such rows apart by
 * uid 0. For an own user who is not VIP, avatars are pixelated after loading. The pixelated bitmap
 * is kept in the ImageView tag, reused on rebind and released in onViewRecycled. Tapping an avatar
 * opens the viewer's profile directly for VIP users and otherwise goes through the VIP purchase
 * request first.
 */
package com.galvofen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.backend.image.ImageLoadingListener;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.billing.TryVipActivity;
import com.galvofen.mvvm.views.billing.VipScreenType;
import com.galvofen.ui.BaseFragment;
import com.galvofen.ui.OtherUserProfileFragment;
import com.galvofen.ui.SubscriptionsVIPFragmentNew;
import com.galvofen.ui.TrialVIPFragmentNew;
import com.galvofen.ui.TrialVIPMasterFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.LogUtil;
import com.pixelate.OnPixelateListener;
import com.pixelate.Pixelate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

public class ViewsListAdapter extends RecyclerView.Adapter<ViewsListAdapter.ViewHolder> implements IAddData<UserData> {

    /**
     * Owned by the caller and changed in place by addData and clearData. It mixes viewer rows with
     * synthetic header rows.
     */
    private final ArrayList<UserData> userDataList;
    private final WeakReference<BaseFragment> parentFragment;
    private final LayoutInflater mInflater;
    private final OwnUser user;
    /**
     * Half the shorter screen side, applied as both width and height of each avatar card.
     */
    private final int avatarSize;
    /**
     * Localized labels that getViewTime returns for the current day and for times less than a day
     * old.
     */
    String today, yesterday;

    private final int ITEM_TYPE_SMILE_PROMO = 2;
    public final int ITEM_TYPE_HEADER = 1;
    public final int ITEM_TYPE_AVATAR = 0;
    private int columnNumber;

    /**
     * Shared by every getViewTime call, which sets it first to the view time and then to the
     * current time.
     */
    Calendar calendar = Calendar.getInstance();

    public ViewsListAdapter(ArrayList<UserData> userDataList, final BaseFragment parentFragment, RecyclerView recyclerView){
        avatarSize = PartnerApplication.getMinDisplaySide() / 2;
        this.userDataList = userDataList;
        this.parentFragment = new WeakReference<>(parentFragment);
        mInflater = (LayoutInflater) PartnerApplication.getInstance()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stable ids come from getItemId, which combines the uid and the last view time.
        setHasStableIds(true);
        user = PartnerApplication.getInstance().getAccountService().getUser();

        today = PartnerApplication.getInstance().getString(R.string.str_today);
        yesterday = PartnerApplication.getInstance().getString(R.string.str_yesterday);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // Only the avatar and header types are inflated here, and getItemViewType returns only
        // these two.
        if (viewType == ITEM_TYPE_AVATAR){
            view = mInflater.inflate(R.layout.view_row_views_list_item, parent, false);
        } else if (viewType == ITEM_TYPE_HEADER){
            view = mInflater.inflate(R.layout.view_row_views_list_header_item, parent, false);
        }

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The cast assumes a StaggeredGridLayoutManager, whose full-span flag makes header rows
        // cross all columns.
        final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        final UserData otherUserData = getItem(position);
        final OwnUser ownUser = PartnerApplication.getInstance().getAccountService().getUser();

        int viewType = getItemViewType(position);
        if (viewType == ITEM_TYPE_AVATAR){

            layoutParams.setFullSpan(false);

            //title
            holder.viewName.setText(otherUserData !=  null ? otherUserData.getName() : "");

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are gated by the fragment flag, and this handler sets it to false
                    // after starting the flow. Further taps are therefore ignored until the
                    // fragment allows them again.
                    if (parentFragment.get() != null && parentFragment.get().isAllowItemClick()) {
                        final BillingHelper.IBillingCallback callback = new BillingHelper.IBillingCallback() {
                            @Override
                            public VipScreenType getScreenType() {
                                return null;
                            }

                            @Override
                            public void showBillingProgress() {

                            }

                            @Override
                            public void hideBillingProgress() {

                            }

                            @Override
                            public void onSubsPaymentConfirmSuccess(String error) {
                                // Runs the interface default first, then acts only if the home
                                // activity exists. It closes a VIP purchase screen if one is on
                                // top, opens the viewer's profile with chat and like buttons, and
                                // rebinds all rows so the new VIP state applies.
                                BillingHelper.IBillingCallback.super.onSubsPaymentConfirmSuccess(error);
                                if (UserHomeActivity.getInstance() != null) {

                                    if (UserHomeActivity.fragment instanceof TrialVIPMasterFragment || UserHomeActivity.fragment instanceof TrialVIPFragmentNew || UserHomeActivity.fragment instanceof SubscriptionsVIPFragmentNew)
                                        UserHomeActivity.getInstance().onBackPressed();

                                    OtherUserProfileFragment otherUserProfileFragment = new OtherUserProfileFragment();
                                    otherUserProfileFragment.setUserData(otherUserData);
                                    otherUserProfileFragment.setButtonMode(OtherUserProfileFragment.BUTTONS_MODE_CHAT_LIKE);
                                    UserHomeActivity.addFragment(otherUserProfileFragment, "OtherUserProfileFragment", false);
                                    notifyDataSetChanged();
                                }
                            }
                        };
                        // A non-VIP user goes through the purchase request with this callback,
                        // while a VIP user gets the callback directly with a null error. With no
                        // own user nothing opens, but the click flag is still cleared below.
                        if (ownUser != null) {
                            if (!ownUser.checkIsVip())
                                PartnerApplication.getInstance().getAccountService().requestBuyVip(callback, TryVipActivity.LaunchType.FROM_VIEWS, otherUserData);
                            else callback.onSubsPaymentConfirmSuccess(null);
                        }
                        parentFragment.get().setAllowItemClick(false);
                    }
                }
            };

            ((View)holder.viewPhoto.getParent()).setOnClickListener(onClickListener);

            // For a non-VIP user, a bitmap left in the tag by an earlier pixelation is shown again
            // without reloading. onViewRecycled clears that tag when the holder is recycled.
            if (ownUser != null && !ownUser.checkIsVip() && holder.viewPhoto.getTag() != null)
                holder.viewPhoto.setImageBitmap((Bitmap) holder.viewPhoto.getTag());
            else {
                // Counts as moderated when there is no viewer data or photo, so a missing photo
                // alone does not trigger pixelation.
                final boolean isModerated = otherUserData == null || otherUserData.getPhoto() == null || otherUserData.getPhoto().isModerated();
                ImageLoaderHelper.getInstance().loadAndDisplayImage(otherUserData != null && otherUserData.getPhoto() != null ?
                                otherUserData.getPhoto().getMiddleAvatar(otherUserData.getHiddenPhotoStatus()) : "",
                        holder.viewPhoto, R.drawable.ic_no_photo_views, true, 300, null, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, final Drawable loadedDrawable) {
                        //pixelate the photo if the user is not VIP or the photo is not moderated
                        final OwnUser currentUser = PartnerApplication.getInstance().getAccountService().getUser();
                        // VIP state is read again when loading completes, not taken from the
                        // ownUser captured at bind time.
                        if (currentUser == null || !currentUser.checkIsVip() || !isModerated) {
                            if (loadedDrawable instanceof BitmapDrawable) {
                                final BitmapDrawable drawable = (BitmapDrawable) loadedDrawable;

                                // Pixelates the whole bitmap at density 10. The result is
                                // cached in the tag so the branch above can reuse it.
                                new Pixelate(drawable.getBitmap())
                                        .setArea(0, 0, drawable.getBitmap().getWidth(), drawable.getBitmap().getHeight())
                                        .setDensity(10)
                                        .setListener(new OnPixelateListener() {
                                            @Override
                                            public void onPixelated(Bitmap pixelatedBitmap, int area) {
                                                ((ImageView) view).setImageBitmap(pixelatedBitmap);
                                                view.setTag(pixelatedBitmap);
                                            }
                                        }).make();
                            }
                            // CLEAR mode makes the loaded drawable draw nothing, so the sharp
                            // image stays hidden while the pixelated bitmap is pending. This runs
                            // even when the drawable is not a BitmapDrawable.
                            loadedDrawable.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        }
                    }
                } , 5, isModerated);
            }
            // Non-VIP users, or a missing own user, see the eye icon and no name row; VIP users
            // see the name and no eye.
            holder.eyeIcon.setVisibility(ownUser == null || !ownUser.checkIsVip() ? View.VISIBLE : View.GONE);
            ((View) holder.viewName.getParent()).setVisibility(ownUser == null || !ownUser.checkIsVip() ? View.GONE : View.VISIBLE);
        } else {
            layoutParams.setFullSpan(true);
            // Header rows show the label stored by addData. The item is non-null here because only
            // non-null items get the header type.
            holder.viewHeaderText.setText(otherUserData.getLastViewLabel());
        }
    }

    @Override
    public boolean onFailedToRecycleView(ViewHolder holder) {
        LogUtil.v("viewsTag", "onFailedToRecycleView:" + holder);
        // Returning true tells RecyclerView to recycle the holder even though its view still has
        // transient state.
        return true;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Frees the pixelated bitmap cached in the tag after detaching it from the view, so it is
        // not drawn or reused for another viewer.
        LogUtil.v("viewsTag", "onViewRecycled:" + holder);
        if (holder.viewPhoto != null) {
            Object cached = holder.viewPhoto.getTag();
            holder.viewPhoto.setTag(null);
            holder.viewPhoto.setImageDrawable(null);
            if (cached instanceof Bitmap)
                ((Bitmap) cached).recycle();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A row with uid 0 is a header; null rows fall back to the avatar type.
        if (getItem(position) != null && getItem(position).getUid() == 0)
            return ITEM_TYPE_HEADER;
        return ITEM_TYPE_AVATAR;
    }

    @Override
    public int getItemCount() {
        return userDataList != null ? userDataList.size() : 0;
    }

    public UserData getItem(int position){
        // Out-of-range positions and a null list give null instead of throwing.
        return userDataList != null && position < userDataList.size() ? userDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        try {
            UserData item = userDataList.get(position);
            // The id is uid + lastViewTime * 10, so uid 42 viewed at 1000 gives 10042. A null item
            // falls back to its position, as does any exception such as an out-of-range index.
            return item == null ? position : item.getUid() + item.getLastViewTime() * 10 ;
        } catch (Exception e){
            LogUtil.e("viewsDataTag", e.toString() );
            return (long) position;
        }
    }

    @Override
    public int addData(Collection<? extends UserData> data) {
        int counter = 0;
        String headerDataLabel = null;
        for (UserData userData : data) {
            // On the first item, the running label starts from the last row already in the list,
            // or from this item when the list is empty. A batch that continues the same day
            // therefore adds no new header.
            if (headerDataLabel == null) {
                long viewDate;
                if (userDataList.size() > 0)
                    viewDate = userDataList.get(userDataList.size() - 1).getLastViewTime();
                else viewDate = userData.getLastViewTime();
                headerDataLabel = getViewTime(viewDate);
            }
            // A header is inserted when the list is empty or the day label changes. For example,
            // if the list ends with a row from the current day and the batch holds one row from
            // that day and one older one, the first is appended directly and the second gets a
            // header first.
            if (userDataList.size() == 0 || !headerDataLabel.equals(getViewTime(userData.getLastViewTime()))) {
                headerDataLabel = getViewTime(userData.getLastViewTime());

                UserData headerData = new UserData();
                headerData.setLastViewLabel(headerDataLabel);
                // The header copies the viewer's views timestamp, and contains relies on UserData
                // equality to avoid adding the same header twice.
                headerData.setViewsTimestamp(userData.getViewsTimestamp());
                if (!userDataList.contains(headerData))
                    userDataList.add(headerData);
            }

            // Viewers already present are not added again but are still counted, so the return
            // value is the batch size rather than the number of rows added.
            if (!userDataList.contains(userData))
                userDataList.add(userData);
            counter++;
        }
        return counter;
    }

    public void clearData() {
        // Empties the caller's list in place and sends no change notification.
        userDataList.clear();
    }

    /**
     * Serves both row types. findViewById returns null for ids absent from the inflated layout,
     * hence the check on the card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView viewPhoto, viewOnlineIcon, eyeIcon;
        TextView viewName, viewHeaderText;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            viewPhoto = (ImageView) itemView.findViewById(R.id.search_grid_section_row_photo);
            viewName = (TextView) itemView.findViewById(R.id.search_grid_section_row_name);
            eyeIcon = itemView.findViewById(R.id.icon_eye);
            cardView = itemView.findViewById(R.id.cv_base);
            viewHeaderText = itemView.findViewById(R.id.header_desc_1);

            if (cardView != null){
                cardView.getLayoutParams().width = avatarSize;
                cardView.getLayoutParams().height = avatarSize;
            }
        }

        @Override
        public void onClick(View v) {
        }
    }

    public void setColumnNumber(int columnNumber) {
        this.columnNumber = columnNumber;
    }


    /**
     * Returns the today label for the same calendar day and year as now. Any other time less than
     * 24 hours before now gets the yesterday label. Anything else gets day.month as two digits
     * each, with the year added when it differs from the current one.
     */
    public String getViewTime(long t){
        calendar.setTimeInMillis(t);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        int hourRaw = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteRaw = calendar.get(Calendar.MINUTE);
        int monthRaw = calendar.get(Calendar.MONTH) + 1;
        int dayRaw = calendar.get(Calendar.DAY_OF_MONTH);

        long currentTime = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTime);
        final int todayDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        final int currentYear = calendar.get(Calendar.YEAR);

        // For example, a view at 23:00 on the previous day checked at 08:00 is 9 hours old and
        // gives the yesterday label, while one 30 hours old in the current year gives only day and
        // month.
        if (currentYear == year && todayDayOfYear == dayOfYear)
            return today;
        else if (currentTime - t < 1000 * 60 * 60 * 24 )
            return yesterday;
        else
            return currentYear == year ? String.format("%02d.%02d", dayRaw, monthRaw) :
                    String.format("%02d.%02d.%d", dayRaw, monthRaw, year);
    }

}
