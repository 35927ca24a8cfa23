/*
 * Shows a stack of swipeable user cards that are loaded in batches from a DatingsManager on
 * background tasks, and sends each swipe to the account service as a like or dislike. A left fling
 * counts as a dislike and a right fling as a like; both reach voteByFling, which removes the top
 * card and posts the vote. An outer fragment can trigger the same fling through
 * voteByOuterFragment, which sets a flag so that the card is only removed and no vote is sent.
 * loadUsers decides whether to start a load or defer it using noMoreUsers, dataIsLoaded,
 * lastLoadUserCallTime and the status of the current task, and it retries on retryHandler with a
 * delay that grows by 1.5x each time. Event bus subscriptions live from onViewCreated to
 * onDestroyView and refresh the top card when photo-request events arrive.
 */
package com.galvofen.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.galvofen.adapter.DatingFlingViewAdapter;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.RequestSentPhotoEvent;
import com.galvofen.backend.RequestSuccessPhotoEvent;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.data.PartnerResponse;
import com.galvofen.manager.DatingsManager;
import com.galvofen.manager.IManagerUsersCallback;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.Meeting;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.RateUtil;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;
import com.rodolfonavalon.shaperipplelibrary.model.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Root fragment of its tab. The loading stub and the yes/no buttons follow the adapter's card
 * count.
 */
public class DatingsFragment extends BaseFragment {

    public static final String TAG = "DatingsFragment";
    /**
     * Sent as the vote value to setLike. In voteByOuterFragment, any value other than VOTE_LIKE is
     * treated as a dislike.
     */
    public static final int VOTE_DISLIKE = 0;
    public static final int VOTE_LIKE = 1;
    public static final String DATINGS_FRAGMENT_TAG = "datingsFragmentTag";
    // swipe cards count limit
    public static final int SWIPE_CARD_COUNT_LIMIT = 50;
    // time limit - 11 hours
    public static final long SWIPE_CARD_TIME_LIMIT = 1000 * 60 * 60 * 11;
    /**
     * Looked up again by initButtons on every onResume and handed to the adapter as its like and
     * dislike icons.
     */
    ImageButton btnYes;
    ImageButton btnNo;
    private DatingFlingViewAdapter userFlingCardsAdapter;
    private SwipeFlingAdapterView flingContainer;
    private ViewGroup noCardsStub;
    /**
     * Current retry delay in ms. It is multiplied by 1.5 on each deferred loadUsers call and reset
     * to LOAD_DATA_START_TIMEOUT when a load actually starts.
     */
    private long loadDataTimeout = 5000;
    public static final long LOAD_DATA_START_TIMEOUT = 5000;
    private final int SEARCH_RESULT_NO_MORE_USERS = 0;
    private final int SEARCH_RESULT_HAVE_MORE_USERS = 1;
    private View loadingStub;

    /**
     * Set by voteByFling and cleared 150 ms later, or by completeVote after 450 ms. openUserChat
     * does nothing while it is set.
     */
    private boolean busyNow = false;
    private boolean savingSettingsInProgress = false;
    /**
     * Set when a load returns no users or fails. While it is true, loadUsers only reschedules
     * itself. Only onResume and resetData clear it.
     */
    public boolean noMoreUsers = false;
    private boolean fromBackground = false;
    /**
     * Set just before voteByOuterFragment triggers a fling. The fling listener reads it, and
     * voteByFling resets it.
     */
    private boolean voteByOuterFragment = false;

    private DatingsManager meetingsManager;
    private int lastVote;
    /**
     * Latest load task. While its status is PENDING or RUNNING, loadUsers defers instead of
     * starting another one.
     */
    private LPAsyncTask<Void, Void, Integer> loadPhotosTask;
    /**
     * Runs the deferred loadUsers retries. onDestroyView clears all of its callbacks.
     */
    private final Handler retryHandler = new Handler();
    /**
     * Start time of the last real load, initialised at construction. It drives the 1-second
     * throttle in loadUsers.
     */
    long lastLoadUserCallTime = System.currentTimeMillis();
    /**
     * Becomes true after the first load finishes, even an empty one. The throttle in loadUsers
     * applies only once this is true.
     */
    private boolean dataIsLoaded = false;


    public DatingsFragment() {
        isRootFragment = true;
        LogUtil.d(DATINGS_FRAGMENT_TAG, "DatingsFragment -> constructor - " + this);
    }

