/*
 * Models one user photo as returned by the server, plus two client-only fields, and turns its URL
 * templates into concrete image addresses for bound views. Server URLs carry an "@" placeholder
 * that getImage and getHiddenImage replace with a size token such as "150sq". The avatar getters
 * that take an int choose between the normal and the hidden template based on that status
 * argument. URL setters also notify the derived properties built from them, and the Parcel
 * constructor and writeToParcel share one fixed field order that includes the client-only fields.
 */
package com.galvofen.mvvm.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.models.user.OwnUser;

import java.util.Objects;

public class Photo extends BaseObservable implements Parcelable {

    /**
     * Size tokens that replace the "@" placeholder in photo URL templates.
     */
    public static final String PHOTO_SIZE_50SQ = "50sq";
    public static final String PHOTO_SIZE_70SQ = "70sq";
    public static final String PHOTO_SIZE_150SQ = "150sq";
    public static final String PHOTO_SIZE_300SQ = "300sq";
    public static final String PHOTO_SIZE_500 = "500";
    public static final String PHOTO_SIZE_500SQ = "500sq";
    public static final String PHOTO_SIZE_1024 = "1024";
    public static final String PHOTO_SIZE_30SQ = "30sq";

    /**
     * Template for the image shown while a hide request is pending; its "@" is replaced in the
     * same way as in the server templates.
     */
    public static final String AWAIT_HIDDEN_STUB_URL = "https://partnerapp.dating/img/partnerapp/hidden/@.jpg";

    //ответ сервера
    @SerializedName("id")
    private int id;
    @SerializedName("url")
    private String url;
    @SerializedName("hidden")
    private boolean isHidden;
    @SerializedName("is_live")
    private boolean isLive;
    @SerializedName("is_moderated")
    private boolean isModerated;
    @SerializedName("is_avatar")
    private boolean isAvatar;
    @SerializedName("hidden_url")
    private String hiddenUrl;

    //наше представление фото
    private boolean isAwaitForHideOnServer;
    /**
     * Set by client code through setUri; unlike the server fields above, it has no explicit JSON
     * key.
     */
    private Uri uri;

    /**
     * Leaves every field at its default: id 0, null URLs, null uri and every flag false.
     */
    public Photo() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; each boolean travels as one byte,
     * and any nonzero byte reads as true.
     */
    protected Photo(Parcel in) {
        id = in.readInt();
        url = in.readString();
        isHidden = in.readByte() != 0;
        isLive = in.readByte() != 0;
        isModerated = in.readByte() != 0;
        isAvatar = in.readByte() != 0;
        hiddenUrl = in.readString();
        isAwaitForHideOnServer = in.readByte() != 0;
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Bindable
    public boolean isAwaitForHideOnServer() {
        return isAwaitForHideOnServer;
    }

    public void setAwaitForHideOnServer(boolean awaitForHideOnServer) {
        isAwaitForHideOnServer = awaitForHideOnServer;
        notifyPropertyChanged(BR.awaitForHideOnServer);
    }

    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    /**
     * Besides url itself, this notifies image640x480, image1024, avatar and bigAvatar, because
     * those getters derive their values from url.
     */
    public void setUrl(String url) {
        this.url = url;
        notifyPropertyChanged(BR.url);
        notifyPropertyChanged(BR.image640x480);
        notifyPropertyChanged(BR.image1024);
        notifyPropertyChanged(BR.avatar);
        notifyPropertyChanged(BR.bigAvatar);
    }

    @Bindable
    public String getHiddenUrl() {
        return hiddenUrl;
    }

    /**
     * Notifies the two hidden-image properties whose getters derive their values from hiddenUrl.
     */
    public void setHiddenUrl(String hiddenUrl) {
        this.hiddenUrl = hiddenUrl;
        notifyPropertyChanged(BR.hiddenUrl);
        notifyPropertyChanged(BR.hiddenImage640x480);
        notifyPropertyChanged(BR.hiddenImage1024);
    }

    @Bindable
    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
        notifyPropertyChanged(BR.hidden);
    }

