/*
 * Shows the stored routes in a list and keeps the local tables in step with the server. When the
 * view is created, viewOutletList first starts uploads of any queued question logs, outlet
 * information and closed-outlet records if the device is online. It then rebuilds the beat route
 * table from the route table and binds it to a RouteDataAdapter. The sync button runs
 * getRouteOutlet, which replaces the route and outlet tables with the server's data and then calls
 * viewOutletList again to redraw. A shared preference chooses between listing every route and
 * listing only routes scheduled for today, and onResume uses the same choice to set the toolbar
 * title.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.CloseOutlet.SaveCloseOutletRequest;
import com.meltelor.com.alcoblewapp.POJO.CloseOutlet.SaveCloseOutletResponse;
import com.meltelor.com.alcoblewapp.POJO.MerchantModel.SaveMerchantPlannerResponse;
import com.meltelor.com.alcoblewapp.POJO.MerchantModel.SaveMerchantRequest;
import com.meltelor.com.alcoblewapp.POJO.OutletInformationModel.SaveOutletInformationRequest;
import com.meltelor.com.alcoblewapp.POJO.OutletInformationModel.SaveOutletInformationResponse;
import com.meltelor.com.alcoblewapp.POJO.QuestionModel;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.RouteDataAdapter;
import com.meltelor.com.alcoblewapp.helper.BeatRouteListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerMerchantQuestion;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerSendCloseOutletStatus;
import com.meltelor.com.alcoblewapp.helper.OutletListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.OutletsInformationDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.RouteListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.BeatRouteListModel;
import com.meltelor.com.alcoblewapp.model.OutletInformationModel;
import com.meltelor.com.alcoblewapp.model.OutletListModel;
import com.meltelor.com.alcoblewapp.model.RouteListModel;
import com.meltelor.com.alcoblewapp.model.SendCloseOutletApiModel;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs a host activity that implements TitleChangeListner, which onAttach enforces, and the
 * static header and bottom layouts of DashboardMainActivity, which initView makes visible.
 */
public class OutletFragment extends Fragment {
    private View outlet_frag;
    private RecyclerView route_recyclerview;
    private Handler mHandler;
    private Context mContext;
    private Internet internet;
    private RouteListDatabaseHandler db_route_list;
    private OutletListDatabaseHandler db_outlet_list;
    private BeatRouteListDatabaseHandler db_beat_route_list;
    private List<RouteListModel> routeOfflineArrayList;
    private List<OutletListModel> outletOfflineArrayList;
    private LinearLayoutManager mLayoutManager;
    private Button sync_data;
    private SessionManager sessionManager;
    private ArrayList<OutletListModel> getOutletList;
    private JsonObjectRequest jsonObjReq;
    /**
     * Hold the value returned by the most recent addRoute or addOutlet call; each loop overwrites
     * them, so only the last insert's result remains.
     */
    private long local_storage_route, local_storage_outlet, local_storage_beat_route;
    /**
     * Starts empty and is set from the beat_type preference only when the route table has rows;
     * onResume compares it to pick the toolbar title.
     */
    private String activity_frag = "";
    private TitleChangeListner titleChangeListner;
    private List<BeatRouteListModel> beatrouteOfflineArrayList;

