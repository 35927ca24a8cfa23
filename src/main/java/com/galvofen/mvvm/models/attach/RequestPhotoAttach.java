/*
 * Models a photo request in chat, made of a message, an integer status and a list of Photo
 * objects, with the message also reachable through IMessageContainer. Gson fills the fields from
 * JSON, and the Parcel constructor and writeToParcel move them in one shared order. getMediaURL
 * yields an image address only when status is 2 and a first photo exists. For a hidden photo it
 * prefers the hidden image when one is available.
 */
package com.galvofen.mvvm.models.attach;

import android.os.Parcel;

import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.galvofen.app.BR;
import com.galvofen.mvvm.models.Photo;

import java.util.ArrayList;
import java.util.Objects;

public class RequestPhotoAttach extends BaseAttach implements IMessageContainer {
    @SerializedName("message")
    private String message;
    
    @SerializedName("status")
    private int status;
    
    @SerializedName("photos")
    private ArrayList<Photo> photos;
    
    /**
     * Reads type, message, status and photos in the order writeToParcel writes them.
     */
    protected RequestPhotoAttach(Parcel in) {
        type = in.readString();
        message = in.readString();
        status = in.readInt();
        // readArrayList is given Photo's class loader so that the Photo elements written by
        // writeList can be rebuilt.
        photos = in.readArrayList(Photo.class.getClassLoader());
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(message);
        dest.writeInt(status);
        dest.writeList(photos);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Creator<RequestPhotoAttach> CREATOR = new Creator<RequestPhotoAttach>() {
        @Override
        public RequestPhotoAttach createFromParcel(Parcel in) {
            return new RequestPhotoAttach(in);
        }
        
        @Override
        public RequestPhotoAttach[] newArray(int size) {
            return new RequestPhotoAttach[size];
        }
    };
    
    @Bindable
    public ArrayList<Photo> getPhotos() {
        return photos;
    }
    
    public void setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
        notifyPropertyChanged(BR.photos);
    }
    
    /**
     * Overrides the IMessageContainer default, so callers get this message, which may be null,
     * instead of "".
     */
    @Override
    @Bindable
    public String getMessage() {
        return message;
    }
    
    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(BR.message);
    }
    
    @Bindable
    public int getStatus() {
        return status;
    }
    
    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }
    
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RequestPhotoAttach that = (RequestPhotoAttach) o;
        // List equality compares the photos element by element, in order.
        return Objects.equals(type, that.type) &&
                status == that.status &&
                Objects.equals(message, that.message) &&
                Objects.equals(photos, that.photos);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(type, message, status, photos);
    }
    
    @Override
    public String toString() {
        return "RequestPhotoAttach{" +
                "type='" + type + '\'' +
                ", message='" + message + '\'' +
                ", status=" + status +
                ", photos=" + photos +
                '}';
    }
    
    @Override
    public String getMediaURL(String siteURL) {
        // Any other status, a null list, an empty list or a null first element all yield "".
        if (status == 2 && photos != null && !photos.isEmpty()) {
            Photo mainPhoto = photos.get(0);
            if (mainPhoto != null) {
                // A hidden photo tries its hidden image first; a null or empty result falls back
                // to getImage for the same base.
                if (mainPhoto.isHidden()) {
                    String tempHidden = mainPhoto.getHiddenImage(siteURL);
                    if (tempHidden != null && !tempHidden.isEmpty()) return tempHidden;
                }
                return mainPhoto.getImage(siteURL);
            } else return "";
        } else return "";
    }
}