    /**
     * Builds the view, the manager and an empty adapter, wires the fling and click listeners,
     * starts the first load and shows the own avatar. The adapter is created before loadUsers
     * because the task's onPostExecute adds cards to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtil.d(DATINGS_FRAGMENT_TAG, "DatingsFragment -> onCreateView - " + this);

        LogUtil.d("datingsTag", "DatingsFragment -> onCreateView start");
        //get layout
        root = inflater.inflate(R.layout.fragment_datings, null);
        UserHomeActivity.currentInflatedRoot = root;
        // init the swipe manager
        meetingsManager = new DatingsManager(0);
        // init swipe view
        flingContainer = (SwipeFlingAdapterView) root.findViewById(R.id.dating_fling_view_container);
        // set fling view listener
        flingContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
            }
            // Left exit means dislike. Passing the current flag lets a fling started by an outer
            // fragment skip the backend call.
            @Override
            public void onLeftCardExit(Object dataObject) {
                voteByFling(VOTE_DISLIKE, voteByOuterFragment);
            }
            // Right exit means like. Same flag handling as the left exit.
            @Override
            public void onRightCardExit(Object dataObject) {
                voteByFling(VOTE_LIKE, voteByOuterFragment);
            }
            // The library reports that few cards remain. Any extra calls are absorbed by the
            // deferral rules in loadUsers.
            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                // Ask for more data here
                loadUsers();
            }
            // Forwards the drag progress so the adapter can update its like/dislike indicators.
            @Override
            public void onScroll(float scrollProgressPercent) {
                userFlingCardsAdapter.updateLikes(scrollProgressPercent);
            }
        });
        //set item click listener
        flingContainer.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
                // open the other user's profile
                if (isAllowItemClick()) {
                    // Clicks are disabled before the profile is pushed, so a second tap while the
                    // transaction runs does not open it twice.
                    setAllowItemClick(false);
                    // Always opens the top card, item 0, whatever itemPosition was clicked.
                    Meeting swipeMeeting = userFlingCardsAdapter.getItem(0);
                    if (swipeMeeting != null && swipeMeeting.getUserData() != null) {
                        OtherUserProfileFragment profileFragment = new OtherUserProfileFragment();
                        profileFragment.setUserData(swipeMeeting.getUserData());
                        UserHomeActivity.addFragment(profileFragment, UserHomeActivity.VIEW_OTHER_USER_PROFILE_TAG, false);
                    }
                }
            }
        });
        noCardsStub = (ViewGroup) root.findViewById(R.id.no_cards_stub_container);
        ImageView noPhotoView = (ImageView) root.findViewById(R.id.no_mess_stub);
        noPhotoView.setImageResource(R.drawable.ic_no_photo_views);
        // use the custom adapter for flingContainer
        userFlingCardsAdapter = new DatingFlingViewAdapter(getActivity(), new ArrayList<Meeting>(), this);
        flingContainer.setAdapter(userFlingCardsAdapter);
        // The adapter keeps a reference to the fling container.
        userFlingCardsAdapter.touchView = flingContainer;
        // load users to fill in the cards
        loadUsers();
        // init common views
        loadingStub = root.findViewById(R.id.photo_before_loading_stub);
        // single circle ripple around the avatar
        ShapeRipple shapeRipple = (ShapeRipple) root.findViewById(R.id.ripple);
        Circle circle = new Circle();
        shapeRipple.setRippleShape(circle);
        shapeRipple.setEnableSingleRipple(true);
        // 120 dp converted to pixels, used as both the width and the height of the circular
        // avatar.
        int circleSize = PartnerApplication.getInstance().convertDPtoPX(120);
        // set the own avatar
        final ImageView myPhoto = (ImageView) root.findViewById(R.id.user_avatar);
        final OwnUser user = PartnerApplication.getInstance().getAccountService().getUser();
        // The avatar is loaded only when the user, the user data and the photo are all non-null.
        // Otherwise the view keeps its layout default.
        if (user != null && user.getUserData() != null && user.getUserData().getPhoto() != null) {
            ImageLoaderHelper.getInstance().setCircleAvatar(user.getUserData(), myPhoto,
                    false, circleSize, circleSize, null, true, 300,
                    user.getUserData().getPhoto().getBigAvatar(), null, true);
        }
        initButtons();
        return root;
    }


    @Override
    public void onResume() {
        // Clears noMoreUsers so that a later loadUsers call can fetch again. It then rebinds the
        // buttons and syncs their visibility with the card count.
        super.onResume();
        LogUtil.d(DATINGS_FRAGMENT_TAG, "DatingsFragment -> onResume - " + this);
        noMoreUsers = false;
        setUpActionBar();
        // switch buttons
        initButtons();
        switchBackButtonsVisibility();
    }


    /**
     * Load more users, or retry later with a growing delay
     */
    private void loadUsers() {
        LogUtil.e("datingsTag", "loadUsers called: noMoreUsers - " + noMoreUsers +
                ", dataIsLoaded - " + dataIsLoaded + ", current time - " + System.currentTimeMillis() +
                ", lastLoadUserCallTime - " + lastLoadUserCallTime +
                ", loadPhotosTask != null - " + (loadPhotosTask != null) +
                ", loadPhotosTask.getStatus() - " + (loadPhotosTask != null ? loadPhotosTask.getStatus() : "null"));
        // With Java precedence this reads noMoreUsers || (dataIsLoaded && under 1 s since the last
        // load && fewer than 10 cards) || task PENDING/RUNNING. For example, with a load done 400
        // ms ago and 3 cards the call is deferred, while with 12 cards it proceeds. While
        // noMoreUsers stays true, every retry defers again.
        if (noMoreUsers || (dataIsLoaded && System.currentTimeMillis() - lastLoadUserCallTime < 1000) && userFlingCardsAdapter.getCount() < 10
                || (loadPhotosTask != null && (loadPhotosTask.getStatus() == AsyncTask.Status.RUNNING || loadPhotosTask.getStatus() == AsyncTask.Status.PENDING))) {
            LogUtil.e("datingsTag", "loadUsers -> waiting " + loadDataTimeout + " ms");
            // Every deferred call posts its own retry, so several calls in a row can queue several
            // retries.
            retryHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // try to load users again
                    loadUsers();
                }
            }, loadDataTimeout);
            // A long compound assignment truncates the result: 5000 becomes 7500, then 11250, then
            // 16875 ms.
            loadDataTimeout *= 1.5;
            return;
        } else {
            // A real load is starting, so the backoff goes back to 5000 ms.
            if (!noMoreUsers) {
                loadDataTimeout = LOAD_DATA_START_TIMEOUT;
            }
        }
        // Marks the start of this load for the 1-second throttle.
        lastLoadUserCallTime = System.currentTimeMillis();
        // init data loading task
        loadPhotosTask = new LPAsyncTask<Void, Void, Integer>(null) {
            // Written by the callback in doInBackground and read in onPostExecute on the UI
            // thread.
            int searchResult = SEARCH_RESULT_HAVE_MORE_USERS;
            List loadedData;

            @Override
            protected Integer doInBackground(Void... params) {
                // searchResult is returned as soon as loadMeetings returns, so only values the
                // callback has set by then reach onPostExecute.
                meetingsManager.loadMeetings(new IManagerUsersCallback() {
                    @Override
                    public int onFinish(List data) {
                        // A null or empty batch marks the end of the results, so later loadUsers
                        // calls defer instead of querying again.
                        if (data == null || data.size() == 0) {
                            noMoreUsers = true;
                            LogUtil.d("datingsTag", "DatingsFragment -> no users");
                        } else {
                            searchResult = SEARCH_RESULT_HAVE_MORE_USERS;
                            loadedData = data;
                        }
                        return data != null ? data.size() : 0;
                    }
                    @Override
                    public void onException(PartnerResponse response) {
                        // A failed request also sets noMoreUsers, which stops fresh loads until a
                        // reset.
                        noMoreUsers = true;
                        LogUtil.e("datingsTag", "DatingsFragment -> response NOT ok - " + response);
                    }
                });
                return searchResult;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                // Set even when nothing was loaded, which turns on the 1-second throttle for later
                // calls.
                dataIsLoaded = true;
                // loadedData stays null on an empty or failed load, so the adapter is left
                // unchanged.
                if (loadedData != null) {
                    LogUtil.d("datingsTag", "DatingsFragment -> added users: "
                            + userFlingCardsAdapter.addData(loadedData));
                }
                // notify adapter data changed
                if (UserHomeActivity.getInstance() != null && root != null && result.intValue() > 0) {
                    // Needs the activity instance and root to exist. In the code here, result is
                    // always SEARCH_RESULT_HAVE_MORE_USERS (1), so those two checks decide whether
                    // this runs.
                    switchBackButtonsVisibility();
                    LogUtil.e("datingsTag", "loadUsers -> notifyDataSetChanged");
                    userFlingCardsAdapter.notifyDataSetChanged();
                }
            }
        };
        // execute task in thread pool
        loadPhotosTask.executeInThreadPool();
    }


    /**
     * Switch buttons visibility
     */
    private void switchBackButtonsVisibility() {
        // Does nothing when the fragment is detached.
        if (getActivity() == null) return;
        // With no cards it shows the loading stub and hides the buttons. Otherwise it hides both
        // stubs and shows the buttons. This method never shows noCardsStub.
        if (userFlingCardsAdapter.getCount() == 0) {
            // swipe cards not exists
            if (loadingStub.getVisibility() != View.VISIBLE) {
                loadingStub.setVisibility(View.VISIBLE);
            }
            // hide yes, no buttons
            btnYes.setVisibility(View.GONE);
            btnNo.setVisibility(View.GONE);
        } else {
            loadingStub.setVisibility(View.GONE);
            noCardsStub.setVisibility(View.GONE);
            // show yes, no buttons
            btnYes.setVisibility(View.VISIBLE);
            btnNo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Handles the top card after a fling. It removes the card, updates the stubs, marks the
     * fragment busy for 150 ms and sends the vote. If the rate screen can be launched, a like also
     * counts toward that prompt.
     */
    public void voteByFling(final int vote, boolean fromOuterFragment) {
        // check if data exists and retrieve the data
        final Meeting currentMeeting = userFlingCardsAdapter.getItem(0);
        LogUtil.v(DATINGS_FRAGMENT_TAG, "current:" + currentMeeting);
        // always reset the flag
        voteByOuterFragment = false;
        if (currentMeeting == null) {
            LogUtil.e(DATINGS_FRAGMENT_TAG, "vote: user is null");
            return;
        } else {
            // save the vote
            lastVote = vote;
            // if called by outer fragment, only remove the card without sending the vote
            if (fromOuterFragment) {
                userFlingCardsAdapter.removeTop();
                userFlingCardsAdapter.notifyDataSetChanged();
                return;
            }
        }
        busyNow = true;
        userFlingCardsAdapter.removeTop();
        // show the no cards stub
        if (userFlingCardsAdapter.getCount() == 0) {
            if (loadPhotosTask == null || loadPhotosTask.getStatus() == AsyncTask.Status.FINISHED) {
                if (loadingStub.getVisibility() != View.VISIBLE) {
                    loadingStub.setVisibility(View.VISIBLE);
                }
                // hide yes, no buttons
                btnYes.setVisibility(View.GONE);
                btnNo.setVisibility(View.GONE);
            } else {
                // show the loading progress icon
                if (userFlingCardsAdapter.getCount() == 0 && loadPhotosTask != null &&
                        (loadPhotosTask.getStatus() == AsyncTask.Status.FINISHED || loadPhotosTask.getStatus() == AsyncTask.Status.RUNNING)) {

                    if (loadingStub.getVisibility() != View.VISIBLE) {
                        loadingStub.setVisibility(View.VISIBLE);
                    }
                    noCardsStub.setVisibility(View.GONE);
                    // hide yes, no buttons
                    btnYes.setVisibility(View.GONE);
                    btnNo.setVisibility(View.GONE);
                }
            }
        }
        userFlingCardsAdapter.notifyDataSetChanged();
        // and postpone card removed flag
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // and finally release the busy flag
                busyNow = false;
            }
        }, 150);
        // send our vote to the backend
        new LPAsyncTask<String, Void, PartnerResponse>(null) {
            @Override
            protected PartnerResponse doInBackground(String... params) {
                // Sends the swiped user's id with 0 for dislike or 1 for like.
                return PartnerApplication.getInstance().getAccountService().setLike(currentMeeting.getUserId(), vote);
            }

            @Override
            protected void onPostExecute(PartnerResponse response) {
                super.onPostExecute(response);
                // if server says that user must add profile photo, then do animation
                if (!response.ok) {
                    // For ERR_CODE_PROFILE_PHOTO_IS_ABSENT the code shows the need-profile-photo
                    // message, puts the removed card back 300 ms later and moves the user to the profile tab.
                    if (response.errno == PartnerResponse.ERR_CODE_PROFILE_PHOTO_IS_ABSENT) {
                        PartnerApplication.getInstance().showToast(PartnerApplication.getInstance().
                                getString(R.string.err_dating_need_profile_photo), Toast.LENGTH_LONG);
                        // shortly after, revert and reset the card
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                userFlingCardsAdapter.revertTop(true);
                                // Drops the container's child views so the next layout rebuilds
                                // them from the adapter, which now has the restored card on top.
                                flingContainer.removeAllViewsInLayout();
                                userFlingCardsAdapter.notifyDataSetChanged();
                            }
                        }, 300);
                        // select the profile tab
                        if (UserHomeActivity.getInstance() != null) {
                            UserHomeActivity.getInstance().switchMenuItem(R.id.action_my_profile);
                            UserHomeActivity.getInstance().setBottomMenuItemSelected(R.id.action_my_profile);
                        }
                    }
                }

                // Runs whether or not the vote succeeded. It counts likes only while the rate
                // screen can be launched and the activity is alive.
                Activity activity = getActivity();
                if (vote == VOTE_LIKE && activity != null
                        && !activity.isDestroyed() && RateUtil.isScreenCanBeLaunched(activity)) {
                    // If the stored count is LIKES_LIMIT - 1, this like reaches the limit and
                    // opens the rate screen. The new count is stored either way.
                    int likesCount = PartnerApplication.getLikesCountForRate();
                    likesCount++;
                    if (likesCount >= RateUtil.LIKES_LIMIT) {
                        startActivity(RateUtil.intent());
                    }
                    PartnerApplication.setLikesCountForRate(likesCount);
                }
            }
        }.execute();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. If the adapter says the top card for event.uid changed, the
     * container's views are cleared so that card is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPhotoSent(RequestSentPhotoEvent event) {
        LogUtil.d("chattingTag", "onRequestPhotoSent -> called to update cards");
        if (userFlingCardsAdapter != null && getActivity() != null && flingContainer != null) {
            // update top card if it is chatCard
            boolean topCardWasUpdated = userFlingCardsAdapter.updateTopCardOnRequestSent(event.uid);
            if (topCardWasUpdated) {
                flingContainer.removeAllViewsInLayout();
                LogUtil.d("chattingTag", "onRequestPhotoSent -> card updated");
            }
        }
    }

    /**
     * Same flow as onRequestPhotoSent, for a successful photo request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPhotoSuccess(RequestSuccessPhotoEvent event) {
        LogUtil.d("chattingTag", "onRequestPhotoSuccess -> called to update cards");
        if (userFlingCardsAdapter != null && getActivity() != null && flingContainer != null) {
            // update top card if it is chatCard
            boolean topCardWasUpdated = userFlingCardsAdapter.updateTopCardOnRequestSuccess(event.uid);
            if (topCardWasUpdated) {
                flingContainer.removeAllViewsInLayout();
                LogUtil.d("chattingTag", "onRequestPhotoSuccess -> card updated");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending loadUsers retries so they do not run after the view is gone.
        retryHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Vote on the top card from an outer fragment
     */
    public void voteByOuterFragment(long uid, int vote) {
        // Acts only when the top card belongs to uid. Any other uid is ignored and the flag is
        // left untouched.
        final Meeting currentMeeting = userFlingCardsAdapter.getItem(0);
        if (currentMeeting != null && currentMeeting.getUserId() == uid) {
            // set the flag that method voteByFling called from outer fragment
            voteByOuterFragment = true;
            // remove top card
            if (userFlingCardsAdapter.getCount() > 0 && flingContainer != null && flingContainer.getTopCardListener() != null) {
                // selectRight leads to onRightCardExit and then voteByFling(VOTE_LIKE, true).
                // selectLeft does the same for a dislike.
                if (vote == VOTE_LIKE) {
                    flingContainer.getTopCardListener().selectRight();
                } else {
                    flingContainer.getTopCardListener().selectLeft();
                }
            }
        }
    }

    /**
     * Returns if detached. Otherwise, on the UI thread and after 450 ms, it hides roundVote and
     * clears busyNow.
     */
    private void completeVote(final View roundVote, final ImageView canvasView, final ImageButton button, final int vote) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // hide voting view after transition is done
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        roundVote.setVisibility(View.INVISIBLE);
                        // enable the operations of like/dislike user
                        busyNow = false;
                    }
                }, 450);
            }
        });
    }

    /**
     * Must run after the adapter exists, because it writes the adapter's icon fields. It is called
     * at the end of onCreateView and on every onResume.
     */
    private void initButtons() {
        // create the voting buttons
        btnYes = (ImageButton) root.findViewById(R.id.dating_game_yes);
        btnNo = (ImageButton) root.findViewById(R.id.dating_game_no);
        userFlingCardsAdapter.likeIcon = btnYes;
        userFlingCardsAdapter.dislikeIcon = btnNo;
    }

    public void openUserChat() {
        // Ignored for 150 ms after a vote, while the card is still being removed.
        if (busyNow) return;
        // do actual user start work
        if (userFlingCardsAdapter.getCount() > 0) {
            final Meeting currentMeeting = userFlingCardsAdapter.getItem(0);
            // Opens a chat with the top card's user only if item clicks are allowed. Clicks are
            // then disabled until the base fragment allows them again.
            if (currentMeeting != null && currentMeeting.getUserData() != null && isAllowItemClick()) {
                CurrentChatFragment fragment = new CurrentChatFragment();
                fragment.setUserData(currentMeeting.getUserData());
                fragment.setContact(new Contact(currentMeeting.getUserData()));
                UserHomeActivity.addFragment(fragment, UserHomeActivity.CHAT_TAG, false);
                setAllowItemClick(false);
            }
        }
    }

    public void refreshSearch() {
        // Both are created in onCreateView, so a call before the view exists returns here.
        if (userFlingCardsAdapter == null || meetingsManager == null) {
            // not initialised yet
            return;
        }
        // Unlike resetData, this keeps the current cards and does not clear noMoreUsers, so
        // loadUsers may still defer.
        userFlingCardsAdapter.clearAllVotedUsers();
        // change loading visibility
        if (loadingStub.getVisibility() != View.VISIBLE) {
            loadingStub.setVisibility(View.VISIBLE);
        }
        noCardsStub.setVisibility(View.GONE);
        // hide yes, no buttons
        btnYes.setVisibility(View.GONE);
        btnNo.setVisibility(View.GONE);
        userFlingCardsAdapter.notifyDataSetChanged();
        loadUsers();
    }

    /**
     * Process back event: set up the action bar again
     */
    @Override
    public void onBackEvent() {
        // Restores the action bar layout when the user comes back to this fragment.
        setUpActionBar();
    }

    @Override
    public void cleanUp() {
        // do nothing
    }

    /**
     * Reset cards data loading from 0 position
     */
    public void resetData() {
        // Unlike refreshSearch, this also empties the card list and clears noMoreUsers before
        // loading again.
        if (userFlingCardsAdapter == null || meetingsManager == null) return;
        noMoreUsers = false;
        // Empties the list returned by getItems, then notifyDataSetChanged redraws the empty
        // stack.
        userFlingCardsAdapter.getItems().clear();
        userFlingCardsAdapter.clearAllVotedUsers();
        if (loadingStub.getVisibility() != View.VISIBLE) {
            loadingStub.setVisibility(View.VISIBLE);
        }
        userFlingCardsAdapter.notifyDataSetChanged();
        loadUsers();
    }

    public DatingsManager getMeetingsManager() {
        return meetingsManager;
    }

    /**
     * Set up the action bar: hide it and show the bottom menu
     */
    public void setUpActionBar() {
        // Returns unless the activity exists and its current fragment is a DatingsFragment, so a
        // hidden instance does not change the shared bars.
        if (UserHomeActivity.getInstance() == null || !(UserHomeActivity.fragment instanceof DatingsFragment)) {
            // activity destroyed or this fragment is not shown
            return;
        }
        UserHomeActivity.getInstance().getSupportActionBar().hide();
        // Top padding equals the status bar height on KITKAT (API 19) and above, and is 0
        // below that.
        UserHomeActivity.getInstance().frame.setPadding(0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance()) : 0, 0, 0);
        PartnerApplication.switchTitleBar(getActivity(), false);
        // refresh the activity menu
        getActivity().supportInvalidateOptionsMenu();
        // The bottom shadow is shown only together with the bottom menu. The upper shadow is
        // always hidden.
        if (UserHomeActivity.getInstance().bottomMenuView != null) {
            UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.VISIBLE);
            UserHomeActivity.getInstance().bottomShadow.setVisibility(View.VISIBLE);
        }
        UserHomeActivity.getInstance().upperShadow.setVisibility(View.GONE);
    }

    /**
     * Report a view of the user's card to the backend
     *
     * @param userId id of the viewed user
     */
    public void doUserView(final long userId) {
        // Reports a view of userId to the account service on the thread pool. The response is not
        // used.
        new LPAsyncTask<Void, Void, PartnerResponse>(null) {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected PartnerResponse doInBackground(Void... params) {
                return PartnerApplication.getInstance().getAccountService().doUserView(userId);
            }

            @Override
            protected void onPostExecute(PartnerResponse response) {
                super.onPostExecute(response);
            }
        }.executeInThreadPool();
    }


}
