/*
 * Lists holidays for a chosen month and year, fetched from a server, below a calendar widget
 * filled with generated sample events. onCreateView calls initView, which finds the views and
 * loads the calendar, then initValue, which sets up the list and the month and year spinners. Both
 * spinners report to onItemSelected, which updates the month or year field and calls
 * thisMonthHistoryRequest. That method builds a request from the session token and user id, and
 * thisMonthHistoryResponse posts it through CustomVolley. The callback parses the reply, refills
 * the shared list, swaps in a new adapter and toggles the empty view and progress bar.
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
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel.HolidayResponse;
import com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel.holidayRequest;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.HolidayFragmentAdapter;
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
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class HolidayFragment extends Fragment implements AdapterView.OnItemSelectedListener{
    private View parent_view_this;
    private RecyclerView this_month_recycler;
    private Context mContext;
    private SessionManager sessionManager;
    private holidayRequest thisMonthHistoryRequest;
    private HolidayResponse thisMonthHistoryResponse;
    /**
     * Backing list for the recycler adapter; it is cleared and refilled on each successful reply,
     * so it holds only the entries of the latest one.
     */
    private ArrayList<HolidayResponse.LastMonthHistoryResponseBody> thisMonthHistoryResponseBodyArrayList;
    private TitleChangeListner titleChangeListner;
    private RelativeLayout layoutProgressBar,emptyLayout;
    private String dialog_message = null;
    /**
     * month is a two-digit string from "01" to "12", or empty after "Month" is picked; year is one
     * of the year spinner texts.
     */
    private String month="",year="";

    private boolean FLAG = false;
    private boolean new_array_2 = false;
    private LinearLayoutManager mLayoutManager;
    private TextView txt_month;

    private int current_page = 1;
    private boolean new_array = false;

    private int previousTotal = 0;
    private int visibleThreshold = 100;
    private boolean loading = true;
    private CustomCalendar customCalendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent_view_this = inflater.inflate(R.layout.holiday_this_month, container, false);
        initView();
        initValue();
        return parent_view_this;
    }

    private void initView() {
        // Starts with the same value as the first year spinner item, so a month chosen before any
        // year goes out with this year.
        year = "2021";
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        this_month_recycler = parent_view_this.findViewById(R.id.this_month_recycler);
        txt_month = parent_view_this.findViewById(R.id.txt_month);
        layoutProgressBar = parent_view_this.findViewById(R.id.layoutProgressBar);
        emptyLayout = parent_view_this.findViewById(R.id.emptyLayout);

        customCalendar=(CustomCalendar) parent_view_this.findViewById(R.id.customCalendar);

        // Dates use the yyyy-MM-dd form and each one gets a group of events on the calendar.
        String [] dateArray = {"2016-06-10", "2016-06-11", "2016-06-15",
                "2016-06-16", "2016-06-25"};

        // The bound 5 equals the array length; adding dates to the array means raising this bound
        // too.
        for (int i=0;i < 5 ;i++) {
            // The same count, 3, is passed to addAnEvent and to getEventDataList, which returns
            // exactly that many EventData entries.
            customCalendar.addAnEvent(dateArray[i], 3, getEventDataList(3));
        }
    }


    /**
     * Builds startPosition events, each with a random section name and one dataAboutDate entry.
     * Zero or a negative count returns an empty list. A new Random is made for each pick, so
     * repeated calls give different results.
     */
    public ArrayList<EventData> getEventDataList(int startPosition) {

        ArrayList<EventData> eventDataList = new ArrayList<EventData>();
        for (int i = 0; i < startPosition; i++) {
            EventData ev = new EventData();
            ArrayList<dataAboutDate> dates = new ArrayList<dataAboutDate>();
            ev.setSection(CalendarUtils.getNAMES()[new Random().nextInt(CalendarUtils.getNAMES().length)]);
            dataAboutDate date = new dataAboutDate();
            // One index drives both the title and the subject so they come from the same entry;
            // getEventsDescription must be at least as long as getEVENTS or this throws
            // ArrayIndexOutOfBoundsException.
            int pos = new Random().nextInt(CalendarUtils.getEVENTS().length);
            date.setTitle(CalendarUtils.getEVENTS()[pos]);
            date.setSubject(CalendarUtils.getEventsDescription()[pos]);
            dates.add(date);
            ev.setData(dates);
            eventDataList.add(ev);
        }
        return eventDataList;
    }
    private void initValue() {

        mContext = getActivity();
        sessionManager = new SessionManager(mContext);
        // Starts hidden; thisMonthHistoryRequest shows it and every outcome of the request hides
        // it again.
        layoutProgressBar.setVisibility(View.GONE);
        current_page = 1;

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        this_month_recycler.setLayoutManager(mLayoutManager);
        this_month_recycler.setHasFixedSize(true);
        thisMonthHistoryResponseBodyArrayList = new ArrayList<>();
        //Loading Spinner
        Spinner spin = (Spinner) parent_view_this.findViewById(R.id.spinner);
        spin.setOnItemSelectedListener(this);
        //select any months
        List<String> list = new ArrayList<String>();
        list.add("Month");
        list.add("January");
        list.add("February");
        list.add("March");
        list.add("April");
        list.add("May");
        list.add("Jun");
        list.add("July");
        list.add("August");
        list.add("September");
        list.add("October");
        list.add("November");
        list.add("December");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(dataAdapter);
        Spinner spin2 = (Spinner) parent_view_this.findViewById(R.id.spinner_year);
        // Shares the month spinner's listener; onItemSelected tells the two apart only by item
        // text, so no month text may equal a year text.
        spin2.setOnItemSelectedListener(this);
        //select any year
        List<String> list2 = new ArrayList<String>();
        list2.add("2021");
        list2.add("2022");
        list2.add("2023");

        ArrayAdapter<String> dataAdapter_2 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, list2);
        dataAdapter_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin2.setAdapter(dataAdapter_2);

    }



    /**
     * Shows the progress bar and fills a holidayRequest from the session's access token and user
     * id plus the given month and year, then sends it. The request is kept in a field because
     * thisMonthHistoryResponse serializes it from there. For example, picking "March" while year
     * is "2022" sends month "03" and year "2022".
     */
    private void thisMonthHistoryRequest(String month_2,String year_2) {
        layoutProgressBar.setVisibility(View.VISIBLE);
        thisMonthHistoryRequest = new holidayRequest();
        thisMonthHistoryRequest.setAccess_token(sessionManager.getAccessToken());
        thisMonthHistoryRequest.setUser_id(sessionManager.getUserId());
        thisMonthHistoryRequest.setMonth(month_2);
        thisMonthHistoryRequest.setYear(year_2);

        thisMonthHistoryResponse();
    }

    /**
     * Defines the callback, then starts CustomVolley with the serialized request; the callback
     * runs when the call finishes. Every path through it hides the progress bar: a true status, a
     * false status, an exception while handling the reply, or a Volley error.
     */
    private void thisMonthHistoryResponse() {

        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                try {
                    // A reply that fails to parse throws into the catch below before the list is
                    // touched, so the previous entries stay on screen.
                    thisMonthHistoryResponse = HolidayResponse.create(result.toString());
                    if (thisMonthHistoryResponse.getHeader().isStatus()) {
                        FLAG = true;
                        layoutProgressBar.setVisibility(View.GONE);
                        this_month_recycler.setVisibility(View.VISIBLE);
                        // Takes the count of entries shown before this reply, before the list is
                        // cleared. For example, 5 earlier entries give pos 5, which is lowered to
                        // 4 below, the index of the last earlier row.
                        int pos = thisMonthHistoryResponseBodyArrayList.size();
                        thisMonthHistoryResponseBodyArrayList.clear();
                        Log.d("Pos:- ",String.valueOf(pos));
                        // Entries are copied into the existing list object rather than replacing
                        // it, so the reference held in the field stays the same.
                        for (int i = 0; i < thisMonthHistoryResponse.getBody().size(); i++) {
                            thisMonthHistoryResponseBodyArrayList.add(thisMonthHistoryResponse.getBody().get(i));
                        }


                        if (FLAG) {


                            // Lowering by one turns a count into the last valid index; with an
                            // empty earlier list, pos stays 0.
                            if (pos > 0) {
                                pos = pos - 1;
                            }
                            if (thisMonthHistoryResponseBodyArrayList != null && thisMonthHistoryResponseBodyArrayList.size() != 0) {

                                emptyLayout.setVisibility(View.GONE);

                                // Setting a fresh adapter on each reply makes the recycler rebind
                                // every row from the refilled list.
                                HolidayFragmentAdapter holidayFragmentAdapter = new HolidayFragmentAdapter(mContext, thisMonthHistoryResponseBodyArrayList);
                                this_month_recycler.scrollToPosition(pos);
                                this_month_recycler.smoothScrollToPosition(pos);
                                holidayFragmentAdapter.notifyItemInserted(pos);
                                this_month_recycler.setAdapter(holidayFragmentAdapter);
                                Log.d("This Month Size:- ", String.valueOf(thisMonthHistoryResponseBodyArrayList.size()));
                            } else {
                                // With no entries, the empty view is shown and an adapter over the
                                // empty list is set, so rows from an earlier selection are
                                // removed.
                                emptyLayout.setVisibility(View.VISIBLE);
                                thisMonthHistoryResponseBodyArrayList.clear();
                                HolidayFragmentAdapter thisMonthAttendanceFragmentAdapter = new HolidayFragmentAdapter(mContext, thisMonthHistoryResponseBodyArrayList);
                                this_month_recycler.scrollToPosition(pos);
                                this_month_recycler.smoothScrollToPosition(pos);
                                thisMonthAttendanceFragmentAdapter.notifyItemInserted(pos);
                                this_month_recycler.setAdapter(thisMonthAttendanceFragmentAdapter);
                                Log.d("This Month Size:- ", String.valueOf(thisMonthHistoryResponseBodyArrayList.size()));

                            }
                        } else {
                            if (thisMonthHistoryResponseBodyArrayList != null && thisMonthHistoryResponseBodyArrayList.size() != 0) {

                                emptyLayout.setVisibility(View.GONE);

                                thisMonthHistoryResponseBodyArrayList = new ArrayList<>();
                                HolidayFragmentAdapter thisMonthAttendanceFragmentAdapter = new HolidayFragmentAdapter(mContext, thisMonthHistoryResponseBodyArrayList);
                                this_month_recycler.scrollToPosition(pos);
                                this_month_recycler.smoothScrollToPosition(pos);
                                thisMonthAttendanceFragmentAdapter.notifyItemInserted(pos);
                                this_month_recycler.setAdapter(thisMonthAttendanceFragmentAdapter);
                                Log.d("This Month Size 2:- ", String.valueOf(thisMonthHistoryResponseBodyArrayList.size()));
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                thisMonthHistoryResponseBodyArrayList.clear();
                                HolidayFragmentAdapter thisMonthAttendanceFragmentAdapter = new HolidayFragmentAdapter(mContext, thisMonthHistoryResponseBodyArrayList);
                                this_month_recycler.scrollToPosition(pos);
                                this_month_recycler.smoothScrollToPosition(pos);
                                thisMonthAttendanceFragmentAdapter.notifyItemInserted(pos);
                                this_month_recycler.setAdapter(thisMonthAttendanceFragmentAdapter);
                                Log.d("This Month Size:- ", String.valueOf(thisMonthHistoryResponseBodyArrayList.size()));

                            }
                        }

                    } else {
                        // A false header status only hides the progress bar, and the list keeps
                        // what it showed before.
                        layoutProgressBar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    layoutProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(VolleyError error) {

                // The progress bar is hidden whatever the error type, so a failed call never
                // leaves it spinning.
                layoutProgressBar.setVisibility(View.GONE);


                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }

            }
        };

        String serverUrl = "https://api.example/mobile_api/api/v1/get-holiday";

        // The activity's window context is read here, so this call throws if the fragment is no
        // longer attached when a spinner fires.
        new CustomVolley(volleyTaskListener, dialog_message, serverUrl, thisMonthHistoryRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext()).execute();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        titleChangeListner.titleChangeListner("HOLIDAYS");
        titleChangeListner.changeButtomLayout(false, false, false, true);

    }

    /**
     * Android spinners also report their first item once laid out, so opening the screen sends
     * requests for an empty month and "2021". Picking a year while month is empty requests that
     * whole year with an empty month.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        String item = parent.getItemAtPosition(position).toString();

        if (item.equalsIgnoreCase("Month"))
        {
            // The placeholder clears the month and sends an empty month with the chosen year.
            month = "";
            thisMonthHistoryRequest(month,year);
        }
        else
        {
            if (item.equalsIgnoreCase("January"))
            {
                month = "01";
            }
            else if (item.equalsIgnoreCase("February"))
            {
                month = "02";
            }
            else if (item.equalsIgnoreCase("March"))
            {
                month = "03";
            }
            else if (item.equalsIgnoreCase("April"))
            {
                month = "04";
            }
            else if (item.equalsIgnoreCase("May"))
            {
                month = "05";
            }
            else if (item.equalsIgnoreCase("Jun"))
            {
                month = "06";
            }
            else if (item.equalsIgnoreCase("July"))
            {
                month = "07";
            }
            else if (item.equalsIgnoreCase("August"))
            {
                month = "08";
            }
            else if (item.equalsIgnoreCase("September"))
            {
                month = "09";
            }
            else if (item.equalsIgnoreCase("October"))
            {
                month = "10";
            }
            else if (item.equalsIgnoreCase("November"))
            {
                month = "11";
            }
            else if (item.equalsIgnoreCase("December"))
            {
                month = "12";
            }
            else if (item.equalsIgnoreCase("2021"))
            {
                year = "2021";
            }
            else if (item.equalsIgnoreCase("2022"))
            {
                year = "2022";
            }
            else if (item.equalsIgnoreCase("2023"))
            {
                year = "2023";
            }
            // Runs for every item other than "Month", even one that matched no branch, and sends
            // the current month and year pair.
            thisMonthHistoryRequest(month,year);
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
