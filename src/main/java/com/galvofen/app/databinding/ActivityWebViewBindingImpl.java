/*
 * Binds the web view layout: it maps its views into numbered slots once, tracks changed inputs as
 * bits in mDirtyFlags, and in executeBindings pushes the view model into the included toolbar
 * binding. Setters and change callbacks set bits and request a rebind. executeBindings reads and
 * clears the mask under the lock, then applies what changed. The toolbar binding is contained in
 * this one, so its invalidation, pending state and lifecycle owner follow this binding's.
 */
package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three view slots: 0 is the root LinearLayout, 1 the included toolbar and 2 the web view.
        // The include is declared under its parent slot 0 with the layout name, target slot 1 and
        // its layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_base_toolbar_with_back"},
            new int[] {1},
            new int[] {R.layout.view_base_toolbar_with_back});
        sViewsWithIds = new SparseIntArray();
        // The web view is not an include, so it is found by its ID and placed in slot 2.
        sViewsWithIds.put(R.id.webView, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a three-element array by slot, which
        // the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: slot 0 for the view model and slot 1 for the
        // toolbar, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding) bindings[1]
            , (com.galvofen.view.LollipopFixedWebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the toolbar binding as contained in this one, so it is driven through this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty from the start so the first executeBindings passes the view
        // model, even if it is null, to the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, and it lies inside the 0x5 mask tested in executeBindings. After
                // a full invalidate, 0x4 & 0x5 = 4, so setViewModel runs again.
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own dirty flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the toolbar has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 212 is accepted. Any other id returns false and changes nothing.
        if (212 == variableId) {
            setWebViewViewModel((com.galvofen.mvvm.viewmodels.web.WebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWebViewViewModel(@Nullable com.galvofen.mvvm.viewmodels.web.WebViewViewModel WebViewViewModel) {
        // Observes the new model in local slot 0, so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, WebViewViewModel);
        this.mWebViewViewModel = WebViewViewModel;
        synchronized(this) {
            // Flag 0. It is ORed in, so bits set earlier for the next pass are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(212);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWebViewViewModel((com.galvofen.mvvm.viewmodels.web.WebViewViewModel) object, fieldId);
            case 1 :
                return onChangeToolbar((com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebViewViewModel(com.galvofen.mvvm.viewmodels.web.WebViewViewModel WebViewViewModel, int fieldId) {
        // Only fieldId 0 sets the view model bit. Other field ids return false and leave the mask
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.galvofen.app.databinding.ViewBaseToolbarWithBackBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies outside the 0x5 mask. With dirty = 0x2, 0x2 & 0x5 = 0, so
                    // setViewModel is skipped and only executeBindingsOn(toolbar) runs.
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
            // Reads and clears the mask together under the lock, so a change that arrives while
            // bindings run sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvofen.mvvm.viewmodels.web.WebViewViewModel webViewViewModel = mWebViewViewModel;
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs when flag 0 or flag 2 is set.
            this.toolbar.setViewModel(webViewViewModel);
        }
        // Runs on every pass, whatever the mask held, so any pending toolbar work is flushed here.
        executeBindingsOn(toolbar);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then overwrites it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webViewViewModel
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
