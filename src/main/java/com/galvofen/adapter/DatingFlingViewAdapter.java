/*
 * Supplies card views to a SwipeFlingAdapterView for a swipe-to-vote stack of meetings, where
 * index 0 of the list is the top card. getView builds each card with a vertical photo pager,
 * indicator dots, name text and a report/block menu, and records the position-0 card as topCard.
 * addData appends only meetings whose user id was not added before, removeTop moves the head into
 * an undo stack, and revertTop puts it back at index 0. updateLikes fades the like and dislike
 * buttons by swipe offset, and the two updateTopCard methods change the head's hidden photo status
 * and redraw.
 */
package com.galvofen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.Meeting;
import com.galvofen.ui.DatingsFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.view.LPVerticalViewPager;
import com.galvofen.view.customviewpager.CustomViewPager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Stack;

public class DatingFlingViewAdapter extends BaseAdapter implements IAddData<Meeting> {
    private static final String TAG = "DatingFlingViewAdapter";

    private final LayoutInflater mInflater;
    private ArrayList<Meeting> meetings;

    private Context mContext;
    private DatingsFragment parentFragment;
    private int avatarHeight;
    private int avatarWidth;
    /**
     * Read by getView when each card is built and handed to that card's photo pager, so assigning
     * it later reaches only cards built afterwards.
     */
    public SwipeFlingAdapterView touchView;

    private String distanceEnding;
    /**
     * Dereferenced without a null check by updateLikes (once a top card exists) and by removeTop,
     * so both buttons must be assigned before those are called.
     */
    public ImageButton likeIcon;
    public ImageButton dislikeIcon;
    private Holder topCard;
    /**
     * Undo stack of cards taken off the top by removeTop; revertTop reads it back, last removed
     * first.
     */
    private Stack<Meeting> meetingsRemoved = new Stack<Meeting>();

    public ArrayList<Meeting> getItems(){
        return meetings;
    }

    // Ids of users already added, so that duplicates are skipped
    private HashSet<Long> allVotedUsers = new HashSet<>();

    public DatingFlingViewAdapter(Context c, ArrayList<Meeting> objects, Fragment parentFrg) {
        mContext = c;
        meetings = objects;
        parentFragment = (DatingsFragment) parentFrg;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Cards take 90% of screen width on phones and 80% on tablets, and 80% of screen height,
        // clamped so they fit below the action bar, soft buttons and an 80dp margin. Example: a
        // 1080x1920 phone gives width 972 and height 1536; if 80dp is 240px, the action bar 168
        // and soft buttons 144, maxHeight is 1368 and the height becomes 1368.
        avatarWidth = (int) ((PartnerApplication.isTablet ? 0.8 : 0.9) * PartnerApplication.displayMetrics.widthPixels);
        avatarHeight = (int) (0.8 * PartnerApplication.displayMetrics.heightPixels);
        int maxHeight = PartnerApplication.displayMetrics.heightPixels
                - PartnerApplication.getInstance().convertDPtoPX(80)
                - PartnerApplication.getInstance().getActionBarHeight()
                - PartnerApplication.getSoftButtonsBarSize(UserHomeActivity.getInstance(), false);

        if (avatarHeight > maxHeight) { avatarHeight = maxHeight; }

        distanceEnding = " " + PartnerApplication.getInstance().getString(R.string.str_distance_ending);
    }

    @Override
    public int getCount() {
        return meetings.size();
    }

