/*
 * Bindable avatar entry that holds an id, a full image URL and a selection flag. Each setter
 * stores its value and then fires notifyPropertyChanged with the matching BR id, so bound views
 * refresh. Equality covers all three fields, which lets AvatarsData.generateAvatars use list
 * contains to reject a repeated pick.
 */
package com.galvofen.mvvm.models.avatars;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.Objects;
import com.galvofen.app.BR;

public class AvatarModel extends BaseObservable {
    private String avatarId;
    private String avatarUrl;
    /**
     * Starts false, so two freshly built models compare equal whenever their id and URL match.
     */
    @Bindable
    private boolean isSelected = false;

    public AvatarModel(String avatarId, String avatarUrl) {
        this.avatarId = avatarId;
        this.avatarUrl = avatarUrl;
    }

    @Bindable
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        // Data binding derives the BR id from the getter isSelected, so the property is named
        // selected.
        notifyPropertyChanged(BR.selected);
    }

    @Bindable
    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
        notifyPropertyChanged(BR.avatarId);
    }

    @Bindable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyPropertyChanged(BR.avatarUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AvatarModel that = (AvatarModel) o;
        return isSelected == that.isSelected
                && Objects.equals(avatarId, that.avatarId)
                && Objects.equals(avatarUrl, that.avatarUrl);
    }

    @Override
    public int hashCode() {
        // Hashes only the id. Objects that are equal under equals share an id, so their hashes
        // agree, while models that differ only in selection simply share a hash.
        return Objects.hash(avatarId);
    }

    @Override
    public String toString() {
        return "AvatarModel{" +
                "avatarId='" + avatarId + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
