/*
 * Shows this month's attendance history, one row per entry, with the log date split into three
 * parts next to the day-in, day-out and total working time values.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel.ThisMonthHistoryResponse;
import com.meltelor.com.alcoblewapp.R;

import java.util.ArrayList;

public class ThisMonthFragmentAdapter extends RecyclerView.Adapter<ThisMonthFragmentAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ThisMonthHistoryResponse.ThisMonthHistoryResponseBody> thisMonthHistoryResponseBodyList;

    public ThisMonthFragmentAdapter(Context mContext, ArrayList<ThisMonthHistoryResponse.ThisMonthHistoryResponseBody> thisMonthHistoryResponseBodyList) {
        this.mContext = mContext;
        this.thisMonthHistoryResponseBodyList = thisMonthHistoryResponseBodyList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.this_month_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // log_date is split on runs of whitespace, and the first three pieces fill the three date
        // views; for example "x  y z" gives "x", "y" and "z", and any pieces after the third are
        // ignored.
        String timeStampString = thisMonthHistoryResponseBodyList.get(position).getLog_date();
        try {
            String[] parts = timeStampString.split("\\s+");
            String date = parts[0];
            String month = parts[1];
            String year = parts[2];

            // The three pieces are placed in the views in the order they appear in the string.
            holder.txt_date_item.setText(date);
            holder.txt_date_mid.setText(month);
            holder.txt_date_last.setText(year);

            String dayInTime = thisMonthHistoryResponseBodyList.get(position).getDay_in();
            holder.txt_day_in.setText(dayInTime);

            String dayOutTime = thisMonthHistoryResponseBodyList.get(position).getDay_out();
            holder.txt_day_out.setText(dayOutTime);


            String totalTimeHr = thisMonthHistoryResponseBodyList.get(position).getTotal_working_time();
            holder.txt_total_hr.setText(totalTimeHr);

        } catch (Exception e) {
            e.printStackTrace();
            holder.txt_date_item.setText("");
            holder.txt_date_mid.setText("");
            holder.txt_date_last.setText("");
            holder.txt_day_in.setText(thisMonthHistoryResponseBodyList.get(position).getDay_in());
            holder.txt_day_out.setText(thisMonthHistoryResponseBodyList.get(position).getDay_out());
            holder.txt_total_hr.setText(thisMonthHistoryResponseBodyList.get(position).getTotal_working_time());
        }


    }


    @Override
    public int getItemCount() {
        return thisMonthHistoryResponseBodyList.size();
    }

    /**
     * Holds the row's date, time and header views, looked up once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        public TextView txt_date_item, txt_date_mid, txt_date_last;
        public TextView txt_total_hr, txt_day_in, txt_day_out;
        public LinearLayout header_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            txt_date_item = (TextView) itemView.findViewById(R.id.txt_date_item);

            txt_date_mid = (TextView) itemView.findViewById(R.id.txt_date_mid);

            txt_date_last = (TextView) itemView.findViewById(R.id.txt_date_last);

            txt_total_hr = (TextView) itemView.findViewById(R.id.txt_total_hr);
            txt_day_in = (TextView) itemView.findViewById(R.id.txt_day_in);
            txt_day_out = (TextView) itemView.findViewById(R.id.txt_day_out);
            header_layout = (LinearLayout) itemView.findViewById(R.id.header_layout);
        }
    }
}
