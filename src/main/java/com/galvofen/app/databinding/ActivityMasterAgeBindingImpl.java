/*
 * Keeps the carousel list and the ready button of activity_master_age in step with a
 * MasterAgeViewModel. Setters and change callbacks only OR bits into mDirtyFlags under the object
 * lock and request a rebind. executeBindings later takes and clears those bits in one step and
 * updates only the parts whose bits are set. Two observable slots are used: slot 0 watches the
 * view model and slot 1 watches its agesList. A click on the button goes through mCallback35 into
 * _internalCallbackRun, which forwards to the view model's onNext.
 */
package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

public class ActivityMasterAgeBindingImpl extends ActivityMasterAgeBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 2 are the tagged views cast in
        // the private constructor, and the entries here fill slots 3 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 3);
        sViewsWithIds.put(R.id.cl_base, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.tv_main_title, 6);
        sViewsWithIds.put(R.id.tvCenter, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final java.lang.Runnable mCallback35;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with only the
     * initial-bind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityMasterAgeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMasterAgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two observable slots: 0 for the view model and 1
        // for agesList.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.galvofen.view.carousellayoutmanager.CarouselRecyclerView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags the layout put on views that have no id entry, once those views
        // have been located.
        this.btnReady.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        // Makes sure the first executeBindings attaches the click listener and both sets of
        // adapter data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        if (101 == variableId) {
            setMasterAgeViewModel((com.galvofen.mvvm.viewmodels.master.MasterAgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMasterAgeViewModel(@Nullable com.galvofen.mvvm.viewmodels.master.MasterAgeViewModel MasterAgeViewModel) {
        // Points observable slot 0 at the new view model, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, MasterAgeViewModel);
        this.mMasterAgeViewModel = MasterAgeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMasterAgeViewModel((com.galvofen.mvvm.viewmodels.master.MasterAgeViewModel) object, fieldId);
            case 1 :
                return onChangeMasterAgeViewModelAgesList((androidx.databinding.ObservableArrayList<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMasterAgeViewModel(com.galvofen.mvvm.viewmodels.master.MasterAgeViewModel MasterAgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMasterAgeViewModelAgesList(androidx.databinding.ObservableArrayList<java.lang.Integer> MasterAgeViewModelAgesList, int fieldId) {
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
        com.galvofen.mvvm.viewmodels.master.MasterAgeViewModel masterAgeViewModel = mMasterAgeViewModel;
        androidx.databinding.ObservableArrayList<java.lang.Integer> masterAgeViewModelAgesList = null;

        // Any of the three bits causes agesList to be re-read and slot 1 to be pointed at it. With
        // a null view model the list stays null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (masterAgeViewModel != null) {
                    // read masterAgeViewModel.agesList
                    masterAgeViewModelAgesList = masterAgeViewModel.getAgesList();
                }
                updateRegistration(1, masterAgeViewModelAgesList);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnReady, mCallback35);
        }
        // Mask 0x5 runs on a view-model change or the initial bind. Example: a change reported on
        // agesList sets only 0x2, and 0x2 & 0x5 is 0, so this call is skipped while the list call
        // below still runs.
        if ((dirtyFlags & 0x5L) != 0) {

            com.galvofen.util.BindingAdapters.setAdapterData(this.rvList, masterAgeViewModel);
        }
        // Runs after the view-model call on the same RecyclerView, so on a full pass the list is
        // the last value handed to setAdapterData.
        if ((dirtyFlags & 0x7L) != 0) {

            com.galvofen.util.BindingAdapters.setAdapterData(this.rvList, masterAgeViewModelAgesList);
        }
    }
    // callback impls
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // masterAgeViewModel
        com.galvofen.mvvm.viewmodels.master.MasterAgeViewModel masterAgeViewModel = mMasterAgeViewModel;
        // masterAgeViewModel != null
        boolean masterAgeViewModelJavaLangObjectNull = false;



        // The field is read once into a local, so the null check and the onNext call see the same
        // object. A click with no view model does nothing.
        masterAgeViewModelJavaLangObjectNull = (masterAgeViewModel) != (null);
        if (masterAgeViewModelJavaLangObjectNull) {




            masterAgeViewModel.onNext();
        }
    }
    /* flag mapping
        flag 0 (0x1L): masterAgeViewModel
        flag 1 (0x2L): masterAgeViewModel.agesList
        flag 2 (0x4L): initial bind
    flag mapping end*/
}
