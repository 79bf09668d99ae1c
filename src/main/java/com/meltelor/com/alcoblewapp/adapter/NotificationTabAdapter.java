/*
 * Supplies a two-page tab pager for notifications: position 0 builds a NotificationFragment and
 * position 1 a NotificationFeedbackFragment, each created fresh when the pager asks for it, with
 * the page count set by the caller and titles taken from a fixed two-entry array.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meltelor.com.alcoblewapp.fragment.NotificationFeedbackFragment;
import com.meltelor.com.alcoblewapp.fragment.NotificationFragment;

/**
 * Notificationtabs adapter contains the tabs data
 */
public class NotificationTabAdapter extends FragmentStatePagerAdapter {

    //Defining the tab count
    private int tabcount = 2;
    //contains the name foe each tab
    private String[] tabtitles = {"OTHER INFORMATION", "FEEDBACK NOTIFICATION"};

    /**
     * The count passed in replaces the default of 2 and is what getCount reports.
     */
    public NotificationTabAdapter(FragmentManager fm, int tabcount) {
        super(fm);
        this.tabcount = tabcount;
    }

    @Override
    public Fragment getItem(int currentTabPosition) {

        // Any position other than 0 or 1 leaves this null, and null is returned.
        Fragment currentTab = null;
        /**
         *Switching the tabs
         */
        switch (currentTabPosition) {
            case 0:
                currentTab = new NotificationFragment();
                break;
            case 1:
                currentTab = new NotificationFeedbackFragment();
                break;

        }


        return currentTab;
    }


    @Override
    public int getCount() {
        return tabcount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabtitles[position];
    }
}
