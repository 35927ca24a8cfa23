/*
 * Receives loaded items through onFinish or an error through onException.
 */
package com.galvofen.manager;

import com.galvofen.data.PartnerResponse;

import java.util.List;

public interface IManagerUsersCallback {
    int onFinish(List objects);
    void onException(PartnerResponse response);
}
