/*
 * Binds a toolbar layout to a back-capable view model and a flag that hides the back arrow. The
 * setters and the view model's change notifications set bits in a dirty mask under
 * synchronized(this) and then request a rebind. executeBindings later takes the mask and updates
 * only the views whose bits are set. The title falls back to the app_name string when the model's
 * title is null. The back arrow's click calls onBack on whichever model is current, if there is
 * one.
 */
package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvofen.app.R;
import com.galvofen.util.BindingAdapters;

public class ViewDeleteToolbarWithCloseBindingImpl extends ViewDeleteToolbarWithCloseBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 3 in the bindings array holds ll_base, which has an id but no bound expression.
        sViewsWithIds.put(R.id.ll_base, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final java.lang.Runnable mCallback20;

    public ViewDeleteToolbarWithCloseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the bindings array to hold indices 0 to 3, which the private constructor
        // reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewDeleteToolbarWithCloseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the view model is the only one and uses
        // slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            );
        this.ivBackArrow.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        // This sets the full-rebind bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask rather than OR-ing into it, because 0x8 is part of both
                // the 0xd and 0xa checks and so already triggers every block.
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
        // An unknown id returns false so the caller knows this binding did not take the variable.
        if (79 == variableId) {
            setIsBackHidden((boolean) variable);
        }
        else if (207 == variableId) {
            setViewModel((com.galvofen.mvvm.viewmodels.base.IBackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsBackHidden(boolean IsBackHidden) {
        this.mIsBackHidden = IsBackHidden;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvofen.mvvm.viewmodels.base.IBackViewModel ViewModel) {
        // Registering at slot 0 routes the model's property changes to onFieldChange with
        // localFieldId 0.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvofen.mvvm.viewmodels.base.IBackViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvofen.mvvm.viewmodels.base.IBackViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the model bit. fieldId 188 marks only the title bit (0x4); either one
        // re-runs the title block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 188) {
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
            // The mask is copied and cleared under the lock, so a change that arrives mid-bind
            // sets fresh bits and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isBackHidden = false;
        boolean isBackHiddenAndroidViewViewVisibleIsBackHiddenViewGONEViewVISIBLE = false;
        boolean vmTitleJavaLangObjectNull = false;
        java.lang.String vmTitle = null;
        java.lang.String vmTitleAppNameVmTitle = null;
        isBackHidden = mIsBackHidden;
        com.galvofen.mvvm.viewmodels.base.IBackViewModel viewModel = mViewModel;

        // This is true when the back arrow should show.
        isBackHiddenAndroidViewViewVisibleIsBackHiddenViewGONEViewVISIBLE = !isBackHidden;
        // The mask 0xd is model, title or full rebind. For example, if only the hidden flag
        // changed, the mask is 0x2: 0x2 & 0xd is 0, so the title is skipped, while 0x2 & 0xa is
        // nonzero, so the visibility updates.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    vmTitle = viewModel.getTitle();
                }


                // read viewModel.title == null
                vmTitleJavaLangObjectNull = vmTitle == null;
            if((dirtyFlags & 0xdL) != 0) {
                if(vmTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read viewModel.title == null ? @string/app_name : viewModel.title
                vmTitleAppNameVmTitle = vmTitleJavaLangObjectNull ? mboundView2.getResources().getString(R.string.app_name) : vmTitle;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setVisibility(this.ivBackArrow, isBackHiddenAndroidViewViewVisibleIsBackHiddenViewGONEViewVISIBLE);
        }
        // The callback object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setOnClickListener(this.ivBackArrow, mCallback20);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model also gives a null title, so the text shows app_name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmTitleAppNameVmTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackRun(int sourceId	) {
        // localize variables for thread safety
        // viewModel
        com.galvofen.mvvm.viewmodels.base.IBackViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no model set, a click on the back arrow does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: isBackHidden
        0x4L: viewModel.title
        0x8L: null (full rebind)
        0x10L: viewModel.title != null
        0x20L: viewModel.title == null
    flag mapping end*/
}
