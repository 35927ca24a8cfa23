/*
 * Implements the subscription-management binding: it wires in the included toolbar binding, passes
 * it the screen's view model and keeps both bindings' refresh state in step. Dirty bits are 0x1
 * for a toolbar change, 0x2 for a new or changed view model and 0x4 for a full invalidate.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also act on the toolbar, and
 * executeBindings runs the toolbar's bindings after its own.
 */
package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

public class ActivitySubscribeManagementBindingImpl extends ActivitySubscribeManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root LinearLayout at index 0 includes the toolbar layout, which goes
        // into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_base_toolbar_with_back"},
            new int[] {1},
            new int[] {R.layout.view_base_toolbar_with_back});
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view has an id but no expression, so it takes the next slot after the include,
        // slot 2.
        sViewsWithIds.put(R.id.tv_subscription_management, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySubscribeManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root, the toolbar binding and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySubscribeManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the toolbar and 1 for the view model, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records the toolbar as a child of this binding before the first invalidateAll runs.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 replaces any pending bits; invalidating the toolbar as well means its own
                // views are redone, not only its view model.
                mDirtyFlags = 0x4L;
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
        // Pending work in the toolbar counts as pending work for this screen.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (207 == variableId) {
            setViewModel((com.galvofen.mvvm.viewmodels.profile.SubscribeManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galvofen.mvvm.viewmodels.profile.SubscribeManagementViewModel ViewModel) {
        // Uses slot 1, since slot 0 belongs to the toolbar.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the toolbar so both bindings use one lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galvofen.mvvm.viewmodels.profile.SubscribeManagementViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvofen.mvvm.viewmodels.profile.SubscribeManagementViewModel ViewModel, int fieldId) {
        // Only field id 0 sets bit 0x2; any other field id returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvofen.mvvm.viewmodels.profile.SubscribeManagementViewModel viewModel = mViewModel;
        // Mask 0x6 covers a new view model (0x2) and a full invalidate (0x4). For example, flags
        // of 0x1 from a toolbar change give 0x1 & 0x6 = 0, so the view model is not passed again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setViewModel(viewModel);
        }
        // Runs after the view model is passed on, so the toolbar binds with the current value in
        // this same pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
