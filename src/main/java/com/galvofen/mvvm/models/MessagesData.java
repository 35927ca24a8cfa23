/*
 * Holds one conversation payload from the server: the contact's user record, its message list and
 * two nullable hidden-photo status codes. It carries this between Android components as a
 * Parcelable and exposes each field to data binding. Gson fills the fields from JSON keys. The
 * Parcel constructor and writeToParcel must read and write the same fields in the same order, and
 * each setter raises a change notification so bound views refresh.
 */
package com.galvofen.mvvm.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.galvofen.app.BR;
import com.galvofen.mvvm.models.user.data.UserContactData;

import java.util.ArrayList;
import java.util.Objects;

public class MessagesData extends BaseObservable implements Parcelable {
    @SerializedName("user")
    private UserContactData userContactData;
    /**
     * Gson accepts either "messages" or "mess" as the JSON key for this list.
     */
    @SerializedName(value = "messages", alternate = {"mess"})
    private ArrayList<ChatMessage> chatMessages;
    /**
     * Boxed Integer rather than int, so a missing JSON value stays null; the parcel code keeps
     * that null by writing a presence byte.
     */
    @SerializedName("hidden_photo_status_in")
    private Integer hiddenPhotoStatusIn;
    @SerializedName("hidden_photo_status_out")
    private Integer hiddenPhotoStatusOut;

    /**
     * Reads the contact first, then the message list, then each status as a presence byte followed
     * by the int only when that byte is 1. This is the order writeToParcel writes them, and
     * reordering either side misaligns every later read.
     */
    protected MessagesData(Parcel in) {
        userContactData = in.readParcelable(UserContactData.class.getClassLoader());
        chatMessages = in.createTypedArrayList(ChatMessage.CREATOR);
        // A 0 byte means the value was null when written, so no int follows it.
        if (in.readByte() == 0) {
            hiddenPhotoStatusIn = null;
        } else {
            hiddenPhotoStatusIn = in.readInt();
        }
        if (in.readByte() == 0) {
            hiddenPhotoStatusOut = null;
        } else {
            hiddenPhotoStatusOut = in.readInt();
        }
    }

    public static final Creator<MessagesData> CREATOR = new Creator<MessagesData>() {
        @Override
        public MessagesData createFromParcel(Parcel in) {
            return new MessagesData(in);
        }

        @Override
        public MessagesData[] newArray(int size) {
            return new MessagesData[size];
        }
    };

    @Bindable
    public UserContactData getUserContactData() {
        return userContactData;
    }

    public void setUserContactData(UserContactData userContactData) {
        this.userContactData = userContactData;
        notifyPropertyChanged(BR.userContactData);
    }

    @Bindable
    public ArrayList<ChatMessage> getChatMessages() {
        return chatMessages;
    }

    public void setChatMessages(ArrayList<ChatMessage> chatMessages) {
        this.chatMessages = chatMessages;
        notifyPropertyChanged(BR.chatMessages);
    }

    @Bindable
    public Integer getHiddenPhotoStatusIn() {
        return hiddenPhotoStatusIn;
    }

    public void setHiddenPhotoStatusIn(Integer hiddenPhotoStatusIn) {
        this.hiddenPhotoStatusIn = hiddenPhotoStatusIn;
        notifyPropertyChanged(BR.hiddenPhotoStatusIn);
    }

    @Bindable
    public Integer getHiddenPhotoStatusOut() {
        return hiddenPhotoStatusOut;
    }

    public void setHiddenPhotoStatusOut(Integer hiddenPhotoStatusOut) {
        this.hiddenPhotoStatusOut = hiddenPhotoStatusOut;
        notifyPropertyChanged(BR.hiddenPhotoStatusOut);
    }

    /**
     * Compares all four fields by value, including the whole message list, so two payloads are
     * equal only if the ChatMessage elements are equal one by one. hashCode uses the same four
     * fields so the two methods stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessagesData messages = (MessagesData) o;
        return Objects.equals(userContactData, messages.userContactData) &&
                Objects.equals(chatMessages, messages.chatMessages) &&
                Objects.equals(hiddenPhotoStatusIn, messages.hiddenPhotoStatusIn) &&
                Objects.equals(hiddenPhotoStatusOut, messages.hiddenPhotoStatusOut);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userContactData, chatMessages, hiddenPhotoStatusIn, hiddenPhotoStatusOut);
    }

    @Override
    public String toString() {
        return "Messages{" +
                "userContactData=" + userContactData +
                ", chatMessages=" + chatMessages +
                ", hiddenPhotoStatusIn=" + hiddenPhotoStatusIn +
                ", hiddenPhotoStatusOut=" + hiddenPhotoStatusOut +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The flags are passed on unchanged to the nested contact parcelable.
        dest.writeParcelable(userContactData, flags);
        dest.writeTypedList(chatMessages);
        // Writes a 0 byte for null, or a 1 byte and then the value; for example, status 3 becomes
        // byte 1 followed by int 3, matching the read in the constructor.
        if (hiddenPhotoStatusIn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(hiddenPhotoStatusIn);
        }
        if (hiddenPhotoStatusOut == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(hiddenPhotoStatusOut);
        }
    }
}
