/*
 * Shows the user's stored outlets in a vertical list and, when the device is online, uploads three
 * queues of locally stored records to the server. Each time the view is created, initView first
 * tries the uploads. It then copies every row of the outlet table into a freshly emptied filter
 * table and binds the adapter to that filter table, after which deleteFiles empties the app's
 * external Pictures folder. Each upload builds a request from the session's access token, user id
 * and one item per stored row, posts it through CustomVolley, and clears the matching local table
 * only when the response header reports success. The host activity must implement
 * TitleChangeListner, which onAttach enforces and onResume uses to set the title and bottom bar.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.meltelor.com.alcoblewapp.adapter.ASMOutletDataAdapter;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerMerchantQuestion;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerSendCloseOutletStatus;
import com.meltelor.com.alcoblewapp.helper.OutletFilterDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.OutletListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.OutletsInformationDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.OutletFilterListModel;
import com.meltelor.com.alcoblewapp.model.OutletInformationModel;
import com.meltelor.com.alcoblewapp.model.OutletListModel;
import com.meltelor.com.alcoblewapp.model.SendCloseOutletApiModel;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Request, response and database handler fields are shared between each submit method and its
 * server-response listener. The submit method fills the request field, and the listener later
 * reads the handler field to clear rows, so the handler must be assigned before the submit method
 * runs.
 */
public class ASMOutletFragment extends Fragment {

