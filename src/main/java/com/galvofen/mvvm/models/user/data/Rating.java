/*
 * Holds a user's incoming and outgoing like and dislike totals plus an incoming smile rating,
 * which Gson fills from JSON keys and data binding observes through BaseObservable. As a
 * Parcelable, writeToParcel flattens the five fields and CREATOR rebuilds them through the
 * protected Parcel constructor, which reads them back in the same order. Fields stay nullable
 * internally, while the bindable getters return 0 or 0.0F for null. Each setter stores the value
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

public class Rating extends BaseObservable implements Parcelable {

    /**
     * Each field is nullable, so an absent or null JSON key leaves it null instead of zero.
     */
    @SerializedName("likes_in")
    private Integer likesIn;

    @SerializedName("dislikes_in")
    private Integer dislikesIn;

    /**
     * smileRatingIn is the only non-integer field; it stays a Float through JSON, parcelling and
     * binding.
     */
    @SerializedName("smile_rating_in")
    private Float smileRatingIn;

    @SerializedName("likes_out")
    private Integer likesOut;

    @SerializedName("dislikes_out")
    private Integer dislikesOut;

    //=======================================================================================================================================================

    protected Rating(Parcel in) {
        // Fields are read in the same order writeToParcel writes them, each as a presence byte
        // followed by the value only when that byte is nonzero.
        if (in.readByte() == 0) {
            likesIn = null;
        } else {
            likesIn = in.readInt();
        }
        if (in.readByte() == 0) {
            dislikesIn = null;
        } else {
            dislikesIn = in.readInt();
        }
        if (in.readByte() == 0) {
            smileRatingIn = null;
        } else {
            // This slot must be read as a float because writeToParcel writes it with writeFloat;
            // reading it as an int would misread the value.
            smileRatingIn = in.readFloat();
        }
        if (in.readByte() == 0) {
            likesOut = null;
        } else {
            likesOut = in.readInt();
        }
        if (in.readByte() == 0) {
            dislikesOut = null;
        } else {
            dislikesOut = in.readInt();
        }
    }

    //=======================================================================================================================================================

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null becomes a single 0 byte, and a value becomes a 1 byte plus the value; for example
        // likesIn 3 and dislikesIn null give 1, 3, 0, then the smileRatingIn bytes.
        if (likesIn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(likesIn);
        }
        if (dislikesIn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dislikesIn);
        }
        if (smileRatingIn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // The float is written in the third slot, matching the third read in the constructor.
            dest.writeFloat(smileRatingIn);
        }
        if (likesOut == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(likesOut);
        }
        if (dislikesOut == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dislikesOut);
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
     * Android finds this creator by the field name CREATOR when rebuilding a Rating from a Parcel.
     */
    public static final Creator<Rating> CREATOR = new Creator<Rating>() {
        @Override
        public Rating createFromParcel(Parcel in) {
            return new Rating(in);
        }

        @Override
        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };

    //=======================================================================================================================================================

    @Bindable
    public int getLikesIn() {
        // Null counts read as 0, so views bound here never receive null.
        return likesIn != null ? likesIn : 0;
    }

    public void setLikesIn(Integer likesIn) {
        this.likesIn = likesIn;
        notifyPropertyChanged(BR.likesIn);
    }

    @Bindable
    public int getDislikesIn() {
        return dislikesIn != null ? dislikesIn : 0;
    }

    public void setDislikesIn(Integer dislikesIn) {
        this.dislikesIn = dislikesIn;
        notifyPropertyChanged(BR.dislikesIn);
    }

    @Bindable
    public float getSmileRatingIn() {
        // A missing smile rating reads as 0.0F, which a view cannot tell apart from a real zero
        // rating.
        return smileRatingIn != null ? smileRatingIn : 0.0F;
    }

    public void setSmileRatingIn(Float smileRatingIn) {
        this.smileRatingIn = smileRatingIn;
        notifyPropertyChanged(BR.smileRatingIn);
    }

    @Bindable
    public int getLikesOut() {
        return likesOut != null ? likesOut : 0;
    }

    public void setLikesOut(Integer likesOut) {
        this.likesOut = likesOut;
        notifyPropertyChanged(BR.likesOut);
    }

    @Bindable
    public int getDislikesOut() {
        return dislikesOut != null ? dislikesOut : 0;
    }

    public void setDislikesOut(Integer dislikesOut) {
        this.dislikesOut = dislikesOut;
        notifyPropertyChanged(BR.dislikesOut);
    }

    //=======================================================================================================================================================

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain Rating.
        if (o == null || getClass() != o.getClass()) return false;
        Rating rating = (Rating) o;
        // Raw nullable fields are compared, so null and 0 differ here even though their getters
        // agree; hashCode below hashes the same five fields.
        return Objects.equals(likesIn, rating.likesIn) &&
                Objects.equals(dislikesIn, rating.dislikesIn) &&
                Objects.equals(smileRatingIn, rating.smileRatingIn) &&
                Objects.equals(likesOut, rating.likesOut) &&
                Objects.equals(dislikesOut, rating.dislikesOut);
    }

    @Override
    public int hashCode() {
        return Objects.hash(likesIn, dislikesIn, smileRatingIn, likesOut, dislikesOut);
    }

    @Override
    public String toString() {
        return "Rating{" +
                "likesIn=" + likesIn +
                ", dislikesIn=" + dislikesIn +
                ", smileRatingIn=" + smileRatingIn +
                ", likesOut=" + likesOut +
                ", dislikesOut=" + dislikesOut +
                '}';
    }
}
