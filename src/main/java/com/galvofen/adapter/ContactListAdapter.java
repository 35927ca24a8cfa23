/*
 * Backs a scrolling list of contacts. Each row shows a name, a preview of the last message, a
 * relative time, an unread badge and a round avatar, plus swipe-to-delete state kept in step with
 * a shared touch interceptor. Tapping a row loads that user's profile on a background thread and
 * then opens the chat. Deleting first asks for confirmation in a dialog, then marks the
 * interceptor's rows and asks the fragment to remove the contact. The adapter keeps the caller's
 * own list object, and removeItem, addData and addNewContact change it in place.
 */
package com.galvofen.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.ChatMessage;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.attach.StickerAttach;
import com.galvofen.mvvm.models.user.OtherUser;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.ui.ContactsFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;
import com.galvofen.view.FlingListItemView;
import com.galvofen.view.FlingTouchInterceptView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

public class ContactListAdapter extends BaseAdapter implements IAddData<Contact>, FlingListItemView.OnDeleteButtonTouch {

    private static final String TAG = "ContactListAdapter";

    private final LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<Contact> contacts;

    /**
     * Held weakly so the adapter does not keep the interceptor view alive; each use checks get()
     * for null before touching it.
     */
    private WeakReference<FlingTouchInterceptView> touchInterceptorView;
    /**
     * A value of -1 means no row is in delete mode. Otherwise it holds the position whose row
     * getView redraws in the open, swiped state.
     */
    public int activeDeleteModePosition = -1;

    private ContactsFragment parentFragment;

    private int avatarSize;

