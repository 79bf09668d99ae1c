/*
 * Shows the signed-in user's outlets whose KYC is done, fetched by a Volley POST and listed in a
 * RecyclerView with a text filter and pull-to-refresh. onCreateView reads the outlet id and name
 * stored in the "outlet_type_" preferences, then initView wires the views and calls getOutletKYC
 * once if the Internet check passes; each swipe calls it again. getOutletKYC sends the user id and
 * access token, and its response listener rebuilds completedKYCModelList. When the stored outlet
 * name is "pa" (any case) it keeps every row; otherwise it keeps only rows matching the stored
 * outlet id, then installs a new adapter or shows the empty layout. The request queue lives from
 * the first call until onDestroy, and the title listener captured in onAttach is used in onResume.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.CheckInternetConnection;
import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.CompletedKYCListAdapter;
import com.meltelor.com.alcoblewapp.model.CompletedKYCModel;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement TitleChangeListner; onAttach throws a RuntimeException for any
 * other host.
 */
public class CompleteKYCFragment extends Fragment {

    View complete_kyc;
    private RecyclerView kyc_recycleView;
    private CompletedKYCListAdapter kycAdapter;
    ArrayList<CompletedKYCModel> completedKYCModelList;
    private Context mContext;
    private Internet internet;
    private SessionManager sessionManager;
    private LinearLayoutManager mLayoutManager;
    private JsonObjectRequest jsonObjReq;
    private RequestQueue requestQueue;
    /**
     * Settings for DefaultRetryPolicy: a first timeout of 10000 ms, one retry, and a backoff
     * multiplier of 1, so the retry gets 10000 + 10000 × 1 = 20000 ms.
     */
    private int requestTimeout = 10000;
    private int requestFailureCount = 1;
    private int backOffMulti = 1;
    private EditText searchBox;
    private SwipeRefreshLayout swipeContainer;
    private RelativeLayout emptyLayout;
    private TitleChangeListner titleChangeListner;
    /**
     * Both are set in onCreateView and read in every response to choose between the full list and
     * the matching outlet only; a missing preference key leaves them null.
     */
    private String outlet_id_,outlet_name_;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        complete_kyc = inflater.inflate(R.layout.fragment_complete_kyc, container, false);

