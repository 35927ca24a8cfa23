package com.galvofen.mvvm.models.user;

import android.os.Parcel;

/**
 * Another user's profile as loaded from the server ("user", from BaseUser).
 */
public class OtherUser extends BaseUser {

    protected OtherUser(Parcel in) {
        super(in);
    }
}
