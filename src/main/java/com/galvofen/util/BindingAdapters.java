/*
 * Static data-binding adapters that let layout XML attributes drive view visibility, size,
 * listeners, list data and image loading. Data binding calls each method when the bound expression
 * changes, passing the target view and the new value. Attribute names map to methods through the
 * annotation value, and two methods share one attribute and are told apart by view type. The three
 * image adapters differ in how they show loading: not at all, with a spinner background at once,
 * or with a spinner that appears only if the load outlasts a delay posted on a caller-supplied
 * Handler.
 */
package com.galvofen.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvofen.adapter.base.BaseRecyclerView;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.backend.image.ImageLoadingListener;
import com.galvofen.view.carousellayoutmanager.CarouselLayoutManager;
import com.galvofen.view.carousellayoutmanager.CarouselRecyclerView;

import java.util.List;

public final class BindingAdapters {

    /**
     * Delay before the spinner in imageUrlProgressDelay appears; loads that finish within 1500 ms
     * never show it.
     */
    public static final int SHOW_PROGRESS_DELAY_MILLIS = 1500;

    private BindingAdapters() {
    }

    @BindingAdapter(value = {"showView"})
    public static void setVisibility(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("setOnClickListener")
    public static void setOnClickListener(View view, final Runnable runnable) {
        // The lambda drops the clicked View, so layouts can bind a no-argument lambda or method
        // reference.
        view.setOnClickListener(view1 -> runnable.run());
    }

    @BindingAdapter("setWidth")
    public static void setWidth(View view, int width) {
        // Requires the view to already have layout params, as it does once inflated into a parent.
        // The value is in pixels, so dp sizes must be converted first, for example with
        // DisplayUtil.getPxFromDp.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        // Setting the params back requests a new layout; only changing the field on the object
        // would not re-measure the view.
        view.setLayoutParams(params);
    }

    @BindingAdapter("setHeight")
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    @BindingAdapter("setOnNavigationItemSelected")
    public static void setOnNavigationItemSelected(final BottomNavigationView view,
                                                   final BottomNavigationView.OnNavigationItemSelectedListener listener) {
        view.setOnNavigationItemSelectedListener(listener);
    }

    /**
     * Shares its attribute name with the BottomNavigationView adapter above; data binding picks
     * this overload when the attribute is on a CheckBox and wires it to checked-state changes.
     */
    @BindingAdapter("setOnNavigationItemSelected")
    public static void setOnNavigationItemSelected(final CheckBox view,
                                                   final CompoundButton.OnCheckedChangeListener listener) {
        view.setOnCheckedChangeListener(listener);
    }

    @BindingAdapter("setSelectedItemPosition")
    public static void setSelectedItemPosition(BottomNavigationView view, int position) {
        // The bound int is passed straight through as the menu item id to select.
        view.setSelectedItemId(position);
    }

    @BindingAdapter("data")
    public static <T> void setAdapterData(BaseRecyclerView baseRecyclerView, List<T> data) {
        // Hands the bound list to BaseRecyclerView.setData each time the binding's list value
        // changes.
        baseRecyclerView.setData(data);
    }

    @BindingAdapter("onCenterItemSelectedListener")
    public static void setAdapterData(CarouselRecyclerView carouselRecyclerView, CarouselLayoutManager.OnCenterItemSelectionListener listener) {
        // Despite the method name, this only registers the listener for changes of the carousel's
        // centered item.
        carouselRecyclerView.setCenterItemSelectionListener(listener);
    }

    // image loading adapter
    @BindingAdapter(value = {"imageUrl"})
    public static void imageUrl(ImageView imageView, String imageUrl) {
        // Glide is given the application context rather than the view's, so the request is not
        // tied to an activity or fragment lifecycle.
        Glide.with(imageView.getContext().getApplicationContext())
                .load(imageUrl).into(imageView);
    }

    // image loading adapter with loading progressbar
    @BindingAdapter(value = {"imageUrlWithDrawable"})
    public static void imageUrlWithDrawable(ImageView imageView, String imageUrl) {
        // A new CircularProgressDrawable is built for each load and set as the background as soon
        // as loading starts. It spins behind the image until the listener clears it on success or
        // failure.
        ImageLoaderHelper.getInstance().loadAndDisplayImage(imageUrl, imageView, 0, false, 0, null, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                CircularProgressDrawable progressDrawable = new CircularProgressDrawable(imageView.getContext());
                progressDrawable.setStyle(CircularProgressDrawable.LARGE);
                progressDrawable.setColorSchemeColors(Color.WHITE);
                progressDrawable.setCenterRadius(30f);
                progressDrawable.start();
                imageView.setBackground(progressDrawable);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view) {
                imageView.setBackground(null);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Drawable loadedImage) {
                imageView.setBackground(null);
            }
        }, 5, true);
    }

    /**
     * requireAll defaults to true, so all three attributes must be set in the layout for this
     * adapter to apply.
     */
    @BindingAdapter(value = {"imageUrlProgressDelay", "handlerProvider", "backView"})
    public static void imageUrlProgressDelay(ImageView imageView, String imageUrl,
                                             HandlerProvider provider, ImageView backView) {
        // Unlike imageUrlWithDrawable, the spinner is not shown at once: onLoadingStarted posts it
        // on the provider's Handler and both completion callbacks cancel it, so it only appears
        // for slow loads.
        ImageLoaderHelper.getInstance().loadAndDisplayImage(imageUrl, imageView, 0, false, 0, null, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                CircularProgressDrawable progressDrawable = new CircularProgressDrawable(imageView.getContext());
                progressDrawable.setStyle(CircularProgressDrawable.LARGE);
                progressDrawable.setColorSchemeColors(Color.WHITE);
                progressDrawable.setCenterRadius(30f);
                // With no provider, or a provider that returns no Handler, nothing is posted and
                // the image loads with no spinner.
                if (provider != null) {
                    handler = provider.getHandler();
                    if (handler != null) {
                        // The Runnable is kept in a field so that this same instance can later be
                        // removed from the Handler, and the drawable starts spinning only when it
                        // is shown. Example: a load that ends after 800 ms removes the callback
                        // before 1500 ms, so no spinner appears.
                        showProgress = () -> {
                            progressDrawable.start();
                            imageView.setBackground(progressDrawable);
                            if (backView != null) backView.setVisibility(View.VISIBLE);
                        };
                        handler.postDelayed(showProgress, SHOW_PROGRESS_DELAY_MILLIS);
                    }
                }
            }

            // State shared between the callbacks of this one listener; both fields stay null when
            // no Handler was obtained.
            private Handler handler;
            private Runnable showProgress;

            @Override
            public void onLoadingFailed(String imageUri, View view) {
                // Cancelling the pending callback first stops a spinner from appearing after the
                // load has already ended.
                if (handler != null && showProgress != null) handler.removeCallbacks(showProgress);
                imageView.setBackground(null);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Drawable loadedImage) {
                if (handler != null && showProgress != null) handler.removeCallbacks(showProgress);
                imageView.setBackground(null);
            }
        }, 5, true);
    }

    /**
     * Supplies the Handler on which the delayed spinner is posted; returning null turns the
     * spinner off.
     */
    public interface HandlerProvider {
        Handler getHandler();
    }
}
