/*
 * Install referrer strings for Android and iOS, read by Gson from android_referrer_install and
 * ios_referrer_install. The class is parcelable for transfer between Android components and
 * bindable, so views refresh when a setter runs. Equality and hash cover both strings, including
 * nulls.
 */
package com.galvofen.mvvm.models.settings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class MobileReferrers extends BaseObservable implements Parcelable {

    @SerializedName("android_referrer_install")
    private String androidReferrerInstall;
    @SerializedName("ios_referrer_install")
    private String iosReferrerInstall;

    /**
     * Reads the Android value first and the iOS value second, the same order writeToParcel uses.
     * Parcel string reads and writes accept null, so unset referrers survive the round trip.
     */
    protected MobileReferrers(Parcel in) {
        androidReferrerInstall = in.readString();
        iosReferrerInstall = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(androidReferrerInstall);
        dest.writeString(iosReferrerInstall);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to restore an instance and newArray to allocate a typed
     * array.
     */
    public static final Creator<MobileReferrers> CREATOR = new Creator<MobileReferrers>() {
        @Override
        public MobileReferrers createFromParcel(Parcel in) {
            return new MobileReferrers(in);
        }

        @Override
        public MobileReferrers[] newArray(int size) {
            return new MobileReferrers[size];
        }
    };

    @Bindable
    public String getAndroidReferrerInstall() {
        return androidReferrerInstall;
    }

    public void setAndroidReferrerInstall(String androidReferrerInstall) {
        this.androidReferrerInstall = androidReferrerInstall;
        // Fires the BR id for this property so bound views reread it.
        notifyPropertyChanged(BR.androidReferrerInstall);
    }

    @Bindable
    public String getIosReferrerInstall() {
        return iosReferrerInstall;
    }

    public void setIosReferrerInstall(String iosReferrerInstall) {
        this.iosReferrerInstall = iosReferrerInstall;
        notifyPropertyChanged(BR.iosReferrerInstall);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MobileReferrers that = (MobileReferrers) o;
        // Objects.equals treats two nulls as equal, so instances with both referrers unset compare
        // equal.
        return Objects.equals(androidReferrerInstall, that.androidReferrerInstall)
                && Objects.equals(iosReferrerInstall, that.iosReferrerInstall);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null elements, so unset referrers do not throw here.
        return Objects.hash(androidReferrerInstall, iosReferrerInstall);
    }

    @Override
    public String toString() {
        return "MobileReferrers{" +
                "androidReferrerInstall='" + androidReferrerInstall + '\'' +
                ", iosReferrerInstall='" + iosReferrerInstall + '\'' +
                '}';
    }
}
