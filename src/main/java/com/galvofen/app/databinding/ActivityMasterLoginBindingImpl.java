package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds activity_master_login to a MasterLoginViewModel. The login and password fields are two-way:
 * typing calls setName / setPassword through the inverse listeners below. It implements the
 * Runnable listener so that the login button's click arrives in _internalCallbackRun.
 */
public class ActivityMasterLoginBindingImpl extends ActivityMasterLoginBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all. Slot 1 (the LinearLayout) includes the toolbar layout, whose
        // binding takes slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"view_base_toolbar_with_back"},
            new int[] {5},
            new int[] {com.galvofen.app.R.layout.view_base_toolbar_with_back});
        // These views have ids but no expressions, so they get slots 6 to 8 only so that they can
        // be looked up.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galvofen.app.R.id.til_login, 6);
        sViewsWithIds.put(com.galvofen.app.R.id.til_password, 7);
        sViewsWithIds.put(com.galvofen.app.R.id.progressLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final java.lang.Runnable mCallback38;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tiEtLoginandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of masterLoginViewModel.name
            //         is masterLoginViewModel.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tiEtLogin);
            // localize variables for thread safety
            // masterLoginViewModel
            com.galvofen.mvvm.viewmodels.master.MasterLoginViewModel masterLoginViewModel = mMasterLoginViewModel;
            // masterLoginViewModel != null
            boolean masterLoginViewModelJavaLangObjectNull = false;

            // Text typed while no view model is set is not stored anywhere.
            masterLoginViewModelJavaLangObjectNull = (masterLoginViewModel) != (null);
            if (masterLoginViewModelJavaLangObjectNull) {

                masterLoginViewModel.setName(((java.lang.String) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener tiEtPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of masterLoginViewModel.password
            //         is masterLoginViewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tiEtPassword);
            // localize variables for thread safety
            // masterLoginViewModel
            com.galvofen.mvvm.viewmodels.master.MasterLoginViewModel masterLoginViewModel = mMasterLoginViewModel;
            // masterLoginViewModel != null
            boolean masterLoginViewModelJavaLangObjectNull = false;

            masterLoginViewModelJavaLangObjectNull = (masterLoginViewModel) != (null);
            if (masterLoginViewModelJavaLangObjectNull) {

                masterLoginViewModel.setPassword(((java.lang.String) callbackArg_0));
            }
        }
    };
    // Structure to store the dirty bits of all
    // the loaded variables of this Binding, set
    // to dirty for binding invalidation.
    private long mDirtyFlags = -1;


    // Constructor
    public ActivityMasterLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 9 must equal the slot count given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    // Constructor
    private ActivityMasterLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Two observed slots: 0 for the toolbar and 1 for the view model, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding) bindings[5]
            );
        this.btnLogin.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tiEtLogin.setTag(null);
        this.tiEtPassword.setTag(null);
        // Registers the toolbar as a child binding so that it follows this binding's rebinds and
        // pending state.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback38 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 alone forces every value below to be read and applied.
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 105 is this view model's variable id. Any other id returns false.
        if (105 == variableId) {
            setMasterLoginViewModel((com.galvofen.mvvm.viewmodels.master.MasterLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMasterLoginViewModel(@Nullable com.galvofen.mvvm.viewmodels.master.MasterLoginViewModel MasterLoginViewModel) {
        updateRegistration(1, MasterLoginViewModel);
        this.mMasterLoginViewModel = MasterLoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding) object, fieldId);
            case 1 :
                return onChangeMasterLoginViewModel((com.galvofen.mvvm.viewmodels.master.MasterLoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding Toolbar, int fieldId) {
        if (fieldId == com.galvofen.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMasterLoginViewModel(com.galvofen.mvvm.viewmodels.master.MasterLoginViewModel MasterLoginViewModel, int fieldId) {
        if (fieldId == com.galvofen.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 118) {
            // Property 118 is name (bit 2), 146 is password (bit 3) and 27 is buttonEnabled (bit
            // 4), as listed in the flag mapping.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 27) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String masterLoginViewModelName = null;
        java.lang.String masterLoginViewModelPassword = null;
        boolean masterLoginViewModelButtonEnabled = false;
        com.galvofen.mvvm.viewmodels.master.MasterLoginViewModel masterLoginViewModel = mMasterLoginViewModel;

        // 0x3e covers bits 1 to 5, meaning a view model value has to be read.
        if ((dirtyFlags & 0x3eL) != 0) {


            // 0x26 covers bits 1, 2 and 5.
            if ((dirtyFlags & 0x26L) != 0) {

                    if (masterLoginViewModel != null) {
                        // read masterLoginViewModel.name
                        masterLoginViewModelName = masterLoginViewModel.getName();
                    }
            }
            // 0x2a covers bits 1, 3 and 5.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (masterLoginViewModel != null) {
                        // read masterLoginViewModel.password
                        masterLoginViewModelPassword = masterLoginViewModel.getPassword();
                    }
            }
            // 0x32 covers bits 1, 4 and 5. With no view model the button stays disabled.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (masterLoginViewModel != null) {
                        // read masterLoginViewModel.buttonEnabled
                        masterLoginViewModelButtonEnabled = masterLoginViewModel.isButtonEnabled();
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.btnLogin.setEnabled(masterLoginViewModelButtonEnabled);
        }
        // Runs only on a full invalidation, so the click callback and two-way text watchers are
        // installed once rather than on every change.
        if ((dirtyFlags & 0x20L) != 0) {

            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnLogin, mCallback38);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tiEtLogin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tiEtLoginandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tiEtPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tiEtPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tiEtLogin, masterLoginViewModelName);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tiEtPassword, masterLoginViewModelPassword);
        }
        // 0x22 covers bits 1 and 5. The toolbar receives the view model only when it is replaced
        // or everything is invalidated.
        if ((dirtyFlags & 0x22L) != 0) {

            this.toolbar.setViewModel(masterLoginViewModel);
        }
        // Runs after the toolbar's view model is set, so the toolbar binds against the current
        // one.
        executeBindingsOn(toolbar);
    }
    // callback impls
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // masterLoginViewModel != null
        boolean masterLoginViewModelJavaLangObjectNull = false;
        // masterLoginViewModel
        com.galvofen.mvvm.viewmodels.master.MasterLoginViewModel masterLoginViewModel = mMasterLoginViewModel;

        // A click with no view model set does nothing.
        masterLoginViewModelJavaLangObjectNull = (masterLoginViewModel) != (null);
        if (masterLoginViewModelJavaLangObjectNull) {

            masterLoginViewModel.onLogin();
        }
    }
    // dirty flag
    // flag mapping
        // bit 0 for toolbar
        // bit 1 for masterLoginViewModel
        // bit 2 for name
        // bit 3 for password
        // bit 4 for buttonEnabled
        // bit 5 for invalidate all
}
