/*
 * Shows the activities the signed-in user completed on one chosen date. When the device is online,
 * onCreateView fills the date field with today's date in yyyy-MM-dd form and requests that day at
 * once. Tapping the date field opens a picker that writes a zero-padded date back into the field.
 * Search re-sends whatever the field holds. Each reply either replaces the list's adapter or hides
 * the list. The hosting activity must implement TitleChangeListner; onAttach stores it, and
 * onResume uses it to set the title and bottom bar.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.CheckInternetConnection;
import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialogBox;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.UserActivityCompleted.CompleteActivityHistoryRequest;
import com.meltelor.com.alcoblewapp.POJO.UserActivityCompleted.CompleteActivityHistoryResponse;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.CompleteActivityHistoryAdapter;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class UserActivityCompletedFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; initView looks up every child view from it.
     */
    View user_acticvity;
    private EditText et_from_date;
    private Button btn_search;
    private SwipeRefreshLayout swipeContainer;
    private RecyclerView user_activity_recycler;
    private CompleteActivityHistoryResponse completeActivityHistoryResponse;
    private Context mContext;
    private SessionManager sessionManager;
    private LinearLayoutManager mLayoutManager;
    private CompleteActivityHistoryRequest completeActivityHistoryRequest;

    // Internet Handler
    private Internet internet;
    private String currentTime1="";

    /**
     * Today's year, month and day, captured each time the picker opens and used as its starting
     * date.
     */
    private int mYear, mMonth, mDay;
    private TitleChangeListner titleChangeListner;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        user_acticvity = inflater.inflate(R.layout.fragment_user_activity_completed, container, false);
        initView();

        // Without a connection no request is made and the date field stays empty, so Search will
        // ask for a date first.
        if (internet.Check()) {
            final Calendar c = Calendar.getInstance();
            // Locale.US keeps the digits ASCII, so the server gets the same yyyy-MM-dd text on any
            // device locale.
            SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String strCurrentTime = mdformat.format(c.getTime());
            et_from_date.setText(strCurrentTime);
            // Keep the shown date as the one searched for
            currentTime1 = strCurrentTime;
            completeActivityHistoryRequest(strCurrentTime);

        } else {
            new CheckInternetConnection().checkInternetConnection(mContext);
        }

        return user_acticvity;
    }

    private void initView() {

        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        // getActivity() is non-null here because onCreateView runs after onAttach, which has
        // already checked the activity.
        mContext = getActivity();
        internet = new Internet(mContext);

        sessionManager = new SessionManager(mContext);
        // Search sends the field text, which is restored with the view. currentTime1 and the
        // text are set together in onCreateView and onDateSet.
        currentTime1="";
        swipeContainer = (SwipeRefreshLayout) user_acticvity.findViewById(R.id.swipeLastContainer);
        user_activity_recycler = (RecyclerView) user_acticvity.findViewById(R.id.user_activity_recycler);

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        user_activity_recycler.setLayoutManager(mLayoutManager);
        user_activity_recycler.setHasFixedSize(true);

        et_from_date = (EditText) user_acticvity.findViewById(R.id.et_from_date);
        btn_search = (Button) user_acticvity.findViewById(R.id.btn_search);

        et_from_date.setOnClickListener(this);
        btn_search.setOnClickListener(this);

        // Swipe Refresh
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeContainer.setRefreshing(false);

                    }
                }, 3000);

            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_from_date:
                showCalendar();
                break;
            case R.id.btn_search:
                // A blank or whitespace-only field shows an alert instead of sending a request.
                if (et_from_date.getText().toString().trim().length() == 0) {
                    CustomDialogBox.showAlert("", "Please select From Date.", getActivity());
                } else {
                    if (internet.Check()) {
                        // The trimmed field text is sent as the date, so a date restored into the
                        // field with the view is what gets searched.
                        completeActivityHistoryRequest(et_from_date.getText().toString().trim());
                    } else {
                        new CheckInternetConnection().checkInternetConnection(mContext);
                    }
                }
                break;
        }
    }

    private void showCalendar() {

        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker always opens on today's date, not on the date already in the field.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox
                        int current_month = 0;
                        // DatePicker months are zero-based, so one is added. Picking March 5 gives
                        // monthOfYear 2, and the code writes year-03-05.
                        current_month = monthOfYear + 1;

                        String c_m = String.valueOf(current_month);
                        String c_d = String.valueOf(dayOfMonth);

                        // Month and day below 10 get a leading zero so the text matches the
                        // yyyy-MM-dd form used for today's date.
                        if (current_month <= 9) {
                            c_m = "0" + c_m;
                        }
                        if (dayOfMonth <= 9) {
                            c_d = "0" + c_d;
                        }
                        currentTime1 = year + "-" + c_m + "-" + c_d;
                        et_from_date.setText(year + "-" + c_m + "-" + c_d);

                    }
                }, mYear, mMonth, mDay);
        dpd.show();
    }

    /**
     * Builds a new request holding token, date and user id, then sends it at once; each search
     * replaces the previous request object.
     */
    private void completeActivityHistoryRequest(String strCurrentTime) {

        // Generate Completed Activity History Request Object
        completeActivityHistoryRequest = new CompleteActivityHistoryRequest();

        completeActivityHistoryRequest.setAccess_token(sessionManager.getAccessToken());
        completeActivityHistoryRequest.setDate(strCurrentTime);
        completeActivityHistoryRequest.setUser_id(sessionManager.getUserId());

        // Call Response Method
        completeActivityHistoryResponse();
    }

    private void completeActivityHistoryResponse() {
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                try {

                    // Parsing errors, or a reply without a header, throw and are only logged in
                    // the catch below, leaving the list as it was.
                    completeActivityHistoryResponse = CompleteActivityHistoryResponse.create(result.toString());

                    if (completeActivityHistoryResponse.getHeader().isStatus()) {

                        // Total Working Time Hours
                        String status = result.getJSONObject("header").getString("total-working-time");
                        status.equalsIgnoreCase("");

                        // Only a non-empty body replaces the adapter; an empty body hides the list
                        // and tells the user nothing was completed on that date.
                        if (!(completeActivityHistoryResponse.getBody().isEmpty())) {
                            user_activity_recycler.setVisibility(View.VISIBLE);
                            CompleteActivityHistoryAdapter completeActivityHistoryAdapter = new CompleteActivityHistoryAdapter(mContext, completeActivityHistoryResponse.getBody());

                            user_activity_recycler.setAdapter(completeActivityHistoryAdapter);
                        }else {
                            user_activity_recycler.setVisibility(View.GONE);
                            Toast.makeText(mContext, "User did't completed any Activity's on selected date", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A reply whose status is false hides the list without any message.
                        user_activity_recycler.setVisibility(View.GONE);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // None of these branches acts, so a failed request leaves the screen unchanged.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        };

        new CustomVolley(volleyTaskListener, "Wait...", "https://backend.example/mobile_api/api/v1/get-user-activity",
                completeActivityHistoryRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext()).execute();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host activity cannot receive title changes, because onResume calls
        // the listener without a null check.
        if (context instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) context;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the shared header title and bottom bar state each time this screen comes back to
        // the foreground.
        titleChangeListner.titleChangeListner("MY ACTIVITY");
        titleChangeListner.changeButtomLayout(false, false, false, true);
    }
}
