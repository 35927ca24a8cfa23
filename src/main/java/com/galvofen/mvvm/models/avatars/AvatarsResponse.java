/*
 * Gson envelope whose data key holds the AvatarsData catalogue.
 */
package com.galvofen.mvvm.models.avatars;

import com.google.gson.annotations.SerializedName;

public class AvatarsResponse {
    @SerializedName("data")
    public AvatarsData data;
}