    public ContactListAdapter(Context context, ArrayList<Contact> contacts, Fragment fragment, FlingTouchInterceptView v) {
        mContext = context;
        this.contacts = contacts;
        // The fragment must be a ContactsFragment, or this cast throws ClassCastException; a null
        // fragment passes the cast and is null-checked where it is used.
        parentFragment = (ContactsFragment) fragment;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        touchInterceptorView = new WeakReference<>(v);
        // One pixel size is used as both the width and the height of each avatar.
        avatarSize = PartnerApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.user_list_avatar_size);
    }

    public ArrayList<Contact> getItems() {
        return contacts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        if (contacts == null) {
            return 0;
        }
        return contacts.size();
    }

    @Override
    public Contact getItem(int i) {
        if (getCount() == 0) {
            return null;
        }

        Contact contact = null;
        // Any index at or past the end gives null. For example, with 3 contacts, getItem(3)
        // returns null. A negative index still reaches ArrayList.get and throws.
        if (i < getCount()) {
            contact = contacts.get(i);
        }
        return contact;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so a contact's id changes whenever an earlier row is
        // removed or a new contact is added at the top.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View rowView = view;
        final Contact contact = getItem(i);
        if (contact != null) {
            // The recycled view passed in is ignored and a new row is inflated on each call. The
            // holder set as the tag is never read back in this adapter.
            rowView = mInflater.inflate(R.layout.view_row_contact_list, viewGroup, false);

            final Holder holder = new Holder();

            holder.name = (TextView) rowView.findViewById(R.id.view_row_chat_users_list_tv_name);
            holder.message = (TextView) rowView.findViewById(R.id.view_row_chat_users_list_tv_message);
            holder.online = (ImageView) rowView.findViewById(R.id.online);
            holder.img = (ImageView) rowView.findViewById(R.id.view_row_chat_users_list_iv_avatar);
            holder.userDeletedMark = (TextView) rowView.findViewById(R.id.user_is_deleted);
            holder.badge = (ImageView) rowView.findViewById(R.id.msg_indicator);
            holder.messageTime = (TextView) rowView.findViewById(R.id.messageTime);
            holder.flingView = (FlingListItemView) rowView.findViewById(R.id.fling_msg_list_element_root);

            rowView.setTag(holder);

            // Each new row is registered with the interceptor so swipe gestures on it can be
            // tracked.
            if (touchInterceptorView.get() != null) {
                touchInterceptorView.get().addTouchListener((ViewGroup) rowView);
            }
            // The delete listener is bound to this row's position, which onDeleteButtonTouch later
            // receives.
            holder.flingView.addOnDeleteButtonTouchListener(i, this);
            // Rows that are not the active delete row are reset to closed. The active row is
            // marked as swiped, and the interceptor is flagged, so the open state survives
            // scrolling and rebinding.
            if (activeDeleteModePosition != i) {
                holder.flingView.resetViewState(holder.flingView.findViewById(R.id.flinge_container), false, true, false);
            } else {
                if (touchInterceptorView.get() != null) {
                    touchInterceptorView.get().deleteModeIsActive = true;
                }
                holder.flingView.deleteModeIsActive = true;
                holder.flingView.isFlinged = true;
                holder.flingView.resetViewState(holder.flingView.findViewById(R.id.flinge_container), false, false, false);
            }

            // Any exception while filling the row is only logged, and the partly filled row is
            // still returned.
            try {
                holder.name.setText(contact.getName());


                // Any unread messages show the badge and full-strength preview text; otherwise the
                // preview is dimmed to 60 percent opacity.
                if (contact.getNewMessagesCount() > 0) {
                    holder.badge.setVisibility(View.VISIBLE);
                    holder.message.setAlpha(1);
                } else {
                    holder.badge.setVisibility(View.INVISIBLE);
                    holder.message.setAlpha(0.6f);
                }

                holder.online.setVisibility(View.GONE);

                ChatMessage lastMessage = contact.getLastMessage();
                String text;


                // With no last message, the preview and time views keep their freshly inflated
                // defaults.
                if (lastMessage != null) {
                    // Sticker attachments are shown as a descriptive string from ChatMessage; any
                    // other message uses its raw text, and a null text becomes empty.
                    if (lastMessage.getAttach() != null && lastMessage.getAttach() instanceof StickerAttach) {
                        text = ChatMessage.getAttachDependedString(lastMessage.getAttach(), lastMessage.getType());
                    } else {
                        if (lastMessage.getMessage() != null) {
                            text = lastMessage.getMessage();
                        } else {
                            text = "";
                        }
                    }

                    // Html.fromHtml followed by toString drops the markup, so the preview shows
                    // plain text.
                    holder.message.setText(Html.fromHtml(text).toString());
                    LogUtil.e("messageTag", "--> >set messageText -> " + text);

                    String messageTime = PartnerApplication.getInstance().getRelativeTime(lastMessage.getTimestamp());
                    // An empty relative time hides the time view with INVISIBLE, which keeps its
                    // space in the layout.
                    if (!messageTime.isEmpty()) {
                        holder.messageTime.setText(messageTime);
                        holder.messageTime.setVisibility(View.VISIBLE);
                    } else {
                        holder.messageTime.setVisibility(View.INVISIBLE);
                    }
                }

                //  inactive contacts are marked as deleted and shown without their photo
                if (contact.isNotActive()) {
                    holder.online.setVisibility(View.GONE);
                    holder.userDeletedMark.setVisibility(View.VISIBLE);

                    // The photo URL is blanked on the Contact object held in the list itself, so
                    // the change stays for later binds of this contact.
                    if (contact.getPhoto() != null) {
                        contact.getPhoto().setUrl("");
                    }
                    ImageLoaderHelper.getInstance().setCircleAvatar(contact, holder.img, true, avatarSize, avatarSize, null, true, 300, null, null, true);

                } else {
                    holder.userDeletedMark.setVisibility(View.GONE);

                    ImageLoaderHelper.getInstance().setCircleAvatar(contact, holder.img, true, avatarSize, avatarSize, null, true, 300, null, null, true);

                }
            } catch (Exception e) {
                LogUtil.e(TAG, "" + e);
            }


            // Only the inner container handles taps, which keeps click handling apart from the
            // swipe handling on the outer fling view.
            holder.flingView.findViewById(R.id.flinge_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The click goes ahead only when the fragment exists and allows item clicks.
                    // After a chat opens, clicks are turned off, so repeated taps do not open more
                    // chats until the fragment allows them again.
                    if (!(parentFragment != null && parentFragment.isAllowItemClick())) {
                        return;
                    }

                    new LPAsyncTask<Void, Void, Boolean>(null) {

                        // Set on the background thread and read in onPostExecute, which runs after
                        // doInBackground has finished.
                        UserData userData = null;

                        @Override
                        protected Boolean doInBackground(Void... params) {
                            // The result is false when the response is not ok, when the parsed
                            // user or its data is missing, or when any exception is thrown.
                            boolean success = true;
                            try {
                                //  retrieve friend profiles data by friend's userId
                                PartnerResponse resp = PartnerApplication.getInstance().getAccountService().loadOtherUser(contact.getUserId(), false);

                                if (!resp.ok) {
                                    success = false;
                                    LogUtil.e("contactsTag", "-> can not load user " + resp.strErr);
                                } else {
                                    OtherUser otherUserData = resp.getParser().parseData(OtherUser.class);
                                    if (otherUserData == null || otherUserData.getUserData() == null) {
                                        success = false;
                                    } else {
                                        //  fill user data object
                                        userData = otherUserData.getUserData();
                                    }
                                }

                            } catch (Exception exp) {
                                success = false;
                                LogUtil.e("contactsTag", "" + exp);
                            }
                            return success;
                        }


                        @Override
                        protected void onPostExecute(Boolean success) {
                            super.onPostExecute(success);
                            // Analytics, opening the chat and blocking further clicks all happen
                            // only after a successful load.
                            if (success) {
                                AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.MESSENGER_OPEN);
                                ContactsFragment.openChat(contact, userData, false);
                                parentFragment.setAllowItemClick(false);
                            }
                        }
                    }.executeInThreadPool();
                }
            });
        }

        // When there is no contact, the recycled view is returned if one was given; otherwise an
        // empty LinearLayout is returned, because getView must not return null.
        if (rowView == null) {
            rowView = new LinearLayout(mContext);
        }

        return rowView;
    }

    @Override
    public void onPreDeleteButtonTouch(final Runnable rem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.getInstance(), R.style.AlertDialogStyle);
        builder.setTitle(PartnerApplication.getInstance().getString(R.string.str_delete_contact_dialog_header));
        builder.setMessage(PartnerApplication.getInstance().getString(R.string.str_delete_contact_dialog_desc));
        builder.setPositiveButton(PartnerApplication.getInstance().getString(R.string.str_delete_contact_dialog_confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                rem.run();
                AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.MESSENGER_DELETE);
            }
        });
        builder.setNegativeButton(PartnerApplication.getInstance().getString(R.string.str_delete_contact_dialog_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onDeleteButtonTouch(int position) {
        if (touchInterceptorView.get() != null) {
            // While holding the lock on markToRemove, its contents are replaced by every row view
            // registered with the interceptor, each mapped to itself.
            synchronized (touchInterceptorView.get().markToRemove) {
                touchInterceptorView.get().markToRemove.clear();
                for (ViewGroup view : touchInterceptorView.get().getListenersList().keySet()) {
                    touchInterceptorView.get().markToRemove.put(view, view);

                }
            }
        }


        if (parentFragment != null) {
            // getItem returns null for an out-of-range position, and that null is then passed on
            // to removeUser.
            parentFragment.removeUser(getItem(position));
        }
    }

    /**
     * Does a linear search by user id and removes only the first match; an unknown id changes
     * nothing. A contact with a null user id would throw when unboxed. Like the other changing
     * methods, it does not call notifyDataSetChanged.
     */
    public void removeItem(long id) {
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        int delIndex = -1;
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getUserId().longValue() == id) {
                delIndex = i;
                break;
            }
        }
        if (delIndex >= 0) {
            contacts.remove(delIndex);
        }
    }

    @Override
    public int addData(Collection<? extends Contact> rows) {
        contacts.addAll(rows);
        return contacts.size();
    }


    public void addNewContact(Contact contact) {
        // Inserts at the top, so every existing row's position moves down by one.
        contacts.add(0, contact);
    }

    /**
     * Keeps the views found in one inflated row together so they are looked up only once per bind.
     */
    private class Holder {
        TextView name;
        TextView message;
        ImageView online;
        ImageView img;
        ImageView badge;
        FlingListItemView flingView;
        TextView userDeletedMark;
        TextView messageTime;
    }

}