    @Override
    public Meeting getItem(int position) {
        // Returns null for an empty list or a position at or past the end; a negative position
        // still reaches ArrayList.get and throws.
        return getCount() == 0 ? null : position < getCount() ? meetings.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after removeTop every remaining card's id shifts down by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final Meeting meeting = getItem(position);

        // With no meeting or no user data the convertView is returned unchanged, which may be
        // null.
        if (meeting == null || meeting.getUserData() == null) { return v; }

        // A fresh card is inflated on every call rather than reusing convertView, so each call
        // also creates a new photo adapter and holder.
        v = mInflater.inflate(R.layout.view_dating_card, parent, false);

        final Holder innerHolder = new Holder();

        innerHolder.mainContainer = (ViewGroup) v.findViewById(R.id.user_photo_container);
        innerHolder.distance = (TextView) v.findViewById(R.id.dating_card_distance);
        innerHolder.crownIcon = (ImageView) v.findViewById(R.id.crown_icon);
        innerHolder.name = (TextView) v.findViewById(R.id.sympathy_grid_section_row_name);

        innerHolder.photoPager = (LPVerticalViewPager) v.findViewById(R.id.vertical_view_pager);
        innerHolder.userAlbumPhotoAdapter = new CardsPhotoViewPagerAdapter(parentFragment.getActivity(),
                v, parentFragment, innerHolder.photoPager, 0);
        innerHolder.photoPager.touchView = touchView;

        innerHolder.photoPager.getLayoutParams().width = avatarWidth;
        innerHolder.photoPager.getLayoutParams().height = avatarHeight;

        innerHolder.photoPager.setAdapter(innerHolder.userAlbumPhotoAdapter);
        innerHolder.userAlbumPhotoAdapter.setPhotoStubResId(PartnerApplication.getInstance().getDefaultBigPhotoStubResId());
        innerHolder.userAlbumPhotoAdapter.setMeeting(meeting);
        innerHolder.userAlbumPhotoAdapter.clearPhotos();
        innerHolder.userAlbumPhotoAdapter.setPhotos(meeting.getUserData().getPhotos());
        innerHolder.userAlbumPhotoAdapter.notifyDataSetChanged();

        innerHolder.photoPager.removeOnPageChangeListener(innerHolder.listener);

        innerHolder.dotsLayout = (LinearLayout) v.findViewById(R.id.layoutDots);
        // Indicator dots show only when the album has at least two photos.
        innerHolder.dotsLayout.setVisibility(innerHolder.userAlbumPhotoAdapter.getCount() < 2 ? View.GONE : View.VISIBLE);

        innerHolder.reportView = (ImageView) v.findViewById(R.id.reportView);
        innerHolder.reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(parentFragment.getActivity(), v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.manage_user_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Uses the meeting captured when the card was built, not the current list
                        // head.
                        if (meeting == null || meeting.getUserData() == null) { return false; }

                        switch (item.getItemId()) {
                            case R.id.profile_menu_report_user:
                                PartnerApplication.getInstance().showAbuseDialog(meeting.getUserId());
                                break;
                            case R.id.profile_menu_block_user:
                                // Blocks the user off the main thread with action 1. On a failed
                                // response a toast is shown and onPostExecute does nothing
                                // further; on success the user is disliked, a snackbar confirms it
                                // and the fragment records a dislike vote.
                                new LPAsyncTask<Meeting, Void, PartnerResponse>(null) {
                                    @Override
                                    protected PartnerResponse doInBackground(Meeting... params) {
                                        PartnerResponse response = PartnerApplication.getInstance().getAccountService()
                                                .manageBlockContact(params[0].getUserId(), 1);

                                        if (!response.ok) {
                                            PartnerApplication.getInstance().showToast(R.string.err_during_user_delete);
                                        }

                                        return response;
                                    }

                                    @Override
                                    protected void onPostExecute(PartnerResponse partnerResponse) {
                                        if (partnerResponse.ok) {
                                            PartnerApplication.getInstance().dislikeUserOnReport(meeting.getUserId());
                                            PartnerApplication.getInstance().showSnackBar(UserHomeActivity.currentInflatedRoot, mContext.getString(R.string.str_profile_block_was_sended));
                                            if (UserHomeActivity.getInstance() != null
                                                    && parentFragment != null
                                                    && parentFragment instanceof DatingsFragment) {
                                                parentFragment.voteByOuterFragment(meeting.getUserId(), DatingsFragment.VOTE_DISLIKE);
                                            }
                                        }
                                    }
                                }.execute(meeting);
                                break;
                        }
                        return true;
                    }
                });
                PartnerApplication.getInstance().showStyledPopupMenu(popup);
            }
        });

        // On each page change, repaints the dots so the selected photo's dot is highlighted.
        innerHolder.listener = new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setupBottomDots(innerHolder, innerHolder.userAlbumPhotoAdapter.getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        innerHolder.photoPager.addOnPageChangeListener(innerHolder.listener);

        ViewGroup.LayoutParams params = innerHolder.mainContainer.getLayoutParams();
        params.width = avatarWidth;
        params.height = avatarHeight;

        params = innerHolder.photoPager.getLayoutParams();
        params.width = avatarWidth;
        params.height = avatarHeight;

        String name;

        if (meeting.getDistance() >= 0) {
            name = PartnerApplication.getInstance().getDistanceText(meeting.getDistance()) + distanceEnding;
            innerHolder.distance.setText(name);
            innerHolder.distance.setVisibility(View.INVISIBLE);
        } else {
            innerHolder.distance.setVisibility(View.INVISIBLE);
        }

        innerHolder.crownIcon.setVisibility(meeting.getUserData().getInviteCrown() > 0 ? View.VISIBLE : View.GONE);

        // Example: name " Anna " with age 25 gives "Anna, 25"; age 0 gives "Anna". A null name
        // gives an empty string even when the age is known.
        name = meeting.getUserData().getName() == null ? "" : meeting.getUserData().getName().trim() + (meeting.getUserData().getAge() > 0 ? ", " + meeting.getUserData().getAge() : "");

        innerHolder.name.setText(name);

        // Each rebuild of position 0 replaces topCard and reports the user view to the fragment
        // again.
        if (position == 0) {
            topCard = innerHolder;
            parentFragment.doUserView(meeting.getUserId());
        }

        // Cards beyond the third hide their photo container.
        if (position > 2) {
            innerHolder.mainContainer.setVisibility(View.GONE);
        }

        setupBottomDots(innerHolder, innerHolder.userAlbumPhotoAdapter.getCount(), 0);

        return v;
    }

    /**
     * The first call builds one dot per photo, each lifted 32dp more than the previous one, and
     * later calls only recolor them. The dot count is fixed at the first call, so a later change
     * in photo count is not reflected. Example: 3 photos on page 1 leave dots 0 and 2
     * half-transparent white and dot 1 blue.
     */
    private void setupBottomDots(Holder holder, int photosCount, int currentPage) {
        if (holder.dots == null) {
            holder.dots = new TextView[photosCount];
            holder.dotsLayout.removeAllViews();

            LogUtil.v(TAG, "holder.dotsLayout:" + holder.dotsLayout + " name:"+holder.name.getText());

            for (int i = 0; i < holder.dots.length; i++) {
                holder.dots[i] = new TextView(parentFragment.getActivity());
                holder.dots[i].setText(Html.fromHtml("&#8226;"));
                holder.dots[i].setTextSize(35);
                holder.dots[i].setTextColor(0x80ffffff);
                holder.dots[i].setTranslationY(-i * PartnerApplication.getInstance().convertDPtoPX(32));
                holder.dotsLayout.addView(holder.dots[i]);
            }

            if (holder.dots.length > 0) {
                holder.dots[currentPage].setTextColor(0xff3c89c7);
            }
        } else {
            for (int i = 0; i < holder.dots.length; i++) {
                holder.dots[i].setTextColor(0x80ffffff);
            }

            if (holder.dots.length > 0) {
                holder.dots[currentPage].setTextColor(0xff3c89c7);
            }
        }
    }

    /**
     * Views of one card; dots stays null until setupBottomDots first runs for that card.
     */
    public static class Holder{
        public ViewGroup mainContainer;
        public TextView distance;
        public TextView name;

        public ImageView crownIcon;

        CustomViewPager.OnPageChangeListener listener;
        LPVerticalViewPager photoPager;
        CardsPhotoViewPagerAdapter userAlbumPhotoAdapter;
        private LinearLayout dotsLayout;
        private TextView[] dots;

        public ImageView reportView;
    }

    /**
     * Bottom panel user action handler.
     * Gradually increases visibility of like [right] or dislike [left] button.
     *
     * @param side -1..0 - left, 0..1 - right
     */
    public void updateLikes(float side) {
        // topCard is null until a card at position 0 has been built.
        if(topCard == null) {
            return; //just incase null if we have nothing to display
        }

        // Example: side -0.4 gives dislike alpha 0.4 and like alpha 0. A NaN side matches no
        // branch and leaves both alphas unchanged.
        if(side == 0) {
            likeIcon.setAlpha(0);
            dislikeIcon.setAlpha(0);
        } else if (side < 0) {
            likeIcon.setAlpha(0);
            dislikeIcon.setAlpha(Math.abs(side));
        } else if (side > 0) {
            likeIcon.setAlpha(side);
            dislikeIcon.setAlpha(0);
        }
    }

    /**
     * Returns how many meetings were appended. Duplicates inside the same batch are skipped as
     * well, because each id is recorded as soon as it is added. The view is not notified here.
     */
    @Override
    public int addData(Collection<? extends Meeting> data) {
        LogUtil.d("datingsTag", "DatingFlingViewAdapter -> adding  " + data.size() + " meetings...");
        int added = 0;
        for (Meeting m : data) {
            if(!allVotedUsers.contains(m.getUserId())) {
                meetings.add(m);
                allVotedUsers.add(m.getUserId());
                added++;
            }
        }
        return added;
    }

    /**
     * Removes top of the card.
     * Keep actual top record in a stack [Last In First Out]
     */
    public void removeTop() {
        // Throws IndexOutOfBoundsException on an empty list, and the view is not notified here.
        meetingsRemoved.push(meetings.get(0)); //Adding top card to a "Last In First Out" stack
        meetings.remove(0);
        likeIcon.setAlpha(0);//if we remove top card -> bottom icons must be [colorless]
        dislikeIcon.setAlpha(0);
    }

    /**
     * Matches on the head's user data uid; on a match the hidden photo status becomes 1 and the
     * view redraws, otherwise false is returned and nothing changes.
     */
    public boolean updateTopCardOnRequestSent(long uid) {
        if(meetings != null && !meetings.isEmpty()
                && meetings.get(0).getUserData() != null && meetings.get(0).getUserData().getUid() == uid) {
            meetings.get(0).getUserData().setHiddenPhotoStatus(1);
            notifyDataSetChanged();
            return true;
        }

        return false;
    }

    /**
     * Same match as updateTopCardOnRequestSent, but sets the hidden photo status to 2.
     */
    public boolean updateTopCardOnRequestSuccess(long uid) {
        if(meetings != null && !meetings.isEmpty()
                && meetings.get(0).getUserData() != null && meetings.get(0).getUserData().getUid() == uid) {
            meetings.get(0).getUserData().setHiddenPhotoStatus(2);
            notifyDataSetChanged();
            return true;
        }

        return false;
    }

    /**
     * Method return back last Meeting from stack.
     *
     * @param doPop true to pop the meeting off the stack, false to only re-add it when it isn't on top already
     */
    public void revertTop(boolean doPop) {
        // With doPop the last removed meeting is always re-inserted and leaves the stack. Without
        // it the entry stays on the stack and is inserted only when the head has a different user
        // id, so repeated calls do not duplicate it. The view is not notified here.
        if (meetingsRemoved.size() > 0) {
            if (doPop) {
                Meeting meeting = meetingsRemoved.pop();
                meetings.add(0, meeting);
            } else {
                Meeting meeting = meetingsRemoved.peek();
                if (meetings.isEmpty() || meetings.get(0).getUserId() != meeting.getUserId()) {
                    meetings.add(0, meeting);
                }
            }
        }
    }

    public Holder getTopCard() {
        return topCard;
    }

    /**
     * Empties the card list and the undo stack; the ids in allVotedUsers are kept, so meetings
     * added before stay filtered out by addData.
     */
    public void clearAllVotedUsers() {
        meetings.clear();
        meetingsRemoved.clear();
    }
}
