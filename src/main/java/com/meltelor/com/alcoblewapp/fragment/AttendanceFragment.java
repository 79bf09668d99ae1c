/*
 * Runs the attendance screen where a user marks day-in and day-out against server time, optionally
 * with a camera photo, and sees recent location history. Each action first fetches the server date
 * and time, then posts an attendance log (type 1 for day-in, type 2 for day-out) and, on success,
 * starts or stops fused location updates delivered by broadcast to
 * LocationUpdatesBroadcastReceiver. When the screen opens, it compares the saved day-in date with
 * the server date; if they differ while the user is still marked in, it sends an automatic
 * day-out. State passes between steps through fields such as server_date_time, the encoded photo
 * strings and the AUTO_ flags, and through SessionManager and AppSharedPreferences values that
 * outlive the fragment. The mode_image value in the dayIn_image preferences, written before any
 * popup or camera launch, decides how a photo result is routed.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.BroadcastReciever.LocationUpdatesBroadcastReceiver;
import com.meltelor.com.alcoblewapp.BroadcastReciever.Utils;
import com.meltelor.com.alcoblewapp.Constant.Utility2;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.GetDate.GetDateAndTimeRequest;
import com.meltelor.com.alcoblewapp.POJO.GetDate.GetDateAndTimeResponse;
import com.meltelor.com.alcoblewapp.POJO.InterfaceModel.CustomModel;
import com.meltelor.com.alcoblewapp.POJO.LastLocationHistoryModel.LastLocationHistoryRequest;
import com.meltelor.com.alcoblewapp.POJO.LastLocationHistoryModel.LastLocationHistoryResponse;
import com.meltelor.com.alcoblewapp.POJO.ProfileImage.UploadProfileImageResponse;
import com.meltelor.com.alcoblewapp.POJO.ProfileImage.UploadProfileRequest;
import com.meltelor.com.alcoblewapp.POJO.SaveAttandenceModel.SaveAttandenceRequest;
import com.meltelor.com.alcoblewapp.POJO.SaveAttandenceModel.SaveAttandenceResponse;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.activity.LoginActivity;
import com.meltelor.com.alcoblewapp.adapter.LocationHistoryAdapter;
import com.meltelor.com.alcoblewapp.app.AppSharedPreferences;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandler;
import com.meltelor.com.alcoblewapp.utility.Utility;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements the preference-change callback, but onStart registers the separate listener field
 * rather than this fragment, so onSharedPreferenceChanged below runs only if something else
 * registers the fragment itself.
 */
