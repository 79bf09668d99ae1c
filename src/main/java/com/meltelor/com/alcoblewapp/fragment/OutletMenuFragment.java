/*
 * Runs the action menu for one outlet. It reads the chosen outlet's id, name and image URL from
 * the "outlet_type" preferences. Until that outlet has a KYC image, it shows a KYC popup instead
 * of wiring the menu. Each menu tap first checks local database handlers for close, cart and
 * merchandising records dated today, then either shows a toast, saves and posts a close record, or
 * replaces the fragment in frag_container. The KYC popup path flushes pending stock and shelf/POSM
 * data, asks the server for the outlet's KYC status, then uploads contact details, location and an
 * image. Fields such as outlet_id, sessionManager, the status flags and the coordinate strings
 * carry state between these steps.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.CheckInternetConnection;
import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.BroadcastReciever.LocationTrack;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialogBox;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.CloseOutlet.SaveCloseOutletRequest;
import com.meltelor.com.alcoblewapp.POJO.CloseOutlet.SaveCloseOutletResponse;
import com.meltelor.com.alcoblewapp.POJO.OutletInformationModel.SaveOutletInformationRequest;
import com.meltelor.com.alcoblewapp.POJO.OutletInformationModel.SaveOutletInformationResponse;
import com.meltelor.com.alcoblewapp.POJO.PostOrderModel.PostOrderRequest;
import com.meltelor.com.alcoblewapp.POJO.PostOrderModel.PostOrderResponse;
import com.meltelor.com.alcoblewapp.POJO.SelfPosmMarchantModel.PostSelfPosmRequest;
import com.meltelor.com.alcoblewapp.POJO.SelfPosmMarchantModel.PostSelfPosmResponse;
import com.meltelor.com.alcoblewapp.POJO.StoreListDatabaseModel.OrderListModel;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.activity.KYCPictureActivity;
import com.meltelor.com.alcoblewapp.adapter.OutletDataAdapter;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerCartItemsStatus;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerCloseOutletStatus;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerSendCloseOutletStatus;
import com.meltelor.com.alcoblewapp.helper.KYCDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.MerchantAPIDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.OutletsInformationDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StoreListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StorePOSMMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StoreSelfComptitorMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StoreSelfMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.CartApiSaveListModel;
import com.meltelor.com.alcoblewapp.model.CloseOutletApiModel;
import com.meltelor.com.alcoblewapp.model.ComptitorMarchantListModel;
import com.meltelor.com.alcoblewapp.model.KycListModel;
import com.meltelor.com.alcoblewapp.model.MerchantStatusModel;
import com.meltelor.com.alcoblewapp.model.OrderMarchantListModel;
import com.meltelor.com.alcoblewapp.model.OrderPosmMarchantListModel;
import com.meltelor.com.alcoblewapp.model.OutletInformationModel;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement TitleChangeListner, which onAttach enforces.
 * DashboardMainActivity's static header_layout and buttom_layout must already exist when the view
 * is created, because onCreateView and initView hide them.
 */
public class OutletMenuFragment extends Fragment implements View.OnClickListener {
    /**
     * Set to true when the KYC photo activity is launched from uploadOutletKYCPopup. Nothing in
     * this class reads it or sets it back to false, so once a photo has been requested it stays
     * true for the life of the process.
     */
    public static boolean image_second = false;
    private TextView textViewOptions_;

    private Context mContext;
    private SessionManager sessionManager;
    private Internet internet;
    /**
     * Created in initView and again in onStart. Every navigation helper posts its fragment
     * transaction to this handler, so it must exist before any menu tap reaches one of them.
     */
    private Handler mHandler;
    View outlet_menu;
    private RelativeLayout layout_take_stock, layout_feedback, layout_payment, layout_campaign, layout_other_information, layout_mark_close, viewA, view_down;
    private ImageView view_map, image_view, back_img, cross_img, plus_img;
    private OutletsInformationDatabaseHandler db_Submit_information_list;
    private SaveCloseOutletRequest saveCloseOutletRequest;
    private SaveCloseOutletRequest.SaveCloseOutletMe saveCloseOutletMe;
    private SaveCloseOutletResponse saveCloseOutletResponse;
    private SaveOutletInformationRequest.SaveCloseOutletMe saveInformationOutletMe;
    private ArrayList<SaveOutletInformationRequest.SaveCloseOutletMe> saveOutletInformationList;
    private ArrayList<SaveCloseOutletRequest.SaveCloseOutletMe> saveOutletCLoseList;
    private SaveOutletInformationRequest saveInformationOutletRequest;
    private SaveOutletInformationResponse saveOutletInformationResponse;

    private PostOrderRequest postOrderRequest;
    private PostOrderResponse postOrderResponse;

    private PostSelfPosmRequest postSelfOrderRequest;
    private PostSelfPosmResponse postSelfResponse;

    private ArrayList<PostOrderRequest.StockData> stockDataArrayList;
    private PostOrderRequest.StockData stockData;
    private ArrayList<PostOrderRequest.CartItems> cartItemsArrayList;
    private PostOrderRequest.CartItems cartItems;
    private JsonObjectRequest jsonObjReq;
    private StoreListDatabaseHandler storeListDatabaseHandler;

    private ArrayList<PostSelfPosmRequest.StockData> selfDataArrayList;
    private PostSelfPosmRequest.StockData stockSelfData;

    private ArrayList<PostSelfPosmRequest.CartItems> selfItemsArrayList;
    private PostSelfPosmRequest.CartItems selfItems;

    private ArrayList<PostSelfPosmRequest.PosmData> posmItemsArrayList;
    private PostSelfPosmRequest.PosmData posmItems;


    private StoreSelfMerchandisingListDatabaseHandler selfMarchantListDatabaseHandler;
    private StoreSelfComptitorMerchandisingListDatabaseHandler selfMarchantComptitorListDatabaseHandler;
    private StorePOSMMerchandisingListDatabaseHandler selfMarchantPosmListDatabaseHandler;


    private KYCDatabaseHandler db_kyc_list;
    private DatabaseHandlerCloseOutletStatus db_close_outlet_list;
    private DatabaseHandlerSendCloseOutletStatus db_send_close_outlet_list;
    private DatabaseHandlerCartItemsStatus db_cart_api_list;
    /**
     * Row ids returned by the handlers' add methods. They are assigned when records are saved and
     * are not read again in this class.
     */
    private long submit_storage_information;
    private long local_kyc_cart;
    private long local_send_close_outlet, local_storage_close_outlet;
    private List<KycListModel> kycOfflineArrayList;
    private List<CloseOutletApiModel> closeApiOfflineArrayList;
    private List<SendCloseOutletApiModel> sendcloseApiOfflineArrayList;
    private List<CartApiSaveListModel> cartApiOfflineArrayList;
    private List<MerchantStatusModel> merchantApiOfflineArrayList;

    /**
     * Public and static so code outside this fragment can reach the image view of the KYC upload
     * dialog. It is reassigned each time uploadOutletKYCPopup builds a new dialog, so it points at
     * the most recent one.
     */
    public static CircleImageView profilePic;

    private static final String TAG = "Intent Location";

    private TitleChangeListner titleChangeListner;
    private TextView et_birthday, et_anniversary, etContactPerson;
    private MerchantAPIDatabaseHandler db_merchant_api_list;
    private String outlet_name, outlet_id, outlet_image;
    /**
     * The KYC popup built by showKycStatusPopup. It is kept as a field because
     * checkOutletKYCStatus and uploadOutletKYC dismiss it from their response callbacks once KYC
     * is known to be done.
     */
    Dialog diologSorting;
    /**
     * Volley retry settings shared by the three JsonObjectRequest calls: a 10 000 ms first
     * timeout, one retry, and a backoff multiplier of 1. Under DefaultRetryPolicy the retry waits
     * 10 000 + 10 000 × 1 = 20 000 ms before the error listener fires.
     */
    private int requestTimeout = 10 * 1000;
    private int requestFailureCount = 1;
    private int backOffMulti = 1;
    String lat, lon;
    /**
     * Scratch flags that each menu handler resets before scanning local records. outlet_status
     * means a cart record dated today exists for this outlet, outlet_status_merchant the same for
     * a merchandising record, and outlet_close_status the same for a close record.
     * outlet_cart_item is set in stockClickListner. checkOutletKYCStatus declares a local with the
     * same name as outlet_kyc_status.
     */
    private boolean outlet_kyc_status = false, outlet_cart_item = false, outlet_close_status = false, outlet_status = false, outlet_status_merchant = false;
    /**
     * Coordinates stored as strings. checkOutletKYCStatus and the KYC save button fill them from
     * LocationTrack, and uploadOutletKYC sends them as lat and lon. They stay empty until a
     * location fix has been read.
     */
    private String lattitude = "", longitude = "";
    LocationTrack locationTrack;
    /**
     * checque_date holds the last value formatted by the shared date listener. date_count tells
     * that listener which field to fill: 0 for the anniversary field, any value above 0 for the
     * birthday field.
     */
    private String checque_date = "";
    private int date_count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in outlet_menu so that initView, which can run later from a
        // network callback, can still find the menu rows.
        View view = inflater.inflate(R.layout.fragment_outlet_menu, container, false);
        this.mContext = getActivity();
        sessionManager = new SessionManager(mContext);
        internet = new Internet(mContext);
        outlet_menu = view;
        DashboardMainActivity.header_layout.setVisibility(View.GONE);
        DashboardMainActivity.buttom_layout.setVisibility(View.GONE);

