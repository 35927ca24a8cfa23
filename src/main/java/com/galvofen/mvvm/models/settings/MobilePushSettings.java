/*
 * Mobile push switches for messages and for meet, mapped from the JSON keys messages and meet. The
 * class can be passed between Android components as a Parcelable and is observable through data
 * binding. The no-arg constructor turns both switches on, and NotificationSettings relies on it
 * for its own default.
 */
package com.galvofen.mvvm.models.settings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class MobilePushSettings extends BaseObservable implements Parcelable {

    @SerializedName("messages")
    private boolean isForMessagesEnabled;
    @SerializedName("meet")
    private boolean isForMeetEnabled;

    /**
     * Both switches default to enabled. Gson uses a no-arg constructor when one exists, so a JSON
     * object lacking either key leaves that switch true.
     */
    public MobilePushSettings() {
        isForMessagesEnabled = true;
        isForMeetEnabled = true;
    }

    /**
     * Reads messages then meet, one byte each, in the order writeToParcel writes them. A nonzero
     * byte means true.
     */
    protected MobilePushSettings(Parcel in) {
        isForMessagesEnabled = in.readByte() != 0;
        isForMeetEnabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes true as 1 and false as 0.
        dest.writeByte((byte) (isForMessagesEnabled ? 1 : 0));
        dest.writeByte((byte) (isForMeetEnabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MobilePushSettings> CREATOR = new Creator<MobilePushSettings>() {
        @Override
        public MobilePushSettings createFromParcel(Parcel in) {
            return new MobilePushSettings(in);
        }

        @Override
        public MobilePushSettings[] newArray(int size) {
            return new MobilePushSettings[size];
        }
    };

    @Bindable
    public boolean isForMessagesEnabled() {
        return isForMessagesEnabled;
    }

    public void setForMessagesEnabled(boolean forMessagesEnabled) {
        isForMessagesEnabled = forMessagesEnabled;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MobilePushSettings that = (MobilePushSettings) o;
        // Compares both flags, so NotificationSettings equality depends on them too.
        return isForMessagesEnabled == that.isForMessagesEnabled && isForMeetEnabled == that.isForMeetEnabled;
    }

    @Override
    public int hashCode() {
        // Hashes the same two flags that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(isForMessagesEnabled, isForMeetEnabled);
    }

    @Override
    public String toString() {
        return "MobilePushSettings{" +
                "isForMessagesEnabled=" + isForMessagesEnabled +
                ", isForMeetEnabled=" + isForMeetEnabled +
                '}';
    }
}
