/*
 * Home dashboard fragment: it shows the tile menu, checks each tile against GPS, location
 * permission, day-in status and connectivity, and swaps the matching screen into the activity's
 * frag_container. On creation it first reads the local leave table. A full-day leave dated today
 * stops location tracking, posts a day-out when the user is still checked in, and then closes the
 * app. Otherwise it starts background location updates for a checked-in user, uploads queued
 * offline attendance, leave, meeting and payment rows, and asks the server for route status, which
 * leads to a version check and then to a refresh of the local reference tables. Server calls go
 * either through CustomVolley with a VolleyTaskListener or through raw Volley JsonObjectRequests
 * that share one retry policy.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.CheckInternetConnection;
import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.BroadcastReciever.LocationUpdatesBroadcastReceiver;
import com.meltelor.com.alcoblewapp.BroadcastReciever.Utils;
import com.meltelor.com.alcoblewapp.Constant.Utility2;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.GetDate.GetDateAndTimeRequest;
import com.meltelor.com.alcoblewapp.POJO.GetDate.GetDateAndTimeResponse;
import com.meltelor.com.alcoblewapp.POJO.LeaveModel.SaveLeaveRequest;
import com.meltelor.com.alcoblewapp.POJO.LeaveModel.SaveLeaveResponse;
import com.meltelor.com.alcoblewapp.POJO.LogoutModel.LogoutRequest;
import com.meltelor.com.alcoblewapp.POJO.LogoutModel.LogoutResponse;
import com.meltelor.com.alcoblewapp.POJO.MeetingModel.SaveMeetingPlannerResponse;
import com.meltelor.com.alcoblewapp.POJO.MeetingModel.SaveMeetingRequest;
import com.meltelor.com.alcoblewapp.POJO.PaymentModel.SavePaymentPlannerResponse;
import com.meltelor.com.alcoblewapp.POJO.PaymentModel.SavePaymentRequest;
import com.meltelor.com.alcoblewapp.POJO.SaveAttandenceModel.SaveAttandenceRequest;
import com.meltelor.com.alcoblewapp.POJO.SaveAttandenceModel.SaveAttandenceResponse;
import com.meltelor.com.alcoblewapp.POJO.VersionCheckModel.VersionCheckRequest;
import com.meltelor.com.alcoblewapp.POJO.VersionCheckModel.VersionCheckResponse;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.activity.LoginActivity;
import com.meltelor.com.alcoblewapp.app.AppSharedPreferences;
import com.meltelor.com.alcoblewapp.helper.BeatRouteListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.BrandStockDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerApplyLeaveDate;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerLeaveDate;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerOfflineBroadCastNotInternet;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerSaveMeetingOfflineList;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerSavePaymentOfflineList;
import com.meltelor.com.alcoblewapp.helper.DistributorListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.DynamicSelfVisibilityDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.NotificationFeedBackDatabase;
import com.meltelor.com.alcoblewapp.helper.NotificationOtherInfoDatabase;
import com.meltelor.com.alcoblewapp.helper.OutletListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.POSMListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.ProductListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.RouteListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.UsersListDatabaseHandler;
import com.meltelor.com.alcoblewapp.menu.GooeyMenu;
import com.meltelor.com.alcoblewapp.model.BroadCastNotInternetOffline;
import com.meltelor.com.alcoblewapp.model.DistributorListModel;
import com.meltelor.com.alcoblewapp.model.FeedbackListModel;
import com.meltelor.com.alcoblewapp.model.LeaveApplyOfflineModel;
import com.meltelor.com.alcoblewapp.model.LeaveOfflineModel;
import com.meltelor.com.alcoblewapp.model.NotificationListModel;
import com.meltelor.com.alcoblewapp.model.OutletListModel;
import com.meltelor.com.alcoblewapp.model.PosmVisibilityListModel;
import com.meltelor.com.alcoblewapp.model.RouteListModel;
import com.meltelor.com.alcoblewapp.model.SelfVisibilityListModel;
import com.meltelor.com.alcoblewapp.model.SrandStockListModel;
import com.meltelor.com.alcoblewapp.model.StockProductListModel;
import com.meltelor.com.alcoblewapp.model.SubmitMeetingOfflineModel;
import com.meltelor.com.alcoblewapp.model.SubmitPaymentOfflineModel;
import com.meltelor.com.alcoblewapp.model.UsersListModel;
import com.meltelor.com.alcoblewapp.utility.Utility;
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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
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
 * Implements View.OnClickListener so a single onClick switch handles every dashboard tile by view
 * id. Implements GooeyMenuInterface so the four gooey menus report open, close and item clicks
 * back to this fragment.
 */
public class DeshboardHome extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener, GooeyMenu.GooeyMenuInterface, View.OnClickListener {

    /**
     * The four gooey menus are looked up in initView, and each one reports to this fragment
     * through setOnMenuListener.
     */
    private GooeyMenu mGooeyMenu, mGooeyMenu1, mGooey_menu_sec, mGooey_menu_sec1;
    /**
     * Holds the last toast shown by showToast so that the next call can cancel it before showing a
     * new one.
     */
    private Toast mToast;
    private RelativeLayout layout_meeting_sub_menu, layout_meeting_history;
    private RelativeLayout layout_attend_menu, layout_Attendence_sub_menu;
    private RelativeLayout lay_outlet_menu, lay_order_menu, lay_leave_menu, lay_meeting_menu;
    private RelativeLayout layout_outlets_menu, layout_view_details_asm;
    private RelativeLayout layout_sub_leader_board, layout_payment_sub_menu;
    private TextView text_view_report;

    TitleChangeListner titleChangeListner;
    /**
     * Tracks whether the attendance sub-menu (day in/out plus history) is open. onClick flips it
     * for the attendance tile, and most other tiles reset it to false, so usually only one
     * sub-menu is visible at a time.
     */
    private boolean flag_attendance = false;
    /**
     * Tracks whether the meeting sub-menu (new meeting plus meeting history) is open; it is
     * toggled and reset in the same way as flag_attendance.
     */
    private boolean flag_meeting = false;
    /**
     * Location timing in milliseconds, used by createLocationRequest: 180000 ms is a 3-minute
     * desired interval, 240000 ms is a 4-minute fastest interval, and 360000 ms is the 6-minute
     * longest wait before batched updates are delivered.
     */
    private static final long UPDATE_INTERVAL = 180000;
    private static final long FASTEST_UPDATE_INTERVAL = 240000;
    private static final long MAX_WAIT_TIME =  360000;
    private ImageView img_leader_board;
    /**
     * Log tag for the start and stop messages written by requestLocationUpdates and
     * removeLocationUpdates.
     */
    private static final String TAG = "Intent Location";
    private RelativeLayout layout_history, layout_payment_history_asm;
    /**
     * Leave-date table that onCreateView scans for a full-day leave dated today. The offline leave
     * upload empties it and refills it from the server reply.
     */
    private DatabaseHandlerLeaveDate db_leave;
    private DatabaseHandlerSaveMeetingOfflineList db_Submit_meeting_list;
    private SaveMeetingPlannerResponse saveMeetingPlannerResponse;
    private DatabaseHandlerSavePaymentOfflineList db_Submit_payment_list;
    private SavePaymentPlannerResponse savePaymentPlannerResponse;
    private List<RouteListModel> routeOfflineArrayList;
    private List<SubmitMeetingOfflineModel> meetingOfflineArrayList;
    private List<SubmitPaymentOfflineModel> paymentOfflineArrayList;
    private SavePaymentRequest savePaymentPlannerRequest;
    /**
     * Payment entries for the offline upload. submitOfflinePaymentPlanner replaces this list with
     * a new empty one before each build, so entries never carry over between uploads.
     */
    private ArrayList<SavePaymentRequest.SaveAttandencetemsMe> savePaymenttemList = new ArrayList<>();
    private SavePaymentRequest.SaveAttandencetemsMe savePaymenttemsMe;
    private SaveMeetingRequest.SaveAttandencetemsMe savemeetingtemsMe;
    private SaveMeetingRequest saveMeetingPlannerRequest;
    private ArrayList<SaveMeetingRequest.SaveAttandencetemsMe> savemeetingemList = new ArrayList<>();
    private VersionCheckRequest versionCheckRequest;
    private VersionCheckResponse versionCheckResponse;
    /**
     * Version string compared in versionCheckResponse with the server's app_version. Both sides go
     * through Double.parseDouble, so this value must stay a plain decimal number such as the
     * current one.
     */
    private String APP_VERSION_CODE = "1.7";

    /**
     * Main-thread handler that every navigation helper posts its fragment transaction to. It is
     * recreated in onCreateView, initView, initViewValues, onStart and onResume, and each post
     * goes to whichever instance is current.
     */
    private Handler mHandler;
    private LocationManager locationManager;
    /* To show Loading Dialog */
    public ProgressDialog pDialog;
    /**
     * Host activity used as the context for databases, dialogs and system services. Several
     * lifecycle methods reassign it from getActivity(), so callbacks always use the activity
     * stored most recently.
     */
    private Context mContext;
    private Internet internet;
    private SessionManager sessionManager;
    /**
     * Open state of the payment sub-menu. The attendance, meeting, outlet and order tiles reset it
     * to false when they close the other sub-menus.
     */
    boolean flag_payment_history = false;

    /**
     * Beat-route table that onCreateView empties every time the view is created.
     */
    private BeatRouteListDatabaseHandler db_beat_route_list;

    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Request code sent with the fine-location permission request and matched again in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99; //Permission

    /**
     * Every raw Volley request in this class uses these values as DefaultRetryPolicy(initial
     * timeout, max retries, backoff multiplier). The first attempt waits 10000 ms and one retry is
     * allowed. With multiplier 1, Volley raises the timeout by 10000 × 1, so the retry waits 20000
     * ms.
     */
    private int requestTimeout = 10000;
    private int requestFailureCount = 1;
    private int backOffMulti = 1;
    /**
     * Holds only the most recently built raw request. Each get* method adds its request to the
     * queue right after building it, and the queue keeps its own reference, so reusing this field
     * between methods does not drop a request that is already queued.
     */
    private JsonObjectRequest jsonObjReq;

    // save date and time of leave request when login
    private GetDateAndTimeRequest getDateAndTimeRequest;
    /**
     * Parsed server-time reply. Its header datetime becomes server_date_time_leave, which is the
     * log date of the forced day-out.
     */
    private GetDateAndTimeResponse getDateAndTimeResponse;
    private SaveAttandenceRequest.SaveAttandencetems saveAttandencetems;
    /**
     * Attendance entries sent in one save-attendance-log request. The forced day-out rebuilds it
     * with exactly one entry, and the offline upload rebuilds it with one entry per stored row.
     */
    private ArrayList<SaveAttandenceRequest.SaveAttandencetems> saveAttandencetemList;
    private SaveAttandenceRequest saveAttandenceRequest;
    private SaveAttandenceResponse saveAttandenceResponse;
    private SaveLeaveRequest saveLeaveRequest;
    private SaveLeaveResponse saveLeaveResponse;
    private SimpleDateFormat sdf, sdl;
    /**
     * server_date_time_leave holds the server's datetime used for the forced day-out. currentDate
     * is the device's local date as yyyy-MM-dd and is compared with the stored leave dates.
     */
    private String server_date_time_leave, currentDate;
    /**
     * Settings.Secure.ANDROID_ID of the device, attached to every attendance request this class
     * builds.
     */
    String android_id;
    private LogoutRequest logoutRequest;
    private LogoutResponse logoutResponse;
    private SaveLeaveRequest.SaveLeaveMe saveLeaveMe;
    private ArrayList<SaveLeaveRequest.SaveLeaveMe> saveLeaveList = new ArrayList<>();
    /**
     * Row id returned by db_leave.addLocation. Only the id of the last inserted leave row is kept.
     */
    private long leave_storage_id;
    /**
     * Inflated root view. initView and userStatusDayIn look up their children through it, so it
     * must be assigned before either of them runs.
     */
    View view_home;
    AppSharedPreferences appSharedPreferences;

