/*
 * Shows cart order rows from a list of OrderListModel and lets the user remove a row or change its
 * quantity in a popup. Removing hands the row's id to the host activity, which must implement
 * TitleChangeListner, and then calls the fragment's initViewValues. Editing opens a dialog backed
 * by StoreListDatabaseHandler. The dialog loads the stored order for the product, steps a quantity
 * held in the shared field i, and then updates that row or inserts a new one. After a save it
 * recomputes the cart total as the sum of price times quantity, saves it in SessionManager,
 * reports the total and item count to the host, and refreshes the fragment.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.Interfaces.CartItemPostionListner;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.POJO.StoreListDatabaseModel.OrderListModel;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.fragment.CheckoutOrderListFragment;
import com.meltelor.com.alcoblewapp.helper.StoreListDatabaseHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Each adapter keeps its popup's views and counter in instance fields, so each new popup replaces
 * the previous one's references and all dialog listeners read the latest values.
 */
public class CheckoutConfirmationAdapter extends RecyclerView.Adapter<CheckoutConfirmationAdapter.ViewHolder> {
    /**
     * The constructor stores the caller's list reference, so later changes the caller makes to
     * that list show up at the next bind; getItemCount dereferences it, so a null list throws
     * there.
     */
    private List<OrderListModel> orderListModelArrayList = null;
    private Context mContext;
    private TitleChangeListner titleChangeListner;
    private CartItemPostionListner cartItemPostionListner;
    private CheckoutOrderListFragment fragment;
    private SessionManager sessionManager;
    private CustomDialog dialog;

    /**
     * These fields are reassigned by every quantitySchemePopup call and read by the dialog's click
     * listeners, so they always refer to the most recently opened dialog.
     */
    private TextView txt_quantity1, txt_quantity, txt_product_name, quantity, atrribute_name;
    private ImageView txt_plus, txt_minus, iv_cross;
    private Button btn_cancel, btn_add;

    /**
     * Quantity shown in the popup. The edit click resets it to 1, a stored order replaces it with
     * that order's quantity, and plus/minus step it. The loops at 207 and 326 declare their own
     * local i, so they never change this field.
     */
    private int i = 1;
    private StoreListDatabaseHandler storeListDatabaseHandler;
    private double total_price = 0;

    public CheckoutConfirmationAdapter(Context mContext, List<OrderListModel> orderListModelArrayList, CheckoutOrderListFragment fragment) {
        this.mContext = mContext;
        this.orderListModelArrayList = orderListModelArrayList;
        // The session is read when the dialog is cancelled and written when a quantity is saved.
        sessionManager = new SessionManager(mContext);
        this.fragment = fragment;

    }

    // Provide a reference to the views for each data item
// Complex data items may need more than one view per item, and
// you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder, so binding only sets text and listeners.
         */
        public TextView txt_product_code, txt_price, txt_product_name, txt_quantity, txt_amount, txt_scheme;
        public TextView txt_attribute;
        public ImageView txt_remove_item;
        public ImageView txt_edit_item;


        public ViewHolder(View view) {
            super(view);
            txt_product_code = (TextView) view.findViewById(R.id.txt_product_code);
            txt_price = (TextView) view.findViewById(R.id.txt_price);
            txt_product_name = (TextView) view.findViewById(R.id.txt_product_name);
            txt_quantity = (TextView) view.findViewById(R.id.txt_quantity);
            txt_amount = (TextView) view.findViewById(R.id.txt_amount);
            txt_scheme = (TextView) view.findViewById(R.id.txt_scheme);
            txt_remove_item = (ImageView) view.findViewById(R.id.txt_remove_item);
            txt_edit_item = (ImageView) view.findViewById(R.id.txt_edit_item);
            txt_attribute = (TextView) view.findViewById(R.id.txt_attribute);

        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_confirmation_item_layout, parent, false);


