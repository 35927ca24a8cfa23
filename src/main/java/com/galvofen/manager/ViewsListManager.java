/*
 * Loads one page of up to 96 users per call from the account service's views request. It fills in
 * a local view time for entries that lack one and delivers the de-duplicated list to the callback.
 * offset counts the entries received so far and hasMore mirrors the server's has_more flag.
 * Together with the 5000 cap, they decide isNext.
 */
package com.galvofen.manager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.util.DateParser;
import com.galvofen.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

public class ViewsListManager implements ILoadingManager {
    private final static int LIMIT_MEETINGS_PER_PAGE = 96;
    public final static int MAX_PAGE = 5000;

    private static final String TAG = ViewsListManager.class.getSimpleName();

    private boolean hasMore = true;
    public Integer offset = 0;

    public ViewsListManager() {
        this.offset = 0;
    }

    /**
     * Only JsonSyntaxException is caught here; any other exception reaches the caller.
     */
    public void loadViewsList(IManagerUsersCallback callback, String... params) {
        ArrayList<UserData> outputList;

        PartnerResponse response = new PartnerResponse();

        response = PartnerApplication.getInstance().getAccountService().loadViews(offset,
                LIMIT_MEETINGS_PER_PAGE);
        // On failure the callback gets a generic network error, and offset and hasMore are left
        // unchanged.
        if (!response.ok) {
            if (callback != null)
                callback.onException(
                        new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, PartnerApplication.getInstance()
                                .getString(R.string.err_internet_failed), null));
            LogUtil.e("viewsTag", "ViewsManager load users error: " + response.strErr);
            return;
        }

        Type listType = new TypeToken<ArrayList<UserData>>() {
        }.getType();
        ArrayList<UserData> usersList = null;

        try {
            usersList = response.getParser().parseInnerData(listType, "users");
        } catch (JsonSyntaxException e) {
            usersList = new ArrayList<>();
            LogUtil.e("viewsTag", "Parse error: " + e);
        }

        // A missing or malformed users array is treated as an empty page, so the callback still
        // receives an empty list.
        if (usersList == null) {
            LogUtil.d("viewsTag", "usersList == null!");
            usersList = new ArrayList<>();
        }

        long now = System.currentTimeMillis();
        outputList = new ArrayList<>();
        for (UserData userData : usersList) {
            if (userData != null) {
                // no view time received: fall back to the local time
                if (userData.getLastViewTime() == 0) {
                    // Sets both the numeric time and its formatted string, so the two agree.
                    userData.setLastViewTime(now);
                    userData.setViewsTimestamp(DateParser.dateToString(new Date(now),
                            DateParser.SDF_LAST_MESSAGE_TIME));
                }
                if (outputList.contains(userData) == false)
                    outputList.add(userData);
            }
            // offset advances once per received entry, including null entries and duplicates.
            // Example: 96 entries with one null move offset by 96 and deliver at most 95 users.
            offset++;
        }

        hasMore = response.jsResponse.optBoolean("has_more", false);

        LogUtil.v(TAG, "viewsArray FINAL:" + outputList.size() + " hasMore:" + hasMore);
        if (callback != null)
            callback.onFinish(outputList);
    }

    @Override
    public void nextPage(IManagerUsersCallback callback) {
        if (!isNext()) {
            callback.onFinish(null);
            return;
        }

        loadViewsList(callback);
    }

    @Override
    public boolean isNext() {
        // Example: 52 full pages reach offset 4992, still below 5000. The 53rd page brings it to
        // 5088, and paging stops even if has_more is true.
        return hasMore && offset < MAX_PAGE;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }
}
