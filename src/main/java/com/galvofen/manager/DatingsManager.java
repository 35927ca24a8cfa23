/*
 * Loads pages of spotlight meetings from the account service for the ILoadingManager paging
 * contract. Each loadMeetings call keeps requesting pages until it has collected a page's worth of
 * meetings with an acceptable photo, the server reports a short page, or empty pages use up the
 * retries. It then hands the list to the callback. In mixed mode it alternates between a distance
 * feed and an activity feed, each with its own offset. The offsets and flags persist across calls,
 * so each call continues where the last one stopped.
 */
package com.galvofen.manager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.Meeting;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DatingsManager implements ILoadingManager {
    private static final String TAG = DatingsManager.class.getSimpleName();
    public static final String DATINGS_TAG = "datingsTag";

    public final static int MAX_PAGE = Integer.MAX_VALUE;
    public final static int MEETINGS_LIST_TYPE_SEARCH_NEAR_ME = 0;


    /**
     * Read once when the class is initialised, so later changes to the setting are not picked up
     * here.
     */
    public static final boolean IS_MIXED_SPOTLIGHT_USED = Settings.getSplitSpotlightIsUsed() == 1;
    /**
     * Used as the request size, the target size of the collected list and the threshold for a
     * short page: 5 in mixed mode, 10 otherwise.
     */
    public static final int LIMIT_MEETINGS_PER_PAGE = IS_MIXED_SPOTLIGHT_USED ? 5 : 10;

    /**
     * In mixed mode, true requests the distance feed at offset and false requests the activity
     * feed at activityOffset.
     */
    public boolean loadMixedByDistance = false;
    /**
     * Cleared once a mixed source yields two empty pages in one call. The source is then flipped
     * one last time and stays fixed.
     */
    public boolean isMixedSwitchEnabled = true;
    private int hasMore = 1;
    public Integer offset = 0;
    public Integer activityOffset = 0;
    public int type = MEETINGS_LIST_TYPE_SEARCH_NEAR_ME;

    public boolean isSearchSettingsUpdated = false;

    public DatingsManager(int type) {
        this.offset = 0;
        this.type = type;
    }

    /**
     * Synchronized, so concurrent calls cannot interleave their updates to the offsets and flags.
     */
    public synchronized void loadMeetings(IManagerUsersCallback callback, String... params) {
        System.gc();
        try {
            ArrayList<Meeting> meetingsList = new ArrayList<>();
            ArrayList<Meeting> meetingsTempList;
            int countByPage = LIMIT_MEETINGS_PER_PAGE;
            int retryCount = 2;
            LogUtil.d(DATINGS_TAG, "starting loading meetings, IS_MIXED_SPOTLIGHT_USED - " + IS_MIXED_SPOTLIGHT_USED);
            while (meetingsList.size() < LIMIT_MEETINGS_PER_PAGE) {
                LogUtil.d(DATINGS_TAG, "starting while... ");

                PartnerResponse response;
                if (IS_MIXED_SPOTLIGHT_USED) {
                    response = PartnerApplication.getInstance().getAccountService().loadMeetingsMixed(loadMixedByDistance, loadMixedByDistance ? this.offset : activityOffset, LIMIT_MEETINGS_PER_PAGE);
                } else {
                    response = PartnerApplication.getInstance().getAccountService().loadMeetings(type, offset, LIMIT_MEETINGS_PER_PAGE);
                }

                // A failed request reports a generic network error and returns without changing
                // hasMore or the source flag, so the next call retries from the same offsets.
                if (!response.ok) {
                    LogUtil.d(DATINGS_TAG, "!response.ok -> " + response.strErr);
                    if (callback != null)
                        callback.onException(new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, PartnerApplication.getInstance().getString(R.string.err_internet_failed), null));
                    return;
                }

                // optInt yields 0 when _n is absent, which counts as a short page and ends paging.
                countByPage = response.jsResponse.optInt("_n");
                Type listType = new TypeToken<ArrayList<Meeting>>() {
                }.getType();

                try {
                    ArrayList<Meeting> spotlightList = response.getParser().parseInnerData(listType, "spotlight");

                    // A missing spotlight array ends the loop with whatever this call has already
                    // collected.
                    if (spotlightList == null) {
                        LogUtil.d(DATINGS_TAG, "meetingsTempList == null!");
                        break;
                    } else {
                        ArrayList<Meeting> updatedSpotlights = new ArrayList<>();
                        for (Meeting meeting : spotlightList) {
                            // Only meetings whose user data passes isPhotoOk are kept, so a full
                            // server page can still add fewer items.
                            if (meeting != null && meeting.getUserData() != null && meeting.getUserData().isPhotoOk()) {
                                updatedSpotlights.add(meeting);
                            }
                        }
                        meetingsTempList = updatedSpotlights;
                    }

                } catch (JsonSyntaxException e) {
                    meetingsTempList = new ArrayList<>();
                    LogUtil.e(DATINGS_TAG, "Parse error: " + e);
                }

                int length = meetingsTempList.size();
                LogUtil.d(DATINGS_TAG, "MeetingsManager -> meetingsTempList length: " + meetingsTempList.size());

                for (Meeting meeting : meetingsTempList) {
                    if (!meetingsList.contains(meeting)) {
                        meetingsList.add(meeting);
                    }
                }

                // The offset advances by a full page no matter how many items survived filtering.
                // Non-mixed and distance modes move offset; activity mode moves activityOffset.
                if (IS_MIXED_SPOTLIGHT_USED && !loadMixedByDistance) {
                    this.activityOffset = this.activityOffset + LIMIT_MEETINGS_PER_PAGE;
                    LogUtil.d(DATINGS_TAG, "MeetingsManager -> updated activity offset: " + activityOffset);
                } else {
                    this.offset = this.offset + LIMIT_MEETINGS_PER_PAGE;
                    LogUtil.d(DATINGS_TAG, "MeetingsManager -> updated offset: " + offset);
                }

                // length counts items after photo filtering. With retryCount at 2, a first empty
                // page leaves 1. A second empty page drops it to 0, stops the loop and, in mixed
                // mode, switches feeds for later calls.
                if (length == 0) {
                    LogUtil.e(DatingsManager.DATINGS_TAG, "MeetingsManager -> length == 0, retrying -  " + retryCount);
                    if (--retryCount == 0) {
                        if (IS_MIXED_SPOTLIGHT_USED && isMixedSwitchEnabled) {
                            LogUtil.e(DatingsManager.DATINGS_TAG, "MeetingsManager -> disabled switch -> for " + (loadMixedByDistance ? "DISTANCE " : "ACTIVITY ") + " no more users");
                            isMixedSwitchEnabled = false;
                            loadMixedByDistance = !loadMixedByDistance;
                        }
                        break;
                    }
                }

                // Example: with a limit of 5 and _n of 3, the loop stops here and hasMore becomes
                // 0 below.
                if (countByPage < LIMIT_MEETINGS_PER_PAGE) {
                    break;
                }
            }
            // Alternates the mixed source for the next call. Once the switch is disabled, the
            // source flipped above is kept.
            if (isMixedSwitchEnabled) {
                loadMixedByDistance = !loadMixedByDistance;
            }
            hasMore = countByPage < LIMIT_MEETINGS_PER_PAGE ? 0 : 1;
            if (callback != null) {
                callback.onFinish(meetingsList);
            }

        } catch (Exception e) {
            if (callback != null)
                callback.onException(new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, PartnerApplication.getInstance().getString(R.string.err_internet_failed), null));
            LogUtil.e(TAG, e + "");
            LogUtil.e(DATINGS_TAG, "Exception loading spotlights - " + e);
        }
    }

    @Override
    public void nextPage(IManagerUsersCallback callback) {
        // The callback is used here without a null check, so nextPage needs a non-null callback.
        // The end of paging is signalled by onFinish(null).
        if (!isNext()) {
            callback.onFinish(null);
            return;
        }

        loadMeetings(callback);

    }

    @Override
    public boolean isNext() {
        return (hasMore == 1 && offset < MAX_PAGE);
    }

    /**
     * Changes only offset. activityOffset, hasMore and the mixed flags keep their values.
     */
    public void setOffset(Integer offset) {
        this.offset = offset;
    }
}
