package com.galvofen.manager.rx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.galvofen.data.PartnerResponse;
import com.galvofen.util.LogUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * User can add {@link LoadStrategy#UNLIMITED} strategy
 * With this strategy calling of {@link IGetItemsManager#getItems()} will load all available items
 * until hasMore = false or error occurred.
 * <p>
 * User can use {@link GetRxItemsManager#getItemsReloadUntilOffset()}
 * only in case if there is a constant list of items, such as the list of categories.
 * If the returned list of wallPosts can be changed during the call, as usual in case of news feed,
 * than it can lead to missing of elements or to unending cycle.
 * This method can be used only in case of full cycle loading (when hasMore is false)
 */

public abstract class GetRxItemsManager<T, Resp> implements IGetItemsManager {

    /**
     * The list is replaced rather than cleared, always under this object's lock. A copy from
     * createLoadedCopy therefore holds either the old items or the new ones.
     */
    protected ArrayList<T> loadedItems;
    /**
     * This page size is used for every request and is also the threshold of the COMMON strategy.
     */
    public static final int LIMIT_FIX = 20 ;
    private boolean isLoading;
    protected boolean hasMore;
    private int startOffset = 0;
    private int currentPageCount = 0;
    protected boolean error = false;
    protected int errorCode = 0;
    /**
     * This is the offset of the next page. It grows by LIMIT_FIX per accepted page whatever the
     * page size, so a page of 7 still moves it from 20 to 40.
     */
    private int totalCount = 0;
    /**
     * Holds the offset reached before getItemsReloadUntilOffset, which refetches up to this point.
     */
    private int cachedTotalCount = 0;
    private boolean isReloadingInProgress = false;
    private int loadGeneration = 0;

    final protected Activity activity;
    protected final LoadingRxInterface<T> loadingInterface;
    private final Handler handler;
    protected LoadStrategy strategy;
    private Disposable loadingDisposable;

    public static final int ERROR_JSON_PARSING = -1;
    public static final int ERROR_DATA_NULL = -2;
    public static final int ERROR_NON_VALID_DATA = -3;
    public static final int ERROR_IO_EXCEPTION = -5;

    public static final String LOAD_RX_TAG = "loadRxTag";
    public static final String PARSE_RX_ITEMS_TAG = "parseRxItemsTag";

    protected abstract Single<PartnerResponse> getCall(int limitPerPage, int offset);

    protected abstract boolean isHasMore(final PartnerResponse obj);

    protected abstract Resp getResponseData(PartnerResponse obj);

    protected abstract ArrayList<T> getElements(Resp responseData);


    public GetRxItemsManager(Activity activity, LoadingRxInterface<T> itemsInterface) {
        this.loadingInterface = itemsInterface;
        hasMore = true;
        this.recreateLoadedItems();
        totalCount = 0;
        this.activity = activity;
        strategy = LoadStrategy.COMMON;
        handler = new Handler(Looper.getMainLooper());
    }


    /**
     * Returns true whenever a subscription was ever created, even one that has already finished.
     */
    public boolean dispose() {
        if (loadingDisposable != null) {
            loadingDisposable.dispose();
            return true;
        }
        return false;
    }

    /* ---- 'Loaded items' operations ---- */
    private synchronized void recreateLoadedItems() {
        loadedItems = new ArrayList<>();
    }

    private synchronized void addToLoadedItems(ArrayList<T> items) {
        loadedItems.addAll(items);
    }

    private synchronized ArrayList<T> createLoadedCopy() {
        return new ArrayList<>(loadedItems);
    }
    /* ---- end of loaded items operations ---- */

    @Override
    public synchronized void getItems(int offset) {
        // While a reload-until-offset runs, new load requests are ignored.
        if (isReloadingInProgress) {
            LogUtil.d(LOAD_RX_TAG, "-> getItems() - reloading in progress, return");
            return;
        }
        // The items are dropped but totalCount is kept. When totalCount is nonzero, loading
        // continues from it and the given offset is not used.
        this.recreateLoadedItems();
        this.hasMore = true;
        currentPageCount = 0;
        this.startOffset = offset;
        startLoading();
    }
    /**
     * First calling of the method will start the process of loadings until strategy is stopped it
     * SOME STRATEGIES HAS COMMON LIMITS!
     *
     * Recalling will repeat all the process of loading from startOffset again
     */

    @Override
    public void getItems() {
        if (isReloadingInProgress) {
            LogUtil.d(LOAD_RX_TAG, "getItems() - reloading in progress, return");
            return;
        }
        LogUtil.d(LOAD_RX_TAG, "-> getItems() of  " + getClass() +" -> startOffset " + totalCount);
        // Continues from where the last load ended; it starts from 0 only when nothing has been
        // counted yet.
        getItems(totalCount);
    }

    @Override
    public synchronized void getItemsReload() {
        // Cancels the running chain before the counters are reset.
        this.dispose();
        this.totalCount = 0;
        this.startOffset = 0;
        this.hasMore = true;
        // Cleared here so that the following getItems call is not ignored.
        isReloadingInProgress = false;
        getItems();
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /* ---- 'isLoading' operations ---- */
    public synchronized boolean isLoading() {
        return isLoading;
    }

    private synchronized void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }
    /* ---- end of 'isLoading' operations ---- */
    /**
     * Implement to make additional setting for the object
     * @param object object to process
     */
    protected abstract void preloadForElementOnUiThread(T object);

    protected void initElementsInBackgroundOnStep(ArrayList<T> object) {

    }

    protected void initElementsInBackgroundOnLoaded(ArrayList<T> object) {

    }

    protected void logElements(ArrayList<T> elements) {
        StringBuilder sb = new StringBuilder();
        sb.append(" added s= ")
                .append(elements.size()).append(" items: \n");
        for (T el:
                elements) {
            if (el != null) {
                logAboutObject(sb, el);
            } else {
                sb.append("null").append("\n");
            }
        }
        sb.append("hasMore: ").append(hasMore);
        LogUtil.d(LOAD_RX_TAG, sb.toString());
    }

    protected abstract void logAboutObject(StringBuilder sb, T el);

    private void preloadElements(ArrayList<T> arrayList) {
        for (T element: arrayList) {
            if (activity != null) {
                // Preloading is posted to the UI thread for each element and may run after the
                // page has been added. It is skipped when there is no activity.
                activity.runOnUiThread(() -> preloadForElementOnUiThread(element));
            }
        }
    }

    private synchronized void startLoading() {
        error = false;
        if (!hasMore) {
            return;
        }
        setLoading(true);
        // A fresh count starts at startOffset; after that, every page is requested at totalCount.
        int nextOffset = totalCount == 0 ? startOffset : totalCount;
        // Only one request chain is active at a time; starting a new one cancels the previous one.
        final int generation = ++loadGeneration;
        this.dispose();
        loadingDisposable = getCall(LIMIT_FIX, nextOffset)
                .subscribeOn(Schedulers.io())
                .map(obj -> {
                    // This runs on the io scheduler, so the page is stored and hasMore and
                    // totalCount are updated off the main thread.
                    if (obj.ok) {
                        Resp response = null;
                        try {
                            response = getResponseData(obj);
                        } catch (Exception e) {
                            error = true;
                            errorCode = ERROR_JSON_PARSING;
                            // The exception goes to the error consumer, which keeps this code
                            // because error is already set.
                            throw new RuntimeException("responseData not valid, error: " + e);
                        }

                        if (response != null) {
                            final ArrayList<T> elements = getElements(response);
                            initElementsInBackgroundOnStep(elements);
                            preloadElements(elements);
                            synchronized (this) {
                                if (generation != loadGeneration) {
                                    return false;
                                }
                                addToLoadedItems(elements);
                                hasMore = isHasMore(obj);
                                LogUtil.d(LOAD_RX_TAG, "iteration -> hasMore " + hasMore);
                                totalCount += LIMIT_FIX;
                                LogUtil.e(LOAD_RX_TAG, "iteration -> totalCount set " + totalCount);
                                currentPageCount++;
                            }
                        }  else {
                            error = true;
                            errorCode = ERROR_DATA_NULL;
                            throw new RuntimeException("dataObject is null!");
                        }
                        return true;
                    } else {
                        error = true;
                        errorCode = obj.errno;
                        LogUtil.e(LOAD_RX_TAG, "Server error response is NOT succeeded, error code - " + errorCode);
                        processErrors(obj);
                    }
                    // False ends the chain and still delivers the items collected so far.
                    return false;
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showLoadingProgress())
                .doFinally(this::hideLoadingProgress)
                .subscribe(isSuccess -> {
                    boolean isLoadingAllowed;
                    // During a reload-until-offset the cached offset decides whether to continue;
                    // otherwise the strategy does.
                    if (isReloadingInProgress) {
                        isLoadingAllowed = isReloadStrategyAllowsLoading();
                    } else {
                        isLoadingAllowed = isStrategyAllowsLoading();
                    }
                    if (isSuccess && isLoadingAllowed) {
                        LogUtil.d(LOAD_RX_TAG, "Repeat call -> loaded size - " + loadedItems.size());
                        LogUtil.d(LOAD_RX_TAG, "strategy allows loading -> new call");
                        // The next page is requested from the main thread and replaces
                        // loadingDisposable.
                        startLoading();
                    } else  {
                        setLoading(false);
                        if (isReloadingInProgress) {
                            isReloadingInProgress = false;
                            LogUtil.d(LOAD_RX_TAG, "Call -> isReloadingInProgress success reset");
                        }
                        LogUtil.d(LOAD_RX_TAG, "Call -> totalCount - " + totalCount + ", error code - " + errorCode);
                        LogUtil.d(LOAD_RX_TAG, "Call -> loaded size - " + loadedItems.size());
                        // This runs on the main thread here.
                        initElementsInBackgroundOnLoaded(loadedItems);
                        // The listener gets a copy posted to the main looper, so later loads do
                        // not change the list it holds.
                        handler.post(() -> loadingInterface.onLoadedNew(createLoadedCopy()));
                    }
                }, e -> {
                    // When an exception ends the chain, the listener is not called. The IO code is
                    // set only if no code was recorded earlier.
                    setLoading(false);
                    if (!error) {
                        error = true;
                        errorCode = ERROR_IO_EXCEPTION;
                    }
                    LogUtil.e(LOAD_RX_TAG, "ERROR: " + e);
                });
    }

    protected synchronized boolean isStrategyAllowsLoading() {
        // COMMON gets the loaded count: after 12 items with more available it continues, and after
        // 20 it stops.
        return strategy.doCalling(loadedItems.size(), LIMIT_FIX, hasMore, error);
    }

    protected void hideLoadingProgress() {
        loadingInterface.hideProgress();
    }

    protected void showLoadingProgress() {
        loadingInterface.showProgress();
    }

    /**
     * Can be used only in case if there is a constant list of items,
     * if the returned list of wallPosts can be changed during the call, as usual in case of news feed,
     * than it may lead to missing of elements!
     * This method can be used only in case of full cycle loading (when hasMore is false)
     *
     * Recalling will repeat all the process of loading from startOffset again
     */

    public synchronized void getItemsReloadUntilOffset() {
        // Refetches the range covered before from 0. For example, cached 60 gives pages at 0, 20
        // and 40.
        this.cachedTotalCount = totalCount;
        this.hasMore = true;
        this.startOffset = 0;
        this.totalCount = 0;
        this.currentPageCount = 0;
        // Set before loading starts, so getItems calls are ignored until this reload finishes.
        isReloadingInProgress = true;
        this.recreateLoadedItems();
        startLoading();
    }

    protected boolean isReloadStrategyAllowsLoading() {
        // The reload stops at the cached offset, at the end of the data, or on an error.
        return  ((totalCount < cachedTotalCount) && hasMore && !error);
    }
}
