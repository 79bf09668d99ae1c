/*
 * Lists competitor entries, each showing a brand value and a name, with a radio group whose choice
 * is saved straight to the competitor merchandising table. Each choice is also kept in memory,
 * keyed by the entry's outlet id, so a recycled row gets its own selection back when it is
 * rebound. When getOrder finds a stored record for that id, the record is updated. Otherwise a new
 * one is inserted. The hosting context must implement TitleChangeListner, which is checked on
 * every bind.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.fragment.MerchandShelfVisibility;
import com.meltelor.com.alcoblewapp.helper.StoreSelfComptitorMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.ComptitorMarchantListModel;
import com.meltelor.com.alcoblewapp.model.FilterComptitorModel;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfVisibilityComptitorDataAdapter extends RecyclerView.Adapter<SelfVisibilityComptitorDataAdapter.ViewHolder> {
    private Button btnCancel;
    private LinearLayoutManager mLayoutManager;
    public static Dialog dialogLoc;
    private TitleChangeListner titleChangeListner;
    private String month_ = "";
    public static RecyclerView outlet_recyclerview;
    /**
     * Public and shared by all rows, so it holds the text of the latest choice made in any row.
     */
    public String s_q1 = "";
    private Button btn_add;
    private StoreSelfComptitorMerchandisingListDatabaseHandler storeListDatabaseHandler;
    private ImageView iv_cross;
    private TextView txt_outlet_date;
    private long local_storage_outlet_filter;
    private SimpleDateFormat sdl;
    private String month_route = "";
    private boolean jump_call = false;
    private Button btn_cancel;
    private Context mContext;
    private List<FilterComptitorModel> outletOfflineArrayList;
    private TextView txt_outlet_name;
    private SessionManager sessionManager;
    private String activity_frag;
    private MerchandShelfVisibility fragment;
    private int i = 1;
    private double total_price = 0.0;
    private CustomDialog dialog;
    private List<FilterComptitorModel> orderListModelArrayList;
    /**
     * Maps an entry's outlet id, as a string, to the view id of its checked radio button. It lasts
     * only as long as this adapter, while the saved database rows remain.
     */
    private final Map<String, Integer> checkedAnswers = new HashMap<>();

    public SelfVisibilityComptitorDataAdapter(Context mContext, List<FilterComptitorModel> modelList, MerchandShelfVisibility fragment) {
        this.mContext = mContext;
        this.activity_frag = activity_frag;
        this.orderListModelArrayList = modelList;
        sessionManager = new SessionManager(mContext);
        this.fragment = fragment;
        storeListDatabaseHandler = new StoreSelfComptitorMerchandisingListDatabaseHandler(mContext);


    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.self_visibility_comptitor_item_layout, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // An empty or null brand or name is written as "" rather than skipped, so a recycled row
        // does not keep the previous entry's text.
        if (orderListModelArrayList.size() > 0) {
            holder.main_layout.setVisibility(View.VISIBLE);
            if (orderListModelArrayList.get(position).getRoute_name() != null && !orderListModelArrayList.get(position).getRoute_name().isEmpty()) {
                holder.txt_price.setText("Brand : " + orderListModelArrayList.get(position).getRoute_name());
            } else {
                holder.txt_price.setText("");
            }

            if ((orderListModelArrayList.get(position).getOutlet_name() != null) && !orderListModelArrayList.get(position).getOutlet_name().equals("")) {
                holder.txt_product_name.setText(String.valueOf(orderListModelArrayList.get(position).getOutlet_name()));
            } else {
                holder.txt_product_name.setText("");
            }


        }

        // The listener is removed before the checked state is restored. check and clearCheck fire
        // it, and the old listener, bound to another position, would save this row's state under
        // that other entry.
        holder.skuRadioGroup.setOnCheckedChangeListener(null);
        // No stored choice means nothing was picked yet for this entry, so the group is cleared.
        Integer checkedAnswer = checkedAnswers.get(String.valueOf(orderListModelArrayList.get(position).getOutlet_id()));
        if (checkedAnswer != null) {
            holder.skuRadioGroup.check(checkedAnswer);
        } else {
            holder.skuRadioGroup.clearCheck();
        }
        holder.skuRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                final RadioButton rb = (RadioButton) group.findViewById(checkedId);
                // clearCheck reports -1 with no button, which this test skips, so clearing a row
                // never writes to the database.
                if (null != rb && checkedId > -1) {
                    s_q1 = (String) rb.getText();
                    checkedAnswers.put(String.valueOf(orderListModelArrayList.get(position).getOutlet_id()), checkedId);
                    storeListDatabaseHandler = new StoreSelfComptitorMerchandisingListDatabaseHandler(mContext);
                    // The stored record is looked up by the same outlet id string used as the map
                    // key.
                    ComptitorMarchantListModel order = storeListDatabaseHandler.getOrder(String.valueOf(orderListModelArrayList.get(position).getOutlet_id()));
                    storeListDatabaseHandler.getAllOrderList();
// Check if item not null.
                    if ((order != null)) {
                        // If you had already enter some data, It will edit data.
                        order.setProduct_scheme("");
                        order.setCost("");
                        order.setProduct_sku("");
                        // An existing record keeps its other values; only scheme, cost and SKU are
                        // blanked, and the attribute becomes the chosen text.
                        order.setAttribute_name(s_q1);

                        storeListDatabaseHandler.updateOrderList(order);


                    } else {


                        ComptitorMarchantListModel comptitorMarchantListModel = new ComptitorMarchantListModel();
                        comptitorMarchantListModel.setProduct_name(orderListModelArrayList.get(position).getOutlet_name());
                        // The brand value in getRoute_name must be an integer string here;
                        // anything else makes parseInt throw NumberFormatException before the
                        // insert.
                        comptitorMarchantListModel.setVariation_id(Integer.parseInt(orderListModelArrayList.get(position).getRoute_name()));
                        comptitorMarchantListModel.setCost("");
                        comptitorMarchantListModel.setProduct_scheme("");
                        comptitorMarchantListModel.setProduct_sku("");
                        comptitorMarchantListModel.setProduct_scheme_id("0");
                        // The outlet id becomes the product id, the same string later passed to
                        // getOrder when this entry is chosen again.
                        comptitorMarchantListModel.setProduct_id(String.valueOf(orderListModelArrayList.get(position).getOutlet_id()));
                        comptitorMarchantListModel.setAttribute_name(s_q1);
                        storeListDatabaseHandler.addStoreList(comptitorMarchantListModel);
                    }

                }
            }
        });


        if (mContext instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) mContext;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }

    }

    @Override
    public int getItemCount() {
        return orderListModelArrayList.size();

    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout main_layout;
        public TextView txt_product_name, txt_price, txt_scheme;
        public RelativeLayout txt_edit_item;
        public RelativeLayout linier_layout_4;
        public RadioGroup skuRadioGroup;


        /**
         * Caches the row views; skuRadioGroup is the only one that onBindViewHolder gives a
         * listener.
         */
        public ViewHolder(View v) {
            super(v);
            txt_price = (TextView) v.findViewById(R.id.txt_price);
            txt_product_name = (TextView) v.findViewById(R.id.txt_product_name);
            txt_scheme = (TextView) v.findViewById(R.id.txt_scheme);
            txt_edit_item = (RelativeLayout) v.findViewById(R.id.layout_edit);
            main_layout = (RelativeLayout) v.findViewById(R.id.main_layout);
            skuRadioGroup = (RadioGroup) v.findViewById(R.id.skuRadioGroup);
            linier_layout_4 = (RelativeLayout) v.findViewById(R.id.linier_layout_4);


        }

    }


}
