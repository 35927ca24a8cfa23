/*
 * Models one chat message: Gson fills the fields from the JSON keys named in the annotations, data
 * binding reads the getters and listens for the setters' notifications, and Parcelable carries the
 * whole object between Android components. Raw values stay as received, and the display values are
 * worked out on first read and cached in messageText, timestamp and attach. When messageData holds
 * the "__object:" marker, getMessage and getAttach both go through initAttach, which turns the
 * JSON after the marker into a BaseAttach subclass. The static getAttachDependedString builds a
 * localized one-line summary of an attachment, worded by message direction.
 */
package com.galvofen.mvvm.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.attach.BaseAttach;
import com.galvofen.mvvm.models.attach.IMessageContainer;
import com.galvofen.mvvm.models.attach.StickerAttach;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

import java.util.Calendar;
import java.util.Objects;

/**
 * Observable through BaseObservable: each setter fires notifyPropertyChanged with its BR id so
 * bound views refresh, and the derived getters fill their caches lazily instead.
 */
public class ChatMessage extends BaseObservable implements Parcelable {
    /**
     * Numeric directions that getType maps from the "in" and "out" strings held in type; getType
     * returns -1 for any other value, including null.
     */
    public static final int MESSAGE_TYPE_IN = 0;
    public static final String MESSAGE_TYPE_IN_STR = "in";
    public static final int MESSAGE_TYPE_OUT = 1;
    public static final String MESSAGE_TYPE_OUT_STR = "out";

    /**
     * Nullable, so the parcel stores a presence byte before it, and getMuid reports -1 when it is
     * absent.
     */
    @SerializedName("id")
    private Long muid;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_id_from")
    private String userIdFrom;
    @SerializedName("user_id_to")
    private String userIdTo;
    @SerializedName("name")
    private String senderName;
    /**
     * Either plain or HTML text, or a payload holding the "__object:" marker followed by JSON that
     * describes an attachment.
     */
    @SerializedName("message")
    private String messageData;;
    @SerializedName("type")
    private String type;
    @SerializedName("created")
    private String createdTsStr;
    /**
     * Kept as a raw JsonElement; getPhoto converts it only when it is a JSON object, so an array,
     * primitive or JSON null yields no photo.
     */
    @SerializedName("photo_new")
    private JsonElement photoJson;
    private boolean showRestrictions = false;
    @SerializedName("is_paid")
    private String paid;
    @SerializedName("was_shown")
    private String wasShown;
    /**
     * Sending and placeholder state with no JSON key annotation; it is changed through the setters
     * and carried through the parcel.
     */
    private boolean isLoadingStub;
    private boolean isSendInProgress;
    private long lastSendingTryTime;

    /**
     * Lazy caches: messageText stays null until getMessage resolves it, timestamp 0 means not yet
     * computed, and attach stays null until initAttach succeeds.
     */
    private String messageText;
    private long timestamp;
    private BaseAttach attach;

    public ChatMessage() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field must change both methods together or every later value shifts.
     */
    protected ChatMessage(Parcel in) {
        if (in.readByte() == 0) {
            muid = null;
        } else {
            muid = in.readLong();
        }
        userId = in.readString();
        userIdFrom = in.readString();
        userIdTo = in.readString();
        senderName = in.readString();
        messageData = in.readString();
        type = in.readString();
        createdTsStr = in.readString();
        String photoJsonStr = in.readString();
        // The JSON text is parsed back with the shared GSON instance, so the restored photoJson is
        // equal to the original but is a different object.
        photoJson = photoJsonStr == null ? null : PartnerApplication.GSON.fromJson(photoJsonStr, JsonElement.class);
        showRestrictions = in.readByte() != 0;
        paid = in.readString();
        wasShown = in.readString();
        isLoadingStub = in.readByte() != 0;
        isSendInProgress = in.readByte() != 0;
        lastSendingTryTime = in.readLong();
        messageText = in.readString();
        timestamp = in.readLong();
        // Loading with BaseAttach's class loader lets the concrete attachment subclass be rebuilt;
        // a null attach written by writeToParcel comes back as null.
        attach = in.readParcelable(BaseAttach.class.getClassLoader());
    }

