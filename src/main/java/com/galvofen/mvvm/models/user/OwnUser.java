/*
 * Extends the user model with rating, counters and search data, and derives account state from
 * them. VIP status comes from parsing userData's paid-till value into epoch millis, with 0
 * standing for unknown, and comparing that with the current time. The pause/hold check combines
 * the same expiry with a stored pause expiry from Settings. The parcel layout is the BaseUser part
 * followed by rating, counters and userSearch, and the constructor reads them back in that order.
 */
package com.galvofen.mvvm.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.user.data.Counters;
import com.galvofen.mvvm.models.user.data.Rating;
import com.galvofen.mvvm.models.user.data.UserSearch;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

import java.util.Date;

/**
 * Inherits equals and hashCode from BaseUser, so two OwnUser objects with the same userData
 * compare equal even if their rating, counters or userSearch differ.
 */
public class OwnUser extends BaseUser {
    @SerializedName("rating")
    private Rating rating;
    @SerializedName("counters")
    private Counters counters;
    @SerializedName("user_search_data")
    private UserSearch userSearch;

    /**
     * super(in) must run first because the base part comes before these three fields in the
     * stream.
     */
    protected OwnUser(Parcel in) {
        super(in);
        rating = in.readParcelable(Rating.class.getClassLoader());
        counters = in.readParcelable(Counters.class.getClassLoader());
        userSearch = in.readParcelable(UserSearch.class.getClassLoader());
    }

    public static final Creator<OwnUser> CREATOR = new Creator<OwnUser>() {
        @Override
        public OwnUser createFromParcel(Parcel in) {
            return new OwnUser(in);
        }

        @Override
        public OwnUser[] newArray(int size) {
            return new OwnUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the base part first keeps the stream aligned with the constructor, which reads
        // through super(in) before reading rating.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(rating, flags);
        dest.writeParcelable(counters, flags);
        dest.writeParcelable(userSearch, flags);
    }

    @Bindable
    public Rating getRating() {
        return rating;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
        notifyPropertyChanged(BR.rating);
    }

    @Bindable
    public Counters getCounters() {
        return counters;
    }

    public void setCounters(Counters counters) {
        this.counters = counters;
        notifyPropertyChanged(BR.counters);
    }

    @Bindable
    public UserSearch getUserSearch() {
        return userSearch;
    }

    public void setUserSearch(UserSearch userSearch) {
        this.userSearch = userSearch;
        notifyPropertyChanged(BR.userSearch);
    }

    @Override
    public String toString() {
        return "OwnUser{" +
                "userData=" + getUserData() +
                ", rating=" + rating +
                ", counters=" + counters +
                ", userSearch=" + userSearch +
                '}';
    }

    // Returns the VIP expiry as epoch millis, or 0 if it is unknown.
    private long getVipExpireTime() {
        final String tag = "billingTag";
        if (getUserData() == null || getUserData().getPaidTillTs() == null) {
            LogUtil.e(tag, "userData or userData.getPaidTillTs() is null! -> 0");
            return 0;
        }
        // A value that PartnerApplication.stringDateToDate cannot turn into a Date falls through
        // to the 0 branch below.
        Date vipExpireDate = PartnerApplication.stringDateToDate(getUserData().getPaidTillTs());
        if (vipExpireDate != null) {
            return vipExpireDate.getTime();
        } else {
            LogUtil.e(tag, "vipExpireDate is null! -> 0");
            return 0;
        }
    }


    /**
     * An unknown or unparsable expiry yields 0, so the user is VIP only when a parsed expiry lies
     * after the UTC timestamp from PartnerApplication. For example, an expiry of 5000 against a
     * current time of 4000 gives true, and against 6000 gives false.
     */
    public boolean checkIsVip() {
        long currentTime = PartnerApplication.getUTCdatetimeAsTimeStamp();
        return getVipExpireTime() > currentTime;
    }

    /**
     * Returns false when the stored pause expiry is negative. Otherwise it returns true only when
     * the clock has passed both the pause expiry and the VIP expiry. For example, pause 1000, now
     * 2000 and VIP expiry 1500 give true, while a VIP expiry of 3000 gives false. An unknown VIP
     * expiry counts as 0, so then only the pause expiry decides.
     */
    public boolean checkIsSubsOnPauseOrHold() {
        long expiryPauseTimeMillis = Settings.getExpiryPauseTimeMillis();
        long currentTime = System.currentTimeMillis();
        boolean checked = true;
        LogUtil.d("fixSubsTag", "checkIsSubsOnPauseOrHold -> expiryPauseTimeMillis - " + expiryPauseTimeMillis + ", currentTime - " + currentTime + ", getVipExpireTime - " + getVipExpireTime());
        if (expiryPauseTimeMillis < 0) {
            LogUtil.d("fixSubsTag", "checkIsSubsOnPauseOrHold -> false");
            return false;
        }
        if (currentTime > expiryPauseTimeMillis && currentTime > getVipExpireTime())
            checked = true;
        else checked = false;
        LogUtil.e("fixSubsTag", "checkIsSubsOnPauseOrHold -> checked - " + checked);
        return checked;
    }


    /**
     * True when at least one of the user's photos reports isAwaitForHideOnServer. A missing
     * userData, a null photo list or an empty one all give false.
     */
    public boolean isAwaitForHideOnServer() {
        if (getUserData() == null ||
                getUserData().getPhotos() == null ||
                getUserData().getPhotos().isEmpty()) {
            return false;
        } else return getUserData().getPhotos()
                .stream()
                .anyMatch(Photo::isAwaitForHideOnServer);
    }

}
