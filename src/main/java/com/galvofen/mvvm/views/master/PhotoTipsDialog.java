/*
 * Shows a full-width dialog at the bottom of the screen, with a three-page pager of photo tips
 * that starts scrolling by itself. newInstance keeps the view model in a static weak reference,
 * and onCreateView reads it to bind the model to the layout. onCreateView then calls
 * setSliderPager, whose adapter inflates each slide on demand and makes its requirements text
 * clickable. onResume sizes and places the window, and onDestroy clears the binding so the delayed
 * auto-scroll start becomes a no-op once the fragment is gone.
 */
package com.galvofen.mvvm.views.master;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.DialogFragmentTipsBinding;
import com.galvofen.app.databinding.TipsSlide1Binding;
import com.galvofen.app.databinding.TipsSlide2Binding;
import com.galvofen.app.databinding.TipsSlide3Binding;
import com.galvofen.mvvm.viewmodels.master.UploadPhotoViewModel;
import com.galvofen.util.LogUtil;
import com.galvofen.util.SpanClickGenerator;

import java.lang.ref.WeakReference;

public class PhotoTipsDialog extends DialogFragment {

  //region constants
  public static final String PHOTO_TIPS_TAG = "photoTipsTag";
  /**
   * Equals the number of entries in slideLayouts and is used as the offscreen page limit.
   */
  private static final int PAGE_NUMBER = 3;
  private static final int START_PAGE = 0;
  public static final int AUTO_SCROLL_INTERVAL = 3000; //Milliseconds
  public static final int AUTO_SCROLL_START_DELAY = 150; // Delay before auto scrolling starts, in milliseconds
  //endregion

  //region fields
  int[] slideLayouts = {
      R.layout.tips_slide1,
      R.layout.tips_slide2,
      R.layout.tips_slide3
  };
  /**
   * Static, so every instance reads the reference set by the latest newInstance call; being weak,
   * it yields null once the view model has been collected.
   */
  protected static WeakReference<UploadPhotoViewModel> viewModelReference;
  private DialogFragmentTipsBinding binding;
  //endregion

  //region creation
  public static PhotoTipsDialog newInstance(UploadPhotoViewModel viewModel) {
      PhotoTipsDialog dialog = new PhotoTipsDialog();
      viewModelReference = new WeakReference<>(viewModel);
      return dialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // STYLE_NO_TITLE drops the dialog's title area, and the TipsDialog style supplies the rest of
    // the look.
    setStyle(STYLE_NO_TITLE, R.style.TipsDialog);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    LogUtil.d(PHOTO_TIPS_TAG, "onCreateView for " + this);
    // Inflated without attaching to the container, because the fragment attaches the returned root
    // itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_tips, container, false);
    if (binding == null) return null;

    // When newInstance was never called or the model is gone, the layout gets no view model and
    // only the pager is set up.
    if (viewModelReference != null) {
      final UploadPhotoViewModel viewModel = viewModelReference.get();
      if (viewModel != null) {
        binding.setUploadPhotoViewModel(viewModel);
      }
    }

    setSliderPager();
    return binding.getRoot();
  }
  //endregion

  //region slider methods
  private void setSliderPager() {
    if (binding == null) return;
    SlidesPagerAdapter sliderPagerAdapter = new SlidesPagerAdapter();
    // Custom pager adapter
    binding.viewPager.setAdapter(sliderPagerAdapter);
    binding.spIndicator.attachToPager(binding.viewPager);
    binding.viewPager.setSwipeByUserEnabled(true);

    // With three slides and a limit of three, no slide falls outside the limit, so pages stay
    // alive instead of being re-inflated while swiping.
    binding.viewPager.setOffscreenPageLimit(PAGE_NUMBER);
    binding.viewPager.setCurrentItem(START_PAGE);
    binding.viewPager.setInterval(AUTO_SCROLL_INTERVAL);

    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override
        public void onPageScrollStateChanged(int state) {}
        @Override
        public void onPageSelected(int position) {
            LogUtil.d(PHOTO_TIPS_TAG, "Scrolled - " + position);
        }
    });

    // The start is posted 150 ms later on the main looper, and the null check inside covers a
    // binding that onDestroy cleared in the meantime.
    final Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(() -> {
        if (binding == null) return;
        binding.viewPager.startAutoScroll();
    }, AUTO_SCROLL_START_DELAY);
  }

  /**
   * Serves one page per entry in slideLayouts. The page object is the slide's root view, which is
   * why isViewFromObject compares by identity and destroyItem casts the object back to a View.
   */
  public class SlidesPagerAdapter extends PagerAdapter {
      @Override
      public int getCount() {
          return slideLayouts.length;
      }

      @Override
      public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
          return view == object;
      }

      @NonNull
      @Override
      public Object instantiateItem(@NonNull ViewGroup container, int position) {
          // This local binding shadows the fragment's binding field and refers only to the slide
          // being created.
          ViewDataBinding binding = DataBindingUtil.inflate((LayoutInflater)
              PartnerApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
              slideLayouts[position], container, false);
          container.addView(binding.getRoot());
          // Only the three known slide bindings get the clickable text, so a layout added to
          // slideLayouts without a matching check here keeps its default text.
          if (binding instanceof TipsSlide1Binding
              || binding instanceof TipsSlide2Binding
              || binding instanceof TipsSlide3Binding) {
            // Every slide shows a clickable photo requirements text
            final TextView textView = binding.getRoot().findViewById(R.id.tv_photo_reqs);
            FragmentActivity activity = getActivity();
            // The span generator needs an activity, so slides created while the fragment is
            // detached keep the layout's text.
            if (textView != null && isAdded() && activity != null) {
              textView.setText(SpanClickGenerator.genRequirementsTextUnderline(activity));
              // Without LinkMovementMethod, taps on the clickable spans would not reach them.
              textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
          }
          return binding.getRoot();
      }

      @Override
      public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
          container.removeView((View) object);
      }
  }
  //endregion

  //region screen manipulation
  @Override
  public void onResume() {
    LogUtil.d(PHOTO_TIPS_TAG, "onResume for " + this);
    super.onResume();

    // Runs on each resume, so width, height and bottom gravity are reapplied every time. It
    // returns early if no dialog or window exists yet.
    if (getDialog() == null) return;

    final Window window = getDialog().getWindow();
    if (window == null) return;

    final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getDialog().getWindow().setAttributes(params);
    window.setGravity(Gravity.BOTTOM);
  }
  //endregion

  //region destroying ui objects
  @Override
  public void onDestroy() {
    LogUtil.d(PHOTO_TIPS_TAG, "onDestroy for " + this);
    super.onDestroy();
    // Cleared here so the delayed auto-scroll task finds null and returns.
    binding = null;
  }
  //endregion
}
