/*
 * Pair of greeting flags, send and received, read from JSON by Gson, carried across Android
 * components as a Parcelable and observed through data binding. Each setter fires its BR id, and
 * equality compares both flags.
 */
package com.galvofen.mvvm.models.settings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class GreetingsSettings extends BaseObservable implements Parcelable {

    @SerializedName("send")
    private boolean isSend;
    @SerializedName("received")
    private boolean isReceived;

    /**
     * Reads the send byte first and the received byte second, matching writeToParcel. Swapping the
     * order on either side would exchange the two flags without any error.
     */
    protected GreetingsSettings(Parcel in) {
        isSend = in.readByte() != 0;
        isReceived = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isSend ? 1 : 0));
        dest.writeByte((byte) (isReceived ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GreetingsSettings> CREATOR = new Creator<GreetingsSettings>() {
        @Override
        public GreetingsSettings createFromParcel(Parcel in) {
            return new GreetingsSettings(in);
        }

        @Override
        public GreetingsSettings[] newArray(int size) {
            return new GreetingsSettings[size];
        }
    };

    @Bindable
    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
        // Notifies even when the value is unchanged, since old and new values are not compared.
        notifyPropertyChanged(BR.send);
    }

    @Bindable
    public boolean isReceived() {
        return isReceived;
    }

    public void setReceived(boolean received) {
        isReceived = received;
        notifyPropertyChanged(BR.received);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GreetingsSettings that = (GreetingsSettings) o;
        // Equal only when both flags match. For example, send true with received false equals only
        // another true, false pair.
        return isSend == that.isSend && isReceived == that.isReceived;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isSend, isReceived);
    }

    @Override
    public String toString() {
        return "GreetingsSettings{" +
                "isSend=" + isSend +
                ", isReceived=" + isReceived +
                '}';
    }
}