        // The outlet chosen on the previous screen arrives through the "outlet_type" preferences.
        // Missing keys come back as null, and outlet_id is later compared with equalsIgnoreCase in
        // every menu handler.
        SharedPreferences prefVal = getActivity().getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
        outlet_id = prefVal.getString("outlet_id", null);
        outlet_name = prefVal.getString("outlet_name", null);
        outlet_image = prefVal.getString("outlet_image", null);
        TextView headerName = (TextView) view.findViewById(R.id.txtOutletName);
        headerName.setText(outlet_name);

        db_kyc_list = new KYCDatabaseHandler(mContext);
        kycOfflineArrayList = new ArrayList<KycListModel>();
        db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext);
        closeApiOfflineArrayList = new ArrayList<CloseOutletApiModel>();
        db_send_close_outlet_list = new DatabaseHandlerSendCloseOutletStatus(mContext);
        sendcloseApiOfflineArrayList = new ArrayList<SendCloseOutletApiModel>();
        db_cart_api_list = new DatabaseHandlerCartItemsStatus(mContext);
        cartApiOfflineArrayList = new ArrayList<CartApiSaveListModel>();
        // These lists are loaded here, but every menu handler re-reads its handler before
        // deciding, so these snapshots do not drive any check.
        cartApiOfflineArrayList = db_cart_api_list.getAllCarts();
        db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext);
        merchantApiOfflineArrayList = new ArrayList<MerchantStatusModel>();
        merchantApiOfflineArrayList = db_merchant_api_list.getAllOutlet();
        storeListDatabaseHandler = new StoreListDatabaseHandler(mContext.getApplicationContext());
        image_view = (ImageView) view.findViewById(R.id.image_view);
        // A null or empty image URL is treated as KYC not done. The placeholder is shown and the
        // KYC popup opens, and initView is not called, so the menu rows get no click listeners
        // until checkOutletKYCStatus or uploadOutletKYC calls initView.
        if (outlet_image == null) {
            Picasso.with(mContext).load(R.drawable.outlet_profile_img).into(image_view);
            showKycStatusPopup();
            Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
        } else if (outlet_image.isEmpty()) {
            Picasso.with(mContext).load(R.drawable.outlet_profile_img).into(image_view);
            showKycStatusPopup();
            Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
        } else {
            // With an image URL, Picasso shows noimage_image while the remote image loads, and the
            // menu is wired straight away.
            Picasso.with(mContext).load(outlet_image).placeholder(R.drawable.noimage_image).into(image_view);
            initView();
        }
        return outlet_menu;
    }

    /**
     * Wires the menu. It runs from onCreateView and again after the server reports or accepts KYC.
     * Each run re-reads the outlet from preferences, replays the slide-in animation and sets every
     * listener again.
     */
    private void initView() {
        mHandler = new Handler();
        DashboardMainActivity.header_layout.setVisibility(View.GONE);
        DashboardMainActivity.buttom_layout.setVisibility(View.GONE);
        SharedPreferences prefVal = getActivity().getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
        outlet_id = prefVal.getString("outlet_id", null);
        outlet_name = prefVal.getString("outlet_name", null);
        TextView headerName = (TextView) outlet_menu.findViewById(R.id.txtOutletName);
        headerName.setText(outlet_name);
        layout_take_stock = (RelativeLayout) outlet_menu.findViewById(R.id.layout_take_stock);
        layout_payment = (RelativeLayout) outlet_menu.findViewById(R.id.layout_payment);
        layout_feedback = (RelativeLayout) outlet_menu.findViewById(R.id.layout_feedback);
        layout_campaign = (RelativeLayout) outlet_menu.findViewById(R.id.layout_campaign);
        layout_other_information = (RelativeLayout) outlet_menu.findViewById(R.id.layout_other_information);
        layout_mark_close = (RelativeLayout) outlet_menu.findViewById(R.id.layout_mark_close);
        viewA = (RelativeLayout) outlet_menu.findViewById(R.id.viewA);
        viewA.setVisibility(View.VISIBLE);
        view_down = (RelativeLayout) outlet_menu.findViewById(R.id.view_down);

        // The expanded menu panel viewA is made visible and slides in using the dialog_in
        // animation.
        final Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.dialog_in);
        viewA.startAnimation(myAnim);

        back_img = (ImageView) outlet_menu.findViewById(R.id.back_img);
        cross_img = (ImageView) outlet_menu.findViewById(R.id.cross_img);
        plus_img = (ImageView) outlet_menu.findViewById(R.id.plus_img);
        view_map = (ImageView) outlet_menu.findViewById(R.id.view_map);
        image_view = (ImageView) outlet_menu.findViewById(R.id.image_view);

        layout_take_stock.setOnClickListener(this);
        layout_payment.setOnClickListener(this);
        layout_feedback.setOnClickListener(this);
        layout_campaign.setOnClickListener(this);
        layout_other_information.setOnClickListener(this);
        layout_mark_close.setOnClickListener(this);
        view_map.setOnClickListener(this);

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outletFragment();
            }
        });

        cross_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing: viewA is hidden at once while the out animation plays. After 700 ms
                // the small bar view_down appears, so the two panels are never shown together.
                final Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.diolog_out);
                viewA.startAnimation(myAnim);
                viewA.setVisibility(View.GONE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        view_down.setVisibility(View.VISIBLE);
                    }
                }, 700);
            }
        });

        plus_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding reverses the cross button: the bar is hidden first, then the panel is
                // shown and animated in.
                view_down.setVisibility(View.GONE);
                viewA.setVisibility(View.VISIBLE);
                final Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.dialog_in);
                viewA.startAnimation(myAnim);
            }
        });

        textViewOptions_ = (TextView) outlet_menu.findViewById(R.id.textViewOptions_);
        textViewOptions_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overflow popup has one handled entry, menu1. It copies the outlet id and
                // name into a separate "outlet_type_" preference file, under keys ending in an
                // underscore, and then opens the completed-KYC screen. That screen needs a
                // connection; without one, the connectivity prompt is shown instead.
                PopupMenu popup = new PopupMenu(mContext, textViewOptions_);
                //Inflating the Popup using xml file
                popup.inflate(R.menu.optional_menu);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu1) {
                            SharedPreferences prefVal = mContext.getSharedPreferences("outlet_type_", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefVal.edit();
                            editor.putString("outlet_id_", outlet_id);
                            editor.putString("outlet_name_", outlet_name);
                            editor.commit();
                            if (internet.Check()) {
                                completedKYCFragment();
                            } else {
                                new CheckInternetConnection().checkInternetConnection(mContext);
                            }
                        }

                        // Returning false reports the item click as not consumed. The work above
                        // has already run at that point.
                        return false;
                    }
                });
                popup.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes taps on the six menu rows and the map icon to their handlers. The handlers
        // compare this outlet against records dated today before opening any screen.
        switch (v.getId()) {
            case R.id.layout_take_stock:
                stockClickListner();
                break;
            case R.id.layout_campaign:
                takeCampaign();
                break;
            case R.id.layout_payment:
                paymentCollect();
                break;
            case R.id.layout_other_information:
                otherInformation();
                break;
            case R.id.layout_feedback:
                takeFeedBack();
                break;
            case R.id.layout_mark_close:
                closeMark();
                break;
            case R.id.view_map:
                // The map icon looks up the outlet using the session's product partner id, not
                // outlet_id. In this class, only the menu handlers set that id to outlet_id.
                String product_partner_id = sessionManager.getProductPartnerId();
                try {
                    getOutletKYC(product_partner_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Decides whether stock entry may start for this outlet. An outlet closed today only gets a
     * toast. If a cart record exists for today, the user goes to shelf visibility, or is told the
     * work is done when a merchandising record exists too. Otherwise pending offline POSM or stock
     * rows are checked before StockFragment opens.
     */
    private void stockClickListner() {
        // outlet_cart_item becomes true only when a product partner id was already stored and it
        // differs from this outlet. The id is then overwritten with outlet_id on the next line.
        if (sessionManager.getProductPartnerId() != null) {
            outlet_cart_item = false;
            if (outlet_id.equalsIgnoreCase(sessionManager.getProductPartnerId())) {
                outlet_cart_item = false;
            } else {
                outlet_cart_item = true;
            }
        }
        sessionManager.setProductPartnerId(outlet_id);
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final String today_date = sdf.format(cal.getTime());

        db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext);
        closeApiOfflineArrayList = new ArrayList<CloseOutletApiModel>();
        outlet_close_status = false;
        // Close check: a close record whose upload date equals today in yyyy-MM-dd form and whose
        // zone id matches outlet_id (ignoring case) marks the outlet as closed for today.
        List<CloseOutletApiModel> CloseOutletApilist = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
        if (CloseOutletApilist.size() > 0) {
            for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                final String zone_id = CloseOutletApilist.get(i).getZone_id();
                if (CloseOutletApilist.get(i).getUpload_date().equalsIgnoreCase(today_date) && outlet_id.equalsIgnoreCase(zone_id)) {
                    outlet_close_status = true;
                    break;
                }
            }
        }
        if (outlet_close_status == true) {
            Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
        } else {
            List<OrderListModel> cartlist = new StoreListDatabaseHandler(mContext).getAllOrderList();
            if (outlet_cart_item == true) {
                if (cartlist.size() > 0) {
                }
            } else {
                if (cartlist.size() > 0) {
                }
            }

            outlet_status = false;
            outlet_status_merchant = false;
            db_cart_api_list = new DatabaseHandlerCartItemsStatus(mContext);
            cartApiOfflineArrayList = new ArrayList<CartApiSaveListModel>();
            // Cart scan. A row dated today falls through to the zone check below. For a row dated
            // on another day, the result of OutletDataAdapter.hasCartRowForDate for today decides:
            // false runs both delete calls and ends the scan, true skips just that row. For
            // example, with outlet 7 and rows [another day, today/zone 7], if the helper returns
            // true the first row is skipped and the second sets outlet_status.
            List<CartApiSaveListModel> contactList_arraylist = db_cart_api_list.getAllCarts();
            Calendar cal_cart = Calendar.getInstance();
            SimpleDateFormat sdf_cart = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            final String today = sdf_cart.format(cal_cart.getTime());
            String date = "";
            if (contactList_arraylist.size() > 0) {
                for (int i = 0; i < db_cart_api_list.getAllCarts().size(); i++) {
                    final String zone_id = contactList_arraylist.get(i).getZone_id();
                    date = contactList_arraylist.get(i).getUpload_date();

                    if (date.equalsIgnoreCase(today)) {

                    } else if (!OutletDataAdapter.hasCartRowForDate(contactList_arraylist, today)) {
                        db_cart_api_list.deleteDayInDataTable();
                        db_cart_api_list.deleteTableRecord();
                        break;
                    } else {
                        continue;
                    }
                    if (outlet_id.equalsIgnoreCase(zone_id)) {
                        outlet_status = true;
                        break;
                    }
                }
            }

            db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext);
            merchantApiOfflineArrayList = new ArrayList<MerchantStatusModel>();
            // Merchant scan. Unlike the cart scan, the first row not dated today clears the
            // merchant tables at once and ends the scan, whatever later rows hold. For example,
            // rows [today/outlet 3, another day/outlet 5] scanned for outlet 5: the first row is
            // for another outlet, the second triggers the delete, and outlet_status_merchant stays
            // false.
            List<MerchantStatusModel> MerchantStatuslist = db_merchant_api_list.getAllOutlet();
            Calendar cal_merchant = Calendar.getInstance();
            SimpleDateFormat sdf_merchant = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            final String today_date_merchant = sdf_merchant.format(cal_merchant.getTime());
            if (MerchantStatuslist.size() > 0) {
                for (int i = 0; i < db_merchant_api_list.getAllOutlet().size(); i++) {
                    final String outlet_id_merchant = MerchantStatuslist.get(i).getOutlet_id();
                    date = MerchantStatuslist.get(i).getDate();

                    if (date.equalsIgnoreCase(today_date_merchant)) {

                    } else {
                        db_merchant_api_list.deleteDayInDataTable();
                        db_merchant_api_list.deleteTableRecord();
                        break;
                    }
                    if (outlet_id.equalsIgnoreCase(outlet_id_merchant)) {
                        outlet_status_merchant = true;
                        break;
                    }
                }
            }

            // Outcomes: cart and merchandising both recorded today gives a toast; cart only leads
            // on to shelf visibility; no cart record falls through to the offline-data checks
            // below.
            if (outlet_status == true) {
                if (outlet_status_merchant == true) {
                    Toast.makeText(mContext, "This Activity you have already completed", Toast.LENGTH_SHORT).show();
                } else if (outlet_status_merchant == false) {
                    merchandShelfVisibilityFragment();
                }
            } else {
                StoreListDatabaseHandler orderListdb = new StoreListDatabaseHandler(mContext);
                List<OrderListModel> cartlist_ = orderListdb.getAllOrderList();

                StorePOSMMerchandisingListDatabaseHandler posmdb = new StorePOSMMerchandisingListDatabaseHandler(mContext);
                List<OrderPosmMarchantListModel> posmLIst = posmdb.getAllOrderList();
                // Pending POSM rows are checked before pending stock cart rows.
                // postMarchantResponseFromServer sets marOutletId to "0" after a successful
                // upload, so null or "0" is treated as nothing waiting: the leftover table is
                // dropped and stock entry opens. Any other value blocks entry until a sync.
                // Integer.valueOf throws NumberFormatException on a non-numeric stored id.
                if (posmLIst.size() > 0) {
                    String marOutlet_id = sessionManager.getMarOutletId();
                    if (marOutlet_id == null) {
                        posmdb.deleteTable();
                        sessionManager.setProductPartnerId(outlet_id);
                        stockFragment();
                    } else if (Integer.valueOf(marOutlet_id) == 0) {
                        posmdb.deleteTable();
                        sessionManager.setProductPartnerId(outlet_id);
                        stockFragment();
                    } else {
                        Toast.makeText(mContext, "Please Sync first offline data", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Same rule for stock cart rows, using the stockOutletId that
                    // postOrderResponseFromServer sets to "0" after a successful upload.
                    if (cartlist_.size() > 0) {
                        String stock_outlet_id = sessionManager.getStockOutletId();
                        if (stock_outlet_id == null) {
                            orderListdb.deleteTable();
                            sessionManager.setProductPartnerId(outlet_id);
                            stockFragment();
                        } else if (Integer.valueOf(stock_outlet_id) == 0) {
                            orderListdb.deleteTable();
                            sessionManager.setProductPartnerId(outlet_id);
                            stockFragment();
                        } else {
                            Toast.makeText(mContext, "Please Sync first offline data", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        sessionManager.setProductPartnerId(outlet_id);
                        stockFragment();
                    }
                }
            }
        }
    }

    /**
     * Marks the outlet closed for today. Closing is refused when a cart or merchandising record
     * dated today exists for this outlet. Otherwise it needs a connection, then records the close
     * in two local tables and uploads the pending close list.
     */
    private void closeMark() {
        outlet_status = false;
        db_cart_api_list = new DatabaseHandlerCartItemsStatus(mContext);
        cartApiOfflineArrayList = new ArrayList<CartApiSaveListModel>();
        List<CartApiSaveListModel> contactList_arraylist = db_cart_api_list.getAllCarts();
        Calendar cal_cart = Calendar.getInstance();
        SimpleDateFormat sdf_cart = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final String today = sdf_cart.format(cal_cart.getTime());
        if (contactList_arraylist.size() > 0) {
            for (int i = 0; i < db_cart_api_list.getAllCarts().size(); i++) {
                final String zone_id = contactList_arraylist.get(i).getZone_id();
                if (contactList_arraylist.get(i).getUpload_date().equalsIgnoreCase(today) && outlet_id.equalsIgnoreCase(zone_id)) {
                    outlet_status = true;
                    break;
                }
            }
        }
        db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext);
        merchantApiOfflineArrayList = new ArrayList<MerchantStatusModel>();
        outlet_status_merchant = false;
        List<MerchantStatusModel> MerchantStatuslist = db_merchant_api_list.getAllOutlet();
        Calendar cal_merchant = Calendar.getInstance();
        SimpleDateFormat sdf_merchant = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final String today_date_merchant = sdf_merchant.format(cal_merchant.getTime());
        if (MerchantStatuslist.size() > 0) {
            for (int i = 0; i < db_merchant_api_list.getAllOutlet().size(); i++) {
                final String outlet_id_merchant = MerchantStatuslist.get(i).getOutlet_id();
                if (MerchantStatuslist.get(i).getDate().equalsIgnoreCase(today_date_merchant) && outlet_id.equalsIgnoreCase(outlet_id_merchant)) {
                    outlet_status_merchant = true;
                    break;
                }
            }
        }
        // With a cart record today, the two messages differ only by whether merchandising was also
        // recorded. A merchandising record on its own also blocks closing, in the else branch
        // below.
        if (outlet_status == true) {
            if (outlet_status_merchant == false) {
                Toast.makeText(mContext, "you can't close activity because you have already Added Stock", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "you can't close activity because already activity Completed", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (outlet_status_merchant == false) {
                // A connection is required before anything is written, so an offline tap leaves no
                // close record behind.
                if (internet.Check()) {
                    outlet_close_status = false;
                    sessionManager.setProductPartnerId(outlet_id);
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    final String today_date = sdf.format(cal.getTime());
                    db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext);
                    sendcloseApiOfflineArrayList = new ArrayList<SendCloseOutletApiModel>();
                    db_send_close_outlet_list = new DatabaseHandlerSendCloseOutletStatus(mContext);
                    closeApiOfflineArrayList = new ArrayList<CloseOutletApiModel>();
                    List<CloseOutletApiModel> CloseOutletApilist = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                    // When the close table already has rows, a row for this outlet dated today
                    // stops a second close. When the table is empty, the close is written without
                    // a check, in the else branch.
                    if (CloseOutletApilist.size() > 0) {
                        for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                            final String zone_id = CloseOutletApilist.get(i).getZone_id();
                            if (CloseOutletApilist.get(i).getUpload_date().equalsIgnoreCase(today_date) && outlet_id.equalsIgnoreCase(zone_id)) {
                                outlet_close_status = true;
                                break;
                            }
                        }
                        if (outlet_close_status == true) {
                            Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
                        } else {
                            if (outlet_close_status == false) {
                                Calendar cal_v = Calendar.getInstance();
                                SimpleDateFormat sdf_v = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                final String today_time = sdf_v.format(cal_v.getTime());
                                // Two records per close. The send table stores a full timestamp
                                // and is the upload queue that submitOfflineCloseOutlet reads and
                                // clears on success. The storage table stores only the date and is
                                // kept, so the "already closed today" checks in every menu handler
                                // still find it after the upload.
                                local_send_close_outlet = db_send_close_outlet_list.addCloseOutlet(new SendCloseOutletApiModel(null, null, outlet_id, outlet_id, null, today_time));
                                local_storage_close_outlet = db_close_outlet_list.addCloseOutlet(new CloseOutletApiModel(null, null, outlet_id, outlet_id, null, today_date));
                                submitOfflineCloseOutlet();
                            }
                        }
                    } else {
                        Calendar cal_v = Calendar.getInstance();
                        SimpleDateFormat sdf_v = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        final String today_time = sdf_v.format(cal_v.getTime());
                        local_send_close_outlet = db_send_close_outlet_list.addCloseOutlet(new SendCloseOutletApiModel(null, null, outlet_id, outlet_id, null, today_time));
                        local_storage_close_outlet = db_close_outlet_list.addCloseOutlet(new CloseOutletApiModel(null, null, outlet_id, outlet_id, null, today_date));
                        submitOfflineCloseOutlet();
                    }
                } else {
                    new CheckInternetConnection().checkInternetConnection(mContext);
                }
            } else {
                Toast.makeText(mContext, "you can't close activity because already activity Completed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Saves the outlet to preferences for the payment screen, then opens it unless a close record
     * for this outlet is dated today. No connection is needed.
     */
    private void paymentCollect() {
        SharedPreferences prefVal = mContext.getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefVal.edit();
        editor.putString("outlet_id", outlet_id);
        editor.putString("outlet_name", outlet_name);
        editor.commit();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final String today_date = sdf.format(cal.getTime());
        db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
        outlet_close_status = false;
        List<CloseOutletApiModel> CloseOutletApilist = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
        if (CloseOutletApilist.size() > 0) {
            for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                final String zone_id = CloseOutletApilist.get(i).getZone_id();
                if (CloseOutletApilist.get(i).getUpload_date().equalsIgnoreCase(today_date) && outlet_id.equalsIgnoreCase(zone_id)) {
                    outlet_close_status = true;
                    break;
                }
            }
        }
        if (outlet_close_status == true) {
            Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
        } else {
            sessionManager.setProductPartnerId(outlet_id);
            paymentFragment();
        }
    }

    /**
     * Same flow as paymentCollect, leading to the feedback screen. No connection is needed.
     */
    private void takeFeedBack() {
        SharedPreferences prefVal = mContext.getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefVal.edit();
        editor.putString("outlet_id", outlet_id);
        editor.putString("outlet_name", outlet_name);
        editor.commit();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final String today_date = sdf.format(cal.getTime());
        db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
        outlet_close_status = false;
        List<CloseOutletApiModel> CloseOutletApilist = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
        if (CloseOutletApilist.size() > 0) {
            for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                final String zone_id = CloseOutletApilist.get(i).getZone_id();
                if (CloseOutletApilist.get(i).getUpload_date().equalsIgnoreCase(today_date) && outlet_id.equalsIgnoreCase(zone_id)) {
                    outlet_close_status = true;
                    break;
                }
            }
        }
        if (outlet_close_status == true) {
            Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
        } else {
            sessionManager.setProductPartnerId(outlet_id);
            feedBackFragment();
        }
    }

    /**
     * Same close check as the other handlers, but the campaign screen also requires a connection;
     * without one, the connectivity prompt is shown.
     */
    private void takeCampaign() {
        SharedPreferences prefVal = mContext.getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefVal.edit();
        editor.putString("outlet_id", outlet_id);
        editor.putString("outlet_name", outlet_name);
        editor.commit();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final String today_date = sdf.format(cal.getTime());
        db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
        outlet_close_status = false;
        List<CloseOutletApiModel> CloseOutletApilist = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
        if (CloseOutletApilist.size() > 0) {
            for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                final String zone_id = CloseOutletApilist.get(i).getZone_id();
                if (CloseOutletApilist.get(i).getUpload_date().equalsIgnoreCase(today_date) && outlet_id.equalsIgnoreCase(zone_id)) {
                    outlet_close_status = true;
                    break;
                }
            }
        }
        if (outlet_close_status == true) {
            Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
        } else {
            if (internet.Check()) {
                sessionManager.setProductPartnerId(outlet_id);
                dynamicFragment();
            } else {
                new CheckInternetConnection().checkInternetConnection(mContext);
            }
        }
    }

    /**
     * Same close check, then opens the contact-details dialog instead of a new fragment. The
     * session's product partner id is set to outlet_id first, and the dialog's save button reads
     * it back as the outlet id.
     */
    private void otherInformation() {
        SharedPreferences prefVal = mContext.getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefVal.edit();
        editor.putString("outlet_id", outlet_id);
        editor.putString("outlet_name", outlet_name);
        editor.commit();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final String today_date = sdf.format(cal.getTime());
        db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
        outlet_close_status = false;
        List<CloseOutletApiModel> CloseOutletApilist = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
        if (CloseOutletApilist.size() > 0) {
            for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                final String zone_id = CloseOutletApilist.get(i).getZone_id();
                if (CloseOutletApilist.get(i).getUpload_date().equalsIgnoreCase(today_date) && outlet_id.equalsIgnoreCase(zone_id)) {
                    outlet_close_status = true;
                    break;
                }
            }
        }
        if (outlet_close_status == true) {
            Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
        } else {
            sessionManager.setProductPartnerId(outlet_id);
            quantitySchemePopup(outlet_id);
        }
    }

    /**
     * Collects contact person, birthday and anniversary for the outlet. The record is always
     * stored locally first; when online, every stored record is then uploaded in one request. Both
     * date fields share the date listener, and date_count tells it which one to fill.
     */
    public void quantitySchemePopup(final String outlet_id) {
        final Dialog dialogLoc = new Dialog(mContext);
        dialogLoc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoc.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogLoc.setContentView(R.layout.popup_other_info_outlet_layout);
        dialogLoc.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        dialogLoc.setCanceledOnTouchOutside(true);
        dialogLoc.getWindow().getAttributes().windowAnimations = R.style.diologAnimatioLocation;
        Button btn_save = (Button) dialogLoc.findViewById(R.id.btn_save);
        etContactPerson = (EditText) dialogLoc.findViewById(R.id.etContactPerson);
        et_birthday = (EditText) dialogLoc.findViewById(R.id.et_birthday);
        et_anniversary = (EditText) dialogLoc.findViewById(R.id.et_anniversary);

        et_anniversary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_count = 0;
                // The picker opens on a fixed initial year, month and day rather than today.
                // setMaxDate stops a future date from being picked. The formatter created here is
                // not used.
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, date, 2016, 2, 24);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                datePickerDialog.show();
            }
        });

        et_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_count = 1;
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, date, 2016, 2, 24);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                datePickerDialog.show();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the contact person is required; the birthday and anniversary may be saved
                // empty.
                final String contact_person = etContactPerson.getText().toString().trim();
                if (contact_person.length() == 0) {
                    Toast.makeText(mContext, "Contact person field is required", Toast.LENGTH_SHORT).show();
                } else {
                    Calendar cal_v = Calendar.getInstance();
                    SimpleDateFormat sdf_v = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    final String today = sdf_v.format(cal_v.getTime());
                    String user_id = sessionManager.getProductPartnerId();
                    String jump_call = sessionManager.getProductJumpCall();

                    db_Submit_information_list = new OutletsInformationDatabaseHandler(mContext.getApplicationContext());
                    // The session's product partner id, which otherInformation has just set to
                    // outlet_id, is passed for both id arguments. The timestamp uses yyyy-MM-dd
                    // HH:mm:ss.
                    submit_storage_information = db_Submit_information_list.addInformation(new OutletInformationModel(etContactPerson.getText().toString(), et_birthday.getText().toString(), user_id, user_id, et_anniversary.getText().toString(), today, jump_call));

                    // The dialog closes in both branches. Offline, the record stays in the table
                    // until a later online save uploads it along with the new one.
                    if (internet.Check()) {
                    submitOutletInformation(user_id);

                    dialogLoc.dismiss();
                } else {
                    dialogLoc.dismiss();
                    Toast.makeText(mContext, "Save information successfully inserted in offline", Toast.LENGTH_LONG).show();
                }
                }
            }
        });
        dialogLoc.show();
    }

    /**
     * Formats the picked date as year-MM-dd with zero padding and writes it to the field chosen by
     * date_count. DatePicker months are zero-based, so for month index 2 and day 5, month becomes
     * 3, and padding gives "03" and "05". The two branches below run the same steps.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(final DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (monthOfYear == 0) {
                monthOfYear = monthOfYear + 1;
                String month = String.valueOf(monthOfYear);
                String day = String.valueOf(dayOfMonth);
                if (monthOfYear <= 9) {
                    month = "0" + month;
                }
                if (dayOfMonth <= 9) {
                    day = "0" + day;
                }
                checque_date = year + "-" + month + "-" + day;

                view.setMinDate(System.currentTimeMillis() - 1000);

                if (date_count > 0) {
                    String cheque_date = checque_date;
                    et_birthday.setText(cheque_date);
                } else {
                    String cheque_date = checque_date;
                    et_anniversary.setText(cheque_date);
                }
            } else {
                monthOfYear = monthOfYear + 1;
                String month = String.valueOf(monthOfYear);
                String day = String.valueOf(dayOfMonth);
                if (monthOfYear <= 9) {
                    month = "0" + month;
                }
                if (dayOfMonth <= 9) {
                    day = "0" + day;
                }
                checque_date = year + "-" + month + "-" + day;

                view.setMinDate(System.currentTimeMillis() - 1000);

                if (date_count > 0) {
                    String cheque_date = checque_date;
                    et_birthday.setText(cheque_date);
                } else {
                    String cheque_date = checque_date;
                    et_anniversary.setText(cheque_date);
                }
            }
        }
    };

    /**
     * Builds one request holding every row now in the information table, each with its outlet id,
     * names, dates and jump call. It then posts the request through
     * ServerResponseOutletInformation.
     */
    private void submitOutletInformation(String product_partner_id) {
        db_Submit_information_list = new OutletsInformationDatabaseHandler(mContext.getApplicationContext());
        saveInformationOutletRequest = new SaveOutletInformationRequest();
        saveInformationOutletRequest.setAccess_token(sessionManager.getAccessToken());
        saveInformationOutletRequest.setUser_id(sessionManager.getUserId());
        saveOutletInformationList = new ArrayList<SaveOutletInformationRequest.SaveCloseOutletMe>();
        List<OutletInformationModel> contactList = db_Submit_information_list.getAllUsers();
        for (int i = 0; i < db_Submit_information_list.getAllUsers().size(); i++) {
            saveInformationOutletMe = new SaveOutletInformationRequest.SaveCloseOutletMe();
            saveInformationOutletMe.setOutlet_id(contactList.get(i).getOutlet_id());
            saveInformationOutletMe.setContact_person_name(contactList.get(i).getContact_person_name());
            saveInformationOutletMe.setBirthday_date(contactList.get(i).getBirthday_date());
            saveInformationOutletMe.setAnniversary_date(contactList.get(i).getAnniversary_date());
            saveInformationOutletMe.setCreated_date(contactList.get(i).getCreated_date());
            saveInformationOutletMe.setJump_call(contactList.get(i).getJump_call());
            saveOutletInformationList.add(saveInformationOutletMe);


        }
        saveInformationOutletRequest.setOutlet_other_info_logs(saveOutletInformationList);
        ServerResponseOutletInformation(product_partner_id);

    }

    /**
     * Posts the batched information. Only a response whose header status is true clears the local
     * table. A false status shows the server's message and keeps the rows.
     */
    private void ServerResponseOutletInformation(String product_partner_id) {
        VolleyTaskListener vaULruLTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                try {
                    // Parsing and header access sit inside the try, so a malformed response is
                    // only printed and the stored rows stay for the next upload.
                    saveOutletInformationResponse = (SaveOutletInformationResponse) SaveOutletInformationResponse.create(result.toString());
                    boolean status = saveOutletInformationResponse.getHeader().isStatus();
                    if (status == true) {
                        db_Submit_information_list.deleteTableRecord();
                        Toast.makeText(mContext, saveOutletInformationResponse.getBody().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, saveOutletInformationResponse.getBody().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError e) {
                // No error type triggers any action, so a failed request leaves the rows stored
                // and shows nothing beyond what CustomVolley itself does.
                if (e instanceof NetworkError) {

                } else if (e instanceof ServerError) {

                } else if (e instanceof AuthFailureError) {

                } else if (e instanceof ParseError) {

                } else if (e instanceof NoConnectionError) {

                } else if (e instanceof TimeoutError) {

                }
            }
        };
        CustomVolley HttpVolleyPost = new CustomVolley(vaULruLTaskListener, "Please wait...", "https://backend.example/mobile_api/api/v1/save-outlet-other-info-logs", saveInformationOutletRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        HttpVolleyPost.execute();
    }


    /**
     * Builds the close upload from every row of the send table. Each row's zone id becomes the
     * outlet id and its timestamp becomes the close date. The session's current jump call is
     * applied to every row, including rows queued earlier.
     */
    private void submitOfflineCloseOutlet() {
        db_send_close_outlet_list = new DatabaseHandlerSendCloseOutletStatus(mContext);
        saveCloseOutletRequest = new SaveCloseOutletRequest();
        saveCloseOutletRequest.setAccess_token(sessionManager.getAccessToken());
        saveCloseOutletRequest.setUser_id(sessionManager.getUserId());
        saveOutletCLoseList = new ArrayList<SaveCloseOutletRequest.SaveCloseOutletMe>();
        String product_jump_call = sessionManager.getProductJumpCall();
        List<SendCloseOutletApiModel> contactList = db_send_close_outlet_list.getAllCloseOutlets();
        sendcloseApiOfflineArrayList = new ArrayList<>();
        for (int i = 0; i < db_send_close_outlet_list.getAllCloseOutlets().size(); i++) {
            saveCloseOutletMe = new SaveCloseOutletRequest.SaveCloseOutletMe();
            saveCloseOutletMe.setOutlet_id(contactList.get(i).getZone_id());
            saveCloseOutletMe.setClose_date(contactList.get(i).getUpload_date());
            saveCloseOutletMe.setJump_call(product_jump_call);
            saveOutletCLoseList.add(saveCloseOutletMe);
        }
        saveCloseOutletRequest.setOutlet_close_info_logs(saveOutletCLoseList);
        paymentOfflineServerResponseFromServer();

    }

    /**
     * Posts the close list. On a true header status, only the send table is cleared and the
     * server's message is shown; the dated storage table is left in place.
     */
    private void paymentOfflineServerResponseFromServer() {
        VolleyTaskListener vauLTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                try {
                    saveCloseOutletResponse = (SaveCloseOutletResponse) SaveCloseOutletResponse.create(result.toString());
                    boolean status = saveCloseOutletResponse.getHeader().isStatus();
                    if (status == true) {
                        db_send_close_outlet_list.deleteTableRecord();
                        Toast.makeText(mContext, saveCloseOutletResponse.getBody().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError e) {
                if (e instanceof NetworkError) {

                } else if (e instanceof ServerError) {

                } else if (e instanceof AuthFailureError) {

                } else if (e instanceof ParseError) {

                } else if (e instanceof NoConnectionError) {

                } else if (e instanceof TimeoutError) {

                }
            }
        };
        CustomVolley HttpVolleyPost = new CustomVolley(vauLTaskListener, "Please wait...", "https://backend.example/mobile_api/api/v1/save-outlet-close-info-logs", saveCloseOutletRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        HttpVolleyPost.execute();
    }

    /**
     * Asks the server for outlets with completed KYC, finds the one matching product_partner_id,
     * refreshes the outlet image if a URL is given, and starts navigation to its stored lat and
     * lon. A blocking progress dialog covers the request and is dismissed in both the response and
     * error listeners.
     */
    private void getOutletKYC(final String product_partner_id) throws JSONException {
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CustomVolley.getRequestQueue(mContext);

        JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        final String requestBodyGetKyc = jsonBody.toString();
        // The body is the JSON string built above, parsed back into a JSONObject because
        // JsonObjectRequest takes an object.
        jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://backend.example/mobile_api/api/v1/get-kyc-done-outlet-list", new JSONObject(requestBodyGetKyc), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("URL ", "https://backend.example/mobile_api/api/v1/");
                try {
                    JSONObject json_Header = response.getJSONObject("header");
                    boolean status = json_Header.getBoolean("status");
                    if (status == true) {
                        boolean outlet_status = false;
                        JSONArray body = response.getJSONArray("body");
                        if (body.length() != 0) {
                            // The scan stops at the first matching outlet id (ignoring case). If
                            // none matches, or the body array is empty, the user is asked to send
                            // KYC first.
                            for (int i = 0; i < body.length(); i++) {
                                JSONObject json_object = body.getJSONObject(i);
                                final String outlet_id = json_object.getString("outlet_id");
                                final String outlet_image_src = json_object.getString("outlet_image_src");
                                if (product_partner_id.equalsIgnoreCase(outlet_id)) {
                                    if (outlet_image_src != null || outlet_image_src != "") {
                                        if (!outlet_image_src.isEmpty()) {
                                            Picasso.with(mContext).load(outlet_image_src).placeholder(R.drawable.noimage_image).into(image_view);
                                        }
                                    }
                                    lat = json_object.getString("lat");
                                    lon = json_object.getString("lon");
                                    outlet_status = true;
                                    break;
                                }
                            }
                            if (outlet_status) {
                                loadNavigationView(String.valueOf(lat), String.valueOf(lon));
                            } else {
                                Toast.makeText(mContext, "Please send first Outlet KYC status.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A missing header, status, body or field lands here and is reported as an
                    // invalid token.
                    e.printStackTrace();
                    Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
                pDialog.dismiss();
                Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
                Toast.makeText(mContext, "internet is very slow", Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }
        }) {
            // Every request built this way sends a JSON content type and asks for JSON back.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            // The raw response headers are added to the parsed body under the key "headers". An
            // unreadable charset or invalid JSON becomes a ParseError, which Volley passes to the
            // error listener.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject result = new JSONObject(jsonString);
                    result.put("headers", new JSONObject(response.headers));
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }

        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                requestTimeout,
                requestFailureCount,
                backOffMulti
        ));
        requestQueue.add(jsonObjReq);

    }

    /**
     * Starts turn-by-turn navigation to the given coordinates with a google.navigation URI,
     * restricted to the maps package named on the intent. If that package is not installed,
     * startActivity throws ActivityNotFoundException.
     */
    public void loadNavigationView(String latitude, String longitude) {
        Uri navigation = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
        Intent navigationIntent = new Intent(Intent.ACTION_VIEW, navigation);
        navigationIntent.setPackage("com.google.android.apps.maps");
        startActivity(navigationIntent);

    }


    /**
     * Posts the switch through mHandler so it runs after the current click finishes. If the
     * fragment in frag_container is already a MerchandShelfVisibility, nothing happens. Otherwise
     * it is replaced with a fade and added to the back stack, so Back returns to this menu.
     * commitAllowingStateLoss lets the commit go through even after the activity has saved its
     * state. The helpers below follow the same pattern for other screens.
     */
    private void merchandShelfVisibilityFragment() {
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = new MerchandShelfVisibility();
                if (getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(fragment.getClass())) {
                    //fragment is already displayed
                } else {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    ft.replace(R.id.frag_container, new MerchandShelfVisibility());
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
            }
        };
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }

    /**
     * Opens StockFragment using the same post, class comparison and back-stack replace as
     * merchandShelfVisibilityFragment.
     */
    private void stockFragment() {
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = new StockFragment();
                if (getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(fragment.getClass())) {
                    //fragment is already displayed
                } else {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    ft.replace(R.id.frag_container, new StockFragment());
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
            }
        };
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }

    /**
     * Opens PaymentFragment in the same way.
     */
    private void paymentFragment() {
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = new PaymentFragment();
                if (getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(fragment.getClass())) {
                    //fragment is already displayed
                } else {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    ft.replace(R.id.frag_container, new PaymentFragment());
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
            }
        };
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }

    /**
     * Opens FeedBackFragment in the same way.
     */
    private void feedBackFragment() {
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = new FeedBackFragment();
                if (getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(fragment.getClass())) {
                    //fragment is already displayed
                } else {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    ft.replace(R.id.frag_container, new FeedBackFragment());
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
            }
        };
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }

    /**
     * Opens DynamiCampaignFragment in the same way.
     */
    private void dynamicFragment() {
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = new DynamiCampaignFragment();
                if (getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(fragment.getClass())) {
                    //fragment is already displayed
                } else {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    ft.replace(R.id.frag_container, new DynamiCampaignFragment());
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
            }
        };
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }


    /**
     * The back arrow also pushes OutletFragment as a new back-stack entry instead of popping this
     * fragment.
     */
    private void outletFragment() {
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = new OutletFragment();
                if (getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(fragment.getClass())) {
                    //fragment is already displayed
                } else {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    ft.replace(R.id.frag_container, new OutletFragment());
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
            }
        };
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }

    /**
     * Opens CompleteKYCFragment in the same way.
     */
    private void completedKYCFragment() {
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = new CompleteKYCFragment();
                if (getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass().equals(fragment.getClass())) {
                    //fragment is already displayed
                } else {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    ft.replace(R.id.frag_container, new CompleteKYCFragment());
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
            }
        };
        if (pendingRunnable != null) {
            mHandler.post(pendingRunnable);
        }
    }

    /**
     * Full-screen KYC prompt shown when the outlet has no image. Its take-photo button syncs
     * pending offline data, then checks KYC status with the server. The dialog can be cancelled,
     * and then the menu stays unwired until the view is created again.
     */
    public void showKycStatusPopup() {
        diologSorting = new Dialog(mContext);
        diologSorting.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diologSorting.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        diologSorting.setContentView(R.layout.custom_kyc_popup);
        diologSorting.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        ImageView back_ = (ImageView) diologSorting.findViewById(R.id.iv_back);
        final Button btn_takePhoto = (Button) diologSorting.findViewById(R.id.take_photo);
        diologSorting.setCanceledOnTouchOutside(true);
        diologSorting.setCancelable(true);
        diologSorting.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
        diologSorting.show();

        btn_takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When online, pending stock cart rows are posted first, then POSM rows decide the
                // next step. With POSM rows and a stored marOutletId, only the merchandising
                // upload runs, and the KYC check is not called on this tap. With no POSM rows, or
                // no stored id, the KYC check runs.
                if (internet.Check()) {
                    List<OrderListModel> cartlist = new StoreListDatabaseHandler(mContext).getAllOrderList();
                    if (cartlist.size() > 0) {
                        postOrderRequestToServer();
                    }

                    StorePOSMMerchandisingListDatabaseHandler selfMarchantListDatabaseHandler = new StorePOSMMerchandisingListDatabaseHandler(mContext);
                    List<OrderPosmMarchantListModel> posmList = selfMarchantListDatabaseHandler.getAllOrderList();
                    if (posmList.size() > 0) {
                        String marchant_outlet_id = sessionManager.getMarOutletId();
                        if (marchant_outlet_id == null) {
                            try {
                                checkOutletKYCStatus(outlet_id);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            postMarchantRequestToServer(marchant_outlet_id);
                        }
                    } else {
                        try {
                            checkOutletKYCStatus(outlet_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    new CheckInternetConnection().checkInternetConnection(mContext);
                }
            }
        });
    }

    /**
     * Builds a single stock log entry from the outlet id, jump call and upload date kept in the
     * session, with one item per local order row. Product id and quantity are parsed with
     * Integer.parseInt, so a non-numeric value throws NumberFormatException before anything is
     * sent.
     */
    private void postOrderRequestToServer() {
        String stock_outlet_id = sessionManager.getStockOutletId();
        String stock_jump_call = sessionManager.getStockJumpCall();
        String stock_upload_date = sessionManager.getStockUploadDate();
        postOrderRequest = new PostOrderRequest();
        // The user id is sent as a number here, while the JSON requests in this class send it as
        // the session's string.
        postOrderRequest.setUser_id(Integer.parseInt(sessionManager.getUserId()));
        postOrderRequest.setAccess_token(sessionManager.getAccessToken());
        stockDataArrayList = new ArrayList<>();
        stockData = new PostOrderRequest.StockData();
        stockData.setOutlet_id(stock_outlet_id);
        stockData.setUpload_date(stock_upload_date);
        stockData.setJump_call(stock_jump_call);
        cartItemsArrayList = new ArrayList<>();

        List<OrderListModel> selfMarchantLoacalList = storeListDatabaseHandler.getAllOrderList();

        for (int i = 0; i < selfMarchantLoacalList.size(); i++) {
            cartItems = new PostOrderRequest.CartItems();
            cartItems.setProduct_id(Integer.parseInt(selfMarchantLoacalList.get(i).getProduct_id()));
            cartItems.setProduct_quantity(Integer.parseInt(selfMarchantLoacalList.get(i).getProduct_quantity()));
            cartItemsArrayList.add(cartItems);
        }
        stockData.setProduct_items(cartItemsArrayList);
        stockDataArrayList.add(stockData);
        postOrderRequest.setStock_log(stockDataArrayList);
        postOrderResponseFromServer();
    }

    private void postOrderResponseFromServer() {
        VolleyTaskListener vaULruLTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                postOrderResponse = (PostOrderResponse) PostOrderResponse.create(result.toString());
                boolean status = postOrderResponse.getHeader().isStatus();
                if (status == true) {
                    // On success, the order table is dropped and the session stock markers are
                    // reset. stockOutletId becomes "0", and that is the value stockClickListner
                    // treats as no pending stock upload.
                    storeListDatabaseHandler.deleteTable();
                    sessionManager.setTotalPriceMessage(String.valueOf(0.00));
                    sessionManager.setStockOutletId("0");
                    sessionManager.setStockJumpCall("0");
                    sessionManager.setStockUploadDate("");

                } else {
                    Toast.makeText(mContext, "Invalid token or invalid request", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError e) {
                if (e instanceof NetworkError) {

                } else if (e instanceof ServerError) {

                } else if (e instanceof AuthFailureError) {

                } else if (e instanceof ParseError) {

                } else if (e instanceof NoConnectionError) {

                } else if (e instanceof TimeoutError) {

                }
            }
        };
        CustomVolley HttpVolleyPost = new CustomVolley(vaULruLTaskListener, "Please Wait..", "https://backend.example/mobile_api/api/v1/save-stock-logs", postOrderRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        HttpVolleyPost.execute();
    }

    /**
     * Collects three local tables into one shelf/POSM request: shelf rows into stock_log,
     * competitor rows into product_items and POSM rows into posm_log. The four images and the
     * outlet, jump call and date come from the session. The outlet_id argument is only passed on
     * and is not put into the request.
     */
    private void postMarchantRequestToServer(String outlet_id) {
        String marchant_outlet_id = sessionManager.getMarOutletId();
        String marchant_jump_call = sessionManager.getMarJumpCall();
        String marchant_upload_date = sessionManager.getMarUploadDate();

        String image1 = sessionManager.getImage1();
        String image2 = sessionManager.getImage2();
        String image3 = sessionManager.getImage3();
        String image4 = sessionManager.getImage4();

        postSelfOrderRequest = new PostSelfPosmRequest();
        postSelfOrderRequest.setAccess_token(sessionManager.getAccessToken());
        postSelfOrderRequest.setUser_id(Integer.parseInt(sessionManager.getUserId()));
        postSelfOrderRequest.setImage_1(image1);
        postSelfOrderRequest.setImage_2(image2);
        postSelfOrderRequest.setImage_3(image3);
        postSelfOrderRequest.setImage_4(image4);
        postSelfOrderRequest.setOutlet_id(marchant_outlet_id);
        postSelfOrderRequest.setJump_call(marchant_jump_call);
        postSelfOrderRequest.setUpload_date(marchant_upload_date);
        selfDataArrayList = new ArrayList<>();
        selfMarchantListDatabaseHandler = new StoreSelfMerchandisingListDatabaseHandler(mContext);
        List<OrderMarchantListModel> selfMarchantLoacalList = selfMarchantListDatabaseHandler.getAllOrderList();

        for (int i = 0; i < selfMarchantLoacalList.size(); i++) {
            selfMarchantLoacalList.get(i).getProduct_id();

            // Local order-model columns are reused to carry shelf counts and an image: cost,
            // scheme, sku, total price and quantity fill the blue_* size fields, and attribute
            // name fills the image. The two sides must change together.
            stockSelfData = new PostSelfPosmRequest.StockData();
            stockSelfData.setJump_call(marchant_jump_call);
            stockSelfData.set_outlet_id(marchant_outlet_id);
            stockSelfData.setBrand_id(selfMarchantLoacalList.get(i).getProduct_id());
            stockSelfData.setBlue_quart(selfMarchantLoacalList.get(i).getCost());
            stockSelfData.setBlue_pint(selfMarchantLoacalList.get(i).getProduct_scheme());
            stockSelfData.setBlue_nip(selfMarchantLoacalList.get(i).getProduct_sku());
            stockSelfData.setBlue_90ml(selfMarchantLoacalList.get(i).getTotal_price());
            stockSelfData.setBlue_60ml(selfMarchantLoacalList.get(i).getProduct_quantity());
            stockSelfData.setImage(selfMarchantLoacalList.get(i).getAttribute_name());
            selfDataArrayList.add(stockSelfData);

        }


        selfMarchantComptitorListDatabaseHandler = new StoreSelfComptitorMerchandisingListDatabaseHandler(mContext);
        selfItemsArrayList = new ArrayList<>();
        List<ComptitorMarchantListModel> selfMarchantComptitorList = selfMarchantComptitorListDatabaseHandler.getAllOrderList();

        for (int i = 0; i < selfMarchantComptitorList.size(); i++) {
            String compatitorId = String.valueOf(selfMarchantComptitorList.get(i).getProduct_id());

            // Each competitor row sends its variation id as the competitor brand, its product id
            // as the competitor id, and its attribute name as the value.
            selfItems = new PostSelfPosmRequest.CartItems();
            selfItems.setCom_brand_id(String.valueOf((selfMarchantComptitorList.get(i).getVariation_id())));
            selfItems.setCompetitior_id(selfMarchantComptitorList.get(i).getProduct_id());
            selfItems.setValue(selfMarchantComptitorList.get(i).getAttribute_name());
            selfItemsArrayList.add(selfItems);
        }


        selfMarchantPosmListDatabaseHandler = new StorePOSMMerchandisingListDatabaseHandler(mContext);
        List<OrderPosmMarchantListModel> selfPosmMarchantLoacalList = selfMarchantPosmListDatabaseHandler.getAllOrderList();

        posmItemsArrayList = new ArrayList<>();
        for (int i = 0; i < selfPosmMarchantLoacalList.size(); i++) {
            // POSM rows reuse order-model columns too: four value fields and four image fields are
            // read from scheme id, total price, cost, sku, attribute name, category discount,
            // scheme and quantity.
            posmItems = new PostSelfPosmRequest.PosmData();
            posmItems.setPosm_outlet_id(marchant_outlet_id);
            posmItems.setPosm_brand_id(selfPosmMarchantLoacalList.get(i).getProduct_id());
            posmItems.setStrip_val(selfPosmMarchantLoacalList.get(i).getProduct_scheme_id());
            posmItems.setPoster_val(selfPosmMarchantLoacalList.get(i).getTotal_price());
            posmItems.setMain_brand_val(selfPosmMarchantLoacalList.get(i).getCost());
            posmItems.setDangler_val(selfPosmMarchantLoacalList.get(i).getProduct_sku());

            posmItems.setStrip_img(selfPosmMarchantLoacalList.get(i).getAttribute_name());
            posmItems.setPoster_img(selfPosmMarchantLoacalList.get(i).getCategory_discount());
            posmItems.setMain_brand_img(selfPosmMarchantLoacalList.get(i).getProduct_scheme());
            posmItems.setDangler_img(selfPosmMarchantLoacalList.get(i).getProduct_quantity());

            posmItemsArrayList.add(posmItems);
        }

        postSelfOrderRequest.setStock_log(selfDataArrayList);
        postSelfOrderRequest.setProduct_items(selfItemsArrayList);
        postSelfOrderRequest.setPosm_log(posmItemsArrayList);
        postMarchantResponseFromServer(outlet_id);
    }

    /**
     * Posts the shelf/POSM request. The three handlers it clears on success are the fields
     * assigned in postMarchantRequestToServer, so this must run after that method.
     */
    private void postMarchantResponseFromServer(String outlet_id) {
        VolleyTaskListener vaULruLTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                postSelfResponse = (PostSelfPosmResponse) PostSelfPosmResponse.create(result.toString());
                boolean status = postSelfResponse.getHeader().isStatus();
                // On success, all three merchandising tables are cleared, the four session images
                // are blanked, and marOutletId is reset to "0", which stockClickListner reads as
                // nothing pending.
                if (status == true) {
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
                    Toast.makeText(mContext, "Invalid token or invalid request", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError e) {
                if (e instanceof NetworkError) {

                } else if (e instanceof ServerError) {

                } else if (e instanceof AuthFailureError) {

                } else if (e instanceof ParseError) {

                } else if (e instanceof NoConnectionError) {

                } else if (e instanceof TimeoutError) {

                }
            }
        };
        CustomVolley HttpVolleyPost = new CustomVolley(vaULruLTaskListener, "Please Wait..", "https://backend.example/mobile_api/api/v1/save-shelf-posm-brand", postSelfOrderRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        HttpVolleyPost.execute();
    }

    /**
     * Asks the server whether this outlet's KYC is done. A body of 0 means not done: the device
     * location is read and the upload dialog opens, or the location settings prompt is shown if no
     * fix is available. Any other value closes the KYC popup and wires the menu through initView.
     */
    private void checkOutletKYCStatus(final String outlet_id_kyc) throws JSONException {
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CustomVolley.getRequestQueue(mContext);

        JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        jsonBody.put("outlet_id", outlet_id_kyc);
        final String requestBodyKycStatus = jsonBody.toString();

        jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://backend.example/mobile_api/api/v1/get-outlet-kyc-status", new JSONObject(requestBodyKycStatus), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("URL ", "https://backend.example/mobile_api/api/v1/");
                try {
                    JSONObject json_Header = response.getJSONObject("header");
                    boolean status = json_Header.getBoolean("status");
                    if (status == true) {
                        // The body here is a plain integer rather than an object. A non-integer
                        // body throws JSONException and only dismisses the progress dialog.
                        int outlet_kyc_status = response.getInt("body");
                        if (outlet_kyc_status == 0) {
                            locationTrack = new LocationTrack(mContext);
                            if (locationTrack.canGetLocation()) {
                                double longitude = locationTrack.getLongitude();
                                double latitude = locationTrack.getLatitude();
                                lattitude = String.valueOf(latitude);
                                // The qualified field name is needed because a local double named
                                // longitude is declared two lines above.
                                OutletMenuFragment.this.longitude = String.valueOf(longitude);
                                uploadOutletKYCPopup(outlet_id_kyc);
                            } else {
                                locationTrack.showSettingsAlert();
                            }
                        } else {
                            diologSorting.dismiss();
                            Toast.makeText(mContext, "This Outlet KYC already Uploaded", Toast.LENGTH_SHORT).show();
                            initView();
                        }
                    } else {
                        Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialog.dismiss();
                }
                pDialog.dismiss();
                Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors in this request only log and dismiss the progress dialog, so the
                // KYC popup stays open for another try.
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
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
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject result = new JSONObject(jsonString);
                    result.put("headers", new JSONObject(response.headers));
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                requestTimeout,
                requestFailureCount,
                backOffMulti
        ));
        requestQueue.add(jsonObjReq);

    }

    /**
     * Builds the KYC upload dialog. encodedSecnd is cleared first, so an image captured for an
     * earlier outlet is not sent with this one. Tapping the picture opens KYCPictureActivity,
     * which is expected to fill encodedSecnd before save is pressed.
     */
    public void uploadOutletKYCPopup(final String outlet_id_kyc) {
        final Dialog dialogLoc = new Dialog(mContext);
        dialogLoc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoc.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogLoc.setContentView(R.layout.popup_kyc_upload_outlet_layout);
        KYCPictureActivity.encodedSecnd = "";
        dialogLoc.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        dialogLoc.setCanceledOnTouchOutside(true);
        dialogLoc.getWindow().getAttributes().windowAnimations = R.style.diologAnimatioLocation;
        Button btn_save = (Button) dialogLoc.findViewById(R.id.btn_save);
        final EditText contact_person_name = (EditText) dialogLoc.findViewById(R.id.contact_person_name);
        final EditText contact_person_mobile = (EditText) dialogLoc.findViewById(R.id.contact_person_mobile);
        profilePic = (CircleImageView) dialogLoc.findViewById(R.id.profilePic);
        ImageView iv_back = (ImageView) dialogLoc.findViewById(R.id.iv_back);

        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, KYCPictureActivity.class);
                mContext.startActivity(i);
                OutletMenuFragment.image_second = true;
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoc.dismiss();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double longitude;
                double latitude;

                // Location is read again on save so the coordinates sent match the moment of
                // submission. Without a fix, the settings prompt appears and nothing is validated
                // or sent.
                locationTrack = new LocationTrack(mContext);
                if (locationTrack.canGetLocation() == true) {
                    longitude = locationTrack.getLongitude();
                    latitude = locationTrack.getLatitude();
                    lattitude = String.valueOf(latitude);
                    OutletMenuFragment.this.longitude = String.valueOf(longitude);
                } else {
                    locationTrack.showSettingsAlert();
                    return;
                }

                final String contact_person_name_ = contact_person_name.getText().toString().trim();
                final String contact_person_mobile_ = contact_person_mobile.getText().toString().trim();
                // Order of checks: name, mobile, connection, then image. The first failure shows
                // its message, and the dialog stays open for every failure except the ones that
                // succeed through to the upload.
                if (contact_person_name_.length() == 0) {
                    Toast.makeText(mContext, "Contact person field is required", Toast.LENGTH_SHORT).show();
                } else if (contact_person_mobile_.length() == 0) {
                    Toast.makeText(mContext, "Select person mobile", Toast.LENGTH_SHORT).show();
                } else if (internet.Check()) {
                    String secndImage = KYCPictureActivity.encodedSecnd;
                    if (secndImage == null || secndImage.isEmpty()) {
                        CustomDialogBox.showAlert("", "Please upload outlet image", mContext);
                        return;
                    } else {
                        try {
                            uploadOutletKYC(outlet_id_kyc, contact_person_name.getText().toString(), contact_person_mobile.getText().toString(), secndImage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog closes as soon as the request is queued, before the server
                        // answers. A failure then shows only through the progress dialog and a
                        // toast.
                        dialogLoc.dismiss();
                    }
                } else {
                    new CheckInternetConnection().checkInternetConnection(mContext);
                }
            }
        });

        dialogLoc.show();
    }

    /**
     * Sends the KYC details, the lattitude and longitude fields captured on save, and the encoded
     * image. On a true header status, the outlet is recorded in the local KYC table with today's
     * date, the server message is shown, the KYC popup is dismissed and the menu is wired.
     */
    private void uploadOutletKYC(String outlet_id_kyc, String contact_person, String mobile, String secndImage) throws JSONException {
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CustomVolley.getRequestQueue(mContext);

        JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        jsonBody.put("outlet_id", outlet_id_kyc);
        jsonBody.put("contact_person_name", contact_person);
        jsonBody.put("contact_person_mobile", mobile);
        jsonBody.put("lat", lattitude);
        jsonBody.put("lon", longitude);
        jsonBody.put("outlet_image", secndImage);
        final String requestBodyKyc = jsonBody.toString();

        jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://backend.example/mobile_api/api/v1/upload-outlet-kyc", new JSONObject(requestBodyKyc), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("URL ", "https://backend.example/mobile_api/api/v1/");
                try {
                    JSONObject json_Header = response.getJSONObject("header");
                    boolean status = json_Header.getBoolean("status");
                    if (status == true) {
                        JSONObject body = response.getJSONObject("body");
                        String message = body.getString("message");
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        final String today_date = sdf.format(cal.getTime());
                        // The outlet id fills the first four model arguments and today's
                        // yyyy-MM-dd date fills the last two.
                        db_kyc_list.addRoute(new KycListModel(outlet_id_kyc, outlet_id_kyc, outlet_id_kyc, outlet_id_kyc, today_date, today_date));
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        diologSorting.dismiss();
                        initView();
                    } else {
                        Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
                pDialog.dismiss();
                Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
                Toast.makeText(mContext, "internet is very slow", Toast.LENGTH_SHORT).show();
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
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject result = new JSONObject(jsonString);
                    result.put("headers", new JSONObject(response.headers));
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                requestTimeout,
                requestFailureCount,
                backOffMulti
        ));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Fails fast with a RuntimeException when the host cannot receive title changes, because
     * onResume calls it without a null check.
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

    @Override
    public void onResume() {
        super.onResume();
        titleChangeListner.titleChangeListner("Menu");
    }

    /**
     * Refreshes the context, handler, connectivity helper and session on every start, so a
     * fragment brought back from the back stack gets objects tied to the current activity before
     * any tap is handled.
     */
    @Override
    public void onStart() {
        super.onStart();
        mContext = getActivity();
        mHandler = new Handler();
        internet = new Internet(getActivity());
        sessionManager = new SessionManager(mContext);
    }


}