    // Store data in database route and outlet
    private ArrayList<RouteListModel> getRouteList;
    private ArrayList<OutletListModel> getOutletList;
    private RouteListDatabaseHandler db_route_list;
    private OutletListDatabaseHandler db_outlet_list;
    private POSMListDatabaseHandler db_posm_list;
    private BrandStockDatabaseHandler db_stock_brand_list;
    private ProductListDatabaseHandler db_product_list;
    private UsersListDatabaseHandler db_users_list;
    private DistributorListDatabaseHandler db_distributor_list;
    private DynamicSelfVisibilityDatabaseHandler db_self_list;
    private NotificationOtherInfoDatabase db_notification_list;
    private NotificationFeedBackDatabase db_notific_feedback_list;
    /**
     * Row ids returned by the add calls of each refreshed table. Each field keeps only the id from
     * the latest insert into its table.
     */
    private long local_storage_route, local_storage_brand, local_storage_outlet, local_storage_product, local_uers_combined, local_distributor_combined, local_notification,local_notification_feedback;
    long local_storage_posm, local_storage_self;
    /**
     * Update dialog built by versionCheckPopup.
     */
    private CustomDialog dialog_2;
    /**
     * The fused client and request are set up in onCreateView. requestLocationUpdates needs both
     * of them, while removeLocationUpdates needs only the client.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;

    private DatabaseHandlerOfflineBroadCastNotInternet db_location_time_bro;
    /**
     * Attendance and location rows recorded without a connection.
     * dayoutOfflineServerRequestToServerTime reads them again directly from db_location_time_bro.
     */
    private List<BroadCastNotInternetOffline> historyListModelArrayListLocationBroad;
    private DatabaseHandlerApplyLeaveDate db_apply_leave;
    private List<LeaveOfflineModel> leaveListModelArrayList;

    /**
     * True when the leave table holds a full-day entry dated today. It selects the blocking branch
     * of onCreateView.
     */
    boolean apply_leave = false;
    /**
     * Running total shown on the notification badge. It is reset in onResume and whenever a
     * non-empty birthday/anniversary list arrives. It then grows by one for each matching birthday
     * or anniversary and for each feedback row.
     */
    int count=0;

