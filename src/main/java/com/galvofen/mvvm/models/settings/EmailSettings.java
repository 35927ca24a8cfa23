/*
 * Two email notification switches, one for messages and one for meet, mapped by Gson and passed
 * between Android components as a Parcelable. Each setter updates its flag and notifies bound
 * views, and equality and hashing compare both flags.
 */
package com.galvofen.mvvm.models.settings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class EmailSettings extends BaseObservable implements Parcelable {

    @SerializedName("messages")
    private boolean isForMessagesEnabled;
    @SerializedName("meet")
    private boolean isForMeetEnabled;

    /**
     * Each boolean travels as one byte, and any nonzero byte is read as true. The read order,
     * messages then meet, must match writeToParcel.
     */
    protected EmailSettings(Parcel in) {
        isForMessagesEnabled = in.readByte() != 0;
        isForMeetEnabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false, in the order the Parcel constructor reads them back.
        dest.writeByte((byte) (isForMessagesEnabled ? 1 : 0));
        dest.writeByte((byte) (isForMeetEnabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate arrays of
     * this type.
     */
    public static final Creator<EmailSettings> CREATOR = new Creator<EmailSettings>() {
        @Override
        public EmailSettings createFromParcel(Parcel in) {
            return new EmailSettings(in);
        }

        @Override
        public EmailSettings[] newArray(int size) {
            return new EmailSettings[size];
        }
    };

    @Bindable
    public boolean isForMessagesEnabled() {
        return isForMessagesEnabled;
    }

    public void setForMessagesEnabled(boolean forMessagesEnabled) {
        isForMessagesEnabled = forMessagesEnabled;
        // BR.forMessagesEnabled is the id that data binding derives from the getter
        // isForMessagesEnabled.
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
        EmailSettings that = (EmailSettings) o;
        // Equal only when both flags match pairwise. For example, messages true and meet false
        // equals only another true, false instance.
        return isForMessagesEnabled == that.isForMessagesEnabled && isForMeetEnabled == that.isForMeetEnabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isForMessagesEnabled, isForMeetEnabled);
    }

    @Override
    public String toString() {
        return "EmailSettings{" +
                "isForMessagesEnabled=" + isForMessagesEnabled +
                ", isForMeetEnabled=" + isForMeetEnabled +
                '}';
    }
}
