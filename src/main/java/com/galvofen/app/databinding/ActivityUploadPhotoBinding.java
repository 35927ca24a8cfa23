/*
 * Declares the typed view fields and factory methods for the photo-upload layout, whose concrete
 * subclass fills in the binding logic. The constructor stores the views handed over by that
 * subclass and passes the observed-field count to ViewDataBinding. The inflate overloads create
 * the layout with or without a parent and resolve the binding component, while bind attaches to a
 * view that already exists. The model is held in a protected field that the abstract setter fills
 * and the getter returns.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.master.UploadPhotoViewModel;

public abstract class ActivityUploadPhotoBinding extends ViewDataBinding {

    public final MaterialButton btnChoose;

    public final MaterialButton btnNext;

    public final FrameLayout flFirstBigCard;

    public final FrameLayout flFirstContainer;

    public final FrameLayout flSecondCard;

    public final FrameLayout flSecondContainer;

    public final FrameLayout flThirdCard;

    public final FrameLayout flThirdContainer;

    public final Guideline guideline;

    public final AppCompatImageView ivDeletePhoto1;

    public final AppCompatImageView ivDeletePhoto2;

    public final AppCompatImageView ivDeletePhoto3;

    public final AppCompatImageView ivFirstStub;

    public final AppCompatImageView ivPhoto1;

    public final AppCompatImageView ivPhoto2;

    public final AppCompatImageView ivPhoto3;

    public final AppCompatImageView ivSecondStub;

    public final AppCompatImageView ivThirdStub;

    public final LinearLayout llTipsContainer;

    public final Space space;

    public final TextView tvStayAnonymous;

    public final TextView tvTitle;

    public final TextView tvTitleTip;

    /**
     * Marked bindable so that changing it can be reported as a property change. It is written by
     * the subclass's setUploadPhotoViewModel and read back unchanged by the getter.
     */
    @Bindable
    protected UploadPhotoViewModel mUploadPhotoViewModel;

    /**
     * Receives each view already resolved from the inflated layout. _localFieldCount tells
     * ViewDataBinding how many observable objects the subclass will register.
     */
    protected ActivityUploadPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnChoose, MaterialButton btnNext, FrameLayout flFirstBigCard,
        FrameLayout flFirstContainer, FrameLayout flSecondCard, FrameLayout flSecondContainer,
        FrameLayout flThirdCard, FrameLayout flThirdContainer, Guideline guideline,
        AppCompatImageView ivDeletePhoto1, AppCompatImageView ivDeletePhoto2,
        AppCompatImageView ivDeletePhoto3, AppCompatImageView ivFirstStub,
        AppCompatImageView ivPhoto1, AppCompatImageView ivPhoto2, AppCompatImageView ivPhoto3,
        AppCompatImageView ivSecondStub, AppCompatImageView ivThirdStub,
        LinearLayout llTipsContainer, Space space, TextView tvStayAnonymous, TextView tvTitle,
        TextView tvTitleTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChoose = btnChoose;
        this.btnNext = btnNext;
        this.flFirstBigCard = flFirstBigCard;
        this.flFirstContainer = flFirstContainer;
        this.flSecondCard = flSecondCard;
        this.flSecondContainer = flSecondContainer;
        this.flThirdCard = flThirdCard;
        this.flThirdContainer = flThirdContainer;
        this.guideline = guideline;
        this.ivDeletePhoto1 = ivDeletePhoto1;
        this.ivDeletePhoto2 = ivDeletePhoto2;
        this.ivDeletePhoto3 = ivDeletePhoto3;
        this.ivFirstStub = ivFirstStub;
        this.ivPhoto1 = ivPhoto1;
        this.ivPhoto2 = ivPhoto2;
        this.ivPhoto3 = ivPhoto3;
        this.ivSecondStub = ivSecondStub;
        this.ivThirdStub = ivThirdStub;
        this.llTipsContainer = llTipsContainer;
        this.space = space;
        this.tvStayAnonymous = tvStayAnonymous;
        this.tvTitle = tvTitle;
        this.tvTitleTip = tvTitleTip;
    }

    /**
     * Must store the model in mUploadPhotoViewModel and schedule a rebind, so that its values
     * reach the views.
     */
    public abstract void setUploadPhotoViewModel(UploadPhotoViewModel uploadPhotoViewModel);

    public UploadPhotoViewModel getUploadPhotoViewModel() {
        return mUploadPhotoViewModel;
    }

    /**
     * Uses the app-wide default binding component; attachToRoot follows normal LayoutInflater
     * rules for root.
     */
    public static ActivityUploadPhotoBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUploadPhotoBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // All inflate paths end here with the fixed layout resource, so the returned object always
        // binds activity_upload_photo.
        return ViewDataBinding.<ActivityUploadPhotoBinding>inflateInternal(inflater, R.layout.activity_upload_photo, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static ActivityUploadPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUploadPhotoBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.<ActivityUploadPhotoBinding>inflateInternal(inflater, R.layout.activity_upload_photo, null, false, component);
    }

    /**
     * For a view already inflated from this layout, for example one set with setContentView.
     */
    public static ActivityUploadPhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUploadPhotoBinding bind(View view, Object component) {
        // The cast is valid only when the view came from activity_upload_photo, because the layout
        // id selects which binding class is created.
        return (ActivityUploadPhotoBinding)bind(component, view, R.layout.activity_upload_photo);
    }
}
