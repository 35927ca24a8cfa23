/*
 * Builds a two-tab screen: a TabHost whose first tab holds a messages child fragment and whose
 * second holds a views-list child fragment. onCreateView reuses child fragments the child fragment
 * manager already holds or adds new ones, registers both tabs, styles their indicators, then
 * restores the saved tab index. The tab content containers are kept in swipeViewsArray by tab
 * position, and setSwipeViewVisibility shows only the current one after setup and on each tab
 * change. Outside refresh calls are passed to the child fragments when set, and setUpActionBar
 * changes the activity's chrome only while this fragment is shown.
 */
package com.galvofen.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.ChatMessage;

import java.util.ArrayList;

public class ContactTabsFragment extends BaseFragment {

    private TabHost tabs;
    MessagesBaseFragment          contactsFragment;
    ViewsListFragment viewsListFragment;
    /**
     * Content containers indexed by tab position and filled by addTabSpec; its length must equal
     * the number of tabs added, since setSwipeViewVisibility touches every slot.
     */
    View[] swipeViewsArray = new View[2];
    private final String TAB_ID_CONTACT_LIST = "contacts_list";
    private final String TAB_ID_VIEWS        = "views_list";
    private final String SELECTED_TAB_INDEX  = "selected_tab_index";

    public ContactTabsFragment() {
        isRootFragment = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.fragment_contact_tabs, null);
        UserHomeActivity.currentInflatedRoot = root;

        tabs = (TabHost) root.findViewById(android.R.id.tabhost);
        tabs.setup();

        // Looking up the container first means that, when the child fragment manager has restored
        // its children, a second copy is not added into the same container.
        contactsFragment = (MessagesBaseFragment) getChildFragmentManager().findFragmentById(R.id.contacts_container);
        if (contactsFragment == null) {
            contactsFragment = new MessagesBaseFragment();
            getChildFragmentManager().beginTransaction().add(R.id.contacts_container, contactsFragment).commit();
        }

        viewsListFragment = (ViewsListFragment) getChildFragmentManager().findFragmentById(R.id.views_container);
        if (viewsListFragment == null) {
            viewsListFragment = new ViewsListFragment();
            getChildFragmentManager().beginTransaction().add(R.id.views_container, viewsListFragment).commit();
        }

        // The last argument is the swipeViewsArray slot and must equal the tab's position, because
        // setSwipeViewVisibility compares slot indexes with getCurrentTab.
        addTabSpec(TAB_ID_CONTACT_LIST, R.id.contacts_container, R.string.str_tab_messages, 0);
        addTabSpec(TAB_ID_VIEWS,       R.id.views_container,    R.string.str_tab_views, 1);

        PartnerApplication.getInstance().setUpTabsStyle(tabs);
        int padding = getResources().getDimensionPixelSize(R.dimen.tiny_margin);
        for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
            tabs.getTabWidget().getChildAt(i).setPadding(padding, 0, padding, 0);
            // Indicators without an android.R.id.title TextView get only the padding change.
            TextView tv = (TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (tv != null) {
                tv.setTextSize(14);
                tv.setAllCaps(false);
            }
        }

        tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                PartnerApplication.getInstance().setUpTabsStyle(tabs);
                setSwipeViewVisibility();
                // Each selection of the views tab reloads it with resetData(false), while
                // updateViewsList uses resetData(true).
                if (tabId.equals(TAB_ID_VIEWS))
                    viewsListFragment.resetData(false);
            }
        });

        // Restores the tab selected before recreation, otherwise starts on the messages tab at
        // index 0.
        if (savedInstanceState != null && savedInstanceState.containsKey(SELECTED_TAB_INDEX)){
            tabs.setCurrentTab(savedInstanceState.getInt(SELECTED_TAB_INDEX, 0));
        }else {
            tabs.setCurrentTab(0);
        }

        // The change listener reacts only to tab switches, so the initial tab's visibility is
        // applied here.
        setSwipeViewVisibility();

        return root;
    }

    private void addTabSpec(String tag, int contentID, int stringId, int i) {
        TabHost.TabSpec tabSpec = tabs.newTabSpec(tag);
        tabSpec.setContent(contentID);
        tabSpec.setIndicator(getActivity().getString(stringId));
        tabs.addTab(tabSpec);

        // Relies on root being inflated first; the container is stored at slot i for visibility
        // switching.
        swipeViewsArray[i] = root.findViewById(contentID);
    }

    /**
     * Shows the content view of the current tab and hides the others
     */
    private void setSwipeViewVisibility() {
        // Both branches apply the same rule: the slot equal to the current tab becomes VISIBLE and
        // the rest GONE. With tab 1 current, slot 0 is GONE and slot 1 VISIBLE.
        for (int i = 0; i < swipeViewsArray.length; i++) {
            if (i == 0) {
                swipeViewsArray[i].setVisibility((i == tabs.getCurrentTab()) ? View.VISIBLE : View.GONE);
            } else {
                swipeViewsArray[i].setVisibility((i == tabs.getCurrentTab()) ? View.VISIBLE : View.GONE);
            }
        }
    }


    public View getRoot() {
        return root;
    }

    @Override
    public void cleanUp() {

    }

    @Override
    public void onSaveInstanceState(Bundle outInstanceState) {
        super.onSaveInstanceState(outInstanceState);

        // When no view was created, tabs is null, nothing is saved, and onCreateView falls back to
        // tab 0.
        if (tabs != null)
            outInstanceState.putInt(SELECTED_TAB_INDEX, tabs.getCurrentTab());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the action bar state each time the fragment becomes active again.
        setUpActionBar();
    }

    @Override
    public void onBackEvent() {
        setUpActionBar();
        // Back events go only to the messages fragment, not to the views list.
        if (contactsFragment != null)
            contactsFragment.onBackEvent();
    }

    /**
     * Refresh Data in the contact Tabs fragment
     */
    public void refreshAll(ArrayList<ChatMessage> messages, long uid) {
        // A null message list is ignored instead of being passed to the child.
        if (messages != null && contactsFragment != null) {
            contactsFragment.refreshAll(messages, uid);
        }
    }

    /**
     * Refresh the matches List
     */
    public void updateMatchList(){
        if(contactsFragment != null)
            contactsFragment.updateMatchList();
    }


    /**
     * Reloads the views list
     */
    public void updateViewsList(){
        if(viewsListFragment != null)
            viewsListFragment.resetData(true);
    }


    /**
     * This method sets up the action bar for this fragment.
     */
    public void setUpActionBar() {
        // Acts only while the activity shows this fragment. The top padding equals the status bar
        // height from KITKAT (API 19) on, and is 0 below that.
        if (UserHomeActivity.getInstance() != null && UserHomeActivity.fragment instanceof ContactTabsFragment) {
            UserHomeActivity.getInstance().getSupportActionBar().hide();
            UserHomeActivity.getInstance().frame.setPadding(0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? PartnerApplication.getStatusBarHeight(UserHomeActivity
                    .getInstance()) : 0, 0, 0);
            PartnerApplication.switchTitleBar(getActivity(), false);
            getActivity().supportInvalidateOptionsMenu();
            // The bottom menu and its shadow are shown only when the menu view exists, while the
            // upper shadow is hidden in every case.
            if (UserHomeActivity.getInstance().bottomMenuView != null) {
                UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.VISIBLE);
                UserHomeActivity.getInstance().bottomShadow.setVisibility(View.VISIBLE);
            }

            UserHomeActivity.getInstance().upperShadow.setVisibility(View.GONE);
        }
    }
}
