/*
 * Binds one row per last-month attendance record into a RecyclerView. onCreateViewHolder inflates
 * the row layout and ViewHolder caches its text views and header. onBindViewHolder splits the
 * record's log date on whitespace across three text views, then copies the day-in, day-out and
 * total working time strings. The list passed to the constructor is kept by reference, and its
 * size is the item count.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel.LastMonthHistoryResponse;
import com.meltelor.com.alcoblewapp.R;

import java.util.ArrayList;

public class LastMonthFragmentAdapter extends RecyclerView.Adapter<LastMonthFragmentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, not copied, so rows show the caller's list as it stands when each bind
     * runs.
     */
    private ArrayList<LastMonthHistoryResponse.LastMonthHistoryResponseBody> lastMonthHistoryResponseBodyArrayList;

    public LastMonthFragmentAdapter(Context mContext, ArrayList<LastMonthHistoryResponse.LastMonthHistoryResponseBody> lastMonthHistoryResponseBodyArrayList) {
        this.mContext = mContext;
        this.lastMonthHistoryResponseBodyArrayList = lastMonthHistoryResponseBodyArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_month_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String date = lastMonthHistoryResponseBodyArrayList.get(position).getLog_date();
        // A null date, or fewer than three words, throws inside this block. The catch then clears
        // the date fields and still sets the day-in, day-out and total-hours fields.
        try {
            // Splitting the string based on whitespace.
            String[] parts = date.split("\\s+");

// Extracting first, second and third words.
            String firstPart = parts[0];
            // For a log date such as "first second third fourth", parts holds four entries. Only
            // the first three are shown, one per text view, and the fourth is dropped.
            String secondPart = parts[1];
            String thirdPart = parts[2];

            holder.txt_last_date_item.setText(firstPart);
            holder.txt_date_mid.setText(secondPart);
            holder.txt_date_last.setText(thirdPart);
            holder.txt_last_month_day_in.setText(lastMonthHistoryResponseBodyArrayList.get(position).getDay_in());
            holder.txt_last_month_day_out.setText(lastMonthHistoryResponseBodyArrayList.get(position).getDay_out());
            holder.txt_total_hr.setText(lastMonthHistoryResponseBodyArrayList.get(position).getTotal_working_time());
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the date views matters on recycled holders. Without it, a row whose date
            // failed to split would show the date of whatever row was last bound to this holder.
            holder.txt_last_date_item.setText("");
            holder.txt_date_mid.setText("");
            holder.txt_date_last.setText("");
            holder.txt_last_month_day_in.setText(lastMonthHistoryResponseBodyArrayList.get(position).getDay_in());
            holder.txt_last_month_day_out.setText(lastMonthHistoryResponseBodyArrayList.get(position).getDay_out());
            holder.txt_total_hr.setText(lastMonthHistoryResponseBodyArrayList.get(position).getTotal_working_time());
        }
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list. A null list passed to the constructor throws here.
        return lastMonthHistoryResponseBodyArrayList.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_last_date_item;
        public TextView txt_date_mid;
        public TextView txt_date_last;
        public TextView txt_total_hr;
        public TextView txt_last_month_day_in;
        public TextView txt_last_month_day_out;

        public LinearLayout header_layout;

        public ViewHolder(View view) {
            super(view);

            txt_last_date_item = (TextView) view.findViewById(R.id.txt_last_date_item);
            txt_date_mid = (TextView) view.findViewById(R.id.txt_date_mid);
            txt_date_last = (TextView) view.findViewById(R.id.txt_date_last);
            txt_total_hr = (TextView) view.findViewById(R.id.txt_total_hr);
            txt_last_month_day_in = (TextView) view.findViewById(R.id.txt_last_month_day_in);
            txt_last_month_day_out = (TextView) view.findViewById(R.id.txt_last_month_day_out);
            header_layout = (LinearLayout) view.findViewById(R.id.header_layout);

        }
    }
}
