/*
 * Takes the matched user from the launching intent, shows both avatars and a greeting with that
 * user's name, and offers three ways onward: close, open the chat, or send a first text or
 * sticker. Both kinds of send run through SendThenOpenChat. When the send succeeds it hands a chat
 * fragment to UserHomeActivity and finishes this screen; otherwise it shows the server's error.
 * Overlay fragments live in fl_vip_container, and addFragment and onBackPressed keep its
 * visibility in step with the back stack.
 */
package com.galvofen.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityUserMatchBinding;
import com.galvofen.backend.AccountService;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.data.PartnerResponse;
import com.galvofen.data.sticker.IStickerSend;
import com.galvofen.mvvm.models.ChatMessage;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.util.LPAsyncTask;

/**
 * Shown on a mutual like: both avatars, a quick message or sticker to the matched user, or the
 * full chat on the home screen. Fragments opened from here (VIP offers, settings, web pages) are
 * stacked over it by tag.
 */
public class UserMatchActivity extends BaseActivity implements IStickerSend {
    /**
     * Intent key for the matched user's parcelable UserData; the greeting reads its name right
     * away in onCreate, so every launch must supply it.
     */
    public static final String EXTRA_USER_DATA = "user_data";
    /**
     * Sticker set shown in the panel, also used as the StickersFragment's tag.
     */
    private static final String STICKER_SET_ID = "default";

