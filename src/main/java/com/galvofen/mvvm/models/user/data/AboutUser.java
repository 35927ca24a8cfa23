/*
 * Holds a user's profile answers and partner preferences as IdText values or lists of them, which
 * Gson maps from the JSON keys in each @SerializedName (for example, "hheight" fills height).
 * Every setter stores its value and fires the matching generated BR id so data-bound views
 * refresh. For passing between Android components, writeToParcel and the Parcel constructor walk
 * the seventeen fields in one fixed order, which must stay identical on both sides. equals,
 * hashCode and toString cover the same seventeen fields.
 */
package com.galvofen.mvvm.models.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;
import com.galvofen.app.BR;

public class AboutUser extends BaseObservable implements Parcelable {
    /**
     * Single-choice answers are IdText values, and any of them stays null when its key is absent
     * from the JSON.
     */
    @SerializedName("marital")
    private IdText marital;
    @SerializedName("hheight")
    private IdText height;
    @SerializedName("achievements")
    private ArrayList<Integer> achievements;
    @SerializedName("hiv")
    private IdText hiv;
    @SerializedName("position")
    private IdText position;
    /**
     * Lists of IdText go through writeTypedList and createTypedArrayList. A null list is written
     * as a marker and read back as null, not as an empty list.
     */
    @SerializedName("tribes")
    private ArrayList<IdText> tribes;

    /**
     * Fields from here on all carry a partner_ prefix in JSON, and they follow the six profile
     * fields in the parcel, equals and hashCode.
     */
    @SerializedName("partner_opento")
    private ArrayList<IdText> partnerOpenTo;
    @SerializedName("partner_interested_meet")
    private IdText partnerInterestedMeet;
    @SerializedName("partner_body_type")
    private IdText partnerBodyType;
    @SerializedName("partner_ethnicity")
    private IdText partnerEthnicity;
    @SerializedName("partner_body_hair")
    private IdText partnerBodyHair;
    @SerializedName("partner_tattoos")
    private IdText partnerTattoos;
    @SerializedName("partner_circumcised")
    private IdText partnerCircumcised;
    @SerializedName("partner_orientation")
    private ArrayList<IdText> partnerOrientation;
    @SerializedName("partner_hide_orientation")
    private IdText partnerHideOrientation;
    @SerializedName("partner_safer_sex")
    private IdText partnerSaferSex;
    @SerializedName("partner_beginning")
    private IdText partnerBeginning;

    /**
     * No-argument constructor for building an instance in code; every field starts as null.
     */
    public AboutUser() {
    }

    @Bindable
    public IdText getMarital() {
        return marital;
    }

    public void setMarital(IdText marital) {
        this.marital = marital;
        // Bound views re-read getMarital when BR.marital fires. The other setters below follow the
        // same store-then-notify pattern with their own ids.
        notifyPropertyChanged(BR.marital);
    }

    @Bindable
    public IdText getHeight() {
        return height;
    }

    public void setHeight(IdText height) {
        this.height = height;
        notifyPropertyChanged(BR.height);
    }

    @Bindable
    public ArrayList<Integer> getAchievements() {
        return achievements;
    }

    /**
     * List setters keep the caller's list itself, so later changes made to that list show through
     * the getter without firing a change event.
     */
    public void setAchievements(ArrayList<Integer> achievements) {
        this.achievements = achievements;
        notifyPropertyChanged(BR.achievements);
    }

    @Bindable
    public IdText getHiv() {
        return hiv;
    }

    public void setHiv(IdText hiv) {
        this.hiv = hiv;
        notifyPropertyChanged(BR.hiv);
    }

    @Bindable
    public IdText getPosition() {
        return position;
    }

    public void setPosition(IdText position) {
        this.position = position;
        notifyPropertyChanged(BR.position);
    }

    @Bindable
    public ArrayList<IdText> getTribes() {
        return tribes;
    }

