/*
 * The home screen after login keeps one live instance in a static field so fragments and helpers
 * can reach it. A bottom menu tap goes through switchMenuItem to addFragment with pop set, which
 * empties the back stack and installs a new section root; pushes inside a section go through
 * addFragment without pop, and onBackPressed undoes them one at a time. The static fragment field
 * tracks the top BaseFragment, and the title, options menu and incoming-message routing all read
 * it. EventBus delivers poll and settings events on the main thread between onCreate and
 * onDestroy, and push data read in onCreate is acted on once by handlePush.
 */
package com.galvofen.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.gson.reflect.TypeToken;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityBaseContentBinding;
import com.galvofen.backend.MessageUpdateEvent;
import com.galvofen.backend.PoolingEvent;
import com.galvofen.backend.PoolingHandler;
import com.galvofen.backend.RequestReceivedPhotoEvent;
import com.galvofen.backend.RequestSuccessPhotoEvent;
import com.galvofen.data.Constants;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.ChatMessage;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.PollingEvent;
import com.galvofen.mvvm.models.ResponseParser;
import com.galvofen.mvvm.models.attach.RequestPhotoAttach;
import com.galvofen.mvvm.models.settings.SettingsData;
import com.galvofen.mvvm.models.user.OtherUser;
import com.galvofen.mvvm.models.user.data.Counters;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.billing.TryVipActivity;
import com.galvofen.mvvm.views.feed.FeedNewFragment;
import com.galvofen.mvvm.views.profile.HiddenProfileFragment;
import com.galvofen.mvvm.views.profile.SubscribeManagementActivity;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;
import com.galvofen.util.StateHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The main screen after login: a bottom menu of the main sections (dating cards, feed, chats, my
 * profile) over one frame that stacks fragments by tag. Back pops the stack; a section switch
 * clears it. Polls the server while started and hands new messages, counters and matches on.
 */
public class UserHomeActivity extends BaseActivity {
    public static final String TAG = "userHomeTag";
    public static final String CHAT_TAG = "chatTag";
    /**
     * Fragment and back-stack tags passed to addFragment; onPoolingEvent finds the chats section
     * by CONTACTS_TAG, so that section has to be added under exactly this tag.
     */
    public static final String CONTACTS_TAG = "contactsTag";
    public static final String FEED_TAG = "feedTag";
    public static final String VIEW_OTHER_USER_PROFILE_TAG = "viewOtherUserProfileTag";
    public static final String VIEW_USER_PHOTOS_TAG = "viewUserPhotosTag";
    public static final String EDIT_MY_PROFILE_TAG = "editMyProfileTag";
    public static final String MANAGE_PHOTOS_TAG = "managePhotosTag";
    public static final String VIDEO_RECORD_TAG = "videoRecordTag";
    public static final String MEETINGS_MAP_TAG = "meetingsMapTag";
    public static final String SYSTEM_SETTINGS_TAG = "systemSettingsTag";
    public static final String ACCOUNT_SETTINGS_TAG = "accountSettingsTag";
    public static final String TRIAL_SETTINGS_TAG = "trialSettingsTag";
    public static final String TRIAL_VIP_NEW_TAG = "trialVipNewTag";
    public static final String TRIAL_BACK_TAG = "trialBackTag";
    public static final String BUY_SUBSCRIPTION_VIP_TAG = "buySubscriptionVipTag";
    public static final String DEV_MENU_TAG = "devMenuTag";

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to the same activity;
     * addFragment and openFixDialog do nothing while it is null or finishing.
     */
    private static UserHomeActivity instance;
    /** The fragment on top of the frame. */
    public static BaseFragment fragment;
    public static View currentInflatedRoot;
    /**
     * Static, so both counts outlive a recreated activity and onCreate can show the kept message
     * count at once; the chats badge shows their sum.
     */
    public static int newMessagesCount, newSympathiesCount;
    /**
     * Held while an incoming message is added to the open chat's adapter and the wrapper is
     * notified, so other code that takes the same lock does not change that adapter in between.
     */
    public static final Object sendMessageLock = new Object();