        // Every row uses the same layout, so viewType is not consulted.
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (orderListModelArrayList.size() > 0) {

            // A row with no SKU clears the product code view; attribute and scheme are cleared the
            // same way, while the other fields below are left as they are.
            if (orderListModelArrayList.get(position).getProduct_sku() == null || orderListModelArrayList.get(position).getProduct_sku().isEmpty()) {
                holder.txt_product_code.setText("");
            } else {
                holder.txt_product_code.setText("Product Code: " + orderListModelArrayList.get(position).getProduct_sku());
            }

            // An attribute is shown as-is with no label prefix, unlike the product code and
            // scheme.
            if (orderListModelArrayList.get(position).getAttribute_name() == null || orderListModelArrayList.get(position).getAttribute_name().isEmpty()) {
                holder.txt_attribute.setText("");
            } else {
                holder.txt_attribute.setText(String.valueOf(orderListModelArrayList.get(position).getAttribute_name()));
            }

            if (String.valueOf(orderListModelArrayList.get(position).getPrice()) == null || String.valueOf(orderListModelArrayList.get(position).getPrice()) == "") {

            } else {
                // The price is a double concatenated directly, so 45.5 displays as "@ INR 45.5"
                // with no fixed decimals.
                holder.txt_price.setText("@ INR " + orderListModelArrayList.get(position).getPrice());
            }

            if (orderListModelArrayList.get(position).getProduct_name() == null || orderListModelArrayList.get(position).getProduct_name().isEmpty()) {

            } else {
                holder.txt_product_name.setText(String.valueOf(orderListModelArrayList.get(position).getProduct_name()));
            }

            if (orderListModelArrayList.get(position).getProduct_quantity() == null || orderListModelArrayList.get(position).getProduct_quantity().isEmpty()) {

            } else {
                holder.txt_quantity.setText(String.valueOf(orderListModelArrayList.get(position).getProduct_quantity()));
            }

            if (orderListModelArrayList.get(position).getTotal_price() == null || orderListModelArrayList.get(position).getTotal_price().isEmpty()) {

            } else {
                String val="";
                DecimalFormat decim = new DecimalFormat("0.00");
                // DecimalFormat "0.00" pads to two decimals, so a stored "240" shows as "240.00"
                // and "7.5" as "7.50"; a non-numeric total makes parseDouble throw
                // NumberFormatException during binding.
                val = decim.format(Double.parseDouble(orderListModelArrayList.get(position).getTotal_price()));
                holder.txt_amount.setText(String.valueOf(val));

            }

            // Unlike the fields above, the scheme text is cleared when absent rather than left
            // unchanged.
            if (orderListModelArrayList.get(position).getProduct_scheme() != null && !orderListModelArrayList.get(position).getProduct_scheme().equals("")) {
                holder.txt_scheme.setText("Scheme: " + orderListModelArrayList.get(position).getProduct_scheme());
            } else {
                holder.txt_scheme.setText("");
            }

        }


