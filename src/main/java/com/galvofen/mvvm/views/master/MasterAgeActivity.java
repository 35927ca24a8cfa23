/*
 * Runs the registration step where the user picks an age from a centred carousel list. It then
 * opens the describe step, passing the nickname from its own intent and the chosen age, both as
 * string extras. The activity hands itself to the view model, which is data-bound to the layout,
 * and serves as its navigator: onNext moves forward and getAdapterItem reads ages from the
 * adapter. The next step is launched for a result: a RESULT_OK return finishes this screen as
 * well, while any other code leaves it open so the user can change the age.
 */
package com.galvofen.mvvm.views.master;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.adapter.MasterAgeAdapter;
import com.galvofen.app.BR;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityMasterAgeBinding;
import com.galvofen.mvvm.viewmodels.master.MasterAgeViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IMasterAgeNavigator;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;
import com.galvofen.view.carousellayoutmanager.CenterScrollListener;

public class MasterAgeActivity extends BaseActivity<ActivityMasterAgeBinding, MasterAgeViewModel> implements IMasterAgeNavigator {

    public static final String MASTER_AGE_TAG = "masterAgeTag";

    private final ActivityResultLauncher<Intent> mGetContent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    LogUtil.e(MASTER_AGE_TAG, "onActivityResult -> " + result);
                    // Any result code other than RESULT_OK, including custom codes, is folded into
                    // RESULT_CANCELED, so only an explicit OK closes this screen.
                    int actionType = result.getResultCode() == Activity.RESULT_OK ? RESULT_OK : RESULT_CANCELED;
                    if (actionType == RESULT_OK) {
                        finish();
                    }
                }
            });

    private MasterAgeAdapter ageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_age;
    }

    @Override
    public int getVariable() {
        return BR.masterAgeViewModel;
    }

    @Override
    public MasterAgeViewModel onCreateViewModel(Bundle savedInstanceState) {
        MasterAgeViewModel vm = new ViewModelProvider(this).get(MasterAgeViewModel.class);
        vm.setData(this, this);
        return vm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        // Defaults the outcome to cancelled, so a caller that started this screen for a result
        // sees RESULT_CANCELED unless something later sets another code.
        setResult(RESULT_CANCELED);
        initRecyclerView();
        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.SHOW_STEP_AGE);
    }

    public void initRecyclerView() {
        // Without a binding there is no list to configure, so the adapter stays null and
        // getAdapterItem falls back to 0.
        if (binding == null) return;
        binding.rvList.addOnScrollListener(new CenterScrollListener());
        ageAdapter = new MasterAgeAdapter();
        binding.rvList.setAdapter(ageAdapter);
        binding.rvList.setHasFixedSize(true);
        binding.setMasterAgeViewModel(viewModel);
    }

    @Override
    public void onNext() {
        Bundle extras = getIntent().getExtras();
        String nickname = "";
        // hasExtra being true implies the extras bundle exists; without the extra the nickname is
        // sent on as an empty string.
        if (getIntent().hasExtra("nickname")) {
            nickname = extras.getString("nickname");
        }
        Intent in = new Intent(MasterAgeActivity.this, MasterDescribeActivity.class);
        in.putExtra("nickname", nickname);
        // The describe step reads this back with getString("age"), so it must stay a string.
        in.putExtra("age", String.valueOf(viewModel.selectedAge));
        mGetContent.launch(in);
        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.REGISTRATION_AGE_SEND);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
    }

    @Override
    public Integer getAdapterItem(int position) {
        // Returns 0 when the adapter is not yet built or the position is past the end, e.g.
        // position 5 in a 5-item list gives 0.
        if (ageAdapter != null && position < ageAdapter.getItemCount()) {
            return ageAdapter.getItem(position);
        }
        return 0;
    }
}
