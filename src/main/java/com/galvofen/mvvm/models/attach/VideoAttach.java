/*
 * Models a video attachment with an id, a preview image address and a stream address, built by
 * Gson, the public constructor or a Parcel. getMediaURL uses only the preview address and fills
 * its "@" placeholder from a site base. getStreamUrl returns the stream address as stored. The
 * Parcel constructor and writeToParcel share one field order.
 */
package com.galvofen.mvvm.models.attach;

import android.os.Parcel;

import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class VideoAttach extends BaseAttach {
    @SerializedName("video_id")
    private long videoId;
    
    @SerializedName("preview_url")
    private String previewUrl;
    
    @SerializedName("url")
    private String streamUrl;
    
    /**
     * Sets type to "video" so getAttachType reports ATTACH_TYPE_VIDEO.
     */
    public VideoAttach(long videoId, String previewUrl, String streamUrl) {
        type = ATTACH_TYPE_VIDEO_NAME;
        this.videoId = videoId;
        this.previewUrl = previewUrl;
        this.streamUrl = streamUrl;
    }
    
    /**
     * Reads type, videoId, previewUrl and streamUrl in the order writeToParcel writes them; if
     * only one side were reordered, the two addresses would silently swap.
     */
    protected VideoAttach(Parcel in) {
        type = in.readString();
        videoId = in.readLong();
        previewUrl = in.readString();
        streamUrl = in.readString();
    }
    
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeLong(videoId);
        parcel.writeString(previewUrl);
        parcel.writeString(streamUrl);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Creator<VideoAttach> CREATOR = new Creator<VideoAttach>() {
        @Override
        public VideoAttach createFromParcel(Parcel in) {
            return new VideoAttach(in);
        }
        
        @Override
        public VideoAttach[] newArray(int size) {
            return new VideoAttach[size];
        }
    };
    
    @Bindable
    public long getVideoId() {
        return videoId;
    }
    
    public void setVideoId(long videoId) {
        this.videoId = videoId;
        notifyPropertyChanged(BR.videoId);
    }
    
    @Bindable
    public String getPreviewUrl() {
        // Null becomes "", so getMediaURL never calls replace on null.
        return previewUrl == null ? "" : previewUrl;
    }
    
    @Override
    public String getMediaURL(String siteURL) {
        // E.g. preview "@/v/9.jpg" with base "B" gives "B/v/9.jpg"; the stream address plays no
        // part.
        return getPreviewUrl().replace("@", siteURL);
    }
    
    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
        notifyPropertyChanged(BR.previewUrl);
    }
    
    @Bindable
    public String getStreamUrl() {
        // Unlike getPreviewUrl, this getter may return null.
        return streamUrl;
    }
    
    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
        notifyPropertyChanged(BR.streamUrl);
    }
    
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoAttach that = (VideoAttach) o;
        // Compares the raw fields, so a null preview differs from an empty one even though
        // getPreviewUrl shows both as "".
        return Objects.equals(type, that.type) &&
                videoId == that.videoId &&
                Objects.equals(previewUrl, that.previewUrl) &&
                Objects.equals(streamUrl, that.streamUrl);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(type, videoId, previewUrl, streamUrl);
    }
    
    @Override
    public String toString() {
        return "VideoAttach{" +
                "videoId=" + videoId +
                ", previewUrl='" + previewUrl + '\'' +
                ", streamUrl='" + streamUrl + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
