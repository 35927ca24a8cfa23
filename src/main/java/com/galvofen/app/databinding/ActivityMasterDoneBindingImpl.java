/*
 * Generated data binding that maps activity_master_done into 8 view slots and keeps the avatar
 * image, the user data text and the btnFind click in step with a MasterDoneViewModel. Each
 * observed property change sets one dirty bit in onChangeMasterDoneViewModel. executeBindings
 * snapshots the bits, reads only the getters whose masks they hit and pushes those values into the
 * views. Bit 0x8, set only by invalidateAll, appears in every mask, so a full invalidation
 * refreshes everything and attaches the click Runnable, which later calls onFind through
 * _internalCallbackRun.
 */
package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.master.MasterDoneViewModel;

/**
 * Data binding for activity_master_done. Implements Runnable.Listener so the btnFind click
 * Runnable calls back into _internalCallbackRun.
 */
public class ActivityMasterDoneBindingImpl extends ActivityMasterDoneBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions, at indexes 4 to 7. Index 0 is the root, and 1 to 3
        // are ivAvatar, tvUserData and btnFind, which are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 4);
        sViewsWithIds.put(R.id.cl_base, 5);
        sViewsWithIds.put(R.id.tv_main_title, 6);
        sViewsWithIds.put(R.id.progressLayout, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final java.lang.Runnable mCallback36;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityMasterDoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots hold indexes 0 to 7: the root, the three tagged views and the four id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMasterDoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, for the view model.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.btnFind.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserData.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        // Comes after mCallback36 is assigned, so the scheduled pass attaches a real listener.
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
        // 104 is the id of the masterDoneViewModel variable. Any other id returns false.
        if (104 == variableId) {
            setMasterDoneViewModel((MasterDoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMasterDoneViewModel(@Nullable MasterDoneViewModel MasterDoneViewModel) {
        // Drops the observer on any previous model and watches the new one in slot 0, so its
        // property notifications reach onFieldChange.
        updateRegistration(0, MasterDoneViewModel);
        this.mMasterDoneViewModel = MasterDoneViewModel;
        synchronized(this) {
            // Bit 0x1 is in both the 0xb and 0xd masks, so a new model refreshes both the avatar
            // and the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMasterDoneViewModel((MasterDoneViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class to schedule a rebind; false leaves the views as they
     * are.
     */
    private boolean onChangeMasterDoneViewModel(MasterDoneViewModel MasterDoneViewModel, int fieldId) {
        // fieldId 0 means the whole model changed. 99 is mainPhotoUrl and 199 is userData, which
        // the model also sends when the name or age changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 199) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so notifications arriving mid-pass set bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when the model is null, and the adapters below then receive null.
        java.lang.String masterDoneViewModelMainPhotoUrl = null;
        java.lang.String masterDoneViewModelUserData = null;
        MasterDoneViewModel masterDoneViewModel = mMasterDoneViewModel;

        // 0xf covers all four bits; the inner masks pick which getters to call.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is bits 0, 1 and 3. Example: a mainPhotoUrl change sets 0x2; 0x2 & 0xb is
            // nonzero but 0x2 & 0xd is zero, so only the avatar is reloaded.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (masterDoneViewModel != null) {
                        // read masterDoneViewModel.mainPhotoUrl
                        masterDoneViewModelMainPhotoUrl = masterDoneViewModel.getMainPhotoUrl();
                    }
            }
            // 0xd is bits 0, 2 and 3: a new model, a userData change or a full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (masterDoneViewModel != null) {
                        // read masterDoneViewModel.userData
                        masterDoneViewModelUserData = masterDoneViewModel.getUserData();
                    }
            }
        }
        // Only a full invalidation attaches the listener; the Runnable reads the model at click
        // time, so swapping models needs no reattach.
        if ((dirtyFlags & 0x8L) != 0) {

            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnFind, mCallback36);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.galvofen.util.BindingAdapters.imageUrlWithDrawable(this.ivAvatar, masterDoneViewModelMainPhotoUrl);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserData, masterDoneViewModelUserData);
        }
    }
    // callback impls
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // masterDoneViewModel
        MasterDoneViewModel masterDoneViewModel = mMasterDoneViewModel;
        // masterDoneViewModel != null
        boolean masterDoneViewModelJavaLangObjectNull = false;

        // Read from the local copy; a click with no model set does nothing.
        masterDoneViewModelJavaLangObjectNull = (masterDoneViewModel) != (null);
        if (masterDoneViewModelJavaLangObjectNull) {

            masterDoneViewModel.onFind();
        }
    }
    /* flag mapping
        flag 0 (0x1L): masterDoneViewModel
        flag 1 (0x2L): masterDoneViewModel.mainPhotoUrl
        flag 2 (0x4L): masterDoneViewModel.userData
        flag 3 (0x8L): initial bind
    flag mapping end*/
}
