/*
 * Holds one contact entry read from JSON by Gson field names, exposes each field to data binding,
 * and can travel between Android components as a Parcel. A Contact comes from Gson, from the
 * Parcel constructor through CREATOR, or from a UserData profile with its conversation state
 * reset. Each setter stores the value and then fires a binding id so that bound views refresh. The
 * photo and about fields stay as raw JSON trees and become typed objects only when their getters
 * are called. The Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.galvofen.mvvm.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.models.user.data.AboutUser;
import com.galvofen.mvvm.models.user.data.UserData;

import java.util.Objects;

public class Contact extends BaseObservable implements Parcelable {

    @SerializedName(value = "user_id")
    private Long userId;
    @SerializedName(value = "id")
    private Long id;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "age")
    private Integer age;
    @SerializedName(value = "new_messages")
    private Integer newMessagesCount;
    @SerializedName(value = "updated")
    private String updatedTsStr;
    @SerializedName(value = "online")
    private boolean isOnline;
    @SerializedName(value = "gender")
    private String gender;
    @SerializedName(value = "is_vip")
    private boolean isVip;
    @SerializedName(value = "is_favorite")
    private boolean isFavorite;
    @SerializedName(value = "messages_out")
    private Integer messagesOut;
    @SerializedName(value = "messages_in")
    private Integer messagesIn;
    @SerializedName(value = "expiration_ts")
    private String expirationTs;
    @SerializedName(value = "invite_crown")
    private Integer inviteCrown;
    /**
     * Kept as a JsonElement instead of a Photo, so any JSON shape parses into it. getPhoto
     * converts it only when it is a JSON object.
     */
    @SerializedName(value = "photo_new")
    private JsonElement photo;
    /**
     * Raw JSON tree, like photo. getAboutUser turns it into an AboutUser only when it is a JSON
     * object.
     */
    @SerializedName(value = "about")
    private JsonElement aboutUser;
    @SerializedName(value = "hidden_photo_status")
    private Integer hiddenPhotoStatus;

    /**
     * Parcelled through ChatMessage's own Parcelable code, so ChatMessage has to stay Parcelable
     * for writeToParcel to compile.
     */
    @SerializedName(value = "last_message")
    private ChatMessage lastMessage;

    @SerializedName(value = "not_active")
    private boolean isNotActive;

    /**
     * Builds a contact for a user known only from its profile. Identity, name, age, gender, VIP
     * flag, invite crown, raw photo and about JSON, and hidden-photo status come from the
     * UserData. The id is set to -1, the counters to 0, and the timestamps and last message to
     * null. Every flag except VIP is false.
     */
    public Contact(UserData user) {
        userId = user.getUid();
        id = -1L;
        name = user.getName();
        age = user.getAge();
        newMessagesCount = 0;
        updatedTsStr = null;
        isOnline = false;
        gender = user.getGender();
        isVip = user.isVip();
        isFavorite = false;
        messagesOut = 0;
        messagesIn = 0;
        expirationTs = null;
        inviteCrown = user.getInviteCrown();
        photo = user.getPhotoSource();
        aboutUser = user.getAboutUserSource();
        hiddenPhotoStatus = user.getHiddenPhotoStatus();
        lastMessage = null;
        isNotActive = false;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so a change in one method must be mirrored in the other, or every later field is read
     * from the wrong bytes.
     */
    protected Contact(Parcel in) {
        // Each nullable boxed number starts with a marker byte. A 0 means null and nothing more is
        // read for that field. Any other value means the next long or int is the value.
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readLong();
        }
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        name = in.readString();
        if (in.readByte() == 0) {
            age = null;
        } else {
            age = in.readInt();
        }
        if (in.readByte() == 0) {
            newMessagesCount = null;
        } else {
            newMessagesCount = in.readInt();
        }
        updatedTsStr = in.readString();
        // A boolean travels as one byte, where any non-zero value means true.
        isOnline = in.readByte() != 0;
        gender = in.readString();
        isVip = in.readByte() != 0;
        isFavorite = in.readByte() != 0;
        if (in.readByte() == 0) {
            messagesOut = null;
        } else {
            messagesOut = in.readInt();
        }
        if (in.readByte() == 0) {
            messagesIn = null;
        } else {
            messagesIn = in.readInt();
        }
        expirationTs = in.readString();
        if (in.readByte() == 0) {
            inviteCrown = null;
        } else {
            inviteCrown = in.readInt();
        }
        // photo and aboutUser arrive as JSON text written by GSON.toJson and are parsed back into
        // a tree here.
        photo = PartnerApplication.GSON.fromJson(in.readString(), JsonElement.class);
        aboutUser = PartnerApplication.GSON.fromJson(in.readString(), JsonElement.class);
        if (in.readByte() == 0) {
            hiddenPhotoStatus = null;
        } else {
            hiddenPhotoStatus = in.readInt();
        }
        // The ChatMessage class loader is passed so that the nested parcelable can be
        // instantiated.
        lastMessage = in.readParcelable(ChatMessage.class.getClassLoader());
        isNotActive = in.readByte() != 0;
    }

    /**
     * Android reads this static field by name to rebuild Contacts, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a null userId writes the single byte 0. A userId of 42 writes byte 1 and
        // then the long 42, and the constructor reads them back the same way.
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(userId);
        }
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        if (age == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(age);
        }
        if (newMessagesCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(newMessagesCount);
        }
        dest.writeString(updatedTsStr);
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeString(gender);
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        if (messagesOut == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(messagesOut);
        }
        if (messagesIn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(messagesIn);
        }
        dest.writeString(expirationTs);
        if (inviteCrown == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(inviteCrown);
        }
        // Both trees are flattened to JSON strings because JsonElement is not Parcelable.
        dest.writeString(PartnerApplication.GSON.toJson(photo));
        dest.writeString(PartnerApplication.GSON.toJson(aboutUser));
        if (hiddenPhotoStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(hiddenPhotoStatus);
        }
        // The nested message is written with the caller's flags, at the same position where the
        // constructor reads it.
        dest.writeParcelable(lastMessage, flags);
        dest.writeByte((byte) (isNotActive ? 1 : 0));
    }

    @Bindable
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
        // notifyPropertyChanged takes a data-binding field id. The compiler does not check that
        // this id belongs to the property being set, so copying a setter means updating the
        // id too.
        notifyPropertyChanged(BR.userId);
    }

    @Bindable
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
        notifyPropertyChanged(BR.age);
    }

    /**
     * Returns 0 when the count is absent, which avoids a NullPointerException on unboxing.
     * getMessagesOut and getMessagesIn return the raw Integer, so they can return null.
     */
    @Bindable
    public int getNewMessagesCount() {
        return newMessagesCount != null ? newMessagesCount : 0;
    }

    public void setNewMessagesCount(Integer newMessagesCount) {
        this.newMessagesCount = newMessagesCount;
        notifyPropertyChanged(BR.newMessagesCount);
    }

    @Bindable
    public String getUpdatedTsStr() {
        return updatedTsStr;
    }

    public void setUpdatedTsStr(String updatedTsStr) {
        this.updatedTsStr = updatedTsStr;
        notifyPropertyChanged(BR.updatedTsStr);
    }

    @Bindable
    public boolean isOnline() {
        return isOnline;
    }

    /**
     * When a boolean property is read through an isX getter, the binding id drops the prefix,
     * which is why this is BR.online and not BR.isOnline.
     */
    public void setOnline(boolean online) {
        isOnline = online;
        notifyPropertyChanged(BR.online);
    }

    @Bindable
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
        notifyPropertyChanged(BR.gender);
    }

    @Bindable
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
        notifyPropertyChanged(BR.vip);
    }

    @Bindable
    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
        notifyPropertyChanged(BR.favorite);
    }

    @Bindable
    public Integer getMessagesOut() {
        return messagesOut;
    }

    public void setMessagesOut(Integer messagesOut) {
        this.messagesOut = messagesOut;
        notifyPropertyChanged(BR.messagesOut);
    }

    @Bindable
    public Integer getMessagesIn() {
        return messagesIn;
    }

    public void setMessagesIn(Integer messagesIn) {
        this.messagesIn = messagesIn;
        notifyPropertyChanged(BR.messagesIn);
    }

    @Bindable
    public String getExpirationTs() {
        return expirationTs;
    }

    public void setExpirationTs(String expirationTs) {
        this.expirationTs = expirationTs;
        notifyPropertyChanged(BR.expirationTs);
    }

    @Bindable
    public Integer getInviteCrown() {
        return inviteCrown;
    }

    public void setInviteCrown(Integer inviteCrown) {
        this.inviteCrown = inviteCrown;
        notifyPropertyChanged(BR.inviteCrown);
    }

    /**
     * Converts on every call, so each call returns a new Photo, and edits to it are not stored
     * back. A JSON array, a primitive, a JSON null or a missing value all give null.
     */
    @Bindable
    public Photo getPhoto() {
        return photo instanceof JsonObject
                ? PartnerApplication.GSON.fromJson(photo, Photo.class)
                : null;
    }

    /**
     * Returns the tree as stored, for callers that need to copy or re-serialise it without the
     * Photo conversion.
     */
    @Bindable
    public JsonElement getPhotoSource() {
        return photo;
    }

    /**
     * Accepts any JsonElement. getPhoto turns it into a Photo only when it is a JSON object.
     */
    public void setPhoto(JsonElement photo) {
        this.photo = photo;
        notifyPropertyChanged(BR.photo);
    }

    /**
     * Works the same way as getPhoto: it builds a fresh AboutUser on every call and returns null
     * unless the stored tree is a JSON object.
     */
    @Bindable
    public AboutUser getAboutUser() {
        return aboutUser instanceof JsonObject
                ? PartnerApplication.GSON.fromJson(aboutUser, AboutUser.class)
                : null;
    }

    @Bindable
    public JsonElement getAboutUserSource() {
        return aboutUser;
    }

    public void setAboutUser(JsonElement aboutUser) {
        this.aboutUser = aboutUser;
        notifyPropertyChanged(BR.aboutUser);
    }

    @Bindable
    public Integer getHiddenPhotoStatus() {
        return hiddenPhotoStatus;
    }

    public void setHiddenPhotoStatus(Integer hiddenPhotoStatus) {
        this.hiddenPhotoStatus = hiddenPhotoStatus;
        notifyPropertyChanged(BR.hiddenPhotoStatus);
    }

    @Bindable
    public ChatMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(ChatMessage lastMessage) {
        this.lastMessage = lastMessage;
        notifyPropertyChanged(BR.lastMessage);
    }

    @Bindable
    public boolean isNotActive() {
        return isNotActive;
    }

    public void setNotActive(boolean notActive) {
        isNotActive = notActive;
        notifyPropertyChanged(BR.notActive);
    }

    /**
     * Compares all nineteen fields, including counters, online state and the last message. Two
     * snapshots of the same contact are therefore unequal as soon as any of these changes. Classes
     * must match exactly, so a subclass instance never equals a Contact.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Contact contact = (Contact) o;
        return isOnline == contact.isOnline
                && isVip == contact.isVip
                && isFavorite == contact.isFavorite
                && isNotActive == contact.isNotActive
                && Objects.equals(userId, contact.userId)
                && Objects.equals(id, contact.id)
                && Objects.equals(name, contact.name)
                && Objects.equals(age, contact.age)
                && Objects.equals(newMessagesCount, contact.newMessagesCount)
                && Objects.equals(updatedTsStr, contact.updatedTsStr)
                && Objects.equals(gender, contact.gender)
                && Objects.equals(messagesOut, contact.messagesOut)
                && Objects.equals(messagesIn, contact.messagesIn)
                && Objects.equals(expirationTs, contact.expirationTs)
                && Objects.equals(inviteCrown, contact.inviteCrown)
                && Objects.equals(photo, contact.photo)
                && Objects.equals(aboutUser, contact.aboutUser)
                && Objects.equals(hiddenPhotoStatus, contact.hiddenPhotoStatus)
                && Objects.equals(lastMessage, contact.lastMessage);
    }

    /**
     * Hashes the same nineteen fields that equals compares, so equal contacts always have equal
     * hashes. A new field must be added here, to equals, to toString, and to both Parcel methods.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId, id, name, age, newMessagesCount, updatedTsStr, isOnline,
                gender, isVip, isFavorite, messagesOut, messagesIn, expirationTs, inviteCrown,
                photo, aboutUser, hiddenPhotoStatus, lastMessage, isNotActive);
    }

    /**
     * Prints every field, with photo and about shown as their raw JSON text.
     */
    @Override
    public String toString() {
        return "Contact{" +
                "userId=" + userId +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", age=" + age +
                ", newMessagesCount=" + newMessagesCount +
                ", updatedTsStr='" + updatedTsStr + '\'' +
                ", isOnline=" + isOnline +
                ", gender='" + gender + '\'' +
                ", isVip=" + isVip +
                ", isFavorite=" + isFavorite +
                ", messagesOut=" + messagesOut +
                ", messagesIn=" + messagesIn +
                ", expirationTs='" + expirationTs + '\'' +
                ", inviteCrown=" + inviteCrown +
                ", photo=" + photo +
                ", aboutUser=" + aboutUser +
                ", hiddenPhotoStatus=" + hiddenPhotoStatus +
                ", lastMessage=" + lastMessage +
                ", isNotActive=" + isNotActive +
                '}';
    }

}
