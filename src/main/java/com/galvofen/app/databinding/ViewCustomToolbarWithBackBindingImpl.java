/*
 * Implements the toolbar-with-back binding by recording changes as bits in a dirty-flag mask and
 * applying them in executeBindings. setVariable, the two setters and the view model's property
 * callbacks only set bits and request a rebind. executeBindings then snapshots and clears the mask
 * and updates only the views whose bits are set. The back arrow's visibility follows the negation
 * of isBackHidden, and the title TextView shows the view model's title, or the app_name string
 * when that title is null. A click on the arrow is routed through the Runnable callback to the
 * view model's onBack.
 */
package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

public class ViewCustomToolbarWithBackBindingImpl extends ViewCustomToolbarWithBackBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    /**
     * Both are null: the layout has no included layouts and no views found by id only, so
     * mapBindings collects only the tagged bound views.
     */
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
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final java.lang.Runnable mCallback54;

    /**
     * Asks mapBindings for three view slots; the private constructor below reads slots 0 to 2.
     */
    public ViewCustomToolbarWithBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the toolbar, slot 1 the back arrow and slot 2 the title TextView; the 1 passed to
     * super reserves one observable slot, used for the view model.
     */
    private ViewCustomToolbarWithBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            );
        // The tags that mapBindings used to locate views are cleared now that each view is held in
        // a field.
        this.ivBackArrow.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar.setTag(null);
        // Marks the root with this binding, so a later lookup of the binding for the same root
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback54 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        // Runs last so the first rebind sees every field and the callback already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x8 bit, which is part of both the 0xa and the 0xd masks in
                // executeBindings, so one pass refreshes visibility, title and the click listener
                // together.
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
        // The numeric ids match the ones the two setters pass to notifyPropertyChanged; any other
        // id returns false, telling the caller that this binding does not own the variable.
        if (79 == variableId) {
            // The cast unboxes, so a null passed for this id throws a NullPointerException.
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
            // Bit 0x2 is covered only by the 0xa mask, so a change here reruns the visibility step
            // but not the title step.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvofen.mvvm.viewmodels.base.IBackViewModel ViewModel) {
        // Registers the new view model in observable slot 0, replacing any earlier registration,
        // so its property changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls under the 0xd mask, so a new view model makes the title be read again.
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
        // A change to all properties marks the whole view model dirty (0x1), while field id 188
        // marks only its title (0x4); both bits fall under 0xd, so either one refreshes the title
        // text. Any other property change returns false and causes no rebind.
        if (fieldId == com.galvofen.app.BR._all) {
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
        // The mask is copied and reset inside the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isBackHidden = mIsBackHidden;
        boolean boolean0 = false;
        com.galvofen.mvvm.viewmodels.base.IBackViewModel viewModel = mViewModel;
        boolean valueOfTitle2 = false;
        java.lang.String webViewTitle = null;
        java.lang.String viewModelTitle = null;

        // 0xa matches a change of isBackHidden (0x2) or a full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
                // read !isBackHidden
                boolean0 = !isBackHidden;
        }
        // 0xd matches a new view model (0x1), a title change (0x4) or a full refresh (0x8); with
        // no view model, viewModelTitle stays null.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }


                // read viewModel.getTitle() == null
                valueOfTitle2 = (viewModelTitle) == (null);
            if((dirtyFlags & 0xdL) != 0) {
                if(valueOfTitle2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // A null title falls back to the app_name string resource. For example, a view model whose
        // getTitle returns null shows app_name, while one returning any non-null string, even an
        // empty one, shows that string.
        if ((dirtyFlags & 0xdL) != 0) {
                if(valueOfTitle2) {
                    webViewTitle = this.mboundView2.getResources().getString(R.string.app_name);
                }
                else {
                    webViewTitle = viewModelTitle;
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            // Passes true when back is not hidden; what that value does to the arrow is decided by
            // BindingAdapters.setVisibility.
            com.galvofen.util.BindingAdapters.setVisibility(this.ivBackArrow, boolean0);
        }
        // The click listener is installed only on a full refresh, such as the one at construction.
        // The callback reads mViewModel at click time, so swapping view models needs no new
        // listener.
        if ((dirtyFlags & 0x8L) != 0) {

            com.galvofen.util.BindingAdapters.setOnClickListener(this.ivBackArrow, mCallback54);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, webViewTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galvofen.mvvm.viewmodels.base.IBackViewModel viewModel = mViewModel;



        // mViewModel is read once into a local, so the null check and the onBack call use the same
        // reference; with no view model set, a click does nothing. sourceId is not consulted,
        // since this binding has a single callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): isBackHidden
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.getTitle() == null ? @string/app_name : viewModel.title
        flag 5 (0x20L): viewModel.getTitle() == null ? @string/app_name : viewModel.title
    flag mapping end*/
}
