/*
 * Models one feed event that Gson parses from a type name, a JSON data object and a timestamp. It
 * is observable for data binding and can be passed as a Parcel. getEventType maps the type name to
 * an int code, and both getEventDescr and getPhoto branch on that code. Only the photo type yields
 * a description string and a Photo. Only the type and timestamp survive a Parcel round trip.
 */
package com.galvofen.mvvm.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.util.LogUtil;

import java.util.Objects;

public class Event extends BaseObservable implements Parcelable {

    public static final String EVENT_TAG = "eventTag";

    /**
     * JSON type names. getEventType maps each one to the int code with the same suffix below.
     */
    protected static final String EVENT_TYPE_PHOTO_NAME = "photo";
    protected static final String EVENT_TYPE_HEIGHT_NAME = "height";
    protected static final String EVENT_TYPE_ABOUT_NAME = "about";
    protected static final String EVENT_TYPE_MATCH_NAME = "match";

    public static final int EVENT_TYPE_PHOTO = 1;
    public static final int EVENT_TYPE_HEIGHT = 2;
    public static final int EVENT_TYPE_ABOUT = 3;
    public static final int EVENT_TYPE_MATCH = 4;


    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private JsonObject dataJson;
    @SerializedName("_ts")
    private Long timeStamp;

    /**
     * Reads only type and timeStamp, matching writeToParcel. dataJson is not parcelled, so an
     * Event rebuilt here has null dataJson, and getPhoto returns null for it.
     */
    protected Event(Parcel in) {
        type = in.readString();
        if (in.readByte() == 0) {
            timeStamp = null;
        } else {
            timeStamp = in.readLong();
        }
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        if (timeStamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timeStamp);
        }
    }

    /**
     * Checks the type against each known name. An unknown name or a null type gives -1, because
     * equals on a constant string returns false for null.
     */
    public int getEventType() {
        if (EVENT_TYPE_PHOTO_NAME.equals(type)) {
            return EVENT_TYPE_PHOTO;
        }
        if (EVENT_TYPE_HEIGHT_NAME.equals(type)) {
            return EVENT_TYPE_HEIGHT;
        }
        if (EVENT_TYPE_ABOUT_NAME.equals(type)) {
            return EVENT_TYPE_ABOUT;
        }
        if (EVENT_TYPE_MATCH_NAME.equals(type)) {
            return EVENT_TYPE_MATCH;
        }
        return -1;
    }

    /**
     * A value of 0 marks "no description", since Android never assigns 0 as a resource id. Only
     * EVENT_TYPE_PHOTO has a string. Every other code, including -1, returns the empty string.
     */
    public String getEventDescr() {
        int strResId = 0;
        switch (getEventType()) {
            case EVENT_TYPE_PHOTO:
                strResId = R.string.str_event_descr_new_photo;
                break;
        }
        return strResId == 0 ? "" : PartnerApplication.getInstance().getString(strResId);
    }

    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    /**
     * A missing timestamp reads as 0.
     */
    @Bindable
    public long getTimeStamp() {
        return timeStamp != null ? timeStamp : 0;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
        notifyPropertyChanged(BR.timeStamp);
    }

    @Bindable
    public JsonObject getDataJson() {
        return dataJson;
    }

    /**
     * BR.photo is also fired because getPhoto is derived from dataJson.
     */
    public void setDataJson(JsonObject dataJson) {
        this.dataJson = dataJson;
        notifyPropertyChanged(BR.dataJson);
        notifyPropertyChanged(BR.photo);
    }

    /**
     * For the photo type, parses dataJson into a new Photo on each call and logs it. Any other
     * type, or null data, gives null.
     */
    @Bindable
    public Photo getPhoto() {
        if (dataJson == null) {
            return null;
        }
        switch (getEventType()) {
            case EVENT_TYPE_PHOTO:
                Photo photo = PartnerApplication.GSON.fromJson(dataJson, Photo.class);
                LogUtil.d(EVENT_TAG, "Loaded photo -> " + photo);
                return photo;
            default:
                return null;
        }
    }

    /**
     * Compares type, data and timestamp. An Event rebuilt from a Parcel has no data, so it is
     * unequal to the Event it was written from unless that one also had null data.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Event event = (Event) o;
        return Objects.equals(type, event.type)
                && Objects.equals(dataJson, event.dataJson)
                && Objects.equals(timeStamp, event.timeStamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, dataJson, timeStamp);
    }

    @Override
    public String toString() {
        return "Event{" +
                "type='" + type + '\'' +
                ", dataJson=" + dataJson +
                ", timeStamp=" + timeStamp +
                '}';
    }

}
