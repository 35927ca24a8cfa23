/*
 * Holds a set of user search filters that Gson maps from and to JSON through the @SerializedName
 * keys, and that Android can pass between components as a Parcel. Every numeric filter is a boxed
 * Integer or Long, so "not set" (null) stays distinct from zero in the fields, the parcel and
 * equals. The Parcel constructor and writeToParcel share one fixed field order, with a presence
 * byte before each number. The getters turn null into zero for data binding, and each setter tells
 * bound views through notifyPropertyChanged.
 */
package com.galvofen.mvvm.models.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import com.galvofen.app.BR;

public class UserSearch extends BaseObservable implements Parcelable {

    /**
     * The fields stay boxed so that a filter missing from the JSON stays null rather than taking a
     * default value, and that null is carried through parceling and equals.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("look_for")
    private String lookFor;

    @SerializedName("age_from")
    private Integer ageFrom;

    @SerializedName("age_to")
    private Integer ageTo;

    @SerializedName("search_type")
    private Integer searchType;

    @SerializedName("party_about_list")
    private Integer partyAboutList;

    @SerializedName("hheight_from")
    private Integer heightFrom;

    @SerializedName("hheight_to")
    private Integer heightTo;

    @SerializedName("place_for_meet")
    private Integer placeForMeet;

    @SerializedName("car")
    private Integer hasCar;

    @SerializedName("max_distance")
    private Long maxDistance;


    /**
     * Fields must be read in exactly the order writeToParcel writes them; a read order that
     * differs from the write order shifts every value after that point. For example, a null
     * ageFrom was written as byte 0 only, so no int is read, while ageFrom 25 was written as byte
     * 1 followed by int 25.
     */
    protected UserSearch(Parcel in) {
        // The two strings come first and carry no flag byte, because readString and writeString
        // handle null themselves.
        type = in.readString();
        lookFor = in.readString();
        // A flag byte of 0 means the value was null, and then no number follows in the parcel.
        if (in.readByte() == 0) {
            ageFrom = null;
        } else {
            ageFrom = in.readInt();
        }
        if (in.readByte() == 0) {
            ageTo = null;
        } else {
            ageTo = in.readInt();
        }
        if (in.readByte() == 0) {
            searchType = null;
        } else {
            searchType = in.readInt();
        }
        if (in.readByte() == 0) {
            partyAboutList = null;
        } else {
            partyAboutList = in.readInt();
        }
        if (in.readByte() == 0) {
            heightFrom = null;
        } else {
            heightFrom = in.readInt();
        }
        if (in.readByte() == 0) {
            heightTo = null;
        } else {
            heightTo = in.readInt();
        }
        if (in.readByte() == 0) {
            placeForMeet = null;
        } else {
            placeForMeet = in.readInt();
        }
        if (in.readByte() == 0) {
            hasCar = null;
        } else {
            hasCar = in.readInt();
        }
        if (in.readByte() == 0) {
            maxDistance = null;
        } else {
            // maxDistance is the only Long, so it is read with readLong to match the writeLong in
            // writeToParcel.
            maxDistance = in.readLong();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(lookFor);
        // Each number gets a flag byte first (0 for null, 1 for present), because writeInt cannot
        // store a null Integer.
        if (ageFrom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ageFrom);
        }
        if (ageTo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ageTo);
        }
        if (searchType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(searchType);
        }
        if (partyAboutList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(partyAboutList);
        }
        if (heightFrom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(heightFrom);
        }
        if (heightTo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(heightTo);
        }
        if (placeForMeet == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(placeForMeet);
        }
        if (hasCar == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(hasCar);
        }
        if (maxDistance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(maxDistance);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors or other special contents.
        return 0;
    }

    /**
     * Android finds this static CREATOR by reflection when unparceling; createFromParcel hands the
     * Parcel to the protected constructor.
     */
    public static final Creator<UserSearch> CREATOR = new Creator<UserSearch>() {
        @Override
        public UserSearch createFromParcel(Parcel in) {
            return new UserSearch(in);
        }

        @Override
        public UserSearch[] newArray(int size) {
            return new UserSearch[size];
        }
    };

    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;

