/*
 * Runs the dashboard screen: a left drawer, four alternative bottom bars and header buttons that
 * swap fragments into one container, plus the offline sync and logout requests. Drawer and header
 * taps pass through gates in a fixed order (GPS provider on, day-in status, location permission,
 * connectivity) before a posted fragment transaction runs. The sync entry uploads records held in
 * local tables and session values, then refetches outlets or routes, products and brand lists into
 * those tables. Request builders fill fields that their response callbacks later read to clear
 * tables and reset session values, so each builder and its callback share state through those
 * fields.
 */
package com.meltelor.com.alcoblewapp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.CheckInternetConnection;
import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.Interfaces.BackToViewReports;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.CloseOutlet.SaveCloseOutletRequest;
import com.meltelor.com.alcoblewapp.POJO.CloseOutlet.SaveCloseOutletResponse;
import com.meltelor.com.alcoblewapp.POJO.DataModel;
import com.meltelor.com.alcoblewapp.POJO.LogoutModel.LogoutRequest;
import com.meltelor.com.alcoblewapp.POJO.LogoutModel.LogoutResponse;
import com.meltelor.com.alcoblewapp.POJO.MerchantModel.SaveMerchantPlannerResponse;
import com.meltelor.com.alcoblewapp.POJO.MerchantModel.SaveMerchantRequest;
import com.meltelor.com.alcoblewapp.POJO.OutletInformationModel.SaveOutletInformationRequest;
import com.meltelor.com.alcoblewapp.POJO.OutletInformationModel.SaveOutletInformationResponse;
import com.meltelor.com.alcoblewapp.POJO.PostOrderModel.PostOrderRequest;
import com.meltelor.com.alcoblewapp.POJO.PostOrderModel.PostOrderResponse;
import com.meltelor.com.alcoblewapp.POJO.QuestionModel;
import com.meltelor.com.alcoblewapp.POJO.SelfPosmMarchantModel.PostSelfPosmRequest;
import com.meltelor.com.alcoblewapp.POJO.SelfPosmMarchantModel.PostSelfPosmResponse;
import com.meltelor.com.alcoblewapp.POJO.StoreListDatabaseModel.OrderListModel;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.adapter.DrawerItemCustomAdapter;
import com.meltelor.com.alcoblewapp.app.AppSharedPreferences;
import com.meltelor.com.alcoblewapp.fragment.ASMOutletFragment;
import com.meltelor.com.alcoblewapp.fragment.AttendanceFragment;
import com.meltelor.com.alcoblewapp.fragment.CheckoutOrderListFragment;
import com.meltelor.com.alcoblewapp.fragment.CompleteKYCFragment;
import com.meltelor.com.alcoblewapp.fragment.DeshboardHome;
import com.meltelor.com.alcoblewapp.fragment.HistoryAttendanceTabFragment;
import com.meltelor.com.alcoblewapp.fragment.HolidayFragment;
import com.meltelor.com.alcoblewapp.fragment.LeaderBoardFragment;
import com.meltelor.com.alcoblewapp.fragment.MeetingFragment;
import com.meltelor.com.alcoblewapp.fragment.MeetingHistoryFragment;
import com.meltelor.com.alcoblewapp.fragment.NotificationFragment;
import com.meltelor.com.alcoblewapp.fragment.NotificationTabFragment1;
import com.meltelor.com.alcoblewapp.fragment.OutletFragment;
import com.meltelor.com.alcoblewapp.fragment.PaymentHistoryFragment;
import com.meltelor.com.alcoblewapp.fragment.ThisMonthFragment;
import com.meltelor.com.alcoblewapp.fragment.UserActivityCompletedFragment;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerMerchantQuestion;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerSendCloseOutletStatus;
import com.meltelor.com.alcoblewapp.helper.DynamicSelfVisibilityDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.OutletListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.OutletsInformationDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.POSMListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.ProductListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.RouteListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StoreListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StorePOSMMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StoreSelfComptitorMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StoreSelfMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.ComptitorMarchantListModel;
import com.meltelor.com.alcoblewapp.model.OrderMarchantListModel;
import com.meltelor.com.alcoblewapp.model.OrderPosmMarchantListModel;
import com.meltelor.com.alcoblewapp.model.OutletInformationModel;
import com.meltelor.com.alcoblewapp.model.OutletListModel;
import com.meltelor.com.alcoblewapp.model.PosmVisibilityListModel;
import com.meltelor.com.alcoblewapp.model.RouteListModel;
import com.meltelor.com.alcoblewapp.model.SelfVisibilityListModel;
import com.meltelor.com.alcoblewapp.model.SendCloseOutletApiModel;
import com.meltelor.com.alcoblewapp.model.StockProductListModel;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides hosting the fragments, the activity implements the two listener interfaces whose methods
 * below update the cart badges, the order total labels, the header title and which bottom bar is
 * shown.
 */
public class DashboardMainActivity extends AppCompatActivity implements TitleChangeListner,BackToViewReports {

    /**
     * After changeButtomLayout runs, at most one of these four bars is visible, because every
     * branch there sets all four at once.
     */
    private LinearLayout bottom_layout_1, bottom_layout_2, bottom_layout_3, bottom_layout_4;
    private RelativeLayout menu_1, menu_2, menu_3, menu_4;
    private TextView txt_add_order;
    private RelativeLayout txt_total, txt_total_2;
    private NavigationView include_header_nav_view;

    /**
     * These view fields are public static, so code without a reference to this activity can reach
     * them; they point at the views of whichever instance last ran initViews, onStart or
     * onRestart.
     */
    public static RelativeLayout cart_layout, cart_layout_2;
    public static RelativeLayout notification_layout;
    private RelativeLayout notification_layout_2;
    /**
     * Static like the cart layouts; the badge text views are written by initViewValues,
     * itemPosition and cartItem, and the total labels by totalPrice.
     */
    public static TextView notification_badge_badge, txt_total_order, txt_total_order_2;
    private String activity_name,activity = "main";
    /**
     * Shared by the GPS prompt and the logout prompt. Their button listeners read this field when
     * clicked rather than the instance created alongside them, so they dismiss whatever dialog the
     * field holds at that moment.
     */
    private CustomDialog dialog;

    private LinearLayout notification_cart_layout;
    /**
     * Holds the class name given to addToBackStack by checkoutFragment and choseOutletFragment; it
     * is overwritten on each of those calls.
     */
    private String backStateName = null;
    public static TextView txt_title;
    /**
     * This instance is created once in initViews and reused by postOrderRequestToServer and its
     * success callback, while the click handlers and itemPosition open their own handler each
     * time.
     */
    private StoreListDatabaseHandler storeListDatabaseHandler;
    public static TextView cart_badge, cart_badge_2;
    private Context mContext;
    private Internet internet;
    private DrawerLayout mDrawerLayout;
    private String[] mNavigationDrawerItemTitles;
    private ListView mDrawerList;
    private RelativeLayout lay_logout;
    /**
     * Created in initViews on the main thread, so every posted fragment transaction runs on the UI
     * thread after the current click or lifecycle call has returned.
     */
    private Handler mHandler;
    /**
     * Source of the user id, access token, role text, day-in flag and the pending offline upload
     * values used throughout this activity.
     */
    private SessionManager sessionManager;
    private TextView nav_profile_name;
    public static CircleImageView profile_image;
    private TextView user_status;
    private AppSharedPreferences appSharedPreferences;

    /**
     * The download callbacks assign these handlers right before clearing and refilling their
     * tables.
     */
    private OutletListDatabaseHandler db_outlet_list;
    private RouteListDatabaseHandler db_route_list;
    private ProductListDatabaseHandler db_product_list;
    private POSMListDatabaseHandler db_posm_list;
    private DynamicSelfVisibilityDatabaseHandler db_self_list;

    /**
     * Each of these keeps the return value of the most recent insert into its table; every loop
     * iteration overwrites it, so after a download it only reflects the last row inserted.
     */
    long local_storage_self, local_storage_posm;
    private long local_storage_product, local_storage_outlet, local_storage_route;

    private LogoutRequest logoutRequest;
    private LogoutResponse logoutResponse;
    /**
     * Reused by every direct Volley request in this class; each download method reassigns it
     * before queueing, so after a sync it refers only to the last request built.
     */
    private JsonObjectRequest jsonObjReq;
    private View navHeader;

    private PostOrderRequest postOrderRequest;
    private PostOrderResponse postOrderResponse;
    private PostOrderRequest.StockData stockData;
    private PostOrderRequest.CartItems cartItems;
    /**
     * Rebuilt from scratch on every order upload so rows from an earlier sync are not sent twice.
     */
    private ArrayList<PostOrderRequest.CartItems> cartItemsArrayList;
    private ArrayList<PostOrderRequest.StockData> stockDataArrayList;


    private PostSelfPosmRequest postSelfOrderRequest;
    private PostSelfPosmResponse postSelfResponse;

    private SaveCloseOutletRequest.SaveCloseOutletMe saveCloseOutletMe;
    private ArrayList<SaveCloseOutletRequest.SaveCloseOutletMe> saveOutletCLoseList;
    private SaveCloseOutletRequest saveCloseOutletRequest;
    private SaveCloseOutletResponse saveCloseOutletResponse;

    private SaveOutletInformationRequest saveInformationOutletRequest;
    private SaveOutletInformationResponse saveOutletInformationResponse;
    private SaveOutletInformationRequest.SaveCloseOutletMe saveInformationOutletMe;
    private ArrayList<SaveOutletInformationRequest.SaveCloseOutletMe> saveOutletInformationList;

    private PostSelfPosmRequest.StockData stockSelfData;
    private PostSelfPosmRequest.CartItems selfItems;
    private PostSelfPosmRequest.PosmData posmItems;
    private ArrayList<PostSelfPosmRequest.CartItems> selfItemsArrayList;
    private ArrayList<PostSelfPosmRequest.PosmData> posmItemsArrayList;

    private ArrayList<PostSelfPosmRequest.StockData> selfDataArrayList;

    /**
     * Kept as fields because postMarchantRequestToServer fills them and
     * postMarchantResponseFromServer clears their tables after a successful upload.
     */
    private StoreSelfMerchandisingListDatabaseHandler selfMarchantListDatabaseHandler;
    private StoreSelfComptitorMerchandisingListDatabaseHandler selfMarchantComptitorListDatabaseHandler;
    private StorePOSMMerchandisingListDatabaseHandler selfMarchantPosmListDatabaseHandler;

    //Database Handler for offline Stock
    private OutletsInformationDatabaseHandler db_Submit_information_list;
    /**
     * Assigned in the sync branch of selectItem and read later by
     * submitOfflineMerchantQuestionPlanner and its callback; calling those before the sync branch
     * runs would find this field null.
     */
    private DatabaseHandlerMerchantQuestion db_Submit_merchant_question_list;
    private List<OutletListModel> outletOfflineArrayList;
    private List<QuestionModel> merchantQuestionOfflineArrayList;

