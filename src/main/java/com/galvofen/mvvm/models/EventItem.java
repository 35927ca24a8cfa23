/*
 * Wraps an Event together with the Feed it belongs to as one observable, Parcelable item, and
 * exposes the event's timestamp. Parcelling delegates to Event and Feed, always in that order.
 */
package com.galvofen.mvvm.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.Objects;
import com.galvofen.app.BR;

public class EventItem extends BaseObservable implements Parcelable {

    private Event event;
    private Feed parentFeed;

    public EventItem(Event event, Feed parentFeed) {
        this.event = event;
        this.parentFeed = parentFeed;
    }

    @Bindable
    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
        notifyPropertyChanged(BR.event);
    }

    @Bindable
    public Feed getParentFeed() {
        return parentFeed;
    }

    public void setParentFeed(Feed parentFeed) {
        this.parentFeed = parentFeed;
        notifyPropertyChanged(BR.parentFeed);
    }

    /**
     * Reads the event and then parentFeed, the same order writeToParcel writes them. Each read
     * uses its own class loader so that the nested parcelables can be created.
     */
    protected EventItem(Parcel in) {
        event = in.readParcelable(Event.class.getClassLoader());
        parentFeed = in.readParcelable(Feed.class.getClassLoader());
    }

    public static final Creator<EventItem> CREATOR = new Creator<EventItem>() {
        @Override
        public EventItem createFromParcel(Parcel in) {
            return new EventItem(in);
        }

        @Override
        public EventItem[] newArray(int size) {
            return new EventItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The event goes through Event's own Parcel code, which leaves out its data JSON, so the
     * rebuilt item's event has no data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(event, flags);
        dest.writeParcelable(parentFeed, flags);
    }

    /**
     * The result depends on Event.equals and on Feed's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EventItem eventItem = (EventItem) o;
        return Objects.equals(event, eventItem.event)
                && Objects.equals(parentFeed, eventItem.parentFeed);
    }

    @Override
    public int hashCode() {
        return Objects.hash(event, parentFeed);
    }

    @Override
    public String toString() {
        return "EventItem{" +
                "event=" + event +
                ", parentFeed=" + parentFeed +
                '}';
    }

    /**
     * Returns null when no event is set. An event without a timestamp gives 0 rather than null,
     * because Event.getTimeStamp falls back to 0.
     */
    public Long getTimeStamp() {
        return event == null ? null : event.getTimeStamp();
    }

}
