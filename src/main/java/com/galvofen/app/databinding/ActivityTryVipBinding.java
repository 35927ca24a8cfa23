/*
 * Declares the binding for the try-VIP layout. Public final fields hold the layout's views and are
 * assigned once by the constructor. The bound view model sits in mTryVipViewModel, which
 * subclasses set through the abstract setter. Static inflate and bind factories resolve
 * R.layout.activity_try_vip through ViewDataBinding, using DataBindingUtil's default component
 * unless a component is passed.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.billing.TryVipViewModel;
import com.galvofen.view.autoscrollviewpager.AutoScrollViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class ActivityTryVipBinding extends ViewDataBinding {
  public final TextView badge2;

  public final FrameLayout badgeContainer1;

  public final FrameLayout badgeContainer2;

  public final FrameLayout badgeContainer3;

  public final Button btnContinue;

  public final FrameLayout btnContinueAnim;

  public final ConstraintLayout clBase;

  public final ConstraintLayout clCard2;

  public final FrameLayout flBase;

  public final Guideline guidelineHor;

  public final Guideline guidelineHorCard1;

  public final Guideline guidelineHorCard2;

  public final Guideline guidelineHorCard3;

  public final View highlightCard1;

  public final View highlightCard2;

  public final View highlightCard3;

  public final View highlightCardStroke1;

  public final View highlightCardStroke2;

  public final View highlightCardStroke3;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivSettings;

  public final AppCompatImageView ivTopPic;

  public final LinearLayout llCards;

  public final LinearLayout llDigits;

  public final LinearLayout llOneMonth;

  public final LinearLayout llTopCardContainers;

  public final TextView matchCount;

  public final FrameLayout paymentProcessProgress;

  public final ScrollingPagerIndicator spIndicator;

  public final Space spaceBottom;

  public final ScrollView svBase;

  public final CardView trialCard1;

  public final CardView trialCard2;

  public final CardView trialCard3;

  public final LinearLayout trialCardContainer;

  public final TextView trialCardPrice1;

  public final TextView trialCardPrice2;

  public final TextView trialCardPrice3;

  public final TextView tvOneMonthLabel1;

  public final TextView tvOneMonthLabel2;

  public final TextView tvPrivacy;

  public final TextView tvRecurringBilling;

  public final TextView tvSevenDaysLabel1;

  public final TextView tvSevenDaysLabel2;

  public final TextView tvSixMonthsLabel1;

  public final TextView tvSixMonthsLabel2;

  public final TextView tvSubsInfo;

  public final TextView tvTerms;

  public final View view;

  public final AutoScrollViewPager viewPager;

  /**
   * Set only by a subclass's setTryVipViewModel, so getTryVipViewModel returns null until a model
   * has been bound.
   */
  @Bindable
  protected TryVipViewModel mTryVipViewModel;

  /**
   * Each view parameter is stored unchanged in the field of the same name, so callers reach views
   * directly without lookups.
   */
  protected ActivityTryVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badge2, FrameLayout badgeContainer1, FrameLayout badgeContainer2,
      FrameLayout badgeContainer3, Button btnContinue, FrameLayout btnContinueAnim,
      ConstraintLayout clBase, ConstraintLayout clCard2, FrameLayout flBase,
      Guideline guidelineHor, Guideline guidelineHorCard1, Guideline guidelineHorCard2,
      Guideline guidelineHorCard3, View highlightCard1, View highlightCard2, View highlightCard3,
      View highlightCardStroke1, View highlightCardStroke2, View highlightCardStroke3,
      AppCompatImageView ivClose, AppCompatImageView ivSettings, AppCompatImageView ivTopPic,
      LinearLayout llCards, LinearLayout llDigits, LinearLayout llOneMonth,
      LinearLayout llTopCardContainers, TextView matchCount, FrameLayout paymentProcessProgress,
      ScrollingPagerIndicator spIndicator, Space spaceBottom, ScrollView svBase,
      CardView trialCard1, CardView trialCard2, CardView trialCard3, LinearLayout trialCardContainer,
      TextView trialCardPrice1, TextView trialCardPrice2, TextView trialCardPrice3,
      TextView tvOneMonthLabel1, TextView tvOneMonthLabel2, TextView tvPrivacy,
      TextView tvRecurringBilling, TextView tvSevenDaysLabel1, TextView tvSevenDaysLabel2,
      TextView tvSixMonthsLabel1, TextView tvSixMonthsLabel2, TextView tvSubsInfo,
      TextView tvTerms, View view, AutoScrollViewPager viewPager) {
    // _localFieldCount sizes the base class's table of observable fields that a subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.badge2 = badge2;
    this.badgeContainer1 = badgeContainer1;
    this.badgeContainer2 = badgeContainer2;
    this.badgeContainer3 = badgeContainer3;
    this.btnContinue = btnContinue;
    this.btnContinueAnim = btnContinueAnim;
    this.clBase = clBase;
    this.clCard2 = clCard2;
    this.flBase = flBase;
    this.guidelineHor = guidelineHor;
    this.guidelineHorCard1 = guidelineHorCard1;
    this.guidelineHorCard2 = guidelineHorCard2;
    this.guidelineHorCard3 = guidelineHorCard3;
    this.highlightCard1 = highlightCard1;
    this.highlightCard2 = highlightCard2;
    this.highlightCard3 = highlightCard3;
    this.highlightCardStroke1 = highlightCardStroke1;
    this.highlightCardStroke2 = highlightCardStroke2;
    this.highlightCardStroke3 = highlightCardStroke3;
    this.ivClose = ivClose;
    this.ivSettings = ivSettings;
    this.ivTopPic = ivTopPic;
    this.llCards = llCards;
    this.llDigits = llDigits;
    this.llOneMonth = llOneMonth;
    this.llTopCardContainers = llTopCardContainers;
    this.matchCount = matchCount;
    this.paymentProcessProgress = paymentProcessProgress;
    this.spIndicator = spIndicator;
    this.spaceBottom = spaceBottom;
    this.svBase = svBase;
    this.trialCard1 = trialCard1;
    this.trialCard2 = trialCard2;
    this.trialCard3 = trialCard3;
    this.trialCardContainer = trialCardContainer;
    this.trialCardPrice1 = trialCardPrice1;
    this.trialCardPrice2 = trialCardPrice2;
    this.trialCardPrice3 = trialCardPrice3;
    this.tvOneMonthLabel1 = tvOneMonthLabel1;
    this.tvOneMonthLabel2 = tvOneMonthLabel2;
    this.tvPrivacy = tvPrivacy;
    this.tvRecurringBilling = tvRecurringBilling;
    this.tvSevenDaysLabel1 = tvSevenDaysLabel1;
    this.tvSevenDaysLabel2 = tvSevenDaysLabel2;
    this.tvSixMonthsLabel1 = tvSixMonthsLabel1;
    this.tvSixMonthsLabel2 = tvSixMonthsLabel2;
    this.tvSubsInfo = tvSubsInfo;
    this.tvTerms = tvTerms;
    this.view = view;
    this.viewPager = viewPager;
  }

  /**
   * Left abstract: storing the model and observing its changes are up to the subclass made for
   * this layout.
   */
  public abstract void setTryVipViewModel(TryVipViewModel tryVipViewModel);

  public TryVipViewModel getTryVipViewModel() {
    return mTryVipViewModel;
  }

  public static ActivityTryVipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTryVipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root is
    // only used for layout parameters.
    return ViewDataBinding.<ActivityTryVipBinding>inflateInternal(inflater, R.layout.activity_try_vip, root, attachToRoot, component);
  }

  public static ActivityTryVipBinding inflate(LayoutInflater inflater) {
    // Uses the default component and no parent, as the overload below does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTryVipBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attachment, so the layout's root element gets no layout
    // parameters from a container.
    return ViewDataBinding.<ActivityTryVipBinding>inflateInternal(inflater, R.layout.activity_try_vip, null, false, component);
  }

  public static ActivityTryVipBinding bind(View view) {
    // For a view that is already inflated. The default component is supplied as in the inflate
    // overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTryVipBinding bind(View view, Object component) {
    // The layout id selects which binding to create, and the cast assumes that binding is of this
    // type.
    return (ActivityTryVipBinding)bind(component, view, R.layout.activity_try_vip);
  }
}
