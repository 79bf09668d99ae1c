/*
 * Hosts two notification tabs, other information and feedback, in a ViewPager driven by
 * NotificationTabAdapter. onCreateView inflates the layout on a white background, initView shows
 * both dashboard bars and finds the pager and tabs, and initValue adds the tabs, attaches the
 * adapter and opens the page given by position. The host must implement TitleChangeListner, which
 * onResume uses to set the "Notifications" title and bottom bar.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.NotificationTabAdapter;

public class NotificationTabFragment1 extends Fragment {

    private View parent_view;
    private TitleChangeListner titleChangeListner;
    private ViewPager view_pager;
    private TabLayout tabLayout;

    private int position;

    private Context mContext;

    /**
     * Used when the system recreates the fragment; position then stays 0, so the first tab opens.
     */
    public NotificationTabFragment1() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parent_view = inflater.inflate(R.layout.fragment_notification_tab_fragment1, container, false);
        parent_view.setBackgroundColor(Color.WHITE);
        initView();
        initValue();
        return parent_view;
    }

    /**
     * Lets the caller choose the initial page: 0 for other information, 1 for feedback
     * notifications.
     */
    @SuppressLint("ValidFragment")
    public NotificationTabFragment1(int position) {
        this.position = position;
    }

    private void initView() {
        mContext = getActivity();
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        view_pager = parent_view.findViewById(R.id.view_pager);
        tabLayout = parent_view.findViewById(R.id.tabs);
        // Keeps one page on each side of the current one alive; with only two pages, both stay
        // loaded.
        view_pager.setOffscreenPageLimit(1);
    }

    private void initValue() {
        tabLayout.addTab(tabLayout.newTab().setText("OTHER INFORMATION"));
        tabLayout.addTab(tabLayout.newTab().setText("FEEDBACK NOTIFICATION"));
        // The adapter is given the tab count, 2 here, so the two tabs must be added before this
        // call.
        NotificationTabAdapter adapter = new NotificationTabAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        view_pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(view_pager);
        // Runs after the adapter is set; an index outside 0 or 1 is clamped by the ViewPager to
        // the nearest page.
        view_pager.setCurrentItem(position);
        view_pager.setOffscreenPageLimit(1);
    }


    @Override
    public void onAttach(Context context) {
        // Fails fast if the host does not implement TitleChangeListner, since onResume calls it
        // unconditionally.
        super.onAttach(context);
        if (context instanceof TitleChangeListner) {
            // init the listener
            titleChangeListner = (TitleChangeListner) context;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
    }

    @Override
    public void onResume() {
        // Resets the title and bottom bar on each resume, so they are correct again after
        // returning from another screen.
        super.onResume();
        titleChangeListner.titleChangeListner("Notifications");
        titleChangeListner.changeButtomLayout(false, false, false, true);
    }
}
