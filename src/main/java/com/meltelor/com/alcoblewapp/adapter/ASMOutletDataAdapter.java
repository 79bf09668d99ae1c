/*
 * Binds outlet rows to a RecyclerView and turns each row's buttons into guarded field-visit
 * actions: stock, payment, feedback, campaign, contact information, closing the outlet, KYC upload
 * and map navigation. Most actions first save the row's id, name and image to the "outlet_type"
 * preferences. They then compare today's yyyy-MM-dd string with records kept by local database
 * handlers to learn whether KYC is done, a close was already sent, or stock and merchandising were
 * finished. Allowed actions open a fragment in frag_container through handler-posted transactions,
 * show a dialog, or post JSON through CustomVolley or a Volley JsonObjectRequest whose listeners
 * update the same tables and session values.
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
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.meltelor.com.alcoblewapp.activity.KYCASMPictureActivity;
import com.meltelor.com.alcoblewapp.fragment.ASMOutletFragment;
import com.meltelor.com.alcoblewapp.fragment.DynamiCampaignFragment;
import com.meltelor.com.alcoblewapp.fragment.FeedBackFragment;
import com.meltelor.com.alcoblewapp.fragment.MerchandShelfVisibility;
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
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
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
 * Holds one set of status flags, date strings, request objects and database handlers that every
 * row's listeners share, so each check resets its flag before scanning. The context passed in must
 * be a FragmentActivity for the fragment transactions to work, and must implement
 * TitleChangeListner, which onBindViewHolder enforces on every bind.
 */
public class ASMOutletDataAdapter extends RecyclerView.Adapter<ASMOutletDataAdapter.ViewHolder> {
    private ASMOutletFragment fragment;
    private Context mContext;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the adapter;
     * every screen switch is queued through it rather than run inside the click callback that
     * asked for it.
     */
    private Handler mHandler;
    /**
     * The caller's list is kept by reference. Every listener indexes it with the position captured
     * at bind time, so the list must keep that many rows while the bound views can still be
     * tapped.
     */
    private List<OutletFilterListModel> orderListModelArrayList;
    private DatabaseHandlerCloseOutletStatus db_close_outlet_list;
    private DatabaseHandlerCartItemsStatus db_cart_api_list;
    private MerchantAPIDatabaseHandler db_merchant_api_list;
    /**
     * Upload queue for closes. It is reassigned before each close and again in
     * submitOfflineCloseOutlet, and the response listener empties whichever handler was assigned
     * last after a successful upload.
     */
    private DatabaseHandlerSendCloseOutletStatus db_send_close_outlet_list;
    private List<MerchantStatusModel> merchantApiOfflineArrayList;
    private List<CartApiSaveListModel> cartApiOfflineArrayList;
    private List<CloseOutletApiModel> closeApiOfflineArrayList;
    private List<SendCloseOutletApiModel> sendcloseApiOfflineArrayList;
    private double total_price = 0.0;
    private SessionManager sessionManager;
    /**
     * Flags written by the click handlers: outlet_status marks a cart record for the outlet,
     * outlet_status_merchant a merchant record, outlet_close_status a close record,
     * outlet_kyc_status a KYC record, and outlet_cart_item that the tapped outlet differs from the
     * previous session outlet. All rows share these fields, so every check sets its flag to false
     * before it scans.
     */
    private boolean outlet_status = false, outlet_cart_item = false, outlet_status_merchant = false, outlet_close_status = false, outlet_kyc_status = false;
    private Internet internet;
    /**
     * Assigned in quantitySchemePopup and again in submitOutletInformation; the information
     * response listener empties the handler assigned last, which holds every stored entry.
     */
    private OutletsInformationDatabaseHandler db_Submit_information_list;
    private SaveOutletInformationRequest.SaveCloseOutletMe saveInformationOutletMe;
    private SaveOutletInformationRequest saveInformationOutletRequest;
    private ArrayList<SaveOutletInformationRequest.SaveCloseOutletMe> saveOutletInformationList;
    private long submit_storage_information;
    /**
     * The three merchandising handlers are created in postMarchantRequestToServer and reused by
     * its response listener, so the same tables that were read for the upload are the ones cleared
     * after success.
     */
    private StoreSelfComptitorMerchandisingListDatabaseHandler selfMarchantComptitorListDatabaseHandler;
    private StoreSelfMerchandisingListDatabaseHandler selfMarchantListDatabaseHandler;
    private StorePOSMMerchandisingListDatabaseHandler selfMarchantPosmListDatabaseHandler;
    private ArrayList< PostSelfPosmRequest.StockData> selfDataArrayList;
    private PostSelfPosmRequest.CartItems selfItems;
    private ArrayList<PostSelfPosmRequest.CartItems> selfItemsArrayList;
    private PostSelfPosmRequest postSelfOrderRequest;
    private PostSelfPosmRequest.StockData stockSelfData;
    private PostSelfPosmRequest.PosmData posmItems;
    private ArrayList<PostSelfPosmRequest.PosmData> posmItemsArrayList;
    private PostSelfPosmResponse postSelfResponse;
    private JsonObjectRequest jsonObjReq;
    private PostOrderRequest.StockData stockData;
    private ArrayList<PostOrderRequest.StockData> stockDataArrayList;
    private PostOrderRequest.CartItems cartItems;
    private ArrayList<PostOrderRequest.CartItems> cartItemsArrayList;
    private PostOrderRequest postOrderRequest;
    private PostOrderResponse postOrderResponse;
    /**
     * Created once in the constructor and used both to build the stock order upload and, in its
     * response listener, to clear the stored order rows.
     */
    private StoreListDatabaseHandler storeListDatabaseHandler;
    /**
     * Recreated on each KYC status check and each KYC save, so the coordinates are read fresh
     * every time rather than reused from an earlier tap.
     */
    LocationTrack locationTrack;
    private TitleChangeListner titleChangeListner;
    /**
     * checque_date keeps the last date chosen in the picker as yyyy-MM-dd; lat and lon hold the
     * coordinates of the outlet matched in getOutletKYC just before navigation starts.
     */
    String checque_date = "",lat,lon;
    /**
     * Static, so it refers to the image view of the most recently opened KYC popup, shared across
     * every adapter instance rather than tied to one dialog.
     */
    public static CircleImageView profilePic;
    /**
     * Retry settings for the direct Volley requests: a 10000 ms first timeout, one retry, and a
     * backoff multiplier of 1. With DefaultRetryPolicy the timeout grows by timeout times
     * multiplier on each retry, so the single retry waits 20000 ms before the error listener runs.
     */
    private int requestTimeout = 10000;
    private int requestFailureCount = 1;
    private int backOffMulti = 1;
    /**
     * Latitude and longitude as strings, filled from LocationTrack in checkOutletKYCStatus and
     * again when the KYC popup is saved; uploadOutletKYC sends whatever values they hold at the
     * moment it builds its body.
     */
    String lattitude = "";
    String longitude = "";
    private SaveCloseOutletRequest saveCloseOutletRequest;
    private SaveCloseOutletRequest.SaveCloseOutletMe saveCloseOutletMe;
    private SaveCloseOutletResponse saveCloseOutletResponse;
    private ArrayList<SaveCloseOutletRequest.SaveCloseOutletMe> saveOutletCLoseList;
    private long local_kyc_cart,local_storage_close_outlet,local_send_close_outlet;
    private List<KycListModel> kycOfflineArrayList;
    private KYCDatabaseHandler db_kyc_list;
    /**
     * Tells the shared date listener which field to fill: 0 writes to et_anniversary, any value
     * above 0 writes to et_birthday. Each field's click handler sets it just before opening the
     * picker, so the last picker opened decides the target.
     */
    int date_count;
    private static final int REQUEST_LOCATION = 1;
    /**
     * Static flag set to true when the KYC popup starts the picture activity; it stays true for
     * any later reader until something resets it.
     */
    public static boolean image_second;
    private int i = 1;
    private SaveOutletInformationResponse saveOutletInformationResponse;
    /**
     * One listener serves both date fields of the information popup; it formats the picked date,
     * keeps it in checque_date and routes it to a field using date_count.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int dayOfMonth) {
            // DatePicker months are zero-based, so both branches add one before padding. Example:
            // month index 8 and day 7 become "09" and "07", so the stored string is the year
            // followed by -09-07.
            String aMonth = "";
            String aDay = "";
            if (month == 0) {
                month = month + 1;
                aMonth = String.valueOf(month);
                aDay = String.valueOf(dayOfMonth);
                // Values 1 to 9 get a leading zero so the string always has the two-digit
                // yyyy-MM-dd shape used by the rest of the adapter.
                if (month <= 9) {
                    aMonth = "0" + aMonth;
                }
                if (dayOfMonth <= 9) {
                    aDay = "0" + aDay;
                }

                checque_date = year + "-" + aMonth + "-" + aDay;
                // Sets the picker's minimum to one second before now, so days before today stay
                // blocked if the same dialog is shown again.
                view.setMinDate(System.currentTimeMillis() - 1000);

                // These fields are assigned by quantitySchemePopup, so the listener depends on
                // that popup having been built before a date is picked.
                if(date_count > 0){
                    et_birthday.setText(checque_date);
                } else{
                    et_anniversary.setText(checque_date);
                }
            } else {
                month = month + 1;
                aMonth = String.valueOf(month);
                aDay = String.valueOf(dayOfMonth);
                if (month <= 9) {
                    aMonth = "0" + aMonth;
                }
                if (dayOfMonth <= 9) {
                    aDay = "0" + aDay;
                }
                checque_date = year + "-" + aMonth + "-" + aDay;
                view.setMinDate(System.currentTimeMillis() - 1000);

                if(date_count > 0){
                    et_birthday.setText(checque_date);
                } else{
                    et_anniversary.setText(checque_date);
                }
            }

        }

    };
    /**
     * Fields of the current information popup, reassigned every time quantitySchemePopup runs; the
     * date listener and the save handler always act on the most recently built popup's views.
     */
    TextView etContactPerson,et_birthday,et_anniversary;

    /**
     * Builds the session, handler, connection check and database handlers once. The merchant and
     * cart lists are read here at construction, but the click handlers re-read the tables on every
     * tap instead of relying on these lists.
     */
    public ASMOutletDataAdapter(Context context, List<OutletFilterListModel> orderListModels,ASMOutletFragment fragment) {
        mContext = context;
        orderListModelArrayList = orderListModels;
        sessionManager = new SessionManager(mContext);
        this.fragment = fragment;
        mHandler = new Handler();
        internet = new Internet(context);
        db_merchant_api_list = new MerchantAPIDatabaseHandler(context.getApplicationContext());
        merchantApiOfflineArrayList = new ArrayList<MerchantStatusModel>();
        // The empty list made on the line above is replaced by whatever the handler returns.
        merchantApiOfflineArrayList = db_merchant_api_list.getAllOutlet();
        db_cart_api_list = new DatabaseHandlerCartItemsStatus(context.getApplicationContext());
        cartApiOfflineArrayList = new ArrayList<CartApiSaveListModel>();
        cartApiOfflineArrayList = db_cart_api_list.getAllCarts();

        db_kyc_list = new KYCDatabaseHandler(context.getApplicationContext());
        kycOfflineArrayList = new ArrayList<KycListModel>();
        storeListDatabaseHandler = new StoreListDatabaseHandler(context.getApplicationContext());
    }

