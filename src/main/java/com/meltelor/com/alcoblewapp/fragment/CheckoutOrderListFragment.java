/*
 * Shows the locally stored stock order list for the current store, with its total and address. A
 * tap on the confirm text either posts the list as a stock log to the server or, when offline,
 * saves outlet id, jump call and timestamp in the session and records a local cart entry.
 * onCreateView runs initView, initViewValues, the location permission request and initViewEvents
 * in that order. The click listener hands off to postOrderRequestToServer, which builds the
 * request and passes it to postOrderResponseFromServer. The offline path and the online success
 * path both add a cart record, reset the cart count and switch to MerchandShelfVisibility through
 * a Handler post. Only the online success path also clears the local order tables and resets the
 * session's stock values.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.PostOrderModel.PostOrderRequest;
import com.meltelor.com.alcoblewapp.POJO.PostOrderModel.PostOrderResponse;
import com.meltelor.com.alcoblewapp.POJO.StoreListDatabaseModel.OrderListModel;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.CheckoutConfirmationAdapter;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerCartItemsStatus;
import com.meltelor.com.alcoblewapp.helper.StoreListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.CartApiSaveListModel;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The host activity must implement TitleChangeListner, because onAttach throws otherwise. Title,
 * bottom-layout and cart-count updates all go through that listener.
 */
