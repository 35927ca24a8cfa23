/*
 * Loads the contact list page by page from the account service, keeping a running offset and a
 * has-more flag between calls. loadUsers fetches up to 20 contacts at the current offset, parses
 * them into Contact objects and hands them to the callback. nextPage checks isNext first and
 * reports null once paging is done. A failed response or any thrown exception clears the flag, so
 * later nextPage calls stop.
 */
package com.galvofen.manager.chat;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galvofen.app.PartnerApplication;
import com.galvofen.data.PartnerResponse;
import com.galvofen.manager.ILoadingManager;
import com.galvofen.manager.IManagerUsersCallback;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ContactListManager implements ILoadingManager {
    private static final String TAG = "ContactListManager";
    private static final int LIMIT_CONTACTS_PER_PAGE = 20;
    private static final int MAX_CONTACTS = 300;
    private int hasMore = 1;
    public int offset;
    public String type = null;

    public ContactListManager() {
    }

    public void loadUsers(final IManagerUsersCallback callback) {
        try {
            PartnerResponse response = PartnerApplication.getInstance()
                    .getAccountService()
                    .loadContacts(offset, LIMIT_CONTACTS_PER_PAGE);
            if (!response.ok) {
                hasMore = 0;
                callback.onException(new PartnerResponse(response.errno, response.strErr, response.strServerResponse));
                return;
            }
            ArrayList<Contact> contactList = null;
            Type contactListType = new TypeToken<ArrayList<Contact>>() {}.getType();
            try {
                contactList = response.getParser().parseData(contactListType);
            } catch (JsonSyntaxException e) {
                LogUtil.e(TAG, "Parse error: " + e);
                // A malformed body is treated as an empty page, so hasMore becomes 0 below and
                // paging ends instead of failing.
                contactList = new ArrayList<>();
            }
            if (contactList == null) {
                LogUtil.d("parseTag","contactList == null!");
                contactList = new ArrayList<Contact>();
            }
            // A short page means nothing is left: 13 contacts sets hasMore to 0, while a full 20
            // keeps it at 1.
            hasMore = contactList.size() < LIMIT_CONTACTS_PER_PAGE ? 0 : 1;
            offset += contactList.size();
            callback.onFinish(contactList);
        } catch (Exception e) {
            LogUtil.e(TAG, "" + e);
            hasMore = 0;
            callback.onException(new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, "", null));
        }
    }

    public boolean isNext() {
        // offset counts contacts received, so after 15 full pages it is 300 and one more load is
        // still allowed; at 320 loading stops.
        return hasMore == 1 && offset <= MAX_CONTACTS;
    }

    public void nextPage(IManagerUsersCallback callback) {
        if (!isNext()) {
            // Null rather than an empty list tells the callback that no request was made.
            callback.onFinish(null);
            return;
        }
        loadUsers(callback);
    }
}
