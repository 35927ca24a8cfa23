/*
 * Resolves the three views of a try_vip_after_close_slide tree into the
 * TryVipAfterCloseSlideBinding fields and tracks whether a rebind is pending. The root itself
 * fills clPromo, so no separate root field is kept. The layout has no variables, so the rebind
 * pass only resets the shared mDirtyFlags word.
 */
package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

public class TryVipAfterCloseSlideBindingImpl extends TryVipAfterCloseSlideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two children need ids because the root fills slot 0. iv_slide_pic takes slot 1
        // and tv_slide_text takes slot 2, three slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_slide_pic, 1);
        sViewsWithIds.put(R.id.tv_slide_text, 2);
    }

    public TryVipAfterCloseSlideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TryVipAfterCloseSlideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // clPromo is the root here, so this clears the root's tag before setRootTag records this
        // binding on it.
        this.clPromo.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until the scheduled executeBindings pass clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Lowering the flags to 1 still counts as pending, and requestRebind then
                // schedules the pass that clears them.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so any nonzero value reads as pending in hasPendingBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