public class CheckoutOrderListFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "Intent Location";
    /**
     * Request code sent with the fine-location permission request in onCreateView, so the result
     * comes back under code 1.
     */
    private static final int REQUEST_LOCATION = 1;

    LinearLayoutManager mLayoutManager;
    private RecyclerView confirm_order_list_recycler;
    private RelativeLayout emptyLayout;
    private LinearLayout linear_layout;
    private TextView txt_confirm_order,
            txt_total_price,
            txt_checkout_order_address,
            txt_store_name;

    private View root_view;
    private String provider;

    /**
     * Rebuilt on every post from the stored order rows, with one entry per row.
     */
    private ArrayList<PostOrderRequest.CartItems> cartItemsArrayList;
    private PostOrderRequest.CartItems cartItems;
    private PostOrderResponse postOrderResponse;

    private TitleChangeListner titleChangeListner;
    private PostOrderRequest postOrderRequest;
    private SessionManager sessionManager;
    private AutoCompleteTextView et_search;
    private Spinner chose_accompanied_spinner;
    private DatabaseHandlerCartItemsStatus db_cart_list;

    private Context mContext;
    private DecimalFormat precision;

    private StoreListDatabaseHandler storeListDatabaseHandler;
    private ArrayList<PostOrderRequest.StockData> stockDataArrayList;
    private PostOrderRequest.StockData stockData;
    private Internet internet;
    /**
     * Holds the value returned by the most recent addCart call from either the offline or the
     * success path.
     */
    private long local_storage_cart;
    private CustomDialog dialog;
    private ProgressBar progress;
    /**
     * Created on the thread that runs onCreateView and onStart, so runnables posted to it run on
     * that thread.
     */
    private Handler mHandler;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    private double latitude;
    private long getTime;
    private String state_1,
            city_1,
            address_1,
            area_2_1,
            area_1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        root_view = inflater.inflate(R.layout.fragment_checkout_order_list_fragment_test, container, false);
        root_view.setBackgroundColor(Color.WHITE);

        // initViewValues reads root_view, so inflation must come first. It also finds emptyLayout
        // and linear_layout and creates internet, which the click listener needs.
        initView();
        initViewValues();
        // Asks for ACCESS_FINE_LOCATION every time the view is created, and the activity receives
        // the result.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        // Runs last so the listener is attached only after sessionManager and internet exist.
        initViewEvents();
        return root_view;
    }


    private void initView() {
        // header_layout and buttom_layout are static fields of DashboardMainActivity, so that
        // activity's views must already be set up.
        DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
        DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
        mContext = getActivity();
        mHandler = new Handler();
        storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);
        confirm_order_list_recycler = (RecyclerView) root_view.findViewById(R.id.confirm_order_list_recycler);
        txt_confirm_order = (TextView) root_view.findViewById(R.id.txt_confirm_order);
        txt_total_price = (TextView) root_view.findViewById(R.id.txt_total_price);
        txt_checkout_order_address = (TextView) root_view.findViewById(R.id.txt_checkout_order_address);
        txt_store_name = (TextView) root_view.findViewById(R.id.txt_store_name);
    }


    @Override
    public void onClick(View v) {

        // Handling for the confirm text is attached in initViewEvents, not here.
        int id = v.getId();

    }

    public void initViewValues() {

        mContext = getActivity();
        mHandler = new Handler();
        internet = new Internet(mContext);
        storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);
        confirm_order_list_recycler = (RecyclerView) root_view.findViewById(R.id.confirm_order_list_recycler);
        txt_confirm_order = (TextView) root_view.findViewById(R.id.txt_confirm_order);
        txt_total_price = (TextView) root_view.findViewById(R.id.txt_total_price);
        txt_checkout_order_address = (TextView) root_view.findViewById(R.id.txt_checkout_order_address);
        txt_store_name = (TextView) root_view.findViewById(R.id.txt_store_name);
        emptyLayout = (RelativeLayout) root_view.findViewById(R.id.emptyLayout);
        linear_layout = (LinearLayout) root_view.findViewById(R.id.linear_layout);
        linear_layout.setVisibility(View.GONE);


        precision = new DecimalFormat("0.00");
        sessionManager = new SessionManager(mContext);


        // This local handler hides the field of the same name, and the order list is queried again
        // when the adapter is built.
        StoreListDatabaseHandler storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);
        // With no stored rows the empty layout is shown and DashboardMainActivity is started. With
        // one or more rows the list layout is shown instead.
        if (storeListDatabaseHandler.getAllOrderList().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            linear_layout.setVisibility(View.VISIBLE);

        } else {
            linear_layout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            startActivity(new Intent(getActivity(), DashboardMainActivity.class));

        }
        txt_confirm_order.setText("CHECKOUT STOCK");


        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        confirm_order_list_recycler.setLayoutManager(mLayoutManager);
        confirm_order_list_recycler.setHasFixedSize(true);
        // The adapter receives the stored rows and this fragment as its third argument.
        CheckoutConfirmationAdapter checkoutConfirmationAdapter = new CheckoutConfirmationAdapter(mContext, storeListDatabaseHandler.getAllOrderList(), this);


        confirm_order_list_recycler.setAdapter(checkoutConfirmationAdapter);
        // The session total is parsed as a double and shown with two decimals, so "12.5" shows as
        // "12.50" and the "0.0" written after a successful post shows as "0.00". A non-numeric
        // string throws NumberFormatException here.
        if (sessionManager.getTotalPriceMessage() != null) {

            txt_total_price.setText(precision.format(Double.parseDouble(sessionManager.getTotalPriceMessage())));

        }


        // A non-null checked store name takes precedence over the plain store name. The full
        // address is the same in both branches.
        if (sessionManager.getCheckStoreName() == null) {

            txt_store_name.setText(sessionManager.getStoreName());
            txt_checkout_order_address.setText(sessionManager.getStoreFullAddress());

        } else {

            txt_store_name.setText(sessionManager.getCheckStoreName());
            txt_checkout_order_address.setText(sessionManager.getStoreFullAddress());


        }


    }

    private void initViewEvents() {

        txt_confirm_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the soft keyboard. If no view has focus, getCurrentFocus returns null and
                // the resulting exception is swallowed by the catch.
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }


                String outletsId = sessionManager.getProductPartnerId();

                String jump_call = sessionManager.getProductJumpCall();

                // Formats the current local time as yyyy-MM-dd HH:mm:ss with Locale.US so the
                // digits stay ASCII. This timestamp is sent as the upload date or kept in the
                // session.
                Calendar c_Date = Calendar.getInstance();
                SimpleDateFormat df_Date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String dateTime_1 = df_Date.format(c_Date.getTime());

                // Internet.Check decides between posting now and saving for later.
                if (internet.Check()) {

                    //if internet connection available
                    postOrderRequestToServer(outletsId, jump_call, dateTime_1);

                } else {

                    //if internet connection  not available


                    //session for save outletId, jump_call datatime in session

                    sessionManager.setStockOutletId(outletsId);
                    // The offline branch keeps these values in the session. It leaves the order
                    // tables and the session total untouched, so the list is still stored
                    // afterwards.
                    sessionManager.setStockJumpCall(jump_call);
                    sessionManager.setStockUploadDate(dateTime_1);


                    Calendar c_orderdate = Calendar.getInstance();
                    SimpleDateFormat df_orderdate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String order_date = df_orderdate.format(c_orderdate.getTime());
                    db_cart_list = new DatabaseHandlerCartItemsStatus(mContext);
                    // outletsId fills two positions of the cart model, and order_date carries only
                    // the yyyy-MM-dd date.
                    local_storage_cart = db_cart_list.addCart(new CartApiSaveListModel(null, null, outletsId, outletsId, null, order_date));


                    Toast.makeText(mContext, "Stock processed successfully", Toast.LENGTH_LONG).show();

                    // Sets the cart count shown by the host to zero before navigating.
                    titleChangeListner.cartItem(0);
                    merchandShelfVisibilityFragment();

                }
            }
        });
    }

    private void postOrderRequestToServer(String outlet_id, String jump_call, String dateTime_1) {

        postOrderRequest = new PostOrderRequest();
        // The stored user id is parsed as an int and throws NumberFormatException if it is not
        // numeric.
        postOrderRequest.setUser_id(Integer.parseInt(sessionManager.getUserId()));
        postOrderRequest.setAccess_token(sessionManager.getAccessToken());
        // A request carries one StockData entry, which holds every product line for this outlet.
        stockDataArrayList = new ArrayList<>();
        stockData = new PostOrderRequest.StockData();
        stockData.setOutlet_id(outlet_id);
        stockData.setUpload_date(dateTime_1);
        stockData.setJump_call(jump_call);

        //make product id and qty list
        cartItemsArrayList = new ArrayList<>();
        List<OrderListModel> finalResult = storeListDatabaseHandler.getAllOrderList();
        // Each OrderListModel row becomes one CartItems with its id and quantity parsed as ints.
        // For example, a row with "17" and "3" becomes product 17 with quantity 3.
        for (int i = 0; i < finalResult.size(); i++) {

            cartItems = new PostOrderRequest.CartItems();

            cartItems.setProduct_id(Integer.parseInt(finalResult.get(i).getProduct_id()));
            cartItems.setProduct_quantity(Integer.parseInt(finalResult.get(i).getProduct_quantity()));
            cartItemsArrayList.add(cartItems);

        }

        stockData.setProduct_items(cartItemsArrayList);
        stockDataArrayList.add(stockData);

        //add product and model details to post order request json;
        postOrderRequest.setStock_log(stockDataArrayList);

        //call postorder response from server after send request to server
        postOrderResponseFromServer(outlet_id);


    }

    private void postOrderResponseFromServer(final String outlet_id) {
        VolleyTaskListener post_order_response = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject jsonObject) {
                // The reply JSON is converted back to a string and parsed into PostOrderResponse,
                // and the header status picks the branch.
                postOrderResponse = PostOrderResponse.create(jsonObject.toString());
                if (postOrderResponse.getHeader().isStatus()) {

                    Calendar c_Time = Calendar.getInstance();
                    SimpleDateFormat df_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    String dateTime = df_time.format(c_Time.getTime());

                    Toast.makeText(mContext, "Stock processed successfully", Toast.LENGTH_LONG).show();
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String order_date = df.format(c.getTime());
                    // Records the same kind of cart entry as the offline branch, dated with
                    // today's yyyy-MM-dd.
                    db_cart_list = new DatabaseHandlerCartItemsStatus(mContext);
                    local_storage_cart = db_cart_list.addCart(new CartApiSaveListModel(null, null, outlet_id, outlet_id, null, order_date));

                    // Navigation is only posted here, so it runs after the rest of this callback,
                    // including the table clearing below.
                    merchandShelfVisibilityFragment();
                    // Both delete calls run so that the local order storage is emptied and the
                    // next visit finds no rows.
                    storeListDatabaseHandler.deleteTable();

                    storeListDatabaseHandler.deleteTableRecord();

                    titleChangeListner.cartItem(0);
                    // Resets the session total to "0.0", which initViewValues later shows as
                    // "0.00".
                    sessionManager.setTotalPriceMessage(String.valueOf(0.0));


                    // These calls overwrite the outlet id, jump call and upload date that the
                    // offline branch saves.
                    sessionManager.setStockOutletId(String.valueOf(0));
                    sessionManager.setStockJumpCall(String.valueOf(0));
                    sessionManager.setStockUploadDate("");

                } else {
                    // A reply whose header status is false leaves the tables and session as they
                    // were, so the user can tap again.
                    Toast.makeText(mContext, "Invalid token or invalid request", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onError(VolleyError volleyError) {

                // Every error type shows the same message, and the stored rows stay in place for a
                // retry.
                Toast.makeText(mContext, "Stock was not saved, please try again", Toast.LENGTH_LONG).show();
                if (volleyError instanceof NetworkError) {

                } else if (volleyError instanceof ServerError) {

                } else if (volleyError instanceof AuthFailureError) {

                } else if (volleyError instanceof ParseError) {

                } else if (volleyError instanceof NoConnectionError) {

                } else if (volleyError instanceof TimeoutError) {

                }

            }
        };
        // CustomVolley receives the listener, a progress message, the endpoint and the serialized
        // request. execute sends it, and the listener's postExecute or onError then runs with the
        // outcome.
        CustomVolley customVolley = new CustomVolley(post_order_response, "Please Wait..", "https://stock.example/mobile_api/api/v1/save-stock-logs", postOrderRequest.serialize(), null, null, null, null, getActivity().getWindow().getContext());
        customVolley.execute();
    }

    private void merchandShelfVisibilityFragment() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // This instance is only used for its class in the comparison below.
                MerchandShelfVisibility merchandShelfVisibility = new MerchandShelfVisibility();
                // Skips the replace when the container already holds a MerchandShelfVisibility, so
                // a repeated call adds no duplicate back-stack entry.
                if (!getActivity().getSupportFragmentManager().findFragmentById(R.id.frag_container).getClass()
                        .equals(merchandShelfVisibility.getClass())) {
                    final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.replace(R.id.frag_container, new MerchandShelfVisibility());
                    transaction.addToBackStack(null);
                    // commitAllowingStateLoss lets the transaction commit even after the activity
                    // has saved its state, for example when the server reply arrives late. Such a
                    // change may then be lost on restore.
                    transaction.commitAllowingStateLoss();
                }
            }
        };

        if (runnable != null) {
            // Posting defers the transaction to a later turn of the handler's message loop instead
            // of running it inside the current callback.
            mHandler.post(runnable);
        }
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // Keeps the context as the listener used in onResume and in both order paths.
        if (context instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) context;

        } else {

            throw new RuntimeException("The activity must implement ChangeTitleListener");

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets the header title on every resume. The flags passed are true, false, false, false.
        titleChangeListner.titleChangeListner("CHECKOUT PRODUCT");
        titleChangeListner.changeButtomLayout(true, false, false, false);
    }


    @Override
    public void onStart() {
        super.onStart();
        // These objects are recreated every time the fragment starts.
        mContext = getActivity();
        mHandler = new Handler();
        internet = new Internet(getActivity());
        sessionManager = new SessionManager(mContext);
    }
}
