/*
 * Pages through online users from the account service for the ILoadingManager contract. Each
 * loadUsers call requests pages of 30 and skips past empty pages until at least one user arrives,
 * the server reports no more, or ten requests have been made. The collected users then go to the
 * callback. The offset and hasMore fields carry the paging position between calls.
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

public class OnlineManager implements ILoadingManager {
    public final static int LIMIT_ONLINE_PER_PAGE = 30;
    private static final String TAG = "OnlineManager";

    private final static int MAX_PAGE = 200;

    public Integer offset = 0;
    public int hasMore = 1;

    public OnlineManager() {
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

            // Resetting offset to 0 re-enables loading after the server has reported the end.
            if(offset == 0) hasMore = 1;

            int retryCount = 10;
            while (usersArray.size() < LIMIT_ONLINE_PER_PAGE && hasMore == 1) {

                PartnerResponse response;
                response = PartnerApplication.getInstance().getAccountService().getOnline(LIMIT_ONLINE_PER_PAGE, offset);
                // A failed response is reported with the server's raw text and ends the call,
                // leaving offset where it was.
                if (!response.ok) {
                    if (callback != null)
                        callback.onException(new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, PartnerApplication.getInstance().getString(R.string.err_internet_failed), response.strServerResponse));
                    LogUtil.e("onlineTag", "Loading error response: " + response.jsResponse);
                    return;
                }

                Type listType = new TypeToken<ArrayList<UserData>>(){}.getType();

                try {
                    usersList = response.getParser().parseInnerData(listType, "list");
                } catch (JsonSyntaxException e) {
                    usersList = new ArrayList<>();
                    LogUtil.e("onlineTag", "Parse error: " + e);
                }

                // A missing list array stops the loop and delivers what was collected, leaving
                // hasMore unchanged.
                if (usersList == null) {
                    LogUtil.e("onlineTag", "usersList is null! ");
                    break;
                }

                for (UserData userData : usersList) {
                    if (userData != null && !usersArray.contains(userData)) {
                        usersArray.add(userData);
                    }
                }
                hasMore = response.jsResponse.optBoolean("has_more", false)?1:0;
                LogUtil.v("onlineTag", "-> loaded count " + usersList.size() + ", hasMore: " + hasMore);
                // Offset advances by the page limit, not by the number of users returned.
                offset += LIMIT_ONLINE_PER_PAGE;

                // The loop repeats only while pages come back empty. Example: three empty pages
                // with has_more true, then one page with four users, make four requests, move
                // offset by 120 and return four users.
                if (--retryCount == 0 || usersArray.size() > 0) {
                    break;
                }
            }
            LogUtil.v("onlineTag", "usersArray FINAL: " + usersArray.size() + " hasMore: " + hasMore);

            if (callback != null)
                callback.onFinish(usersArray);
        } catch (Exception e) {
            if (callback != null) {
                callback.onException(new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, PartnerApplication.getInstance().getString(R.string.err_internet_failed), null));
                LogUtil.e("onlineTag", "Loading exception: " + e);
            }
            e.printStackTrace();
            // Any unexpected exception ends paging, so isNext then reports false.
            hasMore = 0;
        }
    }

    @Override
    public boolean isNext() {
        return (hasMore == 1);
    }
}
