/*
 * Holds a user's message, like and VIP counters, which Gson fills from JSON through the
 * @SerializedName keys and data binding observes through BaseObservable. The class can also travel
 * between Android components as a Parcelable: writeToParcel flattens the fields, and CREATOR
 * rebuilds them through the protected Parcel constructor in the same order. Each field stays
 * nullable internally, while the bindable getters turn null into 0. Each setter stores the value
 * and notifies observers of that one property.
 */
package com.galvofen.mvvm.models.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class Counters extends BaseObservable implements Parcelable {

    /**
     * Each counter is a nullable Integer, so a missing or null JSON key leaves it null rather than
     * 0.
     */
    @SerializedName("new_message_counter")
    private Integer newMessageCounter;

    @SerializedName("is_vip")
    private Integer isVip;

    @SerializedName("new_likes_in")
    private Integer newLikesIn;

    @SerializedName("new_likes_mutual")
    private Integer newLikesMutual;

    //=======================================================================================================================================================

    protected Counters(Parcel in) {
        // Reads must follow the exact field order of writeToParcel: a presence byte, then an int
        // only when that byte is nonzero; reordering either side shifts every later read.
        if (in.readByte() == 0) {
            newMessageCounter = null;
        } else {
            newMessageCounter = in.readInt();
        }
        if (in.readByte() == 0) {
            isVip = null;
        } else {
            isVip = in.readInt();
        }
        if (in.readByte() == 0) {
            newLikesIn = null;
        } else {
            newLikesIn = in.readInt();
        }
        if (in.readByte() == 0) {
            newLikesMutual = null;
        } else {
            newLikesMutual = in.readInt();
        }
    }

    //=======================================================================================================================================================

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null becomes a single 0 byte, and a value becomes a 1 byte plus the int; for example
        // newMessageCounter 5 and isVip null produce 1, 5, 0, then the bytes for newLikesIn.
        if (newMessageCounter == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(newMessageCounter);
        }
        if (isVip == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isVip);
        }
        if (newLikesIn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(newLikesIn);
        }
        if (newLikesMutual == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(newLikesMutual);
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR when unmarshalling, so it must stay
     * public, static and named exactly this.
     */
    public static final Creator<Counters> CREATOR = new Creator<Counters>() {
        @Override
        public Counters createFromParcel(Parcel in) {
            return new Counters(in);
        }

        @Override
        public Counters[] newArray(int size) {
            return new Counters[size];
        }
    };

    //=======================================================================================================================================================

    @Bindable
    public int getNewLikesMutual() {
        // Null reads as 0, so a bound view cannot tell an unknown count from a zero one.
        return newLikesMutual != null ? newLikesMutual : 0;
    }

    /**
     * Null is accepted and stored as is; the getter then reports 0.
     */
    public void setNewLikesMutual(Integer newLikesMutual) {
        this.newLikesMutual = newLikesMutual;
        notifyPropertyChanged(BR.newLikesMutual);
    }

    @Bindable
    public int getNewMessageCounter() {
        return newMessageCounter != null ? newMessageCounter : 0;
    }

    public void setNewMessageCounter(Integer newMessageCounter) {
        this.newMessageCounter = newMessageCounter;
        notifyPropertyChanged(BR.newMessageCounter);
    }

    @Bindable
    public int getIsVip() {
        return isVip != null ? isVip : 0;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
        notifyPropertyChanged(BR.isVip);
    }

    @Bindable
    public int getNewLikesIn() {
        return newLikesIn != null ? newLikesIn : 0;
    }

    public void setNewLikesIn(Integer newLikesIn) {
        this.newLikesIn = newLikesIn;
        notifyPropertyChanged(BR.newLikesIn);
    }

    //=======================================================================================================================================================

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparison uses the raw nullable fields, so a null counter is not equal to 0 even though
        // both getters return 0; hashCode uses the same fields to stay consistent.
        if (o == null || getClass() != o.getClass()) return false;
        Counters counters = (Counters) o;
        return Objects.equals(newMessageCounter, counters.newMessageCounter) &&
                Objects.equals(isVip, counters.isVip) &&
                Objects.equals(newLikesIn, counters.newLikesIn) &&
                Objects.equals(newLikesMutual, counters.newLikesMutual);
    }

    @Override
    public int hashCode() {
        return Objects.hash(newMessageCounter, isVip, newLikesIn, newLikesMutual);
    }

    @Override
    public String toString() {
        return "Counters{" +
                "newMessageCounter=" + newMessageCounter +
                ", isVip=" + isVip +
                ", newLikesIn=" + newLikesIn +
                ", newLikesMutual=" + newLikesMutual +
                '}';
    }
}
