/*
 * Binds the billing settings screen to a BillingSettingsViewModel. It shows the view model's login
 * string in tvLoginInfo and sends taps on four views to view model actions. Setting the view
 * model, or a change notification from it, raises bits in mDirtyFlags and schedules a rebind.
 * executeBindings then takes and clears those bits and reapplies only the parts they cover. Each
 * tap goes through a Runnable callback built with this binding as listener and a source id;
 * _internalCallbackRun maps that id to a view model method, reading mViewModel at tap time.
 */
package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

public class ActivityBillingSettingsBindingImpl extends ActivityBillingSettingsBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to fixed slots 6 to 8 of the
        // bindings array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_hor, 6);
        sViewsWithIds.put(R.id.ll_buttons, 7);
        sViewsWithIds.put(R.id.payment_process_progress, 8);
    }
    /**
     * The four tap callbacks, each created once in the constructor. The number in a field's name
     * is not its source id: 41 is id 3 (account settings), 39 is id 1 (support), 42 is id 4
     * (close) and 40 is id 2 (terms).
     */
    @Nullable
    private final java.lang.Runnable mCallback41;
    @Nullable
    private final java.lang.Runnable mCallback39;
    @Nullable
    private final java.lang.Runnable mCallback42;
    @Nullable
    private final java.lang.Runnable mCallback40;

    public ActivityBillingSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into 9 slots: 0 to 5 for the views with binding expressions
        // and 6 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBillingSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, slot 0, which setViewModel uses for
        // the view model. The array indices must match the slots mapBindings assigned.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings found these views by their tags, so the tags are cleared once the views are
        // held in fields.
        this.btnAccountSettings.setTag(null);
        this.btnSupport.setTag(null);
        this.btnTerms.setTag(null);
        this.clBase.setTag(null);
        this.ivClose.setTag(null);
        this.tvLoginInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new com.galvofen.app.generated.callback.Runnable(this, 3);
        mCallback39 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        mCallback42 = new com.galvofen.app.generated.callback.Runnable(this, 4);
        mCallback40 = new com.galvofen.app.generated.callback.Runnable(this, 2);
        // Ensures the first executeBindings attaches the tap listeners and sets the text even if
        // no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x4 already passes both checks in
                // executeBindings, so it covers any bits that were pending.
                mDirtyFlags = 0x4L;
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
        // Any other variable id is rejected with false, so the caller can tell that this layout
        // does not declare that variable.
        if (207 == variableId) {
            setViewModel((com.galvofen.mvvm.viewmodels.billing.BillingSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galvofen.mvvm.viewmodels.billing.BillingSettingsViewModel ViewModel) {
        // Observes the new view model in slot 0 and stops observing the old one, so its property
        // changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; anything else is reported as no change, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvofen.mvvm.viewmodels.billing.BillingSettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvofen.mvvm.viewmodels.billing.BillingSettingsViewModel ViewModel, int fieldId) {
        // Field id 0 means every property changed and is treated like a new view model (0x1). Id
        // 97 marks only the login string (0x2). Any other id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 97) {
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
        // Bits are copied and cleared under the lock, so a change that arrives while binding sets
        // fresh bits and is applied in a later pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLoginString = null;
        com.galvofen.mvvm.viewmodels.billing.BillingSettingsViewModel viewModel = mViewModel;

        // Mask 0x7 covers a new view model, a login string change and full invalidation. With no
        // view model the text is set from null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loginString
                    viewModelLoginString = viewModel.getLoginString();
                }
        }
        // Listeners are attached only on full invalidation. The callbacks read mViewModel when
        // tapped, so swapping the view model needs no rewiring.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnAccountSettings, mCallback41);
            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnSupport, mCallback39);
            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnTerms, mCallback40);
            com.galvofen.util.BindingAdapters.setOnClickListener(this.ivClose, mCallback42);
        }
        // Example: a login string change sets 0x2. Since 0x2 & 0x7 is nonzero the text is reset,
        // and since 0x2 & 0x4 is zero the listeners are left alone.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginInfo, viewModelLoginString);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        com.galvofen.mvvm.viewmodels.billing.BillingSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Taps are ignored while no view model is set, and unknown source ids do nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSupport();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAccountSettings();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClose();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTerms();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.loginString
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
