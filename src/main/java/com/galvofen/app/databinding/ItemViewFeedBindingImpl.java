/*
 * Binds one feed row: it maps the inflated item_view_feed views, listens to the FeedViewHolder for
 * four properties, and on each pass copies user name, crown visibility, event description and
 * expiry time into the views. State moves through mDirtyFlags, one bit per source as given in the
 * flag mapping at the end. setViewModel and onChangeViewModel set bits under the object lock, and
 * executeBindings takes and clears them in one locked step, then refreshes only the views whose
 * bits are set. Four click listeners, installed once, route through _internalCallbackRun to
 * whichever holder is current at click time.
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

public class ItemViewFeedBindingImpl extends ItemViewFeedBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Views listed here are found by id into slots 9 and 10; the remaining slots 0 to 8 are the
    // views whose tags the constructor clears.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_avatar, 9);
    sViewsWithIds.put(R.id.user_name_container, 10);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  // listeners
  private final Runnable mCallback47;

  private final Runnable mCallback48;

  private final Runnable mCallback45;

  private final Runnable mCallback46;

  public ItemViewFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects 11 views, slots 0 to 10, into the array that the private constructor casts by
    // index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemViewFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed objects: the view model, registered at local field 0 in
    // setViewModel.
    super(bindingComponent, root, 1
        , (android.widget.ImageButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[10]
        );
    this.chatBtn.setTag(null);
    this.crownIcon.setTag(null);
    this.eventDescr.setTag(null);
    this.eventPicture.setTag(null);
    this.eventTime.setTag(null);
    this.headerContainer.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.reportView.setTag(null);
    this.userName.setTag(null);
    // Marks root as belonging to this binding, so a later bind on the same view can find it.
    setRootTag(root);
    // listeners
    mCallback47 = new com.galvofen.app.generated.callback.Runnable(this, 3);
    mCallback48 = new com.galvofen.app.generated.callback.Runnable(this, 4);
    mCallback45 = new com.galvofen.app.generated.callback.Runnable(this, 1);
    mCallback46 = new com.galvofen.app.generated.callback.Runnable(this, 2);
    // Sets the init bit so the first executeBindings installs the listeners and reads every
    // property.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment, not OR: only the init bit 0x20 is left set, and because every view mask in
      // executeBindings includes 0x20, a full refresh still follows.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones start value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // viewModel
      if (207 == variableId) {
        setViewModel((com.galvofen.adapter.FeedEventAdapter.FeedViewHolder) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galvofen.adapter.FeedEventAdapter.FeedViewHolder ViewModel) {
    // Moves the change listener to the new holder at local field 0 before storing it, so
    // onFieldChange hears only the current holder.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 stands for the whole view model, and every view mask includes it, so a new holder
      // refreshes all four bound values.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(207);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists; returning true tells the library a rebind is needed.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((com.galvofen.adapter.FeedEventAdapter.FeedViewHolder) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.galvofen.adapter.FeedEventAdapter.FeedViewHolder ViewModel, int fieldId) {
    // all properties
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // crownVisible
    else if (fieldId == 33) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // userName
    else if (fieldId == 203) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // eventDescription
    else if (fieldId == 46) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // expTime
    else if (fieldId == 49) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing in one locked step means a change that arrives during the binding below
    // sets fresh bits for a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String expTime = null;
    java.lang.String eventDescription = null;
    java.lang.String userName = null;
    boolean crownVisible = false;
    boolean viewModelExpTimeIsEmpty = false;
    com.galvofen.adapter.FeedEventAdapter.FeedViewHolder viewModel = mViewModel;

    // 0x3f covers all six bits. Each inner mask combines 0x1, the init bit 0x20 and one property
    // bit, for example 0x25 = 0x1 | 0x4 | 0x20 for userName.
    if ((dirtyFlags & 0x3fL) != 0) {

        if ((dirtyFlags & 0x25L) != 0) {
            // With no holder the locals keep their defaults, so the views receive null text and a
            // false crown flag.
            if (viewModel != null) {
              // read userName
              userName = viewModel.getUserName();
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            if (viewModel != null) {
              // read crownVisible
              crownVisible = viewModel.isCrownVisible();
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            if (viewModel != null) {
              // read eventDescription
              eventDescription = viewModel.getEventDescription();
            }
        }
        // A null expTime leaves viewModelExpTimeIsEmpty false; after the negation below, eventTime
        // gets null text and true for visibility.
        if((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                  // read expTime
                  expTime = viewModel.getExpTime();
                }
                // read viewModel.expTime.isEmpty()
                if (expTime != null) {
                  viewModelExpTimeIsEmpty = expTime.isEmpty();
                }
        }
    }

    // Only the init bit installs listeners, so they are set once per invalidateAll and not on each
    // holder change; they look up the holder at click time.
    if ((dirtyFlags & 0x20L) != 0) {
      com.galvofen.util.BindingAdapters.setOnClickListener(this.chatBtn, mCallback48);
      com.galvofen.util.BindingAdapters.setOnClickListener(this.eventPicture, mCallback47);
      com.galvofen.util.BindingAdapters.setOnClickListener(this.headerContainer, mCallback45);
      com.galvofen.util.BindingAdapters.setOnClickListener(this.reportView, mCallback46);
    }
    if ((dirtyFlags & 0x23L) != 0) {
      com.galvofen.util.BindingAdapters.setVisibility(this.crownIcon, crownVisible);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventDescr, eventDescription);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // read !(viewModel.expTime.isEmpty())
      viewModelExpTimeIsEmpty = !(viewModelExpTimeIsEmpty);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventTime, expTime);
      com.galvofen.util.BindingAdapters.setVisibility(this.eventTime, viewModelExpTimeIsEmpty);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userName);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackRun(int sourceId) {
    // Each case reads mViewModel once into a local and does nothing when it is null, so a click
    // before setViewModel, or after it was given null, is ignored.
    switch(sourceId) {
      case 3: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galvofen.adapter.FeedEventAdapter.FeedViewHolder viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onPhoto();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galvofen.adapter.FeedEventAdapter.FeedViewHolder viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onChat();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galvofen.adapter.FeedEventAdapter.FeedViewHolder viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onPhoto();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // reportView
        androidx.appcompat.widget.AppCompatImageView reportView1 = reportView;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galvofen.adapter.FeedEventAdapter.FeedViewHolder viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onReport(reportView1);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.crownVisible
        flag 2 (0x4L): viewModel.userName
        flag 3 (0x8L): viewModel.eventDescription
        flag 4 (0x10L): viewModel.expTime
        flag 5 (0x20L): null
    flag mapping end*/
}
