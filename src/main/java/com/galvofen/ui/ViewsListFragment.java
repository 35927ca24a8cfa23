/*
 * Lists the users who viewed the account in a staggered grid, with endless paging and
 * pull-to-refresh. Paginate calls onLoadMore near the end of the list. Pull-to-refresh and
 * resetData set the manager offset to 0 and call loadNextPage. Each load runs ViewsListManager on
 * a new thread and applies the result on the UI thread: it replaces the list when the offset was
 * 0, appends otherwise, and shows an empty overlay when no rows remain. The isLoading flag is read
 * by Paginate and by the refresh listener. A purchase event, received between onViewCreated and
 * onDestroyView, opens the purchased user's profile.
 */
package com.galvofen.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.galvofen.adapter.ViewsListAdapter;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.PartnerResponse;
import com.galvofen.data.events.billing.ViewsPurchaseEvent;
import com.galvofen.manager.IManagerUsersCallback;
import com.galvofen.manager.ViewsListManager;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewsListFragment extends BaseFragment implements Paginate.Callbacks {

    private static final String TAG = ViewsListFragment.class.getSimpleName();

    private RecyclerView searchListView;
    private SwipeRefreshLayout pullToRefreshView;

    protected ViewsListManager viewsManager;
    protected OwnUser mUser;
    private ViewsListAdapter viewsAdapter;
    /**
     * Read once in onCreateView for the layout manager and the adapter. Later changes through
     * setColumnNumber only reach the span size of the loading row.
     */
    private int columnNumber = 2;
    private Paginate paginate;
    private boolean isLoading = false;
    /**
     * The first reset that is not forced loads without the refresh spinner; later ones show it.
     */
    private boolean hideLoaderOnStart = true;
    private View viewsAbsentScreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.fragment_views_list, null);
        setAllowItemClick(true);

        mUser = PartnerApplication.getInstance().getAccountService().getUser();

        UserHomeActivity.currentInflatedRoot = root;
        searchListView = root.findViewById(R.id.search_list);
        pullToRefreshView = root.findViewById(R.id.search_list_container);
        viewsAdapter = new ViewsListAdapter(new ArrayList<>(), this, searchListView);
        searchListView.setHasFixedSize(true);
        searchListView.setAdapter(viewsAdapter);
        searchListView.setItemAnimator(null);
        // Keeps up to 21 recycled views of type 0 and 21 cached off-screen views.
        searchListView.getRecycledViewPool().setMaxRecycledViews(0, 21);
        searchListView.setItemViewCacheSize(21);

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(columnNumber,
                StaggeredGridLayoutManager.VERTICAL);
        // Lets the layout move items between spans to close gaps left by uneven item heights.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        searchListView.setLayoutManager(manager);
        viewsAdapter.setColumnNumber(columnNumber);
        searchListView.addItemDecoration(new SpaceItemDecoration(PartnerApplication
                .getInstance().convertDPtoPX(12)));

        viewsManager = new ViewsListManager();

        pullToRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                LogUtil.e(TAG, "about to pull to refresh");
                // A refresh during a running load is dropped, and its spinner is stopped at once.
                if (isLoading) {
                    pullToRefreshView.setRefreshing(false);
                    return;
                }
                // An offset of 0 is what the UI step later reads as replace-the-list.
                viewsManager.offset = 0;
                loadNextPage();
            }
        });

        viewsAbsentScreen = root.findViewById(R.id.overlay_views_is_absent);

        updateUI();
        return root;
    }

    public void updateUI() {
        if (searchListView == null) {
            return;
        }

        // The old Paginate is unbound and stopped before a new one is built, so only one instance
        // triggers loads.
        if (paginate != null) {
            paginate.unbind();
            paginate.setHasMoreDataToLoad(false);
        }
        isLoading = false;

        // A load is triggered 90 items before the end, and the loading row spans all columns.
        paginate = Paginate.with(searchListView, this)
                .setLoadingTriggerThreshold(90)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        return columnNumber;
                    }
                })
                .build();
        paginate.setHasMoreDataToLoad(true);
    }

    private void loadNextPage() {
        isLoading = true;

        // The offset is captured before the thread starts, so the UI step decides between replace
        // and append from the value this load began with.
        final int currentOffset = viewsManager.offset;

        new Thread(new Runnable() {
            @Override
            public void run() {
                viewsManager.loadViewsList(new IManagerUsersCallback() {
                    @Override
                    public int onFinish(final List otherUserList) {
                        // The flag is cleared on the loading thread before UI updates are posted.
                        // If the fragment has detached, the rows are dropped but the count is
                        // still returned.
                        isLoading = false;
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int startPosition = viewsAdapter.getItemCount();
                                    // With 20 rows and an offset of 0, rows 0 to 19 are removed
                                    // and the new list fills a full refresh. With a nonzero
                                    // offset, 20 rows and 10 new ones, rows 20 to 29 are inserted.
                                    if (currentOffset == 0 && startPosition > 0) {
                                        viewsAdapter.clearData();
                                        viewsAdapter.notifyItemRangeRemoved(0, startPosition);
                                    }
                                    viewsAdapter.addData(otherUserList);

                                    if (startPosition == 0 || currentOffset == 0) {
                                        viewsAdapter.notifyDataSetChanged();
                                    } else {
                                        viewsAdapter.notifyItemRangeInserted(startPosition, otherUserList.size());
                                    }
                                    if (pullToRefreshView.isRefreshing()) {
                                        pullToRefreshView.setRefreshing(false);
                                    }
                                    showFeedEmpty(viewsAdapter.getItemCount());
                                }
                            });
                        }
                        LogUtil.e(TAG, "loadPeopleOther: "
                                + otherUserList.size() + " persons");
                        // The number of received rows is returned to the manager.
                        return otherUserList.size();
                    }

                    @Override
                    public void onException(PartnerResponse response) {
                        // On failure the spinner stops and the empty overlay reflects the rows
                        // that are already shown.
                        isLoading = false;
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                pullToRefreshView.setRefreshing(false);
                                showFeedEmpty(viewsAdapter.getItemCount());
                            });
                        }
                        LogUtil.e(TAG, "loadPeopleOther error: " + response.strErr);
                    }
                });
            }
        }).start();
    }

    private void showFeedEmpty(int itemCount) {
        // A count of zero or less shows the overlay; anything else hides it.
        boolean emptyFeed = itemCount <= 0;
        viewsAbsentScreen.setVisibility(emptyFeed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Paging ends once the manager reports there is no next page.
        return !viewsManager.isNext();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads from offset 0 when the list is empty (and the refresh view exists) or when forced. A
     * forced reload never turns on the spinner.
     */
    public void resetData(boolean forceRefresh) {
        if (viewsAdapter == null) {
            return;
        }
        if ((viewsAdapter.getItemCount() == 0 && pullToRefreshView != null) || forceRefresh) {
            if (!forceRefresh) {
                if (hideLoaderOnStart) {
                    hideLoaderOnStart = false;
                } else {
                    pullToRefreshView.setRefreshing(true);
                }
            }
            viewsManager.offset = 0;
            loadNextPage();
        }
    }

    public void setColumnNumber(int columnNumber) {
        this.columnNumber = columnNumber;
    }

    public ViewsListManager getViewsManager() {
        return viewsManager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOnSuccessPurchase(final ViewsPurchaseEvent event) {
        LogUtil.d("tryVipTag",
                ViewsListFragment.class.getSimpleName() + " -> updateOnSuccessPurchase -> " + event);
        // After 500 ms on the main looper, it closes a VIP purchase screen if one is current,
        // opens the purchased user's profile with chat and like buttons, and redraws the list.
        // Nothing happens without an activity, event user data or an adapter.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (UserHomeActivity.getInstance() != null && event != null && event.getUserData() != null && viewsAdapter != null) {
                LogUtil.d("tryVipTag",
                        ViewsListFragment.class.getSimpleName() + " -> updateOnSuccessPurchase -> " + "UserHomeActivity.fragment - " + UserHomeActivity.fragment);
                if (UserHomeActivity.fragment instanceof TrialVIPMasterFragment ||
                        UserHomeActivity.fragment instanceof TrialVIPFragmentNew ||
                        UserHomeActivity.fragment instanceof SubscriptionsVIPFragmentNew) {
                    UserHomeActivity.getInstance().onBackPressed();
                }
                //open profile fragment
                OtherUserProfileFragment otherUserProfileFragment = new OtherUserProfileFragment();
                otherUserProfileFragment.setUserData(event.getUserData());
                otherUserProfileFragment.setButtonMode(OtherUserProfileFragment.BUTTONS_MODE_CHAT_LIKE);
                UserHomeActivity.addFragment(otherUserProfileFragment, OtherUserProfileFragment.class.getSimpleName(), false);

                viewsAdapter.notifyDataSetChanged();
                LogUtil.d("tryVipTag",
                        ViewsListFragment.class.getSimpleName() + " -> updateOnSuccessPurchase -> " + "done!");
            }

        }, 500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is tied to the view's lifetime and is undone in onDestroyView.
        EventBus.getDefault().register(this); // подписаться
    }

    @Override
    public void onDestroyView() {

        LogUtil.d("tryVipTag",
                ViewsListFragment.class.getSimpleName() + " -> onDestroyView");

        super.onDestroyView();
        EventBus.getDefault().unregister(this); // отписаться
    }

    @Override
    public void cleanUp() {

    }

    @Override
    public void onBackEvent() {

    }

    // SpaceItemDecoration class
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // Item rows get half the space above and below, plus the full space on the outer edge
            // and half on the inner edge, so the two halves meet as one full gap between columns.
            // For example, with space 24, column 0 gets left 24 and right 12, and column 1 gets
            // left 12 and right 24.
            int position = parent.getChildAdapterPosition(view);

            int columnIndex = (((StaggeredGridLayoutManager.LayoutParams) view
                    .getLayoutParams()).getSpanIndex());
            // view type 1 is the loader item
            if (viewsAdapter.getItemViewType(position) != 1) {
                outRect.top = space / 2;
                outRect.bottom = space / 2;
                if (columnIndex == 0) {
                    outRect.left = space;
                    outRect.right = space / 2;
                } else {
                    outRect.left = space / 2;
                    outRect.right = space;
                }
            } else {
                // The loading row gets only vertical offsets, and no top offset when it is the
                // first row.
                if (position != 0) {
                    outRect.top = space / 2;
                }
                outRect.bottom = space / 2;
            }
        }
    }

    /**
     * Creates the loading row. In a staggered grid it is marked full-span so it stretches across
     * all columns.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_loading, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final VH vh = (VH) holder;

            if (searchListView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                final StaggeredGridLayoutManager.LayoutParams layoutParams =
                        (StaggeredGridLayoutManager.LayoutParams) vh.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }
        }
    }

    /**
     * Plain holder for the loading row, with no bound views of its own.
     */
    static class VH extends RecyclerView.ViewHolder {
        public VH(final View itemView) {
            super(itemView);
        }
    }
}
