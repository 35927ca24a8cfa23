package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.master.MasterNameViewModel;

/**
 * Binds activity_master_name. The name field is two-way: typing calls setName through the inverse
 * listener below. Implements Runnable.Listener so the btnReady click calls back into
 * _internalCallbackRun.
 */
public class ActivityMasterNameBindingImpl extends ActivityMasterNameBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bound expressions, at indexes 4 to 7. Index 0 is the root,
        // and 1 to 3 are tvMainTitle, tiEtLogin and btnReady, which do have expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 4);
        sViewsWithIds.put(R.id.cl_base, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.space, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final java.lang.Runnable mCallback28;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tiEtLoginandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of masterNameViewModel.name
            //         is masterNameViewModel.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tiEtLogin);
            // localize variables for thread safety
            // masterNameViewModel
            MasterNameViewModel masterNameViewModel = mMasterNameViewModel;
            // masterNameViewModel != null
            boolean masterNameViewModelJavaLangObjectNull = false;

            // Text typed while no view model is set is not stored anywhere.
            masterNameViewModelJavaLangObjectNull = (masterNameViewModel) != (null);
            if (masterNameViewModelJavaLangObjectNull) {

                masterNameViewModel.setName(((java.lang.String) callbackArg_0));
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to the initial-bind flag.
     */
    private long mDirtyFlags = -1L;

    public ActivityMasterNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMasterNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, for the view model.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.Space) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.btnReady.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tiEtLogin.setTag(null);
        this.tvMainTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the initial-bind flag; every mask in executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 106: binding id of "masterNameViewModel", 80: binding id of "isKeyboardShown"
        if (106 == variableId) {
            setMasterNameViewModel((MasterNameViewModel) variable);
        }
        else if (80 == variableId) {
            setIsKeyboardShown((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMasterNameViewModel(@Nullable MasterNameViewModel MasterNameViewModel) {
        updateRegistration(0, MasterNameViewModel);
        this.mMasterNameViewModel = MasterNameViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setIsKeyboardShown(boolean IsKeyboardShown) {
        this.mIsKeyboardShown = IsKeyboardShown;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMasterNameViewModel((MasterNameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMasterNameViewModel(MasterNameViewModel MasterNameViewModel, int fieldId) {
        // fieldId 0 means the whole model changed. fieldId 118 (name) marks only the name flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        boolean isKeyboardShown = mIsKeyboardShown;
        boolean isKeyboardShownInverse = false;
        java.lang.String masterNameViewModelName = null;
        boolean textUtilsIsEmptyMasterNameViewModelNameInverse = false;
        MasterNameViewModel masterNameViewModel = mMasterNameViewModel;

        // Mask 0xa is isKeyboardShown (0x2) or the initial bind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
                // read !isKeyboardShown
                isKeyboardShownInverse = !isKeyboardShown;
        }
        // Mask 0xd is the view model (0x1), name (0x4) or the initial bind (0x8). With no view
        // model the name is null, so the field is empty and the button disabled.
        if ((dirtyFlags & 0xdL) != 0) {

                if (masterNameViewModel != null) {
                    // read masterNameViewModel.name
                    masterNameViewModelName = masterNameViewModel.getName();
                }

                // read !TextUtils.isEmpty(masterNameViewModel.name)
                textUtilsIsEmptyMasterNameViewModelNameInverse = !android.text.TextUtils.isEmpty(masterNameViewModelName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnReady.setEnabled(textUtilsIsEmptyMasterNameViewModelNameInverse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tiEtLogin, masterNameViewModelName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The click callback and the two-way text watcher are installed on the initial bind
            // only; both read mMasterNameViewModel when they fire.
            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnReady, mCallback28);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tiEtLogin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tiEtLoginandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The title is hidden while the keyboard is shown.
            com.galvofen.util.BindingAdapters.setVisibility(this.tvMainTitle, isKeyboardShownInverse);
        }
    }
    // callback impls
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // masterNameViewModel
        MasterNameViewModel masterNameViewModel = mMasterNameViewModel;
        // masterNameViewModel != null
        boolean masterNameViewModelJavaLangObjectNull = false;

        // A click while no model is set does nothing.
        masterNameViewModelJavaLangObjectNull = (masterNameViewModel) != (null);
        if (masterNameViewModelJavaLangObjectNull) {

            masterNameViewModel.onNext();
        }
    }
    /* flag mapping
        flag 0 (0x1L): masterNameViewModel
        flag 1 (0x2L): isKeyboardShown
        flag 2 (0x4L): masterNameViewModel.name
        flag 3 (0x8L): initial bind
    flag mapping end*/
}
