package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.master.UploadPhotoViewModel;

/**
 * Data binding for dialog_fragment_tips. The close and choose clicks come back through
 * _internalCallbackRun, told apart by their source id.
 */
public class DialogFragmentTipsBindingImpl extends DialogFragmentTipsBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are the root, tvClose and btnChoose, found by their tags. The pager and
        // its indicator have no expressions and take slots 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.sp_indicator, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click callbacks
    @Nullable
    private final java.lang.Runnable mCallback49;
    @Nullable
    private final java.lang.Runnable mCallback50;

    public DialogFragmentTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFragmentTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, for the view model.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.galvofen.view.autoscrollviewpager.AutoScrollViewPager) bindings[3]
            );
        this.btnChoose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        mCallback50 = new com.galvofen.app.generated.callback.Runnable(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 attaches the click listeners; nothing else is bound from the view model.
                mDirtyFlags = 0x2L;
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
        // 194 is the id of the uploadPhotoViewModel variable.
        if (194 == variableId) {
            setUploadPhotoViewModel((UploadPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUploadPhotoViewModel(@Nullable UploadPhotoViewModel UploadPhotoViewModel) {
        updateRegistration(0, UploadPhotoViewModel);
        this.mUploadPhotoViewModel = UploadPhotoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUploadPhotoViewModel((UploadPhotoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUploadPhotoViewModel(UploadPhotoViewModel UploadPhotoViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // Listeners attach only on the initial bind; the callbacks read mUploadPhotoViewModel at
        // click time.
        if ((dirtyFlags & 0x2L) != 0) {
            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnChoose, mCallback50);
            com.galvofen.util.BindingAdapters.setOnClickListener(this.tvClose, mCallback49);
        }
    }

    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // uploadPhotoViewModel != null
        boolean uploadPhotoViewModelJavaLangObjectNull = false;
        // uploadPhotoViewModel
        UploadPhotoViewModel uploadPhotoViewModel = mUploadPhotoViewModel;

        // With no view model set, clicks do nothing.
        switch(sourceId) {
            case 1: {
                uploadPhotoViewModelJavaLangObjectNull = (uploadPhotoViewModel) != (null);
                if (uploadPhotoViewModelJavaLangObjectNull) {
                    uploadPhotoViewModel.onPhotoTipsDismiss();
                }
                break;
            }
            case 2: {
                uploadPhotoViewModelJavaLangObjectNull = (uploadPhotoViewModel) != (null);
                if (uploadPhotoViewModelJavaLangObjectNull) {
                    uploadPhotoViewModel.onChoose();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uploadPhotoViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
