/*
 * Concrete binding for tips_slide1 that only looks up views, since executeBindings evaluates
 * nothing. The public constructor walks the inflated tree once with mapBindings, filling a
 * nine-slot array with the root and the eight id'd views. The private constructor then casts each
 * slot into the base class fields. Rebinding comes down to one dirty flag: invalidateAll sets it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

public class TipsSlide1BindingImpl extends TipsSlide1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the
        // constructor's casts must read the same slot numbers, e.g. slot 3 is ivSlideGood.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_good_slide, 1);
        sViewsWithIds.put(R.id.cv_slide_good, 2);
        sViewsWithIds.put(R.id.iv_slide_good, 3);
        sViewsWithIds.put(R.id.fl_bad_slide, 4);
        sViewsWithIds.put(R.id.cv_slide_bad, 5);
        sViewsWithIds.put(R.id.iv_slide_bad, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_photo_reqs, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TipsSlide1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: slot 0 holds the root and slots 1 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TipsSlide1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is tracked. The slots cross over here:
        // bindings[5], the cv_slide_bad view, becomes cvSlideBad, the first view argument of the
        // base constructor.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // setRootTag then ties this binding to root, so bind() on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so this narrows the all-ones flags to the single
        // bit and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value, since there is no field to hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields there is nothing observed whose change could need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared; the views keep what the layout gave them.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending from construction until the
     * first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
