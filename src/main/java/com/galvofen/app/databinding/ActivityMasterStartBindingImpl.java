/*
 * Implements the master start screen's bindings. It maps the inflated layout into view fields,
 * attaches click callbacks to the login text and the ready button, and forwards those clicks to
 * the current MasterStartViewModel. The bitmask mDirtyFlags records pending work: setters set bit
 * 0, invalidateAll sets bit 1, and each then requests a rebind. executeBindings later takes and
 * clears the mask under the object's lock. Only bit 1 makes it attach listeners, so swapping the
 * view model does not rewire clicks. The callbacks read the model at the moment they fire.
 */
package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.master.MasterStartViewModel;

public class ActivityMasterStartBindingImpl extends ActivityMasterStartBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by id occupy indices 3 to 9 of the bindings array. Indices 0 to 2 (the root, the
    // login text and the ready button) are not listed here, and their tags are cleared in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_background, 3);
    sViewsWithIds.put(R.id.cl_base, 4);
    sViewsWithIds.put(R.id.iv_icon, 5);
    sViewsWithIds.put(R.id.tv_app_name, 6);
    sViewsWithIds.put(R.id.guideline, 7);
    sViewsWithIds.put(R.id.tv_main_title, 8);
    sViewsWithIds.put(R.id.tv_policy, 9);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;
  // click callbacks
  @Nullable
  private final Runnable mCallback44;
  @Nullable
  private final Runnable mCallback43;

  public ActivityMasterStartBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an array of 10 slots, indices 0 to 9, which the private constructor casts
    // into the base fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityMasterStartBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    // Tags are cleared on the views located without ids, then setRootTag marks the root with this
    // binding.
    this.btnReady.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvLogin.setTag(null);
    setRootTag(root);
    // listeners
    mCallback43 = new com.galvofen.app.generated.callback.Runnable(this, 1);
    mCallback44 = new com.galvofen.app.generated.callback.Runnable(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending bit 0 is dropped; executeBindings reads only bit
        // 1.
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
    // Only variable id 108 is handled. Any other id returns false, so the caller knows that
    // variable does not belong to this layout.
    if (108 == variableId) {
      setMasterStartViewModel((com.galvofen.mvvm.viewmodels.master.MasterStartViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMasterStartViewModel(@Nullable MasterStartViewModel MasterStartViewModel) {
    // Observes the new model at local field 0, so its change events reach onFieldChange.
    updateRegistration(0, MasterStartViewModel);
    this.mMasterStartViewModel = MasterStartViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Announces a change of variable 108, the same id that setVariable accepts.
    notifyPropertyChanged(108);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMasterStartViewModel((com.galvofen.mvvm.viewmodels.master.MasterStartViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMasterStartViewModel(MasterStartViewModel MasterStartViewModel, int fieldId) {
    // Only fieldId 0 sets bit 0. Changes to other properties of the model return false and leave
    // the flags alone.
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
    // Snapshot and clear under the lock, so a flag set during this pass is kept for the next one.
    // Example: after only setMasterStartViewModel the mask is 0x1, and since 0x1 & 0x2 is 0, no
    // listener is touched.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.galvofen.mvvm.viewmodels.master.MasterStartViewModel masterStartViewModel = mMasterStartViewModel;

    if ((dirtyFlags & 0x2L) != 0) {
      com.galvofen.util.BindingAdapters.setOnClickListener(this.btnReady, mCallback44);
      com.galvofen.util.BindingAdapters.setOnClickListener(this.tvLogin, mCallback43);
    }
  }

  @Override
  public final void _internalCallbackRun(int sourceId) {
    // localize variables for thread safety
    // masterStartViewModel != null
    boolean masterStartViewModelJavaLangObjectNull = false;
    // masterStartViewModel
    com.galvofen.mvvm.viewmodels.master.MasterStartViewModel masterStartViewModel = mMasterStartViewModel;

    // With a null model, either click does nothing.
    switch(sourceId) {
      case 1: {
        // masterStartViewModel != null
        masterStartViewModelJavaLangObjectNull = (masterStartViewModel) != (null);
        if (masterStartViewModelJavaLangObjectNull) {
          masterStartViewModel.onLogin();
        }
        break;
      }
      case 2: {
        // masterStartViewModel != null
        masterStartViewModelJavaLangObjectNull = (masterStartViewModel) != (null);
        if (masterStartViewModelJavaLangObjectNull) {
          masterStartViewModel.onReady();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): masterStartViewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
