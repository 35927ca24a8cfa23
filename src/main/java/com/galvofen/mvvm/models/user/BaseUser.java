/*
 * Wraps a single UserData object, read from the JSON key "user", and makes it bindable and
 * parcelable. OwnUser calls this Parcel constructor and super.writeToParcel before handling its
 * own fields, so userData sits at the start of its stream.
 */
package com.galvofen.mvvm.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.galvofen.app.BR;
import com.galvofen.mvvm.models.user.data.UserData;

import java.util.Objects;

public class BaseUser extends BaseObservable implements Parcelable {
    @SerializedName("user")
    private UserData userData;

    protected BaseUser(Parcel in) {
        // A null userData written by writeParcelable comes back as null here.
        userData = in.readParcelable(UserData.class.getClassLoader());
    }

    public static final Creator<BaseUser> CREATOR = new Creator<BaseUser>() {
        @Override
        public BaseUser createFromParcel(Parcel in) {
            return new BaseUser(in);
        }

        @Override
        public BaseUser[] newArray(int size) {
            return new BaseUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userData, flags);
    }

    @Bindable
    public UserData getUserData() {
        return userData;
    }

    /**
     * Firing BR.userData makes bound views re-read getUserData; without it they keep showing the
     * old value.
     */
    public void setUserData(UserData userData) {
        this.userData = userData;
        notifyPropertyChanged(BR.userData);
    }

    /**
     * Equality and the hash depend only on userData. The exact-class check keeps a BaseUser from
     * equaling a subclass instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseUser baseUser = (BaseUser) o;
        return Objects.equals(userData, baseUser.userData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userData);
    }

    @Override
    public String toString() {
        return "BaseUser{" +
                "userData=" + userData +
                '}';
    }
}
