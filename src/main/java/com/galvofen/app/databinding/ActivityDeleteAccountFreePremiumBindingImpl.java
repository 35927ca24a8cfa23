/*
 * Connects the free-premium delete-account screen to its view model: it finds the views, wires
 * three click callbacks and shows or hides the progress overlay from the model's isLoading. Shared
 * state is mDirtyFlags, a bit set guarded by synchronized(this). Setters and change callbacks OR
 * bits into it and request a rebind, and executeBindings takes and clears the bits in one step,
 * then updates only the views whose mask matches. Clicks return through _internalCallbackRun with
 * a source id and are forwarded to the view model if one is set. The included toolbar gets the
 * same view model, the same lifecycle owner and the same invalidations.
 */
package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvofen.util.BindingAdapters;

public class ActivityDeleteAccountFreePremiumBindingImpl extends ActivityDeleteAccountFreePremiumBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are twelve binding slots in all. Slot 1 (clBase) contains the include of the
        // toolbar layout, whose binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"view_delete_toolbar_with_close"},
            new int[] {6},
            new int[] {com.galvofen.app.R.layout.view_delete_toolbar_with_close});
        // These views are found by id rather than by tag, each mapped to its slot, so bindings[7]
        // through bindings[11] hold them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galvofen.app.R.id.iv_profile_icons, 7);
        sViewsWithIds.put(com.galvofen.app.R.id.tv_title, 8);
        sViewsWithIds.put(com.galvofen.app.R.id.tv_subtitle, 9);
        sViewsWithIds.put(com.galvofen.app.R.id.tv_try_text, 10);
        sViewsWithIds.put(com.galvofen.app.R.id.view_underline, 11);
    }
    /**
     * Built once per binding, each listener carries the source id that _internalCallbackRun
     * switches on: 1 for the premium button, 2 for the more-about text and 3 for the delete text.
     */
    @Nullable
    private final Runnable mCallback23;
    @Nullable
    private final Runnable mCallback24;
    @Nullable
    private final Runnable mCallback22;

    public ActivityDeleteAccountFreePremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views and the included binding
        // by slot index, and the private constructor casts them from there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityDeleteAccountFreePremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 for the toolbar and slot 1 for the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.galvofen.app.databinding.ViewDeleteToolbarWithCloseBinding) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            );
        // Clears the layout tags that were used to locate these views, now that each one is held
        // in a field.
        this.btnGetPremium.setTag(null);
        this.clBase.setTag(null);
        this.flBase.setTag(null);
        this.flProgress.setTag(null);
        // Makes this object the toolbar's containing binding, so the toolbar's rebind requests are
        // routed through here.
        setContainedBinding(this.toolbar);
        this.tvDeleteAccount.setTag(null);
        this.tvMoreAbout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.galvofen.app.generated.callback.Runnable(this, 2);
        mCallback24 = new com.galvofen.app.generated.callback.Runnable(this, 3);
        mCallback22 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        // Runs after the field initializer has set mDirtyFlags to all ones, and after every
        // callback exists, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped. Since 0x8 lies inside the
                // 0xe, 0xa and 0x8 masks in executeBindings, every binding step reruns.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the included toolbar too, so it reruns its own bindings on the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or the toolbar has pending work of its
            // own.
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
        // Accepts only variable id 38, the same id the setter passes to notifyPropertyChanged. Any
        // other id returns false and changes nothing.
        if (38 == variableId) {
            setDeleteAccountFreePremiumViewModel((com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountFreePremiumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeleteAccountFreePremiumViewModel(@Nullable com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountFreePremiumViewModel DeleteAccountFreePremiumViewModel) {
        // Moves the observer in slot 1 to the new model so that its property changes reach
        // onFieldChange. This happens before the field is assigned and the rebind is requested.
        updateRegistration(1, DeleteAccountFreePremiumViewModel);
        this.mDeleteAccountFreePremiumViewModel = DeleteAccountFreePremiumViewModel;
        synchronized(this) {
            // 0x2 lies inside masks 0xe and 0xa, so the next pass rereads isLoading and hands the
            // new model to the toolbar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match those given to updateRegistration. A true return tells
        // ViewDataBinding that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galvofen.app.databinding.ViewDeleteToolbarWithCloseBinding) object, fieldId);
            case 1 :
                return onChangeDeleteAccountFreePremiumViewModel((com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountFreePremiumViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galvofen.app.databinding.ViewDeleteToolbarWithCloseBinding Toolbar, int fieldId) {
        // Field id 0 sets 0x1, a bit that none of the masks in executeBindings tests. The toolbar
        // is still rebound on every pass through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeleteAccountFreePremiumViewModel(com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountFreePremiumViewModel DeleteAccountFreePremiumViewModel, int fieldId) {
        // Id 0, a whole-object change, is treated like a new model. Id 94 sets only 0x4, which the
        // flag map ties to isLoading, so it refreshes the progress overlay but not the toolbar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 94) {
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
            // Copies and clears the flags under the lock, so a change that arrives during the pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean deleteAccountFreePremiumViewModelIsLoading = null;
        com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountFreePremiumViewModel deleteAccountFreePremiumViewModel = mDeleteAccountFreePremiumViewModel;

        if ((dirtyFlags & 0xeL) != 0) {



                // With no view model set, isLoading stays null.
                if (deleteAccountFreePremiumViewModel != null) {
                    // read deleteAccountFreePremiumViewModel.isLoading
                    deleteAccountFreePremiumViewModelIsLoading = deleteAccountFreePremiumViewModel.isLoading();
                }
        }
        // Attaches the listeners only on full invalidation. Their target model is read at click
        // time, so a later model change needs no rewiring.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingAdapters.setOnClickListener(this.btnGetPremium, mCallback22);
            BindingAdapters.setOnClickListener(this.tvDeleteAccount, mCallback24);
            BindingAdapters.setOnClickListener(this.tvMoreAbout, mCallback23);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // safeUnbox turns a null isLoading, which includes a missing model, into false.
            // Example: with dirty 0x4, 0x4 & 0xe is 0x4 while 0x4 & 0xa and 0x4 & 0x8 are 0, so
            // only this line and executeBindingsOn run.
            BindingAdapters.setVisibility(this.flProgress, androidx.databinding.DynamicUtil.safeUnbox(deleteAccountFreePremiumViewModelIsLoading));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Mask 0xa matches a new model (0x2) or full invalidation (0x8), but not a bare
            // isLoading change.
            this.toolbar.setViewModel(deleteAccountFreePremiumViewModel);
        }
        // Runs the toolbar's pending bindings inside this pass, whatever the flags hold.
        executeBindingsOn(toolbar);
    }
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // deleteAccountFreePremiumViewModel != null
        boolean deleteAccountFreePremiumViewModelJavaLangObjectNull = false;
        // deleteAccountFreePremiumViewModel
        com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountFreePremiumViewModel deleteAccountFreePremiumViewModel = mDeleteAccountFreePremiumViewModel;



        // Each case forwards the click only when a model is set, so a click before
        // setDeleteAccountFreePremiumViewModel does nothing.
        switch(sourceId) {
            case 1: {
                // deleteAccountFreePremiumViewModel.onGetFreePremium
                deleteAccountFreePremiumViewModelJavaLangObjectNull = (deleteAccountFreePremiumViewModel) != (null);
                if (deleteAccountFreePremiumViewModelJavaLangObjectNull) {




                    deleteAccountFreePremiumViewModel.onGetFreePremium();
                }
                break;
            }
            case 2: {
                // deleteAccountFreePremiumViewModel.onMoreAbout
                deleteAccountFreePremiumViewModelJavaLangObjectNull = (deleteAccountFreePremiumViewModel) != (null);
                if (deleteAccountFreePremiumViewModelJavaLangObjectNull) {




                    deleteAccountFreePremiumViewModel.onMoreAbout();
                }
                break;
            }
            case 3: {
                // deleteAccountFreePremiumViewModel.onDeleteChosen
                deleteAccountFreePremiumViewModelJavaLangObjectNull = (deleteAccountFreePremiumViewModel) != (null);
                if (deleteAccountFreePremiumViewModelJavaLangObjectNull) {




                    deleteAccountFreePremiumViewModel.onDeleteChosen();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): deleteAccountFreePremiumViewModel
        flag 2 (0x4L): deleteAccountFreePremiumViewModel.isLoading
        flag 3 (0x8L): null
    flag mapping end*/
}
