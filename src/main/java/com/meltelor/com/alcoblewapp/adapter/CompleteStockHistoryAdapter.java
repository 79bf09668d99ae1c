package com.meltelor.com.alcoblewapp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.POJO.StockCompleteModel.CompleteStockHistoryResponse;
import com.meltelor.com.alcoblewapp.R;

import java.util.ArrayList;

/**
 * Shows the stock lines of one completed activity inside the popup, with product name and quantity
 * per row.
 */
public class CompleteStockHistoryAdapter extends RecyclerView.Adapter<CompleteStockHistoryAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<CompleteStockHistoryResponse.LastLocationHistoryBody> completeActivityHistoryBodyArrayList;
    private CustomDialog dialog;
    private LinearLayoutManager mLayoutManager;

    public CompleteStockHistoryAdapter(Context mContext,
                                       ArrayList<CompleteStockHistoryResponse.LastLocationHistoryBody> completeActivityHistoryBodyArrayList) {
        this.mContext = mContext;
        // The list passed in is kept as this field. The row count and the row contents both come
        // from it.
        this.completeActivityHistoryBodyArrayList = completeActivityHistoryBodyArrayList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public CompleteStockHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complete_stock_history_item_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(CompleteStockHistoryAdapter.ViewHolder holder,
                                 final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element


        if (completeActivityHistoryBodyArrayList.size() > 0) {

            // The product name goes into the view with id txt_date, because this item layout
            // reuses the ids of the activity history rows.
            if (completeActivityHistoryBodyArrayList.get(position).getProduct_name() != null || completeActivityHistoryBodyArrayList.get(position).getProduct_name() != "") {
                holder.txt_date.setText(completeActivityHistoryBodyArrayList.get(position).getProduct_name());
            }
            if (completeActivityHistoryBodyArrayList.get(position).getQty() != null || completeActivityHistoryBodyArrayList.get(position).getQty() != "") {
                // The quantity goes into the view with id txt_location. It is passed to setText as
                // text, not as a resource id.
                holder.txt_location.setText(completeActivityHistoryBodyArrayList.get(position).getQty());
            }
        }

    }

    @Override
    public int getItemCount() {
        // Every index below this count is bound, so each entry in the list appears as exactly one
        // row.
        return completeActivityHistoryBodyArrayList.size();

    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_date, txt_location;
        public ViewHolder(View itemView) {
            super(itemView);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_location = (TextView) itemView.findViewById(R.id.txt_location);

        }

    }


}
