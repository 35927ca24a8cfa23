package com.galvofen.mvvm.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.galvofen.mvvm.models.user.BaseUser;

import java.util.ArrayList;

/**
 * One story of the feed: a user ("user", from BaseUser) and that user's events.
 */
public class Feed extends BaseUser {
    @SerializedName("events")
    private ArrayList<Event> events;

    /**
     * Base fields first, then the events, matching writeToParcel.
     */
    protected Feed(Parcel in) {
        super(in);
        events = in.createTypedArrayList(Event.CREATOR);
    }

    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel in) {
            return new Feed(in);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(events);
    }

    public ArrayList<Event> getEvents() {
        return events;
    }

    /**
     * 0 when the user data is missing.
     */
    public long getUserId() {
        return getUserData() == null ? 0 : getUserData().getUid();
    }
}
