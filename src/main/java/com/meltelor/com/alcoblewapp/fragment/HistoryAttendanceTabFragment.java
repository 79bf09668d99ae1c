/*
 * Shows attendance history as a two-page swipeable view, this month and last month, with a tab
 * strip bound to it. onCreateView inflates the layout and calls initView, which finds the views
 * and shows the dashboard header and bottom bars. It then calls initValue, which builds the tabs
 * and adapter and moves to the requested page. onAttach requires the host activity to implement
 * TitleChangeListner, and onResume uses it to set the toolbar title and bottom bar.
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
import android.widget.EditText;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.UserActivityCompleted.CompleteActivityHistoryRequest;
import com.meltelor.com.alcoblewapp.POJO.UserActivityCompleted.CompleteActivityHistoryResponse;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.HistoryTabAdapter;

public class HistoryAttendanceTabFragment extends Fragment implements View.OnClickListener {

    private View parent_view;
    private Context mContext;
    private TitleChangeListner titleChangeListner;
    private Internet internet;
    private SessionManager sessionManager;
    private TextView txt_refresh;
    private EditText et_from_date;
    private CompleteActivityHistoryRequest completeActivityHistoryRequest;
    private CompleteActivityHistoryResponse completeActivityHistoryResponse;
    private String currentTime1 = "";
    private ViewPager view_pager;
    private TabLayout tabLayout;
    private int mYear, mMonth, mDay;
    /**
     * Index of the page shown first: 0 opens the first tab and 1 opens the second.
     */
    private int position;

    /**
     * Leaves position at 0, so a fragment built through this constructor opens on the first page.
     */
    public HistoryAttendanceTabFragment() {

    }

    @SuppressLint("ValidFragment")
    public HistoryAttendanceTabFragment(int position) {
        this.position = position;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent_view = inflater.inflate(R.layout.fragment_history_attendance_tab, container, false);
        parent_view.setBackgroundColor(Color.WHITE);
        initView();
        initValue();
        return parent_view;
    }

    private void initView() {
        mContext = getActivity();
        internet = new Internet(mContext);
        sessionManager = new SessionManager(mContext);
        // These are static fields of DashboardMainActivity, so if either is still null when this
        // runs, view creation throws.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);




        view_pager = parent_view.findViewById(R.id.view_pager);
        tabLayout = parent_view.findViewById(R.id.tabs);

        txt_refresh = parent_view.findViewById(R.id.txt_refresh);

        et_from_date = parent_view.findViewById(R.id.et_from_date);
        et_from_date.setOnClickListener(this);


        view_pager.setOffscreenPageLimit(1);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {

        }
    }

    private void initValue() {

        tabLayout.addTab(tabLayout.newTab().setText("This Month"));
        tabLayout.addTab(tabLayout.newTab().setText("Last Month"));

        // The two tabs are added before the adapter is built so that getTabCount returns 2 and the
        // adapter is sized to two pages.
        final HistoryTabAdapter adapter = new HistoryTabAdapter(getChildFragmentManager(), tabLayout.getTabCount());

        view_pager.setAdapter(adapter);
        // Binding the tab strip to the pager keeps the selected tab and the visible page in step
        // in both directions.
        tabLayout.setupWithViewPager(view_pager);
        // Runs after setAdapter because the pager needs its pages before it can move to an index.
        view_pager.setCurrentItem(position);
        view_pager.setOffscreenPageLimit(1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here fails at attach time, because onResume calls the listener without a null
        // check.
        if (context instanceof TitleChangeListner) {
            //context is Activity
            titleChangeListner = (TitleChangeListner) context;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        titleChangeListner.titleChangeListner(getString(R.string.toolbar_title_attendance_history));
        // This runs on every resume, so the title and bottom bar are set again each time the
        // fragment returns to the front.
        titleChangeListner.changeButtomLayout(false, false, false, true);

    }
}
