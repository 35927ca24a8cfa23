/*
 * Implementation of the delete account binding. It keeps the continue button, progress overlay and
 * hide profile option in step with a DeleteAccountViewModel and passes the same view model to the
 * included toolbar binding. Change notifications set bits in mDirtyFlags by property;
 * executeBindings takes and clears them and rereads only the properties whose masks match. It then
 * pushes the values to the views and runs the toolbar's own pending bindings. The single tap
 * callback forwards to onContinue on whatever view model is set at tap time.
 */
package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.views.profile.delete.DeleteAccountActivity;

public class ActivityDeleteAccountBindingImpl extends ActivityDeleteAccountBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots. The view at slot 1 (clBase) includes the
        // view_delete_toolbar_with_close layout, whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"view_delete_toolbar_with_close"},
            new int[] {5},
            new int[] {com.galvofen.app.R.layout.view_delete_toolbar_with_close});
        // Views with only an id, placed in slots 6 to 10 so the constructor can pick them up by
        // index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_options_subtitle, 6);
        sViewsWithIds.put(R.id.rg_account_options, 7);
        sViewsWithIds.put(R.id.rb_delete_messages, 8);
        sViewsWithIds.put(R.id.rb_delete_activities, 9);
        sViewsWithIds.put(R.id.rb_delete_account, 10);
    }
    /**
     * Tap handler for btnContinue, created with source id 1.
     */
    @Nullable
    private final java.lang.Runnable mCallback9;

    public ActivityDeleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDeleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the toolbar binding and 1 for the view model. rbHideProfile
        // sits at tagged slot 2 because its visibility is bound, while the other radio buttons
        // come only by id.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[7]
            , (com.galvofen.app.databinding.ViewDeleteToolbarWithCloseBinding) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // These views were located by their tags during mapping, so the tags are cleared now that
        // fields hold them.
        this.btnContinue.setTag(null);
        this.clBase.setTag(null);
        this.flBase.setTag(null);
        this.flProgress.setTag(null);
        this.rbHideProfile.setTag(null);
        // Registers the toolbar binding as a child of this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback9 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation also invalidates the toolbar, which keeps its own dirty flags.
                mDirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted, the same id notifyPropertyChanged uses in the setter.
        if (41 == variableId) {
            setDeleteAccountViewModel((com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeleteAccountViewModel(@Nullable com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountViewModel DeleteAccountViewModel) {
        // Slot 1 now observes the new view model and no longer observes the previous one.
        updateRegistration(1, DeleteAccountViewModel);
        this.mDeleteAccountViewModel = DeleteAccountViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar binding uses the same lifecycle owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galvofen.app.databinding.ViewDeleteToolbarWithCloseBinding) object, fieldId);
            case 1 :
                return onChangeDeleteAccountViewModel((com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galvofen.app.databinding.ViewDeleteToolbarWithCloseBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeleteAccountViewModel(com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountViewModel DeleteAccountViewModel, int fieldId) {
        // Field id 0 means all properties changed, giving 0x2 as for a new view model. Ids 69, 167
        // and 94 mark hideOptionVisible (0x4), selectedOption (0x8) and isLoading (0x10). Other
        // ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so notifications arriving mid-pass schedule a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoading = false;
        DeleteAccountActivity.AccountOptions viewModelSelectedOption = null;
        com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountViewModel viewModel = mDeleteAccountViewModel;
        float viewModelSelectedOptionNullAlpha = 0f;
        boolean viewModelSelectedOptionNotNull = false;
        boolean viewModelHideOptionVisible = false;

        // 0x3e covers every view model bit plus full invalidation, so reading is skipped entirely
        // when nothing relevant changed.
        if ((dirtyFlags & 0x3eL) != 0) {


            // 0x2a is view model, selectedOption or full invalidation. Example: a selectedOption
            // change sets 0x8. 0x8 & 0x2a is nonzero so the option is reread, while 0x8 & 0x32 and
            // 0x8 & 0x26 are zero, so loading and hide visibility are neither read nor applied.
            if ((dirtyFlags & 0x2aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedOption
                        viewModelSelectedOption = viewModel.getSelectedOption();
                    }


                    // read viewModel.selectedOption != null
                    viewModelSelectedOptionNotNull = (viewModelSelectedOption) != (null);
                    // read viewModel.selectedOption == null
                    boolean viewModelSelectedOptionNull = (viewModelSelectedOption) == (null);
                if((dirtyFlags & 0x2aL) != 0) {
                    if(viewModelSelectedOptionNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // the continue button is dimmed until an option is selected
                    viewModelSelectedOptionNullAlpha = ((viewModelSelectedOptionNull) ? (0.5f) : (1f));
            }
            // 0x32 is view model, isLoading or full invalidation. With no view model, loading
            // stays false.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
            }
            // 0x26 is view model, hideOptionVisible or full invalidation. Without a view model the
            // option is treated as not visible.
            if ((dirtyFlags & 0x26L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hideOptionVisible
                        viewModelHideOptionVisible = viewModel.isHideOptionVisible();
                    }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The button is enabled only while an option is selected. With no view model the
            // selection is null, so the button is disabled at half alpha.
            this.btnContinue.setEnabled(viewModelSelectedOptionNotNull);
            // View.setAlpha exists from API level 11, so older platforms get only the enabled
            // state.
            if (getBuildSdkInt() >= 11) {

                this.btnContinue.setAlpha(viewModelSelectedOptionNullAlpha);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on full invalidation, since the callback looks up the view model when
            // tapped.
            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnContinue, mCallback9);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.galvofen.util.BindingAdapters.setVisibility(this.flProgress, viewModelIsLoading);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            com.galvofen.util.BindingAdapters.setVisibility(this.rbHideProfile, viewModelHideOptionVisible);
        }
        // 0x22 is a new view model or full invalidation; property changes alone do not reassign
        // the toolbar's view model.
        if ((dirtyFlags & 0x22L) != 0) {

            this.toolbar.setViewModel(viewModel);
        }
        // Runs after the toolbar has received the view model, so its pending bindings use the
        // current one.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountViewModel viewModel = mDeleteAccountViewModel;

        // The source id is not checked because this binding has only one callback. A tap while no
        // view model is set does nothing.
        if ((viewModel) != (null)) {

            viewModel.onContinue();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): deleteAccountViewModel
        flag 2 (0x4L): deleteAccountViewModel.hideOptionVisible
        flag 3 (0x8L): deleteAccountViewModel.selectedOption
        flag 4 (0x10L): deleteAccountViewModel.isLoading
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): deleteAccountViewModel.selectedOption != null
        flag 7 (0x80L): deleteAccountViewModel.selectedOption == null
    flag mapping end*/
}
