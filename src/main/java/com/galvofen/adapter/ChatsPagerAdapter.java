/*
 * Provides the two fragment pages of the chats screen and maps each position to a
 * MessagesBaseFragment.PageType value, so the enum order fixes the page order. It keeps the latest
 * matches and online fragments so that clearData can forward to them. These may be newly built by
 * getItem or restored by the fragment manager. The matches fragment always receives the shared
 * observer.
 */
package com.galvofen.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvofen.ui.MessagesBaseFragment;
import com.galvofen.ui.OnlineFragment;
import com.galvofen.ui.SympathyFragment;
import com.galvofen.util.LogUtil;

public class ChatsPagerAdapter extends FragmentPagerAdapter {

    private final IMatchesObserver matchesObserver;
    private OnlineFragment onlineFragment;
    private SympathyFragment sympathyFragment;

    public static final String UPDATE_TAG = "updateTag";


    public ChatsPagerAdapter(FragmentManager fm, IMatchesObserver matchesObserver) {
        // Only the visible page's fragment is moved to the resumed state; the other pages stay at
        // most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.matchesObserver = matchesObserver;
    }

    /**
     * Either fragment may still be null if its page has not been created yet, and that one is
     * skipped.
     */
    public void clearData(boolean showCache) {
        if (sympathyFragment != null) {
            sympathyFragment.clearData(showCache);
            LogUtil.d(UPDATE_TAG, "Clear called on MATCHES fragment!");
        }

        if (onlineFragment != null) {
            onlineFragment.clearData(showCache);
            LogUtil.d(UPDATE_TAG, "Clear called on ONLINE fragment!");
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions index straight into the enum, so getCount must not exceed the number of
        // PageType values.
        MessagesBaseFragment.PageType currentPage = MessagesBaseFragment.PageType.values()[position];

        switch (currentPage) {
            case MATCHES:
                // The last created fragments are kept so that clearData can reach them. Restored
                // fragments are picked up in instantiateItem.
                sympathyFragment = new SympathyFragment();
                sympathyFragment.setMatchesObserver(matchesObserver);
                return sympathyFragment;
            case ONLINE:
                onlineFragment = new OnlineFragment();
                return onlineFragment;
            default:
                // Any enum value other than the two handled gets an empty placeholder fragment.
                return new Fragment();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Super returns the fragment the manager already holds for this page when there is one, so
        // the observer is set again here for fragments that getItem did not build.
        Object item = super.instantiateItem(container, position);
        if (item instanceof SympathyFragment) {
            sympathyFragment = (SympathyFragment) item;
            sympathyFragment.setMatchesObserver(matchesObserver);
        } else if (item instanceof OnlineFragment) {
            onlineFragment = (OnlineFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