    private List<RouteListModel> routeOfflineArrayList;
    /**
     * Assigned in the sync branch of selectItem, then used by submitOfflineCloseOutlet to read
     * rows and by its callback to clear the table.
     */
    private DatabaseHandlerSendCloseOutletStatus db_send_close_outlet_list;

    private SaveMerchantRequest.SaveAttandencetemsMe saveAttandencetemsMe;
    private ArrayList<SaveMerchantRequest.SaveAttandencetemsMe> saveAttandencetemList;

    private SaveMerchantRequest saveMerchantPlannerRequest;
    private SaveMerchantPlannerResponse saveMerchantPlannerResponse;

    /**
     * Shared retry settings for the direct Volley requests: with DefaultRetryPolicy(10000, 1, 1)
     * the first attempt waits 10 000 ms and the single retry waits 10 000 + 10 000 × 1 = 20 000 ms
     * before the error listener fires.
     */
    private int requestTimeout = 10000; //10 seconds
    private int requestFailureCount = 1;
    private int backOffMulti = 1;
    /**
     * for GPS mode On Or Off.
     */

    private LocationManager locationManager;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code fall through that switch untouched.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    public static LinearLayout buttom_layout;

    public static RelativeLayout header_layout;
    public static TextView txt_logout;
    private ImageView naturence_logo;
    CustomDialog timedialog;
    private CustomDialog dialog_2;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The steps below run in a required order: views and helpers first, then their values, the
        // drawer, the first fragment and finally the click listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_main_activity_layout);