    public BottomNavigationView bottomMenuView;
    public FrameLayout frame, actionBarTint;
    public View upperShadow, bottomShadow;
    public Toolbar toolbar;
    /**
     * Built in onCreate but not started here; whoever executes it ends the session and replaces
     * this screen with LoadActivity.
     */
    public LPAsyncTask<Void, Void, PartnerResponse> logoutTask;
    public StateHandler stateHandler = new StateHandler();
    /**
     * The three push fields are consumed once by handlePush, which clears
     * isStartedFromNotification before it loads anything.
     */
    public boolean isStartedFromNotification;
    public int pushType;
    public long sender;

    private ActivityBaseContentBinding binding;
    private PoolingHandler poolingHandler;
    /**
     * Videos registered by shown fragments; onResume restarts only the ones still attached,
     * onPause pauses all of them, and cleanUp empties the list.
     */
    private final List<VideoView> videoViews = new ArrayList<>();
    /** A new push token from GCMIntentService.onNewToken is registered on the server (add-web-push). */
    private final BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String token = intent.getStringExtra(Constants.GCM_TOKEN);
            // The registration call runs on the thread pool, off the main thread where onReceive
            // is called; its response is not read.
            new LPAsyncTask<Void, Void, PartnerResponse>(null) {
                @Override
                protected PartnerResponse doInBackground(Void... params) {
                    return PartnerApplication.getInstance().getAccountService().registerPushTokenOnServer(token);
                }
            }.executeInThreadPool();
        }
    };

    /**
     * Null before the first onCreate and after the current instance is destroyed, so callers check
     * it before use.
     */
    public static UserHomeActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the switchMenuItem call at the end of onCreate, because addFragment
        // reaches the activity only through this field and returns early without it.
        instance = this;
        PartnerApplication.getInstance().setUserHomeActivity(this);
        binding = ActivityBaseContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        frame = binding.profileRoot;
        actionBarTint = binding.actionBarTint;
        upperShadow = binding.upperShadow;
        bottomShadow = binding.bottomShadow;
        toolbar = binding.myAwesomeToolbar;
        // addFragment and onBackPressed set titles through getSupportActionBar, which depends on
        // this toolbar being installed first.
        setSupportActionBar(toolbar);

        bottomMenuView = binding.bottomNavigation;
        bottomMenuView.inflateMenu(R.menu.user_home_bottom_menu);
        bottomMenuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Returning true keeps the tapped item checked; every tap rebuilds that section's root
        // through switchMenuItem and clears any pushed fragments.
        bottomMenuView.setOnItemSelectedListener(item -> {
            switchMenuItem(item.getItemId());
            return true;
        });

        // Push data handed over by LoadActivity; AfterPushLauncher sets the same fields directly.
        Intent intent = getIntent();
        isStartedFromNotification = intent.getBooleanExtra("isStartedFromNotification", false);
        pushType = intent.getIntExtra("type", PartnerApplication.PUSH_TYPE_NONE);
        String senderExtra = intent.getStringExtra("sender");
        // The sender extra must be a decimal number; when it is missing the value becomes 0, which
        // handlePush rejects because it needs a positive id.
        sender = senderExtra != null ? Long.parseLong(senderExtra) : 0L;

        logoutTask = new LPAsyncTask<Void, Void, PartnerResponse>(this) {
            @Override
            protected void onPreExecute() {
                setCancelable(false);
                super.onPreExecute();
                // Pending HTTP requests are cancelled on the calling thread before doInBackground
                // switches the app status, clears the database and maps, and logs out.
                PartnerApplication.getInstance().getAccountService().cancelAllHttpRequests();
            }

            @Override
            protected PartnerResponse doInBackground(Void... params) {
                PartnerApplication.getInstance().setApplicationStatus(PartnerApplication.APP_STATUS_CREATE_USER_MASTER);
                PartnerApplication.clearDBandMaps();
                return PartnerApplication.getInstance().getAccountService().logoutUser();
            }

            @Override
            protected void onPostExecute(PartnerResponse response) {
                // The response is not checked: after success or failure alike, the activity cleans
                // up, starts LoadActivity and finishes.
                super.onPostExecute(response);
                cleanUp();
                startActivity(LoadActivity.intent());
                finish();
            }
        };

        // After onboarding nothing has loaded the settings yet; init loads them once (as at launch and login).
        PartnerApplication.getInstance().init();
        // Registered for the whole span up to onDestroy, so poll and settings events still reach
        // this activity while it is paused or stopped.
        EventBus.getDefault().register(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver, new IntentFilter(Constants.GCM_REGISTRATION_COMPLETE));
        // The token that came before home (GCMIntentService keeps the last one) is registered now.
        String token = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.GCM_TOKEN, null);
        // A stored token is replayed through the same receiver, so it is sent to the server again
        // each time this activity is created.
        if (token != null) tokenReceiver.onReceive(this, new Intent(Constants.GCM_REGISTRATION_COMPLETE).putExtra(Constants.GCM_TOKEN, token));
        // Built on this activity's lifecycle; cleanUp later tells it to stop.
        poolingHandler = new PoolingHandler(getLifecycle());
        PartnerApplication.getInstance().getGeoLocation().checkIsLocationServicesEnabled(this, true, true,
                intent.getBooleanExtra("started_from_master", false));
        PartnerApplication.getInstance().getGeoLocation().registerLocationListener();
        // Coming from the master, a new user is asked for location until the request screen has stored an answer.
        if (intent.getBooleanExtra("started_from_master", false) && !Settings.getSendUserLocationPermissionIsEnabled()) {
            startActivity(new Intent(this, CreateUserMasterRequestGeoposition.class));
        }

        // Checks the dating cards item, then opens its root; switchMenuItem sends this id, like
        // any id it does not match, to the dating cards branch.
        setBottomMenuItemSelected(R.id.action_datings);
        switchMenuItem(R.id.action_datings);
        // Repaints the badge from the static counts kept by an earlier instance, before any poll
        // has arrived.
        updateNewMessagesCounter(newMessagesCount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PartnerApplication.getInstance().setResumed(true);
        stateHandler.resume(this);
        for (VideoView videoView : videoViews) {
            if (videoView.isAttachedToWindow()) videoView.start();
        }
        // Runs on every resume, but handlePush acts only while isStartedFromNotification is still
        // set, so one tapped push is handled at most once.
        handlePush();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PartnerApplication.getInstance().setResumed(false);
        stateHandler.pause();
        for (VideoView videoView : videoViews) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
        // An older instance destroyed after a newer one was created leaves the newer instance's
        // statics untouched.
        if (instance == this) {
            instance = null;
            fragment = null;
            currentInflatedRoot = null;
            PartnerApplication.getInstance().setUserHomeActivity(null);
        }
        super.onDestroy();
    }

    /**
     * Shows a fragment in the frame. Without pop it goes over the current one (hidden, kept on the
     * back stack under tag); with pop the stack is cleared and it becomes the section's root.
     * The action bar takes the fragment's title (after init), here and when back returns to one.
     */
    public static void addFragment(Fragment newFragment, String tag, boolean pop) {
        UserHomeActivity activity = instance;
        // Without a live, unfinished activity the fragment is dropped silently.
        if (activity == null || activity.isFinishing()) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        // With pop, every back stack entry is popped immediately, so the replace below starts from
        // the section root and leaves an empty stack.
        if (pop) fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Looked up after the pop, so it is the fragment that will be hidden or replaced.
        Fragment current = fm.findFragmentById(R.id.profile_root);
        FragmentTransaction transaction = fm.beginTransaction();
        if (pop) {
            transaction.replace(R.id.profile_root, newFragment, tag);
        } else {
            if (current != null) transaction.hide(current);
            // The current fragment is only hidden, so its view and state stay; popping the entry
            // named by tag removes the new fragment and shows the hidden one again.
            transaction.add(R.id.profile_root, newFragment, tag).addToBackStack(tag);
        }
        if (newFragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) newFragment;
            // Only pushes get a parent link and previous tag; a new section root gets neither.
            if (!pop && current instanceof BaseFragment) {
                baseFragment.parentFragment = (BaseFragment) current;
                baseFragment.previousFragmentTAG = current.getTag();
            }
            // A fragment that is not a BaseFragment leaves the static field pointing at the
            // previous top.
            fragment = baseFragment;
        }
        transaction.commitAllowingStateLoss();
        // Runs the commit at once, so the fragment is already added when onInitEvent is called and
        // its title is read.
        fm.executePendingTransactions();
        if (newFragment instanceof BaseFragment) {
            ((BaseFragment) newFragment).onInitEvent();
            activity.getSupportActionBar().setTitle(((BaseFragment) newFragment).getActionBarTitle());
        }
        // Rebuilds the options menu, which onCreateOptionsMenu takes from the new top fragment.
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Zero entries means a section root is shown: root Contacts, push chat (1 entry), push
        // profile (2); back gives chat, back gives Contacts, a third back leaves the app.
        if (fm.getBackStackEntryCount() == 0) {
            // leaves the app: the splash or onboarding screens that a login or a known device left below close too
            finishAffinity();
            return;
        }
        fm.popBackStackImmediate();
        Fragment top = fm.findFragmentById(R.id.profile_root);
        if (top instanceof BaseFragment) {
            fragment = (BaseFragment) top;
            // The restored fragment becomes the static top again, hears onBackEvent and gives its
            // title back to the action bar; a top that is not a BaseFragment changes none of
            // these.
            fragment.onBackEvent();
            getSupportActionBar().setTitle(fragment.getActionBarTitle());
        }
        supportInvalidateOptionsMenu();
    }

    /**
     * Opens the root fragment of a bottom menu section.
     */
    public void switchMenuItem(int itemId) {
        // Every call builds a new fragment and passes pop, so switching sections always drops what
        // was pushed inside the old one.
        if (itemId == R.id.action_feed) {
            addFragment(new FeedNewFragment(), FEED_TAG, true);
        } else if (itemId == R.id.action_chats) {
            addFragment(new ContactTabsFragment(), CONTACTS_TAG, true);
        } else if (itemId == R.id.action_my_profile) {
            // A profile hidden from everyone shows the stub that offers to show it again.
            SettingsData settingsData = Settings.getSettingsData();
            // Missing settings count as not hidden, so the profile opens.
            if (settingsData != null && settingsData.isHiddenFromAll()) {
                addFragment(new HiddenProfileFragment(), HiddenProfileFragment.HIDDEN_PROFILE_TAG, true);
            } else {
                OtherUserProfileFragment profileFragment = new OtherUserProfileFragment();
                // Requires a loaded account user: getUser() and getUserData() are used without
                // checks.
                profileFragment.setUserData(PartnerApplication.getInstance().getAccountService().getUser().getUserData());
                addFragment(profileFragment, VIEW_OTHER_USER_PROFILE_TAG, true);
            }
        } else {
            addFragment(new DatingsFragment(), DatingsFragment.class.getSimpleName(), true);
        }
    }

    /**
     * Marks a section in the bottom menu without opening it.
     */
    public void setBottomMenuItemSelected(int itemId) {
        // An id absent from the menu gives null and nothing is checked.
        MenuItem item = bottomMenuView.getMenu().findItem(itemId);
        if (item != null) item.setChecked(true);
    }

    public void updateNewMessagesCounter(int count) {
        // Negative counts become 0 before summing: with count -3 and 2 new sympathies the badge
        // shows 2; with 0 and 0 it is hidden.
        newMessagesCount = Math.max(0, count);
        int total = newMessagesCount + newSympathiesCount;
        BadgeDrawable badge = bottomMenuView.getOrCreateBadge(R.id.action_chats);
        badge.setNumber(total);
        badge.setVisible(total > 0);
    }

    /**
     * Reloads the own user with its counters, then refreshes the badges and acts on a pending push.
     */
    public void updateGuiWithUserInfo() {
        new LPAsyncTask<Void, Void, PartnerResponse>(null) {
            @Override
            protected PartnerResponse doInBackground(Void... params) {
                // The response is not read here; the badge below is repainted from the static
                // counts.
                return PartnerApplication.getInstance().getAccountService().initUser(true);
            }

            @Override
            protected void onPostExecute(PartnerResponse response) {
                super.onPostExecute(response);
                // The activity may have been destroyed while the user loaded, and then nothing is
                // touched.
                if (isDestroyed()) return;
                updateNewMessagesCounter(newMessagesCount);
                handlePush();
            }
        }.executeInThreadPool();
    }

    /**
     * A tapped push: a match opens the match screen with its sender, a message opens the chat.
     */
    private void handlePush() {
        if (!isStartedFromNotification) return;
        // Cleared before the load starts, so another resume or user refresh cannot start a second
        // load for the same push.
        isStartedFromNotification = false;
        final int type = pushType;
        final long uid = sender;
        // Pushes without a positive sender, or of other types, are dropped; the flag is already
        // cleared, so they are not retried.
        if (uid <= 0 || (type != PartnerApplication.PUSH_TYPE_MATCH && type != PartnerApplication.PUSH_TYPE_MESSAGE)) return;
        new LPAsyncTask<Void, Void, OtherUser>(null) {
            @Override
            protected OtherUser doInBackground(Void... params) {
                PartnerResponse response = PartnerApplication.getInstance().getAccountService().loadOtherUser(uid, false);
                // A failed response gives null, which onPostExecute ignores.
                return response.ok ? response.getParser().parseData(OtherUser.class) : null;
            }

            @Override
            protected void onPostExecute(OtherUser user) {
                super.onPostExecute(user);
                // A missing user or user data, or a finishing activity, ends the push handling
                // without opening anything.
                if (user == null || user.getUserData() == null || isFinishing()) return;
                if (type == PartnerApplication.PUSH_TYPE_MATCH) {
                    openMatch(user.getUserData());
                } else {
                    ContactsFragment.openChat(new Contact(user.getUserData()), user.getUserData(), true);
                }
            }
        }.executeInThreadPool();
    }

    private void openMatch(UserData userData) {
        // Null user data opens nothing.
        if (userData != null) startActivity(new Intent(this, UserMatchActivity.class).putExtra(UserMatchActivity.EXTRA_USER_DATA, userData));
    }

    /**
     * Poll results: new messages reach the open chat and the contact list, counters the badge,
     * and a new mutual like opens the match screen; matches and views refresh the open lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPoolingEvent(PoolingEvent event) {
        // A payload that parses to no parser or no list is ignored; otherwise events are handled
        // in list order.
        ResponseParser parser = PartnerApplication.GSON.fromJson(event.jsonString, ResponseParser.class);
        List<PollingEvent> events = parser == null ? null : parser.parseData(new TypeToken<List<PollingEvent>>() {}.getType());
        if (events == null) return;
        // The chats section, open or under what was opened over it, follows new matches and views.
        Fragment tabs = getSupportFragmentManager().findFragmentByTag(CONTACTS_TAG);
        for (PollingEvent pollingEvent : events) {
            String name = pollingEvent.getName();
            if (PollingEvent.TYPE_MESSAGE.equals(name)) {
                onNewMessage(pollingEvent.parseMessage());
            } else if (PollingEvent.TYPE_COUNTERS.equals(name)) {
                // Example: 3 incoming likes, 1 mutual and 4 messages give 4 sympathies and a badge
                // of 8.
                Counters counters = pollingEvent.parseData(Counters.class);
                if (counters != null) {
                    newSympathiesCount = counters.getNewLikesIn() + counters.getNewLikesMutual();
                    updateNewMessagesCounter(counters.getNewMessageCounter());
                }
            } else if ("match".equals(name)) {
                // A match opens the match screen, and the chats section's match list is refreshed
                // if it is in the manager.
                OtherUser user = pollingEvent.parseData(OtherUser.class);
                if (user != null) openMatch(user.getUserData());
                if (tabs instanceof ContactTabsFragment) ((ContactTabsFragment) tabs).updateMatchList();
            } else if ("view".equals(name) && tabs instanceof ContactTabsFragment) {
                ((ContactTabsFragment) tabs).updateViewsList();
            }
        }
    }

    private void onNewMessage(ChatMessage message) {
        if (message == null) return;
        // The sender id must be a decimal number.
        long from = Long.parseLong(message.getUserIdFrom());
        long openChatUid = 0;
        // Only a chat that is the visible top fragment and belongs to the sender receives the
        // message directly.
        if (fragment instanceof CurrentChatFragment && !fragment.isHidden()) {
            CurrentChatFragment chat = (CurrentChatFragment) fragment;
            if (chat.getContact() != null && chat.getCurrentChatAdapter() != null && chat.getContact().getUserId() == from) {
                openChatUid = from;
                synchronized (sendMessageLock) {
                    chat.getCurrentChatAdapter().addMessage(message);
                    // The wrapper is notified of a full data change after each added message.
                    chat.getCurrentChatAdapterWrapper().notifyDataSetChanged();
                }
                chat.scrollToNewMessage();
            }
        }
        // openChatUid is the sender when the open chat already showed the message, otherwise 0, so
        // subscribers can tell the two cases apart.
        EventBus.getDefault().post(new MessageUpdateEvent(new ArrayList<>(Collections.singletonList(message)), openChatUid));
        // A private-photo request (status 1) or its grant (status 2) reaches the chat and the cards.
        if (message.getAttach() instanceof RequestPhotoAttach) {
            // Other status values post nothing.
            int status = ((RequestPhotoAttach) message.getAttach()).getStatus();
            if (status == 1) EventBus.getDefault().post(new RequestReceivedPhotoEvent(from));
            if (status == 2) EventBus.getDefault().post(new RequestSuccessPhotoEvent(from));
        }
    }

    /**
     * Showing the profile again swaps the hidden-profile stub for the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingsChanged(SettingsData settingsData) {
        // switchMenuItem reads Settings.getSettingsData(), not this event, so the stub is swapped
        // only when the stored settings already show the profile as visible.
        if (fragment instanceof HiddenProfileFragment && !settingsData.isHiddenFromAll()) {
            switchMenuItem(R.id.action_my_profile);
        }
    }

    /**
     * Sends pending profile edits; with reload the own user is loaded again afterwards.
     */
    public void saveProfile(final boolean reload) {
        new LPAsyncTask<Void, Void, Void>(null) {
            @Override
            protected Void doInBackground(Void... params) {
                // Results of the network calls are discarded in both branches.
                if (reload) {
                    // initUser sends the pending edits first.
                    PartnerApplication.getInstance().getAccountService().initUser(true);
                } else if (PartnerApplication.getInstance().isProfileChanged()) {
                    PartnerApplication.getInstance().getAccountService().editMainBlock();
                    // The changed flag is cleared after editMainBlock returns, whatever its
                    // outcome.
                    PartnerApplication.getInstance().setProfileIsChanged(false);
                }
                return null;
            }
        }.executeInThreadPool();
    }

    /**
     * Sending hit the free messages limit: offers VIP, resending through the callback on success.
     */
    public void showMessagesLimitPromo(UserData userData, BillingHelper.IBillingCallback callback,
                                       TryVipActivity.LaunchType launchType, ChatMessage message) {
        // userData is used only for this log line; a null user logs 0.
        LogUtil.d(TAG, "showMessagesLimitPromo for " + (userData != null ? userData.getUid() : 0));
        PartnerApplication.getInstance().getAccountService().requestBuyVip(callback, launchType, message);
    }

    /**
     * A paused or held subscription: points the user to the store's subscription page.
     */
    public static void openFixDialog() {
        // Static, so code without a reference to the activity can open the dialog; it does nothing
        // while no live instance exists.
        final UserHomeActivity activity = instance;
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity, R.style.AlertDialogStyle)
                .setTitle(R.string.subscription_management_title)
                .setMessage(activity.getString(R.string.subscription_management_pattern, activity.getString(R.string.subscription_management_link)))
                .setPositiveButton(R.string.ok_label, (dialog, which) -> activity.startActivity(SubscribeManagementActivity.intent()))
                .show();
    }

    public void setFragmentIsLoading(boolean loading) {
        // Reached through getInstance from data-bound fragments, so binding has already been set
        // by onCreate.
        binding.rootLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Promo videos of the shown fragments pause and resume with this screen.
     */
    public void addToCurrentVisibleVideoViewList(VideoView videoView) {
        // Duplicates are skipped; entries stay until cleanUp clears the list.
        if (!videoViews.contains(videoView)) videoViews.add(videoView);
    }

    /**
     * This screen has no drawer.
     */
    public boolean isDrawerIsOpened() {
        return false;
    }

    /**
     * Before logout or account deletion: stops polling and lets every fragment release its data.
     */
    public void cleanUp() {
        // Fragments stay added; each BaseFragment only releases its data, and the static top and
        // root are cleared.
        if (poolingHandler != null) poolingHandler.setNeedToStop(true);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) ((BaseFragment) f).cleanUp();
        }
        videoViews.clear();
        fragment = null;
        currentInflatedRoot = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The top fragment builds the menu only while it is added; otherwise the default menu is
        // used.
        return fragment != null && fragment.isAdded() ? fragment.onCreateOptionsMenu(menu) : super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button behaves as back: it pops one fragment, or leaves the app at a section
            // root.
            onBackPressed();
            return true;
        }
        // The top fragment gets the item first; the activity's default handling runs only if it
        // declines.
        return (fragment != null && fragment.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }
}
