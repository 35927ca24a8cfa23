/*
 * Wraps the mobile push switches under the JSON key mobile_push and travels as a Parcelable that
 * nests MobilePushSettings. The no-arg constructor supplies a MobilePushSettings with both
 * switches on, so a default instance starts with a non-null child.
 */
package com.galvofen.mvvm.models.settings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class NotificationSettings extends BaseObservable implements Parcelable {

    @SerializedName("mobile_push")
    private MobilePushSettings mobilePushSettings;

    public NotificationSettings() {
        mobilePushSettings = new MobilePushSettings();
    }

    protected NotificationSettings(Parcel in) {
        // The nested object is read with the MobilePushSettings class loader so its CREATOR can be
        // located when it is rebuilt.
        mobilePushSettings = in.readParcelable(MobilePushSettings.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the same flags on to the child so it writes with the same options.
        dest.writeParcelable(mobilePushSettings, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationSettings> CREATOR = new Creator<NotificationSettings>() {
        @Override
        public NotificationSettings createFromParcel(Parcel in) {
            return new NotificationSettings(in);
        }

        @Override
        public NotificationSettings[] newArray(int size) {
            return new NotificationSettings[size];
        }
    };

    @Bindable
    public MobilePushSettings getMobilePushSettings() {
        return mobilePushSettings;
    }

    public void setMobilePushSettings(MobilePushSettings mobilePushSettings) {
        this.mobilePushSettings = mobilePushSettings;
        // Replacing the child notifies only mobilePushSettings. Changes inside the child fire the
        // child's own BR ids.
        notifyPropertyChanged(BR.mobilePushSettings);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationSettings settings = (NotificationSettings) o;
        // Delegates to MobilePushSettings.equals, so two wrappers match when both push flags match
        // or when both children are null.
        return Objects.equals(mobilePushSettings, settings.mobilePushSettings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mobilePushSettings);
    }

    @Override
    public String toString() {
        return "NotificationSettings{" +
                "mobilePushSettings=" + mobilePushSettings +
                '}';
    }
}
