package com.galvofen.mvvm.models;

import android.os.Parcel;

import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.models.user.BaseUser;
import com.galvofen.mvvm.models.user.OwnUser;

/**
 * A dating card: one user ("user", from BaseUser) of the "spotlight" list.
 */
public class Meeting extends BaseUser {

    protected Meeting(Parcel in) {
        super(in);
    }

    /**
     * 0 when the user data is missing.
     */
    public long getUserId() {
        return getUserData() == null ? 0 : getUserData().getUid();
    }

    /**
     * Metres between the own user and this user, or -1 when either location is unknown.
     */
    public float getDistance() {
        OwnUser ownUser = PartnerApplication.getInstance().getAccountService().getUser();
        if (getUserData() == null || ownUser == null) return -1;
        return getUserData().getDistanceBetweenUser(ownUser.getUserData());
    }
}
