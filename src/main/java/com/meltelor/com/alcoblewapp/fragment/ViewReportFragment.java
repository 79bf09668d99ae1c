/*
 * Shows a per-person activity count report for one day, fetched from a remote JSON API and listed
 * in a RecyclerView. The host activity attaches first: onAttach stores the context and the title
 * listener. Then onCreateView binds the views and requests today's report, and onResume sets the
 * title and bottom bar. Tapping the date field opens a date picker, and the picked date triggers
 * the same request. getListSuccessfully posts the user id, access token and date, parses the body
 * array into ViewReportModel rows, and switches between the list and the empty layout.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.CheckInternetConnection;
import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.ViewReportDetailsListAdapter;
import com.meltelor.com.alcoblewapp.model.ViewReportModel;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class ViewReportFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach, which runs before onCreateView, so the layout manager and toasts get a
     * non-null context.
     */
    Context mContext;
    View view_report;
    private EditText et_from_date;
    /**
     * Today's date, read each time the picker opens and passed as its initial selection; mMonth is
     * zero-based as Calendar gives it.
     */
    private int mYear, mMonth, mDay;
    /**
     * Last date picked in the dialog, as yyyy-MM-dd; reset to empty in initView.
     */
    private String currentTime1 ="";
    private Internet internet;
    private SessionManager sessionManager;
    private JsonObjectRequest jsonObjReq;
    private ViewReportDetailsListAdapter viewAdapter;
    private RecyclerView view_report_recycler;
    /**
     * Replaced by a fresh list at the start of every request, so rows from an earlier date never
     * mix with the new result.
     */
    ArrayList<ViewReportModel> viewReportModelList;
    private RelativeLayout emptyLayout;
    private TitleChangeListner titleChangeListner;
    private LinearLayoutManager mLayoutManager;
    /**
     * Volley retry settings: a 10000 ms first timeout, one retry, and backoff multiplier 1.
     * DefaultRetryPolicy adds timeout × multiplier before the retry, so the second attempt waits
     * 20000 ms.
     */
    private int requestTimeout = 10000, requestFailureCount = 1, backOffMulti = 1;

    public ViewReportFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view_report = inflater.inflate(R.layout.fragment_view_report, container, false);
        // Must run before the connectivity check, since it creates internet and binds
        // et_from_date, both used just below.
        initView();
        if (internet.Check()) {
            try {

                Calendar cal = Calendar.getInstance();
                // Locale.US keeps the digits ASCII whatever the device locale, giving the same
                // yyyy-MM-dd text the picker builds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                final String strDate = sdf.format(cal.getTime());
                et_from_date.setText(strDate);
                getListSuccessfully(strDate, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Offline, no request is sent; the date field stays empty and the list is never
            // filled.
            CheckInternetConnection checkInternetConnection = new CheckInternetConnection();
            checkInternetConnection.checkInternetConnection(mContext);
        }
        return view_report;
    }

    private void initView() {
        // These header and bottom layouts are static fields on DashboardMainActivity, so that
        // activity must have created them before this fragment's view is built.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        currentTime1 = "";
        internet = new Internet(getActivity());
        sessionManager = new SessionManager(getActivity());
        et_from_date = view_report.findViewById(R.id.et_from_date);
        emptyLayout =  view_report.findViewById(R.id.emptyLayout);
        et_from_date.setOnClickListener(this);
        initValue();
    }

    private void initValue() {
        view_report_recycler =  view_report.findViewById(R.id.view_report_recycler);
        // Vertical and not reversed, so rows appear top to bottom in server order.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        view_report_recycler.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter content changes do not resize the view itself, which
        // skips a relayout on each update.
        view_report_recycler.setHasFixedSize(true);
    }

    @Override
    public void onClick(View v) {
        // Only the date field registers this fragment as its click listener, so no other id
        // reaches here.
        switch (v.getId()) {
            case R.id.et_from_date:
                showCalendar();
                break;
        }
    }

    private void showCalendar() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // The picker opens on today's date; the listener below runs only when the user confirms a
        // date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so index 2 becomes 3 and is padded to
                        // "03". A day of 7 becomes "07"; a day of 15 stays "15".
                        monthOfYear = monthOfYear + 1;
                        String monthString = String.valueOf(monthOfYear);
                        String dayString = String.valueOf(dayOfMonth);
                        if (monthOfYear <= 9) {
                            monthString = "0" + monthString;
                        }
                        if (dayOfMonth <= 9) {
                            dayString = "0" + dayString;
                        }
                        // Same yyyy-MM-dd shape as the date onCreateView sends, so the server gets
                        // one format either way.
                        currentTime1 = year + "-" + monthString + "-" + dayString;
                        et_from_date.setText(year + "-" + monthString + "-" + dayString);
                        if (internet.Check()) {
                            try {
                                getListSuccessfully(currentTime1, "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            CheckInternetConnection checkInternetConnection = new CheckInternetConnection();
                            checkInternetConnection.checkInternetConnection(mContext);
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void getListSuccessfully(final String date, final String window)throws JSONException {
        // Not cancelable, so the screen is blocked until the response or error listener dismisses
        // it.
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // A new queue per request; both listeners stop it after one reply, so it is never reused.
        final RequestQueue rQueue = Volley.newRequestQueue(getActivity());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id",sessionManager.getUserId());
        jsonObject.put("access_token",sessionManager.getAccessToken());
        jsonObject.put("date",date);
        // The body is serialised and parsed back into a new JSONObject for the request.
        final String requestBodyProduct = jsonObject.toString();
        viewReportModelList = new ArrayList<>();
        // POSTs the JSON body. Volley delivers both listeners on the main thread, so they may
        // touch views directly.
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://reports.example/mobile_api/api/v1/get-executive-activities-count" , new JSONObject(requestBodyProduct), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                rQueue.stop();
                Log.d("URL ", "https://reports.example/mobile_api/api/v1/");
                // The request body carries the access token, so only the date is logged
                Log.d("requestBodyProduct ", date);
                try {
                    // A missing header object or status field throws JSONException, caught below,
                    // which leaves the list empty and shows the empty layout.
                    JSONObject jsonHeaderObject = response.getJSONObject("header");
                    if (jsonHeaderObject.getBoolean("status")) {
                        JSONArray jsonArrayOfBody = response.getJSONArray("body");
                        // Each element must carry all four keys. A missing key throws from
                        // getString, stops the loop, and keeps only the rows added before it.
                        for (int i = 0; i < jsonArrayOfBody.length(); i++) {
                            JSONObject jsonObjectBody = jsonArrayOfBody.getJSONObject(i);
                            ViewReportModel viewReportModel = new ViewReportModel();
                            String firstName = jsonObjectBody.getString("first_name");
                            String lastName = jsonObjectBody.getString("last_name");
                            String userName= jsonObjectBody.getString("user_name");
                            String userCount= jsonObjectBody.getString("user_count");
                            viewReportModel.setFirst_name(firstName);
                            viewReportModel.setLast_name(lastName);
                            viewReportModel.setUser_name(userName);
                            viewReportModel.setUser_count(userCount);
                            viewReportModelList.add(viewReportModel);
                        }
                    } else {
                        // A false status adds no rows, so after the toast the code below shows the
                        // empty layout.
                        pDialog.dismiss();
                        Toast.makeText(mContext, "missing ! Data not find", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialog.dismiss();
                }
                pDialog.dismiss();

                // A non-empty list gets a new adapter each time, replacing the previous one. An
                // empty result hides the list and shows emptyLayout.
                if (viewReportModelList != null && viewReportModelList.size() != 0) {
                    view_report_recycler.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    viewAdapter = new ViewReportDetailsListAdapter(viewReportModelList,getActivity());
                    view_report_recycler.setAdapter(viewAdapter);
                    viewAdapter.notifyDataSetChanged();
                    view_report_recycler.requestLayout();
                } else {
                    view_report_recycler.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rQueue.stop();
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
                    String Key = "HEADERS";
                    Log.d(Key, "" + response.headers);
                    String jsonString =
                            new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers));
                    JSONObject jsonResponse = new JSONObject(jsonString);
                    // Copies the HTTP response headers into the JSON under "headers", beside the
                    // "header" and "body" keys that onResponse reads.
                    jsonResponse.put("headers", new JSONObject(response.headers));
                    // Builds a cache entry from the response's cache headers.
                    return Response.success(jsonResponse,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // Both parse failures go to the error listener, which stops the queue and
                    // dismisses the progress dialog.
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        jsonObjReq
                .setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        rQueue.add(jsonObjReq);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mContext = activity;
        // The host must implement TitleChangeListner; otherwise attaching fails with a
        // RuntimeException before any view is created.
        if (!(activity instanceof TitleChangeListner)) {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        } else {
            titleChangeListner = (TitleChangeListner) activity;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so the title and bottom bar are restored after
        // returning from another screen.
        titleChangeListner.titleChangeListner("VIEW REPORT's");
        titleChangeListner.changeButtomLayout(false, false, false, true);
    }
}