    @Override
    public ASMOutletDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the returned row view to the
        // list itself when it lays rows out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.outlet_item_layout, parent, false);
        ASMOutletDataAdapter.ViewHolder holder = new ASMOutletDataAdapter.ViewHolder(view);
        return holder;
    }

    /**
     * Fills one row and installs a fresh listener on each button every time the row is bound.
     * Every listener captures the bind-time position and reads orderListModelArrayList at that
     * index only when tapped. Binding also performs the day-based cleanup of the KYC and
     * close-outlet tables, so simply scrolling the list can clear stale records.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        orderListModelArrayList.get(position).getRoute_name();

        orderListModelArrayList.get(position).getOutlet_id();

        // Resets the session jump-call value to "1" on each bind; the close and information
        // uploads read this value as their jump_call.
        sessionManager.setProductJumpCall("1");

        holder.main_layout_outlet.setVisibility(View.VISIBLE);

        // The route name value is shown behind a "DATE: " label on txt_price.
        if(String.valueOf(orderListModelArrayList.get(position).getRoute_name()) != null ||
                String.valueOf(orderListModelArrayList.get(position).getRoute_name()) != ""){
            holder.txt_price.setText("DATE" + ": " + orderListModelArrayList.get(position).getRoute_name());

        }
        // The outlet name fills both name views of the row.
        if(orderListModelArrayList.get(position).getOutlet_name() != null ||
                orderListModelArrayList.get(position).getOutlet_name() != ""){
            holder.txt_product_name.setText(String.valueOf(orderListModelArrayList.get(position).getOutlet_name()));
            holder.txt_product_name_.setText(String.valueOf(orderListModelArrayList.get(position).getOutlet_name()));
        }

        // A null or empty image value shows the bundled outlet drawable; otherwise Picasso loads
        // the stored image address and shows the same drawable as a placeholder until it arrives
        // or if it fails.
        if(orderListModelArrayList.get(position).getOutlet_image() != null &&
                orderListModelArrayList.get(position).getOutlet_image() != ""){

            if(orderListModelArrayList.get(position).getOutlet_image().isEmpty()){
                Picasso.with(mContext).load(R.drawable.outlet_profile_img).into(holder.outlet_image);
            } else{
                Picasso.with(mContext).load(orderListModelArrayList.get(position).getOutlet_image())
                        .placeholder(R.drawable.outlet_profile_img).into(holder.outlet_image);
            }
        } else{
            Picasso.with(mContext).load(R.drawable.outlet_profile_img).into(holder.outlet_image);
        }

        db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
        kycOfflineArrayList = new ArrayList<KycListModel>();
        outlet_kyc_status = false;
        // Only the first KYC record's upload date is tested; if it differs from today's string,
        // both delete calls below run and every stored record goes, whatever dates the other
        // records carry.
        List<KycListModel> routeList1 = new KYCDatabaseHandler(mContext).getAllRoutes();
        if (routeList1.size() > 0) {
            Calendar cal = Calendar.getInstance();
            // Locale.US keeps the digits ASCII, so this yyyy-MM-dd string compares equal to the
            // dates stored by this adapter on any device locale.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String formateDate = dateFormat.format(cal.getTime());
            int count = db_kyc_list.getAllRoutes().size();
            if (count > 0) {
                if (!routeList1.get(0).getUpload_date().equalsIgnoreCase(formateDate)) {
                    // records from an earlier day are cleared
                    db_kyc_list.deleteTable();
                    db_kyc_list.deleteTableRecord();
                }
            }
        }

        db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
        outlet_close_status = false;
        // Same first-record test for the close-outlet table: once the first stored close is from
        // another day, the table is emptied so the close checks start fresh for today.
        List<CloseOutletApiModel> routeList = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
        if (routeList.size() > 0) {
            Calendar cal = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String formateDate = dateFormat.format(cal.getTime());
            int count = db_close_outlet_list.getAllCloseOutlets().size();
            if (count > 0) {
                if (!routeList.get(0).getUpload_date().equalsIgnoreCase(formateDate)) {
                    // records from an earlier day are cleared
                    db_close_outlet_list.deleteDayInDataTable();
                    db_close_outlet_list.deleteTableRecord();
                }
            }
        }

      // Opens the outlet menu without KYC or close checks. Before switching it saves the outlet in
      // preferences and sets outlet_cart_item to whether this outlet differs from the session's
      // previous partner id; example: previous id "12" and tapped id "15" give true, tapping "12"
      // again gives false.
      holder.txt_layout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              String outlet_id = orderListModelArrayList.get(position).getOutlet_id();

              // commit writes synchronously, so the outlet id, name and image are stored before
              // the screen opened afterwards can read the "outlet_type" preferences.
              SharedPreferences sharedPreferences = mContext.getSharedPreferences("outlet_type", mContext.getApplicationContext().MODE_PRIVATE);
              SharedPreferences.Editor editor = sharedPreferences.edit();

              editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
              editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
              editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
              editor.commit();
              // When no partner id is stored yet, outlet_cart_item keeps whatever value an earlier
              // tap left in it.
              if(sessionManager.getProductPartnerId() !=null){
                  outlet_cart_item = false;
                  if (outlet_id.equalsIgnoreCase(sessionManager.getProductPartnerId())) {
                      outlet_cart_item = false;
                  } else {
                      outlet_cart_item = true;
                  }
              }
              // The tapped outlet becomes the session's current partner id, which the information
              // popup's save handler later reads as the active outlet.
              sessionManager.setProductPartnerId(outlet_id);

              outletMenuFragment();
          }
      });

          // Asks the server for the outlets whose KYC is done and, when this outlet is among them,
          // starts navigation to its stored coordinates.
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

          // Needs a connection. Before checking KYC it uploads any stock order still stored
          // locally, then either uploads pending POSM merchandising data or asks the server for
          // this outlet's KYC status.
          holder.layout_kyc.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (internet.Check()) {
                      String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                      StoreListDatabaseHandler dataHandler = new StoreListDatabaseHandler(mContext);
                      List<OrderListModel> quoteList = dataHandler.getAllOrderList();

                      // postOrderRequestToServer posts the stored order under the session's stock
                      // outlet id, which need not be the tapped outlet, and runs asynchronously,
                      // so the steps below do not wait for its result.
                      if(quoteList.size() > 0) {
                          postOrderRequestToServer();
                      }

                      StorePOSMMerchandisingListDatabaseHandler dataHandler1 = new StorePOSMMerchandisingListDatabaseHandler(mContext);
                      List<OrderPosmMarchantListModel> quoteList1 = dataHandler1.getAllOrderList();

                      // With POSM rows pending and a non-null session merchandising outlet id,
                      // that data is posted and the KYC check is skipped for this tap; with no id,
                      // the KYC check runs and the POSM rows stay stored.
                      if(quoteList1.size() > 0) {
                          String self_merchant_id = sessionManager.getMarOutletId();
                          if(self_merchant_id == null){
                              try {
                                  checkOutletKYCStatus(outlet_id);
                              } catch (JSONException e) {
                                  e.printStackTrace();
                              }
                          } else{
                              postMarchantRequestToServer(outlet_id);
                          }
                      } else{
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

          // Opens the stock flow only when a KYC record for this outlet is dated today and no
          // close was recorded today. It then reads the cart and merchant status tables to choose
          // between a completed-activity message, the shelf visibility screen and the stock
          // screen, and refuses new stock while another outlet's unsent data remains.
          holder.layout_stock.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  String outlet_id = orderListModelArrayList.get(position).getOutlet_id();

                  SharedPreferences sharedPreferences = mContext.getSharedPreferences("outlet_type", mContext.getApplicationContext().MODE_PRIVATE);
                  SharedPreferences.Editor editor = sharedPreferences.edit();

                  editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                  editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                  editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                  editor.commit();

                  db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                  kycOfflineArrayList = new ArrayList<KycListModel>();
                  outlet_kyc_status = false;
                  List<KycListModel> routeList1 = new KYCDatabaseHandler(mContext).getAllRoutes();
                  if (routeList1.size() > 0) {
                      Calendar cal = Calendar.getInstance();
                      DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                      String formateDate = dateFormat.format(cal.getTime());
                      int count_kyc = db_kyc_list.getAllRoutes().size();
                      // KYC records are stored with the outlet id in every id slot, so getZone_id
                      // is compared with the outlet id; a record counts only when its upload date
                      // is also today.
                      for (int i = 0; i < count_kyc; i++) {
                          String offline_outlet_id = routeList1.get(i).getZone_id();
                          if (routeList1.get(i).getUpload_date().equalsIgnoreCase(formateDate) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offline_outlet_id)) {
                              outlet_kyc_status = true;
                              break;
                          }
                      }
                  }
                  if(!outlet_kyc_status){
                      Toast.makeText(mContext,"Please send first Outlet KYC status",Toast.LENGTH_SHORT).show();
                  } else{

                      String outlet_id1 = orderListModelArrayList.get(position).getOutlet_id();
                      if(sessionManager.getProductPartnerId() !=null){
                          outlet_cart_item = false;
                          if (outlet_id1.equalsIgnoreCase(sessionManager.getProductPartnerId())) {
                              outlet_cart_item = false;
                          } else {
                              outlet_cart_item = true;
                          }
                      }

                  // The partner id switches to this outlet as soon as KYC is confirmed, even if
                  // the close check below then blocks the action.
                  sessionManager.setProductPartnerId(outlet_id1);

              /* Offline close outlet check */

                  Calendar cal = Calendar.getInstance();
                  DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                  String formateDate = dateFormat.format(cal.getTime());
                  db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                  outlet_close_status = false;
                  // A close record with today's date for this outlet blocks the action; close
                  // records from other days are ignored.
                  List<CloseOutletApiModel> cartlist6 = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                  if(cartlist6.size() > 0){
                      int count = db_close_outlet_list.getAllCloseOutlets().size();
                      for (int i = 0; i < count; i++) {
                          String offlineOutletId = cartlist6.get(i).getZone_id();
                          if (cartlist6.get(i).getUpload_date().equalsIgnoreCase(formateDate) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                              outlet_close_status = true;
                              break;
                          }
                      }
                  }

                  if (outlet_close_status) {
                      Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
                  } else {

                      StoreListDatabaseHandler dataHandler = new StoreListDatabaseHandler(mContext);
                      List<OrderListModel> quoteList = dataHandler.getAllOrderList();

                      if(outlet_cart_item){
                          int s = quoteList.size();
                      } else{
                          int s = quoteList.size();
                      }

                      outlet_status = false;
                      outlet_status_merchant = false;
                      db_cart_api_list = new DatabaseHandlerCartItemsStatus(mContext.getApplicationContext());
                      cartApiOfflineArrayList = new ArrayList<CartApiSaveListModel>();
                      List<CartApiSaveListModel> cartlist1 = db_cart_api_list.getAllCarts();
                      Calendar cal2 = Calendar.getInstance();
                      DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                      String formateDate2 = dateFormat2.format(cal2.getTime());
                      int count_kyc = db_cart_api_list.getAllCarts().size();

                      // Scans cart status records in stored order. The first record whose date is
                      // not today clears both tables and stops the scan, leaving outlet_status
                      // false even if a later record matches this outlet. A today-dated record for
                      // this outlet sets outlet_status and stops.
                      for (int i = 0; i < count_kyc; i++) {
                          String offlineOutletId = cartlist1.get(i).getZone_id();
                          if (!cartlist1.get(i).getUpload_date().equalsIgnoreCase(formateDate2)) {
                              db_cart_api_list.deleteDayInDataTable();
                              db_cart_api_list.deleteTableRecord();
                              break;
                          }
                          if (orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                              outlet_status = true;
                              break;
                          }
                      }
                      db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext.getApplicationContext());
                      merchantApiOfflineArrayList = new ArrayList<MerchantStatusModel>();
                      List<MerchantStatusModel> cartlist = db_merchant_api_list.getAllOutlet();
                      Calendar cal3 = Calendar.getInstance();
                      DateFormat dateFormat3 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                      String formateDate3 = dateFormat3.format(cal3.getTime());
                      int count_kyc1 = db_merchant_api_list.getAllOutlet().size();


                      // Same scan over merchant status records, keyed by getOutlet_id and getDate;
                      // a stale record clears the merchant table and leaves outlet_status_merchant
                      // false.
                      for (int i = 0; i < count_kyc1; i++) {
                          String offlineOutletId = cartlist.get(i).getOutlet_id();
                          if (!cartlist.get(i).getDate().equalsIgnoreCase(formateDate3)) {
                              db_merchant_api_list.deleteDayInDataTable();
                              db_merchant_api_list.deleteTableRecord();
                              break;
                          }
                          if (orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                              outlet_status_merchant = true;
                              break;
                          }
                      }

                      // Routing: cart and merchant both recorded means the activity is complete; a
                      // cart record without a merchant record opens shelf visibility; no cart
                      // record starts stock, subject to pending unsent data.
                      if (outlet_status) {

                          if (outlet_status_merchant) {
                              Toast.makeText(mContext, "This Activity you have already completed", Toast.LENGTH_SHORT).show();
                          } else{
                              if (!outlet_status_merchant) {
                                  merchandShelfVisibilityFragment();
                              }
                          }
                      } else {
                          StoreListDatabaseHandler dataHandler1 = new StoreListDatabaseHandler(mContext);
                          List<OrderListModel> quoteList1 = dataHandler1.getAllOrderList();

                          StorePOSMMerchandisingListDatabaseHandler dataHandler2 = new StorePOSMMerchandisingListDatabaseHandler(mContext);
                          List<OrderPosmMarchantListModel> quoteList2 = dataHandler2.getAllOrderList();

                          // Pending POSM rows block a new stock entry unless the session
                          // merchandising outlet id is null or "0". "0" is what
                          // postMarchantResponseFromServer stores after a successful upload, so in
                          // those cases the leftover rows are deleted and the stock screen opens;
                          // any other id asks the user to sync first.
                          if (quoteList2.size() > 0) {

                              String self_merchant_id = sessionManager.getMarOutletId();
                              if (self_merchant_id == null) {
                                  dataHandler2.deleteTable();
                                  sessionManager.setProductPartnerId(outlet_id);
                                  stockFragment();

                              } else {
                                  int status = Integer.valueOf(self_merchant_id);
                                  if (status == 0) {
                                      dataHandler2.deleteTable();
                                      sessionManager.setProductPartnerId(outlet_id);
                                      stockFragment();

                                  } else {
                                      Toast.makeText(mContext, "Please Sync first offline data", Toast.LENGTH_SHORT).show();
                                  }
                              }
                          } else {
                              // With no POSM rows, pending stock order rows are handled the same
                              // way using the stock outlet id, which postOrderResponseFromServer
                              // resets to "0" after a successful upload.
                              if (quoteList1.size() > 0) {

                                  String self_merchant_id = sessionManager.getStockOutletId();
                                  if (self_merchant_id == null) {
                                      dataHandler1.deleteTable();
                                      sessionManager.setProductPartnerId(outlet_id);

                                      stockFragment();

                                  } else {
                                      int status = Integer.valueOf(self_merchant_id);
                                      if (status == 0) {
                                          dataHandler1.deleteTable();
                                          sessionManager.setProductPartnerId(outlet_id);
                                          stockFragment();

                                      } else {
                                          Toast.makeText(mContext, "Please Sync first offline data", Toast.LENGTH_SHORT).show();
                                      }
                                  }

                              } else {
                                  // Nothing is pending, so the tapped outlet becomes the partner
                                  // and the stock screen opens directly.
                                  sessionManager.setProductPartnerId(outlet_id);
                                  stockFragment();
                              }
                          }
                      }
                  }
                  }
              }
          });

        // Payment needs today's KYC record and no close today for this outlet; it then sets the
        // partner id and opens the payment screen.
        holder.layout_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sharedPreferences = mContext.getSharedPreferences("outlet_type", mContext.getApplicationContext().MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();

                db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                kycOfflineArrayList = new ArrayList<KycListModel>();
                outlet_kyc_status = false;
                List<KycListModel> routeList1 = new KYCDatabaseHandler(mContext).getAllRoutes();
                if (routeList1.size() > 0) {
                    Calendar cal = Calendar.getInstance();
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String formateDate = dateFormat.format(cal.getTime());
                    int count_kyc = db_kyc_list.getAllRoutes().size();
                    for (int i = 0; i < count_kyc; i++) {
                        String offline_outlet_id = routeList1.get(i).getZone_id();
                        if (routeList1.get(i).getUpload_date().equalsIgnoreCase(formateDate) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offline_outlet_id)) {
                            outlet_kyc_status = true;
                            break;
                        }
                    }
                }
                if (!outlet_kyc_status) {
                    Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
                } else {

                    String outlet_id = orderListModelArrayList.get(position).getOutlet_id();

                    Calendar cal1 = Calendar.getInstance();
                    DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String formateDate1 = dateFormat1.format(cal1.getTime());
                    db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                    outlet_close_status = false;
                    List<CloseOutletApiModel> cartlist6 = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                    if(cartlist6.size() > 0){
                        int count = db_close_outlet_list.getAllCloseOutlets().size();
                        for (int i = 0; i < count; i++) {
                            String offlineOutletId = cartlist6.get(i).getZone_id();
                            if (cartlist6.get(i).getUpload_date().equalsIgnoreCase(formateDate1) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                                outlet_close_status = true;
                                break;
                            }
                        }
                    }

                    if (outlet_close_status) {
                        Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
                    } else {
                        sessionManager.setProductPartnerId(outlet_id);
                        paymentFragment();
                    }
                }
            }

        });

        // Feedback applies the same KYC and close checks as payment before opening the feedback
        // screen.
        holder.layout_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sharedPreferences = mContext.getSharedPreferences("outlet_type", mContext.getApplicationContext().MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();

                db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                kycOfflineArrayList = new ArrayList<KycListModel>();
                outlet_kyc_status = false;
                List<KycListModel> routeList1 = new KYCDatabaseHandler(mContext).getAllRoutes();
                if (routeList1.size() > 0) {
                    Calendar cal = Calendar.getInstance();
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String formateDate = dateFormat.format(cal.getTime());
                    int count_kyc = db_kyc_list.getAllRoutes().size();
                    for (int i = 0; i < count_kyc; i++) {
                        String offline_outlet_id = routeList1.get(i).getZone_id();
                        if (routeList1.get(i).getUpload_date().equalsIgnoreCase(formateDate) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offline_outlet_id)) {
                            outlet_kyc_status = true;
                            break;
                        }
                    }
                }
                if (!outlet_kyc_status) {
                    Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
                } else {

                    String outlet_id = orderListModelArrayList.get(position).getOutlet_id();

                    Calendar cal1 = Calendar.getInstance();
                    DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String formateDate1 = dateFormat1.format(cal1.getTime());
                    db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                    outlet_close_status = false;
                    List<CloseOutletApiModel> cartlist6 = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                    if(cartlist6.size() > 0){
                        int count = db_close_outlet_list.getAllCloseOutlets().size();
                        for (int i = 0; i < count; i++) {
                            String offlineOutletId = cartlist6.get(i).getZone_id();
                            if (cartlist6.get(i).getUpload_date().equalsIgnoreCase(formateDate1) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                                outlet_close_status = true;
                                break;

                            }
                        }
                    }

                    if (outlet_close_status) {
                        Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
                    } else {
                        sessionManager.setProductPartnerId(outlet_id);
                        feedBackFragment();
                    }
                }
            }

        });

        // Campaign adds a connection check after the KYC and close checks, and sets the jump-call
        // to "1" before opening the campaign screen.
        holder.layout_campaign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sharedPreferences = mContext.getSharedPreferences("outlet_type", mContext.getApplicationContext().MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();

                db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                kycOfflineArrayList = new ArrayList<KycListModel>();
                outlet_kyc_status = false;
                List<KycListModel> routeList1 = new KYCDatabaseHandler(mContext).getAllRoutes();
                if (routeList1.size() > 0) {
                    Calendar cal = Calendar.getInstance();
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String formateDate = dateFormat.format(cal.getTime());
                    int count_kyc = db_kyc_list.getAllRoutes().size();
                    for (int i = 0; i < count_kyc; i++) {
                        String offline_outlet_id = routeList1.get(i).getZone_id();
                        if (routeList1.get(i).getUpload_date().equalsIgnoreCase(formateDate) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offline_outlet_id)) {
                            outlet_kyc_status = true;
                            break;
                        }
                    }
                }
                if (!outlet_kyc_status) {
                    Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
                } else{

                    Calendar cal1 = Calendar.getInstance();
                    DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String formateDate1 = dateFormat1.format(cal1.getTime());
                    db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                    outlet_close_status = false;
                    List<CloseOutletApiModel> cartlist6 = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                    if(cartlist6.size() > 0){
                        int count = db_close_outlet_list.getAllCloseOutlets().size();
                        for (int i = 0; i < count; i++) {
                            String offlineOutletId = cartlist6.get(i).getZone_id();
                            if (cartlist6.get(i).getUpload_date().equalsIgnoreCase(formateDate1) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                                outlet_close_status = true;
                                break;
                            }
                        }
                    }
                    if (outlet_close_status) {
                        Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
                    } else{
                        if (internet.Check()) {
                            String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                            sessionManager.setProductPartnerId(outlet_id);
                            sessionManager.setProductJumpCall("1");
                            dynamicFragment();
                        } else {
                            new CheckInternetConnection().checkInternetConnection(mContext);
                        }
                    }
                }
            }

        });

        // Information applies the KYC and close checks, sets the partner id, then opens the
        // contact popup, whose save handler reads that partner id.
        holder.layout_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sharedPreferences = mContext.getSharedPreferences("outlet_type", mContext.getApplicationContext().MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();

                db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                kycOfflineArrayList = new ArrayList<KycListModel>();
                outlet_kyc_status = false;
                List<KycListModel> routeList1 = new KYCDatabaseHandler(mContext).getAllRoutes();
                if (routeList1.size() > 0) {
                    Calendar cal = Calendar.getInstance();
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String formateDate = dateFormat.format(cal.getTime());
                    int count_kyc = db_kyc_list.getAllRoutes().size();
                    for (int i = 0; i < count_kyc; i++) {
                        String offline_outlet_id = routeList1.get(i).getZone_id();
                        if (routeList1.get(i).getUpload_date().equalsIgnoreCase(formateDate) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offline_outlet_id)) {
                            outlet_kyc_status = true;
                            break;
                        }
                    }
                }
                if (!outlet_kyc_status) {
                    Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
                } else{

                    String outlet_id = orderListModelArrayList.get(position).getOutlet_id();

                    Calendar cal1 = Calendar.getInstance();
                    DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String formateDate1 = dateFormat1.format(cal1.getTime());
                    db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                    outlet_close_status = false;
                    List<CloseOutletApiModel> cartlist6 = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                    if(cartlist6.size() > 0){
                        int count = db_close_outlet_list.getAllCloseOutlets().size();
                        for (int i = 0; i < count; i++) {
                            String offlineOutletId = cartlist6.get(i).getZone_id();
                            if (cartlist6.get(i).getUpload_date().equalsIgnoreCase(formateDate1) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                                outlet_close_status = true;
                                break;

                            }                        }
                    }

                    if (outlet_close_status) {
                        Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
                    } else {

                        sessionManager.setProductPartnerId(outlet_id);
                        quantitySchemePopup(orderListModelArrayList.get(position).getOutlet_id());
                    }
                }
            }

        });

        // Close writes a close record for this outlet into two tables and uploads the queue. It
        // requires today's KYC record, no merchant record today for this outlet, a connection, and
        // no close already recorded today.
        holder.layout_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sharedPreferences = mContext.getSharedPreferences("outlet_type", mContext.getApplicationContext().MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();

                db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                kycOfflineArrayList = new ArrayList<KycListModel>();
                outlet_kyc_status = false;
                List<KycListModel> routeList1 = new KYCDatabaseHandler(mContext).getAllRoutes();
                if (routeList1.size() > 0) {
                    Calendar cal = Calendar.getInstance();
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String formateDate = dateFormat.format(cal.getTime());
                    int count_kyc = db_kyc_list.getAllRoutes().size();
                    for (int i = 0; i < count_kyc; i++) {
                        String offline_outlet_id = routeList1.get(i).getZone_id();
                        if (routeList1.get(i).getUpload_date().equalsIgnoreCase(formateDate) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offline_outlet_id)) {
                            outlet_kyc_status = true;
                            break;
                        }
                    }
                }
                if (!outlet_kyc_status) {
                    Toast.makeText(mContext, "Please send first Outlet KYC Status", Toast.LENGTH_SHORT).show();
                } else{

                    String outlet_id = orderListModelArrayList.get(position).getOutlet_id();

                    // A merchant record dated today for this outlet counts as a completed
                    // activity, which blocks closing.
                    db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext.getApplicationContext());
                    merchantApiOfflineArrayList = new ArrayList<MerchantStatusModel>();
                    outlet_status_merchant = false;
                    List<MerchantStatusModel> cartlist = db_merchant_api_list.getAllOutlet();
                    Calendar cal3 = Calendar.getInstance();
                    DateFormat dateFormat3 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String formateDate3 = dateFormat3.format(cal3.getTime());
                    int count_kyc1 = db_merchant_api_list.getAllOutlet().size();

                    for (int i = 0; i < count_kyc1; i++) {
                        String offlineOutletId = cartlist.get(i).getOutlet_id();
                        if (cartlist.get(i).getDate().equalsIgnoreCase(formateDate3) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                            outlet_status_merchant = true;
                            break;
                        }
                    }
                    if (!outlet_status_merchant) {

                        if (internet.Check()) {

                            outlet_close_status = false;
                            String outlet_id1 = orderListModelArrayList.get(position).getOutlet_id();
                            sessionManager.setProductPartnerId(outlet_id);

                            Calendar cal1 = Calendar.getInstance();
                            DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            String formateDate1 = dateFormat1.format(cal1.getTime());
                            // The send-close table is an upload queue emptied after a successful
                            // upload, while the close-outlet table keeps today's closes so later
                            // taps can see them; each close is therefore written to both.
                            db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                            sendcloseApiOfflineArrayList = new ArrayList<SendCloseOutletApiModel>();
                            db_send_close_outlet_list = new DatabaseHandlerSendCloseOutletStatus(mContext.getApplicationContext());
                            closeApiOfflineArrayList = new ArrayList<CloseOutletApiModel>();
                            List<CloseOutletApiModel> cartlist6 = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                            // With an empty close table the records are added directly in the else
                            // branch below; otherwise the scan must first find no close for this
                            // outlet today.
                            if(cartlist6.size() > 0){
                                int count6 = db_close_outlet_list.getAllCloseOutlets().size();
                                for (int i = 0; i < count6; i++) {
                                    String offlineOutletId = cartlist6.get(i).getZone_id();
                                    if (cartlist6.get(i).getUpload_date().equalsIgnoreCase(formateDate1) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                                        outlet_close_status = true;
                                        break;

                                    }
                                }
                                if (outlet_close_status) {
                                    Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
                                } else{
                                if (!outlet_close_status) {


                                    // Both models carry the outlet id in two slots and today's
                                    // date last; the close checks read getZone_id and
                                    // getUpload_date back from these records.
                                    local_send_close_outlet = db_send_close_outlet_list.addCloseOutlet(new SendCloseOutletApiModel(
                                            null
                                            , null
                                            , outlet_id1
                                            , outlet_id1
                                            , null
                                            , formateDate1
                                    ));

                                    local_storage_close_outlet = db_close_outlet_list.addCloseOutlet(new CloseOutletApiModel(
                                            null
                                            , null
                                            , outlet_id1
                                            , outlet_id1
                                            , null
                                            , formateDate1
                                    ));
                                    // Uploads every queued close, including entries left by
                                    // earlier failed uploads, not only the one just added.
                                    submitOfflineCloseOutlet();
                                }
                            }
                            }else{
                                local_send_close_outlet = db_send_close_outlet_list.addCloseOutlet(new SendCloseOutletApiModel(
                                        null
                                        , null
                                        , outlet_id1
                                        , outlet_id1
                                        , null
                                        , formateDate1
                                ));

                                local_storage_close_outlet = db_close_outlet_list.addCloseOutlet(new CloseOutletApiModel(
                                        null
                                        , null
                                        , outlet_id1
                                        , outlet_id1
                                        , null
                                        , formateDate1
                                ));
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

        });

        // Opens the options menu for the row. Before it shows, the outlet is saved in preferences,
        // outlet_cart_item is recomputed against the previous partner id, and the partner id
        // switches to this outlet, so every menu entry acts on it.
        holder.buttonViewOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                SharedPreferences sharedPreferences = mContext.getSharedPreferences("outlet_type", mContext.getApplicationContext().MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("outlet_id", orderListModelArrayList.get(position).getOutlet_id());
                editor.putString("outlet_name", orderListModelArrayList.get(position).getOutlet_name());
                editor.putString("outlet_image", orderListModelArrayList.get(position).getOutlet_image());
                editor.commit();

                String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                if (sessionManager.getProductPartnerId() != null) {
                    outlet_cart_item = false;
                    if (outlet_id.equalsIgnoreCase(sessionManager.getProductPartnerId())) {
                        outlet_cart_item = false;
                    } else {
                        outlet_cart_item = true;
                    }
                }

                sessionManager.setProductPartnerId(outlet_id);
                PopupMenu popup = new PopupMenu(mContext, holder.buttonViewOption);
                //inflating menu from xml resource
                popup.inflate(R.menu.options_menu);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The menu entries skip the KYC check that the row buttons perform; only
                        // the close, merchant and connection checks written in each case apply.
                        switch (item.getItemId()) {
                            // Stock entry: blocked by a close today; then cart and merchant
                            // records dated today decide between the completed message, shelf
                            // visibility, or the stock screen. Unlike the row button, stale
                            // records are not deleted here and pending unsent data is not checked.
                            case R.id.menu1:

                                Calendar cal1 = Calendar.getInstance();
                                DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                String formateDate1 = dateFormat1.format(cal1.getTime());
                                db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                                outlet_close_status = false;
                                List<CloseOutletApiModel> cartlist6 = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                                if(cartlist6.size() > 0){
                                    int count6 = db_close_outlet_list.getAllCloseOutlets().size();
                                    for (int i = 0; i < count6; i++) {
                                        String offlineOutletId = cartlist6.get(i).getZone_id();
                                        if (cartlist6.get(i).getUpload_date().equalsIgnoreCase(formateDate1) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                                            outlet_close_status = true;
                                            break;

                                        }
                                    }
                                }

                                if (outlet_close_status) {
                                    Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
                                } else {
                                    StoreListDatabaseHandler dataHandler = new StoreListDatabaseHandler(mContext);
                                    List<OrderListModel> quoteList = dataHandler.getAllOrderList();

                                    if(outlet_cart_item){
                                        int s = quoteList.size();
                                    } else{
                                        int s = quoteList.size();
                                    }

                                    outlet_status = false;
                                    outlet_status_merchant = false;
                                    db_cart_api_list = new DatabaseHandlerCartItemsStatus(mContext.getApplicationContext());
                                    cartApiOfflineArrayList = new ArrayList<CartApiSaveListModel>();
                                    List<CartApiSaveListModel> cartlist1 = db_cart_api_list.getAllCarts();
                                    Calendar cal2 = Calendar.getInstance();
                                    DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    String formateDate2 = dateFormat2.format(cal2.getTime());
                                    int count_kyc = db_cart_api_list.getAllCarts().size();

                                    // Here both the date and the outlet id must match for a cart
                                    // record to count, and non-matching records are left in place.
                                    for (int i = 0; i < count_kyc; i++) {
                                        String offlineOutletId = cartlist1.get(i).getZone_id();
                                        if (cartlist1.get(i).getUpload_date().equalsIgnoreCase(formateDate2) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                                            outlet_status = true;
                                            break;
                                        }
                                    }


                                    db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext.getApplicationContext());
                                    merchantApiOfflineArrayList = new ArrayList<MerchantStatusModel>();
                                    List<MerchantStatusModel> cartlist = db_merchant_api_list.getAllOutlet();
                                    Calendar cal3 = Calendar.getInstance();
                                    DateFormat dateFormat3 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    String formateDate3 = dateFormat3.format(cal3.getTime());
                                    int count_kyc1 = db_merchant_api_list.getAllOutlet().size();

                                    for (int i = 0; i < count_kyc1; i++) {
                                        String offlineOutletId = cartlist.get(i).getOutlet_id();
                                        if (cartlist.get(i).getDate().equalsIgnoreCase(formateDate3) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                                            outlet_status_merchant = true;
                                            break;
                                        }
                                    }


                                    if (outlet_status) {

                                        if (outlet_status_merchant) {
                                            Toast.makeText(mContext, "You can't Add stock activity again on this outlet because you have already completed", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (!outlet_status_merchant) {

                                                merchandShelfVisibilityFragment();
                                            }
                                        }

                                    } else {
                                        stockFragment();
                                    }
                                }
                                break;

                            // Payment from the menu: only a close recorded today for this outlet
                            // blocks it.
                            case R.id.menu2:

                                Calendar cal2 = Calendar.getInstance();
                                DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                String formateDate = dateFormat2.format(cal2.getTime());
                                db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                                outlet_close_status = false;
                                List<CloseOutletApiModel> cartlist = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                                if(cartlist.size() > 0){
                                    int count_kyc = db_close_outlet_list.getAllCloseOutlets().size();
                                    for (int i = 0; i < count_kyc; i++) {
                                        String offlineOutletId = cartlist.get(i).getZone_id();
                                        if (cartlist.get(i).getUpload_date().equalsIgnoreCase(formateDate) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                                            outlet_close_status = true;
                                            break;

                                        }
                                    }
                                }
                                if (outlet_close_status) {
                                    Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
                                } else {
                                    paymentFragment();
                                }

                                break;

                            // Feedback from the menu uses the same close check as payment.
                            case R.id.menu3:

                                Calendar cal3 = Calendar.getInstance();
                                DateFormat dateFormat3 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                String formateDate3 = dateFormat3.format(cal3.getTime());
                                db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                                outlet_close_status = false;
                                List<CloseOutletApiModel> cartlist5 = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                                if(cartlist5.size() > 0){
                                    int count_kyc1 = db_close_outlet_list.getAllCloseOutlets().size();
                                    for (int i = 0; i < count_kyc1; i++) {
                                        String offlineOutletId = cartlist5.get(i).getZone_id();
                                        if (cartlist5.get(i).getUpload_date().equalsIgnoreCase(formateDate3) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                                            outlet_close_status = true;
                                            break;

                                        }
                                    }
                                }
                                if (outlet_close_status) {
                                    Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();
                                } else {
                                    feedBackFragment();
                                }

                                break;

                            // Campaign from the menu needs only a connection; no close check is
                            // made.
                            case R.id.menu5:

                                if (internet.Check()) {
                                    String outlet_id = orderListModelArrayList.get(position).getOutlet_id();
                                    sessionManager.setProductPartnerId(outlet_id);
                                    sessionManager.setProductJumpCall("1");
                                    dynamicFragment();
                                } else {
                                    new CheckInternetConnection().checkInternetConnection(mContext);
                                }
                                break;

                            // Opens the information popup with no KYC or close checks; the partner
                            // id was already set before the menu showed.
                            case R.id.menu6:

                                String outlet_id1 = orderListModelArrayList.get(position).getOutlet_id();
                                quantitySchemePopup(outlet_id1);
                                break;

                            // Close from the menu follows the close button without its KYC check:
                            // blocked by a merchant record today, then it needs a connection and
                            // no close today.
                            case R.id.menu7:

                                db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext.getApplicationContext());
                                merchantApiOfflineArrayList = new ArrayList<MerchantStatusModel>();
                                outlet_status_merchant = false;
                                List<MerchantStatusModel> cartlist1 = db_merchant_api_list.getAllOutlet();
                                Calendar cal5 = Calendar.getInstance();
                                DateFormat dateFormat4 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                String formateDate4 = dateFormat4.format(cal5.getTime());
                                int count_kyc5 = db_merchant_api_list.getAllOutlet().size();

                                for (int i = 0; i < count_kyc5; i++) {
                                    String offlineOutletId = cartlist1.get(i).getOutlet_id();
                                    if (cartlist1.get(i).getDate().equalsIgnoreCase(formateDate4) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                                        outlet_status_merchant = true;
                                        break;
                                    }
                                }

                                if (!outlet_status_merchant) {

                                    if (internet.Check()) {

                                        outlet_close_status = false;
                                        String outlet_id = orderListModelArrayList.get(position).getOutlet_id();

                                        Calendar cal6 = Calendar.getInstance();
                                        DateFormat dateFormat6 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        String formateDate6 = dateFormat6.format(cal6.getTime());
                                        db_close_outlet_list = new DatabaseHandlerCloseOutletStatus(mContext.getApplicationContext());
                                        sendcloseApiOfflineArrayList = new ArrayList<SendCloseOutletApiModel>();
                                        db_send_close_outlet_list = new DatabaseHandlerSendCloseOutletStatus(mContext.getApplicationContext());
                                        closeApiOfflineArrayList = new ArrayList<CloseOutletApiModel>();
                                        List<CloseOutletApiModel> cartlist7 = new DatabaseHandlerCloseOutletStatus(mContext).getAllCloseOutlets();
                                        if(cartlist7.size() > 0){
                                            int count7 = db_close_outlet_list.getAllCloseOutlets().size();
                                            for (int i = 0; i < count7; i++) {
                                                String offlineOutletId = cartlist7.get(i).getZone_id();
                                                if (cartlist7.get(i).getUpload_date().equalsIgnoreCase(formateDate6) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                                                    outlet_close_status = true;
                                                    break;

                                                }
                                            }
                                            if(outlet_close_status){
                                                Toast.makeText(mContext, "Already submitted for this outlet activity close", Toast.LENGTH_SHORT).show();

                                            } else{
                                                if (!outlet_close_status) {


                                                    local_send_close_outlet = db_send_close_outlet_list.addCloseOutlet(new SendCloseOutletApiModel(
                                                            null
                                                            , null
                                                            , outlet_id
                                                            , outlet_id
                                                            , null
                                                            , formateDate6
                                                    ));

                                                    local_storage_close_outlet = db_close_outlet_list.addCloseOutlet(new CloseOutletApiModel(
                                                            null
                                                            , null
                                                            , outlet_id
                                                            , outlet_id
                                                            , null
                                                            , formateDate6
                                                    ));
                                                    submitOfflineCloseOutlet();

                                                }
                                            }
                                        } else{
                                            local_send_close_outlet = db_send_close_outlet_list.addCloseOutlet(new SendCloseOutletApiModel(
                                                    null
                                                    , null
                                                    , outlet_id
                                                    , outlet_id
                                                    , null
                                                    , formateDate6
                                            ));

                                            local_storage_close_outlet = db_close_outlet_list.addCloseOutlet(new CloseOutletApiModel(
                                                    null
                                                    , null
                                                    , outlet_id
                                                    , outlet_id
                                                    , null
                                                    , formateDate6
                                            ));
                                            submitOfflineCloseOutlet();
                                        }


                                    } else {
                                        new CheckInternetConnection().checkInternetConnection(mContext);
                                    }
                                } else {
                                    Toast.makeText(mContext, "you can't close activity because already activity Completed", Toast.LENGTH_SHORT).show();
                                }

                                break;
                        }

                        return false;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });


        // Checked on every bind after the listeners are installed; a context that does not
        // implement TitleChangeListner makes binding throw a RuntimeException.
        if (!(mContext instanceof TitleChangeListner)) {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
        titleChangeListner = (TitleChangeListner) mContext;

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

    @Override
    public int getItemCount() {
        // One row per outlet in the list given to the constructor.
        return orderListModelArrayList.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binding reuses them. Some fields map to
     * ids with other names: main_layout_outlet is linier_layout_4 and buttonViewOption is
     * textViewOptions.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_product_code, txt_price,txt_product_name,txt_product_name_;
        public ImageView txt_remove_item, txt_edit_item,txt_open,outlet_image;
        public RelativeLayout txt_layout_open, txt_layout_close,txt_layout,layout_sub_menu,layout_stock,layout_payment,layout_feedback,layout_campaign,
                layout_information,layout_close,layout_kyc,layout_map,main_layout_outlet;
        public RelativeLayout txt_close_layout_;
        public ImageView txt_close;
        public TextView buttonViewOption;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_product_code = (TextView) itemView.findViewById(R.id.txt_product_code);
            txt_price = (TextView) itemView.findViewById(R.id.txt_price);
            txt_product_name = (TextView) itemView.findViewById(R.id.txt_product_name);
            txt_product_name_ = (TextView) itemView.findViewById(R.id.txt_product_name_);
            txt_remove_item = (ImageView) itemView.findViewById(R.id.txt_remove_item);
            txt_edit_item = (ImageView) itemView.findViewById(R.id.txt_edit_item);
            txt_open = (ImageView) itemView.findViewById(R.id.txt_open);
            outlet_image = (ImageView) itemView.findViewById(R.id.outlet_image);
            txt_layout_open = (RelativeLayout) itemView.findViewById(R.id.txt_layout_open);
            txt_layout_close = (RelativeLayout) itemView.findViewById(R.id.txt_layout_close);
            txt_layout = (RelativeLayout) itemView.findViewById(R.id.txt_layout);
            txt_close_layout_ = (RelativeLayout) itemView.findViewById(R.id.txt_close_layout_);
            txt_close = (ImageView) itemView.findViewById(R.id.txt_close);
            buttonViewOption = (TextView) itemView.findViewById(R.id.textViewOptions);
            main_layout_outlet = (RelativeLayout) itemView.findViewById(R.id.linier_layout_4);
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
     * Sets outlet_status and outlet_status_merchant for the row at position from today's records.
     * Neither loop breaks, so every record is scanned, and the merchant test compares
     * getRoute_name with today's date string.
     */
    private void checkStatusActivity(int position) {

        outlet_status = false;
        outlet_status_merchant = false;

        db_cart_api_list = new DatabaseHandlerCartItemsStatus(mContext.getApplicationContext());
        cartApiOfflineArrayList = new ArrayList<CartApiSaveListModel>();
        List<CartApiSaveListModel> cartlist = db_cart_api_list.getAllCarts();
        Calendar cal = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formateDate = dateFormat.format(cal.getTime());
        int count_kyc = db_cart_api_list.getAllCarts().size();

        for (int i = 0; i < count_kyc; i++) {
            String offlineOutletId = cartlist.get(i).getZone_id();
            if (cartlist.get(i).getUpload_date().equalsIgnoreCase(formateDate) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                outlet_status = true;
            }
        }

        db_merchant_api_list = new MerchantAPIDatabaseHandler(mContext.getApplicationContext());
        merchantApiOfflineArrayList = new ArrayList<MerchantStatusModel>();
        List<MerchantStatusModel> cartlist1 = db_merchant_api_list.getAllOutlet();
        Calendar cal1 = Calendar.getInstance();
        DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formateDate1 = dateFormat1.format(cal1.getTime());
        int count_kyc1 = db_merchant_api_list.getAllOutlet().size();

        for (int i = 0; i < count_kyc1; i++) {
            String offlineOutletId = cartlist1.get(i).getOutlet_id();
            if (cartlist1.get(i).getRoute_name().equalsIgnoreCase(formateDate1) && orderListModelArrayList.get(position).getOutlet_id().equalsIgnoreCase(offlineOutletId)) {
                outlet_status_merchant = true;
            }
        }

    }

    /**
     * Replaces the content of frag_container with the shelf visibility screen. The transaction is
     * posted to mHandler so it runs after the current callback returns; commitAllowingStateLoss
     * commits even if the activity has already saved its state, and addToBackStack lets Back
     * return to the outlet list. The cast requires mContext to be a FragmentActivity.
     */
    private void merchandShelfVisibilityFragment() {
        Runnable r = new Runnable() {
            public void run() {
                android.support.v4.app.FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.frag_container, new MerchandShelfVisibility());
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        };
        if (r != null)
            mHandler.post(r);
    }

    /**
     * Same posted, back-stacked transaction as the shelf helper, showing the campaign screen.
     */
    private void dynamicFragment() {
        Runnable r = new Runnable() {
            public void run() {
                android.support.v4.app.FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.frag_container, new DynamiCampaignFragment());
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        };
        if (r != null)
            mHandler.post(r);
    }

    /**
     * Same posted transaction, showing the stock screen; the stock flow sets the partner id before
     * calling it.
     */
    private void stockFragment() {
        Runnable r = new Runnable() {
            public void run() {
                android.support.v4.app.FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.frag_container, new StockFragment());
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        };
        if (r != null)
            mHandler.post(r);
    }

    /**
     * Same posted transaction, showing the payment screen.
     */
    private void paymentFragment() {
        Runnable r = new Runnable() {
            public void run() {
                android.support.v4.app.FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.frag_container, new PaymentFragment());
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        };
        if (r != null)
            mHandler.post(r);
    }

    /**
     * Same posted transaction, showing the feedback screen.
     */
    private void feedBackFragment() {
        Runnable r = new Runnable() {
            public void run() {
                android.support.v4.app.FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.frag_container, new FeedBackFragment());
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        };
        if (r != null)
            mHandler.post(r);
    }

    /**
     * Public, unlike the other screen helpers; opens the outlet menu screen with the same posted
     * transaction.
     */
    public void outletMenuFragment() {
        Runnable r = new Runnable() {
            public void run() {
                android.support.v4.app.FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.frag_container, new OutletMenuFragment());
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        };
        if (r != null)
            mHandler.post(r);
    }

    /**
     * Builds the close upload from every row in the send-close queue, not only the outlet just
     * closed. Each entry takes its outlet id from getZone_id, its close date from getUpload_date,
     * and the current session jump-call, so all queued entries are sent with today's jump-call
     * value.
     */
    private void submitOfflineCloseOutlet() {

        db_send_close_outlet_list = new DatabaseHandlerSendCloseOutletStatus(mContext.getApplicationContext());

        saveCloseOutletRequest = new SaveCloseOutletRequest();

        saveCloseOutletRequest.setAccess_token(sessionManager.getAccessToken());
        saveCloseOutletRequest.setUser_id(sessionManager.getUserId());

        saveOutletCLoseList = new ArrayList<>();

        String product_jump = sessionManager.getProductJumpCall();

        List<SendCloseOutletApiModel> quoteList = db_send_close_outlet_list.getAllCloseOutlets();

        new ArrayList<>();

        int count = db_send_close_outlet_list.getAllCloseOutlets().size();

        for (int i = 0; i < count; i++) {

            saveCloseOutletMe = new SaveCloseOutletRequest.SaveCloseOutletMe();

            saveCloseOutletMe.setOutlet_id(quoteList.get(i).getZone_id());
            saveCloseOutletMe.setClose_date(quoteList.get(i).getUpload_date());
            saveCloseOutletMe.setJump_call(product_jump);

            saveOutletCLoseList.add(saveCloseOutletMe);

        }

        saveCloseOutletRequest.setOutlet_close_info_logs(saveOutletCLoseList);
        // The request is sent only after the whole list is attached.
        paymentOfflineServerResponseFromServer();

    }

    /**
     * Posts the close request. A true header status empties the send queue and shows the server
     * message; a false status leaves the queue, so the next close resends its entries. Exceptions
     * while parsing are printed and leave the queue as it is.
     */
    private void paymentOfflineServerResponseFromServer() {

        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {

                try {
                    saveCloseOutletResponse = SaveCloseOutletResponse.create(jsonObject.toString());

                    if (saveCloseOutletResponse.getHeader().isStatus()) {

                        db_send_close_outlet_list.deleteTableRecord();

                        Toast.makeText(mContext, saveCloseOutletResponse.getBody().getMessage(), Toast.LENGTH_LONG).show();
                    }


                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

            @Override
            public void onError(VolleyError error) {
                // errors are ignored here
            }
        };
        // CustomVolley runs the post with a "Please wait..." message and hands the parsed result
        // to the listener above.
        new CustomVolley(volleyTaskListener, "Please wait...", "https://fieldapp.example/mobile_api/api/v1/save-outlet-close-info-logs", saveCloseOutletRequest.serialize(), null, null, null, null, mContext).execute();

    }

    /**
     * Shows a full-screen contact popup for the outlet. Save needs a contact person name; it
     * always stores the entry locally first, then uploads every stored entry when online or
     * reports an offline save. The saved outlet id is not this parameter: the save handler reads
     * the session partner id.
     */
    public void quantitySchemePopup(final String outlet_id) {

        final Dialog dialogLoc = new Dialog(mContext);
        dialogLoc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoc.setContentView(R.layout.popup_other_info_outlet_layout);


        dialogLoc.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Touching outside the popup dismisses it without saving.
        dialogLoc.setCanceledOnTouchOutside(true);
        dialogLoc.getWindow().getAttributes().windowAnimations = R.style.diologAnimatioLocation;
        Button btn_save = (Button) dialogLoc.findViewById(R.id.btn_save);
        // Assigned to fields rather than locals because the shared date listener writes into
        // et_birthday and et_anniversary.
        etContactPerson = (EditText) dialogLoc.findViewById(R.id.etContactPerson);
        et_birthday = (EditText) dialogLoc.findViewById(R.id.et_birthday);
        et_anniversary = (EditText) dialogLoc.findViewById(R.id.et_anniversary);

        et_anniversary.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Routes the picked date to the anniversary field.
                date_count = 0;
                // Every picker opens on the same fixed initial date; the minimum set next blocks
                // days before today, so only today or later can be chosen.
                final DatePickerDialog dialog = new DatePickerDialog(mContext, date, 2016, 2, 24);
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                dialog.show();
            }
        });

        et_birthday.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Routes the picked date to the birthday field.
                date_count = 1;
                final DatePickerDialog dialog = new DatePickerDialog(mContext, date, 2016, 2, 24);
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                dialog.show();
            }
        });


        btn_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Only the contact name is required; empty birthday or anniversary text is stored
                // as it is.
                if(etContactPerson.getText().toString().trim().length() == 0){
                    Toast.makeText(mContext, "Contact person field is required", Toast.LENGTH_SHORT).show();
                } else{

                        Calendar cal = Calendar.getInstance();
                        // The created date includes the time of day, unlike the yyyy-MM-dd strings
                        // used for the daily checks.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        String formateDate = dateFormat.format(cal.getTime());

                        // This local outlet_id shadows the method parameter and comes from the
                        // session; both callers set the partner id to the row's outlet before the
                        // popup opens.
                        String outlet_id = sessionManager.getProductPartnerId();
                        String product_jump = sessionManager.getProductJumpCall();

                        db_Submit_information_list = new OutletsInformationDatabaseHandler(mContext.getApplicationContext());

                        // Stored before the connection check so the entry survives an offline save
                        // or a failed upload; the outlet id fills two slots of the model.
                        submit_storage_information = db_Submit_information_list.addInformation(new OutletInformationModel(
                                etContactPerson.getText().toString(),
                                et_birthday.getText().toString(),
                                outlet_id,
                                outlet_id,
                                et_anniversary.getText().toString(),
                                formateDate,
                                product_jump
                        ));

                    if (internet.Check()) {
                        // Uploads all stored entries, not just this one, and closes the popup at
                        // once without waiting for the result.
                        submitOutletInformation(outlet_id);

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
     * Builds the information upload from every stored entry, copying contact name, both dates,
     * creation time and jump-call for each. The outlet_id parameter is only passed on.
     */
    private void submitOutletInformation(String outlet_id) {

        db_Submit_information_list = new OutletsInformationDatabaseHandler(mContext.getApplicationContext());

        saveInformationOutletRequest = new SaveOutletInformationRequest();

        saveInformationOutletRequest.setAccess_token(sessionManager.getAccessToken());
        saveInformationOutletRequest.setUser_id(sessionManager.getUserId());

        saveOutletInformationList = new ArrayList<>();

        List<OutletInformationModel> quoteList = db_Submit_information_list.getAllUsers();

        int count = db_Submit_information_list.getAllUsers().size();

        for (int i = 0; i < count; i++) {

            saveInformationOutletMe = new SaveOutletInformationRequest.SaveCloseOutletMe();

            saveInformationOutletMe.setOutlet_id(quoteList.get(i).getOutlet_id());
            saveInformationOutletMe.setContact_person_name(quoteList.get(i).getContact_person_name());
            saveInformationOutletMe.setBirthday_date(quoteList.get(i).getBirthday_date());
            saveInformationOutletMe.setAnniversary_date(quoteList.get(i).getAnniversary_date());
            saveInformationOutletMe.setCreated_date(quoteList.get(i).getCreated_date());
            saveInformationOutletMe.setJump_call(quoteList.get(i).getJump_call());

            saveOutletInformationList.add(saveInformationOutletMe);

        }

        saveInformationOutletRequest.setOutlet_other_info_logs(saveOutletInformationList);
        ServerResponseOutletInformation(outlet_id);
    }

    /**
     * Posts the information request. Success empties the stored entries; on a false status the
     * server message is shown and the entries stay for the next save to resend.
     */
    private void ServerResponseOutletInformation(String outlet_id) {

        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {

                try {
                    saveOutletInformationResponse = SaveOutletInformationResponse.create(jsonObject.toString());

                    if (saveOutletInformationResponse.getHeader().isStatus()) {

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
            public void onError(VolleyError error) {
                // errors are ignored here
            }
        };
        new CustomVolley(volleyTaskListener, "Please wait...", "https://fieldapp.example/mobile_api/api/v1/save-outlet-other-info-logs", saveInformationOutletRequest.serialize(), null, null, null, null, mContext).execute();

    }

    /**
     * Asks the server whether this outlet's KYC was uploaded. A body of 0 means not yet: with
     * location available the coordinates are saved and the upload popup opens, otherwise location
     * settings are offered. Any other body means it exists: a KYC record for today is stored
     * locally unless one is there already, which unlocks the row's other actions.
     */
    private void checkOutletKYCStatus(final String outlet_id) throws JSONException {

        final ProgressDialog pDialog;
        pDialog = new ProgressDialog(mContext);
        // Non-cancelable, so it stays until a listener dismisses it; both the response and error
        // listeners do.
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CustomVolley.getRequestQueue(mContext);
        JSONObject jsObjRequest = new JSONObject();

        jsObjRequest.put("user_id", sessionManager.getUserId());
        jsObjRequest.put("access_token", sessionManager.getAccessToken());
        jsObjRequest.put("outlet_id", outlet_id);

        final String requestBody = jsObjRequest.toString();
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://fieldapp.example/mobile_api/api/v1/get-outlet-kyc-status", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("URL ", "https://fieldapp.example/mobile_api/api/v1/");
                try {
                    // Every response must carry a header object with a boolean status; a missing
                    // key throws JSONException and lands in the catch below.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("header");
                    boolean isSuccess = jsonObject1.getBoolean("status");
                    if (isSuccess) {

                        // getInt throws JSONException when body is missing or not a number; the
                        // catch below prints it and dismisses the dialog.
                        int responseCode = jsonObject.getInt("body");
                        if (responseCode == 0) {

                            locationTrack = new LocationTrack(mContext);

                            if (locationTrack.canGetLocation()) {
                                double longitude = locationTrack.getLongitude();
                                double latitude = locationTrack.getLatitude();

                                lattitude = String.valueOf(latitude);
                                // Qualified with the class name because the local longitude
                                // variable hides the field.
                                ASMOutletDataAdapter.this.longitude = String.valueOf(longitude);

                                uploadOutletKYCPopup(outlet_id);

                            } else {
                                locationTrack.showSettingsAlert();
                            }

                        } else{

                            db_kyc_list = new KYCDatabaseHandler(mContext);

                            Calendar cal = Calendar.getInstance();
                            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            String formateDate = dateFormat.format(cal.getTime());
                            db_kyc_list = new KYCDatabaseHandler(mContext.getApplicationContext());
                            kycOfflineArrayList = new ArrayList<KycListModel>();
                            outlet_kyc_status = false;
                            List<KycListModel> cartlist = new KYCDatabaseHandler(mContext).getAllRoutes();
                            if (cartlist.size() > 0) {
                                Calendar cal2 = Calendar.getInstance();
                                DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                String formateDate2 = dateFormat2.format(cal2.getTime());
                                int count_kyc = db_kyc_list.getAllRoutes().size();

                                for (int i = 0; i < count_kyc; i++) {
                                    String offlineOutletId = cartlist.get(i).getZone_id();
                                    if (cartlist.get(i).getUpload_date().equalsIgnoreCase(formateDate2) && outlet_id.equalsIgnoreCase(offlineOutletId)) {
                                        outlet_kyc_status = true;
                                        break;
                                    }
                                }
                            }

                            // Avoids a second local record when today's KYC record for this outlet
                            // already exists.
                            if(!outlet_kyc_status){

                                // All four id slots get the outlet id and both date slots today's
                                // date; the daily checks compare getZone_id and getUpload_date
                                // against exactly these values.
                                local_kyc_cart = db_kyc_list.addRoute(new KycListModel(
                                        outlet_id
                                        , outlet_id
                                        , outlet_id
                                        , outlet_id
                                        , formateDate
                                        , formateDate
                                ));

                            }

                            Toast.makeText(mContext, "This Outlet KYC already Uploaded", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        // A false header status is reported as an invalid token.
                        Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialog.dismiss();
                }

                pDialog.dismiss();
                Log.i("Custom Volley", "Custom Volley Response : " + jsonObject.toString());
            }

        },
                new Response.ErrorListener() {

                    // Network and parse errors are only logged; the dialog closes and no message
                    // is shown.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
                        pDialog.dismiss();
                    }
                }) {
            // Declares JSON for both the request body and the expected response.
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
                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    JSONObject result = new JSONObject(jsonString);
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


        // Applies the shared retry settings, then queues the request; the listeners run when it
        // completes.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Shows the KYC upload popup. It clears KYCASMPictureActivity.encodedSecnd first, so a picture
     * string from an earlier popup is not sent; tapping the image starts that activity and sets
     * image_second, and save sends only once a non-empty picture string is present.
     */
    public void uploadOutletKYCPopup(final String outlet_id) {

        final Dialog dialogLoc = new Dialog(mContext);
        dialogLoc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoc.setContentView(R.layout.popup_kyc_upload_outlet_layout);
        KYCASMPictureActivity.encodedSecnd = "";


        dialogLoc.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogLoc.setCanceledOnTouchOutside(true);
        dialogLoc.getWindow().getAttributes().windowAnimations = R.style.diologAnimatioLocation;
        Button btn_save = (Button) dialogLoc.findViewById(R.id.btn_save);
        final EditText contact_person_name = (EditText) dialogLoc.findViewById(R.id.contact_person_name);
        final EditText contact_person_mobile = (EditText) dialogLoc.findViewById(R.id.contact_person_mobile);
        profilePic = (CircleImageView) dialogLoc.findViewById(R.id.profilePic);

        ImageView iv_back = (ImageView) dialogLoc.findViewById(R.id.iv_back);

        profilePic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent verficationDriver = new Intent(mContext, KYCASMPictureActivity.class);
                mContext.startActivity(verficationDriver);
                image_second = true;

            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Save checks, in order: location available, contact name, mobile number,
                // connection, and a picture string; the first failure shows its message and stops.
                // Location is read again here, so the coordinates sent are those at save time.
                locationTrack = new LocationTrack(mContext);

                if (locationTrack.canGetLocation()) {
                    double longitude = locationTrack.getLongitude();
                    double latitude = locationTrack.getLatitude();

                    lattitude = String.valueOf(latitude);
                    ASMOutletDataAdapter.this.longitude = String.valueOf(longitude);

                    if(contact_person_name.getText().toString().trim().length() == 0){
                        Toast.makeText(mContext, "Contact person field is required", Toast.LENGTH_SHORT).show();
                    } else if(contact_person_mobile.getText().toString().trim().length() == 0){
                        Toast.makeText(mContext, "Select person mobile", Toast.LENGTH_SHORT).show();
                    } else {

                        if (internet.Check()) {

                            String encodedSecnd = KYCASMPictureActivity.encodedSecnd;

                            if (encodedSecnd != null && !encodedSecnd.isEmpty()) {

                                try {
                                    uploadOutletKYC(outlet_id, contact_person_name.getText().toString(), contact_person_mobile.getText().toString(), encodedSecnd);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The popup closes as soon as the upload is queued; success or
                                // failure is reported later by toast.
                                dialogLoc.dismiss();

                            } else {
                                CustomDialogBox.showAlert("", "Please upload outlet image", mContext);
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
     * Uploads contact details, the current lattitude and longitude strings and the encoded
     * picture. On success it stores today's local KYC record for the outlet, which the row's other
     * actions require before they proceed.
     */
    private void uploadOutletKYC(final String outlet_id,final String contact_name,final String contact_mobile,final String encodedSecnd) throws JSONException {

        final ProgressDialog pDialog;
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CustomVolley.getRequestQueue(mContext);
        JSONObject jsObjRequest = new JSONObject();

        jsObjRequest.put("user_id", sessionManager.getUserId());
        jsObjRequest.put("access_token", sessionManager.getAccessToken());
        jsObjRequest.put("outlet_id", outlet_id);
        jsObjRequest.put("contact_person_name", contact_name);
        jsObjRequest.put("contact_person_mobile", contact_mobile);
        jsObjRequest.put("lat", lattitude);
        jsObjRequest.put("lon", longitude);
        // The picture travels as the string read from the picture activity's static field.
        jsObjRequest.put("outlet_image", encodedSecnd);

        final String requestBody = jsObjRequest.toString();
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://fieldapp.example/mobile_api/api/v1/upload-outlet-kyc", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("URL ", "https://fieldapp.example/mobile_api/api/v1/");
                try {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("header");
                    boolean isSuccess = jsonObject1.getBoolean("status");
                    if (isSuccess) {

                        // On success the body is an object whose message is shown after the local
                        // record is stored.
                        JSONObject jsonObjectBody = jsonObject.getJSONObject("body");
                        String message = jsonObjectBody.getString("message");

                        Calendar cal = Calendar.getInstance();
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String formateDate = dateFormat.format(cal.getTime());

                        db_kyc_list = new KYCDatabaseHandler(mContext);

                        local_kyc_cart = db_kyc_list.addRoute(new KycListModel(
                                outlet_id
                                , outlet_id
                                , outlet_id
                                , outlet_id
                                , formateDate
                                , formateDate
                        ));
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }else{

                        // A false header status is shown as an invalid token message.
                        Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }

                pDialog.dismiss();
                Log.i("Custom Volley", "Custom Volley Response : " + jsonObject.toString());
            }

        },
                new Response.ErrorListener() {

                    // Shows a slow-connection message and closes the dialog; no local record is
                    // written, so the outlet stays locked for the day's actions.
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
                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    JSONObject result = new JSONObject(jsonString);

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


        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Requests the list of KYC-done outlets for the user and searches it for outlet_id1, ignoring
     * case. The first match stores its lat and lon in the fields and opens navigation; an empty
     * list or no match asks for KYC first.
     */
    private void getOutletKYC(final String outlet_id1) throws JSONException {

        final ProgressDialog pDialog;
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CustomVolley.getRequestQueue(mContext);
        JSONObject jsObjRequest = new JSONObject();

        // Only the user credentials are sent; the outlet is matched locally in the response.
        jsObjRequest.put("user_id", sessionManager.getUserId());
        jsObjRequest.put("access_token", sessionManager.getAccessToken());

        final String requestBody = jsObjRequest.toString();
        jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://fieldapp.example/mobile_api/api/v1/get-kyc-done-outlet-list", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("URL ", "https://fieldapp.example/mobile_api/api/v1/");
                try {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("header");
                    boolean isSuccess = jsonObject1.getBoolean("status");
                    if (isSuccess) {

                        // On success the body is an array of outlets, each with outlet_id, lat and
                        // lon strings.
                        JSONArray responseJsonArray = jsonObject.getJSONArray("body");

                        if (responseJsonArray.length() != 0) {
                            boolean value_match_position = false;
                            // Stops at the first entry whose outlet_id matches, so duplicate
                            // entries use the earlier coordinates.
                            for (int i = 0; i < responseJsonArray.length(); i++) {
                                JSONObject e = responseJsonArray.getJSONObject(i);

                                String outlet_id = e.getString("outlet_id");
                                if(outlet_id1.equalsIgnoreCase(outlet_id)){
                                    lat = e.getString("lat");
                                    lon = e.getString("lon");

                                    value_match_position = true;
                                    break;

                                }

                            }
                            if(value_match_position){
                                loadNavigationView(String.valueOf(lat),String.valueOf(lon));
                            } else {
                                Toast.makeText(mContext, "Please send first Outlet KYC status.", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mContext, "Please send first Outlet KYC status", Toast.LENGTH_SHORT).show();
                        }
                    }else{

                        Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }

                pDialog.dismiss();
                Log.i("Custom Volley", "Custom Volley Response : " + jsonObject.toString());
            }

        },
                new Response.ErrorListener() {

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
                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    JSONObject result = new JSONObject(jsonString);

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


        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Builds a navigation URI from the two strings, e.g. latitudes "12.5" and longitudes "77.1"
     * give q=12.5,77.1, and limits the intent to one maps package; startActivity throws
     * ActivityNotFoundException when that package is not installed.
     */
    public void loadNavigationView(String latitudes,String longitudes) {

        // Create a Uri from an intent string. Use the result to create an Intent.
        Uri gmmIntentUri = Uri.parse("google.navigation:q="+latitudes+","+longitudes);

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps");

        // Attempt to start an activity that can handle the Intent
        mContext.startActivity(mapIntent);
    }

    /**
     * Builds one stock log entry from the session's stock outlet id, jump-call and upload date,
     * with every stored order row as an item. Integer.parseInt needs numeric user id, product id
     * and quantity strings; example: a row with product "7" and quantity "3" becomes item 7 with
     * quantity 3.
     */
    private void postOrderRequestToServer() {

        String user_id = sessionManager.getUserId();
        String outlet_id = sessionManager.getStockOutletId();
        String jump_call = sessionManager.getStockJumpCall();
        String upload_date = sessionManager.getStockUploadDate();

        postOrderRequest = new PostOrderRequest();
        postOrderRequest.setUser_id(Integer.parseInt(user_id));
        postOrderRequest.setAccess_token(sessionManager.getAccessToken());

        stockDataArrayList = new ArrayList<PostOrderRequest.StockData>();
        stockData = new PostOrderRequest.StockData();
        stockData.setOutlet_id(outlet_id);
        stockData.setUpload_date(upload_date);
        stockData.setJump_call(jump_call);

        cartItemsArrayList = new ArrayList<PostOrderRequest.CartItems>();

        List<OrderListModel> cartlist = storeListDatabaseHandler.getAllOrderList();

        int count = cartlist.size();

        for (int i = 0; i < count; i++) {

            cartItems = new PostOrderRequest.CartItems();

            cartItems.setProduct_id(Integer.parseInt(cartlist.get(i).getProduct_id()));
            cartItems.setProduct_quantity(Integer.parseInt(cartlist.get(i).getProduct_quantity()));

            cartItemsArrayList.add(cartItems);

        }

        stockData.setProduct_items(cartItemsArrayList);
        stockDataArrayList.add(stockData);

        postOrderRequest.setStock_log(stockDataArrayList);
        postOrderResponseFromServer();

    }

    /**
     * On success clears the stored order rows and resets the session stock values; the "0" outlet
     * id is what the stock flow in onBindViewHolder treats as nothing pending. A false status
     * shows an error and keeps the rows for a later retry.
     */
    private void postOrderResponseFromServer() {

        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {


                postOrderResponse = PostOrderResponse.create(jsonObject.toString());

                if (postOrderResponse.getHeader().isStatus()) {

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
            public void onError(VolleyError error) {
                // errors are ignored here
            }
        };
        new CustomVolley(volleyTaskListener, "Please Wait..", "https://fieldapp.example/mobile_api/api/v1/save-stock-logs", postOrderRequest.serialize(), null, null, null, null, mContext).execute();


    }

    /**
     * Builds the shelf and POSM upload from session values and three local lists. The local named
     * user_id holds the merchandising outlet id; the outlet_id1 parameter is only passed on. Self
     * rows become stock entries, competitor rows cart items and POSM rows POSM entries, all sent
     * in one request with the four session images.
     */
    private void postMarchantRequestToServer(String outlet_id1) {

        String user_id = sessionManager.getMarOutletId();
        String jump_call = sessionManager.getMarJumpCall();
        String upload_date = sessionManager.getMarUploadDate();
        String img_1 = sessionManager.getImage1();
        String img_2 = sessionManager.getImage2();
        String img_3 = sessionManager.getImage3();
        String img_4 = sessionManager.getImage4();

        postSelfOrderRequest = new PostSelfPosmRequest();

        postSelfOrderRequest.setAccess_token(sessionManager.getAccessToken());
        postSelfOrderRequest.setUser_id(Integer.parseInt(sessionManager.getUserId()));
        postSelfOrderRequest.setImage_1(img_1);
        postSelfOrderRequest.setImage_2(img_2);
        postSelfOrderRequest.setImage_3(img_3);
        postSelfOrderRequest.setImage_4(img_4);
        postSelfOrderRequest.setOutlet_id(user_id);
        postSelfOrderRequest.setJump_call(jump_call);
        postSelfOrderRequest.setUpload_date(upload_date);

        selfDataArrayList = new ArrayList<PostSelfPosmRequest.StockData>();

        selfMarchantListDatabaseHandler = new StoreSelfMerchandisingListDatabaseHandler(mContext);

        List<OrderMarchantListModel> cartlist1 = selfMarchantListDatabaseHandler.getAllOrderList();

        for (int i = 0; i < cartlist1.size(); i++) {

            cartlist1.get(i).getProduct_id();
            stockSelfData = new PostSelfPosmRequest.StockData();

            // Each self merchandising row maps model getters to size fields: cost to blue_quart,
            // product_scheme to blue_pint, product_sku to blue_nip, total_price to blue_90ml,
            // product_quantity to blue_60ml, and attribute_name to image.
            stockSelfData.setJump_call(jump_call);
            stockSelfData.set_outlet_id(user_id);
            stockSelfData.setBrand_id(cartlist1.get(i).getProduct_id());
            stockSelfData.setBlue_quart(cartlist1.get(i).getCost());
            stockSelfData.setBlue_pint(cartlist1.get(i).getProduct_scheme());
            stockSelfData.setBlue_nip(cartlist1.get(i).getProduct_sku());
            stockSelfData.setBlue_90ml(cartlist1.get(i).getTotal_price());
            stockSelfData.setBlue_60ml(cartlist1.get(i).getProduct_quantity());
            stockSelfData.setImage(cartlist1.get(i).getAttribute_name());

            selfDataArrayList.add(stockSelfData);

        }

        selfMarchantComptitorListDatabaseHandler = new StoreSelfComptitorMerchandisingListDatabaseHandler(mContext);

        selfItemsArrayList = new ArrayList<PostSelfPosmRequest.CartItems>();

        List<ComptitorMarchantListModel> cartlist = selfMarchantComptitorListDatabaseHandler.getAllOrderList();

        int count = cartlist.size();

        for (int i = 0; i < count; i++) {

            selfItems = new PostSelfPosmRequest.CartItems();

            String product_id = String.valueOf(cartlist.get(i).getProduct_id());
            // Competitor entries take their brand id from the variation id, the competitor id from
            // the product id, and the value from attribute_name.
            selfItems.setCom_brand_id(String.valueOf(cartlist.get(i).getVariation_id()));
            selfItems.setCompetitior_id(cartlist.get(i).getProduct_id());
            selfItems.setValue(cartlist.get(i).getAttribute_name());
            selfItemsArrayList.add(selfItems);

        }

        selfMarchantPosmListDatabaseHandler = new StorePOSMMerchandisingListDatabaseHandler(mContext);
        List<OrderPosmMarchantListModel> quoteList = selfMarchantPosmListDatabaseHandler.getAllOrderList();
        posmItemsArrayList = new ArrayList<PostSelfPosmRequest.PosmData>();
        for (int i = 0; i < quoteList.size(); i++) {

            posmItems = new PostSelfPosmRequest.PosmData();

            // POSM entries carry the merchandising outlet id and map each stored column to a
            // strip, poster, main brand or dangler value or image.
            posmItems.setPosm_outlet_id(user_id);

            posmItems.setPosm_brand_id(quoteList.get(i).getProduct_id());
            posmItems.setStrip_val(quoteList.get(i).getProduct_scheme_id());
            posmItems.setPoster_val(quoteList.get(i).getTotal_price());
            posmItems.setMain_brand_val(quoteList.get(i).getCost());
            posmItems.setDangler_val(quoteList.get(i).getProduct_sku());
            posmItems.setStrip_img(quoteList.get(i).getAttribute_name());
            posmItems.setPoster_img(quoteList.get(i).getCategory_discount());
            posmItems.setMain_brand_img(quoteList.get(i).getProduct_scheme());
            posmItems.setDangler_img(quoteList.get(i).getProduct_quantity());
            posmItemsArrayList.add(posmItems);

        }

        postSelfOrderRequest.setStock_log(selfDataArrayList);
        postSelfOrderRequest.setProduct_items(selfItemsArrayList);
        postSelfOrderRequest.setPosm_log(posmItemsArrayList);
        postMarchantResponseFromServer(outlet_id1);

    }

    /**
     * On success clears all three merchandising tables, empties the four stored images and sets
     * the merchandising outlet id to "0", which lets the stock flow proceed without a sync prompt.
     * A false status shows an error and keeps everything for resending.
     */
    private void postMarchantResponseFromServer(String outlet_id) {

        VolleyTaskListener volleyTaskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {

                postSelfResponse = PostSelfPosmResponse.create(jsonObject.toString());

                if (postSelfResponse.getHeader().isStatus()) {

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
                // errors are ignored here
            }
        };
        // Posted through CustomVolley with a "Please Wait.." message; the result reaches the
        // listener above.
        new CustomVolley(volleyTaskListener, "Please Wait..", "https://fieldapp.example/mobile_api/api/v1/save-shelf-posm-brand", postSelfOrderRequest.serialize(), null, null, null, null, mContext).execute();

    }

}
