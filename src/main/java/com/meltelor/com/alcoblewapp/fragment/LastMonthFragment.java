/*
 * Loads the previous month's attendance history for the user held in SessionManager and lists it.
 * onCreateView finds the views, then initValue shows the progress panel and sends page 1 through
 * lastMonthHistoryRequest. That method stores the built request in a field, which
 * thisMonthHistoryResponse then serializes and posts. The listener callbacks hide the progress
 * panel, then either append the returned rows to a shared list and bind a fresh adapter over it,
 * or show the empty panel. In this code a request is sent only from initValue, for page 1.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel.LastMonthHistoryRequest;
import com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel.LastMonthHistoryResponse;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.adapter.LastMonthFragmentAdapter;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class LastMonthFragment extends Fragment {

    int firstVisibleItem, visibleItemCount, totalItemCount, pastVisiblesItems;

    private View parent_view_last;
    private RecyclerView last_month_recycler;
    private TextView txt__last_month;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    private SessionManager sessionManager;
    private RelativeLayout layoutProgressBar;
    private RelativeLayout emptyLayout;

    private LastMonthHistoryRequest lastMonthHistoryRequest;
    private LastMonthHistoryResponse lastMonthHistoryResponse;
    /**
     * Rows accumulated across responses. Each new adapter wraps this whole list, so earlier rows
     * stay when more arrive.
     */
    private ArrayList<LastMonthHistoryResponse.LastMonthHistoryResponseBody> lastMonthHistoryResponseBodyArrayList;

    /**
     * Page number sent with the request. It is 1 when initValue reads it.
     */
    private int current_page = 1;
    private int previousTotal = 0;
    private int visibleThreshold = 100;
    private boolean loading = true;
    private boolean new_array = false;
    private boolean FLAG= false;
    private boolean new_array_2 = false;
    private boolean test = false;

    /**
     * Passed unchanged to CustomVolley as its message argument, and never assigned in this code,
     * so it stays null.
     */
    private String dialog_message = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parent_view_last = inflater.inflate(R.layout.fragment_last_month, container,false);
        // initView must run first: initValue uses layoutProgressBar straight away, and the
        // callbacks use the other views.
        initView();
        initValue();

        return parent_view_last;
    }

    private void initView(){
        last_month_recycler = (RecyclerView)parent_view_last.findViewById(R.id.last_month_recycler);
        txt__last_month = (TextView)parent_view_last.findViewById(R.id.txt__last_month);
        layoutProgressBar = (RelativeLayout)parent_view_last.findViewById(R.id.layoutProgressBar);
        emptyLayout = (RelativeLayout)parent_view_last.findViewById(R.id.emptyLayout);
    }
    private void initValue(){
        mContext = getActivity();
        sessionManager = new SessionManager(mContext);


        // Stays visible until a response or an error arrives, and both callbacks hide it.
        layoutProgressBar.setVisibility(View.VISIBLE);
        lastMonthHistoryRequest(current_page);
        current_page = 1;
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false);
        last_month_recycler.setLayoutManager(mLayoutManager);
        last_month_recycler.setHasFixedSize(true);
        // postExecute appends to this list, so it has to exist by the time the result is
        // delivered.
        lastMonthHistoryResponseBodyArrayList = new ArrayList<>();
    }

    /**
     ** Request For Last Month Attendence history
     * #APIs Name: get-attendance-history **
     * @param page_id*/
    private void lastMonthHistoryRequest(int page_id) {
        // A new request object on each call, kept in a field because thisMonthHistoryResponse
        // reads it when serializing. It therefore has to be filled in before that call.
        lastMonthHistoryRequest = new LastMonthHistoryRequest();
        lastMonthHistoryRequest.setAccess_token(sessionManager.getAccessToken());
        lastMonthHistoryRequest.setUser_id(sessionManager.getUserId());
        lastMonthHistoryRequest.setPage_id(page_id);
        // The month type is the same for every request this fragment sends.
        lastMonthHistoryRequest.setMonth_type("last_month");


      thisMonthHistoryResponse();

    }

    /**
     ** Response From Last Month Attendence history
     * #APIs Name: get-attendance-history **/
    private void thisMonthHistoryResponse(){
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                try {

                    // Hidden before parsing, so it goes away even when parsing throws and the
                    // catch below swallows the error.
                    layoutProgressBar.setVisibility(View.GONE);

                    lastMonthHistoryResponse = LastMonthHistoryResponse.create(result.toString());

                    // When the header reports failure, nothing else changes: no rows are added and
                    // the empty panel is not shown.
                    if (lastMonthHistoryResponse.getHeader().isStatus()) {
                        FLAG = true;
                        txt__last_month.setText(lastMonthHistoryResponse.getHeader().getMonth().toString());

                        // Size before appending, used as the scroll target. For example, 20 old
                        // rows plus a new page gives pos 20, which is reduced to 19 below so the
                        // list lands on the last row that was already there.
                        int pos = lastMonthHistoryResponseBodyArrayList.size();
                        Log.d("Pos:- ",String.valueOf(pos));

                        for (int i = 0; i < lastMonthHistoryResponse.getBody().size(); i++) {
                            lastMonthHistoryResponseBodyArrayList.add(lastMonthHistoryResponse.getBody().get(i));
                        }

                        if (FLAG) {

                            // On the first page pos stays 0 instead of becoming -1.
                            if(pos > 0){
                                pos = (pos - 1);
                            }
                            if (lastMonthHistoryResponseBodyArrayList != null && lastMonthHistoryResponseBodyArrayList.size() != 0) {

                                // A new adapter over the whole accumulated list is built on each
                                // response. The recycler is scrolled to pos before the adapter is
                                // attached.
                                LastMonthFragmentAdapter lastMonthFragmentAdapter = new LastMonthFragmentAdapter(mContext, lastMonthHistoryResponseBodyArrayList);
                                last_month_recycler.scrollToPosition(pos);
                                last_month_recycler.smoothScrollToPosition(pos);
                                lastMonthFragmentAdapter.notifyItemInserted(pos);
                                last_month_recycler.setAdapter(lastMonthFragmentAdapter);

                                Log.d("This Month Size:- ", String.valueOf(lastMonthHistoryResponseBodyArrayList.size()));

                            } else {

                                // Reached when the request succeeded but no rows have arrived,
                                // either now or before.
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        else {
                            if (lastMonthHistoryResponseBodyArrayList != null && lastMonthHistoryResponseBodyArrayList.size() != 0){
                               lastMonthHistoryResponseBodyArrayList = new ArrayList<>();
                                LastMonthFragmentAdapter lastMonthFragmentAdapter = new LastMonthFragmentAdapter(mContext, lastMonthHistoryResponseBodyArrayList);
                                last_month_recycler.scrollToPosition(pos);
                                last_month_recycler.smoothScrollToPosition(pos);
                                lastMonthFragmentAdapter.notifyItemInserted(pos);
                                last_month_recycler.setAdapter(lastMonthFragmentAdapter);

                                Log.d("This Month Size 2:- ", String.valueOf(lastMonthHistoryResponseBodyArrayList.size()));
                            }

                            else {

                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception in parsing or binding, including a missing header or body, is
                    // printed and otherwise ignored.
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(VolleyError error) {
                // Every failure ends the same way on screen: the progress panel is hidden and the
                // empty panel is shown.
                layoutProgressBar.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);

                if (error instanceof NetworkError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ParseError) {

                } else if (error instanceof NoConnectionError) {

                } else if (error instanceof TimeoutError) {

                }
            }
        };

        // Posts the serialized request to the get-attendance-history endpoint with the window's
        // context. execute starts the call, and the listener above receives the outcome.
        CustomVolley customVolley = new CustomVolley(volleyTaskListener, dialog_message, "https://app-server.example/mobile_api/api/v1/get-attendance-history", lastMonthHistoryRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        customVolley.execute();
    }



}
