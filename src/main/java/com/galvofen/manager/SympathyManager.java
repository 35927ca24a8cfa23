/*
 * Pages through users of one list type, fixed at construction, using the account service's
 * loadSympathy request. Each loadUsers call requests pages of 30, advances offset by 30 and
 * updates hasMore from the server's has_more flag. It keeps requesting only while nothing has been
 * collected, up to ten requests, then hands the users to the callback.
 */
package com.galvofen.manager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SympathyManager implements ILoadingManager {
    private static final String TAG = SympathyManager.class.getSimpleName();

    public final static int LIMIT_SYMPATHY_PER_PAGE = 30;
    private final static int MAX_PAGE = 200;

    public Integer offset = 0;
    public int type = 0;
    public int hasMore = 1;

    public SympathyManager(int type) {
        this.offset = 0;
        this.type = type;
    }

    @Override
    public void nextPage(IManagerUsersCallback callback) {
        if (!isNext()) {
            callback.onFinish(null);
            return;
        }

        loadUsers(callback);
    }

    public void loadUsers(IManagerUsersCallback callback) {
        try {
            ArrayList<UserData> usersArray = new ArrayList<>();
            ArrayList<UserData> usersList;

            // Offset 0 marks a fresh start, so hasMore is reset to allow loading again.
            if(offset == 0) hasMore = 1;

            int retryCount = 10;
            while (usersArray.size() < LIMIT_SYMPATHY_PER_PAGE && hasMore == 1) {

                PartnerResponse response;
                response = PartnerApplication.getInstance().getAccountService().loadSympathy(type, offset, LIMIT_SYMPATHY_PER_PAGE);
                // On a failed response the error is reported and offset and hasMore keep their
                // values, so the next call repeats the same request.
                if (!response.ok) {
                    if (callback != null)
                        callback.onException(new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, PartnerApplication.getInstance().getString(R.string.err_internet_failed), response.strServerResponse));
                    return;
                }

                Type listType = new TypeToken<ArrayList<UserData>>(){}.getType();

                try {
                    // A JsonSyntaxException is treated as an empty page and counts toward the ten
                    // tries. A null result stops the loop instead.
                    usersList = response.getParser().parseInnerData(listType, "users");
                } catch (JsonSyntaxException e) {
                    usersList = new ArrayList<>();
                    LogUtil.e("matchesTag", "Parse error: " + e);
                }

                if (usersList == null) {
                    LogUtil.e("matchesTag", "usersList is null! ");
                    break;
                }

                for (UserData userData : usersList) {
                    // Null entries and users already collected in this call are dropped.
                    if (userData != null && !usersArray.contains(userData)) {
                        usersArray.add(userData);
                    }
                }
                hasMore = response.jsResponse.optBoolean("has_more", false)?1:0;
                offset += LIMIT_SYMPATHY_PER_PAGE;

                // Example: an empty page at offset 0 with has_more true moves offset to 30 and
                // requests again. The first non-empty page ends the call.
                if (--retryCount == 0 || usersArray.size() > 0) {
                    break;
                }
            }
            LogUtil.v(TAG, "usersArray FINAL:"+usersArray.size()+" hasMore:"+hasMore);
            if (callback != null)
                callback.onFinish(usersArray);
        } catch(Exception e) {
            if (callback != null)
                callback.onException(new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, PartnerApplication.getInstance().getString(R.string.err_internet_failed), null));
            e.printStackTrace();
            // After an unexpected exception, paging stops until offset is set back to 0.
            hasMore = 0;
        }
    }

    @Override
    public boolean isNext() {
        return (hasMore == 1);
    }
}
