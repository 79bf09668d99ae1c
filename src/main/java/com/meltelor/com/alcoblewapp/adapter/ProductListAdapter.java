/*
 * Shows stock products in a RecyclerView, one row per product with plus and minus controls that
 * edit a locally stored order list. Plus opens a dialog where a quantity is typed and saved. Minus
 * lowers the stored quantity by one without a dialog. After each change the store details are
 * written to SessionManager, the cart total is recomputed as the sum of price × quantity over all
 * stored rows, and the hosting activity (which must implement TitleChangeListner) and the fragment
 * are told to refresh. filter narrows the shown rows by name against a copy of the list taken at
 * construction.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.StoreListDatabaseModel.OrderListModel;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.fragment.StockFragment;
import com.meltelor.com.alcoblewapp.helper.StoreListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.StockFilterProductListModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Row views come from ViewHolder; all cart reads and writes go through StoreListDatabaseHandler,
 * and the dialog views plus the current quantity live in fields shared by the plus and minus
 * flows.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    private ArrayList<StockFilterProductListModel> productsArrayList;
    /**
     * Full list copied once in the constructor, so filter can rebuild productsArrayList after
     * earlier searches have emptied it.
     */
    private ArrayList<StockFilterProductListModel> listpicOrigin;
    private Context mContext;
    private String provider;
    private TitleChangeListner titleChangeListner;
    /**
     * Quantity last read from or written to a stored row; set by both popup methods and
     * decremented by the minus flow.
     */
    private int i = 0;
    private CustomDialog dialog;
    /**
     * Quantity view of the most recently opened plus dialog; the minus flow writes into the same
     * view.
     */
    private TextView txt_quantity;
    private TextView txt_quantity1;
    private ImageView iv_cross;
    private Button btn_add;
    private SessionManager sessionManager;
    private StoreListDatabaseHandler storeListDatabaseHandler;
    private ArrayList<String> schemeLists;
    /**
     * Running sum that both popups add price × quantity into, truncated to a long at each step; it
     * carries over from call to call.
     */
    private long total_price = 0;
    private String brand_id_;
    private StockFragment fragment;
    private Handler mHandler;
    private String store_name;
    private String store_address;
    private int store_id;
    /**
     * Request code passed with the location permission request in the constructor.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * store_name, store_address and store_id are copied into SessionManager on every cart change,
     * and store_id becomes the checkout store when the first row is added to an empty cart.
     */
    public ProductListAdapter(Context context, ArrayList<StockFilterProductListModel> productsArrayList,
                              StockFragment fragment, String store_name, String store_address, int store_id, String brand_id) {
        this.mContext = context;
        this.fragment = fragment;
        this.brand_id_ = brand_id;
        this.productsArrayList = productsArrayList;
        this.productsArrayList = productsArrayList;
        this.listpicOrigin = new ArrayList<StockFilterProductListModel>();
        this.listpicOrigin.addAll(productsArrayList);
        this.schemeLists = schemeLists;
        mHandler = new Handler();
        this.store_name = store_name;
        this.store_address = store_address;
        this.store_id = store_id;
        sessionManager = new SessionManager(context);
        storeListDatabaseHandler = new StoreListDatabaseHandler(context);
        // Casts the context to Activity, so a non-Activity context throws ClassCastException here;
        // the fine-location permission is requested each time an adapter is built.
        ActivityCompat.requestPermissions((Activity)mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        Log.d("Check Data ", store_address+" "+ store_name );
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the custom layout
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item_layout, parent, false);

        // Return a new holder instance
        ProductListAdapter.ViewHolder viewHolder = new ProductListAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    /**
     * Binds only the name text; the click listeners capture this bind's position and read the
     * product from productsArrayList at click time.
     */
    @Override
    public void onBindViewHolder(ProductListAdapter.ViewHolder holder, int position) {

        // Get the data model based on position
        holder.txt_name.setText(productsArrayList.get(position).getRoute_name());
        storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);

        holder.txt_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every product is priced at a fixed 100.0 here; its upload date is passed in the
                // type_desc slot.
                quantitySchemePopupPlus(Integer.parseInt(productsArrayList.get(position).getId()), productsArrayList.get(position).getRoute_name(), 100.0, productsArrayList.get(position).getUpload_date(), mContext,holder );
            }
        });

        holder.txt_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus acts only when the current store is the checkout store, no checkout store
                // is set (0), or the cart is empty, so one cart cannot be lowered from a different
                // store's screen.
                if (sessionManager.getStoreId() == sessionManager.getCheckStoreId() || sessionManager.getCheckStoreId() == 0 || storeListDatabaseHandler.getAllOrderList().size() == 0) {
                    quantitySchemePopupMinus(Integer.parseInt(productsArrayList.get(position).getId()), productsArrayList.get(position).getRoute_name(), 100.0, productsArrayList.get(position).getUpload_date(), mContext,holder,position );
                }
            }
        });
    }

    // Shows the quantity dialog and stores the entered quantity in the order list
    public void quantitySchemePopupPlus(int product_id, String product_name, Double price, String type_desc, Context context, ViewHolder holder){
        // The dialog is shown before the stored quantity is read, then its text is filled in if a
        // row exists.
        dialog = new CustomDialog(context, R.layout.add_quantity_and_scheme_popup_layout);
        txt_quantity = (TextView) dialog.findViewById(R.id.txt_quantity);
        txt_quantity1 = (TextView) dialog.findViewById(R.id.txt_quantity1);
        txt_quantity1.setText(product_name);
        iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
        btn_add = (Button) dialog.findViewById(R.id.btn_add);
        dialog.show();
        storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);
        // This lookup is made once, when the dialog opens; the Add click decides between update
        // and insert from this captured value, not from a fresh read.
        final OrderListModel orderListModelTemp = storeListDatabaseHandler.getOrder(String.valueOf(product_id));
        List<OrderListModel> orderList = storeListDatabaseHandler.getAllOrderList();
        if (orderListModelTemp != null){
            for (int i = 0; i < orderList.size() ; i++) {
                double a = orderList.get(i).getPrice();
                double b = Double.parseDouble(orderList.get(i).getProduct_quantity());
                double c = a * b;
                total_price = (long) (total_price + c);
            }
            // Prefills the dialog with the stored quantity, e.g. a row holding "3" shows 3, so the
            // user edits the existing amount.
            i = Integer.parseInt(orderListModelTemp.getProduct_quantity());
            txt_quantity.setText(String.valueOf(i));
        }
        // Throws RuntimeException if the context does not implement TitleChangeListner; the dialog
        // is already on screen by then.
        if (!(mContext instanceof TitleChangeListner)) {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        } else {
            titleChangeListner = (TitleChangeListner) mContext;
        }
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Added in StoreDb
                if (txt_quantity.getText().toString().length() == 0 || txt_quantity.getText().toString().equalsIgnoreCase("0") || txt_quantity.getText().toString().equalsIgnoreCase("00") || txt_quantity.getText().toString().equalsIgnoreCase("000")|| txt_quantity.getText().toString().equalsIgnoreCase("0000")|| txt_quantity.getText().toString().equalsIgnoreCase("00000")|| txt_quantity.getText().toString().equalsIgnoreCase("000000")) {
                    Toast.makeText(mContext, "Quantity should be greater than zero(0)", Toast.LENGTH_SHORT).show();
                }else {
                    final OrderListModel orderListModel = orderListModelTemp;
                    sessionManager.setStoreFullAddress(store_address);
                    if (orderListModel != null) {
                        double a = price;
                        // Row total is price × quantity, e.g. 100.0 × 4 = 400.0, stored as the
                        // string "400.0".
                        double b = Integer.parseInt(txt_quantity.getText().toString().trim());
                        double c = a * b;
                        orderListModel.setProduct_quantity(txt_quantity.getText().toString().trim());
                        orderListModel.setTotal_price(String.valueOf(c));
                        storeListDatabaseHandler.updateOrderList(orderListModel);
                        sessionManager.setStoreName(store_name);
                        sessionManager.setStoreAddress(store_address);
                        sessionManager.setStoreId(store_id);
                        // cartItem receives the number of stored rows, not the sum of their
                        // quantities.
                        titleChangeListner.cartItem(storeListDatabaseHandler.getAllOrderList().size());
                        i = Integer.parseInt(orderListModel.getProduct_quantity());
                        txt_quantity.setText(String.valueOf(i));
                        // Tells the fragment to reload its stored items after the database change.
                        fragment.storeItems();
                        Toast.makeText(mContext, "update Stock added successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        final OrderListModel listModel = new OrderListModel();
                        double a = price;
                        double b = Integer.parseInt(txt_quantity.getText().toString().trim());
                        double c = a * b;
                        listModel.setProduct_name(product_name);
                        listModel.setVariation_id(product_id);
                        listModel.setPrice(price);
                        listModel.setCost("120");
                        listModel.setTotal_price(String.valueOf(c));
                        listModel.setProduct_scheme("");
                        listModel.setProduct_quantity(txt_quantity.getText().toString().trim());
                        listModel.setProduct_sku("");
                        listModel.setProduct_scheme_id("1");
                        listModel.setProduct_id(String.valueOf(product_id));
                        listModel.setAttribute_name("");
                        // Only the first row added to an empty cart records the checkout store;
                        // these values are the ones compared by the minus guard in
                        // onBindViewHolder.
                        if (storeListDatabaseHandler.getAllOrderList().size() == 0) {
                            sessionManager.setCheckStoreId(store_id);
                            sessionManager.setCheckStoreName(store_name);
                            sessionManager.setCheckStoreAddress(store_address);
                            sessionManager.setCheckoutStatus(true);
                        }
                        storeListDatabaseHandler.addStoreList(listModel);
                        sessionManager.setStoreName(store_name);
                        sessionManager.setStoreAddress(store_address);
                        sessionManager.setStoreId(store_id);
                        titleChangeListner.cartItem(storeListDatabaseHandler.getAllOrderList().size());
                        fragment.storeItems();
                        Toast.makeText(mContext, "Stock added successfully", Toast.LENGTH_SHORT).show();
                    }
                    // Total is recomputed from every stored row, e.g. rows of 100.0 × 3 and 100.0
                    // × 2 give 500.0, reported as "500.0".
                    List<OrderListModel> numberOfMapCount1 = storeListDatabaseHandler.getAllOrderList();
                    double Price = 0.0;
                    for (int i = 0; i < numberOfMapCount1.size(); i++) {
                        Price = Price + numberOfMapCount1.get(i).getPrice() * Double.parseDouble(numberOfMapCount1.get(i).getProduct_quantity());
                    }
                    sessionManager.setTotalPriceMessage(String.valueOf(Price));
                    // Both branches report the same total and row count to the activity.
                    if (Price == 0) {
                        titleChangeListner.totalPrice(String.valueOf(Price));
                        titleChangeListner.cartItem(numberOfMapCount1.size());
                    } else {
                        titleChangeListner.totalPrice(String.valueOf(Price));
                        titleChangeListner.cartItem(numberOfMapCount1.size());
                    }
                    // Dismissed only after a valid entry; an invalid one leaves the dialog open
                    // after the toast.
                    dialog.dismiss();
                }
            }
        });
    }

    // Lowers the stored quantity of the product by one and updates the cart totals
    public void quantitySchemePopupMinus(int product_id, String product_name, Double price, String type_desc, Context context, ViewHolder holder, int position){
        // If no plus dialog has been opened yet, a detached TextView stands in so the quantity can
        // still be set and read back below.
        if (txt_quantity == null) txt_quantity = new TextView(mContext);
        storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);
        OrderListModel orderListModel = storeListDatabaseHandler.getOrder(String.valueOf(product_id));
        List<OrderListModel> orderList = storeListDatabaseHandler.getAllOrderList();
        // A stored row supplies the quantity to decrement. Without one, i is reset to zero and is
        // shown in the text view.
        if (orderListModel !=null){
            for (int i = 0; i < orderList.size() ; i++) {
                double a = orderList.get(i).getPrice();
                double b = Double.parseDouble(orderList.get(i).getProduct_quantity());
                double c = a * b;
                total_price = (long) (total_price + c);
            }
            // Example: a stored "3" gives i = 3, which the next step lowers to 2 before the row is
            // rewritten.
            i = Integer.parseInt(orderListModel.getProduct_quantity());
            txt_quantity.setText(String.valueOf(i));
        }else {
            i = 0;
            txt_quantity.setText(String.valueOf(i));
        }
        if (!(mContext instanceof TitleChangeListner)) {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        } else {
            titleChangeListner = (TitleChangeListner) mContext;
        }
        // A quantity already at 0 disables the row's minus control and reports the row id (or 0
        // with no row) without lowering it further.
        if (i == 0) {
            titleChangeListner.itemPosition(orderListModel == null ? 0 : orderListModel.getId());
            holder.txt_minus.setClickable(false);

        } else {
            i--;
            // Reaching 0 from 1 also reports the row id through itemPosition; the row itself is
            // then written back with quantity "0".
            if(i==0){
                titleChangeListner.itemPosition(orderListModel == null ? 0 : orderListModel.getId());
            }
            txt_quantity.setText(String.valueOf(i));
        }
        sessionManager.setStoreFullAddress(store_address);
        // With no stored row, a new row is added only when the lowered quantity is above zero. The first row in an
        // empty list also sets the checkout store, as in the plus flow.
        if (orderListModel != null) {
            double a = price;
            // Quantity is read back from the text view just set, so the row stores the lowered
            // value, e.g. 2 × 100.0 = 200.0.
            double b = Integer.parseInt(txt_quantity.getText().toString().trim());
            double c = a * b;
            orderListModel.setProduct_quantity(txt_quantity.getText().toString().trim());
            orderListModel.setTotal_price(String.valueOf(c));
            storeListDatabaseHandler.updateOrderList(orderListModel);
            sessionManager.setStoreName(store_name);
            sessionManager.setStoreAddress(store_address);
            sessionManager.setStoreId(store_id);
            titleChangeListner.cartItem(storeListDatabaseHandler.getAllOrderList().size());
        } else if (i > 0) {
            final OrderListModel listModel = new OrderListModel();
            double a = price;
            double b = Integer.parseInt(txt_quantity.getText().toString().trim());
            double c = a * b;
            listModel.setProduct_name(product_name);
            listModel.setVariation_id(product_id);
            listModel.setPrice(price);
            listModel.setCost("120");
            listModel.setTotal_price(String.valueOf(c));
            listModel.setProduct_scheme("");
            listModel.setProduct_quantity(txt_quantity.getText().toString().trim());
            listModel.setProduct_sku("");
            listModel.setProduct_scheme_id("1");
            listModel.setProduct_id(String.valueOf(product_id));
            listModel.setAttribute_name("");

            if (storeListDatabaseHandler.getAllOrderList().size() == 0) {
                sessionManager.setCheckStoreId(store_id);
                sessionManager.setCheckStoreName(store_name);
                sessionManager.setCheckStoreAddress(store_address);
                sessionManager.setCheckoutStatus(true);
            }
            storeListDatabaseHandler.addStoreList(listModel);
            sessionManager.setStoreName(store_name);
            sessionManager.setStoreAddress(store_address);
            sessionManager.setStoreId(store_id);
            titleChangeListner.cartItem(storeListDatabaseHandler.getAllOrderList().size());
        }
        // Runs for every minus press, including one that changed nothing.
        fragment.storeItems();
        List<OrderListModel> numberOfMapCount1 = storeListDatabaseHandler.getAllOrderList();
        double Price = 0.0;
        // Same full-cart total as in the plus flow; a row at quantity 0 adds nothing, e.g. 100.0 ×
        // 0 = 0.0.
        for (int i = 0; i < numberOfMapCount1.size(); i++) {
            Price = Price + numberOfMapCount1.get(i).getPrice() * Double.parseDouble(numberOfMapCount1.get(i).getProduct_quantity());
        }
        sessionManager.setTotalPriceMessage(String.valueOf(Price));
        if (Price == 0) {
            titleChangeListner.totalPrice(String.valueOf(Price));
            titleChangeListner.cartItem(numberOfMapCount1.size());
        } else {
            titleChangeListner.totalPrice(String.valueOf(Price));
            titleChangeListner.cartItem(numberOfMapCount1.size());
        }
    }


    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // Counts the filtered list, so the number of rows shown follows the last filter call.
        return productsArrayList.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public TextView txt_name;
        public TextView txt_scheme;
        public TextView txt_attribute;
        public ImageView txt_minus;
        public Button txt_plus;
        public CircleImageView profile_image;
        public RelativeLayout book_now_relative_layout;
        public TextView txt_book_now;
        public ImageView txt_plus1;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_scheme = (TextView) itemView.findViewById(R.id.txt_scheme);
            txt_attribute = (TextView) itemView.findViewById(R.id.txt_attribute);
            profile_image = (CircleImageView) itemView.findViewById(R.id.profile_image);
            // Minus is an ImageView and plus a Button; both get their click listeners in
            // onBindViewHolder.
            txt_minus = (ImageView) itemView.findViewById(R.id.txt_minus);
            txt_plus = (Button) itemView.findViewById(R.id.txt_plus);
        }
    }
    /**
     * Lowercases the query and each name with the default locale and keeps names containing it,
     * e.g. "bee" keeps "Beer Can"; an empty query restores the full copy.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clears the same list object passed to the constructor, so the caller's list changes too.
        productsArrayList.clear();
        if (charText.length() == 0) {
            productsArrayList.addAll(listpicOrigin);
        } else {
            for (StockFilterProductListModel wp : listpicOrigin) {
                if (wp.getRoute_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    productsArrayList.add(wp);
                }
            }
        }
        // Redraws every row, which also rebinds click listeners to the new positions.
        notifyDataSetChanged();
    }
}
