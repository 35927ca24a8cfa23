/*
 * Shows a list of users in a RecyclerView, with the mode deciding the row layout, the tap target
 * and the row margins. The list passed to the constructor is held by reference and changed in
 * place by addData, removeBlocked, clearData and removeItem. Only removeItem notifies the view, so
 * callers notify after the other calls. addData appends a batch of users and then drops every user
 * whose uid is in the blocked set from Settings. Item ids are user uids with stable ids switched
 * on, which relies on each uid appearing once in the list.
 */
package com.galvofen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.ui.BaseFragment;
import com.galvofen.ui.CurrentChatFragment;
import com.galvofen.ui.OtherUserProfileFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public class SearchPageAdapter extends RecyclerView.Adapter<SearchPageAdapter.ViewHolder>
    implements IAddData<UserData> {

    /**
     * Mode values; ONLINE_MODE also selects its own row layout, and getItemViewType reports the
     * current mode as the view type.
     */
    public static final int SYMPATHY_MODE_LIKED_ME = 0;
    public static final int SYMPATHY_MODE_I_LIKE = 1;
    public static final int SYMPATHY_MODE_MUTUAL = 2;
    public static final int ONLINE_MODE = 3;

    private ArrayList<UserData> userDataList;
    private WeakReference<BaseFragment> parentFragment;
    private WeakReference<RecyclerView> parentRecyclerView;
    private int cellWidth;
    private int mode;
    private OwnUser user;

    private final LayoutInflater mInflater;
    private int avatarSize;
    private boolean busy;

    public SearchPageAdapter(ArrayList<UserData> userDataList, int mode, BaseFragment hostFragment,RecyclerView attachedRecyclerView) {
        this.userDataList = userDataList;
        parentFragment = new WeakReference<>(hostFragment);
        parentRecyclerView = new WeakReference<>(attachedRecyclerView);
        mInflater = (LayoutInflater) PartnerApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mode = mode;
        // Stable ids are switched on before any binding, matching the uid-based ids from
        // getItemId.
        setHasStableIds(true);
        user = PartnerApplication.getInstance().getAccountService().getUser();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;
        // The view type is the mode: ONLINE_MODE has its own layout, every sympathy mode the match
        // row.
        if (viewType != ONLINE_MODE) {
            v = mInflater.inflate(R.layout.view_row_match, parent, false);
        }
        if (viewType == ONLINE_MODE) {
            v = mInflater.inflate(R.layout.view_row_online, parent, false);
        }

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions past the list give null and leave the row unbound.
        final UserData otherUserData = getItem(position);
        if (otherUserData == null) return;

        // VIP users get the starred border and others a transparent one, which also resets a
        // recycled row.
        holder.starredBorder.setImageResource(otherUserData.isVip() ? R.drawable.rounded_rect_starred : android.R.color.transparent);

        // set listeners
        if (mode == ONLINE_MODE) {
            // Online rows open a chat with the user, while all other modes open the user's
            // profile; both clear the host's allow-click flag after opening, so a second tap is
            // ignored until the host sets it again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parentFragment.get() != null && parentFragment.get().isAllowItemClick()) {
                        CurrentChatFragment chatFragment = new CurrentChatFragment();
                        chatFragment.setUserData(otherUserData);
                        chatFragment.setContact(new Contact(otherUserData));
                        UserHomeActivity.addFragment(chatFragment, UserHomeActivity.CHAT_TAG, false);
                        parentFragment.get().setAllowItemClick(false);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parentFragment.get() != null && parentFragment.get().isAllowItemClick()) {
                        OtherUserProfileFragment otherUserProfileFragment = new OtherUserProfileFragment();
                        otherUserProfileFragment.setUserData(otherUserData);
                        UserHomeActivity.addFragment(otherUserProfileFragment, "OtherUserProfileFragment", false);
                        parentFragment.get().setAllowItemClick(false);
                    }
                }
            });
        }

        ImageLoaderHelper.getInstance().setRectAvatar(otherUserData, holder.viewPhoto, true, 0, null);

        // Margins are reset on every bind because holders are recycled. Here the first row gets a
        // leading margin and the last a trailing one; with three rows, row 0 gets left, row 2
        // right and row 1 none. A single row is both first and last, and it gets only the left
        // margin because the first branch wins.
        if (mode == SYMPATHY_MODE_MUTUAL || mode == ONLINE_MODE) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.rowRoot.getLayoutParams();
            if (position == 0) {
                layoutParams.leftMargin = PartnerApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.default_margin_less_small_2);
                layoutParams.rightMargin = 0;
            } else if (position == getItemCount() - 1) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = PartnerApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.default_margin_less_small_2);
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.rowRoot.getLayoutParams();
            // Other modes give the last row a bottom margin, and in SYMPATHY_MODE_I_LIKE the row
            // before it too; with ten rows that is rows 9 and 8.
            if (position == getItemCount() - 1 || (mode == SYMPATHY_MODE_I_LIKE && position == getItemCount() - 2)) {
                layoutParams.bottomMargin = PartnerApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.default_margin_small);
            } else {
                layoutParams.bottomMargin = 0;
            }
        }
    }

    @Override
    public boolean onFailedToRecycleView(ViewHolder holder) {
        LogUtil.v("TEST","onFailedToRecycleView:"+holder);
        // Returning true tells RecyclerView to recycle the holder anyway, even though it could not
        // be recycled on its own, for example while it still has transient state.
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, the current mode, which onCreateViewHolder turns into a
        // layout.
        return mode;
    }

    @Override
    public int getItemCount() {
        return userDataList != null ? userDataList.size() : 0;
    }

    public UserData getItem(int position) {
        return userDataList != null && position < userDataList.size() ? userDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return userDataList.get(position).getUid();
    }

    @Override
    public synchronized int addData(Collection<? extends UserData> data) {
        userDataList.addAll(data);

        removeBlocked();

        return data.size();
    }

    public void removeBlocked() {
        Set<Long> blockedUsers = Settings.loadBlocked();
        // Blocked users are collected first and removed afterwards, since removing from a list
        // while iterating it with for-each throws ConcurrentModificationException.
        ArrayList<UserData> blockedFilter = new ArrayList<>();
        for (UserData userData : userDataList) {
            if (userData != null && blockedUsers.contains(userData.getUid())) {
                blockedFilter.add(userData);
            }
        }
        if (!blockedFilter.isEmpty()) {
            for (UserData userData : blockedFilter) {
                userDataList.remove(userData);
            }
        }
    }

    public void clearData() {
        userDataList.clear();
    }

    public void setCellWidth(int width) {
        this.cellWidth = width;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View rowRoot;
        ImageView viewPhoto;
        ImageView starredBorder;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both row layouts are expected to contain these three ids, since onBindViewHolder
            // uses the views without null checks.
            rowRoot = itemView.findViewById(R.id.cl_root);
            viewPhoto = itemView.findViewById(R.id.iv_avatar);
            starredBorder = itemView.findViewById(R.id.iv_starred);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Changing the mode does not rebind existing rows; they take the new layout, listeners and
     * margins only after the list is refreshed.
     */
    public void setMode(int mode) {
        this.mode = mode;
        // Any mode other than SYMPATHY_MODE_MUTUAL and SYMPATHY_MODE_I_LIKE uses the mutual avatar
        // size.
        avatarSize = PartnerApplication.getInstance().getResources().getDimensionPixelSize(mode == SYMPATHY_MODE_MUTUAL ? R.dimen.matches_avatar_size : (mode == SYMPATHY_MODE_I_LIKE ? R.dimen.sympathy_user_avatar_size_i_like : R.dimen.sympathy_user_avatar_size_mutual));
    }

    private int findUserIndex(long otherUid) {
        // Negative uids give -1; otherwise the result is the index of the first non-null user with
        // that uid, or -1 when none matches.
        if (otherUid < 0) return -1;
        int position = -1;
        for (int index = 0; index < userDataList.size(); ++index) {
            if (userDataList.get(index) != null && userDataList.get(index).getUid() == otherUid) {
                position = index;
                break;
            }
        }
        return position;
    }

    public synchronized void removeItem(long otherUid) {
        if (userDataList != null && !userDataList.isEmpty()) {
            int position = findUserIndex(otherUid);
            LogUtil.d("updateTag", "Found position index " + position);
            // Only a found index is removed, and notifyItemRemoved updates just that row.
            if (position >= 0 && position < userDataList.size()) {
                userDataList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }
}
