/*
 * Loads the user's campaign history from the get-campaigns endpoint and lists it in a vertical
 * RecyclerView. initView sets up the list and calls lastCampaignHistoryRequest, which fills
 * allCampaignHistoryRequest with the access token and user id. lastLocationHistoryResponse then
 * serializes that field and runs it through CustomVolley, so the request must be built first. On a
 * response whose header status is true, the body goes to a new CampaignHistoryAdapter; otherwise
 * the list gets no adapter. The host activity must implement TitleChangeListner, which sets the
 * title and bottom layout on every resume.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.DyanamicCampaignModel.AllCampaignHistoryRequest;
import com.meltelor.com.alcoblewapp.POJO.DyanamicCampaignModel.AllCampaignHistoryResponse;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.CampaignHistoryAdapter;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class DynamiCampaignFragment extends Fragment {

    View dynami_campaign;
    private RecyclerView campaign_recyclervie;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    private SessionManager sessionManager;
    private TitleChangeListner titleChangeListner;
    private AllCampaignHistoryRequest allCampaignHistoryRequest;
    private AllCampaignHistoryResponse allCampaignHistoryResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        dynami_campaign = inflater.inflate(R.layout.fragment_dynami_campaign, container, false);
        initView();
        return dynami_campaign;
    }

    private void initView() {
        mContext = getActivity();
        // Both layouts are static fields on the activity class, and they are made visible each
        // time this view is built.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        sessionManager = new SessionManager(mContext);
        campaign_recyclervie = (RecyclerView) dynami_campaign.findViewById(R.id.campaign_recyclerview);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        campaign_recyclervie.setLayoutManager(mLayoutManager);
        // This tells the RecyclerView that item changes do not resize the list itself.
        campaign_recyclervie.setHasFixedSize(true);
        lastCampaignHistoryRequest();
    }


    private void lastCampaignHistoryRequest() {
        allCampaignHistoryRequest = new AllCampaignHistoryRequest();
        allCampaignHistoryRequest.setAccess_token(sessionManager.getAccessToken());
        allCampaignHistoryRequest.setUser_id(sessionManager.getUserId());
        // This must run after the fields above are set, because the next method serializes
        // allCampaignHistoryRequest as the request body.
        lastLocationHistoryResponse();
    }

    private void lastLocationHistoryResponse() {
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {
                try {
                    // Any exception while parsing or reading the header is caught and printed,
                    // which leaves the list without an adapter.
                    allCampaignHistoryResponse = AllCampaignHistoryResponse.create(jsonObject.toString());
                    // A false status sets no adapter, so the list stays blank with no message.
                    if (allCampaignHistoryResponse.getHeader().isStatus()) {

                        CampaignHistoryAdapter campaignHistoryAdapter = new CampaignHistoryAdapter(mContext, allCampaignHistoryResponse.getBody());
                        campaign_recyclervie.setAdapter(campaignHistoryAdapter);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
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
            }
        };

        // The window's context is passed instead of mContext, together with the "Loading..." text,
        // the URL and the serialized body.
        CustomVolley request = new CustomVolley(volleyTaskListener, "Loading...", "https://api.example/mobile_api/api/v1/get-campaigns", allCampaignHistoryRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        request.execute();
    }

    // ON ATTACH TITLE BAR CHANGE LISTNER
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onResume relies on this check, since it calls titleChangeListner without testing for
        // null.
        if (!(context instanceof TitleChangeListner)) {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        } else {
            titleChangeListner = (TitleChangeListner) context;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The title comes from a string resource and is set again on every resume.
        titleChangeListner.titleChangeListner(getString(R.string.toolbar_title_campaign));
        titleChangeListner.changeButtomLayout(false, false, false, true);
    }
}
