/*
 * Binds the try-VIP-after-close layout to a TryVipAfterCloseViewModel. It takes the views from the
 * inflated hierarchy and tracks changed view-model properties as bits in mDirtyFlags. On rebind it
 * copies the price, about and subscription-info text into three TextViews. Clicks go through six
 * Runnable callbacks, each tagged with a source id, which return to _internalCallbackRun and call
 * the matching view-model action. setTryVipViewModel or a property change sets flags and requests
 * a rebind. executeBindings then takes and clears the flags under the lock and applies only the
 * updates those flags select.
 */
package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvofen.app.R;

public class ActivityTryVipAfterCloseBindingImpl extends ActivityTryVipAfterCloseBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Puts views that have no binding expression at fixed slots of the bindings array. For
        // example, R.id.sv_base goes to slot 10 and R.id.payment_process_progress to slot 21. The
        // constructor below casts these slots by index, so each index here must match the one used
        // there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_base, 10);
        sViewsWithIds.put(R.id.cl_base, 11);
        sViewsWithIds.put(R.id.guideline_hor, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.ll_slides, 14);
        sViewsWithIds.put(R.id.view_pager, 15);
        sViewsWithIds.put(R.id.sp_indicator, 16);
        sViewsWithIds.put(R.id.ll_buttons, 17);
        sViewsWithIds.put(R.id.start_your_trial, 18);
        sViewsWithIds.put(R.id.combined_btn, 19);
        sViewsWithIds.put(R.id.space_bottom, 20);
        sViewsWithIds.put(R.id.payment_process_progress, 21);
    }
    // views
    @NonNull
    private final com.galvofen.mvvm.views.custom.CustomButton mboundView2;
    @NonNull
    private final com.galvofen.mvvm.views.custom.CustomButton mboundView3;

    // callbacks
    private final java.lang.Runnable mCallback8;
    private final java.lang.Runnable mCallback9;
    private final java.lang.Runnable mCallback6;
    private final java.lang.Runnable mCallback7;
    private final java.lang.Runnable mCallback4;
    private final java.lang.Runnable mCallback5;
    // End of variables

    public ActivityTryVipAfterCloseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the array mapBindings fills. Slots 10 to 21 come from sViewsWithIds,
        // and the lower slots hold the views the constructor casts and clears tags on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityTryVipAfterCloseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields: only the view model, which
        // setTryVipViewModel registers as field 0 and onFieldChange handles as case 0. Each
        // bindings slot is cast to the type the superclass expects at that position, so a
        // mismatched index fails here with a ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[21]
            , (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[16]
            , (android.widget.Space) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.galvofen.view.autoscrollviewpager.AutoScrollViewPager) bindings[15]
            );
        // Clears the tags the layout used to locate these bound views, so the views start this
        // binding with no tag set.
        this.flBase.setTag(null);
        this.ivClose.setTag(null);
        this.ivSettings.setTag(null);
        this.mboundView2 = (com.galvofen.mvvm.views.custom.CustomButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.galvofen.mvvm.views.custom.CustomButton) bindings[3];
        this.mboundView3.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvSubsInfo.setTag(null);
        this.tvTerms.setTag(null);
        this.tvTrialAbout.setTag(null);
        this.tvTrialPrice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.galvofen.app.generated.callback.Runnable(this, 4);
        mCallback9 = new com.galvofen.app.generated.callback.Runnable(this, 5);
        mCallback6 = new com.galvofen.app.generated.callback.Runnable(this, 2);
        mCallback7 = new com.galvofen.app.generated.callback.Runnable(this, 3);
        mCallback4 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        mCallback5 = new com.galvofen.app.generated.callback.Runnable(this, 6);
        // Starts the first pass: flag 0x10 attaches all click listeners, and because 0x10 is
        // inside every text mask (0x13, 0x15, 0x19) the three texts are also set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, because 0x10 alone already selects every update in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a change that executeBindings has not applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 190 is accepted; any other id returns false so the caller knows this layout has
        // no such variable. A value of another type throws at the cast.
        boolean variableSet = true;
        // 190: tryVipViewModel
        if (190 == variableId) {
            setTryVipViewModel((com.galvofen.mvvm.viewmodels.billing.TryVipAfterCloseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTryVipViewModel(@Nullable com.galvofen.mvvm.viewmodels.billing.TryVipAfterCloseViewModel TryVipViewModel) {
        // Replaces any earlier observation with the new model as local field 0, so its changes
        // reach onFieldChange. Bit 0x1 lies in all three text masks, so every text is reread from
        // the new model. With a null model, the three texts are set to null.
        updateRegistration(0, TryVipViewModel);
        this.mTryVipViewModel = TryVipViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id returns false and schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTryVipViewModel((com.galvofen.mvvm.viewmodels.billing.TryVipAfterCloseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTryVipViewModel(com.galvofen.mvvm.viewmodels.billing.TryVipAfterCloseViewModel TryVipViewModel, int fieldId) {
        // fieldId 0 marks the whole model as changed. Each other accepted id sets one bit that a
        // single text mask reads: 158 sets 0x2 for the price, 1 sets 0x4 for the about text, and
        // 182 sets 0x8 for the subscription info. Returning true makes the base class schedule a
        // rebind, and unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the same lock means a change arriving during this
        // pass sets fresh bits and gets its own pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tryVipViewModelPrice = null;
        com.galvofen.mvvm.viewmodels.billing.TryVipAfterCloseViewModel tryVipViewModel = mTryVipViewModel;
        java.lang.String tryVipViewModelAbout = null;
        java.lang.String tryVipViewModelSubsInfo = null;

        // 0x1f covers all five bits, so the model is only read when at least one update is
        // pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a price change leaves dirtyFlags at 0x2. Then 0x2 & 0x13 is nonzero, so the
            // price is reread, while 0x2 & 0x15 and 0x2 & 0x19 are zero, so the other two texts
            // are left untouched.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (tryVipViewModel != null) {
                        // read tryVipViewModel.priceText
                        tryVipViewModelPrice = tryVipViewModel.getPriceText();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (tryVipViewModel != null) {
                        // read tryVipViewModel.aboutText
                        tryVipViewModelAbout = tryVipViewModel.getAboutText();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (tryVipViewModel != null) {
                        // read tryVipViewModel.subsInfoText
                        tryVipViewModelSubsInfo = tryVipViewModel.getSubsInfoText();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            com.galvofen.util.BindingAdapters.setOnClickListener(this.ivClose, mCallback7);
            // Listeners are only attached on a 0x10 pass from invalidateAll. This is enough
            // because the callbacks are final and read mTryVipViewModel at click time, so swapping
            // the model needs no reattachment. The wiring is: close calls onClose, settings calls
            // onSettings, the two custom buttons call onLose and onTry, and terms and privacy call
            // onTerms and onPrivacy.
            com.galvofen.util.BindingAdapters.setOnClickListener(this.ivSettings, mCallback8);
            com.galvofen.util.BindingAdapters.setOnClickListener(this.mboundView2, mCallback4);
            com.galvofen.util.BindingAdapters.setOnClickListener(this.mboundView3, mCallback6);
            com.galvofen.util.BindingAdapters.setOnClickListener(this.tvTerms, mCallback9);
            com.galvofen.util.BindingAdapters.setOnClickListener(this.tvPrivacy, mCallback5);
        }
        // Uses the same mask as the read above, so a TextView is only written in a pass where its
        // local was computed. Otherwise the local's null initial value would overwrite the current
        // text.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubsInfo, tryVipViewModelSubsInfo);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrialAbout, tryVipViewModelAbout);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrialPrice, tryVipViewModelPrice);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // Each case takes mTryVipViewModel once, so the null check and the call act on the same
        // object. With no model bound, the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // tryVipViewModel
                com.galvofen.mvvm.viewmodels.billing.TryVipAfterCloseViewModel tryVipViewModel = mTryVipViewModel;
                // tryVipViewModel != null
                boolean tryVipViewModelJavaLangObjectNull = false;



                tryVipViewModelJavaLangObjectNull = (tryVipViewModel) != (null);
                if (tryVipViewModelJavaLangObjectNull) {


                    tryVipViewModel.onLose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // tryVipViewModel
                com.galvofen.mvvm.viewmodels.billing.TryVipAfterCloseViewModel tryVipViewModel = mTryVipViewModel;
                // tryVipViewModel != null
                boolean tryVipViewModelJavaLangObjectNull = false;



                tryVipViewModelJavaLangObjectNull = (tryVipViewModel) != (null);
                if (tryVipViewModelJavaLangObjectNull) {


                    tryVipViewModel.onTry();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // tryVipViewModel
                com.galvofen.mvvm.viewmodels.billing.TryVipAfterCloseViewModel tryVipViewModel = mTryVipViewModel;
                // tryVipViewModel != null
                boolean tryVipViewModelJavaLangObjectNull = false;



                tryVipViewModelJavaLangObjectNull = (tryVipViewModel) != (null);
                if (tryVipViewModelJavaLangObjectNull) {


                    tryVipViewModel.onClose();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // tryVipViewModel
                com.galvofen.mvvm.viewmodels.billing.TryVipAfterCloseViewModel tryVipViewModel = mTryVipViewModel;
                // tryVipViewModel != null
                boolean tryVipViewModelJavaLangObjectNull = false;



                tryVipViewModelJavaLangObjectNull = (tryVipViewModel) != (null);
                if (tryVipViewModelJavaLangObjectNull) {


                    tryVipViewModel.onSettings();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // tryVipViewModel
                com.galvofen.mvvm.viewmodels.billing.TryVipAfterCloseViewModel tryVipViewModel = mTryVipViewModel;
                // tryVipViewModel != null
                boolean tryVipViewModelJavaLangObjectNull = false;



                tryVipViewModelJavaLangObjectNull = (tryVipViewModel) != (null);
                if (tryVipViewModelJavaLangObjectNull) {


                    tryVipViewModel.onTerms();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // tryVipViewModel
                com.galvofen.mvvm.viewmodels.billing.TryVipAfterCloseViewModel tryVipViewModel = mTryVipViewModel;
                // tryVipViewModel != null
                boolean tryVipViewModelJavaLangObjectNull = false;



                tryVipViewModelJavaLangObjectNull = (tryVipViewModel) != (null);
                if (tryVipViewModelJavaLangObjectNull) {


                    tryVipViewModel.onPrivacy();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tryVipViewModel
        flag 1 (0x2L): tryVipViewModel.priceText
        flag 2 (0x4L): tryVipViewModel.aboutText
        flag 3 (0x8L): tryVipViewModel.subsInfoText
        flag 4 (0x10L): null
    flag mapping end*/
}