        // BR.type is the id that data binding generates from the @Bindable getter, so views bound
        // to type refresh after the change.
        notifyPropertyChanged(BR.type);
    }

    @Bindable
    public String getLookFor() {
        return lookFor;
    }

    public void setLookFor(String lookFor) {
        this.lookFor = lookFor;

        notifyPropertyChanged(BR.lookFor);
    }

    /**
     * Returns a primitive, so an unset ageFrom reads as 0 and a binding cannot tell it apart from
     * a real 0; the setter takes Integer, so null can still be stored.
     */
    @Bindable
    public int getAgeFrom() {
        return ageFrom != null ? ageFrom : 0;
    }

    public void setAgeFrom(Integer ageFrom) {
        this.ageFrom = ageFrom;

        notifyPropertyChanged(BR.ageFrom);
    }

    @Bindable
    public int getAgeTo() {
        return ageTo != null ? ageTo : 0;
    }

    public void setAgeTo(Integer ageTo) {
        this.ageTo = ageTo;

        notifyPropertyChanged(BR.ageTo);
    }

    @Bindable
    public int getSearchType() {
        return searchType != null ? searchType : 0;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;

        notifyPropertyChanged(BR.searchType);
    }

    @Bindable
    public int getPartyAboutList() {
        return partyAboutList != null ? partyAboutList : 0;
    }

    public void setPartyAboutList(Integer partyAboutList) {
        this.partyAboutList = partyAboutList;

        notifyPropertyChanged(BR.partyAboutList);
    }

    @Bindable
    public int getHeightFrom() {
        return heightFrom != null ? heightFrom : 0;
    }

    public void setHeightFrom(Integer heightFrom) {
        this.heightFrom = heightFrom;

        notifyPropertyChanged(BR.heightFrom);
    }

    @Bindable
    public int getHeightTo() {
        return heightTo != null ? heightTo : 0;
    }

    public void setHeightTo(Integer heightTo) {
        this.heightTo = heightTo;

        notifyPropertyChanged(BR.heightTo);
    }

    @Bindable
    public int getPlaceForMeet() {
        return placeForMeet != null ? placeForMeet : 0;
    }

    public void setPlaceForMeet(Integer placeForMeet) {
        this.placeForMeet = placeForMeet;

        notifyPropertyChanged(BR.placeForMeet);
    }

    @Bindable
    public int getHasCar() {
        return hasCar != null ? hasCar : 0;
    }

    public void setHasCar(Integer hasCar) {
        this.hasCar = hasCar;

        notifyPropertyChanged(BR.hasCar);
    }

    /**
     * The return type is Long, but it is never null here, because null becomes 0L.
     */
    @Bindable
    public Long getMaxDistance() {
        return maxDistance != null ? maxDistance : 0L;
    }

    public void setMaxDistance(Long maxDistance) {
        this.maxDistance = maxDistance;

        notifyPropertyChanged(BR.maxDistance);
    }

    /**
     * Compares the raw fields rather than the getters. For example, one object with ageFrom null
     * and another with ageFrom 0 both return 0 from getAgeFrom, yet equals returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserSearch that = (UserSearch) o;
        return Objects.equals(type, that.type)
                && Objects.equals(lookFor, that.lookFor)
                && Objects.equals(ageFrom, that.ageFrom)
                && Objects.equals(ageTo, that.ageTo)
                && Objects.equals(searchType, that.searchType)
                && Objects.equals(partyAboutList, that.partyAboutList)
                && Objects.equals(heightFrom, that.heightFrom)
                && Objects.equals(heightTo, that.heightTo)
                && Objects.equals(placeForMeet, that.placeForMeet)
                && Objects.equals(hasCar, that.hasCar)
                && Objects.equals(maxDistance, that.maxDistance);
    }

    /**
     * Hashes the same eleven fields that equals compares, so equal objects get equal hashes; a
     * field added to one method must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, lookFor, ageFrom, ageTo, searchType, partyAboutList,
                heightFrom, heightTo, placeForMeet, hasCar, maxDistance);
    }

    /**
     * Prints the raw fields, so unset filters show as null; hasCar is labelled "car", the same as
     * its JSON key.
     */
    @Override
    public String toString() {
        return "UserSearch{" +
                "type='" + type + '\'' +
                ", lookFor='" + lookFor + '\'' +
                ", ageFrom=" + ageFrom +
                ", ageTo=" + ageTo +
                ", searchType=" + searchType +
                ", partyAboutList=" + partyAboutList +
                ", heightFrom=" + heightFrom +
                ", heightTo=" + heightTo +
                ", placeForMeet=" + placeForMeet +
                ", car=" + hasCar +
                ", maxDistance=" + maxDistance +
                '}';
    }
}
