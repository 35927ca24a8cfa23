/*
 * Keeps the feed's event items in a bindable list and merges batches that a FeedRxManager delivers
 * back through onLoadedNew, since this view model registers itself as that manager's callback.
 * When the needToClearAdapter flag is set, a new batch first replaces the old list. Incoming items
 * are merged by photo id, so repeats and items from blocked users are dropped. After each batch,
 * the reloading flag is cleared, the loaded flag is set and the navigator is told to refresh its
 * stub, progress and footer. Removal by user and clearing are synchronized on this instance, while
 * the merge is not.
 */
package com.galvofen.mvvm.viewmodels.feed;

import android.app.Activity;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;

import com.galvofen.app.BR;
import com.galvofen.manager.FeedRxManager;
import com.galvofen.manager.rx.LoadingRxInterface;
import com.galvofen.mvvm.models.EventItem;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.IFeedNavigator;
import com.galvofen.util.Settings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeedViewModel extends BaseViewModel<IFeedNavigator> implements LoadingRxInterface<EventItem> {
    /**
     * Replaced rather than cleared by clearItems and setEventItemList, so a list reference taken
     * earlier can go stale.
     */
    private ObservableArrayList<EventItem> eventItemList = new ObservableArrayList<>();
    private FeedRxManager feedManager;
    private boolean isReloading = false;
    private boolean isNeedToClearAdapter = false;
    private boolean isOverScrollInProgress = false;
    private boolean isDataLoaded;

    @Bindable
    public boolean isReloading() {
        return isReloading;
    }

    public void setReloading(boolean reloading) {
        isReloading = reloading;
        notifyPropertyChanged(BR.reloading);
    }

    @Bindable
    public boolean isDataLoaded() {
        return isDataLoaded;
    }

    @Bindable
    public boolean isNeedToClearAdapter() {
        return isNeedToClearAdapter;
    }

    public void setNeedToClearAdapter(boolean needToClearAdapter) {
        isNeedToClearAdapter = needToClearAdapter;
        notifyPropertyChanged(BR.needToClearAdapter);
    }

    @Bindable
    public boolean isOverScrollInProgress() {
        return isOverScrollInProgress;
    }

    public void setOverScrollInProgress(boolean overScrollInProgress) {
        isOverScrollInProgress = overScrollInProgress;
        notifyPropertyChanged(BR.overScrollInProgress);
    }

    @Bindable
    public ObservableArrayList<EventItem> getEventItemList() {
        return eventItemList;
    }

    /**
     * Builds a new observable list from the given collection instead of keeping the caller's
     * collection, then notifies the binding that the property now points to a different list.
     */
    public void setEventItemList(Collection<EventItem> eventItemList) {
        ObservableArrayList<EventItem> list = new ObservableArrayList<>();
        list.addAll(eventItemList);
        this.eventItemList = list;
        notifyPropertyChanged(BR.eventItemList);
    }

    /**
     * Matches items by the uid of the parent feed's user, not by event id. Items that lack a
     * parent feed or user data are never removed. Matches are gathered first and removed
     * afterwards, because removing from the list inside its own for-each loop would throw
     * ConcurrentModificationException.
     */
    public synchronized void removeEventFromFeed(final long idToRemove) {
        List<EventItem> list = new ArrayList<>();
        for (EventItem eventItem : eventItemList) {
            if (eventItem != null && eventItem.getParentFeed() != null && eventItem.getParentFeed().getUserData() != null &&
                    eventItem.getParentFeed().getUserData().getUid() == idToRemove) {
                list.add(eventItem);
            }
        }
        if (list.isEmpty()) {
            return;
        }
        for (EventItem item : list) {
            eventItemList.remove(item);
        }
    }

    /**
     * Only the first call creates the manager, so later calls keep the manager tied to the first
     * activity. The manager is handed this view model as its loading callback.
     */
    public void createFeedManager(Activity activity) {
        if (feedManager != null) {
            return;
        }
        feedManager = new FeedRxManager(activity, FeedViewModel.this);
    }

    @Override
    public void onLoadedNew(ArrayList<EventItem> result) {
        // The clear must happen before the merge, because the merge skips photo ids already in the
        // list. Without it, a full reload would drop every item as a duplicate. The explicit
        // notify is needed because clearItems swaps the list without notifying.
        if (isNeedToClearAdapter()) {
            clearItems();
            notifyPropertyChanged(BR.eventItemList);
            setNeedToClearAdapter(false);
        }
        checkAndUpdateEventItemList(result);
        setReloading(false);
        // Has no setter, so no property change is raised for it; the navigator calls below are
        // what refresh the view.
        isDataLoaded = true;
        if (navigator != null) {
            navigator.updateStub();
            navigator.hideProgress();
            navigator.hideFooter();
        }
    }

    /**
     * Appends only items with a parent feed, an event, a photo with a positive id, and user data
     * whose uid is not blocked. Photo ids already in the list are skipped. For example, with ids 5
     * and 7 present, a batch of 7, 9, 9 and 0 adds a single item for 9: 7 is already present, the
     * second 9 overwrites the first in the map but keeps its position, and 0 fails the positive-id
     * check. An empty batch returns before the blocked set is loaded.
     */
    private void checkAndUpdateEventItemList(ArrayList<EventItem> loadedList) {
        if (loadedList.isEmpty()) {
            return;
        }
        Set<Long> blockedIdsSet = Settings.loadBlocked();
        Map<Integer, EventItem> currentItemsMap = new LinkedHashMap<>();
        for (EventItem eventItem : eventItemList) {
            // Relies on every current item having an event and a photo, as items added through
            // this method do.
            currentItemsMap.put(eventItem.getEvent().getPhoto().getId(), eventItem);
        }
        Map<Integer, EventItem> newItemsMap = new LinkedHashMap<>();
        for (EventItem item : loadedList) {
            if (item != null && item.getParentFeed() != null && item.getEvent() != null && item.getEvent().getPhoto() != null
                    && item.getEvent().getPhoto().getId() > 0) {
                UserData user = item.getParentFeed().getUserData();
                Integer photoId = item.getEvent().getPhoto().getId();
                if (user != null && !blockedIdsSet.contains(user.getUid()) && !currentItemsMap.containsKey(photoId)) {
                    newItemsMap.put(photoId, item);
                }
            }
        }
        if (!newItemsMap.isEmpty()) {
            // New items keep the server's order because LinkedHashMap preserves insertion order.
            eventItemList.addAll(newItemsMap.values());
            notifyPropertyChanged(BR.eventItemList);
        }
    }

    public FeedRxManager getFeedManager() {
        return feedManager;
    }

    public synchronized void clearItems() {
        eventItemList = new ObservableArrayList<>();
    }
}
