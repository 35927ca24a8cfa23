/*
 * Loads the chat history with one contact in pages of 20 messages up to a cap, and marks that
 * contact's messages as read. loadMessages fetches a page under a lock at the current message
 * count and passes the response to parseMessage. parseMessage parses MessagesData, updates the
 * private photo statuses, fills missing sender and recipient ids, advances the count and hands the
 * list to the caller's callback. The field more records whether another page may be requested;
 * errors and empty pages set it to 0, and nextPage and loadMessages consult isNext before loading.
 */
package com.galvofen.manager.chat;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.PartnerResponse;
import com.galvofen.manager.ILoadingManager;
import com.galvofen.manager.IManagerUsersCallback;
import com.galvofen.mvvm.models.ChatMessage;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.MessagesData;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessagesManager implements ILoadingManager {
    private static final String TAG = "MessagesManager";
    private static final int TOTAL_MESSAGES_NUMBER = 2500;
    public static final int LOAD_MESSAGES_PER_PAGE = 20;
    private final Contact contact;
    /**
     * 1 while further pages may be requested, 0 after an error or an empty page; setMore can also
     * change it.
     */
    private int more = 1;
    public int currentMessagesNumber;
    public int privatePhotoStatusIn = 0;
    public int privatePhotoStatusOut = 0;

    /**
     * Serializes the request and the count update in loadMessages, so overlapping calls run one
     * after another.
     */
    private final Object lock = new Object();

    IManagerUsersCallback callbackForScroll;

    public MessagesManager(Contact contact, IManagerUsersCallback callbackForScroll) {
        this.callbackForScroll = callbackForScroll;
        this.contact = contact;
    }

    public void loadMessages(IManagerUsersCallback callback) {
        // The first load, at count 0, always proceeds even if more is already 0; later loads stop
        // once isNext is false.
        if (!isNext() && currentMessagesNumber > 0) {
            return;
        }
        synchronized(lock) {
            LogUtil.e(TAG, "--> about to load messages starting from " + currentMessagesNumber);
            try {
                parseMessage(PartnerApplication.getInstance()
                        .getAccountService()
                        .loadMessages(contact.getUserId(), currentMessagesNumber, LOAD_MESSAGES_PER_PAGE), callback);
            } catch (Exception e) {
                // Request failures are logged, stop paging and are reported through the callback.
                LogUtil.e(TAG, "" + e);
                more = 0;
                callback.onException(new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, PartnerApplication.getInstance().getString(R.string.err_internet_failed), null));
            }
        }
    }

    private void parseMessage(PartnerResponse response, IManagerUsersCallback callback) {
        try {
            PartnerApplication app = PartnerApplication.getInstance();
            // Any non-zero error code ends paging and is passed on with the server's message and
            // raw response.
            if (response.errno != PartnerResponse.ERR_CODE_NONE) {
                callback.onException(new PartnerResponse(response.errno, response.strErr, response.strServerResponse));
                more = 0;
                return;
            }

            // Null parsed data is reported with the internet-failure message together with the raw
            // response.
            MessagesData messagesData = (MessagesData) response.getParser().parseData(MessagesData.class);
            if (messagesData == null) {
                callback.onException(new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, app.getString(R.string.err_internet_failed), response.strServerResponse));
                more = 0;
                return;
            }

            // A parsed response re-enables paging, so a success after an earlier failure lets
            // paging resume.
            more = 1;
            String userContactId = null;
            String userOwnId = null;
            List<ChatMessage> messages;
            if (messagesData.getChatMessages() != null) {
                messages = messagesData.getChatMessages();
            } else {
                messages = new ArrayList<>();
            }

            // Each photo status keeps its previous value when the response omits it.
            if (messagesData.getHiddenPhotoStatusIn() != null) {
                privatePhotoStatusIn = messagesData.getHiddenPhotoStatusIn();
            }
            if (messagesData.getHiddenPhotoStatusOut() != null) {
                privatePhotoStatusOut = messagesData.getHiddenPhotoStatusOut();
            }

            // An empty page ends paging but still reaches both callbacks below, with an empty list
            // and an unchanged count.
            if (messages.size() == 0) {
                more = 0;
            } else {
                if (messagesData.getUserContactData() != null) {
                    userContactId = String.valueOf(messagesData.getUserContactData().getUid());
                }
                OwnUser ownUserDao = app.getAccountService().getUser();
                if (ownUserDao != null && ownUserDao.getUserData() != null) {
                    userOwnId = String.valueOf(ownUserDao.getUserData().getUid());
                }
                messages = initElementsInBackgroundOnLoaded(messages, userContactId, userOwnId);
            }

            // The scroll callback is notified with null before the page itself is delivered.
            if (callbackForScroll != null)
                callbackForScroll.onFinish(null);
            // The count is the next request's start offset: pages of 20 and then 13 messages leave
            // it at 33.
            currentMessagesNumber += messages.size();
            callback.onFinish(messages);
        } catch (Exception e) {
            LogUtil.e(TAG, "" + e);
            // Exceptions raised while parsing or looking up ids are reported with the generic
            // message; more keeps whatever value it had.
            callback.onException(new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, PartnerApplication.getInstance().getString(R.string.err_internet_failed), response.strServerResponse));
        }
    }

    /**
     * initialize fields for further use
     * @param chatMessages list to process
     * @param userContactId id of the contact user
     * @param userOwnId id of our user
     * @return a copy of the input list with additional initialization for some items
     */

    protected ArrayList<ChatMessage> initElementsInBackgroundOnLoaded(List<ChatMessage> chatMessages, String userContactId, String userOwnId) {
        // Only the list is copied; the ChatMessage objects are shared, so the id fills below also
        // change the caller's messages.
        ArrayList<ChatMessage> wallMessages = new ArrayList<ChatMessage>(chatMessages);
        for (ChatMessage message : wallMessages) {
            // For type 1 a missing recipient becomes the contact and a missing sender becomes the
            // own user; other types get the reverse. Ids already present are kept.
            if (message.getType() == 1) {
                if (Objects.equals(message.getUserIdTo(), null))
                    message.setUserIdTo(userContactId);
                if (Objects.equals(message.getUserIdFrom(), null))
                    message.setUserIdFrom(userOwnId);
            } else {
                if (Objects.equals(message.getUserIdTo(), null))
                    message.setUserIdTo(userOwnId);
                if (Objects.equals(message.getUserIdFrom(), null))
                    message.setUserIdFrom(userContactId);
            }
        }
        return wallMessages;
    }

    public void markAllMessagesAsReaded(IManagerUsersCallback callback) {
        if (this.contact == null) {
            return;
        }
        // The mark-read request and the callback run inside doInBackground, one after the other,
        // with the callback called only after the request returns.
        new LPAsyncTask<Void, Void, Void>(PartnerApplication.getInstance()) {

            @Override
            protected void onPreExecute() {
                // showDialog is cleared before super.onPreExecute runs, so that call already sees
                // it as false.
                showDialog = false;
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                PartnerApplication.getInstance()
                        .getAccountService()
                        .markAllMessagesAsReaded(contact.getUserId());
                if (callback != null) {
                    callback.onFinish(null);
                }
                return null;
            }

        }.executeInThreadPool();
    }


    public boolean isNext() {
        LogUtil.e(TAG, "about to load messages isNext " + (more == 1 && currentMessagesNumber <= TOTAL_MESSAGES_NUMBER));
        // Because the cap check uses <=, a count of exactly 2500 still allows one more page, and
        // after that page loading stops.
        return more == 1 && currentMessagesNumber <= TOTAL_MESSAGES_NUMBER;
    }

    public void nextPage(IManagerUsersCallback callback) {
        if (!isNext()) {
            callback.onFinish(null);
            return;
        }
        loadMessages(callback);
    }

    public void setMore(int more) {
        this.more = more;
    }
}
