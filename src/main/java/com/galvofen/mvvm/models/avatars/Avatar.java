package com.galvofen.mvvm.models.avatars;

import com.google.gson.annotations.SerializedName;

/**
 * One catalogue entry; url is the file name under the catalogue's base URL and path.
 */
public class Avatar {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "Avatar{" +
                "url='" + url + '\'' +
                '}';
    }
}
