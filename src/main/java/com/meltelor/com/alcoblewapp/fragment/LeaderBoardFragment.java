/*
 * Shows monthly activity totals for the user on a KPI screen, chosen with a year spinner and a
 * month spinner. monthSpinner fills the year spinner. Picking a year calls yearSpinner, which
 * rebuilds the month spinner with a listener bound to that year. Picking a month builds the
 * request in leaderBoardHistoryRequest and sends it through completeActivityHistoryResponse. A
 * successful reply fills five totals and swaps the error panel for the data panel. The host
 * activity must implement TitleChangeListner, which onAttach checks and onResume uses, and the
 * fragment also writes to static layouts held by DashboardMainActivity.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.LeaderBoardModel.LeaderBoardActivityHistoryRequest;
import com.meltelor.com.alcoblewapp.POJO.LeaderBoardModel.LeaderBoardActivityHistoryResponse;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.MeetingWithSpinnerAdapter;
import com.meltelor.com.alcoblewapp.adapter.YearSpinnerAdapter;
import com.meltelor.com.alcoblewapp.model.SocialNetwork;
import com.meltelor.com.alcoblewapp.model.YearNetwork;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class LeaderBoardFragment extends Fragment {

    /**
     * Root view from onCreateView. Every view lookup in initView goes through it.
     */
    View leader_board;
    private Spinner spinner_month;
    private Spinner spinner_year;
    private TextView txt_total_universe, txt_total_shop, txt_total_worked, txt_total_target_visits, txt_total_shot_fall;
    private RecyclerView user_leader_board_recycler;
    private LinearLayoutManager mLayoutManager;
    private TitleChangeListner titleChangeListner;

    private LinearLayout location_history_error;
    private RelativeLayout linier_date;
    private Internet internet;
    private Context mContext;
    private SessionManager sessionManager;
    /**
     * Filled in by leaderBoardHistoryRequest and read when completeActivityHistoryResponse
     * serializes it, so those two must run in that order.
     */
    private LeaderBoardActivityHistoryRequest leaderBoardActivityHistoryRequest;
    private LeaderBoardActivityHistoryResponse leaderBoardActivityHistoryResponse;
    /**
     * Month entries, rebuilt by yearSpinner on each year change.
     */
    private List<SocialNetwork> item;
    /**
     * Year entries, built once by monthSpinner.
     */
    private List<YearNetwork> item1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        leader_board = inflater.inflate(R.layout.fragment_leader_board, container, false);
        // initView must come first, since the spinner setup and later callbacks use the views and
        // the SessionManager it creates.
        initView();
        monthSpinner();
        return leader_board;
    }

    private void initView() {
        // These are static fields on DashboardMainActivity and shared with whatever else uses
        // them. This line forces the header and bottom bars visible every time this fragment's
        // view is built.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);

        // The hosting activity supplies the context for SessionManager, the layout manager and the
        // spinner adapters.
        mContext = getActivity();
        internet = new Internet(mContext);
        sessionManager = new SessionManager(mContext);


        spinner_month = (Spinner) leader_board.findViewById(R.id.spinner_month);

        spinner_year = (Spinner) leader_board.findViewById(R.id.spinner_year);
        txt_total_universe = (TextView) leader_board.findViewById(R.id.txt_total_universe);
        txt_total_shop = (TextView) leader_board.findViewById(R.id.txt_total_shop);
        txt_total_worked = (TextView) leader_board.findViewById(R.id.txt_total_worked);
        txt_total_target_visits = (TextView) leader_board.findViewById(R.id.txt_total_target_visits);
        txt_total_shot_fall = (TextView) leader_board.findViewById(R.id.txt_total_shot_fall);
        user_leader_board_recycler = (RecyclerView) leader_board.findViewById(R.id.user_leader_board_recycler);
        // Vertical and not reversed, so rows run top to bottom in adapter order.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false);
        user_leader_board_recycler.setLayoutManager(mLayoutManager);
        user_leader_board_recycler.setHasFixedSize(true);

        location_history_error = (LinearLayout) leader_board.findViewById(R.id.location_history_error);
        // linier_date is the totals panel shown on success. location_history_error is shown in its
        // place when the header reports failure.
        linier_date = (RelativeLayout) leader_board.findViewById(R.id.relative_layout_approver_not_approved);
    }

    private void monthSpinner() {

        // Four years from string resources, in the order year2, year3, year, year1. Position 0 is
        // year2, which the spinner selects by default.
        item1 = new ArrayList<YearNetwork>(4);
        item1.add(new YearNetwork(getString(R.string.year2), R.drawable.none));
        item1.add(new YearNetwork(getString(R.string.year3), R.drawable.none));
        item1.add(new YearNetwork(getString(R.string.year), R.drawable.none));
        item1.add(new YearNetwork(getString(R.string.year1), R.drawable.none));


        spinner_year.setAdapter(new YearSpinnerAdapter(getActivity(), item1));
        // A Spinner also reports its initial selection once it is laid out, so the month spinner
        // is first built without user input, for the year at position 0.
        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The value passed on is the display string from the resource, not an index or a
                // number.
                String year = ((YearNetwork) parent.getItemAtPosition(position)).getName();

                yearSpinner(year);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void yearSpinner(final String year) {

        // Rebuilt on every year change. The new listener captures year, so each month pick is
        // paired with the year chosen most recently.
        item = new ArrayList<SocialNetwork>(12);
        item.add(new SocialNetwork(getString(R.string.january), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.february), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.march), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.april), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.may), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.june), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.july), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.august), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.september), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.october), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.november), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.december), R.drawable.none));


        // Setting a new adapter resets the selection to position 0, which reports a selection
        // again. Changing the year therefore also sends a request for the first month of that
        // year.
        spinner_month.setAdapter(new MeetingWithSpinnerAdapter(getActivity(), item));
        spinner_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The month is sent as its display name from the string resources, January through
                // December.
                String month = ((SocialNetwork) parent.getItemAtPosition(position)).getName();
                leaderBoardHistoryRequest(year, month);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Complete Activity History Request
     * #APIs Name: get-leaderboard-activities
     ***/

    private void leaderBoardHistoryRequest(String year, String month) {
        // A new request object for each selection, holding the access token and user id from
        // SessionManager together with the chosen month and year.
        leaderBoardActivityHistoryRequest = new LeaderBoardActivityHistoryRequest();
        leaderBoardActivityHistoryRequest.setAccess_token(sessionManager.getAccessToken());
        leaderBoardActivityHistoryRequest.setMonth(month);
        leaderBoardActivityHistoryRequest.setYear(year);
        leaderBoardActivityHistoryRequest.setUser_id(sessionManager.getUserId());

        completeActivityHistoryResponse();

    }

    /**
     * Complete Activity History Response
     * #APIs Name: get-leaderboard-activities
     **/
    private void completeActivityHistoryResponse() {

        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                // Parsed only to read the header status. The five totals are read from the raw
                // JSON below.
                leaderBoardActivityHistoryResponse = LeaderBoardActivityHistoryResponse.create(result.toString());

                if (leaderBoardActivityHistoryResponse.getHeader().isStatus()) {

                    try {
                        linier_date.setVisibility(View.VISIBLE);
                        location_history_error.setVisibility(View.GONE);
                        // Reads five values from the body object. getString turns numbers into
                        // text. A missing key throws JSONException before any setText runs, which
                        // leaves the previous totals on screen while the panels have already been
                        // switched.
                        JSONObject jsonObject = result.getJSONObject("body");

                        String number_of_days_worked = jsonObject.getString("number_of_days_worked");
                        String short_fall = jsonObject.getString("short_fall");
                        String total_shop_visit = jsonObject.getString("total_shop_visit");
                        String total_days_target = jsonObject.getString("total_days_target");
                        String total_universe = jsonObject.getString("total_universe");


                        txt_total_universe.setText(total_universe);
                        txt_total_shop.setText(total_shop_visit);
                        txt_total_worked.setText(number_of_days_worked);
                        txt_total_target_visits.setText(total_days_target);
                        txt_total_shot_fall.setText(short_fall);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {

                    // On a failure header the totals panel is hidden and the error panel is shown.
                    // The totals text keeps its old values out of sight.
                    location_history_error.setVisibility(View.VISIBLE);
                    linier_date.setVisibility(View.GONE);


                }
            }

            @Override
            public void onError(VolleyError error) {

                // An error changes nothing on screen: both panels and the totals stay as they
                // were.
                if (error instanceof NetworkError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ParseError) {

                } else if (error instanceof NoConnectionError) {

                } else if (error instanceof TimeoutError) {

                }
            }
        };

        // Posts the serialized request to the get-leaderboard-activities endpoint, passing
        // "Wait..." as the message argument and the window's context. The listener above handles
        // the outcome.
        CustomVolley customVolley = new CustomVolley(volleyTaskListener, "Wait...", "https://app-server.example/mobile_api/api/v1/get-leaderboard-activities", leaderBoardActivityHistoryRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        customVolley.execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement TitleChangeListner. Any other host fails here at attach time
        // instead of later in onResume.
        if (context instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) context;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onAttach always runs before onResume, so the listener is set by now. Each time the
        // fragment resumes, it sets the title to KPI and passes the same fixed flags to
        // changeButtomLayout.
        titleChangeListner.titleChangeListner("KPI");
        titleChangeListner.changeButtomLayout(false, false, false, true);
    }
}
