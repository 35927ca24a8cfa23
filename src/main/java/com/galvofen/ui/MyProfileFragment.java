/*
 * Shows and edits the signed-in user's own profile: the name, the age, a chain of
 * dictionary-backed "about" fields, and a grid of photos. onCreateView reads the user from the
 * account service and gives each field row a click handler through setupItemClick. A click opens
 * one editor child fragment, chosen by showEditItemFragment, above a tinted overlay. When an edit
 * completes, the row text is repainted, the next row's editor opens, and the value is written into
 * the shared user object, which onPause saves. refreshUserData reloads the user in the background
 * and then refreshAndUpdateUi repaints every row and the photo grid; the photo upload and delete
 * callbacks go through the same path.
 */
package com.galvofen.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galvofen.adapter.UserPhotoGridAdapter;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.user.data.AboutUser;
import com.galvofen.mvvm.models.user.data.IdText;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.views.web.WebViewActivity;
import com.galvofen.ui.editprofileitem.MultiSelectItem;
import com.galvofen.ui.editprofileitem.OnEditCompleteCallBack;
import com.galvofen.ui.editprofileitem.PickerSingleSelectItem;
import com.galvofen.ui.editprofileitem.SingleSelectItem;
import com.galvofen.ui.editprofileitem.TextItem;
import com.galvofen.ui.editprofileitem.UpdateItemValueInterface;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.SoftKeyboardUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyProfileFragment extends BaseUploadPhotoFragment implements SoftKeyboardUtil.OnSoftKeyBoardHideListener {

    /**
     * Child fragment manager tag for the single active field editor; showFragment adds under it
     * and removeEditItemFragment looks it up, so at most one editor found by this tag is in place
     * at a time.
     */
    public static final String EDIT_FRAGMENT_TAG = "editProfileTag";
    private View contentTintLayout;
    private boolean profileIsReady = false;
    private EditText userName;
    public int curMinHeight = 0;
    /**
     * Row background colours: rows whose value has id 0 or an empty list get emptyItemColor, and
     * rows edited to a real value get normalItemColor.
     */
    private int normalItemColor;
    private int emptyItemColor;
    /**
     * Width in pixels given to every value TextView, set to three fifths of the screen width in
     * onCreateView.
     */
    private int itemValueColumWidth;
    private RecyclerView photosGridView;

    private UserPhotoGridAdapter photoAdapter;

    public static final int MENU_ID_SHOW_SETTINGS = 1;
    private View userNameBtnContainer;
    private NestedScrollView profileScrollView;

    /**
     * Hidden developer menu state: more than devMenuLaunchCountTreshold quick taps on the dm view
     * open DevMenuFragment, and a tap followed by devMenuResetTimeOut milliseconds with no further
     * tap resets the count.
     */
    private final int devMenuLaunchCountTreshold = 10;
    private int devMenuLaunchCount = 0;
    private final int devMenuResetTimeOut = 1000;
    private long devMenuLastClickTime = 0;
    private WeakReference<Fragment> currentFragment;

    public MyProfileFragment() {
        super();
        LogUtil.d("otherUserProfileTag", "MyProfileFragment -> constructor - " + this);
        currentFragment = new WeakReference<>(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null when there is no user data means no view is built, so
        // userNameBtnContainer stays null and removeEditItemFragment returns early later on.
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtil.d("otherUserProfileTag", "MyProfileFragment -> onCreateView - " + this);
        AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.MYPROFILE_SHOW);
        user = PartnerApplication.getInstance().getAccountService().getUser();
        if (user == null || user.getUserData() == null) {
            return null;
        }

        SoftKeyboardUtil.observeSoftKeyBoard(getActivity(), this);
        normalItemColor = getResources().getColor(R.color.edit_profile_normal_item_color);
        emptyItemColor = getResources().getColor(R.color.edit_profile_empty_item_color);
        // Integer division happens before the multiply, e.g. 1080 px wide gives 1080 / 5 = 216,
        // then 216 * 3 = 648 px.
        itemValueColumWidth = PartnerApplication.displayMetrics.widthPixels / 5 * 3;

        root = inflater.inflate(R.layout.fragment_my_profile, null);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        context = getActivity();
        // Publishes this root in a static field of UserHomeActivity so the activity can reach the
        // inflated view.
        UserHomeActivity.currentInflatedRoot = root;

        profileScrollView = (NestedScrollView) root.findViewById(R.id.my_profile_list_content_scroll);
        contentTintLayout = root.findViewById(R.id.item_edit_container_overlay);
        // swallows clicks so the content under the overlay stays untouchable
        contentTintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        photosGridView = (RecyclerView) getRoot().findViewById(R.id.gridview);
        photoAdapter = new UserPhotoGridAdapter(user, this);
        photosGridView.setAdapter(photoAdapter);
        // Three columns, scrolling vertically, to match the three-row height estimate set just
        // below.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        photosGridView.setLayoutManager(layoutManager);
        // With no item animator, the frequent notifyDataSetChanged calls redraw the grid without
        // running change animations.
        photosGridView.setItemAnimator(null);

        // Starting height assumes three full rows of photos plus the adapter's padding;
        // updatePhotoUI replaces it with a height based on the real photo count.
        photosGridView.getLayoutParams().height = photoAdapter.getItemSize() * 3 + photoAdapter.oneSidePadding + photoAdapter.outerPadding;
        updatePhotoUI();


        root.findViewById(R.id.add_photo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUploadPhotoMenu(v);
            }
        });


        userName = (EditText) root.findViewById(R.id.profile_user_name);
        userNameBtnContainer = root.findViewById(R.id.edit_name_btn_container);
        // Confirming the name saves a non-empty value at once and marks the profile changed, while
        // an empty entry puts the stored name back. The click on the marital row then moves
        // editing straight on to that field.
        root.findViewById(R.id.complete_btn).setOnClickListener(v -> {
            String changedUserName = userName.getText().toString();
            if (changedUserName.length() > 0) {
                user.getUserData().setName(changedUserName);
                PartnerApplication.getInstance().setProfileIsChanged(true);
                PartnerApplication.getInstance().getAccountService().saveUser(user);
            } else {
                userName.setText(user.getUserData().getName());
            }
            root.findViewById(R.id.profile_user_marital_container).performClick();

        });
        // Cancel restores the stored name and removes any editor without forcing the overlay away.
        root.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            userName.setText(user.getUserData().getName());
            removeEditItemFragment();
        });

        // When the user has no about data yet, a fresh AboutUser gives each getter below its
        // default, so every row still receives a starting value.
        com.galvofen.mvvm.models.user.data.AboutUser userData = user.getUserData().getAboutUser();
        if (userData == null) {
            userData = new com.galvofen.mvvm.models.user.data.AboutUser();
        }

        // The rows form an edit chain through their next keys: age, marital, hheight,
        // partner_body_type, partner_ethnicity, partner_tattoos, partner_orientation, tribes,
        // position, partner_hide_orientation, hiv. Completing one row opens the next row's editor.
        setupItemClick(R.string.str_profile_age, "age", "marital",
                new IdText(user.getUserData().getAge(), String.valueOf(user.getUserData().getAge())),
                toUpdate -> MyProfileFragment.this.user.getUserData().setAge(toUpdate.getId()));

        IdText marital = userData.getMarital();
        setupItemClick(R.string.str_profile_relationship, "marital", "hheight",
                marital != null ? marital : new IdText(),
                (toUpdate -> {
                    // The update re-reads AboutUser from the user when the edit completes, not
                    // when the row is set up, and attaches a new one if the user still has none.
                    // Every row below follows the same pattern.
                    com.galvofen.mvvm.models.user.data.AboutUser aboutUser = MyProfileFragment.this.user.getUserData().getAboutUser();
                    if (aboutUser == null) {
                        aboutUser = new com.galvofen.mvvm.models.user.data.AboutUser();
                    }
                    aboutUser.setMarital(toUpdate);
                    MyProfileFragment.this.user.getUserData().setAboutUser(aboutUser);
                }));

        IdText height = userData.getHeight();
        setupItemClick(R.string.str_profile_height, "hheight", "partner_body_type",
                height != null ? height : new IdText(),
                (toUpdate -> {
                    com.galvofen.mvvm.models.user.data.AboutUser aboutUser = MyProfileFragment.this.user.getUserData().getAboutUser();
                    if (aboutUser == null) {
                        aboutUser = new com.galvofen.mvvm.models.user.data.AboutUser();
                    }
                    aboutUser.setHeight(toUpdate);
                    MyProfileFragment.this.user.getUserData().setAboutUser(aboutUser);
                }));

        IdText partnerBody = userData.getPartnerBodyType();
        setupItemClick(R.string.str_profile_body_type, "partner_body_type", "partner_ethnicity",
                partnerBody != null ? partnerBody : new IdText(),
                (toUpdate -> {
                    com.galvofen.mvvm.models.user.data.AboutUser aboutUser = MyProfileFragment.this.user.getUserData().getAboutUser();
                    if (aboutUser == null) {
                        aboutUser = new com.galvofen.mvvm.models.user.data.AboutUser();
                    }
                    aboutUser.setPartnerBodyType(toUpdate);
                    MyProfileFragment.this.user.getUserData().setAboutUser(aboutUser);
                }));

        IdText partnerEthnicity = userData.getPartnerEthnicity();
        setupItemClick(R.string.str_profile_ethnicity, "partner_ethnicity", "partner_tattoos",
                partnerEthnicity != null ? partnerEthnicity : new IdText(),
                (toUpdate -> {
                    com.galvofen.mvvm.models.user.data.AboutUser aboutUser = MyProfileFragment.this.user.getUserData().getAboutUser();
                    if (aboutUser == null) {
                        aboutUser = new com.galvofen.mvvm.models.user.data.AboutUser();
                    }
                    aboutUser.setPartnerEthnicity(toUpdate);
                    MyProfileFragment.this.user.getUserData().setAboutUser(aboutUser);
                }));

        IdText partnerTattoos = userData.getPartnerTattoos();
        setupItemClick(R.string.str_profile_tattoos, "partner_tattoos", "partner_orientation",
                partnerTattoos != null ? partnerTattoos : new IdText(),
                (toUpdate -> {
                    com.galvofen.mvvm.models.user.data.AboutUser aboutUser = MyProfileFragment.this.user.getUserData().getAboutUser();
                    if (aboutUser == null) {
                        aboutUser = new com.galvofen.mvvm.models.user.data.AboutUser();
                    }
                    aboutUser.setPartnerTattoos(toUpdate);
                    MyProfileFragment.this.user.getUserData().setAboutUser(aboutUser);
                }));

        ArrayList<IdText> partnerOrientation = userData.getPartnerOrientation();

        // Orientation and tribes are multi-select fields, so they pass and receive lists of IdText
        // instead of a single IdText.
        setupItemClick(R.string.str_profile_orientation, "partner_orientation", "tribes",
                partnerOrientation != null ? partnerOrientation : new ArrayList<IdText>(),
                (toUpdateList -> {
                    com.galvofen.mvvm.models.user.data.AboutUser aboutUser = MyProfileFragment.this.user.getUserData().getAboutUser();
                    if (aboutUser == null) {
                        aboutUser = new com.galvofen.mvvm.models.user.data.AboutUser();
                    }
                    aboutUser.setPartnerOrientation(toUpdateList);
                    MyProfileFragment.this.user.getUserData().setAboutUser(aboutUser);
                }));

        ArrayList<IdText> tribes = userData.getTribes();
        setupItemClick(R.string.str_profile_tribes, "tribes", "position",
                tribes != null ? tribes : new ArrayList<IdText>(),
                (toUpdateList -> {
                    com.galvofen.mvvm.models.user.data.AboutUser aboutUser = MyProfileFragment.this.user.getUserData().getAboutUser();
                    if (aboutUser == null) {
                        aboutUser = new com.galvofen.mvvm.models.user.data.AboutUser();
                    }
                    aboutUser.setTribes(toUpdateList);
                    MyProfileFragment.this.user.getUserData().setAboutUser(aboutUser);
                }));

        IdText position = userData.getPosition();
        setupItemClick(R.string.str_profile_position, "position", "partner_hide_orientation",
                position != null ? position : new IdText(),
                (toUpdate -> {
                    com.galvofen.mvvm.models.user.data.AboutUser aboutUser = MyProfileFragment.this.user.getUserData().getAboutUser();
                    if (aboutUser == null) {
                        aboutUser = new com.galvofen.mvvm.models.user.data.AboutUser();
                    }
                    aboutUser.setPosition(toUpdate);
                    MyProfileFragment.this.user.getUserData().setAboutUser(aboutUser);
                }));


        IdText partnerHideOrientation = userData.getPartnerHideOrientation();
        setupItemClick(R.string.str_profile_hide_orientation, "partner_hide_orientation", "hiv",
                partnerHideOrientation != null ? partnerHideOrientation : new IdText(),
                (toUpdate -> {
                    com.galvofen.mvvm.models.user.data.AboutUser aboutUser = MyProfileFragment.this.user.getUserData().getAboutUser();
                    if (aboutUser == null) {
                        aboutUser = new com.galvofen.mvvm.models.user.data.AboutUser();
                    }
                    aboutUser.setPartnerHideOrientation(toUpdate);
                    MyProfileFragment.this.user.getUserData().setAboutUser(aboutUser);
                }));


        IdText hiv = userData.getHiv();
        // A null next key ends the chain: the next container name becomes
        // "profile_user_null_container", and when getIdentifier finds no such id it returns 0,
        // which makes setupItemClick close the editor instead of opening another one.
        setupItemClick(R.string.str_profile_HIV, "hiv", null,
                hiv != null ? hiv : new IdText(),
                (toUpdate -> {
                    com.galvofen.mvvm.models.user.data.AboutUser aboutUser = MyProfileFragment.this.user.getUserData().getAboutUser();
                    if (aboutUser == null) {
                        aboutUser = new com.galvofen.mvvm.models.user.data.AboutUser();
                    }
                    aboutUser.setHiv(toUpdate);
                    MyProfileFragment.this.user.getUserData().setAboutUser(aboutUser);
                }));

        TextView versionValue = (TextView) root.findViewById(R.id.version_login_string);
        // Formats the version line from a fixed version string and the user's uid.
        versionValue.setText( getString(R.string.str_version_login_string, "1.2.1", String.valueOf(user.getUserData().getUid())));

        // The feedback row exists only when the constant dictionary supplies a support_url;
        // otherwise neither click listener is attached.
        if (PartnerApplication.constantDictionary != null && PartnerApplication.constantDictionary.has("support_url")) {
            final String openURL = PartnerApplication.constantDictionary.optString("support_url");
            // The click is handled on the button's parent so the whole row responds. The button
            // forwards its own click to that parent, so tapping either view opens the same page.
            View sendFeedBackBtn = (View) root.findViewById(R.id.send_feedback_button).getParent();
            sendFeedBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // isAllowItemClick gates the launch, so the web page cannot be opened
                        // while item clicks are disabled; any exception from starting the activity
                        // is logged and swallowed.
                        if (isAllowItemClick()) {
                            startActivity(WebViewActivity.intent(openURL));
                            AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.SUPPORT);
                        }
                    } catch (Exception ex) {
                        LogUtil.e("BaseFragment", "" + ex);
                    }
                }
            });
            root.findViewById(R.id.send_feedback_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((View) v.getParent()).performClick();
                }
            });
        }

        // Paints rows from the data already held; onResume later reloads the user from the account
        // service and repaints again.
        refreshAndUpdateUi();

        // repeated quick taps open the hidden developer menu
        root.findViewById(R.id.dm).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN events change the count, yet every touch event below updates
                // the last-touch time and posts a reset check.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    if (devMenuLastClickTime < (System.currentTimeMillis() + devMenuResetTimeOut)) {
                        devMenuLaunchCount++;
                        // The eleventh quick tap opens the developer menu and starts the count
                        // again from 0.
                        if (devMenuLaunchCount > devMenuLaunchCountTreshold) {
                            DevMenuFragment devMenuFragment = new DevMenuFragment();
                            devMenuFragment.setAllowItemClick(false);
                            UserHomeActivity.addFragment(devMenuFragment, UserHomeActivity.DEV_MENU_TAG, false);
                            devMenuLaunchCount = 0;
                        }
                        LogUtil.v(EDIT_FRAGMENT_TAG, "Value.getTextSize():" + versionValue.getTextSize() + " devMenuLaunchCount:" + devMenuLaunchCount + " (devMenuLaunchCountTreshold / 2):" + (devMenuLaunchCountTreshold / 2));
                        // After half the threshold the version text grows one sp per tap: the
                        // sixth tap gives 7 + 6 = 13 sp, and the tenth gives 17 sp.
                        if (devMenuLaunchCount > (devMenuLaunchCountTreshold / 2)) {
                            versionValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7 + devMenuLaunchCount);
                        }
                    } else {
                        devMenuLaunchCount = 0;
                        versionValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    }
                devMenuLastClickTime = System.currentTimeMillis();

                // Each posted check saves the count at the moment of its tap. If no tap has raised
                // the count a second later, the count drops to 0 and the text goes back to 12 sp.
                new Handler().postDelayed(new Runnable() {
                    int devMenuLaunchCountSave = devMenuLaunchCount;
                    @Override
                    public void run() {
                        if (devMenuLaunchCountSave >= devMenuLaunchCount) {
                            devMenuLaunchCount = 0;
                            versionValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        }
                    }
                }, devMenuResetTimeOut);
                LogUtil.v(EDIT_FRAGMENT_TAG, "hiddenMenuLaunchCount:" + devMenuLaunchCount);
                // Returning true consumes the touch so no other handler on the dm view receives
                // it.
                return true;
            }
        });
        return root;
    }


    /**
     * Resolves the row's value view, its container and the next row's container by building names
     * from "profile_user_" plus the key. The container's click opens the matching editor, and the
     * completion callback repaints the row, opens the next editor or closes the editor, and
     * finally stores the value through updateItemValue. The value passed to the editor is the one
     * captured when this method was called.
     */
    private <V> void setupItemClick(int titleId, String resId, String nextResId, V value, UpdateItemValueInterface<V> updateItemValue) {
        int currentItemResId = getResources().getIdentifier("profile_user_" + resId, "id", getActivity().getPackageName());
        int currentItemContainerResId = getResources().getIdentifier("profile_user_" + resId + "_container", "id", getActivity().getPackageName());
        int nextItemContainerResId = getResources().getIdentifier("profile_user_" + nextResId + "_container", "id", getActivity().getPackageName());
        View itemContainer = root.findViewById(currentItemContainerResId);
        itemContainer.setOnClickListener(v -> {
            showEditItemFragment(getString(titleId), resId, value, toUpdate -> {
                // The branch decides how toUpdate is cast: name and age show the IdText text
                // directly; the list fields show dictionary names for all their ids; every other
                // key shows the dictionary name for its single id.
                if ("name".equals(resId) || "age".equals(resId)) {
                    IdText idText = (IdText) toUpdate;
                    ((TextView) root.findViewById(currentItemResId)).setText(idText.getText());
                } else if ("partner_opento".equals(resId) || "partner_orientation".equals(resId) || "tribes".equals(resId)) {
                    ArrayList list = (ArrayList) toUpdate;
                    TextView currentItemValueTextView = (TextView) root.findViewById(currentItemResId);
                    currentItemValueTextView.setText(PartnerApplication.getInstance().getProfileDictionaryOptionNameByID(resId, AboutUser.getIds(list), user.getUserData().getGender(), false));
                    // Setting the row colour here lets an empty row turn normal once edited and
                    // turn empty again when cleared.
                    v.setBackgroundColor(list == null || list.size() == 0 ? emptyItemColor : normalItemColor);
                } else {
                    IdText idt = (IdText) toUpdate;
                    TextView currentItemValueTextView = (TextView) root.findViewById(currentItemResId);
                    currentItemValueTextView.setText(PartnerApplication.getInstance().getProfileDictionaryOptionNameByID(resId, idt.getId(), user.getUserData().getGender(), false));
                    v.setBackgroundColor(idt == null || idt.getId() == 0 ? emptyItemColor : normalItemColor);
                }
                // A 0 id means there is no next row, so the editor and overlay are removed
                // outright.
                if (nextItemContainerResId == 0) {
                    removeEditItemFragment(true);
                } else {
                    // The short delay runs the next row's click after this callback has returned,
                    // so the value update below is applied before the next editor opens.
                    new Handler().postDelayed(() -> root.findViewById(nextItemContainerResId).performClick(), 10);
                }
                updateItemValue.updateItemValue(toUpdate);
            });
        });
    }


    /**
     * Does nothing while the fragment has no activity. The repaint is posted to the UI thread
     * because refreshUserData and the photo callbacks can call this after background work.
     */
    private void refreshAndUpdateUi() {
        if (getActivity() == null) {
            return;
        }

        if (user != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    // The user can be cleared between posting and running, so the check is
                    // repeated inside the runnable; without about data no row is repainted,
                    // including the photos.
                    if (user == null || user.getUserData() == null || user.getUserData().getAboutUser() == null) {
                        return;
                    }
                    UserData userData = user.getUserData();
                    AboutUser aboutUser = userData.getAboutUser();


                    ((TextView) root.findViewById(R.id.profile_user_name)).setText(userData.getName());
                    root.findViewById(R.id.profile_user_name).getLayoutParams().width = itemValueColumWidth;

                    ((TextView) root.findViewById(R.id.profile_user_age)).setText(String.valueOf(userData.getAge()));
                    root.findViewById(R.id.profile_user_age).getLayoutParams().width = itemValueColumWidth;

                    IdText marital = aboutUser.getMarital();
                    marital = marital != null ? marital : new IdText();
                    setUpEditItem("marital", marital.getId());

                    TextView partner_orientation_value = ((TextView) root.findViewById(R.id.profile_user_partner_orientation));
                    partner_orientation_value.setText(PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("partner_orientation", AboutUser.getIds(aboutUser.getPartnerOrientation()), userData.getGender(), false));
                    root.findViewById(R.id.profile_user_partner_orientation).getLayoutParams().width = itemValueColumWidth;
                    // Empty colours are only set here, never reset to normal; setupItemClick
                    // restores the normal colour after a successful edit.
                    if (aboutUser.getPartnerOrientation() == null || aboutUser.getPartnerOrientation().size() == 0) {
                        root.findViewById(R.id.profile_user_partner_orientation_container).setBackgroundColor(emptyItemColor);
                    }

                    TextView tribes_value = ((TextView) root.findViewById(R.id.profile_user_tribes));
                    tribes_value.setText(PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("tribes", AboutUser.getIds(aboutUser.getTribes()), userData.getGender(), false));
                    root.findViewById(R.id.profile_user_tribes).getLayoutParams().width = itemValueColumWidth;
                    if (aboutUser.getTribes() == null || aboutUser.getTribes().size() == 0) {
                        root.findViewById(R.id.profile_user_tribes_container).setBackgroundColor(emptyItemColor);
                    }


                    IdText height = aboutUser.getHeight();
                    height = height != null ? height : new IdText();
                    setUpEditItem("hheight", height.getId());


                    IdText body_type = aboutUser.getPartnerBodyType();
                    body_type = body_type != null ? body_type : new IdText();
                    setUpEditItem("partner_body_type", body_type.getId());


                    IdText ethnicity = aboutUser.getPartnerEthnicity();
                    ethnicity = ethnicity != null ? ethnicity : new IdText();
                    setUpEditItem("partner_ethnicity", ethnicity.getId());


                    IdText partner_tattoos = aboutUser.getPartnerTattoos();
                    partner_tattoos = partner_tattoos != null ? partner_tattoos : new IdText();
                    setUpEditItem("partner_tattoos", partner_tattoos.getId());

                    IdText position = aboutUser.getPosition();
                    position = position != null ? position : new IdText();
                    setUpEditItem("position", position.getId());

                    IdText partner_hide_orientation = aboutUser.getPartnerHideOrientation();
                    partner_hide_orientation = partner_hide_orientation != null ? partner_hide_orientation : new IdText();
                    setUpEditItem("partner_hide_orientation", partner_hide_orientation.getId());

                    IdText hiv = aboutUser.getHiv();
                    hiv = hiv != null ? hiv : new IdText();
                    setUpEditItem("hiv", hiv.getId());

                    updatePhotoUI();
                }
            });
        }
    }

    /**
     * Looks up the row's value and container views by key, shows the dictionary name for the id,
     * and marks the row empty when the id is 0, e.g. a user with no height gets the hheight row in
     * emptyItemColor.
     */
    private void setUpEditItem(String resId, int value) {
        int currentItemResId = getResources().getIdentifier("profile_user_" + resId, "id", getActivity().getPackageName());
        int currentItemContainerResId = getResources().getIdentifier("profile_user_" + resId + "_container", "id", getActivity().getPackageName());
        ((TextView) root.findViewById(currentItemResId)).setText(PartnerApplication.getInstance().getProfileDictionaryOptionNameByID(resId, value, user.getUserData().getGender(), false));

        if (value == 0) {
            root.findViewById(currentItemContainerResId).setBackgroundColor(emptyItemColor);
        }
        root.findViewById(currentItemResId).getLayoutParams().width = itemValueColumWidth;

    }

    /**
     * Picks the editor by key first and by dictionary option type second: name gets a text editor;
     * age and hheight get a picker; "select" types get a single-choice list; "checkbox" types get
     * a multi-choice list. Any other type opens nothing. V is cast unchecked to the type each
     * editor expects, so a key must be paired with a value of that shape.
     */
    private synchronized <V> void showEditItemFragment(String title, String resId, V oldValue, UpdateItemValueInterface<V> updateItemValue) {
        String optionType = PartnerApplication.getInstance().getProfileDictionaryOptionType(resId);
        if ("name".equals(resId)) {
            TextItem textItem = new TextItem();
            textItem.setData((String) oldValue, (String) oldValue, title);
            textItem.setOnEditCompleteCallback(new OnEditCompleteCallBack<String>() {
                @Override
                public void onEditCompleted(String toUpdate) {
                    updateItemValue.updateItemValue((V) toUpdate);
                    // Every editor marks the profile changed after passing the value on, and its
                    // cancel removes the editor and the overlay.
                    PartnerApplication.getInstance().setProfileIsChanged(true);
                }

                @Override
                public void onEditCanceled() {
                    removeEditItemFragment(true);
                }
            });
            showFragment(textItem);
        } else if ("age".equals(resId) || "hheight".equals(resId)) {
            PickerSingleSelectItem pickerSingleSelectItem = new PickerSingleSelectItem();
            if ("age".equals(resId)) {
                ArrayList ageList = new ArrayList();
                // Ages run from 17 to 80 inclusive, 64 entries, each pairing the age with its own
                // text.
                for (int age = 17; age <= 80; age++) {
                    ageList.add(new Pair<>(age, String.valueOf(age)));
                }
                pickerSingleSelectItem.setData(ageList, (IdText) oldValue, title);
            } else {
                pickerSingleSelectItem.setData(PartnerApplication.getInstance().getProfileDictionaryOptionsKeyValuesPairList(resId, user), (IdText) oldValue, title);
            }
            pickerSingleSelectItem.setOnEditCompleteCallback(new OnEditCompleteCallBack<IdText>() {

                @Override
                public void onEditCompleted(IdText toUpdate) {
                    updateItemValue.updateItemValue((V) toUpdate);
                    PartnerApplication.getInstance().setProfileIsChanged(true);
                }

                @Override
                public void onEditCanceled() {
                    removeEditItemFragment(true);
                }
            });
            showFragment(pickerSingleSelectItem);
        } else if ("select".equals(optionType)) {
            SingleSelectItem singleSelectItem = new SingleSelectItem();
            singleSelectItem.setData(PartnerApplication.getInstance().getProfileDictionaryOptionsKeyValuesPairList(resId, user), (IdText) oldValue, title);
            singleSelectItem.setOnEditCompleteCallback(new OnEditCompleteCallBack<IdText>() {

                @Override
                public void onEditCompleted(IdText toUpdate) {
                    updateItemValue.updateItemValue((V) toUpdate);
                    PartnerApplication.getInstance().setProfileIsChanged(true);
                }

                @Override
                public void onEditCanceled() {
                    removeEditItemFragment(true);
                }
            });
            showFragment(singleSelectItem);
        } else if ("checkbox".equals(optionType)) {
            MultiSelectItem multiSelectItem = new MultiSelectItem();
            multiSelectItem.setData(PartnerApplication.getInstance().getProfileDictionaryOptionsKeyValuesPairList(resId, user), (ArrayList<IdText>) oldValue, title);
            multiSelectItem.setOnEditCompleteCallback(new OnEditCompleteCallBack<ArrayList<IdText>>() {

                @Override
                public void onEditCompleted(ArrayList<IdText> toUpdate) {
                    updateItemValue.updateItemValue((V) toUpdate);
                    PartnerApplication.getInstance().setProfileIsChanged(true);
                }

                @Override
                public void onEditCanceled() {
                    removeEditItemFragment(true);
                }
            });
            showFragment(multiSelectItem);
        }
    }


    /**
     * Shows the overlay and the action bar tint before replacing the editor. The non-forced
     * removal keeps the tint up, so moving from one row to the next does not flicker.
     */
    private synchronized void showFragment(Fragment fragment) {
        contentTintLayout.setVisibility(View.VISIBLE);
        UserHomeActivity.getInstance().actionBarTint.setVisibility(View.VISIBLE);
        removeEditItemFragment();
        getChildFragmentManager().beginTransaction().add(R.id.item_edit_container, fragment, EDIT_FRAGMENT_TAG).commit();
    }

    /**
     * Hides the name buttons and the keyboard, then removes the editor if one is attached. Only a
     * forced call hides the overlay and the action bar tint, so non-forced calls are meant for an
     * editor being swapped for another.
     */
    public synchronized void removeEditItemFragment(boolean forced) {
        if (userNameBtnContainer == null) {
            return;
        }
        userNameBtnContainer.setVisibility(View.GONE);
        PartnerApplication.hideSoftKeyboard(getActivity(), 0, userName);
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment editItemFragment = fragmentManager.findFragmentByTag(EDIT_FRAGMENT_TAG);
        if (editItemFragment != null) {
            fragmentManager.beginTransaction().remove(editItemFragment).commit();
        }
        if (forced) {
            contentTintLayout.setVisibility(View.GONE);
            UserHomeActivity.getInstance().actionBarTint.setVisibility(View.GONE);
        }
    }

    private void removeEditItemFragment() {
        removeEditItemFragment(false);
    }

    @Override
    public void cleanUp() {

    }

    @Override
    public void onBackEvent() {
        setUpActionBar();
        refreshUserData();
    }

    public View getRoot() {
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes any open editor and stores the in-memory user, including edits
        // applied by the update callbacks.
        removeEditItemFragment(true);
        if (user != null) {
            PartnerApplication.getInstance().getAccountService().saveUser(user);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpActionBar();
        // While a photo deletion is running the reload is skipped; deletePhoto repaints on its own
        // when it finishes.
        if (!inUploadingState) {
            refreshUserData();
        }

    }


    /**
     * Fetches the user on a background thread via initUser(true), then marks the profile ready and
     * repaints. The LPAsyncTask gets no activity here, unlike deletePhoto.
     */
    private void refreshUserData() {

        new LPAsyncTask<Void, Void, PartnerResponse>(null) {
            @Override
            protected PartnerResponse doInBackground(Void... params) {
                return PartnerApplication.getInstance().getAccountService().initUser(true);
            }

            @Override
            protected void onPostExecute(PartnerResponse partnerResponse) {
                super.onPostExecute(partnerResponse);
                profileIsReady = true;
                refreshAndUpdateUi();
            }

        }.executeInThreadPool();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getActionBarTitle() {
        if (getActivity() != null) {
            // The leading spaces are part of the returned title; null is returned when there is no
            // activity to read strings from.
            return "  " + getString(R.string.str_profile_edit_title);
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The settings icon is added only when both the activity and the user exist, and it is
        // always shown as an action.
        if (getActivity() != null && user != null) {
            menu.add(Menu.NONE, MENU_ID_SHOW_SETTINGS, 0, "")
                    .setIcon(R.drawable.icon_my_profile_settings)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == MENU_ID_SHOW_SETTINGS) {
            // Item clicks are disabled after the settings screen is added, so repeated taps do not
            // stack several settings fragments.
            if (isAllowItemClick()) {
                UserHomeActivity.addFragment(new SettingsSystemFragment(), UserHomeActivity.SYSTEM_SETTINGS_TAG, false);
                setAllowItemClick(false);
            }
            return true;
        }
        return false;
    }

    public void setUpActionBar() {
        LogUtil.d("otherUserProfileTag", "MyProfileFragment -> setUpActionBar called");
        ActionBar actionBar = UserHomeActivity.getInstance().getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setBackgroundDrawable(null);

        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_my_profile);

        actionBar.show();
        int framePaddingTop;

        // Top padding for the host frame is the action bar height plus, from KitKat on, the status
        // bar height, e.g. 168 + 72 = 240 px.
        framePaddingTop = PartnerApplication.getInstance().getActionBarHeight();
        framePaddingTop += Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance()) : 0;

        UserHomeActivity.getInstance().frame.setPadding(0, framePaddingTop, 0, 0);
        if (UserHomeActivity.getInstance().bottomMenuView != null) {
            UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
            UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
        }
        UserHomeActivity.getInstance().upperShadow.setVisibility(View.VISIBLE);

        // Rebuilding the options menu brings back the settings icon from onCreateOptionsMenu.
        getActivity().supportInvalidateOptionsMenu();
        PartnerApplication.switchTitleBar(getActivity(), false);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The activity saves the profile only when both the activity instance and a user are
        // present.
        if (UserHomeActivity.getInstance() != null && PartnerApplication.getInstance().getAccountService().getUser() != null) {
            UserHomeActivity.getInstance().saveProfile(true);
        }
    }

    @Override
    public void onPhotoUploadFinished(Photo photo) {
        super.onPhotoUploadFinished(photo);
        refreshAndUpdateUi();
        // A finished upload repaints at once from local data and then reloads the user so the grid
        // shows the server's photo list.
        refreshUserData();
    }

    @Override
    public void onPhotoUploadFailed() {
        super.onPhotoUploadFailed();
        refreshAndUpdateUi();
    }

    @Override
    public void onPhotoUploadStarted() {
        super.onPhotoUploadStarted();
        refreshAndUpdateUi();
    }

    /**
     * Offers gallery or camera as the photo source; both actions are inherited from the upload
     * base class.
     */
    public void showUploadPhotoMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.add_photo_popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.select_from_gallery:
                        openGallery();
                        break;
                    case R.id.take_camera_shot:
                        openCamera();
                        break;
                }
                return true;
            }
        });
        PartnerApplication.getInstance().showStyledPopupMenu(popupMenu);
    }


    public void deletePhoto(Photo photoToDelete) {
        // The flag is set and the adapter notified before the request so the grid can show the
        // pending deletion and onResume skips its reload.
        inUploadingState = true;
        photoAdapter.notifyDataSetChanged();
        new LPAsyncTask<Void, Void, PartnerResponse>(getActivity()) {
            @Override
            protected void onPreExecute() {
                showDialog = false;
                setCancelable(false);
                super.onPreExecute();
            }

            @Override
            protected PartnerResponse doInBackground(Void... params) {
                PartnerResponse partnerResponse = PartnerApplication.getInstance().getAccountService().deletePhoto(photoToDelete);
                // Local user data is updated from the response only when the server reports
                // success; a failure in that update is logged and the response is still returned.
                if (partnerResponse.ok) {
                    try {
                        PartnerApplication.getInstance().getAccountService().updateUserData(partnerResponse);
                    } catch (Exception ex) {
                        LogUtil.e("photoUploadTag", ex.toString());
                    }
                }
                return partnerResponse;
            }

            @Override
            protected void onPostExecute(PartnerResponse partnerResponse) {
                super.onPostExecute(partnerResponse);
                inUploadingState = false;
                // Clearing the index tells the adapter no photo is pending deletion. The repaint
                // runs only if the fragment is still added, because it uses its views and
                // activity.
                photoAdapter.toDeletePhotoIndex = -1;
                if (isAdded()) {
                    refreshAndUpdateUi();
                }
            }

        }.executeInThreadPool();
    }


    public synchronized void updatePhotoUI() {
        if (user == null || user.getUserData() == null || user.getUserData().getPhotos() == null) {
            return;
        }
        photoAdapter.setPhotos(user.getUserData().getPhotos());

        // Height equals the number of rows times the item size plus padding, rounded up for a
        // partial row, e.g. 7 photos at 3 per row gives ceil(2.33) = 3 rows.
        photosGridView.getLayoutParams().height = (int) Math.ceil(photoAdapter.getItemCount() / (double)photoAdapter.currentNumbersInRow) * photoAdapter.getItemSize() + photoAdapter.oneSidePadding + photoAdapter.outerPadding;
        photoAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSoftKeyBoardVisibilityChanged(boolean shown, int height) {
        if (!this.isDetached()) {
            // The name confirm and cancel buttons are visible only while the keyboard is up.
            userNameBtnContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
            RelativeLayout.LayoutParams userNameBtnContainerLayoutParams = (RelativeLayout.LayoutParams) userNameBtnContainer.getLayoutParams();
            // The buttons sit just above the keyboard: the margin is the keyboard height minus the
            // navigation bar size, minus the status bar height as well when a navigation bar
            // exists.
            userNameBtnContainerLayoutParams.bottomMargin = height - PartnerApplication.getSoftButtonsBarSize(getActivity(), true) - (PartnerApplication.getSoftButtonsBarSize(getActivity(), true) > 0 ? PartnerApplication.getStatusBarHeight(getActivity()) : 0);
            if (!shown) {
                userName.clearFocus();
            } else {

                int[] location = new int[2];
                userName.getLocationOnScreen(location);
                int userNameY = location[1];

                // The lowest visible point for the name field is the screen height minus the
                // keyboard height, adjusted by the status bar as above, minus 52 dp. For example,
                // with 1920 px, an 800 px keyboard, a 72 px status bar and 156 px for 52 dp, the
                // limit is 1920 - 884 = 1036.
                int heightBeforeKeyboardAdjuster = PartnerApplication.displayMetrics.heightPixels - (height - (PartnerApplication.getSoftButtonsBarSize(getActivity(), true) > 0 ? PartnerApplication.getStatusBarHeight(getActivity()) : 0) + PartnerApplication.getInstance().convertDPtoPX(52));

                // scroll the name field above the keyboard when it would be covered
                if (userNameY > heightBeforeKeyboardAdjuster) {
                    // Scrolls by the overflow plus the field's height, so a field at y 1200 with
                    // the limit above moves up by 164 px plus its own height.
                    profileScrollView.smoothScrollBy(0, userNameY - heightBeforeKeyboardAdjuster + userName.getLayoutParams().height);
                }
            }
        }
    }
}
