/*
 * Loads remote and local images into ImageViews through Glide and supplies the bitmap math for
 * circular, masked, fitted and blurred pictures. Every public loader ends in the
 * String-and-Drawable loadAndDisplayImage, or in the Uri variant for files. That core method
 * attaches a Cookie header, a placeholder, cache and fade settings, an optional transformation and
 * a retry listener, and adds a pixelating listener for unmoderated images when the caller gives
 * none. The avatar helpers pick the URL, placeholder resource and border from UserData or Contact
 * before they delegate. As a Glide module the class also sizes Glide's memory cache and bitmap
 * pool. The first instance constructed becomes the shared singleton and holds the cookie snapshot
 * and stub bitmaps that other methods read.
 */
package com.galvofen.backend.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.util.CookieManager;
import com.galvofen.util.LogUtil;
import com.pixelate.OnPixelateListener;
import com.pixelate.Pixelate;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One class both configures Glide and loads images. Callers reach the loading methods through
 * getInstance, and the constructor fills the shared state only for the first object created.
 */
public class ImageLoaderHelper extends AppGlideModule {

    /**
     * Fade lengths in milliseconds, for passing as the fadeDuration argument of the loaders.
     */
    public static final int DEFAULT_FADE_DURATION = 300;
    public static final int DEFAULT_FADE_LOW = 200;

    /**
     * Sentinel for overrideWidth and overrideHeight. The core loader calls Glide's override only
     * when both values differ from it, so a single zero dimension disables the override.
     */
    public static final int NO_OVERRIDE = 0;

    /**
     * Color resource id for the VIP decoration. setNormalAvatar uses it directly as a background
     * resource, while the constructor resolves it into the ARGB value avatarStarColor for circle
     * borders.
     */
    public static final int AVATAR_STAR_COLOR = R.color.vip_color; // default

    /**
     * The three stub constants name the same drawable resource, so they compare equal to each
     * other in getDefaultResBitmap and getDefaultResDrawable.
     */
    public static final int DEFAULT_RES_MALE = R.drawable.ic_no_photo_views;
    public static final int DEFAULT_RES_FEMALE = R.drawable.ic_no_photo_views;
    public static final int DEFAULT_RES_PHOTO = R.drawable.ic_no_photo_views;

    /**
     * Total load attempts per request, counted by the retry listener. With 5, the first load plus
     * four delayed retries run before failure is reported.
     */
    public static final int DEFAULT_RETRY_COUNT = 5;

    private static final String TAG = "ImageLoader";

    public static final String IMAGE_LOADER_TAG = "imageLoaderTag";

    /**
     * Filled once from CookieManager's store, only by the constructor that becomes the singleton.
     * getCookieHeader reads only this list, so cookies added to the store afterwards are not sent.
     */
    private final List<HttpCookie> cookies = new ArrayList<>();

    private static ImageLoaderHelper mSingleton;

    /**
     * Creates the instance lazily under the class lock. The constructor also claims mSingleton
     * when it is null, so whichever instance is built first, by either route, is the one returned
     * here.
     */
    public static synchronized ImageLoaderHelper getInstance(){
        if(mSingleton == null)
            mSingleton = new ImageLoaderHelper();

        return mSingleton;
    }

    /**
     * RenderScript's blur intrinsic accepts radii up to 25, so this is the strongest single pass.
     * makeCustomMaskedBitmap gets a heavier blur by shrinking the image first and blurring twice.
     */
    private static final float DEFAULT_BLUR_RADIUS = 25.0f;

    /**
     * Caches keyed by int and holding weak references. An entry's drawable can be collected once
     * nothing else holds it, and lookups must then reload it.
     */
    private HashMap<Integer, WeakReference<Drawable>> drawablesCache = new HashMap<>();
    private HashMap<Integer, WeakReference<BitmapDrawable>> stubDrawablesCache = new HashMap<>();

    /**
     * Drawable wrappers around the stub bitmaps below, handed out by getDefaultResDrawable.
     */
    private Drawable defaultMaleStubDrawable;
    private Drawable defaultFemaleStubDrawable;
    private Drawable defaultPhotoStubDrawable;

    /**
     * Decoded once in the constructor. On any instance created after the singleton these stay
     * null.
     */
    public Bitmap defaultMaleStubBitmap;
    public Bitmap defaultFemaleStubBitmap;
    public Bitmap defaultPhotoStubBitmap;

    /**
     * Resolved color value of AVATAR_STAR_COLOR, used as the circle border color. It stays 0 until
     * the first instance is constructed.
     */
    public static int avatarStarColor;

    public ImageLoaderHelper(){
        // Only the first instance runs this block. Later instances keep null stubs and an empty
        // cookie list.
        if(mSingleton == null) {
            mSingleton = this;
            defaultMaleStubBitmap = BitmapFactory.decodeResource(PartnerApplication.getInstance().getResources(), DEFAULT_RES_MALE);
            defaultFemaleStubBitmap = BitmapFactory.decodeResource(PartnerApplication.getInstance().getResources(), DEFAULT_RES_FEMALE);
            defaultPhotoStubBitmap = BitmapFactory.decodeResource(PartnerApplication.getInstance().getResources(), DEFAULT_RES_PHOTO);

            defaultMaleStubDrawable = new BitmapDrawable(PartnerApplication.getInstance().getResources(), defaultMaleStubBitmap);
            defaultFemaleStubDrawable = new BitmapDrawable(PartnerApplication.getInstance().getResources(), defaultFemaleStubBitmap);
            defaultPhotoStubDrawable = new BitmapDrawable(PartnerApplication.getInstance().getResources(), defaultPhotoStubBitmap);

            avatarStarColor = PartnerApplication.getInstance().getResources().getColor(AVATAR_STAR_COLOR);

            List<HttpCookie> cookieList = CookieManager.getInstance().getCookieStore().getCookies();

            cookies.addAll(cookieList);
        }
    }

