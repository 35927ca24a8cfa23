/*
 * Shows the user's chat partners in a pull-to-refresh list and keeps that list current as message
 * events arrive. onCreateView builds a ContactListAdapter and wraps it in the inner
 * MessagesAdapter. That adapter's cacheInBackground loads a page through ContactListManager, and
 * its appendCachedData adds the page to the wrapped adapter, clearing it first when loading
 * started at offset 0. refreshAll, addNewContact and markAsReaded edit the list taken from the
 * wrapped adapter's getItems and then notify the adapter through a posted Runnable. The "no
 * contacts" overlay is re-evaluated through setUpContactBlock after loads, additions and removals,
 * and EventBus registration is paired between onViewCreated and onDestroyView.
 */
package com.galvofen.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.commonsware.cwac.endless.LPEndlessAdapter;
import com.galvofen.adapter.ContactListAdapter;
import com.galvofen.adapter.IAddData;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.MessageUpdateEvent;
import com.galvofen.data.PartnerResponse;
import com.galvofen.manager.IManagerUsersCallback;
import com.galvofen.manager.chat.ContactListManager;
import com.galvofen.mvvm.models.ChatMessage;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.user.OtherUser;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;
import com.galvofen.view.FlingTouchInterceptView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//- список контактов пользователя -------------------------------------------------------------------------------

public class ContactsFragment extends BaseFragment {

	private static final String CONTACTS_TAG = "contactsTag";
	private Activity mContext;

	/**
	 * Only read in onCreateView to pick the manager's type string, so setType has to be called
	 * before the view is created to take effect.
	 */
	public static final int CONTACT_TYPE_ALL = 0;
	public static final int CONTACT_TYPE_NEW = 1;
	public static final int CONTACT_TYPE_FAVORITES = 2;
	private int type = CONTACT_TYPE_ALL;
	/**
	 * One-shot flag: onResume clears it and runs resetData once.
	 */
	public boolean isNeedToResetData;
	/**
	 * Held weakly; a pull-to-refresh asks this parent to update its other fragments only while it
	 * is still reachable.
	 */
	private WeakReference<MessagesBaseFragment> parentFragment;
	private View contactsAbsentScreen;

	/**
	 * Replaced in onCreateView by the wrapped adapter's items; refreshAll, addNewContact and
	 * markAsReaded search and reorder this list.
	 */
	private ArrayList<Contact> contactsArray = new ArrayList<>();
	private ListView listView;

	private MessagesAdapter contactListEndlessWrapperAdapter;
	private ContactListAdapter contactListAdapter;
	FlingTouchInterceptView interceptTouchView;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		root = inflater.inflate(R.layout.fragment_contacts, null);

		AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.MESSENGER_SHOW);
		mContext = getActivity();

		UserHomeActivity.currentInflatedRoot = root;
		interceptTouchView = root.findViewById(R.id.touch_interceptor);

		setUpActionBar();

		ContactListManager contactListManager = new ContactListManager();

		// CONTACT_TYPE_ALL leaves the manager's type at whatever ContactListManager sets by
		// default.
		switch (type) {
		case CONTACT_TYPE_ALL:

			break;
		case CONTACT_TYPE_NEW:
			contactListManager.type = "new";
			break;
		case CONTACT_TYPE_FAVORITES:
			contactListManager.type = "favorites";
			break;
		}

		ArrayList<Contact> tab_contacts_list = new ArrayList<>();

		listView = root.findViewById(R.id.contact_list);
		contactListAdapter = new ContactListAdapter(mContext, tab_contacts_list, this, interceptTouchView);

		// Tells the touch interceptor whether the list is moving: any non-idle scroll state sets
		// the flag, and idle clears it.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (SCROLL_STATE_IDLE == scrollState) {
					interceptTouchView.parentListViewScrolling = false;
				} else {
					interceptTouchView.parentListViewScrolling = true;
				}
			}

			@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				//do nothing
			}
		});

		contactListEndlessWrapperAdapter = new MessagesAdapter(getActivity(), contactListAdapter, contactListManager, listView);
		listView.setAdapter(contactListEndlessWrapperAdapter);
		SwipeRefreshLayout swipeRefreshLayout = root.findViewById(R.id.contact_list_container);

		// A pull reloads this list from offset 0 through resetData, then lets the parent refresh
		// the sibling fragments.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override public void onRefresh() {
				LogUtil.e(CONTACTS_TAG, "about to pull to refresh");
				resetData();
				//update the other fragments
				if (parentFragment != null && parentFragment.get() != null) {
					parentFragment.get().updateOtherFragmentsData(true);
				}
			}
		});

		// From here on, lookups work on the wrapped adapter's items rather than the empty list
		// from the field initializer.
		contactsArray = contactListAdapter.getItems();
		// Called only for its side effect on the endless adapter; the returned view is discarded.
		contactListEndlessWrapperAdapter.getView(0, null, null);

		contactsAbsentScreen = root.findViewById(R.id.overlay_contact_is_absent);

		root.findViewById(R.id.go_dating_btn).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// The click is gated by isAllowItemClick and then disabled, so repeated taps
				// simulate only one press of the dating item in the bottom menu.
				if (isAllowItemClick()) {
					UserHomeActivity.getInstance().bottomMenuView.findViewById(R.id.action_datings).performClick();
					setAllowItemClick(false);
				}
			}
		});
		setUpContactBlock();
		return root;
	}



	/**
	 * Reads the rows the wrapped adapter currently holds and lets showContactBlock toggle the
	 * overlay from their count.
	 */
	private void setUpContactBlock() {
		List<Contact> tabListData = contactListEndlessWrapperAdapter.getWrappedUserListAdapter().getItems();
		// isFirstLoad is cleared only when the first page is appended. Until then the overlay is
		// left alone, so "no contacts" is never shown while the first load is still running.
		boolean showContactsAbsentScreen = !contactListEndlessWrapperAdapter.isFirstLoad.get();
		LogUtil.v(CONTACTS_TAG, " tabListData:" + tabListData.size());
        LogUtil.d("chatTag", "setUpContactBlock -> tabListData:" + tabListData.size() + ", showContactsAbsentScreen " + showContactsAbsentScreen);
		if (showContactsAbsentScreen) {
			showContactBlock(tabListData);
		}
	}

	/**
	 * Overlay is visible only for an empty collection: 0 contacts gives VISIBLE, 3 gives GONE.
	 */
	private void showContactBlock(Collection<? extends Contact> profileListData) {
		boolean hasContacts = profileListData.size() > 0;
		contactsAbsentScreen.setVisibility(hasContacts ? View.GONE : View.VISIBLE);
	}

	/**
	 * Opens the chat fragment for the given contact
	 * @param contact chat partner
	 * @param userData data of the current chat
	 * @param markAsRead whether messages should be marked as read
	 */
	public static void openChat(final Contact contact, UserData userData, final boolean markAsRead) {
		// Without a contact or a live, undestroyed home activity, nothing happens: no fragment is
		// opened and no counters or notifications change.
		if (contact == null || UserHomeActivity.getInstance() == null || UserHomeActivity.getInstance().isDestroyed()) {
			return;
		}
		CurrentChatFragment conversationFragment = new CurrentChatFragment();
		conversationFragment.setContact(contact);
		conversationFragment.setUserData(userData);
		conversationFragment.setFromContactList(true);
		UserHomeActivity.addFragment(conversationFragment, UserHomeActivity.CHAT_TAG, false /*pop*/);

		NotificationManager notificationManager = (NotificationManager) PartnerApplication.getInstance()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels the stacked notification with this tag and id and resets the matching push stack
		// count in Settings.
		notificationManager.cancel("stack_type_1", 1);
		Settings.setPushStackDataCount(1, 1);

		if (UserHomeActivity.getInstance() != null) {
			// The global unread counter drops by this contact's unread count, e.g. 7 total and 3
			// for this contact gives 4; the contact's own count is not zeroed here.
			UserHomeActivity.getInstance().updateNewMessagesCounter(UserHomeActivity.newMessagesCount - contact.getNewMessagesCount());
		}

		// The server call runs off the main thread when the caller asks for it or the contact has
		// unread messages; showDialog is cleared before the base onPreExecute runs.
		if (markAsRead || contact.getNewMessagesCount() > 0) {
			new LPAsyncTask<Void, Void, Void>(PartnerApplication.getInstance()) {
				@Override protected void onPreExecute() {
					showDialog = false;
					super.onPreExecute();
				}

				@Override protected Void doInBackground(Void... params) {
					PartnerApplication.getInstance().getAccountService().markAllMessagesAsReaded(contact.getUserId());
					return null;
				}
			}.executeInThreadPool();
		}
	}

	/**resets page and executes updates
	 */
	public void resetData() {
		LogUtil.e(CONTACTS_TAG, "about to update (reset) data");
		// Resetting clears delete mode (-1) and sets fromPull so the pending row stays hidden.
		// Setting offset 0 makes the next cacheInBackground mark a first page, so appendCachedData
		// replaces the old rows instead of adding to them.
		MessagesAdapter adapter = (MessagesAdapter) listView.getAdapter();
		adapter.getWrappedUserListAdapter().activeDeleteModePosition = -1;
		adapter.fromPull.set(true);
		contactListEndlessWrapperAdapter.getManager().offset = 0;
		contactListEndlessWrapperAdapter.keepOnAppending.set(false);
		// prepareAppendTask sets fromTop before restartAppending; cleanUpAppendTask clears it once
		// the append finishes.
		contactListEndlessWrapperAdapter.prepareAppendTask();
		contactListEndlessWrapperAdapter.restartAppending();
	}

	/**
	 * Append contact to this list if it is not there yet
	 * @param contact last chat contact
	 * @return true if that contact already existed, false if it's a new one
	 */
	public boolean addNewContact(final Contact contact) {
		// A null contact reports false like a new one, but nothing is added.
		if (contact == null) {
			return false;
		}
		boolean userIsExists = false;
		for (int i = 0; i < contactsArray.size(); i++) {
			// Objects.equals compares the ids by value and tolerates a null id on either side.
			if (Objects.equals(contactsArray.get(i).getUserId(), contact.getUserId())) {
				userIsExists = true;
				break;
			}
		}
		if (!userIsExists) {
			// The add is posted to a Handler on the calling thread's Looper, so the returned flag
			// reflects the list as it was before the posted add runs.
			new Handler().post(new Runnable() {
				@Override public void run() {
					contactListEndlessWrapperAdapter.getWrappedUserListAdapter().addNewContact(contact);
					contactListEndlessWrapperAdapter.notifyDataSetChanged();
					LogUtil.e("chatTag", "-> loading contact -> addNewContact done - " + contact);
					setUpContactBlock();
				}
			});
		}

		return userIsExists;
	}

	/**
	 * EventBus delivers on the main thread, so refreshAll's list edits and posted updates run
	 * there.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) public void onNewMessages(MessageUpdateEvent event) {
		refreshAll(event.messagesList, event.uid);
	}

	/**removing listener
	 */
	@Override public void onDestroyView() {
		super.onDestroyView();
		// Paired with the register call in onViewCreated, so events are received only while the
		// view exists.
		EventBus.getDefault().unregister(this);
	}

	/**at this point listener is set
	 */
	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registration happens once the view exists, because event handling touches the adapter
		// and the overlay created in onCreateView.
		EventBus.getDefault().register(this);
	}


	/**
	 * For each message it finds the partner, adds one to the unread count unless the partner id
	 * equals uid, stores the last message and moves the row to the top. For example, contacts [A,
	 * B, C] and a message from C give [C, A, B]. Unknown partners are loaded in the background and
	 * added through addNewContact.
	 */
	public synchronized void refreshAll(ArrayList<ChatMessage> chatMessages, final long uid) {
		if (chatMessages != null) {
            LogUtil.d("chatTag", "final refreshAll for " + uid + " -> " + chatMessages);
			for (final ChatMessage message : chatMessages) {
                // MESSAGE_TYPE_IN is an incoming message, so the partner is the sender; otherwise
                // the partner is the recipient.
                boolean isIncoming = message.getType() == ChatMessage.MESSAGE_TYPE_IN;

				// If parsing fails, the id stays 0 and is searched for and loaded like any other
				// id.
				long parsedUserId = 0;
				try {
					parsedUserId = isIncoming ? Long.parseLong(message.getUserIdFrom()) : Long.parseLong(message.getUserIdTo());
				} catch (NumberFormatException e) {
					LogUtil.e("chatTag", "Error parsing: " + e);
				}
				final long userId = parsedUserId;

				boolean userIsExists = false;
				for (int i = 0; i < contactsArray.size(); i++) {
					// userId is boxed to Long for equals, so the match depends on getUserId
					// holding the same value.
					if (contactsArray.get(i).getUserId().equals(userId)) {
                        LogUtil.d("chatTag", "found contact with -> " + userId);
                        if (userId != uid) {
							contactsArray.get(i).setNewMessagesCount(contactsArray.get(i).getNewMessagesCount() + 1);
						}
						contactsArray.get(i).setLastMessage(message);
						userIsExists = true;
						// Removing the row and re-inserting it at index 0 moves it to the top
						// while keeping the order of the other rows.
						contactsArray.add(0, contactsArray.remove(i));
						break;
					}
				}
				if (!userIsExists) {
					LogUtil.d("chatTag", "refreshAll -> !userIsExists - " + userId);
					new LPAsyncTask<Void, Void, Boolean>(null) {
						OtherUser otherUser;
                        @Override protected Boolean doInBackground(Void... params) {
                            boolean ok = false;
                            try {
                                PartnerResponse resp = PartnerApplication.getInstance().getAccountService().loadOtherUser(userId, false);
                                LogUtil.e("chatTag", "-> loading contact -> " + resp.jsResponse);
                                if (resp.ok) {
                                    otherUser = resp.getParser().parseData(OtherUser.class);
                                    // Succeeds only when the response is ok and both the parsed
                                    // user and its user data are present; any exception yields
                                    // false.
                                    ok = (otherUser != null && otherUser.getUserData() != null);
                                }
                            } catch (Exception e) {
                                LogUtil.e("chatTag", "" + e);
                            }
                            return ok;
						}

                        @Override protected void onPostExecute(Boolean ok) {
							super.onPostExecute(ok);
                            if (ok) {
								Contact contact = new Contact(otherUser.getUserData());
								contact.setLastMessage(message);
                                // An unknown partner starts with 1 unread message for an incoming
                                // message and 0 for an outgoing one; addNewContact still drops it
                                // if that id is already listed by then.
                                contact.setNewMessagesCount(isIncoming ? 1 : 0);

								//Add user to list
								addNewContact(contact);
							}
                        }
                    }.executeInThreadPool();
				}
			}
		}

		// Posted even when chatMessages is null, so the overlay and the rows are refreshed in
		// every case.
		new Handler().post(new Runnable() {
			@Override public void run() {
				setUpContactBlock();
				contactListEndlessWrapperAdapter.notifyDataSetChanged();
			}
		});
	}

	public synchronized void markAsReaded(long userId) {
		// Matches on getId rather than getUserId and zeroes every matching entry, since the loop
		// has no break.
		for (int i = 0; i < contactsArray.size(); i++) {
			if (contactsArray.get(i).getId() == userId) {
				contactsArray.get(i).setNewMessagesCount(0);
			}
		}
		new Handler().post(new Runnable() {
			@Override public void run() {
				contactListEndlessWrapperAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override public void onResume() {
		super.onResume();
		if (isNeedToResetData) {
			isNeedToResetData = false;
			resetData();
		}
	}

	@Override public void onPostResume() {
		super.onPostResume();
		// When needUpdateAfterResume is false, it is only set to true. Once it is true, each later
		// post-resume runs onBackEvent while the fragment is visible.
		if (needUpdateAfterResume) {
			if (!isHidden()) {
				onBackEvent();
			}
		} else {
			needUpdateAfterResume = true;
		}
	}


	@Override public void onBackEvent() {
		setUpActionBar();
		// An empty list is reloaded. Clearing isFirstLoad lets the overlay react even before the
		// reload finishes.
		if (contactListEndlessWrapperAdapter != null && contactListEndlessWrapperAdapter.getCount() == 0) {
			contactListEndlessWrapperAdapter.fromPull.set(true);
			contactListEndlessWrapperAdapter.isFirstLoad.set(false);
			resetData();
		}
	}

	@Override public void cleanUp() {

	}


	/**
	 * The data field is a hand-off buffer: the load callback fills it in the background and
	 * appendCachedData drains it. isFirstPage records whether that load began at offset 0.
	 */
	public class MessagesAdapter extends LPEndlessAdapter {
		private List<Contact> data = new ArrayList<>();
		private ContactListManager manager;
		private AtomicBoolean isFirstPage = new AtomicBoolean(true);
		private ListView view;

		public ContactListManager getManager() {
			return manager;
		}

		public ListView getView() {
			return view;
		}

		public MessagesAdapter(Context context, ListAdapter wrapped, ContactListManager manager, ListView view) {
			super(context, wrapped, R.layout.list_loading);
			this.manager = manager;
			this.view = view;
		}

		/**
		 * For pull or top reloads the whole pending row is hidden. Otherwise the row stays visible
		 * but its loading_round child is hidden.
		 */
		@Override protected View getPendingView(ViewGroup parent) {
			View row = super.getPendingView(parent);
			if (row != null) {
				View table = row.findViewById(R.id.loading_round);
				if (fromPull.get() || getFromTop()) {
					row.setVisibility(View.GONE);
				} else {
					table.setVisibility(View.GONE);
				}
			}
			return row;
		}

		@Override public void prepareAppendTask() {
			setFromTop(true);
		}

		@Override protected void cleanUpAppendTask() {
			setFromTop(false);
			isFirstLoad.get();
		}

		@Override protected boolean cacheInBackground() throws Exception {
			getWrappedAdapter().getCount();
			// Offset 0 marks a first page, which tells appendCachedData to clear the existing rows
			// before adding.
			isFirstPage.set(manager.offset == 0);
			manager.loadUsers(new IManagerUsersCallback() {
				@Override public int onFinish(List data) {
					if (data != null) {
						// A null result keeps the buffer, which appendCachedData empties after
						// each append, so nothing stale is re-added.
						MessagesAdapter.this.data = data;
					}
					LogUtil.e(CONTACTS_TAG, "loadContacts:" + ContactsFragment.this.type + ":" + (data != null ? data.size() : 0) + " persons");
					return MessagesAdapter.this.data.size();
				}

				@Override public void onException(PartnerResponse resp) {
					LogUtil.e(CONTACTS_TAG, "loadContacts error: " + resp.strErr);
				}
			});
			// The manager's isNext result is returned as the endless adapter's signal for whether
			// to keep loading more pages.
			return manager.isNext();
		}

		@Override protected void appendCachedData() {
			// Clearing isFirstLoad on the first append is what lets setUpContactBlock start
			// showing or hiding the overlay.
			if (isFirstLoad.get()) {
				isFirstLoad.set(false);
			}
			if (isFirstPage.get()) {
				((ContactListAdapter) getWrappedAdapter()).getItems().clear();
			}

			if (data.size() > 0) {
				((IAddData) getWrappedAdapter()).addData(data);
				// The buffer is emptied so the same page is not added twice on the next append.
				data.clear();
			}
			// The list's parent must be the SwipeRefreshLayout; a finished pull stops its spinner
			// and clears fromPull, so later pending rows are shown again.
			if (((SwipeRefreshLayout) view.getParent()).isRefreshing()) {
				fromPull.set(false);
				((SwipeRefreshLayout) view.getParent()).setRefreshing(false);
			}

			// The overlay is only touched while the fragment is attached to an activity.
			if (ContactsFragment.this.getActivity() != null) {
				setUpContactBlock();
			}
		}

		public ContactListAdapter getWrappedUserListAdapter() {
			return (ContactListAdapter) getWrappedAdapter();
		}
	}


	public void removeUser(final Contact contact) {
		if (contact == null) {
			return;
		}
		// The server block call runs in the background with value 1. Only a successful response
		// leads to the dislike call; a failure shows an error toast.
		new LPAsyncTask<Contact, Void, PartnerResponse>(null) {
			@Override protected PartnerResponse doInBackground(Contact... data) {
				PartnerResponse res = PartnerApplication.getInstance().getAccountService().manageBlockContact(data[0].getUserId(), 1);
				if (!res.ok) {
					PartnerApplication.getInstance().showToast(R.string.err_during_user_delete);
				}
				return res;
			}

			@Override protected void onPostExecute(PartnerResponse response) {
				if (response.ok) {
					//on success dislike the removed user
					PartnerApplication.getInstance().dislikeUserOnReport(contact.getUserId());
				}
			}
		}.execute(contact);

		// The row is removed from the list at once, before the server answers, and it is not put
		// back if the call fails.
		contactListAdapter.removeItem(contact.getUserId());
		contactListAdapter.notifyDataSetChanged();
		setUpContactBlock();
	}


	/**
	 * Removes only the first entry whose user id equals userId; a null or empty list, or no match,
	 * leaves it unchanged.
	 */
	public void removeItemFromMap(ArrayList<Contact> tabListData, long userId) {
		if (tabListData == null || tabListData.isEmpty()) {
			return;
		}
		int index = -1;
		for (int i = 0; i < tabListData.size(); i++) {
			if (tabListData.get(i).getUserId() == userId) {
				index = i;
				break;
			}
		}
		if (index >= 0) {
			tabListData.remove(index);
		}
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String getActionBarTitle() {
		// The title gets two leading spaces, and it is null while the fragment is detached.
		return getActivity() != null ? "  "+getString(R.string.str_messages):null;
	}

	public void setUpActionBar() {
		// Changes the action bar only when this is the root fragment and the home activity's
		// current fragment is a ContactsFragment.
		if (isRootFragment && UserHomeActivity.getInstance() != null &&
                UserHomeActivity.fragment instanceof ContactsFragment) {
			ActionBar actionBar = UserHomeActivity.getInstance().getSupportActionBar();
			actionBar.setDisplayShowHomeEnabled(false);

			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowCustomEnabled(false);
			Drawable drawable = new ColorDrawable(UserHomeActivity.getInstance().getResources().getColor(R.color.action_bar_color));

			actionBar.setBackgroundDrawable(drawable);
			actionBar.show();

			int sdk = Build.VERSION.SDK_INT;
			// The status bar height counts only from KitKat on; the frame's top padding is the
			// status bar plus the action bar, e.g. 24 + 56 = 80.
			int statHeight = sdk >= Build.VERSION_CODES.KITKAT ? PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance()) : 0;
			int totalOffset = statHeight + PartnerApplication.getInstance().getActionBarHeight();
			UserHomeActivity.getInstance().frame.setPadding(0, totalOffset, 0, 0);
			PartnerApplication.switchTitleBar(getActivity(), false);
			getActivity().supportInvalidateOptionsMenu();
			if (UserHomeActivity.getInstance().bottomMenuView != null) {
				UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.VISIBLE);
				UserHomeActivity.getInstance().bottomShadow.setVisibility(View.VISIBLE);
			}
			UserHomeActivity.getInstance().upperShadow.setVisibility(View.VISIBLE);
		}
	}

	public void setParentFragment(MessagesBaseFragment friendsFragment) {
		parentFragment = new WeakReference<>(friendsFragment);
	}
}
