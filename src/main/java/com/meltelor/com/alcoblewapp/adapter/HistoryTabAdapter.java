/*
 * Feeds a pager with two tabs: position 0 builds a ThisMonthFragment and position 1 a
 * LastMonthFragment, and both take their titles from a fixed array.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meltelor.com.alcoblewapp.fragment.LastMonthFragment;
import com.meltelor.com.alcoblewapp.fragment.ThisMonthFragment;

public class HistoryTabAdapter extends FragmentStatePagerAdapter{

    private int tabcount =2;
    private String[] tabtitles = new String[]{"This Month","Last Month"};

    /**
     * The tabcount passed in replaces the default of 2; getItem and getPageTitle cover only
     * positions 0 and 1, so a larger count leads to a null fragment and an
     * ArrayIndexOutOfBoundsException title lookup at position 2.
     */
    public HistoryTabAdapter(FragmentManager fm, int tabcount) {
        super(fm);
        this.tabcount = tabcount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){

            case 0:
                        return new ThisMonthFragment();
            case 1:
                        return new LastMonthFragment();

            default:
                        return null;

        }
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
