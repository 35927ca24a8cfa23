/*
 * Runs the registration step that fills four profile fields in a chain: position, tribes, marital
 * and hiv. Each field is a container plus a text view whose ids are looked up by name. Tapping a
 * container opens an edit fragment in item_edit_container, which is single-select or multi-select
 * depending on the dictionary's option type for that key. When an edit completes, the row text is
 * refreshed and the value is written into the view model's user. The next field's container is
 * then clicked after 10 ms, so the fields open one after another. After hiv, the fragment is
 * removed and the view model's onNext runs; the photo upload step is launched for a result, and
 * RESULT_OK from it finishes this screen.
 */
package com.galvofen.mvvm.views.master;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityMasterDescribeBinding;
import com.galvofen.mvvm.models.user.data.AboutUser;
import com.galvofen.mvvm.models.user.data.IdText;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.viewmodels.master.MasterDescribeViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IMasterDescribeNavigator;
import com.galvofen.ui.editprofileitem.EditItemInterface;
import com.galvofen.ui.editprofileitem.MultiSelectItem;
import com.galvofen.ui.editprofileitem.OnEditCompleteCallBack;
import com.galvofen.ui.editprofileitem.SingleSelectItem;
import com.galvofen.ui.editprofileitem.UpdateItemValueInterface;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

