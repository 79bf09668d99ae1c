/*
 * Binds a list of ViewReportModel entries to rows of view_report_details_layout in a RecyclerView,
 * showing each entry's first name, last name and user count. The constructor keeps the given list
 * for binding, keeps a separate copy of its first contents, and treats the context as an Activity.
 * RecyclerView calls onCreateViewHolder to inflate a row, and the ViewHolder finds that row's text
 * views once. onBindViewHolder then fills those views from the entry at the bound position, and
 * getItemCount sizes the list from the same list.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.model.ViewReportModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewReportDetailsListAdapter extends RecyclerView.Adapter<ViewReportDetailsListAdapter.ViewHolder> {
    public static Context mContext;
    private static ViewHolder lastSelectedViewHolder;
    RecyclerView view_order_list_recycler;
    ArrayList<ViewReportModel> orderDetailsCataModel;
    LayoutInflater layoutinflater;
    ArrayList<ViewReportModel> listpicOrigin;
    private List<ViewReportModel> LocationModels = new ArrayList<>();
    private ViewReportModel mLocationModel;
    private LinearLayoutManager mLayoutManager;
    private int lastPosition = -1;
    private int previousPosition = 0;
    private Activity mActivity;
    private CustomDialog dialog;
    private SessionManager sessionManager;

    /**
     * The context must be an Activity, since it is cast to one, and any other Context throws
     * ClassCastException here. mContext is static, so each new adapter replaces the context seen
     * by all instances. listpicOrigin copies the items as they are now, while LocationModels stays
     * the caller's list, so later changes to that list show up in binding but not in the copy.
     */
    public ViewReportDetailsListAdapter(List<ViewReportModel> LocationModels, Context context) {
        this.mContext = context;
        this.LocationModels = LocationModels;
        layoutinflater = LayoutInflater.from(context);
        mActivity = (Activity) context;
        listpicOrigin = new ArrayList<>();
        listpicOrigin.addAll(LocationModels);
        sessionManager = new SessionManager(this.mContext);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_report_details_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        String first_name = LocationModels.get(position).getFirst_name();
        String last_name = LocationModels.get(position).getLast_name();
        String user_name = LocationModels.get(position).getUser_name();
        LocationModels.get(position).getUser_count();
        holder.txt_count.setText(LocationModels.get(position).getUser_count());
        // A name is shown only when it is non-null, non-empty and not the literal text "null";
        // otherwise the view is left as it was, so a recycled row keeps its earlier text.
        if (first_name != null && !first_name.isEmpty() && !first_name.equals("null")) {
            holder.txt_name.setText(LocationModels.get(position).getFirst_name());
        }


        if (last_name != null && !last_name.isEmpty() && !last_name.equals("null")) {
            holder.txt_last_name.setText(LocationModels.get(position).getLast_name());
        }

        if (last_name != null && !last_name.isEmpty() && !last_name.equals("null")) {
            holder.txt_count.setText(LocationModels.get(position).getUser_count());
        }

        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return (null != LocationModels ? LocationModels.size() : 0);
    }

    /**
     * This class is the ViewHolder class for RecyclerView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_name;
        public TextView txt_last_name;
        public TextView txt_count;
        public CircleImageView profile_image1;
        public TextView catagery_name;
        RelativeLayout header_layout;
        /**
         * Looks up each text view by id once per inflated row, so binding does not search the
         * layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_last_name = (TextView) itemView.findViewById(R.id.txt_last_name);
            txt_count = (TextView) itemView.findViewById(R.id.txt_count);
            catagery_name = (TextView) itemView.findViewById(R.id.catagery_name);
        }
    }

}
