/*
 * Implements the notification screen's bindings. The layout's views are mapped into fields, and
 * three click callbacks are attached: to the close icon, the enable button and the not-now button.
 * Clicks are forwarded to the current NotificationViewModel. mDirtyFlags records pending work:
 * setViewModel and model changes set bit 0, invalidateAll sets bit 1, and executeBindings takes
 * and clears the mask under the lock. Only bit 1 attaches listeners, so swapping the view model
 * does not rewire clicks. The callbacks read the model each time they fire.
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
import com.galvofen.mvvm.viewmodels.notifications.NotificationViewModel;

public class ActivityNotificationBindingImpl extends ActivityNotificationBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by id occupy indices 4 to 10. Indices 0 to 3 (the root, the close icon, and the
    // enable and not-now buttons) are located without ids and have their tags cleared in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_background, 4);
    sViewsWithIds.put(R.id.cl_base, 5);
    sViewsWithIds.put(R.id.guideline, 6);
    sViewsWithIds.put(R.id.tv_enable_title, 7);
    sViewsWithIds.put(R.id.fl_notifications_logo, 8);
    sViewsWithIds.put(R.id.iv_notifications_logo, 9);
    sViewsWithIds.put(R.id.tv_enable_text, 10);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;
  // click callbacks
  @Nullable
  private final Runnable mCallback27;
  @Nullable
  private final Runnable mCallback25;
  @Nullable
  private final Runnable mCallback26;

  public ActivityNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The bindings array has 11 slots, one for each index from 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityNotificationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        );
    // Clears the tags on the views located without ids, then marks the root as owned by this
    // binding.
    this.btnEnable.setTag(null);
    this.btnNotNow.setTag(null);
    this.ivClose.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback27 = new com.galvofen.app.generated.callback.Runnable(this, 3);
    mCallback25 = new com.galvofen.app.generated.callback.Runnable(this, 1);
    mCallback26 = new com.galvofen.app.generated.callback.Runnable(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending bit 0 is dropped; executeBindings never reads that
        // bit.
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
    // Accepts only variable id 207, the same id that setViewModel announces. Any other id returns
    // false.
    if (207 == variableId) {
      setViewModel((com.galvofen.mvvm.viewmodels.notifications.NotificationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NotificationViewModel ViewModel) {
    // Observes the new model at local field 0, so its change events reach onFieldChange.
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
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.galvofen.mvvm.viewmodels.notifications.NotificationViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(NotificationViewModel ViewModel, int fieldId) {
    // Only fieldId 0 sets bit 0. Changes to other properties return false and leave the flags
    // alone.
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
    // Take and clear under the lock, so flags set during this pass are kept for the next one.
    // Example: after invalidateAll the mask is 0x2 and all three listeners are attached; after
    // only setViewModel it is 0x1 and nothing here changes.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.galvofen.mvvm.viewmodels.notifications.NotificationViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x2L) != 0) {
      com.galvofen.util.BindingAdapters.setOnClickListener(this.btnEnable, mCallback26);
      com.galvofen.util.BindingAdapters.setOnClickListener(this.btnNotNow, mCallback27);
      com.galvofen.util.BindingAdapters.setOnClickListener(this.ivClose, mCallback25);
    }
  }

  @Override
  public final void _internalCallbackRun(int sourceId) {
    // localize variables for thread safety
    // viewModel
    com.galvofen.mvvm.viewmodels.notifications.NotificationViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // Ids 1 and 3 both call onClose, so the close icon and the not-now button behave the same way;
    // id 2 calls onEnable. With a null model, any click does nothing.
    switch(sourceId) {
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClose();
        }
        break;
      }
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onEnable();
        }
        break;
      }
      case 3: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClose();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
