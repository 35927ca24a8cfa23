/*
 * Holds one user profile that Gson fills from JSON keys and that travels between Android
 * components as a Parcelable. Most fields are boxed and can be null, and their getters turn null
 * into a default such as 0, 18, SEX_UNKNOWN or an empty string. Each setter stores its value and
 * then calls notifyPropertyChanged, so bound views refresh. The photo and about values stay raw
 * JsonElement trees and are parsed again on every read, including inside equals and hashCode.
 * writeToParcel and the Parcel constructor must keep the same field order, and the geo helpers
 * build Location objects from the stored coordinates.
 */
package com.galvofen.mvvm.models.user.data;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.data.Constants;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.util.DateParser;
import com.galvofen.util.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class UserData extends BaseObservable implements Parcelable {

    /**
     * isLike counts only LIKE_YES and LIKE_TRUE as a like; LIKE_UNKNOWN is the starting value of
     * voted.
     */
    public static final String LIKE_TRUE = "true";
    public static final String LIKE_UNKNOWN = "false";
    public static final String LIKE_YES = "like";
    public static final String LIKE_NO = "dislike";
    /**
     * gender starts as SEX_MAN when it is set up, but getGender reports SEX_UNKNOWN if the field
     * is null.
     */
    public static final String SEX_MAN = "M";
    public static final String SEX_WOMAN = "F";
    public static final String SEX_UNKNOWN = "U";

    /**
     * The boxed fields tell an absent value apart from zero; their getters hide that difference by
     * returning 0, and isHiddenPhotoStatusExists is the one check here that exposes it.
     */
    @SerializedName("id") private Long uid;
    @SerializedName("name") private String name;
    @SerializedName("age") private String age;
    @SerializedName("birth") private String birth;
    @SerializedName("gender") private String gender = SEX_MAN;
    /**
     * Kept as a raw JSON tree; getAboutUser parses it only when it is a JsonObject, so a JSON
     * null, array or primitive yields null instead of an exception.
     */
    @SerializedName("about") private JsonElement aboutUser;
    @SerializedName("invite_crown") private Integer inviteCrown;
    @SerializedName("paid_till_ts") private String paidTillTs;
    @SerializedName("is_vip") private boolean isVip;
    @SerializedName("spotlight_lat") private Double spotlightLat;
    @SerializedName("spotlight_lng") private Double spotlightLng;
    @SerializedName("lat") private Double lat;
    @SerializedName("lng") private Double lng;
    /**
     * Also stored raw and parsed by getPhoto only when it is a JsonObject.
     */
    @SerializedName("photo_new") private JsonElement photo;
    @SerializedName("photos_new") private ArrayList<Photo> photos;
    @SerializedName("idfa") private String idfa;
    @SerializedName("hidden_photo_status_in") private Integer hiddenPhotoStatusIn;
    @SerializedName("hidden_photo_status_out") private Integer hiddenPhotoStatusOut;
    @SerializedName("hidden_photo_status") private Integer hiddenPhotoStatus;
    @SerializedName("user_search") private UserSearch userSearch;
    @SerializedName("voted") private String voted = LIKE_UNKNOWN;
    @SerializedName("in_messenger") private boolean inMessenger;
    @SerializedName("not_active") private boolean isNotActive;
    @SerializedName("views_ts") private String viewsTimestamp;

    /**
     * Neither field carries a SerializedName. lastViewTime is either set directly or filled lazily
     * from viewsTimestamp, and both fields go into the parcel.
     */
    private long lastViewTime;
    private String lastViewLabel;

    /**
     * Parcelable needs this static creator; it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel in) {
            return new UserData(in);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };

    public UserData() {}

    /**
     * Reads values in exactly the order writeToParcel writes them. Each nullable boxed field comes
     * after a presence byte: 0 means null and 1 means a value follows. A field added to one method
     * at a different position shifts every later read.
     */
    protected UserData(Parcel in) {
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        name = in.readString();
        age = in.readString();
        birth = in.readString();
        gender = in.readString();
        if (in.readByte() == 0) {
            inviteCrown = null;
        } else {
            inviteCrown = in.readInt();
        }
        paidTillTs = in.readString();
        isVip = in.readByte() != 0;
        if (in.readByte() == 0) {
            spotlightLat = null;
        } else {
            spotlightLat = in.readDouble();
        }
        if (in.readByte() == 0) {
            spotlightLng = null;
        } else {
            spotlightLng = in.readDouble();
        }
        if (in.readByte() == 0) {
            lat = null;
        } else {
            lat = in.readDouble();
        }
        if (in.readByte() == 0) {
            lng = null;
        } else {
            lng = in.readDouble();
        }
        // photo and aboutUser come back from JSON text, because JsonElement is not Parcelable. A
        // tree that is not an object after the round trip still makes getPhoto or getAboutUser
        // return null.
        photo = PartnerApplication.GSON.fromJson(in.readString(), JsonElement.class);
        aboutUser = PartnerApplication.GSON.fromJson(in.readString(), JsonElement.class);
        // Pairs with writeTypedList; a null list is written with length -1 and comes back as null.
        photos = in.createTypedArrayList(Photo.CREATOR);
        idfa = in.readString();
        if (in.readByte() == 0) {
            hiddenPhotoStatusIn = null;
        } else {
            hiddenPhotoStatusIn = in.readInt();
        }
        if (in.readByte() == 0) {
            hiddenPhotoStatusOut = null;
        } else {
            hiddenPhotoStatusOut = in.readInt();
        }
        if (in.readByte() == 0) {
            hiddenPhotoStatus = null;
        } else {
            hiddenPhotoStatus = in.readInt();
        }
        // Pairs with writeParcelable and uses UserSearch's class loader so the nested object can
        // be rebuilt.
        userSearch = in.readParcelable(UserSearch.class.getClassLoader());
        voted = in.readString();
        inMessenger = in.readByte() != 0;
        isNotActive = in.readByte() != 0;
        viewsTimestamp = in.readString();
        // lastViewTime is carried in the parcel, so a cached parse survives and is not repeated.
        lastViewTime = in.readLong();
        lastViewLabel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte: 0 for null, or 1 followed by the value. The constructor checks the same
        // byte before it reads.
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        dest.writeString(name);
        dest.writeString(age);
        dest.writeString(birth);
        dest.writeString(gender);
        if (inviteCrown == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(inviteCrown);
        }
        dest.writeString(paidTillTs);
        dest.writeByte((byte) (isVip ? 1 : 0));
        if (spotlightLat == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(spotlightLat);
        }
        if (spotlightLng == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(spotlightLng);
        }
        if (lat == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(lat);
        }
        if (lng == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(lng);
        }
        // Written as JSON strings, and the constructor parses them back with the same Gson
        // instance.
        dest.writeString(PartnerApplication.GSON.toJson(photo));
        dest.writeString(PartnerApplication.GSON.toJson(aboutUser));
        dest.writeTypedList(photos);
        dest.writeString(idfa);
        if (hiddenPhotoStatusIn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(hiddenPhotoStatusIn);
        }
        if (hiddenPhotoStatusOut == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(hiddenPhotoStatusOut);
        }
        if (hiddenPhotoStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(hiddenPhotoStatus);
        }
        dest.writeParcelable(userSearch, flags);
        dest.writeString(voted);
        dest.writeByte((byte) (inMessenger ? 1 : 0));
        dest.writeByte((byte) (isNotActive ? 1 : 0));
        dest.writeString(viewsTimestamp);
        dest.writeLong(lastViewTime);
        dest.writeString(lastViewLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null uid reads as 0, so two users without ids get the same value here and in
     * isOwnUserData.
     */
    @Bindable
    public long getUid() {
        return uid != null ? uid : 0;
    }

    public void setUid(Long uid) {
        this.uid = uid;
        notifyPropertyChanged(BR.uid);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    /**
     * Falls back to 18 when the raw string is null, empty or unparsable. For example, "25" gives
     * 25 and "abc" gives 18. For that reason isAgeOk checks the raw string itself and does not
     * trust this result alone.
     */
    @Bindable
    public int getAge() {
        int age = 18;

        if (this.age != null && !this.age.isEmpty()) {
            try {
                age = Integer.parseInt(this.age);
            } catch (NumberFormatException ignored) {}
        }

        return age;
    }

    public boolean isAgeOk() {
        // The raw string must be non-empty and parse into the inclusive range MIN_AGE..MAX_AGE. For
        // example, "17" fails and "80" passes.
        return age != null
                && !age.isEmpty()
                && isAgeParsable()
                && (getAge() >= Constants.MIN_AGE && getAge() <= Constants.MAX_AGE);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well, so this method also returns
     * false for a null age.
     */
    private boolean isAgeParsable() {
        try {
            Integer.parseInt(age);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Stores the age as a string, and null becomes "18". After this call the value always parses,
     * so isAgeOk then depends only on the range check.
     */
    public void setAge(Integer age) {
        String _age = String.valueOf(18);
        if (age != null) {
            _age = String.valueOf(age);
        }

        this.age = _age;
        notifyPropertyChanged(BR.age);
    }

    @Bindable
    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
        notifyPropertyChanged(BR.birth);
    }

    /**
     * A null gender reads as SEX_UNKNOWN, which keeps isMan free of null errors. isMan compares
     * against "M", the same value as SEX_MAN.
     */
    @Bindable
    public String getGender() {
        return gender != null ? gender : SEX_UNKNOWN;
    }

    public boolean isMan() {
        return getGender().equals("M");
    }

    public void setGender(String gender) {
        this.gender = gender;
        notifyPropertyChanged(BR.gender);
    }

    /**
     * Builds a new AboutUser on each call. A JsonSyntaxException is logged and null is returned.
     * equals and hashCode call this method, so they parse every time they run.
     */
    @Bindable
    public AboutUser getAboutUser() {
        AboutUser userAbout = null;

        if (aboutUser instanceof JsonObject) {
            try {
                userAbout = PartnerApplication.GSON.fromJson(aboutUser, AboutUser.class);
            } catch (JsonSyntaxException e) {
                LogUtil.d("parseTag", "" + e);
            }
        }

        return userAbout;
    }

    @Bindable
    public JsonElement getAboutUserSource() {
        return aboutUser;
    }

    /**
     * Stores the tree as given and notifies the same aboutUser property as the typed overload.
     */
    public void setAboutUser(JsonElement jsonTree) {
        aboutUser = jsonTree;
        notifyPropertyChanged(BR.aboutUser);
    }

    /**
     * Turns the object into a tree so the field stays a JsonElement. A null argument becomes a
     * JsonNull, which getAboutUser then reads as null.
     */
    public void setAboutUser(AboutUser aboutUser) {
        this.aboutUser = PartnerApplication.GSON.toJsonTree(aboutUser);
        notifyPropertyChanged(BR.aboutUser);
    }

    @Bindable
    public int getInviteCrown() {
        return inviteCrown != null ? inviteCrown : 0;
    }

    public void setInviteCrown(Integer inviteCrown) {
        this.inviteCrown = inviteCrown;
        notifyPropertyChanged(BR.inviteCrown);
    }

    @Bindable
    public String getPaidTillTs() {
        return paidTillTs;
    }

    public void setPaidTillTs(String paidTillTs) {
        this.paidTillTs = paidTillTs;
        notifyPropertyChanged(BR.paidTillTs);
    }

    @Bindable
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
        notifyPropertyChanged(BR.vip);
    }

    /**
     * Each coordinate getter returns 0 for null. getDistanceBetweenUser treats an exact 0 as an
     * unknown coordinate.
     */
    @Bindable
    public double getSpotlightLat() {
        return spotlightLat != null ? spotlightLat : 0;
    }

    public void setSpotlightLat(Double spotlightLat) {
        this.spotlightLat = spotlightLat;
        notifyPropertyChanged(BR.spotlightLat);
    }

    @Bindable
    public double getSpotlightLng() {
        return spotlightLng != null ? spotlightLng : 0;
    }

    public void setSpotlightLng(Double spotlightLng) {
        this.spotlightLng = spotlightLng;
        notifyPropertyChanged(BR.spotlightLng);
    }

    @Bindable
    public double getLat() {
        return lat != null ? lat : 0;
    }

    public void setLat(Double lat) {
        this.lat = lat;
        notifyPropertyChanged(BR.lat);
    }

    @Bindable
    public double getLng() {
        return lng != null ? lng : 0;
    }

    public void setLng(Double lng) {
        this.lng = lng;
        notifyPropertyChanged(BR.lng);
    }

    /**
     * Parses a new Photo on every call. Unlike getAboutUser, a JsonSyntaxException here is not
     * caught and reaches the caller.
     */
    @Bindable
    public Photo getPhoto() {
        Photo _photo = null;

        if (photo instanceof JsonObject) {
            _photo = PartnerApplication.GSON.fromJson(photo, Photo.class);
        }

        return _photo;
    }

    @Bindable
    public JsonElement getPhotoSource() {
        return photo;
    }

    public void setPhoto(JsonElement photo) {
        this.photo = photo;
        notifyPropertyChanged(BR.photo);
    }

    @Bindable
    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
        notifyPropertyChanged(BR.photos);
    }

    @Bindable
    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
        notifyPropertyChanged(BR.idfa);
    }

    @Bindable
    public int getHiddenPhotoStatusIn() {
        return hiddenPhotoStatusIn != null ? hiddenPhotoStatusIn : 0;
    }

    public void setHiddenPhotoStatusIn(Integer hiddenPhotoStatusIn) {
        this.hiddenPhotoStatusIn = hiddenPhotoStatusIn;
        notifyPropertyChanged(BR.hiddenPhotoStatusIn);
    }

    @Bindable
    public int getHiddenPhotoStatusOut() {
        return hiddenPhotoStatusOut != null ? hiddenPhotoStatusOut : 0;
    }

    public void setHiddenPhotoStatusOut(Integer hiddenPhotoStatusOut) {
        this.hiddenPhotoStatusOut = hiddenPhotoStatusOut;
        notifyPropertyChanged(BR.hiddenPhotoStatusOut);
    }

    @Bindable
    public int getHiddenPhotoStatus() {
        return hiddenPhotoStatus != null ? hiddenPhotoStatus : 0;
    }

    /**
     * Tells a missing status apart from a stored 0, which getHiddenPhotoStatus reports the same
     * way.
     */
    public boolean isHiddenPhotoStatusExists() {
        return hiddenPhotoStatus != null;
    }

    public void setHiddenPhotoStatus(Integer hiddenPhotoStatus) {
        this.hiddenPhotoStatus = hiddenPhotoStatus;
        notifyPropertyChanged(BR.hiddenPhotoStatus);
    }

    @Bindable
    public UserSearch getUserSearch() {
        return userSearch;
    }

    public void setUserSearch(UserSearch userSearch) {
        this.userSearch = userSearch;
        notifyPropertyChanged(BR.userSearch);
    }

    @Bindable
    public String getVoted() {
        return voted;
    }

    public void setVoted(String voted) {
        this.voted = voted;
        notifyPropertyChanged(BR.voted);
    }

    @Bindable
    public boolean isInMessenger() {
        return inMessenger;
    }

    public void setInMessenger(boolean inMessenger) {
        this.inMessenger = inMessenger;
        notifyPropertyChanged(BR.inMessenger);
    }

    @Bindable
    public boolean isNotActive() {
        return isNotActive;
    }

    public void setNotActive(boolean notActive) {
        isNotActive = notActive;
        notifyPropertyChanged(BR.notActive);
    }

    /* Falls back to parsing the views timestamp and caches the result */
    @Bindable
    public long getLastViewTime() {
        // Any positive value counts as cached, including one from setLastViewTime; viewsTimestamp
        // is then ignored. This path fills the cache without calling notifyPropertyChanged.
        if (lastViewTime > 0) return lastViewTime;

        if (viewsTimestamp != null) {
            Date date = DateParser.stringToDate(viewsTimestamp, DateParser.SDF_LAST_MESSAGE_TIME);
            // If the parse gives null, the field stays 0 and the next call parses again.
            if (date != null) {
                lastViewTime = date.getTime();
            }
        }

        return lastViewTime;
    }

    public void setLastViewTime(long lastViewTime) {
        this.lastViewTime = lastViewTime;
        notifyPropertyChanged(BR.lastViewTime);
    }

    @Bindable
    public String getLastViewLabel() {
        // A null label reads as an empty string, so bound text views get no null.
        return lastViewLabel != null ? lastViewLabel : "";
    }

    public void setLastViewLabel(String lastViewLabel) {
        this.lastViewLabel = lastViewLabel;
        notifyPropertyChanged(BR.lastViewLabel);
    }

    /**
     * about and photo are compared through their parsed forms, so the result depends on those
     * classes' equals. The views timestamp is compared only by its day string, so two timestamps
     * on the same day match. lastViewTime, lastViewLabel and the raw viewsTimestamp take no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserData that = (UserData) o;
        return isVip == that.isVip
                && inMessenger == that.inMessenger
                && isNotActive == that.isNotActive
                && Objects.equals(uid, that.uid)
                && Objects.equals(name, that.name)
                && Objects.equals(age, that.age)
                && Objects.equals(birth, that.birth)
                && Objects.equals(gender, that.gender)
                && Objects.equals(getAboutUser(), that.getAboutUser())
                && Objects.equals(inviteCrown, that.inviteCrown)
                && Objects.equals(paidTillTs, that.paidTillTs)
                && Objects.equals(spotlightLat, that.spotlightLat)
                && Objects.equals(spotlightLng, that.spotlightLng)
                && Objects.equals(lat, that.lat)
                && Objects.equals(lng, that.lng)
                && Objects.equals(getPhoto(), that.getPhoto())
                && Objects.equals(photos, that.photos)
                && Objects.equals(idfa, that.idfa)
                && Objects.equals(hiddenPhotoStatusIn, that.hiddenPhotoStatusIn)
                && Objects.equals(hiddenPhotoStatusOut, that.hiddenPhotoStatusOut)
                && Objects.equals(hiddenPhotoStatus, that.hiddenPhotoStatus)
                && Objects.equals(userSearch, that.userSearch)
                && Objects.equals(voted, that.voted)
                && isViewDatesEquals(that);
    }

    /**
     * Both sides go through getViewTsDay. A null, empty or unparsable timestamp gives "" on either
     * side, and two such sides count as equal.
     */
    private boolean isViewDatesEquals(UserData o) {
        return Objects.equals(getViewTsDay(), o.getViewTsDay());
    }

    /**
     * Hashes the same values that equals compares, including the parsed about, the parsed photo
     * and the view day, so equal objects share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uid,
                name,
                age,
                birth,
                gender,
                getAboutUser(),
                inviteCrown,
                paidTillTs,
                isVip,
                spotlightLat,
                spotlightLng,
                lat,
                lng,
                getPhoto(),
                photos,
                idfa,
                hiddenPhotoStatusIn,
                hiddenPhotoStatusOut,
                hiddenPhotoStatus,
                userSearch,
                voted,
                inMessenger,
                isNotActive,
                getViewTsDay());
    }

    /**
     * Prints the raw JSON trees and the stored strings, not the getters' defaults.
     */
    @Override
    public String toString() {
        return "UserData{" +
                "uid=" + uid +
                ", name='" + name + '\'' +
                ", age=" + age +
                ", birth='" + birth + '\'' +
                ", gender='" + gender + '\'' +
                ", aboutUser=" + aboutUser +
                ", inviteCrown=" + inviteCrown +
                ", paidTillTs='" + paidTillTs + '\'' +
                ", isVip=" + isVip +
                ", spotlightLat=" + spotlightLat +
                ", spotlightLng=" + spotlightLng +
                ", lat=" + lat +
                ", lng=" + lng +
                ", photo=" + photo +
                ", photos=" + photos +
                ", idfa='" + idfa + '\'' +
                ", hiddenPhotoStatusIn=" + hiddenPhotoStatusIn +
                ", hiddenPhotoStatusOut=" + hiddenPhotoStatusOut +
                ", hiddenPhotoStatus=" + hiddenPhotoStatus +
                ", userSearch=" + userSearch +
                ", voted='" + voted + '\'' +
                ", inMessenger=" + inMessenger +
                ", isNotActive=" + isNotActive +
                ", viewsTimestamp=" + viewsTimestamp +
                ", lastViewTime=" + lastViewTime +
                ", lastViewLabel='" + lastViewLabel + '\'' +
                '}';
    }

    /**
     * Compares this uid with the uid of the signed-in account's data through getUid, so both sides
     * turn null into 0. It returns false when there is no account user or the user has no data.
     */
    public boolean isOwnUserData() {
        OwnUser ownUser = PartnerApplication.getInstance().getAccountService().getUser();
        return ownUser != null
                && ownUser.getUserData() != null
                && (getUid() == ownUser.getUserData().getUid());
    }

    /**
     * Null coordinates become 0 through getLat and getLng. The provider name only labels the
     * Location.
     */
    public Location getGeoLocation() {
        Location location = new Location("user");
        location.setLatitude(getLat());
        location.setLongitude(getLng());

        return location;
    }

    /**
     * Returns -1 when the other user is null or when any of the four coordinates is exactly 0. For
     * example, a user at latitude 0 and longitude 10 gives -1. Otherwise it returns
     * Location.distanceTo, in meters.
     */
    public float getDistanceBetweenUser(UserData userData) {
        if (userData == null) return -1;
        float result = -1;

        Location location1 = getGeoLocation();
        Location location2 = userData.getGeoLocation();

        if (!(location1.getLatitude() == 0
                || location1.getLongitude() == 0
                || location2.getLatitude() == 0
                || location2.getLongitude() == 0)) result = location1.distanceTo(location2);

        return result;
    }

    /**
     * "like" or "true" give true; "dislike", "false", any other string and null give false.
     */
    public boolean isLike() {
        if (voted == null) return false;
        return LIKE_YES.equals(voted) || LIKE_TRUE.equals(voted);
    }

    @Bindable
    public String getViewsTimestamp() {
        return viewsTimestamp;
    }

    public void setViewsTimestamp(String viewsTimestamp) {
        this.viewsTimestamp = viewsTimestamp;
        notifyPropertyChanged(BR.viewsTimestamp);
    }

    /**
     * Parses viewsTimestamp with SDF_LAST_MESSAGE_TIME and formats it again with SDF_VIEW_DAY. A
     * null or empty timestamp returns "", and any exception while parsing or formatting is logged
     * and also returns "".
     */
    public String getViewTsDay() {
        if (viewsTimestamp != null && !viewsTimestamp.isEmpty()) {
            try {
                Date date = DateParser.stringToDate(viewsTimestamp, DateParser.SDF_LAST_MESSAGE_TIME);
                return DateParser.dateToString(date, DateParser.SDF_VIEW_DAY);
            } catch (Exception e) {
                LogUtil.e(VIEWS_DATA_TAG, "getViewTsDay() -> " + e);
                return "";
            }
        }

        return "";
    }

    /**
     * Needs the main photo to parse as an object and at least one entry in the photos list.
     */
    public boolean isPhotoOk() {
        return getPhoto() != null
                && photos != null
                && photos.size() > 0;
    }

    /**
     * A null or empty name fails this check.
     */
    public boolean isNameOk() {
        return getName() != null && !getName().isEmpty();
    }

    /**
     * Log tag that getViewTsDay uses; as a static constant it can be used there even though it is
     * declared after that method.
     */
    public static final String VIEWS_DATA_TAG = "viewsDataTag";
}