    /**
     * Required by Parcelable, so the platform can rebuild messages and message arrays from a
     * Parcel.
     */
    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            return new ChatMessage(in);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // photoJson is written as JSON text, or null when absent.
        if (muid == null) {
            // Flag 0 means no id follows; flag 1 is followed by the long value, which the reading
            // constructor checks before calling readLong.
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(muid);
        }
        dest.writeString(userId);
        dest.writeString(userIdFrom);
        dest.writeString(userIdTo);
        dest.writeString(senderName);
        dest.writeString(messageData);
        dest.writeString(type);
        dest.writeString(createdTsStr);
        dest.writeString(photoJson == null ? null : photoJson.toString());
        dest.writeByte((byte) (showRestrictions ? 1 : 0));
        dest.writeString(paid);
        dest.writeString(wasShown);
        dest.writeByte((byte) (isLoadingStub ? 1 : 0));
        dest.writeByte((byte) (isSendInProgress ? 1 : 0));
        dest.writeLong(lastSendingTryTime);
        dest.writeString(messageText);
        dest.writeLong(timestamp);
        // The attachment is written last, matching its read at the end of the Parcel constructor.
        dest.writeParcelable(attach, flags);
    }

    /**
     * For every non-sticker type there are two templates: any messageType other than
     * MESSAGE_TYPE_OUT (so also -1) uses the base template with the "he" word, and outgoing uses
     * base_you with the "him" word; the type-specific noun is the last argument. Stickers instead
     * return the sticker's emoji text, or "" when it cannot be found.
     */
    public static String getAttachDependedString(BaseAttach attach, int messageType) {
        String attachDepended;
        // attach types: gift, video, private photo (REQUEST_PHOTOS), sticker, wink, anything else photo
        switch (attach.getAttachType()) {

            case BaseAttach.ATTACH_TYPE_GIFT:
                if (messageType != ChatMessage.MESSAGE_TYPE_OUT) {
                    attachDepended = PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_base, PartnerApplication.getInstance().getString(R.string.str_message_attach_he), PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_gift));
                } else {
                    attachDepended = PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_base_you, PartnerApplication.getInstance().getString(R.string.str_message_attach_him), PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_gift));
                }
                break;
            case BaseAttach.ATTACH_TYPE_VIDEO:
                if (messageType != ChatMessage.MESSAGE_TYPE_OUT) {
                    attachDepended = PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_base, PartnerApplication.getInstance().getString(R.string.str_message_attach_he), PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_video));
                } else {
                    attachDepended = PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_base_you, PartnerApplication.getInstance().getString(R.string.str_message_attach_him), PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_video));
                }
                break;
            case BaseAttach.ATTACH_TYPE_REQUEST_PHOTOS:
                if (messageType != ChatMessage.MESSAGE_TYPE_OUT) {
                    attachDepended = PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_base, PartnerApplication.getInstance().getString(R.string.str_message_attach_he), PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_private_photo));
                } else {
                    attachDepended = PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_base_you, PartnerApplication.getInstance().getString(R.string.str_message_attach_him), PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_private_photo));
                }
                break;
            case BaseAttach.ATTACH_TYPE_WINK:
                if (messageType != ChatMessage.MESSAGE_TYPE_OUT) {
                    attachDepended = PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_base, PartnerApplication.getInstance().getString(R.string.str_message_attach_he), PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_wink));
                } else {
                    attachDepended = PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_base_you, PartnerApplication.getInstance().getString(R.string.str_message_attach_him), PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_wink));
                }
                break;
            case BaseAttach.ATTACH_TYPE_STICKER:
                // ATTACH_TYPE_STICKER is cast to StickerAttach, so BaseAttach must produce that
                // class for this code.
                String stickerId = ((StickerAttach) attach).getStickerId();

                // An empty map or an unknown sticker id triggers a reload of the dictionary from
                // Settings and a call to getStickersData before the lookup below.
                if (PartnerApplication.stickerMap.isEmpty()
                        || PartnerApplication.stickerMap.get(stickerId) == null) {

                    PartnerApplication.stikersDictionary = Settings.getStickersDictionary();
                    PartnerApplication.getInstance().getStickersData();
                }

                // The lookup runs again after any reload; if the id is still missing, the summary
                // is the empty string instead of a null.
                attachDepended = PartnerApplication.stickerMap.get(stickerId) != null
                        ? PartnerApplication.stickerMap.get(stickerId).stickerEmoji : "";
                break;
                // Any attach type not listed above, photos included, is worded with the photo
                // noun.
                default:
                    if (messageType != ChatMessage.MESSAGE_TYPE_OUT) {
                        attachDepended = PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_base, PartnerApplication.getInstance().getString(R.string.str_message_attach_he), PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_photo));
                    } else {
                        attachDepended = PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_base_you, PartnerApplication.getInstance().getString(R.string.str_message_attach_him), PartnerApplication.getInstance().getString(R.string.str_message_attach_depend_photo));
                    }
                    break;
        }
        return attachDepended;
    }

    @Bindable
    public Photo getPhoto() {

        // No caching here: each call parses photoJson again and returns a new Photo, so bindings
        // that read it often pay for that parse each time.
        if (photoJson != null && photoJson.isJsonObject()) {
            return PartnerApplication.GSON.fromJson(photoJson, Photo.class);
        }

        return null;
    }

    /**
     * A positive cached value is returned at once; otherwise createdTsStr is parsed as an ISO date
     * and the result in milliseconds is cached. A value of 0 or below, including one set through
     * setTimestamp, makes the next call parse again.
     */
    @Bindable
    public long getTimestamp() {
        if (timestamp > 0) {
            return timestamp;
        }

        try {
            Calendar calendar = PartnerApplication.getCalendarFromISO(createdTsStr);
            timestamp = calendar.getTimeInMillis();
        } catch (Exception e) {
            LogUtil.e("messageTag", "parsing created error:" + e);
            // On any parse failure the current clock time is used and cached, so later calls keep
            // returning that same moment and do not jump.
            timestamp = System.currentTimeMillis();
        }

        LogUtil.d("messageTag", "loaded timestamp -> " + timestamp);

        return timestamp;
    }

    @Bindable
    public String getTime() {
        // Whole seconds as text, e.g. 1700000000123 ms gives "1700000000"; the remainder is
        // dropped by integer division.
        return String.valueOf(getTimestamp() / 1000);
    }

    @Bindable
    public int getType() {
        // Objects.equals makes a null type fall through to -1 without throwing.
        if(Objects.equals(type, MESSAGE_TYPE_IN_STR)) {
            return MESSAGE_TYPE_IN;
        }
        if(Objects.equals(type, MESSAGE_TYPE_OUT_STR)) {
            return MESSAGE_TYPE_OUT;
        }
        return -1;
    }

    /**
     * Returns the cached text when present. Otherwise it resolves a display string from
     * messageData, either from the attachment's own message or by stripping HTML from the raw
     * text, and caches it.
     */
    @Bindable
    public String getMessage() {
        if (messageText != null) {
            return messageText;
        }

        if (messageData == null || messageData.isEmpty()) {
            messageText = "";
            LogUtil.d("messageTag", "messageData == null || messageData.isEmpty() -> empty");
            return messageText;
        }

        // Marker path: the text comes from the attachment when it implements IMessageContainer. If
        // it does not, or initAttach failed and attach is still null, messageText stays null, so
        // null is returned here and the next call tries again.
        if (messageData.contains("__object:")) {
            if (attach == null) {
                initAttach();
            }

            if (attach instanceof IMessageContainer) {
                String attachMessageSrc = ((IMessageContainer) attach).getMessage();
                if (attachMessageSrc == null || attachMessageSrc.isEmpty()) {
                    messageText = "";
                    LogUtil.d("messageTag", "attachMessageSrc == null || attachMessageSrc.isEmpty() -> empty");
                    return messageText;
                } else {
                    // Html.fromHtml turns markup and entities into plain text, e.g. "a &amp; b"
                    // becomes "a & b".
                    messageText = Html.fromHtml(attachMessageSrc).toString();
                    LogUtil.d("messageTag", "loaded message -> " + messageText);
                    return messageText;
                }
            }
        } else {
            // Plain path: the raw data is converted from HTML to text once and then cached.
            messageText = Html.fromHtml(messageData).toString();
        }

        return messageText;
    }

    /**
     * Sets attach to null when messageData has no marker. Otherwise it removes the marker, parses
     * the rest as a JsonObject, asks BaseAttach.getAttachClass for the matching subclass and
     * deserializes into it, e.g. "__object:{...}" becomes the parse of "{...}". Any exception is
     * logged and leaves attach as it was, which is null when called from the lazy getters.
     */
    public void initAttach() {

        if (messageData == null || !messageData.contains("__object:")) {
            attach = null;
            return;
        }

        LogUtil.e("chattingTag", "init attach for: " + messageData);

        try {
            // replace drops every occurrence of the marker, not just a leading one, so any text
            // around the marker stays and must still be valid JSON.
            String messageJson = messageData.replace("__object:", "");
            LogUtil.d("messageTag", "message contains object -> " + messageJson);

            JsonObject jsonObject = PartnerApplication.GSON.fromJson(messageJson, JsonObject.class);
            Class<? extends BaseAttach> attachClass = BaseAttach.getAttachClass(jsonObject);
            attach = PartnerApplication.GSON.fromJson(jsonObject, attachClass);

            LogUtil.e("chattingTag", "-> init done: " + attach);

        } catch (Exception e) {
            LogUtil.e("chattingTag", "attach init error -> " + e);
        }
    }

    /**
     * Gives -1 instead of null, so bound views can read the value as a number; setMuid(null) still
     * stores null.
     */
    @Bindable
    public Long getMuid() {
        if(muid != null) {
            return muid;
        }
        return -1L;
    }

    public void setMuid(Long muid) {
        this.muid = muid;
        notifyPropertyChanged(BR.muid);
    }

    @Bindable
    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
        this.notifyPropertyChanged(BR.senderName);
    }

    @Bindable
    public String getMessageData() {
        return messageData;
    }

    /**
     * The cached messageText and attach are not cleared here, so getMessage and getAttach keep
     * their earlier results until setMessage(null) or setAttach(null) resets them.
     */
    public void setMessageData(String messageData) {
        this.messageData = messageData;
        this.notifyPropertyChanged(BR.messageData);
    }

    /**
     * getType maps this string to MESSAGE_TYPE_IN, MESSAGE_TYPE_OUT or -1.
     */
    public void setType(String type) {
        this.type = type;
        this.notifyPropertyChanged(BR.type);
    }

    @Bindable
    public String getCreatedTsStr() {
        return createdTsStr;
    }

    public void setCreatedTsStr(String createdTsStr) {
        this.createdTsStr = createdTsStr;
        this.notifyPropertyChanged(BR.createdTsStr);
    }

    @Bindable
    public JsonElement getPhotoJson() {
        return photoJson;
    }

    public void setPhotoJson(JsonElement photoJson) {
        this.photoJson = photoJson;
        this.notifyPropertyChanged(BR.photoJson);
    }

    /**
     * Writes the display-text cache directly; passing null makes the next getMessage rebuild it
     * from messageData.
     */
    public void setMessage(String messageText) {
        this.messageText = messageText;
        notifyPropertyChanged(BR.message);
    }

    /**
     * A value of 0 or below is treated as unset and gets recomputed from createdTsStr on the next
     * read.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        notifyPropertyChanged(BR.timestamp);
    }

    /**
     * Parses lazily on the first read; when messageData has no marker or parsing fails it returns
     * null, and each later call tries again.
     */
    @Bindable
    public BaseAttach getAttach() {
        if(attach == null) {
            initAttach();
        }
        return attach;
    }

    public void setAttach(BaseAttach attach) {
        this.attach = attach;
        notifyPropertyChanged(BR.attach);
    }

    @Bindable
    public boolean isShowRestrictions() {
        return showRestrictions;
    }

    public void setShowRestrictions(boolean showRestrictions) {
        this.showRestrictions = showRestrictions;
        notifyPropertyChanged(BR.showRestrictions);
    }

    @Bindable
    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        notifyPropertyChanged(BR.userId);
    }

    @Bindable
    public String getUserIdFrom() {
        return this.userIdFrom;
    }

    public void setUserIdFrom(String userIdFrom) {
        this.userIdFrom = userIdFrom;
        notifyPropertyChanged(BR.userIdFrom);
    }

    @Bindable
    public String getUserIdTo() {
        return this.userIdTo;
    }

    public void setUserIdTo(String userIdTo) {
        this.userIdTo = userIdTo;
        notifyPropertyChanged(BR.userIdTo);
    }

    @Bindable
    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
        notifyPropertyChanged(BR.paid);
    }

    @Bindable
    public String getWasShown() {
        return wasShown;
    }

    public void setWasShown(String wasShown) {
        this.wasShown = wasShown;
        notifyPropertyChanged(BR.wasShown);
    }

    @Bindable
    public boolean isLoadingStub() {
        return isLoadingStub;
    }

    public void setLoadingStub(boolean loadingStub) {
        isLoadingStub = loadingStub;
        notifyPropertyChanged(BR.loadingStub);
    }

    @Bindable
    public boolean isSendInProgress() {
        return isSendInProgress;
    }

    public void setSendInProgress(boolean sendInProgress) {
        isSendInProgress = sendInProgress;
        notifyPropertyChanged(BR.sendInProgress);
    }

    @Bindable
    public long getLastSendingTryTime() {
        return lastSendingTryTime;
    }

    public void setLastSendingTryTime(long lastSendingTryTime) {
        this.lastSendingTryTime = lastSendingTryTime;
        notifyPropertyChanged(BR.lastSendingTryTime);
    }

    /**
     * Compares every field, the lazy caches included, so two messages built from the same data can
     * be unequal if only one has had getMessage, getTimestamp or getAttach called on it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatMessage that = (ChatMessage) o;
        return showRestrictions == that.showRestrictions &&
                isLoadingStub == that.isLoadingStub &&
                isSendInProgress == that.isSendInProgress &&
                lastSendingTryTime == that.lastSendingTryTime &&
                timestamp == that.timestamp &&
                Objects.equals(muid, that.muid) &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(userIdFrom, that.userIdFrom) &&
                Objects.equals(userIdTo, that.userIdTo) &&
                Objects.equals(senderName, that.senderName) &&
                Objects.equals(messageData, that.messageData) &&
                Objects.equals(type, that.type) &&
                Objects.equals(createdTsStr, that.createdTsStr) &&
                Objects.equals(photoJson, that.photoJson) &&
                Objects.equals(paid, that.paid) &&
                Objects.equals(wasShown, that.wasShown) &&
                Objects.equals(messageText, that.messageText) &&
                Objects.equals(attach, that.attach);
    }

    /**
     * Hashes the same fields that equals compares, so the two stay consistent; the value changes
     * once a lazy cache is filled.
     */
    @Override
    public int hashCode() {
        return Objects.hash(muid, userId, userIdFrom, userIdTo, senderName, messageData, type, createdTsStr, photoJson, showRestrictions, paid, wasShown, isLoadingStub, isSendInProgress, lastSendingTryTime, messageText, timestamp, attach);
    }

    /**
     * Lists every field, with the cached display text shown under the label "message" and the raw
     * payload as messageData.
     */
    @Override
    public String toString() {
        return "ChatMessage{" +
                "muid=" + muid +
                ", userId='" + userId + '\'' +
                ", userIdFrom='" + userIdFrom + '\'' +
                ", userIdTo='" + userIdTo + '\'' +
                ", senderName='" + senderName + '\'' +
                ", messageData='" + messageData + '\'' +
                ", type='" + type + '\'' +
                ", createdTsStr='" + createdTsStr + '\'' +
                ", photoJson=" + photoJson +
                ", showRestrictions=" + showRestrictions +
                ", paid='" + paid + '\'' +
                ", wasShown='" + wasShown + '\'' +
                ", isLoadingStub=" + isLoadingStub +
                ", isSendInProgress=" + isSendInProgress +
                ", lastSendingTryTime=" + lastSendingTryTime +
                ", message='" + messageText + '\'' +
                ", timestamp=" + timestamp +
                ", attach=" + attach +
                '}';
    }
}
