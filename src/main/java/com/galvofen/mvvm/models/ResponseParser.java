/*
 * Receives a server response whose content sits under a "data" key and decodes that content into
 * caller-supplied types with the shared application Gson instance. Each parse method turns a
 * JsonSyntaxException into a logged error and a null result, so callers get null instead of an
 * exception.
 */
package com.galvofen.mvvm.models;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.galvofen.app.PartnerApplication;
import com.galvofen.util.LogUtil;

import java.lang.reflect.Type;

public class ResponseParser {
    @SerializedName("data")
    private JsonElement data;

    public JsonElement getData() {
        return this.data;
    }

    public <T> T parseData(Class<T> clazz) {
        try {
            return PartnerApplication.GSON.fromJson(this.data, clazz);
        } catch (JsonSyntaxException e) {
            LogUtil.e("parseTag", "Parse error -> " + e + " -> " + this.data);
            return null;
        }
    }

    /**
     * Takes a reflective Type so that generic targets, such as a list of some model class, can be
     * decoded.
     */
    public <T> T parseData(Type type) {
        try {
            return PartnerApplication.GSON.fromJson(this.data, type);
        } catch (JsonSyntaxException e) {
            LogUtil.e("parseTag", "Parse error -> " + e + " -> " + this.data);
            return null;
        }
    }

    /**
     * Looks only one level down: data must be a JSON object that contains jsonKey, for example
     * {"items":[...]} with the key "items". Otherwise the miss is logged and null is returned
     * without any parse attempt.
     */
    public <T> T parseInnerData(Class<T> clazz, String jsonKey) {
        try {
            if (this.data instanceof JsonObject && ((JsonObject) this.data).has(jsonKey)) {
                JsonElement inner = ((JsonObject) this.data).get(jsonKey);
                return PartnerApplication.GSON.fromJson(inner, clazz);
            } else {
                LogUtil.e("parseTag", "For class "+ clazz + " data is not JsonObject or does not have '" + jsonKey + "' -> " + this.data);
                return null;
            }
        } catch (JsonSyntaxException e) {
            LogUtil.e("parseTag", "Parse error -> " + e);
            return null;
        }
    }

    /**
     * Same one-level lookup as the Class variant, but decodes the inner value into a generic Type.
     */
    public <T> T parseInnerData(Type type, String jsonKey) {
        try {
            if (this.data instanceof JsonObject && ((JsonObject) this.data).has(jsonKey)) {
                JsonElement inner = ((JsonObject) this.data).get(jsonKey);
                return PartnerApplication.GSON.fromJson(inner, type);
            } else {
                LogUtil.e("parseTag", "For "+ type + " data is not JsonObject or does not have '" + jsonKey + "' -> " + this.data);
                return null;
            }
        } catch (JsonSyntaxException e) {
            LogUtil.e("parseTag", "Parse error -> " + e);
            return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "ResponseParser{" +
                "data=" + data +
                '}';
    }
}