    /**
     * Builds a Cookie header value of name=value; pairs for every stored cookie whose domain
     * matches the URL's host. Secure-only cookies are skipped unless the scheme is https. Two
     * matching cookies a=1 and b=2 give "a=1;b=2;". A URL with no host, such as a bare path,
     * yields an empty string.
     */
    private String getCookieHeader(String url) {
        String host = Uri.parse(url).getHost();
        StringBuilder header = new StringBuilder();
        if (host == null)
            return header.toString();

        boolean isSecure = "https".equalsIgnoreCase(Uri.parse(url).getScheme());
        for (HttpCookie cookie : cookies) {
            if (HttpCookie.domainMatches(cookie.getDomain(), host) && (isSecure || !cookie.getSecure()))
                header.append(cookie.getName()).append("=").append(cookie.getValue()).append(";");
        }
        return header.toString();
    }

    /**
     * Sizes Glide's memory cache and bitmap pool for two screens of pixels. It makes RGB_565 the
     * preferred decode format, which stores two bytes per pixel instead of four but has no
     * per-pixel alpha. The circle and mask helpers below draw into their own ARGB_8888 outputs, so
     * they can still produce transparent corners.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        final MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2f)
                .build();
        builder
                .setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()))
                .setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize()))
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565));
    }

    /**
     * Registers nothing, so Glide keeps its default loaders and decoders.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    /**
     * Resource-id form of the loader with no size override; both override values are passed as
     * NO_OVERRIDE.
     */
    public Target<Drawable> loadAndDisplayImage(String url, final ImageView imageView, final int resourceId,
                                                final boolean useMemoryCache,
                                                final int fadeDuration,
                                                final Transformation transformation, final ImageLoadingListener defaultListener,
                                                final int minRetries, boolean is_moderated) {
        return loadAndDisplayImage(url, imageView, resourceId, useMemoryCache, fadeDuration, transformation, defaultListener, minRetries, NO_OVERRIDE, NO_OVERRIDE, is_moderated);
    }

    /**
     * Drawable form of the loader with no size override.
     */
    public  Target<Drawable> loadAndDisplayImage(String url, final ImageView imageView, final Drawable defaultDrawable,
                                                 final boolean useMemoryCache,
                                                 final int fadeDuration,
                                                 final Transformation transformation, final ImageLoadingListener defaultListener,
                                                 final int minRetries, boolean is_moderated) {
        return loadAndDisplayImage(url, imageView, defaultDrawable, useMemoryCache, fadeDuration, transformation, defaultListener, minRetries, NO_OVERRIDE, NO_OVERRIDE, is_moderated);
    }
    /**
     * Turns resourceId into the placeholder drawable and delegates. An id of 0 or below means no
     * placeholder.
     */
    public Target<Drawable> loadAndDisplayImage(String url, final ImageView imageView, final int resourceId,
                                    final boolean useMemoryCache,
                                    final int fadeDuration,
                                    final Transformation transformation, final ImageLoadingListener defaultListener,
                                    final int minRetries, final int overrideWidth, final int overrideHeight,
                                    boolean is_moderated) {

        Drawable defaultDrawable;
        if (resourceId > 0) {
            // Before Lollipop the platform cannot inflate vector resources. VectorDrawableCompat
            // inflates them with the application theme instead, after compat vector loading is
            // switched on app-wide.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
                defaultDrawable = VectorDrawableCompat.create(PartnerApplication.getInstance().getResources(), resourceId, PartnerApplication.getInstance().getTheme());
            } else
                defaultDrawable = ContextCompat.getDrawable(PartnerApplication.getInstance(), resourceId);
        } else
            defaultDrawable = null;

