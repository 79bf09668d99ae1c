/*
 * Lists stored feedback notifications from the local NotificationFeedBackDatabase in a vertical
 * RecyclerView. onCreateView inflates the layout, initView looks up the views, and initValue hides
 * the dashboard header, shows the bottom bar, reads all rows once through getAllUsers and hands
 * them, with this fragment, to NotificationFeedBackDataAdapter. The back arrow goes to a new
 * DashboardMainActivity.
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
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.NotificationFeedBackDataAdapter;
import com.meltelor.com.alcoblewapp.helper.NotificationFeedBackDatabase;

public class NotificationFeedbackFragment extends Fragment {

    private Context mContext;
    private View notification;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView payment_recycler;
    private RelativeLayout back_arrow;
    private Internet internet;
    private SessionManager sessionManager;
    private NotificationFeedBackDatabase db_notification_feedback;
    TitleChangeListner titleChangeListner;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        notification = inflater.inflate(R.layout.fragment_notification_feedback, container, false);
        initView();
        return notification;
    }

    private void initView() {
        // Assigned first because the helpers and the layout manager below are all built with
        // mContext.
        mContext = getActivity();
        internet = new Internet(mContext);
        sessionManager = new SessionManager(mContext);
        payment_recycler = notification.findViewById(R.id.payment_recycler);
        back_arrow = notification.findViewById(R.id.back_arrow);
        initValue();
    }

    private void initValue() {
        DashboardMainActivity.header_layout.setVisibility(View.GONE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        payment_recycler.setLayoutManager(mLayoutManager);
        payment_recycler.setHasFixedSize(true);
        // The database gets the application context; rows are read once here, so the list does not
        // change while the fragment stays shown.
        db_notification_feedback = new NotificationFeedBackDatabase(getContext().getApplicationContext());

        NotificationFeedBackDataAdapter customAdapter =
                new NotificationFeedBackDataAdapter(mContext, db_notification_feedback.getAllUsers(), this);
        payment_recycler.setAdapter(customAdapter);

        // Starts a new DashboardMainActivity with a slide animation and finishes the hosting
        // activity, instead of popping the fragment back stack.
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
