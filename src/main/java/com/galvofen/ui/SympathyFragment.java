/*
 * Shows a paged list of users fetched by SympathyManager, with the Paginate library asking for
 * more rows as the user scrolls. onCreateView builds the adapter and manager, and in
 * SYMPATHY_MODE_MUTUAL calls resetData, which sets the manager's offset to 0 and hasMore to 1 and
 * then calls updateUI to pick a layout manager and cell width and to bind a fresh Paginate.
 * Paginate then calls onLoadMore, which runs loadNextPage: SympathyManager.loadUsers runs on a new
 * thread, and its results are pushed into the adapter on the UI thread. The isLoading flag is
 * shared by that callback, Paginate's isLoading query and resetData. EventBus stays registered
 * from onCreate to onDestroy so BlockEvents remove users from the list.
 */
package com.galvofen.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.galvofen.adapter.IMatchesObserver;
import com.galvofen.adapter.SearchPageAdapter;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.data.PartnerResponse;
import com.galvofen.data.events.BlockEvent;
import com.galvofen.manager.IManagerUsersCallback;
import com.galvofen.manager.SympathyManager;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.util.LogUtil;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;
import com.rodolfonavalon.shaperipplelibrary.model.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists users for the current mode and pages through them via the Paginate callbacks. Only
 * SYMPATHY_MODE_MUTUAL has a layout and an empty-list overlay here.
 */
public class SympathyFragment extends BaseFragment implements Paginate.Callbacks {

    public static final String MATCHES_TAG = "matchesTag";
    private static final String TAG = "SympathyFragment";
    protected SympathyManager sympathyManager;
    protected OwnUser mUser;
    /**
     * Defaults to SYMPATHY_MODE_MUTUAL and is saved in onSaveInstanceState, so a recreated
     * fragment comes back in the same mode.
     */
    private int mode = SearchPageAdapter.SYMPATHY_MODE_MUTUAL;
    private SearchPageAdapter sympathyAdapter;
    private RecyclerView sympathyListView;
    private SwipeRefreshLayout pullToRefreshView;
    private Activity mContext;
    private IMatchesObserver matchesObserver;
    /**
     * Set by updateUI for the chosen layout and handed to the adapter through setCellWidth.
     */
    public int cellWidth;
    /**
     * Serves as the grid span count in SYMPATHY_MODE_I_LIKE, as the divisor of the screen width in
     * the horizontal layout, and as the span of Paginate's loading row.
     */
    private int columnNumber = 2;
    private Paginate paginate;
    /**
     * True from the start of loadNextPage until the page is shown on the UI thread, onException
     * runs, or onFinish finds no activity. Paginate reads it through isLoading() so it does not
     * start overlapping loads.
     */
    private boolean isLoading = false;

    public void setMatchesObserver(IMatchesObserver matchesObserver) {
        this.matchesObserver = matchesObserver;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The saved mode is restored before the layout is chosen, because both the layout and the
        // branch further down depend on it.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("mode", mode);
        }
        long startTime = System.currentTimeMillis();

        int rootLayoutId = 0;
        if (mode == SearchPageAdapter.SYMPATHY_MODE_MUTUAL)
            rootLayoutId = R.layout.fragment_sympathy_mutual;
        root = inflater.inflate(rootLayoutId, null);

        setAllowItemClick(true);

        mUser = PartnerApplication.getInstance().getAccountService().getUser();

        // Without a user or user data the bare root is returned, and no list, manager or paging is
        // set up.
        if (mUser == null || mUser.getUserData() == null) return root;

        mContext = getActivity();


        UserHomeActivity.currentInflatedRoot = root;
        sympathyListView = (RecyclerView) root.findViewById(R.id.sympathy_list);
        pullToRefreshView = null;

        // The adapter is kept across view recreation, so rows already loaded are attached to the
        // new RecyclerView instead of being fetched again.
        if (sympathyAdapter == null)
            sympathyAdapter = new SearchPageAdapter(new ArrayList<>(), SearchPageAdapter.SYMPATHY_MODE_MUTUAL, this, sympathyListView);

        sympathyListView.setHasFixedSize(true);

        sympathyListView.setAdapter(sympathyAdapter);
        sympathyListView.setItemAnimator(null);
        sympathyListView.getRecycledViewPool().setMaxRecycledViews(0, 12);
        sympathyListView.setItemViewCacheSize(12);

        // A new manager is built on each view creation with the current mode. Its offset and
        // hasMore are reset by resetData or by the refresh listener before a first page is loaded.
        sympathyManager = new SympathyManager(mode);

