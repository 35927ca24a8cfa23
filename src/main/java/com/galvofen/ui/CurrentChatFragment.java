/*
 * Shows a one-to-one chat with one contact and lets the user type, cite, copy and send messages,
 * stickers, photos and videos. A ListView is fed by CurrentChatAdapter, wrapped in the endless
 * ChatAdapter, which pages messages through the shared MessagesManager. Each outgoing message is
 * first added as a pending row, sent on a background task and then replaced by the server's copy;
 * when the contact has no incoming messages and was not created here, the contact is created
 * first. Keyboard height comes from window insets and KeyboardHeightProvider and is shared through
 * PartnerApplication. onConfigurationChanged and a pre-draw listener turn it into the input
 * section's bottom margin. EventBus subscribers handle purchases and private-photo requests, and
 * an unread badge counts messages that arrive while the list is scrolled away from the bottom.
 */
package com.galvofen.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.library21.custom.SwipeRefreshLayoutBottom;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;

import com.commonsware.cwac.endless.LPEndlessAdapter;
import com.galvofen.adapter.CurrentChatAdapter;
import com.galvofen.adapter.IAddData;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.MessageUpdateEvent;
import com.galvofen.backend.RequestReceivedPhotoEvent;
import com.galvofen.backend.RequestSuccessPhotoEvent;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.data.PartnerResponse;
import com.galvofen.data.events.billing.ChatMapPurchaseEvent;
import com.galvofen.data.events.billing.ChatPurchaseEvent;
import com.galvofen.data.sticker.IStickerSend;
import com.galvofen.manager.IManagerUsersCallback;
import com.galvofen.manager.chat.MessagesManager;
import com.galvofen.mvvm.models.ChatMessage;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.NewSingleContact;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.Video;
import com.galvofen.mvvm.models.attach.BaseAttach;
import com.galvofen.mvvm.models.attach.ImageAttach;
import com.galvofen.mvvm.models.attach.VideoAttach;
import com.galvofen.mvvm.models.user.OtherUser;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.models.user.data.AboutUser;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.billing.TryVipActivity;
import com.galvofen.mvvm.views.billing.VipScreenType;
import com.galvofen.util.KeyboardHeightObserver;
import com.galvofen.util.KeyboardHeightProvider;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.RateUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Through IStickerSend the sticker panel calls back into onStickerSend and onGiftSend. Through
 * KeyboardHeightObserver the provider reports onKeyboardHeightChanged, but only while the fragment
 * is registered as observer between onResume and onPause.
 */
public class CurrentChatFragment extends BaseUploadPhotoFragment implements IStickerSend, KeyboardHeightObserver {
    /**
     * Item ids added in onCreateOptionsMenu and matched in onOptionsItemSelected; the chat-header
     * id also serves to find the action bar view that anchors the manage-user popup.
     */
    public static final int MENU_ID_CHAT_HEADER = 1;
    public static final int MENU_ID_SHOW_GEO_POSITION = 2;
    /**
     * Bundle key under which onSaveInstanceState stores the contact; onCreateView reads it back
     * only when no contact was set before the view was created.
     */
    public static final String SAVE_CONTACT_KEY = "contact_key";
    /**
     * Bundle key for the other user's data, restored under the same rule as the contact key.
     */
    public static final String SAVE_USER_DATA_KEY = "user_data_key";
    private static final String TAG = "CurrentChatFragment";
    public static final String STICKER_TAG = "stickerTag";
    /**
     * The text watcher adds one line height per new editor line up to this count; on reaching one
     * line more it takes back half a line height, and further lines change nothing.
     */
    private static final int MAX_MESSAGE_EDITOR_LINES = 4;

    private Contact contact;
    private MessagesManager messagesManager;

    private EditText msgBox;
    private UserData userData;
    /**
     * Adapter position where the first message not yet seen by the user begins; scrollToNewMessage
     * sets it and the scroll listener advances it as rows come into view.
     */
    private int unreadMessagePosition;
    /**
     * Line count the text watcher last accounted for; it moves by exactly one per text change,
     * whatever the actual jump in lines.
     */
    private int prevLinesCount = 1;
    private boolean fromContactList = false;
    /**
     * What the fragment believes about the soft keyboard. It is set on focus, on a tap on the
     * editor and when the keyboard is opened here, and it is cleared by hideInput and when the
     * sticker panel replaces the keyboard.
     */
    public boolean isSoftKeyboardVisible = false;
    /**
     * Keyboard height in pixels, used as the input section's bottom margin. Focus and click reset
     * it to 0 so the next inset or provider measurement replaces it, and hideInput resets it too.
     */
    public int currentSoftKeyboardHeight = 0;
    public boolean smilesIsActive = false;
    public boolean isPortrait = true;
    /**
     * When true, the next onConfigurationChanged neither treats a portrait/landscape difference as
     * a rotation nor updates isPortrait. That method clears it on every full run, so it covers one
     * call only.
     */
    public boolean skipOrientationUpdate = false;
    private ListView chatListView;
    /**
     * List height seen by the last pre-draw pass; when the height changes and the keyboard or
     * stickers are up, the list jumps to its last row.
     */
    private int prevChatListHeight = 0;
    /**
     * Set when a rotation is detected while a keyboard height is known. It suspends the pre-draw
     * margin adjustments until a pre-draw pass takes the new root height as baseline.
     */
    private boolean orientationIsChanged = false;
    private BadgeView unreadedMessageCounterBadge;
    public boolean showInputFieldAnimation = false;
    private View requestPrivatePhotosContainer;
    private View headerView;
    /**
     * Layout height of the input section captured at the first layout; the send button puts the
     * section back to it after multi-line growth.
     */
    public int baseInputFieldHeight = 0;
    /**
     * Number shown on the unread badge; the scroll listener lowers it as rows become visible.
     */
    public int unreadedMessageCounter;
    /**
     * Messages seen at the list bottom that still have to be subtracted from the activity's global
     * new-message counter, either by the scroll listener or by onBackEvent.
     */
    public int unreadedMessagesDelta = 0;
    private ImageButton backToBottomButton;
    private CurrentChatAdapter currentChatAdapter;
    private ChatAdapter chatAdapterWrapper;
    /**
     * True once createContact succeeded in this fragment. Together with contact.getMessagesIn(),
     * it decides whether sendMessage has to create the contact before sending.
     */
    private boolean contactIsCreated = false;

    /**
     * Tag of the sticker set currently in the sticker container; onStickerSetSelected uses the
     * previous value as the back-stack entry name.
     */
    private String currentStickerSetId = "default";
    private ViewGroup smilesRoot;
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Root height the pre-draw listener compares against. It is recorded only in portrait, and is
     * then updated after each shrink, growth or rotation, so a smaller root means the keyboard
     * took space and a larger one means it freed space.
     */
    private int rootHeight = 0;
    private Configuration configuration;
    /**
     * Set by the pre-draw listener after the root shrinks; while true and with no keyboard or
     * stickers shown, onConfigurationChanged forces a zero bottom margin.
     */
    private boolean useZeroMargin = true;
    private View inputSection;
    /**
     * Lower bound the text watcher applies to the input section height after shrinking it.
     */
    private int inputSectionHeight;
    /**
     * Billing callback for the map action; doActionAfterRequestVip does nothing while it is null,
     * and onActivityResult reuses the last one after a purchase screen returns.
     */
    BillingHelper.IBillingCallback lastCallback;
    /**
     * Last bottom system-window inset; onKeyboardHeightChanged adds any part of it above the
     * provider's height.
     */
    private int bottomInset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited setup runs first; contact and userData are normally set through setters
        // before the view is created, and the saved state fills them only when the fragment was
        // recreated.
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtil.d("matchTag", "loaded userData to chat -> " + userData);
        LogUtil.d("matchTag", "loaded contact to chat -> " + contact);

        // The field takes precedence: a contact passed through setContact is not overwritten by an
        // older saved copy.
        if (contact == null && savedInstanceState != null && savedInstanceState.containsKey(SAVE_CONTACT_KEY)) {
            contact = savedInstanceState.getParcelable(SAVE_CONTACT_KEY);
        }
        if (userData == null && savedInstanceState != null && savedInstanceState.containsKey(SAVE_USER_DATA_KEY)) {
            userData = savedInstanceState.getParcelable(SAVE_USER_DATA_KEY);
        }

        AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.SHOW_MESSAGE_OPEN);

        // Inflated without a parent; the inherited root field is the view every later findViewById
        // in this class searches.
        root = inflater.inflate(R.layout.fragment_chat, null);

        if(!isDetached() && getActivity() != null) {
            // The provider is created now, but started only in a post on the activity's root view
            // so it runs after that view is attached. The same liveness checks are repeated inside
            // because the fragment or activity can be gone by the time the post runs.
            keyboardHeightProvider = new KeyboardHeightProvider(getActivity());
            getActivity().findViewById(R.id.app_root).post(() -> {
                if (isAdded() && getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing() && keyboardHeightProvider != null) {
                    keyboardHeightProvider.start();
                }
            });
        }

        // Without an attached, live activity or without a contact, the bare layout is returned,
        // and none of the listeners, adapters or fields below are set up; later calls that use
        // msgBox or the adapters assume this setup ran.
        if (!isAdded() || getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing() || contact == null) {
            return root;
        }
        // Adjust-resize makes the window shrink when the keyboard opens, which is the root height
        // change that the pre-draw listener detects.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Static reference to this chat's view; the block-user flow shows its snackbar on it.
        UserHomeActivity.currentInflatedRoot = root;

        context = getActivity();
        uploadAlbumId = 1;
        user = PartnerApplication.getInstance().getAccountService().getUser();

        // One-shot listener: after the first layout it jumps to the last message if there are any
        // and records the input section's base height. The finally block removes it so it runs
        // once even when a lookup throws.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (currentChatAdapter != null && currentChatAdapter.getCount() > 0) {
                        listToBottom(0);
                    }
                    baseInputFieldHeight = ((RelativeLayout.LayoutParams) root.findViewById(R.id.input_section).getLayoutParams()).height;
                } catch (Exception e) {
                    LogUtil.e(TAG, "" + e);
                } finally {
                    root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        // An empty click listener makes the root clickable, so taps on empty parts of the chat are
        // consumed instead of reaching views behind the fragment.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        SwipeRefreshLayoutBottom swipeContainer = (SwipeRefreshLayoutBottom) root.findViewById(R.id.chat_messages_container);
        // Pull-to-refresh: fromPull makes cacheInBackground load from message 0 and selects the
        // invisible pending row, and restarting the append task triggers the reload. Nothing
        // happens if the wrapper does not exist yet.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayoutBottom.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.d(TAG, "------> about to pull to refresh");
                if (chatAdapterWrapper != null) {
                    chatAdapterWrapper.setShowLoadingMessage(false);
                    chatAdapterWrapper.fromPull.set(true);
                    chatAdapterWrapper.manualUpdate.set(true);
                    resetData();
                }
            }
        });
        chatListView = (ListView) root.findViewById(R.id.current_chat_list);
        // The header row holds the contact's avatar and profile fields. It is added before
        // setAdapter, and from then on list position 0 is the header and the first message is at
        // position 1.
        headerView = getLayoutInflater().inflate(R.layout.view_chat_header, null);
        chatListView.addHeaderView(headerView);

        // This listener only raises the stored keyboard height, never lowers it. When the inset
        // grows past it, the new height is published globally and the layout is recomputed. For
        // example, a stored 600 and an inset of 650 make both 650, while an inset of 400 leaves
        // 600 in place.
        ViewCompat.setOnApplyWindowInsetsListener(root.findViewById(R.id.chat_send_message_root), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                bottomInset = insets.getSystemWindowInsetBottom();
                if (bottomInset > currentSoftKeyboardHeight) {
                    currentSoftKeyboardHeight = bottomInset;
                    PartnerApplication.getInstance().setCurrentKeyboardHeight(currentSoftKeyboardHeight);
                    onConfigurationChanged(configuration != null ? configuration : getResources().getConfiguration());
                }
                return insets;
            }
        });

        inputSection = root.findViewById(R.id.input_section);
        // One manager per chat screen, shared by the message adapter and by ChatAdapter's paging,
        // which reads and resets its currentMessagesNumber offset.
        messagesManager = new MessagesManager(contact, null);

        currentChatAdapter = new CurrentChatAdapter(getActivity(), contact, userData, messagesManager, this);

        // The ListView is given this wrapper, not CurrentChatAdapter directly; the wrapper appends
        // loading rows and pages.
        chatAdapterWrapper = new ChatAdapter(getActivity(), currentChatAdapter);
        backToBottomButton = (ImageButton) root.findViewById(R.id.back_to_bottom_btn);
        backToBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isAllowItemClick and setAllowItemClick(false) stop repeated taps from starting
                // several scrolls. When fewer than 10 rows lie below the visible ones the list
                // scrolls smoothly, otherwise it jumps, which avoids a long smooth scroll.
                if (isAllowItemClick()) {
                    setAllowItemClick(false);
                    if (checkIsNearBottom()) {
                        chatListView.smoothScrollToPosition(currentChatAdapter.getCount());
                    } else {
                        chatListView.setSelection(currentChatAdapter.getCount());
                    }
                }
            }
        });

        chatListView.setAdapter(chatAdapterWrapper);
        chatListView.setOnScrollListener(new EndlessScrollListener());
        // Long press dims the message bubble to half opacity and offers cite or copy in a popup;
        // the dismiss listener restores full opacity. Returning true always consumes the press, so
        // no click follows.
        chatListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                try {
                    // The list's own getItemAtPosition accounts for the header, so position is
                    // used as given; the cast expects a ChatMessage row.
                    final ChatMessage message = (ChatMessage) chatListView.getItemAtPosition(position);

                    final ViewGroup bubble = (ViewGroup) view.findViewById(R.id.message_bubble_container);

                    // The header row and loading rows have no bubble container, so a long press on
                    // them is consumed without a menu.
                    if (bubble == null || message == null) return true;

                    bubble.setAlpha(0.5f);

                    final TextView messageText = (TextView) view.findViewById(R.id.view_row_chat_me_tv_message);
                    // The text comes from the message TextView as currently rendered, so citations
                    // and copies contain the displayed text.
                    final CharSequence text = messageText.getText().toString();
                    final CharSequence name;
                    // Citations carry the own user's name, or an empty name when the account has
                    // no user data yet.
                    OwnUser user = PartnerApplication.getInstance().getAccountService().getUser();
                    if (user != null && user.getUserData() != null) {
                        name = user.getUserData().getName();
                    } else {
                        name = "";
                    }

                    UserHomeActivity.getInstance().stateHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            PopupMenu popup = new PopupMenu(context, messageText);
                            popup.getMenuInflater().inflate(R.menu.copy_cite_message_popup_menu, popup.getMenu());

                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.cite_message:
                                            // Citing appends a quoted block, separated by a
                                            // newline from any existing text. With box text "hi",
                                            // name N and message T the box becomes "hi\n> N \n>
                                            // T\n", and the cursor is moved to the end.
                                            String currentText = msgBox.getText().toString();
                                            if (currentText.length() > 0) {
                                                currentText += "\n";
                                            }
                                            currentText += "> " + name + " \n> " + text + "\n";
                                            msgBox.setText(currentText);
                                            msgBox.setSelection(msgBox.getText().length());

                                            RelativeLayout.LayoutParams inputSectionParams = (RelativeLayout.LayoutParams) inputSection.getLayoutParams();
                                            // Grows the input section by the line height times the
                                            // line count plus a half, truncated to int by the
                                            // compound assignment. With a line height of 40 and 3
                                            // lines it grows by 140.
                                            inputSectionParams.height += msgBox.getLineHeight() * (msgBox.getLineCount() + 0.5);
                                            break;
                                        case R.id.copy_message:
                                            // Copy puts the rendered text on the system clipboard
                                            // as plain text, with "LPchat" as the clip label.
                                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clip = ClipData.newPlainText("LPchat", text);
                                            clipboard.setPrimaryClip(clip);
                                            break;
                                        default:
                                            break;
                                    }

                                    return true;
                                }
                            });

                            popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                                @Override
                                public void onDismiss(PopupMenu menu) {
                                    bubble.setAlpha(1.0f);
                                }
                            });

                            PartnerApplication.getInstance().showStyledPopupMenu(popup);
                        }
                    });

                } catch (Exception e) {
                    LogUtil.e(TAG, "" + e);
                }
                return true;
            }
        });
        chatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Resets the message text opacity on the tapped row, then a tap on any row closes
                // the keyboard or the sticker panel if either is open.
                if (view != null) {
                    View viewChatMessage = view.findViewById(R.id.view_row_chat_me_tv_message);
                    if (viewChatMessage != null) viewChatMessage.setAlpha(1f);
                }

                if (smilesIsActive || isSoftKeyboardVisible) {
                    hideInput();
                }
            }
        });

        msgBox = (EditText) root.findViewById(R.id.chat_send_te_message_send);
        smilesRoot = (ViewGroup) root.findViewById(R.id.smiles_root);
        // Gaining focus means the keyboard is about to show. The height is zeroed so the next
        // measurement replaces it, the flags from earlier rotations or animations are cleared, the
        // line count is synced so the text watcher starts from the real value, and the sticker
        // panel is hidden.
        msgBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isSoftKeyboardVisible = true;
                    currentSoftKeyboardHeight = 0;
                    showInputFieldAnimation = false;
                    orientationIsChanged = false;
                    prevLinesCount = msgBox.getLineCount();

                    msgBox.setSelection(msgBox.getText().length());
                    smilesRoot.setVisibility(View.GONE);
                }
            }
        });
        msgBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the focus handling for a tap on an editor that already has focus while
                // the keyboard was believed hidden; while it is believed visible, taps change
                // nothing.
                if (isSoftKeyboardVisible) return;

                isSoftKeyboardVisible = true;
                currentSoftKeyboardHeight = 0;
                showInputFieldAnimation = false;
                orientationIsChanged = false;
                prevLinesCount = msgBox.getLineCount();

                msgBox.setSelection(msgBox.getText().length());
                smilesRoot.setVisibility(View.GONE);
            }
        });
        final ImageButton btnSend = (ImageButton) root.findViewById(R.id.chat_send_btn_send);
        msgBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Grows or shrinks the input section as the message editor gains or loses lines
            @Override
            public void afterTextChanged(Editable s) {
                // Runs only when the line count moved. For example, going from 1 to 2 lines adds
                // nothing, 2 to 3 and 3 to 4 each add one line height, and 4 to 5 removes half a
                // line. Shrinking mirrors this: 5 to 4 adds half back, 4 to 3 and 3 to 2 each
                // remove a line, and 2 to 1 removes nothing.
                final int linesCount = msgBox.getLineCount();
                if (linesCount == prevLinesCount) return;

                RelativeLayout.LayoutParams inputSectionParams = (RelativeLayout.LayoutParams) inputSection.getLayoutParams();
                if (linesCount > prevLinesCount) {
                    if (linesCount == MAX_MESSAGE_EDITOR_LINES + 1) {
                        inputSectionParams.height -= msgBox.getLineHeight() / 2;
                    } else if (linesCount <= MAX_MESSAGE_EDITOR_LINES && prevLinesCount > 1) {
                        inputSectionParams.height += msgBox.getLineHeight();
                    }

                    prevLinesCount++;
                } else if (linesCount < prevLinesCount) {
                    if (linesCount == MAX_MESSAGE_EDITOR_LINES) {
                        inputSectionParams.height += msgBox.getLineHeight() / 2;
                    } else if (linesCount < MAX_MESSAGE_EDITOR_LINES && linesCount > 1) {
                        inputSectionParams.height -= msgBox.getLineHeight();
                    }

                    prevLinesCount--;
                }

                // Never lets the section shrink below inputSectionHeight.
                if (inputSectionParams.height < inputSectionHeight) inputSectionParams.height = inputSectionHeight;

                LogUtil.v(TAG, "addTextChangedListener prevLinesCount:" + prevLinesCount +
                        " inputSectionHeight:" + inputSectionHeight +
                        " baseInputFieldHeight:" + baseInputFieldHeight +
                        " linesCount:" + linesCount +
                        " inputSectionParams.height:" + inputSectionParams.height);

                ((RelativeLayout.LayoutParams) root.findViewById(R.id.sticker_container).getLayoutParams()).topMargin = inputSectionParams.height;
                // The sticker container's top margin follows the input section height, so the
                // panel stays below the editor as it grows or shrinks.
                root.findViewById(R.id.sticker_container).requestLayout();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tinting is removed on every change and reapplied with a fixed ARGB colour only
                // while the text is non-empty, so an emptied box shows the untinted icon again.
                Drawable buttonDrawable = DrawableCompat.wrap((btnSend).getDrawable());
                DrawableCompat.setTintList(buttonDrawable, null); // remove any tinting from the base
                if (s.length() > 0) DrawableCompat.setTint(buttonDrawable, 0xFF009688);

                btnSend.invalidate();
                btnSend.requestLayout();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact == null) return;

                // The input section returns to the height recorded at first layout before the text
                // is checked, so even a tap with nothing to send collapses a grown editor.
                if (baseInputFieldHeight > 0) {
                    RelativeLayout.LayoutParams inputSectionParams = (RelativeLayout.LayoutParams) root.findViewById(R.id.input_section).getLayoutParams();
                    inputSectionParams.height = baseInputFieldHeight;
                    root.findViewById(R.id.input_section).setLayoutParams(inputSectionParams);
                }
                // Text that is empty or only whitespace is not sent; otherwise the trimmed text is
                // sent and the box is cleared, which also lets the text watcher shrink the
                // section.
                if (msgBox.getText() == null || msgBox.getText().toString().trim().length() == 0) {
                    LogUtil.e(TAG, "send message: nothing to send");

                    return;
                }

                LogUtil.d(TAG, "about to send: " + msgBox.getText() + " to:" + contact.getUserId());

                String msg = msgBox.getText().toString().trim();
                sendMessage(contact.getUserId(), msg, null);
                msgBox.setText("");
            }
        });
        // skipOrientationUpdate makes the onConfigurationChanged call at the end of onCreateView
        // only lay out the input, without treating the recorded orientation as a rotation.
        isPortrait = PartnerApplication.getInstance().isPortrait();
        skipOrientationUpdate = true;

        // Starts with no keyboard or stickers: hideInput resets the flags, the bottom margin and
        // the keyboard height.
        hideInput();
        root.findViewById(R.id.btn_show_attach_menu).setOnClickListener(v -> showUploadPhotoMenu());
        root.findViewById(R.id.chat_send_sticker_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // Opening stickers clears the rotation flag so pre-draw adjustments resume.
                    // After the switch the icon shows what a second tap will bring: the keyboard
                    // while stickers are shown, the stickers otherwise.
                    if (!smilesIsActive) {
                        orientationIsChanged = false;
                    }
                    switchSmileVisibility();
                    ((ImageView) v).setImageResource(smilesIsActive ? R.drawable.icon_chat_show_keyboard : R.drawable.icon_chat_show_stickers);
                } catch (Exception e) {
                    LogUtil.e(STICKER_TAG, e.toString());
                }
            }
        });
        // Loads the sticker panel for the initial "default" set into the sticker container.
        onStickerSetSelected(currentStickerSetId);

        // An inactive other user gets no input section, so nothing can be typed or sent.
        if (userData != null && userData.isNotActive()) {
            root.findViewById(R.id.input_section).setVisibility(View.GONE);
        }
        unreadedMessageCounterBadge = (BadgeView) root.findViewById(R.id.unreaded_message_counter);
        updateUnreadedMessagesBadge();
        // setupHeader reads userData's profile and age, so userData has to be set by this point.
        setupHeader();

        headerView.findViewById(R.id.user_avatar_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllowItemClick()) {
                    hideInput();

                    OtherUserProfileFragment profileFragment = new OtherUserProfileFragment();
                    profileFragment.setUserData(userData);
                    profileFragment.setButtonMode(OtherUserProfileFragment.BUTTONS_MODE_CHAT_LIKE);
                    UserHomeActivity.addFragment(profileFragment, UserHomeActivity.VIEW_OTHER_USER_PROFILE_TAG, false);

                    setAllowItemClick(false);
                }
            }
        });

        requestPrivatePhotosContainer = root.findViewById(R.id.request_private_photos_container);
        TextView description = (TextView) requestPrivatePhotosContainer.findViewById(R.id.request_private_photos_desc);
        description.setText(getString(R.string.str_private_photo_request_desc, contact.getName()));

        final Button allowRequestBtn = (Button) requestPrivatePhotosContainer.findViewById(R.id.request_private_photos_allow_btn);
        final Button cancelRequestBtn = (Button) requestPrivatePhotosContainer.findViewById(R.id.request_private_photos_cancel_btn);
        final ProgressBar progressBar = (ProgressBar) requestPrivatePhotosContainer.findViewById(R.id.private_photos_request_loader_progress);

        allowRequestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answers the private-photo request with code 2 on a background task. Both buttons
                // are disabled and the loader shown while it runs. On success the returned
                // ChatMessage, if any, is added, the list is refreshed after 100 ms and scrolled
                // after 200 ms so the refresh lands first, and the request panel is hidden. On
                // failure the buttons are re-enabled and the server's error text is toasted.
                new LPAsyncTask<Object, Void, PartnerResponse>(null) {
                    @Override
                    protected void onPreExecute() {
                        showDialog = false;

                        allowRequestBtn.setEnabled(false);
                        allowRequestBtn.setAlpha(0.7f);

                        cancelRequestBtn.setEnabled(false);
                        cancelRequestBtn.setAlpha(0.1f);

                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected PartnerResponse doInBackground(Object... params) {
                        LogUtil.e(TAG, "doInBackground: request private photos answer task started");
                        return PartnerApplication.getInstance().getAccountService().processHiddenPhotosRequest(contact.getUserId(), 2);
                    }

                    @Override
                    protected void onPostExecute(PartnerResponse result) {
                        LogUtil.v(TAG, "onPostExecute: request private photos answer task completed, result " + result.jsResponse);
                        super.onPostExecute(result);
                        if (result.ok) {
                            try {
                                ChatMessage message;

                                message = result.getParser().parseData(ChatMessage.class);

                                if (message != null) {
                                    getCurrentChatAdapter().addMessage(message);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getCurrentChatAdapterWrapper().notifyDataSetChanged();
                                    }
                                }, 100);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollToNewMessage();
                                    }
                                }, 200);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            requestPrivatePhotosContainer.setVisibility(View.GONE);
                        } else {
                            allowRequestBtn.setEnabled(true);
                            allowRequestBtn.setAlpha(1f);

                            cancelRequestBtn.setEnabled(true);
                            cancelRequestBtn.setAlpha(0.4f);
                            progressBar.setVisibility(View.GONE);

                            PartnerApplication.getInstance().showToast(result.strErr.toString(), Toast.LENGTH_LONG);
                        }
                    }
                }.executeInThreadPool();
            }
        });
        cancelRequestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow with code 3, but on success only the request panel is hidden; no
                // message is added to the chat.
                new LPAsyncTask<Object, Void, PartnerResponse>(null) {
                    @Override
                    protected void onPreExecute() {
                        showDialog = false;

                        allowRequestBtn.setEnabled(false);
                        allowRequestBtn.setAlpha(0.7f);

                        cancelRequestBtn.setEnabled(false);
                        cancelRequestBtn.setAlpha(0.1f);

                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected PartnerResponse doInBackground(Object... params) {
                        LogUtil.e(TAG, "doInBackground: request private photos answer task started");
                        return PartnerApplication.getInstance().getAccountService().processHiddenPhotosRequest(contact.getUserId(), 3);
                    }

                    @Override
                    protected void onPostExecute(PartnerResponse result) {
                        LogUtil.e(TAG, "onPostExecute: request private photos answer task completed, result " + result);
                        super.onPostExecute(result);
                        if (result.ok) {
                            requestPrivatePhotosContainer.setVisibility(View.GONE);
                        } else {
                            allowRequestBtn.setEnabled(true);
                            allowRequestBtn.setAlpha(1f);

                            cancelRequestBtn.setEnabled(true);
                            cancelRequestBtn.setAlpha(0.4f);
                            progressBar.setVisibility(View.GONE);

                            PartnerApplication.getInstance().showToast(result.strErr.toString(), Toast.LENGTH_LONG);
                        }
                    }
                }.executeInThreadPool();
            }
        });

        setUpActionBar();
        onConfigurationChanged(configuration == null ? getResources().getConfiguration() : configuration);
        return root;
    }

    /**
     * Fills the list header from contact and userData. Each optional field (position, tribes,
     * relationship, hiv) is shown through the profile dictionary with the user's gender, and it is
     * hidden together with its title when the profile lacks it or its id is not positive. Age is
     * always shown. reloadUser calls this again with fresh data.
     */
    private void setupHeader() {
        View root = headerView; // the list's header row, which the list adds to the view tree only when it lays it out
        // Circle avatar 160 dp on each side, with an empty URL when the contact has no photo.
        ImageLoaderHelper.getInstance().setCircleAvatar(contact, (ImageView) root.findViewById(R.id.user_avatar_icon), true,
                PartnerApplication.getInstance().convertDPtoPX(160), PartnerApplication.getInstance().convertDPtoPX(160), null,
                true, 300, contact.getPhoto() != null ? contact.getPhoto().getMiddleAvatar(contact.getHiddenPhotoStatus()) : "", null, true);

        AboutUser otherUserProfile = userData.getAboutUser();

        if (otherUserProfile != null && otherUserProfile.getPosition() != null && otherUserProfile.getPosition().getId() > 0) {
            TextView positionTextView = (TextView) root.findViewById(R.id.profile_user_position);
            positionTextView.setText(PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("position", otherUserProfile.getPosition().getId(), userData.getGender(), false));
        } else {
            root.findViewById(R.id.profile_user_position_title).setVisibility(View.GONE);
            root.findViewById(R.id.profile_user_position).setVisibility(View.GONE);
        }

        if (otherUserProfile != null && otherUserProfile.getTribes() != null && otherUserProfile.getTribes().size() > 0) {
            TextView tribesTextView = (TextView) root.findViewById(R.id.profile_user_tribes);
            tribesTextView.setText(PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("tribes",
                    AboutUser.getIds(otherUserProfile.getTribes()), userData.getGender(), false));
        } else {
            root.findViewById(R.id.profile_user_tribes_title).setVisibility(View.GONE);
            root.findViewById(R.id.profile_user_tribes).setVisibility(View.GONE);
        }
        ((TextView) root.findViewById(R.id.profile_user_age)).setText(String.valueOf(userData.getAge()));

        if (otherUserProfile != null && otherUserProfile.getMarital() != null && otherUserProfile.getMarital().getId() > 0) {
            TextView maritalTextView = (TextView) root.findViewById(R.id.profile_user_relationship);
            maritalTextView.setText(PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("marital",
                    otherUserProfile.getMarital().getId(), userData.getGender(), false));
        } else {
            root.findViewById(R.id.profile_user_relationship_title).setVisibility(View.GONE);
            root.findViewById(R.id.profile_user_relationship).setVisibility(View.GONE);
        }

        if (otherUserProfile != null && otherUserProfile.getHiv() != null && otherUserProfile.getHiv().getId() > 0) {
            TextView hivTextView = (TextView) root.findViewById(R.id.profile_user_hiv);
            hivTextView.setText(PartnerApplication.getInstance().getProfileDictionaryOptionNameByID("hiv",
                    otherUserProfile.getHiv().getId(), userData.getGender(), false));
        } else {
            root.findViewById(R.id.profile_user_hiv_title).setVisibility(View.GONE);
            root.findViewById(R.id.profile_user_hiv).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPhotoUploadStarted() {
        super.onPhotoUploadStarted();
        // A stub row with an empty image attach shows a loading message while the upload runs;
        // sendMessage and each page load clear stub rows.
        addMessageStub(new ImageAttach(0, ""));
    }

    @Override
    public void onPhotoUploadFinished(Photo photo) {
        // A finished photo is sent as a JSON body naming the contact, the photo id and its URL,
        // together with an ImageAttach. inUploadingState is reset even when no photo or contact is
        // present, so a failed upload does not block the next one.
        if (photo != null && contact != null) {
            final ImageAttach imageAttach = new ImageAttach(photo.getId(), photo.getUrl());
            final String attachMessage = "{\"obj_type\":\"photo\",\"user_id\":\"" + contact.getUserId() + "\",\"photo_id\":\"" + photo.getId() + "\",\"template_url\":\"" + photo.getUrl() + "\"}";
            sendMessage(contact.getUserId(), attachMessage, imageAttach);
        }
        inUploadingState = false;
    }

    @Override
    public void onVideoUploadFinished(Video video) {
        // A video is sent only when it has a positive id. The JSON body adds the preview and
        // playback URLs, and the upload state is reset in every case.
        if (contact != null && video != null && video.getId() > 0) {
            final VideoAttach videoAttach = new VideoAttach(video.getId(), video.getPreviewUrl(), video.getUrl());
            final String attachMessage = "{\"obj_type\":\"video\",\"user_id\":\"" + contact.getUserId() + "\",\"video_id\":\"" + video.getId() + "\",\"preview_url\":\"" + video.getPreviewUrl() + "\",\"url\":\"" + video.getUrl() + "\"}";
            sendMessage(contact.getUserId(), attachMessage, videoAttach);
        }
        inUploadingState = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment receives keyboard height changes only while resumed; onPause removes the
        // observer. A keyboard that was believed open when the fragment paused is reopened.
        if(keyboardHeightProvider != null) keyboardHeightProvider.setKeyboardHeightObserver(this);
        if (isSoftKeyboardVisible) PartnerApplication.showSoftKeyboard(getActivity(), InputMethodManager.SHOW_IMPLICIT, 0);

        if (chatListView != null) {
            // The listener object is built once and then added on each resume; onPause removes it,
            // so it is registered at most once at a time.
            addPreDrawListener();
            chatListView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }

        if (contact != null) {
            // Refreshes the other user's profile and contact counters on every resume.
            reloadUser();
        }

        setUpActionBar();
    }

    /**
     * Loads the other user on a background task and, when the contact already exists here or has
     * incoming messages, loads the contact too. Only when both parse does success become true;
     * onPostExecute then builds a fresh Contact from the user data, copies the loaded counters,
     * favorite flag and id, and redraws the header, the action bar and the adapter's user data.
     * When only the user loads, nothing is applied.
     */
    private void reloadUser() {
        new LPAsyncTask<Void, Void, Boolean>(null) {
            UserData loadedUserData;
            NewSingleContact loadedSingleContact;

            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean success = false;
                try {
                    PartnerResponse loadUserResponse = PartnerApplication.getInstance().getAccountService().loadOtherUser(contact.getUserId(), false);
                    if (!loadUserResponse.ok) {
                        LogUtil.e(TAG, "-> can not load user " + loadUserResponse.strErr);
                        loadedUserData = null;
                    } else {
                        OtherUser otherUser = loadUserResponse.getParser().parseData(OtherUser.class);
                        if (otherUser != null && otherUser.getUserData() != null) {
                            // user loaded
                            loadedUserData = otherUser.getUserData();
                            LogUtil.e(TAG, "-> loading user - " + loadUserResponse.jsResponse);
                            if (contactIsCreated || contact.getMessagesIn() > 0) {
                                PartnerResponse loadContactResponse = PartnerApplication.getInstance().getAccountService().loadContact(loadedUserData.getUid());
                                LogUtil.e(TAG, "-> loading contact after user - " + loadContactResponse.jsResponse);
                                if (loadContactResponse.ok) {
                                    loadedSingleContact = loadContactResponse.getParser().parseData(NewSingleContact.class);
                                    LogUtil.e(TAG, "-> existing contact - " + contact);

                                    if (loadedSingleContact != null) {
                                        // contact loaded
                                        success = true;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e("matchTag", "" + e);
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                if (success) {
                    Contact newContact = new Contact(loadedUserData);
                    newContact.setMessagesIn(loadedSingleContact.getMessagesIn());
                    newContact.setMessagesOut(loadedSingleContact.getMessagesOut());
                    newContact.setNewMessagesCount(loadedSingleContact.getNewMessagesCount());
                    newContact.setFavorite(loadedSingleContact.isFavorite());
                    newContact.setId(loadedSingleContact.getId());
                    LogUtil.e(TAG, "-> loaded contact after user - " + newContact);
                    setContact(newContact);
                    setUserData(loadedUserData);
                    setupHeader();
                    setUpActionBar();
                    if (currentChatAdapter != null) {
                        currentChatAdapter.setOtherUserData(loadedUserData);
                    }
                }
            }
        }.executeInThreadPool();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Each visible resume runs onBackEvent, which rebuilds the action bar and settles pending
        // unread deltas.
        if (!isHidden()) onBackEvent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again triggers the same full reload as a pull-to-refresh, so messages
        // that arrived while the chat was hidden appear.
        if (!hidden) {
            // reload data when the fragment is shown again
            LogUtil.d("chattingTag", "reload data after showing");
            if (chatAdapterWrapper != null) {
                chatAdapterWrapper.setShowLoadingMessage(false);
                chatAdapterWrapper.fromPull.set(true);
                chatAdapterWrapper.manualUpdate.set(true);
                resetData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops keyboard callbacks and hides the keyboard. Removing the pre-draw listener also
        // clears the rotation flag, so a stale flag does not suspend margin updates after the next
        // resume.
        if(keyboardHeightProvider != null) keyboardHeightProvider.setKeyboardHeightObserver(null);
        PartnerApplication.hideSoftKeyboard(getActivity(), 0);

        if (chatListView != null && preDrawListener != null) {
            chatListView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            orientationIsChanged = false;
        }
    }

    @Override
    public void onKeyboardHeightChanged(boolean isSoftKeyboardOpened, int height, int orientation) {
        // Acts only when the fragment expects the keyboard and the provider reports it open. The
        // height is the provider's value raised to the bottom inset when the inset is larger: a
        // provider value of 600 and an inset of 680 give 680, while an inset of 500 leaves 600.
        // The sticker panel is then hidden and the layout recomputed without treating this as a
        // rotation.
        if (isDetached()) return;
        if (isSoftKeyboardVisible && isSoftKeyboardOpened && smilesRoot != null) {
            currentSoftKeyboardHeight = height + ((bottomInset > height) ? (bottomInset - height) : 0);
            PartnerApplication.getInstance().setCurrentKeyboardHeight(currentSoftKeyboardHeight);
            if (isSoftKeyboardOpened == isSoftKeyboardVisible) {
                smilesIsActive = false;
                smilesRoot.setVisibility(View.GONE);
                skipOrientationUpdate = true;
                onConfigurationChanged(configuration == null ? getResources().getConfiguration() : configuration);
            }
        }
    }

    @Override
    protected void addPreDrawListener() {
        // Builds the listener only once; later calls keep the existing one.
        if (preDrawListener != null || chatListView == null) return;
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (root != null) {
                    // The baseline root height is first recorded in portrait; in landscape no
                    // baseline is taken until one exists.
                    if(isPortrait && rootHeight == 0) rootHeight = root.getHeight();
                    // The root shrank, meaning adjust-resize already moved the input up for the
                    // keyboard, so the extra bottom margin is removed and the sticker panel is
                    // hidden unless it is active. The new height becomes the baseline.
                    if (rootHeight != 0 && rootHeight > root.getHeight() && !orientationIsChanged) {
                        if (rootHeight > root.getHeight()) {
                            RelativeLayout.LayoutParams inputSectionParams = (RelativeLayout.LayoutParams) root.findViewById(R.id.input_section).getLayoutParams();
                            inputSectionParams.bottomMargin = 0;

                            if (!smilesIsActive && smilesRoot != null) {
                                smilesRoot.setVisibility(View.GONE);
                            }

                            root.requestLayout();
                        }
                        rootHeight = root.getHeight();

                        useZeroMargin = true;
                    }
                    // The root grew, meaning the keyboard freed space, so the bottom margin is set
                    // to the known keyboard height to keep the input where the keyboard was.
                    if (rootHeight != 0 && rootHeight < root.getHeight() && !orientationIsChanged) {
                        RelativeLayout.LayoutParams inputSectionParams = (RelativeLayout.LayoutParams) root.findViewById(R.id.input_section).getLayoutParams();
                        inputSectionParams.bottomMargin = currentSoftKeyboardHeight;

                        rootHeight = root.getHeight();
                        root.requestLayout();
                    }
                }
                // When the list changes height and has messages, it jumps to the last row while
                // the keyboard or stickers are up, so the newest message stays in view; otherwise
                // the rotation flag is cleared.
                if (currentChatAdapter != null && prevChatListHeight != chatListView.getHeight() && currentChatAdapter.getCount() > 0) {
                    if (isSoftKeyboardVisible || smilesIsActive) {
                        chatListView.setSelection(chatListView.getAdapter().getCount() - 1);
                    } else {
                        orientationIsChanged = false;
                    }
                    prevChatListHeight = chatListView.getHeight();
                }
                // Returning false cancels this frame. The countdown is set to 2 by restoreListPos
                // and by pull reloads, and to 14 by switchSmileVisibility, which hides
                // intermediate layouts while rows or panels move.
                if (onDrawSkipFrameCountdown > 0) {
                    onDrawSkipFrameCountdown--;
                    return false;
                }
                // After a rotation the first drawn frame takes the new root height as baseline
                // instead of reading the change as a keyboard.
                if (orientationIsChanged) {
                    orientationIsChanged = false;
                    rootHeight = root.getHeight();
                }
                return true;
            }
        };
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The configuration is stored before the early returns, so later internal calls reuse the
        // last one received.
        this.configuration = configuration;
        if (getActivity() == null || getActivity().isDestroyed()) return;
        if (configuration == null) return;

        // A real orientation change is detected by comparing the stored and current orientation.
        // Without a known keyboard height, all input panels are closed, the margin zeroed, the
        // orientation recorded and the method returns. With a known height, that height is kept
        // for the margin and the rotation flag suspends pre-draw adjustments.
        if (isPortrait != PartnerApplication.getInstance().isPortrait() && !skipOrientationUpdate) {
            if (PartnerApplication.getInstance().getCurrentKeyboardHeight() == 0) {
                smilesIsActive = false;
                smilesRoot.setVisibility(View.GONE);
                msgBox.clearFocus();
                PartnerApplication.hideSoftKeyboard(getActivity(), 0);
                isSoftKeyboardVisible = false;
                currentSoftKeyboardHeight = 0;
                ((RelativeLayout.LayoutParams) root.findViewById(R.id.input_section).getLayoutParams()).bottomMargin = 0;
                isPortrait = PartnerApplication.getInstance().isPortrait();
                root.requestLayout();
                return;
            } else {
                if (!showInputFieldAnimation) {
                    currentSoftKeyboardHeight = PartnerApplication.getInstance().getCurrentKeyboardHeight();
                }
                orientationIsChanged = true;
            }
        }

        ((RelativeLayout.LayoutParams) root.findViewById(R.id.sticker_container).getLayoutParams()).topMargin =
                ((RelativeLayout.LayoutParams) root.findViewById(R.id.input_section).getLayoutParams()).height;
        // The sticker container is placed just below the input section's current height, and the
        // panel stays hidden unless stickers are active.
        if (!smilesIsActive) {
            smilesRoot.setVisibility(View.GONE);
        }

        // The bottom margin is the current keyboard height, or the globally stored one when the
        // current height is 0. For example, stickers active with a stored 700 give a margin of
        // 700, so the panel fills the space the keyboard used. With no stickers, useZeroMargin set
        // and no keyboard, the margin is 0.
        int marginByHeight = currentSoftKeyboardHeight > 0 ? currentSoftKeyboardHeight : PartnerApplication.getInstance().getCurrentKeyboardHeight();
        if (!smilesIsActive && useZeroMargin && !isSoftKeyboardVisible) {
            marginByHeight = 0;
        }
        // Below KITKAT_WATCH the margin is kept only for the sticker panel; without stickers it is
        // 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH && !smilesIsActive) marginByHeight = 0;
        ((RelativeLayout.LayoutParams) root.findViewById(R.id.input_section).getLayoutParams()).bottomMargin = marginByHeight;
        inputSection.requestLayout();

        // The fade-out plays only when the margin ended at 0, and the flag is cleared whether or
        // not it plays; the current height is then published globally.
        if (showInputFieldAnimation) {
            if (((RelativeLayout.LayoutParams) root.findViewById(R.id.input_section).getLayoutParams()).bottomMargin == 0) {
                Animation inputSectionAnim = AnimationUtils.loadAnimation(context, R.anim.fadeout);
                root.findViewById(R.id.input_section).startAnimation(inputSectionAnim);

                root.requestLayout();
            }
            showInputFieldAnimation = false;
            PartnerApplication.getInstance().setCurrentKeyboardHeight(currentSoftKeyboardHeight);
        }

        // skipOrientationUpdate covers only this one call; it is cleared here on every run that
        // gets this far.
        if (!skipOrientationUpdate) {
            isPortrait = PartnerApplication.getInstance().isPortrait();
        }

        skipOrientationUpdate = false;
    }

    /**
     * Closes both the keyboard and the sticker panel and zeroes the bottom margin and the keyboard
     * height. The sticker button icon is reset only when stickers were shown, since otherwise it
     * already shows the sticker icon.
     */
    public void hideInput() {
        if (smilesIsActive) {
            ((ImageView) root.findViewById(R.id.chat_send_sticker_btn)).setImageResource(R.drawable.icon_chat_show_stickers);
        }

        smilesIsActive = false;
        msgBox.clearFocus();
        isSoftKeyboardVisible = false;
        PartnerApplication.hideSoftKeyboard(getActivity(), 0, msgBox);
        smilesRoot.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) root.findViewById(R.id.input_section).getLayoutParams()).bottomMargin = 0;
        currentSoftKeyboardHeight = 0;

        root.requestLayout();
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public Contact getContact() {
        return contact;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void refresh() {
        // The list is refreshed at once and the scroll-or-count decision waits 100 ms so it sees
        // the refreshed row count.
        chatAdapterWrapper.notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToNewMessage();
            }
        }, 100);
    }

    /**
     * Shows or hides the input section and re-anchors the message list above it, copying the
     * current layout params so only the rule changes, then jumps to the last message after 250 ms.
     */
    public void showVIPRequiredRestriction(boolean show) {
        root.findViewById(R.id.input_section).setVisibility(show ? View.VISIBLE : View.GONE);
        View chatList = root.findViewById(R.id.chat_messages_container);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(chatList.getLayoutParams());
        params.addRule(RelativeLayout.ABOVE, R.id.input_section);
        chatList.setLayoutParams(params);
        listToBottom(250);
    }

    public void sendMessage(final long uid, final String msgText, final BaseAttach attach) {
        if (contact == null) return;

        // First message to a contact with no incoming messages: the contact is created on a
        // background task with the input hidden. On success it is marked created, its incoming
        // count is raised and the same send runs again through the send branch. errno 12 keeps the
        // input hidden via showVIPRequiredRestriction(false); any other error toasts the server
        // text and leaves the screen.
        if (contact.getMessagesIn() == 0 && !contactIsCreated) {
            new LPAsyncTask<Void, Void, PartnerResponse>(null) {
                @Override
                protected void onPreExecute() {
                    inputSection.setVisibility(View.GONE);
                }

                @Override
                protected PartnerResponse doInBackground(Void... params) {
                    return PartnerApplication.getInstance().getAccountService().createContact(contact.getUserId());
                }

                @Override
                protected void onPostExecute(PartnerResponse result) {
                    super.onPostExecute(result);
                    if (!result.ok) {
                        if (result.errno == 12) {
                            showVIPRequiredRestriction(false);
                        } else {
                            PartnerApplication.getInstance().showToast(result.strErr.toString(), Toast.LENGTH_LONG);
                            if (parentFragment != null && parentFragment.getActivity() != null) {
                                parentFragment.getActivity().onBackPressed();
                            }
                        }
                    } else {
                        contactIsCreated = true;
                        contact.setMessagesIn(contact.getMessagesIn() + 1);
                        sendMessage(uid, msgText, attach);
                    }
                    // The input comes back after success or any error other than 12.
                    if (result.ok || result.errno != 12) inputSection.setVisibility(View.VISIBLE);
                }
            }.executeInThreadPool();
        } else {
            // Builds the pending row shown until the server answers: an outgoing message stamped
            // with the local time, with the attach's display string as body when an attach is
            // present, and marked as in progress.
            final ChatMessage msg = new ChatMessage();
            long sendTimestamp = System.currentTimeMillis();

            msg.setType(ChatMessage.MESSAGE_TYPE_OUT_STR);
            msg.setTimestamp(sendTimestamp);
            if (attach != null) {
                msg.setAttach(attach);

                String messageBody = ChatMessage.getAttachDependedString(attach, msg.getType());
                msg.setMessage(messageBody);

                LogUtil.v(TAG, "attachMessage:" + messageBody + " attach type: " + attach.getType());
            } else {
                msg.setMessage(msgText);
            }

            msg.setSendInProgress(true);
            msg.setLastSendingTryTime(sendTimestamp);
            // The local muid is the last message's muid plus one, for example 58 after 57. Without
            // a last message a random value from 100000000 to 100000999 is used. The server reply
            // later removes this row by that muid.
            final ChatMessage lastMessage = contact.getLastMessage();
            if (lastMessage != null) {
                LogUtil.v(TAG, "lastMessage.muid:" + lastMessage.getMuid());
                msg.setMuid(lastMessage.getMuid() + 1);
            } else {
                msg.setMuid((long) (1e8 + Math.random() * 1e3));
            }

            if (getActivity() != null && !getActivity().isDestroyed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On the UI thread, loading stubs are cleared and the pending row is
                        // added. The list scrolls smoothly when fewer than 10 rows lie below the
                        // visible ones and jumps after 250 ms otherwise. Sending always clears the
                        // unread badge.
                        currentChatAdapter.clearStubMessages();
                        currentChatAdapter.addMessage(msg);
                        chatAdapterWrapper.notifyDataSetChanged();
                        if (currentChatAdapter.getCount() - chatListView.getLastVisiblePosition() < 10) {
                            chatListView.smoothScrollToPosition(currentChatAdapter.getCount());
                            unreadedMessageCounter = 0;
                        } else {
                            listToBottom(250);
                        }
                        unreadedMessageCounter = 0;
                        unreadMessagePosition = 0;
                        updateUnreadedMessagesBadge();

                        // The network send runs on a background task only after the pending row is
                        // in the list, so the row exists when the reply removes it.
                        new LPAsyncTask<Object, Void, PartnerResponse>(null) {
                            @Override
                            protected PartnerResponse doInBackground(Object... params) {
                                LogUtil.e(TAG, "doInBackground: send task started");
                                return PartnerApplication.getInstance().getAccountService().sendMessage(uid, msg);
                            }

                            @Override
                            protected void onPostExecute(PartnerResponse result) {
                                LogUtil.e(TAG, "onPostExecute: send task completed, result " + result);
                                super.onPostExecute(result);
                                if (result.ok) {
                                    // Replacing the pending row with the server's copy runs under
                                    // the activity's shared lock, so other code taking the same
                                    // lock cannot interleave with the remove and add. The
                                    // manager's more flag and the outgoing count are raised, the
                                    // editor regains focus after 50 ms, and a MessageUpdateEvent
                                    // carries the sent message for the other user's uid.
                                    synchronized (UserHomeActivity.sendMessageLock) {
                                        currentChatAdapter.removeItem(msg.getMuid());
                                        LogUtil.v(TAG, "created:" + result.jsResponse.optString("created", "") + result.jsResponse);
                                        ChatMessage outGoingMsg = result.getParser().parseData(ChatMessage.class);
                                        LogUtil.v("chatTag", "sending message source -> " + result.jsResponse);
                                        outGoingMsg.setSendInProgress(false);
                                        messagesManager.setMore(1);
                                        contact.setMessagesOut(contact.getMessagesOut() + 1);
                                        currentChatAdapter.addMessage(outGoingMsg);
                                        chatAdapterWrapper.notifyDataSetChanged();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                msgBox.requestFocus();
                                            }
                                        }, 50);

                                        ArrayList outgoingMessages = new ArrayList<>(Arrays.asList(outGoingMsg));
                                        LogUtil.v(TAG, "sending message -> adding list" + outgoingMessages + ", for " + userData);
                                        LogUtil.v("chatTag", "sending message -> adding list" + outgoingMessages + ", \nfor " + userData);
                                        EventBus.getDefault().post(new MessageUpdateEvent(outgoingMessages, userData.getUid()));
                                    }
                                    Activity activity = getActivity();
                                    // The rating screen is started after a successful send only if
                                    // no first message was recorded yet and RateUtil allows it;
                                    // the flag is then set, so it shows at most once per recorded
                                    // state.
                                    if(activity != null && !activity.isDestroyed() && !PartnerApplication.isFirstMessageAlreadySent() && RateUtil.isScreenCanBeLaunched(activity)) {
                                        startActivity(RateUtil.intent());
                                        PartnerApplication.setIsFirstMessageAlreadySent(true);
                                    }
                                } else {
                                    // For ERR_CODE_INVALID_PARAM the server's "error" text is shown,
                                    // or the local not-found string if the server gave none. For
                                    // ERR_CODE_TARGET_BLOCKED a fixed banned-user string is shown. In both cases the pending
                                    // message is removed.
                                    if (result.errno == PartnerResponse.ERR_CODE_INVALID_PARAM) {
                                        PartnerApplication.getInstance().showToast(
                                                result.jsResponse.optString("error",
                                                        PartnerApplication.getInstance().getString(R.string.err_message_user_not_found)),
                                                Toast.LENGTH_LONG);
                                        getCurrentChatAdapter().removeItem(msg.getMuid());
                                        refresh();
                                    } else if (result.errno == PartnerResponse.ERR_CODE_TARGET_BLOCKED) {
                                        PartnerApplication.getInstance().showToast(
                                                PartnerApplication.getInstance().getString(R.string.err_send_msg_user_banned),
                                                Toast.LENGTH_LONG);
                                        getCurrentChatAdapter().removeItem(msg.getMuid());
                                        refresh();
                                    } else if (result.errno == 12) {
                                        // errno 12: the pending row stays, marked with
                                        // restrictions and no longer in progress. The keyboard is
                                        // hidden now and again after 200 ms, and the
                                        // messages-limit promo opens. Its callback resends this
                                        // very message through onPurchaseSuccessSendMsg when a
                                        // subscription is confirmed.
                                        msg.setShowRestrictions(true);
                                        msg.setSendInProgress(false);
                                        PartnerApplication.getInstance().hideSoftKeyboard(getActivity(), 0, root);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                PartnerApplication.getInstance().hideSoftKeyboard(getActivity(), 0, root);
                                            }
                                        }, 200);
                                        hideInput();

                                        if (UserHomeActivity.getInstance() == null) return;
                                        UserHomeActivity.getInstance().showMessagesLimitPromo(
                                                userData,
                                                new BillingHelper.IBillingCallback() {
                                                    @Override
                                                    public VipScreenType getScreenType() {
                                                        return null;
                                                    }

                                                    @Override
                                                    public void showBillingProgress() {
                                                    }

                                                    @Override
                                                    public void hideBillingProgress() {
                                                    }

                                                    @Override
                                                    public void onSubsPaymentConfirmSuccess(String orderId) {
                                                        BillingHelper.IBillingCallback.super.onSubsPaymentConfirmSuccess(orderId);
                                                        onPurchaseSuccessSendMsg(new ChatPurchaseEvent(msg));
                                                    }
                                                },
                                                TryVipActivity.LaunchType.FROM_CHAT,
                                                msg
                                        );
                                        refresh();
                                    }
                                }
                            }
                        }.executeInThreadPool();
                    }
                });
            }
        }
    }

    /**
     * Adds a loading placeholder row for an attach whose upload is running. It gets its muid by
     * the same rule as sendMessage and is added with the flag true, and the list jumps to it.
     */
    public void addMessageStub(final BaseAttach attach) {
        final ChatMessage stubMsg = new ChatMessage();
        ChatMessage lastMessage = contact != null ? contact.getLastMessage() : null;

        if (lastMessage != null) {
            LogUtil.v(TAG, "lastMessage.muid:" + lastMessage.getMuid());
            stubMsg.setMuid(lastMessage.getMuid() + 1);
        } else {
            stubMsg.setMuid((long) (1e8 + Math.random() * 1e3));
        }
        stubMsg.setType(ChatMessage.MESSAGE_TYPE_OUT_STR);
        stubMsg.setTimestamp(System.currentTimeMillis());
        stubMsg.setLoadingStub(true);
        stubMsg.setAttach(attach);

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.v(TAG, "attach:" + attach.toString());
                    currentChatAdapter.addMessage(stubMsg, true);
                    currentChatAdapter.notifyDataSetChanged();
                    listToBottom(0);
                }
            });
        }
    }

    /**
     * Posts a jump to list position equal to the message count. Since the header takes position 0,
     * that is the last message: with 20 messages at positions 1 to 20, setSelection(20) shows the
     * newest. The delay lets a pending adapter change land first.
     */
    private void listToBottom(int delay) {
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        chatListView.setSelection(currentChatAdapter.getCount());
                    }
                },
                delay);
    }

    /**
     * Near bottom means fewer than 10 rows between the message count and the last visible
     * position. For example, a count of 50 with 45 visible at the bottom gives 5, which is true,
     * while 38 visible gives 12, which is false. It is false when the list or the adapter is
     * missing.
     */
    public boolean checkIsNearBottom() {
        return currentChatAdapter != null && chatListView != null &&
                currentChatAdapter.getCount() - chatListView.getLastVisiblePosition() < 10;
    }

    public void scrollToNewMessage() {
        // Near the bottom, a new message is scrolled to and everything is marked read. Otherwise
        // the first unseen message's position is recorded only when the counter starts from 0, and
        // the counter grows, so the scroll listener knows where unseen rows begin.
        if (checkIsNearBottom()) {
            chatListView.smoothScrollToPosition(currentChatAdapter.getCount());
            unreadedMessageCounter = 0;

            getCurrentChatManager().markAllMessagesAsReaded(null);
        } else {
            if (unreadedMessageCounter == 0) {
                unreadMessagePosition = currentChatAdapter.getCount();
            }
            unreadedMessageCounter++;
        }
        updateUnreadedMessagesBadge();
    }

    public void updateUnreadedMessagesBadge() {
        if (unreadedMessageCounterBadge != null) {
            // The badge is invisible at zero or below and otherwise reads "+ 3" for three unseen
            // messages.
            if (unreadedMessageCounter <= 0) {
                unreadedMessageCounterBadge.setVisibility(View.INVISIBLE);
            } else {
                unreadedMessageCounterBadge.setText("+ " + String.valueOf(unreadedMessageCounter));
                unreadedMessageCounterBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    public MessagesManager getCurrentChatManager() {
        return messagesManager;
    }

    public CurrentChatAdapter getCurrentChatAdapter() {
        return currentChatAdapter;
    }

    public ChatAdapter getCurrentChatAdapterWrapper() {
        return chatAdapterWrapper;
    }

    /**
     * Reload data and resetting adapter, and clears old data, then starts load data from first
     * page and then loads next pages.
     */
    private void resetData() {
        LogUtil.e(TAG, "about to update (reset) data");
        // prepareAppendTask turns setFromTop off for this run and cleanUpAppendTask turns it back
        // on, so a reset append differs from an ordinary scroll-triggered one.
        chatAdapterWrapper.prepareAppendTask();
        chatAdapterWrapper.restartAppending();
    }

    public void setFromContactList(boolean flag) {
        fromContactList = flag;
    }

    /**
     * x is the first visible adapter position and y the pixel offset of its top; restoreListPos
     * only uses x.
     */
    public Point getCurrentListPos() {
        Point pos = new Point();
        pos.x = chatListView.getFirstVisiblePosition();
        View v = chatListView.getChildAt(0);
        pos.y = (v == null) ? 0 : v.getTop();
        return pos;
    }

    public void restoreListPos(final Point pos) {
        // Two frames are skipped by the pre-draw listener so the list does not draw its
        // intermediate position, and the selection is posted so it runs after the pending layout.
        onDrawSkipFrameCountdown = 2;
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                chatListView.setSelection(pos.x);
            }
        });
    }

    @Override
    public void onInitEvent() {
        UserHomeActivity activity = UserHomeActivity.getInstance();
        if (activity != null) {
            PartnerApplication.hideSoftKeyboard(activity, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the keyboard height provider started in onCreateView.
        if(keyboardHeightProvider != null) {
            keyboardHeightProvider.close();
        }
    }

    @Override
    public void onBackEvent() {
        setUpActionBar();
        // After 150 ms, if the list sits near the bottom, the messages counted in
        // unreadedMessagesDelta are subtracted from the activity's global new-message counter once
        // and the delta is cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (checkIsNearBottom() && unreadedMessagesDelta > 0) {
                    UserHomeActivity.getInstance().updateNewMessagesCounter(UserHomeActivity.newMessagesCount - unreadedMessagesDelta);
                    unreadedMessagesDelta = 0;
                }
            }
        }, 150);
    }

    public void onGiftSend() {
        // A sent gift is picked up by a full reload like pull-to-refresh, run on the UI thread
        // together with hideInput; nothing happens before the wrapper exists.
        if (chatAdapterWrapper != null) {
            chatAdapterWrapper.setShowLoadingMessage(false);
            chatAdapterWrapper.fromPull.set(true);
            chatAdapterWrapper.manualUpdate.set(true);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetData();
                        hideInput();
                    }
                });
            }
        }
    }

    public void onGiftSend(String giftImgUrl) {
        //not implemented for now
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null values are saved, matching the key checks in onCreateView.
        if (contact != null) {
            outState.putParcelable(SAVE_CONTACT_KEY, contact);
        }
        if (userData != null) {
            outState.putParcelable(SAVE_USER_DATA_KEY, userData);
        }
    }

    public void setUpActionBar() {

        // Runs only while this chat is the activity's current fragment, so a background chat does
        // not take over the action bar.
        if (UserHomeActivity.getInstance() == null || getActivity() == null
                || !(UserHomeActivity.fragment instanceof CurrentChatFragment)) return;

        final LayoutInflater inflater = (LayoutInflater) PartnerApplication.getInstance().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A fresh custom view is inflated on every call and replaces the previous one, so the
        // title, avatar and click listener always reflect the current contact.
        final ViewGroup newActionbarView = (ViewGroup) inflater.inflate(R.layout.action_bar_common, null);

        ActionBar actionBar = UserHomeActivity.getInstance().getSupportActionBar();
        if (actionBar == null) return;

        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(UserHomeActivity.getInstance().getResources().getColor(R.color.action_bar_color)));
        actionBar.setHomeAsUpIndicator(R.drawable.img_back_btn);

        actionBar.setCustomView(newActionbarView);
        actionBar.show();

        if (contact != null && contact.getName() != null) {
            ((TextView) newActionbarView.findViewById(R.id.center_title)).setText(contact.getName());
        }

        ImageView userPhotoImageView = ((ImageView) newActionbarView.findViewById(R.id.center_action_icon));
        userPhotoImageView.setVisibility(View.VISIBLE);

        String photoUrl = contact != null && contact.getPhoto() != null ? contact.getPhoto().getAvatar(contact.getHiddenPhotoStatus()) : "";
        ImageLoaderHelper.getInstance().setCircleAvatar(contact, userPhotoImageView, true, 0, 0,
                null, true, 300, photoUrl, null, true);

        // The chat hides the bottom menu and its shadow. The content frame is padded by the action
        // bar plus the status bar height so messages start below the custom bar.
        if (UserHomeActivity.getInstance().bottomMenuView != null) {
            UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
            UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
        }
        UserHomeActivity.getInstance().upperShadow.setVisibility(View.VISIBLE);
        UserHomeActivity.getInstance().frame.setPadding(0, PartnerApplication.getInstance().getActionBarHeight() + PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance()), 0, 0);

        newActionbarView.findViewById(R.id.center_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllowItemClick()) {
                    hideInput();

                    OtherUserProfileFragment profileFragment = new OtherUserProfileFragment();
                    profileFragment.setUserData(userData);
                    profileFragment.setButtonMode(OtherUserProfileFragment.BUTTONS_MODE_CHAT_LIKE);
                    UserHomeActivity.addFragment(profileFragment, UserHomeActivity.VIEW_OTHER_USER_PROFILE_TAG, false);

                    setAllowItemClick(false);
                }
            }
        });

        PartnerApplication.switchTitleBar(getActivity(), false);

        // Invalidating the menu makes onCreateOptionsMenu run again and add the two chat icons.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final Activity parentActivity = getActivity();
        // Without an activity or a contact, no items are added.
        if (parentActivity == null || contact == null) {
            return true;
        }

        MenuItem geoPositionItem = menu.add(0, MENU_ID_SHOW_GEO_POSITION, 0, "");
        geoPositionItem.setIcon(R.drawable.icon_show_geo_position);
        geoPositionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem chatMenuItem = menu.add(0, MENU_ID_CHAT_HEADER, 0, "");
        chatMenuItem.setIcon(R.drawable.icon_more_menu);
        chatMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ID_CHAT_HEADER) {
            // The action bar view showing a menu item carries the item id, so it is looked up to
            // anchor the manage-user popup.
            View actionBarItem = getActivity().findViewById(item.getItemId());

            PopupMenu manageUserMenuPopup = new PopupMenu(getActivity(), actionBarItem);
            manageUserMenuPopup.getMenuInflater().inflate(R.menu.manage_user_menu, manageUserMenuPopup.getMenu());
            manageUserMenuPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    if (contact == null) {
                        return false;
                    }
                    switch (item.getItemId()) {
                        case R.id.profile_menu_report_user:
                            PartnerApplication.getInstance().showAbuseDialog(contact.getUserId());
                            break;
                        case R.id.profile_menu_block_user:
                            // Blocking calls manageBlockContact with code 1 in the background. On
                            // success the user is disliked and a snackbar is shown on the chat's
                            // root. The activity then backs out of the chat, and if that reveals a
                            // profile opened from DatingsFragment, a dislike vote is cast there
                            // and it backs out once more.
                            new LPAsyncTask<Contact, Void, PartnerResponse>(null) {
                                @Override
                                protected PartnerResponse doInBackground(Contact... param) {
                                    PartnerResponse result = PartnerApplication.getInstance().getAccountService().manageBlockContact(param[0].getUserId(), 1);
                                    if (!result.ok) {
                                        PartnerApplication.getInstance().showToast(R.string.err_during_user_delete);
                                    }
                                    return result;
                                }

                                @Override
                                protected void onPostExecute(PartnerResponse result) {
                                    if (result.ok) {
                                        PartnerApplication.getInstance().dislikeUserOnReport(contact.getUserId());
                                        if (isAdded()) {
                                            PartnerApplication.getInstance().showSnackBar(UserHomeActivity.currentInflatedRoot,
                                                    getString(R.string.str_profile_block_was_sended));
                                        }

                                        if (UserHomeActivity.getInstance() != null &&
                                                UserHomeActivity.fragment instanceof CurrentChatFragment) {
                                            UserHomeActivity.getInstance().onBackPressed();

                                            if (UserHomeActivity.getInstance() != null &&
                                                    UserHomeActivity.fragment instanceof OtherUserProfileFragment) {

                                                if (UserHomeActivity.fragment.parentFragment != null &&
                                                        UserHomeActivity.fragment.parentFragment instanceof DatingsFragment) {
                                                    ((DatingsFragment) UserHomeActivity.fragment.parentFragment).voteByOuterFragment(contact.getUserId(), DatingsFragment.VOTE_DISLIKE);
                                                }

                                                UserHomeActivity.getInstance().onBackPressed();
                                            }
                                        }
                                    }
                                }
                            }.execute(contact);
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });

            PartnerApplication.getInstance().showStyledPopupMenu(manageUserMenuPopup);
            return true;
        } else if (item.getItemId() == MENU_ID_SHOW_GEO_POSITION) {
            // The map action closes the input first. A billing callback that opens the map on
            // confirmed payment is stored in lastCallback, then doActionAfterRequestVip either
            // asks for VIP or runs the callback straight away.
            hideInput();
            if (isAllowItemClick()) {
                lastCallback = new BillingHelper.IBillingCallback() {
                    @Override
                    public VipScreenType getScreenType() {
                        return null;
                    }

                    @Override
                    public void showBillingProgress() {

                    }

                    @Override
                    public void hideBillingProgress() {

                    }

                    @Override
                    public void onSubsPaymentConfirmSuccess(String orderId) {
                        BillingHelper.IBillingCallback.super.onSubsPaymentConfirmSuccess(orderId);
                        onPurchaseSuccessOpenMap(new ChatMapPurchaseEvent());
                    }
                };
                doActionAfterRequestVip();
                setAllowItemClick(false);
            }
        }
        // Only the manage-user item reports the selection as handled; the map item and others
        // return false.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccessOpenMap(ChatMapPurchaseEvent event) {
        if (UserHomeActivity.getInstance() == null || !isAdded()) return;

        // When a VIP purchase screen is on top, it is closed first so the map opens over the chat.
        if ((UserHomeActivity.fragment instanceof TrialVIPMasterFragment ||
                UserHomeActivity.fragment instanceof TrialVIPFragmentNew ||
                UserHomeActivity.fragment instanceof SubscriptionsVIPFragmentNew)) {
            UserHomeActivity.getInstance().onBackPressed();
        }

        MeetingsMapFragment meetingMap = new MeetingsMapFragment(parentFragment);
        meetingMap.setUserData(userData);
        UserHomeActivity.addFragment(meetingMap, UserHomeActivity.MEETINGS_MAP_TAG, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestReceivedPhotoEvent(RequestReceivedPhotoEvent event) {
        // A private-photo request event for this chat's user shows the allow/cancel panel.
        if(requestPrivatePhotosContainer != null
                && userData != null && userData.getUid() == event.uid
        ) {
            LogUtil.d("chattingTag", "RequestReceivedPhotoEvent -> updating requestPrivatePhotosContainer");
            requestPrivatePhotosContainer.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestSuccessPhotoEvent(RequestSuccessPhotoEvent event) {
        // A granted private-photo request for this user reloads the profile, which refreshes the
        // header avatar with the new photo status.
        if(userData != null && userData.getUid() == event.uid) {
            LogUtil.d("chattingTag", "onRequestSuccessPhotoEvent -> reloading user");
            reloadUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccessSendMsg(ChatPurchaseEvent event) {
        if(!isAdded()) return;
        if (UserHomeActivity.getInstance() == null || contact == null || event == null || event.getMsg() == null) return;
        if ((UserHomeActivity.fragment instanceof TrialVIPMasterFragment ||
                UserHomeActivity.fragment instanceof TrialVIPFragmentNew ||
                UserHomeActivity.fragment instanceof SubscriptionsVIPFragmentNew)) {
            LogUtil.d("chatTag", "VIP onSuccess -> onBackPressed");
            UserHomeActivity.getInstance().onBackPressed();
        }
        if (UserHomeActivity.fragment instanceof CurrentChatFragment) {
            CurrentChatFragment currentChatFragment = (CurrentChatFragment) UserHomeActivity.fragment;
            if (getCurrentChatAdapter() != null) {
                LogUtil.d("chatTag", "VIP onSuccess -> update chat");
                currentChatFragment.getCurrentChatAdapter().updateShowRestrictions(false);
                ChatMessage msg = event.getMsg();
                getCurrentChatAdapter().removeItem(msg.getMuid());
                currentChatFragment.sendMessage(contact.getUserId(), msg.getMessage(), msg.getAttach());
            }
        }
    }

    private void doActionAfterRequestVip() {
        OwnUser user = PartnerApplication.getInstance().getAccountService().getUser();
        if (user == null || lastCallback == null) return;

        // Non-VIP users go to the purchase flow with the map launch type and the stored callback;
        // VIP users get the callback directly with a null order id, which opens the map.
        if (!user.checkIsVip()) {
            PartnerApplication.getInstance().getAccountService().requestBuyVip(lastCallback, TryVipActivity.LaunchType.FROM_CHAT_MAP, null);
        } else {
            lastCallback.onSubsPaymentConfirmSuccess(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the activity started with request code 1010 returns with RESULT_OK, the pending map
        // action is retried with the last callback.
        if (resultCode == Activity.RESULT_OK && requestCode == 1010) {
            doActionAfterRequestVip();
        }
    }

    @Override
    public String getActionBarTitle() {
        // The title is empty when the contact name is null, empty or the literal text "null".
        if (getActivity() != null && contact != null && contact.getName() != null &&
                !contact.getName().isEmpty() && !"null".equals(contact.getName())) {
            return contact.getName();
        } else {
            return "";
        }
    }

    public void onStickerSetSelected(String stickerSetId) {
        // An existing sticker fragment for the set is reused by its tag, and a new one otherwise
        // gets the set id, mode 0 and this fragment as send callback. Each switch is pushed under
        // the previous set id; since the field starts as "default", even the first call from
        // onCreateView adds a back-stack entry.
        StickersFragment fragment = (StickersFragment) getChildFragmentManager().findFragmentByTag(String.valueOf(stickerSetId));
        if (fragment == null) {
            fragment = new StickersFragment();
            fragment.setStickerSetId(stickerSetId);
            fragment.setMode(0);
            fragment.setStickerSendCallback(this);
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.sticker_container, fragment, String.valueOf(stickerSetId));
        if (currentStickerSetId != null) {
            fragmentTransaction.addToBackStack(currentStickerSetId);
        }
        fragmentTransaction.commit();
        currentStickerSetId = stickerSetId;
    }

    /**
     * The flag is flipped first, then one of three cases runs. Stickers turned on while the
     * keyboard is up: the keyboard is hidden and the panel shown in its space. Stickers turned on
     * with no keyboard: a known keyboard height sizes the panel, otherwise the keyboard opens so
     * its height gets measured. Stickers turned off with no keyboard: the keyboard opens and the
     * panel hides. Turning stickers off while the keyboard is up matches no case.
     */
    private void switchSmileVisibility() {
        smilesIsActive = !smilesIsActive;
        onDrawSkipFrameCountdown = 14; // skip redraws while the input panels switch

        if (smilesIsActive && isSoftKeyboardVisible) {
            PartnerApplication.hideSoftKeyboard(getActivity(), 0);
            isSoftKeyboardVisible = false;
            // Below KITKAT_WATCH the layout is recomputed here directly after hiding the keyboard.
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)) {
                onConfigurationChanged(configuration == null ? getResources().getConfiguration() : configuration);
            }

            changeSmilesVisibility(false);
        } else if (smilesIsActive && !isSoftKeyboardVisible) {
            if (PartnerApplication.getInstance().getCurrentKeyboardHeight() != 0) {
                // The known keyboard height becomes the panel height and the layout is applied
                // without being read as a rotation.
                skipOrientationUpdate = true;

                currentSoftKeyboardHeight = PartnerApplication.getInstance().getCurrentKeyboardHeight();
                changeSmilesVisibility(false);
                onConfigurationChanged(configuration == null ? getResources().getConfiguration() : configuration);
            } else {
                msgBox.requestFocus();
                PartnerApplication.showSoftKeyboard(getActivity(), InputMethodManager.SHOW_IMPLICIT, 0);
                isSoftKeyboardVisible = true;
                currentSoftKeyboardHeight = 0;
            }
        } else if (!smilesIsActive && !isSoftKeyboardVisible) {
            msgBox.requestFocus();
            PartnerApplication.showSoftKeyboard(getActivity(), InputMethodManager.SHOW_IMPLICIT, 0);
            isSoftKeyboardVisible = true;
            currentSoftKeyboardHeight = 0;
            smilesRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Change visibility of smiles root, fading it in when shown.
     * This method should be called only if it is really necessary to
     * change visibility of smiles root.
     *
     * @param toHide if smile root should be hide.
     *               Pass false if smile root should be visible
     */
    public void changeSmilesVisibility(final boolean toHide) {
        // Hiding checks for a null panel, but showing does not, so showing requires onCreateView
        // to have set smilesRoot.
        if (toHide) {
            if (smilesRoot != null) {
                smilesRoot.setVisibility(View.GONE);
            }
        } else {
            smilesRoot.setVisibility(View.VISIBLE);
            // Showing fades the panel in over 300 ms; the attached listener's callbacks do
            // nothing.
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(300);
            smilesRoot.setAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            smilesRoot.requestLayout();
        }
    }

    @Override
    public void onStickerSend(final String stickerId) {
        if (contact == null) return;
        // Sends a sticker by id on a background task. On success the message is parsed from the
        // reply's "data" object, added and scrolled to, and the contact's incoming count is
        // raised; since sendMessage checks that count, a later text does not try to create the
        // contact. A parse error is only logged, and a failed send toasts the server text.
        new LPAsyncTask<String, Void, PartnerResponse>(null) {
            @Override
            protected PartnerResponse doInBackground(String... params) {
                return PartnerApplication.getInstance().getAccountService().sendSticker(contact.getUserId(), stickerId);
            }

            @Override
            protected void onPostExecute(PartnerResponse result) {
                super.onPostExecute(result);
                if (result.ok) {
                    try {
                        ChatMessage chatMessage = result.getParser().parseInnerData(ChatMessage.class, "data");
                        currentChatAdapter.addMessage(chatMessage, true);
                        currentChatAdapter.notifyDataSetChanged();
                        listToBottom(0);
                        contact.setMessagesIn(contact.getMessagesIn() + 1);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "Parse message error: " + e);
                    }
                } else {
                    PartnerApplication.getInstance().showToast(result.strErr.toString(), Toast.LENGTH_LONG);
                }
            }
        }.executeInThreadPool();
    }

    @Override
    public void cleanUp() {
        //not used for now
    }

    /**
     * Endless wrapper that loads pages in cacheInBackground and merges them in appendCachedData.
     * It uses flags inherited from the base adapter (fromPull, manualUpdate, isFirstLoad) and
     * shares the MessagesManager offset with the fragment.
     */
    public class ChatAdapter extends LPEndlessAdapter {
        /**
         * The page loaded by cacheInBackground, kept until appendCachedData merges it and then
         * cleared.
         */
        private List<ChatMessage> data = new ArrayList<>();
        /**
         * Records whether the page being loaded starts at message 0.
         */
        private AtomicBoolean isFirstPage = new AtomicBoolean(true);

        public ChatAdapter(Context context, ListAdapter wrapped) {
            super(context, wrapped, R.layout.list_loading);
            setFromTop(true);
        }

        @Override
        protected View getPendingView(ViewGroup parent) {
            // Ordinary loads show the pending row without its round loader. Pull loads use an
            // invisible layout instead, so the swipe container's indicator is the only one shown
            // until appendCachedData stops it.
            View result = super.getPendingView(parent);
            if (result != null) {
                if (!fromPull.get()) {
                    result.findViewById(R.id.loading_round).setVisibility(View.GONE);
                } else {
                    result = ((LayoutInflater) (PartnerApplication.getInstance()).getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.list_loading_invisible, parent, false);
                }
            }
            return result;
        }

        @Override
        public void prepareAppendTask() {
            setFromTop(false);
        }

        @Override
        protected void cleanUpAppendTask() {
            setFromTop(true);
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return super.getWrappedAdapter();
        }

        @Override
        protected boolean cacheInBackground() throws Exception {
            // On the first load with rows already in the wrapped adapter, the offset is set to
            // that count and nothing is fetched. A pull resets the offset to 0 so the newest page
            // is loaded again.
            if (isFirstLoad.get()) {
                if (getWrappedAdapter().getCount() > 0) {
                    messagesManager.currentMessagesNumber = getWrappedAdapter().getCount();
                    return false;
                }
            }
            if (fromPull.get()) {
                messagesManager.currentMessagesNumber = 0;
            }

            isFirstPage.set(messagesManager.currentMessagesNumber == 0);
            // The callback keeps the previous page when the result is null. It clears loading
            // stubs, lets the adapter pick the messages to add and reports how many were added;
            // appendCachedData reads that same addedMessagesCount.
            messagesManager.loadMessages(new IManagerUsersCallback() {
                @Override
                public int onFinish(List result) {
                    if (result != null) data = result;
                    ((CurrentChatAdapter) getWrappedAdapter()).clearStubMessages();
                    ((CurrentChatAdapter) getWrappedAdapter()).checkMessagesToAdd(data);
                    LogUtil.e(TAG, "loadMessages: " + data.size() + " messages  addedMessagesCount:" + ((CurrentChatAdapter) getWrappedAdapter()).addedMessagesCount);
                    return ((CurrentChatAdapter) getWrappedAdapter()).addedMessagesCount;
                }

                @Override
                public void onException(PartnerResponse result) {
                    LogUtil.e(TAG, "loadMessages error: " + result.strErr);
                }
            });
            // Returning false tells the endless base adapter there is nothing more to fetch
            // automatically; further pages come only from restartAppending, which the scroll
            // listener calls at the top of the list.
            return false;
        }

        @Override
        protected void appendCachedData() {
            // The first completed load clears the first-load flag, and an empty first pull also
            // clears fromPull so the next load is treated as normal paging.
            if (isFirstLoad.get()) {
                isFirstLoad.set(false);
                if (data.size() == 0 && fromPull.get()) {
                    fromPull.set(false);
                }
            }

            Point currentPos = getCurrentListPos();
            if (data.size() > 0) {
                int incomingMessages = 0, outgoingMessages = 0;
                // MESSAGE_TYPE_IN messages are counted as incoming and all others as outgoing. The
                // contact's counters are only raised, never lowered. Three MESSAGE_TYPE_IN messages
                // against a stored count of 1 set it to 3.
                for (ChatMessage msg : data) {
                    if (msg.getType() == ChatMessage.MESSAGE_TYPE_IN) {
                        incomingMessages++;
                    } else {
                        outgoingMessages++;
                    }
                }

                // Only raises the counters. For example, 2 incoming messages in the page against a
                // stored count of 5 leave 5.
                if (incomingMessages > contact.getMessagesIn()) {
                    contact.setMessagesIn(incomingMessages);
                }

                if (outgoingMessages > contact.getMessagesOut()) {
                    contact.setMessagesOut(outgoingMessages);
                }

                LogUtil.v(TAG, "1 " + "getWrappedAdapter():" + getWrappedAdapter().getCount() + " currentMessagesNumber" + messagesManager.currentMessagesNumber);
                ((IAddData) getWrappedAdapter()).addData(data);
                LogUtil.v(TAG, "2 " + "getWrappedAdapter():" + getWrappedAdapter().getCount() + " currentMessagesNumber" + messagesManager.currentMessagesNumber);
                notifyDataSetChanged();

                // For a pull, the list jumps to the bottom when fewer than 10 rows lie below the
                // visible ones; otherwise the added messages go onto the unread badge, with the
                // unread position set where they begin. For example, 8 added with a count of 100
                // gives position 92.
                if (fromPull.get()) {
                    onDrawSkipFrameCountdown = 2;
                    LogUtil.v(TAG, "---> getWrappedAdapter().getCount():" + getWrappedAdapter().getCount() +
                            " chatListView.getLastVisiblePosition():" + chatListView.getLastVisiblePosition() +
                            " (getWrappedAdapter().getCount() - chatListView.getLastVisiblePosition()):" + (getWrappedAdapter().getCount() - chatListView.getLastVisiblePosition()));
                    if (getWrappedAdapter().getCount() - chatListView.getLastVisiblePosition() < 10) {
                        listToBottom(0);
                    } else {
                        unreadedMessageCounter += ((CurrentChatAdapter) getWrappedAdapter()).addedMessagesCount;
                        unreadMessagePosition = getWrappedAdapter().getCount() - ((CurrentChatAdapter) getWrappedAdapter()).addedMessagesCount;
                        updateUnreadedMessagesBadge();
                    }
                } else {
                    // For an ordinary page, the selection is set to the number of added rows, for
                    // example 20 added gives selection 20, and an existing unread position moves
                    // down by the same count.
                    currentPos.x = ((CurrentChatAdapter) getWrappedAdapter()).addedMessagesCount;
                    restoreListPos(currentPos);
                    if (unreadedMessageCounter > 0) {
                        unreadMessagePosition += ((CurrentChatAdapter) getWrappedAdapter()).addedMessagesCount;
                    }
                }
            }

            // The page buffer is emptied for the next load, the pull flag cleared and the swipe
            // indicator stopped; the parent of the list is expected to be the
            // SwipeRefreshLayoutBottom.
            data.clear();
            if (fromPull.get()) {
                fromPull.set(false);
            }
            ((SwipeRefreshLayoutBottom) chatListView.getParent()).setRefreshing(false);

            // When the manager reports an incoming private-photo status of 1, the allow/cancel
            // panel is shown.
            if (messagesManager.privatePhotoStatusIn == 1) {
                requestPrivatePhotosContainer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Kept for the pull and gift callers; it does nothing.
         */
        public void setShowLoadingMessage(boolean toShow) {
        }
    }

    /**
     * Tracks the first visible row for paging, counts down unread messages as they scroll into
     * view, and decides whether the back-to-bottom button shows.
     */
    private class EndlessScrollListener implements AbsListView.OnScrollListener {
        private int firstVisibleItem;
        private int visibleThreshold = -1;

        public EndlessScrollListener() {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.firstVisibleItem = firstVisibleItem;

            if (unreadedMessageCounter > 0) {
                // Acts when the viewport's bottom passes the unread position or reaches the end.
                // For example, with counter 5 and position 40, showing rows 30 to 41 lowers the
                // counter by 2 and moves the position to 42. Reaching the end clears the whole
                // counter, records it as the delta and subtracts it from the activity's global
                // count; once the counter drops to 0 or below, all messages are marked read.
                if (firstVisibleItem + visibleItemCount > unreadMessagePosition ||
                        firstVisibleItem + visibleItemCount >= totalItemCount) {
                    int unreadedMessagesSubstract = firstVisibleItem + visibleItemCount - unreadMessagePosition;
                    if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                        unreadedMessagesSubstract = unreadedMessageCounter;
                        unreadedMessagesDelta = unreadedMessagesSubstract;
                    }
                    unreadMessagePosition = firstVisibleItem + visibleItemCount;
                    unreadedMessageCounter -= unreadedMessagesSubstract;
                    if (unreadedMessagesDelta > 0) {
                        UserHomeActivity.getInstance().updateNewMessagesCounter(UserHomeActivity.newMessagesCount - unreadedMessagesSubstract);
                        unreadedMessagesDelta -= unreadedMessagesSubstract;
                    }
                    updateUnreadedMessagesBadge();
                    if (unreadedMessageCounter <= 0) {
                        getCurrentChatManager().markAllMessagesAsReaded(null);
                    }
                }
            }

            // When the last row is in view, the threshold is set about one screen above the
            // bottom: for example, first visible 90 with 10 visible and 100 in total gives 81. The
            // button then shows whenever the first visible row is above that, such as at 70.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                visibleThreshold = firstVisibleItem - visibleItemCount + 1;
            }

            backToBottomButton.setVisibility(currentChatAdapter.getCount() > 0 &&
                            visibleThreshold > 0 && firstVisibleItem < visibleThreshold ?
                            View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Older messages are requested only when scrolling stops with the first row at the top
            // and the manager reports more to load.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                    firstVisibleItem == 0 && messagesManager.isNext()) {

                LogUtil.d(TAG, "... about to load new messages from chat");
                chatAdapterWrapper.restartAppending();
            }
        }
    }
}
