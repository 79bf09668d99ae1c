/*
 * MainActivity hosts the app's main screen. It has a navigation drawer, a shared header and four
 * alternative bottom bars, and it first puts HomeDeshBoard into the fragment container. onCreate
 * runs a fixed order: views are looked up, filled from SessionManager, the drawer is built, the
 * first fragment is queued, and click handlers are attached. Fragments call back through
 * TitleChangeListner and BackToViewReports to set the title, the order total and the cart badges,
 * and to pick the visible bottom bar. Several header views sit in public static fields so other
 * code can reach them without an activity reference, and fragment swaps are posted on a Handler.
 */
package com.meltelor.com.alcoblewapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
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

import com.meltelor.com.alcoblewapp.AppUtils.CheckInternetConnection;
import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.Interfaces.BackToViewReports;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.DataModel;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.adapter.DrawerItemCustomAdapter;
import com.meltelor.com.alcoblewapp.fragment.DeshboardHome;
import com.meltelor.com.alcoblewapp.fragment.HomeDeshBoard;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity implements TitleChangeListner, BackToViewReports {

    private RelativeLayout menu_1, menu_2, menu_3, menu_4;

    private LinearLayout notification_cart_layout, bottom_layout_1, bottom_layout_2, bottom_layout_3, bottom_layout_4;
    private TextView txt_add_order;

    private NavigationView include_header_nav_view;

    private RelativeLayout txt_total, txt_total_2, cart_layout, cart_layout_2, notification_layout_2;
    /**
     * Static so code outside the activity can show or hide the header and notification area;
     * initViews sets them and onDestroy clears them.
     */
    public static RelativeLayout header_layout, notification_layout;
    private RelativeLayout lay_logout;

    /**
     * Passed to requestPermissions so the permission answer can be matched to this request; the
     * value 99 only has to differ from other request codes used by this activity.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    //Context
    private Context mContext;

    private TextView nav_profile_name;
    private TextView user_status;
    // TextView
    public static TextView txt_title, txt_total_order, txt_total_order_2, txt_logout, cart_badge, cart_badge_2, notification_badge_badge;
    //Imageview
    private ImageView naturence_logo;

    //Imageview
    public static CircleImageView profile_image;

    // view

    private View navHeader;
    /**
     * Set in drawerItem; the menu buttons and selectItem rely on it, so drawerItem must run before
     * any of them can be clicked.
     */
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private String[] mNavigationDrawerItemTitles;

    // BackStack
    private String backStateName = null;

    // handler
    private Handler mHandler;
    /**
     * Holds the latest GPS prompt so its own button listeners can dismiss it; each call to
     * buildAlertMessageNoGps replaces it.
     */
    private CustomDialog dialog;
    private CustomDialog dialog_2;

    /**
     * Built from mContext in initViews and used by selectItem to check connectivity before closing
     * the drawer.
     */
    private Internet internet;
    private SessionManager sessionManager;
    private LocationManager locationManager;
    CustomDialog timedialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: initViews sets mContext, mHandler and the views that every
        // later step dereferences. drawerItem sets mDrawerLayout before the menu listeners can use
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setStatusBarColor and setNavigationBarColor exist only from API 21, so the window
        // colouring is skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindowcolor();
        }
        initViews();
        initViewValues();
        drawerItem();
        dashboardFragment();
        initViewsEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clear the shared view fields if they still point at this activity's views.
        if (header_layout == findViewById(R.id.header_layout)) {
            // If a newer MainActivity has already run initViews, the statics point at its views
            // and the check above fails, so that instance keeps its references.
            header_layout = null;
            notification_layout = null;
            txt_title = null;
            txt_total_order = null;
            txt_total_order_2 = null;
            txt_logout = null;
            cart_badge = null;
            cart_badge_2 = null;
            notification_badge_badge = null;
            profile_image = null;
        }
    }

    @Override
    public void titleChangeListner(String title) {
        // A null title leaves the previous text in place. txt_title is static and becomes null
        // after onDestroy, so this must only be called while the activity is alive.
        if (title != null) {
            txt_title.setText(title);
        }
    }
    @Override
    public void addViewReports(boolean view) {
    }

    @Override
    public void itemPosition(int position) {
    }

    @Override
    public void itemVisibilityPosition(int position) {

    }

    @Override
    public void orderStatusListner(boolean isPreSaleOrder) {

    }

    @Override
    public void totalPrice(String total) {
        // Both total labels get the same text. For example, "7" becomes "Total Order Value: Rs.
        // 7.00" and "12.5" becomes "Rs. 12.50". Text that cannot be parsed throws
        // NumberFormatException, which is caught and printed, leaving the labels unchanged.
        if (total != null) {
            DecimalFormat decimalFormat;
            try {
                // The "0.00" pattern always prints two decimals and no grouping separators. The
                // decimal symbol comes from the default locale.
                decimalFormat = new DecimalFormat("0.00");
                txt_total_order.setText("Total Order Value: Rs. " + decimalFormat.format(Double.parseDouble(total)));
                txt_total_order_2.setText("Total Order Value: Rs. " + decimalFormat.format(Double.parseDouble(total)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void changeButtomLayout(boolean buttonLayout1, boolean buttonLayout2, boolean buttonLayout3, boolean buttonLayout4) {
        // The flags are tested in order, and each true one hides the other bars, so if several are
        // true the last one tested wins. If all are false, visibility is left as it was.
        if (buttonLayout1) {
            bottom_layout_1.setVisibility(View.VISIBLE);
            bottom_layout_2.setVisibility(View.GONE);
            bottom_layout_3.setVisibility(View.GONE);
            bottom_layout_4.setVisibility(View.GONE);
        }
        if (buttonLayout2) {
            bottom_layout_1.setVisibility(View.GONE);
            bottom_layout_2.setVisibility(View.VISIBLE);
            bottom_layout_3.setVisibility(View.GONE);
            bottom_layout_4.setVisibility(View.GONE);
        }
        if (buttonLayout3) {
            bottom_layout_1.setVisibility(View.GONE);
            bottom_layout_2.setVisibility(View.GONE);
            bottom_layout_3.setVisibility(View.GONE);
            bottom_layout_4.setVisibility(View.VISIBLE);
        }
        if (buttonLayout4) {
            bottom_layout_1.setVisibility(View.GONE);
            bottom_layout_2.setVisibility(View.GONE);
            bottom_layout_3.setVisibility(View.VISIBLE);
            bottom_layout_4.setVisibility(View.GONE);
        }

    }
    @Override
    public void cartItem(int cartItem) {
        // Both badges always show the same count. At zero or below the text is still updated, but
        // the badges are hidden, so a stale number is never visible.
        if (cartItem > 0) {
            cart_badge.setVisibility(View.VISIBLE);
            cart_badge.setText(String.valueOf(cartItem));
            cart_badge_2.setVisibility(View.VISIBLE);
            cart_badge_2.setText(String.valueOf(cartItem));
        } else {
            cart_badge.setText(String.valueOf(cartItem));
            cart_badge.setVisibility(View.GONE);
            cart_badge_2.setText(String.valueOf(cartItem));
            cart_badge_2.setVisibility(View.GONE);
        }
    }

    /**
     * initViews : Used for init the views
     */

    private void initViews() {
        // The header is forced visible on every launch because fragments may hide it through the
        // static reference.
        header_layout = findViewById(R.id.header_layout);
        header_layout.setVisibility(View.VISIBLE);
        // Created during onCreate on the main thread, so runnables posted to it run on the UI
        // thread after the current message finishes.
        mHandler = new Handler();
        // Must be assigned before Internet and SessionManager are constructed, since both receive
        // it.
        mContext = this;
        internet = new Internet(mContext);
        sessionManager = new SessionManager(mContext);
        txt_title = findViewById(R.id.txt_title);
        txt_total_order = findViewById(R.id.txt_total_order);
        txt_total_order_2 = findViewById(R.id.txt_total_order_2);
        cart_badge = findViewById(R.id.cart_badge);
        cart_badge_2 = findViewById(R.id.cart_badge_2);
        txt_logout = findViewById(R.id.txt_logout);

        naturence_logo = findViewById(R.id.naturence_logo);
        menu_1 = findViewById(R.id.menu_1);
        menu_2 = findViewById(R.id.menu_2);
        menu_3 = findViewById(R.id.menu_3);
        menu_4 = findViewById(R.id.menu_4);
        cart_layout = findViewById(R.id.cart_layout);
        cart_layout_2 = findViewById(R.id.cart_layout_2);
        notification_badge_badge = findViewById(R.id.notification_badge_badge);
        notification_layout = findViewById(R.id.notification_layout);
        notification_layout_2 = findViewById(R.id.notification_layout_2);
        // Both notification areas start hidden; nothing in this activity shows them again.
        notification_layout.setVisibility(View.GONE);
        notification_layout_2.setVisibility(View.GONE);
        txt_total = findViewById(R.id.txt_total);
        txt_total_2 = findViewById(R.id.txt_total_2);
        bottom_layout_1 = findViewById(R.id.bottom_layout_1);
        bottom_layout_2 = findViewById(R.id.bottom_layout_2);
        bottom_layout_3 = findViewById(R.id.bottom_layout_3);
        bottom_layout_4 = findViewById(R.id.bottom_layout_4);
        include_header_nav_view = findViewById(R.id.include_header_nav_view);

        //User profile
        navHeader = include_header_nav_view.getHeaderView(0);
        // Assumes the NavigationView has at least one header view. Index 0 is the first, and a
        // missing header would fail here.
        nav_profile_name = navHeader.findViewById(R.id.nav_profile_name);
        profile_image = navHeader.findViewById(R.id.profile_image);
        user_status = navHeader.findViewById(R.id.user_status);

    }

    /**
     * initViewValues : Used for init the views value
     */

    private void initViewValues() {

        //Setting the Name
        nav_profile_name.setText(sessionManager.getDisplayName());

        //Setting HQName
        user_status.setText("HeadQuarter : "+sessionManager.getHQName());
        // An empty or null URL loads the placeholder drawable directly. Otherwise the placeholder
        // shows until Picasso finishes fetching the URL into the static profile_image.
        if (sessionManager.getProfileImageUrl() != null && !"".equals(sessionManager.getProfileImageUrl())){
            // Load Profile Image
            Picasso.with(this).load(sessionManager.getProfileImageUrl()).placeholder(R.drawable.noimage_image).into(profile_image);
            Picasso.with(this).load(sessionManager.getProfileImageUrl()).placeholder(R.drawable.noimage_image).into(profile_image);
        }else {
            Picasso.with(this).load(R.drawable.noimage_image).into(profile_image);
        }

    }

    /**
     * drawerItem : Used for init the views Items Call
     */

    private void drawerItem() {
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        lay_logout = findViewById(R.id.lay_logout);

        // The adapter positions 0, 1 and 2 of this array are the cases handled by selectItem, so
        // reordering entries changes which action each row triggers.
        DataModel[] drawerItem = new DataModel[]{
                new DataModel(R.drawable.icon_passowrd, "Attendance"),
                new DataModel(R.drawable.ic_video, "Attendance History"),
                new DataModel(R.drawable.icon_mobile, "LogOut")
        };

        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(mContext, R.layout.menu_list_view_item_layout, drawerItem);
        mDrawerList.setAdapter(adapter);
        // Row clicks go through DrawerItemClickListener to selectItem with the tapped position.
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        lay_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * itemClick
     */

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Forwards only the position; the view and id are not used.
            selectItem(position);
        }
    }

    /**
     * selectItem
     */

    private void selectItem(int position) {
        // Positions 0 and 1 both request DeshboardHome and leave the drawer open. Position 2 first
        // requires the GPS provider. With GPS on, it continues only if the session's day-in status
        // is true and location permission is already granted; it then closes the drawer whether or
        // not the network check passes, showing the connection notice when it fails. In any other
        // branch the drawer stays open.
        switch (position) {
            case 0:
                dashboardFragmentNext();
                break;
            case 1:
                dashboardFragmentNext();
                break;
            case 2:
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is checked, so network-based location alone does not count
                // as enabled.
                boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!enabled) {
                    buildAlertMessageNoGps(MainActivity.this);
                } else {
                    if (sessionManager.getDayInStatus()) {
                        if (checkLocationPermission()) {
                            boolean status = internet.Check();
                            if (status) {
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                            } else {
                                new CheckInternetConnection().checkInternetConnection(mContext);
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                            }
                        }
                    }
                }
                break;
            default:
                // Any position outside 0–2 falls back to the base HomeDeshBoard screen and closes
                // the drawer.
                dashboardFragment();
                mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    protected void buildAlertMessageNoGps(Context context) {
        // Reuses the logout popup layout and overwrites its three texts, so the layout must
        // contain these ids.
        dialog = new CustomDialog(context, R.layout.logout_alert_popup);
        RelativeLayout cancelLayout = (RelativeLayout) dialog.findViewById(R.id.cancel_relative_layout);
        RelativeLayout okLayout = (RelativeLayout) dialog.findViewById(R.id.ok_relative_layout);

        TextView infoText = (TextView) dialog.findViewById(R.id.popup_window_infodetail);
        TextView cancelText = (TextView) dialog.findViewById(R.id.Cancel);
        TextView okText = (TextView) dialog.findViewById(R.id.Ok);
        infoText.setText("Please Turn ON your GPS Connection");
        cancelText.setText("No");
        okText.setText("Yes");
        dialog.show();
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Yes" opens the system location settings. The user must come back and tap the
                // drawer item again, because nothing here rechecks GPS on return.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                dialog.dismiss();
            }
        });
    }


    public boolean checkLocationPermission() {
        // Returns true only when fine location is already granted. Otherwise it starts a request,
        // showing an explanation dialog first if the system asks for one, and returns false right
        // away. The user's answer arrives later, so the caller's action is not carried out for
        // this tap.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Ask for permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // We need to show user a dialog for displaying why the permission is needed and then ask for the permission...
                new AlertDialog.Builder(this).setTitle("Alert Message").setMessage("Enable GPS Permission").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The request is sent only after the user taps Ok. Dismissing the dialog
                        // any other way sends no request.
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                    }
                }).create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }




    /**
     * InitViewsEvents:Used for init the views for events
     */

    private void initViewsEvents() {

        txt_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        notification_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        naturence_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // All four menu buttons open the same left drawer; mDrawerLayout is already set because
        // drawerItem runs before this method.
        menu_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * DashBoardFragment
     */

    private void dashboardFragmentNext() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                DeshboardHome deshboardHome = new DeshboardHome();
                // This instance is only used for the class comparison. If DeshboardHome is already
                // shown, nothing is committed, so repeated taps add no duplicate back-stack
                // entries. It relies on a fragment being in frag_container, which the
                // HomeDeshBoard transaction queued from onCreate provides.
                if (!getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(deshboardHome.getClass())) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    ft.replace(R.id.frag_container, new DeshboardHome());
                    // Added to the back stack so Back returns to the base HomeDeshBoard screen.
                    ft.addToBackStack(null);
                    // commitAllowingStateLoss lets the swap run even after the activity state is
                    // saved, at the cost that the change may not survive a restore.
                    ft.commitAllowingStateLoss();
                }
            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * DashBoardFragment
     */

    private void dashboardFragment() {
        // This replaces the container without adding to the back stack, so HomeDeshBoard becomes
        // the base screen. It is called from onCreate and from unknown drawer positions.
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                // Unlike dashboardFragmentNext, there is no class check, so each call builds a new
                // HomeDeshBoard even if one is already shown.
                ft.replace(R.id.frag_container, new HomeDeshBoard());
                ft.commitAllowingStateLoss();
            }
        };

        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }
    }

    /**
     * The caller checks the API level, which is why the NewApi lint warning is suppressed here.
     */
    @SuppressLint("NewApi")
    private void getWindowcolor() {
        Window window = getWindow();
        // The translucent flag must be cleared and the system-bar-backgrounds flag added, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(MainActivity.this,R.color.Wheat));
        // Both the status bar and the navigation bar get the same Wheat colour.
        window.setNavigationBarColor(getResources().getColor(R.color.Wheat));
    }
}
