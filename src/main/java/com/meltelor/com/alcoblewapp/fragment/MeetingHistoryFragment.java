/*
 * Shows the signed-in user's meeting history in a list fetched from a remote API with a Volley
 * POST. On view creation it wires the two date fields to date pickers, sets up the RecyclerView
 * and requests the history at once with empty start and end dates. The save button repeats the
 * request with the chosen range once both fields are filled. Each request shows a blocking
 * progress dialog, builds a fresh model list from the response body and installs a new adapter, or
 * shows the empty layout when nothing came back. The host activity must implement
 * TitleChangeListner, which onResume uses to set the toolbar title and bottom bar.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.CheckInternetConnection;
import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialogBox;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.MeetingDetailsListAdapter;
import com.meltelor.com.alcoblewapp.model.MeetingHistoryModel;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick here handles only the save button; the two date fields get their own anonymous listeners
 * in cliclListner.
 */
public class MeetingHistoryFragment extends Fragment implements View.OnClickListener{

    View parent_view;
    private TitleChangeListner titleChangeListner;
    private Context mContext;
    private EditText et_to_date,et_from_date;
    /**
     * Hold the last picked from and to dates as year-MM-dd text and are reset to empty on each
     * view creation; the request reads the text fields, not these strings.
     */
    String currentTime1 = "",currentTimeTo = "";
    RecyclerView meeting_recycler;
    /**
     * Today's date parts, refreshed by showCalendar each time the from-date picker opens so the
     * dialog starts on the current day.
     */
    private int mYear,mDay,mMonth;
    private Button btn_save;
    /**
     * Replaced by a new empty list at the start of every request, so results from earlier searches
     * never pile up.
     */
    ArrayList<MeetingHistoryModel> meetingDetailModelList;
    private LinearLayoutManager mLayoutManager;
    MeetingDetailsListAdapter orderAdapter;
    private JsonObjectRequest jsonObjReq;
    private RelativeLayout emptyLayout;
    private Internet internet;
    private SessionManager sessionManager;
    ProgressDialog pDialog;
    /**
     * Passed to DefaultRetryPolicy: a 10000 ms first timeout, one retry, and a backoff multiplier
     * of 1, so Volley grows the retry's timeout by 10000 × 1 to 20000 ms.
     */
    private int requestTimeout = 10000;
    private int requestFailureCount = 1;
    private int backOffMulti = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent_view = inflater.inflate(R.layout.fragment_meeting_history, container, false);
        // initView has to run first because it looks up meeting_recycler, which initValue
        // configures.
        initView();
        initValue();
        return parent_view;
    }

    private void initView() {

        // The dashboard's header and bottom bars are static views on the activity; this screen
        // makes both visible.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        currentTime1 = "";
        currentTimeTo = "";
        internet = new Internet(getActivity());
        sessionManager = new SessionManager(getActivity());
        et_from_date = parent_view.findViewById(R.id.et_from_date);
        et_to_date = parent_view.findViewById(R.id.et_to_date);
        meeting_recycler = parent_view.findViewById(R.id.order_recycler);
        btn_save = parent_view.findViewById(R.id.btn_save);
        emptyLayout = parent_view.findViewById(R.id.emptyLayout);
        btn_save.setOnClickListener(this);
        // Runs before initValue because it is where mContext is assigned, and the
        // LinearLayoutManager is built with mContext.
        cliclListner();
        initValue();
        // The first load asks for history with empty start and end dates, before any range is
        // picked; when offline, only the no-connection prompt is shown and no request is made.
        if (internet.Check()) {
            try {
                getListSuccessfully("","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            new CheckInternetConnection().checkInternetConnection(mContext);
        }
    }

    private void cliclListner() {
        mContext = getActivity();
        et_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendar();
            }
        });

        et_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateCalendar();
            }
        });
    }

    private void initValue() {


        // Vertical and not reversed, so the first body element of the response is shown at the
        // top.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        meeting_recycler.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself.
        meeting_recycler.setHasFixedSize(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Values come from the text fields that the pickers fill; the checks only require
                // each field to be non-empty and do not compare the from date with the to date.
                String current1 = et_from_date.getText().toString().trim();
                String current2 = et_to_date.getText().toString().trim();
                if (current1.length() == 0) {
                     CustomDialogBox.showAlert("", "Please select From Date.", getActivity());
                } else if (current2.length() == 0) {
                    CustomDialogBox.showAlert("", "Please select To Date.", getActivity());
                } else {
                    if (internet.Check()) {
                        try {
                            getListSuccessfully(current1,current2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        new CheckInternetConnection().checkInternetConnection(mContext);
                    }
                }
                break;
        }
    }


    /**
     * Opens a picker preset to today and writes the chosen date into the from field.
     */
    private void showCalendar() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months start at 0, so 1 is added; single-digit parts get a leading
                // zero, e.g. month index 2 and day 7 become "03" and "07", giving year-03-07.
                month = month + 1;
                String monthString = String.valueOf(month);
                String dayString = String.valueOf(day);
                if (month <= 9) {
                    monthString = "0" + monthString;
                }
                if (day <= 9) {
                    dayString = "0" + dayString;
                }
                currentTime1 = year + "-" + monthString + "-" + dayString;
                et_from_date.setText(year + "-" + monthString + "-" + dayString);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void showDateCalendar() {
        final Calendar c = Calendar.getInstance();
        // These locals shadow the fields of the same name, so opening the to-date picker leaves
        // mYear, mMonth and mDay unchanged.
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                month = month + 1;
                String monthString = String.valueOf(month);
                String dayString = String.valueOf(day);
                if (month <= 9) {
                    monthString = "0" + monthString;
                }
                if (day <= 9) {
                    dayString = "0" + dayString;
                }
                currentTimeTo = year + "-" + monthString + "-" + dayString;
                et_to_date.setText(year + "-" + monthString + "-" + dayString);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Sends one POST carrying the session's user id and access token plus the given range, then
     * fills the list on success or only logs on error; an empty range string is sent as it is.
     */
    private void getListSuccessfully(String from_date, String to_date) throws JSONException {
        // Not cancelable, so the user is blocked until onResponse or onErrorResponse dismisses the
        // dialog.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // A new request queue is created on every call and stopped once its request finishes.
        final RequestQueue queue = Volley.newRequestQueue(getActivity());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", sessionManager.getUserId());
        jsonObject.put("access_token", sessionManager.getAccessToken());
        jsonObject.put("start_date", from_date);
        jsonObject.put("end_date", to_date);
        // The body is serialized here and parsed back into a new JSONObject for the request
        // constructor.
        final String jsonStr = jsonObject.toString();
        meetingDetailModelList = new ArrayList<>();
        jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://server.example/mobile_api/api/v1/get-meeting-history",
                new JSONObject(jsonStr),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();
                        // The fragment may be detached by the time the answer arrives; without an
                        // activity there is nothing to show a toast in or build the adapter with,
                        // so it returns early.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.d("URL ", "https://server.example/mobile_api/api/v1/");
                        try {
                            JSONObject header = response.getJSONObject("header");
                            // A false header status means no data: a toast is shown, the list
                            // stays empty, and the empty layout is shown below.
                            if (header.getBoolean("status")) {
                                JSONArray jsonArray = response.getJSONArray("body");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Each body element becomes one model: outlet_name goes to
                                    // setOrder_id, type_of_meeting to setCompany_name,
                                    // meeting_date to setOrder_at, meeting_with to
                                    // setMeeting_with_user and image to setLogo_path, so the
                                    // adapter reads them under those names.
                                    MeetingHistoryModel detailModel = new MeetingHistoryModel();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // getString throws JSONException for a missing key, which ends
                                    // the loop and keeps only the elements parsed before it.
                                    String type = jsonObject1.getString("type_of_meeting");
                                    String outlet_name = jsonObject1.getString("outlet_name");
                                    String remarks = jsonObject1.getString("remarks");
                                    String order_at = jsonObject1.getString("meeting_date");
                                    String meeting_type = jsonObject1.getString("meeting_with");
                                    String image = jsonObject1.getString("image");
                                     detailModel.setOrder_id(outlet_name);
                                    detailModel.setCompany_name(type);
                                    detailModel.setRemarks(remarks);
                                    detailModel.setOrder_at(order_at);
                                     detailModel.setMeeting_with_user(meeting_type);
                                     detailModel.setLogo_path(image);
                                    meetingDetailModelList.add(detailModel);
                                }

                            } else {
                                Toast.makeText(getActivity(), "missing ! Data not found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.dismiss();
                        }
                        // Reached after success, a false status and a parse failure alike, so the
                        // dialog is always closed on this path.
                        pDialog.dismiss();
                        // With three parsed elements the recycler is shown and the empty layout
                        // hidden; with none, the reverse.
                        if (meetingDetailModelList == null || meetingDetailModelList.size() == 0)
                        {
                            meeting_recycler.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            meeting_recycler.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            // A new adapter is built for each response rather than updating the
                            // data of the old one.
                            orderAdapter = new MeetingDetailsListAdapter(meetingDetailModelList,getActivity());
                            meeting_recycler.setAdapter(orderAdapter);
                            orderAdapter.notifyDataSetChanged();
                            meeting_recycler.requestLayout();
                        }
                        Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeout, network and parse errors are only logged and the dialog closed; the
                // list and visibility from the previous response stay as they were.
                queue.stop();
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
                pDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);

                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    JSONObject result = new JSONObject(jsonString);
                    result.put("headers", new JSONObject(response.headers));
                    // parseCacheHeaders builds Volley's cache entry from the same response
                    // headers.
                    return Response.success(result,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        queue.add(jsonObjReq);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement TitleChangeListner fails at once, which
        // guarantees that onResume can call the listener.
        if (context instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) context;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title and bottom bar are set again after returning from
        // another screen.
        titleChangeListner.titleChangeListner(getString(R.string.toolbar_title_meeting_history));
        titleChangeListner.changeButtomLayout(false, false, false, true);
    }

}
