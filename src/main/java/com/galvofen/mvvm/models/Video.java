package com.galvofen.mvvm.models;

import com.google.gson.annotations.SerializedName;

/**
 * An uploaded video as the server returns it under "video".
 */
public class Video {
    @SerializedName("id")
    private long id;
    @SerializedName("url")
    private String url;
    @SerializedName("preview_url")
    private String previewUrl;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
