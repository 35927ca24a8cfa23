/*
 * Models a chat attachment whose kind comes from the JSON "obj_type" string, which Gson stores in
 * type and data binding exposes both raw and as an int code. The static getAttachType maps each
 * known name to a code. getAttachClass reads obj_type from a raw JsonObject and picks the concrete
 * subclass to deserialize into, so the two switches must be kept in step when a kind is added.
 * Subclasses add their own fields, their own Parcel order and getMediaURL.
 */
package com.galvofen.mvvm.models.attach;

import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.galvofen.app.BR;
import com.galvofen.util.LogUtil;

public abstract class BaseAttach extends BaseObservable implements Parcelable {
    public static final String ATTACH_TYPE_GIFT_NAME = "gift";
    public static final String ATTACH_TYPE_IMAGE_NAME = "photo";
    public static final String ATTACH_TYPE_GREETINGS_NAME = "greeting";
    public static final String ATTACH_TYPE_SMILE_NAME = "smile_message";
    public static final String ATTACH_TYPE_VIDEO_NAME = "video";
    public static final String ATTACH_TYPE_REQUEST_PHOTOS_NAME = "request_photo";
    public static final String ATTACH_TYPE_AUTO_ANSWER_NAME = "auto_answer";
    public static final String ATTACH_TYPE_WINK_NAME = "wink";
    public static final String ATTACH_TYPE_STICKER_NAME = "sticker";
    public static final int ATTACH_TYPE_NONE = 0;
    public static final int ATTACH_TYPE_GIFT = 1;
    public static final int ATTACH_TYPE_IMAGE = 2;
    public static final int ATTACH_TYPE_STRING = 3;
    public static final int ATTACH_TYPE_VIDEO = 4;
    public static final int ATTACH_TYPE_REQUEST_PHOTOS = 5;
    public static final int ATTACH_TYPE_STICKER = 6;
    public static final int ATTACH_TYPE_WINK = 7;
    public static final String OBJ_TYPE = "obj_type";
    
    
    /**
     * Set by Gson from obj_type or by subclass constructors; a null or empty value reads as
     * ATTACH_TYPE_NONE.
     */
    @SerializedName(OBJ_TYPE)
    @Bindable
    protected String type;
    
    /**
     * Each subclass turns its stored address into a full one for the given site base; GiftAttach,
     * ImageAttach, StickerAttach and VideoAttach pass siteURL to String.replace, which throws
     * NullPointerException if it is null.
     */
    public abstract String getMediaURL(String siteURL);
    
    /**
     * Derived from type on every call rather than stored, which is why setType must also announce
     * BR.attachType for bound views to refresh.
     */
    @Bindable
    public int getAttachType() {
        return type != null && !type.isEmpty() ? getAttachType(type) : ATTACH_TYPE_NONE;
    }
    
    /**
     * A switch on a null String throws NullPointerException, so callers must pass non-null, as the
     * instance getter and getAttachClass both check first. Three names share ATTACH_TYPE_STRING,
     * and an unmatched name such as "unknown" gives ATTACH_TYPE_NONE.
     */
    public static int getAttachType(String typeStr) {
        switch (typeStr) {
            case ATTACH_TYPE_IMAGE_NAME:
                return ATTACH_TYPE_IMAGE;
            case ATTACH_TYPE_VIDEO_NAME:
                return ATTACH_TYPE_VIDEO;
            case ATTACH_TYPE_GIFT_NAME:
                return ATTACH_TYPE_GIFT;
            case ATTACH_TYPE_REQUEST_PHOTOS_NAME:
                return ATTACH_TYPE_REQUEST_PHOTOS;
            case ATTACH_TYPE_GREETINGS_NAME:
            case ATTACH_TYPE_SMILE_NAME:
            case ATTACH_TYPE_AUTO_ANSWER_NAME:
                return ATTACH_TYPE_STRING;
            case ATTACH_TYPE_WINK_NAME:
                return ATTACH_TYPE_WINK;
            case ATTACH_TYPE_STICKER_NAME:
                return ATTACH_TYPE_STICKER;
            default:
                return ATTACH_TYPE_NONE;
        }
    }
    
    @Bindable
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
        // Both ids are announced because getAttachType reads the same field.
        notifyPropertyChanged(BR.type);
        notifyPropertyChanged(BR.attachType);
    }
    
    @Override
    public String toString() {
        return "BaseAttach{" +
                "type='" + type + '\'' +
                '}';
    }
    
    /**
     * Returns null only when the object is null or lacks obj_type; a value that is present but
     * unrecognised still yields a class.
     */
    public static Class<? extends BaseAttach> getAttachClass(JsonObject jsonAttach) {
        String attachType = null;
        if (jsonAttach != null && jsonAttach.has(OBJ_TYPE)) {
            attachType = jsonAttach.get(OBJ_TYPE).getAsString();
            LogUtil.d("chattingTag", "loaded attachType -> " + attachType);
        }
    
        if (attachType == null) {
            LogUtil.e("chattingTag", "getAttachClass -> no type!");
            return null;
        }
    
        switch (getAttachType(attachType)) {
            case BaseAttach.ATTACH_TYPE_IMAGE:
                return ImageAttach.class;
            case BaseAttach.ATTACH_TYPE_VIDEO:
                return VideoAttach.class;
            case BaseAttach.ATTACH_TYPE_GIFT:
                return GiftAttach.class;
            case BaseAttach.ATTACH_TYPE_REQUEST_PHOTOS:
                return RequestPhotoAttach.class;
            case BaseAttach.ATTACH_TYPE_STRING:
                return StringAttach.class;
            case BaseAttach.ATTACH_TYPE_STICKER:
                return StickerAttach.class;
            // Codes with no case here, such as ATTACH_TYPE_WINK from "wink" or ATTACH_TYPE_NONE
            // from an unknown name, are logged and fall through to StringAttach.
            default:
                LogUtil.e("chattingTag", "getAttachClass -> unknown type!");
                return StringAttach.class;
        }
    }
}
