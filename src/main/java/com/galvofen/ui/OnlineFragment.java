/*
 * Shows online users in a horizontally scrolling RecyclerView, loading them page by page through
 * OnlineManager on a background thread and appending each page to a SearchPageAdapter on the UI
 * thread. onCreateView builds the list and calls resetData, which rewinds the manager's offset and
 * hasMore and binds the Paginate helper in updateUI. Paginate then drives paging through
 * onLoadMore, isLoading and hasLoadedAllItems. The isLoading flag is shared by the refresh
 * listener, resetData, onLoadMore and the load callbacks, and it gates new loads while one is in
 * flight. Blocked users arrive as EventBus events between onCreate and onDestroy.
 */
package com.galvofen.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.galvofen.adapter.SearchPageAdapter;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.PartnerResponse;
import com.galvofen.data.events.BlockEvent;
import com.galvofen.manager.IManagerUsersCallback;
import com.galvofen.manager.OnlineManager;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineFragment extends BaseFragment implements Paginate.Callbacks {
    private static final String TAG = "OnlineFragment";
    public static final String ONLINE_TAG = "onlineTag";

    /**
     * Kept across recreation under the "mode" key in onSaveInstanceState and read back in
     * onCreateView; setMode can also change it.
     */
    private int mode = SearchPageAdapter.ONLINE_MODE;

    private Activity mContext;

    private RecyclerView onlineListView;
    private SwipeRefreshLayout pullToRefreshView;

    protected OnlineManager onlineManager;

    private SearchPageAdapter onlineAdapter;
    private int columnNumber = 2;

    public int cellWidth;

    private boolean isLoading = false;
    private Paginate paginate;

    protected OwnUser mUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(ONLINE_TAG, "onCreate -> " + this);

        // The manager and the EventBus registration belong to the fragment instance, not its view,
        // so they survive view recreation.
        onlineManager = new OnlineManager();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtil.d(ONLINE_TAG, "onCreateView -> " + this);
        System.currentTimeMillis();
        setAllowItemClick(true);
        // The default passed to getInt is the current mode, so a bundle without the key leaves it
        // unchanged.
        if (savedInstanceState != null) {
            this.mode = savedInstanceState.getInt("mode", this.mode);
        }
        root = inflater.inflate(R.layout.fragment_online, null);
        UserHomeActivity.currentInflatedRoot = root;

        mUser = PartnerApplication.getInstance().getAccountService().getUser();

        mContext = getActivity();

        onlineListView = (RecyclerView) root.findViewById(R.id.online_list);

        // The adapter is created only once per fragment, so loaded rows survive a recreated view
        // and are attached to the new RecyclerView.
        if (onlineAdapter == null)
            onlineAdapter = new SearchPageAdapter(new ArrayList<>(), SearchPageAdapter.ONLINE_MODE, OnlineFragment.this, onlineListView);

        onlineListView.setHasFixedSize(true);
        onlineListView.setAdapter(onlineAdapter);

        // With no item animator, inserts and full refreshes appear without animation; the recycled
        // pool for view type 0 and the view cache each hold up to 12 item views.
        onlineListView.setItemAnimator(null);
        onlineListView.getRecycledViewPool().setMaxRecycledViews(0, 12);
        onlineListView.setItemViewCacheSize(12);

        if (pullToRefreshView != null) {
            pullToRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh that arrives while a load is running is ignored. Otherwise the
                    // stub is shown only if the list is empty, paging is rewound to offset 0 and
                    // the first page is requested directly.
                    if (OnlineFragment.this.isLoading)
                        return;
                    root.findViewById(R.id.stubScroll).setVisibility(onlineAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    LogUtil.d(ONLINE_TAG, "about to pull to refresh");
                    onlineManager.offset = 0;
                    onlineManager.hasMore = 1;
                    loadNextPage();
                }
            });
        }
        resetData();
        return root;
    }

    /**
     * Unbinds any earlier Paginate first so only one instance listens to the list, installs a
     * horizontal LinearLayoutManager and clears isLoading. Loading starts when Paginate calls
     * onLoadMore within 15 items of the end.
     */
    public void updateUI() {
        if (paginate != null) {
            paginate.unbind();
            paginate.setHasMoreDataToLoad(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        onlineListView.setLayoutManager(layoutManager);

        isLoading = false;
        paginate = Paginate.with(onlineListView, this)
                .setLoadingTriggerThreshold(15)
                .addLoadingListItem(true)
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        // The loading row's span is columnNumber, which is 2.
                        return columnNumber;
                    }
                })
                .build();
        // The new instance starts with hasMoreDataToLoad false, like the one it replaces.
        paginate.setHasMoreDataToLoad(false);
    }

    private void loadNextPage() {
        LogUtil.d(ONLINE_TAG, "-> calling loadNextPage() " + this.onlineManager.offset);
        isLoading = true;

        // The offset is captured before the thread starts, so the callback knows whether this load
        // was for the first page even if the offset changes later.
        final int currentPage = this.onlineManager.offset;

        new Thread(new Runnable() {
            @Override
            public void run() {
                onlineManager.loadUsers(new IManagerUsersCallback() {
                    // Read when the callback object is created, before loadUsers runs, as the
                    // count to append after.
                    int prevLen = onlineAdapter.getItemCount();

                    @Override
                    public synchronized int onFinish(final List otherUserList) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Worked cases: first page into an empty list (0, 0) has
                                    // nothing to clear; first page with 20 rows already shown
                                    // clears them and sets prevLen to 0 so the page replaces the
                                    // list; any later page skips this and appends.
                                    if (!(currentPage == 0 && prevLen == 0)) {
                                        if (currentPage == 0) {
                                            onlineAdapter.clearData();
                                            prevLen = 0;
                                        }
                                    }

                                    onlineAdapter.addData(otherUserList);

                                    // A list rebuilt from empty clears recycled views and redraws
                                    // everything. Otherwise only the new range is announced:
                                    // prevLen 20 plus 10 users inserts positions 20 to 29.
                                    if(prevLen == 0){
                                        onlineListView.getRecycledViewPool().clear();
                                        onlineAdapter.notifyDataSetChanged();
                                    }
                                    else
                                        onlineAdapter.notifyItemRangeInserted(prevLen, otherUserList.size());

                                    if(pullToRefreshView != null && pullToRefreshView.isRefreshing()){
                                        pullToRefreshView.setRefreshing(false);
                                    }
                                    // The "no one online" overlay follows the adapter count after
                                    // the update, and the loading stub is always hidden once data
                                    // arrives.
                                    if(onlineAdapter.getItemCount() == 0) {
                                        root.findViewById(R.id.overlay_online_is_absent).setVisibility(View.VISIBLE);
                                    } else {
                                        root.findViewById(R.id.overlay_online_is_absent).setVisibility(View.GONE);
                                    }
                                    root.findViewById(R.id.stubScroll).setVisibility(View.GONE);
                                    isLoading = false;
                                    // A view recreated during this load skipped updateUI in
                                    // resetData, so its list is bound now.
                                    if (onlineListView.getLayoutManager() == null) updateUI();
                                }
                            });
                        } else {
                            // With no activity the UI update is skipped, but the flag is still
                            // cleared so later loads are not blocked.
                            isLoading = false;
                        }
                        LogUtil.d(ONLINE_TAG, "loadPeopleOther: " + otherUserList.size() + " persons");
                        // The number of users received is handed back to the manager.
                        return otherUserList.size();
                    }

                    @Override
                    public void onException(PartnerResponse errResp) {
                        // Only the flag is cleared here; the refresh spinner, stub and overlay
                        // keep their current state.
                        isLoading = false;
                        LogUtil.e(ONLINE_TAG, "loadPeopleOther error: " + errResp.strErr);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onLoadMore() {
        if (isLoading) {
            return;
        }
        loadNextPage();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Paginate stops asking for pages once the manager reports no next page.
        return !onlineManager.isNext();
    }

    @Override
    public void cleanUp() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mode", this.mode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the stub when the adapter is empty. If idle, it rewinds paging and rebinds the list;
     * the first page is then requested through onLoadMore, not here. If a load is running, nothing
     * is rewound.
     */
    public void resetData() {
        root.findViewById(R.id.stubScroll).setVisibility(onlineAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        LogUtil.d(ONLINE_TAG, "about to update (reset) data");
        if (!isLoading) {
            LogUtil.d("updateTag", "-> isLoading false, load next page...");
            onlineManager.offset = 0;
            onlineManager.hasMore = 1;
            updateUI();
        }
        else {
            LogUtil.d("updateTag", "-> already loading, false!");
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Does nothing before the view exists or when f is false. Otherwise it empties the adapter,
     * then resetData shows the stub (count is now 0) and restarts paging.
     */
    public void clearData(boolean f) {
        if (onlineListView == null)
            return;
        if (f) {
            if (onlineAdapter != null) {
                onlineAdapter.clearData();
                resetData();
            }
        }
    }

    /**
     * Builds a loading row from list_loading wrapped in VH; binding does nothing because the row
     * shows no data.
     */
    private static class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_loading, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop with the fragment rather than
        // its view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the adapter is changed on the UI thread. The null check
     * covers events that arrive after onCreate registers but before onCreateView creates the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeBlocked(final BlockEvent blockEvent) {
        LogUtil.d("updateTag", "Called to remove " + blockEvent.blockedUid);
        if (onlineAdapter == null)
            return;
        onlineAdapter.removeItem(blockEvent.blockedUid);
    }


}