        // The hosting activity must act as the title change listener
        if (!(mContext instanceof TitleChangeListner)) {
            // The check runs on every bind, so a host without the interface fails when the first
            // row appears rather than when an icon is tapped.
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
        titleChangeListner = (TitleChangeListner) mContext;


        holder.txt_remove_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity receives the order's database id, not the adapter position; the
                // fragment is then asked to re-initialise its views.
                titleChangeListner.itemPosition(orderListModelArrayList.get(position).getId());
                fragment.initViewValues();
            }
        });


        holder.txt_edit_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting here means a product with no stored order opens the popup at quantity
                // 1 instead of the last value used.
                i = 1;
                // Integer.valueOf throws if the product id is not numeric. The popup prices the
                // item at the row's stored price.
                quantitySchemePopup(Integer.valueOf(orderListModelArrayList.get(position).getProduct_id()), orderListModelArrayList.get(position).getProduct_name(), orderListModelArrayList.get(position).getPrice(), mContext, holder);

            }
        });

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return orderListModelArrayList.size();
    }


    //*************** ADD Stock QUANTITY AND SCHEME POPUP **************/
    public void quantitySchemePopup(final int id, final String name, final double price, Context context, ViewHolder holder) {
        // A new dialog is created on every call; the holder argument is not read in this method.
        dialog = new CustomDialog(context, R.layout.add_quantity_and_scheme_popup_layout);
        txt_product_name = (TextView) dialog.findViewById(R.id.txt_product_name);
        quantity = (TextView) dialog.findViewById(R.id.quantity);
        txt_quantity1 = (TextView) dialog.findViewById(R.id.txt_quantity1);
        // The product name is written into the view held as txt_quantity1; txt_product_name,
        // quantity and atrribute_name are looked up but not set here.
        txt_quantity1.setText(name);
        atrribute_name = (TextView) dialog.findViewById(R.id.atrribute_name);
        txt_quantity = (TextView) dialog.findViewById(R.id.txt_quantity);
        txt_minus = (ImageView) dialog.findViewById(R.id.txt_minus);
        iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
        btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_add = (Button) dialog.findViewById(R.id.btn_add);
        txt_plus = (ImageView) dialog.findViewById(R.id.txt_plus);
        txt_plus = (ImageView) dialog.findViewById(R.id.txt_plus);

        // The dialog is shown first; the quantity text is filled in just below, before control
        // returns to the UI thread.
        dialog.show();

        storeListDatabaseHandler = new StoreListDatabaseHandler(mContext);

        // The order is looked up by product id as a string; a null result sends the Add button
        // down the insert path.
        final OrderListModel orderListModelTemp = storeListDatabaseHandler.getOrder(String.valueOf(id));
        List<OrderListModel> orderListModels = storeListDatabaseHandler.getAllOrderList();

        if (orderListModelTemp != null) {
            for (int i = 0; i < orderListModels.size(); i++) {
                total_price = total_price + (orderListModels.get(i).getPrice() * Double.parseDouble(orderListModels.get(i).getProduct_quantity()));
            }

            // A stored quantity of "3" makes i = 3 and the dialog shows 3; a non-integer stored
            // quantity throws NumberFormatException here.
            i = Integer.parseInt(orderListModelTemp.getProduct_quantity());
            txt_quantity.setText(String.valueOf(i));
        } else {
            // With no stored order, i keeps the value 1 set by the edit click.
            txt_quantity.setText(String.valueOf(i));
        }

        // The hosting activity must act as the title change listener
        if (!(mContext instanceof TitleChangeListner)) {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }
        titleChangeListner = (TitleChangeListner) mContext;


        txt_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                i = i + 1;

                // After an increment i is at least 2, so this always re-enables minus once it was
                // disabled at 1.
                if (i > 1) {
                    txt_minus.setClickable(true);
                }
                txt_quantity.setText(String.valueOf(i));
            }
        });

        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txt_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At 1 the minus button disables itself and does not decrement, so the buttons can
                // never take the quantity below 1.
                if (i == 1) {
                    txt_minus.setClickable(false);
                } else {
                    i = i - 1;
                    txt_quantity.setText(String.valueOf(i));
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel writes nothing to the database and just re-sends the last total saved in
                // the session to the host.
                titleChangeListner.totalPrice(sessionManager.getTotalPriceMessage());
                dialog.dismiss();
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text and strings of one to six zeros are rejected with a toast, and the
                // dialog stays open because dismiss is only reached in the else branch.
                if (txt_quantity.getText().toString().length() == 0 || txt_quantity.getText().toString().trim().equalsIgnoreCase("0") || txt_quantity.getText().toString().equalsIgnoreCase("00")
                        || txt_quantity.getText().toString().equalsIgnoreCase("000") || txt_quantity.getText().toString().equalsIgnoreCase("0000") || txt_quantity.getText().toString().equalsIgnoreCase("00000")
                        || txt_quantity.getText().toString().equalsIgnoreCase("000000")) {
                    Toast.makeText(mContext, "Quantity should be greater than zero(0)", Toast.LENGTH_SHORT).show();
                } else {
                    final OrderListModel model = orderListModelTemp;
                    // This session value is written on every accepted save, before the branch.
                    sessionManager.setStoreFullAddress("jjjg");

                    if (model != null) {
                        // This local total_price shadows the field; price 45.5 and quantity "3"
                        // give 136.5, which is stored as the string "136.5".
                        double total_price = (price * Integer.parseInt(txt_quantity.getText().toString().trim()));

                        model.setProduct_quantity(txt_quantity.getText().toString().trim());
                        model.setTotal_price(String.valueOf(total_price));

                        storeListDatabaseHandler.updateOrderList(model);

                        // The host is given the row count after the update, which an update leaves
                        // the same as before.
                        titleChangeListner.cartItem(storeListDatabaseHandler.getAllOrderList().size());

                        // The counter is re-read from the saved model so it matches what was
                        // stored.
                        i = Integer.parseInt(model.getProduct_quantity());
                        txt_quantity.setText(String.valueOf(i));


                        Toast.makeText(mContext, "update Stock added successfully", Toast.LENGTH_SHORT).show();
                    } else {

                        double total_price = (price * Integer.parseInt(txt_quantity.getText().toString().trim()));

                        final OrderListModel model1 = new OrderListModel();
                        model1.setProduct_name(name);
                        // The same id is used as both variation id and product id, so a later
                        // getOrder with this id is expected to find the new row; cost and scheme
                        // id are fixed strings.
                        model1.setVariation_id(id);
                        model1.setPrice(price);
                        model1.setCost("120");
                        model1.setTotal_price(String.valueOf(total_price));
                        model1.setProduct_scheme("");
                        model1.setProduct_quantity(txt_quantity.getText().toString().trim());
                        model1.setProduct_sku("");
                        model1.setProduct_scheme_id("1");
                        model1.setProduct_id(String.valueOf(id));
                        model1.setAttribute_name("");

                        // The checked-store session entries and checkout status are set only when
                        // the cart was empty before this insert.
                        if (storeListDatabaseHandler.getAllOrderList().size() == 0) {
                            sessionManager.setCheckStoreId(1);
                            sessionManager.setCheckStoreName("hgh");
                            sessionManager.setCheckStoreAddress("jjjg");
                            sessionManager.setCheckoutStatus(true);

                        }

                        // The row is inserted before the count below is read, so the reported size
                        // includes it.
                        storeListDatabaseHandler.addStoreList(model1);

                        sessionManager.setStoreName("hgh");
                        sessionManager.setStoreAddress("jjjg");
                        sessionManager.setStoreId(1);

                        titleChangeListner.cartItem(storeListDatabaseHandler.getAllOrderList().size());
                    }

                    // The total is recomputed from every stored row as price times parsed
                    // quantity, not from the stored total_price strings. For example, rows (45.5,
                    // "3") and (20, "2") give 136.5 + 40 = 176.5, saved as "176.5".
                    List<OrderListModel> orderListModelList = storeListDatabaseHandler.getAllOrderList();
                    double total_price1 = 0;
                    for (int i = 0; i < orderListModelList.size(); i++) {
                        total_price1 = total_price1 + (orderListModelList.get(i).getPrice() * Double.parseDouble(orderListModelList.get(i).getProduct_quantity()));
                    }
                    sessionManager.setTotalPriceMessage(String.valueOf(total_price1));
                    // For a zero total the host gets "0.0" and the list size first, then "0.00"
                    // and 0; the last calls win, so it is left showing "0.00" and an empty count.
                    if (total_price1 == 0) {
                        titleChangeListner.totalPrice(String.valueOf(total_price1));
                        titleChangeListner.cartItem(orderListModelList.size());
                        titleChangeListner.totalPrice("0.00");
                        titleChangeListner.cartItem(0);

                        fragment.initViewValues();
                    } else {
                        // The non-zero total is sent unformatted, for example "176.5" rather than
                        // "176.50".
                        titleChangeListner.totalPrice(String.valueOf(total_price1));
                        titleChangeListner.cartItem(orderListModelList.size());
                        fragment.initViewValues();
                    }
                    // Reached only after a successful save, on both the update and the insert
                    // path.
                    dialog.dismiss();
                }

            }
        });
    }
}
