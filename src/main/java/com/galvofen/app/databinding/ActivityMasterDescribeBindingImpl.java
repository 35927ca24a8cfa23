/*
 * Generated data binding that maps the activity_master_describe layout into 18 view slots and
 * wires a single expression, the btnReady click, to the view model. The constructor resolves the
 * views, creates the click Runnable and calls invalidateAll, which sets flag 0x2 and schedules
 * executeBindings to attach that Runnable once. A click runs through the Runnable into
 * _internalCallbackRun, which calls onNext on whatever view model is set at that moment. Setting
 * or changing the view model registers it in observable slot 0 and sets flag 0x1, but
 * executeBindings tests only 0x2, so those changes request a pass that updates no view.
 */
package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.master.MasterDescribeViewModel;

/**
 * Data binding for activity_master_describe. Only btnReady is bound; MasterDescribeActivity fills
 * the profile rows itself. Implements Runnable.Listener so the click calls back into
 * _internalCallbackRun.
 */
public class ActivityMasterDescribeBindingImpl extends ActivityMasterDescribeBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions, at indexes 2 to 17 in document order. Index 0 is the
        // root and 1 is btnReady, found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 2);
        sViewsWithIds.put(R.id.cl_base, 3);
        sViewsWithIds.put(R.id.tv_main_title, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.search_content_scroll, 6);
        sViewsWithIds.put(R.id.my_profile_data_list, 7);
        sViewsWithIds.put(R.id.profile_user_position_container, 8);
        sViewsWithIds.put(R.id.profile_user_position, 9);
        sViewsWithIds.put(R.id.profile_user_tribes_container, 10);
        sViewsWithIds.put(R.id.profile_user_tribes, 11);
        sViewsWithIds.put(R.id.profile_user_marital_container, 12);
        sViewsWithIds.put(R.id.profile_user_marital, 13);
        sViewsWithIds.put(R.id.profile_user_hiv_container, 14);
        sViewsWithIds.put(R.id.profile_user_hiv, 15);
        sViewsWithIds.put(R.id.item_edit_container, 16);
        sViewsWithIds.put(R.id.progressLayout, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final java.lang.Runnable mCallback30;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityMasterDescribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 slots cover indexes 0 to 17: the root, btnReady and the 16 id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMasterDescribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, for the view model.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tag that mapBindings used to find the view.
        this.btnReady.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback30 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        // Runs after mCallback30 is assigned, so the scheduled bind has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 attaches the click listener; nothing else is bound from the view model.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it here.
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
        // 103 is the id of the masterDescribeViewModel variable. Any other id returns false.
        if (103 == variableId) {
            setMasterDescribeViewModel((MasterDescribeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMasterDescribeViewModel(@Nullable MasterDescribeViewModel MasterDescribeViewModel) {
        // Stops observing any previous model and observes the new one in slot 0; a null model only
        // unregisters.
        updateRegistration(0, MasterDescribeViewModel);
        this.mMasterDescribeViewModel = MasterDescribeViewModel;
        synchronized(this) {
            // The requestRebind below runs a pass that clears this bit and attaches nothing.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the variable changed.
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMasterDescribeViewModel((MasterDescribeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMasterDescribeViewModel(MasterDescribeViewModel MasterDescribeViewModel, int fieldId) {
        // Property changes other than a whole-model change return false, so they mark nothing
        // dirty and request no rebind.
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
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener attaches only after invalidateAll. The Runnable reads
        // mMasterDescribeViewModel at click time, so a new model needs no reattach.
        if ((dirtyFlags & 0x2L) != 0) {
            com.galvofen.util.BindingAdapters.setOnClickListener(this.btnReady, mCallback30);
        }
    }
    // callback impls
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // masterDescribeViewModel
        MasterDescribeViewModel masterDescribeViewModel = mMasterDescribeViewModel;
        // masterDescribeViewModel != null
        boolean masterDescribeViewModelJavaLangObjectNull = false;

        // Read from a local copy at click time; a click before any view model is set does nothing.
        masterDescribeViewModelJavaLangObjectNull = (masterDescribeViewModel) != (null);
        if (masterDescribeViewModelJavaLangObjectNull) {

            masterDescribeViewModel.onNext();
        }
    }
    /* flag mapping
        flag 0 (0x1L): masterDescribeViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
