/*
 * Drives the avatar grid, the find button's enabled state and click, and the included toolbar of
 * activity_master_choose_avatar from a MasterChooseAvatarViewModel. Three observable slots are
 * used: 0 watches the selected avatarModel, 1 handles the toolbar and 2 watches the view model.
 * Change callbacks and the setter OR bits into mDirtyFlags under the lock. executeBindings
 * snapshots and clears those bits, updates only the views whose masks intersect the snapshot, and
 * then runs the toolbar's own pending bindings. A button click reaches onContinue through
 * mCallback53.
 */
package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

public class ActivityMasterChooseAvatarBindingImpl extends ActivityMasterChooseAvatarBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots. The toolbar layout is included inside the view at slot 1,
        // and its binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"view_base_toolbar_with_back"},
            new int[] {4},
            new int[] {R.layout.view_base_toolbar_with_back});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.progressLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final java.lang.Runnable mCallback53;

    private long mDirtyFlags = -1L;

    public ActivityMasterChooseAvatarBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMasterChooseAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices here follow the include and id tables above: slot 4 is the toolbar binding,
        // and slots 5 and 6 are the id-mapped title and progress views.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (com.galvofen.mvvm.views.recycler.GridRecyclerView) bindings[2]
            , (com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.btnFind.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rvAvatars.setTag(null);
        // Registers the toolbar as a contained binding of this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback53 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the initial-bind bit 0x10 and also invalidates the toolbar, so both are
            // fully rebound on the next pass.
            mDirtyFlags = 0x10L;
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
        // Pending work in the toolbar counts as pending here too, because executeBindings runs the
        // toolbar's bindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (102 == variableId) {
            setMasterChooseAvatarViewModel((com.galvofen.mvvm.viewmodels.master.MasterChooseAvatarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMasterChooseAvatarViewModel(@Nullable com.galvofen.mvvm.viewmodels.master.MasterChooseAvatarViewModel MasterChooseAvatarViewModel) {
        // Slot 2 follows the new view model. Setting it marks bit 0x4, which on its own refreshes
        // the avatar model, the avatars and the toolbar's view model.
        updateRegistration(2, MasterChooseAvatarViewModel);
        this.mMasterChooseAvatarViewModel = MasterChooseAvatarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar on the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMasterChooseAvatarViewModelAvatarModel((com.galvofen.mvvm.models.avatars.AvatarModel) object, fieldId);
            case 1 :
                return onChangeToolbar((com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding) object, fieldId);
            case 2 :
                return onChangeMasterChooseAvatarViewModel((com.galvofen.mvvm.viewmodels.master.MasterChooseAvatarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMasterChooseAvatarViewModelAvatarModel(com.galvofen.mvvm.models.avatars.AvatarModel MasterChooseAvatarViewModelAvatarModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMasterChooseAvatarViewModel(com.galvofen.mvvm.viewmodels.master.MasterChooseAvatarViewModel MasterChooseAvatarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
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
        boolean btnFindEnabled = false;
        java.util.ArrayList<com.galvofen.mvvm.models.avatars.AvatarModel> mMasterChooseAvatarViewModelAvatars = null;
        com.galvofen.mvvm.viewmodels.master.MasterChooseAvatarViewModel masterChooseAvatarViewModel = mMasterChooseAvatarViewModel;
        com.galvofen.mvvm.models.avatars.AvatarModel masterChooseAvatarViewModelAvatarModel = null;

        // 0x1d covers every bit except the toolbar bit 0x2. A toolbar-only change skips all reads
        // here and reaches the toolbar only through executeBindingsOn.
        if ((dirtyFlags & 0x1dL) != 0) {


            // Example: property 15 sets 0x1. Since 0x1 & 0x15 is nonzero, avatarModel is re-read,
            // slot 0 is re-pointed, and the button is enabled only when a model is selected. Since
            // 0x1 & 0x1c is 0, the avatar list is left alone.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (masterChooseAvatarViewModel != null) {
                        // read masterChooseAvatarViewModel.avatarModel
                        masterChooseAvatarViewModelAvatarModel = masterChooseAvatarViewModel.getAvatarModel();
                    }
                    updateRegistration(0, masterChooseAvatarViewModelAvatarModel);


                    // read masterChooseAvatarViewModel.avatarModel != null
                    btnFindEnabled = (masterChooseAvatarViewModelAvatarModel) != (null);
            }
            // With a null view model the avatars stay null, and that null is what the grid
            // receives below.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (masterChooseAvatarViewModel != null) {
                        // read masterChooseAvatarViewModel.avatars
                        mMasterChooseAvatarViewModelAvatars = masterChooseAvatarViewModel.getAvatars();
                    }
            }
        }

        if ((dirtyFlags & 0x15L) != 0) {

            this.btnFind.setEnabled(btnFindEnabled);
        }
        // The click listener is attached only on the initial bind. It stays valid because the
        // callback reads the current view model when clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnFind, mCallback53);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.galvofen.util.BindingAdapters.setAdapterData(this.rvAvatars, mMasterChooseAvatarViewModelAvatars);
        }
        // Passes the whole view model to the toolbar binding when the model is replaced or on the
        // initial bind.
        if ((dirtyFlags & 0x14L) != 0) {

                this.toolbar.setViewModel(masterChooseAvatarViewModel);
        }
        // Always runs last, so the toolbar sees any view model set just above.
        executeBindingsOn(toolbar);
    }
    // callback impls
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // masterChooseAvatarViewModel
        com.galvofen.mvvm.viewmodels.master.MasterChooseAvatarViewModel masterChooseAvatarViewModel = mMasterChooseAvatarViewModel;
        // masterChooseAvatarViewModel != null
        boolean masterChooseAvatarViewModelJavaLangObjectNull = false;



        // A local copy keeps the check and the onContinue call on one object. With no view model,
        // a click is ignored.
        masterChooseAvatarViewModelJavaLangObjectNull = (masterChooseAvatarViewModel) != (null);
        if (masterChooseAvatarViewModelJavaLangObjectNull) {




            masterChooseAvatarViewModel.onContinue();
        }
    }
    /* flag mapping
        flag 0 (0x1L): masterChooseAvatarViewModel.avatarModel
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): masterChooseAvatarViewModel
        flag 3 (0x8L): masterChooseAvatarViewModel.avatars
        flag 4 (0x10L): initial bind
    flag mapping end*/
}
