/*
 * Connects the delete-account free-text reason screen to its view model in both directions.
 * View-model fields drive four things: the continue button's enabled state and opacity, the
 * progress overlay, the input text and the included close toolbar. Edits in the text field go back
 * through setInputReason, and button taps call onContinue. A setter call or property notification
 * ORs bits into mDirtyFlags under the instance lock and asks for a rebind; executeBindings then
 * takes and clears those bits, re-reads only the properties whose masks match, and writes the
 * matching views. Construction ends with invalidateAll, because the click listener and text
 * watcher are installed only on the invalidate-all bit.
 */
package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The object is the target of its own click callback: the Runnable built in the constructor gets
 * this object and source id 1, and _internalCallbackRun handles it.
 */
public class ActivityDeleteAccountOtherReasonBindingImpl extends ActivityDeleteAccountOtherReasonBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in all; the view at index 1 contains the included close-toolbar
        // layout, whose binding is stored at index 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"view_delete_toolbar_with_close"},
            new int[] {5},
            new int[] {com.galvofen.app.R.layout.view_delete_toolbar_with_close});
        // Views that have ids but no expressions get fixed indices 6 to 9, which the private
        // constructor reads back from the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galvofen.app.R.id.sv_base, 6);
        sViewsWithIds.put(com.galvofen.app.R.id.cl_base, 7);
        sViewsWithIds.put(com.galvofen.app.R.id.tv_options_subtitle, 8);
        sViewsWithIds.put(com.galvofen.app.R.id.til_reason_input, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final java.lang.Runnable mCallback52;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tietInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse text binding: runs when the watcher installed in executeBindings reports a
        // change, reads the current string from tietInput and writes it into the view model; if no
        // view model is set the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of deleteAccountOtherReasonViewModel.inputReason
            //         is deleteAccountOtherReasonViewModel.setInputReason((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tietInput);
            // localize variables for thread safety
            // deleteAccountOtherReasonViewModel != null
            boolean deleteAccountOtherReasonViewModelJavaLangObjectNull = false;
            // deleteAccountOtherReasonViewModel
            com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountOtherReasonViewModel deleteAccountOtherReasonViewModel = mDeleteAccountOtherReasonViewModel;



            deleteAccountOtherReasonViewModelJavaLangObjectNull = (deleteAccountOtherReasonViewModel) != (null);
            if (deleteAccountOtherReasonViewModelJavaLangObjectNull) {




                deleteAccountOtherReasonViewModel.setInputReason(((java.lang.String) callbackArg_0));
            }
        }
    };
    // Structure to store the dirty bits of all
    // the loaded variables of this Binding, set
    // to dirty for binding invalidation.
    private long mDirtyFlags = -1;


    // Constructor
    public ActivityDeleteAccountOtherReasonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 10 views indexed by the two
        // tables above; the private constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    // Constructor
    private ActivityDeleteAccountOtherReasonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Two observable slots are reserved, 0 for the toolbar binding and 1 for the view model,
        // matching the cases in onFieldChange; the views are passed in the order the base
        // constructor expects, so reordering would put views in the wrong fields.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.galvofen.app.databinding.ViewDeleteToolbarWithCloseBinding) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the layout tags that mapBindings used to locate these bound views.
        this.btnContinue.setTag(null);
        this.flBase.setTag(null);
        this.flProgress.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tietInput.setTag(null);
        // Registers the included toolbar binding as a child of this one.
        setContainedBinding(this.toolbar);
        // Tags the root view with this binding so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        mCallback52 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        // Only the invalidate-all bit is set, and every mask in executeBindings includes it, so
        // the first pass writes every view and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x20 replaces the initial -1, and since bit 5 is in every
                // mask below, this one bit is enough to refresh everything.
                mDirtyFlags = 0x20L;
        }
        // The included toolbar is invalidated too, so a full refresh also covers its views.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this object has any dirty bit, or when the included toolbar still has work
        // of its own.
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
        // Only variable id 39 is accepted and routed to the typed setter; any other id changes
        // nothing and returns false. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (39 == variableId) {
            setDeleteAccountOtherReasonViewModel((com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountOtherReasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeleteAccountOtherReasonViewModel(@Nullable com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountOtherReasonViewModel DeleteAccountOtherReasonViewModel) {
        // Moves the change observer from any previous view model to this one at local field 1, so
        // its notifications arrive through onFieldChange; passing null just stops observing.
        updateRegistration(1, DeleteAccountOtherReasonViewModel);
        this.mDeleteAccountOtherReasonViewModel = DeleteAccountOtherReasonViewModel;
        synchronized(this) {
            // Bit 1 is in masks 0x2a, 0x26, 0x32 and 0x22, so swapping the model refreshes the
            // button, text, progress overlay and toolbar. With null, the next pass writes
            // defaults: null text, a disabled button at alpha 0.5, and loading false.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its view-model property changed.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar observes with the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field index given at registration; true tells the base class the
        // change needs a rebind, false ignores it.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galvofen.app.databinding.ViewDeleteToolbarWithCloseBinding) object, fieldId);
            case 1 :
                return onChangeDeleteAccountOtherReasonViewModel((com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountOtherReasonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galvofen.app.databinding.ViewDeleteToolbarWithCloseBinding Toolbar, int fieldId) {
        // Only whole-object toolbar changes are tracked. Bit 0 is in no mask in executeBindings,
        // so it only marks this binding as pending; the toolbar's own views update through
        // executeBindingsOn.
        if (fieldId == com.galvofen.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeleteAccountOtherReasonViewModel(com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountOtherReasonViewModel DeleteAccountOtherReasonViewModel, int fieldId) {
        // Each property id maps to one bit, following the flag map at the end: _all sets bit 1, 76
        // bit 2, 26 bit 3 and 94 bit 4. Any other id returns false and triggers nothing.
        if (fieldId == com.galvofen.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 26) {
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
        // Reading and clearing happen in one locked step, so a change that arrives during this
        // pass sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deleteAccountOtherReasonViewModelInputReason = null;
        boolean deleteAccountOtherReasonViewModelBtnEnabled = false;
        boolean deleteAccountOtherReasonViewModelLoading = false;
        float androidxDatabindingViewDataBindingSafeUnboxDeleteAccountOtherReasonViewModelBtnEnabledBtnAndroidFloat0050f1f0f = 0f;
        com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountOtherReasonViewModel deleteAccountOtherReasonViewModel = mDeleteAccountOtherReasonViewModel;

        // 0x3e covers bits 1 to 5; when only bit 0 is set, no view-model property is read at all.
        if ((dirtyFlags & 0x3eL) != 0) {


            // 0x2a is bits 1, 3 and 5: the model changed, btnEnabled changed, or everything was
            // invalidated. Example: a btnEnabled notification sets 0x8, so only this block and the
            // button writes below run; disabled gives alpha 0.5, enabled gives 1.0.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (deleteAccountOtherReasonViewModel != null) {
                        // read deleteAccountOtherReasonViewModel.btnEnabled
                        deleteAccountOtherReasonViewModelBtnEnabled = deleteAccountOtherReasonViewModel.isBtnEnabled();
                    }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(deleteAccountOtherReasonViewModelBtnEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read deleteAccountOtherReasonViewModel.btnEnabled ? 1.0f : 0.5f
                    androidxDatabindingViewDataBindingSafeUnboxDeleteAccountOtherReasonViewModelBtnEnabledBtnAndroidFloat0050f1f0f = deleteAccountOtherReasonViewModelBtnEnabled ? 1.0f : 0.5f;
            }


            // 0x26 is bits 1, 2 and 5, so inputReason is re-read after a model swap, its own
            // change, or a full invalidation.
            if ((dirtyFlags & 0x26L) != 0) {


                    if (deleteAccountOtherReasonViewModel != null) {
                        // read deleteAccountOtherReasonViewModel.inputReason
                        deleteAccountOtherReasonViewModelInputReason = deleteAccountOtherReasonViewModel.getInputReason();
                    }
            }


            // 0x32 is bits 1, 4 and 5, the triggers for the loading flag.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (deleteAccountOtherReasonViewModel != null) {
                        // read deleteAccountOtherReasonViewModel.loading
                        deleteAccountOtherReasonViewModelLoading = deleteAccountOtherReasonViewModel.isLoading();
                    }
            }
        }
        // Enabled state and alpha are written together, but alpha only when getBuildSdkInt reports
        // 11 or higher.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.btnContinue.setEnabled(deleteAccountOtherReasonViewModelBtnEnabled);
            if (getBuildSdkInt() >= 11) {
                this.btnContinue.setAlpha(androidxDatabindingViewDataBindingSafeUnboxDeleteAccountOtherReasonViewModelBtnEnabledBtnAndroidFloat0050f1f0f);
            }
        }
        // Listeners are installed only on a full invalidation, not on each model change, because
        // both the click callback and the inverse listener read the current view model when the
        // event fires.
        if ((dirtyFlags & 0x20L) != 0) {

            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnContinue, mCallback52);
            // Only the inverse listener is passed; the three nulls mean no separate before, on or
            // after text callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.galvofen.util.BindingAdapters.setVisibility(this.flProgress, deleteAccountOtherReasonViewModelLoading);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text already matches, which
            // stops a loop between this write and the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietInput, deleteAccountOtherReasonViewModelInputReason);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Bit 1 or 5 passes the same view model, possibly null, to the included toolbar.
            this.toolbar.setViewModel(deleteAccountOtherReasonViewModel);
        }
        // Runs the toolbar's pending bindings after this binding's own views are written.
        executeBindingsOn(toolbar);
    }
    // callback impls
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // deleteAccountOtherReasonViewModel != null
        boolean deleteAccountOtherReasonViewModelJavaLangObjectNull = false;
        // deleteAccountOtherReasonViewModel
        com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountOtherReasonViewModel deleteAccountOtherReasonViewModel = mDeleteAccountOtherReasonViewModel;


        // sourceId is not consulted, since id 1 is the only callback created; a tap with no view
        // model set does nothing.
        deleteAccountOtherReasonViewModelJavaLangObjectNull = (deleteAccountOtherReasonViewModel) != (null);
        if (deleteAccountOtherReasonViewModelJavaLangObjectNull) {


            deleteAccountOtherReasonViewModel.onContinue();
        }
    }
    // dirty flag
    // flag mapping
        // bit 0 for toolbar
        // bit 1 for deleteAccountOtherReasonViewModel
        // bit 2 for inputReason
        // bit 3 for btnEnabled
        // bit 4 for loading
        // bit 5 for invalidate all
        // bit 6 for !deleteAccountOtherReasonViewModel.btnEnabled
        // bit 7 for deleteAccountOtherReasonViewModel.btnEnabled
}
