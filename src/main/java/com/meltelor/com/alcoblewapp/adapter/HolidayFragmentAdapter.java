/*
 * Shows holiday entries in a RecyclerView, one row per response item. Each row shows the first
 * dash-separated part of the holiday date, the item's month text and its event name.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel.HolidayResponse;
import com.meltelor.com.alcoblewapp.R;

import java.util.ArrayList;

public class HolidayFragmentAdapter  extends RecyclerView.Adapter<HolidayFragmentAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<HolidayResponse.LastMonthHistoryResponseBody> thisMonthHistoryResponseBodyList;

    /**
     * The list is kept by reference and must be non-null, since getItemCount reads its size
     * directly.
     */
    public HolidayFragmentAdapter(Context mContext, ArrayList<HolidayResponse.LastMonthHistoryResponseBody> thisMonthHistoryResponseBodyList) {
        this.mContext = mContext;
        this.thisMonthHistoryResponseBodyList = thisMonthHistoryResponseBodyList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.holiday_item_layout, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        String holiday_date = thisMonthHistoryResponseBodyList.get(position).getHoliday_date();

        String first = "";
        String second = "";
        String third = "";

        try {
            // The date must split on "-" into at least three parts; for "aa-bb-cccc" the row shows
            // "aa". A shorter or null date throws inside the try before any text is set, and the
            // exception is only logged, so a recycled row keeps the previous item's text in all
            // three views.
            String[] seperate = holiday_date.split("-");
            first = seperate[0];
            second = seperate[1];
            third = seperate[2];

            holder.txt_date_mid.setText(first);
            holder.txt_date_last.setText(thisMonthHistoryResponseBodyList.get(position).getMonth());
            holder.txt_day_out.setText(thisMonthHistoryResponseBodyList.get(position).getEvent_name());


        }catch (Exception e){
            e.printStackTrace();
        }





    }

    @Override
    public int getItemCount() {
        return thisMonthHistoryResponseBodyList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_date_item, txt_date_mid, txt_date_last, txt_total_hr, txt_day_in, txt_day_out;
        public LinearLayout header_layout;

        public ViewHolder(View convertView) {
            super(convertView);

            txt_date_item = (TextView) convertView.findViewById(R.id.txt_date_item);
            txt_date_mid = (TextView) convertView.findViewById(R.id.txt_date_mid);
            txt_date_last = (TextView) convertView.findViewById(R.id.txt_date_last);
            txt_total_hr = (TextView) convertView.findViewById(R.id.txt_total_hr);
            txt_day_in = (TextView) convertView.findViewById(R.id.txt_day_in);
            txt_day_out = (TextView) convertView.findViewById(R.id.txt_day_out);

            header_layout = (LinearLayout) convertView.findViewById(R.id.header_layout);


        }
    }
}
