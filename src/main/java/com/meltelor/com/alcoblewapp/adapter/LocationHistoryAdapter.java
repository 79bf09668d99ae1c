/*
 * Shows one row per location-history record in a RecyclerView, writing the record's date and
 * address into two text views. A non-empty address containing the phrase "internet is very slow"
 * is cut down to its first four whitespace-separated words. Other non-empty addresses are shown
 * whole. The list passed to the constructor is kept by reference, and its size is the item count.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.POJO.LastLocationHistoryModel.LastLocationHistoryResponse;
import com.meltelor.com.alcoblewapp.R;

import java.util.ArrayList;

public class LocationHistoryAdapter extends RecyclerView.Adapter<LocationHistoryAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<LastLocationHistoryResponse.LastLocationHistoryBody> lastLocationHistoryBodyArrayList;

    public LocationHistoryAdapter(Context mContext, ArrayList<LastLocationHistoryResponse.LastLocationHistoryBody> lastLocationHistoryBodyArrayList) {
        this.mContext = mContext;
        this.lastLocationHistoryBodyArrayList = lastLocationHistoryBodyArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the attendance history row layout; txt_date and txt_location are the only views
        // this adapter fills.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendence_history_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (lastLocationHistoryBodyArrayList.size() > 0) {
            if (lastLocationHistoryBodyArrayList.get(position).getDate() != null || lastLocationHistoryBodyArrayList.get(position).getDate() != "") {
                holder.txt_date.setText(lastLocationHistoryBodyArrayList.get(position).getDate());
            }
            if (lastLocationHistoryBodyArrayList.get(position).getAddress() != null && !"".equals(lastLocationHistoryBodyArrayList.get(position).getAddress())) {
                // String.contains is case-sensitive, so an address with "Internet is very slow" is
                // shown whole.
                if (lastLocationHistoryBodyArrayList.get(position).getAddress().contains("internet is very slow")) {
                    // Split the sentence using whitespace as delimiter.
                    String[] words = lastLocationHistoryBodyArrayList.get(position).getAddress().split("\\s+");

// Extract the first four words.
                    String firstWord = words[0];
                    // Any string containing the four-word phrase splits into at least four
                    // entries, so words[0] to words[3] exist. Example: "Sorry internet is very
                    // slow now" shows "Sorry internet is very", while "internet is very slow now"
                    // shows "internet is very slow".
                    String secondWord = words[1];
                    String thirdWord = words[2];
                    String fourthWord = words[3];
                    holder.txt_location.setText(firstWord + " " + secondWord + " " + thirdWord + " " + fourthWord);
                } else {
                    holder.txt_location.setText(lastLocationHistoryBodyArrayList.get(position).getAddress());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return lastLocationHistoryBodyArrayList.size();
    }

    /**
     * Caches the date and location text views of one row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_date;
        public TextView txt_location;

        public ViewHolder(View view) {
            super(view);

            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_location = (TextView) view.findViewById(R.id.txt_location);

        }
    }
}
