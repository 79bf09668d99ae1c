/*
 * Shows the signed-in user's attendance history for the current month as a scrolling list.
 * onCreateView inflates the layout, finds the views and then calls initValue. initValue builds a
 * request from the SessionManager's token and user id with month type "this_month", and
 * CustomVolley posts it. Each successful reply appends its rows to one shared list. A new adapter
 * is then built over that list and the view scrolls near the first new row. Failures hide the
 * progress bar and show the empty view only while nothing has been loaded.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel.ThisMonthHistoryRequest;
import com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel.ThisMonthHistoryResponse;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.ThisMonthFragmentAdapter;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.riontech.calendar.CustomCalendar;
import com.riontech.calendar.dao.EventData;
import com.riontech.calendar.dao.dataAboutDate;
import com.riontech.calendar.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class ThisMonthFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private TextView txt_month;
    private RecyclerView this_month_recycler;
    private RelativeLayout layoutProgressBar,emptyLayout;
    private ArrayList<ThisMonthHistoryResponse.ThisMonthHistoryResponseBody> thisMonthHistoryResponseBodyArrayList;
    private View parent_view_this;
    private SessionManager sessionManager;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    private ThisMonthHistoryRequest thisMonthHistoryRequest;
    private ThisMonthHistoryResponse thisMonthHistoryResponse;
    /**
     * Page number sent with the request. It starts at 1, and the shown code never moves it past 1.
     */
    private int current_page = 1;

    private int previousTotal = 0;
    int visibleItemCount, totalItemCount, firstVisibleItem;
    private int visibleThreshold = 100;
    int  pastVisiblesItems;
    private boolean loading = true;
    private TitleChangeListner titleChangeListner;
    private boolean new_array = false;
    private boolean FLAG = false;
    private boolean new_array_2 = false;
    private boolean test = false;

    private String dialog_message = null;

    private CustomCalendar customCalendar;
    private Spinner spinner;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        parent_view_this = inflater.inflate(R.layout.fragment_this_month, container, false);
        initView();
        initValue();
        return parent_view_this;
    }

    private void initView() {

        // These bars are static fields on DashboardMainActivity, so this fragment relies on that
        // activity's layout already being set up.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        this_month_recycler = (RecyclerView) parent_view_this.findViewById(R.id.this_month_recycler);
        txt_month = (TextView) parent_view_this.findViewById(R.id.txt_month);
        layoutProgressBar = (RelativeLayout) parent_view_this.findViewById(R.id.layoutProgressBar);
        emptyLayout = (RelativeLayout) parent_view_this.findViewById(R.id.emptyLayout);

    }

    /**
     * Builds size entries of calendar data from CalendarUtils' fixed arrays, each with a random
     * section name and one event; a size of 0 gives an empty list.
     */
    public ArrayList<EventData> getEventDataList(int size) {
        ArrayList<EventData> eventObj = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            EventData data = new EventData();
            ArrayList<dataAboutDate> list = new ArrayList<>();

            data.setSection(CalendarUtils.getNAMES()[(new Random()).nextInt(CalendarUtils.getNAMES().length)]);

            dataAboutDate date = new dataAboutDate();
            // One random index k picks both the title and the description, so each event's subject
            // matches its title.
            int k = new Random().nextInt(CalendarUtils.getEVENTS().length);
            date.setTitle(CalendarUtils.getEVENTS()[k]);
            date.setSubject(CalendarUtils.getEventsDescription()[k]);
            list.add(date);
            data.setData(list);
            eventObj.add(data);
        }

        return eventObj;

    }

    private void initValue() {

        mContext = getActivity();

        sessionManager = new SessionManager(mContext);
        // The progress bar is hidden before the request, and nothing in this class makes it
        // visible again.
        layoutProgressBar.setVisibility(View.GONE);
        // The request goes out before the list below is created, and the response callback reads
        // that list, so the reply must arrive after initValue has returned.
        thisMonthHistoryRequest(current_page);
        current_page = 1;

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        this_month_recycler.setLayoutManager(mLayoutManager);
        this_month_recycler.setHasFixedSize(true);
        // Holds every row received so far; each successful reply adds to it rather than replacing
        // it.
        thisMonthHistoryResponseBodyArrayList = new ArrayList<>();

    }

    /**
     * Fills a fresh request object with token, user id, page and month type, then sends it right
     * away.
     */
    private void thisMonthHistoryRequest(int page) {
        // Generate This Month History Request Object
        thisMonthHistoryRequest = new ThisMonthHistoryRequest();

        thisMonthHistoryRequest.setAccess_token(sessionManager.getAccessToken());
        thisMonthHistoryRequest.setUser_id(sessionManager.getUserId());
        thisMonthHistoryRequest.setPage_id(page);
        thisMonthHistoryRequest.setMonth_type("this_month");

        // Call This Month Response Data
        thisMonthHistoryResponse();
    }

    /**
     * Sends the request and handles the reply. An exception in postExecute, or any error in
     * onError, hides the progress bar and shows the empty view when no rows have arrived.
     * getActivity() must be non-null when this runs.
     */
    private void thisMonthHistoryResponse() {

        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                try {
                    // A reply that cannot be parsed, or that lacks a header, throws here and ends
                    // in the catch block below.
                    thisMonthHistoryResponse = ThisMonthHistoryResponse.create(result.toString());

                    if (thisMonthHistoryResponse.getHeader().isStatus()) {

                        FLAG = true;

                        layoutProgressBar.setVisibility(View.GONE);
                        this_month_recycler.setVisibility(View.VISIBLE);

                        // The month label shown above the list comes from the reply header, not
                        // from the device clock.
                        txt_month.setText(thisMonthHistoryResponse.getHeader().getMonth().toString());

                        // j records how many rows were shown before this page is added, so the
                        // view can scroll to where the new rows start.
                        int j = thisMonthHistoryResponseBodyArrayList.size();
                        Log.d("Pos:- ", String.valueOf(j));

                        for (int i = 0; i < thisMonthHistoryResponse.getBody().size(); i++) {
                            thisMonthHistoryResponseBodyArrayList.add(thisMonthHistoryResponse.getBody().get(i));
                        }

                        // FLAG is set to true earlier in this same reply, so on a success reply
                        // the rows are shown through this branch.
                        if (FLAG) {
                            if (j > 0) {
                                // Step back to the last row that was already on screen. For
                                // example, 10 old rows plus 5 new gives j = 9 and a list of 15; on
                                // the first page j stays 0.
                                j--;
                            }
                            // The list is non-empty only if some page, this one or an earlier one,
                            // returned rows.
                            if ((thisMonthHistoryResponseBodyArrayList != null) && (thisMonthHistoryResponseBodyArrayList.size() != 0)) {

                                // A new adapter over the whole accumulated list is built on every
                                // reply, replacing the previous one.
                                ThisMonthFragmentAdapter tmfa = new ThisMonthFragmentAdapter(mContext, thisMonthHistoryResponseBodyArrayList);
                                this_month_recycler.scrollToPosition(j);
                                this_month_recycler.smoothScrollToPosition(j);
                                tmfa.notifyItemInserted(j);
                                this_month_recycler.setAdapter(tmfa);

                                Log.d("This Month Size:- ", String.valueOf(thisMonthHistoryResponseBodyArrayList.size()));

                            } else {
                                // Shown when a successful reply and all earlier ones together
                                // carried no rows.
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if ((thisMonthHistoryResponseBodyArrayList != null) && (thisMonthHistoryResponseBodyArrayList.size() != 0)) {

                                thisMonthHistoryResponseBodyArrayList = new ArrayList<>();
                                ThisMonthFragmentAdapter tmfa = new ThisMonthFragmentAdapter(mContext, thisMonthHistoryResponseBodyArrayList);
                                this_month_recycler.scrollToPosition(j);
                                this_month_recycler.smoothScrollToPosition(j);
                                tmfa.notifyItemInserted(j);
                                this_month_recycler.setAdapter(tmfa);

                                Log.d("This Month Size 2:- ", String.valueOf(thisMonthHistoryResponseBodyArrayList.size()));

                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        // A reply whose status is false hides the progress bar but neither shows
                        // the empty view nor touches the list.
                        layoutProgressBar.setVisibility(View.GONE);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    layoutProgressBar.setVisibility(View.GONE);
                    // The empty view appears only if no earlier page filled the list, so rows
                    // already on screen are kept.
                    if (thisMonthHistoryResponseBodyArrayList.isEmpty()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                // Every error type ends the same way, since none of the branches above does
                // anything.
                layoutProgressBar.setVisibility(View.GONE);
                if (thisMonthHistoryResponseBodyArrayList.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }

            }
        };
        // Execute Response for this month screen
        new CustomVolley(volleyTaskListener, dialog_message, "https://backend.example/mobile_api/api/v1/get-attendance-history",
                thisMonthHistoryRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext()).execute();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The item's toString() text is what the toast shows.
        String item = parent.getItemAtPosition(pos).toString();

        // Showing selected spinner item
        Toast.makeText(parent.getContext(), "Selected: " + item, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