    /**
     * Collects the id of each element in order; for example, IdText values with ids 3 and 7 give
     * [3, 7]. A null or empty list gives a new empty list rather than null, so callers can iterate
     * without a check. The elements themselves must be non-null.
     */
    public static ArrayList<Integer> getIds(ArrayList<IdText> list) {
        ArrayList<Integer> values = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (IdText idText : list) {
                values.add(idText.getId());
            }
        }
        return values;
    }

    public void setTribes(ArrayList<IdText> tribes) {
        this.tribes = tribes;
        notifyPropertyChanged(BR.tribes);
    }

    @Bindable
    public ArrayList<IdText> getPartnerOpenTo() {
        return partnerOpenTo;
    }

    public void setPartnerOpenTo(ArrayList<IdText> partnerOpenTo) {
        this.partnerOpenTo = partnerOpenTo;
        notifyPropertyChanged(BR.partnerOpenTo);
    }

    @Bindable
    public IdText getPartnerInterestedMeet() {
        return partnerInterestedMeet;
    }

    public void setPartnerInterestedMeet(IdText partnerInterestedMeet) {
        this.partnerInterestedMeet = partnerInterestedMeet;
        notifyPropertyChanged(BR.partnerInterestedMeet);
    }

    @Bindable
    public IdText getPartnerBodyType() {
        return partnerBodyType;
    }

    public void setPartnerBodyType(IdText partnerBodyType) {
        this.partnerBodyType = partnerBodyType;
        notifyPropertyChanged(BR.partnerBodyType);
    }

    @Bindable
    public IdText getPartnerEthnicity() {
        return partnerEthnicity;
    }

    public void setPartnerEthnicity(IdText partnerEthnicity) {
        this.partnerEthnicity = partnerEthnicity;
        notifyPropertyChanged(BR.partnerEthnicity);
    }

    @Bindable
    public IdText getPartnerBodyHair() {
        return partnerBodyHair;
    }

    public void setPartnerBodyHair(IdText partnerBodyHair) {
        this.partnerBodyHair = partnerBodyHair;
        notifyPropertyChanged(BR.partnerBodyHair);
    }

    @Bindable
    public IdText getPartnerTattoos() {
        return partnerTattoos;
    }

    public void setPartnerTattoos(IdText partnerTattoos) {
        this.partnerTattoos = partnerTattoos;
        notifyPropertyChanged(BR.partnerTattoos);
    }

    @Bindable
    public IdText getPartnerCircumcised() {
        return partnerCircumcised;
    }

    public void setPartnerCircumcised(IdText partnerCircumcised) {
        this.partnerCircumcised = partnerCircumcised;
        notifyPropertyChanged(BR.partnerCircumcised);
    }

    @Bindable
    public ArrayList<IdText> getPartnerOrientation() {
        return partnerOrientation;
    }

    public void setPartnerOrientation(ArrayList<IdText> partnerOrientation) {
        this.partnerOrientation = partnerOrientation;
        notifyPropertyChanged(BR.partnerOrientation);
    }

    @Bindable
    public IdText getPartnerHideOrientation() {
        return partnerHideOrientation;
    }

    public void setPartnerHideOrientation(IdText partnerHideOrientation) {
        this.partnerHideOrientation = partnerHideOrientation;
        notifyPropertyChanged(BR.partnerHideOrientation);
    }

    @Bindable
    public IdText getPartnerSaferSex() {
        return partnerSaferSex;
    }

    public void setPartnerSaferSex(IdText partnerSaferSex) {
        this.partnerSaferSex = partnerSaferSex;
        notifyPropertyChanged(BR.partnerSaferSex);
    }

    @Bindable
    public IdText getPartnerBeginning() {
        return partnerBeginning;
    }

    public void setPartnerBeginning(IdText partnerBeginning) {
        this.partnerBeginning = partnerBeginning;
        notifyPropertyChanged(BR.partnerBeginning);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Inserting, removing or
     * reordering a field on only one side makes every later read pick up the wrong data.
     */
    protected AboutUser(Parcel in) {
        marital = in.readParcelable(IdText.class.getClassLoader());
        height = in.readParcelable(IdText.class.getClassLoader());
        // readArrayList yields an untyped list here, holding whatever writeList stored for
        // achievements.
        achievements = in.readArrayList(Integer.class.getClassLoader());
        hiv = in.readParcelable(IdText.class.getClassLoader());
        position = in.readParcelable(IdText.class.getClassLoader());
        tribes = in.createTypedArrayList(IdText.CREATOR);
        partnerOpenTo = in.createTypedArrayList(IdText.CREATOR);
        partnerInterestedMeet = in.readParcelable(IdText.class.getClassLoader());
        partnerBodyType = in.readParcelable(IdText.class.getClassLoader());
        partnerEthnicity = in.readParcelable(IdText.class.getClassLoader());
        partnerBodyHair = in.readParcelable(IdText.class.getClassLoader());
        partnerTattoos = in.readParcelable(IdText.class.getClassLoader());
        partnerCircumcised = in.readParcelable(IdText.class.getClassLoader());
        // partnerOrientation is the third typed list and sits between partnerCircumcised and
        // partnerHideOrientation in both methods.
        partnerOrientation = in.createTypedArrayList(IdText.CREATOR);
        partnerHideOrientation = in.readParcelable(IdText.class.getClassLoader());
        partnerSaferSex = in.readParcelable(IdText.class.getClassLoader());
        partnerBeginning = in.readParcelable(IdText.class.getClassLoader());
    }

    public static final Creator<AboutUser> CREATOR = new Creator<AboutUser>() {
        @Override
        public AboutUser createFromParcel(Parcel in) {
            return new AboutUser(in);
        }

        @Override
        public AboutUser[] newArray(int size) {
            return new AboutUser[size];
        }
    };

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each single IdText goes through writeParcelable, which also records its class name so
     * readParcelable can find its CREATOR. Null values are written as null and restored as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(marital, flags);
        dest.writeParcelable(height, flags);
        // writeList writes each Integer with a type tag, which readArrayList in the constructor
        // reads back.
        dest.writeList(achievements);
        dest.writeParcelable(hiv, flags);
        dest.writeParcelable(position, flags);
        dest.writeTypedList(tribes);
        dest.writeTypedList(partnerOpenTo);
        dest.writeParcelable(partnerInterestedMeet, flags);
        dest.writeParcelable(partnerBodyType, flags);
        dest.writeParcelable(partnerEthnicity, flags);
        dest.writeParcelable(partnerBodyHair, flags);
        dest.writeParcelable(partnerTattoos, flags);
        dest.writeParcelable(partnerCircumcised, flags);
        dest.writeTypedList(partnerOrientation);
        dest.writeParcelable(partnerHideOrientation, flags);
        dest.writeParcelable(partnerSaferSex, flags);
        dest.writeParcelable(partnerBeginning, flags);
    }

    /**
     * Compares all seventeen fields with Objects.equals, so two nulls count as equal and lists are
     * compared element by element, in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AboutUser aboutUser = (AboutUser) o;
        return Objects.equals(marital, aboutUser.marital) &&
                Objects.equals(height, aboutUser.height) &&
                Objects.equals(achievements, aboutUser.achievements) &&
                Objects.equals(hiv, aboutUser.hiv) &&
                Objects.equals(position, aboutUser.position) &&
                Objects.equals(tribes, aboutUser.tribes) &&

                Objects.equals(partnerOpenTo, aboutUser.partnerOpenTo) &&
                Objects.equals(partnerInterestedMeet, aboutUser.partnerInterestedMeet) &&
                Objects.equals(partnerBodyType, aboutUser.partnerBodyType) &&
                Objects.equals(partnerEthnicity, aboutUser.partnerEthnicity) &&
                Objects.equals(partnerBodyHair, aboutUser.partnerBodyHair) &&
                Objects.equals(partnerTattoos, aboutUser.partnerTattoos) &&
                Objects.equals(partnerCircumcised, aboutUser.partnerCircumcised) &&
                Objects.equals(partnerOrientation, aboutUser.partnerOrientation) &&
                Objects.equals(partnerHideOrientation, aboutUser.partnerHideOrientation) &&
                Objects.equals(partnerSaferSex, aboutUser.partnerSaferSex) &&
                Objects.equals(partnerBeginning, aboutUser.partnerBeginning);
    }

    /**
     * Hashes the same seventeen fields that equals compares, so equal objects get equal hash
     * codes. A new field must go into both methods.
     */
    @Override
    public int hashCode() {
        return Objects.hash(marital, height, achievements, hiv, position, tribes,
                partnerOpenTo, partnerInterestedMeet, partnerBodyType, partnerEthnicity, partnerBodyHair,
                partnerTattoos, partnerCircumcised, partnerOrientation, partnerHideOrientation, partnerSaferSex, partnerBeginning);
    }

    /**
     * Puts each field on its own line and ends with a newline, so log output spreads over many
     * lines.
     */
    @Override
    public String toString() {

        return "AboutUser{" +
                "\nmarital=" + marital +
                ", \nheight=" + height +
                ", \nachievements=" + achievements +
                ", \nhiv=" + hiv +
                ", \nposition=" + position +
                ", \ntribes=" + tribes +

                ", \npartnerOpenTo=" + partnerOpenTo +
                ", \npartnerInterestedMeet=" + partnerInterestedMeet +
                ", \npartnerBodyType=" + partnerBodyType +
                ", \npartnerEthnicity=" + partnerEthnicity +
                ", \npartnerBodyHair=" + partnerBodyHair +
                ", \npartnerTattoos=" + partnerTattoos +
                ", \npartnerCircumcised=" + partnerCircumcised +
                ", \npartnerOrientation=" + partnerOrientation +
                ", \npartnerHideOrientation=" + partnerHideOrientation +
                ", \npartnerSaferSex=" + partnerSaferSex +
                ", \npartnerBeginning=" + partnerBeginning +
                '}' + "\n";
    }
}
