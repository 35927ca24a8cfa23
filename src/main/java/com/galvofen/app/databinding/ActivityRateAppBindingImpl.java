/*
 * Binds the rate-app screen's four tappable views to a RateAppViewModel through click callbacks.
 * The constructor maps the inflated layout into an eight-slot array and passes the views to the
 * parent class. It then creates one Runnable callback per source id and calls invalidateAll, whose
 * dirty bit makes the first executeBindings pass attach all four listeners. Each tap reaches
 * _internalCallbackRun, which reads the current mViewModel and calls the matching handler, so a
 * view model set later is used without reattaching the listeners. Dirty flags are read and written
 * only while synchronized on this binding.
 */
package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

public class ActivityRateAppBindingImpl extends ActivityRateAppBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    /**
     * No layouts are included in this screen, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array, after
     * slots 0 to 4, which hold the root and the four clickable views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.tv_rate_title, 6);
        sViewsWithIds.put(R.id.tv_rate_text, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each callback holds this binding and a source id from 1 to 4, and the same four objects are
     * reused whenever executeBindings attaches listeners.
     */
    @Nullable
    private final java.lang.Runnable mCallback34;
    @Nullable
    private final java.lang.Runnable mCallback32;
    @Nullable
    private final java.lang.Runnable mCallback33;
    @Nullable
    private final java.lang.Runnable mCallback31;

    public ActivityRateAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7: the root, four views with click handlers and the three
        // ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRateAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, which setViewModel uses to register the view model;
        // each cast must match the slot its view was mapped to.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag that mapBindings used to find each view.
        this.btnNo.setTag(null);
        this.btnOk.setTag(null);
        this.ibClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNotNow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.galvofen.app.generated.callback.Runnable(this, 4);
        mCallback32 = new com.galvofen.app.generated.callback.Runnable(this, 2);
        mCallback33 = new com.galvofen.app.generated.callback.Runnable(this, 3);
        mCallback31 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        // Sets the 0x2 bit so the first binding pass installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; executeBindings acts
                // only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the 0x1 bit that executeBindings does not act on.
     */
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
        // Only variable id 207 is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (207 == variableId) {
            setViewModel((com.galvofen.mvvm.viewmodels.rate.RateAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new view model in local slot 0 so its change notifications reach
     * onFieldChange, stores it, sets bit 0x1 and requests a rebind; null is accepted and makes
     * every tap a no-op.
     */
    @Override
    public void setViewModel(@Nullable com.galvofen.mvvm.viewmodels.rate.RateAppViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only slot in use; a change reported for any other slot is not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvofen.mvvm.viewmodels.rate.RateAppViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvofen.mvvm.viewmodels.rate.RateAppViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a bit set while views are being bound is kept
     * for the next pass. For example, after the first pass, setViewModel leaves the flags at 0x1,
     * and 0x1 & 0x2 is 0, so nothing is rebound; the listeners already attached read mViewModel
     * when tapped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvofen.mvvm.viewmodels.rate.RateAppViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnNo, mCallback33);
            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnOk, mCallback32);
            com.galvofen.util.BindingAdapters.setOnClickListener(this.ibClose, mCallback31);
            com.galvofen.util.BindingAdapters.setOnClickListener(this.tvNotNow, mCallback34);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackRun(int sourceId ) {
        // Dispatches on the source id given to each Runnable in the constructor; when no view
        // model is set, the tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galvofen.mvvm.viewmodels.rate.RateAppViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galvofen.mvvm.viewmodels.rate.RateAppViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRate();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galvofen.mvvm.viewmodels.rate.RateAppViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNo();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galvofen.mvvm.viewmodels.rate.RateAppViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNotNow();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