    private ActivityUserMatchBinding binding;
    /**
     * Matched user from the intent; openChat and every send address this user.
     */
    private UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserMatchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.myAwesomeToolbar);
        // The toolbar stays hidden on the plain match view; onBackPressed hides it again once the
        // last overlay is popped.
        getSupportActionBar().hide();
        // Hosted fragments fill the screen under the toolbar and pad themselves below it.
        binding.flVipContainer.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Container is raised over the match views first, then the toolbar over the container, so
        // the toolbar ends up on top.
        binding.flVipContainer.bringToFront();
        binding.myAwesomeToolbar.bringToFront();

        userData = getIntent().getParcelableExtra(EXTRA_USER_DATA);
        // Own avatar comes from the signed-in account, the other from the intent's user.
        ImageLoaderHelper.getInstance().setRectAvatar(PartnerApplication.getInstance().getAccountService().getUser().getUserData(),
                binding.ivOwnAvatar, true, 300, null);
        ImageLoaderHelper.getInstance().setRectAvatar(userData, binding.ivMatchedAvatar, true, 300, null);
        binding.tvMatchText.setText(getString(R.string.str_match_text, userData.getName()));

        binding.ivClose.setOnClickListener(v -> finish());
        binding.flOpenChat.setOnClickListener(v -> openChat());
        binding.chatSendBtnSend.setOnClickListener(v -> sendMessage());
        binding.chatSendStickerBtn.setOnClickListener(v -> switchStickers());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the app as in the foreground while this screen is resumed; onPause clears it
        // again.
        PartnerApplication.getInstance().setResumed(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PartnerApplication.getInstance().setResumed(false);
    }

    /**
     * Shows a fragment over the match screen; without pop it goes on the back stack under tag.
     */
    public void addFragment(Fragment fragment, String tag, boolean pop) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_vip_container, fragment, tag);
        // With pop the fragment replaces the current one without a back-stack entry, so Back does
        // not reverse this step.
        if (!pop) transaction.addToBackStack(tag);
        // Allows a commit after state is saved, at the cost of losing the change if the activity
        // is later restored.
        transaction.commitAllowingStateLoss();
        binding.flVipContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // No overlay entries: Back leaves the screen as usual.
        if (fm.getBackStackEntryCount() == 0) {
            super.onBackPressed();
            return;
        }
        // Popped immediately so the lookup below already sees the fragment now on top.
        fm.popBackStackImmediate();
        Fragment top = fm.findFragmentById(R.id.fl_vip_container);
        // Empty container means the match view is back, so the container and toolbar are hidden; a
        // remaining BaseFragment is told through onBackEvent instead.
        if (top == null) {
            binding.flVipContainer.setVisibility(View.GONE);
            getSupportActionBar().hide();
        } else if (top instanceof BaseFragment) {
            ((BaseFragment) top).onBackEvent();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts exactly like Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Continues in the chat with the matched user on the home screen.
     */
    private void openChat() {
        CurrentChatFragment chatFragment = new CurrentChatFragment();
        chatFragment.setUserData(userData);
        chatFragment.setContact(new Contact(userData));
        // The chat is added to the home screen's back stack under CHAT_TAG, then this screen
        // finishes.
        UserHomeActivity.addFragment(chatFragment, UserHomeActivity.CHAT_TAG, false);
        finish();
    }

    /**
     * Sends the typed text as the first message (creating the contact first, as the chat does),
     * then opens the chat.
     */
    private void sendMessage() {
        // Blank or whitespace-only input sends nothing and leaves the keyboard open.
        final String text = binding.chatSendTeMessageSend.getText().toString().trim();
        if (text.isEmpty()) return;
        final ChatMessage message = new ChatMessage();
        message.setType(ChatMessage.MESSAGE_TYPE_OUT_STR);
        message.setTimestamp(System.currentTimeMillis());
        message.setMessage(text);
        PartnerApplication.hideSoftKeyboard(this, 0);
        new SendThenOpenChat() {
            @Override
            protected PartnerResponse doInBackground(Void... params) {
                AccountService accountService = PartnerApplication.getInstance().getAccountService();
                // The contact is created first; only on success is the message sent, else the
                // contact's failed response goes to onPostExecute for its error.
                PartnerResponse response = accountService.createContact(userData.getUid());
                return response.ok ? accountService.sendMessage(userData.getUid(), message) : response;
            }
        }.executeInThreadPool();
    }

    private void switchStickers() {
        // Each call toggles the panel; show is true when it is hidden now.
        boolean show = binding.smilesRoot.getVisibility() != View.VISIBLE;
        // The sticker fragment is added on first show only and then kept in sticker_container
        // while the panel is hidden.
        if (show && getSupportFragmentManager().findFragmentById(R.id.sticker_container) == null) {
            StickersFragment stickersFragment = new StickersFragment();
            stickersFragment.setStickerSetId(STICKER_SET_ID);
            stickersFragment.setMode(StickersFragment.MODE_USE_STICKER_SET);
            stickersFragment.setStickerSendCallback(this);
            getSupportFragmentManager().beginTransaction().add(R.id.sticker_container, stickersFragment, STICKER_SET_ID).commitAllowingStateLoss();
        }
        // Opening the panel hides the keyboard; closing it leaves the keyboard alone.
        if (show) PartnerApplication.hideSoftKeyboard(this, 0);
        binding.smilesRoot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStickerSend(final String stickerId) {
        // Callback from StickersFragment; unlike sendMessage, no contact is created first.
        new SendThenOpenChat() {
            @Override
            protected PartnerResponse doInBackground(Void... params) {
                return PartnerApplication.getInstance().getAccountService().sendSticker(userData.getUid(), stickerId);
            }
        }.executeInThreadPool();
    }

    /** A send off the main thread: opens the chat when it went through, else shows the server's error. */
    private abstract class SendThenOpenChat extends LPAsyncTask<Void, Void, PartnerResponse> {
        SendThenOpenChat() {
            super(UserMatchActivity.this);
        }

        @Override
        protected void onPostExecute(PartnerResponse response) {
            super.onPostExecute(response);
            // On failure the screen stays open with the typed text untouched, so the user can
            // retry.
            if (response.ok) {
                openChat();
            } else {
                PartnerApplication.getInstance().showToast(response.strErr.toString(), Toast.LENGTH_LONG);
            }
        }
    }
}
