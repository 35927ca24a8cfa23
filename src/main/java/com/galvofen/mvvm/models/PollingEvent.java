/*
 * Wraps one event received by polling: a type name, an optional server timestamp and a raw JSON
 * payload whose shape depends on the type. The payload stays a Gson JsonElement until a caller
 * decodes it with parseData or parseMessage. For parceling, the payload is turned into a JSON
 * string and parsed back with the shared application Gson instance.
 */
package com.galvofen.mvvm.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.util.LogUtil;

import java.util.Objects;

public class PollingEvent extends BaseObservable implements Parcelable {

    /**
     * Event names to compare against the name field; parseMessage checks for TYPE_MESSAGE.
     */
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_CONTACT_CHANGED = "contactchanged";
    public static final String TYPE_COUNTERS = "updatecounters";

    @SerializedName("name")
    private String name;
    /**
     * Boxed so an absent timestamp stays null; the parcel code marks it with a presence byte.
     */
    @SerializedName("server_ts")
    private Long serverTs;
    @SerializedName("data")
    private JsonElement data;

    /**
     * Reads name, then a presence byte and the long only when that byte is 1, then the payload as
     * a JSON string, mirroring writeToParcel.
     */
    protected PollingEvent(Parcel in) {
        name = in.readString();
        if (in.readByte() == 0) {
            serverTs = null;
        } else {
            serverTs = in.readLong();
        }

        String jsonData = in.readString();
        // JsonElement is not Parcelable, so the payload crosses the parcel as text and is rebuilt
        // here.
        data = PartnerApplication.GSON.fromJson(jsonData, JsonElement.class);
    }

    public static final Creator<PollingEvent> CREATOR = new Creator<PollingEvent>() {
        @Override
        public PollingEvent createFromParcel(Parcel in) {
            return new PollingEvent(in);
        }

        @Override
        public PollingEvent[] newArray(int size) {
            return new PollingEvent[size];
        }
    };

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public Long getServerTs() {
        return serverTs;
    }

    public void setServerTs(Long serverTs) {
        this.serverTs = serverTs;
        notifyPropertyChanged(BR.serverTs);
    }

    @Bindable
    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
        notifyPropertyChanged(BR.data);
    }

    /**
     * Decodes the raw payload into the given class; malformed JSON is logged together with the
     * payload and yields null instead of throwing.
     */
    public <T> T parseData(Class<T> clazz) {
        try {
            return PartnerApplication.GSON.fromJson(this.data, clazz);
        } catch (JsonSyntaxException e) {
            LogUtil.e("parseTag", "Parse error -> " + e + " -> " + this.data);
            return null;
        }
    }

    /**
     * Returns a ChatMessage only when the name equals TYPE_MESSAGE exactly; any other event type,
     * or a payload Gson rejects, gives null.
     */
    public ChatMessage parseMessage(){
        if (getName().equals(TYPE_MESSAGE)) {
            try {
                return PartnerApplication.GSON.fromJson(this.data, ChatMessage.class);
            } catch (JsonSyntaxException e) {
                LogUtil.e("parseTag", "Parse error -> " + e + " -> " + this.data);
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PollingEvent event = (PollingEvent) o;
        return Objects.equals(name, event.name) &&
                Objects.equals(serverTs, event.serverTs) &&
                Objects.equals(data, event.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, serverTs, data);
    }

    @NonNull
    @Override
    public String toString() {
        return '\n' + "PollingEvent{" +
                "name='" + name + '\'' +
                ", serverTs=" + serverTs +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name);
        if (serverTs == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(serverTs);
        }
        // Serializes the payload with the same Gson instance that the constructor uses to parse it
        // back.
        dest.writeString(PartnerApplication.GSON.toJson(this.data));
    }
}
