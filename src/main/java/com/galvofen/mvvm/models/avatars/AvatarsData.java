/*
 * Gson-mapped avatar catalogue made of a base URL, a base path and a map from avatar id to Avatar
 * entry. generateAvatars turns up to twelve randomly drawn map entries into AvatarModel objects.
 * It builds each URL from the two base parts and the entry's own url. Setters notify bound views
 * through BR ids.
 */
package com.galvofen.mvvm.models.avatars;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.galvofen.app.BR;
import com.galvofen.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AvatarsData extends BaseObservable {

    @SerializedName("base_url")
    private String baseUrl;
    @SerializedName("base_path")
    private String basePath;
    @SerializedName("avatars")
    private Map<String, Avatar> avatars;

    @Bindable
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        notifyPropertyChanged(BR.baseUrl);
    }

    @Bindable
    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
        notifyPropertyChanged(BR.basePath);
    }

    @Bindable
    public Map<String, Avatar> getAvatars() {
        return avatars;
    }

    public void setAvatars(Map<String, Avatar> avatars) {
        this.avatars = avatars;
        notifyPropertyChanged(BR.avatars);
    }

    public ArrayList<AvatarModel> generateAvatars() {
        // A missing or empty map yields an empty list rather than null, so callers can iterate the
        // result directly.
        if (avatars == null || avatars.size() == 0) {
            LogUtil.d("chooseAvatarTag", "generateAvatars -> no data!");
            return new ArrayList<>();
        } else {
            // picks up to 12 distinct random avatars
            int maxIndex = Math.min(12, avatars.size());
            ArrayList<AvatarModel> avatarsArray = new ArrayList<>();
            // Draws with replacement. A repeated key is caught by contains, and i is decremented
            // so that slot is drawn again. With 3 entries the loop runs until all 3 distinct ids
            // are picked; with 20 entries it stops after 12.
            for (int i = 0; i < maxIndex; i++) {
                Random random = new Random();
                // A Map has no index access, so the entries are copied into a list on each pass
                // and nextInt picks an index below its size.
                List<Map.Entry<String, Avatar>> entries = new ArrayList<>(avatars.entrySet());
                Map.Entry<String, Avatar> entry = entries.get(random.nextInt(entries.size()));
                Avatar avatar = entry.getValue();
                // Plain concatenation: baseUrl host, basePath /img and url a1.png give
                // host/img/a1.png, with a slash added only before the entry url.
                String basePathUrl = baseUrl + basePath + "/" + avatar.getUrl();
                AvatarModel currentAvatar = new AvatarModel(entry.getKey(), basePathUrl);
                if (!avatarsArray.contains(currentAvatar)) {
                    avatarsArray.add(currentAvatar);
                } else {
                    i--;
                }
            }
            LogUtil.d("chooseAvatarTag", "generateAvatars -> " + avatarsArray);
            return avatarsArray;
        }
    }

    @Override
    public String toString() {
        return "AvatarsData{" +
                "baseUrl='" + baseUrl + '\'' +
                ", basePath='" + basePath + '\'' +
                ", avatars=" + avatars +
                '}';
    }
}
