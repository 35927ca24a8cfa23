/*
 * Binds the delete-account reason screen to its view model in one direction. The selected option
 * sets the continue button's enabled state and opacity, the loading flag drives the progress
 * overlay, the model is handed to the included close toolbar, and button taps call onContinue.
 * Setter calls and property notifications OR bits into mDirtyFlags under the instance lock;
 * executeBindings then takes and clears those bits, re-reading only the properties whose masks
 * match before writing views. The radio buttons are exposed as fields but get no expression here.
 * Construction ends with invalidateAll, since the click listener is installed only on the
 * invalidate-all bit.
 */
package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * The object is the listener for its own click callback, which is built with this object and
 * source id 1.
 */
public class ActivityDeleteAccountReasonBindingImpl extends ActivityDeleteAccountReasonBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots; the view at index 1 contains the included toolbar, whose binding is stored
        // at index 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"view_delete_toolbar_with_close"},
            new int[] {4},
            new int[] {com.galvofen.app.R.layout.view_delete_toolbar_with_close});
        // The subtitle, radio group and four radio buttons have ids but no expressions, and get
        // indices 5 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galvofen.app.R.id.tv_options_subtitle, 5);
        sViewsWithIds.put(com.galvofen.app.R.id.rg_delete_reasons, 6);
        sViewsWithIds.put(com.galvofen.app.R.id.rb_met_someone, 7);
        sViewsWithIds.put(com.galvofen.app.R.id.rb_many_notifications, 8);
        sViewsWithIds.put(com.galvofen.app.R.id.rb_no_people, 9);
        sViewsWithIds.put(com.galvofen.app.R.id.rb_other_reason, 10);
    }
    // listeners
    private final java.lang.Runnable mCallback37;
    // Structure to store the dirty bits of all
    // the loaded variables of this Binding, set
    // to dirty for binding invalidation.
    private long mDirtyFlags = -1;


    // Constructor
    public ActivityDeleteAccountReasonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns those 11 views by index; the private constructor unpacks them into
        // the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    // Constructor
    private ActivityDeleteAccountReasonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Two observable slots: 0 for the toolbar binding and 1 for the view model. The radio
        // buttons come from indices 8, 7, 9 and 10 to match the base constructor's parameter
        // order; any mismatch would put views in the wrong fields.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[6]
            , (com.galvofen.app.databinding.ViewDeleteToolbarWithCloseBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used to find these four bound views.
        this.btnContinue.setTag(null);
        this.clBase.setTag(null);
        this.flBase.setTag(null);
        this.flProgress.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback37 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        // Sets bit 4 only; every mask in executeBindings includes it, so the first pass writes all
        // views and installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 replaces the initial -1 rather than being added to it.
                mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this object has any dirty bit, or while the toolbar still has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 40 is accepted; any other id returns false and changes nothing.
        if (40 == variableId) {
            setDeleteAccountReasonViewModel((com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountReasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeleteAccountReasonViewModel(@Nullable com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountReasonViewModel DeleteAccountReasonViewModel) {
        // Switches observation to the new model at local field 1. With null, observing stops and
        // the next pass writes defaults: a disabled button at alpha 0.5 and loading false.
        updateRegistration(1, DeleteAccountReasonViewModel);
        this.mDeleteAccountReasonViewModel = DeleteAccountReasonViewModel;
        synchronized(this) {
            // Bit 1 is in masks 0x16, 0x1a and 0x12, so a model swap refreshes the button,
            // progress overlay and toolbar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar shares this binding's lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field index; a true result asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galvofen.app.databinding.ViewDeleteToolbarWithCloseBinding) object, fieldId);
            case 1 :
                return onChangeDeleteAccountReasonViewModel((com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountReasonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galvofen.app.databinding.ViewDeleteToolbarWithCloseBinding Toolbar, int fieldId) {
        // Bit 0 is in no mask below, so a whole-toolbar change only marks this binding as pending;
        // the toolbar's views update through executeBindingsOn.
        if (fieldId == com.galvofen.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeleteAccountReasonViewModel(com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountReasonViewModel DeleteAccountReasonViewModel, int fieldId) {
        // Bits follow the flag map at the end: _all sets bit 1, 167 bit 2 and 94 bit 3; any other
        // id returns false.
        if (fieldId == com.galvofen.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving mid-pass land in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvofen.mvvm.views.profile.delete.DeleteAccountReasonActivity.DeleteReason deleteAccountReasonViewModelSelectedOption = null;
        boolean deleteAccountReasonViewModelSelectedOptionJavaLangObjectNull = false;
        boolean deleteAccountReasonViewModelLoading = false;
        float androidxDatabindingViewDataBindingSafeUnboxBooleanValueOfDeleteAccountReasonViewModelSelectedOptionBtnandroidFloat0f = 0f;
        com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountReasonViewModel deleteAccountReasonViewModel = mDeleteAccountReasonViewModel;

        // 0x1e covers bits 1 to 4, every trigger that needs a model read.
        if ((dirtyFlags & 0x1eL) != 0) {


            // 0x16 is bits 1, 2 and 4. Example: a notification for id 167 sets 0x4; if
            // selectedOption is now non-null, the button is enabled at alpha 1.0. While it is
            // null, or no model is set, the button is disabled at 0.5.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (deleteAccountReasonViewModel != null) {
                        // read deleteAccountReasonViewModel.selectedOption
                        deleteAccountReasonViewModelSelectedOption = deleteAccountReasonViewModel.getSelectedOption();
                    }


                    // read (deleteAccountReasonViewModel.selectedOption) != (null)
                    deleteAccountReasonViewModelSelectedOptionJavaLangObjectNull = (deleteAccountReasonViewModelSelectedOption) != (null);
                if((dirtyFlags & 0x16L) != 0) {
                    if(deleteAccountReasonViewModelSelectedOptionJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read ((deleteAccountReasonViewModel.selectedOption) != (null)) ? 1.0f : 0.5f
                    androidxDatabindingViewDataBindingSafeUnboxBooleanValueOfDeleteAccountReasonViewModelSelectedOptionBtnandroidFloat0f = deleteAccountReasonViewModelSelectedOptionJavaLangObjectNull ? 1.0f : 0.5f;
            }


            // 0x1a is bits 1, 3 and 4, the triggers for the loading flag.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (deleteAccountReasonViewModel != null) {
                        // read deleteAccountReasonViewModel.loading
                        deleteAccountReasonViewModelLoading = deleteAccountReasonViewModel.isLoading();
                    }
            }
        }
        // Enabled state and alpha are written together; alpha only when the build SDK level is 11
        // or more.
        if ((dirtyFlags & 0x16L) != 0) {

            this.btnContinue.setEnabled(deleteAccountReasonViewModelSelectedOptionJavaLangObjectNull);
            if (getBuildSdkInt() >= 11) {
                this.btnContinue.setAlpha(androidxDatabindingViewDataBindingSafeUnboxBooleanValueOfDeleteAccountReasonViewModelSelectedOptionBtnandroidFloat0f);
            }
        }
        // The click listener is set only on a full invalidation; the callback reads the current
        // model at tap time, so model swaps need no new listener.
        if ((dirtyFlags & 0x10L) != 0) {

            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnContinue, mCallback37);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.galvofen.util.BindingAdapters.setVisibility(this.flProgress, deleteAccountReasonViewModelLoading);
        }
        // 0x12 means bit 1 or 4, which passes the model, possibly null, to the toolbar.
        if ((dirtyFlags & 0x12L) != 0) {

            this.toolbar.setViewModel(deleteAccountReasonViewModel);
        }
        // The toolbar's pending bindings run after this binding's own views.
        executeBindingsOn(toolbar);
    }
    // callback impls
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // deleteAccountReasonViewModel != null
        boolean deleteAccountReasonViewModelJavaLangObjectNull = false;
        // deleteAccountReasonViewModel
        com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountReasonViewModel deleteAccountReasonViewModel = mDeleteAccountReasonViewModel;


        // sourceId is ignored because id 1 is the only callback; a tap with no model set does
        // nothing.
        deleteAccountReasonViewModelJavaLangObjectNull = (deleteAccountReasonViewModel) != (null);
        if (deleteAccountReasonViewModelJavaLangObjectNull) {


            deleteAccountReasonViewModel.onContinue();
        }
    }
    // dirty flag
    // flag mapping
        // bit 0 for toolbar
        // bit 1 for deleteAccountReasonViewModel
        // bit 2 for selectedOption
        // bit 3 for loading
        // bit 4 for invalidate all
        // bit 5 for (deleteAccountReasonViewModel.selectedOption) != (null)
        // bit 6 for (deleteAccountReasonViewModel.selectedOption) == (null)
}
