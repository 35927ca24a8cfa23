/*
 * Binds the subscription-offer screen's views to a TryVipViewModel and routes the screen's taps
 * back into that model. setTryVipViewModel registers the model as the single observed object in
 * slot 0, and onFieldChange turns each reported property change into a bit in mDirtyFlags.
 * executeBindings takes a snapshot of those bits, reads only the model getters whose bits are set,
 * and pushes the results into the views. There are three offer cards: the selected card decides
 * which highlights and the badge are shown and which labels turn black. Eight click callbacks each
 * carry a numeric id, and _internalCallbackRun maps that id to a model action.
 */
package com.galvofen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.billing.TryVipViewModel;
import com.galvofen.util.BindingAdapters;
import com.galvofen.view.autoscrollviewpager.AutoScrollViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ActivityTryVipBindingImpl extends ActivityTryVipBinding implements com.galvofen.app.generated.callback.Runnable.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that the binding needs but that have no binding expression to fixed
     * slots 26 to 49 in the 50-slot bindings array; the lower slots (0 to 25) hold views that take
     * part in binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sv_base, 26);
        sViewsWithIds.put(R.id.cl_base, 27);
        sViewsWithIds.put(R.id.guideline_hor, 28);
        sViewsWithIds.put(R.id.iv_top_pic, 29);
        sViewsWithIds.put(R.id.view_pager, 30);
        sViewsWithIds.put(R.id.sp_indicator, 31);
        sViewsWithIds.put(R.id.ll_digits, 32);
        sViewsWithIds.put(R.id.match_count, 33);
        sViewsWithIds.put(R.id.ll_cards, 34);
        sViewsWithIds.put(R.id.ll_top_card_containers, 35);
        sViewsWithIds.put(R.id.badge_container_1, 36);
        sViewsWithIds.put(R.id.badge_container_2, 37);
        sViewsWithIds.put(R.id.badge_container_3, 38);
        sViewsWithIds.put(R.id.trial_card_container, 39);
        sViewsWithIds.put(R.id.guideline_hor_card1, 40);
        sViewsWithIds.put(R.id.view, 41);
        sViewsWithIds.put(R.id.ll_one_month, 42);
        sViewsWithIds.put(R.id.cl_card_2, 43);
        sViewsWithIds.put(R.id.guideline_hor_card2, 44);
        sViewsWithIds.put(R.id.guideline_hor_card3, 45);
        sViewsWithIds.put(R.id.btn_continue_anim, 46);
        sViewsWithIds.put(R.id.tv_recurring_billing, 47);
        sViewsWithIds.put(R.id.space_bottom, 48);
        sViewsWithIds.put(R.id.payment_process_progress, 49);
    }
    /**
     * One click callback per tappable view, all created once in the constructor; the number in
     * each name matches the sourceId handled in _internalCallbackRun.
     */
    private final Runnable mCallback1;
    private final Runnable mCallback2;
    private final Runnable mCallback3;
    private final Runnable mCallback4;
    private final Runnable mCallback5;
    private final Runnable mCallback6;
    private final Runnable mCallback7;
    private final Runnable mCallback8;

    /**
     * Bit flags for pending work: 0x1 model replaced, 0x2 selectedCard, 0x4 sevenDaysPriceText,
     * 0x8 oneMonthPriceText, 0x10 sixMonthsPriceText, 0x20 subsInfoText, and 0x40 for a full
     * rebind. The field starts at -1 and is replaced with 0x40 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityTryVipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Inflated views are collected into an array of 50 slots, using the id table above for the
        // untagged views, before the private constructor hands them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityTryVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the view model. Each
        // following argument is the bindings slot for one view field of the base class, so the
        // order of the arguments has to match that class's constructor.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (FrameLayout) bindings[36]
            , (FrameLayout) bindings[37]
            , (FrameLayout) bindings[38]
            , (Button) bindings[20]
            , (FrameLayout) bindings[46]
            , (ConstraintLayout) bindings[27]
            , (ConstraintLayout) bindings[43]
            , (FrameLayout) bindings[0]
            , (Guideline) bindings[28]
            , (Guideline) bindings[40]
            , (Guideline) bindings[44]
            , (Guideline) bindings[45]
            , (View) bindings[4]
            , (View) bindings[10]
            , (View) bindings[16]
            , (View) bindings[3]
            , (View) bindings[9]
            , (View) bindings[15]
            , (AppCompatImageView) bindings[21]
            , (AppCompatImageView) bindings[22]
            , (AppCompatImageView) bindings[29]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[42]
            , (LinearLayout) bindings[35]
            , (TextView) bindings[33]
            , (FrameLayout) bindings[49]
            , (ScrollingPagerIndicator) bindings[31]
            , (Space) bindings[48]
            , (ScrollView) bindings[26]
            , (CardView) bindings[2]
            , (CardView) bindings[8]
            , (CardView) bindings[14]
            , (LinearLayout) bindings[39]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[19]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[25]
            , (TextView) bindings[47]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (View) bindings[41]
            , (AutoScrollViewPager) bindings[30]
            );
        this.badge2.setTag(null);
        this.btnContinue.setTag(null);
        this.flBase.setTag(null);
        this.highlightCard1.setTag(null);
        this.highlightCard2.setTag(null);
        this.highlightCard3.setTag(null);
        this.highlightCardStroke1.setTag(null);
        this.highlightCardStroke2.setTag(null);
        this.highlightCardStroke3.setTag(null);
        this.ivClose.setTag(null);
        this.ivSettings.setTag(null);
        this.trialCard1.setTag(null);
        this.trialCard2.setTag(null);
        this.trialCard3.setTag(null);
        this.trialCardPrice1.setTag("skip");
        this.trialCardPrice2.setTag("skip");
        this.trialCardPrice3.setTag("skip");
        this.tvOneMonthLabel1.setTag(null);
        this.tvOneMonthLabel2.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvSevenDaysLabel1.setTag(null);
        this.tvSevenDaysLabel2.setTag(null);
        this.tvSixMonthsLabel1.setTag(null);
        this.tvSixMonthsLabel2.setTag(null);
        this.tvSubsInfo.setTag(null);
        this.tvTerms.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.galvofen.app.generated.callback.Runnable(this, 6);
        // Each callback is built with this object as listener plus its id, so one dispatcher,
        // _internalCallbackRun, serves every tap; ids 1 to 3 are the cards, 4 continue, 5 close, 6
        // settings, 7 terms and 8 privacy.
        mCallback2 = new com.galvofen.app.generated.callback.Runnable(this, 2);
        mCallback5 = new com.galvofen.app.generated.callback.Runnable(this, 5);
        mCallback1 = new com.galvofen.app.generated.callback.Runnable(this, 1);
        mCallback8 = new com.galvofen.app.generated.callback.Runnable(this, 8);
        mCallback4 = new com.galvofen.app.generated.callback.Runnable(this, 4);
        mCallback7 = new com.galvofen.app.generated.callback.Runnable(this, 7);
        mCallback3 = new com.galvofen.app.generated.callback.Runnable(this, 3);
        // Runs only after all callbacks exist, because the first executeBindings pass attaches
        // them under the 0x40 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets 0x40 by itself. Every mask tested in executeBindings includes that bit, so the next
        // pass recomputes every view and also reattaches the click listeners.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still owed. The read is locked so that it agrees with the
        // snapshot-and-clear in executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the variable id commented below is accepted. For any other id the method returns
        // false and leaves the binding unchanged.
        boolean variableSet = true;
        // tryVipViewModel
        if (190 == variableId) {
            setTryVipViewModel((TryVipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTryVipViewModel(TryVipViewModel tryVipViewModel) {
        // Switches observation to the new model before storing it, so later property changes of
        // the new model land in onChangeTryVipViewModel. Bit 0x1 then makes the next pass re-read
        // every model-derived value.
        updateRegistration(0, tryVipViewModel);
        this.mTryVipViewModel = tryVipViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, and it was registered in setTryVipViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeTryVipViewModel((TryVipViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTryVipViewModel(TryVipViewModel tryVipViewModel, int fieldId) {
        // Field id 0 reports that the whole model changed. It is handled like replacing the model,
        // so every model-derived value is refreshed. Each named property below sets only its own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // selectedCard
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // sevenDaysPriceText
        else if (fieldId == 172) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // oneMonthPriceText
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // sixMonthsPriceText
        else if (fieldId == 174) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // subsInfoText
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unknown property ids are ignored, and returning false tells the caller that nothing was
        // marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being updated sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TryVipViewModel tryVipViewModel = mTryVipViewModel;
        TryVipViewModel.Card tryVipViewModelSelectedCard = null;
        boolean tryVipViewModelSelectedCardFIRSTCARD = false;
        boolean tryVipViewModelSelectedCardSECONDCARD = false;
        boolean tryVipViewModelSelectedCardTHIRDCARD = false;
        int tvOneMonthLabel1TextColor = 0;
        int tvOneMonthLabel2TextColor = 0;
        int tvSevenDaysLabel1TextColor = 0;
        int tvSevenDaysLabel2TextColor = 0;
        int tvSixMonthsLabel1TextColor = 0;
        int tvSixMonthsLabel2TextColor = 0;
        String tryVipViewModelSevenDaysPriceText = null;
        String tryVipViewModelOneMonthPriceText = null;
        String tryVipViewModelSixMonthsPriceText = null;
        String tryVipViewModelSubsInfoText = null;

        // 0x7f covers every model-related bit plus 0x40. A pass with none of them set reads
        // nothing from the model.
        if ((dirtyFlags & 0x7fL) != 0) {

                // 0x43 is model replaced, selectedCard or a full rebind. For example, a card tap
                // that sets only 0x2 enters here, but it skips the price reads below because 0x45,
                // 0x49 and 0x51 do not include 0x2.
                if ((dirtyFlags & 0x43L) != 0) {

                        // With no model the selection stays null, so all three comparisons are
                        // false: every highlight gets false and every label gets white.
                        if (tryVipViewModel != null) {
                            // read tryVipViewModel.selectedCard
                            tryVipViewModelSelectedCard = tryVipViewModel.getSelectedCard();
                        }

                        tryVipViewModelSelectedCardSECONDCARD = tryVipViewModelSelectedCard == TryVipViewModel.Card.SECOND_CARD;
                        tryVipViewModelSelectedCardTHIRDCARD = tryVipViewModelSelectedCard == TryVipViewModel.Card.THIRD_CARD;
                        tryVipViewModelSelectedCardFIRSTCARD = tryVipViewModelSelectedCard == TryVipViewModel.Card.FIRST_CARD;
                    // These extra bits are set only on the local copy of the flags, so they never
                    // change mDirtyFlags.
                    if((dirtyFlags & 0x43L) != 0) {
                        if(tryVipViewModelSelectedCardSECONDCARD) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    if((dirtyFlags & 0x43L) != 0) {
                        if(tryVipViewModelSelectedCardTHIRDCARD) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    if((dirtyFlags & 0x43L) != 0) {
                        if(tryVipViewModelSelectedCardFIRSTCARD) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }

                        // read selectedCard == SECOND_CARD ? @color/black : @color/white
                        tvOneMonthLabel1TextColor = ((tryVipViewModelSelectedCardSECONDCARD) ? (getColorFromResource(tvOneMonthLabel1, R.color.black)) : (getColorFromResource(tvOneMonthLabel1, R.color.white)));
                        tvOneMonthLabel2TextColor = ((tryVipViewModelSelectedCardSECONDCARD) ? (getColorFromResource(tvOneMonthLabel2, R.color.black)) : (getColorFromResource(tvOneMonthLabel2, R.color.white)));
                        // read selectedCard == THIRD_CARD ? @color/black : @color/white
                        tvSixMonthsLabel1TextColor = ((tryVipViewModelSelectedCardTHIRDCARD) ? (getColorFromResource(tvSixMonthsLabel1, R.color.black)) : (getColorFromResource(tvSixMonthsLabel1, R.color.white)));
                        tvSixMonthsLabel2TextColor = ((tryVipViewModelSelectedCardTHIRDCARD) ? (getColorFromResource(tvSixMonthsLabel2, R.color.black)) : (getColorFromResource(tvSixMonthsLabel2, R.color.white)));
                        // read selectedCard == FIRST_CARD ? @color/black : @color/white
                        tvSevenDaysLabel2TextColor = ((tryVipViewModelSelectedCardFIRSTCARD) ? (getColorFromResource(tvSevenDaysLabel2, R.color.black)) : (getColorFromResource(tvSevenDaysLabel2, R.color.white)));
                        tvSevenDaysLabel1TextColor = ((tryVipViewModelSelectedCardFIRSTCARD) ? (getColorFromResource(tvSevenDaysLabel1, R.color.black)) : (getColorFromResource(tvSevenDaysLabel1, R.color.white)));
                }

                // 0x61 is subsInfoText, model replaced or a full rebind. With a null model the
                // text stays null and is still written to the view.
                if ((dirtyFlags & 0x61L) != 0 && tryVipViewModel != null) {
                    // read tryVipViewModel.subsInfoText
                    tryVipViewModelSubsInfoText = tryVipViewModel.getSubsInfoText();
                }

                if ((dirtyFlags & 0x49L) != 0 && tryVipViewModel != null) {
                    // read tryVipViewModel.oneMonthPriceText
                    tryVipViewModelOneMonthPriceText = tryVipViewModel.getOneMonthPriceText();
                }

                if ((dirtyFlags & 0x45L) != 0 && tryVipViewModel != null) {
                    // read tryVipViewModel.sevenDaysPriceText
                    tryVipViewModelSevenDaysPriceText = tryVipViewModel.getSevenDaysPriceText();
                }

                if ((dirtyFlags & 0x51L) != 0 && tryVipViewModel != null) {
                    // read tryVipViewModel.sixMonthsPriceText
                    tryVipViewModelSixMonthsPriceText = tryVipViewModel.getSixMonthsPriceText();
                }
        }
        // The first card drives the seven-days labels, the second the one-month labels and the
        // third the six-months labels. badge2 follows only the second card.
        if ((dirtyFlags & 0x43L) != 0) {
            BindingAdapters.setVisibility(this.badge2, tryVipViewModelSelectedCardSECONDCARD);
            BindingAdapters.setVisibility(this.highlightCard1, tryVipViewModelSelectedCardFIRSTCARD);
            BindingAdapters.setVisibility(this.highlightCard2, tryVipViewModelSelectedCardSECONDCARD);
            BindingAdapters.setVisibility(this.highlightCard3, tryVipViewModelSelectedCardTHIRDCARD);
            BindingAdapters.setVisibility(this.highlightCardStroke1, tryVipViewModelSelectedCardFIRSTCARD);
            BindingAdapters.setVisibility(this.highlightCardStroke2, tryVipViewModelSelectedCardSECONDCARD);
            BindingAdapters.setVisibility(this.highlightCardStroke3, tryVipViewModelSelectedCardTHIRDCARD);
            this.tvOneMonthLabel1.setTextColor(tvOneMonthLabel1TextColor);
            this.tvOneMonthLabel2.setTextColor(tvOneMonthLabel2TextColor);
            this.tvSevenDaysLabel1.setTextColor(tvSevenDaysLabel1TextColor);
            this.tvSevenDaysLabel2.setTextColor(tvSevenDaysLabel2TextColor);
            this.tvSixMonthsLabel1.setTextColor(tvSixMonthsLabel1TextColor);
            this.tvSixMonthsLabel2.setTextColor(tvSixMonthsLabel2TextColor);
        }
        // Each price view is written only when its own property bit, the model bit or the rebind
        // bit is set. For example, a change that sets 0x8 gives 0x49 & 0x8 != 0, so only
        // trialCardPrice2 is updated.
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.trialCardPrice1, tryVipViewModelSevenDaysPriceText);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.trialCardPrice2, tryVipViewModelOneMonthPriceText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.trialCardPrice3, tryVipViewModelSixMonthsPriceText);
        }
        // Click listeners depend on no model value, so they are attached only on a full rebind
        // (0x40), normally once after construction.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.setOnClickListener(this.btnContinue, mCallback4);
            BindingAdapters.setOnClickListener(this.ivClose, mCallback5);
            BindingAdapters.setOnClickListener(this.ivSettings, mCallback6);
            BindingAdapters.setOnClickListener(this.trialCard1, mCallback1);
            BindingAdapters.setOnClickListener(this.trialCard2, mCallback2);
            BindingAdapters.setOnClickListener(this.trialCard3, mCallback3);
            BindingAdapters.setOnClickListener(this.tvPrivacy, mCallback8);
            BindingAdapters.setOnClickListener(this.tvTerms, mCallback7);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubsInfo, tryVipViewModelSubsInfoText);
        }
    }

    @Override
    public final void _internalCallbackRun(int sourceId) {
        // The model is read at tap time, not when the callback was created. A tap before any model
        // is set, or after it is set to null, does nothing.
        switch (sourceId) {
            case 1: {
                TryVipViewModel tryVipViewModel = mTryVipViewModel;
                if (tryVipViewModel != null) {
                    tryVipViewModel.setSelectedCard(TryVipViewModel.Card.FIRST_CARD);
                }
                break;
            }
            case 2: {
                TryVipViewModel tryVipViewModel = mTryVipViewModel;
                if (tryVipViewModel != null) {
                    tryVipViewModel.setSelectedCard(TryVipViewModel.Card.SECOND_CARD);
                }
                break;
            }
            case 3: {
                TryVipViewModel tryVipViewModel = mTryVipViewModel;
                if (tryVipViewModel != null) {
                    tryVipViewModel.setSelectedCard(TryVipViewModel.Card.THIRD_CARD);
                }
                break;
            }
            case 4: {
                TryVipViewModel tryVipViewModel = mTryVipViewModel;
                if (tryVipViewModel != null) {
                    tryVipViewModel.onContinue();
                }
                break;
            }
            case 5: {
                TryVipViewModel tryVipViewModel = mTryVipViewModel;
                if (tryVipViewModel != null) {
                    tryVipViewModel.onClose();
                }
                break;
            }
            case 6: {
                TryVipViewModel tryVipViewModel = mTryVipViewModel;
                if (tryVipViewModel != null) {
                    tryVipViewModel.onSettings();
                }
                break;
            }
            case 7: {
                TryVipViewModel tryVipViewModel = mTryVipViewModel;
                if (tryVipViewModel != null) {
                    tryVipViewModel.onTerms();
                }
                break;
            }
            case 8: {
                TryVipViewModel tryVipViewModel = mTryVipViewModel;
                if (tryVipViewModel != null) {
                    tryVipViewModel.onPrivacy();
                }
                break;
            }
            // Ids outside 1 to 8 are ignored.
            default:
                break;
        }
    }
}