    /**
     * Inflates the home layout and then takes one of two paths: the blocked path when a full-day
     * leave exists for today, or the normal start-up path that syncs offline data, starts tracking
     * and begins the server refresh chain.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view_home = inflater.inflate(R.layout.fragment_deshboard_home, container, false);
        mContext = getActivity();
        mHandler = new android.os.Handler();
        internet = new Internet(getActivity());
        sessionManager = new SessionManager(mContext);
        // header_layout and buttom_layout are static views on DashboardMainActivity, so that
        // activity must have created them before this fragment inflates.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);

        db_beat_route_list = new BeatRouteListDatabaseHandler(mContext);
        // The beat-route table is emptied on every view creation, so its rows never survive a
        // return to the home screen.
        db_beat_route_list.deleteTableRecord();

        // initView runs before the leave check so the tile views and their click listeners exist
        // in both paths.
        initView();

        // a full-day leave stored for today blocks the use of the app
        db_leave= new DatabaseHandlerLeaveDate(getActivity());
        leaveListModelArrayList= new ArrayList<>();
        leaveListModelArrayList=db_leave.getAllLocations();
        apply_leave = false;
        // The check runs only when the table has rows; an empty table leaves apply_leave false. A
        // row blocks the app when the value read by getLongitude equals "full" (ignoring case) and
        // the value read by getLatitude equals today as yyyy-MM-dd. For example, a "FULL" row with
        // today's date blocks the app, while a half-day row or yesterday's full-day row does not.
        if(leaveListModelArrayList.size()!=0) {
            sdl = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            final Date currentTime = Calendar.getInstance().getTime();
            currentDate = sdl.format(currentTime);
            leaveListModelArrayList=db_leave.getAllLocations();
            List<LeaveOfflineModel> historyListModelArrayListLeave = db_leave.getAllLocations();
            // Any single matching row sets the flag, and later rows cannot clear it again.
            for (int i = 0; i < db_leave.getAllLocations().size(); i++) {
                if(historyListModelArrayListLeave.get(i).getLongitude().equalsIgnoreCase("full")&&historyListModelArrayListLeave.get(i).getLatitude().equalsIgnoreCase(currentDate)) {
                    apply_leave=true;
                }
            }
        }
        if(apply_leave){
            // The client is created here only so that removeLocationUpdates can cancel a
            // PendingIntent registration left from an earlier session.
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            removeLocationUpdates();
            // A user who is still checked in is checked out first. Online, the server time is
            // fetched with source "apply_leave", a day-out is posted, and the callbacks close the
            // app. Offline, no day-out can be sent, so the app simply closes after the wait.
            if(sessionManager.getDayInStatus())
            {
                internet = new Internet(getActivity());
                if(internet.Check()) {
                    Toast.makeText(getActivity(),"Sorry ! You have already applied leave today,So you can't use this application",Toast.LENGTH_SHORT).show();
                    findDayOutDateTimeToRequest("apply_leave");
                }
                else
                {
                    // A non-cancelable progress dialog holds the screen for 10000 ms (10 s) so the
                    // toast can be read. finishAffinity then finishes every activity of this task.
                    final ProgressDialog sDialog=new ProgressDialog(getActivity());
                    sDialog.setMessage("Please wait...");
                    sDialog.setCancelable(false);
                    sDialog.show();
                    Toast.makeText(getActivity(),"Sorry ! You have already applied leave today,So you can't use this application",Toast.LENGTH_SHORT).show();

                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    sDialog.dismiss();

                                    getActivity().finishActivity(0);
                                    getActivity().finishAffinity();

                                }
                            },
                            10000);
                }
            }else {
                // The user is not checked in, so there is nothing to check out. The same 10-second
                // wait and close runs whether or not the device is online.
                final ProgressDialog sDialog=new ProgressDialog(getActivity());
                sDialog.setMessage("Please wait...");
                sDialog.setCancelable(false);
                sDialog.show();
                Toast.makeText(getActivity(),"Sorry ! You have already applied leave today,So you can't use this application",Toast.LENGTH_SHORT).show();
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                sDialog.dismiss();
                                getActivity().finishActivity(0);
                                getActivity().finishAffinity();

                            }
                        },
                        10000);
            }


        }
        else {
            // Normal path: the permission check runs first, views are bound again, and
            // timeOutAutoDayOut checks whether a previous check-in has lapsed, which may post a
            // switch to the attendance screen.
            Utility2.checkPermission(mContext);
            initView();
            timeOutAutoDayOut();
            if(internet.Check()) {
                try {
                    // Route status is requested only when online. Its reply decides whether the
                    // version check, and with it the table refresh chain, runs at all.
                    getRouteSatus();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Sets the Day In/Day Out label from the stored status, then records home as the back
            // page.
            userStatusDayIn();
            initViewValues();


            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());


            // createLocationRequest must run before requestLocationUpdates, because the latter
            // hands mLocationRequest to the fused client.
            createLocationRequest();

            // Only a checked-in user is tracked. The registration for the same PendingIntent is
            // removed first, then updates are requested again with the current request settings.
            if (sessionManager.getDayInStatus()) {
                removeLocationUpdates();
                initViewValues();
                requestLocationUpdates();
            }
            db_location_time_bro = new DatabaseHandlerOfflineBroadCastNotInternet(mContext);

            historyListModelArrayListLocationBroad = new ArrayList<>();
            historyListModelArrayListLocationBroad = db_location_time_bro.getAllLocations();


            // Rows here are attendance/location logs captured without a connection. When any
            // exist, all of them go up in one request without a connectivity check, and only a
            // successful reply clears the table, so a failed attempt is retried on the next start.
            if (historyListModelArrayListLocationBroad.size() != 0) {
                sessionManager.getsubmitOfflineLocationStatusFlag();
                dayoutOfflineServerRequestToServerTime(mContext);
            }


            //submit offline leave apply form
            DatabaseHandlerApplyLeaveDate db = new DatabaseHandlerApplyLeaveDate(mContext);
            // Leave forms saved offline are sent only when the device is online and at least one
            // form is queued.
            List<LeaveApplyOfflineModel> historyListModelArrayListFalsched = db.getAllLocations();

            if (internet.Check()) {
                if (historyListModelArrayListFalsched.size() > 0) {
                    sendLeaveFormSuccessfully();
                }
            }


            db_Submit_meeting_list = new DatabaseHandlerSaveMeetingOfflineList(mContext);
            meetingOfflineArrayList = new ArrayList<SubmitMeetingOfflineModel>();
            meetingOfflineArrayList = db_Submit_meeting_list.getAllLocations();

            DatabaseHandlerSaveMeetingOfflineList db1 = new DatabaseHandlerSaveMeetingOfflineList(mContext);
            List<SubmitMeetingOfflineModel> historyListModelArrayListFalsch = db1.getAllLocations();

            // With meetings queued, a set meeting flag (written true after an earlier successful
            // upload) makes this step empty the table instead of sending it. Otherwise every row
            // goes up in one request. No connectivity check is made here, and a failed send leaves
            // the rows for the next start.
            if (historyListModelArrayListFalsch.size() > 0) {

                if (sessionManager.getMeetingOfflineStatusFlag()) {
                    db_Submit_meeting_list.deleteTableRecord();
                } else {
                    submitOfflineMeetingPlanner(mContext);
                }
            }

            db_Submit_payment_list = new DatabaseHandlerSavePaymentOfflineList(mContext);
            paymentOfflineArrayList = new ArrayList<SubmitPaymentOfflineModel>();
            paymentOfflineArrayList = db_Submit_payment_list.getAllPayments();
            // Same rule for queued payments: a set payment flag empties the table, otherwise all
            // rows are uploaded together and cleared only when the server reports success.
            if (paymentOfflineArrayList.size() != 0) {
                if (sessionManager.getPaymentOfflineStatusFlag()) {
                    db_Submit_payment_list.deleteTableRecord();
                } else {
                    submitOfflinePaymentPlanner(mContext);
                }
            }
        }
        // Both paths return the inflated view. On the blocked path the app closes later, from the
        // delayed runnable or a network callback.
        return view_home;
    }

    // View Initialization
    private void initView() {
        // Binds tiles and menus from view_home and labels the role-dependent tile. onCreateView
        // calls this twice, which works because it only reassigns references and listeners and
        // never adds state.
        mContext = getActivity();
        mHandler = new android.os.Handler();
        sessionManager = new SessionManager(mContext);
        internet = new Internet(getActivity());

        mGooeyMenu = (GooeyMenu) view_home.findViewById(R.id.gooey_menu);
        mGooeyMenu1 = (GooeyMenu) view_home.findViewById(R.id.gooey_menu1);

        mGooey_menu_sec = (GooeyMenu) view_home.findViewById(R.id.gooey_menu_sec);
        mGooey_menu_sec1 = (GooeyMenu) view_home.findViewById(R.id.gooey_menu_sec1);


        layout_attend_menu = (RelativeLayout) view_home.findViewById(R.id.layout_attend_menu);
        lay_outlet_menu = (RelativeLayout) view_home.findViewById(R.id.lay_outlet_menu);


        lay_order_menu = (RelativeLayout) view_home.findViewById(R.id.lay_order_menu);
        layout_history = (RelativeLayout) view_home.findViewById(R.id.layout_history);
        lay_leave_menu = (RelativeLayout) view_home.findViewById(R.id.lay_leave_menu);

        layout_sub_leader_board = (RelativeLayout) view_home.findViewById(R.id.lay_leader_board_menu);


        layout_Attendence_sub_menu = (RelativeLayout) view_home.findViewById(R.id.layout_Attendence_sub_menu);
        lay_meeting_menu = (RelativeLayout) view_home.findViewById(R.id.lay_meeting_menu);

        layout_meeting_sub_menu = (RelativeLayout) view_home.findViewById(R.id.layout_meeting_sub_menu);
        layout_meeting_history = (RelativeLayout) view_home.findViewById(R.id.layout_meeting_history);

        layout_outlets_menu = (RelativeLayout) view_home.findViewById(R.id.layout_outlets_menu);
        layout_payment_history_asm = (RelativeLayout) view_home.findViewById(R.id.layout_payment_history_asm);
        layout_view_details_asm = (RelativeLayout) view_home.findViewById(R.id.layout_view_details_asm);

        layout_payment_sub_menu = (RelativeLayout) view_home.findViewById(R.id.layout_payment_sub_menu);

        text_view_report = (TextView) view_home.findViewById(R.id.text_view_report);
        img_leader_board = (ImageView) view_home.findViewById(R.id.img_leader_board);

        mGooeyMenu.setOnMenuListener(this);
        mGooeyMenu1.setOnMenuListener(this);
        mGooey_menu_sec.setOnMenuListener(this);
        mGooey_menu_sec1.setOnMenuListener(this);



        // on click listener
        layout_Attendence_sub_menu.setOnClickListener(this);
        layout_outlets_menu.setOnClickListener(this);
        lay_meeting_menu.setOnClickListener(this);

        layout_attend_menu.setOnClickListener(this);
        layout_history.setOnClickListener(this);

        layout_meeting_sub_menu.setOnClickListener(this);

        lay_outlet_menu.setOnClickListener(this);
        lay_order_menu.setOnClickListener(this);
        lay_leave_menu.setOnClickListener(this);

        layout_meeting_history.setOnClickListener(this);
        layout_sub_leader_board.setOnClickListener(this);
        layout_payment_sub_menu.setOnClickListener(this);

        // The role is taken from the HQ name text. A name containing "ASM" or "State Head" turns
        // the tile into VIEW REPORT, and anything else into Payment History. onClick applies the
        // same test to choose the screen, so the two must change together.
        if (sessionManager.getHQName().contains("ASM")) {
            text_view_report.setText("VIEW REPORT");
            img_leader_board.setImageResource(R.drawable.view_report);
        } else if (sessionManager.getHQName().contains("State Head")) {
            text_view_report.setText("VIEW REPORT");
            img_leader_board.setImageResource(R.drawable.view_report);
        } else {
            text_view_report.setText("Payment History");
            img_leader_board.setImageResource(R.drawable.payment_history);
        }



    }

    private void initViewValues() {
        // Records "home" as the back page in AppSharedPreferences and refreshes the context,
        // handler, connectivity and session helpers against the current activity.
        appSharedPreferences = AppSharedPreferences.getsharedprefInstance(getActivity());
        appSharedPreferences.setBackPage("home");
        internet = new Internet(getActivity());
        mContext = getActivity();
        mHandler = new android.os.Handler();
        sessionManager = new SessionManager(mContext);

    }



    // Day In / Day Out label from the stored user status
    private void userStatusDayIn() {
        // Reads the user status kept in AppSharedPreferences and sets the attendance tile's label
        // from it.
        appSharedPreferences = AppSharedPreferences.getsharedprefInstance(getActivity());
        String userStatus = appSharedPreferences.getUserStatus();
        TextView txtLogin = (TextView) view_home.findViewById(R.id.txt_attendance);

        // "true" means the user has checked in, so the tile offers Day Out. "false" or any other
        // value offers Day In.
        if (userStatus.equalsIgnoreCase("true")) {
            txtLogin.setText(getString(R.string.sub_menu_dayOut));
        } else if (userStatus.equalsIgnoreCase("false")) {
            txtLogin.setText(getString(R.string.sub_menu_dayIn));
        } else {
            txtLogin.setText(getString(R.string.sub_menu_dayIn));
        }
    }

    // Load attendance fragment to redirect user to day login
    private void timeOutAutoDayOut() {
        // Decides at start-up whether the user must be sent to attendance right away.
        mContext = getActivity();
        internet = new Internet(getActivity());
        sessionManager = new SessionManager(mContext);
        appSharedPreferences = AppSharedPreferences.getsharedprefInstance(getActivity());
        String timeSession = appSharedPreferences.getTimeSession();

        // If either stored flag equals "false", the attendance screen opens without any network
        // call. Only when both hold some other value and the device is online is the server date
        // fetched. The source is empty, so the reply takes the date-comparison branch rather than
        // the leave branch.
        if (appSharedPreferences.getSerciceClose().equalsIgnoreCase("false")) {
            dayinDayoutFragment();
        }
        else if (timeSession.equalsIgnoreCase("false")) {
            dayinDayoutFragment();
        }
        else {
            if (internet.Check()) {
                findDayOutDateTimeToRequest("");
            }
        }
    }

    /**
     * Dispatches on view id. Action tiles test in a fixed order: GPS provider on, then
     * fine-location permission, then, where a tile needs them, the check-in status and
     * connectivity. The first failing test shows its prompt or toast and the tap ends there.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leave needs GPS, permission and a connection, but not a prior check-in, so a user
            // who has not checked in can still apply for leave.
            case R.id.lay_leave_menu:
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(getActivity());
                } else {
                    // checkLocationPermission returns false while it asks for the permission.
                    // After granting it, the user taps the tile again to continue.
                    if (checkLocationPermission()) {
                        if (internet.Check()) {
                            applyLeaveFragment();
                        } else
                            new CheckInternetConnection().checkInternetConnection(mContext);
                    }
                }
                break;
            // Closes the attendance and meeting sub-menus, then routes by role text in the same
            // way as initView: ASM and State Head open the report screen, and other roles open
            // payment history. Each branch requires GPS, a check-in, permission and a connection.
            case R.id.lay_leader_board_menu:
                flag_attendance = false;
                flag_meeting = false;
                layout_meeting_sub_menu.setVisibility(View.GONE);
                layout_meeting_history.setVisibility(View.GONE);
                layout_attend_menu.setVisibility(View.GONE);
                layout_history.setVisibility(View.GONE);
                if (sessionManager.getHQName().contains("ASM")) {
                    locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        buildAlertMessageNoGps(getActivity());
                    } else {
                        if (sessionManager.getDayInStatus()) {
                            if (checkLocationPermission()) {
                                if (internet.Check()) {
                                    ViewReportFragment();
                                } else
                                    new CheckInternetConnection().checkInternetConnection(mContext);
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.msg_view_report), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (sessionManager.getHQName().contains("State Head")) {
                    locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        buildAlertMessageNoGps(getActivity());
                    } else {
                        if (sessionManager.getDayInStatus()) {
                            if (checkLocationPermission()) {
                                if (internet.Check()) {
                                    ViewReportFragment();
                                } else
                                    new CheckInternetConnection().checkInternetConnection(mContext);
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.msg_view_report), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        buildAlertMessageNoGps(getActivity());
                    } else {
                        if (sessionManager.getDayInStatus()) {
                            if (checkLocationPermission()) {
                                if (internet.Check()) {
                                    paymentHistoryFragment();
                                } else
                                    new CheckInternetConnection().checkInternetConnection(mContext);
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.msg_payment_history), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // Toggles the meeting sub-menu and needs only GPS and permission, not a check-in. The
            // attendance and payment sub-menus are closed first. The flag picks the direction:
            // true plays zoom-out and hides, false shows and plays zoom-in.
            case R.id.lay_meeting_menu:
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(getActivity());
                } else {
                    if (checkLocationPermission()) {
                        flag_attendance = false;
                        flag_payment_history = false;
                        layout_attend_menu.setVisibility(View.GONE);
                        layout_history.setVisibility(View.GONE);
                        layout_payment_sub_menu.setVisibility(View.GONE);
                        if (flag_meeting) {
                            flag_meeting = false;
                            animationMeetingFadeOut();
                            layout_meeting_sub_menu.setVisibility(View.GONE);
                            layout_meeting_history.setVisibility(View.GONE);
                        } else {
                            flag_meeting = true;
                            layout_meeting_sub_menu.setVisibility(View.VISIBLE);
                            layout_meeting_history.setVisibility(View.VISIBLE);
                            animationMeeting();
                        }
                    }
                }
                break;
            // The outlet and order tiles open the same screens. They differ only in the "activity"
            // value stored in the beat_type preferences: "outlet" here and "beatroot" for the
            // order tile.
            case R.id.lay_outlet_menu: {

                if (sessionManager.getDayInStatus()) {
                    locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        buildAlertMessageNoGps(getActivity());
                    } else {
                        if (checkLocationPermission()) {
                            flag_attendance = false;
                            flag_payment_history = false;
                            layout_attend_menu.setVisibility(View.GONE);
                            layout_history.setVisibility(View.GONE);
                            layout_payment_sub_menu.setVisibility(View.GONE);
                            flag_meeting = false;
                            layout_meeting_sub_menu.setVisibility(View.GONE);
                            layout_meeting_history.setVisibility(View.GONE);
                            // commit() writes synchronously, so the value is stored before the
                            // posted fragment transaction runs and opens the outlet screen.
                            SharedPreferences.Editor editor = mContext.getSharedPreferences("beat_type", Context.MODE_PRIVATE).edit();
                            editor.putString("activity", "outlet");
                            editor.commit();
                            // ASM and State Head roles open ASMOutletFragment and other roles open
                            // OutletFragment. Neither branch checks connectivity here.
                            if (sessionManager.getHQName().contains("ASM")) {
                                aSMOutletDataAdapter();
                            } else if (sessionManager.getHQName().contains("State Head")) {
                                aSMOutletDataAdapter();
                            } else outletFragment();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_attendance_outlet), Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case R.id.lay_order_menu: {
                if (sessionManager.getDayInStatus()) {
                    locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        buildAlertMessageNoGps(getActivity());
                    } else {
                        if (checkLocationPermission()) {
                            flag_attendance = false;
                            flag_payment_history = false;
                            layout_attend_menu.setVisibility(View.GONE);
                            layout_history.setVisibility(View.GONE);
                            layout_payment_sub_menu.setVisibility(View.GONE);
                            flag_meeting = false;
                            layout_meeting_sub_menu.setVisibility(View.GONE);
                            layout_meeting_history.setVisibility(View.GONE);
                            SharedPreferences.Editor editor = mContext.getSharedPreferences("beat_type", Context.MODE_PRIVATE).edit();
                            editor.putString("activity", "beatroot");
                            editor.commit();
                            if (sessionManager.getHQName().contains("ASM")) {
                                aSMOutletDataAdapter();
                            } else if (sessionManager.getHQName().contains("State Head")) {
                                aSMOutletDataAdapter();
                            } else outletFragment();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_attendance_beat_root), Toast.LENGTH_SHORT).show();
                }
            }
            break;

            // Toggles the attendance sub-menu without any GPS or permission check, after closing
            // the meeting and payment sub-menus.
            case R.id.layout_Attendence_sub_menu:

                flag_meeting = false;
                flag_payment_history = false;
                layout_meeting_sub_menu.setVisibility(View.GONE);
                layout_meeting_history.setVisibility(View.GONE);
                layout_payment_sub_menu.setVisibility(View.GONE);
                if (flag_attendance) {
                    animationAttendanceFadeOut();
                    flag_attendance = false;
                    layout_attend_menu.setVisibility(View.GONE);

                    layout_history.setVisibility(View.GONE);
                } else {
                    flag_attendance = true;
                    layout_attend_menu.setVisibility(View.VISIBLE);

                    layout_history.setVisibility(View.VISIBLE);
                    animationAttendance();
                }

                break;

            // Day in/out itself needs GPS, permission and a connection, but no prior check-in,
            // because this is where the check-in happens.
            case R.id.layout_attend_menu:
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(getActivity());
                } else {
                    if (checkLocationPermission()) {
                        if (internet.Check()) {
                            dayinDayoutFragment();
                        } else
                            new CheckInternetConnection().checkInternetConnection(mContext);
                    }
                }
                break;


            case R.id.layout_history:
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(getActivity());
                } else {
                    if (sessionManager.getDayInStatus()) {
                        if (checkLocationPermission()) {
                            if (internet.Check()) {
                                historyTabFragment();
                            } else
                                new CheckInternetConnection().checkInternetConnection(mContext);
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.msg_attendance_history), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.layout_meeting_history:
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(getActivity());
                } else {
                    if (sessionManager.getDayInStatus()) {
                        if (checkLocationPermission()) {
                            if (internet.Check()) {
                                meetingHistoryFragment();
                            } else new CheckInternetConnection().checkInternetConnection(mContext);
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.msg_metting_history), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Creating a meeting needs a check-in and permission, but unlike meeting history it
            // makes no connectivity check.
            case R.id.layout_meeting_sub_menu:
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(getActivity());
                } else {
                    if (sessionManager.getDayInStatus()) {
                        if (checkLocationPermission()) {
                            meetingFragment();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.msg_metting), Toast.LENGTH_SHORT).show();
                    }
                }
                break;


            // Payment history requires the same chain as the report tile: GPS, check-in,
            // permission and a connection.
            case R.id.layout_payment_sub_menu:

                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(getActivity());
                } else {
                    if (sessionManager.getDayInStatus()) {
                        if (checkLocationPermission()) {
                            if (internet.Check()) {
                                paymentHistoryFragment();
                            } else
                                new CheckInternetConnection().checkInternetConnection(mContext);
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.msg_payment_history), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes the settings item without doing anything. Every other id falls through to the
        // default handling.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void menuOpen() {
        // Gooey menu callbacks only show short centred toasts through showToast.
        showToast("Menu Open");
    }

    @Override
    public void menuClose() {
        showToast("Menu Close");
    }

    @Override
    public void menuItemClicked(int menuNumber) {
        showToast("Menu item clicked : " + menuNumber);

    }

    /**
     * Cancelling the previous toast first means rapid menu events replace one another instead of
     * queueing up on screen.
     */
    private void showToast(String str) {
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();

    }

