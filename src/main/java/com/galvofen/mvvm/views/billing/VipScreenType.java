/*
 * Parcelable enum that travels as its ordinal: writeToParcel writes ordinal() and the creator maps
 * it back through values(), so reordering or inserting constants changes what parcelled values
 * mean.
 */
package com.galvofen.mvvm.views.billing;

import android.os.Parcel;
import android.os.Parcelable;

public enum VipScreenType implements Parcelable {
    OLD_VIDEO_TRIAL,
    OLD_VIDEO_SUBS,
    NEW_VIP_SUBS,
    NEW_VIP_TRIAL_BACK;

    public static final Creator<VipScreenType> CREATOR = new Creator<VipScreenType>() {
        @Override
        public VipScreenType createFromParcel(Parcel in) {
            // An int outside the ordinal range throws ArrayIndexOutOfBoundsException.
            return VipScreenType.values()[in.readInt()];
        }

        @Override
        public VipScreenType[] newArray(int size) {
            return new VipScreenType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
