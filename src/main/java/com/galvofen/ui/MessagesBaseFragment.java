/*
 * Hosts the messages screen: a ContactsFragment child listing conversations and a two-page pager
 * of MATCHES and ONLINE lists, switched only by tapping two labels. The pager adapter reports the
 * matches total through IMatchesObserver, and a total of zero moves to the ONLINE page. Page
 * selection drives fade animations on the labels. Message updates and read marks are forwarded to
 * the contacts child, while reload requests clear the adapter's data.
 */
package com.galvofen.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.galvofen.adapter.ChatsPagerAdapter;
import com.galvofen.adapter.IMatchesObserver;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.ChatMessage;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;
import com.galvofen.view.ListsViewPager;

import java.util.ArrayList;

public class MessagesBaseFragment extends BaseFragment implements IMatchesObserver {

    /**
     * The ordinals serve as pager indices, and values()[index] maps a page back, so the order must
     * follow the adapter's page order.
     */
    public enum PageType {
        MATCHES,
        ONLINE
    }

    private static final String TAG = MessagesBaseFragment.class.getName();
    /**
     * Child fragment that receives every message update and read mark.
     */
    private ContactsFragment allMessagesFragment;
    private static final int MENU_MARK_ALL_AS_READED = Menu.FIRST;
    private ListsViewPager listsViewPager;
    private TextView matchesPageLabel;
    private TextView onlinePageLabel;
    private ChatsPagerAdapter pagerAdapter;

    @Override
    public void cleanUp() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.fragment_messages_base, null);
        // Publishes this root through a static field of UserHomeActivity.
        UserHomeActivity.currentInflatedRoot = root;

        // Looking the child up by tag first reuses the instance that the child manager restored
        // after recreation, so no second copy is added.
        allMessagesFragment = (ContactsFragment) getChildFragmentManager().findFragmentByTag(UserHomeActivity.CONTACTS_TAG);
        if (allMessagesFragment == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            allMessagesFragment = new ContactsFragment();
            transaction.add(R.id.all_messages_container, allMessagesFragment, UserHomeActivity.CONTACTS_TAG);
            transaction.commit();
        }
        // Runs for both new and reused children, so a restored child also points back at this
        // fragment.
        allMessagesFragment.setParentFragment(this);

        listsViewPager = root.findViewById(R.id.users_view_pager);
        matchesPageLabel = root.findViewById(R.id.tvFirstPage);
        onlinePageLabel = root.findViewById(R.id.tvSecondPage);

        pagerAdapter = new ChatsPagerAdapter(getChildFragmentManager(), this);
        listsViewPager.setAdapter(pagerAdapter);
        // With swiping disabled, pages change only through the labels or matchesLoadedTotal.
        listsViewPager.setPagingEnabled(false);
        initListeners();

        // Opening the screen clears the notification with tag "stack_type_1" and id 1, and resets
        // the stored push count for that stack.
        NotificationManager nMgr = (NotificationManager) PartnerApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel("stack_type_1", 1);
        Settings.setPushStackDataCount(1, 1);
        return root;
    }

    /**
     * Needs the pager and both labels to be found first. It links page selection to the label
     * animations and each label to its page.
     */
    public void initListeners() {
        listsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                startAnimations(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        matchesPageLabel.setOnClickListener(view -> {
            // Taps that arrive after the fragment is detached are ignored.
            if (isDetached()) {
                return;
            }
            listsViewPager.setCurrentItem(PageType.MATCHES.ordinal());
        });

        onlinePageLabel.setOnClickListener(view -> {
            if (isDetached()) {
                return;
            }
            listsViewPager.setCurrentItem(PageType.ONLINE.ordinal());
        });
    }

    /**
     * Fades the selected page's label in and the other out. index must be 0 or 1, or
     * values()[index] throws.
     */
    private void startAnimations(int index) {
        if (isDetached()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        PageType selectedPage = PageType.values()[index];

        Animation fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.chats_fade_out);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.chats_fade_in);

        // When each animation starts, the alpha of the label it runs on is reset to 1, so only the
        // animation sets the visible fade.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isDetached()) {
                    return;
                }
                if (selectedPage == PageType.MATCHES) {
                    matchesPageLabel.setAlpha(1f);
                } else {
                    onlinePageLabel.setAlpha(1f);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isDetached()) {
                    return;
                }
                if (selectedPage == PageType.MATCHES) {
                    onlinePageLabel.setAlpha(1f);
                } else {
                    matchesPageLabel.setAlpha(1f);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        if (selectedPage == PageType.MATCHES) {
            matchesPageLabel.startAnimation(fadeInAnimation);
            onlinePageLabel.startAnimation(fadeOutAnimation);
        } else {
            onlinePageLabel.startAnimation(fadeInAnimation);
            matchesPageLabel.startAnimation(fadeOutAnimation);
        }
    }

    private void clearAnimations() {
        matchesPageLabel.clearAnimation();
        onlinePageLabel.clearAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any running label animation once the view is gone.
        clearAnimations();
    }

    @Override
    public void matchesLoadedTotal(int matchesTotal) {
        // Zero switches to ONLINE; any other count leaves the page as it is.
        if (matchesTotal == 0) {
            listsViewPager.setCurrentItem(PageType.ONLINE.ordinal());
        }
    }

    @Override
    public void onBackEvent() {
        // Reloads the contacts list, then clears the pager data without clearing contact
        // checkboxes.
        allMessagesFragment.resetData();
        updateOtherFragmentsData();
    }

    public void refreshAll(ArrayList<ChatMessage> messages, long userID) {
        // A null list is ignored.
        if (messages != null) {
            allMessagesFragment.refreshAll(messages, userID);
        }
    }

    public void updateMatchList() {
        // An existing adapter has its data cleared, checkboxes included. Without one, a new
        // adapter is set and the page that was current before is selected again.
        if (pagerAdapter != null) {
            pagerAdapter.clearData(true);
        } else {
            int currentPagerPosition = listsViewPager.getCurrentItem();
            pagerAdapter = new ChatsPagerAdapter(getChildFragmentManager(), this);
            listsViewPager.setAdapter(pagerAdapter);
            listsViewPager.setCurrentItem(currentPagerPosition);
        }
    }

    public void markAsReaded(long userID) {
        allMessagesFragment.markAsReaded(userID);
    }

    public void updateAll(ArrayList<ChatMessage> messages, long userID) {
        if (messages != null) {
            for (ChatMessage message : messages) {
                allMessagesFragment.refreshAll(messages, userID);
            }
        }
    }

    public void updateOtherFragmentsData() {
        updateOtherFragmentsData(false);
    }

    /**
     * The flag is passed to the adapter's clearData; the overload without arguments passes false.
     */
    public void updateOtherFragmentsData(boolean clearContactsCheckBoxes) {
        if (pagerAdapter != null) {
            LogUtil.d("updateTag", "Clearing pagerAdapter with flag - " + clearContactsCheckBoxes);
            pagerAdapter.clearData(clearContactsCheckBoxes);
        } else {
            int currentItem = listsViewPager.getCurrentItem();
            listsViewPager.setAdapter(pagerAdapter);
            listsViewPager.setCurrentItem(currentItem);
            LogUtil.d("updateTag", "Set new pagerAdapter");
            pagerAdapter = new ChatsPagerAdapter(getChildFragmentManager(), this);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.v(TAG, "clear onConfigurationChanged");
    }

}
