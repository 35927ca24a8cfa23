/*
 * Holds two on/off flags that Gson parses from the JSON keys "messages" and "meet". It exposes
 * them to Android data binding and lets them travel between components as a Parcel. Each setter
 * stores the value and then fires the matching generated BR id, so bound views re-read the getter.
 * The parcel layout is one byte per flag, messages first, and the Parcel constructor must read the
 * bytes in that same order.
 */
package com.galvofen.mvvm.models.settings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class WebPushSettings extends BaseObservable implements Parcelable {
    /**
     * Whether web push notifications are enabled for messages.
     */
    @SerializedName("messages")
    private boolean isForMessagesEnabled;
    /**
     * Whether web push notifications are enabled for meets.
     */
    @SerializedName("meet")
    private boolean isForMeetEnabled;

    /**
     * Reads the bytes that writeToParcel wrote, in the same order. Any nonzero byte counts as
     * true, so 1 gives true and 0 gives false.
     */
    protected WebPushSettings(Parcel in) {
        isForMessagesEnabled = in.readByte() != 0;
        isForMeetEnabled = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<WebPushSettings> CREATOR = new Creator<WebPushSettings>() {
        @Override
        public WebPushSettings createFromParcel(Parcel in) {
            return new WebPushSettings(in);
        }

        @Override
        public WebPushSettings[] newArray(int size) {
            return new WebPushSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isForMessagesEnabled ? 1 : 0));
        dest.writeByte((byte) (isForMeetEnabled ? 1 : 0));
    }

    @Bindable
    public boolean isForMessagesEnabled() {
        return isForMessagesEnabled;
    }

    public void setForMessagesEnabled(boolean forMessagesEnabled) {
        isForMessagesEnabled = forMessagesEnabled;
        // Fires the generated id of the bindable getter above so bound views refresh. The id must
        // keep matching the getter's name.
        notifyPropertyChanged(BR.forMessagesEnabled);
    }

    @Bindable
    public boolean isForMeetEnabled() {
        return isForMeetEnabled;
    }

    public void setForMeetEnabled(boolean forMeetEnabled) {
        isForMeetEnabled = forMeetEnabled;
        notifyPropertyChanged(BR.forMeetEnabled);
    }

    /**
     * Two instances are equal only when both flags match and the classes are exactly the same, so
     * a subclass instance never equals a plain one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WebPushSettings that = (WebPushSettings) o;
        return isForMessagesEnabled == that.isForMessagesEnabled &&
                isForMeetEnabled == that.isForMeetEnabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isForMessagesEnabled, isForMeetEnabled);
    }

    @Override
    public String toString() {
        return "WebPushSettings{" +
                "isForMessagesEnabled=" + isForMessagesEnabled +
                ", isForMeetEnabled=" + isForMeetEnabled +
                '}';
    }
}