        // setStatusBarColor and setNavigationBarColor exist only from API 21, hence the version
        // guard around getWindowcolor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindowcolor();
        }

        activity_name = "Deskboard";
        // initViews must come first because it creates mHandler, sessionManager, internet and the
        // view references that initViewValues, dashboardFragment and initViewsEvents dereference.
        initViews();
        initViewValues();
        drawerItem();
        // Posts the initial home fragment; the other screen helpers compare against the fragment
        // already in frag_container, so one must be placed there before they run.
        dashboardFragment();

        initViewsEvents();
    }

    private void initViews() {
        // The header is forced visible here in case the layout default hides it.
        header_layout = (RelativeLayout) findViewById(R.id.header_layout);
        header_layout.setVisibility(View.VISIBLE);

        mHandler = new Handler();
        mContext = DashboardMainActivity.this;
        internet = new Internet(mContext);
        sessionManager = new SessionManager(mContext);

        // This handler stays alive for the activity's lifetime and is the one the order upload and
        // its callback share.
        storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);

        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_total_order = (TextView) findViewById(R.id.txt_total_order);
        txt_total_order_2 = (TextView) findViewById(R.id.txt_total_order_2);
        cart_badge = (TextView) findViewById(R.id.cart_badge);
        cart_badge_2 = (TextView) findViewById(R.id.cart_badge_2);
        txt_logout = (TextView) findViewById(R.id.txt_logout);
        naturence_logo = (ImageView) findViewById(R.id.naturence_logo);
        buttom_layout = (LinearLayout) findViewById(R.id.buttom_layout);
        // The bottom container is forced visible; which of its four bars shows is decided later by
        // changeButtomLayout.
        buttom_layout.setVisibility(View.VISIBLE);

        menu_1 = (RelativeLayout) findViewById(R.id.menu_1);
        menu_2 = (RelativeLayout) findViewById(R.id.menu_2);
        menu_3 = (RelativeLayout) findViewById(R.id.menu_3);
        menu_4 = (RelativeLayout) findViewById(R.id.menu_4);

        cart_layout = (RelativeLayout) findViewById(R.id.cart_layout);
        cart_layout_2 = (RelativeLayout) findViewById(R.id.cart_layout_2);
        // Both cart buttons and both notification buttons start hidden; onStart hides the cart
        // buttons again each time the screen becomes visible.
        cart_layout.setVisibility(View.GONE);
        cart_layout_2.setVisibility(View.GONE);

        notification_badge_badge = (TextView) findViewById(R.id.notification_badge_badge);
        notification_layout = (RelativeLayout) findViewById(R.id.notification_layout);
        notification_layout_2 = (RelativeLayout) findViewById(R.id.notification_layout_2);
        notification_layout.setVisibility(View.GONE);
        notification_layout_2.setVisibility(View.GONE);


        txt_total = (RelativeLayout) findViewById(R.id.txt_total);
        txt_total_2 = (RelativeLayout) findViewById(R.id.txt_total_2);

        bottom_layout_1 = (LinearLayout) findViewById(R.id.bottom_layout_1);
        bottom_layout_2 = (LinearLayout) findViewById(R.id.bottom_layout_2);
        bottom_layout_3 = (LinearLayout) findViewById(R.id.bottom_layout_3);
        bottom_layout_4 = (LinearLayout) findViewById(R.id.bottom_layout_4);

        include_header_nav_view = (NavigationView) findViewById(R.id.include_header_nav_view);
        // The navigation view's first header view carries the profile name, designation text and
        // profile image, so they are looked up inside it rather than in the activity layout.
        navHeader = include_header_nav_view.getHeaderView(0);
        nav_profile_name = (TextView) navHeader.findViewById(R.id.nav_profile_name);
        profile_image = (CircleImageView) navHeader.findViewById(R.id.profile_image);
        user_status = (TextView) navHeader.findViewById(R.id.user_status);

    }

    private void initViewValues() {
        nav_profile_name.setText(sessionManager.getDisplayName());
        // The role text from the session is shown after a "Designation : " label; the same text
        // decides the "ASM" and "State Head" routing elsewhere in this class.
        user_status.setText("Designation : " + sessionManager.getHQName());

        StoreListDatabaseHandler storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);
        // Badges are only set when at least one order is stored, e.g. three rows show "3" on both
        // badges; with zero rows they keep whatever visibility the layout gives them.
        List<OrderListModel> orderListModelList = storeListDatabaseHandler.getAllOrderList();

        if (orderListModelList.size() > 0) {
            cart_badge.setVisibility(View.VISIBLE);
            cart_badge.setText(String.valueOf(orderListModelList.size()));

            cart_badge_2.setVisibility(View.VISIBLE);
            cart_badge_2.setText(String.valueOf(orderListModelList.size()));
        }

        // A null or empty profile URL falls back to the local placeholder drawable; otherwise
        // Picasso shows the placeholder until the download completes and then fills the circular
        // image view.
        if (sessionManager.getProfileImageUrl() != null && !"".equals(sessionManager.getProfileImageUrl())) {
            Picasso.with(this)
                    .load(sessionManager.getProfileImageUrl())
                    .placeholder(R.drawable.noimage_image)
                    .into(profile_image);

            Picasso.with(this)
                    .load(sessionManager.getProfileImageUrl())
                    .placeholder(R.drawable.noimage_image)
                    .into(profile_image);
        } else {
            Picasso.with(this)
                    .load(R.drawable.noimage_image)
                    .into(profile_image);
        }
    }

    private void initViewsEvents() {


        // The header logout text opens the same confirmation popup as the drawer's logout row,
        // without checking connectivity first; the popup checks it on OK.
        txt_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertMessagePopup(mContext);
            }
        });

        /**
         * Order List Submit button
         */
        cart_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order store is re-read on every tap, so the decision reflects orders added
                // since the screen opened rather than the count seen in initViewValues.
                StoreListDatabaseHandler storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);
                List<OrderListModel> orderListModelList = storeListDatabaseHandler.getAllOrderList();

                if (orderListModelList.size() > 0) {
                    locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    // Checkout from this button needs the GPS provider enabled and fine location
                    // granted; if permission is only being requested now, this tap ends there and
                    // the user must tap again after granting.
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        buildAlertMessageNoGps(DashboardMainActivity.this);
                    } else {
                        if (checkLocationPermission()) {
                            checkoutFragment();
                        }
                    }
                } else {
                    // With an empty cart the button is disabled for 5000 ms, so repeated taps
                    // during that time are ignored.
                    cart_layout.setEnabled(false);
                    // The TimerTask runs on the Timer's own background thread, so re-enabling goes
                    // through runOnUiThread; changing the view directly from that thread would
                    // throw.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cart_layout.setEnabled(true);
                                }
                            });
                        }
                    },5000);
                }

            }
        });

        // The second cart button opens checkout without the GPS and permission checks that the
        // first one applies, but keeps the same 5000 ms lockout for an empty cart.
        cart_layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreListDatabaseHandler storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);
                List<OrderListModel> orderListModelList = storeListDatabaseHandler.getAllOrderList();

                if (orderListModelList.size() > 0) {
                    checkoutFragment();
                } else {
                    cart_layout_2.setEnabled(false);
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cart_layout_2.setEnabled(true);
                                }
                            });
                        }
                    },5000);
                }
            }
        });

        /**
         * Notification button
         */
        notification_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Role text containing "ASM" or "State Head" gets the tabbed notification screen,
                // checked in that order; any other role gets the single notification list.
                if (sessionManager.getHQName().contains("ASM")) {
                    notificationTabFragment();
                } else if (sessionManager.getHQName().contains("State Head")) {
                    notificationTabFragment();
                } else {
                    notificationFragment();
                }
            }
        });

        naturence_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh instance of this activity and finishes the current one, which
                // drops the fragment back stack and rebuilds the home fragment through onCreate.
                Intent intent = new Intent(DashboardMainActivity.this, DashboardMainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        /**
         * Menu open button
         */
        menu_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four menu buttons opens the same left drawer; mDrawerLayout is
                // assigned in drawerItem, which onCreate runs before these listeners are attached.
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        menu_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        menu_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        menu_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
    }

    private void drawerItem() {
        // The string array is loaded but the visible rows come from the DataModel array below.
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        lay_logout = (RelativeLayout) findViewById(R.id.lay_logout);

        // The order of this array is the contract with selectItem: list position n runs case n, so
        // inserting or reordering entries shifts every menu action after that point.
        DataModel[] drawerItem = new DataModel[]{
                new DataModel(R.drawable.menu_attendance, "ATTENDANCE"),//0
                new DataModel(R.drawable.history, "ATTENDANCE HISTORY"),//1
                new DataModel(R.drawable.menu_meeting, "OUTLETS"),//2
                new DataModel(R.drawable.menu_meeting, "ADD MEETING"),//3
                new DataModel(R.drawable.menu_meeting, "MEETING HISTORY"),//4
                new DataModel(R.drawable.menu_meeting, "TODAY BEAT PLAN"),//5
                new DataModel(R.drawable.menu_payment_history, "PAYMENT HISTORY"),//6
                new DataModel(R.drawable.menu_payment_history, "MY ACTIVITY"),//7
                new DataModel(R.drawable.menu_payment_history, "KPI"),//8
                new DataModel(R.drawable.menu_payment_history, "SYNC DATA"),//9
                new DataModel(R.drawable.menu_payment_history, "OUTLET KYC/EDIT"),
                new DataModel(R.drawable.menu_payment_history, "HOLIDAYS"),
                new DataModel(R.drawable.meeting, "LOGOUT")

        };

        // The adapter draws each DataModel row with menu_list_view_item_layout.
        DrawerItemCustomAdapter drawerItemCustomAdapter = new DrawerItemCustomAdapter(this, R.layout.menu_list_view_item_layout, drawerItem);
        mDrawerList.setAdapter(drawerItemCustomAdapter);

        // Every row tap goes through DrawerItemClickListener, which forwards only the position to
        // selectItem.
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        /**
         * Logout
         */
        lay_logout.setOnClickListener(new View.OnClickListener() {
            // Same confirmation as the header logout text; unlike drawer position 12, it does not
            // require connectivity before opening, only when OK is pressed.
            @Override
            public void onClick(View view) {
                alertMessagePopup(mContext);
            }
        });
    }

    /**
     * Thin adapter from ListView clicks to selectItem; the view and id arguments are ignored.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Positions 0 to 6 check, in this order, that the GPS provider is enabled, that the day-in
     * status is set (except position 0), that fine location is granted and, for some entries, that
     * the network is reachable; each failed check shows its own dialog, prompt or toast and stops
     * there. Positions 7, 8 and 11 open directly, 9 and 12 check only connectivity, and 10 checks
     * only day-in.
     */
    private void selectItem(int position) {
        switch (position) {
            case 0:
                // Attendance is the only GPS-gated entry that does not require the day-in status
                // before opening.
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(DashboardMainActivity.this);
                } else {
                    if (checkLocationPermission()) {
                        if (internet.Check()) {
                            mDrawerLayout.closeDrawer(Gravity.LEFT);
                            dashboardAttendance();
                        } else {
                            // When offline, CheckInternetConnection handles the notice and the
                            // drawer still closes, leaving the current fragment in place.
                            new CheckInternetConnection().checkInternetConnection(mContext);
                            mDrawerLayout.closeDrawer(Gravity.LEFT);
                        }

                    }
                }

                break;
            case 1: //Attendance History & is day in status
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(DashboardMainActivity.this);
                } else {
                    // Without the day-in status the history screen is refused with a toast and the
                    // drawer stays open.
                    if (sessionManager.getDayInStatus()) {
                        if (checkLocationPermission()) {
                            if (internet.Check()) {
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                                historyTabFragment();
                            } else {
                                new CheckInternetConnection().checkInternetConnection(mContext);
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_attendance_history), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 2: //Outlet Attendance & is day in status
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(DashboardMainActivity.this);
                } else {
                    if (sessionManager.getDayInStatus()) {
                        if (checkLocationPermission()) {

                            // Writes "outlet" under "activity" in the beat_type preferences;
                            // position 5 writes "beatroot" before opening the same fragment, so
                            // this stored value is the only difference between the two entries.
                            // commit() writes synchronously, so the value is stored before the
                            // fragment transaction is posted.
                            SharedPreferences settingsactivity = mContext.getSharedPreferences("beat_type", 0);
                            SharedPreferences.Editor editordone = settingsactivity.edit();
                            editordone.putString("activity","outlet");
                            editordone.commit();

                            // Role text containing "ASM" or "State Head" opens the ASM outlet
                            // list, any other role the standard outlet list; this branch needs no
                            // connectivity.
                            if (sessionManager.getHQName().contains("ASM")){
                                aSMOutletDataAdapter();
                            } else if (sessionManager.getHQName().contains("State Head")){
                                aSMOutletDataAdapter();
                            }else{
                                outletAttendance();
                            }

                            mDrawerLayout.closeDrawer(Gravity.LEFT);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_attendance_outlet), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case 3: //meeting Attendance & is day in status

                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(DashboardMainActivity.this);
                } else {
                    // Adding a meeting needs GPS, day-in and permission but not connectivity.
                    if (sessionManager.getDayInStatus()) {
                        if (checkLocationPermission()) {
                            meetingAttendance();
                            mDrawerLayout.closeDrawer(Gravity.LEFT);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_metting), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 4: //meeting History & is day in status

                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(DashboardMainActivity.this);
                } else {
                    // Meeting history additionally requires connectivity, unlike the add-meeting
                    // entry above.
                    if (sessionManager.getDayInStatus()) {
                        if (checkLocationPermission()) {
                            if (internet.Check()) {
                                meetingHistoryAttendance();
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                            } else {
                                new CheckInternetConnection().checkInternetConnection(mContext);
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_metting_history), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 5: //Beat Roote Attendance & is day in status

                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(DashboardMainActivity.this);
                } else {
                    if (sessionManager.getDayInStatus()) {
                        if (checkLocationPermission()) {

                            // Same flow as position 2, but the stored activity value is
                            // "beatroot".
                            SharedPreferences settingsactivity = mContext.getSharedPreferences("beat_type", 0);
                            SharedPreferences.Editor editordone = settingsactivity.edit();
                            editordone.putString("activity","beatroot");
                            editordone.commit();

                            if (sessionManager.getHQName().contains("ASM")){
                                aSMOutletDataAdapter();
                            } else if (sessionManager.getHQName().contains("State Head")){
                                aSMOutletDataAdapter();
                            }else{
                                outletAttendance();
                            }
                            mDrawerLayout.closeDrawer(Gravity.LEFT);


                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_attendance_beat_root), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case 6: //Update Paymen History & is day in is day in status
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps(DashboardMainActivity.this);
                } else {
                    // Payment history needs GPS, day-in and permission but not connectivity.
                    if (sessionManager.getDayInStatus()) {
                        if (checkLocationPermission()) {
                            paymentHistoryAttendance();
                            mDrawerLayout.closeDrawer(Gravity.LEFT);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_attendance_payment_history), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case 7: //Status Fragments
                // My activity and KPI open without GPS, day-in or network checks.
                userActivityHistoryAttendance();
                mDrawerLayout.closeDrawer(Gravity.LEFT);

                break;
            case 8: //KPI this month
                leaderBoardFragment();
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case 9: //Syn Data

                if (internet.Check()) {
                    // Each upload is sent only when its local store has rows; the order and
                    // merchandising uploads are queued before the downloads below but, being
                    // asynchronous, they may finish in any order relative to them.
                    if (new StoreListDatabaseHandler(mContext).getAllOrderList().size() > 0) {
                        postOrderRequestToServer();
                    }

                    if (new StorePOSMMerchandisingListDatabaseHandler(mContext).getAllOrderList().size() > 0) {
                        postMarchantRequestToServer();
                    }

                    // The field is assigned here because submitOfflineMerchantQuestionPlanner and
                    // its callback read it later.
                    db_Submit_merchant_question_list = new DatabaseHandlerMerchantQuestion(mContext);
                    merchantQuestionOfflineArrayList = new ArrayList<>();
                    merchantQuestionOfflineArrayList = db_Submit_merchant_question_list.getAllLocations();

                    if (internet.Check()) {

                        if (merchantQuestionOfflineArrayList.size() == 0) {
                        } else {
                            // The flag is set only after a successful question upload, so when it
                            // is already true the stored rows are deleted instead of being sent.
                            if (sessionManager.getMerchantOfflineStatusFlag()) {
                                db_Submit_merchant_question_list.deleteDayInDataTable();
                            } else {
                                submitOfflineMerchantQuestionPlanner();
                            }
                        }

                        // Outlet information rows are uploaded only when at least one exists; the
                        // field set here is the one the upload rebuilds and its callback clears.
                        db_Submit_information_list = new OutletsInformationDatabaseHandler(mContext);
                        List<OutletInformationModel> outletInformationModels = new OutletsInformationDatabaseHandler(mContext).getAllUsers();
                        if (outletInformationModels.size() > 0 && internet.Check()) {
                            submitOutletInformation();
                        }

                        // The close-outlet handler is stored in the field because
                        // submitOfflineCloseOutlet and its callback both read it.
                        db_send_close_outlet_list = new DatabaseHandlerSendCloseOutletStatus(mContext);
                        List<SendCloseOutletApiModel> sendCloseOutletApiModelList = new DatabaseHandlerSendCloseOutletStatus(mContext).getAllCloseOutlets();
                        if (sendCloseOutletApiModelList.size() > 0 && internet.Check()) {
                            submitOfflineCloseOutlet();
                        }

                    }

                    // The refresh requests are queued whether or not any upload ran; a
                    // JSONException while building one request body skips the requests after it in
                    // this block.
                    try {
                        // Role text containing "ASM" or "State Head" downloads a flat outlet list,
                        // any other role downloads routes plus their outlets.
                        if (sessionManager.getHQName().contains("ASM")) {
                            getASMOutlets();
                        } else if (sessionManager.getHQName().contains("State Head")) {
                            getASMOutlets();
                        } else {
                            getRouteOutlet();
                        }

                        // The product download runs silently while the brand download shows a
                        // progress dialog until its response or error arrives.
                        getProductStock();
                        dynamicSelfVisivilityProduct();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    new CheckInternetConnection().checkInternetConnection(mContext);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }

                break;

            case 10: // Outlet KYC

                if (sessionManager.getDayInStatus()) {

                    // Stores outlet id "0" and name "pa" in the outlet_type_ preferences before
                    // opening the KYC screen, overwriting any values an earlier outlet left there.
                    SharedPreferences settings = mContext.getSharedPreferences("outlet_type_", 0);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("outlet_id_", "0");
                    editor.putString("outlet_name_", "pa");
                    editor.commit();

                    completedKYCFragment();
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_kyc_completed_history), Toast.LENGTH_SHORT).show();
                }
                break;

            case 11: //Holidays
                // Holidays open with no GPS, day-in or network check.
                holidaysActivity();
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case 12: //Alert Logout
                // Logout from the drawer requires connectivity before the popup opens;
                // alertMessagePopup checks it again when OK is pressed.
                if (internet.Check()) {
                    alertMessagePopup(mContext);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    new CheckInternetConnection().checkInternetConnection(mContext);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;

            default:
                // Any position outside 0 to 12 closes the drawer and shows the home fragment.
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                dashboardFragment();
                break;
        }

    }

    /**
     * Check GPS Status
     */
    protected void buildAlertMessageNoGps(Context mContext) {

        // Reuses the logout popup layout and relabels its message and buttons; the Yes button
        // opens the system location settings rather than enabling GPS itself, so the user returns
        // and taps the entry again.
        dialog = new CustomDialog(mContext, R.layout.logout_alert_popup);

        final RelativeLayout cancel_relative_layout = (RelativeLayout) dialog.findViewById(R.id.cancel_relative_layout);
        final RelativeLayout ok_relative_layout = (RelativeLayout) dialog.findViewById(R.id.ok_relative_layout);

        final TextView popup_window_infodetail = (TextView) dialog.findViewById(R.id.popup_window_infodetail);
        final TextView popup_cancel_txt = (TextView) dialog.findViewById(R.id.Cancel);
        final TextView popup_ok_txt = (TextView) dialog.findViewById(R.id.Ok);

        popup_window_infodetail.setText("Please Turn ON your GPS Connection");
        popup_cancel_txt.setText("No");
        popup_ok_txt.setText("Yes");

        // The dialog is shown before the listeners are attached; this works because clicks are
        // only delivered after this method returns on the UI thread.
        dialog.show();
        // cancel button on click listener
        cancel_relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        // ok button on click listener
        ok_relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The settings screen is started first and the popup dismissed after, so returning
                // from settings lands back on this screen without the popup.
                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                dialog.dismiss();
            }
        });
    }

    /**
     * Alert Message popup
     */
    public void alertMessagePopup(final Context mContext) {

        // Creates a new dialog and stores it in the shared field, replacing any dialog reference
        // held there before.
        dialog = new CustomDialog(mContext, R.layout.logout_alert_popup);

        final RelativeLayout cancel_relative_layout = (RelativeLayout) dialog.findViewById(R.id.cancel_relative_layout);
        final RelativeLayout ok_relative_layout = (RelativeLayout) dialog.findViewById(R.id.ok_relative_layout);
        dialog.show();
        // cancel button on click listener
        cancel_relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        // ok button on click listener
        ok_relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // While the day-in status is set, logout is refused with a toast and the popup
                // stays open; the request is only sent once the day-in status is false.
                if (sessionManager.getDayInStatus()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_logout), Toast.LENGTH_LONG).show();
                } else {
                    // Without connectivity the popup also stays open, so the user can retry after
                    // reconnecting.
                    if (internet.Check()) {
                        logoutRequestToServer();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), "no internet connection. Please check your connection!.", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Replaces the container without a back-stack entry or class check, so each call installs a
     * fresh home fragment as the base screen.
     */
    private void dashboardFragment() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                DeshboardHome homeFragment = new DeshboardHome();
                FragmentManager topFragmentManager = getSupportFragmentManager();
                FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                topFragmentTransaction.replace(R.id.frag_container, homeFragment);
                // commitAllowingStateLoss lets the posted transaction run even after the
                // activity's state was saved, at the cost of the change being lost if the activity
                // is later recreated from that state.
                topFragmentTransaction.commitAllowingStateLoss();

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * Like the screen helpers that follow, it posts a transaction that first compares the class of
     * the fragment now in frag_container and does nothing if the same screen is already shown;
     * otherwise it installs a fresh instance and adds an unnamed back-stack entry so Back returns
     * to the previous screen.
     */
    private void historyTabFragment() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                HistoryAttendanceTabFragment historyAttendanceTabFragment = new HistoryAttendanceTabFragment();
                // The first instance is only used to obtain the class for the comparison; a second
                // new instance is what gets inserted. findFragmentById must return a fragment
                // here, which holds once dashboardFragment has run.
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(historyAttendanceTabFragment.getClass())) {

                    FragmentManager topFragmentManager = getSupportFragmentManager();
                    FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                    topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    topFragmentTransaction.replace(R.id.frag_container, new HistoryAttendanceTabFragment());
                    topFragmentTransaction.addToBackStack(null);
                    topFragmentTransaction.commitAllowingStateLoss();
                }

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * Attendance screen, with the same duplicate check and back-stack entry as historyTabFragment.
     */
    private void dashboardAttendance() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {


                AttendanceFragment attendanceFragment = new AttendanceFragment();
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(attendanceFragment.getClass())) {

                    FragmentManager topFragmentManager = getSupportFragmentManager();
                    FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                    topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    topFragmentTransaction.replace(R.id.frag_container, new AttendanceFragment());
                    topFragmentTransaction.addToBackStack(null);
                    topFragmentTransaction.commitAllowingStateLoss();
                }

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * Standard outlet list for roles that match neither "ASM" nor "State Head".
     */
    private void outletAttendance() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {

                OutletFragment outletFragment = new OutletFragment();
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(outletFragment.getClass())) {

                    FragmentManager topFragmentManager = getSupportFragmentManager();
                    FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                    topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    topFragmentTransaction.replace(R.id.frag_container, new OutletFragment());
                    topFragmentTransaction.addToBackStack(null);
                    topFragmentTransaction.commitAllowingStateLoss();
                }

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * Outlet list for roles containing "ASM" or "State Head"; used by both drawer positions 2 and
     * 5.
     */
    private void aSMOutletDataAdapter(){
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {

                ASMOutletFragment asmOutletFragment = new ASMOutletFragment();
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(asmOutletFragment.getClass())) {

                    FragmentManager topFragmentManager = getSupportFragmentManager();
                    FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                    topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    topFragmentTransaction.replace(R.id.frag_container, new ASMOutletFragment());
                    topFragmentTransaction.addToBackStack(null);
                    topFragmentTransaction.commitAllowingStateLoss();
                }

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * KPI screen; reached from drawer position 8 without any gate.
     */
    private void leaderBoardFragment() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {

                LeaderBoardFragment leaderBoardFragment = new LeaderBoardFragment();
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(leaderBoardFragment.getClass())) {

                    FragmentManager topFragmentManager = getSupportFragmentManager();
                    FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                    topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    topFragmentTransaction.replace(R.id.frag_container, new LeaderBoardFragment());
                    topFragmentTransaction.addToBackStack(null);
                    topFragmentTransaction.commitAllowingStateLoss();
                }

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * KYC screen; selectItem writes the outlet_type_ preferences before calling this.
     */
    private void completedKYCFragment() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {

                CompleteKYCFragment completeKYCFragment = new CompleteKYCFragment();
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(completeKYCFragment.getClass())) {

                    FragmentManager topFragmentManager = getSupportFragmentManager();
                    FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                    topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    topFragmentTransaction.replace(R.id.frag_container, new CompleteKYCFragment());
                    topFragmentTransaction.addToBackStack(null);
                    topFragmentTransaction.commitAllowingStateLoss();
                }

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }



    /**
     * Installs the ThisMonthFragment screen with the same duplicate check and unnamed back-stack
     * entry.
     */
    private void holidaysActivityHistoryAttendance() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {

                ThisMonthFragment thisMonthFragment = new ThisMonthFragment();
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(thisMonthFragment.getClass())) {

                    FragmentManager topFragmentManager = getSupportFragmentManager();
                    FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                    topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    topFragmentTransaction.replace(R.id.frag_container, new ThisMonthFragment());
                    topFragmentTransaction.addToBackStack(null);
                    topFragmentTransaction.commitAllowingStateLoss();
                }

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * Holiday list, reached from drawer position 11.
     */
    private void holidaysActivity() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {

                HolidayFragment holidayFragment = new HolidayFragment();
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(holidayFragment.getClass())) {

                    FragmentManager topFragmentManager = getSupportFragmentManager();
                    FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                    topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    topFragmentTransaction.replace(R.id.frag_container, new HolidayFragment());
                    topFragmentTransaction.addToBackStack(null);
                    topFragmentTransaction.commitAllowingStateLoss();
                }

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }



    /**
     * Completed user activity screen, reached from drawer position 7.
     */
    private void userActivityHistoryAttendance() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {

                UserActivityCompletedFragment userActivityCompletedFragment = new UserActivityCompletedFragment();
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(userActivityCompletedFragment.getClass())) {

                    FragmentManager topFragmentManager = getSupportFragmentManager();
                    FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                    topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    topFragmentTransaction.replace(R.id.frag_container, new UserActivityCompletedFragment());
                    topFragmentTransaction.addToBackStack(null);
                    topFragmentTransaction.commitAllowingStateLoss();
                }

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }


    /**
     * Payment history screen, reached from drawer position 6 once GPS, day-in and permission
     * checks pass.
     */
    private void paymentHistoryAttendance() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {

                PaymentHistoryFragment paymentHistoryFragment = new PaymentHistoryFragment();
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(paymentHistoryFragment.getClass())) {

                    FragmentManager topFragmentManager = getSupportFragmentManager();
                    FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                    topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    topFragmentTransaction.replace(R.id.frag_container, new PaymentHistoryFragment());
                    topFragmentTransaction.addToBackStack(null);
                    topFragmentTransaction.commitAllowingStateLoss();
                }

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * Add-meeting screen, reached from drawer position 3.
     */
    private void meetingAttendance() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                MeetingFragment meetingFragment = new MeetingFragment();
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(meetingFragment.getClass())) {

                    FragmentManager topFragmentManager = getSupportFragmentManager();
                    FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                    topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    topFragmentTransaction.replace(R.id.frag_container, new MeetingFragment());
                    topFragmentTransaction.addToBackStack(null);
                    topFragmentTransaction.commitAllowingStateLoss();
                }

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * Meeting history screen, reached from drawer position 4 after the connectivity check.
     */
    private void meetingHistoryAttendance() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {

                MeetingHistoryFragment meetingHistoryFragment = new MeetingHistoryFragment();
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(meetingHistoryFragment.getClass())) {

                    FragmentManager topFragmentManager = getSupportFragmentManager();
                    FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                    topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    topFragmentTransaction.replace(R.id.frag_container, new MeetingHistoryFragment());
                    topFragmentTransaction.addToBackStack(null);
                    topFragmentTransaction.commitAllowingStateLoss();
                }

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * Unlike dashboardFragment, this adds the home fragment on top of the back stack under its
     * class name, so Back leaves home and returns to the screen it replaced.
     */
    private void choseOutletFragment() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                DeshboardHome homeFragment = new DeshboardHome();
                backStateName = homeFragment.getClass().getName();

                FragmentManager topFragmentManager = getSupportFragmentManager();
                FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                topFragmentTransaction.replace(R.id.frag_container, new DeshboardHome());
                topFragmentTransaction.addToBackStack(backStateName);
                topFragmentTransaction.commitAllowingStateLoss();

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }


    /**
     * Has no class check, so each call adds another checkout entry to the back stack, named with
     * the class name held in backStateName.
     */
    private void checkoutFragment() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                CheckoutOrderListFragment checkoutOrderListFragment = new CheckoutOrderListFragment();
                backStateName = checkoutOrderListFragment.getClass().getName();

                FragmentManager topFragmentManager = getSupportFragmentManager();
                FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                topFragmentTransaction.replace(R.id.frag_container, new CheckoutOrderListFragment());
                topFragmentTransaction.addToBackStack(backStateName);
                topFragmentTransaction.commitAllowingStateLoss();

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * The class check uses a no-argument instance, while the fragment actually inserted is
     * constructed with 0.
     */
    private void notificationTabFragment() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {

                NotificationTabFragment1 notificationTabFragment1 = new NotificationTabFragment1();
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(notificationTabFragment1.getClass())) {

                    FragmentManager topFragmentManager = getSupportFragmentManager();
                    FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                    topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    topFragmentTransaction.replace(R.id.frag_container, new NotificationTabFragment1(0));
                    topFragmentTransaction.addToBackStack(null);
                    topFragmentTransaction.commitAllowingStateLoss();
                }

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * Replaces without a class check, so repeated taps on the notification button stack more
     * notification entries on the back stack.
     */
    private void notificationFragment() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                NotificationFragment notificationFragment = new NotificationFragment();
                backStateName = notificationFragment.getClass().getName();

                FragmentManager topFragmentManager = getSupportFragmentManager();
                FragmentTransaction topFragmentTransaction = topFragmentManager.beginTransaction();
                topFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                topFragmentTransaction.replace(R.id.frag_container, new NotificationFragment());
                topFragmentTransaction.addToBackStack(null);
                topFragmentTransaction.commitAllowingStateLoss();

            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    @Override
    public void addViewReports(boolean flag) {
    }

    /**
     * Deletes the order at the given position, then refreshes both badges and the stored total
     * from the rows that remain.
     */
    @Override
    public void itemPosition(int position) {

        StoreListDatabaseHandler storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);
        storeListDatabaseHandler.deleteOrder(position);
        List<OrderListModel> orderListModelList = storeListDatabaseHandler.getAllOrderList();

        // With rows left both badges show the new count; with none both are hidden rather than
        // showing "0".
        if (orderListModelList.size() > 0) {
            cart_badge.setVisibility(View.VISIBLE);
            cart_badge.setText(String.valueOf(orderListModelList.size()));

            cart_badge_2.setVisibility(View.VISIBLE);
            cart_badge_2.setText(String.valueOf(orderListModelList.size()));

        } else {
            cart_badge.setVisibility(View.GONE);
            cart_badge_2.setVisibility(View.GONE);
        }

        // The total is the sum of price × quantity over the remaining rows, e.g. 50.0 × "2" plus
        // 25.5 × "4" gives 100.0 + 102.0 = 202.0, stored as "202.0"; a quantity that is not
        // numeric throws NumberFormatException out of this method.
        double total = 0;
        for (int i = 0; i < orderListModelList.size(); i++) {
            total = total + orderListModelList.get(i).getPrice() * Double.parseDouble(orderListModelList.get(i).getProduct_quantity());
        }

        sessionManager.setTotalPriceMessage(String.valueOf(total));
        // When the last order is removed the home fragment is shown again, but only if location
        // permission is already granted; otherwise the permission request starts and the current
        // screen stays.
        if (storeListDatabaseHandler.getAllOrderList().size() <= 0) {
            if (checkLocationPermission()) {
                dashboardFragment();
            }
        }
    }

    @Override
    public void cartItem(int position) {
        // The argument is used as the item count: 3 shows "3" on both badges, while 0 or a
        // negative value writes that number and hides both.
        if (position > 0) {
            cart_badge.setVisibility(View.VISIBLE);
            cart_badge.setText(String.valueOf(position));

            cart_badge_2.setVisibility(View.VISIBLE);
            cart_badge_2.setText(String.valueOf(position));

        } else {
            cart_badge.setText(String.valueOf(position));
            cart_badge.setVisibility(View.GONE);

            cart_badge_2.setText(String.valueOf(position));
            cart_badge_2.setVisibility(View.GONE);
        }

    }

    @Override
    public void itemVisibilityPosition(int position) {

    }

    /**
     * this method is passing Total Price
     *
     * @param total_price
     */
    @Override
    public void totalPrice(String total_price) {
        // null is ignored; a numeric string is shown with two decimals on both total labels, e.g.
        // "202.0" becomes "Total Order Value: Rs. 202.00"; a non-numeric string is caught and
        // leaves the labels unchanged.
        if (total_price != null) {
            try {
                DecimalFormat format = new DecimalFormat("0.00");
                txt_total_order.setText("Total Order Value: Rs. " + format.format(Double.parseDouble(total_price)));
                txt_total_order_2.setText("Total Order Value: Rs. " + format.format(Double.parseDouble(total_price)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Change Main Activity Button Layout
     *
     * @param layout_1
     * @param layout_2
     * @param layout_3
     * @param layout_4
     */
    @Override
    public void changeButtomLayout(boolean layout_1, boolean layout_2, boolean layout_3, boolean layout_4) {
        // The flags are applied in order 1 to 4 and each true flag sets all four bars, so when
        // several are true the last true flag decides the result; all false leaves the bars as
        // they were.
        if (layout_1) {
            bottom_layout_1.setVisibility(View.VISIBLE);
            bottom_layout_2.setVisibility(View.GONE);
            bottom_layout_3.setVisibility(View.GONE);
            bottom_layout_4.setVisibility(View.GONE);
        }
        if (layout_2) {
            bottom_layout_1.setVisibility(View.GONE);
            bottom_layout_2.setVisibility(View.VISIBLE);
            bottom_layout_3.setVisibility(View.GONE);
            bottom_layout_4.setVisibility(View.GONE);
        }
        if (layout_3) {
            bottom_layout_1.setVisibility(View.GONE);
            bottom_layout_2.setVisibility(View.GONE);
            bottom_layout_3.setVisibility(View.GONE);
            bottom_layout_4.setVisibility(View.VISIBLE);
        }
        if (layout_4) {
            bottom_layout_1.setVisibility(View.GONE);
            bottom_layout_2.setVisibility(View.GONE);
            bottom_layout_3.setVisibility(View.VISIBLE);
            bottom_layout_4.setVisibility(View.GONE);
        }
    }

    @Override
    public void orderStatusListner(boolean flag) {

    }

    @Override
    public void titleChangeListner(String headline) {

        // A null headline leaves the current title in place.
        if (headline != null) {
            txt_title.setText(headline);
        }

    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts the request,
     * after an explanatory dialog when the system says a rationale should be shown, and returns
     * false at once, so callers skip their action for this tap; the result arrives later through
     * onRequestPermissionsResult.
     */
    public boolean checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(DashboardMainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                new AlertDialog.Builder(mContext)
                        .setTitle("Alert Message")
                        .setMessage("Enable GPS Permission")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            // requestPermissions is only reached when the user presses Ok;
                            // dismissing the explanation any other way leaves the permission
                            // unrequested until the next tap.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(DashboardMainActivity.this,
                                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(DashboardMainActivity.this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            // Returned even while the request is still pending, so no caller proceeds on the same
            // tap that triggered the prompt.
            return false;
        } else {

            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only the first result is inspected, since only fine location is ever requested under
        // this code.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(mContext,
                            android.Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {


                    }

                } else {

                    return;
                }
            }
        }
    }

    /**
     * Logout Request
     */

    private void logoutRequestToServer() {

        // Builds the body from the stored access token and user id; logoutResponseFromServer
        // serializes this field, so it must be set first.
        logoutRequest = new LogoutRequest();
        logoutRequest.setAccess_token(sessionManager.getAccessToken());
        logoutRequest.setUser_id(sessionManager.getUserId());

        // The request is sent right after the body is built, in the same call.
        logoutResponseFromServer();

    }

    private void logoutResponseFromServer() {
        VolleyTaskListener volleyTaskListener;

        volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {

                try {

                    logoutResponse = LogoutResponse.create(jsonObject.toString());

                    // On a true header status the login and day-in flags are cleared and
                    // LoginActivity is started; finish() only marks this activity to close, so the
                    // calls after it still run.
                    if (logoutResponse.getHeader().isStatus()) {
                        finish();
                        sessionManager.setLoginStatus(false);
                        sessionManager.setDayInStatus(false);
                        Toast.makeText(mContext, logoutResponse.getBody().getMessage(), Toast.LENGTH_SHORT).show();
                        Intent homeIntent = new Intent(DashboardMainActivity.this, LoginActivity.class);
                        startActivity(homeIntent);

                    }

                } catch (Exception e) {
                    // Any failure while reading the response, e.g. a missing header, is only
                    // logged, and the user stays on this screen with the session unchanged.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {

                // No error type triggers any action, so a failed logout request leaves the session
                // and screen as they were.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }

            }
        };

        // CustomVolley receives the listener, a wait message, the endpoint and the serialized
        // body; the four nulls fill its remaining arguments.
        new CustomVolley(volleyTaskListener,
                "Please Wait..",
                "https://backend.example/mobile_api/api/v1/logout",
                logoutRequest.serialize(),
                null,
                null,
                null,
                null,
                mContext).execute();

    }


    /**
     * Get Outlet Response from Server
     */
    private void getASMOutlets() throws JSONException {

        // Sends user id and access token as JSON through the queue CustomVolley provides; the body
        // is serialized to a string and parsed back into a JSONObject for the request.
        RequestQueue requestQueue = CustomVolley.getRequestQueue(mContext);
        JSONObject obj = new JSONObject();
        obj.put("user_id", sessionManager.getUserId());
        obj.put("access_token", sessionManager.getAccessToken());

        final String requestBodyOutlet = obj.toString();
        jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://backend.example/mobile_api/api/v1/get-outlet",new JSONObject(requestBodyOutlet),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://backend.example/mobile_api/api/v1/");

                        try {
                            JSONObject  headerObj = response.getJSONObject("header");
                            // header.status must be true before anything is stored; a false status
                            // leaves the outlet table as it was.
                            Boolean status = headerObj.getBoolean("status");

                            if (status){

                                db_outlet_list = new OutletListDatabaseHandler(mContext);
                                // The table is emptied before the loop, so a JSONException part
                                // way through leaves only the rows inserted up to that point.
                                db_outlet_list.deleteTableRecord();

                                JSONArray jsonArray = response.getJSONArray("body");
                                for (int i =0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String outlet_id = object.getString("outlet_id");
                                    String route_id = object.getString("route_id");
                                    String outlet_name = object.getString("outlet_name");
                                    String image = object.getString("image");
                                    local_storage_outlet = db_outlet_list.addOutlet(new OutletListModel(outlet_name, route_id, route_id, outlet_id, image));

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

                // Errors, including a ParseError from parseNetworkResponse, are only logged; the
                // local tables stay untouched.
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Both headers declare JSON so the server reads the body as UTF-8 JSON and answers
                // in JSON.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS","" + response.headers);

                    String dataStr = null;

                    // Body bytes are decoded with the charset named in the response headers,
                    // parsed as JSON, and the response headers are added under a "headers" key
                    // before Volley passes the object to onResponse.
                    dataStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                    JSONObject js = new JSONObject(dataStr);
                    js.put("headers", new JSONObject(response.headers));

                    // parseCacheHeaders turns the HTTP cache headers into the cache entry Volley
                    // stores with this response.
                    return com.android.volley.Response.success(js, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // An unsupported charset or a body that is not JSON becomes a ParseError,
                    // which reaches the error listener instead of onResponse.
                    return com.android.volley.Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return com.android.volley.Response.error(new ParseError(je));
                }
            }
        };

        // Same retry settings as every direct request here: one retry, the second attempt with a
        // doubled timeout.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                requestTimeout,
                requestFailureCount,
                backOffMulti));

        requestQueue.add(jsonObjReq);
    }

    /**
     * Get Outlet Response from Server
     */
    private void getRouteOutlet() throws JSONException {
        // Used for roles that match neither "ASM" nor "State Head": the response body is an object
        // holding route_data and route_outlet_data arrays, stored in the route and outlet tables.
        RequestQueue requestQueue = CustomVolley.getRequestQueue(mContext);
        JSONObject obj = new JSONObject();
        obj.put("user_id", sessionManager.getUserId());
        obj.put("access_token", sessionManager.getAccessToken());

        final String requestBodyOutlet = obj.toString();
        jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://backend.example/mobile_api/api/v1/get-route-outlet",new JSONObject(requestBodyOutlet),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://backend.example/mobile_api/api/v1/");

                        try {
                            JSONObject  headerObj = response.getJSONObject("header");
                            Boolean status = headerObj.getBoolean("status");

                            if (status){
                                db_route_list = new RouteListDatabaseHandler(mContext);
                                db_outlet_list = new OutletListDatabaseHandler(mContext);

                                JSONObject jsonObject=response.getJSONObject("body");

                                JSONArray routeOutletDataArray = jsonObject.getJSONArray("route_data");
                                // Both tables are cleared only after route_data is found, so a
                                // body without it throws before anything is deleted.
                                db_route_list.deleteTableRecord();
                                db_outlet_list.deleteTableRecord();
                                for (int i =0; i < routeOutletDataArray.length(); i++) {

                                    JSONObject object = routeOutletDataArray.getJSONObject(i);
                                    String id = object.getString("id");
                                    String route_name = object.getString("route_name");
                                    String month = object.getString("month");
                                    String days = object.getString("days");
                                    String year = object.getString("year");
                                    local_storage_route = db_route_list.addRoute(new RouteListModel(route_name, month, year, id, days, ""));

                                }

                                // route_outlet_data is read after the route rows are written; if
                                // it is missing, routes end up refreshed and the already cleared
                                // outlet table stays empty.
                                JSONArray outletDataArray = jsonObject.getJSONArray("route_outlet_data");

                                for (int i =0; i < outletDataArray.length(); i++) {

                                    JSONObject object = outletDataArray.getJSONObject(i);
                                    String outlet_id = object.getString("outlet_id");
                                    String route_id = object.getString("route_id");
                                    String outlet_name = object.getString("outlet_name");
                                    String image = object.getString("image");
                                    local_storage_outlet = db_outlet_list.addOutlet(new OutletListModel(outlet_name, route_id, route_id, outlet_id, image));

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

                // Errors are only logged; both tables keep their previous rows.
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS","" + response.headers);

                    String dataStr = null;

                    // Same decoding as in getASMOutlets: charset from headers, JSON parse,
                    // response headers added under "headers".
                    dataStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                    JSONObject js = new JSONObject(dataStr);
                    js.put("headers", new JSONObject(response.headers));

                    return com.android.volley.Response.success(js, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return com.android.volley.Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return com.android.volley.Response.error(new ParseError(je));
                }
            }
        };

        // One retry with the shared timeout settings, as for the other downloads.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                requestTimeout,
                requestFailureCount,
                backOffMulti));

        requestQueue.add(jsonObjReq);
    }


    /**
     * Get Product Response from Server
     */
    private void getProductStock() throws JSONException {
        // Requests the product list with the user's id and token, then replaces the local product
        // table with the body array.
        RequestQueue requestQueue = CustomVolley.getRequestQueue(mContext);
        JSONObject obj = new JSONObject();
        obj.put("user_id", sessionManager.getUserId());
        obj.put("access_token", sessionManager.getAccessToken());
        obj.put("brand_id", "");


        final String requestBodyProduct = obj.toString();
        jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://backend.example/mobile_api/api/v1/get-products",new JSONObject(requestBodyProduct),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://backend.example/mobile_api/api/v1/");

                        try {
                            JSONObject headerObj = response.getJSONObject("header");
                            Boolean status = headerObj.getBoolean("status");

                            if (status) {
                                db_product_list = new ProductListDatabaseHandler(mContext);

                                JSONArray jsonArray = response.getJSONArray("body");
                                // The product table is cleared only after the body array is found,
                                // and a JSONException inside the loop leaves it partly filled.
                                db_product_list.deleteTableRecord();
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String id = object.getString("id");
                                    String product_name = object.getString("product_name");
                                    String brand_id = object.getString("brand_id");
                                    local_storage_product = db_product_list.addRoute(new StockProductListModel(product_name, null, null, id, brand_id, brand_id));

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

                // Errors are only logged and the product table keeps its previous rows.
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);

                    String dataStr = null;

                    // Same decoding path as the other downloads, so the JSON object passed on
                    // carries an extra "headers" entry.
                    dataStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                    JSONObject js = new JSONObject(dataStr);
                    js.put("headers", new JSONObject(response.headers));

                    return com.android.volley.Response.success(js, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return com.android.volley.Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return com.android.volley.Response.error(new ParseError(je));
                }
            }
        };

        // Shares the 10 000 ms timeout and single retry with the other requests.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                requestTimeout,
                requestFailureCount,
                backOffMulti));

        requestQueue.add(jsonObjReq);
    }

    /**
     * Get Dynamic Self visility Response from Server
     */

    private void dynamicSelfVisivilityProduct() throws JSONException{

        // A non-cancelable progress dialog covers only this request; the success, JSONException
        // and error paths each dismiss it, and dismissing an already dismissed dialog has no
        // effect.
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        RequestQueue requestQueue = CustomVolley.getRequestQueue(mContext);
        JSONObject obj = new JSONObject();

        obj.put("user_id", sessionManager.getUserId());
        obj.put("access_token", sessionManager.getAccessToken());

        final String requestBodyDynamic = obj.toString();
        jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://backend.example/mobile_api/api/v1/get-visual-merchandise-brands", new JSONObject(requestBodyDynamic),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://backend.example/mobile_api/api/v1/");

                        try {
                            JSONObject headerObj = response.getJSONObject("header");
                            Boolean status = headerObj.getBoolean("status");

                            // A false status shows "Invalid user token" and leaves both tables
                            // untouched.
                            if (status) {

                                JSONObject jsonObject = response.getJSONObject("body");
                                JSONArray jsonArray = jsonObject.getJSONArray("brand_data");
                                db_self_list = new DynamicSelfVisibilityDatabaseHandler(mContext);
                                db_posm_list = new POSMListDatabaseHandler(mContext);

                                // Both tables are cleared after brand_data is found and before
                                // either loop runs.
                                db_self_list.deleteTableRecord();
                                db_posm_list.deleteTableRecord();

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.getJSONObject(i);

                                    String id = object.getString("id");
                                    String brand_name = object.getString("brand_name");
                                    String state_id = object.getString("state_id");

                                    // Insert dynamic self visibility products
                                    local_storage_self = db_self_list.addRoute(new SelfVisibilityListModel(brand_name, state_id, id, id, id, brand_name));

                                }

                                // brand_competitior_data is read after the brand rows are stored;
                                // if it is missing, brands end up refreshed and the cleared
                                // competitor table stays empty.
                                JSONArray array = jsonObject.getJSONArray("brand_competitior_data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    String id = object.getString("id");
                                    String competitor_name = object.getString("competitor_name");
                                    String brand_id = object.getString("brand_id");
                                    String brand_name = object.getString("brand_name");

                                    // Insert dynamic competitor product
                                    local_storage_posm = db_posm_list.addOutlet(new PosmVisibilityListModel(competitor_name, brand_id, brand_name, id));

                                }

                            } else {
                                Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The dialog is dismissed here and again after the log below; the
                            // second call has no further effect.
                            pDialog.dismiss();
                        }

                        Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
                // On any network or parse error the dialog is closed so the screen is not left
                // blocked.
                pDialog.dismiss();

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);

                    String dataStr = null;

                    // Decoded and wrapped the same way as the other downloads before onResponse
                    // sees it.
                    dataStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                    JSONObject js = new JSONObject(dataStr);
                    js.put("headers", new JSONObject(response.headers));

                    return com.android.volley.Response.success(js, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return com.android.volley.Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return com.android.volley.Response.error(new ParseError(je));
                }
            }
        };

        // Same retry policy; with the dialog non-cancelable, the worst case the user waits is the
        // 10 000 ms attempt plus the 20 000 ms retry.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                requestTimeout,
                requestFailureCount,
                backOffMulti));

        requestQueue.add(jsonObjReq);

    }


    /*Submit Stock Into Server*/

    private void postOrderRequestToServer() {

        // Outlet id, jump call and upload date come from the session and are reset to "0", "0" and
        // "" once the upload succeeds.
        final String outlet_id = sessionManager.getStockOutletId();
        final String jump_call = sessionManager.getStockJumpCall();
        final String upload_date = sessionManager.getStockUploadDate();

        postOrderRequest = new PostOrderRequest();

        // The user id is kept as a string in the session and parsed to int here; a non-numeric id
        // throws NumberFormatException before any request is sent.
        postOrderRequest.setUser_id(Integer.parseInt(sessionManager.getUserId()));
        postOrderRequest.setAccess_token(sessionManager.getAccessToken());

        stockDataArrayList = new ArrayList<>();

        // All stored order rows go into one stock_log entry carrying this single outlet id, jump
        // call and date.
        stockData = new PostOrderRequest.StockData();

        stockData.setOutlet_id(outlet_id);
        stockData.setUpload_date(upload_date);
        stockData.setJump_call(jump_call);

        cartItemsArrayList = new ArrayList<>();

        List<OrderListModel> orderListModelList = storeListDatabaseHandler.getAllOrderList();
        for (int i = 0; i < orderListModelList.size(); i++) {
            cartItems = new PostOrderRequest.CartItems();

            cartItems.setProduct_id(Integer.parseInt(orderListModelList.get(i).getProduct_id()));
            // product_id and quantity must be integer strings here; "2.5" throws
            // NumberFormatException even though itemPosition accepts it through parseDouble.
            cartItems.setProduct_quantity(Integer.parseInt(orderListModelList.get(i).getProduct_quantity()));

            cartItemsArrayList.add(cartItems);
        }

        stockData.setProduct_items(cartItemsArrayList);
        stockDataArrayList.add(stockData);

        postOrderRequest.setStock_log(stockDataArrayList);

        // Sends the request built above; the success callback relies on storeListDatabaseHandler
        // still pointing at the same table.
        postOrderResponseFromServer();

    }


    private void postOrderResponseFromServer() {

        VolleyTaskListener volleyTaskListener;

        volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {
                postOrderResponse = PostOrderResponse.create(jsonObject.toString());
                if (postOrderResponse.getHeader().isStatus()) {

                    Toast.makeText(mContext, "Offline Stock processed successfully", Toast.LENGTH_LONG).show();
                    // On success the order table is dropped and the stored total and session stock
                    // values are reset; a false status keeps the rows for the next sync.
                    storeListDatabaseHandler.deleteTable();

                    sessionManager.setTotalPriceMessage(String.valueOf(0.0));
                    sessionManager.setStockOutletId("0");
                    sessionManager.setStockJumpCall("0");
                    sessionManager.setStockUploadDate("");

                } else {
                    Toast.makeText(mContext, "Invalid token or invalid request", Toast.LENGTH_LONG).show();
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

        // Passes null where the logout and merchandising calls pass a wait message.
        new CustomVolley(volleyTaskListener,
                null,
                "https://backend.example/mobile_api/api/v1/save-stock-logs",
                postOrderRequest.serialize(),
                null,
                null,
                null,
                null,
                mContext).execute();
    }


    /*Submit Marchant To the Server*/
    private void postMarchantRequestToServer() {

        // Reads the outlet, jump call, upload date and four image values held in the session for
        // the pending merchandising upload.
        final String marOutletId = sessionManager.getMarOutletId();
        final String marJumpCall = sessionManager.getMarJumpCall();
        final String marUploadDate = sessionManager.getMarUploadDate();
        final String imag1 = sessionManager.getImage1();
        final String imag2 = sessionManager.getImage2();
        final String imag3 = sessionManager.getImage3();
        final String imag4 = sessionManager.getImage4();

        postSelfOrderRequest = new PostSelfPosmRequest();
        postSelfOrderRequest.setAccess_token(sessionManager.getAccessToken());
        postSelfOrderRequest.setUser_id(Integer.parseInt(sessionManager.getUserId()));

        postSelfOrderRequest.setImage_1(imag1);
        postSelfOrderRequest.setImage_2(imag2);
        postSelfOrderRequest.setImage_3(imag3);
        postSelfOrderRequest.setImage_4(imag4);

        postSelfOrderRequest.setOutlet_id(marOutletId);
        postSelfOrderRequest.setJump_call(marJumpCall);
        postSelfOrderRequest.setUpload_date(marUploadDate);

        // Get Product Marchant
        selfDataArrayList = new ArrayList<>();
        // The shelf handler is kept in a field because the success callback clears its table.
        selfMarchantListDatabaseHandler = new StoreSelfMerchandisingListDatabaseHandler(mContext);
        List<OrderMarchantListModel> orderMarchantListModelList = selfMarchantListDatabaseHandler.getAllOrderList();

        // Each shelf row becomes one stock_log entry, with the row's columns mapped by position:
        // cost to blue_quart, product_scheme to blue_pint, product_sku to blue_nip, total_price to
        // blue_90ml, product_quantity to blue_60ml and attribute_name to image.
        for (int i = 0; i < orderMarchantListModelList.size(); i++) {

            stockSelfData = new PostSelfPosmRequest.StockData();

            stockSelfData.setJump_call(marJumpCall);
            stockSelfData.set_outlet_id(marOutletId);
            stockSelfData.setBrand_id(orderMarchantListModelList.get(i).getProduct_id());
            stockSelfData.setBlue_quart(orderMarchantListModelList.get(i).getCost());
            stockSelfData.setBlue_pint(orderMarchantListModelList.get(i).getProduct_scheme());
            stockSelfData.setBlue_nip(orderMarchantListModelList.get(i).getProduct_sku());
            stockSelfData.setBlue_90ml(orderMarchantListModelList.get(i).getTotal_price());
            stockSelfData.setBlue_60ml(orderMarchantListModelList.get(i).getProduct_quantity());
            stockSelfData.setImage(orderMarchantListModelList.get(i).getAttribute_name());

            selfDataArrayList.add(stockSelfData);
        }

        // Get Comptitor Product
        selfMarchantComptitorListDatabaseHandler = new StoreSelfComptitorMerchandisingListDatabaseHandler(mContext);
        selfItemsArrayList = new ArrayList<>();
        List<ComptitorMarchantListModel> comptitorMarchantListModelList = selfMarchantComptitorListDatabaseHandler.getAllOrderList();
        // Each competitor row becomes one product_items entry: variation id as the competitor
        // brand id, product id as the competitor id and attribute name as the value.
        for (int i = 0; i < comptitorMarchantListModelList.size(); i++) {

            selfItems = new PostSelfPosmRequest.CartItems();

            String comptitor_id = String.valueOf(comptitorMarchantListModelList.get(i).getVariation_id());
            selfItems.setCom_brand_id(comptitor_id);
            selfItems.setCompetitior_id(comptitorMarchantListModelList.get(i).getProduct_id());
            selfItems.setValue(comptitorMarchantListModelList.get(i).getAttribute_name());

            selfItemsArrayList.add(selfItems);
        }

        // Get POSM Product
        selfMarchantPosmListDatabaseHandler = new StorePOSMMerchandisingListDatabaseHandler(mContext);
        List<OrderPosmMarchantListModel> orderPosmMarchantListModelList = selfMarchantPosmListDatabaseHandler.getAllOrderList();
        posmItemsArrayList = new ArrayList<>();

        // Each POSM row becomes one posm_log entry; the four values come from scheme id, total
        // price, cost and sku, and the four images from attribute name, category discount, scheme
        // and quantity.
        for (int i = 0; i < orderPosmMarchantListModelList.size(); i++) {

            posmItems = new PostSelfPosmRequest.PosmData();

            posmItems.setPosm_outlet_id(marOutletId);
            posmItems.setPosm_brand_id(orderPosmMarchantListModelList.get(i).getProduct_id());
            posmItems.setStrip_val(orderPosmMarchantListModelList.get(i).getProduct_scheme_id());
            posmItems.setPoster_val(orderPosmMarchantListModelList.get(i).getTotal_price());
            posmItems.setMain_brand_val(orderPosmMarchantListModelList.get(i).getCost());
            posmItems.setDangler_val(orderPosmMarchantListModelList.get(i).getProduct_sku());
            posmItems.setStrip_img(orderPosmMarchantListModelList.get(i).getAttribute_name());
            posmItems.setPoster_img(orderPosmMarchantListModelList.get(i).getCategory_discount());
            posmItems.setMain_brand_img(orderPosmMarchantListModelList.get(i).getProduct_scheme());
            posmItems.setDangler_img(orderPosmMarchantListModelList.get(i).getProduct_quantity());

            posmItemsArrayList.add(posmItems);
        }

        // The three lists are attached only after all three stores are read, so an empty store
        // sends an empty list rather than omitting it.
        postSelfOrderRequest.setStock_log(selfDataArrayList);
        postSelfOrderRequest.setProduct_items(selfItemsArrayList);
        postSelfOrderRequest.setPosm_log(posmItemsArrayList);

        postMarchantResponseFromServer();
    }

    private void postMarchantResponseFromServer() {

        VolleyTaskListener volleyTaskListener;
        volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {
                postSelfResponse = PostSelfPosmResponse.create(jsonObject.toString());
                if (postSelfResponse.getHeader().isStatus()) {

                    Toast.makeText(mContext, "Offline Activity has been inserted successfully.", Toast.LENGTH_LONG).show();

                    // Each of the three tables gets deleteTableRecord and then deleteTable; the
                    // session images become "" and the outlet and jump call "0", so the next sync
                    // finds nothing to resend.
                    selfMarchantComptitorListDatabaseHandler.deleteTableRecord();
                    selfMarchantComptitorListDatabaseHandler.deleteTable();

                    selfMarchantListDatabaseHandler.deleteTableRecord();
                    selfMarchantListDatabaseHandler.deleteTable();

                    selfMarchantPosmListDatabaseHandler.deleteTableRecord();
                    selfMarchantPosmListDatabaseHandler.deleteTable();

                    sessionManager.setImage1("");
                    sessionManager.setImage2("");
                    sessionManager.setImage3("");
                    sessionManager.setImage4("");

                    sessionManager.setMarOutletId("0");
                    sessionManager.setMarJumpCall("0");
                    sessionManager.setMarUploadDate("");

                } else {
                    // A false status keeps all three tables and the session values, so the same
                    // data is sent again on the next sync.
                    Toast.makeText(mContext, "Invalid token or invalid request", Toast.LENGTH_LONG).show();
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

        // Sent with a wait message, like the logout call.
        new CustomVolley(volleyTaskListener,
                "Please Wait..",
                "https://backend.example/mobile_api/api/v1/save-shelf-posm-brand",
                postSelfOrderRequest.serialize(),
                null,
                null,
                null,
                null,
                mContext).execute();
    }


    /**
     * Submit offline merchant question logs into Server
     */

    private void submitOfflineMerchantQuestionPlanner() {

        // Packs every stored question row into one request; db_Submit_merchant_question_list must
        // already be assigned, which the sync branch of selectItem does before calling.
        saveMerchantPlannerRequest = new SaveMerchantRequest();
        saveMerchantPlannerRequest.setAccess_token(sessionManager.getAccessToken());
        saveMerchantPlannerRequest.setUser_id(sessionManager.getUserId());

        saveAttandencetemList = new ArrayList<>();

        List<QuestionModel> questionModelList = db_Submit_merchant_question_list.getAllLocations();

        for (int i = 0; i < db_Submit_merchant_question_list.getAllLocations().size(); i++) {

            saveAttandencetemsMe = new SaveMerchantRequest.SaveAttandencetemsMe();

            saveAttandencetemsMe.setOutlet_id(questionModelList.get(i).getOutlet_id());
            saveAttandencetemsMe.setUpload_date(questionModelList.get(i).getDate_time());
            saveAttandencetemsMe.setJump_call(questionModelList.get(i).getJump_call());
            saveAttandencetemsMe.setType(questionModelList.get(i).getType());
            // The values read through the row's GPS getters are sent as campaign id, remarks and
            // image.
            saveAttandencetemsMe.setCampaign_id(questionModelList.get(i).getGps_latitude());
            saveAttandencetemsMe.setRemarks(questionModelList.get(i).getGps_longitude());
            saveAttandencetemsMe.setImage(questionModelList.get(i).getGps_date_time());

            saveAttandencetemsMe.setP_q1(questionModelList.get(i).getOutlet_id());
            saveAttandencetemsMe.setP_q1(questionModelList.get(i).getP_q1());
            saveAttandencetemsMe.setP_q2(questionModelList.get(i).getP_q2());
            saveAttandencetemsMe.setP_q3(questionModelList.get(i).getP_q3());
            saveAttandencetemsMe.setP_q4(questionModelList.get(i).getP_q4());
            saveAttandencetemsMe.setP_q5(questionModelList.get(i).getP_q5());
            saveAttandencetemsMe.setP_q6(questionModelList.get(i).getP_q6());
            saveAttandencetemsMe.setP_q7(questionModelList.get(i).getP_q7());
            saveAttandencetemsMe.setP_q8(questionModelList.get(i).getP_q8());
            saveAttandencetemsMe.setP_q9(questionModelList.get(i).getP_q9());
            saveAttandencetemsMe.setP_q10(questionModelList.get(i).getP_q10());
            saveAttandencetemsMe.setP_q11(questionModelList.get(i).getP_q11());
            saveAttandencetemsMe.setP_q12(questionModelList.get(i).getP_q12());

            // The twelve p_q answers above and the twenty-one s_q answers here are copied one to
            // one from the row.
            saveAttandencetemsMe.setS_q1(questionModelList.get(i).getS_q1());
            saveAttandencetemsMe.setS_q2(questionModelList.get(i).getS_q2());
            saveAttandencetemsMe.setS_q3(questionModelList.get(i).getS_q3());
            saveAttandencetemsMe.setS_q4(questionModelList.get(i).getS_q4());
            saveAttandencetemsMe.setS_q5(questionModelList.get(i).getS_q5());
            saveAttandencetemsMe.setS_q6(questionModelList.get(i).getS_q6());
            saveAttandencetemsMe.setS_q7(questionModelList.get(i).getS_q7());
            saveAttandencetemsMe.setS_q8(questionModelList.get(i).getS_q8());
            saveAttandencetemsMe.setS_q9(questionModelList.get(i).getS_q9());
            saveAttandencetemsMe.setS_q10(questionModelList.get(i).getS_q10());
            saveAttandencetemsMe.setS_q11(questionModelList.get(i).getS_q11());
            saveAttandencetemsMe.setS_q12(questionModelList.get(i).getS_q12());
            saveAttandencetemsMe.setS_q13(questionModelList.get(i).getS_q13());
            saveAttandencetemsMe.setS_q14(questionModelList.get(i).getS_q14());
            saveAttandencetemsMe.setS_q15(questionModelList.get(i).getS_q15());
            saveAttandencetemsMe.setS_q16(questionModelList.get(i).getS_q16());
            saveAttandencetemsMe.setS_q17(questionModelList.get(i).getS_q17());
            saveAttandencetemsMe.setS_q18(questionModelList.get(i).getS_q18());
            saveAttandencetemsMe.setS_q19(questionModelList.get(i).getS_q19());
            saveAttandencetemsMe.setS_q20(questionModelList.get(i).getS_q20());
            saveAttandencetemsMe.setS_q21(questionModelList.get(i).getS_q21());

            saveAttandencetemList.add(saveAttandencetemsMe);
        }

        // All rows travel in one question_logs list, so the server accepts or rejects them
        // together.
        saveMerchantPlannerRequest.setQuestion_logs(saveAttandencetemList);
        meetingOfflineServerResponseFromServer();

    }

    private void meetingOfflineServerResponseFromServer() {


        VolleyTaskListener volleyTaskListener;
        volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {

                try {

                    saveMerchantPlannerResponse = SaveMerchantPlannerResponse.create(jsonObject.toString());

                    if (saveMerchantPlannerResponse.getHeader().isStatus()) {

                        // The flag makes later syncs delete stored question rows instead of
                        // uploading them, as the check in selectItem shows.
                        sessionManager.setMerchantOfflineStatusFlag(true);
                        db_Submit_merchant_question_list.deleteDayInDataTable();

                    }

                } catch (Exception e) {
                    // A response that cannot be read leaves both the flag and the table unchanged.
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

        // Sent without a wait message, like the other background uploads in the sync.
        new CustomVolley(volleyTaskListener,
                null,
                "https://backend.example/mobile_api/api/v1/save-campaign-logs",
                saveMerchantPlannerRequest.serialize(),
                null,
                null,
                null,
                null,
                mContext).execute();

    }

    /**
     * Submit Outlet Information into Server
     */

    private void submitOutletInformation() {

        // Re-created with the application context and stored in the field so the response callback
        // clears the same table that was read here.
        db_Submit_information_list = new OutletsInformationDatabaseHandler(mContext.getApplicationContext());

        saveInformationOutletRequest = new SaveOutletInformationRequest();
        saveInformationOutletRequest.setAccess_token(sessionManager.getAccessToken());
        saveInformationOutletRequest.setUser_id(sessionManager.getUserId());

        saveOutletInformationList = new ArrayList<>();
        List<OutletInformationModel> outletInformationModels = db_Submit_information_list.getAllUsers();

        for (int i = 0; i < db_Submit_information_list.getAllUsers().size(); i++) {

            saveInformationOutletMe = new SaveOutletInformationRequest.SaveCloseOutletMe();

            // Each stored row is copied field by field: outlet id, contact person, birthday,
            // anniversary, created date and jump call.
            saveInformationOutletMe.setOutlet_id(outletInformationModels.get(i).getOutlet_id());
            saveInformationOutletMe.setContact_person_name(outletInformationModels.get(i).getContact_person_name());
            saveInformationOutletMe.setBirthday_date(outletInformationModels.get(i).getBirthday_date());
            saveInformationOutletMe.setAnniversary_date(outletInformationModels.get(i).getAnniversary_date());
            saveInformationOutletMe.setCreated_date(outletInformationModels.get(i).getCreated_date());
            saveInformationOutletMe.setJump_call(outletInformationModels.get(i).getJump_call());

            saveOutletInformationList.add(saveInformationOutletMe);

        }

        saveInformationOutletRequest.setOutlet_other_info_logs(saveOutletInformationList);
        // Sends every stored row in one outlet_other_info_logs list.
        ServerResponseOutletInformation();
    }

    private void ServerResponseOutletInformation() {


        VolleyTaskListener volleyTaskListener;
        volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {
                try {

                    saveOutletInformationResponse = SaveOutletInformationResponse.create(jsonObject.toString());

                    if (saveOutletInformationResponse.getHeader().isStatus()) {

                        // Only a true status clears the table, so a failed or rejected upload is
                        // retried on the next sync.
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

        // Sent without a wait message; the toast on success is the only visible result.
        new CustomVolley(volleyTaskListener,
                null,
                "https://backend.example/mobile_api/api/v1/save-outlet-other-info-logs",
                saveInformationOutletRequest.serialize(),
                null,
                null,
                null,
                null,
                mContext).execute();

    }

    /**
     * Submit Close OUtlet into Server
     */
    private void submitOfflineCloseOutlet() {
        saveCloseOutletRequest = new SaveCloseOutletRequest();
        saveCloseOutletRequest.setAccess_token(sessionManager.getAccessToken());
        saveCloseOutletRequest.setUser_id(sessionManager.getUserId());

        saveOutletCLoseList = new ArrayList<>();

        // Uses the handler the sync branch assigned; each row's outlet id is read through
        // getZone_id and its close date from the row's upload date.
        List<SendCloseOutletApiModel> allCloseOutlets = db_send_close_outlet_list.getAllCloseOutlets();
        for (int i = 0; i < db_send_close_outlet_list.getAllCloseOutlets().size(); i++) {

            saveCloseOutletMe = new SaveCloseOutletRequest.SaveCloseOutletMe();

            saveCloseOutletMe.setOutlet_id(allCloseOutlets.get(i).getZone_id());
            saveCloseOutletMe.setClose_date(allCloseOutlets.get(i).getUpload_date());

            saveOutletCLoseList.add(saveCloseOutletMe);

        }

        // All closed outlets go in one outlet_close_info_logs list.
        saveCloseOutletRequest.setOutlet_close_info_logs(saveOutletCLoseList);
        paymentOfflineServerResponseFromServer();

    }

    private void paymentOfflineServerResponseFromServer() {


        VolleyTaskListener volleyTaskListener;
        volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {
                try {

                    saveCloseOutletResponse = SaveCloseOutletResponse.create(jsonObject.toString());

                    if (saveCloseOutletResponse.getHeader().isStatus()) {

                        // Only a true status clears the close-outlet table, and the server's
                        // message is shown as a toast.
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

        // Sends the close-outlet request built in submitOfflineCloseOutlet, with no wait message.
        new CustomVolley(volleyTaskListener,
                null,
                "https://backend.example/mobile_api/api/v1/save-outlet-close-info-logs",
                saveCloseOutletRequest.serialize(),
                null,
                null,
                null,
                null,
                mContext).execute();

    }


    @Override
    protected void onResume() {
        super.onResume();

        sessionManager.getViewReportsStatus();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Re-finds the static cart views and hides them when the activity comes back from being
        // stopped.
        cart_layout = (RelativeLayout) findViewById(R.id.cart_layout);
        cart_layout_2 = (RelativeLayout) findViewById(R.id.cart_layout_2);

        cart_layout.setVisibility(View.GONE);
        cart_layout_2.setVisibility(View.GONE);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including right after onCreate, so the cart buttons are hidden
        // whenever the screen becomes visible; because the fields are static, this also re-points
        // them at this instance's views.
        cart_layout = (RelativeLayout) findViewById(R.id.cart_layout);
        cart_layout_2 = (RelativeLayout) findViewById(R.id.cart_layout_2);

        cart_layout.setVisibility(View.GONE);
        cart_layout_2.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {

        // getBackPage must not return null here; an empty value means no special handling.
        appSharedPreferences=AppSharedPreferences.getsharedprefInstance(getApplicationContext());
        String activity = appSharedPreferences.getBackPage();
        if (!activity.equalsIgnoreCase("")){
            // For "marchant" a fresh dashboard is started and this one finished, and
            // super.onBackPressed still runs afterwards on the finishing instance.
            if (activity.equalsIgnoreCase("marchant")){
                startActivity(new Intent(DashboardMainActivity.this,DashboardMainActivity.class));
                finish();
            }
        }

        // In the usual case Back pops the latest back-stack entry added by the screen helpers, or
        // finishes the activity when none remain.
        super.onBackPressed();


    }

    //Sets the status bar and navigation bar color
    @SuppressLint("NewApi")
    private void getWindowcolor(){
        Window window = getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required
        // for the status bar colour set below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Status and navigation bars both use the Wheat colour resource.
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.Wheat));
        window.setNavigationBarColor(getResources().getColor(R.color.Wheat));
    }

}
