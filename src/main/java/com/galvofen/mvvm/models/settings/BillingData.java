/*
 * Holds a credit balance, kept as a string, that Gson fills from credits_balance and that can
 * cross Android component boundaries as a Parcelable. The setter notifies bound views, and
 * equality and hash both use the balance alone.
 */
package com.galvofen.mvvm.models.settings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class BillingData extends BaseObservable implements Parcelable {

    @SerializedName("credits_balance")
    private String creditsBalance;

    /**
     * Reads the single string that writeToParcel writes. The two must stay in step if fields are
     * added.
     */
    protected BillingData(Parcel in) {
        creditsBalance = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(creditsBalance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel and newArray to allocate
     * arrays of this type.
     */
    public static final Creator<BillingData> CREATOR = new Creator<BillingData>() {
        @Override
        public BillingData createFromParcel(Parcel in) {
            return new BillingData(in);
        }

        @Override
        public BillingData[] newArray(int size) {
            return new BillingData[size];
        }
    };

    @Bindable
    public String getCreditsBalance() {
        return creditsBalance;
    }

    /**
     * Notifies bound views even when the new balance equals the old one, since no comparison is
     * made.
     */
    public void setCreditsBalance(String creditsBalance) {
        this.creditsBalance = creditsBalance;
        notifyPropertyChanged(BR.creditsBalance);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BillingData that = (BillingData) o;
        return Objects.equals(creditsBalance, that.creditsBalance);
    }

    @Override
    public int hashCode() {
        return Objects.hash(creditsBalance);
    }

    @Override
    public String toString() {
        return "BillingSettings{" +
                "creditsBalance='" + creditsBalance + '\'' +
                '}';
    }
}
