/*
 * The two setters store isBackHidden or the view model, raise bits in a dirty mask and request a
 * rebind. The view model is also registered as an observed object, so its own property changes
 * raise bits through onChangeViewModel. executeBindings reads and clears the mask under the lock,
 * then sets the arrow's visibility from the inverted flag and the title from the view model,
 * falling back to the app_name string. The click listener on the arrow is installed only on a full
 * refresh; when run, it calls the view model's onBack if a view model is set.
 */
package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.base.IBackViewModel;
import com.galvofen.util.BindingAdapters;

public class ViewBaseToolbarWithBackBindingImpl extends ViewBaseToolbarWithBackBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView2;
    // listeners
    private final java.lang.Runnable mCallback21;

    public ViewBaseToolbarWithBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three slots: 0 is the toolbar, 1 is the back arrow, and 2 is a title TextView,
        // which has no public field and is kept privately as mboundView2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewBaseToolbarWithBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, index 0, which setViewModel uses.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[1]
            , (Toolbar) bindings[0]
            );
        this.ivBackArrow.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId in _internalCallbackRun. The callback is created once,
        // so every full refresh reinstalls the same listener object.
        mCallback21 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        // Sets bit 0x8, which all three masks in executeBindings include, so the first pass writes
        // the arrow visibility, the listener and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 79: binding id of "isBackHidden", 207: binding id of "viewModel"
        if (79 == variableId) {
            // A null Boolean would throw NullPointerException when it is unboxed for the primitive
            // setter.
            setIsBackHidden((java.lang.Boolean) variable);
        }
        else if (207 == variableId) {
            setViewModel((IBackViewModel) variable);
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
    public void setViewModel(@Nullable IBackViewModel ViewModel) {
        // Moves observation in slot 0 from the previous view model to the new one, so that later
        // property changes on it reach onFieldChange.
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
        // Slot 0 is the only registered slot, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((IBackViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(IBackViewModel ViewModel, int fieldId) {
        // 0: the whole view model changed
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isBackHidden = mIsBackHidden;
        IBackViewModel viewModel = mViewModel;
        boolean isBackHiddenInverse = false;
        java.lang.String viewModelTitle = null;
        boolean viewModelTitleJavaLangObjectNull = false;
        java.lang.String displayedTitle = null;

        // Mask 0xa is the isBackHidden bit 0x2 plus the refresh bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            // read !isBackHidden
            isBackHiddenInverse = !isBackHidden;
        }
        // Mask 0xd is the view-model bit 0x1, the field-188 bit 0x4 and the refresh bit 0x8. With
        // no view model, viewModelTitle stays null and the fallback title is used.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }

                // read viewModel.title == null
                viewModelTitleJavaLangObjectNull = (viewModelTitle) == (null);
            // Bits 0x10 and 0x20 record which branch of the title choice was taken. They are set
            // only on the local copy, never on mDirtyFlags.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.title == null ? @string/app_name : viewModel.title
                displayedTitle = ((viewModelTitleJavaLangObjectNull) ? (mboundView2.getResources().getString(R.string.app_name)) : (viewModelTitle));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The inverse is passed, so isBackHidden true hands false to setVisibility.
            BindingAdapters.setVisibility(this.ivBackArrow, isBackHiddenInverse);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on a full refresh, since mCallback21 never changes and looks up the view
            // model at click time.
            BindingAdapters.setOnClickListener(this.ivBackArrow, mCallback21);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, displayedTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        IBackViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a click on the arrow does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): isBackHidden
        flag 2 (0x4L): viewModel field 188
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.title == null ? @string/app_name : viewModel.title, title present
        flag 5 (0x20L): viewModel.title == null ? @string/app_name : viewModel.title, title missing
    flag mapping end*/
}
