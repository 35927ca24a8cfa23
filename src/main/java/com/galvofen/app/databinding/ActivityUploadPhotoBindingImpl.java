/*
 * Binds an upload-photo screen with three photo slots to an UploadPhotoViewModel and sends the
 * screen's clicks back to that model. Observed property changes reach onFieldChange, which turns
 * each change into bits of mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits, then refreshes only the views whose masks they touch. The view model is
 * observed under local id 3, and its third, first and second Photo objects under ids 0, 1 and 2.
 * Each clickable view gets a Runnable carrying a source id, and _internalCallbackRun maps that id
 * to a view model action.
 */
package com.galvofen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.util.BindingAdapters;

/**
 * Serves as the Runnable.Listener for all ten click callbacks, so every click ends up in
 * _internalCallbackRun with the source id that callback was built with.
 */
public class ActivityUploadPhotoBindingImpl extends ActivityUploadPhotoBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that appear in no binding expression but still need a field; each layout id maps to a
     * fixed slot in the bindings array, slots 14 to 23, after the tagged slots 0 to 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.tv_title_tip, 15);
        sViewsWithIds.put(R.id.fl_first_big_card, 16);
        sViewsWithIds.put(R.id.fl_first_container, 17);
        sViewsWithIds.put(R.id.fl_second_card, 18);
        sViewsWithIds.put(R.id.fl_second_container, 19);
        sViewsWithIds.put(R.id.fl_third_card, 20);
        sViewsWithIds.put(R.id.fl_third_container, 21);
        sViewsWithIds.put(R.id.guideline, 22);
        sViewsWithIds.put(R.id.space, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final java.lang.Runnable mCallback15;
    /**
     * Each callback is built once in the constructor with this binding as listener; being final,
     * the same instances are reattached whenever a full rebind runs.
     */
    @Nullable
    private final java.lang.Runnable mCallback11;
    @Nullable
    private final java.lang.Runnable mCallback19;
    @Nullable
    private final java.lang.Runnable mCallback16;
    @Nullable
    private final java.lang.Runnable mCallback12;
    @Nullable
    private final java.lang.Runnable mCallback17;
    @Nullable
    private final java.lang.Runnable mCallback13;
    @Nullable
    private final java.lang.Runnable mCallback14;
    @Nullable
    private final java.lang.Runnable mCallback10;
    @Nullable
    private final java.lang.Runnable mCallback18;

    /**
     * mapBindings walks the inflated view tree into a 24-slot array (14 tagged views plus the 10
     * ids in sViewsWithIds), which the private constructor then casts into typed fields.
     */
    public ActivityUploadPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityUploadPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding uses, local ids 0 to 3 in
        // updateRegistration and onFieldChange; the casts must follow the order of the superclass
        // constructor's parameters.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Space) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags on slots 0 to 13, the views mapBindings located by tag, so none of them
        // keeps a leftover tag.
        this.btnChoose.setTag(null);
        this.btnNext.setTag(null);
        this.ivDeletePhoto1.setTag(null);
        this.ivDeletePhoto2.setTag(null);
        this.ivDeletePhoto3.setTag(null);
        this.ivFirstStub.setTag(null);
        this.ivPhoto1.setTag(null);
        this.ivPhoto2.setTag(null);
        this.ivPhoto3.setTag(null);
        this.ivSecondStub.setTag(null);
        this.ivThirdStub.setTag(null);
        this.llTipsContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStayAnonymous.setTag(null);
        // Records this binding on the root view, which slot 0 holds as mboundView0.
        setRootTag(root);
        // listeners
        mCallback15 = new com.galvofen.app.generated.callback.Runnable(this, 6);
        // Source ids 1 to 10 tie each callback to a branch in _internalCallbackRun; a field's
        // number minus 9 gives its id, e.g. mCallback15 gets 6, which deletes photo index 2.
        mCallback11 = new com.galvofen.app.generated.callback.Runnable(this, 2);
        mCallback19 = new com.galvofen.app.generated.callback.Runnable(this, 10);
        mCallback16 = new com.galvofen.app.generated.callback.Runnable(this, 7);
        mCallback12 = new com.galvofen.app.generated.callback.Runnable(this, 3);
        mCallback17 = new com.galvofen.app.generated.callback.Runnable(this, 8);
        mCallback13 = new com.galvofen.app.generated.callback.Runnable(this, 4);
        mCallback14 = new com.galvofen.app.generated.callback.Runnable(this, 5);
        mCallback10 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        mCallback18 = new com.galvofen.app.generated.callback.Runnable(this, 9);
        // Must come after the fields and callbacks are set: it sets bit 0x200, which every
        // view-updating mask in executeBindings contains, so the first pass fills all views and
        // attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200 alone is enough, because it is part of every mask
                // that updates a view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen.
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
        // Only variable id 194, the view model, is accepted; for any other id nothing changes and
        // false tells the caller the variable was not taken.
        if (194 == variableId) {
            // A non-null object of another type makes this cast throw ClassCastException.
            setUploadPhotoViewModel((com.galvofen.mvvm.viewmodels.master.UploadPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUploadPhotoViewModel(@Nullable com.galvofen.mvvm.viewmodels.master.UploadPhotoViewModel UploadPhotoViewModel) {
        // Moves the slot-3 registration to the new model, so onFieldChange case 3 now reports its
        // property changes.
        updateRegistration(3, UploadPhotoViewModel);
        this.mUploadPhotoViewModel = UploadPhotoViewModel;
        synchronized(this) {
            // Bit 0x8 is in every data mask (0x288, 0x219, 0x22a, 0x24c, 0x308), so swapping the
            // model refreshes all data-driven views but not the click listeners, which only 0x200
            // reattaches.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    /**
     * Routes by the slot an observable was registered under: 0 third photo, 1 first photo, 2
     * second photo, 3 view model. true means a rebind is needed; false means the change is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUploadPhotoViewModelPhotoThird((com.galvofen.mvvm.models.Photo) object, fieldId);
            case 1 :
                return onChangeUploadPhotoViewModelPhotoFirstMain((com.galvofen.mvvm.models.Photo) object, fieldId);
            case 2 :
                return onChangeUploadPhotoViewModelPhotoSecond((com.galvofen.mvvm.models.Photo) object, fieldId);
            case 3 :
                return onChangeUploadPhotoViewModel((com.galvofen.mvvm.viewmodels.master.UploadPhotoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUploadPhotoViewModelPhotoThird(com.galvofen.mvvm.models.Photo UploadPhotoViewModelPhotoThird, int fieldId) {
        // Field id 0 marks the whole Photo as changed and sets 0x1; field 74 sets 0x10. Both fall
        // in mask 0x219, so either one reloads ivPhoto3's image and visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadPhotoViewModelPhotoFirstMain(com.galvofen.mvvm.models.Photo UploadPhotoViewModelPhotoFirstMain, int fieldId) {
        // Same as for the third photo, with bits 0x2 and 0x20, both in mask 0x22a, which drives
        // ivPhoto1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadPhotoViewModelPhotoSecond(com.galvofen.mvvm.models.Photo UploadPhotoViewModelPhotoSecond, int fieldId) {
        // Same again with bits 0x4 and 0x40, both in mask 0x24c, which drives ivPhoto2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadPhotoViewModel(com.galvofen.mvvm.viewmodels.master.UploadPhotoViewModel UploadPhotoViewModel, int fieldId) {
        // Field 0 means the whole model changed and sets 0x8, which reruns every data block. Each
        // other property id sets one narrower bit: 148 sets 0x2 (first photo block), 151 sets 0x4
        // (second), 153 sets 0x1 (third), 161 sets 0x80 (delete icons) and 160 sets 0x100 (choose,
        // next and stay-anonymous views).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes mDirtyFlags under the lock, so a change that arrives while views are
        // updating sets a fresh bit and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what views receive when the model or a value is null: null image
        // strings, false visibility flags and a list size of 0.
        java.lang.String photoThirdImage640x480 = null;
        com.galvofen.mvvm.models.Photo photoThird = null;
        com.galvofen.mvvm.models.Photo photoFirstMain = null;
        boolean uploadPhotoViewModelRealPhotoExists = false;
        boolean notUploadPhotoViewModelRealPhotoExists = false;
        boolean ivPhoto3Visibility = false;
        java.lang.String photoFirstMainImage640x480 = null;
        boolean photoSecondImage640x480Empty = false;
        java.lang.String photoSecondImage640x480 = null;
        boolean photoFirstMainImage640x480Empty = false;
        boolean photoThirdImage640x480Empty = false;
        boolean photoThirdImage640x480JavaLangObjectNull = false;
        boolean photoFirstMainImage640x480JavaLangObjectNull = false;
        boolean photoSecondImage640x480JavaLangObjectNull = false;
        boolean photoThirdImage640x480NotEmpty = false;
        boolean photoFirstMainImage640x480NotEmpty = false;
        boolean photoSecondImage640x480NotEmpty = false;
        boolean uploadPhotoViewModelRealPhotosHasFirst = false;
        boolean uploadPhotoViewModelRealPhotosHasSecond = false;
        boolean uploadPhotoViewModelRealPhotosHasThird = false;
        java.util.List<com.galvofen.mvvm.models.Photo> getRealPhotos = null;
        int getRealPhotosJavaLangObjectNullSize = 0;
        boolean ivPhoto1Visibility = false;
        boolean ivPhoto2Visibility = false;
        com.galvofen.mvvm.models.Photo photoSecond = null;
        // The field is read once into a local, so a model swap on another thread during the pass
        // cannot mix values from two models.
        com.galvofen.mvvm.viewmodels.master.UploadPhotoViewModel uploadPhotoViewModel = mUploadPhotoViewModel;

        // 0x3ff covers the ten bits 0x1 to 0x200 that onFieldChange, setUploadPhotoViewModel and
        // invalidateAll can set; higher bits are only added locally below.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Mask 0x288 means a full rebind, a model swap or field 161. Example: a list of two
            // photos gives size 2, so HasFirst and HasSecond are true and HasThird is false. A
            // null model or a null list leaves size 0, and all three flags are false.
            if (((dirtyFlags & 0x288L) != 0)) {
                    if (uploadPhotoViewModel != null) {
                        // read uploadPhotoViewModel.getRealPhotos()
                        getRealPhotos = uploadPhotoViewModel.getRealPhotos();
                    }


                    if ((getRealPhotos) != null) {
                        // read uploadPhotoViewModel.getRealPhotos().size()
                        getRealPhotosJavaLangObjectNullSize = getRealPhotos.size();
                    }
                    // read uploadPhotoViewModel.getRealPhotos().size() >= 1
                    uploadPhotoViewModelRealPhotosHasFirst = (getRealPhotosJavaLangObjectNullSize) >= (1);
                    // read uploadPhotoViewModel.getRealPhotos().size() >= 2
                    uploadPhotoViewModelRealPhotosHasSecond = (getRealPhotosJavaLangObjectNullSize) >= (2);
                    // read uploadPhotoViewModel.getRealPhotos().size() >= 3
                    uploadPhotoViewModelRealPhotosHasThird = (getRealPhotosJavaLangObjectNullSize) >= (3);
            }
            // Third-photo block: runs on a full rebind (0x200), a field-74 change in the Photo
            // (0x10), a model swap (0x8), or a slot-0 or field-153 change (0x1).
            if (((dirtyFlags & 0x219L) != 0)) {



                    if (uploadPhotoViewModel != null) {
                        // read uploadPhotoViewModel.getPhotoThird()
                        photoThird = uploadPhotoViewModel.getPhotoThird();
                    }
                    // Registers the current Photo under slot 0 on each pass, replacing what was
                    // registered there, so edits to whatever getPhotoThird() now returns reach
                    // onFieldChange.
                    updateRegistration(0, photoThird);


                    if (photoThird != null) {
                        // read uploadPhotoViewModel.getPhotoThird().image640x480
                        photoThirdImage640x480 = photoThird.getImage640x480();
                    }
                    // read uploadPhotoViewModel.getPhotoThird().image640x480 != null
                    photoThirdImage640x480JavaLangObjectNull = (photoThirdImage640x480) != (null);
                // The local bits 0x800 (string non-null) and 0x400 (string null) decide below
                // whether isEmpty() is called, so a null string never reaches isEmpty().
                if((dirtyFlags & 0x219L) != 0) {
                    if(photoThirdImage640x480JavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // Same steps for the first photo under mask 0x22a (slot 1, bits 0x2 and 0x20), with
            // local bits 0x8000 for non-null and 0x4000 for null.
            if (((dirtyFlags & 0x22aL) != 0)) {



                    if (uploadPhotoViewModel != null) {
                        // read uploadPhotoViewModel.getPhotoFirstMain()
                        photoFirstMain = uploadPhotoViewModel.getPhotoFirstMain();
                    }
                    updateRegistration(1, photoFirstMain);


                    if (photoFirstMain != null) {
                        // read uploadPhotoViewModel.getPhotoFirstMain().image640x480
                        photoFirstMainImage640x480 = photoFirstMain.getImage640x480();
                    }
                    // read uploadPhotoViewModel.getPhotoFirstMain().image640x480 != null
                    photoFirstMainImage640x480JavaLangObjectNull = (photoFirstMainImage640x480) != (null);
                if((dirtyFlags & 0x22aL) != 0) {
                    if(photoFirstMainImage640x480JavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // Same steps for the second photo under mask 0x24c (slot 2, bits 0x4 and 0x40), with
            // local bits 0x2000 for non-null and 0x1000 for null.
            if (((dirtyFlags & 0x24cL) != 0)) {



                    if (uploadPhotoViewModel != null) {
                        // read uploadPhotoViewModel.getPhotoSecond()
                        photoSecond = uploadPhotoViewModel.getPhotoSecond();
                    }
                    updateRegistration(2, photoSecond);


                    if (photoSecond != null) {
                        // read uploadPhotoViewModel.getPhotoSecond().image640x480
                        photoSecondImage640x480 = photoSecond.getImage640x480();
                    }
                    // read uploadPhotoViewModel.getPhotoSecond().image640x480 != null
                    photoSecondImage640x480JavaLangObjectNull = (photoSecondImage640x480) != (null);
                if((dirtyFlags & 0x24cL) != 0) {
                    if(photoSecondImage640x480JavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }

        // Mask 0x308 means a full rebind, a model swap or field 160. A null model reads as no real
        // photo, so the choose and stay-anonymous views get true and btnNext gets false.
        if ((dirtyFlags & 0x308L) != 0) {

                    if (uploadPhotoViewModel != null) {
                        // read uploadPhotoViewModel.isRealPhotoExists()
                        uploadPhotoViewModelRealPhotoExists = uploadPhotoViewModel.isRealPhotoExists();
                    }
                    // read !(uploadPhotoViewModel.isRealPhotoExists())
                    notUploadPhotoViewModelRealPhotoExists = !(uploadPhotoViewModelRealPhotoExists);
            }
        }

        // Reached only when the first photo's string was found non-null.
        if ((dirtyFlags & 0x8000L) != 0) {

                // read !(uploadPhotoViewModel.getPhotoFirstMain().image640x480.isEmpty())
                photoFirstMainImage640x480Empty = ((photoFirstMainImage640x480) != null) ? (photoFirstMainImage640x480.isEmpty()) : (false);
                photoFirstMainImage640x480NotEmpty = !(photoFirstMainImage640x480Empty);
        }
        if ((dirtyFlags & 0x800L) != 0) {

                // read !(uploadPhotoViewModel.getPhotoThird().image640x480.isEmpty())
                photoThirdImage640x480Empty = ((photoThirdImage640x480) != null) ? (photoThirdImage640x480.isEmpty()) : (false);
                photoThirdImage640x480NotEmpty = !(photoThirdImage640x480Empty);
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                // read !(uploadPhotoViewModel.getPhotoSecond().image640x480.isEmpty())
                photoSecondImage640x480Empty = ((photoSecondImage640x480) != null) ? (photoSecondImage640x480.isEmpty()) : (false);
                photoSecondImage640x480NotEmpty = !(photoSecondImage640x480Empty);
        }

        // A photo view's flag is true only for a non-null, non-empty string. Example: "" sets
        // 0x800, isEmpty() is true, NotEmpty is false, so the flag is false; null sets 0x400, and
        // the flag is false without calling isEmpty().
        if ((dirtyFlags & 0x219L) != 0) {

                // read image640x480 != null ? !image640x480.isEmpty() : false
                ivPhoto3Visibility = ((photoThirdImage640x480JavaLangObjectNull) ? (photoThirdImage640x480NotEmpty) : (false));
        }
        if ((dirtyFlags & 0x24cL) != 0) {

                // read image640x480 != null ? !image640x480.isEmpty() : false
                ivPhoto2Visibility = ((photoSecondImage640x480JavaLangObjectNull) ? (photoSecondImage640x480NotEmpty) : (false));
        }
        if ((dirtyFlags & 0x22aL) != 0) {

                // read image640x480 != null ? !image640x480.isEmpty() : false
                ivPhoto1Visibility = ((photoFirstMainImage640x480JavaLangObjectNull) ? (photoFirstMainImage640x480NotEmpty) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {
            // Only a full invalidation (0x200) attaches listeners. A model swap needs no reattach,
            // because the callbacks read mUploadPhotoViewModel at click time.
            BindingAdapters.setOnClickListener(this.btnChoose, mCallback16);
            BindingAdapters.setOnClickListener(this.btnNext, mCallback17);
            // Delete icons 1 to 3 use source ids 2, 4 and 6, which call onDeletePhoto with 0, 1
            // and 2.
            BindingAdapters.setOnClickListener(this.ivDeletePhoto1, mCallback11);
            BindingAdapters.setOnClickListener(this.ivDeletePhoto2, mCallback13);
            BindingAdapters.setOnClickListener(this.ivDeletePhoto3, mCallback15);
            // Stubs 1 to 3 use source ids 1, 3 and 5, which pass the stub view itself to onChoose.
            BindingAdapters.setOnClickListener(this.ivFirstStub, mCallback10);
            BindingAdapters.setOnClickListener(this.ivSecondStub, mCallback12);
            BindingAdapters.setOnClickListener(this.ivThirdStub, mCallback14);
            BindingAdapters.setOnClickListener(this.llTipsContainer, mCallback19);
            BindingAdapters.setOnClickListener(this.tvStayAnonymous, mCallback18);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The choose and stay-anonymous views always get the opposite flag from btnNext.
            BindingAdapters.setVisibility(this.btnChoose, notUploadPhotoViewModelRealPhotoExists);
            BindingAdapters.setVisibility(this.btnNext, uploadPhotoViewModelRealPhotoExists);
            BindingAdapters.setVisibility(this.tvStayAnonymous, notUploadPhotoViewModelRealPhotoExists);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            // Delete icon n gets true once the real-photo list holds at least n items.
            BindingAdapters.setVisibility(this.ivDeletePhoto1, uploadPhotoViewModelRealPhotosHasFirst);
            BindingAdapters.setVisibility(this.ivDeletePhoto2, uploadPhotoViewModelRealPhotosHasSecond);
            BindingAdapters.setVisibility(this.ivDeletePhoto3, uploadPhotoViewModelRealPhotosHasThird);
        }
        if ((dirtyFlags & 0x22aL) != 0) {
            // The string goes to imageUrlWithDrawable even when it is null or empty, after the
            // visibility flag is set.
            BindingAdapters.setVisibility(this.ivPhoto1, ivPhoto1Visibility);
            BindingAdapters.imageUrlWithDrawable(this.ivPhoto1, photoFirstMainImage640x480);
        }
        if ((dirtyFlags & 0x24cL) != 0) {
            BindingAdapters.setVisibility(this.ivPhoto2, ivPhoto2Visibility);
            BindingAdapters.imageUrlWithDrawable(this.ivPhoto2, photoSecondImage640x480);
        }
        if ((dirtyFlags & 0x219L) != 0) {
            BindingAdapters.setVisibility(this.ivPhoto3, ivPhoto3Visibility);
            BindingAdapters.imageUrlWithDrawable(this.ivPhoto3, photoThirdImage640x480);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // uploadPhotoViewModel != null
        boolean uploadPhotoViewModelJavaLangObjectNull = false;
        // uploadPhotoViewModel
        com.galvofen.mvvm.viewmodels.master.UploadPhotoViewModel uploadPhotoViewModel = mUploadPhotoViewModel;


        // Runs on each click. A null model turns every branch into a no-op, and an id outside 1 to
        // 10 matches no case.
        switch(sourceId) {
            // ivDeletePhoto3 removes index 2.
            case 6: {
                // uploadPhotoViewModel != null
                uploadPhotoViewModelJavaLangObjectNull = (uploadPhotoViewModel) != (null);
                if (uploadPhotoViewModelJavaLangObjectNull) {


                    uploadPhotoViewModel.onDeletePhoto(2);
                }
                break;
            }
            // ivDeletePhoto1 removes index 0.
            case 2: {
                // uploadPhotoViewModel != null
                uploadPhotoViewModelJavaLangObjectNull = (uploadPhotoViewModel) != (null);
                if (uploadPhotoViewModelJavaLangObjectNull) {


                    uploadPhotoViewModel.onDeletePhoto(0);
                }
                break;
            }
            // llTipsContainer.
            case 10: {
                // uploadPhotoViewModel != null
                uploadPhotoViewModelJavaLangObjectNull = (uploadPhotoViewModel) != (null);
                if (uploadPhotoViewModelJavaLangObjectNull) {


                    uploadPhotoViewModel.onTips();
                }
                break;
            }
            // btnChoose uses the overload that takes no view.
            case 7: {
                // uploadPhotoViewModel != null
                uploadPhotoViewModelJavaLangObjectNull = (uploadPhotoViewModel) != (null);
                if (uploadPhotoViewModelJavaLangObjectNull) {


                    uploadPhotoViewModel.onChoose();
                }
                break;
            }
            // ivSecondStub passes itself.
            case 3: {
                // uploadPhotoViewModel != null
                uploadPhotoViewModelJavaLangObjectNull = (uploadPhotoViewModel) != (null);
                if (uploadPhotoViewModelJavaLangObjectNull) {


                    uploadPhotoViewModel.onChoose(ivSecondStub);
                }
                break;
            }
            // btnNext.
            case 8: {
                // uploadPhotoViewModel != null
                uploadPhotoViewModelJavaLangObjectNull = (uploadPhotoViewModel) != (null);
                if (uploadPhotoViewModelJavaLangObjectNull) {


                    uploadPhotoViewModel.onNext();
                }
                break;
            }
            // ivDeletePhoto2 removes index 1.
            case 4: {
                // uploadPhotoViewModel != null
                uploadPhotoViewModelJavaLangObjectNull = (uploadPhotoViewModel) != (null);
                if (uploadPhotoViewModelJavaLangObjectNull) {


                    uploadPhotoViewModel.onDeletePhoto(1);
                }
                break;
            }
            // ivThirdStub passes itself.
            case 5: {
                // uploadPhotoViewModel != null
                uploadPhotoViewModelJavaLangObjectNull = (uploadPhotoViewModel) != (null);
                if (uploadPhotoViewModelJavaLangObjectNull) {


                    uploadPhotoViewModel.onChoose(ivThirdStub);
                }
                break;
            }
            // tvStayAnonymous.
            case 9: {
                // uploadPhotoViewModel != null
                uploadPhotoViewModelJavaLangObjectNull = (uploadPhotoViewModel) != (null);
                if (uploadPhotoViewModelJavaLangObjectNull) {


                    uploadPhotoViewModel.onStayAnonymous();
                }
                break;
            }
            // ivFirstStub passes itself.
            case 1: {
                // uploadPhotoViewModel != null
                uploadPhotoViewModelJavaLangObjectNull = (uploadPhotoViewModel) != (null);
                if (uploadPhotoViewModelJavaLangObjectNull) {


                    uploadPhotoViewModel.onChoose(ivFirstStub);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
