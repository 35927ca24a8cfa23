package com.galvofen.mvvm.models.attach;

import android.os.Parcel;

import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

/**
 * Text-only attachment (greeting, smile message, auto answer and unknown kinds). It has no media,
 * and its message is the chat text.
 */
public class StringAttach extends BaseAttach implements IMessageContainer {
    @SerializedName("message")
    private String message;

    /**
     * Reads type then message, the order writeToParcel writes them.
     */
    protected StringAttach(Parcel in) {
        type = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StringAttach> CREATOR = new Creator<StringAttach>() {
        @Override
        public StringAttach createFromParcel(Parcel in) {
            return new StringAttach(in);
        }

        @Override
        public StringAttach[] newArray(int size) {
            return new StringAttach[size];
        }
    };

    @Override
    @Bindable
    public String getMessage() {
        return message;
    }

    @Override
    public String getMediaURL(String siteURL) {
        return "";
    }

    @Override
    public String toString() {
        return "StringAttach{" +
                "type='" + type + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
