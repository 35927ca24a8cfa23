/*
 * Extends the user data with contact-list details: a nullable count of new messages plus favorite
 * and online flags, all read by Gson from JSON keys. Parcelling chains to the parent, so the
 * parent's fields are written and read first, followed by these three in a fixed order. equals,
 * hashCode and toString also combine the parent's results with these fields. Each setter notifies
 * data-binding observers of its own property.
 */
package com.galvofen.mvvm.models.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class UserContactData extends UserData {

    /**
     * Nullable, unlike the two flags, so a missing JSON key leaves it null.
     */
    @SerializedName("new_messages")
    private Integer newMessagesCount;

    /**
     * The flags are primitive booleans, so they have no null state and stay false when not set.
     */
    @SerializedName("is_favorite")
    private boolean isFavorite;

    @SerializedName("online")
    private boolean isOnline;

    //=======================================================================================================================================================

    protected UserContactData(Parcel in) {
        // The parent constructor must run first because writeToParcel writes the parent's fields
        // before these, so the next byte read here is the message-count presence byte.
        super(in);
        if (in.readByte() == 0) {
            newMessagesCount = null;
        } else {
            newMessagesCount = in.readInt();
        }
        // The flags are read as single bytes without a presence byte, matching the two plain bytes
        // written at the end of writeToParcel.
        isFavorite = in.readByte() != 0;
        isOnline = in.readByte() != 0;
    }

    //=======================================================================================================================================================

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first; moving this call would misalign every read in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        if (newMessagesCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(newMessagesCount);
        }
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeByte((byte) (isOnline ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserContactData> CREATOR = new Parcelable.Creator<UserContactData>() {
        @Override
        public UserContactData createFromParcel(Parcel in) {
            return new UserContactData(in);
        }

        @Override
        public UserContactData[] newArray(int size) {
            return new UserContactData[size];
        }
    };

    //=======================================================================================================================================================

    @Bindable
    public Integer getNewMessagesCount() {
        // Unlike the counter getters elsewhere, this returns the raw Integer, so bound expressions
        // can receive null.
        return newMessagesCount;
    }

    public void setNewMessagesCount(Integer newMessagesCount) {
        this.newMessagesCount = newMessagesCount;
        notifyPropertyChanged(BR.newMessagesCount);
    }

    @Bindable
    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
        // The property id is favorite, the name data binding derives from the isFavorite() getter,
        // so the update reaches views bound to that property.
        notifyPropertyChanged(BR.favorite);
    }

    @Bindable
    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
        notifyPropertyChanged(BR.online);
    }

    //=======================================================================================================================================================

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Both objects must be the same exact class and also pass the parent's equality check
        // before these three fields are compared.
        if (!super.equals(o)) return false;
        UserContactData that = (UserContactData) o;
        return isFavorite == that.isFavorite &&
                isOnline == that.isOnline &&
                Objects.equals(newMessagesCount, that.newMessagesCount);
    }

    @Override
    public int hashCode() {
        // The parent's hash is mixed in with these fields, so objects that are equal here also
        // produce the same hash.
        return Objects.hash(super.hashCode(), newMessagesCount, isFavorite, isOnline);
    }

    @Override
    public String toString() {
        return "UserContactData{" +
                "newMessagesCount=" + newMessagesCount +
                ", isFavorite=" + isFavorite +
                ", isOnline=" + isOnline +
                "} " + super.toString();
    }
}
