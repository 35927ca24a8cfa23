/*
 * Generated binding for the hidden-profile layout. It wires the show button to a click callback
 * that calls onShowProfile on the current view model. The constructor maps the views, creates that
 * callback with source id 1, and invalidates everything so the first binding pass installs the
 * click listener. Later passes triggered by view-model changes raise only flag 0x1 and leave the
 * listener in place. A model swapped in after the first pass still receives clicks, because the
 * callback looks up mViewModel when each click happens.
 */
package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.profile.HiddenProfileViewModel;
import com.galvofen.util.BindingAdapters;

public class FragmentHiddenProfileBindingImpl extends FragmentHiddenProfileBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these three views get id-based slots (2, 3 and 4). The root at 0 and btnShow at 1
        // come from binding tags in the layout.
        sViewsWithIds.put(R.id.iv_hidden, 2);
        sViewsWithIds.put(R.id.tv_hidden_title, 3);
        sViewsWithIds.put(R.id.tv_hidden_text, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final Runnable mCallback55;

    public FragmentHiddenProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views by slot index for the private constructor to unpack.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHiddenProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed as tvHiddenText and slot 3 as tvHiddenTitle, matching the base
        // constructor's parameter order rather than the slot order. There is 1 observed local
        // field, the view model in slot 0.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.btnShow.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        // The callback is created before invalidateAll because the binding pass that follows hands
        // it to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 is the only bit that executeBindings checks, so the click listener is
                // installed only by passes started from here.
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
        // Variable id 207 goes to setViewModel. For any other id the method reports that it did
        // not handle the variable.
        if (207 == variableId) {
            setViewModel((HiddenProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HiddenProfileViewModel ViewModel) {
        // Starts observing the new model; a null model leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Raises 0x1, which schedules a pass but does not reinstall the listener, since the
            // callback reads mViewModel itself.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HiddenProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HiddenProfileViewModel ViewModel, int fieldId) {
        // fieldId 0 signals that all properties changed; no other field id of this model affects
        // the layout.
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
            // Takes and clears the flags under the lock, so changes that arrive mid-pass are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HiddenProfileViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x2L) != 0) {

            // Hands the generated Runnable to the adapter, which uses it as the button's click
            // handler.
            BindingAdapters.setOnClickListener(this.btnShow, mCallback55);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        HiddenProfileViewModel viewModel = mViewModel;



        // The model is copied to a local before the check, so a concurrent setViewModel(null)
        // cannot null it between the check and the call. With no model, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onShowProfile();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
