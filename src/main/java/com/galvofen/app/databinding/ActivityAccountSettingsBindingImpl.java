/*
 * Binds an AccountSettingsViewModel to the account settings views and to the included toolbar
 * binding, recording changes as bits in mDirtyFlags so each pass re-reads only the affected
 * getters. Setting the model, or a property change reported through onFieldChange, ORs a bit in
 * and schedules a rebind. executeBindings then snapshots and clears the bits under the object
 * lock, reads the needed getters and pushes the values into the views. The delete-account row gets
 * a Runnable whose runs route back into _internalCallbackRun, which calls onDeleteAccount only if
 * a model is set at click time.
 */
package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAccountSettingsBindingImpl extends ActivityAccountSettingsBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots in all: slot 0 is the root, which includes the toolbar layout into slot 7,
        // slots 1 to 6 are tagged views, and the ids listed below fill slots 8 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"view_base_toolbar_with_back"},
            new int[] {7},
            new int[] {com.galvofen.app.R.layout.view_base_toolbar_with_back});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galvofen.app.R.id.cl_show_pass, 8);
        sViewsWithIds.put(com.galvofen.app.R.id.toggle_get_password, 9);
        sViewsWithIds.put(com.galvofen.app.R.id.ll_show_pass, 10);
        sViewsWithIds.put(com.galvofen.app.R.id.cl_hide_profile, 11);
        sViewsWithIds.put(com.galvofen.app.R.id.toggle_hide_profile, 12);
        sViewsWithIds.put(com.galvofen.app.R.id.tv_hide_profile, 13);
        sViewsWithIds.put(com.galvofen.app.R.id.process_progress, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private final java.lang.Runnable mCallback29;

    public ActivityAccountSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 15-entry array using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 is the view model and slot 1 the toolbar
        // binding, matching the cases in onFieldChange; each array index must match the slot
        // numbers set up in the static block.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // Views in slots 0 to 6 were located by their tags, which are cleared here once each view
        // is captured.
        this.deleteAccountContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.showLogin.setTag(null);
        this.showLoginContainer.setTag(null);
        this.showPassword.setTag(null);
        this.showPasswordContainer.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback29 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        // Scheduled last, so the first pass sees every field, including the callback, already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask tested in executeBindings, so the next pass re-reads every
                // getter, rebinds every view and also sets the click listener, which is guarded by
                // 0x40 alone.
                mDirtyFlags = 0x40L;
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
        // Pending work in the included toolbar counts as pending here too, so callers waiting on
        // this binding also wait for the toolbar.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one this layout accepts; any other id leaves state untouched
        // and returns false so the caller can tell the variable belongs elsewhere.
        if (4 == variableId) {
            setAccountViewModel((com.galvofen.mvvm.viewmodels.profile.AccountSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountViewModel(@Nullable com.galvofen.mvvm.viewmodels.profile.AccountSettingsViewModel AccountViewModel) {
        // Moves the observer in slot 0 from the previous model to this one, so later property
        // changes arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, AccountViewModel);
        this.mAccountViewModel = AccountViewModel;
        synchronized(this) {
            // Bit 0x1 is in every model mask (0x51, 0x61, 0x45, 0x49, 0x41), so a new model, or
            // null, refreshes all texts, both visibilities and the toolbar's model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the view model, 1 the toolbar
        // binding, and any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountViewModel((com.galvofen.mvvm.viewmodels.profile.AccountSettingsViewModel) object, fieldId);
            case 1 :
                return onChangeToolbar((com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountViewModel(com.galvofen.mvvm.viewmodels.profile.AccountSettingsViewModel AccountViewModel, int fieldId) {
        // Field id 0 means the whole object changed and is handled like a new model; each other
        // listed id maps to one bit, for example 146 sets 0x10, which of the per-view masks only
        // 0x51 contains, so only the password text is re-read and set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 205) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Ids not listed return false, so no rebind is requested for them.
        return false;
    }
    private boolean onChangeToolbar(com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock lets changes that arrive during this pass
            // set fresh bits and trigger a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountViewModelPassword = null;
        java.lang.String accountViewModelVersionText = null;
        // Read once into a local so the whole pass works on one model even if setAccountViewModel
        // runs meanwhile.
        com.galvofen.mvvm.viewmodels.profile.AccountSettingsViewModel accountViewModel = mAccountViewModel;
        // With a null model these defaults stay in place: the texts are set to null and both
        // containers receive false for visibility.
        boolean accountViewModelIsDataVisible = false;
        java.lang.String accountViewModelLogin = null;

        // 0x7d is the union of every bit that leads to a getter read, so a pass triggered only by
        // the toolbar bit 0x2 reads no getters.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    if (accountViewModel != null) {
                        // read accountViewModel.password
                        accountViewModelPassword = accountViewModel.getPassword();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (accountViewModel != null) {
                        // read accountViewModel.versionText
                        accountViewModelVersionText = accountViewModel.getVersionText();
                    }
            }
            // Example: field id 37 sets 0x4, which 0x45 contains, so isDataVisible is read and the
            // login and password containers are updated together.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (accountViewModel != null) {
                        // read accountViewModel.isDataVisible
                        accountViewModelIsDataVisible = accountViewModel.isDataVisible();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (accountViewModel != null) {
                        // read accountViewModel.login
                        accountViewModelLogin = accountViewModel.getLogin();
                    }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Guarded by 0x40 alone, which only invalidateAll sets, so the listener is attached on
            // the first pass and after full invalidations, not on each model change.
            com.galvofen.util.BindingAdapters.setOnClickListener(this.deleteAccountContainer, mCallback29);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, accountViewModelVersionText);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showLogin, accountViewModelLogin);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            com.galvofen.util.BindingAdapters.setVisibility(this.showLoginContainer, accountViewModelIsDataVisible);
            com.galvofen.util.BindingAdapters.setVisibility(this.showPasswordContainer, accountViewModelIsDataVisible);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showPassword, accountViewModelPassword);
        }
        if ((dirtyFlags & 0x41L) != 0) {

                // Hands the same model to the toolbar when the model is replaced or everything is
                // invalidated; property changes alone leave the toolbar's variable as it is.
                this.toolbar.setViewModel(accountViewModel);
        }
        // Runs the toolbar's pending bindings on every pass, after its model has been updated
        // above.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // accountViewModel != null
        boolean accountViewModelJavaLangObjectNull = false;
        // accountViewModel
        com.galvofen.mvvm.viewmodels.profile.AccountSettingsViewModel accountViewModel = mAccountViewModel;



        // sourceId is not checked because this binding creates only one callback; the model is
        // read at click time, so a click after the model was cleared does nothing.
        accountViewModelJavaLangObjectNull = (accountViewModel) != (null);
        if (accountViewModelJavaLangObjectNull) {


            accountViewModel.onDeleteAccount();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
