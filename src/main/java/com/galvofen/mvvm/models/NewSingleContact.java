/*
 * Describes one contact entry from the server in which every field arrives as a string, and turns
 * those strings into numbers and a flag through its bindable getters. The raw strings are kept
 * unchanged, so equals, hashCode, toString and the parcel format all work on the original text
 * rather than on the parsed values.
 */
package com.galvofen.mvvm.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class NewSingleContact extends BaseObservable implements Parcelable {

    /**
     * Every field stays a string as received; conversion happens only in the getters below.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_id_to")
    private String userIdTo;
    @SerializedName("new_messages")
    private String newMessages;
    @SerializedName("is_favorite")
    private String isFavorite;
    @SerializedName("messages_in")
    private String messagesIn;
    @SerializedName("messages_out")
    private String messagesOut;

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them.
     */
    protected NewSingleContact(Parcel in) {
        id = in.readString();
        userId = in.readString();
        userIdTo = in.readString();
        newMessages = in.readString();
        isFavorite = in.readString();
        messagesIn = in.readString();
        messagesOut = in.readString();
    }

    public static final Creator<NewSingleContact> CREATOR = new Creator<NewSingleContact>() {
        @Override
        public NewSingleContact createFromParcel(Parcel in) {
            return new NewSingleContact(in);
        }

        @Override
        public NewSingleContact[] newArray(int size) {
            return new NewSingleContact[size];
        }
    };

    /**
     * Parses the stored text on each call. A null or non-numeric value such as "abc" makes
     * Integer.parseInt throw NumberFormatException, which is swallowed so the method returns 0,
     * while "12" returns 12.
     */
    @Bindable
    public int getMessagesIn() {
        try {
            return Integer.parseInt(this.messagesIn);
        } catch (NumberFormatException ignored) {
        }
        return 0;
    }

    @Bindable
    public int getMessagesOut() {
        try {
            return Integer.parseInt(this.messagesOut);
        } catch (NumberFormatException ignored) {
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewSingleContact that = (NewSingleContact) o;
        return
                Objects.equals(id, that.id) &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(userIdTo, that.userIdTo) &&
                Objects.equals(newMessages, that.newMessages) &&
                Objects.equals(isFavorite, that.isFavorite) &&
                Objects.equals(messagesIn, that.messagesIn) &&
                Objects.equals(messagesOut, that.messagesOut);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, userId, userIdTo, newMessages, isFavorite, messagesIn, messagesOut);
    }

    @Override
    public String toString() {
        return "NewSingleContact{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", userIdTo='" + userIdTo + '\'' +
                ", newMessages='" + newMessages + '\'' +
                ", isFavorite='" + isFavorite + '\'' +
                ", messagesIn='" + messagesIn + '\'' +
                ", messagesOut='" + messagesOut + '\'' +
                '}';
    }

    /**
     * Same parse-or-zero rule as the message counters: "3" gives 3, and null or "" gives 0.
     */
    @Bindable
    public int getNewMessagesCount() {
        try {
            return Integer.parseInt(this.newMessages);
        } catch (NumberFormatException ignored) {
        }
        return 0;
    }

    /**
     * Only the exact strings "true" and "1" count as favorite; null, "false", "0", "TRUE" or any
     * other text gives false.
     */
    @Bindable
    public boolean isFavorite() {
        return this.isFavorite == null ? false : this.isFavorite.equals("true") || this.isFavorite.equals("1");
    }

    /**
     * A null or unparsable id yields -1, which stays distinct from a real id of 0; for example,
     * "42" gives 42.
     */
    @Bindable
    public long getId() {
        try {
            return Long.parseLong(this.id);
        } catch (NumberFormatException ignored) {
        }
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(userIdTo);
        dest.writeString(newMessages);
        dest.writeString(isFavorite);
        dest.writeString(messagesIn);
        dest.writeString(messagesOut);
    }
}