        // This is read once per view creation, so every pull-to-refresh reuses the values captured
        // here.
        SharedPreferences outlet_type_ = getActivity().getSharedPreferences("outlet_type_", getActivity().MODE_PRIVATE);
        outlet_id_ = outlet_type_.getString("outlet_id_", null);
        outlet_name_ = outlet_type_.getString("outlet_name_", null);
        initView();
        return complete_kyc;
    }

    public void initView() {

        mContext = getActivity();
        internet = new Internet(getActivity());
        sessionManager = new SessionManager(mContext);
        // This is a static view on the activity class, made visible again each time this fragment
        // builds its view.
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        searchBox=(EditText)complete_kyc.findViewById(R.id.search_box);
        emptyLayout=(RelativeLayout)complete_kyc.findViewById(R.id.emptyLayout);
        kyc_recycleView=(RecyclerView)complete_kyc.findViewById(R.id.kyc_recycleView);
        swipeContainer = (SwipeRefreshLayout) complete_kyc.findViewById(R.id.swipeLastContainer);

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        kyc_recycleView.setLayoutManager(mLayoutManager);
        // Only this first load depends on the Internet check; the swipe refresh below sends the
        // request without it.
        if (internet.Check()) {
            try {
                getOutletKYC();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            new CheckInternetConnection().checkInternetConnection(mContext);
        }

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reload the list after a short delay, then stop the refresh indicator
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getOutletKYC();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The indicator stops as soon as the request is queued, not when the
                        // response arrives; the progress dialog shown by getOutletKYC covers the
                        // wait.
                        swipeContainer.setRefreshing(false);
                    }
                }, 3000);
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                // filter your list from your input
                if (kycAdapter != null) {
                    // kycAdapter stays null until a response keeps at least one row, so typing
                    // before then filters nothing. A later response builds a new adapter without
                    // reapplying the text already in the box.
                    kycAdapter.filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void getOutletKYC() throws JSONException {
        // A new modal dialog is created on every call. Both the response listener and the error
        // listener dismiss it, so it stays up until Volley delivers one of the two.
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // One RequestQueue is shared by every call, including every pull-to-refresh.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", sessionManager.getUserId());
        jsonObject.put("access_token", sessionManager.getAccessToken());
        final String jsonStr = jsonObject.toString();
        final String userId = String.valueOf(sessionManager.getUserId());
        // The list is replaced before the request is sent, so each response fills a fresh list
        // rather than appending to the rows shown before.
        completedKYCModelList=new ArrayList<>();

        // Volley's json object request
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://api.example/mobile_api/api/v1/get-kyc-done-outlet-list",
                new JSONObject(jsonStr), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("URL ", "https://api.example/mobile_api/api/v1/");
                // The request body carries the access token, so only the user id is logged
                Log.d("requestBodyGetKyc ", "user_id: " + userId);

                try {
                    JSONObject jsonObjHeader = response.getJSONObject("header");
                    boolean status = jsonObjHeader.getBoolean("status");
                    if (status) {

                        JSONArray jsonArrayBody = response.getJSONArray("body");
                        // An empty body adds no rows, which leads to the empty layout below.
                        if (jsonArrayBody.length() != 0) {
                            for (int i = 0; i < jsonArrayBody.length(); i++) {
                                JSONObject bodyObject = jsonArrayBody.getJSONObject(i);

                                // OBJECT OF MODEL CLASS
                                CompletedKYCModel completedKYCModel=new CompletedKYCModel();
                                String outlet_id = bodyObject.getString("outlet_id");
                                String outlet_name = bodyObject.getString("outlet_name");
                                // The contact_person_name field is read into outlet_short_code and
                                // stored as the contact person name.
                                String outlet_short_code = bodyObject.getString("contact_person_name");
                                String contact_person_mobile = bodyObject.getString("contact_person_mobile");
                                String outlet_image_src = bodyObject.getString("outlet_image_src");
                                // Example: with outlet_name_ "PA", every row is added. With any
                                // other name and outlet_id_ "12", only rows whose outlet_id equals
                                // "12", ignoring case, are added.
                                if(outlet_name_.equalsIgnoreCase("pa")) {
                                    completedKYCModel.setId(outlet_id);
                                    completedKYCModel.setOutlet_name(outlet_name);
                                    completedKYCModel.setContact_person_name(outlet_short_code);
                                    completedKYCModel.setContact_person_mobile(contact_person_mobile);
                                    completedKYCModel.setOutlet_image_src(outlet_image_src);
                                    completedKYCModelList.add(completedKYCModel);

                                }else {
                                    if (outlet_id_.equalsIgnoreCase(outlet_id)) {
                                        completedKYCModel.setId(outlet_id);
                                        completedKYCModel.setOutlet_name(outlet_name);
                                        completedKYCModel.setContact_person_name(outlet_short_code);
                                        completedKYCModel.setContact_person_mobile(contact_person_mobile);
                                        completedKYCModel.setOutlet_image_src(outlet_image_src);
                                        completedKYCModelList.add(completedKYCModel);
                                    }
                                }
                            }
                        }

                    } else {
                        // A false status adds no rows, so the empty layout is shown after this
                        // toast.
                        Toast.makeText(mContext,"Invalid user token",Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rows parsed before the failing field stay in the list and are still
                    // displayed by the code below.
                    pDialog.dismiss();
                }

               pDialog.dismiss();

                // This branch covers no rows, a false status, and a parse failure before the first
                // row: the list and search box are hidden and the empty layout is shown.
                if (completedKYCModelList==null || completedKYCModelList.size()==0)
                {
                    kyc_recycleView.setVisibility(View.GONE);
                    searchBox.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);

                }else {
                    // The search box is offered only in full-list mode; in single-outlet mode at
                    // most the matching rows are shown, so it stays hidden.
                    if (outlet_name_.equalsIgnoreCase("pa")) {
                        searchBox.setVisibility(View.VISIBLE);
                    }else {
                        searchBox.setVisibility(View.GONE);
                    }
                    kyc_recycleView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // CREATE OBJECT OF ADAPTER CLASS
                    kycAdapter =new CompletedKYCListAdapter(completedKYCModelList,getActivity(),CompleteKYCFragment.this);
                    kyc_recycleView.setAdapter(kycAdapter);
                    kycAdapter.notifyDataSetChanged();
                    kyc_recycleView.requestLayout();
                }
                Log.i("Custom Volley","Custom Volley Response : " +
                        response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Custom Volley", "Custom Volley error : " +
                        error.getMessage());
                // Every VolleyError gets this same toast, including a ParseError from
                // parseNetworkResponse and HTTP error statuses; the views keep whatever the last
                // response set.
                Toast.makeText(mContext, "internet is very slow", Toast.LENGTH_SHORT).show();
                pDialog.dismiss();

            }
        }) {
            /**
             * Passing some request headers *
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // These headers replace Volley's defaults for this request.
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS",response.headers + "");
                    // The charset comes from the Content-Type response header; Volley's parser
                    // falls back to ISO-8859-1 when none is given.
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // The HTTP response headers are added under "headers". The listener reads only
                    // "header" and "body", so this key does not clash with them.
                    jsonObject.put("headers", new JSONObject(response.headers));
                    return Response.success(
                            jsonObject,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // Returning Response.error sends the failure to onErrorResponse, which shows
                    // the slow-internet toast.
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        // This policy must be set before the request is added to the queue, because Volley reads
        // it when it sends the request.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout,requestFailureCount,backOffMulti));
        // Adding request to volley request queue
        requestQueue.add(jsonObjReq);
    }


    // ON ATTACH TITLE BAR CHANGE LISTNER
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check runs before onResume, which calls titleChangeListner without a null check.
        if (!(context instanceof TitleChangeListner)) {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        } else {
            titleChangeListner = (TitleChangeListner) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title and bottom layout are reapplied on every resume, such as when returning from
        // another fragment.
        titleChangeListner.titleChangeListner("UPDATE OUTLET KYC");
        titleChangeListner.changeButtomLayout(false, false, false, true);
    }

    @Override
    public void onDestroy() {
        // Stopping halts the queue's dispatchers, so pending requests are not processed. Nulling
        // the field lets getOutletKYC build a new queue if it is called again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }


}
