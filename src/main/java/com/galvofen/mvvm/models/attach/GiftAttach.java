/*
 * Holds a gift attachment's id and source address, which move through Gson, data binding and
 * Parcel. getMediaURL fills the "@" placeholder in the address with a site base. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.galvofen.mvvm.models.attach;

import android.os.Parcel;

import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class GiftAttach extends BaseAttach {
    @SerializedName("gift_id")
    private String stickerId;
    
    @SerializedName("src")
    private String giftUrl;
    
    
    /**
     * Reads type, stickerId and giftUrl in exactly the order writeToParcel writes them; reordering
     * either side alone puts values into the wrong fields.
     */
    protected GiftAttach(Parcel in) {
        type = in.readString();
        stickerId = in.readString();
        giftUrl = in.readString();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(stickerId);
        dest.writeString(giftUrl);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Android uses this to rebuild instances from a Parcel, and it delegates to the protected
     * constructor.
     */
    public static final Creator<GiftAttach> CREATOR = new Creator<GiftAttach>() {
        @Override
        public GiftAttach createFromParcel(Parcel in) {
            return new GiftAttach(in);
        }
        
        @Override
        public GiftAttach[] newArray(int size) {
            return new GiftAttach[size];
        }
    };

    @Bindable
    public String getStickerId() {
        return stickerId;
    }
    
    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
        notifyPropertyChanged(BR.stickerId);
    }
    
    @Bindable
    public String getGiftUrl() {
        // Never returns null, so getMediaURL can call replace directly; a null source gives "".
        return giftUrl == null ? "" : giftUrl;
    }
    
    @Override
    public String getMediaURL(String siteURL) {
        // Replaces every "@", e.g. "@/g/5.png" with base "B" gives "B/g/5.png"; an empty address
        // stays "".
        return getGiftUrl().replace("@", siteURL);
    }
    
    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
        notifyPropertyChanged(BR.giftUrl);
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof keeps any subclass instance from
        // equalling a GiftAttach.
        if (o == null || getClass() != o.getClass()) return false;
        GiftAttach that = (GiftAttach) o;
        return Objects.equals(type, that.type) && Objects.equals(stickerId, that.stickerId) && Objects.equals(giftUrl, that.giftUrl);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(type, stickerId, giftUrl);
    }
    
    @Override
    public String toString() {
        return "GiftAttach{" +
                "stickerId='" + stickerId + '\'' +
                ", giftUrl='" + giftUrl + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