    /**
     * Formats today's day of the month as two digits, for example "07", for matching against a
     * route's day list.
     */
    private SimpleDateFormat sdl;
    private DatabaseHandlerMerchantQuestion db_Submit_merchant_question_list;
    private List<QuestionModel> merchantQuestionOfflineArrayList;
    /**
     * Request, item and response holders for the three uploads; each submit method replaces its
     * request before serializing it, and each listener stores its parsed response here.
     */
    private SaveMerchantPlannerResponse saveMerchantPlannerResponse;
    private SaveCloseOutletRequest.SaveCloseOutletMe saveCloseOutletMe;
    private SaveCloseOutletResponse saveCloseOutletResponse;
    private SaveCloseOutletRequest saveCloseOutletRequest;
    private ArrayList<SaveCloseOutletRequest.SaveCloseOutletMe> saveOutletCLoseList;
    private ArrayList<SaveOutletInformationRequest.SaveCloseOutletMe> saveOutletInformationList;
    private SaveOutletInformationRequest.SaveCloseOutletMe saveInformationOutletMe;
    private SaveOutletInformationRequest saveInformationOutletRequest;
    private SaveOutletInformationResponse saveOutletInformationResponse;
    private OutletsInformationDatabaseHandler db_Submit_information_list;
    private DatabaseHandlerSendCloseOutletStatus db_send_close_outlet_list;
    private SaveMerchantRequest saveMerchantPlannerRequest;
    private ArrayList<SaveMerchantRequest.SaveAttandencetemsMe> saveAttandencetemList;
    private SaveMerchantRequest.SaveAttandencetemsMe saveAttandencetemsMe;
    private int requestTimeout = 10000; // 10 seconds timeout
    /**
     * With one retry and a multiplier of 1, Volley's DefaultRetryPolicy grows the timeout to 10000
     * + 10000 × 1 = 20000 ms for the second and last attempt.
     */
    private int requestFailureCount = 1;
    private int backOffMulti = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        outlet_frag = inflater.inflate(R.layout.fragment_outlet, container, false);
        // initView must run first because it sets mContext, internet, sessionManager and the
        // RecyclerView that viewOutletList uses.
        initView();
        viewOutletList();
        // Clears the app's external Pictures folder each time the view is built, after the list
        // has been set up.
        deleteFiles();
        return outlet_frag;
    }

    @SuppressLint("MissingPermission")
    private void initView() {
        // Both layouts are static fields of the host activity, so they must already be inflated
        // when this fragment's view is created.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        mHandler = new Handler();
        mContext = this.getActivity();
        internet = new Internet(getActivity());
        sessionManager = new SessionManager(mContext);
        route_recyclerview = (RecyclerView) outlet_frag.findViewById(R.id.route_recyclerview);
        sync_data = (Button) outlet_frag.findViewById(R.id.btn_save);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        route_recyclerview.setLayoutManager(mLayoutManager);
        route_recyclerview.setHasFixedSize(false);
        sync_data.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // getRouteOutlet builds its body with JSONObject.put,
                                             // which can throw; the exception is only printed
                                             // here, so a failure sends nothing and the list is
                                             // left unchanged.
                                             try {
                                                 getRouteOutlet();
                                             } catch (JSONException e) {
                                                 e.printStackTrace();
                                             }
                                         }
                                     }
        );

    }

    /**
     * Runs on view creation and again after each successful sync. When online, it starts up to
     * three asynchronous uploads of queued local data. These uploads do not hold up the rest of
     * the method, which rebuilds the beat route table from the route table and shows it. Nothing
     * is bound when the route table is empty.
     */
    private void viewOutletList() {
        db_outlet_list = new OutletListDatabaseHandler(mContext);
        outletOfflineArrayList = new ArrayList<>();
        outletOfflineArrayList = db_outlet_list.getAllOutlet();

        //this  call for question post offline
        db_Submit_merchant_question_list = new DatabaseHandlerMerchantQuestion(mContext);
        merchantQuestionOfflineArrayList = new ArrayList<>();
        merchantQuestionOfflineArrayList = db_Submit_merchant_question_list.getAllLocations();
        // All three uploads are skipped offline; their rows stay queued until a later load finds
        // the device online.
        if (internet.Check()) {
            if (merchantQuestionOfflineArrayList.size() != 0) {
                // While the session flag is true, queued question rows are cleared with
                // deleteDayInDataTable instead of being sent; the question upload listener sets
                // this flag to true after a successful send.
                if (sessionManager.getMerchantOfflineStatusFlag()) {
                    db_Submit_merchant_question_list.deleteDayInDataTable();
                } else {
                    submitOfflineMerchantQuestionPlanner();
                }

            }
            //this condition for local storage update information
            db_Submit_information_list = new OutletsInformationDatabaseHandler(mContext.getApplicationContext());
            OutletsInformationDatabaseHandler db = new OutletsInformationDatabaseHandler(mContext);
            // Each queue is sent as one batch request holding all of its rows, and only when it
            // has at least one row.
            if (db.getAllUsers().size() > 0) {
                if (internet.Check()) {
                    submitOutletInformation();// Api call for local storage data call
                }
            }
            //this condition for send close outlet
            db_send_close_outlet_list = new DatabaseHandlerSendCloseOutletStatus(mContext);
            DatabaseHandlerSendCloseOutletStatus db2 = new DatabaseHandlerSendCloseOutletStatus(mContext);
            if (db2.getAllCloseOutlets().size() > 0) {
                if (internet.Check()) {
                    submitOfflineCloseOutlet();// Api call for local storage data call
                }
            }
        }
        db_route_list = new RouteListDatabaseHandler(mContext);
        routeOfflineArrayList = new ArrayList<>();
        routeOfflineArrayList = db_route_list.getAllRoutes();

        // The preference must hold "outlet" or "beatroot", with case ignored, for a list to be
        // bound; any other value leaves the adapter as it was.
        if (routeOfflineArrayList.size() > 0) {
            //Fetch All Data
            activity_frag = getActivity().getSharedPreferences("beat_type", Context.MODE_PRIVATE).getString("activity", null);
            if (activity_frag.equalsIgnoreCase("outlet")) {

                // The beat table is emptied first so that it mirrors the route table exactly;
                // every route is copied with its own month and day list and an empty last field.
                db_beat_route_list = new BeatRouteListDatabaseHandler(mContext);
                db_beat_route_list.deleteTableRecord();
                List<RouteListModel> object = db_route_list.getAllRoutes();
                for (int idx_backup = 0; idx_backup < db_route_list.getAllRoutes().size(); idx_backup++) {
                    String day_arr_builder = object.get(idx_backup).getDays();
                    String mon_backup = object.get(idx_backup).getMonth();
                    String rout_name_backup = object.get(idx_backup).getRoute_name();
                    String zone_id_backup = object.get(idx_backup).getZone_id();
                    String id_backup = object.get(idx_backup).getId();
                    local_storage_beat_route = db_beat_route_list.addRoute(new BeatRouteListModel(rout_name_backup, mon_backup, zone_id_backup, id_backup, day_arr_builder, ""));

                }
                RouteDataAdapter adapter = new RouteDataAdapter(mContext, db_beat_route_list.getAllRoutes(), this, activity_frag);
                route_recyclerview.setAdapter(adapter);

            } else if (activity_frag.equalsIgnoreCase("beatroot")) {
                Calendar calander = Calendar.getInstance();
                SimpleDateFormat simpledateformat = new SimpleDateFormat("MM", Locale.US);
                String currentMonth = simpledateformat.format(calander.getTime());// giving current month

                sdl = new SimpleDateFormat("dd", Locale.US);
                Date currentLocalTime = Calendar.getInstance().getTime();
                String str_date = sdl.format(currentLocalTime);//giving current date

                db_beat_route_list = new BeatRouteListDatabaseHandler(mContext);
                db_beat_route_list.deleteTableRecord();

                List<RouteListModel> object = db_route_list.getAllRoutes();

                for (int idx_backup = 0; idx_backup < db_route_list.getAllRoutes().size(); idx_backup++) {
                    String day_arr_builder = object.get(idx_backup).getDays();

                    String mon_backup = object.get(idx_backup).getMonth();
                    // The month test is a plain substring check on the route's month string, not a
                    // parse into separate months.
                    if (mon_backup.contains(currentMonth)) {
                        String days_arraylist = day_arr_builder;
                        String cur_listing = days_arraylist.replaceAll(",", " ");
                        String[] listofdays = cur_listing.split(" ");
                        for (int jjj = 0; jjj < listofdays.length; jjj++) {
                            String finaldata = listofdays[jjj];
                            // Leading zeroes are dropped on both sides, so "05" and "5" match on
                            // the 5th and "15" does not.
                            if (removeLeadingZeroes(finaldata).equals(removeLeadingZeroes(str_date))) {
                                String rout_name_backup = object.get(idx_backup).getRoute_name();
                                String zone_id_backup = object.get(idx_backup).getZone_id();
                                String id_backup = object.get(idx_backup).getId();
                                // The stored row takes the current two-digit month, not the
                                // route's full month string. A route is added once per matching
                                // token, so a day listed twice gives two rows.
                                local_storage_beat_route = db_beat_route_list.addRoute(new BeatRouteListModel(rout_name_backup, currentMonth, zone_id_backup, id_backup, day_arr_builder, ""));

                            }
                        }
                    }
                }
                // Reads the rows just inserted through a fresh handler; when none match today, a
                // toast is shown and the adapter is left unchanged.
                if (new BeatRouteListDatabaseHandler(mContext).getAllRoutes().size() > 0) {
                    RouteDataAdapter adapter = new RouteDataAdapter(mContext, db_beat_route_list.getAllRoutes(), this, activity_frag);
                    route_recyclerview.setAdapter(adapter);
                } else {
                    Toast.makeText(getActivity(), "not any routes assign today", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Strips every leading '0', so "007" becomes "7" and a string of only zeroes becomes empty;
     * inner and trailing zeroes stay, so "10" is unchanged.
     */
    public static String removeLeadingZeroes(String s) {
        while (s.indexOf("0") == 0) {
            s = s.substring(1);
        }
        return s;
    }

    /**
     * Builds one SaveMerchantRequest with the session's token and user id and one item per stored
     * question row. Each item copies the row's outlet, date, jump call and type, its twelve p
     * answers and its twenty-one s answers. The method then hands the request to
     * meetingOfflineServerResponseFromServer to send.
     */
    private void submitOfflineMerchantQuestionPlanner() {
        // save Merchant Question  list from local storage to server
        saveMerchantPlannerRequest = new SaveMerchantRequest();
        saveMerchantPlannerRequest.setAccess_token(sessionManager.getAccessToken());
        saveMerchantPlannerRequest.setUser_id(sessionManager.getUserId());
        saveAttandencetemList = new ArrayList<>();

        // The items are taken from the list read here; the loop bound reads the table again on
        // each pass, so both reads need to see the same rows.
        List<QuestionModel> offline_planner_list = db_Submit_merchant_question_list.getAllLocations();
        for (int i = 0; i < db_Submit_merchant_question_list.getAllLocations().size(); i++) {
            saveAttandencetemsMe = new SaveMerchantRequest.SaveAttandencetemsMe();
            saveAttandencetemsMe.setOutlet_id(offline_planner_list.get(i).getOutlet_id());
            saveAttandencetemsMe.setUpload_date(offline_planner_list.get(i).getDate_time());
            saveAttandencetemsMe.setJump_call(offline_planner_list.get(i).getJump_call());
            saveAttandencetemsMe.setType(offline_planner_list.get(i).getType());
            saveAttandencetemsMe.setCampaign_id(offline_planner_list.get(i).getGps_latitude());
            saveAttandencetemsMe.setRemarks(offline_planner_list.get(i).getGps_longitude());
            saveAttandencetemsMe.setImage(offline_planner_list.get(i).getGps_date_time());
            saveAttandencetemsMe.setP_q1(offline_planner_list.get(i).getOutlet_id());

            saveAttandencetemsMe.setP_q1(offline_planner_list.get(i).getP_q1());
            saveAttandencetemsMe.setP_q2(offline_planner_list.get(i).getP_q2());
            saveAttandencetemsMe.setP_q3(offline_planner_list.get(i).getP_q3());
            saveAttandencetemsMe.setP_q4(offline_planner_list.get(i).getP_q4());
            saveAttandencetemsMe.setP_q5(offline_planner_list.get(i).getP_q5());
            saveAttandencetemsMe.setP_q6(offline_planner_list.get(i).getP_q6());
            saveAttandencetemsMe.setP_q7(offline_planner_list.get(i).getP_q7());
            saveAttandencetemsMe.setP_q8(offline_planner_list.get(i).getP_q8());
            saveAttandencetemsMe.setP_q9(offline_planner_list.get(i).getP_q9());
            saveAttandencetemsMe.setP_q10(offline_planner_list.get(i).getP_q10());
            saveAttandencetemsMe.setP_q11(offline_planner_list.get(i).getP_q11());
            saveAttandencetemsMe.setP_q12(offline_planner_list.get(i).getP_q12());

            saveAttandencetemsMe.setS_q1(offline_planner_list.get(i).getS_q1());
            saveAttandencetemsMe.setS_q2(offline_planner_list.get(i).getS_q2());
            saveAttandencetemsMe.setS_q3(offline_planner_list.get(i).getS_q3());
            saveAttandencetemsMe.setS_q4(offline_planner_list.get(i).getS_q4());
            saveAttandencetemsMe.setS_q5(offline_planner_list.get(i).getS_q5());
            saveAttandencetemsMe.setS_q6(offline_planner_list.get(i).getS_q6());
            saveAttandencetemsMe.setS_q7(offline_planner_list.get(i).getS_q7());
            saveAttandencetemsMe.setS_q8(offline_planner_list.get(i).getS_q8());
            saveAttandencetemsMe.setS_q9(offline_planner_list.get(i).getS_q9());
            saveAttandencetemsMe.setS_q10(offline_planner_list.get(i).getS_q10());
            saveAttandencetemsMe.setS_q11(offline_planner_list.get(i).getS_q11());
            saveAttandencetemsMe.setS_q12(offline_planner_list.get(i).getS_q12());
            saveAttandencetemsMe.setS_q13(offline_planner_list.get(i).getS_q13());
            saveAttandencetemsMe.setS_q14(offline_planner_list.get(i).getS_q14());
            saveAttandencetemsMe.setS_q15(offline_planner_list.get(i).getS_q15());
            saveAttandencetemsMe.setS_q16(offline_planner_list.get(i).getS_q16());
            saveAttandencetemsMe.setS_q17(offline_planner_list.get(i).getS_q17());
            saveAttandencetemsMe.setS_q18(offline_planner_list.get(i).getS_q18());
            saveAttandencetemsMe.setS_q19(offline_planner_list.get(i).getS_q19());
            saveAttandencetemsMe.setS_q20(offline_planner_list.get(i).getS_q20());
            saveAttandencetemsMe.setS_q21(offline_planner_list.get(i).getS_q21());
            saveAttandencetemList.add(saveAttandencetemsMe);
        }
        saveMerchantPlannerRequest.setQuestion_logs(saveAttandencetemList);
        meetingOfflineServerResponseFromServer();

    }

    /**
     * Posts the serialized question request through CustomVolley. On a true header status it sets
     * the session flag and clears both question tables. On a false status, a parse exception or
     * any Volley error, the rows stay stored.
     */
    private void meetingOfflineServerResponseFromServer() {
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                try {

                    // Any exception while parsing or reading the response is printed and handled
                    // like a failed upload.
                    saveMerchantPlannerResponse = SaveMerchantPlannerResponse.create(result.toString());
                    if (saveMerchantPlannerResponse.getHeader().isStatus()) {
                        sessionManager.setMerchantOfflineStatusFlag(true);
                        db_Submit_merchant_question_list.deleteDayInDataTable();
                        db_Submit_merchant_question_list.deleteTableRecord();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
        // getActivity() supplies the window context, so this call needs the fragment to be
        // attached when the upload starts.
        CustomVolley customVolley = new CustomVolley(volleyTaskListener, null, "https://fieldapp.example/mobile_api/api/v1/save-campaign-logs", saveMerchantPlannerRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        customVolley.execute();
    }

    /**
     * Packs every stored outlet information row into one request, with its outlet id, contact
     * person, birthday, anniversary, creation date and jump call, plus the session token and user
     * id.
     */
    private void submitOutletInformation() {
        // Replaces the handler that viewOutletList set; the response listener later clears the
        // tables through this field.
        db_Submit_information_list = new OutletsInformationDatabaseHandler(mContext.getApplicationContext());

        saveInformationOutletRequest = new SaveOutletInformationRequest();
        saveInformationOutletRequest.setAccess_token(sessionManager.getAccessToken());
        saveInformationOutletRequest.setUser_id(sessionManager.getUserId());

        saveOutletInformationList = new ArrayList<>();
        List<OutletInformationModel> offline_planner_list = db_Submit_information_list.getAllUsers();
        for (int i = 0; i < db_Submit_information_list.getAllUsers().size(); i++) {

            saveInformationOutletMe = new SaveOutletInformationRequest.SaveCloseOutletMe();
            saveInformationOutletMe.setOutlet_id(offline_planner_list.get(i).getOutlet_id());
            saveInformationOutletMe.setContact_person_name(offline_planner_list.get(i).getContact_person_name());
            saveInformationOutletMe.setBirthday_date(offline_planner_list.get(i).getBirthday_date());
            saveInformationOutletMe.setAnniversary_date(offline_planner_list.get(i).getAnniversary_date());
            saveInformationOutletMe.setCreated_date(offline_planner_list.get(i).getCreated_date());
            saveInformationOutletMe.setJump_call(offline_planner_list.get(i).getJump_call());

            saveOutletInformationList.add(saveInformationOutletMe);
        }
        saveInformationOutletRequest.setOutlet_other_info_logs(saveOutletInformationList);
        ServerResponseOutletInformation();
    }

    /**
     * On a true status it clears both information tables and shows the server's message in a
     * toast. Otherwise nothing changes locally, so the same rows are sent again on the next online
     * load.
     */
    private void ServerResponseOutletInformation() {
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                try {

                    saveOutletInformationResponse = SaveOutletInformationResponse.create(result.toString());
                    if (saveOutletInformationResponse.getHeader().isStatus()) {
                        db_Submit_information_list.deleteDayInDataTable();
                        db_Submit_information_list.deleteTableRecord();
                        Toast.makeText(mContext, saveOutletInformationResponse.getBody().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
        CustomVolley customVolley = new CustomVolley(volleyTaskListener, null, "https://fieldapp.example/mobile_api/api/v1/save-outlet-other-info-logs", saveInformationOutletRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        customVolley.execute();
    }

    /**
     * Sends one item per stored close record: the outlet id is taken from the record's zone id
     * field and the close date from its upload date.
     */
    private void submitOfflineCloseOutlet() {
        // submission of closed outlet info to server
        saveCloseOutletRequest = new SaveCloseOutletRequest();
        saveCloseOutletRequest.setAccess_token(sessionManager.getAccessToken());
        saveCloseOutletRequest.setUser_id(sessionManager.getUserId());
        saveOutletCLoseList = new ArrayList<>();

        // Reads through the handler built in viewOutletList, so that handler must be set before
        // this method runs.
        List<SendCloseOutletApiModel> offline_planner_list = db_send_close_outlet_list.getAllCloseOutlets();
        for (int i = 0; i < db_send_close_outlet_list.getAllCloseOutlets().size(); i++) {
            saveCloseOutletMe = new SaveCloseOutletRequest.SaveCloseOutletMe();
            saveCloseOutletMe.setOutlet_id(offline_planner_list.get(i).getZone_id());
            saveCloseOutletMe.setClose_date(offline_planner_list.get(i).getUpload_date());
            saveOutletCLoseList.add(saveCloseOutletMe);
        }
        saveCloseOutletRequest.setOutlet_close_info_logs(saveOutletCLoseList);
        paymentOfflineServerResponseFromServer();
    }

    /**
     * Follows the same outcome rule as the other uploads: the close tables are cleared and a toast
     * is shown only on a true header status, and on errors the rows stay queued.
     */
    private void paymentOfflineServerResponseFromServer() {
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                try {

                    saveCloseOutletResponse = SaveCloseOutletResponse.create(result.toString());
                    if (saveCloseOutletResponse.getHeader().isStatus()) {
                        db_send_close_outlet_list.deleteDayInDataTable();
                        db_send_close_outlet_list.deleteTableRecord();
                        Toast.makeText(mContext, saveCloseOutletResponse.getBody().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
        CustomVolley customVolley = new CustomVolley(volleyTaskListener, null, "https://fieldapp.example/mobile_api/api/v1/save-outlet-close-info-logs", saveCloseOutletRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        customVolley.execute();

    }

    /**
     * Deletes each entry in the app's Pictures folder on external storage. File.delete does not
     * remove non-empty subfolders and its result is ignored, so entries that cannot be removed
     * stay without notice.
     */
    public static void deleteFiles() {
        File directory = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.meltelor.com.alcoblewapp/files/Pictures");
        if (directory.isDirectory()) {
            String[] children = directory.list();
            for (int i = 0; i < children.length; i++) {
                new File(directory, children[i]).delete();
            }
        }
    }

    /**
     * Posts the user id and access token as JSON. On a true header status it replaces the route
     * and outlet tables with the response's route_data and route_outlet_data arrays, then redraws
     * the list.
     */
    private void getRouteOutlet() throws JSONException {
        RequestQueue requestQueue = CustomVolley.getRequestQueue(getActivity());
        JSONObject rootObject = new JSONObject();
        rootObject.put("user_id", sessionManager.getUserId());
        rootObject.put("access_token", sessionManager.getAccessToken());
        // The body is turned into a string and then parsed back into a new JSONObject for the
        // request.
        final String requestBodyOutlet = rootObject.toString();
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://fieldapp.example/mobile_api/api/v1/get-route-outlet", new JSONObject(requestBodyOutlet),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://fieldapp.example/mobile_api/api/v1/");
                        try {
                            JSONObject header = response.getJSONObject("header");
                            Boolean status = header.getBoolean("status");
                            if (status) {
                                getOutletList = new ArrayList<>();
                                db_route_list = new RouteListDatabaseHandler(mContext);
                                db_outlet_list = new OutletListDatabaseHandler(mContext);
                                JSONObject object = response.getJSONObject("body");
                                JSONArray roundJsonArray = object.getJSONArray("route_data");
                                // Both tables are cleared before any insert. A missing key throws
                                // JSONException partway through, which leaves only the rows
                                // inserted up to that point, and the list is not redrawn.
                                db_route_list.deleteTableRecord();
                                db_outlet_list.deleteTableRecord();
                                //Start Strong Route And Beat
                                for (int outletitm = 0; outletitm < roundJsonArray.length(); outletitm++) {
                                    JSONObject outlet_itm = roundJsonArray.getJSONObject(outletitm);
                                    String id_route = outlet_itm.getString("id");
                                    String route_name = outlet_itm.getString("route_name");
                                    String month = outlet_itm.getString("month");
                                    String days = outlet_itm.getString("days");
                                    String year = outlet_itm.getString("year");
                                    //insert data into database
                                    local_storage_route = db_route_list.addRoute(new RouteListModel(route_name, month, year, id_route, days, ""));
                                }
                                //End Strong Route And Beat


                                //Start Strong Route Outlet
                                JSONArray outlet_ary = object.getJSONArray("route_outlet_data");
                                for (int outletitm = 0; outletitm < outlet_ary.length(); outletitm++) {
                                    JSONObject outlet_itm = outlet_ary.getJSONObject(outletitm);

                                    String outlet_id = outlet_itm.getString("outlet_id");
                                    String outlet_name = outlet_itm.getString("outlet_name");
                                    String type = outlet_itm.getString("image");
                                    String zone_id = outlet_itm.getString("route_id");

                                    //insert data into database
                                    local_storage_outlet = db_outlet_list.addOutlet(new OutletListModel(outlet_name, zone_id, zone_id, outlet_id, type));
                                }
                                // Runs only after a true status, so a failed fetch leaves the
                                // current list as shown, and only while the screen is shown.
                                if (getActivity() != null) {
                                    viewOutletList();
                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged; the tables and the list on screen stay as they
                // were.
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // These headers mark both the request body and the expected reply as JSON.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type",
                        "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    JSONObject result;
                    result = new JSONObject(jsonString);
                    result.put("headers", new JSONObject(response.headers));
                    return Response.success(result,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        // Applies the timeout, retry count and backoff values from the fields, giving at most two
        // attempts.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout,
                requestFailureCount, backOffMulti));
        requestQueue.add(jsonObjReq);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here at attach time keeps onResume from reaching a null listener; the host
        // activity must implement TitleChangeListner.
        if (context instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) context;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
     // activity_frag is empty until viewOutletList reads the preference, so with no stored routes
     // the beat title is shown; "outlet", with case ignored, gives the outlet title.
     if (activity_frag.equalsIgnoreCase("outlet")) {
         titleChangeListner.titleChangeListner(getString(R.string.toolbar_title_outlet));
     }else {
         titleChangeListner.titleChangeListner(getString(R.string.toolbar_title_beat));
     }
        titleChangeListner.changeButtomLayout(false, false, false, true);
    }
}