        return loadAndDisplayImage(url, imageView, defaultDrawable, useMemoryCache, fadeDuration, transformation, defaultListener, minRetries, overrideWidth, overrideHeight, is_moderated);
    }

    /**
     * Core loader; every URL-based overload ends here. It returns Glide's target, or null when url
     * is null or empty. In that case only defaultDrawable, which may itself be null, is shown, so
     * imageView must be non-null on that path.
     */
    public Target<Drawable> loadAndDisplayImage(String url, final ImageView imageView, final Drawable defaultDrawable,
                                    final boolean useMemoryCache,
                                    final int fadeDuration,
                                    final Transformation transformation, final ImageLoadingListener defaultListener,
                                    final int minRetries, final int overrideWidth, final int overrideHeight,
                                    boolean is_moderated) {
        Target<Drawable> result;

        if (url == null || url.isEmpty() ){
            imageView.setImageDrawable(defaultDrawable);
            return null;
        }

        // A caller-supplied listener always wins. Without one, unmoderated images get the
        // pixelating listener below, and moderated images get none, so every listener callback
        // further down is skipped.
        final ImageLoadingListener listener;
        if (defaultListener == null && !is_moderated)
            listener = new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingComplete(String imageUri, final View view, final Drawable loadedImage) {

                    if (loadedImage instanceof BitmapDrawable) {
                        // Only bitmap results are pixelated; other drawables are just cleared
                        // below. The area is the whole bitmap.
                        Bitmap loadedBitmap = ((BitmapDrawable)loadedImage).getBitmap();
                        // The pixelated result arrives in onPixelated. It replaces the view's
                        // image and is also stored as the view's tag, and the view must be an
                        // ImageView for the cast.
                        new Pixelate(loadedBitmap)
                                .setArea(0, 0, loadedBitmap.getWidth(), loadedBitmap.getHeight())
                                .setDensity(10)
                                .setListener(new OnPixelateListener() {
                                    @Override
                                    public void onPixelated(Bitmap outputImage, int resultCode) {
                                        ((ImageView)view).setImageBitmap(outputImage);
                                        view.setTag(outputImage);
                                    }
                                })
                                .make();
                    }

                    // A CLEAR color filter makes the drawable Glide delivered render fully
                    // transparent. Only the pixelated bitmap set in the callback becomes visible,
                    // and non-bitmap results such as animated images end up showing nothing.
                    loadedImage.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view) {
                }
            };
        else
            listener = defaultListener;


        // Strings starting with "file" or "content" are handed to Glide as plain strings.
        // Everything else is wrapped in a GlideUrl carrying the Cookie header, so only network
        // loads send cookies.
        boolean isInternal = url.startsWith("file") || url.startsWith("content");
        final String loadUrl = url;
        final GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Cookie", getCookieHeader(url)).build());

        final RequestBuilder<Drawable> requestBuilder = Glide.with(PartnerApplication.getInstance())
                .load((isInternal ? loadUrl : glideUrl));

        // Without a placeholder the view keeps whatever it showed before until the load finishes.
        if (defaultDrawable != null)
            requestBuilder.placeholder(defaultDrawable);

        if (overrideWidth != NO_OVERRIDE && overrideHeight != NO_OVERRIDE)
            requestBuilder.override(overrideWidth, overrideHeight);

        // Turning off useMemoryCache bypasses only the memory cache; disk caching stays AUTOMATIC.
        requestBuilder.skipMemoryCache(!useMemoryCache);
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);


        // Only the sign of fadeDuration matters here. The fade length comes from the platform
        // fade_in animation.
        if (fadeDuration > 0)
            requestBuilder.transition(GenericTransitionOptions.with(android.R.anim.fade_in));
        else
            requestBuilder.dontAnimate();

        // Shared by the first load and every retry, because retries reuse this builder and its
        // listener. With minRetries 3, failures leave 2, then 1, then 0, which gives three
        // attempts in total. A value of 0 or 1 makes the first failure final.
        final AtomicInteger attemptsLeft = new AtomicInteger(minRetries);

        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                LogUtil.d(IMAGE_LOADER_TAG, "retry to get image! -> "+attemptsLeft.get()+":"+attemptsLeft.get()+" target:"+target+" url:"+url +" e:"+e);

                attemptsLeft.set(attemptsLeft.get() - 1);

                // Once attempts run out, the caller's failure callback runs. Returning false then
                // lets Glide finish its normal failure handling on the target.
                if (attemptsLeft.get() <= 0) {
                    if (listener != null)
                        listener.onLoadingFailed(url, imageView);

                    return false;
                }

                // retry the same request after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(IMAGE_LOADER_TAG, "retry to get image! loadAndDisplayImage:"+attemptsLeft.get());
                        // A preload has no view, so nothing is retried for it and its first
                        // failure is effectively final apart from the counter.
                        if (imageView == null)
                            return;

                        // Calling into again on the same ImageView replaces that view's previous
                        // request with a fresh one. The new request uses the same options,
                        // listener and counter.
                        requestBuilder.into(imageView);
                    }
                }, 500);

                // Returning true marks the failure as handled, so Glide skips the target's own
                // failure handling. The view keeps its current image or placeholder while the
                // retry waits 500 ms on the thread that created the Handler.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                if (listener != null) {
                    listener.onLoadingComplete(url, imageView, resource);
                }

                // Returning false lets Glide still set the resource on the target after the
                // listener has run.
                return false;
            }
        });

        // The transformation runs on the decoded bitmap before it is displayed or cached as a
        // transformed result.
        if (transformation != null)
            requestBuilder.apply(new RequestOptions().transforms(transformation));

        // onLoadingStarted fires on the calling thread before the request is issued.
        if (listener != null) {
            listener.onLoadingStarted(url, imageView);
        }
        if (imageView == null) {
            // With no view, preload only fetches and decodes the image into Glide's caches.
            result =  requestBuilder.preload();
        } else {
            result = requestBuilder.into(imageView);

        }
        return result;
    }

    /**
     * Loads a local file named by fileUri. A nonzero resourceId is shown through a thumbnail
     * request, transformed the same way, until the file decodes. This variant has no retry, so a
     * failure goes straight to the listener. When fileUri is null and a view exists, resourceId is
     * shown directly.
     */
    public Target<Drawable> loadAndDisplayImage(Uri fileUri, final ImageView imageView, final int resourceId,
                                    final boolean useMemoryCache,
                                    final int fadeDuration,
                                    final BitmapTransformation transformation, final ImageLoadingListener defaultListener,
                                    final int minRetries, boolean is_moderated) {
        if (imageView != null && fileUri == null) {
            imageView.setImageResource(resourceId);
            return null;
        }

        final ImageLoadingListener listener;
        if (defaultListener == null && !is_moderated)
            listener = new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingComplete(String imageUri, final View view, final Drawable loadedImage) {

                    if (loadedImage instanceof BitmapDrawable) {
                        Bitmap loadedBitmap = ((BitmapDrawable)loadedImage).getBitmap();
                        new Pixelate(loadedBitmap)
                                .setArea(0, 0, loadedBitmap.getWidth(), loadedBitmap.getHeight())
                                .setDensity(10)
                                .setListener(new OnPixelateListener() {
                                    @Override
                                    public void onPixelated(Bitmap outputImage, int resultCode) {
                                        ((ImageView)view).setImageBitmap(outputImage);
                                        view.setTag(outputImage);
                                    }
                                })
                                .make();
                    }

                    loadedImage.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view) {
                }
            };
        else
            listener = defaultListener;



        // Only getPath() is used, so the URI's scheme is ignored and the path is opened as a plain
        // File.
        final File file = new File(fileUri.getPath());
        final RequestBuilder<Drawable> requestBuilder = Glide.with(PartnerApplication.getInstance()).load(file);

        if (resourceId != 0) {
            final RequestBuilder<Drawable> thumbnailRequest = Glide.with(PartnerApplication.getInstance())
                    .load(resourceId);

            if (transformation != null)
                thumbnailRequest.apply(new RequestOptions().transforms(transformation));

            requestBuilder.thumbnail(thumbnailRequest);
        }


        requestBuilder.skipMemoryCache(!useMemoryCache);
        // ALL stores both the source data and the transformed result on disk.
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (fadeDuration > 0) {
            // Unlike the URL overload, fadeDuration here is the cross-fade length in
            // milliseconds.
            requestBuilder.transition(new DrawableTransitionOptions().crossFade(fadeDuration));
        } else {
            requestBuilder.dontAnimate();
        }

        if (transformation != null)
            requestBuilder.apply(new RequestOptions().transforms(transformation));

        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null)
                    listener.onLoadingFailed(fileUri.toString(), imageView);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null)
                    listener.onLoadingComplete(fileUri.toString(), imageView, resource);
                return false;
            }
        });

        // The listener hears the start before the request is issued, and it receives fileUri's
        // string form in every callback.
        if (listener != null) {
            listener.onLoadingStarted(fileUri.toString(), imageView);
        }

        if (imageView == null) {
            return requestBuilder.preload();
        } else {
            return requestBuilder.into(imageView);
        }
    }

    /**
     * Shows a user's avatar framed by a VIP ring built from view padding plus a colored
     * background. The background shows as a border borderWidth wide around the image. is_moderated
     * is passed as true, so a null listener means no callbacks at all. user and its photo must be
     * non-null.
     */
    public Target<Drawable> setNormalAvatar(UserData user, ImageView imageView, final int fadeDuration,
                                final boolean useMemoryCache, ImageLoadingListener imageLoadingListener){

        int borderWidth = PartnerApplication.getInstance().getBorderWidth();

        if (user.isVip()) {
            imageView.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
            imageView.setBackgroundResource(AVATAR_STAR_COLOR);
        } else {
            imageView.setPadding(0, 0, 0, 0);
            imageView.setBackgroundResource(R.color.white);
        }

        String avatarUrl = user.getPhoto().getAvatar();

        // Gender "M" picks DEFAULT_RES_MALE; any other value, including null, picks
        // DEFAULT_RES_FEMALE.
        int placeholderRes = ("M".equals(user.getGender()) ? DEFAULT_RES_MALE : DEFAULT_RES_FEMALE);

        return loadAndDisplayImage(avatarUrl, imageView, placeholderRes, useMemoryCache, fadeDuration, null, imageLoadingListener, DEFAULT_RETRY_COUNT, true);
    }


    /**
     * Shorthand for a small, unblurred rectangular avatar.
     */
    public void setRectAvatar(UserData user, final ImageView imageView, final boolean useCache,
                                 final int fadeDuration,
                                 String defaultUrl) {

        setRectAvatar(user, imageView, useCache, fadeDuration, defaultUrl, false, false);
    }

    /**
     * Returns quietly for a null view. A non-null defaultUrl beats the photo URL, and the photo
     * URL honours getHiddenPhotoStatus and isBig. isModerated comes from the photo and is true
     * when the user or photo is missing, so a missing photo never gets pixelated.
     */
    public void setRectAvatar(UserData user, final ImageView imageView, final boolean useCache,
                              final int fadeDuration,
                              String defaultUrl, boolean isBig, boolean blur) {
        if (imageView == null)
            return;

        String avatarUrl = null;
        boolean isModerated = true;

        if (user == null || user.getPhoto() == null) {
            avatarUrl = null;

        } else {
            if (defaultUrl != null) {
                avatarUrl = defaultUrl;
            } else {
                Photo photo = user.getPhoto();
                int visibility = user.getHiddenPhotoStatus();
                avatarUrl = (isBig ? photo.getBigAvatar(visibility) : photo.getAvatar(visibility));
            }

            isModerated = user.getPhoto().isModerated();
        }

        boolean isInternal = avatarUrl != null && !avatarUrl.startsWith("http");

        Uri fileUri = null;

        if (isInternal) {
            fileUri = Uri.parse(avatarUrl);
            avatarUrl = fileUri.getScheme() == null ? Uri.fromFile(new File(avatarUrl)).toString() : fileUri.toString();
        }

        // The blurred branch passes true for is_moderated, so pixelation is never added on top of
        // the blur.
        if (blur) {
            SimpleBlurGlideTransformation transformation = new SimpleBlurGlideTransformation();
            getInstance().loadAndDisplayImage(avatarUrl, imageView, R.drawable.ic_no_photo_views, useCache, fadeDuration, transformation, null, DEFAULT_RETRY_COUNT, true);
        } else
            getInstance().loadAndDisplayImage(avatarUrl, imageView, R.drawable.ic_no_photo_views, useCache, fadeDuration, null, null, DEFAULT_RETRY_COUNT, isModerated);
    }

    /**
     * Returns a width×height ARGB_8888 bitmap. An opaque grey rectangle is drawn first, and SRC_IN
     * then draws the source at the origin, keeping source colors only where grey already lies.
     * Source pixels beyond width×height are cut off, transparent source pixels stay transparent,
     * and any area the source does not reach stays grey.
     */
    public static Bitmap getSimpleMaskedBitmap(Bitmap bitmap, int width, int height)
    {
        // This is the final bitmap to return to our caller
        Bitmap finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Create a new Canvas we can use to draw into the final bitmap
        Canvas canvas = new Canvas(finalBitmap);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, height);

        paint.setAntiAlias(true);

        // First, clear the canvas to transparent
        canvas.drawARGB(0,0,0,0);

        // All future draw operations using "paint" will use this color
        paint.setColor(0xff424242);
        canvas.drawRect(rect, paint);

        // Now change the mode
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Draw the source bitmap through our mask
        canvas.drawBitmap(bitmap, 0,0, paint);

        return finalBitmap;
    }

    /**
     * Delegates with forceVipDecor false.
     */
    public  Target<Drawable> setCircleAvatar(UserData user, ImageView imageView, final boolean useCache, int overrideWidth,
                                 final int overrideHeight,
                                 Bitmap overlayBitmap, boolean withoutPadding,
                                 final int fadeDuration,
                                 String defaultUrl,
                                 ImageLoadingListener imageLoadingListener,
                                 boolean withDefaultIcon) {
        return setCircleAvatar(user, imageView, useCache, overrideWidth,
                overrideHeight,
                overlayBitmap, withoutPadding,
                fadeDuration, defaultUrl,
                imageLoadingListener, withDefaultIcon, false);
    }

    /**
     * Builds a circle transformation and loads the chosen avatar through it, with is_moderated
     * true and DEFAULT_RETRY_COUNT attempts. A border is set only when withoutPadding is true, and
     * then only for a VIP user or when forceVipDecor is set. For example, withoutPadding false
     * with forceVipDecor true gives no border.
     */
    public  Target<Drawable> setCircleAvatar(UserData user, ImageView imageView, final boolean useCache, int overrideWidth,
                                 final int overrideHeight,
                                 Bitmap overlayBitmap, boolean withoutPadding,
                                 final int fadeDuration,
                                 String defaultUrl,
                                 ImageLoadingListener imageLoadingListener,
                                 boolean withDefaultIcon, boolean forceVipDecor) {

        // Both values are computed even when withoutPadding is false, but they are applied only
        // inside the following if.
        int borderWidthInternal = (withoutPadding && user != null && user.isVip()) || forceVipDecor ? PartnerApplication.getInstance().getBorderWidth() : 0;
        Integer borderColorInternal = (withoutPadding && user != null && user.isVip()) || forceVipDecor ? Integer.valueOf(avatarStarColor) : null;

        CircledBitmapGlideTransformation transformation = new CircledBitmapGlideTransformation();

        if (withoutPadding){
            transformation.setBorderColor(borderColorInternal);
            transformation.setBorderWidth(borderWidthInternal);
        }

        transformation.setOverlayBitmap(overlayBitmap);
        transformation.setOverrideWidth(overrideWidth);
        transformation.setOverrideHeight(overrideHeight);

        String avatarUrl = null;

        if (user != null && user.getPhoto() != null) {
            // A non-null defaultUrl overrides the user's own avatar; without a user or photo,
            // defaultUrl alone is used, and it may be null.
            avatarUrl = defaultUrl != null ? defaultUrl : user.getPhoto().getAvatar();
        } else {
            avatarUrl = defaultUrl;
        }

        // Without withDefaultIcon the resource id is 0, so the core path has no placeholder and
        // shows nothing for a null URL.
        return loadAndDisplayImage(avatarUrl, imageView, withDefaultIcon ? getDefaultResId(user) : 0, useCache, fadeDuration, transformation, imageLoadingListener, DEFAULT_RETRY_COUNT, true);
    }

    /**
     * Contact version; delegates with forceVipDecor false.
     */
    public  Target<Drawable> setCircleAvatar(Contact user, ImageView imageView, final boolean useCache, int overrideWidth,
                                 final int overrideHeight,
                                 Bitmap overlayBitmap, boolean withoutPadding,
                                 final int fadeDuration,
                                 String defaultUrl,
                                 ImageLoadingListener imageLoadingListener,
                                 boolean withDefaultIcon) {
        return setCircleAvatar(user, imageView, useCache, overrideWidth, overrideHeight, overlayBitmap, withoutPadding,
                               fadeDuration, defaultUrl, imageLoadingListener,
                               withDefaultIcon, false);
    }

    /**
     * Same border and URL rules as the UserData version. The difference is that the contact's
     * photo URL honours getHiddenPhotoStatus.
     */
    public  Target<Drawable> setCircleAvatar(Contact user, ImageView imageView, final boolean useCache, int overrideWidth,
                                 final int overrideHeight,
                                 Bitmap overlayBitmap, boolean withoutPadding,
                                 final int fadeDuration,
                                 String defaultUrl,
                                 ImageLoadingListener imageLoadingListener,
                                 boolean withDefaultIcon, boolean forceVipDecor) {

        int borderWidthInternal = (withoutPadding && user != null && user.isVip()) || forceVipDecor ? PartnerApplication.getInstance().getBorderWidth() : 0;
        Integer borderColorInternal = (withoutPadding && user != null && user.isVip()) || forceVipDecor ? Integer.valueOf(avatarStarColor) : null;

        CircledBitmapGlideTransformation transformation = new CircledBitmapGlideTransformation();

        if (withoutPadding){
            transformation.setBorderColor(borderColorInternal);
            transformation.setBorderWidth(borderWidthInternal);
        }

        transformation.setOverlayBitmap(overlayBitmap);
        transformation.setOverrideWidth(overrideWidth);
        transformation.setOverrideHeight(overrideHeight);

        String avatarUrl = null;

        if (user != null && user.getPhoto() != null) {
            avatarUrl = defaultUrl != null ? defaultUrl : user.getPhoto().getAvatar(user.getHiddenPhotoStatus());
        } else {
            avatarUrl = defaultUrl;
        }

        return loadAndDisplayImage(avatarUrl, imageView, withDefaultIcon ? getDefaultResId(user) : 0, useCache, fadeDuration, transformation, imageLoadingListener, DEFAULT_RETRY_COUNT, true);
    }

    /**
     * Circle image for an arbitrary URL. A non-null overrideBorderColor turns on a border of the
     * application's border width; a null color means no border.
     */
    public  Target<Drawable>  loadCircleImage(String url, ImageView imageView,  int defaultResId, Integer overrideBorderColor, boolean useCache,
                                              int overrideWidth, int overrideHeight, Bitmap overlayBitmap, int fadeDuration, ImageLoadingListener imageLoadingListener){

        CircledBitmapGlideTransformation transformation = new CircledBitmapGlideTransformation();

        transformation.setOverlayBitmap(overlayBitmap);
        transformation.setOverrideWidth(overrideWidth);
        transformation.setOverrideHeight(overrideHeight);

        transformation.setBorderColor(overrideBorderColor);
        transformation.setBorderWidth(overrideBorderColor != null ? PartnerApplication.getInstance().getBorderWidth() : 0);

        return loadAndDisplayImage(url, imageView, defaultResId, useCache, fadeDuration, transformation, imageLoadingListener, DEFAULT_RETRY_COUNT, true);
    }

    /**
     * Plain circle with no border, overlay or size override. It always uses the memory cache, with
     * a placeholder chosen from the user's gender.
     */
    public Target<Drawable>  loadCircleImageDom2(String url, ImageView imageView, UserData user, int fadeDuration, ImageLoadingListener imageLoadingListener){
        CircledBitmapGlideTransformation transformation = new CircledBitmapGlideTransformation();

        return loadAndDisplayImage(url, imageView, getDefaultResId(user), true, fadeDuration, transformation, imageLoadingListener, DEFAULT_RETRY_COUNT, true);
    }

    /**
     * Loads through MaskedBitmapGlideTransformation with the given mask bitmap, target size and
     * blur flag, as a moderated request.
     */
    public Target<Drawable>  loadCustomMaskedImage(String url, ImageView imageView, int defaultIconResId, boolean useCache, int overrideWidth, int overrideHeight, Bitmap customMaskBitmap, int fadeDuration, ImageLoadingListener imageLoadingListener, boolean appendBlur){

        MaskedBitmapGlideTransformation transformation = new MaskedBitmapGlideTransformation();


        transformation.setCustomMaskBitmap(customMaskBitmap);
        transformation.setOverrideWidth(overrideWidth);
        transformation.setOverrideHeight(overrideHeight);

        transformation.setAppendBlur(appendBlur);

        return loadAndDisplayImage(url, imageView, defaultIconResId, useCache, fadeDuration, transformation, imageLoadingListener, DEFAULT_RETRY_COUNT, true);
    }

    /**
     * Loads through FittedBitmapGlideTransformation with the given target size. is_moderated is
     * passed through, so unmoderated images without a listener are pixelated.
     */
    public Target<Drawable>  loadFittedImage(String url, ImageView imageView, int defaultIcon, final boolean useCache, int overrideWidth, int overrideHeight, int fadeDuration, ImageLoadingListener imageLoadingListener, boolean is_moderated){
        FittedBitmapGlideTransformation transformation = new FittedBitmapGlideTransformation();

        transformation.setOverrideWidth(overrideWidth);
        transformation.setOverrideHeight(overrideHeight);

        return loadAndDisplayImage(url, imageView, defaultIcon, useCache, fadeDuration, transformation, imageLoadingListener, DEFAULT_RETRY_COUNT, is_moderated);
    }

    /**
     * Produces a width×height ARGB_8888 bitmap. The source, optionally blurred, is enlarged if it
     * is smaller than the target, centered, then clipped by maskBitmap's alpha. A null or recycled
     * source returns null. width and height must be positive because they size the output. On
     * OutOfMemoryError it returns whichever intermediate bitmap was last assigned, possibly the
     * source itself.
     */
    protected Bitmap makeCustomMaskedBitmap(Bitmap bitmap, int width, int height, Bitmap maskBitmap, boolean appendBlur, final BitmapPool pool) {
        Bitmap maskedBitmap = bitmap;

        try {
            if (bitmap == null || bitmap.isRecycled()) {
                LogUtil.e("TEST", "makeCircleBitmap: bitmap is null");

                return null;
            }

            if (appendBlur) {

                // blur scaling
                Bitmap blurredBitmap;
                // For a 200×200 target the source is first shrunk to 50×50. The same radius then
                // blurs a quarter-size picture, four times as strongly relative to the image, at a
                // sixteenth of the pixel cost. The enlargement step below restores the 200×200
                // size.
                int ratio = 4;
                int blurBitmapScaledDownWidth = width / ratio;
                int blurBitmapScaledDownHeight = height / ratio;

                try {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, blurBitmapScaledDownWidth, blurBitmapScaledDownHeight, true);

                    // created mutable config to process bitmap with blur
                    final Bitmap mutableBitmapCopy = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    // The blur intrinsic works on U8_4 elements, so the scaled image is redrawn
                    // into an ARGB_8888 bitmap. createScaledBitmap may keep an RGB_565 config from
                    // Glide's decoding.
                    Canvas canvas = new Canvas(mutableBitmapCopy);
                    canvas.drawBitmap(scaledBitmap, 0, 0, null);

                    // recycled source bitmap in order to keep native memory usage low
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                        scaledBitmap.recycle();

                    blurredBitmap = blur(mutableBitmapCopy, DEFAULT_BLUR_RADIUS);

                    try {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                            mutableBitmapCopy.recycle();
                    } catch (OutOfMemoryError e) {

                    }
                } catch (OutOfMemoryError e) {
                    // If the shrinking ran out of memory, the full-size source is used and
                    // receives only the second blur pass below.
                    blurredBitmap = bitmap;
                }

                // Second pass over the already blurred small bitmap, so the normal path blurs
                // twice at radius 25.
                maskedBitmap = blur(blurredBitmap, DEFAULT_BLUR_RADIUS);
            } else {
                maskedBitmap = bitmap;
            }


            boolean bitmapDiffSizes = false;
            int currentWidth = maskedBitmap.getWidth();
            int currentHeight = maskedBitmap.getHeight();

            if (width > 0 && height > 0) {

                float mul;


                // Only enlarges, never shrinks. A 50×50 blurred image with a 200×200 target is not
                // taller than wide, so mul = 200/50 = 4 and it becomes 200×200. A 100×150
                // unblurred source is taller, so mul = 200/100 = 2 and it becomes 200×300,
                // centered with 50 pixels cut off top and bottom. The ×100 and ÷100 cancel,
                // leaving target/current.
                if (width > currentWidth || height > currentHeight) {
                    bitmapDiffSizes = true;
                    if (currentHeight > currentWidth) {
                        mul = (width * 100.f / currentWidth) / 100.f;
                    } else {
                        mul = (height * 100.f / currentHeight) / 100.f;
                    }

                    maskedBitmap = Bitmap.createScaledBitmap(maskedBitmap, (int) (maskedBitmap.getWidth() * mul), (int) (maskedBitmap.getHeight() * mul), false);
                }
            }

            // Glide's pool hands back a reused or new bitmap cleared to transparent, so areas the
            // image does not cover stay transparent.
            Bitmap output = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (output == null)
                output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // The image is drawn first with no paint. The mask, drawn afterwards at the origin
            // with this DST_IN paint, keeps image pixels only where the mask is opaque. Without a
            // mask the centered image is returned unclipped.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(maskedBitmap, (width - maskedBitmap.getWidth()) / 2, (height - maskedBitmap.getHeight()) / 2, null);
            if (maskBitmap != null)
                canvas.drawBitmap(maskBitmap, 0, 0, paint);

            // Only the enlarged intermediate is recycled, never the caller's bitmap, and only
            // below Android O.
            if (bitmapDiffSizes && Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                maskedBitmap.recycle();

            maskedBitmap = output;
        }

        catch (OutOfMemoryError e)
        {
            System.gc();
        }

        return maskedBitmap;
    }

    /**
     * Produces a circle-cropped bitmap. The source is scaled so its shorter side matches the
     * target, an optional overlay is applied, and the image is drawn as a disc inside an optional
     * ring. pool may be null. Null or recycled input returns null, and running out of memory
     * returns the uncropped working bitmap.
     */
    public Bitmap makeCircleBitmap(Bitmap bitmap, int borderWidth, Integer borderColor, int width, int height, Bitmap overlayBitmap, final BitmapPool pool) {

        Bitmap output = null;

        Bitmap latestBitmap = bitmap;

        try {
            if (bitmap == null || bitmap.isRecycled()) {
                LogUtil.e("TEST", "makeCircleBitmap: bitmap is null");

                return null;
            }

            boolean bitmapDiffSizes = false;
            int currentWidth = bitmap.getWidth();
            int currentHeight = bitmap.getHeight();

            if (width > 0 && height > 0) {
                float mul;
                // Scaling by the shorter side makes the image cover the target. Example: 400×300
                // to 100×100 is wider than tall, so mul = 100/300 ≈ 0.333 and the image becomes
                // 133×100. The translation below then offsets it by (100−133)/2 = −16 so the disc
                // takes its middle.
                if (currentWidth > currentHeight) {
                    mul = (height * 100.f / currentHeight) / 100.f;
                } else {
                    mul = (width * 100.f / currentWidth) / 100.f;
                }

                // Positive target sizes always trigger a rescale, even when the size already
                // matches, and mark the result as an intermediate to recycle.
                latestBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * mul), (int) (bitmap.getHeight() * mul), true);

                currentWidth = width;
                currentHeight = height;

                bitmapDiffSizes = true;
            }

            // The overlay is scaled so its width equals the target width and drawn at the top-left
            // over the image. It is cropped by the same circle, and it needs a positive target
            // width for the scaling to work.
            if (overlayBitmap != null) {
                Bitmap copy = Bitmap.createBitmap(latestBitmap.getWidth(), latestBitmap.getHeight(),  latestBitmap.getConfig());
                Canvas canvas = new Canvas(copy);

                float mul = (width * 100.f / overlayBitmap.getWidth()) / 100.f;
                Bitmap scaledOverlayBitmap = Bitmap.createScaledBitmap(overlayBitmap,  (int) (overlayBitmap.getWidth() * mul), (int) (overlayBitmap.getHeight() * mul), true);

                canvas.drawBitmap(latestBitmap, new Matrix(), null);
                canvas.drawBitmap(scaledOverlayBitmap, new Matrix(), null);

                if (bitmapDiffSizes && Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    latestBitmap.recycle();

                latestBitmap = copy;
            }

            try {
                // The disc diameter follows the width. For a 100×60 target the circle has radius
                // 50 around (50, 30), so its top and bottom are cut by the bitmap edge.
                int size = currentWidth;

                if (pool != null)
                    output = pool.get(currentWidth, currentHeight, Bitmap.Config.ARGB_8888);
                if (output == null)
                    output = Bitmap.createBitmap(currentWidth, currentHeight, Bitmap.Config.ARGB_8888);


                Paint borderPaint = new Paint();

                if (borderWidth > 0)
                    borderPaint.setStrokeWidth(borderWidth);

                if (borderColor != null)
                    borderPaint.setColor(borderColor.intValue());

                borderPaint.setAntiAlias(true);

                Canvas canvas = new Canvas(output);



                // borderPaint keeps the default FILL style, so this draws a solid disc of the full
                // size in the border color. The image disc drawn on top is borderWidth smaller in
                // radius, leaving a ring exactly that wide. A positive width without a color draws
                // no ring but still shrinks the image disc, leaving a transparent margin.
                if (borderWidth > 0 && borderColor != null) {
                    canvas.drawCircle(currentWidth / 2, currentHeight / 2, size / 2, borderPaint);
                }

                // CLAMP repeats edge pixels beyond the image, so a picture that does not fully
                // cover the circle smears at its edges instead of leaving holes.
                BitmapShader shader = new BitmapShader(latestBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Matrix matrix = new Matrix();


                matrix.setTranslate((currentWidth - latestBitmap.getWidth()) / 2, (currentHeight - latestBitmap.getHeight()) / 2);

                shader.setLocalMatrix(matrix);

                Paint circlePaint = new Paint();
                circlePaint.setAntiAlias(true);
                circlePaint.setShader(shader);

                canvas.drawCircle(currentWidth / 2, currentHeight / 2, size / 2 - borderWidth, circlePaint);

                if (bitmapDiffSizes && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    latestBitmap.recycle();
                }
            } catch (OutOfMemoryError e) {
                System.gc();
                // On memory failure during drawing, the scaled and overlaid but uncropped image is
                // returned.
                output = latestBitmap;
            }

            return  output;
        }
        catch (OutOfMemoryError e)
        {
            System.gc();
            return latestBitmap;
        }
    }

    /**
     * Scales by width when width is positive, otherwise by height, keeping the aspect ratio.
     * 600×400 with width 300 gives mul 0.5 and a 300×200 result. When both are 0 or below, mul
     * stays 1 and a same-size bitmap is returned.
     */
    protected Bitmap makeFittedBitmap(Bitmap bitmap, int width, int height) {

        if (bitmap == null) {
            LogUtil.e("TEST", "makeFittedBitmap: bitmap is null");
            return null;
        }

        float mul = 1.f;
        int currentWidth = bitmap.getWidth();
        int currentHeight = bitmap.getHeight();


        if (width > 0) {
            mul = (width * 100.f / currentWidth) / 100.f;
        } else if (height > 0) {
            mul = (height * 100.f / currentHeight) / 100.f;
        }


        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * mul), (int) (bitmap.getHeight() * mul), true);
    }

    /**
     * Any of the three stub constants matches the first test, because they name the same resource,
     * so they all return the male stub. Every other id falls through to the photo stub.
     */
    public Bitmap getDefaultResBitmap(int id){
        if (id == DEFAULT_RES_MALE)
            return defaultMaleStubBitmap;
        else if(id == DEFAULT_RES_FEMALE)
            return defaultFemaleStubBitmap;
        else
            return defaultPhotoStubBitmap;
    }

    public Drawable getDefaultResDrawable(int id){
        if (id == DEFAULT_RES_MALE)
            return defaultMaleStubDrawable;
        else if(id == DEFAULT_RES_FEMALE)
            return defaultFemaleStubDrawable;
        else
            return defaultPhotoStubDrawable;
    }

    /**
     * Picks the stub through getDefaultResId, so a null user gets the photo stub.
     */
    public Drawable getDefaultResDrawable(UserData user){
        return getDefaultResDrawable(getDefaultResId(user));
    }

    /**
     * Swaps the gender stubs: "M" gets the female id and any other gender the male id. A null user
     * maps to id 0, which falls through to the photo stub.
     */
    public Drawable getDefaultResDrawableInverted(UserData user){
        return getDefaultResDrawable(user == null ? 0 : ("M".equals(user.getGender()) ? DEFAULT_RES_FEMALE : DEFAULT_RES_MALE));
    }

    /**
     * A null user or gender "U" gives DEFAULT_RES_PHOTO, and "M" gives DEFAULT_RES_MALE. Any other
     * value, including a null gender, gives DEFAULT_RES_FEMALE.
     */
    public int getDefaultResId(UserData user){
        return (user == null || "U".equals(user.getGender())) ? DEFAULT_RES_PHOTO : ("M".equals(user.getGender()) ? DEFAULT_RES_MALE : DEFAULT_RES_FEMALE);
    }

    /**
     * Same mapping as the UserData version, applied to a Contact.
     */
    public int getDefaultResId(Contact contact){
        return (contact == null || "U".equals(contact.getGender())) ? DEFAULT_RES_PHOTO : ("M".equals(contact.getGender()) ? DEFAULT_RES_MALE : DEFAULT_RES_FEMALE);
    }

    /**
     * Returns the cached drawable while it is still reachable, and otherwise reloads it and caches
     * it again. If loading throws, for example for an unknown id, it requests garbage collection
     * and returns null.
     */
    private Drawable getCachedDrawable(int drawableId){
        Drawable drawable = null;

        if (drawablesCache.containsKey(drawableId))
            drawable = drawablesCache.get(drawableId).get();

        if (drawable == null){
            try {
                drawable = PartnerApplication.getInstance().getResources().getDrawable(drawableId);
                drawablesCache.put(drawableId, new WeakReference<Drawable>(drawable));
            }catch (Exception e){
                System.gc();
            }
        }

        return drawable;
    }

    /**
     * Lookup only. The key is the sum of the three ints, so (10, id, 5) and (5, id, 10) share one
     * entry. It returns null when the key is absent or its drawable has been collected.
     */
    private BitmapDrawable getCachedStubDrawable(int circleSize, int drawableId, int alpha){
        BitmapDrawable drawable = null;

        if (stubDrawablesCache.containsKey(circleSize+drawableId+alpha))
            drawable = stubDrawablesCache.get(circleSize+drawableId+alpha).get();

        return drawable;
    }


    /**
     * Blurs in one pass with RenderScript's blur intrinsic. Each call creates a fresh RenderScript
     * context and input and output allocations, runs the script at radius, copies the pixels back,
     * then destroys every native object. The radius must lie above 0 and at most 25. The source
     * must be ARGB_8888 to match the U8_4 element, and null input returns null.
     */
    public Bitmap blur(Bitmap sourceBitmap, float radius) {
        if (sourceBitmap == null)
            return null;

        // createBitmap gives a bitmap of the source's size and config to receive the blurred
        // output.
        Bitmap destinationBitmap = Bitmap.createBitmap(sourceBitmap);

        RenderScript renderScript = RenderScript.create(PartnerApplication.getInstance());
        Allocation inAlloc = Allocation.createFromBitmap(renderScript, sourceBitmap);
        Allocation outAlloc = Allocation.createFromBitmap(renderScript, destinationBitmap);

        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blurScript.setRadius(radius);
        blurScript.setInput(inAlloc);
        blurScript.forEach(outAlloc);

        // The blurred pixels exist only in the output allocation until this copy into
        // destinationBitmap.
        outAlloc.copyTo(destinationBitmap);

        // All four native objects are released before returning, so the output allocation must
        // already have been copied out.
        inAlloc.destroy();
        outAlloc.destroy();
        blurScript.destroy();
        renderScript.destroy();

        return destinationBitmap;
    }

}
