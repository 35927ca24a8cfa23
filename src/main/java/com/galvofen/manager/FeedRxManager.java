/*
 * Adapts the generic Rx paging manager to the story feed. It supplies the request, parses the
 * stories array into Feed objects, flattens them into one EventItem per event and reads the
 * has_more flag. The preload and logging hooks do nothing for these items.
 */
package com.galvofen.manager;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.galvofen.app.PartnerApplication;
import com.galvofen.data.PartnerResponse;
import com.galvofen.manager.rx.GetRxItemsManager;
import com.galvofen.manager.rx.LoadingRxInterface;
import com.galvofen.mvvm.models.Event;
import com.galvofen.mvvm.models.EventItem;
import com.galvofen.mvvm.models.Feed;

import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FeedRxManager extends GetRxItemsManager<EventItem, ArrayList<Feed>> {

    public FeedRxManager(Activity activity, LoadingRxInterface<EventItem> loadingInterface) {
        super(activity, loadingInterface);
    }

    @Override
    protected void preloadForElementOnUiThread(EventItem forPreload) {

    }

    @Override
    protected void logAboutObject(StringBuilder sb, EventItem object) {

    }

    /**
     * Pairs each event with its owning feed and skips items equal to one already added. Null or
     * empty input yields an empty list, never null.
     */
    @Override
    protected ArrayList<EventItem> getElements(ArrayList<Feed> feeds) {
        ArrayList<EventItem> events = new ArrayList<>();
        if (feeds != null && !feeds.isEmpty()) {
            for (Feed feed : feeds) {
                if (feed.getEvents() != null && !feed.getEvents().isEmpty()) {
                    for (Event event : feed.getEvents()) {
                        EventItem item = new EventItem(event, feed);
                        if (!events.contains(item)) {
                            events.add(item);
                        }
                    }
                }
            }
        }

        return events;
    }

    @Override
    protected boolean isHasMore(PartnerResponse response) {
        // A missing has_more key counts as no further pages.
        return response.jsResponse.optBoolean("has_more", false);
    }

    @Override
    protected Single<PartnerResponse> getCall(int offset, int limit) {
        // fromCallable defers the blocking loadFeed call until subscription. loadFeed takes the
        // limit before the offset.
        return Single.fromCallable(() -> PartnerApplication.getInstance().getAccountService().loadFeed(limit, offset));
    }

    @Override
    protected ArrayList<Feed> getResponseData(PartnerResponse response) {
        Type listType = new TypeToken<ArrayList<Feed>>(){}.getType();
        // Returns whatever the parser yields for stories, which getElements accepts even when
        // null.
        return response.getParser().parseInnerData(listType, "stories");
    }
}