        if (pullToRefreshView != null) {
            pullToRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (isLoading) return;
                    root.findViewById(R.id.stubScroll).setVisibility(View.VISIBLE);
                    LogUtil.e(TAG, "about to pull to refresh");
                    sympathyManager.offset = 0;
                    sympathyManager.hasMore = 1;
                    loadNextPage();
                }
            });
        }

        // Modes other than SYMPATHY_MODE_MUTUAL show the avatar ripple. SYMPATHY_MODE_MUTUAL goes
        // straight to resetData, which rebinds paging.
        if (mode != SearchPageAdapter.SYMPATHY_MODE_MUTUAL) {
            ShapeRipple rippleView = (ShapeRipple) root.findViewById(R.id.ripple);
            rippleView.setRippleShape(new Circle());
            rippleView.setEnableSingleRipple(true);

            // 120dp is converted to pixels and used as both the width and the height of the
            // circular avatar.
            int clipSize = PartnerApplication.getInstance().convertDPtoPX(120);

            final ImageView avatarView = (ImageView) root.findViewById(R.id.user_avatar);
            ImageLoaderHelper.getInstance().setCircleAvatar(
                    mUser.getUserData(),
                    avatarView,
                    true,
                    clipSize,
                    clipSize,
                    null,
                    true,
                    300,
                    mUser.getUserData().getPhoto() == null ? null : mUser.getUserData().getPhoto().getBigAvatar(),
                    null,
                    true);
            root.findViewById(R.id.photo_before_loading_stub).setVisibility(View.VISIBLE);
        } else {
            resetData();
        }

        return root;
    }


    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_loading, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            if (sympathyListView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams layoutParams =
                        (StaggeredGridLayoutManager.LayoutParams) vh.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }
        }
    }

    /**
     * Unbinds any earlier Paginate first, so that two paginators never drive loads on the same
     * list. LIKED_ME gets a vertical list with cell width W - 2*margin. I_LIKE gets a 2-column
     * grid with width (W - 3*margin)/2; with W=1080 and margin=8 that is (1080-24)/2 = 528. Any
     * other mode gets a horizontal list with no margin, so W/columnNumber, which is 540 for
     * W=1080.
     */
    public void updateUI() {

        if (paginate != null) {
            paginate.unbind();
            paginate.setHasMoreDataToLoad(false);
        }

        if (mode == SearchPageAdapter.SYMPATHY_MODE_LIKED_ME) {
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            sympathyListView.setLayoutManager(mLayoutManager);
            int margin = PartnerApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.default_margin_small);
            cellWidth = (PartnerApplication.displayMetrics.widthPixels - 2 * margin);
        } else {
            if (mode == SearchPageAdapter.SYMPATHY_MODE_I_LIKE) {
                columnNumber = 2;
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), columnNumber);
                sympathyListView.setLayoutManager(mLayoutManager);
                int margin = PartnerApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.default_margin_small);
                cellWidth = (PartnerApplication.displayMetrics.widthPixels - (columnNumber + 1) * margin) / columnNumber;
            } else {
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                sympathyListView.setLayoutManager(mLayoutManager);
                int margin = 0;
                cellWidth = (PartnerApplication.displayMetrics.widthPixels - (columnNumber + 1) * margin) / columnNumber;
            }
        }

        sympathyAdapter.setCellWidth(cellWidth);
        sympathyAdapter.setMode(mode);
        // isLoading is cleared before Paginate is built, so its first check is not blocked by a
        // flag left over from an earlier load.
        isLoading = false;
        paginate = Paginate.with(sympathyListView, this)
                .setLoadingTriggerThreshold(15)
                .addLoadingListItem(true)
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        return columnNumber;
                    }
                })
                .build();
        paginate.setHasMoreDataToLoad(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(MATCHES_TAG, "onCreate -> " + this);
        // Registration lives as long as the fragment, not its view, and is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(MATCHES_TAG, "onDestroy -> " + this);
        EventBus.getDefault().unregister(this);
    }

    private void loadNextPage() {
        isLoading = true;
        // Captures the offset at the moment of the call. A value of 0 marks a first page, and the
        // callback then replaces the old rows instead of appending to them.
        final int currentPage = sympathyManager.offset;
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                sympathyManager.loadUsers(new IManagerUsersCallback() {

                    // Read when the callback object is built on the worker thread, before
                    // loadUsers runs. It holds the row count before this page, which decides
                    // between a full refresh and a ranged insert.
                    private int prevLen = sympathyAdapter.getItemCount();

                    @Override
                    synchronized public int onFinish(List otherUserList) {
                        Activity activity = getActivity();
                        if (activity != null)

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // a first page replaces whatever was shown before
                                    if (currentPage == 0 && prevLen > 0) {
                                        // The rows are cleared here and prevLen reset to 0, so the
                                        // step below does a full refresh instead of a ranged insert.
                                        sympathyAdapter.clearData();
                                        prevLen = 0;
                                    }

                                    sympathyAdapter.addData(otherUserList);

                                    // Example: with prevLen 20 and a page of 10,
                                    // notifyItemRangeInserted(20, 10) adds rows 20 to 29. With
                                    // prevLen 0 the whole list is rebound, the recycled pool is
                                    // emptied and the photo placeholder is hidden.
                                    if (prevLen == 0) {
                                        sympathyListView.getRecycledViewPool().clear();
                                        sympathyAdapter.notifyDataSetChanged();
                                        View photoBeforeLoadingView = root.findViewById(R.id.photo_before_loading_stub);
                                        if (photoBeforeLoadingView != null) photoBeforeLoadingView.setVisibility(View.GONE);

                                    } else
                                        sympathyAdapter.notifyItemRangeInserted(prevLen, otherUserList.size());

                                    if (pullToRefreshView != null && pullToRefreshView.isRefreshing())
                                        pullToRefreshView.setRefreshing(false);

                                    // The observer receives the running total of rows after every
                                    // page, not the size of this page.
                                    if (matchesObserver != null)
                                        matchesObserver.matchesLoadedTotal(sympathyAdapter.getItemCount());

                                    if (sympathyAdapter.getItemCount() == 0) {
                                        // Only SYMPATHY_MODE_MUTUAL maps to an overlay id.
                                        int mutualSympathyOverlay = mode == SearchPageAdapter.SYMPATHY_MODE_MUTUAL ? R.id.overlay_mutual_sympathy_is_absent : 0;
                                        root.findViewById(mutualSympathyOverlay).setVisibility(View.VISIBLE);
                                    } else {
                                        int mutualSympathyOverlay = mode == SearchPageAdapter.SYMPATHY_MODE_MUTUAL ? R.id.overlay_mutual_sympathy_is_absent : 0;
                                        root.findViewById(mutualSympathyOverlay).setVisibility(View.GONE);
                                    }

                                    // The scroll stub is hidden after every page that arrives.
                                    // resetData shows it again when the list has at most one row.
                                    root.findViewById(R.id.stubScroll).setVisibility(View.GONE);
                                    isLoading = false;
                                    // A view recreated during this load skipped updateUI in
                                    // resetData, so its list is bound now.
                                    if (sympathyListView.getLayoutManager() == null) updateUI();

                                }
                            });

                        else isLoading = false;
                        LogUtil.e(TAG, "loadPeopleOther: " + otherUserList.size() + " persons");
                        return otherUserList.size();
                    }

                    @Override
                    public void onException(final PartnerResponse errorResponse) {
                        // Only the flag is cleared, so Paginate may ask for the same offset again.
                        // The list, overlays and stub stay as they were.
                        isLoading = false;
                        LogUtil.e(TAG, "loadPeopleOther error: " + errorResponse.strErr);

                    }
                });
            }
        });
        th.start();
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
        // Paginate stops calling onLoadMore once this returns true.
        return !sympathyManager.isNext();
    }

    @Override
    public void cleanUp() {
    }

    @Override
    public void onBackEvent() {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mode", mode);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeBlocked(BlockEvent blockEvent) {
        LogUtil.d("updateTag", "Called to remove " + blockEvent.blockedUid);
        if (sympathyAdapter == null)
            return;
        sympathyAdapter.removeItem(blockEvent.blockedUid);
    }

    public void resetData() {
        LogUtil.e(TAG, "about to update (reset) data");
        // The stub is shown when the adapter holds 0 or 1 rows.
        root.findViewById(R.id.stubScroll).setVisibility(sympathyAdapter.getItemCount() <= 1 ? View.VISIBLE : View.GONE);
        // While a load is running, the offset and paging are left alone. The load's UI callback
        // later calls updateUI if the list still has no layout manager.
        if (!isLoading) {
            sympathyManager.offset = 0;
            sympathyManager.hasMore = 1;
            updateUI();
        }
    }


    /**
     * Takes effect only at the next onCreateView, since the layout, the manager and the avatar
     * branch read mode there. A mode in saved state overrides it after recreation.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Does nothing before the list view exists or when force is false. With force it empties the
     * adapter and calls resetData, which shows the stub (the count is now 0) and rebinds paging
     * from offset 0.
     */
    public void clearData(boolean force) {
        if (sympathyListView == null) return;
        if (force && sympathyAdapter != null) {
            sympathyAdapter.clearData();
            resetData();
        }
    }
}
