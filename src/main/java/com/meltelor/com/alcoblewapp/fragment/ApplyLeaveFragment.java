/*
 * Lets a user request half-day or full-day leave: two toggle buttons pick the kind, date pickers
 * fill the from and to dates, a spinner picks the leave mode, and speech recognition can fill the
 * remark. On save the form is first written as a row in the local apply-leave table, then every
 * stored row is sent to the server in one batch, and a successful reply clears both local tables
 * and refills the leave table with the leaves the server returns. The int flag passed through
 * sendLeaveFormSuccessfully to leaveOfflineServerResponseFromServer decides whether the user is
 * sent back to DashboardMainActivity afterwards. clickListener must run first in onCreateView,
 * because it binds every view and creates internet and mContext, which the spinner setup and the
 * startup sync then use.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.CheckInternetConnection;
import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialogBox;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.LeaveModel.SaveLeaveRequest;
import com.meltelor.com.alcoblewapp.POJO.LeaveModel.SaveLeaveResponse;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.MeetingWithSpinnerAdapter;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerApplyLeaveDate;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerLeaveDate;
import com.meltelor.com.alcoblewapp.model.LeaveApplyOfflineModel;
import com.meltelor.com.alcoblewapp.model.LeaveOfflineModel;
import com.meltelor.com.alcoblewapp.model.SocialNetwork;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyLeaveFragment extends Fragment {
    View apply_leave;
    /**
     * Table of leave forms saved on the device and not yet confirmed by the server; it is emptied
     * only after a successful server reply.
     */
    private DatabaseHandlerApplyLeaveDate db_apply_leave;
    /**
     * Table of leaves returned by the server; it is cleared and refilled from the "leaves" array
     * of each successful reply.
     */
    private DatabaseHandlerLeaveDate db_leave;
    private TitleChangeListner titleChangeListner;
    private SessionManager sessionManager;
    private SaveLeaveRequest saveLeaveRequest;
    private SaveLeaveRequest.SaveLeaveMe saveLeaveMe;
    private ArrayList<SaveLeaveRequest.SaveLeaveMe> saveLeaveList;
    private SaveLeaveResponse saveLeaveResponse;
    private List<LeaveApplyOfflineModel> leaveArrayList;
    private Context mContext;
    ProgressDialog pDialog;
    private Handler mHandler;
    RelativeLayout remark_layout;
    private String leave_mode;
    private List<SocialNetwork> item;
    private ImageView btnSpeak;
    /**
     * Request code for the speech recognizer; onActivityResult only reads results that come back
     * with this code.
     */
    private final int REQ_CODE_SPEECH_INPUT=100;
    private JsonObjectRequest jsonObjReq;
    /**
     * PrepaidTypesize holds the text of the selected half or full day button, and save compares it
     * with "Half Day Leave". currentTime1 and currentTimeTo hold the picked dates as zero-padded
     * yyyy-MM-dd strings, and an empty string means not picked yet.
     */
    private String PrepaidTypesize = "", remark_leave_text, currentTime1 = "", currentTimeTo = "", from_date = "", to_date = "";
    /**
     * Row id returned by the last insert into either local table; it is only assigned here.
     */
    private long leave_storage_id;
    private Internet internet;
    TextView half_day_btn, full_day_btn;
    Button btn_save;
    private String type_leave;
    private int requestTimeout = 10000;
    private int requestFailureCount = 1;
    private int backOffMulti = 1;
    RelativeLayout layout_date_to;
    EditText et_date, et_date_to, et_leave_remark;
    ImageView onword_date;
    private Spinner spinner_leave_mode;
    TextView title_date_to,title_date;
    /**
     * Hides the keyboard, binds the views, builds the spinner, then starts a silent sync (flag 0)
     * when stored forms are waiting and the device is online.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        apply_leave = inflater.inflate(R.layout.fragment_apply_leave, container, false);
        sessionManager = new SessionManager(getActivity());
        // Exceptions here are swallowed, for example when no view has focus and getCurrentFocus
        // returns null, so opening the screen never fails on hiding the keyboard.
        try {
            ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
        currentTime1 = "";
        currentTimeTo = "";
        PrepaidTypesize = "";
        // Must come before leaveModeSpinner and the sync below, because it binds
        // spinner_leave_mode and creates internet and mContext.
        clickListener();
        leaveModeSpinner();
        db_leave =new DatabaseHandlerLeaveDate(getActivity());
        db_apply_leave = new DatabaseHandlerApplyLeaveDate(getActivity());
        leaveArrayList = new ArrayList<>();
        leaveArrayList = db_apply_leave.getAllLocations();
        // Reads the pending rows only to decide whether a sync is needed;
        // sendLeaveFormSuccessfully reads the table again itself.
        DatabaseHandlerApplyLeaveDate dba = new DatabaseHandlerApplyLeaveDate(mContext);
        List<LeaveApplyOfflineModel> arrayList = dba.getAllLocations();

        // Flag 0 means no toast for an empty reply and no move to the dashboard, so this
        // background resend does not disturb the screen; if it fails the rows stay stored and are
        // tried again the next time this view is created online.
        if (internet.Check() && arrayList.size() > 0) {
            sendLeaveFormSuccessfully(0);

        }
        return apply_leave;
    }

    /**
     * Binds all views and wires the half/full toggles, the save button, both date pickers and the
     * speech button; the initial state matches a half day choice with the to-date row hidden.
     */
    private void clickListener() {
        mContext=getActivity();
        internet = new Internet(getActivity());
        mHandler = new Handler();
        // The dashboard exposes its bottom layout as a static view, and this screen forces it
        // visible.
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        sessionManager = new SessionManager(getActivity());
        half_day_btn = (TextView) apply_leave.findViewById(R.id.half_day_btn);
        full_day_btn = (TextView) apply_leave.findViewById(R.id.full_day_btn);
        remark_layout = (RelativeLayout) apply_leave.findViewById(R.id.remark_layout);
        btn_save = (Button) apply_leave.findViewById(R.id.btn_save);
        et_date = (EditText) apply_leave.findViewById(R.id.et_date);
        et_date_to = (EditText) apply_leave.findViewById(R.id.et_date_to);
        title_date_to = (TextView) apply_leave.findViewById(R.id.title_date_to);
        title_date = (TextView) apply_leave.findViewById(R.id.title_date);
        onword_date = (ImageView) apply_leave.findViewById(R.id.onword_date);
        et_leave_remark = (EditText) apply_leave.findViewById(R.id.et_leave_remark);
        layout_date_to = (RelativeLayout) apply_leave.findViewById(R.id.layout_date_to);
        spinner_leave_mode = (Spinner) apply_leave.findViewById(R.id.spinner_leave_mode);
        btnSpeak= (ImageView) apply_leave.findViewById(R.id.btnSpeak);
        btnSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput();
            }
        });
        half_day_btn.setBackgroundResource(R.drawable.meeting_selected_button);
        full_day_btn.setBackgroundResource(R.drawable.meeting_unselected_button);
        // Selecting half day by default means PrepaidTypesize is never empty at save, so the
        // "choose Leave Application For" alert only shows if this text is cleared.
        PrepaidTypesize = half_day_btn.getText().toString();
        full_day_btn.setTextColor(getResources().getColor(R.color.edit_text_text_color));
        half_day_btn.setTextColor(getResources().getColor(R.color.Wheat));
        layout_date_to.setVisibility(View.GONE);
        title_date.setText("Choose Half Day Leave Date :");
        // Switching kind clears both date fields and their stored strings, so a date picked for
        // one kind is never sent for the other.
        half_day_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                half_day_btn.setBackgroundResource(R.drawable.meeting_selected_button);
                full_day_btn.setBackgroundResource(R.drawable.meeting_unselected_button);
                PrepaidTypesize = half_day_btn.getText().toString();
                full_day_btn.setTextColor(getResources().getColor(R.color.edit_text_text_color));
                half_day_btn.setTextColor(getResources().getColor(R.color.Wheat));
                layout_date_to.setVisibility(View.GONE);
                et_date.setText("");
                et_date_to.setText("");
                // Keeping currentTimeTo empty for half day makes save skip the from/to comparison
                // and take the branch that sends no end date.
                currentTimeTo="";
                currentTime1="";

                title_date.setText("Choose Half Day Leave Date :");
            }
        });
        full_day_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                full_day_btn.setBackgroundResource(R.drawable.meeting_selected_button);
                half_day_btn.setBackgroundResource(R.drawable.meeting_unselected_button);
                PrepaidTypesize = full_day_btn.getText().toString();
                full_day_btn.setTextColor(getResources().getColor(R.color.Wheat));
                half_day_btn.setTextColor(getResources().getColor(R.color.edit_text_text_color));
                layout_date_to.setVisibility(View.VISIBLE);
                et_date.setText("");
                et_date_to.setText("");
                currentTimeTo="";
                currentTime1="";
                title_date_to.setText("Choose Leave To Date :");
                title_date.setText("Choose Leave From Date :");
            }
        });
        // Save checks that a kind is chosen and a from date is picked, then stores the form
        // locally and sends all stored forms; when offline it only shows the connection prompt and
        // stores nothing.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
                String currentTimes = sdf.format(new Date());
                if (PrepaidTypesize != null && !PrepaidTypesize.isEmpty()) {
                    remark_leave_text = et_leave_remark.getText().toString().trim();
                    // Only the picked-date string is tested, not the field text, so a from date
                    // must come from the picker.
                    if (currentTime1.equalsIgnoreCase("")) {
                        et_date.setError("The date field is required.");
                        et_date.requestFocus();
                        Toast.makeText(getActivity(), "Please Choose Leave From Date", Toast.LENGTH_SHORT).show();
                    } else {
                        db_apply_leave=new DatabaseHandlerApplyLeaveDate(getActivity());
                        db_leave=new DatabaseHandlerLeaveDate(getActivity());
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        String formattedDate = df.format(c.getTime());
                        try {
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                            .getWindowToken(), 0);
                        } catch (Exception e) {
                        }
                        // The online check comes before any insert, so a form is never stored
                        // locally while offline.
                        if (internet.Check()) {
                            // A to date exists only after a full day choice with the second picker
                            // used; otherwise the else branch below saves without comparing.
                            if (currentTimeTo != null && !currentTimeTo.isEmpty()) {
                                // Removing the hyphens turns zero-padded yyyy-MM-dd into an
                                // 8-digit number that orders the same way as the dates; for
                                // example month 03 day 28 becomes ...0328 and month 04 day 02
                                // becomes ...0402, so the later day gives the larger number and
                                // the check passes.
                                String from_to=currentTime1.replace("-","");
                                String to_to=currentTimeTo.replace("-","");
                                int from_d=Integer.parseInt(from_to);
                                int to_d=Integer.parseInt(to_to);
                                // An equal from and to date is accepted as a one-day full leave.
                                if(from_d<=to_d) {
                                    try {
                                        // Any kind text other than "Half Day Leave", ignoring
                                        // case, is sent as a full leave.
                                        if (PrepaidTypesize.equalsIgnoreCase("Half Day Leave")) {
                                            type_leave = "half";
                                            from_date = et_date.getText().toString();
                                            to_date = "";
                                        } else {
                                            type_leave = "full";
                                            from_date = et_date.getText().toString();
                                            to_date = et_date_to.getText().toString().trim();
                                            // A full leave without a to date is sent with the same
                                            // start and end date.
                                            if (to_date.equalsIgnoreCase("")) {
                                                to_date = et_date.getText().toString();
                                            }
                                        }
                                        // The row is stored before sending so that a failed
                                        // request still leaves it in the table for a later resend;
                                        // the mode text combines the kind and the spinner choice,
                                        // for example "full - " followed by the selected name.
                                        leave_storage_id= db_apply_leave.addLocation(new LeaveApplyOfflineModel("","",formattedDate,type_leave,from_date,to_date,et_leave_remark.getText().toString(),6,type_leave+" - "+leave_mode,null,null,null,null,null,null));
                                        // Flag 1 sends this form together with any earlier unsent
                                        // rows and returns to the dashboard once the reply or
                                        // error arrives.
                                        sendLeaveFormSuccessfully(1);
                                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                                .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                                        .getWindowToken(), 0);

                                    } catch (Exception e) {
                                    }
                                }else{
                                    // Shown when the to date is earlier than the from date;
                                    // nothing is stored in that case.
                                    Toast.makeText(getActivity(), "Please Choose valid Date from calender", Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                // Same save path as above, used when there is no to date to
                                // compare.
                                try {
                                    if (PrepaidTypesize.equalsIgnoreCase("Half Day Leave")) {
                                        type_leave = "half";
                                        from_date = et_date.getText().toString();
                                        to_date = "";
                                    } else {
                                        type_leave = "full";
                                        from_date = et_date.getText().toString();
                                        to_date = et_date_to.getText().toString().trim();
                                        if (to_date.equalsIgnoreCase("")) {
                                            to_date = et_date.getText().toString();
                                        }
                                    }
                                    leave_storage_id= db_apply_leave.addLocation(new LeaveApplyOfflineModel("","",formattedDate,type_leave,from_date,to_date,et_leave_remark.getText().toString(),6,type_leave+" - "+leave_mode,null,null,null,null,null,null));
                                    sendLeaveFormSuccessfully(1);
                                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                            .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                                    .getWindowToken(), 0);

                                } catch (Exception e) {
                                }
                            }
                        } else {
                            // Offline save only runs the connection check helper; the form stays
                            // on screen unsaved.
                            new CheckInternetConnection().checkInternetConnection(mContext);
                        }
                    }
                }else{
                    CustomDialogBox.showAlert("Alert","Please choose Leave Application For",getActivity());
                }
            }
        });

        // Month from the picker is zero-based, so one is added and both month and day are padded
        // to two digits; for example month index 2 and day 5 give "03" and "05", keeping the
        // string sortable for the comparison in save.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (monthOfYear == 0) {//month start-0
                    String month_x=String.valueOf(monthOfYear + 1);
                    String date_x=String.valueOf(dayOfMonth);
                    if((monthOfYear + 1)<=9){
                        month_x="0"+month_x;
                    }
                    if(dayOfMonth<=9){
                        date_x="0"+date_x;
                    }
                    currentTime1 = year + "-" + month_x + "-" + date_x;
                    // Reapplies the lower bound of one second before now on the picker that
                    // reported the date.
                    view.setMinDate(System.currentTimeMillis() - 1000);
                    et_date.setText(currentTime1);
                } else {
                    String month_x=String.valueOf(monthOfYear + 1);
                    String date_x=String.valueOf(dayOfMonth);
                    if((monthOfYear + 1)<=9){
                        month_x="0"+month_x;
                    }
                    if(dayOfMonth<=9){
                        date_x="0"+date_x;
                    }
                    currentTime1 = year + "-" + month_x + "-" + date_x;
                    view.setMinDate(System.currentTimeMillis() - 1000);
                    et_date.setText(currentTime1);
                }
            }
        };
        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on a fixed starting date, but the minimum set next moves the
                // usable range to today onward.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, 2016, 2, 24);
                // Subtracting one second keeps today selectable while all earlier days are
                // blocked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                datePickerDialog.show();
            }
        });
        // Fills the to date with the same padding rules as the from picker, so both strings can be
        // compared as numbers in save.
        final DatePickerDialog.OnDateSetListener date_to = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (monthOfYear == 0) {
                    String month_x=String.valueOf(monthOfYear + 1);
                    String date_x=String.valueOf(dayOfMonth);
                    if((monthOfYear + 1)<=9){
                        month_x="0"+month_x;
                    }
                    if(dayOfMonth<=9){
                        date_x="0"+date_x;
                    }
                    currentTimeTo = year + "-" + month_x + "-" + date_x;
                    view.setMinDate(System.currentTimeMillis() - 1000);
                    et_date_to.setText(currentTimeTo);
                } else {
                    String month_x=String.valueOf(monthOfYear + 1);
                    String date_x=String.valueOf(dayOfMonth);
                    if((monthOfYear + 1)<=9){
                        month_x="0"+month_x;
                    }
                    if(dayOfMonth<=9){
                        date_x="0"+date_x;
                    }
                    currentTimeTo  = year + "-" + month_x + "-" + date_x;
                    view.setMinDate(System.currentTimeMillis() - 1000);
                    et_date_to.setText(currentTimeTo );
                }
            }
        };
        et_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the to-date picker with the same fixed start and today-onward minimum as
                // the from picker.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date_to, 2016, 2, 24);
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                datePickerDialog.show();
            }
        });
    }

    /**
     * Offers the three leave modes from string resources; leave_mode stays null until the spinner
     * reports a selection.
     */
    private void leaveModeSpinner() {
        item = new ArrayList<>(3);
        item.add(new SocialNetwork(getString(R.string.sick_leave),R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.casual_leave), R.drawable.none));
        item.add(new SocialNetwork(getString(R.string.earned_leave),R.drawable.none));
        spinner_leave_mode.setAdapter(new MeetingWithSpinnerAdapter(getActivity(), item));
        spinner_leave_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the display name of the chosen entry, which save appends to the kind as
                // the leave mode text.
                leave_mode = ((SocialNetwork) parent.getItemAtPosition(position)).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds one request holding the session token, the user id and one SaveLeaveMe per row in the
     * apply-leave table, then sends it; the flag is passed on unchanged to decide what happens
     * after the reply.
     */
    private void sendLeaveFormSuccessfully(final int i) {
        saveLeaveRequest = new SaveLeaveRequest();
        saveLeaveRequest.setAccess_token(sessionManager.getAccessToken());
        saveLeaveRequest.setUser_id(sessionManager.getUserId());
        saveLeaveList = new ArrayList<>();
        // Every stored row goes out, including forms left over from earlier failed sends, so the
        // server receives the whole local backlog in one request.
        final List<LeaveApplyOfflineModel> stList = db_apply_leave.getAllLocations();
       List<SaveLeaveRequest.SaveLeaveMe> saveLeaveMe_temp= new ArrayList<>();
        for (int x=0;x<db_apply_leave.getAllLocations().size();x++){
        saveLeaveMe=new SaveLeaveRequest.SaveLeaveMe();
        // Each request field is read back from the stored row through the model getters, in the
        // order kind, start, end, remarks, upload time and mode.
        saveLeaveMe.setLeave_type(stList.get(x).getArea());
        saveLeaveMe.setStart_date(stList.get(x).getSub_area());
        saveLeaveMe.setEnd_date(stList.get(x).getCity());
        saveLeaveMe.setRemarks(stList.get(x).getState());
        saveLeaveMe.setUpload_date(stList.get(x).getDate_time());
        saveLeaveMe.setLeave_mode(stList.get(x).getGps_latitude());
        saveLeaveList.add(saveLeaveMe);
        }
        saveLeaveRequest.setLeave_log(saveLeaveList);
        leaveOfflineServerResponseFromServer(i);
    }



    /**
     * Posts the batch and handles the reply: on success both local tables are rebuilt from the
     * server, and with a flag above 0 the user is always returned to a fresh dashboard, whatever
     * the outcome.
     */
    private void leaveOfflineServerResponseFromServer(final int i) {

        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                saveLeaveResponse = SaveLeaveResponse.create(result.toString());
                // Only a reply whose header status is true touches the local tables; a false
                // status keeps the stored forms for a later resend.
                if (saveLeaveResponse.getHeader().isStatus()) {
                    try
                    {
                        JSONObject jobHeader = result.getJSONObject("header");
                        boolean stVersion = jobHeader.getBoolean("status");
                        JSONObject jobBody = result.getJSONObject("body");
                        // If body or "leaves" is missing, getJSONArray throws before the deletes
                        // below, so the local tables stay as they were.
                        JSONArray jab_pre=jobBody.getJSONArray("leaves");
                        // Clearing the pending table marks every sent form as done, and clearing
                        // the leave table lets it be replaced by the server's list.
                        db_apply_leave.deleteTableRecord();
                        db_leave.deleteTableRecord();
                        // An empty leaves array shows the server message only on a user save; the
                        // silent startup sync shows nothing.
                        if(jab_pre.length()==0){
                            if(i>0) {
                                Toast.makeText(getActivity(), saveLeaveResponse.getBody().getMessage() + "", Toast.LENGTH_SHORT).show();
                                Intent activation_install_intent = new Intent(getActivity(), DashboardMainActivity.class);
                                startActivity(activation_install_intent);
                                getActivity().finish();
                            }
                        }else {
                            for (int m = 0; m < jab_pre.length(); m++) {
                                JSONObject productObject = jab_pre.getJSONObject(m);
                                String date=productObject.getString("date");
                                String type=productObject.getString("type");
                                // Only the date and type of each returned leave are kept; each
                                // reply replaces the table rather than adding to it.
                                leave_storage_id= db_leave.addLocation(new LeaveOfflineModel(date,type,null,null,null,null,null,6,null,null,null,null,null,null,null));
                            }
                            // With leaves returned, the message toast shows for both the user save
                            // and the silent sync.
                            Toast.makeText(getActivity(), saveLeaveResponse.getBody().getMessage() + "", Toast.LENGTH_SHORT).show();
                            if(i>0) {
                                Intent activation_install_intent = new Intent(getActivity(), DashboardMainActivity.class);
                                startActivity(activation_install_intent);
                                getActivity().finish();
                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        if(i>0) {
                            Intent activation_install_intent = new Intent(getActivity(), DashboardMainActivity.class);
                            startActivity(activation_install_intent);
                            getActivity().finish();
                        }
                    }

                } else {
                    // A rejected save shows the server message for longer before returning to the
                    // dashboard.
                    if(i>0) {
                        Toast.makeText(getActivity(), saveLeaveResponse.getBody().getMessage(), Toast.LENGTH_LONG).show();
                        Intent activation_install_intent = new Intent(getActivity(), DashboardMainActivity.class);
                        startActivity(activation_install_intent);
                        getActivity().finish();
                    }
                }
            }
            @Override
            public void onError(VolleyError error) {

                if(i>0) {
                    Intent activation_install_intent = new Intent(getActivity(), DashboardMainActivity.class);
                    startActivity(activation_install_intent);
                    getActivity().finish();
                }
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }

            }
        };

        // The request body is the serialized batch, and "Please wait..." is the text CustomVolley
        // receives with the window context.
        CustomVolley customVolley = new CustomVolley(volleyTaskListener, "Please wait...", "https://leave-api.example/mobile_api/api/v1/save-leave-logs", saveLeaveRequest.serialize(), null, null, null, null
                , getActivity().getWindow().getContext());
        customVolley.execute();


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Checks both the result code and a non-null intent before reading the recognizer
                // output.
                if (resultCode == getActivity().RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first entry of the results list replaces the whole remark text rather
                    // than being appended.
                    et_leave_remark.setText(result.get(0));
                }
                break;
            }
        }
    }
    /**
     * Asks the system speech recognizer for free-form text in the device language, with the prompt
     * from string resources.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(mContext,
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) context;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        titleChangeListner.titleChangeListner(getString(R.string.toolbar_title_leave));
        titleChangeListner.changeButtomLayout(false, false, false,true);
    }
}