    public static Dialog dialogLoc;
    private RecyclerView asm_outlet_recycle;
    private TitleChangeListner titleChangeListner;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    View outlet_frag;
    /**
     * Holds the value returned by addOutlet for the last outlet copied into the filter table,
     * because each pass of the copy loop overwrites it.
     */
    private long local_storage_outlet_filter;
    private OutletListDatabaseHandler db_outlet_list;
    private OutletFilterDatabaseHandler db_outlet_filter_list;
    /**
     * Snapshot of the outlet table taken in initView; only its size decides whether the copy loop
     * runs and the adapter is set.
     */
    private List<OutletListModel> outletOfflineArrayList;
    private SessionManager sessionManager;
    private Internet internet;
    private SaveMerchantRequest saveMerchantPlannerRequest;
    private SaveMerchantPlannerResponse saveMerchantPlannerResponse;
    /**
     * Built afresh on every merchant upload; each element carries one stored question row.
     */
    private ArrayList<SaveMerchantRequest.SaveAttandencetemsMe> saveAttandencetemList;
    private SaveMerchantRequest.SaveAttandencetemsMe saveAttandencetemsMe;
    private DatabaseHandlerMerchantQuestion db_Submit_merchant_question_list;
    private List<QuestionModel> merchantQuestionOfflineArrayList;
    // Outlet Informations
    private SaveOutletInformationRequest saveInformationOutletRequest;
    private ArrayList<SaveOutletInformationRequest.SaveCloseOutletMe> saveOutletInformationList;
    private SaveOutletInformationRequest.SaveCloseOutletMe saveInformationOutletMe;
    private OutletsInformationDatabaseHandler db_Submit_information_list;
    private SaveOutletInformationResponse saveOutletInformationResponse;
    private SaveCloseOutletResponse saveCloseOutletResponse;
    private SaveCloseOutletRequest.SaveCloseOutletMe saveCloseOutletMe;
    private DatabaseHandlerSendCloseOutletStatus db_send_close_outlet_list;
    private ArrayList<SaveCloseOutletRequest.SaveCloseOutletMe> saveOutletCLoseList;
    private SaveCloseOutletRequest saveCloseOutletRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view must be inflated before initView, because initView looks up the RecyclerView
        // through outlet_frag.
        outlet_frag = inflater.inflate(R.layout.fragment_asmoutlet, container, false);
        initView();
        // Called on every view creation, after the upload attempts and the list setup in initView.
        deleteFiles();
        return outlet_frag;
    }

    private void initView() {
        // These are static views of the dashboard activity; they must already be assigned, or
        // these calls throw a NullPointerException.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);

        // mContext is the host activity; some handlers below are built from it and others from its
        // application context.
        mContext = getActivity();

        internet = new Internet(getActivity());
        sessionManager = new SessionManager(mContext);

        asm_outlet_recycle = (RecyclerView) outlet_frag.findViewById(R.id.asm_outlet_recycle);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        asm_outlet_recycle.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a full relayout on each change.
        asm_outlet_recycle.setHasFixedSize(true);

        /*** When online, send all offline records to the server ***/

        db_Submit_merchant_question_list = new DatabaseHandlerMerchantQuestion(mContext);
        merchantQuestionOfflineArrayList = new ArrayList<>();
        // The query result replaces the empty list just created; its size decides whether a
        // merchant upload is tried at all.
        merchantQuestionOfflineArrayList = db_Submit_merchant_question_list.getAllLocations();

        // All three uploads are tried only when the device is online; offline, the rows stay in
        // their tables until a later view creation finds a connection.
        if (internet.Check() == true) {

            if (merchantQuestionOfflineArrayList.size() != 0) {

                // Once an earlier accepted upload has set this flag, queued merchant rows are
                // handled with deleteDayInDataTable instead of being sent.
                if (sessionManager.getMerchantOfflineStatusFlag()) {
                    db_Submit_merchant_question_list.deleteDayInDataTable();
                } else {
                    submitOfflineMerchantQuestionPlanner();
                }
            }

            db_Submit_information_list = new OutletsInformationDatabaseHandler(mContext.getApplicationContext());
            // The emptiness check queries a separate handler instance, while the upload itself
            // uses a handler held in the field. An empty table means no request is sent.
            if (new OutletsInformationDatabaseHandler(mContext).getAllUsers().size() > 0) {

                if (internet.Check() == true) {
                    submitOutletInformation();
                }
            }

            //********************* send closed outlet data to server *******************************

            db_send_close_outlet_list = new DatabaseHandlerSendCloseOutletStatus(mContext);
            // Same pattern as the outlet information queue: a fresh handler counts the rows, and
            // the field instance assigned just above is what submitOfflineCloseOutlet and its
            // listener use.
            if (new DatabaseHandlerSendCloseOutletStatus(mContext).getAllCloseOutlets().size() > 0) {

                if (internet.Check() == true) {
                    submitOfflineCloseOutlet();
                }
            }

        }

        // The filter table is emptied right after this before being refilled, so a repeated view
        // creation rebuilds it instead of adding duplicate rows.
        db_outlet_filter_list = new OutletFilterDatabaseHandler(mContext.getApplicationContext());
        //  clear the filter list table
        db_outlet_filter_list.deleteTableRecord();

        db_outlet_list = new OutletListDatabaseHandler(mContext.getApplicationContext());

        outletOfflineArrayList = new ArrayList<>();
        outletOfflineArrayList = db_outlet_list.getAllOutlet();
        // With an empty outlet table no adapter is set, so the RecyclerView stays empty.
        if (outletOfflineArrayList.size() > 0) {
            List<OutletListModel> outletlist = db_outlet_list.getAllOutlet();
            // Example: with three outlet rows, three OutletFilterListModel rows are added, each
            // carrying that outlet's name, route name, route id, outlet id and image. The bound
            // re-queries the outlet table on each pass, so the table must keep the same row count
            // as outletlist while this runs.
            for (int i = 0; i < db_outlet_list.getAllOutlet().size(); i++) {
                outletlist.get(i).getRoute_name();
                String out_outlet_name = outletlist.get(i).getOutlet_name();
                String out_route_name = outletlist.get(i).getRoute_name();
                String out_route_id = outletlist.get(i).getRoute_id();
                String out_outlet_id = outletlist.get(i).getOutlet_id();
                String outlet_image = outletlist.get(i).getOutlet_image();
                local_storage_outlet_filter = db_outlet_filter_list.addOutlet(
                        new OutletFilterListModel(out_outlet_name, out_route_name, out_route_id, out_outlet_id, outlet_image));
            }

            // The adapter reads the filter table, not the outlet table, and receives this fragment
            // as its third argument.
            ASMOutletDataAdapter adapter = new ASMOutletDataAdapter(mContext,
                    db_outlet_filter_list.getAllOutlet(), ASMOutletFragment.this);
            asm_outlet_recycle.setAdapter(adapter);
        }

    }


    /**
     * Deletes all files in the app's external Pictures folder ***/

    public static void deleteFiles() {
        // The folder path is built from the external storage root that Environment returns plus a
        // fixed package folder.
        String path = Environment.getExternalStorageDirectory() + "/Android/data/com.meltelor.com.alcoblewapp/files/Pictures";
        File dir = new File(path);
        // Nothing happens if the folder is missing or is a plain file. Only direct entries are
        // removed, because File.delete cannot remove a non-empty subfolder, and each delete result
        // is ignored.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }

    }

    /***
     *
     * Merchant questions ***/

    private void submitOfflineMerchantQuestionPlanner() {
        // Builds one request holding the session's access token and user id plus one log item per
        // stored question row, then sends it. The caller reaches this only when the table holds at
        // least one row.
        saveMerchantPlannerRequest = new SaveMerchantRequest();
        saveMerchantPlannerRequest.setAccess_token(sessionManager.getAccessToken());
        saveMerchantPlannerRequest.setUser_id(sessionManager.getUserId());
        saveAttandencetemList = new ArrayList<>();
        final List<QuestionModel> merchantlist = db_Submit_merchant_question_list.getAllLocations();
        List<QuestionModel> list = new ArrayList<>();
        // The bound comes from a fresh query on each pass, while items are read from merchantlist
        // fetched before the loop, so both must have the same size.
        for (int i = 0; i < db_Submit_merchant_question_list.getAllLocations().size(); i++) {
            saveAttandencetemsMe = new SaveMerchantRequest.SaveAttandencetemsMe();
            saveAttandencetemsMe.setOutlet_id(merchantlist.get(i).getOutlet_id());
            saveAttandencetemsMe.setUpload_date(merchantlist.get(i).getDate_time());
            saveAttandencetemsMe.setJump_call(merchantlist.get(i).getJump_call());
            saveAttandencetemsMe.setType(merchantlist.get(i).getType());
            // The campaign id, remarks and image fields are filled from the row's gps latitude,
            // gps longitude and gps date-time getters, in that order.
            saveAttandencetemsMe.setCampaign_id(merchantlist.get(i).getGps_latitude());
            saveAttandencetemsMe.setRemarks(merchantlist.get(i).getGps_longitude());
            saveAttandencetemsMe.setImage(merchantlist.get(i).getGps_date_time());

            saveAttandencetemsMe.setP_q1(merchantlist.get(i).getOutlet_id());
            // Answers p_q1 to p_q12 are copied one to one from the stored row.
            saveAttandencetemsMe.setP_q1(merchantlist.get(i).getP_q1());
            saveAttandencetemsMe.setP_q2(merchantlist.get(i).getP_q2());
            saveAttandencetemsMe.setP_q3(merchantlist.get(i).getP_q3());
            saveAttandencetemsMe.setP_q4(merchantlist.get(i).getP_q4());
            saveAttandencetemsMe.setP_q5(merchantlist.get(i).getP_q5());
            saveAttandencetemsMe.setP_q6(merchantlist.get(i).getP_q6());
            saveAttandencetemsMe.setP_q7(merchantlist.get(i).getP_q7());
            saveAttandencetemsMe.setP_q8(merchantlist.get(i).getP_q8());
            saveAttandencetemsMe.setP_q9(merchantlist.get(i).getP_q9());
            saveAttandencetemsMe.setP_q10(merchantlist.get(i).getP_q10());
            saveAttandencetemsMe.setP_q11(merchantlist.get(i).getP_q11());
            saveAttandencetemsMe.setP_q12(merchantlist.get(i).getP_q12());

            // Answers s_q1 to s_q21 are copied one to one from the stored row.
            saveAttandencetemsMe.setS_q1(merchantlist.get(i).getS_q1());
            saveAttandencetemsMe.setS_q2(merchantlist.get(i).getS_q2());
            saveAttandencetemsMe.setS_q3(merchantlist.get(i).getS_q3());
            saveAttandencetemsMe.setS_q4(merchantlist.get(i).getS_q4());
            saveAttandencetemsMe.setS_q5(merchantlist.get(i).getS_q5());
            saveAttandencetemsMe.setS_q6(merchantlist.get(i).getS_q6());
            saveAttandencetemsMe.setS_q7(merchantlist.get(i).getS_q7());
            saveAttandencetemsMe.setS_q8(merchantlist.get(i).getS_q8());
            saveAttandencetemsMe.setS_q9(merchantlist.get(i).getS_q9());
            saveAttandencetemsMe.setS_q10(merchantlist.get(i).getS_q10());
            saveAttandencetemsMe.setS_q11(merchantlist.get(i).getS_q11());
            saveAttandencetemsMe.setS_q12(merchantlist.get(i).getS_q12());
            saveAttandencetemsMe.setS_q13(merchantlist.get(i).getS_q13());
            saveAttandencetemsMe.setS_q14(merchantlist.get(i).getS_q14());
            saveAttandencetemsMe.setS_q15(merchantlist.get(i).getS_q15());
            saveAttandencetemsMe.setS_q16(merchantlist.get(i).getS_q16());
            saveAttandencetemsMe.setS_q17(merchantlist.get(i).getS_q17());
            saveAttandencetemsMe.setS_q18(merchantlist.get(i).getS_q18());
            saveAttandencetemsMe.setS_q19(merchantlist.get(i).getS_q19());
            saveAttandencetemsMe.setS_q20(merchantlist.get(i).getS_q20());
            saveAttandencetemsMe.setS_q21(merchantlist.get(i).getS_q21());

            saveAttandencetemList.add(saveAttandencetemsMe);
        }
        // The list is attached only after every row has been copied, so the request carries the
        // whole queue in a single call.
        saveMerchantPlannerRequest.setQuestion_logs(saveAttandencetemList);
        meetingOfflineServerResponseFromServer();
    }

    /**
     * Posts the merchant request. Only a response whose header status is true sets the offline
     * flag and clears both the day data and the record table.
     */
    private void meetingOfflineServerResponseFromServer() {
        CustomVolley customVolley;
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jObject) {
                try {
                    // The JSON is turned back into a string for the response parser. Any parse
                    // failure or missing header is caught and logged, which leaves the local rows
                    // untouched.
                    saveMerchantPlannerResponse = SaveMerchantPlannerResponse.create(jObject.toString());
                    if (saveMerchantPlannerResponse.getHeader().isStatus() == true) {
                        // Setting the flag makes later view creations clear queued merchant rows
                        // instead of uploading them.
                        sessionManager.setMerchantOfflineStatusFlag(true);
                        db_Submit_merchant_question_list.deleteDayInDataTable();
                        db_Submit_merchant_question_list.deleteTableRecord();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {

                // Every error type falls through with no action, so on failure the queued rows
                // remain in the table and no flag changes.
                if (volleyError instanceof NetworkError) {

                } else if (volleyError instanceof ServerError) {
                } else if (volleyError instanceof AuthFailureError) {

                } else if (volleyError instanceof ParseError) {

                } else if (volleyError instanceof NoConnectionError) {

                } else if (volleyError instanceof TimeoutError) {
                }

            }
        };

        // getActivity() must return the host here; this runs from onCreateView, while the fragment
        // is attached. The serialized request is the body, and the server's reply returns through
        // the listener above.
        customVolley = new CustomVolley(volleyTaskListener, null,
                "https://api.example/mobile_api/api/v1/save-campaign-logs", saveMerchantPlannerRequest.serialize(), null, null, null, null,
                getActivity().getWindow().getContext());
        customVolley.execute();

    }

    /**
     * Outlet Information Data ****/

    private void submitOutletInformation() {
        // Reassigns the handler field so that the response listener clears the same table this
        // request was read from.
        db_Submit_information_list = new OutletsInformationDatabaseHandler(mContext.getApplicationContext());
        saveInformationOutletRequest = new SaveOutletInformationRequest();
        saveInformationOutletRequest.setAccess_token(sessionManager.getAccessToken());
        saveInformationOutletRequest.setUser_id(sessionManager.getUserId());
        saveOutletInformationList = new ArrayList<>();
        List<OutletInformationModel> informationlist = db_Submit_information_list.getAllUsers();
        // As in the merchant loop, the bound re-queries the table while items come from
        // informationlist, so the row count must not change in between.
        for (int i = 0; i < db_Submit_information_list.getAllUsers().size(); i++) {
            saveInformationOutletMe = new SaveOutletInformationRequest.SaveCloseOutletMe();
            saveInformationOutletMe.setOutlet_id(informationlist.get(i).getOutlet_id());
            saveInformationOutletMe.setContact_person_name(informationlist.get(i).getContact_person_name());
            saveInformationOutletMe.setBirthday_date(informationlist.get(i).getBirthday_date());
            saveInformationOutletMe.setAnniversary_date(informationlist.get(i).getAnniversary_date());
            saveInformationOutletMe.setCreated_date(informationlist.get(i).getCreated_date());
            saveInformationOutletMe.setJump_call(informationlist.get(i).getJump_call());
            // Each item carries the outlet id, contact person name, birthday, anniversary, created
            // date and jump call of one stored row.
            saveOutletInformationList.add(saveInformationOutletMe);
        }
        // The caller reaches this only when the information table holds at least one row, so the
        // list is never empty here.
        saveInformationOutletRequest.setOutlet_other_info_logs(saveOutletInformationList);
        ServerResponseOutletInformation();
    }

    /**
     * Posts the outlet information request; success clears the day data and record table of
     * db_Submit_information_list.
     */
    private void ServerResponseOutletInformation() {
        CustomVolley customVolley;
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jObject) {
                try {
                    saveOutletInformationResponse = SaveOutletInformationResponse.create(jObject.toString());
                    if (saveOutletInformationResponse.getHeader().isStatus() == true) {
                        db_Submit_information_list.deleteDayInDataTable();
                        db_Submit_information_list.deleteTableRecord();
                        // The server's message is shown only after both local clears have run; a
                        // missing body throws, and the catch below logs it.
                        Toast.makeText(mContext, saveOutletInformationResponse.getBody().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // No error type triggers any action, so on failure the stored information rows
                // stay queued for the next attempt.
                if (volleyError instanceof NetworkError) {

                } else if (volleyError instanceof ServerError) {
                } else if (volleyError instanceof AuthFailureError) {

                } else if (volleyError instanceof ParseError) {

                } else if (volleyError instanceof NoConnectionError) {

                } else if (volleyError instanceof TimeoutError) {
                }

            }
        };

        customVolley = new CustomVolley(volleyTaskListener, null,
                "https://api.example/mobile_api/api/v1/save-outlet-other-info-logs", saveInformationOutletRequest.serialize(), null, null, null, null,
                getActivity().getWindow().getContext());
        customVolley.execute();

    }

    /***
     * Save Outlet Close Data ************/

    private void submitOfflineCloseOutlet() {
        // Builds the closed outlet request from the session's access token and user id plus one
        // item per row in db_send_close_outlet_list.
        saveCloseOutletRequest = new SaveCloseOutletRequest();
        saveCloseOutletRequest.setAccess_token(sessionManager.getAccessToken());
        saveCloseOutletRequest.setUser_id(sessionManager.getUserId());
        saveOutletCLoseList = new ArrayList<>();
        final List<SendCloseOutletApiModel> closeOutletlist = db_send_close_outlet_list.getAllCloseOutlets();
        List<SendCloseOutletApiModel> list = new ArrayList<>();
        // The bound is re-queried on each pass while items come from closeOutletlist, so the table
        // must keep its size during the loop.
        for (int i = 0; i < db_send_close_outlet_list.getAllCloseOutlets().size(); i++) {
            saveCloseOutletMe = new SaveCloseOutletRequest.SaveCloseOutletMe();
            // The outlet id sent to the server is read from the row's getZone_id value, and the
            // close date from its upload date.
            saveCloseOutletMe.setOutlet_id(closeOutletlist.get(i).getZone_id());
            saveCloseOutletMe.setClose_date(closeOutletlist.get(i).getUpload_date());
            saveOutletCLoseList.add(saveCloseOutletMe);
        }
        // The caller reaches this only after its size check found at least one closed outlet row.
        saveCloseOutletRequest.setOutlet_close_info_logs(saveOutletCLoseList);
        paymentOfflineServerResponseFromServer();
    }

    /**
     * Posts the closed outlet request; only a true header status clears the day data and record
     * table of db_send_close_outlet_list.
     */
    private void paymentOfflineServerResponseFromServer() {
        CustomVolley customVolley;
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jObject) {
                try {
                    // Parsing or header errors are caught and logged, which leaves the closed
                    // outlet rows queued.
                    saveCloseOutletResponse = SaveCloseOutletResponse.create(jObject.toString());
                    if (saveCloseOutletResponse.getHeader().isStatus() == true) {
                        db_send_close_outlet_list.deleteDayInDataTable();
                        db_send_close_outlet_list.deleteTableRecord();
                        // The server's message is shown after both local clears have succeeded.
                        Toast.makeText(mContext, saveCloseOutletResponse.getBody().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // Each error branch is empty, so a failed request changes no local data.
                if (volleyError instanceof NetworkError) {

                } else if (volleyError instanceof ServerError) {
                } else if (volleyError instanceof AuthFailureError) {

                } else if (volleyError instanceof ParseError) {

                } else if (volleyError instanceof NoConnectionError) {

                } else if (volleyError instanceof TimeoutError) {
                }
            }
        };

        customVolley = new CustomVolley(volleyTaskListener, null,
                "https://api.example/mobile_api/api/v1/save-outlet-close-info-logs", saveCloseOutletRequest.serialize(), null, null, null, null,
                getActivity().getWindow().getContext());
        customVolley.execute();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast during attachment if the host cannot receive title changes, because onResume
        // calls titleChangeListner without any check.
        if (!(context instanceof TitleChangeListner)) {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
        // Kept for the fragment's lifetime and used each time it resumes.
        titleChangeListner = (TitleChangeListner) context;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the title returns to OUTLET and the bottom layout flags are
        // reapplied after another screen has changed them.
        titleChangeListner.titleChangeListner("OUTLET");
        titleChangeListner.changeButtomLayout(false, false, false, true);

    }
}