public class AttendanceFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    private TextView txt_day_message_popup, txt_dayout_message_popup, txt_dayout_message_with_name_popup, txt_welcome_name;
    private TextView btn_ok_popup, btn_dayout_ok_popup, txt_refresh_message_popup, btn_refresh_ok_popup, btn_yes, btn_no, btn_yes_image;
    private LinearLayoutManager mLayoutManager;
    private LocationManager locationManager;
    private CircleImageView iv_camera;
    private CircleImageView profilePic, image_upload;
    private TextView txt_message_with_name_popup;
    private UploadProfileRequest uploadProfileRequest;
    private UploadProfileImageResponse uploadProfileImageResponse;
    private DatabaseHandler db;
    /**
     * Set by checkTimeSeesionDayInStatus from the server's clock string; when true,
     * findDayInDateTimeFromResponse refuses the day-in instead of posting it.
     */
    private boolean AUTO_DAYIN_TIME_SESSION = false;
    /**
     * Set by checkTimeSeesionDayout; when true, the day-out log date is replaced by the saved
     * day-in date followed by the fixed time 23:00:02.
     */
    private boolean AUTO_DAYOUT_TIME_SESSION = false;
    /**
     * Raised by the startup date check when the saved day-in date differs from the server date,
     * and cleared once that automatic day-out has been sent, so the next day-out response takes
     * the user branch.
     */
    private boolean AUTO_DAYOUT_FLAG = false;
    private ImageView iv_exclamation_mark, iv_refresh;
    private SwipeRefreshLayout swipeContainer;
    /**
     * server_date_time holds the latest server datetime from any time request and becomes the log
     * date of the next attendance post; timeSession and timeSessionDayout hold the server's clock
     * string, in a form like "10:15 PM", for the cut-off checks.
     */
    private String server_date_time, timeSession, timeSessionDayout;
    private RecyclerView attandence_recycler, attandence_recycler_2;
    private LastLocationHistoryRequest lastLocationHistoryRequest;
    private LastLocationHistoryResponse lastLocationHistoryResponse;
    /**
     * Rebuilt for every attendance post; each post carries a list with a single entry.
     */
    private ArrayList<SaveAttandenceRequest.SaveAttandencetems> saveAttandencetemList;
    private SaveAttandenceRequest.SaveAttandencetems saveAttandencetems;
    View view_attendance;
    private RelativeLayout current_time_layout, dayout_last_dayin_time_layout;
    private Button btn_day_in;
    private Button btn_day_out;
    ImageView refresh;
    private RelativeLayout txt_refresh;
    private RelativeLayout last_day_in_time;
    private TextView txt_current_time_value;
    private TextView txt_last_day_in_time_value;
    private TextView txt_approved;
    private SimpleDateFormat sdf;
    private static final String TAG = "Intent Location";
    AppSharedPreferences appSharedPreferences;
    private Internet internet;
    private RelativeLayout last_location_history_layout;

    /**
     * Request codes for startActivityForResult; only REQUEST_CAMERA is ever launched, and
     * onActivityResult takes no action for SELECT_FILE.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private String userChoosenTask;

    private Context mContext;
    private LocationRequest mLocationRequest;
    /**
     * Location timing in milliseconds: 60000 * 3 is 180000 (three minutes) between updates, 60000
     * * 4 is 240000 as the fastest rate, and MAX_WAIT_TIME is 360000 (six minutes), which lets the
     * fused provider batch updates and deliver them together.
     */
    private static final long UPDATE_INTERVAL = 60000 * 3;
    private static final long FASTEST_UPDATE_INTERVAL = 60000 * 4;
    private static final long MAX_WAIT_TIME = UPDATE_INTERVAL * 2;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Request code sent with every location permission request from checkLocationPermission; the
     * request is made on the activity through ActivityCompat, so the answer is delivered to the
     * host activity.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private FusedLocationProviderClient mFusedLocationClient;
    private GetDateAndTimeRequest getDateAndTimeRequest;
    private GetDateAndTimeResponse getDateAndTimeResponse;
    private SaveAttandenceRequest saveAttandenceRequest;
    private SaveAttandenceResponse saveAttandenceResponse;

    /**
     * encoded_dayIn and encoded_dayOut hold the Base64 photo sent with the next day-in or day-out,
     * or an empty string when the user chose no photo; encoded holds the latest profile photo;
     * android_id is refilled before every attendance post.
     */
    private String encoded_dayIn, encoded_dayOut, encoded, android_id;
    private SessionManager sessionManager;
    private TitleChangeListner titleChangeListner;
    private ProgressDialog mProgDialog;

    SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        }
    };
    /**
     * Each popup method assigns a new dialog here, and the click handlers read this field when
     * tapped, so they dismiss the dialog assigned most recently.
     */
    private CustomDialog dialog;

    /**
     * Inflates the layout, sets up views and listeners, and sets the starting button state from
     * the stored day-in status; the server-time check started by userStatusDayOutService may
     * change the buttons again when its response is handled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view_attendance = inflater.inflate(R.layout.fragment_attendance, container, false);
        // initView must come first: it creates sessionManager and looks up the views that
        // clickListner, initRefereceSwip and the status branch below all use.
        initView();
        clickListner();
        // Called after initView, so its refresh listener replaces the one initView set;
        // SwipeRefreshLayout keeps a single refresh listener.
        initRefereceSwip();
        db = new DatabaseHandler(getActivity());


        // Starts the server-time request that decides whether an open day-in from another day must
        // be closed automatically.
        userStatusDayOutService();


        // Restores the screen from the stored day-in status: when marked in, day-in is disabled,
        // day-out is usable and the last day-in time is shown from the saved server datetime;
        // otherwise only day-in is usable and the history list is hidden.
        if (sessionManager.getDayInStatus()) {
            btn_day_in.setBackgroundResource(R.drawable.shapsignup);
            btn_day_in.setEnabled(false);
            btn_day_out.setBackgroundResource(R.drawable.shapsignup);
            btn_day_out.setEnabled(true);
            btn_day_out.setVisibility(View.VISIBLE);
            last_day_in_time.setVisibility(View.VISIBLE);
            last_location_history_layout.setVisibility(View.VISIBLE);
            // Utility.currentDate10 turns the saved server datetime into the text shown as the
            // last day-in time.
            txt_last_day_in_time_value.setText(Utility.currentDate10(sessionManager.getSaveDate()));
        } else {
            btn_day_out.setBackgroundResource(R.drawable.shapsignup);
            btn_day_out.setEnabled(false);
            btn_day_in.setBackgroundResource(R.drawable.shapsignup);
            btn_day_in.setEnabled(true);
            btn_day_in.setVisibility(View.VISIBLE);
            last_location_history_layout.setVisibility(View.GONE);
        }


        // The client and request must exist before requestLocationUpdates or removeLocationUpdates
        // runs, since both are called from button handlers and network responses.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        createLocationRequest();
        return view_attendance;
    }

    private void userStatusDayOutService() {

        appSharedPreferences = AppSharedPreferences.getsharedprefInstance(getActivity());
        String serciceClose = appSharedPreferences.getSerciceClose();

        // The value "false" goes straight to a day-out time request; anything else, the empty
        // value included, runs the date check in checkFindDateTimeToRequest.
        if (serciceClose.equalsIgnoreCase("")) {
            checkFindDateTimeToRequest();
        } else if (serciceClose.equalsIgnoreCase("false")) {

            findDayoutDateTimeToRequest();
        } else {
            checkFindDateTimeToRequest();
        }

    }

    /**
     * Looks up the views, creates the SessionManager and loads the profile picture; it also shows
     * the dashboard header and bottom bar, which are static views on DashboardMainActivity.
     */
    private void initView() {

        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);

        internet = new Internet(getActivity());

        // Only shows a warning; the requests started afterwards are still sent without a
        // connection.
        if (!internet.Check()) {
            Toast.makeText(getActivity(), "No internet Connection...Please check your connection!", Toast.LENGTH_LONG).show();
        }

        appSharedPreferences = AppSharedPreferences.getsharedprefInstance(getActivity());

        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        mContext = getActivity();
        sessionManager = new SessionManager(mContext);
        // The messages are stored in the session so that dayinPopup and dayoutAlertPopup can read
        // them back.
        sessionManager.setDayinMessage(getString(R.string.msg_dayIn));
        sessionManager.setDayoutMessage(getString(R.string.msg_dayOut));
        txt_current_time_value = (TextView) view_attendance.findViewById(R.id.txt_current_time_value);
        txt_last_day_in_time_value = (TextView) view_attendance.findViewById(R.id.txt_last_day_in_time_value);
        txt_approved = (TextView) view_attendance.findViewById(R.id.txt_approved);
        btn_day_in = (Button) view_attendance.findViewById(R.id.btn_day_in);
        btn_day_out = (Button) view_attendance.findViewById(R.id.btn_day_out);
        txt_refresh = (RelativeLayout) view_attendance.findViewById(R.id.layout_refrece);
        refresh = (ImageView) view_attendance.findViewById(R.id.refresh);
        last_day_in_time = (RelativeLayout) view_attendance.findViewById(R.id.last_day_in_time);
        current_time_layout = (RelativeLayout) view_attendance.findViewById(R.id.current_time_layout);
        last_day_in_time = (RelativeLayout) view_attendance.findViewById(R.id.last_day_in_time);
        attandence_recycler = (RecyclerView) view_attendance.findViewById(R.id.attandence_recycler);
        attandence_recycler_2 = (RecyclerView) view_attendance.findViewById(R.id.attandence_recycler_2);
        swipeContainer = (SwipeRefreshLayout) view_attendance.findViewById(R.id.swipeLastContainer);
        // Only attandence_recycler_2 gets a layout manager, because it is the list that
        // lastLocationHistoryResponse fills.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        attandence_recycler_2.setLayoutManager(mLayoutManager);
        attandence_recycler_2.setHasFixedSize(true);
        last_location_history_layout = (RelativeLayout) view_attendance.findViewById(R.id.last_location_history_layout);
        iv_refresh = (ImageView) view_attendance.findViewById(R.id.iv_refresh);
        iv_exclamation_mark = (ImageView) view_attendance.findViewById(R.id.iv_exclamation_mark);
        iv_camera = (CircleImageView) view_attendance.findViewById(R.id.iv_camera);
        profilePic = (CircleImageView) view_attendance.findViewById(R.id.profilePic);
        image_upload = (CircleImageView) view_attendance.findViewById(R.id.image_upload);
        // With a saved profile image URL, Picasso loads it and shows the placeholder while
        // loading; without one, the placeholder itself is shown.
        if (sessionManager.getProfileImageUrl() != null && !sessionManager.getProfileImageUrl().isEmpty()) {
            Picasso.with(mContext).load(sessionManager.getProfileImageUrl()).placeholder(R.drawable.noimage_image).into(profilePic);
            Picasso.with(mContext).load(sessionManager.getProfileImageUrl()).placeholder(R.drawable.noimage_image).into(profilePic);
        } else {
            Picasso.with(mContext).load(R.drawable.noimage_image).into(profilePic);
        }


        // This listener is replaced by the one initRefereceSwip sets, because onCreateView calls
        // that method right after this one.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // after refresh set it is false
                        lastLocationHistoryRequest();
                        swipeContainer.setRefreshing(false);
                    }
                }, 3000);
            }
        });

        swipeContainer.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );


    }


    /**
     * Sets the pull-to-refresh action that stays in effect: after a 2000 ms delay it reloads the
     * location history and stops the spinner.
     */
    private void initRefereceSwip() {

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // after refresh set it is false
                        // Skipped once the screen is left, when there is no activity to ask with.
                        if (getActivity() != null) {
                            lastLocationHistoryRequest();
                        }
                        // Kept outside the null check so the spinner stops whether or not the
                        // history was requested.
                        swipeContainer.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        swipeContainer.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );

    }


    /**
     * Wires the day-in, day-out, clock refresh, profile camera and location refresh actions;
     * day-in and day-out both need GPS on and location permission granted before anything else
     * happens.
     */
    private void clickListner() {
        btn_day_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The provider state is read at each tap, so a GPS switched off after the screen
                // opened is still caught.
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

                // With GPS off, the user gets a prompt that leads to the location settings; the
                // tap must be repeated after GPS is turned on.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(mContext);
                } else {
                    // checkLocationPermission returns false while it asks for permission, so after
                    // granting it the user has to tap again to continue.
                    if (checkLocationPermission()) {


                        //Save data which mode you HAve clicked  i.e  dayIN/ dayOut /profile
                        SharedPreferences prefs = getActivity().getSharedPreferences("dayIn_image", getActivity().MODE_PRIVATE);
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        editor.putString("mode_image", "dayIN");
                        editor.commit();


                        dayinImagePopup(mContext);
                    }
                }
            }
        });


        // Day-out follows the choice made at day-in: without a photo it is posted at once, and
        // with a photo a new camera shot is taken first.
        btn_day_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(mContext);
                } else {

                    if (checkLocationPermission()) {


                        // The tag stored on a successful day-in decides the flow. "image_dayIn_no"
                        // posts a day-out without a photo, and "image_dayIn_yes" requires a
                        // day-out photo. Any other stored value, such as "home" after a day-out,
                        // makes the tap do nothing.
                        String dayInImage = appSharedPreferences.getDayINImage();

                        if (dayInImage.equalsIgnoreCase("image_dayIn_no")) {

                            // Cleared so that no photo left over from an earlier day-out is sent.
                            encoded_dayOut = "";

                            // Disabled until the response so that repeated taps cannot send
                            // several day-outs; the response and error handlers enable it again.
                            btn_day_out.setBackgroundResource(R.drawable.shapsignup);
                            btn_day_out.setEnabled(false);
                            findDayoutDateTimeToRequest();
                        } else if (dayInImage.equalsIgnoreCase("image_dayIn_yes")) {
                            checkLocationPermission();

                            // The photo path continues only when Utility2.checkPermission returns
                            // true.
                            if (Utility2.checkPermission(getActivity())) {
                                SharedPreferences prefs = getActivity().getSharedPreferences("dayIn_image", getActivity().MODE_PRIVATE);
                                SharedPreferences.Editor editor;
                                editor = prefs.edit();
                                // Marks the coming camera result as a day-out photo for
                                // onActivityResult.
                                editor.putString("mode_image", "dayOut");
                                editor.commit();

                                dayinImagePopup(mContext);

                            }
                        }
                    }

                }
            }
        });

        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only refreshes the displayed server time and server_date_time; no attendance is
                // posted.
                setServerDateRequest();

            }
        });


        iv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marks the coming camera result as a profile photo, so onActivityResult passes it
                // to onCaptureImageResult and on to the profile upload.
                SharedPreferences prefs = getActivity().getSharedPreferences("dayIn_image", getActivity().MODE_PRIVATE);
                SharedPreferences.Editor editor;
                editor = prefs.edit();
                editor.putString("mode_image", "profile");
                editor.commit();

                selectImage();


            }
        });


        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Restarts tracking: the old registration is removed before a new one is made with
                // the matching PendingIntent, the history is reloaded and the user is marked as
                // checked in.
                removeLocationUpdates();
                CustomModel.getInstance().changeState(true);

                lastLocationHistoryRequest();
                requestLocationUpdates();
                sessionManager.setDayInStatus(true);

            }
        });
    }


    /**
     * Builds a time request from the session's access token and user id and sends it; the response
     * only updates the clock text and server_date_time.
     */
    private void setServerDateRequest() {

        getDateAndTimeRequest = new GetDateAndTimeRequest();
        getDateAndTimeRequest.setAccess_token(sessionManager.getAccessToken());
        getDateAndTimeRequest.setUser_id(sessionManager.getUserId());
        setServerDateResponse();

    }

    private void setServerDateResponse() {
        VolleyTaskListener volleyListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {

                // Parses the raw JSON reply into the typed response; the header status tells
                // success from failure.
                getDateAndTimeResponse = GetDateAndTimeResponse.create(result.toString());

                // A false status is ignored here, so the clock and server_date_time keep their
                // earlier values.
                if (getDateAndTimeResponse.getHeader().isStatus()) {


                    txt_current_time_value.setText(getDateAndTimeResponse.getHeader().getTime());
                    server_date_time = getDateAndTimeResponse.getHeader().getDatetime();

                }

            }

            @Override
            public void onError(VolleyError error) {
                // No error type has any effect; the clock keeps its last value.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        };

        CustomVolley volley = new CustomVolley(volleyListener, "Loading...", "https://attendance-api.example/mobile_api/api/v1/get-server-datetime", getDateAndTimeRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        volley.execute();
    }

    /**
     * Disables both buttons while the server date is checked; the response enables them again
     * according to the result.
     */
    private void checkFindDateTimeToRequest() {
        btn_day_in.setBackgroundResource(R.drawable.shapsignup);
        btn_day_in.setEnabled(false);
        btn_day_out.setBackgroundResource(R.drawable.shapsignup);
        btn_day_out.setEnabled(false);
        getDateAndTimeRequest = new GetDateAndTimeRequest();
        getDateAndTimeRequest.setAccess_token(sessionManager.getAccessToken());
        getDateAndTimeRequest.setUser_id(sessionManager.getUserId());
        checkFindDateTimeFromResponse();
    }


    /**
     * Decides what the stored day-in means today. If the user is marked in, the saved day-in date
     * converted by Utility.changeDate3 is compared with the server date: a saved day earlier or
     * later raises AUTO_DAYOUT_FLAG and sends an automatic day-out, while the same day enables
     * both buttons and reloads the history. If the user is not marked in, only day-in is enabled.
     * A false status is treated as an invalid token.
     */
    private void checkFindDateTimeFromResponse() {
        VolleyTaskListener volleyListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {

                getDateAndTimeResponse = GetDateAndTimeResponse.create(result.toString());

                if (getDateAndTimeResponse.getHeader().isStatus()) {

                    // Stored for later posts; the automatic day-out may replace the date it sends
                    // with the saved day-in date and a fixed time.
                    server_date_time = getDateAndTimeResponse.getHeader().getDatetime();

                    String date = getDateAndTimeResponse.getHeader().getDate();


                    txt_current_time_value.setText(getDateAndTimeResponse.getHeader().getTime());


                    if (sessionManager.getDayInStatus()) {

                        if (sessionManager.getDayInStatus()) {
                            // Both sides are parsed with the yyyy-MM-dd pattern, so compareTo
                            // compares calendar days only.
                            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                            try {
                                Date date3 = sdf.parse(Utility.changeDate3(sessionManager.getSaveDate()));
                                Date date4 = sdf.parse(date);

                                // An earlier and a later saved day are handled the same way:
                                // today's day-in count is cleared, both buttons stay disabled and
                                // the open day-in is closed by an automatic day-out.
                                if (date3.compareTo(date4) > 0) {
                                    sessionManager.setDayInCountToday(false);
                                    btn_day_in.setBackgroundResource(R.drawable.shapsignup);
                                    btn_day_in.setEnabled(false);
                                    btn_day_out.setBackgroundResource(R.drawable.shapsignup);
                                    btn_day_out.setEnabled(false);
                                    AUTO_DAYOUT_FLAG = true;
                                    findDayoutDateTimeToRequest();
                                } else if (date3.compareTo(date4) < 0) {
                                    sessionManager.setDayInCountToday(false);
                                    btn_day_in.setBackgroundResource(R.drawable.shapsignup);
                                    btn_day_in.setEnabled(false);
                                    btn_day_out.setBackgroundResource(R.drawable.shapsignup);
                                    btn_day_out.setEnabled(false);
                                    AUTO_DAYOUT_FLAG = true;
                                    findDayoutDateTimeToRequest();
                                } else if (date3.compareTo(date4) == 0) {
                                    btn_day_in.setBackgroundResource(R.drawable.shapsignup);
                                    btn_day_in.setEnabled(true);
                                    btn_day_out.setBackgroundResource(R.drawable.shapsignup);
                                    btn_day_out.setEnabled(true);
                                    lastLocationHistoryRequest();
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            btn_day_in.setBackgroundResource(R.drawable.shapsignup);
                            btn_day_in.setEnabled(true);
                            sessionManager = new SessionManager(getActivity());
                            if (!appSharedPreferences.getFirstTimeDayIN().equalsIgnoreCase("")) {
                                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                try {
                                    Date date3 = sdf.parse(Utility.changeDate3(sessionManager.getSaveDate()));
                                    Date date4 = sdf.parse(date);

                                    if (date3.compareTo(date4) > 0) {
                                        sessionManager.setDayInCountToday(false);
                                    } else if (date3.compareTo(date4) < 0) {
                                        sessionManager.setDayInCountToday(false);
                                    } else if (date3.compareTo(date4) == 0) {
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Not marked in: only day-in is enabled, and day-out stays disabled from
                        // checkFindDateTimeToRequest.
                        btn_day_in.setBackgroundResource(R.drawable.shapsignup);
                        btn_day_in.setEnabled(true);
                    }
                } else {
                    // Logs out and starts LoginActivity with NEW_TASK and CLEAR_TASK, which clears
                    // the current task so Back cannot return to this screen.
                    sessionManager.setLoginStatus(false);
                    Toast.makeText(mContext, "Invalid Token !! please login again", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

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

        CustomVolley volley = new CustomVolley(volleyListener, "Loading...", "https://attendance-api.example/mobile_api/api/v1/get-server-datetime", getDateAndTimeRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        volley.execute();
    }


    /**
     * Takes the tag "image_dayIn_yes" or "image_dayIn_no" from the caller and passes it through;
     * on a successful post the tag is stored and decides how the next day-out is taken.
     */
    private void findDayInDateTimeToRequest(String image_dayIn) {

        getDateAndTimeRequest = new GetDateAndTimeRequest();
        getDateAndTimeRequest.setAccess_token(sessionManager.getAccessToken());
        getDateAndTimeRequest.setUser_id(sessionManager.getUserId());
        findDayInDateTimeFromResponse(image_dayIn);
    }


    /**
     * Fetches the server time, refuses the day-in when the time check raises
     * AUTO_DAYIN_TIME_SESSION, and otherwise saves the day-in time and date and posts the
     * attendance log.
     */
    private void findDayInDateTimeFromResponse(final String image_dayIn) {
        VolleyTaskListener volleyListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {

                getDateAndTimeResponse = GetDateAndTimeResponse.create(result.toString());


                if (getDateAndTimeResponse.getHeader().isStatus()) {


                    txt_last_day_in_time_value.setVisibility(View.VISIBLE);
                    txt_current_time_value.setText(getDateAndTimeResponse.getHeader().getTime());


                    if (getDateAndTimeResponse.getHeader().getTime() != null || getDateAndTimeResponse.getHeader().getTime() != "") {
                        sessionManager.setLastDayInTime(getDateAndTimeResponse.getHeader().getTime());
                    }
                    // The saved server datetime becomes the day-in date that the startup check
                    // compares with the server date, and the source of the last day-in time text.
                    server_date_time = getDateAndTimeResponse.getHeader().getDatetime();
                    sessionManager.setSaveDate(server_date_time);

                    // A second copy from the device clock, formatted yyyy-MM-dd HH:mm:ss, stored
                    // as the offline day-in time.
                    String currentDatetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

                    sessionManager.setSaveDateOffline(currentDatetime);

                    if (getDateAndTimeResponse.getHeader().getTime() != null || getDateAndTimeResponse.getHeader().getTime() != "") {
                        sessionManager.setLastDayInTime(getDateAndTimeResponse.getHeader().getTime());

                    }


                    // Kept in the field so the day-in cut-off check reads the same clock string
                    // that was just shown.
                    timeSession = getDateAndTimeResponse.getHeader().getTime();


                    // Must run before the check below because it sets AUTO_DAYIN_TIME_SESSION as a
                    // side effect; for an AM time it leaves the flag as it was.
                    checkTimeServerDayIn(timeSession);


                    if (!AUTO_DAYIN_TIME_SESSION) {


                        if (getDateAndTimeResponse.getHeader().getTime() != null || getDateAndTimeResponse.getHeader().getTime() != "") {
                            sessionManager.setLastDayInTime(getDateAndTimeResponse.getHeader().getTime());
                        }

                        // The same save-date values are written again before the post, so both
                        // session copies match the datetime sent in the log.
                        sessionManager.setSaveDate(server_date_time);
                        sessionManager.setSaveDateOffline(currentDatetime);


                        // The first argument is the photo data, empty when no photo was taken, and
                        // the second is the tag stored when the post succeeds.
                        dayInServerRequestToServer2(encoded_dayIn, image_dayIn);


                        // Acts only when the stored status is already true; on a successful post,
                        // dayInServerResponseFromServer2 sets that status and updates the screen
                        // itself.
                        if (sessionManager.getDayInStatus()) {

                            txt_last_day_in_time_value.setText(Utility.currentDate10(server_date_time));
                            last_day_in_time.setVisibility(View.VISIBLE);
                            current_time_layout.setVisibility(View.VISIBLE);
                            btn_day_out.setBackgroundResource(R.drawable.shapsignup);
                            btn_day_out.setEnabled(true);
                            lastLocationHistoryRequest();
                            btn_day_out.setVisibility(View.VISIBLE);
                            btn_day_in.setVisibility(View.GONE);
                            sessionManager.setDayInStatus(true);
                            dayinPopup(mContext);

                        }
                    } else {
                        // Reached when the server's PM time, in hhmm form, lies strictly between
                        // 1000 and 1158; for example "10:15 PM" gives 1015 and blocks the day-in.
                        Toast.makeText(getActivity(), "you can not apply Day-IN after 10:00 PM", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // A false status enables day-in again so the user can retry.
                    btn_day_in.setBackgroundResource(R.drawable.shapsignup);
                    btn_day_in.setEnabled(true);
                    Toast.makeText(getActivity(), "internet connection is very slow! please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(VolleyError error) {
                // A failed time request enables day-in again, because it was disabled before the
                // request.
                btn_day_in.setEnabled(true);
                Toast.makeText(mContext, "internet connection is very slow! please try again", Toast.LENGTH_SHORT).show();
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        };

        CustomVolley volley = new CustomVolley(volleyListener, "Loading...", "https://attendance-api.example/mobile_api/api/v1/get-server-datetime", getDateAndTimeRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        volley.execute();
    }


    /**
     * Builds the day-in attendance post: a single log entry of type 1 dated with server_date_time
     * and carrying the photo, with the network location fields left empty and the device
     * ANDROID_ID attached.
     */
    private void dayInServerRequestToServer2(String image_dayIn, String image_dayIn1) {

        android_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        saveAttandenceRequest = new SaveAttandenceRequest();
        saveAttandenceRequest.setAccess_token(sessionManager.getAccessToken());
        saveAttandenceRequest.setUser_id(sessionManager.getUserId());
        saveAttandenceRequest.setAndroid_id(android_id);
        saveAttandencetemList = new ArrayList<SaveAttandenceRequest.SaveAttandencetems>();
        // The loop runs once, so the list holds exactly one entry.
        for (int i = 0; i < 1; i++) {
            saveAttandencetems = new SaveAttandenceRequest.SaveAttandencetems();
            saveAttandencetems.setGeo_area_net("");
            saveAttandencetems.setGeo_subarea_net("");
            saveAttandencetems.setGeo_city_net("");
            saveAttandencetems.setGeo_state_net("");
            saveAttandencetems.setGeo_lat_net("");
            saveAttandencetems.setGeo_lon_net("");
            // Log type 1 marks a day-in; dayoutServerRequestToServer sends type 2 for a day-out.
            saveAttandencetems.setLog_type(1);
            saveAttandencetems.setLog_date(server_date_time);
            saveAttandencetems.setGeo_location_image(image_dayIn);


            saveAttandencetemList.add(saveAttandencetems);
        }

        saveAttandenceRequest.setAttendance_log(saveAttandencetemList);
        // Only the tag goes on; the photo is already inside the request built above.
        dayInServerResponseFromServer2(image_dayIn1);
    }


    /**
     * On success, marks the user as in, stores the tag, starts location updates, and shows the
     * day-out controls and the history; on a rejected post or an error, enables day-in again for a
     * retry.
     */
    private void dayInServerResponseFromServer2(final String image_dayIn) {

        VolleyTaskListener volleyListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {


                saveAttandenceResponse = SaveAttandenceResponse.create(result.toString());

                if (saveAttandenceResponse.getHeader().isStatus()) {

                    sessionManager.setDayInStatus(true);
                    // The stored tag is what the day-out button reads to decide whether a day-out
                    // photo is needed.
                    appSharedPreferences.setDayINImage(image_dayIn);
                    // Background tracking starts only after the server has accepted the day-in.
                    requestLocationUpdates();
                    dayinPopup(mContext);
                    btn_day_in.setVisibility(View.GONE);
                    btn_day_out.setBackgroundResource(R.drawable.shapsignup);
                    btn_day_out.setEnabled(true);
                    last_location_history_layout.setVisibility(View.VISIBLE);
                    lastLocationHistoryRequest();
                    btn_day_out.setVisibility(View.VISIBLE);
                    btn_day_out.setClickable(true);
                    // The last day-in time is taken from the saved server datetime written before
                    // the post.
                    txt_last_day_in_time_value.setText(Utility.currentDate10(sessionManager.getSaveDate()));
                    last_day_in_time.setVisibility(View.VISIBLE);
                } else {
                    btn_day_in.setEnabled(true);
                    Toast.makeText(mContext, "Submission failed. Please try again.", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(VolleyError error) {
                btn_day_in.setEnabled(true);
                Toast.makeText(mContext, "internet connection is very slow! please try again", Toast.LENGTH_SHORT).show();
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        };

        CustomVolley volley = new CustomVolley(volleyListener, "Loading...", "https://attendance-api.example/mobile_api/api/v1/save-attendance-log", saveAttandenceRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        volley.execute();
    }


    /**
     * Shows the welcome popup and marks the session in the preferences: SerciceClose, TimeSession,
     * UserStatus and FirstTimeDayIN become "true" and today's day-in count is set. With
     * SerciceClose at "true", the next startup takes the date-check path in
     * userStatusDayOutService.
     */
    public void dayinPopup(Context context) {
        dialog = new CustomDialog(context, R.layout.dayin_alert_popup);

        txt_day_message_popup = (TextView) dialog.findViewById(R.id.txt_day_message_popup);
        txt_welcome_name = (TextView) dialog.findViewById(R.id.txt_welcome_name);
        btn_ok_popup = (TextView) dialog.findViewById(R.id.btn_ok_popup);

        txt_day_message_popup.setText(sessionManager.getDayinMessage());
        txt_welcome_name.setText("Hi  " + sessionManager.getDisplayName() + " !");

        appSharedPreferences.setSerciceClose("true");
        appSharedPreferences.setTimeSession("true");
        appSharedPreferences.setUserStatus("true");
        appSharedPreferences.setFirstTimeDayIN("true");

        sessionManager.setDayInCountToday(true);
        dialog.show();

        // Confirming writes the same session values again, then closes the popup.
        btn_ok_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appSharedPreferences.setUserStatus("true");
                appSharedPreferences.setSerciceClose("true");
                appSharedPreferences.setTimeSession("true");
                sessionManager.setDayInCountToday(true);
                dialog.dismiss();

            }
        });

    }

    /**
     * Shows the farewell popup; unlike dayinPopup, its preference writes happen only when OK is
     * tapped, setting UserStatus to "false", SerciceClose and TimeSession to "true", and today's
     * day-out count.
     */
    public void dayoutAlertPopup(Context context) {

        dialog = new CustomDialog(context, R.layout.dayout_alert_popup);

        txt_dayout_message_popup = (TextView) dialog.findViewById(R.id.txt_dayout_message_popup);

        txt_dayout_message_with_name_popup = (TextView) dialog.findViewById(R.id.txt_dayout_message_with_name_popup);

        btn_dayout_ok_popup = (TextView) dialog.findViewById(R.id.btn_dayout_ok_popup);

        txt_dayout_message_with_name_popup.setText(sessionManager.getDisplayName() + "!");

        txt_dayout_message_popup.setText(sessionManager.getDayoutMessage());

        dialog.show();

        btn_dayout_ok_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                appSharedPreferences.setUserStatus("false");
                appSharedPreferences.setSerciceClose("true");
                appSharedPreferences.setTimeSession("true");
                sessionManager.setDayOutCountToday(true);
                dialog.dismiss();

            }
        });

    }


    /**
     * Builds a server-time request for a day-out; the response picks the log date and sends the
     * day-out post.
     */
    private void findDayoutDateTimeToRequest() {


        getDateAndTimeRequest = new GetDateAndTimeRequest();
        getDateAndTimeRequest.setAccess_token(sessionManager.getAccessToken());
        getDateAndTimeRequest.setUser_id(sessionManager.getUserId());
        findDayoutDateTimeFromResponse();


    }


    /**
     * Picks the day-out date and photo. While the user is marked in, a PM server time inside the
     * window checked by timeServerDayOut makes the log date the saved day-in date with 23:00:02.
     * An automatic day-out posts no photo and uses the saved day-in date with 23:00:01. A user
     * day-out posts server_date_time with encoded_dayOut. When TimeSession and SerciceClose are
     * both "false", both cases use the service time saved in the preferences.
     */
    private void findDayoutDateTimeFromResponse() {
        VolleyTaskListener volleyListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {

                getDateAndTimeResponse = GetDateAndTimeResponse.create(result.toString());


                if (getDateAndTimeResponse.getHeader().isStatus()) {


                    Log.d("Date 50 ", getDateAndTimeResponse.getHeader().getDate());

                    txt_current_time_value.setText(getDateAndTimeResponse.getHeader().getTime());


                    // The server datetime is the default log date for a user day-out; the time
                    // check below may replace it.
                    server_date_time = getDateAndTimeResponse.getHeader().getDatetime();

                    timeSessionDayout = getDateAndTimeResponse.getHeader().getTime();


                    if (sessionManager.getDayInStatus()) {
                        // Checked only while marked in; otherwise AUTO_DAYOUT_TIME_SESSION keeps
                        // its previous value.
                        timeServerDayOut(timeSessionDayout);

                    }


                    if (AUTO_DAYOUT_TIME_SESSION) {
                        // Example: with the server clock at 10:45 PM, the log date becomes the
                        // saved day-in date followed by 23:00:02 instead of the server datetime.
                        server_date_time = Utility.changeDate3(sessionManager.getSaveDate()) + " " + "23:00:02";
                    }



                    if (AUTO_DAYOUT_FLAG) {

                        if (sessionManager.getDayInStatus()) {

                            appSharedPreferences = AppSharedPreferences.getsharedprefInstance(getActivity());
                            String timeStatus = appSharedPreferences.getTimeSession();
                            String serciceClose = appSharedPreferences.getSerciceClose();

                            // Both values at "false" select the service time and date kept in the
                            // preferences; dayinPopup and dayoutAlertPopup set both to "true".
                            if (timeStatus.equalsIgnoreCase("false") && serciceClose.equalsIgnoreCase("false")) {

                                String currentDatetime = appSharedPreferences.getServiceTime();
                                String serviceTimeDate = appSharedPreferences.getServiceTimeDate();
                                dayoutServerRequestToServer(currentDatetime, serviceTimeDate, "");

                            } else {
                                // The automatic day-out is dated on the day of the open day-in, at
                                // 23:00:01, not on the server's current date.
                                String serviceTimeDate = Utility.changeDate3(sessionManager.getSaveDate()) + " " + "23:00:01";

                                dayoutServerRequestToServer("", serviceTimeDate, "");

                            }
                        }
                        // Cleared even when the user was not marked in, so only the response that
                        // follows the startup check takes the automatic branch.
                        AUTO_DAYOUT_FLAG = false;
                    } else {

                        if (sessionManager.getDayInStatus()) {

                            appSharedPreferences = AppSharedPreferences.getsharedprefInstance(getActivity());
                            String timeStatus = appSharedPreferences.getTimeSession();
                            String serciceClose = appSharedPreferences.getSerciceClose();

                            if (timeStatus.equalsIgnoreCase("false") && serciceClose.equalsIgnoreCase("false")) {

                                String currentDatetime = appSharedPreferences.getServiceTime();
                                String serviceTimeDate = appSharedPreferences.getServiceTimeDate();

                                dayoutServerRequestToServer(currentDatetime, serviceTimeDate, "");


                            } else {

                                // A user day-out sends the chosen date and the photo, which is
                                // empty when the day-in had no photo.
                                dayoutServerRequestToServer("", server_date_time, encoded_dayOut);
                            }
                        }
                    }


                    // Refreshes the last day-in text from the saved datetime while the user is
                    // still marked in.
                    if (sessionManager.getDayInStatus()) {
                        txt_last_day_in_time_value.setText(Utility.currentDate10(sessionManager.getSaveDate()));
                    }


                } else {


                    // A false status enables day-out again for a retry.
                    btn_day_out.setBackgroundResource(R.drawable.shapsignup);
                    btn_day_out.setEnabled(true);
                }

            }

            @Override
            public void onError(VolleyError error) {
                // A failed time request enables day-out again, because it was disabled before the
                // request.
                btn_day_out.setEnabled(true);
                Toast.makeText(mContext, "internet connection is very slow! please try again", Toast.LENGTH_SHORT).show();
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        };

        CustomVolley volley = new CustomVolley(volleyListener, "Loading...", "https://attendance-api.example/mobile_api/api/v1/get-server-datetime", getDateAndTimeRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        volley.execute();
    }


    /**
     * Builds the day-out post: one entry of type 2 dated with servertime and carrying dayOutImage,
     * which is empty for automatic and photo-less day-outs.
     */
    private void dayoutServerRequestToServer(String currentDatetime, String servertime, String dayOutImage) {

        android_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        saveAttandenceRequest = new SaveAttandenceRequest();
        saveAttandenceRequest.setAccess_token(sessionManager.getAccessToken());
        saveAttandenceRequest.setUser_id(sessionManager.getUserId());
        saveAttandenceRequest.setAndroid_id(android_id);

        saveAttandencetemList = new ArrayList<SaveAttandenceRequest.SaveAttandencetems>();
        for (int i = 0; i < 1; i++) {
            saveAttandencetems = new SaveAttandenceRequest.SaveAttandencetems();
            saveAttandencetems.setGeo_area_net("");
            saveAttandencetems.setGeo_subarea_net("");
            saveAttandencetems.setGeo_city_net("");
            saveAttandencetems.setGeo_state_net("");
            saveAttandencetems.setGeo_lat_net("");
            saveAttandencetems.setGeo_lon_net("");
            saveAttandencetems.setLog_type(2);
            saveAttandencetems.setLog_date(servertime);
            saveAttandencetems.setGeo_location_image(dayOutImage);

            saveAttandencetemList.add(saveAttandencetems);
        }

        saveAttandenceRequest.setAttendance_log(saveAttandencetemList);
        dayoutServerResponseFromServer();
    }


    /**
     * On success, marks the user as out, sets the day-in tag to "home", stops location updates and
     * resets the screen to day-in only; on a rejected post, reloads the history and enables
     * day-out again.
     */
    private void dayoutServerResponseFromServer() {

        VolleyTaskListener volleyListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {


                saveAttandenceResponse = SaveAttandenceResponse.create(result.toString());


                if (saveAttandenceResponse.getHeader().isStatus()) {


                    sessionManager.setDayInStatus(false);

                    // With this value neither day-out branch in clickListner matches, so day-out
                    // does nothing until the next day-in stores a new tag.
                    appSharedPreferences.setDayINImage("home");
                    // Tracking is removed only after the server has accepted the day-out.
                    removeLocationUpdates();
                    CustomModel.getInstance().changeState(true);
                    dayoutAlertPopup(mContext);
                    last_location_history_layout.setVisibility(View.GONE);
                    btn_day_in.setBackgroundResource(R.drawable.shapsignup);
                    btn_day_in.setEnabled(true);
                    btn_day_out.setBackgroundResource(R.drawable.shapsignup);
                    btn_day_out.setEnabled(true);
                    btn_day_out.setVisibility(View.GONE);
                    btn_day_in.setVisibility(View.VISIBLE);
                    last_day_in_time.setVisibility(View.GONE);

                } else {

                    lastLocationHistoryRequest();
                    btn_day_out.setVisibility(View.VISIBLE);
                    btn_day_out.setEnabled(true);
                }

            }

            @Override
            public void onError(VolleyError error) {
                btn_day_out.setEnabled(true);
                Toast.makeText(mContext, "internet connection is very slow! please try again", Toast.LENGTH_SHORT).show();
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        };

        CustomVolley volley = new CustomVolley(volleyListener, "Loading...", "https://attendance-api.example/mobile_api/api/v1/save-attendance-log", saveAttandenceRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        volley.execute();
    }


    /**
     * Requests the user's recent locations with the session token and user id.
     */
    private void lastLocationHistoryRequest() {

        lastLocationHistoryRequest = new LastLocationHistoryRequest();
        lastLocationHistoryRequest.setAccess_token(sessionManager.getAccessToken());
        lastLocationHistoryRequest.setUser_id(sessionManager.getUserId());
        lastLocationHistoryResponse();
    }

    private void lastLocationHistoryResponse() {
        VolleyTaskListener volleyListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {

                lastLocationHistoryResponse = LastLocationHistoryResponse.create(result.toString());

                // Each successful reply puts a new adapter on the list; a false status or an error
                // leaves the previous list on screen.
                if (lastLocationHistoryResponse.getHeader().isStatus()) {

                    last_location_history_layout.setVisibility(View.VISIBLE);

                    LocationHistoryAdapter adapter = new LocationHistoryAdapter(mContext, lastLocationHistoryResponse.getBody());
                    attandence_recycler_2.setAdapter(adapter);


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

        CustomVolley volley = new CustomVolley(volleyListener, "Wait...", "https://attendance-api.example/mobile_api/api/v1/get-last-location-history", lastLocationHistoryRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        volley.execute();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registers the listener field with the default preferences; onStop unregisters the same
        // object, keeping registration and removal paired.
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .registerOnSharedPreferenceChangeListener(listener);

    }


    @Override
    public void onResume() {
        super.onResume();
        // titleChangeListner is set in onAttach, which throws unless the host implements the
        // interface, so it is ready by the time onResume runs.
        updateButtonsState(Utils.getRequestingLocationUpdates(getActivity()));
        titleChangeListner.titleChangeListner(getString(R.string.toolbar_title_attendance));// set title on actionbar
        titleChangeListner.changeButtomLayout(false, false, false, true);
    }

    @Override
    public void onStop() {
        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext())
                .unregisterOnSharedPreferenceChangeListener(listener);
        super.onStop();
    }

    /**
     * High accuracy, combined with the interval and batching constants declared at the top.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setMaxWaitTime(MAX_WAIT_TIME);
    }

    /**
     * Returns the {@link PendingIntent} used to request location updates. Note that we use
     * {@link PendingIntent#getBroadcast(Context, int, Intent, int)} rather than
     * {@link PendingIntent#getService(Context, int, Intent, int)}, since we're requesting
     * broadcasts and not starting a service.
     */
    private PendingIntent getPendingIntent() {

        // The same component, action and request code 0 make each call return a matching
        // PendingIntent, so removeLocationUpdates cancels the registration made by
        // requestLocationUpdates; FLAG_UPDATE_CURRENT keeps one such intent and updates it.
        Intent intent = new Intent(getActivity(), LocationUpdatesBroadcastReceiver.class);
        intent.setAction("locationupdatespendingintent.action.PROCESS_UPDATES");
        return PendingIntent.getBroadcast(getActivity(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("location-update-result")) {

        } else if (key.equals("location-updates-requested")) {
            updateButtonsState(Utils.getRequestingLocationUpdates(getActivity()));


        }
    }

    /**
     * Marks updates as requested before calling the fused client, and clears the mark again if the
     * call throws SecurityException for missing location permission.
     */
    public void requestLocationUpdates() {
        try {
            Log.i(TAG, "Starting location updates");
            Utils.setRequestingLocationUpdates(getActivity(), true);

            mFusedLocationClient.requestLocationUpdates(mLocationRequest, getPendingIntent());
        } catch (SecurityException e) {
            Utils.setRequestingLocationUpdates(getActivity(), false);
            e.printStackTrace();
        }
    }

    /**
     * Clears the requested mark and removes the updates registered with the matching
     * PendingIntent.
     */
    public void removeLocationUpdates() {
        Log.i(TAG, "Removing location updates");

        Utils.setRequestingLocationUpdates(getActivity(), false);
        mFusedLocationClient.removeLocationUpdates(getPendingIntent());

    }


    private void updateButtonsState(boolean requestingLocationUpdates) {
    }


    /**
     * Reuses the logout popup layout with new texts: Yes opens the system location settings and
     * closes the popup, and No only closes it.
     */
    protected void buildAlertMessageNoGps(Context context) {

        dialog = new CustomDialog(context, R.layout.logout_alert_popup);

        RelativeLayout red_cancel = (RelativeLayout) dialog.findViewById(R.id.cancel_relative_layout);
        RelativeLayout btn_ok = (RelativeLayout) dialog.findViewById(R.id.ok_relative_layout);
        TextView popup_brocher_name = (TextView) dialog.findViewById(R.id.popup_window_infodetail);
        TextView btn_cancel = (TextView) dialog.findViewById(R.id.Cancel);
        TextView btn_o = (TextView) dialog.findViewById(R.id.Ok);

        popup_brocher_name.setText("Please Turn ON your GPS Connection");
        btn_cancel.setText("No");
        btn_o.setText("Yes");

        dialog.show();


        red_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts the permission
     * request, first showing an explanation dialog when the system says one should be shown, and
     * returns false at once. The answer goes to the host activity under
     * MY_PERMISSIONS_REQUEST_LOCATION, and the caller's action does not resume.
     */
    public boolean checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an explanation; the permission is requested once the user confirms it
                new android.app.AlertDialog.Builder(getActivity())
                        .setTitle("Alert Message")
                        .setMessage("Enable GPS Permission")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Offers a photo or no photo according to the stored day-in tag: "image_dayIn_no" shows No,
     * "image_dayIn_yes" shows only the photo button, and any other value shows Yes and No. Both
     * photo buttons start the camera, and the result comes back in onActivityResult.
     */
    public void dayinImagePopup(Context context) {
        dialog = new CustomDialog(context, R.layout.dayin_image_popup);

        txt_day_message_popup = (TextView) dialog.findViewById(R.id.txt_day_message_popup);
        txt_welcome_name = (TextView) dialog.findViewById(R.id.txt_welcome_name);
        btn_yes = (TextView) dialog.findViewById(R.id.btn_yes);
        btn_no = (TextView) dialog.findViewById(R.id.btn_no);
        btn_yes_image = (TextView) dialog.findViewById(R.id.btn_yes_image);

        String dayINImage = appSharedPreferences.getDayINImage();


        if (dayINImage.equalsIgnoreCase("image_dayIn_no")) {
            btn_no.setVisibility(View.VISIBLE);
            btn_yes.setVisibility(View.GONE);
        } else if (dayINImage.equalsIgnoreCase("image_dayIn_yes")) {
            btn_no.setVisibility(View.GONE);
            btn_yes.setVisibility(View.GONE);
            btn_yes_image.setVisibility(View.VISIBLE);
        } else {
            btn_no.setVisibility(View.VISIBLE);
            btn_yes.setVisibility(View.VISIBLE);
            btn_yes_image.setVisibility(View.GONE);
        }

        dialog.show();

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cameraIntent();
                dialog.dismiss();
            }
        });

        btn_yes_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cameraIntent();
                dialog.dismiss();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = getActivity().getSharedPreferences("dayIn_image", getActivity().MODE_PRIVATE);
                String modeFlag = prefs.getString("mode_image", null);
                // No acts only in day-in mode: it clears the photo, disables day-in and requests
                // the server time with the "image_dayIn_no" tag; in other modes the popup stays
                // open.
                if (modeFlag.equalsIgnoreCase("dayIN")) {
                    encoded_dayIn = "";
                    btn_day_in.setBackgroundResource(R.drawable.shapsignup);
                    btn_day_in.setEnabled(false);
                    findDayInDateTimeToRequest("image_dayIn_no");
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Two choices: Take Photo starts the camera only if Utility2.checkPermission passes, and
     * Cancel closes the dialog.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility2.checkPermission(getActivity());

                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * No output file is given, so the camera returns a small thumbnail Bitmap in the result extras
     * under "data", which the capture handlers read.
     */
    private void cameraIntent() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Only a successful camera result is handled; a cancelled capture changes nothing and the
     * buttons keep their state. The mode stored before launch routes the photo to day-in, to
     * day-out or, for any other value, to the profile upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
            } else if (requestCode == REQUEST_CAMERA) {


                SharedPreferences prefs = getActivity().getSharedPreferences("dayIn_image", getActivity().MODE_PRIVATE);
                String modeFlag = prefs.getString("mode_image", null);
                if (modeFlag.equalsIgnoreCase("dayIN")) {
                    onCaptureImageResultDayIn(data);

                    iv_exclamation_mark.setVisibility(View.GONE);
                    image_upload.setVisibility(View.VISIBLE);
                    btn_day_in.setBackgroundResource(R.drawable.shapsignup);
                    btn_day_in.setEnabled(false);
                    // Day-in is disabled before the request so it cannot be sent twice; the error
                    // and rejection handlers enable it again.
                    findDayInDateTimeToRequest("image_dayIn_yes");
                } else if (modeFlag.equalsIgnoreCase("dayOut")) {

                    onCaptureImageResultDayOut(data);
                    btn_day_out.setBackgroundResource(R.drawable.shapsignup);
                    btn_day_out.setEnabled(false);
                    checkLocationPermission();
                    iv_exclamation_mark.setVisibility(View.GONE);
                    image_upload.setVisibility(View.VISIBLE);
                    // The day-out time request follows the capture, so encoded_dayOut already
                    // holds the new photo when the post is built.
                    findDayoutDateTimeToRequest();
                } else {
                    onCaptureImageResult(data);
                }
            }
        }
    }

    /**
     * Saves a JPEG copy at quality 50 to external storage under a millisecond-based name, shows
     * the thumbnail, then encodes the displayed bitmap as PNG in Base64 without line breaks for
     * the day-in post; PNG is lossless, so the quality value has no effect on it.
     */
    private void onCaptureImageResultDayIn(Intent data) {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        image_upload.setImageBitmap(thumbnail);


        // setImageBitmap wraps the bitmap in a BitmapDrawable, so this cast reads back the
        // thumbnail just set.
        Bitmap iconBitmap = ((BitmapDrawable) image_upload.getDrawable()).getBitmap();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        iconBitmap.compress(Bitmap.CompressFormat.PNG, 50, os);
        encoded_dayIn = Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
    }


    /**
     * Same steps as the day-in capture, storing the result in encoded_dayOut for the day-out post.
     */
    private void onCaptureImageResultDayOut(Intent data) {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        image_upload.setImageBitmap(thumbnail);


        Bitmap iconBitmap = ((BitmapDrawable) image_upload.getDrawable()).getBitmap();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        iconBitmap.compress(Bitmap.CompressFormat.PNG, 50, os);
        encoded_dayOut = Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
    }


    /**
     * Same capture steps, shown in profilePic; the Base64 PNG is then uploaded at once as the new
     * profile image.
     */
    private void onCaptureImageResult(Intent data) {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        profilePic.setImageBitmap(thumbnail);


        Bitmap iconBitmap = ((BitmapDrawable) profilePic.getDrawable()).getBitmap();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        iconBitmap.compress(Bitmap.CompressFormat.PNG, 50, os);
        encoded = Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
        uploadProfileImageRequest(encoded);
    }


    //  PROFILE IMAGE UPDATE  //

    private void uploadProfileImageRequest(String image) {

        uploadProfileRequest = new UploadProfileRequest();
        uploadProfileRequest.setAccess_token(sessionManager.getAccessToken());
        uploadProfileRequest.setUser_id(sessionManager.getUserId());
        uploadProfileRequest.setImage(image);
        uploadProfileImageResponse();

    }

    /**
     * On success, saves the returned profile image URL and loads it into the dashboard's header
     * image, or loads the placeholder when the URL is empty; a false status is reported as an
     * invalid token.
     */
    private void uploadProfileImageResponse() {
        VolleyTaskListener volleyListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {


                uploadProfileImageResponse = UploadProfileImageResponse.create(result.toString());

                if (uploadProfileImageResponse.getHeader().isStatus()) {

                    Toast.makeText(mContext, uploadProfileImageResponse.getBody().getMessage(), Toast.LENGTH_LONG).show();
                    sessionManager.setProfileImageUrl(uploadProfileImageResponse.getBody().getProfile_image_url());

                    if (sessionManager.getProfileImageUrl() == null || sessionManager.getProfileImageUrl().isEmpty()) {
                        Picasso.with(mContext).load(R.drawable.noimage_image).into(DashboardMainActivity.profile_image);

                    } else {
                        Picasso.with(mContext).load(sessionManager.getProfileImageUrl()).placeholder(R.drawable.noimage_image).into(DashboardMainActivity.profile_image);
                        Picasso.with(mContext).load(sessionManager.getProfileImageUrl()).placeholder(R.drawable.noimage_image).into(DashboardMainActivity.profile_image);

                    }

                    Toast.makeText(mContext, "" + uploadProfileImageResponse.getBody().getMessage(), Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(mContext, "Invalid token", Toast.LENGTH_SHORT).show();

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

        CustomVolley volley = new CustomVolley(volleyListener, "Loading..."
                , "https://attendance-api.example/mobile_api/api/v1/save-user-profile", uploadProfileRequest.serialize(),
                null, null, null, null, getActivity().getWindow().getContext());
        volley.execute();
    }

    // Parses a server time such as "10:45 PM" and checks it against the auto day-out window
    private void timeServerDayOut(String timeSessionDayout) {

            // Example: "10:45 PM" splits into "10:45" and "PM", the colon becomes a space, and the
            // hour "10" and minute "45" join to "1045" for checkTimeSeesionDayout.
            String[] separated = timeSessionDayout.split("\\s+");
            String time = separated[0];
            String timeFormat = separated[1];

            time = time.replaceAll(":", " ");

        String[] separated1 = time.split("\\s+");

        String hour = separated1[0];
        String minute = separated1[1];

        // hrs is the first hour digit; for an hour like "09" it is 0 and only the second digit is
        // used, so "09:40 PM" gives "940".
        int hrs = Character.getNumericValue(hour.charAt(0));
        String hrs2 = String.valueOf(Character.getNumericValue(hour.charAt(1)));

        // AM times reach neither call, so AUTO_DAYOUT_TIME_SESSION keeps its previous value.
        if (hrs == 0) {
            if (timeFormat.contains("PM")) {
                checkTimeSeesionDayout(hrs2 + minute, getActivity());
            }
        } else {
            if (timeFormat.contains("PM")) {
                checkTimeSeesionDayout(hour + minute, getActivity());
            }
        }

    }

    /**
     * Sets AUTO_DAYOUT_TIME_SESSION only for values strictly between 1030 and 1158: "1045" sets
     * it, while "1030", "1158" and "1230" from 12:30 PM clear it.
     */
    private void checkTimeSeesionDayout(String time, Context context) {

        Integer obj1 = new Integer(time);
        Integer obj2 = new Integer("1030");
        Integer obj3 = new Integer("1158");

        int retval = obj1.compareTo(obj2);
        int retval1 = obj1.compareTo(obj3);

        if (retval > 0 && retval1 < 0) {
            System.out.println("obj1 is greater than obj2 dayOut" + " " + "&& obj1 is less then obj3 fragment");
            AUTO_DAYOUT_TIME_SESSION = true;

        } else {
            System.out.println("obj1 is equal to obj2 dayOut fragment");
            AUTO_DAYOUT_TIME_SESSION = false;
        }

    }


    // Parses a server time such as "10:15 PM" and checks it against the day-in cut-off
    private void checkTimeServerDayIn(String time) {


            // Same parsing as timeServerDayOut: "10:15 PM" yields "1015", and "09:30 PM" yields
            // "930".
            String[] separated = time.split("\\s+");
            String time1 = separated[0];
            String timeFormat = separated[1];

            time1 = time1.replaceAll(":", " ");

            String[] separated1 = time1.split("\\s+");

            String hourSI = separated1[0];
            String minuteSI = separated1[1];

            int hrs = Character.getNumericValue(hourSI.charAt(0));
        String hrs2 = String.valueOf(Character.getNumericValue(hourSI.charAt(1)));

            // Only PM times are checked, so an AM time leaves AUTO_DAYIN_TIME_SESSION as it was.
            if (hrs == 0) {
                if (timeFormat.contains("PM")) {
                    checkTimeSeesionDayInStatus(hrs2 + minuteSI, getActivity());
                }
            } else {
                if (timeFormat.contains("PM")) {
                    checkTimeSeesionDayInStatus(hourSI + minuteSI, getActivity());
                }
            }


    }

    /**
     * Sets AUTO_DAYIN_TIME_SESSION only for values strictly between 1000 and 1158: "1015" blocks
     * the day-in, while "930", "1000" and "1158" allow it.
     */
    private void checkTimeSeesionDayInStatus(String time, Context context) {

        Integer obj1 = new Integer(time);
        Integer obj2 = new Integer("1000");
        Integer obj3 = new Integer("1158");

        int retval = obj1.compareTo(obj2);
        int retval1 = obj1.compareTo(obj3);

        if (retval > 0 && retval1 < 0) {
            System.out.println("obj1 is greater than obj2 dayIN" + " " + "&& obj1 is less then obj3 fragment");
            AUTO_DAYIN_TIME_SESSION = true;

        } else {
            System.out.println("obj1 is equal to obj2 dayIN fragment");
            AUTO_DAYIN_TIME_SESSION = false;
        }

    }

    /**
     * Requires the host to implement TitleChangeListner; any other host throws at attach time,
     * before onResume uses the listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) context;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
    }
}