    private void animationAttendance() {
        // Loads zoomin, forces a linear interpolator and a 1000 ms duration, and repeats without
        // end. One Animation instance drives both attendance tiles, so they pulse in step until
        // another animation replaces it.
        Animation aniBlink = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomin);


        aniBlink.setInterpolator(new LinearInterpolator());

        aniBlink.setRepeatCount(Animation.INFINITE); // Repeat animation
        // infinitely
        aniBlink.setDuration(1000);

        layout_attend_menu.startAnimation(aniBlink);
        layout_history.startAnimation(aniBlink);

    }

    private void animationAttendanceFadeOut() {
        // Counterpart of animationAttendance using zoomout. It also repeats without end on both
        // attendance tiles until replaced.
        Animation aniBlink = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomout);


        aniBlink.setInterpolator(new LinearInterpolator());

        aniBlink.setRepeatCount(Animation.INFINITE); // Repeat animation
        // infinitely
        aniBlink.setDuration(1000);

        layout_attend_menu.startAnimation(aniBlink);
        layout_history.startAnimation(aniBlink);

    }


    private void animationMeeting() {
        // Meeting-tile version of animationAttendance: zoomin, linear, 1000 ms, endless, shared by
        // both meeting tiles.
        Animation aniBlink = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomin);


        aniBlink.setInterpolator(new LinearInterpolator());

        aniBlink.setRepeatCount(Animation.INFINITE); // Repeat animation
        // infinitely
        aniBlink.setDuration(1000);

        layout_meeting_sub_menu.startAnimation(aniBlink);
        layout_meeting_history.startAnimation(aniBlink);

    }

    private void animationMeetingFadeOut() {
        // Meeting-tile version of the zoom-out animation, shared by both meeting tiles and
        // repeated without end.
        Animation aniBlink = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomout);


        aniBlink.setInterpolator(new LinearInterpolator());

        aniBlink.setRepeatCount(Animation.INFINITE); // Repeat animation
        // infinitely
        aniBlink.setDuration(1000);

        layout_meeting_sub_menu.startAnimation(aniBlink);
        layout_meeting_history.startAnimation(aniBlink);

    }


    // Attendance Fragment
    private void dayinDayoutFragment() {
        // Posts the switch to mHandler so it runs after the current callback returns. The class of
        // whatever occupies frag_container is compared with AttendanceFragment and nothing happens
        // on a match, so repeated taps never stack copies. Otherwise the container is replaced
        // with fade animations and the step is added to the back stack so Back returns here.
        // commitAllowingStateLoss keeps a commit made after the activity saved its state from
        // throwing.
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                AttendanceFragment attendanceFragment = new AttendanceFragment();

                Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container);

                if (!currentFragment.getClass().equals(attendanceFragment.getClass())) {

                    FragmentTransaction applyTransaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    applyTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

                    applyTransaction.replace(
                            R.id.frag_container,
                            new AttendanceFragment());
                    applyTransaction.addToBackStack(null);
                    applyTransaction.commitAllowingStateLoss();
                }
            }
        };

        // If pendingRunnable is not null, then add to the message queue
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }

    // Attendance TabHistory Fragment
    private void historyTabFragment() {

        // Same posted, duplicate-checked replace as dayinDayoutFragment. The probe instance uses
        // the no-argument constructor only for its class, while the fragment actually installed is
        // built with 0.
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                HistoryAttendanceTabFragment historyAttendanceTabFragment = new HistoryAttendanceTabFragment();

                Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container);

                if (!currentFragment.getClass().equals(historyAttendanceTabFragment.getClass())) {

                    FragmentTransaction applyTransaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    applyTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

                    applyTransaction.replace(
                            R.id.frag_container,
                            new HistoryAttendanceTabFragment(0));
                    applyTransaction.addToBackStack(null);
                    applyTransaction.commitAllowingStateLoss();
                }
            }
        };

        // If pendingRunnable is not null, then add to the message queue
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }

    // Outlet Fragment
    private void outletFragment() {

        // Same posted, duplicate-checked replace, targeting OutletFragment for roles other than
        // ASM and State Head.
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                OutletFragment outletFragment = new OutletFragment();

                Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container);

                if (!currentFragment.getClass().equals(outletFragment.getClass())) {

                    FragmentTransaction applyTransaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    applyTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

                    applyTransaction.replace(
                            R.id.frag_container,
                            new OutletFragment());
                    applyTransaction.addToBackStack(null);
                    applyTransaction.commitAllowingStateLoss();
                }
            }
        };

        // If pendingRunnable is not null, then add to the message queue
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }

    // ASM Outlet Fragment
    private void aSMOutletDataAdapter() {
        // Same posted, duplicate-checked replace, targeting ASMOutletFragment for the ASM and
        // State Head roles.
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                ASMOutletFragment aSMOutletFragment = new ASMOutletFragment();

                Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container);

                if (!currentFragment.getClass().equals(aSMOutletFragment.getClass())) {

                    FragmentTransaction applyTransaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    applyTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

                    applyTransaction.replace(
                            R.id.frag_container,
                            new ASMOutletFragment());
                    applyTransaction.addToBackStack(null);
                    applyTransaction.commitAllowingStateLoss();
                }
            }
        };

        // If pendingRunnable is not null, then add to the message queue
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }

    // Meeting Fragment
    private void meetingFragment() {
        // Same posted, duplicate-checked replace, targeting MeetingFragment.
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                MeetingFragment meetingFragment = new MeetingFragment();

                Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container);

                if (!currentFragment.getClass().equals(meetingFragment.getClass())) {

                    FragmentTransaction applyTransaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    applyTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

                    applyTransaction.replace(
                            R.id.frag_container,
                            new MeetingFragment());
                    applyTransaction.addToBackStack(null);
                    applyTransaction.commitAllowingStateLoss();
                }
            }
        };

        // If pendingRunnable is not null, then add to the message queue
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }

    private void ViewReportFragment() {
        // Same posted, duplicate-checked replace, targeting ViewReportFragment for the ASM and
        // State Head roles.
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                ViewReportFragment viewReportFragment = new ViewReportFragment();

                Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container);

                if (!currentFragment.getClass().equals(viewReportFragment.getClass())) {

                    FragmentTransaction applyTransaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    applyTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

                    applyTransaction.replace(
                            R.id.frag_container,
                            new ViewReportFragment());
                    applyTransaction.addToBackStack(null);
                    applyTransaction.commitAllowingStateLoss();
                }
            }
        };

        // If pendingRunnable is not null, then add to the message queue
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }

    // Payment History Fragment
    private void paymentHistoryFragment() {
        // Same posted, duplicate-checked replace, targeting PaymentHistoryFragment. It is reached
        // from both the role tile and the payment sub-menu.
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                PaymentHistoryFragment paymentHistoryFragment = new PaymentHistoryFragment();

                Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container);

                if (!currentFragment.getClass().equals(paymentHistoryFragment.getClass())) {

                    FragmentTransaction applyTransaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    applyTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

                    applyTransaction.replace(
                            R.id.frag_container,
                            new PaymentHistoryFragment());
                    applyTransaction.addToBackStack(null);
                    applyTransaction.commitAllowingStateLoss();
                }
            }
        };

        // If pendingRunnable is not null, then add to the message queue
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }


    // Apply Leave Fragment
    private void applyLeaveFragment() {
        // Same posted, duplicate-checked replace, targeting ApplyLeaveFragment.
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                ApplyLeaveFragment applyLeaveFragment = new ApplyLeaveFragment();

                Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container);
                if (!currentFragment.getClass().equals(applyLeaveFragment.getClass())) {

                    FragmentTransaction applyTransaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    applyTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

                    applyTransaction.replace(
                            R.id.frag_container,
                            new ApplyLeaveFragment());
                    applyTransaction.addToBackStack(null);
                    applyTransaction.commitAllowingStateLoss();
                }
            }
        };//end of runnable

        // If pendingRunnable is not null, then add to the message queue
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }

    // Meeting History Fragment
    private void meetingHistoryFragment() {

        // Same posted, duplicate-checked replace, targeting MeetingHistoryFragment.
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                MeetingHistoryFragment meetingHistoryFragment = new MeetingHistoryFragment();

                Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container);

                if (!currentFragment.getClass().equals(meetingHistoryFragment.getClass())) {

                    FragmentTransaction applyTransaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    applyTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

                    applyTransaction.replace(
                            R.id.frag_container,
                            new MeetingHistoryFragment());
                    applyTransaction.addToBackStack(null);
                    applyTransaction.commitAllowingStateLoss();
                }
            }
        };

        // If pendingRunnable is not null, then add to the message queue
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }


    protected void buildAlertMessageNoGps(Context context) {
        // Reuses the logout popup layout, relabelled as a Yes/No GPS prompt. Yes opens the system
        // location-source settings and closes the dialog, and No only closes it. Nothing resumes
        // afterwards, so the user taps the tile again once GPS is on.
        final CustomDialog dialog = new CustomDialog(context, R.layout.logout_alert_popup);


        RelativeLayout layout_cancel = (RelativeLayout) dialog.findViewById(R.id.cancel_relative_layout);
        RelativeLayout ok_relative_layout = (RelativeLayout) dialog.findViewById(R.id.ok_relative_layout);

        TextView popup_window_infodetail = (TextView) dialog.findViewById(R.id.popup_window_infodetail);
        TextView Cancel = (TextView) dialog.findViewById(R.id.Cancel);
        TextView Ok = (TextView) dialog.findViewById(R.id.Ok);

        popup_window_infodetail.setText("Please Turn ON your GPS Connection");
        Cancel.setText("No");
        Ok.setText("Yes");

        dialog.show();
        layout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok_relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                dialog.dismiss();
            }
        });
    }


    /**
     * Returns true only when ACCESS_FINE_LOCATION is already granted. Otherwise it starts an
     * asynchronous request and returns false at once, so the caller skips its action. The request
     * goes through an explanatory dialog when the system says a rationale should be shown, and
     * directly otherwise.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(mContext.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Asking user if explanation is needed
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                //Prompt the user once explanation has been shown
                new AlertDialog.Builder(getActivity())
                        .setTitle("Alert Message")
                        .setMessage("Enable GPS Permission")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();
            } else {
                // Permission has not been granted yet. Request it directly.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                }
                return;
        }
    }

    /**
     * Refreshes the brand table. When the header status is true the table is emptied, and one row
     * per body entry is added with the brand name and id. A false status leaves the old rows in
     * place. A missing key throws part way through, after the table was emptied, leaving only the
     * rows added so far.
     */
    private void getBrandStock() throws JSONException {
        RequestQueue queue = CustomVolley.getRequestQueue(getActivity());
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        final String requestBody = jsonBody.toString();

        String URL_BRAND = "https://fieldsales.example/mobile_api/api/v1/get-brands";
        // The body is serialised and parsed again into a new JSONObject for the request. Both
        // fields are session values, so the request carries no other input.
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL_BRAND, new JSONObject(requestBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL_BRAND ", "https://fieldsales.example/mobile_api/api/v1/");
                        try {
                            JSONObject header = response.getJSONObject("header");
                            boolean status = header.getBoolean("status");
                            if (status) {
                                db_stock_brand_list = new BrandStockDatabaseHandler(mContext);
                                JSONArray body = response.getJSONArray("body");
                                db_stock_brand_list.deleteTableRecord();

                                for (int i = 0; i < body.length(); i++) {
                                    JSONObject object_body = body.getJSONObject(i);
                                    String id = object_body.getString("id");
                                    String brand_name = object_body.getString("brand_name");
                                    local_storage_brand = db_stock_brand_list.addRoute(
                                            new SrandStockListModel(brand_name, null, null, id, null, null));
                                }
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject res = new JSONObject(jsonString);
                    res.put("headers", new JSONObject(response.headers));
                    return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
                }
                catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
                catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        // Applies the shared retry policy (10 s, one retry at 20 s) before queueing.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        queue.add(jsonObjReq);
    }

    /**
     * Refreshes the product table with the same replace-on-success pattern. Each row keeps the
     * product name, id and brand_id, and brand_id is passed in two constructor slots.
     */
    private void getProductStock() throws JSONException {
        RequestQueue queue = CustomVolley.getRequestQueue(getActivity());
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        // An empty brand_id is sent with the request.
        jsonBody.put("brand_id", "");
        final String requestBody = jsonBody.toString();

        String URL_product = "https://fieldsales.example/mobile_api/api/v1/get-products";
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL_product, new JSONObject(requestBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://fieldsales.example/mobile_api/api/v1/");
                        try {
                            JSONObject header = response.getJSONObject("header");
                            boolean status = header.getBoolean("status");
                            if (status)
                            {
                                db_product_list = new ProductListDatabaseHandler(mContext);
                                JSONArray body = response.getJSONArray("body");
                                db_product_list.deleteTableRecord();

                                for (int i = 0; i < body.length(); i++)
                                {
                                    JSONObject object_body = body.getJSONObject(i);
                                    String id = object_body.getString("id");
                                    String product_name = object_body.getString("product_name");
                                    String brand_id = object_body.getString("brand_id");

                                    local_storage_product = db_product_list.addRoute(new StockProductListModel
                                            (product_name, null, null, id, brand_id,brand_id));
                                }
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject res = new JSONObject(jsonString);
                    res.put("headers", new JSONObject(response.headers));
                    return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
                }
                catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
                catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        queue.add(jsonObjReq);
    }

    /**
     * Refreshes the users table: on a true status it is emptied, then one row per entry is added
     * with first name, last name and id.
     */
    private void getUsersCombined() throws JSONException {
        RequestQueue queue = CustomVolley.getRequestQueue(getActivity());
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        final String requestBody = jsonBody.toString();

        String URL_other_users = "https://fieldsales.example/mobile_api/api/v1/get-other-users";
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL_other_users, new JSONObject(requestBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://fieldsales.example/mobile_api/api/v1/");
                        try {
                            JSONObject header = response.getJSONObject("header");
                            boolean status = header.getBoolean("status");
                            if (status)
                            {
                                db_users_list = new UsersListDatabaseHandler(mContext);
                                JSONArray body = response.getJSONArray("body");
                                db_users_list.deleteTableRecord();

                                for (int i = 0; i < body.length(); i++)
                                {
                                    JSONObject object_body = body.getJSONObject(i);
                                    String id = object_body.getString("id");
                                    String first_name = object_body.getString("first_name");
                                    String last_name = object_body.getString("last_name");
                                    local_uers_combined = db_users_list.addUser(new UsersListModel(first_name, last_name, null, id, null, null));
                                }
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject res = new JSONObject(jsonString);
                    res.put("headers", new JSONObject(response.headers));
                    return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
                }
                catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
                catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        queue.add(jsonObjReq);
    }

    /**
     * Refreshes the distributor table. Each row stores distributor name, state id, id in two
     * slots, and the created date.
     */
    private void getUsersDistributor() throws JSONException {
        RequestQueue queue = CustomVolley.getRequestQueue(getActivity());
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        final String requestBody = jsonBody.toString();

        String URL_distributor_list = "https://fieldsales.example/mobile_api/api/v1/get-distributor-list";
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL_distributor_list, new JSONObject(requestBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://fieldsales.example/mobile_api/api/v1/");
                        try {
                            JSONObject header = response.getJSONObject("header");
                            boolean status = header.getBoolean("status");
                            if (status)
                            {
                                db_distributor_list = new DistributorListDatabaseHandler(mContext);
                                JSONArray body = response.getJSONArray("body");
                                db_distributor_list.deleteTableRecord();

                                for (int i = 0; i < body.length(); i++)
                                {
                                    JSONObject object_body = body.getJSONObject(i);
                                    String id = object_body.getString("id");
                                    String distributor_name = object_body.getString("distributor_name");
                                    String state_id = object_body.getString("state_id");
                                    String created_date = object_body.getString("created_date");

                                    local_distributor_combined = db_distributor_list.addUser(new DistributorListModel(distributor_name, state_id, id, id, null, created_date));
                                }
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject res = new JSONObject(jsonString);
                    res.put("headers", new JSONObject(response.headers));
                    return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
                }
                catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
                catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        queue.add(jsonObjReq);
    }

    /**
     * Asks for the route/outlet status. Its reply is the gate for the version check and everything
     * that follows from it.
     */
    private void getRouteSatus() throws JSONException {
        RequestQueue queue = CustomVolley.getRequestQueue(getActivity());
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        final String requestBody = jsonBody.toString();
        String URL_route_outlet_status = "https://fieldsales.example/mobile_api/api/v1/get-route-outlet-status";

        jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL_route_outlet_status, new JSONObject(requestBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://fieldsales.example/mobile_api/api/v1/");
                        try {
                            JSONObject header = response.getJSONObject("header");
                            boolean status = header.getBoolean("status");
                            if (status) {
                               // The body is read as an int. A value of 0 with an empty local
                               // route table, or any non-zero value, starts versionCheckRequest. A
                               // value of 0 with routes already stored stops here, so no table is
                               // refreshed. A non-integer body throws JSONException, which is only
                               // printed.
                               int body_msg = response.getInt("body");
                               if(body_msg==0){
                                    db_route_list = new RouteListDatabaseHandler(mContext);
                                   routeOfflineArrayList = new ArrayList<>();
                                   routeOfflineArrayList = db_route_list.getAllRoutes();
                                   if (routeOfflineArrayList.size() <= 0) {
                                       versionCheckRequest();
                                   }

                                }
                               else
                               {
                                   versionCheckRequest();
                               }
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject res = new JSONObject(jsonString);
                    res.put("headers", new JSONObject(response.headers));
                    return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
                }
                catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
                catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        queue.add(jsonObjReq);
    }

    /**
     * Flat outlet list for the ASM and State Head roles. The outlet table is emptied before the
     * body is read, and each row stores outlet name, route id in two slots, outlet id and image.
     */
    private void getASMOutlets() throws JSONException {
        RequestQueue queue = CustomVolley.getRequestQueue(getActivity());
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        final String requestBody = jsonBody.toString();
        String URL_ASM_outlet_list = "https://fieldsales.example/mobile_api/api/v1/get-outlet";

        jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL_ASM_outlet_list, new JSONObject(requestBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://fieldsales.example/mobile_api/api/v1/");
                        try {
                            JSONObject header = response.getJSONObject("header");
                            boolean status = header.getBoolean("status");
                            if (status)
                            {
                                db_outlet_list = new OutletListDatabaseHandler(mContext);
                                db_outlet_list.deleteTableRecord();
                                JSONArray body = response.getJSONArray("body");
                                for (int j = 0; j < body.length(); j++) {
                                    JSONObject object_body = body.getJSONObject(j);

                                    String id = object_body.getString("outlet_id");
                                    String route_id = object_body.getString("route_id");
                                    String outlet_name = object_body.getString("outlet_name");
                                    String image = object_body.getString("image");
                                    local_storage_outlet = db_outlet_list.addOutlet(new OutletListModel(outlet_name, route_id, route_id, id, image));
                                }
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject res = new JSONObject(jsonString);
                    res.put("headers", new JSONObject(response.headers));
                    return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
                }
                catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
                catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        queue.add(jsonObjReq);


    }

    private void getRouteOutlet() throws JSONException {
        // Route and outlet data for the other roles. The body holds two arrays, route_data and
        // route_outlet_data. Both tables are emptied before either array is read.
        mContext = getActivity();
        RequestQueue queue = CustomVolley.getRequestQueue(getActivity());
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        final String requestBody = jsonBody.toString();

        String URL_asm_route_outlet = "https://fieldsales.example/mobile_api/api/v1/get-route-outlet";
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL_asm_route_outlet, new JSONObject(requestBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://fieldsales.example/mobile_api/api/v1/");
                        try {
                            JSONObject header = response.getJSONObject("header");
                            boolean status = header.getBoolean("status");
                            if (status) {
                                getOutletList = new ArrayList<OutletListModel>();
                                db_route_list = new RouteListDatabaseHandler(mContext);
                                db_outlet_list = new OutletListDatabaseHandler(mContext);
                                // Both deletions come before parsing, so a bad entry in route_data
                                // also leaves the outlet table empty, because the outlet loop
                                // never runs.
                                db_route_list.deleteTableRecord();
                                db_outlet_list.deleteTableRecord();
                                JSONObject body = response.getJSONObject("body");

                                JSONArray route_data = body.getJSONArray("route_data");

                                for (int i = 0; i < route_data.length(); i++) {
                                    JSONObject route = route_data.getJSONObject(i);
                                    String id = route.getString("id");
                                    String route_name = route.getString("route_name");
                                    String month = route.getString("month");
                                    String days = route.getString("days");
                                    String year = route.getString("year");
                                    // Each route row stores name, month, year, id, days and an
                                    // empty last field.
                                    local_storage_route = db_route_list.addRoute(new RouteListModel(route_name, month, year, id, days, ""));
                                }

                                JSONArray route_outlet_data = body.getJSONArray("route_outlet_data");
                                for (int j = 0; j < route_outlet_data.length(); j++) {
                                    JSONObject outlet = route_outlet_data.getJSONObject(j);
                                    String id = outlet.getString("outlet_id");
                                    String route_id = outlet.getString("route_id");
                                    String outlet_name = outlet.getString("outlet_name");
                                    String image = outlet.getString("image");
                                    local_storage_outlet = db_outlet_list.addOutlet(new OutletListModel(outlet_name, route_id, route_id, id, image));
                                }
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject res = new JSONObject(jsonString);
                    res.put("headers", new JSONObject(response.headers));
                    return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
                }
                catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
                catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        queue.add(jsonObjReq);
    }

    /**
     * Fetches visibility data and rebuilds two tables from one reply. brand_data fills the
     * self-visibility table and brand_competitior_data fills the POSM table, and both tables are
     * emptied before either loop.
     */
    private void dynamicSelfVisivilityProduct() throws JSONException {
        RequestQueue queue = CustomVolley.getRequestQueue(getActivity());
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        final String requestBody = jsonBody.toString();
        String URL_dynamic = "https://fieldsales.example/mobile_api/api/v1/get-visual-merchandise-brands";
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL_dynamic, new JSONObject(requestBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://fieldsales.example/mobile_api/api/v1/");
                        try {
                            JSONObject header = response.getJSONObject("header");
                            boolean status = header.getBoolean("status");
                            if (status) {
                                JSONObject body = response.getJSONObject("body");
                                JSONArray brand_data = body.getJSONArray("brand_data");
                                db_self_list = new DynamicSelfVisibilityDatabaseHandler(mContext);
                                db_posm_list = new POSMListDatabaseHandler(mContext);
                                db_self_list.deleteTableRecord();
                                db_posm_list.deleteTableRecord();

                                for (int i = 0; i < brand_data.length(); i++) {
                                    JSONObject object_body = brand_data.getJSONObject(i);

                                    String id = object_body.getString("id");
                                    String brand_name = object_body.getString("brand_name");
                                    String state_id = object_body.getString("state_id");
                                    local_storage_self = db_self_list.addRoute(new SelfVisibilityListModel
                                            (brand_name, state_id, id, id, id, brand_name));
                                }

                                JSONArray brand_competitior_data = body.getJSONArray("brand_competitior_data");
                                for (int j = 0; j < brand_competitior_data.length(); j++) {
                                    JSONObject object_body = brand_competitior_data.getJSONObject(j);

                                    String id = object_body.getString("id");
                                    String competitor_name = object_body.getString("competitor_name");
                                    String brand_id = object_body.getString("brand_id");
                                    String brand_name = object_body.getString("brand_name");
                                    // Each POSM row stores competitor name, brand id, brand name
                                    // and the competitor entry id.
                                    local_storage_posm = db_posm_list.addOutlet(new PosmVisibilityListModel(competitor_name, brand_id, brand_name, id));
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
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject res = new JSONObject(jsonString);
                    res.put("headers", new JSONObject(response.headers));
                    return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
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
        // The host must implement TitleChangeListner. Any other host fails at attach with a
        // RuntimeException, which guarantees titleChangeListner is set when onResume uses it.
        super.onAttach(context);
        if (context instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) context;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
    }


    @Override
    public void onResume() {
        // Resets the badge counter, rebinds helpers to the current activity, sets the home toolbar
        // title and bottom layout, and refreshes the Day In/Day Out label so that a check in or
        // out made on another screen shows here.
        super.onResume();
        count=0;
        mContext = getActivity();
        mHandler = new android.os.Handler();
        internet = new Internet(mContext);
        sessionManager = new SessionManager(mContext);

        updateButtonsState(Utils.getRequestingLocationUpdates(getActivity()));
        titleChangeListner.titleChangeListner(getString(R.string.toolbar_title_home));
        titleChangeListner.changeButtomLayout(true, false, false, false);
        userStatusDayIn();

    }


    @Override
    public void onStart() {
        // Refreshes helpers and the attendance label, then registers the listener field on the
        // default SharedPreferences. onStop unregisters that same instance.
        super.onStart();
        mContext = getActivity();
        mHandler = new android.os.Handler();
        internet = new Internet(getActivity());
        sessionManager = new SessionManager(mContext);
        userStatusDayIn();
        SharedPreferences listener = PreferenceManager.getDefaultSharedPreferences(getActivity());

        listener.registerOnSharedPreferenceChangeListener(this.listener);
    }

    @Override
    public void onStop() {
        // Unregisters the same listener instance that onStart registered, so the pair stays
        // balanced across start/stop cycles.
        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).unregisterOnSharedPreferenceChangeListener(listener);
        super.onStop();
    }

    /**
     * Sets the location request parameters.
     */
    private void createLocationRequest() {
        // Builds the request from the three interval constants with high-accuracy priority. It
        // must run before requestLocationUpdates uses mLocationRequest.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Sets the maximum time when batched location updates are delivered. Updates may be
        // delivered sooner than this interval.
        mLocationRequest.setMaxWaitTime(MAX_WAIT_TIME);

    }


    // Broadcast that receives the location updates
    private PendingIntent getPendingIntent() {
        // Explicit broadcast to LocationUpdatesBroadcastReceiver with a fixed action. Request code
        // 0 and FLAG_UPDATE_CURRENT make every call match the same PendingIntent, which is why
        // removeLocationUpdates can build a new one and still cancel updates requested earlier.
        Intent intent = new Intent(getActivity(), LocationUpdatesBroadcastReceiver.class);
        intent.setAction("locationupdatespendingintent.action.PROCESS_UPDATES");
        return PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reacts only when the changed key is "location-updates-requested".
        if (!key.equals("location-update-result") && key.equals("location-updates-requested")) {

            updateButtonsState(Utils.getRequestingLocationUpdates(getActivity()));

        }
    }

    // listener registered in onStart
    SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        }
    };


    /**
     * Sets the stored requesting flag before asking. A SecurityException (fine location not
     * granted) resets it to false so the flag matches what was actually registered. Updates are
     * delivered to the broadcast receiver through the PendingIntent, not to this fragment, so they
     * keep arriving after the fragment is gone.
     */
    public void requestLocationUpdates() {
        try {
            Log.i(TAG, "Starting location updates");
            Utils.setRequestingLocationUpdates(getActivity(), true);
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, getPendingIntent());
        }
        catch (SecurityException e) {
            Utils.setRequestingLocationUpdates(getActivity(), false);
            e.printStackTrace();
        }

    }


    /**
     * Clears the stored flag and removes updates registered with the matching PendingIntent.
     * mFusedLocationClient must already have been created.
     */
    public void removeLocationUpdates() {
        Log.i(TAG, "Removing location updates");
        Utils.setRequestingLocationUpdates(getActivity(), false);
        mFusedLocationClient.removeLocationUpdates(getPendingIntent());
    }

    private void updateButtonsState(boolean requestingLocationUpdates) {
    }

    // find server date and time
    private void findDayOutDateTimeToRequest(final String source) {
        // Builds the server-time request from the session token and user id. The source string
        // decides what the reply does: "apply_leave" leads to the forced day-out, and anything
        // else leads to the check-in date comparison.
        getDateAndTimeRequest = new GetDateAndTimeRequest();
        getDateAndTimeRequest.setAccess_token(sessionManager.getAccessToken());
        getDateAndTimeRequest.setUser_id(sessionManager.getUserId());
        findDayInDateTimeFromResponse(source);
    }

    // server date and time response
    private void findDayInDateTimeFromResponse(final String source){
        // Handles the server-time reply for both callers. source is captured final so the callback
        // can still branch on it later.
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject response) {
                getDateAndTimeResponse = GetDateAndTimeResponse.create(response.toString());
                // A false header status is treated as an invalid token. Login status is cleared
                // and LoginActivity starts with NEW_TASK and CLEAR_TASK, which removes the current
                // back stack.
                if(getDateAndTimeResponse.getHeader().isStatus())
                {
                    Log.d("Date 50 ", getDateAndTimeResponse.getHeader().getDate());

                    server_date_time_leave = getDateAndTimeResponse.getHeader().getDatetime();

                    // contains() is used, so any source holding "apply_leave" takes the day-out
                    // branch. server_date_time_leave is set just before, because the day-out
                    // request reads it.
                    if(source.contains("apply_leave")) {
                        dayoutServerRequestToServer();
                    }else
                    {
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date todayDate = cal.getTime();
                        String dateToday = formatter.format(todayDate);

                        // Only a checked-in user is examined. The saved check-in date, passed
                        // through Utility.changeDate3, is parsed as yyyy-MM-dd and compared with
                        // today's date from the device clock, not with the server time just
                        // fetched. An earlier date (for example, a check-in saved yesterday
                        // compares below zero) or a later one resets the today counter and opens
                        // attendance. Equal dates change nothing.
                        if(sessionManager.getDayInStatus())
                        {
                            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            try
                            {
                                Date myDate = sdf.parse(Utility.changeDate3(sessionManager.getSaveDate()));
                                Date myDate2= sdf.parse(dateToday);
                                if (myDate.compareTo(myDate2) > 0) {
                                    sessionManager.setDayInCountToday(false);
                                    dayinDayoutFragment();
                                } else if (myDate.compareTo(myDate2) < 0) {
                                    sessionManager.setDayInCountToday(false);
                                    dayinDayoutFragment();
                                } else if (myDate.compareTo(myDate2) == 0) {
                                }
                            }catch (ParseException e) {
                                // If the saved date cannot be parsed, the stack trace is printed
                                // and the check-in state is left unchanged.
                                e.printStackTrace();
                            }
                        }
                    }

                }else
                {
                    sessionManager.setLoginStatus(false);
                    Toast.makeText(mContext,"Invalid Token !! please login again",Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(mContext, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);

                }
            }

            // On the leave path, any network error still closes the app, so a blocked user cannot
            // continue even when the day-out could not be sent. For other sources errors are
            // ignored.
            @Override
            public void onError(VolleyError error) {
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                if (source.contains("apply_leave")) {
                    Toast.makeText(getActivity(),"Sorry ! You have already applied leave today,So you can't use this application",Toast.LENGTH_SHORT).show();
                    getActivity().finishActivity(0);
                    getActivity().finishAffinity();
                }
            }
        };

        // No progress message is passed for this call. The window context of the activity is
        // handed to CustomVolley.
        CustomVolley customVolley = new CustomVolley(volleyTaskListener,
                null,
                "https://fieldsales.example/mobile_api/api/v1/get-server-datetime",
                getDateAndTimeRequest.serialize(),
                null,
                null,
                null,
                null,
                getActivity().getWindow().getContext());
        customVolley.execute();

    }

    /// Day Out Request to Server
    private void dayoutServerRequestToServer() {

        // Builds one attendance entry of log_type 2, dated with the server time from the previous
        // reply, with empty geo fields and image. The loop runs exactly once. It must be called
        // after findDayInDateTimeFromResponse has set server_date_time_leave.
        android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        saveAttandenceRequest = new SaveAttandenceRequest();

        saveAttandenceRequest.setAccess_token(sessionManager.getAccessToken());
        saveAttandenceRequest.setUser_id(sessionManager.getUserId());
        android_id = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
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
            // log_type 2 is the fixed type of this forced entry. Offline rows instead carry
            // whatever type was stored with them.
            saveAttandencetems.setLog_type(2);
            saveAttandencetems.setLog_date(server_date_time_leave);
            saveAttandencetems.setGeo_location_image("");

            saveAttandencetemList.add(saveAttandencetems);
        }
saveAttandenceRequest.setAttendance_log(saveAttandencetemList);

        dayoutServerResponseFromServer();
    }

    /// Day Out Response from Server
    private void dayoutServerResponseFromServer() {
        // On success, the local state is set to checked out in both SessionManager and
        // AppSharedPreferences before the app closes, so the next launch shows Day In. An error
        // also closes the app. A reply whose status is false changes nothing.
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject response) {
                saveAttandenceResponse = SaveAttandenceResponse.create(response.toString());

                if (saveAttandenceResponse.getHeader().isStatus()) {
                    sessionManager.setDayInStatus(false);
                    appSharedPreferences.setUserStatus("false");

                    Toast.makeText(getActivity(),"Sorry ! You have already applied leave today,So you can't use this application",Toast.LENGTH_SHORT).show();
                    getActivity().finishActivity(0);
                    getActivity().finishAffinity();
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
                Toast.makeText(getActivity(),"Sorry ! You have already applied leave today,So you can't use this application",Toast.LENGTH_SHORT).show();
                getActivity().finishActivity(0);
                getActivity().finishAffinity();
            }
        };
        CustomVolley customVolley = new CustomVolley(volleyTaskListener,
                "Please Wait...",
                "https://fieldsales.example/mobile_api/api/v1/save-attendance-log",
                saveAttandenceRequest.serialize(),
                null,
                null,
                null,
                null,
                getActivity().getWindow().getContext());
        customVolley.execute();
    }

    /// Send offline attendance logs to server
    private void dayoutOfflineServerRequestToServerTime(Context mContext) {

        // Turns every stored offline attendance row into one entry, copying area, sub-area, city,
        // state, latitude, longitude, type and timestamp as stored, with an empty image. It reads
        // db_location_time_bro, so onCreateView must create that handler first.
        android_id = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);


        saveAttandenceRequest = new SaveAttandenceRequest();

        saveAttandenceRequest.setAccess_token(sessionManager.getAccessToken());
        saveAttandenceRequest.setUser_id(sessionManager.getUserId());
        saveAttandenceRequest.setAndroid_id(android_id);

        saveAttandencetemList = new ArrayList<SaveAttandenceRequest.SaveAttandencetems>();

        List<BroadCastNotInternetOffline> historyListModelArrayList = db_location_time_bro.getAllLocations();
        List<BroadCastNotInternetOffline> historyListModelArrayListHour = new ArrayList<>();

        for (int i = 0; i < db_location_time_bro.getAllLocations().size(); i++) {
           String date_time = historyListModelArrayList.get(i).getDate_time();
            saveAttandencetems = new SaveAttandenceRequest.SaveAttandencetems();

            saveAttandencetems.setGeo_area_net(historyListModelArrayList.get(i).getArea());
            saveAttandencetems.setGeo_subarea_net(historyListModelArrayList.get(i).getSub_area());
            saveAttandencetems.setGeo_city_net(historyListModelArrayList.get(i).getCity());
            saveAttandencetems.setGeo_state_net(historyListModelArrayList.get(i).getState());
            saveAttandencetems.setGeo_lat_net(historyListModelArrayList.get(i).getLatitude());
            saveAttandencetems.setGeo_lon_net(historyListModelArrayList.get(i).getLongitude());
            saveAttandencetems.setLog_type(historyListModelArrayList.get(i).getType());
            saveAttandencetems.setLog_date(historyListModelArrayList.get(i).getDate_time());
            saveAttandencetems.setGeo_location_image("");

            saveAttandencetemList.add(saveAttandencetems);
        }
        saveAttandenceRequest.setAttendance_log(saveAttandencetemList);

        dayoutOfflineServerResponseFromServer(mContext);
    }

    /// Offline attendance Response from Server
    private void dayoutOfflineServerResponseFromServer(final Context mContext) {
        // Success sets the offline-location flag and empties the table so the same rows are not
        // sent twice. An error reply, or an exception while parsing, keeps the rows for the next
        // start.
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject response) {
                try {
                    saveAttandenceResponse = SaveAttandenceResponse.create(response.toString());


                    if (saveAttandenceResponse.getHeader().isStatus()) {
                       sessionManager.setsubmitOfflineLocationStatusFlag(true);
                        db_location_time_bro.deleteTableRecord();

                    }
                }catch (Exception e) {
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

        CustomVolley customVolley = new CustomVolley(volleyTaskListener,
                null,
                "https://fieldsales.example/mobile_api/api/v1/save-attendance-log",
                saveAttandenceRequest.serialize(),
                null,
                null,
                null,
                null,
                getActivity().getWindow().getContext());
        customVolley.execute();
    }

    // submit offline leave applications
    private void sendLeaveFormSuccessfully(){
        // Builds one leave request from every offline leave form. Stored fields map as follows:
        // area to leave type, sub-area to start date, city to end date, state to remarks,
        // date_time to upload date, and gps latitude to leave mode. db_leave is created here
        // because the reply handler rebuilds it.
        db_leave = new DatabaseHandlerLeaveDate(getActivity());

        db_apply_leave= new DatabaseHandlerApplyLeaveDate(getActivity());
        saveLeaveRequest= new SaveLeaveRequest();

        saveLeaveRequest.setAccess_token(sessionManager.getAccessToken());
        saveLeaveRequest.setUser_id(sessionManager.getUserId());
        saveLeaveList = new ArrayList<SaveLeaveRequest.SaveLeaveMe>();
        List<LeaveApplyOfflineModel> historyListModelArrayList = db_apply_leave.getAllLocations();
        List<LeaveApplyOfflineModel> historyListModelArrayListHour = new ArrayList<>();

        for (int i = 0; i < db_apply_leave.getAllLocations().size(); i++) {
            saveLeaveMe= new SaveLeaveRequest.SaveLeaveMe();

            saveLeaveMe.setLeave_type(historyListModelArrayList.get(i).getArea());
            saveLeaveMe.setStart_date(historyListModelArrayList.get(i).getSub_area());
            saveLeaveMe.setEnd_date(historyListModelArrayList.get(i).getCity());
            saveLeaveMe.setRemarks(historyListModelArrayList.get(i).getState());
            saveLeaveMe.setUpload_date(historyListModelArrayList.get(i).getDate_time());
            saveLeaveMe.setLeave_mode(historyListModelArrayList.get(i).getGps_latitude());

            saveLeaveList.add(saveLeaveMe);
        }
        saveLeaveRequest.setLeave_log(saveLeaveList);

        leaveOfflineServerResponseFromServer();
    }

    /**
     * Handles the leave upload reply. Body and leaves are read before anything is deleted, so a
     * reply without them leaves both tables untouched.
     */
    private void leaveOfflineServerResponseFromServer() {
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject response) {
                 saveLeaveResponse= SaveLeaveResponse.create(response.toString());
                if(saveLeaveResponse.getHeader().isStatus())
                {
                    try {
                        JSONObject header = response.getJSONObject("header");
                        header.getBoolean("status");
                        JSONObject body = response.getJSONObject("body");
                        JSONArray leaves_array = body.getJSONArray("leaves");
                        // Both leave tables are emptied, then the leave-date table is rebuilt with
                        // one row per server date and type. This is the table onCreateView scans
                        // for today's full-day leave. A row missing date or type throws after the
                        // clear, keeping only the rows added so far.
                        db_apply_leave.deleteTableRecord();
                        db_leave.deleteTableRecord();
                        if (leaves_array.length() != 0) {
                            for (int j = 0; j < leaves_array.length(); j++) {
                                JSONObject leaves = leaves_array.getJSONObject(j);
                                String date = leaves.getString("date");
                                String type = leaves.getString("type");

                                // Only date and type come from the server. The fixed 6 and the
                                // nulls fill the remaining constructor slots.
                                leave_storage_id = db_leave.addLocation(new LeaveOfflineModel(date, type, null, null, null, null, null, 6, null, null, null, null, null, null, null));
                            }
                            // The server message is shown only when at least one leave came back.
                            Toast.makeText(getActivity(), "" + saveLeaveResponse.getBody().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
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

        CustomVolley customVolley = new CustomVolley(volleyTaskListener,
                null,
                "https://fieldsales.example/mobile_api/api/v1/save-leave-logs",
                saveLeaveRequest.serialize(),
                null,
                null,
                null,
                null,
                getActivity().getWindow().getContext());
        customVolley.execute();
    }
    /**
     * Builds one meeting request from every queued meeting. Stored fields map as follows: state to
     * meeting type, gps sub-area to outlet id, latitude to distributor id, date_time to meeting
     * date, sub-area to image, gps latitude and longitude to lat/lon, longitude to other user id,
     * and area to remarks.
     */
    private void submitOfflineMeetingPlanner(Context mContext) {

        saveMeetingPlannerRequest = new SaveMeetingRequest();
        saveMeetingPlannerRequest.setAccess_token(sessionManager.getAccessToken());
        saveMeetingPlannerRequest.setUser_id(sessionManager.getUserId());
        savemeetingemList = new ArrayList<SaveMeetingRequest.SaveAttandencetemsMe>();
        List<SubmitMeetingOfflineModel> historyListModelArrayList = db_Submit_meeting_list.getAllLocations();
        List<SubmitMeetingOfflineModel> historyListModelArrayListHour = new ArrayList<>();

        for (int i = 0; i < db_Submit_meeting_list.getAllLocations().size(); i++) {
            savemeetingtemsMe = new SaveMeetingRequest.SaveAttandencetemsMe();

            savemeetingtemsMe.setType_of_meeting(historyListModelArrayList.get(i).getState());
            savemeetingtemsMe.setOutlet_id(historyListModelArrayList.get(i).getGps_sub_area());
            savemeetingtemsMe.setDistributor_id(historyListModelArrayList.get(i).getLatitude());
            savemeetingtemsMe.setMeeting_date(historyListModelArrayList.get(i).getDate_time());
            savemeetingtemsMe.setUpload_image(historyListModelArrayList.get(i).getSub_area());
            savemeetingtemsMe.setLat(historyListModelArrayList.get(i).getGps_latitude());
            savemeetingtemsMe.setLon(historyListModelArrayList.get(i).getGps_longitude());
            savemeetingtemsMe.setOther_user_id(historyListModelArrayList.get(i).getLongitude());
            savemeetingtemsMe.setRemarks(historyListModelArrayList.get(i).getArea());

            savemeetingemList.add(savemeetingtemsMe);
        }
        saveMeetingPlannerRequest.setMetting_log(savemeetingemList);
        meetingOfflineServerResponseFromServer(mContext);
    }

    /// Meeting Planner Offline Response from Server
    private void meetingOfflineServerResponseFromServer(final Context mContext) {
        // Success sets the meeting flag and empties the queue. Errors and parse exceptions keep
        // the rows, and because the flag stays false they are retried on the next start.
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject response) {
                try {
                    saveMeetingPlannerResponse = SaveMeetingPlannerResponse.create(response.toString());
                    if (saveMeetingPlannerResponse.getHeader().isStatus()) {
                        sessionManager.setMeetingOfflineStatusFlag(true);
                        db_Submit_meeting_list.deleteTableRecord();
                    }
                }catch (Exception e) {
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
        CustomVolley customVolley = new CustomVolley(volleyTaskListener,
                null,
                "https://fieldsales.example/mobile_api/api/v1/save-meeting-logs",
                saveMeetingPlannerRequest.serialize(),
                null,
                null,
                null,
                null,
                getActivity().getWindow().getContext());
        customVolley.execute();
    }

    // submit offline payment details
    private void submitOfflinePaymentPlanner(Context mContext) {

        // Builds one payment request from every queued payment. Stored fields map as follows:
        // latitude to outlet id, longitude to payment mode, area to payment number, state to
        // amount, gps date_time to reference date, date_time to payment date, city to jump call,
        // and sub-area to image.
        savePaymentPlannerRequest = new SavePaymentRequest();
        savePaymentPlannerRequest.setAccess_token(sessionManager.getAccessToken());
        savePaymentPlannerRequest.setUser_id(sessionManager.getUserId());
        savePaymenttemList = new ArrayList<SavePaymentRequest.SaveAttandencetemsMe>();
        List<SubmitPaymentOfflineModel> historyListModelArrayList = db_Submit_payment_list.getAllPayments();
        List<SubmitPaymentOfflineModel> historyListModelArrayListHour = new ArrayList<>();

        for (int i = 0; i < db_Submit_payment_list.getAllPayments().size(); i++) {
            savePaymenttemsMe = new SavePaymentRequest.SaveAttandencetemsMe();

            savePaymenttemsMe.setOutlet_id(historyListModelArrayList.get(i).getLatitude());
            savePaymenttemsMe.setPayment_mode(historyListModelArrayList.get(i).getLongitude());
            savePaymenttemsMe.setPayment_number(historyListModelArrayList.get(i).getArea());
            savePaymenttemsMe.setAmount(historyListModelArrayList.get(i).getState());
            savePaymenttemsMe.setRefrence_date(historyListModelArrayList.get(i).getGps_date_time());
            savePaymenttemsMe.setPayment_date(historyListModelArrayList.get(i).getDate_time());
            savePaymenttemsMe.setJump_call(historyListModelArrayList.get(i).getCity());
            savePaymenttemsMe.setUpload_image(historyListModelArrayList.get(i).getSub_area());

            savePaymenttemList.add(savePaymenttemsMe);
        }
        savePaymentPlannerRequest.setPayment_log(savePaymenttemList);
        paymentOfflineServerResponseFromServer(mContext);
    }
    /// Payment Offline Response from Server
    private void paymentOfflineServerResponseFromServer(final Context mContext) {
        // Success sets the payment flag and empties the queue. A failure leaves both unchanged, so
        // the rows are sent again on the next start.
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject response) {
                try {
                    savePaymentPlannerResponse = SavePaymentPlannerResponse.create(response.toString());
                    if (savePaymentPlannerResponse.getHeader().isStatus()) {
                        sessionManager.setPaymentOfflineStatusFlag(true);
                        db_Submit_payment_list.deleteTableRecord();
                    }
                }catch (Exception e) {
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
        CustomVolley customVolley = new CustomVolley(volleyTaskListener,
                null,
                "https://fieldsales.example/mobile_api/api/v1/save-payment-logs",
                savePaymentPlannerRequest.serialize(),
                null,
                null,
                null,
                null,
                getActivity().getWindow().getContext());
        customVolley.execute();
    }

    // check version code
    private void versionCheckRequest() {

        // Builds the version request from the session token and user id and sends it right away.
        // It is reached only from the route-status reply.
        versionCheckRequest = new VersionCheckRequest();
        versionCheckRequest.setUser_id(sessionManager.getUserId());
        versionCheckRequest.setAccess_token(sessionManager.getAccessToken());
        versionCheckResponse();
    }

    /**
     * Compares the server's app version with APP_VERSION_CODE and either forces an update or
     * starts the table refresh.
     */
    private void versionCheckResponse() {
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject response) {
                versionCheckResponse = VersionCheckResponse.create(response.toString());

                if (versionCheckResponse.getHeader().isStatus()) {

                    // Both values are parsed as doubles. For example, a server "1.8" parses to
                    // 1.8, which differs from 1.7, so a logged-in user is logged out before seeing
                    // the update popup and anyone else sees the popup directly. A server "1.70"
                    // parses to 1.7 and counts as current. A non-numeric value makes
                    // Double.parseDouble throw NumberFormatException.
                    if(Double.parseDouble(versionCheckResponse.getBody().getApp_version()) != (Double.parseDouble(APP_VERSION_CODE)))
                    {
                        if(sessionManager.getLoginStatus())
                        {
                            logoutRequestToServer();
                        }
                        else {
                            versionCheckPopup(mContext);
                        }

                    }
                    else
                    {
                        // When the versions match, local tables are refreshed: outlets by role,
                        // then brands, products, users, distributors, visibility data and outlet
                        // notifications. The requests are queued back to back without waiting for
                        // replies, so their callbacks can finish in any order. A JSONException
                        // while building one request skips every call after it.
                        try {
                            if (sessionManager.getHQName().contains("ASM")) {
                                getASMOutlets();
                        } else if (sessionManager.getHQName().contains("State Head")) {
                            getASMOutlets();
                        } else {/// Bind Route List
                            getRouteOutlet();
                        }


                        getBrandStock();
                        getProductStock();
                        getUsersCombined();
                        getUsersDistributor();
                        dynamicSelfVisivilityProduct();
                        getOutletNotification();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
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
        CustomVolley customVolley = new CustomVolley(volleyTaskListener,
                null,
                "https://fieldsales.example/mobile_api/api/v1/get-app-version",
                versionCheckRequest.serialize(),
                null,
                null,
                null,
                null,
                getActivity().getWindow().getContext());
        customVolley.execute();
    }


    // popup for new updated application
    public void versionCheckPopup(Context mContext) {
        // Shows the update dialog. Tapping update opens the app's store listing, falling back to
        // the web listing when no app handles the market scheme, and 5000 ms later calls
        // deleteAppData.
        dialog_2 = new CustomDialog(mContext, R.layout.version_check_popup_layout);
        TextView txt_update = (TextView) dialog_2.findViewById(R.id.txt_update);


        dialog_2.show();
        txt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = mContext.getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.fieldsales&hl=en" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.fieldsales&hl=en" + appPackageName)));

                }
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                deleteAppData();
                            }
                        },
                        5000);
            }
        });
    }

    private void deleteAppData() {
        // Runs the package manager clear command against this app's own package name, then opens
        // the store listing again. If exec throws, the web listing is opened instead.
        final String appPackageName = mContext.getPackageName();
        try {
            // clearing app data
            Runtime runtime = Runtime.getRuntime();
            String PackageName = getActivity().getPackageName();
            runtime.exec("pm clear " + PackageName);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.fieldsales&hl=en" + appPackageName)));
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.fieldsales&hl=en" + appPackageName)));
        }
    }


    private void logoutRequestToServer() {
        // Builds the logout request from the current session; it is reached only after a version
        // mismatch for a logged-in user.
        logoutRequest = new LogoutRequest();
        logoutRequest.setAccess_token(sessionManager.getAccessToken());
        logoutRequest.setUser_id(sessionManager.getUserId());
        logoutResponseFromServer();
    }

    /// Logout Response from Server
    private void logoutResponseFromServer() {
        // On success the session is marked logged out and location updates are removed before the
        // update popup appears, so tracking stops before app data can be cleared. Errors leave the
        // session and tracking as they were.
        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject response) {
                try {
                    logoutResponse = LogoutResponse.create(response.toString());
                    if (logoutResponse.getHeader().isStatus()) {
                        sessionManager.setLoginStatus(false);
                        removeLocationUpdates();
                      versionCheckPopup(mContext);

                    }
                }catch (Exception e) {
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
        CustomVolley customVolley = new CustomVolley(volleyTaskListener,
                "Please Wait..",
                "https://fieldsales.example/mobile_api/api/v1/logout",
                logoutRequest.serialize(),
                null,
                null,
                null,
                null,
                getActivity().getWindow().getContext());
        customVolley.execute();
    }


    // notification popup
    public void stockSchemePopup(String outlet_name) {
        // Non-cancelable dialog headed with the outlet name. Because setCancelable is false, only
        // the close button dismisses it.
        final CustomDialog dialog = new CustomDialog(mContext, R.layout.notification_popup_layout);
        dialog.setCancelable(false);
        Button close = (Button) dialog.findViewById(R.id.close);
        TextView goldName = (TextView) dialog.findViewById(R.id.goldName);
        goldName.setText("Outlet Name : " + outlet_name);

        RecyclerView view_stock_list_recycler = (RecyclerView) dialog.findViewById(R.id.view_stock_list_recycler);

        dialog.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // get outlet birthday and anniversary data
    private void getOutletNotification() throws JSONException {
        // Fetches outlets with a birthday or anniversary and stores today's matches as
        // notifications on the activity badge. For ASM and State Head roles it then chains to
        // getOutletFeedback.
        RequestQueue queue = CustomVolley.getRequestQueue(getActivity());
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        final String requestBody = jsonBody.toString();
        String URL_other_users = "https://fieldsales.example/mobile_api/api/v1/get-birthday-anniversary-outlet-list";
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL_other_users, new JSONObject(requestBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://fieldsales.example/mobile_api/api/v1/");
                        try {
                            JSONObject header = response.getJSONObject("header");
                            boolean status = header.getBoolean("status");
                            if (status) {
                                JSONArray body = response.getJSONArray("body");
                                // count is reset only when the list is non-empty. An empty list
                                // leaves the badge and the notification table as they were.
                                if (body.length() != 0) {
                                    count =0;
                                    Calendar cal = Calendar.getInstance();
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    Date todayDate = cal.getTime();
                                    String dateToday = formatter.format(todayDate);

                                    db_notification_list = new NotificationOtherInfoDatabase(mContext);
                                    db_notification_list.deleteTableRecord();
                                    for (int i = 0; i < body.length(); i++) {
                                        JSONObject object_body = body.getJSONObject(i);
                                        String birthday_date_sql = object_body.getString("birthday_date");
                                        String anniversary_date_sql = object_body.getString("anniversary_date");

                                        // Dates are compared as exact yyyy-MM-dd strings against
                                        // today's device date. Birthday is tested first, so an
                                        // outlet whose birthday and anniversary both fall today is
                                        // stored once, as a birthday. For example, two birthday
                                        // matches and one anniversary match leave count at 3, and
                                        // the badge shows 3.
                                        if (birthday_date_sql.equalsIgnoreCase(dateToday)) {
                                            String id = object_body.getString("outlet_id");
                                            String outlet_name = object_body.getString("outlet_name");
                                            // For a birthday the matching date goes in the last
                                            // constructor slot, and for an anniversary in the one
                                            // before it; the other slot is left empty.
                                            local_notification = db_notification_list.addUser(new NotificationListModel(outlet_name, id, id, id,"",birthday_date_sql));
                                            count++;
                                            DashboardMainActivity.notification_layout.setVisibility(View.VISIBLE);
                                            DashboardMainActivity.notification_badge_badge.setText(String.valueOf(count));
                                        }

                                        else if (anniversary_date_sql.equalsIgnoreCase(dateToday)) {
                                            String id = object_body.getString("outlet_id");
                                            String outlet_name = object_body.getString("outlet_name");
                                            local_notification = db_notification_list.addUser(new NotificationListModel(outlet_name, id, id, id,anniversary_date_sql,""));
                                            count++;
                                            DashboardMainActivity.notification_layout.setVisibility(View.VISIBLE);
                                            DashboardMainActivity.notification_badge_badge.setText(String.valueOf(count));
                                        }
                                    }
                                }

                                // ASM and State Head roles then request feedback notifications,
                                // which add to the same counter rather than restarting it.
                                if (sessionManager.getHQName().contains("ASM")) {
                                    getOutletFeedback();
                                } else if (sessionManager.getHQName().contains("State Head")) {
                                    getOutletFeedback();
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
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
                // Any error also shows a short slow-connection toast besides the log line.
                Toast.makeText(mContext, "internet is very slow", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject res = new JSONObject(jsonString);
                    res.put("headers", new JSONObject(response.headers));
                    return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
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

    private void getOutletFeedback() throws JSONException {
        // Sends today's device date as upload_date. Each returned feedback row is stored and adds
        // 1 to count, so after 3 birthday/anniversary matches, 2 feedback rows make the badge 5.
        // The feedback table is emptied only when rows come back.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date todayDate = cal.getTime();
        String dateToday = formatter.format(todayDate);

        RequestQueue queue = CustomVolley.getRequestQueue(getActivity());
        JSONObject jsonBody = new JSONObject();

        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        jsonBody.put("upload_date", dateToday);
        final String requestBody = jsonBody.toString();
        String URL_other_users = "https://fieldsales.example/mobile_api/api/v1/get-feedback-notify-data";
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL_other_users, new JSONObject(requestBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://fieldsales.example/mobile_api/api/v1/");
                        try {
                            JSONObject header = response.getJSONObject("header");
                            boolean status = header.getBoolean("status");
                            if (status) {
                                JSONArray body = response.getJSONArray("body");
                                if (body.length() != 0) {

                                    Calendar cal = Calendar.getInstance();
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    Date todayDate = cal.getTime();
                                    String dateToday = formatter.format(todayDate);


                                    db_notific_feedback_list = new NotificationFeedBackDatabase(mContext);
                                    db_notific_feedback_list.deleteTableRecord();
                                    for (int i = 0; i < body.length(); i++) {
                                        JSONObject object_body = body.getJSONObject(i);
                                        String feedback_type = object_body.getString("feedback_type");
                                        String user_name = object_body.getString("user_name");

                                        String id = object_body.getString("outlet_id");
                                        String outlet_name = object_body.getString("outlet_name");
                                        local_notification_feedback = db_notific_feedback_list.addUser(new FeedbackListModel(outlet_name, id, id, id, user_name,feedback_type));
                                        // The counter is not reset here, because it continues from
                                        // the total left by getOutletNotification.
                                        count++;
                                        DashboardMainActivity.notification_layout.setVisibility(View.VISIBLE);
                                        DashboardMainActivity.notification_badge_badge.setText(String.valueOf(count));
                                    }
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
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
                Toast.makeText(mContext, "internet is very slow", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject res = new JSONObject(jsonString);
                    res.put("headers", new JSONObject(response.headers));
                    return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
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


}
