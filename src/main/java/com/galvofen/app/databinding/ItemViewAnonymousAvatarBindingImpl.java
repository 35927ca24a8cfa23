/*
 * Implements the avatar item binding by keeping one bit per change source in mDirtyFlags and, when
 * a rebind runs, pushing only the affected values into the views. setItem, setViewModel and
 * property changes on the observed item or view holder set bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, then loads the avatar image, sets
 * mboundView2's visibility from the selected flag and, after a full invalidation, installs the
 * click listener. Clicks on ivAvatar come back through _internalCallbackRun, which calls onAvatar
 * on the current view holder.
 */
package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

public class ItemViewAnonymousAvatarBindingImpl extends ItemViewAnonymousAvatarBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The constructor reads slot 3 as cvRoot and slot 4 as ivLoadStub; slots 0, 1 and 2 become
        // flRoot, ivAvatar and mboundView2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_root, 3);
        sViewsWithIds.put(R.id.iv_load_stub, 4);
    }
    // views
    @NonNull
    private final android.view.View mboundView2;
    @Nullable
    private final java.lang.Runnable mCallback3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemViewAnonymousAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemViewAnonymousAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed variables: item registers at local field 0 and viewModel
        // at 1.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // Tags on the mapped views are cleared once read, and setRootTag associates the root with
        // this binding.
        this.flRoot.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        // Replaces the all-ones initial value with only bit 0x10 before any bind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both masks 0x17 and 0x19, so a full invalidation reloads the
                // image, reapplies visibility and installs the listener.
                mDirtyFlags = 0x10L;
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
        // 83: item, 207: viewModel
        if (83 == variableId) {
            setItem((com.galvofen.mvvm.models.avatars.AvatarModel) variable);
        }
        else if (207 == variableId) {
            setViewModel((com.galvofen.adapter.ChooseAvatarAdapter.ChooseAvatarViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.galvofen.mvvm.models.avatars.AvatarModel Item) {
        // Registering at local field 0 routes later property changes of this item to onChangeItem;
        // bit 0x1 makes executeBindings reread both the URL and the selected flag.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.galvofen.adapter.ChooseAvatarAdapter.ChooseAvatarViewHolder ViewModel) {
        // Bit 0x2 lies only in mask 0x17, so a new view holder reloads the image but leaves
        // visibility alone.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.galvofen.mvvm.models.avatars.AvatarModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galvofen.adapter.ChooseAvatarAdapter.ChooseAvatarViewHolder) object, fieldId);
        }
        return false;
    }
    /**
     * Maps all-properties to 0x1, avatarUrl to 0x4 and selected to 0x8; any other property id
     * returns false and leaves the flags untouched.
     */
    private boolean onChangeItem(com.galvofen.mvvm.models.avatars.AvatarModel Item, int fieldId) {
        // 0: all properties, 16: avatarUrl, 165: selected
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvofen.adapter.ChooseAvatarAdapter.ChooseAvatarViewHolder ViewModel, int fieldId) {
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
            // Reading and zeroing the flags together under the lock means changes that arrive
            // during this pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAvatarUrl = null;
        boolean itemSelected = false;
        com.galvofen.mvvm.models.avatars.AvatarModel item = mItem;
        com.galvofen.adapter.ChooseAvatarAdapter.ChooseAvatarViewHolder viewModel = mViewModel;

        // 0x17 is 0x10|0x4|0x2|0x1 and drives the image, and 0x19 is 0x10|0x8|0x1 and drives
        // visibility; for example, a change only to selected sets 0x8, so 0x17 & 0x8 is 0 and just
        // the visibility update runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x17L) != 0) {

                // A null item leaves itemAvatarUrl null and itemSelected false, and these defaults
                // are still passed to the adapters below.
                if (item != null) {
                    // read item.avatarUrl
                    itemAvatarUrl = item.getAvatarUrl();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.selected
                    itemSelected = item.isSelected();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Only invalidateAll sets 0x10, so the listener is attached on the first bind and
            // after later invalidations, not on ordinary changes.
            com.galvofen.util.BindingAdapters.setOnClickListener(this.ivAvatar, mCallback3);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            com.galvofen.util.BindingAdapters.imageUrlProgressDelay(this.ivAvatar, itemAvatarUrl, viewModel, this.ivLoadStub);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.galvofen.util.BindingAdapters.setVisibility(this.mboundView2, itemSelected);
        }
    }
    // callback impls
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.galvofen.adapter.ChooseAvatarAdapter.ChooseAvatarViewHolder viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not consulted; with a null holder the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onAvatar();
        }
    }
}
