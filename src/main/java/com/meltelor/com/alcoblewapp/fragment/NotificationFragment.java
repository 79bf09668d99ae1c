/*
 * Lists stored notifications from the local NotificationOtherInfoDatabase in a vertical
 * RecyclerView. Before the list is built, initView chooses which header to show from the session's
 * HQ name: for names containing "ASM" or "State Head" the dashboard header is used and the
 * fragment's own header hidden, otherwise the reverse. initValue then loads all rows once into
 * NotificationDataAdapter and makes the back arrow open a new DashboardMainActivity.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.NotificationDataAdapter;
import com.meltelor.com.alcoblewapp.helper.NotificationOtherInfoDatabase;

public class NotificationFragment extends Fragment {

    private Context mContext;
    private View notification;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView payment_recycler;
    private NotificationOtherInfoDatabase db_notification_list;
    private RelativeLayout back_arrow;
    private Internet internet;
    private SessionManager sessionManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        notification = inflater.inflate(R.layout.fragment_notification, container, false);
        initView();
        return notification;
    }

    private void initView() {
        mContext = getActivity();
        internet = new Internet(mContext);
        sessionManager = new SessionManager(mContext);
        RelativeLayout header_layout = notification.findViewById(R.id.header_layout1);
        // The bottom bar is shown here for every role; the else branch below does not change it.
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);

        // These are case-sensitive substring checks tested in order, so any HQ name containing
        // "ASM" takes the first branch; both of the first two branches give the same layout.
        if (sessionManager.getHQName().contains("ASM") ) {
            header_layout.setVisibility(View.GONE);
            DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
            DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        } else if (sessionManager.getHQName().contains("State Head") ) {
            header_layout.setVisibility(View.GONE);
            DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
            DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        } else {
            // Other roles see the fragment's own header, which holds the back arrow, in place of
            // the dashboard header.
            header_layout.setVisibility(View.VISIBLE);
            DashboardMainActivity.header_layout.setVisibility(View.GONE);
        }

        payment_recycler = notification.findViewById(R.id.payment_recycler);
        back_arrow = notification.findViewById(R.id.back_arrow);
        initValue();
    }

    private void initValue() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        payment_recycler.setLayoutManager(mLayoutManager);
        payment_recycler.setHasFixedSize(true);
        // The rows are read once when the view is created; new database entries appear only after
        // the view is recreated.
        db_notification_list = new NotificationOtherInfoDatabase(getContext().getApplicationContext());
        NotificationDataAdapter userAdapter = new NotificationDataAdapter(mContext, db_notification_list.getAllUsers(), this);
        payment_recycler.setAdapter(userAdapter);

        // Leaves by starting a fresh DashboardMainActivity with a slide animation and finishing
        // the current activity.
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_left);
                getActivity().finish();
            }
        });
    }

}
