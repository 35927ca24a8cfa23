/*
 * Top-level account settings: a hidden_from_all flag and a nested notifications block, mapped by
 * Gson, passed as a Parcelable and observed through data binding. Defaults chain through the
 * no-arg constructors: not hidden, with NotificationSettings holding a MobilePushSettings whose
 * switches are both on. The parcel layout puts the nested settings before the flag, and the
 * constructor and writeToParcel must keep that order.
 */
package com.galvofen.mvvm.models.settings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class SettingsData extends BaseObservable implements Parcelable {

    @SerializedName("hidden_from_all")
    private boolean hiddenFromAll;
    @SerializedName("notifications")
    private NotificationSettings notificationSettings;

    /**
     * Gson calls this no-arg constructor before filling fields, so JSON lacking the notifications
     * key still yields the default child instead of null.
     */
    public SettingsData() {
        notificationSettings = new NotificationSettings();
        hiddenFromAll = false;
    }

    protected SettingsData(Parcel in) {
        // Reads the nested parcelable first and then one byte for the flag, mirroring
        // writeToParcel. The class loader lets the nested CREATOR be resolved.
        notificationSettings = in.readParcelable(NotificationSettings.class.getClassLoader());
        hiddenFromAll = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(notificationSettings, flags);
        dest.writeByte((byte) (hiddenFromAll ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SettingsData> CREATOR = new Creator<SettingsData>() {
        @Override
        public SettingsData createFromParcel(Parcel in) {
            return new SettingsData(in);
        }

        @Override
        public SettingsData[] newArray(int size) {
            return new SettingsData[size];
        }
    };

    @Bindable
    public boolean isHiddenFromAll() {
        return hiddenFromAll;
    }

    public void setHiddenFromAll(boolean hiddenFromAll) {
        this.hiddenFromAll = hiddenFromAll;
        notifyPropertyChanged(BR.hiddenFromAll);
    }

    @Bindable
    public NotificationSettings getNotificationSettings() {
        return notificationSettings;
    }

    public void setNotificationSettings(NotificationSettings notificationSettings) {
        this.notificationSettings = notificationSettings;
        notifyPropertyChanged(BR.notificationSettings);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SettingsData that = (SettingsData) o;
        // Equal only when the flag matches and the nested settings are equal all the way down to
        // both push switches.
        return hiddenFromAll == that.hiddenFromAll
                && Objects.equals(notificationSettings, that.notificationSettings);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, in a different order, which still keeps
        // equal objects' hashes equal.
        return Objects.hash(notificationSettings, hiddenFromAll);
    }

    @Override
    public String toString() {
        return "SettingsData{" +
                "hiddenFromAll=" + hiddenFromAll +
                ", notificationSettings=" + notificationSettings +
                '}';
    }
}
