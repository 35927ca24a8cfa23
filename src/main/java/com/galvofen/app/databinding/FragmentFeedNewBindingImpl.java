/*
 * Concrete data binding for the feed layout. It keeps the recycler's adapter data in step with the
 * event list of the bound FeedViewModel. A bit mask, mDirtyFlags, records what changed.
 * setViewModel and the observer callbacks set bits and request a rebind, and executeBindings takes
 * and clears the mask under the object's lock, then re-reads the list and passes it to
 * BindingAdapters.setAdapterData. Two observed slots are kept: slot 0 watches the view model and
 * slot 1 watches its current list. Every rebind re-registers slot 1 so that it follows whatever
 * list the model currently returns.
 */
package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.models.EventItem;
import com.galvofen.mvvm.viewmodels.feed.FeedViewModel;
import com.galvofen.mvvm.views.recycler.LinearRecyclerView;
import com.galvofen.util.BindingAdapters;

public class FragmentFeedNewBindingImpl extends FragmentFeedNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the overlay gets an id-based slot, index 2. The root (index 0) and lrvFeed (index
        // 1) are found through binding tags in the layout, which is why their tags are cleared
        // below.
        sViewsWithIds.put(R.id.overlay_feed_is_absent, 2);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentFeedNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 views indexed as the layout's slots; the private
        // constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFeedNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the view model and 1 for its event
        // list.
        super(bindingComponent, root, 2
            , (LinearRecyclerView) bindings[1]
            , (FrameLayout) bindings[2]
            );
        this.lrvFeed.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only flag 2 (0x4), which still falls inside the 0x7 mask in executeBindings. The
        // first pass therefore runs the adapter update even before any model is set, and passes it
        // a null list.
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
        // 207 is the variable id this binding routes to setViewModel. Any other id returns false
        // so the caller knows the variable was not handled.
        if (207 == variableId) {
            setViewModel((FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FeedViewModel ViewModel) {
        // Registers slot 0 to observe the new model before storing it. Passing null clears the
        // observer.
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
        // Returning true makes the base class schedule a rebind. Slot ids that are not listed are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FeedViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelEventItemList((ObservableArrayList<EventItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FeedViewModel ViewModel, int fieldId) {
        // fieldId 0 means every property of the model may have changed, so the whole view-model
        // flag is raised.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEventItemList(ObservableArrayList<EventItem> ViewModelEventItemList, int fieldId) {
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
        // The mask is copied and zeroed inside the lock, so a change that arrives during the
        // binding pass sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedViewModel viewModel = mViewModel;
        ObservableArrayList<EventItem> viewModelEventItemList = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no model the list stays null, and the adapter receives null.
                if (viewModel != null) {
                    // read viewModel.eventItemList
                    viewModelEventItemList = viewModel.getEventItemList();
                }
                // Moves the slot-1 observer to the list that was just read. Later add or remove
                // events on that list then set flag 0x2 and schedule a new pass.
                updateRegistration(1, viewModelEventItemList);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any dirty bit leads here. For example, adding an item to the list raises 0x2, and
            // since 0x2 & 0x7 is nonzero, the recycler receives the list again.
            BindingAdapters.setAdapterData(this.lrvFeed, viewModelEventItemList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.eventItemList
        flag 2 (0x4L): null
    flag mapping end*/
}
