/*
 * Models a photo attachment with photo and owner ids, a template address and a hidden flag, filled
 * by Gson, the public constructor or a Parcel. Bound setters announce their property ids.
 * getMediaURL fills the "@" placeholder in the template with a site base. The Parcel constructor
 * and writeToParcel share one field order.
 */
package com.galvofen.mvvm.models.attach;

import android.os.Parcel;

import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.galvofen.app.BR;
import com.galvofen.util.LogUtil;

import java.util.Objects;

public class ImageAttach extends BaseAttach {
    @SerializedName("photo_id")
    private long photoId;
    
    @SerializedName("user_id")
    private long userId;
    
    @SerializedName("template_url")
    private String templateUrl;
    
    @SerializedName("is_hidden")
    private boolean isHidden;
    
    /**
     * Sets type to "photo" so getAttachType reports ATTACH_TYPE_IMAGE; userId stays 0 and isHidden
     * stays false.
     */
    public ImageAttach(long photoId, String templateUrl) {
        type = ATTACH_TYPE_IMAGE_NAME;
        
        this.photoId = photoId;
        this.templateUrl = templateUrl;
    }
    
    /**
     * The read order of type, userId, photoId, templateUrl and the flag mirrors writeToParcel;
     * because both ids are longs, swapping them on one side would not fail but would silently
     * exchange the values.
     */
    protected ImageAttach(Parcel in) {
        type = in.readString();
        userId = in.readLong();
        photoId = in.readLong();
        templateUrl = in.readString();
        // The boolean travels as a single byte written by writeByte, where 1 means true and 0
        // means false.
        isHidden = in.readByte() != 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeLong(userId);
        dest.writeLong(photoId);
        dest.writeString(templateUrl);
        dest.writeByte((byte) (isHidden ? 1 : 0));
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Creator<ImageAttach> CREATOR = new Creator<ImageAttach>() {
        @Override
        public ImageAttach createFromParcel(Parcel in) {
            return new ImageAttach(in);
        }
        
        @Override
        public ImageAttach[] newArray(int size) {
            return new ImageAttach[size];
        }
    };
    
    @Bindable
    public long getUserId() {
        return userId;
    }
    
    public void setUserId(long userId) {
        this.userId = userId;
        notifyPropertyChanged(BR.userId);
    }
    
    @Bindable
    public long getPhotoId() {
        return photoId;
    }
    
    public void setPhotoId(long photoId) {
        this.photoId = photoId;
        notifyPropertyChanged(BR.photoId);
    }
    
    @Bindable
    public String getTemplateUrl() {
        // Null becomes "", so getMediaURL never calls replace on null.
        return templateUrl == null ? "" : templateUrl;
    }
    
    @Override
    public String getMediaURL(String siteURL) {
        LogUtil.d("chattingTag", "getMediaURL -> ImageAttach");
        // Every "@" is replaced, e.g. template "@/p/7.jpg" with base "B" gives "B/p/7.jpg".
        return getTemplateUrl().replace("@", siteURL);
    }
    
    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
        notifyPropertyChanged(BR.templateUrl);
    }
    
    
    @Bindable
    public boolean isHidden() {
        return isHidden;
    }
    
    public void setHidden(boolean hidden) {
        isHidden = hidden;
        // The binding id is BR.hidden, following the bindable getter isHidden().
        notifyPropertyChanged(BR.hidden);
    }
    
    
    /**
     * Compares the same five fields that hashCode hashes, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageAttach that = (ImageAttach) o;
        return Objects.equals(type, that.type) &&
                userId == that.userId &&
                photoId == that.photoId &&
                isHidden == that.isHidden &&
                Objects.equals(templateUrl, that.templateUrl);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(type, userId, photoId, templateUrl, isHidden);
    }
    
    @Override
    public String toString() {
        return "ImageAttach{" +
                "userId=" + userId +
                ", photoId=" + photoId +
                ", templateUrl='" + templateUrl + '\'' +
                ", isHidden=" + isHidden +
                ", type='" + type + '\'' +
                '}';
    }
}
