/*
 * Shows a profile screen for either another member or the signed-in account. It has a square,
 * swipeable photo album, profile fields resolved from a dictionary, and buttons that depend on
 * whose profile it is. onCreateView picks the user data, wires the pager and buttons, then either
 * re-initialises the own account or paints the held data at once. For another user, onResume and
 * onHiddenChanged reload the profile in the background, and refreshAndUpdateUi repaints on the UI
 * thread. Votes, blocks and view tracking run as background tasks whose results touch the UI only
 * while the fragment is still added. The distance and map features are gated on VIP status through
 * the shared lastCallback field. Between onViewCreated and onDestroyView the fragment receives
 * own-user and purchase events from EventBus.
 */
package com.galvofen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.galvofen.adapter.ProfilePhotoViewPagerAdapter;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.AccountService;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.data.PartnerResponse;
import com.galvofen.data.events.BlockEvent;
import com.galvofen.data.events.NewUserEvent;
import com.galvofen.data.events.billing.OtherUserProfilePurchaseEvent;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.user.OtherUser;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.models.user.data.AboutUser;
import com.galvofen.mvvm.models.user.data.IdText;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.billing.TryVipActivity;
import com.galvofen.mvvm.views.billing.VipScreenType;
import com.galvofen.mvvm.views.feed.FeedNewFragment;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.RateUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;
import com.galvofen.view.LPViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherUserProfileFragment extends BaseFragment {
    /**
     * Log tag used by most log calls in this class; the reload and photo paths log under
     * "chattingTag" instead.
     */
    public static final String OTHER_USER_PROFILE_TAG = "otherUserProfileTag";

    /**
     * Item id of the single entry that onCreateOptionsMenu adds and onOptionsItemSelected matches;
     * it only has to be unique within this fragment's menu.
     */
    static final public int MENU_ID_SHOW_USER_LOCATION = 1;

    /**
     * Bundle key for the viewed user's data. onSaveInstanceState writes it only for another user's
     * profile, so a restored own profile falls back to the account service's user.
     */
    public static final String SAVE_OTHER_USER_KEY = "other_user_key";
    /**
     * In ALL mode the full like/dislike/chat row is shown; in CHAT_LIKE mode the compact
     * chat-and-like row is shown instead. Already-liked users get neither and see the single
     * active chat button.
     */
    public static final int BUTTONS_MODE_ALL = 1;
    public static final int BUTTONS_MODE_CHAT_LIKE = 2;
    public static final String SAVE_CURRENT_SELECTED_INDEX = "currentSelectedIndex";
    public static final String SAVE_BUTTON_MODE = "buttonMode";

    /**
     * Profile shown by this fragment. It stays null until setUserData or state restoration, and
     * reloadUser and updateOwnUser replace it wholesale. Listeners and tasks therefore read the
     * field when they run rather than capturing a copy.
     */
    private UserData userData = null;

    /**
     * Set true when reloadUser or refreshUserData finishes, whether or not the load succeeded.
     */
    private boolean profileIsReady = false;
    private ProfilePhotoViewPagerAdapter userAlbumPhotoAdapter;
    private LPViewPager photoPager;

    private LinearLayout dotsLayout;
    private TextView[] dots;
    /**
     * Screen width in pixels, read once per instance. It is used as both width and height of the
     * album, so photos show as a square; a 1080-pixel-wide screen gives a 1080×1080 pager.
     */
    private int avatarSize = PartnerApplication.displayMetrics.widthPixels;
    /**
     * Album page index. It is updated on every page change and saved in the bundle so a recreated
     * fragment reopens on the same photo.
     */
    private int currentSelectedIndex = 0;
    /**
     * Stops voteUser from starting a second request while one is still in flight; it is cleared
     * when the response arrives, on both success and failure.
     */
    private boolean busyNow = false;
    /**
     * Starts as ALL. It can be set through setButtonMode, restored from the bundle, or switched to
     * CHAT_LIKE by refreshAndUpdateUi when the user is in the messenger.
     */
    private int buttonMode = BUTTONS_MODE_ALL;
    /**
     * Request code checked in onActivityResult. A RESULT_OK for it reruns the VIP-gated action
     * held in lastCallback.
     */
    public static final int RESULT_REQUEST_ENABLE_GEO = 1010;
    /**
     * Callback for the most recent VIP-gated action. refreshAndUpdateUi sets it to write the
     * distance, and the location menu item sets it to open the map. Whichever was assigned last is
     * what doActionAfterRequestVip runs or hands to the purchase flow.
     */
    BillingHelper.IBillingCallback lastCallback;

    public OtherUserProfileFragment() {
        super();
        LogUtil.d(OTHER_USER_PROFILE_TAG, "OtherUserProfileFragment -> constructor - " + this);
    }

    /**
     * Resolves userData in priority order: a value passed through setUserData, then the saved
     * bundle, then the signed-in account's data. Saved index and button mode are read only in the
     * branch where userData was not already set. If every source yields null, the bare inflated
     * layout is returned with nothing wired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtil.d(OTHER_USER_PROFILE_TAG, "OtherUserProfileFragment -> onCreateView - " + this);

        setUpActionBar();
        root = inflater.inflate(R.layout.fragment_other_user_profile, null);
        if (userData == null) {
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey(SAVE_OTHER_USER_KEY)) {
                    userData = savedInstanceState.getParcelable(SAVE_OTHER_USER_KEY);
                    LogUtil.d(OTHER_USER_PROFILE_TAG, "OtherUserProfileFragment -> loaded userData - " + userData);
                }

                if (savedInstanceState.containsKey(SAVE_CURRENT_SELECTED_INDEX)) {
                    currentSelectedIndex = savedInstanceState.getInt(SAVE_CURRENT_SELECTED_INDEX, currentSelectedIndex);
                }

                if (savedInstanceState.containsKey(SAVE_BUTTON_MODE)) {
                    buttonMode = savedInstanceState.getInt(SAVE_BUTTON_MODE, buttonMode);
                }
            }
            // Falls back to the device owner's data so the own-profile tab can be shown. The
            // bundle never holds own data because onSaveInstanceState skips it.
            if (userData == null) {
                OwnUser user = PartnerApplication.getInstance().getAccountService().getUser();
                if (user != null) {
                    userData = user.getUserData();
                }
                LogUtil.d(OTHER_USER_PROFILE_TAG, "OtherUserProfileFragment -> loaded device user!");
            }
        }

        if (userData == null) {
            LogUtil.d(OTHER_USER_PROFILE_TAG, "userData -> null! ");
            return root;
        }
        // Published statically so the block result can anchor its snackbar to this screen's root.
        UserHomeActivity.currentInflatedRoot = root;
        dotsLayout = root.findViewById(R.id.layoutDots);
        photoPager = root.findViewById(R.id.otheruser_photoalbum_view_pager);
        // Pager and album container both get the screen-width square size before the adapter fills
        // them.
        photoPager.getLayoutParams().width = avatarSize;
        photoPager.getLayoutParams().height = avatarSize;

        root.findViewById(R.id.otheruser_photoalbum_container).getLayoutParams().height = avatarSize;

        // Keeps the dot indicator and the saved index in step with the visible page.
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setupBottomDots(userAlbumPhotoAdapter.getCount(), i);
                currentSelectedIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The adapter is attached before its photos are set. The following notifyDataSetChanged
        // makes the pager pick up the new page count, and only then can setCurrentItem move to the
        // restored index.
        userAlbumPhotoAdapter = new ProfilePhotoViewPagerAdapter(getActivity(), root, this,
                photoPager, PartnerApplication.getInstance().getDefaultBigPhotoStubResId());
        userAlbumPhotoAdapter.setMode(ProfilePhotoViewPagerAdapter.SHOW_MODE_VIEW_PHOTOS);
        userAlbumPhotoAdapter.setUserData(userData);
        photoPager.setAdapter(userAlbumPhotoAdapter);
        userAlbumPhotoAdapter.setPhotoStubResId(PartnerApplication.getInstance().getDefaultBigPhotoStubResId());
        userAlbumPhotoAdapter.setPhotos(userData.getPhotos());
        userAlbumPhotoAdapter.notifyDataSetChanged();
        photoPager.setCurrentItem(currentSelectedIndex);
        // For the own profile, refreshUserData re-initialises the account before painting. For
        // another user, the held data is painted immediately and onResume then fetches a fresh
        // copy.
        if (userData.isOwnUserData()) {
            LogUtil.d(OTHER_USER_PROFILE_TAG, "OtherUserProfileFragment -> device user");
            refreshUserData();
        } else {
            LogUtil.d(OTHER_USER_PROFILE_TAG, "OtherUserProfileFragment -> other user");
            refreshAndUpdateUi();
        }

        // A single photo shows no indicator. With two or more, the dots are built with the first
        // highlighted, and later page changes move the highlight.
        if (userAlbumPhotoAdapter.getCount() > 1) {
            setupBottomDots(userAlbumPhotoAdapter.getCount(), 0);
        }

        // Vote, chat and block/report controls are wired only for another user; the own profile
        // gets only the edit button.
        if (!userData.isOwnUserData()) {
            // Both like buttons, in the full row and the compact row, send the same vote. Only the
            // full row has a dislike button.
            root.findViewById(R.id.dating_game_yes_full).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    voteUser(DatingsFragment.VOTE_LIKE);
                }
            });

            root.findViewById(R.id.dating_game_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    voteUser(DatingsFragment.VOTE_LIKE);
                }
            });

            root.findViewById(R.id.dating_game_no_full).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    voteUser(DatingsFragment.VOTE_DISLIKE);
                }
            });

            // If this profile was opened from a chat, tapping chat goes back to that chat instead
            // of stacking a second one. Otherwise a new chat is added for this user.
            // setAllowItemClick(false) ignores repeated taps while the new fragment is being
            // added.
            View.OnClickListener chatListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAllowItemClick()) {
                        if (parentFragment != null && parentFragment instanceof CurrentChatFragment) {
                            getActivity().onBackPressed();
                        } else {
                            if (userData==null) return;
                            CurrentChatFragment chatFragment = new CurrentChatFragment();
                            chatFragment.setUserData(userData);
                            chatFragment.setContact(new Contact(userData));
                            UserHomeActivity.addFragment(chatFragment, UserHomeActivity.CHAT_TAG, false);
                            AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PROFILE_MESSAGE);
                            setAllowItemClick(false);
                        }
                    }
                }
            };

            root.findViewById(R.id.chat_btn_full).setOnClickListener(chatListener);

            root.findViewById(R.id.chat_btn).setOnClickListener(chatListener);

            root.findViewById(R.id.chat_active_like_btn).setOnClickListener(chatListener);

            // Opens a popup with block and report entries from the manage-user menu, styled by the
            // application helper.
            root.findViewById(R.id.block_or_report_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final PopupMenu popupMenu = new PopupMenu(getActivity(), v);
                    MenuInflater menuInflater = popupMenu.getMenuInflater();
                    menuInflater.inflate(R.menu.manage_user_menu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            if (userData == null) return false;
                            switch (menuItem.getItemId()) {
                                case R.id.profile_menu_block_user:
                                    // Blocks the user with flag 1 on a background task.
                                    // userTaskData keeps the user passed to execute, so
                                    // onPostExecute works on the same uid even if userData is
                                    // replaced during the request.
                                    new LPAsyncTask<UserData, Void, PartnerResponse>(null) {
                                        UserData userTaskData;

                                        @Override
                                        protected PartnerResponse doInBackground(UserData... userData) {
                                            userTaskData = userData[0];

                                            AccountService accountService = PartnerApplication.getInstance().getAccountService();

                                            PartnerResponse response = accountService.manageBlockContact(userTaskData.getUid(), 1);

                                            // The failure toast goes through the application
                                            // helper because this branch runs on the background
                                            // thread.
                                            if (!response.ok) {
                                                PartnerApplication.getInstance().showToast(R.string.err_during_user_delete);
                                            }

                                            return response;
                                        }

                                        @Override
                                        protected void onPostExecute(PartnerResponse response) {


                                            // UI work is skipped when the fragment was detached
                                            // while the request ran, since getString and the
                                            // parent fragment are then unusable.
                                            if (!OtherUserProfileFragment.this.isAdded()) {
                                                return;
                                            }
                                            if (response.ok) {
                                                PartnerApplication.getInstance().dislikeUserOnReport(userTaskData.getUid());
                                                PartnerApplication.getInstance().showSnackBar(UserHomeActivity.currentInflatedRoot, OtherUserProfileFragment.this.getString(R.string.str_profile_block_was_sended));
                                                // On success the profile closes only while it is
                                                // still the top fragment, and the parent is told
                                                // first. A datings parent records a dislike for the
                                                // uid; a feed parent gets a BlockEvent on EventBus.
                                                if (UserHomeActivity.getInstance() != null) {
                                                    if (UserHomeActivity.fragment instanceof OtherUserProfileFragment) {
                                                        if (parentFragment != null) {
                                                            if (parentFragment instanceof DatingsFragment) {
                                                                ((DatingsFragment) parentFragment).voteByOuterFragment(userTaskData.getUid(), DatingsFragment.VOTE_DISLIKE);
                                                            }
                                                            if (parentFragment instanceof FeedNewFragment) {
                                                                EventBus.getDefault().post(new BlockEvent(userTaskData.getUid()));
                                                            }
                                                        }
                                                        UserHomeActivity.getInstance().onBackPressed();
                                                    }
                                                }
                                            }
                                        }
                                    }.execute(userData);
                                    break;
                                case R.id.profile_menu_report_user:
                                    // Report opens the abuse dialog for the uid straight away; no
                                    // request is made here.
                                    PartnerApplication.getInstance().showAbuseDialog(userData.getUid());
                                    break;
                            }
                            return true;
                        }
                    });
                    PartnerApplication.getInstance().showStyledPopupMenu(popupMenu);
                }
            });

            root.findViewById(R.id.block_or_report_btn_container).setVisibility(View.VISIBLE);
        } else {
            // The own profile shows the edit button, which opens the edit screen and blocks
            // further taps until the next item click is allowed.
            root.findViewById(R.id.edit_profile_btn).setVisibility(View.VISIBLE);
            root.findViewById(R.id.edit_profile_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAllowItemClick()) {
                        MyProfileFragment profileFragment = new MyProfileFragment();
                        UserHomeActivity.addFragment(profileFragment, UserHomeActivity.EDIT_MY_PROFILE_TAG, false);
                        setAllowItemClick(false);
                    }
                }
            });
        }


        doUserView();

        return root;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads another user's profile.
        if (!hidden && userData != null && !userData.isOwnUserData()) {
            LogUtil.d("chattingTag", "reloading user called");
            reloadUser();
        }
    }

    /**
     * Repaints every profile view from the current userData. Because the work is posted with
     * runOnUiThread, background completions and event handlers can call this method. It returns
     * quietly when the fragment has no activity.
     */
    private void refreshAndUpdateUi() {
        if (getActivity() == null) return;
        if (userData != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Checked again inside the runnable because userData may be replaced between
                    // posting and running.
                    if (userData == null) return;
                    // Joins the trimmed name with the age when the age is positive: a name "Sam "
                    // with age 29 shows "Sam, 29", and age 0 shows just "Sam".
                    if (userData.getName() != null) {
                        TextView userNameView = (TextView) root.findViewById(R.id.profile_user_name);
                        userNameView.setText((userData.getName().trim())
                                +(userData.getAge() > 0 ? (", " + userData.getAge()) : ""));
                    }

                    AboutUser aboutUser = userData.getAboutUser();
                    // Without aboutUser the runnable stops here, so location, crown, photos and
                    // buttons keep whatever state they already had.
                    if (aboutUser == null) return;



                    // Each single-valued field follows one pattern. An id above 0 means the field
                    // is set, and its label comes from the dictionary lookup keyed by field name,
                    // id and gender; otherwise the whole container is hidden. The key strings must
                    // match the dictionary's names exactly, for example "hheight".
                    IdText position = aboutUser.getPosition();
                    TextView userPositionView;
                    if (position != null && position.getId() > 0) {
                        userPositionView = (TextView) root.findViewById(R.id.profile_user_position);
                        String positionValue = PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("position", position.getId(), userData.getGender(), false);
                        userPositionView.setText(positionValue);
                        root.findViewById(R.id.profile_user_position_container).setVisibility(View.VISIBLE);
                    } else {
                        root.findViewById(R.id.profile_user_position_container).setVisibility(View.GONE);
                    }

                    IdText height = aboutUser.getHeight();
                    if (height != null && height.getId() > 0) {
                        TextView userHeightView = (TextView) root.findViewById(R.id.profile_user_height);
                        String heightValues = PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("hheight", height.getId(), userData.getGender(), false);
                        userHeightView.setText(heightValues);
                        root.findViewById(R.id.profile_user_height_container).setVisibility(View.VISIBLE);
                    } else {
                        root.findViewById(R.id.profile_user_height_container).setVisibility(View.GONE);
                    }

                    IdText marital = aboutUser.getMarital();
                    if (marital != null && marital.getId() > 0) {
                        TextView userRelationshipView = (TextView) root.findViewById(R.id.profile_user_relationship);
                        String maritalValue = PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("marital", marital.getId(), userData.getGender(), false);
                        userRelationshipView.setText(maritalValue);
                        root.findViewById(R.id.profile_user_relationship_container).setVisibility(View.VISIBLE);
                    } else {
                        root.findViewById(R.id.profile_user_relationship_container).setVisibility(View.GONE);
                    }

                    IdText hiv = aboutUser.getHiv();
                    if (hiv != null && hiv.getId() > 0) {
                        TextView userHIVView = (TextView) root.findViewById(R.id.profile_user_hiv);
                        String hivValue = PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("hiv", hiv.getId(), userData.getGender(), false);
                        userHIVView.setText(hivValue);
                        root.findViewById(R.id.profile_user_hiv_container).setVisibility(View.VISIBLE);
                    } else {
                        root.findViewById(R.id.profile_user_hiv_container).setVisibility(View.GONE);
                    }

                    // Multi-valued fields pass every id through AboutUser.getIds in one lookup; a
                    // null or empty list hides the row.
                    ArrayList<IdText> tribes = aboutUser.getTribes();
                    if (tribes != null && tribes.size() > 0) {
                        TextView userTribeView = (TextView) root.findViewById(R.id.profile_user_tribes);
                        String tribesValue = PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("tribes",
                                                                AboutUser.getIds(tribes), userData.getGender(), false);
                        userTribeView.setText(tribesValue);
                        root.findViewById(R.id.profile_user_tribes_container).setVisibility(View.VISIBLE);
                    } else {
                        root.findViewById(R.id.profile_user_tribes_container).setVisibility(View.GONE);
                    }

                    ArrayList<IdText> partnerOrientations = aboutUser.getPartnerOrientation();
                    if (partnerOrientations != null && partnerOrientations.size() > 0) {
                        TextView userPartnerOrientationView = (TextView) root.findViewById(R.id.profile_user_orientation);
                        String partnerOrientationValue = PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("partner_orientation",
                                                                AboutUser.getIds(partnerOrientations), userData.getGender(), false);
                        userPartnerOrientationView.setText(partnerOrientationValue);
                        root.findViewById(R.id.profile_user_orientation_container).setVisibility(View.VISIBLE);
                    } else {
                        root.findViewById(R.id.profile_user_orientation_container).setVisibility(View.GONE);
                    }

                    IdText bodyType = aboutUser.getPartnerBodyType();
                    if (bodyType != null && bodyType.getId() > 0) {
                        TextView userBodyTypeView = (TextView) root.findViewById(R.id.profile_user_body_type);
                        String bodyTypeValue = PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("partner_body_type", bodyType.getId(), userData.getGender(), false);
                        userBodyTypeView.setText(bodyTypeValue);
                        root.findViewById(R.id.profile_user_body_type_container).setVisibility(View.VISIBLE);
                    } else {
                        root.findViewById(R.id.profile_user_body_type_container).setVisibility(View.GONE);
                    }

                    IdText ethnicity = aboutUser.getPartnerEthnicity();
                    if (ethnicity != null && ethnicity.getId() > 0) {
                        TextView userEthnicityView = (TextView) root.findViewById(R.id.profile_user_ethnicity);
                        String ethnicityValue = PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("partner_ethnicity", ethnicity.getId(), userData.getGender(), false);
                        userEthnicityView.setText(ethnicityValue);

                        root.findViewById(R.id.profile_user_ethnicity_container).setVisibility(View.VISIBLE);
                    } else {
                        root.findViewById(R.id.profile_user_ethnicity_container).setVisibility(View.GONE);
                    }

                    IdText tattoo = aboutUser.getPartnerTattoos();
                    if (tattoo != null && tattoo.getId() > 0) {
                        TextView tattooView = (TextView) root.findViewById(R.id.profile_user_tattoos);
                        String tattooValue = PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("partner_tattoos", tattoo.getId(), userData.getGender(), false);
                        tattooView.setText(tattooValue);
                        root.findViewById(R.id.profile_user_tattoos_container).setVisibility(View.VISIBLE);
                    } else {
                        root.findViewById(R.id.profile_user_tattoos_container).setVisibility(View.GONE);
                    }

                    IdText partnerHideOrientation = aboutUser.getPartnerHideOrientation();
                    if (partnerHideOrientation != null && partnerHideOrientation.getId() > 0) {
                        TextView hideOrientationView = (TextView) root.findViewById(R.id.profile_user_hide_orientation);
                        String hideOrientationValue = PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("partner_hide_orientation", partnerHideOrientation.getId(), userData.getGender(), false);
                        hideOrientationView.setText(hideOrientationValue);
                        root.findViewById(R.id.profile_user_hide_orientation_container).setVisibility(View.VISIBLE);
                    } else {
                        root.findViewById(R.id.profile_user_hide_orientation_container).setVisibility(View.GONE);
                    }

                    // Distance to another user is behind VIP; the own profile hides the location
                    // row.
                    if (!userData.isOwnUserData()) {

                        // Built on every repaint, replacing any earlier callback, including the
                        // map callback from the options menu. Its success path calls
                        // updateOnSuccessPurchase directly to write the distance text.
                        lastCallback = new BillingHelper.IBillingCallback() {
                            @Override
                            public void onSubsPaymentConfirmSuccess(String purchaseToken) {
                                OtherUserProfilePurchaseEvent event = new OtherUserProfilePurchaseEvent();
                                updateOnSuccessPurchase(event);
                            }

                            @Override
                            public VipScreenType getScreenType() {
                                return null;
                            }

                            @Override
                            public void hideBillingProgress() {
                            }

                            @Override
                            public void showBillingProgress() {
                            }
                        };

                        OwnUser user=PartnerApplication.getInstance().getAccountService().getUser();
                        // A VIP account sees the distance immediately. A non-VIP account gets a
                        // tappable prompt that goes through doActionAfterRequestVip. With no
                        // signed-in user, the row is left as it was.
                        if (user != null && user.checkIsVip()) {
                            lastCallback.onSubsPaymentConfirmSuccess(null);
                        } else if (user != null) {
                            root.findViewById(R.id.profile_user_current_location_container).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OtherUserProfileFragment.this.doActionAfterRequestVip();
                                }
                            });
                            TextView locationTV = (TextView) root.findViewById(R.id.profile_user_current_location);
                            locationTV.setText(Html.fromHtml(getString(R.string.str_profile_show_distance_request)));
                        }

                    } else {
                        root.findViewById(R.id.profile_user_current_location_container).setVisibility(View.GONE);
                    }

                    // The crown is shown for any nonzero invite-crown value.
                    root.findViewById(R.id.profile_user_crown).setVisibility(userData.getInviteCrown() == 0 ? View.GONE : View.VISIBLE);


                    // updatePhotoUI also resets the pager to the first photo on every repaint.
                    updatePhotoUI();

                    // An already-liked user gets only the active chat button. Otherwise buttonMode
                    // chooses between the full row and the compact row.
                    if (!userData.isOwnUserData()) {
                        if (userData.isLike()) {
                            root.findViewById(R.id.full_btn_container).setVisibility(View.GONE);
                            root.findViewById(R.id.chat_like_btn_container).setVisibility(View.GONE);
                            root.findViewById(R.id.chat_active_like_btn_container).setVisibility(View.VISIBLE);
                        } else {
                        	// Being in the messenger forces compact mode. The change is stored in
                        	// buttonMode and saved with the state, and nothing here switches it
                        	// back.
                        	if (userData.isInMessenger()) {
                        		buttonMode = BUTTONS_MODE_CHAT_LIKE;
							}
                            root.findViewById(R.id.full_btn_container).setVisibility(buttonMode == BUTTONS_MODE_ALL ? View.VISIBLE : View.GONE);
                            root.findViewById(R.id.chat_like_btn_container).setVisibility(buttonMode == BUTTONS_MODE_ALL ? View.GONE : View.VISIBLE);
                            root.findViewById(R.id.chat_active_like_btn_container).setVisibility(View.GONE);
                        }
                    }

                }
            });
        }
    }

    /**
     * Sends a like or dislike for userData's uid on a background task. busyNow lets only one vote
     * run at a time, and a null userData ignores the tap.
     */
    private void voteUser(final int voteNum) {
        if (busyNow||userData == null) {
            return;
        }

        busyNow = true;
        AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PROFILE_SWIPE);
        // voteNum is VOTE_LIKE or VOTE_DISLIKE, as passed by the button listeners.
        new LPAsyncTask<String, Void, PartnerResponse>(null) {
            @Override
            protected PartnerResponse doInBackground(String... strings) {
                // userData is read on the background thread when the task runs, not when the
                // button was tapped.
                return PartnerApplication.getInstance().getAccountService().setLike(userData.getUid(), voteNum);
            }

            @Override
            protected void onPostExecute(PartnerResponse partnerResponse) {
                super.onPostExecute(partnerResponse);

                if (!OtherUserProfileFragment.this.isAdded()) {
                    return;
                }

                // On failure busyNow is cleared so the user can retry. The missing-photo error
                // also moves the user to the own-profile tab and selects it in the bottom menu.
                if (!partnerResponse.ok) {
                    busyNow = false;
                    // ERR_CODE_PROFILE_PHOTO_IS_ABSENT: voting requires a profile photo
                	if (partnerResponse.errno == PartnerResponse.ERR_CODE_PROFILE_PHOTO_IS_ABSENT) {
                        PartnerApplication.getInstance().showToast(PartnerApplication.getInstance().getString(R.string.err_dating_need_profile_photo), Toast.LENGTH_LONG);
                        UserHomeActivity.getInstance().switchMenuItem(R.id.action_my_profile);
                        UserHomeActivity.getInstance().setBottomMenuItemSelected(R.id.action_my_profile);
					}
                    return;
                }

                busyNow = false;

                // A successful vote swaps both button rows for the active chat button.
                root.findViewById(R.id.full_btn_container).setVisibility(View.GONE);
                root.findViewById(R.id.chat_like_btn_container).setVisibility(View.GONE);
                root.findViewById(R.id.chat_active_like_btn_container).setVisibility(View.VISIBLE);

                // A datings parent receives the same vote so its own queue stays in step with this
                // profile.
                if (parentFragment != null && parentFragment instanceof DatingsFragment) {
                    ((DatingsFragment) parentFragment).voteByOuterFragment(userData.getUid(), voteNum);
                }
                // A dislike closes the profile. A like keeps it open, counts toward the rate
                // prompt, and marks the data locally as voted "like".
                if (voteNum == DatingsFragment.VOTE_DISLIKE) {
                    UserHomeActivity.getInstance().onBackPressed();
                } else {
                    Activity activity=getActivity();
                    if (activity!=null && !activity.isDestroyed() && RateUtil.isScreenCanBeLaunched(activity)) {
                        // The counter moves only when the rate screen could be launched. With a
                        // stored count one below LIKES_LIMIT, this like reaches the limit and
                        // opens the rate screen; the incremented count is stored either way.
                        int likesCount = PartnerApplication.getLikesCountForRate() + 1;
                        if (likesCount >= RateUtil.LIKES_LIMIT) {
                            startActivity(RateUtil.intent());
                        }
                        PartnerApplication.setLikesCountForRate(likesCount);
                    }
                    userData.setVoted("like");
                }

            }
        }.execute();
    }

    /**
     * Pushes userData's photos into the adapter and jumps to the first page, dropping any restored
     * or selected index. Null photos leave the album unchanged. The method is synchronized on the
     * fragment instance.
     */
    public synchronized void updatePhotoUI() {
        if (userData==null || userData.getPhotos() == null) return;
        LogUtil.d("chattingTag", "updatePhotoUI called");
        userAlbumPhotoAdapter.setUserData(userData);
        userAlbumPhotoAdapter.setPhotos(userData.getPhotos());
        userAlbumPhotoAdapter.notifyDataSetChanged();
        photoPager.setCurrentItem(0);
    }

    public View getRoot() {
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(OTHER_USER_PROFILE_TAG, "OtherUserProfileFragment -> onResume - " + this);
        // Another user's profile is fetched again on every resume, so returning from a chat or
        // purchase shows current data.
        if (userData!=null && !userData.isOwnUserData()) reloadUser();
        setUpActionBar();
    }

    /**
     * Loads another user's profile on the thread pool. userData is assigned on the background
     * thread, and only when the parsed user and its data are non-null. A successful load repaints;
     * a failed one keeps the old data.
     */
    private void reloadUser() {
        new LPAsyncTask<Void, Void, Boolean>(null) {
            @Override
            protected Boolean doInBackground(Void... voids) {
                AccountService accountService = PartnerApplication.getInstance().getAccountService();
                PartnerResponse response = accountService.loadOtherUser(userData.getUid(), false);
                boolean result = false;
                if (response.ok) {
                    OtherUser user = response.getParser().parseData(OtherUser.class);
                    LogUtil.d("chattingTag", "Loaded user: " + response);
                    if (user != null && user.getUserData() != null) {
                        userData = user.getUserData();
                        result = true;
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                profileIsReady = true;
                if (result) refreshAndUpdateUi();
            }
        }.executeInThreadPool();
    }

    /**
     * When called before onCreateView, this value takes priority over saved state and the account
     * fallback. Later calls only change the data used by the next refresh.
     */
    public void setUserData(UserData userData) {
        LogUtil.e(OTHER_USER_PROFILE_TAG, "set data - " + userData);
        this.userData = userData;
    }

    /**
     * Own data is never saved, because onCreateView rebuilds it from the account service. The page
     * index and button mode are always saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (userData != null && !userData.isOwnUserData()) {
            outState.putParcelable(SAVE_OTHER_USER_KEY, userData);
            LogUtil.d(OTHER_USER_PROFILE_TAG, "OtherUserProfileFragment -> onSaveInstanceState -> saved userData - " + userData);
        }
        outState.putInt(SAVE_CURRENT_SELECTED_INDEX, currentSelectedIndex);
        outState.putInt(SAVE_BUTTON_MODE, buttonMode);
    }

    /**
     * Rebuilds the indicator with one white bullet TextView per photo and colours the bullet at
     * position blue. For example, count 3 and position 1 gives white, blue, white. A count of 0
     * leaves the layout empty.
     */
    private void setupBottomDots(int count, int position) {
        dots = new TextView[count];
        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(UserHomeActivity.getInstance());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(25);
            dots[i].setTextColor(Color.WHITE);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[position].setTextColor(0xff3c89c7);
        }
    }

    /**
     * Runs when this fragment is shown again after one stacked above it closes. It restores the
     * action bar and repaints, and re-fetches the own profile because the edit screen may have
     * changed it.
     */
    @Override
    public void onBackEvent() {
    	setUpActionBar();
        if (userData != null && userData.isOwnUserData()) {
        	refreshUserData();
        } else {
            refreshAndUpdateUi();
        }
    }

    /**
     * Re-initialises the signed-in account on the thread pool with initUser(true). The task then
     * repaints from userData as held, whatever the response.
     */
    private void refreshUserData() {
        new LPAsyncTask<Void, Void, PartnerResponse>(getActivity()) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected PartnerResponse doInBackground(Void... params) {
                AccountService accountService = PartnerApplication.getInstance().getAccountService();
                return accountService.initUser(true);
            }

            @Override
            protected void onPostExecute(PartnerResponse response) {
                super.onPostExecute(response);
                profileIsReady = true;
                refreshAndUpdateUi();
            }
        }.executeInThreadPool();
    }

    /**
     * Runs on the main thread only while registered, and only for the own profile. It swaps in the
     * account's latest user data and repaints.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOwnUser(NewUserEvent event) {
        if (userData != null && userData.isOwnUserData()) {

            LogUtil.d(OTHER_USER_PROFILE_TAG, "-> Called to update user");

            OwnUser user=PartnerApplication.getInstance().getAccountService().getUser();
            if (user!=null && user.getUserData()!=null) {
                userData=user.getUserData();
                refreshAndUpdateUi();
            }
        }
    }

    /**
     * Reached through EventBus and also called directly by the distance callback. It first closes
     * a VIP purchase screen if one is on top, then writes the distance followed by the localized
     * ending into the location row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOnSuccessPurchase(OtherUserProfilePurchaseEvent event) {
        if (UserHomeActivity.getInstance() != null && userData != null) {
            if (UserHomeActivity.fragment instanceof TrialVIPMasterFragment
                    || UserHomeActivity.fragment instanceof TrialVIPFragmentNew
                    || UserHomeActivity.fragment instanceof SubscriptionsVIPFragmentNew
                    ) {
                UserHomeActivity.getInstance().onBackPressed();
            }
            OwnUser user=PartnerApplication.getInstance().getAccountService().getUser();
            if (user!=null) {
                float distanceValue = userData.getDistanceBetweenUser(user.getUserData());
                String distanceEndingString = PartnerApplication.getInstance().getDistanceText(distanceValue) + " " + PartnerApplication.getInstance().getString(R.string.str_distance_ending);
                TextView locationTV = (TextView) root.findViewById(R.id.profile_user_current_location);
                locationTV.setText(distanceEndingString);
            }
        }
    }

    /**
     * Nothing is held that needs releasing here.
     */
    @Override
    public void cleanUp() {
    }

    /**
     * For another user, installs a custom action bar with the name, circular avatar and back
     * arrow, and hides the bottom menu. The frame is padded by action-bar height plus the status
     * bar, for example 168 + 72 = 240 pixels. The own profile hides the bar, shows the bottom menu
     * and pads only for the status bar.
     */
    public void setUpActionBar() {
    	if (UserHomeActivity.getInstance()==null) return;

		ViewGroup actionBarContainer;
		TextView centerTitle;

		ActionBar actionBar = UserHomeActivity.getInstance().getSupportActionBar();
        if (userData!=null) {
			if (!userData.isOwnUserData())  {
                    LayoutInflater inflater = (LayoutInflater) PartnerApplication.getInstance()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					actionBarContainer = (ViewGroup) inflater.inflate(R.layout
							.action_bar_common, null);
					ImageView iv;
					actionBar.setDisplayShowHomeEnabled(true);
					actionBar.setDisplayShowTitleEnabled(false);
					actionBar.setDisplayHomeAsUpEnabled(true);
					actionBar.setDisplayShowCustomEnabled(true);
                    actionBar.setBackgroundDrawable(new ColorDrawable(UserHomeActivity.getInstance().getResources().getColor(R.color.action_bar_color)));
                    actionBar.setHomeAsUpIndicator(R.drawable.img_back_btn);

					actionBar.setCustomView(actionBarContainer);
					actionBar.show();
					centerTitle = (TextView) actionBarContainer.findViewById(R.id.center_title);
					centerTitle.setText(userData.getName());
					iv = (ImageView) actionBarContainer.findViewById(R.id.center_action_icon);
					iv.setVisibility(View.VISIBLE);
					// An empty URL is passed when the user has no photo.
					String avatarUrl = userData.getPhoto() != null ? userData.getPhoto().getAvatar() : "";
                    ImageLoaderHelper.getInstance().setCircleAvatar(userData, iv, true, 0, 0, null, true,
                            300, avatarUrl, null, true);



					if (UserHomeActivity.getInstance().bottomMenuView != null) {
                        UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
                        UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
                    }

					UserHomeActivity.getInstance().upperShadow.setVisibility(View.VISIBLE);
                    UserHomeActivity.getInstance().frame.setPadding(0, PartnerApplication.getInstance().getActionBarHeight() +
                                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                                            PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance()) : 0)
                            , 0, 0);


            } else {
                actionBar.hide();
                if (UserHomeActivity.getInstance().bottomMenuView != null) {
                    UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.VISIBLE);
                    UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
                }

				UserHomeActivity.getInstance().frame.setPadding(0,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                                PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance()) : 0, 0, 0);
				UserHomeActivity.getInstance().upperShadow.setVisibility(View.GONE);
            }

        }
		// Invalidating the options menu makes onCreateOptionsMenu run again against the current
		// userData. These two calls also run when userData is null, leaving the action bar as it
		// was.
		PartnerApplication.switchTitleBar(getActivity(), false);
		UserHomeActivity.getInstance().invalidateOptionsMenu();
	}

    /**
     * Adds the always-visible location icon once userData exists and returns true in every case.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getActivity() == null || userData==null) {
            return true;
        }
       menu.add(Menu.NONE, MENU_ID_SHOW_USER_LOCATION, Menu.NONE, "")
               .setIcon(R.drawable.icon_menu_location)
               .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ID_SHOW_USER_LOCATION:
               // Stores the map-opening callback and then passes it through the VIP gate. On
               // success it closes any VIP purchase screen on top and opens the map for this user
               // with the same parent fragment.
               lastCallback = new BillingHelper.IBillingCallback() {
                    @Override
                    public void onSubsPaymentConfirmSuccess(String purchaseToken) {
                        // The interface's default handling runs before the map is opened.
                        BillingHelper.IBillingCallback.super.onSubsPaymentConfirmSuccess(purchaseToken);

                        if (UserHomeActivity.getInstance() != null) {
                            if (UserHomeActivity.fragment instanceof TrialVIPMasterFragment
                                    || UserHomeActivity.fragment instanceof TrialVIPFragmentNew
                                    || UserHomeActivity.fragment instanceof SubscriptionsVIPFragmentNew
                                    ) {
                                UserHomeActivity.getInstance().onBackPressed();
                            }
                            MeetingsMapFragment fragment = new MeetingsMapFragment(parentFragment);
                            fragment.setUserData(userData);
                            UserHomeActivity.addFragment(fragment, UserHomeActivity.MEETINGS_MAP_TAG, false);
                        }
                    }

                   @Override
                   public VipScreenType getScreenType() {
                       return null;
                   }

                   @Override
                   public void hideBillingProgress() {
                   }

                   @Override
                   public void showBillingProgress() {
                   }
               };
                doActionAfterRequestVip();
                return true;
        }
        return false;
    }

    /**
     * Runs lastCallback directly for a VIP account. Otherwise it starts the purchase flow with
     * that callback, which billing calls once payment is confirmed. With no signed-in user or no
     * stored callback, nothing happens.
     */
    private void doActionAfterRequestVip() {


        OwnUser user = PartnerApplication.getInstance().getAccountService().getUser();
        if (user==null || lastCallback==null) return;

        if (!user.checkIsVip()) {
            PartnerApplication.getInstance().getAccountService().requestBuyVip(lastCallback, TryVipActivity.LaunchType.FROM_OTHER_USER_PROFILE,null);
        } else {
            lastCallback.onSubsPaymentConfirmSuccess(null);
        }


    }

    /**
     * Only an OK result for the geo request code retries the gated action; other results are left
     * to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_REQUEST_ENABLE_GEO) {
           doActionAfterRequestVip();
        }
    }

    /**
     * Records a profile view for another user's uid on the thread pool. The own profile is never
     * recorded, and the response is ignored.
     */
    private void doUserView() {
        if (userData==null || userData.isOwnUserData()) return;
        new LPAsyncTask<Void,Void,PartnerResponse>(null) {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected PartnerResponse doInBackground(Void... params) {
                return PartnerApplication.getInstance().getAccountService().doUserView(userData.getUid());
            }

            @Override
            protected void onPostExecute(PartnerResponse response) {
                super.onPostExecute(response);
            }

        }.executeInThreadPool();
    }

    /**
     * Must be called before the view is built to affect the first layout; refreshAndUpdateUi may
     * still switch the mode to CHAT_LIKE later.
     */
    public void setButtonMode(int buttonMode) {
        this.buttonMode = buttonMode;
    }

	/**
	 * Pairs with the registration in onViewCreated, so events are delivered only while this
	 * fragment has a view.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Registration happens once per created view; EventBus rejects a second registration of the
	 * same subscriber, so it must stay paired with the unregister in onDestroyView.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		EventBus.getDefault().register(this);
	}
}
