/*
 * Draws one row per outlet from the supplied list and routes each row's buttons to per-outlet
 * work: stock, payment, feedback, campaign, extra information, KYC upload, navigation and closing
 * the outlet for the day. Most actions first store the tapped outlet in the "outlet_type" shared
 * preferences and in the session's product partner id. They then gate the action on local SQLite
 * status tables (KYC, close-outlet, cart and merchant), matching each row's date against today
 * formatted as yyyy-MM-dd. Screens open by posting a fragment replacement into frag_container
 * through a Handler, and pending offline data is gathered from local tables and session values
 * into requests sent with CustomVolley or direct Volley JsonObjectRequests. On a true header
 * status the callbacks clear those tables and session markers, and because result flags live in
 * adapter fields shared by all rows, each handler resets the flag it uses before scanning.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.meltelor.com.alcoblewapp.activity.KYCPictureActivity;
import com.meltelor.com.alcoblewapp.fragment.DynamiCampaignFragment;
import com.meltelor.com.alcoblewapp.fragment.FeedBackFragment;
import com.meltelor.com.alcoblewapp.fragment.MerchandShelfVisibility;
import com.meltelor.com.alcoblewapp.fragment.OutletFragment;
import com.meltelor.com.alcoblewapp.fragment.OutletMenuFragment;
import com.meltelor.com.alcoblewapp.fragment.PaymentFragment;
import com.meltelor.com.alcoblewapp.fragment.StockFragment;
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
import com.meltelor.com.alcoblewapp.model.OutletFilterListModel;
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

public class OutletDataAdapter extends RecyclerView.Adapter<OutletDataAdapter.ViewHolder> {

    /**
     * Backing list of outlets. Every bind and click reads an item by its adapter position, and
     * getItemCount returns its size, so the caller's list decides both what is drawn and which
     * outlet an action applies to.
     */
    private List<OutletFilterListModel> orderListModelArrayList;
    /**
     * Context used for every view, database, preference and Volley call. onBindViewHolder requires
     * it to implement TitleChangeListner, and the screen helpers cast it to FragmentActivity, so
     * it has to satisfy both for the row actions to work.
     */
    private Context mContext;
    /**
     * Session store shared by all rows. The product partner id marks the outlet being worked on,
     * while the stock keys and the "Mar" keys hold the outlet, jump call and date of data still
     * waiting to be uploaded.
     */
    private SessionManager sessionManager;
    private int i = 1;
    private double total_price = 0;
    private String route_id;
    private OutletFragment fragment;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the adapter.
     * The screen helpers post their fragment transactions here, which lets each transaction run
     * after the click handler that asked for it has returned.
     */
    private Handler mHandler;
    private TitleChangeListner titleChangeListner;
    /**
     * Connectivity helper. Check() decides whether the campaign, KYC, close and information
     * actions reach the server or fall back to a prompt or to offline storage.
     */
    private Internet internet;
    /**
     * Dialog owned by the caller. Most row actions dismiss it, and so do the close and information
     * upload callbacks. The two popup methods each declare a local dialog with the same name,
     * which hides this field inside those methods.
     */
    Dialog dialogLoc;
    /**
     * Set during the stock checks when today's cart-status table holds a row for the outlet. It is
     * read right after the scan, together with outlet_status_merchant, to pick the next screen.
     */
    private boolean outlet_status = false;
    /**
     * True when the tapped outlet differs, ignoring case, from the product partner id stored
     * before the tap. It is left at its previous value when no partner id has been stored yet.
     */
    private boolean outlet_cart_item = false;
    private List<MerchantStatusModel> merchantApiOfflineArrayList ;
    /**
     * Handle on the merchant-status table, whose rows carry an outlet id and a date and are
     * scanned for entries dated today.
     */
    private MerchantAPIDatabaseHandler db_merchant_api_list;
    private List<CartApiSaveListModel> cartApiOfflineArrayList ;
    /**
     * Handle on the cart-status table, whose rows carry the outlet in their zone id along with an
     * upload date.
     */
    private DatabaseHandlerCartItemsStatus db_cart_api_list;

    /**
     * Set when the merchant-status table has a row dated today for the outlet. A true value
     * refuses the close action and marks the stock flow as finished.
     */
    private boolean outlet_status_merchant = false;
    /**
     * Set when the close-outlet table has a row dated today for the outlet. Most actions refuse to
     * go ahead for an outlet closed today.
     */
    private boolean outlet_close_status = false;
    /**
     * Set when the KYC table has a row dated today for the outlet. The stock, payment, feedback,
     * campaign, information and close buttons check it before doing anything else.
     */
    private boolean outlet_kyc_status = false;
    private List<CloseOutletApiModel> closeApiOfflineArrayList ;
    /**
     * Handle on the close-outlet status table. It records which outlets were closed on which day,
     * and the same-day close checks read it.
     */
    private DatabaseHandlerCloseOutletStatus db_close_outlet_list;
    /**
     * Handle on the queue of close-outlet entries waiting to be sent. submitOfflineCloseOutlet
     * reads every row in it, and the success callback empties it.
     */
    private DatabaseHandlerSendCloseOutletStatus db_send_close_outlet_list;

    private List<SendCloseOutletApiModel> sendcloseApiOfflineArrayList ;

    /**
     * Keeps the caller's list, dialog and context, creates the session, handler and connectivity
     * helpers, and opens the local status tables. The cart and merchant lists read here are
     * replaced by fresh reads in the click handlers, so they only reflect the state at
     * construction.
     */
    public OutletDataAdapter(Context mContext, List<OutletFilterListModel> orderListModelArrayList, OutletFragment fragment, Dialog dialogLoc, String route_id) {

        super();
        this.mContext = mContext;
        this.route_id = route_id;
        this.orderListModelArrayList = orderListModelArrayList;
        sessionManager = new SessionManager(mContext);
        this.fragment = fragment;
        this.dialogLoc = dialogLoc;
        mHandler = new Handler();
        internet = new Internet(mContext);

        //Get Merchant Status Offline
        db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext.getApplicationContext());
        merchantApiOfflineArrayList = new ArrayList<>();
        merchantApiOfflineArrayList = db_merchant_api_list.getAllOutlet();

        //Get Cart Status Offline
        db_cart_api_list = new DatabaseHandlerCartItemsStatus(mContext.getApplicationContext());
        cartApiOfflineArrayList = new ArrayList<>();
        cartApiOfflineArrayList = db_cart_api_list.getAllCarts();

        //Get KYC Status Offline
        db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
        kycOfflineArrayList = new ArrayList<>();

        // Kept as a field because postOrderRequestToServer reads the pending order rows through
        // it, and its success callback deletes the same table.
        storeListDatabaseHandler = new StoreListDatabaseHandler(mContext.getApplicationContext());
    }

    /**
     * KYC table handle. onBindViewHolder, the click handlers and both KYC request callbacks each
     * replace it with a new handler before use.
     */
    private KYCDatabaseHandler db_kyc_list;
    private List<KycListModel> kycOfflineArrayList ;
    private long local_kyc_cart;
    private StoreListDatabaseHandler storeListDatabaseHandler;

    /**
     * Inflates outlet_item_layout with attachToRoot false, because RecyclerView adds the row view
     * to the parent itself. The view-type argument is ignored since every row uses the same
     * layout.
     */
    @Override
    public OutletDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.outlet_item_layout, parent, false);
        return new OutletDataAdapter.ViewHolder(itemView);
    }

    /**
     * Fills one outlet row and wires all its buttons. Each listener captures the position given at
     * bind time and reads the outlet at that index when clicked. Binding also clears the KYC and
     * close-outlet tables when their first row is from another day, so the same-day checks in the
     * listeners work against current data.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String name = orderListModelArrayList.get(position).getRoute_name();
        String id = orderListModelArrayList.get(position).getOutlet_id();

        // Rows are recycled, so the container is made visible on every bind instead of relying on
        // the layout default.
        holder.main_layout_outlet.setVisibility(View.VISIBLE);
        // The route name is shown with a "DATE: " prefix. When it is null or empty the text view
        // is not written, so it keeps whatever text it held before.
        if (orderListModelArrayList.get(position).getRoute_name() != null && !orderListModelArrayList.get(position).getRoute_name().isEmpty()) {
            holder.txt_price.setText("DATE: "+orderListModelArrayList.get(position).getRoute_name());
        }

        // The outlet name goes into both name views of the row.
        if (orderListModelArrayList.get(position).getOutlet_name() != null && !orderListModelArrayList.get(position).getOutlet_name().isEmpty()) {
            holder.txt_product_name.setText(String.valueOf(orderListModelArrayList.get(position).getOutlet_name()));
            holder.txt_product_name_.setText(String.valueOf(orderListModelArrayList.get(position).getOutlet_name()));
        }

        // A null image loads the default outlet drawable. An empty string passes this test and
        // then takes the inner isEmpty branch, which also loads the default. Any other value is
        // loaded as a URL by Picasso, with the default drawable shown as the placeholder.
        if (orderListModelArrayList.get(position).getOutlet_image() != null && orderListModelArrayList.get(position).getOutlet_image() != "") {
            if(orderListModelArrayList.get(position).getOutlet_image().isEmpty()){
                Picasso.with(mContext).load(R.drawable.outlet_profile_img).into(holder.outlet_image);
            }
            else{
                Picasso.with(mContext)
                        .load(orderListModelArrayList.get(position).getOutlet_image())
                        .placeholder(R.drawable.outlet_profile_img)
                        .into(holder.outlet_image);
            }
        }
        else{
            Picasso.with(mContext).load(R.drawable.outlet_profile_img).into(holder.outlet_image);
        }
        //Get KYC Status Offline
        db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
        kycOfflineArrayList = new ArrayList<>();
        outlet_kyc_status = false;

        // Day rollover for the KYC table. Only the first row is checked, and if its upload date is
        // not today in yyyy-MM-dd form the whole table is deleted. Every bind does this, so the
        // first row drawn on a new day clears all of the previous day's KYC marks.
        List<KycListModel> routeArraylist_kyc = new KYCDatabaseHandler(mContext).getAllRoutes();
        if (routeArraylist_kyc.size() > 0) {
            Calendar c_kyc = Calendar.getInstance();
            SimpleDateFormat df_kyc = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String formattedDate_kyc = df_kyc.format(c_kyc.getTime());
            if(db_kyc_list.getAllRoutes().size() > 0) {
                if (!routeArraylist_kyc.get(0).getUpload_date().equalsIgnoreCase(formattedDate_kyc)) {
                    db_kyc_list.deleteTable();
                    db_kyc_list.deleteTableRecord();
                }
            }
        }

        //Get Close Outlet Status Offline
        db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
        outlet_close_status = false;
        // The same rollover rule applies to the close-outlet table. When its first row was
        // uploaded on another day, deleteDayInDataTable and deleteTableRecord wipe it, so a closed
        // outlet stays blocked only until the first bind of the next day.
        List<CloseOutletApiModel> outletArraylist_ = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
        if (outletArraylist_.size() > 0) {
            Calendar c_ = Calendar.getInstance();
            SimpleDateFormat df_ = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String formattedDate_ = df_.format(c_.getTime());
            if(db_close_outlet_list.getAllCloseOutlets().size() > 0) {
                if (!outletArraylist_.get(0).getUpload_date().equalsIgnoreCase(formattedDate_)) {
                    db_close_outlet_list.deleteDayInDataTable();
                    db_close_outlet_list.deleteTableRecord();
                }
            }
        }
        // Tapping the row body selects the outlet and opens OutletMenuFragment. Unlike most
        // buttons, it runs no KYC or close checks.
        holder.txt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "outlet_type" preferences hold the selected outlet's id, name and image.
                // commit() writes them synchronously, so they are stored before the next screen is
                // posted.
                SharedPreferences pref = mContext.getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();

                String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                // With no stored partner id, outlet_cart_item keeps its previous value. Otherwise
                // a stored "12" with a tapped "12" gives false, and a tapped "15" gives true.
                if (sessionManager.getProductPartnerId() == null) {

                } else {
                    outlet_cart_item = false;
                    if (outlet_id.equalsIgnoreCase(sessionManager.getProductPartnerId())) {
                        outlet_cart_item = false;
                    } else {
                        outlet_cart_item = true;
                    }
                }
                // The partner id is overwritten only after the comparison above, which needs the
                // previous value.
                sessionManager.setProductPartnerId(outlet_id);
                dialogLoc.dismiss();
                outletMenuFragment();

            }
        });


        // The map button asks the server for the outlets whose KYC is done and, when this outlet
        // is among them, starts navigation to its stored coordinates. A JSONException while
        // building the request body is printed, and nothing is sent.
        holder.layout_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                try {
                    getOutletKYC(outlet_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The KYC button needs a connection. It first pushes any pending stock order, then does
        // exactly one of two things: it pushes pending shelf and POSM data, or it checks this
        // outlet's KYC status.
        holder.layout_kyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internet.Check()) {

                    String outlet_id = orderListModelArrayList.get(position).getOutlet_id();

                    //Store order database
                    StoreListDatabaseHandler storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);
                    List<OrderListModel> db_store_list = storeListDatabaseHandler.getAllOrderList();
                    // Any row in the order table means a stock upload is pending.
                    // postOrderRequestToServer sends it using the stock outlet, jump call and date
                    // kept in the session, not the tapped outlet.
                    if (db_store_list.size() > 0) {
                        postOrderRequestToServer();
                    }

                    //Store POSM database
                    StorePOSMMerchandisingListDatabaseHandler storePosmMerchandiesListDatabaseHandler = new StorePOSMMerchandisingListDatabaseHandler(mContext);
                    // POSM rows left in the local table mean a merchandising upload has not
                    // reached the server yet.
                    List<OrderPosmMarchantListModel> db_store_list_0 = storePosmMerchandiesListDatabaseHandler.getAllOrderList();
                    if (db_store_list_0.size() > 0) {
                        // With POSM rows pending, a null "Mar" outlet id means the session records
                        // no merchandising upload, so the KYC check runs. Any stored value,
                        // including the "0" written after a successful upload, sends the
                        // merchandising data instead.
                        if (sessionManager.getMarOutletId() == null) {

                            try {
                                // checkOutletKYCStatus only queues a request. Its response decides
                                // whether the KYC upload popup opens.
                                checkOutletKYCStatus(outlet_id);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            postMarchantRequestToServer(outlet_id);
                        }
                    }
                    else {
                        try {
                            // No POSM rows are pending, so the KYC check runs directly.
                            checkOutletKYCStatus(outlet_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
                else {
                    new CheckInternetConnection().checkInternetConnection(mContext);
                }
            }
        });

        // The stock button applies its gates in order: KYC sent today, outlet not closed today,
        // then today's cart and merchant status, and finally any pending offline uploads. Only
        // then does it open StockFragment or the merchandising screen.
        holder.layout_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Like the other row actions, this saves the outlet's id, name and image to
                // "outlet_type" first, even when a later gate blocks the action.
                SharedPreferences pref = mContext.getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();

                //Get KYC Status Offline
                db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                kycOfflineArrayList = new ArrayList<>();
                // The flag is a shared field, so it is reset before each scan. Without the reset,
                // a true value left from another row would carry over.
                outlet_kyc_status = false;

                List<KycListModel> routeArraylist_kyc = new KYCDatabaseHandler(mContext).getAllRoutes();

                if (routeArraylist_kyc.size() > 0) {
                    Calendar c_kyc = Calendar.getInstance();
                    SimpleDateFormat df_kyc = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    final String formattedDate_kyc = df_kyc.format(c_kyc.getTime());
                    // The loop bound comes from a second read of the KYC table, while rows are
                    // taken from the first read. A row counts only if its upload date is today and
                    // its zone id matches the outlet, both compared ignoring case. For example,
                    // with rows for outlets "4" and "9" both dated today, outlet "9" sets the flag
                    // on the second pass and the loop stops.
                    for (int i = 0; i < db_kyc_list.getAllRoutes().size(); i++) {
                        String out_id = routeArraylist_kyc.get(i).getZone_id();
                        if (routeArraylist_kyc.get(i).getUpload_date().equalsIgnoreCase(formattedDate_kyc)) {
                            if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                outlet_kyc_status = true;
                                break;
                            }
                        }
                    }
                }

                if (outlet_kyc_status) {
                    String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                    // Same partner-id comparison as the row tap: a stored "12" with a tapped "15"
                    // sets outlet_cart_item true, a match sets it false, and no stored id leaves
                    // it unchanged.
                    if (sessionManager.getProductPartnerId() == null) {

                    } else {
                        outlet_cart_item = false;
                        if (outlet_id.equalsIgnoreCase(sessionManager.getProductPartnerId())) {
                            outlet_cart_item = false;
                        } else {
                            outlet_cart_item = true;
                        }
                    }
                    // The partner id is set here, before the close and status checks, so it
                    // changes even if those checks then block the action.
                    sessionManager.setProductPartnerId(outlet_id);


                    //Get Close Outlet Status Offline
                    Calendar c_ = Calendar.getInstance();
                    SimpleDateFormat df_ = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    final String formattedDate_ = df_.format(c_.getTime());
                    db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                    // Reset first, because the field may still be true from another row's check.
                    outlet_close_status = false;
                    List<CloseOutletApiModel> outletArraylist_ = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                    if (outletArraylist_.size() > 0) {
                        // A close-outlet row counts only when it is dated today and matches the
                        // outlet. Rows from other days are skipped here, not deleted.
                        for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                            String out_id = outletArraylist_.get(i).getZone_id();
                            if (outletArraylist_.get(i).getUpload_date().equalsIgnoreCase(formattedDate_)) {
                                if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                    outlet_close_status = true;
                                    break;
                                }
                            }
                        }
                    }
                    // A close recorded today blocks the stock flow and closes the caller's dialog
                    // with a message.
                    if(outlet_close_status){
                        dialogLoc.dismiss();
                        Toast.makeText(mContext,"Already submitted for this outlet activity close",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        //Available cart items in database
                        StoreListDatabaseHandler db_store_items = new StoreListDatabaseHandler(mContext);
                        List<OrderListModel> db_cart_items = db_store_items.getAllOrderList();
                        double store_cart_items = 0;
                        if (outlet_cart_item) {
                            store_cart_items = db_cart_items.size();
                        } else {
                            store_cart_items = db_cart_items.size();
                        }
                        // Both flags are shared fields, reset so the scans below start from false
                        // for this outlet.
                        outlet_status = false;
                        outlet_status_merchant = false;
                        //Get Cart Statues Offline
                        db_cart_api_list = new DatabaseHandlerCartItemsStatus(mContext.getApplicationContext());
                        cartApiOfflineArrayList = new ArrayList<>();
                        List<CartApiSaveListModel> outletArraylist = db_cart_api_list.getAllCarts();
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        final String formattedDate = df.format(c.getTime());
                        if (outletArraylist.size() > 0) {
                            // The scan stops at the first match for this outlet. The comment
                            // inside the loop explains how rows from other days are handled.
                            for (int i = 0; i < db_cart_api_list.getAllCarts().size(); i++) {
                                String out_id = outletArraylist.get(i).getZone_id();
                                // Rows from earlier days are cleared lazily. When no row is dated
                                // today, the first stale row found wipes the whole cart-status
                                // table and stops the scan. Otherwise stale rows are skipped, so
                                // today's rows are kept.
                                if (outletArraylist.get(i).getUpload_date().equalsIgnoreCase(formattedDate)) {
                                    if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                        outlet_status = true;
                                        break;
                                    }
                                } else if (!hasCartRowForDate(outletArraylist, formattedDate)) {
                                    db_cart_api_list.deleteDayInDataTable();
                                    db_cart_api_list.deleteTableRecord();
                                    break;
                                }
                            }
                        }

                        //Get Merchant Status Offline
                        db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext.getApplicationContext());
                        merchantApiOfflineArrayList = new ArrayList<>();
                        List<MerchantStatusModel> array_offline_merchant = db_merchant_api_list.getAllOutlet();
                        Calendar c_m = Calendar.getInstance();
                        SimpleDateFormat df_m = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        final String formattedDate_m = df_m.format(c_m.getTime());
                        if (array_offline_merchant.size() > 0) {
                            for (int i = 0; i < db_merchant_api_list.getAllOutlet().size(); i++) {
                                String out_id = array_offline_merchant.get(i).getOutlet_id();
                                // The merchant date comes from getDate, and the outlet comes from
                                // getOutlet_id instead of a zone id.
                                if (array_offline_merchant.get(i).getDate().equalsIgnoreCase(formattedDate_m)) {
                                    if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                        outlet_status_merchant = true;
                                        break;
                                    }
                                } else {
                                    db_merchant_api_list.deleteDayInDataTable();
                                    db_merchant_api_list.deleteTableRecord();
                                    break;
                                }
                            }
                        }


                        // Decision table: cart and merchant both recorded today means the activity
                        // is complete. A cart record alone opens the merchandising screen to
                        // finish it. No cart record leads to the pending-upload checks and then
                        // the stock screen.
                        if (outlet_status) {
                            if (outlet_status_merchant) {
                                dialogLoc.dismiss();
                                Toast.makeText(mContext, "This Activity you have already completed", Toast.LENGTH_SHORT).show();
                            } else {
                                if (outlet_status_merchant) {

                                } else {
                                    dialogLoc.dismiss();
                                    merchandShelfVisibilityFragment();
                                }
                            }
                        } else {
                            //Store order database
                            StoreListDatabaseHandler storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);
                            List<OrderListModel> db_store_list = storeListDatabaseHandler.getAllOrderList();
                            StorePOSMMerchandisingListDatabaseHandler storePosmMerchandiesListDatabaseHandler = new StorePOSMMerchandisingListDatabaseHandler(mContext);
                            List<OrderPosmMarchantListModel> db_store_list_0 = storePosmMerchandiesListDatabaseHandler.getAllOrderList();
                            // Pending POSM merchandising rows are checked before pending stock
                            // rows. A new stock session can start only when the session has no
                            // "Mar" outlet id or holds "0", the value written after a successful
                            // upload. In that case the POSM table is cleared first.
                            if (db_store_list_0.size() > 0) {
                                String stockOutletId = sessionManager.getMarOutletId();
                                if (stockOutletId == null) {
                                    storePosmMerchandiesListDatabaseHandler.deleteTable();
                                    sessionManager.setProductPartnerId(outlet_id);
                                    stockFragment();
                                    dialogLoc.dismiss();
                                } else {
                                    // The stored id is parsed as a number. "0" clears the POSM
                                    // rows and opens the stock screen, while any other id, for
                                    // example "27", keeps the rows and asks the user to sync
                                    // first.
                                    int self = Integer.valueOf(stockOutletId);
                                    if (self == 0) {
                                        storePosmMerchandiesListDatabaseHandler.deleteTable();
                                        sessionManager.setProductPartnerId(outlet_id);
                                        stockFragment();
                                        dialogLoc.dismiss();
                                    } else {
                                        Toast.makeText(mContext, "Please Sync first offline data", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // Without POSM rows, pending stock order rows get the same
                                // treatment using the session's stock outlet id. Null or "0"
                                // clears the order table and opens the stock screen, and any other
                                // id asks for a sync.
                                if (db_store_list.size() > 0) {
                                    String stockOutletId = sessionManager.getStockOutletId();
                                    if (stockOutletId == null) {
                                        storeListDatabaseHandler.deleteTable();
                                        sessionManager.setProductPartnerId(outlet_id);
                                        stockFragment();
                                        dialogLoc.dismiss();
                                    } else {
                                        int self = Integer.valueOf(stockOutletId);
                                        if (self == 0) {
                                            storeListDatabaseHandler.deleteTable();
                                            sessionManager.setProductPartnerId(outlet_id);
                                            stockFragment();
                                            dialogLoc.dismiss();
                                        } else {
                                            Toast.makeText(mContext, "Please Sync first offline data", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    // Nothing is pending locally, so the stock screen opens
                                    // straight away for this outlet.
                                    sessionManager.setProductPartnerId(outlet_id);
                                    stockFragment();
                                    dialogLoc.dismiss();
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The payment button checks for a KYC row dated today and for no close recorded today. It
        // then sets the partner id and opens PaymentFragment, with no connectivity check.
        holder.layout_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = mContext.getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();
                //Get KYC Status Offline
                db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                kycOfflineArrayList = new ArrayList<>();
                // The KYC scan is repeated in each button, and the shared flag is reset first so a
                // result from another row cannot leak into this one.
                outlet_kyc_status = false;

                List<KycListModel> routeArraylist_kyc = new KYCDatabaseHandler(mContext).getAllRoutes();

                if (routeArraylist_kyc.size() > 0) {
                    Calendar c_kyc = Calendar.getInstance();
                    SimpleDateFormat df_kyc = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    final String formattedDate_kyc = df_kyc.format(c_kyc.getTime());
                    for (int i = 0; i < db_kyc_list.getAllRoutes().size(); i++) {
                        String out_id = routeArraylist_kyc.get(i).getZone_id();
                        if (routeArraylist_kyc.get(i).getUpload_date().equalsIgnoreCase(formattedDate_kyc)) {
                            if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                outlet_kyc_status = true;
                                break;
                            }
                        }
                    }
                }

                if(outlet_kyc_status){

                    String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                    //Get Close Outlet Status Offline
                    Calendar c_ = Calendar.getInstance();
                    SimpleDateFormat df_ = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    final String formattedDate_ = df_.format(c_.getTime());
                    db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                    outlet_close_status = false;
                    List<CloseOutletApiModel> outletArraylist_ = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                    if (outletArraylist_.size() > 0) {
                        for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                            String out_id = outletArraylist_.get(i).getZone_id();
                            if (outletArraylist_.get(i).getUpload_date().equalsIgnoreCase(formattedDate_)) {
                                if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                    outlet_close_status = true;
                                    break;
                                }
                            }
                        }
                    }
                    if(outlet_close_status){
                        dialogLoc.dismiss();
                        Toast.makeText(mContext,"Already submitted for this outlet activity close",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        dialogLoc.dismiss();
                        // Here the partner id is set only when the action goes ahead. The stock
                        // button, by contrast, sets it before the close check.
                        sessionManager.setProductPartnerId(outlet_id);
                        paymentFragment();
                    }

                }
                else{
                    Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The feedback button runs the same KYC and same-day close gates as payment, then opens
        // FeedBackFragment.
        holder.layout_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences pref = mContext.getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();
                //Get KYC Status Offline
                db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                kycOfflineArrayList = new ArrayList<>();
                outlet_kyc_status = false;

                List<KycListModel> routeArraylist_kyc = new KYCDatabaseHandler(mContext).getAllRoutes();

                if (routeArraylist_kyc.size() > 0) {
                    Calendar c_kyc = Calendar.getInstance();
                    SimpleDateFormat df_kyc = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    final String formattedDate_kyc = df_kyc.format(c_kyc.getTime());
                    for (int i = 0; i < db_kyc_list.getAllRoutes().size(); i++) {
                        String out_id = routeArraylist_kyc.get(i).getZone_id();
                        if (routeArraylist_kyc.get(i).getUpload_date().equalsIgnoreCase(formattedDate_kyc)) {
                            if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                outlet_kyc_status = true;
                                break;
                            }
                        }
                    }
                }

                if(outlet_kyc_status){
                    String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                    //Get Close Outlet Status Offline
                    Calendar c_ = Calendar.getInstance();
                    SimpleDateFormat df_ = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    final String formattedDate_ = df_.format(c_.getTime());
                    db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                    outlet_close_status = false;
                    List<CloseOutletApiModel> outletArraylist_ = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                    if (outletArraylist_.size() > 0) {
                        for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                            String out_id = outletArraylist_.get(i).getZone_id();
                            if (outletArraylist_.get(i).getUpload_date().equalsIgnoreCase(formattedDate_)) {
                                if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                    outlet_close_status = true;
                                    break;
                                }
                            }
                        }
                    }
                    if(outlet_close_status){
                        dialogLoc.dismiss();
                        Toast.makeText(mContext,"Already submitted for this outlet activity close",Toast.LENGTH_SHORT).show();
                    }else{
                        dialogLoc.dismiss();
                        sessionManager.setProductPartnerId(outlet_id);
                        feedBackFragment();
                    }

                }
                else{
                    Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The campaign button adds a connectivity check after the KYC and close gates. The
        // caller's dialog is dismissed before that check, so it closes even when the device is
        // offline.
        holder.layout_campaign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences pref = mContext.getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();

                //Get KYC Status Offline
                db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                kycOfflineArrayList = new ArrayList<>();
                outlet_kyc_status = false;

                List<KycListModel> routeArraylist_kyc = new KYCDatabaseHandler(mContext).getAllRoutes();

                if (routeArraylist_kyc.size() > 0) {
                    Calendar c_kyc = Calendar.getInstance();
                    SimpleDateFormat df_kyc = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    final String formattedDate_kyc = df_kyc.format(c_kyc.getTime());
                    for (int i = 0; i < db_kyc_list.getAllRoutes().size(); i++) {
                        String out_id = routeArraylist_kyc.get(i).getZone_id();
                        if (routeArraylist_kyc.get(i).getUpload_date().equalsIgnoreCase(formattedDate_kyc)) {
                            if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                outlet_kyc_status = true;
                                break;
                            }
                        }
                    }
                }

                if(outlet_kyc_status) {

                    //Get Close Outlet Status Offline
                    Calendar c_ = Calendar.getInstance();
                    SimpleDateFormat df_ = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    final String formattedDate_ = df_.format(c_.getTime());
                    db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                    outlet_close_status = false;
                    List<CloseOutletApiModel> outletArraylist_ = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                    if (outletArraylist_.size() > 0) {
                        for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                            String out_id = outletArraylist_.get(i).getZone_id();
                            if (outletArraylist_.get(i).getUpload_date().equalsIgnoreCase(formattedDate_)) {
                                if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                    outlet_close_status = true;
                                    break;
                                }
                            }
                        }
                    }
                    if(outlet_close_status){
                        dialogLoc.dismiss();
                        Toast.makeText(mContext,"Already submitted for this outlet activity close",Toast.LENGTH_SHORT).show();
                    }else {
                        dialogLoc.dismiss();
                        if (internet.Check()) {
                            String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                            sessionManager.setProductPartnerId(outlet_id);
                            dynamicFragment();
                        }
                        else {
                            new CheckInternetConnection().checkInternetConnection(mContext);
                        }

                    }
                }
                else {
                    Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The information button opens the extra-information popup after the KYC and close gates.
        // The partner id is set first because the popup's save step reads the outlet from the
        // session.
        holder.layout_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences pref = mContext.getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();

                //Get KYC Status Offline
                db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                kycOfflineArrayList = new ArrayList<>();
                outlet_kyc_status = false;

                List<KycListModel> routeArraylist_kyc = new KYCDatabaseHandler(mContext).getAllRoutes();

                if (routeArraylist_kyc.size() > 0) {
                    Calendar c_kyc = Calendar.getInstance();
                    SimpleDateFormat df_kyc = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    final String formattedDate_kyc = df_kyc.format(c_kyc.getTime());
                    for (int i = 0; i < db_kyc_list.getAllRoutes().size(); i++) {
                        String out_id = routeArraylist_kyc.get(i).getZone_id();
                        if (routeArraylist_kyc.get(i).getUpload_date().equalsIgnoreCase(formattedDate_kyc)) {
                            if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                outlet_kyc_status = true;
                                break;
                            }
                        }
                    }
                }

                if(outlet_kyc_status) {
                    String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                    //Get Close Outlet Status Offline
                    Calendar c_ = Calendar.getInstance();
                    SimpleDateFormat df_ = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    final String formattedDate_ = df_.format(c_.getTime());
                    db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                    outlet_close_status = false;
                    List<CloseOutletApiModel> outletArraylist_ = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                    if (outletArraylist_.size() > 0) {
                        for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                            String out_id = outletArraylist_.get(i).getZone_id();
                            if (outletArraylist_.get(i).getUpload_date().equalsIgnoreCase(formattedDate_)) {
                                if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                    outlet_close_status = true;
                                    break;
                                }
                            }
                        }
                    }
                    if(outlet_close_status){
                        dialogLoc.dismiss();
                        Toast.makeText(mContext,"Already submitted for this outlet activity close",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        dialogLoc.dismiss();
                        sessionManager.setProductPartnerId(outlet_id);
                        quantitySchemePopup(orderListModelArrayList.get(position).getOutlet_id());
                    }
                }
                else{
                    Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The close button needs a KYC row for today and no merchant-status row for today. When
        // the device is online and the outlet is not already closed today, it queues a close entry
        // and sends the whole queue to the server.
        holder.layout_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences pref = mContext.getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();
                //Get KYC Status Offline
                db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                kycOfflineArrayList = new ArrayList<>();
                outlet_kyc_status = false;

                List<KycListModel> routeArraylist_kyc = new KYCDatabaseHandler(mContext).getAllRoutes();

                if (routeArraylist_kyc.size() > 0) {
                    Calendar c_kyc = Calendar.getInstance();
                    SimpleDateFormat df_kyc = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    final String formattedDate_kyc = df_kyc.format(c_kyc.getTime());
                    for (int i = 0; i < db_kyc_list.getAllRoutes().size(); i++) {
                        String out_id = routeArraylist_kyc.get(i).getZone_id();
                        if (routeArraylist_kyc.get(i).getUpload_date().equalsIgnoreCase(formattedDate_kyc)) {
                            if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                outlet_kyc_status = true;
                                break;
                            }
                        }
                    }
                }

                if(outlet_kyc_status) {
                    //Get Merchant Status Offline
                    String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                    // Merchant rows are read fresh and the flag is reset, so the check reflects
                    // only this outlet.
                    db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext.getApplicationContext());
                    merchantApiOfflineArrayList = new ArrayList<>();
                    outlet_status_merchant = false;
                    List<MerchantStatusModel> array_offline_merchant = db_merchant_api_list.getAllOutlet();
                    Calendar c_m = Calendar.getInstance();
                    SimpleDateFormat df_m = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    final String formattedDate_m = df_m.format(c_m.getTime());
                    // No stale-row cleanup here: rows from other days are simply skipped, unlike
                    // the stock button's merchant scan.
                    for (int i = 0; i < db_merchant_api_list.getAllOutlet().size(); i++) {
                        String out_id = array_offline_merchant.get(i).getOutlet_id();
                        if (array_offline_merchant.get(i).getDate().equalsIgnoreCase(formattedDate_m)) {
                            if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                outlet_status_merchant = true;
                                break;
                            }
                        }
                    }
                    // A merchant record dated today means the outlet's activity is complete, and
                    // closing is refused.
                    if (!outlet_status_merchant){
                        if (internet.Check()) {

                            // Reset because the close scan below only ever sets it to true.
                            outlet_close_status = false;
                            String outlet_id_ = orderListModelArrayList.get(position).getOutlet_id();
                            // The partner id is set before the close scan, so it changes even when
                            // closing is then refused as already done.
                            sessionManager.setProductPartnerId(outlet_id);
                            Calendar c_ = Calendar.getInstance();
                            final SimpleDateFormat df_ = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            final String formattedDate_ = df_.format(c_.getTime());
                            db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                            sendcloseApiOfflineArrayList = new ArrayList<>();
                            db_send_close_outlet_list = new DatabaseHandlerSendCloseOutletStatus(mContext.getApplicationContext());
                            closeApiOfflineArrayList = new ArrayList<>();
                            List<CloseOutletApiModel> outletArraylist = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                            // An empty close table cannot match, so the else branch below adds the
                            // entry directly.
                            if (outletArraylist.size() > 0) {
                                for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                                    String out_id = outletArraylist.get(i).getZone_id();
                                    if (outletArraylist.get(i).getUpload_date().equalsIgnoreCase(formattedDate_)) {
                                        if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                            outlet_close_status = true;
                                            break;
                                        }
                                    }
                                }
                                if (outlet_close_status) {
                                    dialogLoc.dismiss();
                                    Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (outlet_close_status) {

                                    } else {
                                        // The same entry goes into two tables. The send queue is
                                        // emptied after a successful upload. The status table
                                        // keeps the outlet blocked for the rest of the day, even
                                        // before the server replies. The outlet id fills both id
                                        // slots of each model, and today's date fills the date
                                        // slot.
                                        local_send_close_outlet = db_send_close_outlet_list.addCloseOutlet(new SendCloseOutletApiModel(null, null, outlet_id_, outlet_id_, null,formattedDate_));
                                        local_storage_close_outlet = db_close_outlet_list.addCloseOutlet(new CloseOutletApiModel(null, null, outlet_id_, outlet_id_, null, formattedDate_));
                                        // submitOfflineCloseOutlet sends every row in the send
                                        // queue, so entries left from earlier unsent attempts go
                                        // out together with this one.
                                        submitOfflineCloseOutlet();
                                    }
                                }
                            } else {
                                local_send_close_outlet = db_send_close_outlet_list.addCloseOutlet(new SendCloseOutletApiModel(null, null, outlet_id_, outlet_id_, null,formattedDate_));
                                local_storage_close_outlet = db_close_outlet_list.addCloseOutlet(new CloseOutletApiModel(null, null, outlet_id_, outlet_id_, null, formattedDate_));
                                submitOfflineCloseOutlet();
                            }
                        } else {
                            // When offline, the dialog is closed and no close entry is stored, so
                            // closing requires a connection.
                            dialogLoc.dismiss();
                            new CheckInternetConnection().checkInternetConnection(mContext);

                        }
                    }
                    else{
                        Toast.makeText(mContext,"you can't close activity because already activity Completed",Toast.LENGTH_SHORT).show();
                    }




                }
                else{
                    Toast.makeText(mContext, "Please send first Outlet KYC Status", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The overflow menu offers the same actions as the row buttons. It selects the outlet and
        // sets the partner id up front for every item, and it skips the KYC gate.
        holder.buttonViewOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences pref = mContext.getSharedPreferences("outlet_type", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();

                // Selection happens when the menu opens, not when an item is picked, so dismissing
                // the menu still leaves this outlet selected in the session.
                String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                if (sessionManager.getProductPartnerId() == null) {

                } else {
                    outlet_cart_item = false;
                    if (outlet_id.equalsIgnoreCase(sessionManager.getProductPartnerId())) {
                        outlet_cart_item = false;
                    } else {
                        outlet_cart_item = true;
                    }
                }
                sessionManager.setProductPartnerId(outlet_id);

                //creating a popup menu
                PopupMenu popup = new PopupMenu(mContext, holder.buttonViewOption);
                //inflating menu from xml resource
                popup.inflate(R.menu.options_menu);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            // Menu stock applies the same close, cart and merchant checks as the
                            // stock button. It does not clear stale status rows or run the
                            // pending-upload checks, so it opens StockFragment directly when no
                            // cart record exists for today.
                            case R.id.menu1: {
                                //handle menu1 click

                                //Get Close Outlet Status Offline
                                Calendar c_ = Calendar.getInstance();
                                SimpleDateFormat df_ = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                final String formattedDate_ = df_.format(c_.getTime());
                                db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                                outlet_close_status = false;
                                List<CloseOutletApiModel> outletArraylist_ = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                                if (outletArraylist_.size() > 0) {
                                    for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                                        String out_id = outletArraylist_.get(i).getZone_id();
                                        if (outletArraylist_.get(i).getUpload_date().equalsIgnoreCase(formattedDate_)) {
                                            if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                                outlet_close_status = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if(outlet_close_status){
                                    dialogLoc.dismiss();
                                    Toast.makeText(mContext,"Already submitted for this outlet activity close",Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    //Available cart items in database
                                    StoreListDatabaseHandler db_store_items = new StoreListDatabaseHandler(mContext);
                                    List<OrderListModel> db_cart_items = db_store_items.getAllOrderList();
                                    double store_cart_items = 0;
                                    if (outlet_cart_item) {
                                        store_cart_items = db_cart_items.size();
                                    } else {
                                        store_cart_items = db_cart_items.size();
                                    }
                                    outlet_status = false;
                                    outlet_status_merchant = false;

                                    //Get Cart Statues Offline
                                    db_cart_api_list = new DatabaseHandlerCartItemsStatus(mContext.getApplicationContext());
                                    cartApiOfflineArrayList = new ArrayList<>();
                                    List<CartApiSaveListModel> outletArraylist = db_cart_api_list.getAllCarts();
                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    final String formattedDate = df.format(c.getTime());
                                    // This scan deletes nothing: rows from other days are skipped.
                                    for (int i = 0; i < db_cart_api_list.getAllCarts().size(); i++) {
                                        String out_id = outletArraylist.get(i).getZone_id();
                                        if (outletArraylist.get(i).getUpload_date().equalsIgnoreCase(formattedDate)) {
                                            if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                                outlet_status = true;
                                                break;
                                            }
                                        }
                                    }

                                    //Get Merchant Status Offline
                                    db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext.getApplicationContext());
                                    merchantApiOfflineArrayList = new ArrayList<>();
                                    List<MerchantStatusModel> array_offline_merchant = db_merchant_api_list.getAllOutlet();
                                    Calendar c_m = Calendar.getInstance();
                                    SimpleDateFormat df_m = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    final String formattedDate_m = df_m.format(c_m.getTime());
                                    for (int i = 0; i < db_merchant_api_list.getAllOutlet().size(); i++) {
                                        String out_id = array_offline_merchant.get(i).getOutlet_id();
                                        if (array_offline_merchant.get(i).getDate().equalsIgnoreCase(formattedDate_m)) {
                                            if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                                outlet_status_merchant = true;
                                                break;
                                            }
                                        }
                                    }
                                    // Same outcome as the stock button: both records mean done, a
                                    // cart record alone opens merchandising, and otherwise
                                    // StockFragment opens.
                                    if (outlet_status) {
                                        if (outlet_status_merchant) {
                                            dialogLoc.dismiss();
                                            Toast.makeText(mContext, "You can't Add stock activity again on this outlet because you have already completed", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (outlet_status_merchant) {

                                            } else {
                                                dialogLoc.dismiss();
                                                merchandShelfVisibilityFragment();
                                            }
                                        }
                                    } else {
                                        dialogLoc.dismiss();
                                        stockFragment();
                                    }
                                }
                                break;
                            }
                            // Menu payment and menu feedback rely on the partner id set when the
                            // menu opened, and they check only for a close recorded today.
                            case R.id.menu2: {
                                //handle menu2 click
                                //Get Close Outlet Status Offline
                                Calendar c___ = Calendar.getInstance();
                                SimpleDateFormat df___ = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                final String formattedDate___ = df___.format(c___.getTime());
                                db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                                outlet_close_status = false;
                                List<CloseOutletApiModel> outletArraylist___ = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                                if (outletArraylist___.size() > 0) {
                                    for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                                        String out_id = outletArraylist___.get(i).getZone_id();
                                        if (outletArraylist___.get(i).getUpload_date().equalsIgnoreCase(formattedDate___)) {
                                            if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                                outlet_close_status = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if(outlet_close_status){
                                    dialogLoc.dismiss();
                                    Toast.makeText(mContext,"Already submitted for this outlet activity close",Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    dialogLoc.dismiss();
                                    paymentFragment();
                                }
                                break;
                            }
                            case R.id.menu3: {
                                //handle menu3 click
                                //Get Close Outlet Status Offline
                                Calendar c__ = Calendar.getInstance();
                                SimpleDateFormat df__ = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                final String formattedDate__ = df__.format(c__.getTime());
                                db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                                outlet_close_status = false;
                                List<CloseOutletApiModel> outletArraylist__ = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                                if (outletArraylist__.size() > 0) {
                                    for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                                        String out_id = outletArraylist__.get(i).getZone_id();
                                        if (outletArraylist__.get(i).getUpload_date().equalsIgnoreCase(formattedDate__)) {
                                            if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                                outlet_close_status = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if(outlet_close_status){
                                    dialogLoc.dismiss();
                                    Toast.makeText(mContext,"Already submitted for this outlet activity close",Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    dialogLoc.dismiss();
                                    feedBackFragment();
                                }
                                break;
                            }
                            // The campaign item needs a connection, and the dialog is dismissed
                            // before the check either way.
                            case R.id.menu5:
                                //handle menu5 click
                                dialogLoc.dismiss();
                                if (internet.Check()) {
                                    String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                                    sessionManager.setProductPartnerId(outlet_id);
                                    dynamicFragment();
                                }
                                else {
                                    new CheckInternetConnection().checkInternetConnection(mContext);
                                }
                                break;
                            // The information item opens the popup without the KYC or close checks
                            // that the button applies.
                            case R.id.menu6: {
                                //handle menu6 click
                                dialogLoc.dismiss();
                                String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                                quantitySchemePopup(outlet_id);
                                break;
                            }
                            // Menu close repeats the close button's logic but relies on the
                            // partner id set when the menu opened, instead of setting it again.
                            case R.id.menu7: {
                                //handle menu7 click
                                //Get Merchant Status Offline

                                db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext.getApplicationContext());
                                merchantApiOfflineArrayList = new ArrayList<>();
                                outlet_status_merchant = false;
                                List<MerchantStatusModel> array_offline_merchant = db_merchant_api_list.getAllOutlet();
                                Calendar c_m = Calendar.getInstance();
                                SimpleDateFormat df_m = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                final String formattedDate_m = df_m.format(c_m.getTime());
                                for (int i = 0; i < db_merchant_api_list.getAllOutlet().size(); i++) {
                                    String out_id = array_offline_merchant.get(i).getOutlet_id();
                                    if (array_offline_merchant.get(i).getDate().equalsIgnoreCase(formattedDate_m)) {
                                        if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                            outlet_status_merchant = true;
                                            break;
                                        }
                                    }
                                }
                                if (!outlet_status_merchant){
                                    if (internet.Check()) {

                                        outlet_close_status = false;
                                        String outlet_id_ = orderListModelArrayList.get(position).getOutlet_id();

                                        Calendar c_ = Calendar.getInstance();
                                        final SimpleDateFormat df_ = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        final String formattedDate_ = df_.format(c_.getTime());
                                        db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                                        sendcloseApiOfflineArrayList = new ArrayList<>();
                                        db_send_close_outlet_list = new DatabaseHandlerSendCloseOutletStatus(mContext.getApplicationContext());
                                        closeApiOfflineArrayList = new ArrayList<>();
                                        List<CloseOutletApiModel> outletArraylist = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                                        if (outletArraylist.size() > 0) {
                                            for (int i = 0; i < db_close_outlet_list.getAllCloseOutlets().size(); i++) {
                                                String out_id = outletArraylist.get(i).getZone_id();
                                                if (outletArraylist.get(i).getUpload_date().equalsIgnoreCase(formattedDate_)) {
                                                    if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                                                        outlet_close_status = true;
                                                        break;
                                                    }
                                                }
                                            }

                                            if (outlet_close_status) {
                                                dialogLoc.dismiss();
                                                Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (outlet_close_status) {

                                                } else {
                                                    local_send_close_outlet = db_send_close_outlet_list.addCloseOutlet(new SendCloseOutletApiModel(null, null, outlet_id_, outlet_id_, null,formattedDate_));
                                                    local_storage_close_outlet = db_close_outlet_list.addCloseOutlet(new CloseOutletApiModel(null, null, outlet_id_, outlet_id_, null, formattedDate_));
                                                    submitOfflineCloseOutlet();
                                                }
                                            }
                                        } else {
                                            local_send_close_outlet = db_send_close_outlet_list.addCloseOutlet(new SendCloseOutletApiModel(null, null, outlet_id_, outlet_id_, null,formattedDate_));
                                            local_storage_close_outlet = db_close_outlet_list.addCloseOutlet(new CloseOutletApiModel(null, null, outlet_id_, outlet_id_, null, formattedDate_));
                                            submitOfflineCloseOutlet();

                                        }
                                    } else {
                                        dialogLoc.dismiss();
                                        new CheckInternetConnection().checkInternetConnection(mContext);

                                    }
                                }
                                else{
                                    Toast.makeText(mContext,"you can't close activity because already activity Completed",Toast.LENGTH_SHORT).show();
                                }



                                break;
                            }
                        }
                        // Every item returns false, which reports the click to PopupMenu as not
                        // handled.
                        return false;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });


        // Checked on every bind, so a context that does not implement TitleChangeListner throws as
        // soon as the first row is bound.
        if (!(mContext instanceof TitleChangeListner)) {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        } else {
            titleChangeListner = (TitleChangeListner) mContext;
        }

        holder.txt_remove_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        holder.txt_edit_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * The count comes straight from the backing list, so after the caller changes the list it has
     * to notify the adapter for the rows to match.
     */
    @Override
    public int getItemCount() {
        return orderListModelArrayList.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated. onBindViewHolder then only sets
     * values and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_product_code, txt_product_name_;
        public TextView txt_product_name;
        public TextView txt_price;
        public ImageView txt_remove_item;
        public ImageView txt_edit_item;
        public ImageView txt_open;
        public RelativeLayout txt_layout_open;
        public RelativeLayout txt_layout_close;
        public RelativeLayout txt_layout;
        public RelativeLayout txt_close_layout_;
        public ImageView txt_close;
        public TextView buttonViewOption;
        public RelativeLayout main_layout_outlet, layout_outlet;
        public ImageView outlet_image;
        public RelativeLayout layout_sub_menu,layout_stock,
                layout_payment,layout_feedback,layout_campaign,
                layout_information,layout_close,layout_kyc,layout_map;

        /**
         * Each view is found by id. findViewById returns null for an id absent from
         * outlet_item_layout, which would leave that field null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txt_product_code = (TextView) itemView.findViewById(R.id.txt_product_code);
            txt_price = (TextView) itemView.findViewById(R.id.txt_price);
            txt_product_name = (TextView) itemView.findViewById(R.id.txt_product_name);
            txt_product_name_ = (TextView) itemView.findViewById(R.id.txt_product_name_);
            txt_remove_item = (ImageView) itemView.findViewById(R.id.txt_remove_item);
            txt_edit_item = (ImageView) itemView.findViewById(R.id.txt_edit_item);
            txt_open = (ImageView) itemView.findViewById(R.id.txt_open);
            txt_layout_open = (RelativeLayout) itemView.findViewById(R.id.txt_layout_open);
            txt_layout_close = (RelativeLayout) itemView.findViewById(R.id.txt_layout_close);
            txt_layout = (RelativeLayout) itemView.findViewById(R.id.txt_layout);
            txt_close_layout_ = (RelativeLayout) itemView.findViewById(R.id.txt_close_layout_);
            txt_close = (ImageView) itemView.findViewById(R.id.txt_close);
            // The menu trigger is the view with id textViewOptions, and the outlet container is
            // linier_layout_4, so field names and layout ids differ here.
            buttonViewOption = (TextView) itemView.findViewById(R.id.textViewOptions);
            main_layout_outlet = (RelativeLayout) itemView.findViewById(R.id.linier_layout_4);
            layout_outlet = (RelativeLayout) itemView.findViewById(R.id.layout_outlet);
            outlet_image = (ImageView) itemView.findViewById(R.id.outlet_image);

            layout_sub_menu = (RelativeLayout) itemView.findViewById(R.id.layout_sub_menu);
            layout_stock = (RelativeLayout) itemView.findViewById(R.id.layout_stock);
            layout_payment = (RelativeLayout) itemView.findViewById(R.id.layout_payment);
            layout_feedback = (RelativeLayout) itemView.findViewById(R.id.layout_feedback);
            layout_campaign = (RelativeLayout) itemView.findViewById(R.id.layout_campaign);
            layout_information = (RelativeLayout) itemView.findViewById(R.id.layout_information);
            layout_close = (RelativeLayout) itemView.findViewById(R.id.layout_close);
            layout_kyc = (RelativeLayout) itemView.findViewById(R.id.layout_kyc);
            layout_map = (RelativeLayout) itemView.findViewById(R.id.layout_map);
        }
    }

    /**
     * Reports whether any row's upload date equals the given date, ignoring case. The date
     * argument is the receiver of equalsIgnoreCase, so a row with a null date simply fails to
     * match, and an empty list gives false. For rows dated an earlier day and then today, queried
     * with today, the second row returns true.
     */
    public static boolean hasCartRowForDate(List<CartApiSaveListModel> rows, String date) {
        for (CartApiSaveListModel row : rows) {
            if (date.equalsIgnoreCase(row.getUpload_date())) {
                return true;
            }
        }
        return false;
    }

    /**
     * ACTION CHECK MERCHANT STATUS
     * @param position
     */
    private void checkStatusActivity(int position) {

        //Get Cart Statues Offline
        outlet_status = false;
        outlet_status_merchant = false;
        db_cart_api_list = new DatabaseHandlerCartItemsStatus(mContext.getApplicationContext());
        cartApiOfflineArrayList = new ArrayList<>();
        List<CartApiSaveListModel> outletArraylist = db_cart_api_list.getAllCarts();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final String formattedDate = df.format(c.getTime());
        for (int i = 0; i < db_cart_api_list.getAllCarts().size(); i++) {
            String out_id = outletArraylist.get(i).getZone_id();
            if (outletArraylist.get(i).getUpload_date().equalsIgnoreCase(formattedDate)) {
                if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                    outlet_status = true;
                }
            }
        }

        //Get Merchant Status Offline
        db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext.getApplicationContext());
        merchantApiOfflineArrayList = new ArrayList<>();
        List<MerchantStatusModel> array_offline_merchant = db_merchant_api_list.getAllOutlet();
        Calendar c_m = Calendar.getInstance();
        SimpleDateFormat df_m = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final String formattedDate_ = df_m.format(c_m.getTime());
        for (int i = 0; i < db_merchant_api_list.getAllOutlet().size(); i++) {
            String out_id = array_offline_merchant.get(i).getOutlet_id();
            if (array_offline_merchant.get(i).getRoute_name().equalsIgnoreCase(formattedDate_)) {
                if(orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(out_id)){
                    outlet_status_merchant = true;
                }
            }
        }
    }

    /**
     * ACITON MERCHANT AND VISIBILITY SCREEN
     */
    private void merchandShelfVisibilityFragment() {
        // Posts a transaction that replaces frag_container with MerchandShelfVisibility, using
        // fade animations and a back-stack entry. commitAllowingStateLoss lets it commit even
        // after the activity has saved its state, at the cost of the change not being restored if
        // the activity is recreated.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                ft.replace(R.id.frag_container, new MerchandShelfVisibility());
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        };
        if (runnable != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * ACITON DYNAMIC CAMPAIGN SCREEN
     */
    private void dynamicFragment() {
        // Same posted replace-and-back-stack pattern as the other screen helpers, showing
        // DynamiCampaignFragment.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                ft.replace(R.id.frag_container, new DynamiCampaignFragment());
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        };
        if (runnable != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * ACTION ADD STOCK SCREEN
     */
    private void stockFragment() {
        // Same posted pattern, showing StockFragment. Callers set the partner id before calling,
        // and the transaction itself runs later from the handler.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                ft.replace(R.id.frag_container, new StockFragment());
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        };
        if (runnable != null) {
            mHandler.post(runnable);
        }
    }


    /**
     * ACTION PAYMENT
     */
    private void paymentFragment() {
        // Same posted pattern, showing PaymentFragment.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                ft.replace(R.id.frag_container, new PaymentFragment());
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        };
        if (runnable != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * ACITON FEEDBACK
     */
    private void feedBackFragment() {
        // Same posted pattern, showing FeedBackFragment.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                ft.replace(R.id.frag_container, new FeedBackFragment());
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        };
        if (runnable != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * The one public screen helper, using the same posted replace-and-back-stack pattern to show
     * OutletMenuFragment.
     */
    public void outletMenuFragment() {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                ft.replace(R.id.frag_container, new OutletMenuFragment());
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        };
        if (runnable != null) {
            mHandler.post(runnable);
        }
    }

    //**********************************CLOSE OUTLET ONLIEN OFFLINE **********************************
    private long local_send_close_outlet;
    /**
     * Row ids returned by the two addCloseOutlet calls.
     */
    private long local_storage_close_outlet;

    private SaveCloseOutletRequest.SaveCloseOutletMe saveCloseOutletMe;
    /**
     * The request is kept in a field because paymentOfflineServerResponseFromServer serializes it
     * after submitOfflineCloseOutlet has built it, so the two must run in that order.
     */
    private SaveCloseOutletRequest saveCloseOutletRequest;
    private ArrayList<SaveCloseOutletRequest.SaveCloseOutletMe> saveOutletCLoseList;
    private SaveCloseOutletResponse saveCloseOutletResponse;
    /**
     * Insert ofline close activity in Close activity API
     */
    private void submitOfflineCloseOutlet() {

        /**
         * OPEN OFFLINE CLOSE OUTLET DATABASE
         */
        db_send_close_outlet_list = new DatabaseHandlerSendCloseOutletStatus(mContext.getApplicationContext());

        /**
         * CREATE CLOSE OUTLET REQUEST FOR API CALL
         */
        saveCloseOutletRequest = new SaveCloseOutletRequest();
        // Builds one close-info request from every queued close entry. Each entry becomes a log
        // item, with its zone id as the outlet id and its upload date as the close date. The jump
        // call is read once from the session, so all items carry the current value. For two queued
        // entries, outlet_close_info_logs holds two items.
        saveCloseOutletRequest.setAccess_token(sessionManager.getAccessToken());
        saveCloseOutletRequest.setUser_id(sessionManager.getUserId());

        /**
         * GET JUNP CALL PARAMETER
         */
        saveOutletCLoseList = new ArrayList<>();
        String jumpcall = sessionManager.getProductJumpCall();

        //******************************Offline*************************
        /**
         * GET SAVED OFFLINE CLOSE ACTIVITY FROM DATABASE AND FETCH ONE BY ONE
         */
        List<SendCloseOutletApiModel> sendcloseApiOfflineArrayList = db_send_close_outlet_list.getAllCloseOutlets();
        List<CloseOutletApiModel> closeApiOfflineArrayList = new ArrayList<>();
        // The loop bound re-reads the send-queue table on each pass, while items come from the
        // list read just above.
        for (int i = 0; i < db_send_close_outlet_list.getAllCloseOutlets().size(); i++) {

            /**
             * SAVE OFFLINE DATA REQUEST FUNCTION
             */
            saveCloseOutletMe = new SaveCloseOutletRequest.SaveCloseOutletMe();
            saveCloseOutletMe.setOutlet_id(sendcloseApiOfflineArrayList.get(i).getZone_id());
            saveCloseOutletMe.setClose_date(sendcloseApiOfflineArrayList.get(i).getUpload_date());
            saveCloseOutletMe.setJump_call(jumpcall);


            saveOutletCLoseList.add(saveCloseOutletMe);
        }

        /**
         * KEEP CLOSE OUTLET LIST IN REQUEST
         */
        saveCloseOutletRequest.setOutlet_close_info_logs(saveOutletCLoseList);

        /**
         * SEND REQUEST TO SERVER
         */
        paymentOfflineServerResponseFromServer();
    }

    /**
     * CALL SAVE CLOSE OUTLET API
     */
    private void paymentOfflineServerResponseFromServer() {
        // Handles the close-info reply. A true header status dismisses the caller's dialog,
        // empties the send queue and shows the server's message. A false status, a parse exception
        // or any Volley error leaves the queue as it is, so those entries are sent again with the
        // next close.
        VolleyTaskListener taskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {
                try {
                    // create parses the raw JSON into the response model. Any exception from
                    // parsing or from reading the header and body is printed, and the queue stays.
                    saveCloseOutletResponse = SaveCloseOutletResponse.create(jsonObject.toString());

                    /**
                     * RESPONSE STATUS SUCCESS SHOW MESSAGE AND DELETE SQLITE DATABASE
                     */
                    if (saveCloseOutletResponse.getHeader().isStatus()) {
                        dialogLoc.dismiss();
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
        // CustomVolley posts the serialized request to the close-info endpoint, shows "Please
        // wait..." as its progress message and reports back through the listener above.
        CustomVolley customVolley = new CustomVolley(taskListener, "Please wait...", "https://api.example/mobile_api/api/v1/save-outlet-close-info-logs", saveCloseOutletRequest.serialize(), null, null, null, null, mContext);
        customVolley.execute();
    }

    //********************************SAVE OTHER INFORMATION OUTLET *********************************
    private TextView etContactPerson, et_birthday, et_anniversary;
    /**
     * Row id returned when the information form is stored locally.
     */
    private long submit_storage_information;
    /**
     * Information table handle. It is rebuilt in the save step and in submitOutletInformation, and
     * the upload callback clears the table through it.
     */
    private OutletsInformationDatabaseHandler db_Submit_information_list;
    private SaveOutletInformationRequest saveInformationOutletRequest;
    private SaveOutletInformationRequest.SaveCloseOutletMe saveInformationOutletMe;
    private ArrayList<SaveOutletInformationRequest.SaveCloseOutletMe> saveOutletInformationList;
    private SaveOutletInformationResponse saveOutletInformationResponse;

    /**
     * Opens a full-screen popup for the outlet's contact person, birthday and anniversary. Save
     * requires a contact name, then stores the entry locally with the session's outlet id and jump
     * call, and uploads every stored entry when online. The outlet comes from the session partner
     * id, so callers set that id before opening the popup.
     */
    public void quantitySchemePopup(String out_id) {

        /**
         * INITIALIZING THE DIALOG METHOD
         */
        final Dialog dialogLoc = new Dialog(mContext);

        /**
         * SETTING THE DIALOGE PROPERTY AND DESIN
         */
        dialogLoc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background and MATCH_PARENT size make the popup fill the screen with only
        // its own layout visible.
        dialogLoc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoc.setContentView(R.layout.popup_other_info_outlet_layout);
        dialogLoc.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Touching outside closes the popup without saving anything.
        dialogLoc.setCanceledOnTouchOutside(true);
        dialogLoc.getWindow().getAttributes().windowAnimations = R.style.diologAnimatioLocation;

        /**
         * INITIALIZING THE XML PARAMETER
         */
        Button sav = (Button) dialogLoc.findViewById(R.id.btn_save);
        // The form fields are held in adapter fields so the shared date listener can write into
        // them. They are replaced each time the popup opens.
        etContactPerson = (EditText) dialogLoc.findViewById(R.id.etContactPerson);
        et_birthday = (EditText) dialogLoc.findViewById(R.id.et_birthday);
        et_anniversary = (EditText) dialogLoc.findViewById(R.id.et_anniversary);

        /**
         * DATE PICKER FIELDS
         */
        et_anniversary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // date_count tells the shared listener which field to fill: 0 here for
                // anniversary, 1 in the birthday handler.
                date_count = 0;
                DatePickerDialog mDatePickerDialog = null;
                mDatePickerDialog = new DatePickerDialog(mContext, date, 2016, 2, 24);
                // Only dates up to today can be picked.
                mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                mDatePickerDialog.show();
            }
        });

        et_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_count = 1;
                DatePickerDialog mDatePickerDialog = null;
                mDatePickerDialog = new DatePickerDialog(mContext, date, 2016, 2, 24);
                mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                mDatePickerDialog.show();
            }
        });

        /**
         * CLICK SAVE METHOD
         */
        sav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name made only of spaces counts as empty after trim.
                if (etContactPerson.getText().toString().trim().length() == 0) {
                    Toast.makeText(mContext, "Contact person field is required", Toast.LENGTH_SHORT).show();
                } else {

                    Calendar c_ = Calendar.getInstance();
                    // The entry's creation time uses yyyy-MM-dd HH:mm:ss, unlike the day-only
                    // format of the status tables.
                    SimpleDateFormat df_ = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    final String formattedDate_ = df_.format(c_.getTime());
                    String outlet_id = sessionManager.getProductPartnerId();
                    String productJumpCall = sessionManager.getProductJumpCall();
                    db_Submit_information_list = new OutletsInformationDatabaseHandler(mContext.getApplicationContext());
                    // The entry is stored before the connectivity check. An offline save is
                    // therefore kept and reaches the server with the next online save, because the
                    // upload sends all stored entries.
                    submit_storage_information = db_Submit_information_list.addInformation(new OutletInformationModel(etContactPerson.getText().toString(),
                            et_birthday.getText().toString(), outlet_id, outlet_id, et_anniversary.getText().toString(), formattedDate_, productJumpCall));
                // When online, the upload starts and the popup closes at once, without waiting for
                // the reply.
                if (internet.Check()) {
                    submitOutletInformation(outlet_id);
                    dialogLoc.dismiss();
                }
                else {
                    dialogLoc.dismiss();
                    Toast.makeText(mContext,"Save information successfully inserted in offline",Toast.LENGTH_LONG).show();
                }
            }
        }
        });

        dialogLoc.show();
    }


    /**
     * Insert Other Information
     * outlet information in Other Information outlet API
     */
    private void submitOutletInformation(String oulet_id) {

        // Builds the outlet-information request from every stored entry. It copies the outlet id,
        // contact name, birthday, anniversary, creation time and each entry's own jump call. The
        // parameter is only passed on to the sender.
        db_Submit_information_list = new OutletsInformationDatabaseHandler(mContext.getApplicationContext());

        /**
         * CREATE OTHER INFORMATION REQUEST FOR API CALL
         */
        saveInformationOutletRequest = new SaveOutletInformationRequest();
        saveInformationOutletRequest.setAccess_token(sessionManager.getAccessToken());
        saveInformationOutletRequest.setUser_id(sessionManager.getUserId());

        saveOutletInformationList = new ArrayList<>();

        //******************************Offline*************************
        /**
         * GET SAVE OFFLINE ACTIVITY FORM DATABASE AND FETCH BY ONE
         */
        List<OutletInformationModel> sendinfoApiOfflineArrayList = db_Submit_information_list.getAllUsers();
        // The loop bound re-reads the table on each pass, while entries come from the list read
        // above.
        for (int i = 0; i < db_Submit_information_list.getAllUsers().size(); i++) {

            /**
             * SAVE OFFLINE DATA REQUEST FUNCTION
             */
            saveInformationOutletMe = new SaveOutletInformationRequest.SaveCloseOutletMe();
            saveInformationOutletMe.setOutlet_id(sendinfoApiOfflineArrayList.get(i).getOutlet_id());
            saveInformationOutletMe.setContact_person_name(sendinfoApiOfflineArrayList.get(i).getContact_person_name());
            saveInformationOutletMe.setBirthday_date(sendinfoApiOfflineArrayList.get(i).getBirthday_date());
            saveInformationOutletMe.setAnniversary_date(sendinfoApiOfflineArrayList.get(i).getAnniversary_date());
            saveInformationOutletMe.setCreated_date(sendinfoApiOfflineArrayList.get(i).getCreated_date());
            saveInformationOutletMe.setJump_call(sendinfoApiOfflineArrayList.get(i).getJump_call());


            saveOutletInformationList.add(saveInformationOutletMe);
        }

        /**
         * KEEP OTHER INFORMATION LIST IN REQUEST
         */
        saveInformationOutletRequest.setOutlet_other_info_logs(saveOutletInformationList);

        /***
         * SEND REQUEST TO SERVER
         */
        ServerResponseOutletInformation(oulet_id);
    }

    /**
     * CALL SAVE OUTLET OTHER INFORMATION API
     */
    private void ServerResponseOutletInformation(String oulet_id) {
        // A true header status closes the caller's dialog field, empties the local information
        // table and shows the server message. A false status shows the message and keeps the
        // entries for the next upload. Volley errors are ignored, which also keeps them.
        VolleyTaskListener taskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {
                try {
                    saveOutletInformationResponse = SaveOutletInformationResponse.create(jsonObject.toString());

                    /**
                     * RESPONSE STATUS SUCCESS SHOW MESSAGE AND DELETE SQLITE DATABASE
                     */
                    if (saveOutletInformationResponse.getHeader().isStatus()) {
                        // This is the caller's dialog field. The popup itself was already
                        // dismissed when the upload started.
                        dialogLoc.dismiss();
                        db_Submit_information_list.deleteTableRecord();
                        Toast.makeText(mContext, saveOutletInformationResponse.getBody().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    else{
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
        // Posted through CustomVolley to the outlet other-info endpoint, with "Please wait..." as
        // the progress text.
        CustomVolley customVolley = new CustomVolley(taskListener, "Please wait...", "https://api.example/mobile_api/api/v1/save-outlet-other-info-logs", saveInformationOutletRequest.serialize(), null, null, null, null, mContext);
        customVolley.execute();
    }

    /**
     * DATE NEW FUNTCION
     */
    private int date_count;  //0 Anniversary //1 Birthday

    /**
     * Shared date listener for both popup date fields. It turns the picked date into yyyy-MM-dd
     * and stores it in checque_date. It then writes it into the birthday field when date_count is
     * 1, and into the anniversary field otherwise.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (monthOfYear == 0) {
                // DatePicker months are 0-based, so one is added: monthOfYear 8 becomes month 9.
                int month = monthOfYear + 1;
                String m_ = String.valueOf(month);
                String d_ = String.valueOf(dayOfMonth);
                String finalmonth = "";
                String dayofmonth = "";
                // A single-digit month or day gets a leading zero, so month 9 becomes "09" while
                // day 12 stays "12", keeping the text in yyyy-MM-dd form.
                if (month <= 9) {
                    finalmonth = "0" + m_;
                } else {
                    finalmonth = m_;
                }
                if (dayOfMonth <= 9) {
                    dayofmonth = "0" + d_;
                } else {
                    dayofmonth = d_;
                }
                checque_date = year + "-" + finalmonth + "-" + dayofmonth;
                view.setMinDate(System.currentTimeMillis() - 1000);
                if (date_count > 0) {
                    et_birthday.setText(checque_date);
                } else {
                    et_anniversary.setText(checque_date);
                }

            } else {
                int month = monthOfYear + 1;
                String m_ = String.valueOf(month);
                String d_ = String.valueOf(dayOfMonth);
                String finalmonth = "";
                String dayofmonth = "";
                if (month <= 9) {
                    finalmonth = "0" + m_;
                } else {
                    finalmonth = m_;
                }
                if (dayOfMonth <= 9) {
                    dayofmonth = "0" + d_;
                } else {
                    dayofmonth = d_;
                }
                checque_date = year + "-" + finalmonth + "-" + dayofmonth;
                view.setMinDate(System.currentTimeMillis() - 1000);
                if (date_count > 0) {
                    et_birthday.setText(checque_date);
                } else {
                    et_anniversary.setText(checque_date);
                }
            }
        }
    };

    /**
     * The last date string built by the listener. It is read back only when the listener writes it
     * into a field.
     */
    private String checque_date = "";

    private static final int REQUEST_LOCATION = 1;
    private LocationManager locationManager;
    private Location location, location1, location2;
    /**
     * Set to the KYC popup's image view each time uploadOutletKYCPopup opens. Being static, it
     * outlives the adapter instance.
     */
    public static CircleImageView profilePic;
    /**
     * Retry values shared by the three direct Volley requests: a first-attempt timeout of 10000
     * ms, one retry and backoff multiplier 1. Volley adds the current timeout times the multiplier
     * on each retry, so the retry waits up to 20000 ms.
     */
    private int requestTimeout = 10000;//millis
    private int requestFailureCount = 1;
    private int backOffMulti = 1;
    /**
     * Shared request field. Each of the three KYC request methods overwrites it before queueing,
     * so it refers only to the most recent request.
     */
    private JsonObjectRequest jsonObjReq;
    /**
     * Coordinates kept as strings. They are filled from LocationTrack in the KYC status callback
     * and again on KYC save, and uploadOutletKYC sends them as lat and lon.
     */
    private String lattitude = "";
    private String longitude = "";
    LocationTrack locationTrack;

    /**
     * CHECK OUTLET KYC STATUS
     *
     * @param out_id
     */
    private void checkOutletKYCStatus(final String out_id) throws JSONException {
        // Asks the server whether this outlet's KYC is done. A body of 0 means no KYC yet, so
        // location is read and the upload popup opens. Any other number means the server already
        // has it, so a local KYC row for today is added if missing, which unlocks the gated
        // buttons.
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        // The progress dialog cannot be canceled, so the user waits for a reply or a Volley error.
        // Both listeners dismiss it.
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CustomVolley.getRequestQueue(mContext);

        final JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        jsonBody.put("outlet_id", out_id);

        final String requestBody = jsonBody.toString();
        String URL = "https://api.example/mobile_api/api/v1/get-outlet-kyc-status";

        // The body string is parsed back into a JSONObject, which JsonObjectRequest sends as the
        // JSON request body.
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(requestBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://api.example/mobile_api/api/v1/");
                        try {
                            // A false header status is shown as an invalid token. A missing header
                            // or status key throws JSONException, which is caught below.
                            if (response.getJSONObject("header").getBoolean("status")) {
                                // getInt requires the body to be a number. A nested object would
                                // throw JSONException, which only closes the progress dialog.
                                int kyc_pic = response.getInt("body");
                                if (kyc_pic == 0) {

                                    locationTrack = new LocationTrack(mContext);
                                    // Without a location fix the popup is not opened, and the
                                    // settings alert is shown instead.
                                    if (locationTrack.canGetLocation()) {
                                        double longitude = locationTrack.getLongitude();
                                        double latitude = locationTrack.getLatitude();
                                        lattitude = String.valueOf(latitude);
                                        // The local longitude hides the field of the same name, so
                                        // the field is addressed through OutletDataAdapter.this.
                                        OutletDataAdapter.this.longitude = String.valueOf(longitude);
                                        uploadOutletKYCPopup(out_id);
                                    } else {
                                        locationTrack.showSettingsAlert();
                                    }
                                } else {
                                    db_kyc_list = new KYCDatabaseHandler(mContext);
                                    Calendar c_kyc = Calendar.getInstance();
                                    SimpleDateFormat df_kyc = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    String formattedDate_kyc = df_kyc.format(c_kyc.getTime());
                                    db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                                    kycOfflineArrayList = new ArrayList<>();
                                    outlet_kyc_status = false;
                                    List<KycListModel> routeArraylist = new KYCDatabaseHandler(mContext).getAllRoutes();
                                    if(routeArraylist.size() > 0) {
                                        Calendar c = Calendar.getInstance();
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        String formattedDate = df.format(c.getTime());
                                        // Same today-and-outlet match as the button gates, here
                                        // against the out_id passed in.
                                        for (int i = 0; i < db_kyc_list.getAllRoutes().size(); i++) {

                                            String out_id_ = routeArraylist.get(i).getZone_id();
                                            if (routeArraylist.get(i).getUpload_date().equalsIgnoreCase(formattedDate)) {
                                                if(out_id.equalsIgnoreCase(out_id_)){
                                                    outlet_kyc_status = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (!outlet_kyc_status) {
                                        // The outlet id fills all four id slots and today's date
                                        // fills both date slots, which is what the gates read back
                                        // as zone id and upload date.
                                        local_kyc_cart = db_kyc_list.addRoute(new KycListModel(out_id, out_id, out_id, out_id, formattedDate_kyc, formattedDate_kyc));
                                    }
                                    // The message is shown whether or not a local row was added,
                                    // since the server already reports the KYC as done.
                                    Toast.makeText(mContext, "This Outlet KYC already Uploaded", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException error) {
                            error.printStackTrace();
                            pDialog.dismiss();
                        }
                        pDialog.dismiss();
                        Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
                pDialog.dismiss();
            }
        }) {
            // Sends and accepts JSON explicitly.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // Decodes the body with the charset from the response headers, parses it as JSON
                // and adds the response headers under a "headers" key. A body that cannot be
                // decoded or is not JSON becomes a ParseError for the error listener. Cache
                // entries follow the response's HTTP cache headers.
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

        //Attach The Paran To Custom Request
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        //Add Request To Queue
        requestQueue.add(jsonObjReq);

    }

    /**
     * ACTION FOR UPLOAD OUTLET KYC POPUP AND FIELD
     */
    public static boolean image_second = false;

    /**
     * Opens a full-screen KYC form for the outlet: contact name, mobile number and a photo taken
     * through KYCPictureActivity. Save needs a location fix, both text fields, a connection and a
     * non-empty encoded image. It then starts the upload and closes the popup without waiting for
     * the reply.
     */
    public void uploadOutletKYCPopup(final String out_id) {

        /**
         * INITIALIZING THE DIALOG METHOD
         */
        final Dialog dialogLoc = new Dialog(mContext);

        /**
         * SETTING THE DIALOGE PROPERTY AND DESIN
         */
        dialogLoc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoc.setContentView(R.layout.popup_kyc_upload_outlet_layout);
        // The shared encoded image is cleared each time the popup opens, so a photo from an
        // earlier popup cannot be sent for this outlet.
        KYCPictureActivity.encodedSecnd = "";
        dialogLoc.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogLoc.setCanceledOnTouchOutside(true);
        dialogLoc.getWindow().getAttributes().windowAnimations = R.style.diologAnimatioLocation;

        /**
         * INITIALIZING THE XML PARAMETER
         */
        Button sav = (Button) dialogLoc.findViewById(R.id.btn_save);
        // Final so the save listener can read them.
        final EditText contact_person_name = (EditText) dialogLoc.findViewById(R.id.contact_person_name);
        final EditText contact_person_mobile = (EditText) dialogLoc.findViewById(R.id.contact_person_mobile);
        profilePic = (CircleImageView) dialogLoc.findViewById(R.id.profilePic);
        ImageView ivBack = (ImageView) dialogLoc.findViewById(R.id.iv_back);

        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the picture screen on top of the popup and sets image_second true. The
                // save step later reads the image from KYCPictureActivity.encodedSecnd.
                Intent intent = new Intent(mContext, KYCPictureActivity.class);
                mContext.startActivity(intent);
                image_second = true;
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the popup without saving. The captured image is cleared only when
                // the popup is opened again.
                dialogLoc.dismiss();
            }
        });

        /**
         * CLICK SAVE METHOD
         */
        sav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Location is read again at save time, replacing the values stored by the status
                // check.
                locationTrack = new LocationTrack(mContext);
                if (locationTrack.canGetLocation()) {
                    double longitude = locationTrack.getLongitude();
                    double latitude = locationTrack.getLatitude();
                    lattitude = String.valueOf(latitude);
                    OutletDataAdapter.this.longitude = String.valueOf(longitude);
                    if (contact_person_name.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "Contact person field is required", Toast.LENGTH_SHORT).show();
                    } else if (contact_person_mobile.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "Select person mobile", Toast.LENGTH_SHORT).show();
                    } else {
                        if (internet.Check()) {

                            // Both null and empty count as no photo, and the alert asks for one.
                            if(KYCPictureActivity.encodedSecnd != null && !KYCPictureActivity.encodedSecnd.isEmpty()) {
                                /**
                                 * Upload outlet KYC to API
                                 */
                                try {
                                    uploadOutletKYC(out_id, contact_person_name.getText().toString(),
                                            contact_person_mobile.getText().toString(), KYCPictureActivity.encodedSecnd);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The popup closes once the request is queued, even if the upload
                                // later fails.
                                dialogLoc.dismiss();
                            }
                            else {
                                String title = "";
                                String msg = "Please upload outlet image";
                                CustomDialogBox.showAlert(title, msg, mContext);
                            }
                        } else {
                            new CheckInternetConnection().checkInternetConnection(mContext);
                        }
                    }
                } else {
                    locationTrack.showSettingsAlert();
                }
            }
        });

        dialogLoc.show();


    }

    /**
     * UPLOAD KYC OUTLET API
     */

    private void uploadOutletKYC(final String outletId, final String contact_person_name, final String contact_person_mobile, final String image) throws JSONException {
        // Uploads the KYC form with the user's token, outlet, contact details, stored latitude and
        // longitude and the encoded image. On a true status, a KYC row dated today is stored for
        // the outlet, which unlocks the gated buttons, and the server's message is shown. A false
        // status or malformed reply shows the invalid token message, and a Volley error shows the
        // slow-connection message.
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CustomVolley.getRequestQueue(mContext);

        final JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());
        jsonBody.put("outlet_id", outletId);
        jsonBody.put("contact_person_name",contact_person_name);
        jsonBody.put("contact_person_mobile",contact_person_mobile);
        // Latitude and longitude are the strings last stored in the fields, set at save time just
        // before this call.
        jsonBody.put("lat", lattitude);
        jsonBody.put("lon", longitude);
        jsonBody.put("outlet_image", image);

        final String requestBody = jsonBody.toString();
        String URL = "https://api.example/mobile_api/api/v1/upload-outlet-kyc";

        jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(requestBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://api.example/mobile_api/api/v1/");
                        try {
                            if (response.getJSONObject("header").getBoolean("status")) {
                                // On success the body must be an object with a message string.
                                // Otherwise JSONException leads to the invalid token message.
                                String message = response.getJSONObject("body").getString("message");
                                Calendar c_kyc = Calendar.getInstance();
                                SimpleDateFormat df_kyc = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                final String formattedDate_kyc = df_kyc.format(c_kyc.getTime());
                                db_kyc_list = new KYCDatabaseHandler(mContext);
                                local_kyc_cart = db_kyc_list.addRoute(new KycListModel(outletId, outletId, outletId, outletId, formattedDate_kyc, formattedDate_kyc));
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException error) {
                            error.printStackTrace();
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

        //Attach The Paran To Custom Request
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        //Add Request To Queue
        requestQueue.add(jsonObjReq);

    }

    /**
     * GET OUTLET KYC ALL INFO
     */

    String lat, lon;

    /**
     * Fetches the user's KYC-done outlets. The request body carries only the user id and token,
     * and the outlet is picked out of the reply. The first entry whose outlet_id matches, ignoring
     * case, supplies lat and lon for navigation. An empty list or no match asks the user to send
     * KYC first.
     */
    private void getOutletKYC(final String outletId) throws JSONException {
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CustomVolley.getRequestQueue(mContext);

        final JSONObject jsonBody = new JSONObject();
        jsonBody.put("user_id", sessionManager.getUserId());
        jsonBody.put("access_token", sessionManager.getAccessToken());

        final String requestBody = jsonBody.toString();
        String URL = "https://api.example/mobile_api/api/v1/get-kyc-done-outlet-list";

        jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(requestBody),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("URL ", "https://api.example/mobile_api/api/v1/");
                        try {
                            if (response.getJSONObject("header").getBoolean("status")) {
                                JSONArray kycDataArray = response.getJSONArray("body");
                                // An empty list means no outlet of this user has KYC done.
                                if (kycDataArray.length() != 0) {
                                    // If don't have input default
                                    boolean lat_longStatus = false;

                                    // Get Actual data if have
                                    for (int i = 0; i < kycDataArray.length(); i++) {
                                        // For example, a body entry with outlet_id "7", lat "12.5"
                                        // and lon "77.6", with outletId "7", stores those two
                                        // strings in the lat and lon fields and starts navigation
                                        // to them.
                                        JSONObject bodyObject = kycDataArray.getJSONObject(i);
                                        String zone_id = bodyObject.getString("outlet_id");
                                        if (outletId.equalsIgnoreCase(zone_id)) {
                                            lat = bodyObject.getString("lat");
                                            lon = bodyObject.getString("lon");
                                            lat_longStatus = true;
                                            break;
                                        }
                                    }
                                    if (lat_longStatus) {
                                        loadNavigationView(String.valueOf(lat), String.valueOf(lon));
                                    }
                                    else {
                                        Toast.makeText(mContext, "Please send first Outlet KYC status.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else{
                                    Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
                                }
                            }
                            else {
                                Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException error) {
                            error.printStackTrace();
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

        //Attach The Paran To Custom Request
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        //Add Request To Queue
        requestQueue.add(jsonObjReq);

    }

    /**
     * Builds a navigation URI whose query is lat,lon, so "12.5" and "77.6" give "q=12.5,77.6".
     * setPackage then limits the intent to the maps package named below instead of any app that
     * handles the URI.
     */
    public void loadNavigationView(String lat, String lon) {

        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lon);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        mContext.startActivity(mapIntent);

    }

    //**********************************ADD STOCK SERVER API*****************************************
    private PostOrderRequest postOrderRequest;
    /**
     * Request and response objects for the stock upload, kept as fields between building the
     * request and sending it.
     */
    private PostOrderResponse postOrderResponse;
    private ArrayList<PostOrderRequest.StockData> stockDataArrayList;
    private PostOrderRequest.StockData stockData;
    private ArrayList<PostOrderRequest.CartItems> cartItemsArrayList;
    private PostOrderRequest.CartItems cartItems;

    /**
     * Insert ofline add stock
     */
    private void postOrderRequestToServer() {

        // Builds the stock upload from the session's pending stock outlet, jump call and date, not
        // from the tapped outlet. The whole upload is one stock_log entry, with one cart item per
        // order row.
        String stockOutletId = sessionManager.getStockOutletId();
        String stockJumpCall = sessionManager.getStockJumpCall();
        String stockUploadDate = sessionManager.getStockUploadDate();

        postOrderRequest = new PostOrderRequest();

        // The session user id is sent as a number.
        postOrderRequest.setUser_id(Integer.parseInt(sessionManager.getUserId()));
        postOrderRequest.setAccess_token(sessionManager.getAccessToken());

        //For Add To Cart Items
        stockDataArrayList = new ArrayList<>();
        // A single StockData entry covers the whole upload, and every order row becomes a cart
        // item under it.
        stockData = new PostOrderRequest.StockData();
        stockData.setOutlet_id(stockOutletId);
        stockData.setUpload_date(stockUploadDate);
        stockData.setJump_call(stockJumpCall);


        //Store order database
        cartItemsArrayList = new ArrayList<>();

        List<OrderListModel> db_store_list = storeListDatabaseHandler.getAllOrderList();
        for (int i = 0; i < db_store_list.size(); i++) {
            cartItems = new PostOrderRequest.CartItems();
            // Product id and quantity are parsed as ints, so rows ("5","3") and ("9","1") become
            // two items, with product 5 quantity 3 and product 9 quantity 1.
            cartItems.setProduct_id(Integer.parseInt(db_store_list.get(i).getProduct_id()));
            cartItems.setProduct_quantity(Integer.parseInt(db_store_list.get(i).getProduct_quantity()));
            cartItemsArrayList.add(cartItems);
        }
        stockData.setProduct_items(cartItemsArrayList);
        stockDataArrayList.add(stockData);
        postOrderRequest.setStock_log(stockDataArrayList);

        postOrderResponseFromServer();
    }

    /**
     * CALL VOLLEY ADD STOCK API
     */
    private void postOrderResponseFromServer() {
        // On a true status the local order table is dropped and the session stock keys are reset:
        // total price "0.0", outlet id and jump call "0", date empty. The stock button reads that
        // "0" outlet id as nothing pending. A false status keeps the data and shows a message, and
        // Volley errors keep it silently.
        VolleyTaskListener taskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {
                postOrderResponse = PostOrderResponse.create(jsonObject.toString());
                if (postOrderResponse.getHeader().isStatus()) {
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
        // Posted through CustomVolley with "Please Wait.." as the progress text and the serialized
        // request as the body.
        CustomVolley customVolley = new CustomVolley(taskListener, "Please Wait..", "https://api.example/mobile_api/api/v1/save-stock-logs", postOrderRequest.serialize(), null, null, null, null, mContext);
        customVolley.execute();
    }

    //**********************************MERCHANT SHELF SERVER API******************************
    private PostSelfPosmRequest postSelfOrderRequest;
    /**
     * Request and response objects for the shelf and POSM upload.
     */
    private PostSelfPosmResponse postSelfResponse;

    /**
     * Insert ofline merchant shelf activity
     */
    private void postMarchantRequestToServer(String out_id) {

        // Builds the merchandising upload from session values (pending "Mar" outlet, jump call,
        // date and four image strings) and three local tables. Self brands go into stock_log,
        // competitor brands into product_items and POSM rows into posm_log. The generic model
        // getters carry other meanings here, so the mappings below must match how those tables are
        // filled.
        String stockOutletId = sessionManager.getMarOutletId();
        String stockJumpCall = sessionManager.getMarJumpCall();
        String stockUploadDate = sessionManager.getMarUploadDate();

        // Four image strings held in the session for the pending merchandising upload. They are
        // cleared to empty after a successful upload.
        String img_ = sessionManager.getImage1();
        String img_2 = sessionManager.getImage2();
        String img_3 = sessionManager.getImage3();
        String img_4 = sessionManager.getImage4();

        postSelfOrderRequest = new PostSelfPosmRequest();

        postSelfOrderRequest.setAccess_token(sessionManager.getAccessToken());
        postSelfOrderRequest.setUser_id(Integer.parseInt(sessionManager.getUserId()));

        postSelfOrderRequest.setImage_1(img_);
        postSelfOrderRequest.setImage_2(img_2);
        postSelfOrderRequest.setImage_3(img_3);
        postSelfOrderRequest.setImage_4(img_4);

        postSelfOrderRequest.setOutlet_id(stockOutletId);
        postSelfOrderRequest.setJump_call(stockJumpCall);
        postSelfOrderRequest.setUpload_date(stockUploadDate);

        //For Add To Cart Items
        selfDataArrayList = new ArrayList<>();

        //Self Product
        selfMarchantListDatabaseHandler = new StoreSelfMerchandisingListDatabaseHandler(mContext);
        List<OrderMarchantListModel> db_store_list = selfMarchantListDatabaseHandler.getAllOrderList();
        for (int i = 0; i < db_store_list.size(); i++) {

            String product_id = db_store_list.get(i).getProduct_id();
            stockSelfData = new PostSelfPosmRequest.StockData();
            // Each self-brand item repeats the pending outlet and jump call from the session.
            stockSelfData.setJump_call(stockJumpCall);
            stockSelfData.set_outlet_id(stockOutletId);
            stockSelfData.setBrand_id(db_store_list.get(i).getProduct_id());

            // Self-brand columns: cost is the quart value, scheme the pint, sku the nip, total
            // price the 90 ml value and quantity the 60 ml value. The attribute name carries the
            // image.
            stockSelfData.setBlue_quart(db_store_list.get(i).getCost());
            stockSelfData.setBlue_pint(db_store_list.get(i).getProduct_scheme());
            stockSelfData.setBlue_nip(db_store_list.get(i).getProduct_sku());
            stockSelfData.setBlue_90ml(db_store_list.get(i).getTotal_price());
            stockSelfData.setBlue_60ml(db_store_list.get(i).getProduct_quantity());


            stockSelfData.setImage(db_store_list.get(i).getAttribute_name());

            selfDataArrayList.add(stockSelfData);

        }


        //Comptitior Product Brand
        selfItemsArrayList = new ArrayList<>();
        selfMarchantComptitorListDatabaseHandler = new StoreSelfComptitorMerchandisingListDatabaseHandler(mContext);
        List<ComptitorMarchantListModel> db_store_list_ = selfMarchantComptitorListDatabaseHandler.getAllOrderList();
        for (int i = 0; i < db_store_list_.size(); i++) {

            String pr_id = String.valueOf(db_store_list_.get(i).getProduct_id());

            selfItems = new PostSelfPosmRequest.CartItems();
            // Competitor rows: variation id becomes the competitor brand id, product id the
            // competitor id and attribute name the value.
            selfItems.setCom_brand_id(String.valueOf(db_store_list_.get(i).getVariation_id()));
            selfItems.setCompetitior_id(db_store_list_.get(i).getProduct_id());
            selfItems.setValue(db_store_list_.get(i).getAttribute_name());

            selfItemsArrayList.add(selfItems);
        }

        //Store POSM database
        selfMarchantPosmListDatabaseHandler = new StorePOSMMerchandisingListDatabaseHandler(mContext);
        List<OrderPosmMarchantListModel> db_store_list_0 = selfMarchantPosmListDatabaseHandler.getAllOrderList();
        posmItemsArrayList = new ArrayList<>();
        for (int i = 0; i < db_store_list_0.size(); i++) {

            posmItems = new PostSelfPosmRequest.PosmData();

            posmItems.setPosm_outlet_id(stockOutletId);
            // POSM rows: product id is the brand, scheme id the strip value, total price the
            // poster value, cost the main brand value and sku the dangler value. Attribute name,
            // category discount, scheme and quantity carry the strip, poster, main brand and
            // dangler images.
            posmItems.setPosm_brand_id(db_store_list_0.get(i).getProduct_id());
            posmItems.setStrip_val(db_store_list_0.get(i).getProduct_scheme_id());
            posmItems.setPoster_val(db_store_list_0.get(i).getTotal_price());
            posmItems.setMain_brand_val(db_store_list_0.get(i).getCost());
            posmItems.setDangler_val(db_store_list_0.get(i).getProduct_sku());

            posmItems.setStrip_img(db_store_list_0.get(i).getAttribute_name());
            posmItems.setPoster_img(db_store_list_0.get(i).getCategory_discount());
            posmItems.setMain_brand_img(db_store_list_0.get(i).getProduct_scheme());
            posmItems.setDangler_img(db_store_list_0.get(i).getProduct_quantity());
            posmItemsArrayList.add(posmItems);
        }

        /**
         * KEP STATIC PRODUCT ITEM LIST IN ONE ARRAY
         */
        postSelfOrderRequest.setStock_log(selfDataArrayList);
        postSelfOrderRequest.setProduct_items(selfItemsArrayList);
        postSelfOrderRequest.setPosm_log(posmItemsArrayList);
        postMarchantResponseFromServer(out_id);
    }

    /**
     * The three table handles are fields because the success callback clears the same tables the
     * request was built from.
     */
    private StorePOSMMerchandisingListDatabaseHandler selfMarchantPosmListDatabaseHandler;
    private ArrayList<PostSelfPosmRequest.PosmData> posmItemsArrayList;
    private PostSelfPosmRequest.PosmData posmItems;
    private StoreSelfMerchandisingListDatabaseHandler selfMarchantListDatabaseHandler;
    private StoreSelfComptitorMerchandisingListDatabaseHandler selfMarchantComptitorListDatabaseHandler;
    private ArrayList<PostSelfPosmRequest.StockData> selfDataArrayList;
    private PostSelfPosmRequest.StockData stockSelfData;
    private ArrayList<PostSelfPosmRequest.CartItems> selfItemsArrayList;
    private PostSelfPosmRequest.CartItems selfItems;

    /**
     * MERCHANT SHELF SERVER API
     *
     * @param out_id
     */
    private void postMarchantResponseFromServer(final String out_id) {
        // On a true status all three merchandising tables are emptied and dropped, and the four
        // session images are cleared. The "Mar" outlet id and jump call are reset to "0" with an
        // empty date, which the stock button treats as nothing pending. A false status keeps
        // everything and shows a message.
        VolleyTaskListener taskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {
                postSelfResponse = PostSelfPosmResponse.create(jsonObject.toString());
                if (postSelfResponse.getHeader().isStatus()) {
                    // Each table gets deleteTableRecord and then deleteTable.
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
        // Posted through CustomVolley with "Please Wait.." as the progress text and the serialized
        // merchandising request as the body.
        CustomVolley customVolley = new CustomVolley(taskListener, "Please Wait..", "https://api.example/mobile_api/api/v1/save-shelf-posm-brand", postSelfOrderRequest.serialize(), null, null, null, null, mContext);
        customVolley.execute();
    }

}
