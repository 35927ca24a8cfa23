/*
 * Feed screen shown inside UserHomeActivity: a RecyclerView backed by FeedEventAdapter, whose data
 * comes through the view model's feed manager. Loading starts in three ways: once on first view
 * creation, through the pagination scroll listener, and by a pull past the top that reloads from
 * scratch. The view model's reloading and overscroll flags keep these paths from overlapping, and
 * the view model calls back through updateStub and hideFooter. A BlockEvent on EventBus hands its
 * blocked uid to the view model for removal from the feed.
 */
package com.galvofen.mvvm.views.feed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.adapter.FeedEventAdapter;
import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.FragmentFeedNewBinding;
import com.galvofen.data.events.BlockEvent;
import com.galvofen.mvvm.viewmodels.feed.FeedViewModel;
import com.galvofen.mvvm.views.base.BaseTemporaryFragment;
import com.galvofen.mvvm.views.base.navigators.IFeedNavigator;
import com.galvofen.mvvm.views.recycler.PaginationScrollListener;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.DisplayUtil;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollState;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedNewFragment extends BaseTemporaryFragment<FragmentFeedNewBinding, FeedViewModel> implements IFeedNavigator {

    public static final String FEED_NEW_TAG = "newFeedTag";
    /**
     * The overscroll offset must exceed this value before a pull triggers a reload.
     */
    public static final float OVER_SCROLL_LIMIT = DisplayUtil.DP * 50;

    /**
     * Held in a field so the same adapter is reused when the view is recreated while the fragment
     * instance survives.
     */
    public FeedEventAdapter feedEventAdapter;

    public FeedNewFragment() {
        super();
        isRootFragment = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_new;
    }

    @Override
    public int getVariable() {
        return BR.viewModel;
    }

    @Override
    public FeedViewModel onCreateViewModel(Bundle savedInstanceState) {
        FeedViewModel model = new ViewModelProvider(this).get(FeedViewModel.class);
        model.setData(requireContext(), this);

        return model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.SHOW_SEARCH);

        if (binding != null) {
            root = binding.getRoot();
            // The inflated root is also published in UserHomeActivity.currentInflatedRoot; when
            // binding is null, root keeps whatever value it already had.
            UserHomeActivity.currentInflatedRoot = root;
        }

        return root;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.i(FEED_NEW_TAG, "-> onViewCreated called - " + this);

        final Activity activity = getActivity();

        // Returns before any setup, including EventBus registration, if the activity is gone or
        // nothing was bound.
        if (activity == null || activity.isDestroyed() || activity.isFinishing() || binding == null) return;

        if (feedEventAdapter == null) {
            feedEventAdapter = new FeedEventAdapter();
        }

        // Restores the loading footer to match a load that may still be running from before the
        // view was recreated.
        feedEventAdapter.setShowLoadingFooter(viewModel.isReloading());

        binding.lrvFeed.setAdapter(feedEventAdapter);
        binding.lrvFeed.setHasFixedSize(true);

        // Must run before the listeners and loadData below, which treat a null feed manager as
        // nothing to load.
        viewModel.createFeedManager(activity);

        IOverScrollDecor decor = OverScrollDecoratorHelper.setUpOverScroll(binding.lrvFeed, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        decor.setOverScrollUpdateListener((decor2, state, offset) -> {
            // A pull only counts when the offset is past OVER_SCROLL_LIMIT, no load is running and
            // the current pull has not already fired.
            if (viewModel == null || offset <= OVER_SCROLL_LIMIT || viewModel.isReloading() || viewModel.isOverScrollInProgress()) return;

            // STATE_DRAG_START_SIDE is a drag at the top of the vertical list; the flags mark a
            // reload that clears the adapter, and overScrollInProgress stops the same drag from
            // firing again.
            if (state == IOverScrollState.STATE_DRAG_START_SIDE) {
                LogUtil.e(FEED_NEW_TAG, "IOverScrollUpdateListener -> offset > OVER_SCROLL_LIMIT in " + OVER_SCROLL_LIMIT);

                if (isAdded() && viewModel.getFeedManager() != null && feedEventAdapter != null) {
                    showProgress();
                    viewModel.setReloading(true);
                    viewModel.setNeedToClearAdapter(true);
                    viewModel.getFeedManager().getItemsReload();
                    viewModel.setOverScrollInProgress(true);
                }
            }
        });
        decor.setOverScrollStateListener((decor2, oldState, newState) -> {
            // Only a bounce back that ends a top drag clears overScrollInProgress, which lets the
            // next pull reload.
            if (newState == IOverScrollState.STATE_BOUNCE_BACK && oldState == IOverScrollState.STATE_DRAG_START_SIDE) {
                if (viewModel != null) {
                    viewModel.setOverScrollInProgress(false);
                }
            }
        });

        final RecyclerView.LayoutManager layoutManager = binding.lrvFeed.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            binding.lrvFeed.addOnScrollListener(new PaginationScrollListener((LinearLayoutManager) layoutManager) {
                @Override
                protected void loadMoreItems() {
                    if (viewModel != null) {
                        // Sets reloading before loadData so isLoading reports true while the next
                        // page is fetched.
                        viewModel.setReloading(true);
                        LogUtil.e(FEED_NEW_TAG, "PaginationScrollListener -> load more items called");
                        loadData();
                    }
                }

                @Override
                public boolean isLastPage() {
                    // Reports the last page when the view model or feed manager is missing, or
                    // when the manager has no more items.
                    return viewModel == null || viewModel.getFeedManager() == null || !viewModel.getFeedManager().isHasMore();
                }

                @Override
                public boolean isLoading() {
                    return viewModel != null && viewModel.isReloading();
                }
            });
        }

        // On first creation it shows progress and loads; when the view model already has data, it
        // is only rebound to the binding, with no new request.
        if (viewModel != null && !viewModel.isDataLoaded()) {
            showProgress();
            loadData();
        } else {
            binding.setViewModel(viewModel);
        }

        EventBus.getDefault().register(this);
    }

    /**
     * Synchronized on the fragment; shows the loading footer and asks the feed manager for the
     * next items, doing nothing until the view model, manager and adapter all exist.
     */
    private synchronized void loadData() {
        if (viewModel == null || viewModel.getFeedManager() == null || feedEventAdapter == null) return;

        feedEventAdapter.setShowLoadingFooter(true);
        viewModel.getFeedManager().getItems();
    }

    @Override
    public void onDestroyView() {
        // Unregisters and drops the scroll listeners before super, so no event or pagination
        // callback runs against the destroyed view.
        EventBus.getDefault().unregister(this);

        if (binding != null) {
            binding.lrvFeed.clearOnScrollListeners();
        }

        super.onDestroyView();
    }

    @Override
    public void cleanUp() {

    }

    public View getRoot() {
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpActionBar();
    }

    @Override
    public void onBackEvent() {
        setUpActionBar();
    }

    public void setUpActionBar() {
        // Runs only while UserHomeActivity's current fragment is a feed fragment: it hides the
        // action bar, pads the host frame by the status bar height, shows the bottom menu and its
        // shadow and hides the upper shadow; called from onResume and onBackEvent.
        if (UserHomeActivity.getInstance() != null && UserHomeActivity.fragment instanceof FeedNewFragment && getActivity() != null) {
            ActionBar actionBar = UserHomeActivity.getInstance().getSupportActionBar();
            if (actionBar == null) return;

            actionBar.hide();
            UserHomeActivity.getInstance().frame.setPadding(0, PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance()), 0, 0);
            PartnerApplication.switchTitleBar(getActivity(), false);
            getActivity().supportInvalidateOptionsMenu();
            if (UserHomeActivity.getInstance().bottomMenuView != null) {
                UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.VISIBLE);
                UserHomeActivity.getInstance().bottomShadow.setVisibility(View.VISIBLE);
            }
            UserHomeActivity.getInstance().upperShadow.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeEventFromFeed(BlockEvent event) {
        if (viewModel != null) {
            viewModel.removeEventFromFeed(event.blockedUid);
        }
    }

    @Override
    public void updateStub() {
        if (binding == null) return;

        // The overlay shows when the event list is null or empty, and also when the adapter or
        // view model is missing.
        boolean isEmpty = feedEventAdapter == null || viewModel == null || viewModel.getEventItemList() == null || viewModel.getEventItemList().isEmpty();

        LogUtil.d(FEED_NEW_TAG, "-> updateStub called, isEmpty? " + isEmpty);

        binding.overlayFeedIsAbsent.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideFooter() {
        if (feedEventAdapter != null) {
            // Hides the footer that loadData turned on; a null adapter is ignored.
            feedEventAdapter.setShowLoadingFooter(false);
        }
    }
}