    @Bindable
    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
        notifyPropertyChanged(BR.live);
    }

    @Bindable
    public boolean isModerated() {
        return isModerated;
    }

    public void setModerated(boolean moderated) {
        isModerated = moderated;
        notifyPropertyChanged(BR.moderated);
    }

    @Bindable
    public boolean isAvatar() {
        return isAvatar;
    }

    public void setAvatar(boolean avatar) {
        isAvatar = avatar;
        notifyPropertyChanged(BR.avatar);
    }

    @Bindable
    public String getImage640x480() {
        return getImage(PHOTO_SIZE_500);
    }

    @Bindable
    public String getImage1024() {
        return getImage(PHOTO_SIZE_1024);
    }

    /**
     * Returns "" for a null or empty url; otherwise it replaces every "@" with the size token. For
     * example, ".../abc_@.jpg" with "150sq" gives ".../abc_150sq.jpg", and a URL with no "@" comes
     * back unchanged.
     */
    public String getImage(String size) {
        if (this.url == null || this.url.length() <= 0) {
            return "";
        } else {
            return this.url.replace("@", size);
        }
    }

    @Bindable
    public String getHiddenImage640x480() {
        return getHiddenImage(PHOTO_SIZE_500);
    }

    @Bindable
    public String getHiddenImage1024() {
        return getHiddenImage(PHOTO_SIZE_1024);
    }

    /**
     * Same substitution as getImage but applied to hiddenUrl, returning "" for a null or empty
     * template.
     */
    public String getHiddenImage(String size) {
        if (this.hiddenUrl == null || this.hiddenUrl.length() <= 0) {
            return "";
        } else {
            return this.hiddenUrl.replace("@", size);
        }
    }

    public String getHiddenImageStub1024() {
        return getHiddenImageStub(PHOTO_SIZE_1024);
    }

    /**
     * Always yields a non-empty URL, since the template is a constant.
     */
    public String getHiddenImageStub(String size) {
        return AWAIT_HIDDEN_STUB_URL.replace("@", size);
    }

    @Bindable
    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        notifyPropertyChanged(BR.uri);
    }

    /**
     * Compares the server fields and the client-only fields alike, so two photos with the same id
     * but a different pending-hide flag or local uri are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Photo photo = (Photo) o;
        return id == photo.id &&
                isHidden == photo.isHidden &&
                isLive == photo.isLive &&
                isModerated == photo.isModerated &&
                isAvatar == photo.isAvatar &&
                isAwaitForHideOnServer == photo.isAwaitForHideOnServer &&
                Objects.equals(url, photo.url) &&
                Objects.equals(hiddenUrl, photo.hiddenUrl) &&
                Objects.equals(uri, photo.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, url, isHidden, isLive, isModerated, isAvatar, hiddenUrl, isAwaitForHideOnServer, uri);
    }

    @Override
    public String toString() {
        return "Photo{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", isHidden=" + isHidden +
                ", isLive=" + isLive +
                ", isModerated=" + isModerated +
                ", isAvatar=" + isAvatar +
                ", hiddenUrl='" + hiddenUrl + '\'' +
                ", isAwaitForHideOnServer=" + isAwaitForHideOnServer +
                ", uri=" + uri +
                '}';
    }

    /**
     * Compares this photo's url with the url of the signed-in user's current photo, taken from the
     * application's account service. It returns false when this url, the user, the user data or
     * that photo is null; otherwise the result is an exact string match of the two templates.
     */
    public boolean isProfilePhoto(){
        OwnUser user = PartnerApplication.getInstance().getAccountService().getUser();
        if (this.url != null && user != null && user.getUserData() != null && user.getUserData().getPhoto() != null){
            String userPhotoUrl = user.getUserData().getPhoto().url;
            return this.url != null ? this.url.equals(userPhotoUrl) : false;
        } else {
            return false;
        }
    }

    /**
     * Returns null rather than "" when url is missing, unlike getImage; otherwise it returns the
     * 150sq square variant.
     */
    @Bindable
    public String getAvatar() {
        if (getUrl() != null && !getUrl().isEmpty()) {
            return getImage(PHOTO_SIZE_150SQ);
        }
        return null;
    }

    /**
     * Status 2 with a non-empty hiddenUrl gives the hidden 150sq image. Status 2 without a hidden
     * template, and any other status, fall back to the normal avatar, which may be null.
     */
    public String getAvatar(int isHidden) {
        String res;
        switch (isHidden) {
            case 2: //при is_hidden == 2 вместо обычного фото используется скрытое
                if (getHiddenUrl() != null && !getHiddenUrl().isEmpty()) {
                    res = getHiddenImage(PHOTO_SIZE_150SQ);
                } else {
                    res = getAvatar();
                }
                break;
            default:
                res = getAvatar();
                break;
        }
        return res;
    }

    /**
     * Returns the 300sq square variant of url, or null when url is null or empty.
     */
    @Bindable
    public String getMiddleAvatar() {
        if (getUrl() != null && !getUrl().isEmpty()) {
            return getImage(PHOTO_SIZE_300SQ);
        }
        return null;
    }

    /**
     * Same status rule as getAvatar(int): 2 with a hidden template gives the hidden 300sq image,
     * and everything else gives the normal middle avatar.
     */
    public String getMiddleAvatar(int isHidden) {
        String res;
        switch (isHidden) {
            case 2:
                if (getHiddenUrl() != null && !getHiddenUrl().isEmpty()) {
                    res = getHiddenImage(PHOTO_SIZE_300SQ);
                } else {
                    res = getMiddleAvatar();
                }
                break;
            default:
                res = getMiddleAvatar();
                break;
        }
        return res;
    }

    /**
     * Uses the non-square "500" token, the same one getImage640x480 uses, and returns null when
     * there is no url.
     */
    @Bindable
    public String getBigAvatar() {
        if (getUrl() != null && !getUrl().isEmpty()) {
            return getImage(PHOTO_SIZE_500);
        }
        return null;
    }

    /**
     * Status 2 with a hidden template gives the hidden "500" image; any other case returns
     * getBigAvatar.
     */
    public String getBigAvatar(int isHidden) {
        String res;
        switch (isHidden) {
            case 2:
                if (getHiddenUrl() != null && !getHiddenUrl().isEmpty()) {
                    res = getHiddenImage(PHOTO_SIZE_500);
                } else {
                    res = getBigAvatar();
                }
                break;
            default:
                res = getBigAvatar();
                break;
        }
        return res;
    }

    /**
     * Returns the "500sq" square variant, or null when there is no url.
     */
    @Bindable
    public String getBigSqAvatar() {
        if (getUrl() != null && !getUrl().isEmpty()) {
            return getImage(PHOTO_SIZE_500SQ);
        }
        return null;
    }

    /**
     * Status 2 with a hidden template gives the hidden "500sq" image; any other case returns
     * getBigSqAvatar.
     */
    public String getBigSqAvatar(int isHidden) {
        String res;
        switch (isHidden) {
            case 2:
                if (getHiddenUrl() != null && !getHiddenUrl().isEmpty()) {
                    res = getHiddenImage(PHOTO_SIZE_500SQ);
                } else {
                    res = getBigSqAvatar();
                }
                break;
            default:
                res = getBigSqAvatar();
                break;
        }
        return res;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the parcel format that the Parcel constructor reads; uri is
     * written last through its own Parcelable support.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeByte((byte) (isHidden ? 1 : 0));
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeByte((byte) (isModerated ? 1 : 0));
        dest.writeByte((byte) (isAvatar ? 1 : 0));
        dest.writeString(hiddenUrl);
        dest.writeByte((byte) (isAwaitForHideOnServer ? 1 : 0));
        dest.writeParcelable(uri, flags);
    }
}
