/*
 * Holds an int id and its text, filled by Gson from the "id" and "text" keys or set by hand, and
 * passed between Android components as a Parcelable.
 */
package com.galvofen.mvvm.models.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One profile choice: the option id from the profile dictionary and its display text. Equality
 * and hash use the id alone, so a choice built from the dictionary equals the one the server sent.
 */
public class IdText implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("text")
    private String text;

    /**
     * Leaves id at 0 and text null until set or filled from JSON.
     */
    public IdText() {
    }

    public IdText(int id, String text) {
        this.id = id;
        this.text = text;
    }

    /**
     * Must read id then text, the order writeToParcel writes them, or the parcel is misread.
     */
    protected IdText(Parcel in) {
        id = in.readInt();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IdText> CREATOR = new Creator<IdText>() {
        @Override
        public IdText createFromParcel(Parcel in) {
            return new IdText(in);
        }

        @Override
        public IdText[] newArray(int size) {
            return new IdText[size];
        }
    };

    public int getId() {
        return id;
    }

    /**
     * The hash is the id, so changing it while the object sits in a HashSet or map key breaks
     * lookup.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass, not instanceof, so a subclass never equals a plain IdText with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((IdText) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "IdText{" +
                "id=" + id +
                ", text='" + text + '\'' +
                '}';
    }
}
