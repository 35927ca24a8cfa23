/*
 * Holds a sticker attachment's id and source address, which move through Gson, data binding and
 * Parcel. getMediaURL fills the "@" placeholder in the address from a site base. Both getters turn
 * null into "".
 */
package com.galvofen.mvvm.models.attach;

import android.os.Parcel;

import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class StickerAttach extends BaseAttach {
    @SerializedName("sticker_id")
    private String stickerId;
    
    @SerializedName("src")
    private String stickerUrl;
    
    /**
     * Reads type, stickerId and stickerUrl in the order writeToParcel writes them; changing one
     * side alone misplaces the values.
     */
    public StickerAttach(Parcel in) {
        type = in.readString();
        stickerId = in.readString();
        stickerUrl = in.readString();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(stickerId);
        dest.writeString(stickerUrl);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Creator<StickerAttach> CREATOR = new Creator<StickerAttach>() {
        @Override
        public StickerAttach createFromParcel(Parcel in) {
            return new StickerAttach(in);
        }
        
        @Override
        public StickerAttach[] newArray(int size) {
            return new StickerAttach[size];
        }
    };

    @Bindable
    public String getStickerId() {
        // Returns "" for a null id, so bound views never receive null from this getter.
        return stickerId == null ? "" : stickerId;
    }
    
    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
        notifyPropertyChanged(BR.stickerId);
    }
    
    @Bindable
    public String getStickerUrl() {
        return stickerUrl == null ? "" : stickerUrl;
    }
    
    @Override
    public String getMediaURL(String siteURL) {
        // Every "@" is replaced, e.g. "@/s/3.png" with base "B" gives "B/s/3.png"; a null source
        // gives "".
        return getStickerUrl().replace("@", siteURL);
    }
    
    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
        notifyPropertyChanged(BR.stickerUrl);
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StickerAttach that = (StickerAttach) o;
        // Compares the raw fields rather than the getters, so a null id and an empty id are not
        // equal even though both read as "".
        return Objects.equals(type, that.type) && Objects.equals(stickerId, that.stickerId) && Objects.equals(stickerUrl, that.stickerUrl);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(type, stickerId, stickerUrl);
    }
    
    @Override
    public String toString() {
        return "StickerAttach{" +
                "type='" + type +
                "'stickerId='" + stickerId + '\'' +
                ", stickerURL='" + stickerUrl + '\'' +
                '}';
    }
}
