/*
 * Shows a chat conversation in an Android list, storing messages in a map keyed by muid and
 * keeping a sorted key list that sets display order. The add, remove and stub-clearing methods
 * change the map under the adapter's lock and then rebuild the sorted index; getCount and getItem
 * read both structures. getView builds each row from scratch, using the direction of the message
 * and its restriction flag to pick one of four layouts. It then adds an attachment view sized from
 * the screen width, with tap handlers that open a photo gallery, a video preview or the VIP
 * purchase flow. Stub messages are tracked apart so they can be dropped later and the manager's
 * message counter lowered to match.
 */
package com.galvofen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.github.florent37.camerafragment.PreviewActivity;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.manager.chat.MessagesManager;
import com.galvofen.mvvm.models.ChatMessage;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.attach.BaseAttach;
import com.galvofen.mvvm.models.attach.GiftAttach;
import com.galvofen.mvvm.models.attach.ImageAttach;
import com.galvofen.mvvm.models.attach.RequestPhotoAttach;
import com.galvofen.mvvm.models.attach.StickerAttach;
import com.galvofen.mvvm.models.attach.VideoAttach;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.billing.TryVipActivity;
import com.galvofen.mvvm.views.billing.VipScreenType;
import com.galvofen.ui.CurrentChatFragment;
import com.galvofen.ui.SubscriptionsVIPFragmentNew;
import com.galvofen.ui.TrialVIPFragmentNew;
import com.galvofen.ui.TrialVIPMasterFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.ui.UserViewPhotosFragment;
import com.galvofen.util.ChatMessageHelper;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public class CurrentChatAdapter extends BaseAdapter implements IAddData<ChatMessage> {

    public static final int COLOR_DARK_GRAY = android.R.color.darker_gray;
    public static final String CHATTING_TAG = "chattingTag";

    /**
     * The cap for text width and photo size: 3.5 fifths of the screen width, with the fifth taken
     * by int division first. For a 1080 px screen, 1080 / 5 = 216, and 216 * 3.5 gives 756.
     */
    private final int maxWidth;
    /**
     * Side of the square used for sticker attachments. For a 1080 px screen this is 216 * 3 = 648.
     */
    private final int stickerWidth;

    /**
     * The content store. Each message is keyed by muid, and getCount reports the size of this map.
     */
    private final HashMap<Long, ChatMessage> messagesHashMap = new HashMap<>();
    /**
     * Keys of the map in ascending order, so list position i shows the message with the i-th
     * smallest muid. It must be rebuilt after every change to the map, or positions will point at
     * the wrong messages.
     */
    private final ArrayList<Long> messagesMapIndex;
    /**
     * Muids of messages added as stubs, kept so clearStubMessages can remove them as a group.
     */
    private final ArrayList<Long> stubMessagesMapIndex = new ArrayList<>();
    /**
     * Stays null when no user is signed in at construction time. Later sign-ins do not update it.
     */
    private final UserData ownUserData;
    public Activity mContext;
    public MessagesManager messagesManager;
    /**
     * Result of the last checkMessagesToAdd call.
     */
    public int addedMessagesCount = 0;
    /**
     * The fragment is held weakly, so get() can return null once the fragment has been collected.
     */
    WeakReference<CurrentChatFragment> parentFragment;
    private UserData otherUserData;
    private LayoutInflater mInflater;
    /**
     * Size of photo and video attachments. It comes from a dimension resource and is lowered to
     * maxWidth when larger.
     */
    private int photoSizePx;

    /**
     * Only rows drawn after this call use the new data for incoming messages.
     */
    public void setOtherUserData(UserData otherUserData) {
        this.otherUserData = otherUserData;
    }

    public CurrentChatAdapter(Activity context, Contact contact, UserData userdata,
                              MessagesManager manager, CurrentChatFragment parentFragment) {
        this.parentFragment = new WeakReference<>(parentFragment);
        // The map is still empty at this point, so the index starts out empty.
        synchronized (this) {
            messagesMapIndex = new ArrayList<>(messagesHashMap.keySet());
            Collections.sort(messagesMapIndex);
        }
        this.otherUserData = userdata;
        this.mContext = context;
        OwnUser user = PartnerApplication.getInstance().getAccountService().getUser();
        if (user != null)
            this.ownUserData = user.getUserData();
        else
            this.ownUserData = null;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.messagesManager = manager;
        photoSizePx = mContext.getResources().getDimensionPixelSize(R.dimen.attach_image_size);
        maxWidth = (int) ((PartnerApplication.displayMetrics.widthPixels / 5) * 3.5);
        stickerWidth = (PartnerApplication.displayMetrics.widthPixels / 5) * 3;
        // On narrow screens the resource size can exceed maxWidth; this keeps photo attachments
        // within the text bubble width.
        if (photoSizePx > maxWidth)
            photoSizePx = maxWidth;
    }

    @Override
    public View getView(int position, View oldView, ViewGroup parent) {
        ChatMessage item = getItem(position);
        LogUtil.v(CHATTING_TAG, "position:" + position + " total:" + getCount());
        View result = oldView;
        if (item != null) {
            // Outgoing rows are drawn with the signed-in user's data, and incoming rows with the
            // other user's data.
            if (item.getType() == ChatMessage.MESSAGE_TYPE_OUT) {
                result = initView(item, item.isShowRestrictions() ? R.layout.view_row_chat_me_restricted : R.layout.view_row_chat_me, oldView, parent, ownUserData, position);
            } else {
                result = initView(item, item.isShowRestrictions() ? R.layout.view_row_chat_otheruser_restricted : R.layout.view_row_chat_otheruser, oldView, parent, otherUserData, position);
            }
            // Only a MESSAGE_TYPE_IN row at the very top gets the extra 10 dp top padding.
            if (item.getType() == ChatMessage.MESSAGE_TYPE_IN && position == 0)
                result.setPadding(0, PartnerApplication.getInstance().convertDPtoPX(10), 0, 0);
            else
                result.setPadding(0, 0, 0, 0);
        }
        if (result == null) return new LinearLayout(mContext);
        return result;
    }

    /**
     * Inflates the chosen layout and fills in the text, the optional attachment, the premium
     * button and the upload progress view. The Holder is set as the tag but is built fresh each
     * time and never read back.
     */
    private synchronized View initView(ChatMessage message, int layoutResId, View oldView, ViewGroup parent, UserData userdata, int position) {

        View view = mInflater.inflate(layoutResId, parent, false);
        Holder holder = new Holder();
        holder.message = (TextView) view.findViewById(R.id.view_row_chat_me_tv_message);
        holder.messageContainer = (ViewGroup) view.findViewById(R.id.message_bubble_container);
        view.setTag(holder);
        view.setAlpha(1f);

        // Leaves only the first child of the bubble container, so attachment views added below
        // come right after it.
        if (holder.messageContainer.getChildCount() > 1) {
            holder.messageContainer.removeViews(1, holder.messageContainer.getChildCount() - 1);
        }

        Drawable bg = holder.messageContainer.getBackground();
        bg = DrawableCompat.wrap(bg);

        // Always reset the tint to null
        DrawableCompat.setTintList(bg, null);

        String messageText = message.getMessage();
        final BaseAttach attach = message.getAttach();
        LogUtil.e(CHATTING_TAG, "loaded messageText -> " + messageText + ", attach - " + attach);

        // An ImageAttach uses its own hidden flag. A RequestPhotoAttach is hidden unless its
        // status is 2, and in rows drawn with own-user data its status counts as 0, so there it is
        // always hidden.
        boolean isHidden = false;
        if (attach != null) {
            if (attach instanceof ImageAttach) {
                isHidden = ((ImageAttach) attach).isHidden();
            } else if (attach instanceof RequestPhotoAttach && ((userdata.isOwnUserData() ? 0 : ((RequestPhotoAttach) attach).getStatus()) != 2)) {
                isHidden = true;
            }
        }
        LogUtil.d(CHATTING_TAG, "isHidden - " + isHidden);

        final boolean finalIsHidden = isHidden;
        // Turns the tapped view off for 300 ms to block repeat taps. It then hides the chat input,
        // sends the SHOW_PREMIUM event and starts a VIP purchase that launches from the chat.
        View.OnClickListener onGoPremiumClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 300);
                if (parentFragment.get() != null)
                    parentFragment.get().hideInput();
                AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.SHOW_PREMIUM);
                PartnerApplication.getInstance().getAccountService().requestBuyVip(new BillingHelper.IBillingCallback() {
                    @Override
                    public VipScreenType getScreenType() {
                        return null;
                    }

                    // After the default handling, closes a VIP screen if one is the current
                    // fragment. It then reads the static fragment again, and if that is a chat
                    // fragment, clears restrictions on its adapter and refreshes it.
                    @Override
                    public void onSubsPaymentConfirmSuccess(String msg) {
                        BillingHelper.IBillingCallback.super.onSubsPaymentConfirmSuccess(msg);
                        if (UserHomeActivity.getInstance() != null) {
                            if (UserHomeActivity.fragment instanceof TrialVIPMasterFragment ||
                                    UserHomeActivity.fragment instanceof TrialVIPFragmentNew ||
                                    UserHomeActivity.fragment instanceof SubscriptionsVIPFragmentNew) {
                                UserHomeActivity.getInstance().onBackPressed();
                            }
                            if (UserHomeActivity.fragment instanceof CurrentChatFragment) {
                                CurrentChatFragment currentChatFragment = (CurrentChatFragment) UserHomeActivity.fragment;
                                if (currentChatFragment.getCurrentChatAdapter() != null) {
                                    // Clearing restrictions also unhides image attachments, and
                                    // the refresh then redraws the rows without restriction
                                    // layouts.
                                    currentChatFragment.getCurrentChatAdapter().updateShowRestrictions(false);
                                    currentChatFragment.refresh();
                                }
                            }
                        }
                    }


                    // This callback shows no billing progress UI.
                    @Override
                    public void showBillingProgress() {

                    }

                    @Override
                    public void hideBillingProgress() {

                    }
                }, TryVipActivity.LaunchType.FROM_CHAT, null);
            }
        };

        if (attach != null) {
            // A new ImageView is made for every attachment. The video branch swaps it for the
            // preview view from its own layout.
            ImageView attachView = new ImageView(mContext);
            int photoSize;
            // Width and height come from the same choice, so attachments are square: sticker size
            // for stickers and photoSizePx for every other type.
            if (attach.getAttachType() != BaseAttach.ATTACH_TYPE_STICKER) {
                photoSize = photoSizePx;
            } else photoSize = stickerWidth;
            int finalPhotoHeight;
            if (attach.getAttachType() != BaseAttach.ATTACH_TYPE_STICKER) {
                finalPhotoHeight = photoSizePx;
            } else finalPhotoHeight = stickerWidth;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            attachView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // ATTACH_TYPE_STICKER uses the sticker size as a square. ATTACH_TYPE_GIFT gets half of
            // the size and ATTACH_TYPE_WINK two thirds, and every other type gets the full size. For
            // example, a 300 px photoSizePx gives 150 px for a gift and 200 px for a wink.
            layoutParams.width = attach.getAttachType() != BaseAttach.ATTACH_TYPE_GIFT && attach.getAttachType() != BaseAttach.ATTACH_TYPE_WINK
                    ? photoSize : attach.getAttachType() == BaseAttach.ATTACH_TYPE_GIFT ? photoSize / 2 : photoSize * 2 / 3;
  
            // The height follows the same gift and wink scaling as the width, keeping the view
            // square.
            layoutParams.height = attach.getAttachType() != BaseAttach.ATTACH_TYPE_GIFT && attach.getAttachType() != BaseAttach.ATTACH_TYPE_WINK
                    ? finalPhotoHeight : attach.getAttachType() == BaseAttach.ATTACH_TYPE_GIFT ? finalPhotoHeight / 2 : finalPhotoHeight * 2 / 3;

            attachView.setLayoutParams(layoutParams);
            // The "300sq" URL is the thumbnail shown in the row. The gallery handler also uses it
            // to find which message was tapped.
            final String attachUrl = attach.getMediaURL("300sq");
            LogUtil.d(CHATTING_TAG, "loaded attachUrl -> " + attachUrl);
            if (attach instanceof ImageAttach || attach instanceof RequestPhotoAttach) {
                final String msgTime = message.getTime();
                // Request-photo attachments get a 10 dp margin on all four sides inside the
                // bubble.
                if (attach instanceof RequestPhotoAttach) {
                    ((LinearLayout.LayoutParams) attachView.getLayoutParams()).bottomMargin =
                            PartnerApplication.getInstance().convertDPtoPX(10);
                    ((LinearLayout.LayoutParams) attachView.getLayoutParams()).topMargin =
                            PartnerApplication.getInstance().convertDPtoPX(10);
                    ((LinearLayout.LayoutParams) attachView.getLayoutParams()).leftMargin =
                            PartnerApplication.getInstance().convertDPtoPX(10);
                    ((LinearLayout.LayoutParams) attachView.getLayoutParams()).rightMargin =
                            PartnerApplication.getInstance().convertDPtoPX(10);
                }

                // Hidden attachments and upload stubs get no tap handler.
                if (!finalIsHidden && !message.isLoadingStub()) {
                    attachView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap acts only while the current fragment allows item clicks. Each
                            // tap clears that flag below, so later taps do nothing until it is set
                            // true again.
                            if (UserHomeActivity.fragment != null && UserHomeActivity.fragment.isAllowItemClick()) {
                                UserViewPhotosFragment viewAlbumPhotoFragment = new UserViewPhotosFragment();
                                viewAlbumPhotoFragment.setUserData(otherUserData);
                                ArrayList<Photo> photos = new ArrayList<>();
                                int startPos = -1;
                                ChatMessage currentMessage = null;
                                Photo currentPhoto = null;
                                // Builds the gallery in display order from every message whose
                                // "1024" URL is non-empty. An ImageAttach adds one Photo built
                                // from that URL, and a RequestPhotoAttach adds all of its own
                                // photos.
                                for (int index = 0; index < getCount(); index++) {
                                    currentMessage = getItem(index);
                                    if (currentMessage != null && currentMessage.getAttach() != null) {
                                        final BaseAttach baseAttach = currentMessage.getAttach();
                                        String mediaUrl = baseAttach.getMediaURL("1024");
                                        if (mediaUrl != null && !mediaUrl.isEmpty()) {
                                            if (baseAttach instanceof ImageAttach) {
                                                currentPhoto = new Photo();
                                                currentPhoto.setId(0);
                                                currentPhoto.setUrl(baseAttach.getMediaURL("1024"));
                                                currentPhoto.setModerated(true);
                                                photos.add(currentPhoto);
                                                // The tapped message is found by matching both its
                                                // time and its thumbnail URL.
                                                if (msgTime.equals(currentMessage.getTime())
                                                        && attachUrl.equals(baseAttach.getMediaURL("300sq"))) {
                                                    startPos = photos.size() - 1;
                                                }
                                            } else if (baseAttach instanceof RequestPhotoAttach) {
                                                ArrayList<Photo> photosList = ((RequestPhotoAttach) baseAttach).getPhotos();
                                                if (photosList != null && !photosList.isEmpty()) {
                                                    for (Photo photo : photosList) {
                                                        photos.add(photo);
                                                        // For a matching request-photo message, startPos
                                                        // ends on its last photo. Example: an image message
                                                        // followed by a tapped request with three photos
                                                        // gives four photos and startPos 3. With no match,
                                                        // startPos stays -1.
                                                        if (msgTime.equals(currentMessage.getTime())
                                                                && attachUrl.equals(baseAttach.getMediaURL("300sq"))) {
                                                            startPos = photos.size() - 1;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                viewAlbumPhotoFragment.setPhotos(photos);
                                viewAlbumPhotoFragment.setMode(UserViewPhotosFragment.MODE_VIEW_ALBUM);
                                viewAlbumPhotoFragment.setStartPos(startPos);
                                UserHomeActivity.addFragment(viewAlbumPhotoFragment, "com.galvofen.ui.ViewUserAlbumsPhotoFragment", false);
                            }
                            if (UserHomeActivity.fragment != null)
                                UserHomeActivity.fragment.setAllowItemClick(false);
                        }
                    });
                }
                // Hidden or URL-less image attachments are never added, so the row shows only its
                // text.
                if (!finalIsHidden && attachUrl != null && !attachUrl.isEmpty())
                    holder.messageContainer.addView(attachView);
            } else if (attach instanceof GiftAttach || attach instanceof StickerAttach) {
                holder.messageContainer.setBackgroundResource(android.R.color.transparent);
                holder.messageContainer.setPadding(0, 0, 0, 0);
                holder.messageContainer.addView(attachView);
                holder.message.setVisibility(View.GONE);
            } else if (attach instanceof VideoAttach) {
                // The preview sits inside a RelativeLayout and the root inside the LinearLayout
                // bubble, so each gets params of its parent's type. Both use the unscaled
                // attachment size.
                View videoRoot = mInflater.inflate(R.layout.view_video_attach, holder.messageContainer, false);
                attachView = videoRoot.findViewById(R.id.attach_vide_preview);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp1.width = photoSize;
                lp1.height = finalPhotoHeight;
                attachView.setLayoutParams(lp1);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.width = photoSize;
                lp.height = finalPhotoHeight;
                videoRoot.findViewById(R.id.attach_video_root).setLayoutParams(lp);
                holder.messageContainer.addView(videoRoot);
                final String videoPath = ((VideoAttach) attach).getStreamUrl();
                // Tapping a finished video opens a preview activity for the stream URL, started
                // through the home activity instance.
                if (!message.isLoadingStub()) {
                    attachView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent videoActivity = PreviewActivity.newIntentVideo(mContext, videoPath, 2);
                            UserHomeActivity.getInstance().startActivity(videoActivity, null);
                        }
                    });
                }
            }
            // The thumbnail is loaded for every attachment type, including hidden image
            // attachments whose view was never added to the row.
            ImageLoaderHelper.getInstance().loadAndDisplayImage(attach.getMediaURL("300sq"), attachView,
                    R.drawable.ic_no_photo_views, true, 300, null,
                    null, 5, photoSize, finalPhotoHeight, true);
        }
        // Text bubbles stay within 3.5 fifths of the screen width.
        holder.message.setMaxWidth(maxWidth);
        holder.message.setText(messageText);
        // The premium button is wired only when restrictions are shown and the message type equals
        // 1.
        if (message.isShowRestrictions() && message.getType() == 1) {
            view.findViewById(R.id.str_chat_need_premium_get_btn).setOnClickListener(onGoPremiumClickListener);
        }
        // A progress view shows for upload stubs. Layouts without one are skipped.
        View progressView = view.findViewById(R.id.msg_upload_progress);
        if (progressView != null)
            progressView.setVisibility(message.isLoadingStub() ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Rebuilds the sorted index but does not notify the list, so the caller must refresh the view.
     */
    public synchronized void removeItem(long muid) {
        messagesHashMap.remove(muid);
        messagesMapIndex.clear();
        messagesMapIndex.addAll(messagesHashMap.keySet());
        Collections.sort(messagesMapIndex);
    }

    @Override
    public synchronized int addData(Collection<? extends ChatMessage> messages) {
        if (messages == null)
            return 0;
        ChatMessage[] collectedMessages = messages.toArray(new ChatMessage[0]);
        boolean isChanged = false;
        for (ChatMessage message : collectedMessages) {
            if (ChatMessageHelper.putChatMessageToMap(messagesHashMap, message)) {
                isChanged = true;
            }
        }
        if (isChanged) {
            messagesMapIndex.clear();
            messagesMapIndex.addAll(messagesHashMap.keySet());
            Collections.sort(messagesMapIndex);
            notifyDataSetChanged();
        }
        return messagesMapIndex.size();
    }

    /**
     * Counts the input messages whose muid is not yet stored, without adding them. A muid that
     * appears twice in the input is counted twice: two copies of one new muid give 2.
     */
    public synchronized int checkMessagesToAdd(Collection<? extends ChatMessage> messages) {
        addedMessagesCount = 0;
        if (messages == null)
            return addedMessagesCount;
        ChatMessage[] collectedMessages = messages.toArray(new ChatMessage[0]);
        addedMessagesCount = 0;
        for (ChatMessage collectedMessage : collectedMessages) {
            if (!messagesHashMap.containsKey(collectedMessage.getMuid())) {
                addedMessagesCount++;
            }
        }
        return addedMessagesCount;
    }

    /**
     * The copy follows HashMap order, not display order.
     */
    public synchronized ArrayList<ChatMessage> getData() {
        return new ArrayList<>(messagesHashMap.values());
    }

    /**
     * Adds a regular, non-stub message.
     */
    public void addMessage(ChatMessage message) {
        LogUtil.d("chatTag", "added message -> " + message);
        addMessage(message, false);
    }

    /**
     * Removes each recorded stub by muid, so any message that now holds a stub's muid is removed
     * too. The manager's counter is lowered by the number of recorded stubs. The list is not
     * notified.
     */
    public synchronized void clearStubMessages() {
        for (Long stubMsgId : stubMessagesMapIndex) {
            messagesHashMap.remove(stubMsgId);
        }
        messagesMapIndex.clear();
        messagesMapIndex.addAll(messagesHashMap.keySet());
        Collections.sort(messagesMapIndex);
        messagesManager.currentMessagesNumber -= stubMessagesMapIndex.size();
        stubMessagesMapIndex.clear();
    }

    /**
     * A stub id is recorded, and the counter rises, only when the muid is new to the map; a message
     * with a known muid replaces the stored one. The list is not notified.
     */
    public synchronized void addMessage(ChatMessage message, boolean isStubMessage) {
        if (ChatMessageHelper.putChatMessageToMap(messagesHashMap, message)) {
            if (isStubMessage) {
                stubMessagesMapIndex.add(message.getMuid());
            }
            messagesMapIndex.clear();
            messagesMapIndex.addAll(messagesHashMap.keySet());
            Collections.sort(messagesMapIndex);
            // This counter increase is what clearStubMessages later reverses for stubs.
            messagesManager.currentMessagesNumber++;
        }
    }

    /**
     * Sets the restriction flag on every stored message. When restrictions are cleared, only image
     * attachments are unhidden, since request-photo visibility comes from their status. The list
     * is not notified.
     */
    public synchronized void updateShowRestrictions(boolean showRestrictions) {
        for (ChatMessage chatMessage : messagesHashMap.values()) {
            chatMessage.setShowRestrictions(showRestrictions);
            if (!showRestrictions) {
                BaseAttach attach = chatMessage.getAttach();
                if (attach instanceof ImageAttach)
                    ((ImageAttach) attach).setHidden(false);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        return (getItem(position) != null) ? getItem(position).getType() : -1;
    }

    @Override
    public synchronized int getCount() {
        return messagesHashMap.size();
    }

    @Override
    public synchronized ChatMessage getItem(int position) {

        try {
            if (getCount() == 0)
                return null;
            return (position >= messagesMapIndex.size()) ? messagesHashMap.get(messagesMapIndex.size() - 1) : messagesHashMap.get(messagesMapIndex.get(position));
        } catch (Exception e) {
            LogUtil.d(CHATTING_TAG, "error on getting item: " + e);
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Tag object for a row, holding its text view and bubble container.
     */
    private static class Holder {
        TextView message;
        ViewGroup messageContainer;
    }
}