public class MasterDescribeActivity extends BaseActivity<ActivityMasterDescribeBinding, MasterDescribeViewModel>
        implements IMasterDescribeNavigator {

    public static final String MASTER_DESCRIBE_TAG = "masterDescribeTag";

    private final ActivityResultLauncher<Intent> mGetContent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    LogUtil.e(MASTER_DESCRIBE_TAG, "onActivityResult -> " + result);
                    int actionType = result.getResultCode() == Activity.RESULT_OK ? RESULT_OK : RESULT_CANCELED;
                    if (actionType == RESULT_OK) {
                        finish();
                    }
                }
            });
    /**
     * The single tag under which an edit fragment is added and later found for removal.
     */
    public static final String EDIT_FRAGMENT_TAG = "edit_item";

    @Override
    public MasterDescribeViewModel onCreateViewModel(Bundle savedInstanceState) {
        MasterDescribeViewModel vm = new ViewModelProvider(this).get(MasterDescribeViewModel.class);
        vm.setData(this, this);
        return vm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.SHOW_DETAILS);

        // Nickname and age must be in the view model before setupItems reads the user.
        loadDataFromIntent();

        setupItems();
    }

    private void setupItems() {
        LogUtil.d("describeTag", "setupItems started ... ");
        // If the user or its data is missing, no container gets a click listener and the rows keep
        // their layout text.
        if (binding == null || viewModel.user == null || viewModel.user.getUserData() == null) {
            LogUtil.d("describeTag", "Return, user: " + viewModel.user);
            return;
        }

        final UserData userData = viewModel.user.getUserData();
        AboutUser aboutUser = userData.getAboutUser();
        if (aboutUser == null) {
            // A fresh AboutUser here is only local and is not attached to the user; the updaters
            // below attach one when a value is chosen.
            aboutUser = new AboutUser();
        }
        IdText position = aboutUser.getPosition();
        if (position == null) {
            position = new IdText();
        }
        // Shows the dictionary name for the stored id, using the user's gender.
        setUpEditItem("position", position.getId());
        // The fragment gets a new IdText holding the same id and text, not the stored object.
        setupItemClick(R.string.str_profile_position, "position", "tribes", new IdText(position.getId(), position.getText()), new UpdateItemValueInterface<>() {
            @Override
            public void updateItemValue(IdText newValue) {
                // Re-reads AboutUser from the user at call time, because the one captured above
                // may be a local object never stored; a new one is created and stored if it is
                // still absent.
                AboutUser aboutUser = viewModel.user.getUserData().getAboutUser();
                if (aboutUser == null) {
                    aboutUser = new AboutUser();
                }
                aboutUser.setPosition(newValue);
                viewModel.user.getUserData().setAboutUser(aboutUser);
            }
        });

        ArrayList<IdText> tribes = aboutUser.getTribes();
        if(tribes == null) {
            tribes = new ArrayList<>();
        }
        // Tribes is a list, so its text is built from all ids here instead of through
        // setUpEditItem, which takes a single id.
        binding.profileUserTribes.setText(PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("tribes", AboutUser.getIds(tribes), userData.getGender(), false));
        // Unlike the single-value fields, the tribes list itself is passed to the editor.
        setupItemClick(R.string.str_profile_tribes, "tribes", "marital", tribes, new UpdateItemValueInterface<ArrayList<IdText>>() {
            @Override
            public void updateItemValue(ArrayList<IdText> newValue) {
                AboutUser aboutUser = viewModel.user.getUserData().getAboutUser();
                if (aboutUser == null) {
                    aboutUser = new AboutUser();
                }
                aboutUser.setTribes(newValue);
                viewModel.user.getUserData().setAboutUser(aboutUser);
            }
        });

        IdText marital = aboutUser.getMarital();
        if (marital == null) {
            marital = new IdText();
        }
        setUpEditItem("marital", marital.getId());
        setupItemClick(R.string.str_profile_relationship, "marital", "hiv", new IdText(marital.getId(), marital.getText()), new UpdateItemValueInterface<>() {
            @Override
            public void updateItemValue(IdText newValue) {
                AboutUser aboutUser = viewModel.user.getUserData().getAboutUser();
                if (aboutUser == null) {
                    aboutUser = new AboutUser();
                }
                aboutUser.setMarital(newValue);
                viewModel.user.getUserData().setAboutUser(aboutUser);
            }
        });

        IdText hiv = aboutUser.getHiv();
        if (hiv == null) {
            hiv = new IdText();
        }
        setUpEditItem("hiv", hiv.getId());
        // A null next key marks hiv as the last field, so completing it removes the fragment
        // instead of opening another.
        setupItemClick(R.string.str_profile_HIV, "hiv", null, new IdText(hiv.getId(), hiv.getText()), new UpdateItemValueInterface<>() {
            @Override
            public void updateItemValue(IdText newValue) {
                AboutUser aboutUser = viewModel.user.getUserData().getAboutUser();
                if (aboutUser == null) {
                    aboutUser = new AboutUser();
                }
                aboutUser.setHiv(newValue);
                viewModel.user.getUserData().setAboutUser(aboutUser);
                // Runs only after hiv is stored, so the whole AboutUser is filled in by the time
                // the view model's onNext is called.
                viewModel.onNext();
            }
        });
    }

    private <V> void setupItemClick(int titleStringID, String itemKey,  @Nullable String nextItemKey, V value, final UpdateItemValueInterface<V> updateItemValue) {
        // Ids are resolved by name, e.g. key "marital" gives "profile_user_marital" and
        // "profile_user_marital_container".
        final int userTextViewResId = getResources().getIdentifier("profile_user_" + itemKey, "id", getPackageName());
        final int userContainerResId = getResources().getIdentifier("profile_user_" + itemKey + "_container", "id", getPackageName());
        // 0 serves as the "no next field" marker tested in the completion handler.
        final int nextContainerResId = nextItemKey != null ? getResources().getIdentifier("profile_user_" + nextItemKey + "_container", "id", getPackageName()) : 0;
        // The value shown in the editor is the one captured when setupItems ran.
        findViewById(userContainerResId).setOnClickListener(v -> showEditItemFragment(getString(titleStringID), itemKey, value, new UpdateItemValueInterface<V>() {
            @Override
            public void updateItemValue(final V value) {
                if (viewModel.user != null && viewModel.user.getUserData() != null) {
                    // Tribes is the only key whose value is an ArrayList of IdText; every other
                    // key carries a single IdText.
                    if ("tribes".equals(itemKey)) {
                        ArrayList<IdText> tribesItems = (ArrayList<IdText>) value;
                        ((TextView) findViewById(userTextViewResId)).setText(PartnerApplication.getInstance().getProfileDictionaryOptionNameByID(itemKey, AboutUser.getIds(tribesItems), viewModel.user.getUserData().getGender(), false));
                    } else {
                        IdText describeItem = (IdText) value;
                        ((TextView) findViewById(userTextViewResId)).setText(PartnerApplication.getInstance().getProfileDictionaryOptionNameByID(itemKey, describeItem.getId(), viewModel.user.getUserData().getGender(), false));
                    }
                }
                if (nextContainerResId != 0) {
                    // The 10 ms post lets the current callback finish before the next field's
                    // click opens its own fragment, which replaces this one through showFragment.
                    new Handler().postDelayed(() -> {
                        findViewById(nextContainerResId).performClick();
                    }, 10);
                } else {
                    removeEditItemFragment(true);
                }
                // The field's own updater runs last, after the row text is set and the next step
                // is scheduled.
                updateItemValue.updateItemValue(value);
            }
        }));
    }

    private void setUpEditItem(String keyStr, int key) {
        final int userTextViewResId = getResources().getIdentifier("profile_user_" + keyStr, "id", getPackageName());
        LogUtil.d("describeTag", "Dictionary -> " + PartnerApplication.profileDictionary);
        LogUtil.d("describeTag", "loaded -> " + PartnerApplication.getInstance().getProfileDictionaryOptionNameByID(keyStr, key, viewModel.user.getUserData().getGender(), false));
        ((TextView) findViewById(userTextViewResId)).setText(PartnerApplication.getInstance().getProfileDictionaryOptionNameByID(keyStr, key, viewModel.user.getUserData().getGender(), false));
    }

    private synchronized <V> void showEditItemFragment(String title, String key, V value, final UpdateItemValueInterface<V> updateItemValue) {
        // Only "select" and "checkbox" option types open an editor; any other type makes the tap
        // do nothing.
        final String optionType = PartnerApplication.getInstance().getProfileDictionaryOptionType(key);
        if ("select".equals(optionType)) {
            EditItemInterface<List<Pair<Integer, String>>, IdText> dictionaryItemFragment = new SingleSelectItem();
            LogUtil.d(MASTER_DESCRIBE_TAG, "value: " + value);
            dictionaryItemFragment.setData(PartnerApplication.getInstance().getProfileDictionaryOptionsKeyValuesPairList(key, viewModel.user), (IdText) value, title);
            dictionaryItemFragment.setOnEditCompleteCallback(new OnEditCompleteCallBack<>() {
                @Override
                public void onEditCompleted(IdText newValue) {
                    // Marks the profile as changed after passing on the value; the wrapper in
                    // setupItemClick decides whether the fragment closes or the next field opens.
                    updateItemValue.updateItemValue((V) newValue);
                    PartnerApplication.getInstance().setProfileIsChanged(true);
                }

                @Override
                public void onEditCanceled() {
                    // Cancelling closes the editor without touching the stored value or moving to
                    // the next field.
                    removeEditItemFragment(true);
                }
            });
            showFragment((Fragment) dictionaryItemFragment);
        } else if ("checkbox".equals(optionType)) {
            EditItemInterface<List<Pair<Integer, String>>, ArrayList<IdText>> multiSelectItemFragment = new MultiSelectItem();
            multiSelectItemFragment.setData(PartnerApplication.getInstance().getProfileDictionaryOptionsKeyValuesPairList(key, viewModel.user), (ArrayList<IdText>) value, title);
            multiSelectItemFragment.setOnEditCompleteCallback(new OnEditCompleteCallBack<>() {

                @Override
                public void onEditCompleted(ArrayList<IdText> newValue) {
                    updateItemValue.updateItemValue((V) newValue);
                    PartnerApplication.getInstance().setProfileIsChanged(true);
                }

                @Override
                public void onEditCanceled() {
                    removeEditItemFragment(true);
                }
            });
            showFragment((Fragment) multiSelectItemFragment);
        }
    }

    private synchronized void showFragment(Fragment fragment) {
        // The previous edit fragment's removal is committed before this add, so the container ends
        // with one fragment under the tag.
        removeEditItemFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction()
                .add(R.id.item_edit_container, fragment, EDIT_FRAGMENT_TAG);
        fragmentTransaction.commit();
    }

    public synchronized void removeEditItemFragment(boolean forceRemove) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Nothing happens when no fragment carries the tag.
        final Fragment prev = fragmentManager.findFragmentByTag(EDIT_FRAGMENT_TAG);
        if (prev != null) {
            fragmentManager.beginTransaction().remove(prev).commit();
        }

    }

    private void removeEditItemFragment() {
        removeEditItemFragment(false);
    }

    private void loadDataFromIntent() {
        Bundle extras = getIntent().getExtras();
        // hasExtra being true means the extras bundle is present, so the getString calls cannot
        // hit a null bundle.
        if (getIntent().hasExtra("nickname")) {
            viewModel.setNickName(extras.getString("nickname"));
        }
        if (getIntent().hasExtra("age")) {
            // Age arrives as a string, as sent by the age step.
            viewModel.setAge(extras.getString("age"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_describe;
    }

    @Override
    public int getVariable() {
        return BR.masterDescribeViewModel;
    }

    @Override
    public void onNext() {
        Intent in = new Intent(MasterDescribeActivity.this, UploadPhotoActivity.class);
        // This screen closes only when the upload step returns RESULT_OK.
        mGetContent.launch(in);
    }

    @Nullable
    @Override
    public FrameLayout getProgressLayout() {
        if (binding == null) {
            return null;
        }
        return binding.progressLayout;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any open editor is removed whenever the screen pauses, including when the upload step is
        // launched over it.
        removeEditItemFragment(true);
    }
}
