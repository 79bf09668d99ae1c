/*
 * Fills a RecyclerView with notification entries. Each row shows an anniversary date, outlet name
 * and birthday date read from getDays, getRoute_name and getUpload_date. The constructor keeps the
 * caller's list, the context and the NotificationFragment. Binding requires the context to
 * implement TitleChangeListner and throws otherwise. loadNavigationView starts navigation in the
 * Maps app to a given latitude and longitude through the same context.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.fragment.NotificationFragment;
import com.meltelor.com.alcoblewapp.model.NotificationListModel;

import java.util.List;

public class NotificationDataAdapter extends RecyclerView.Adapter<NotificationDataAdapter.ViewHolder> {
    private Context mContext;
    private List<NotificationListModel> orderListModelArrayList;
    private NotificationFragment fragment;
    private boolean jump_call = false;

    public static Dialog dialogLoc;
    private String month_ = "";
    private String month_route = "";
    private SessionManager sessionManager;

    /*   Define the instance interface   */
    private TitleChangeListner titleChangeListner;

    /**
     * values is kept by reference and must not be null, since getItemCount reads its size without
     * a check.
     */
    public NotificationDataAdapter(Context context, List<NotificationListModel> values, NotificationFragment context2) {
        this.mContext = context;
        this.orderListModelArrayList = values;
        sessionManager = new SessionManager(mContext);
        this.fragment = context2;

    }

    @Override
    public NotificationDataAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_item_layout, viewGroup, false);
        NotificationDataAdapter.ViewHolder holder = new NotificationDataAdapter.ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final NotificationDataAdapter.ViewHolder holder, final int position) {
        if (orderListModelArrayList.size() > 0) {

            holder.main_layout.setVisibility(View.VISIBLE);

            // Each of the three lines is set on both branches, to labelled text or to empty, so a
            // recycled holder keeps no text from an earlier row.
            if (orderListModelArrayList.get(position).getDays() != null && !orderListModelArrayList.get(position).getDays().isEmpty()) {
                // Example: getDays() of "12" gives "Anniversary Date  :  12". The date labels have
                // two spaces on each side of the colon, while the outlet label has one before and
                // two after.
                holder.txt_price.setText("Anniversary Date" + "  :  " + orderListModelArrayList.get(position).getDays());
            } else {
                holder.txt_price.setText("");
            }
            if (orderListModelArrayList.get(position).getRoute_name() != null && !orderListModelArrayList.get(position).getRoute_name().isEmpty()) {
                holder.txt_product_name.setText("Outlet Name" + " :  " + (orderListModelArrayList.get(position).getRoute_name()));
            } else {
                holder.txt_product_name.setText("");
            }
            if (orderListModelArrayList.get(position).getUpload_date() != null && !orderListModelArrayList.get(position).getUpload_date().isEmpty()) {
                holder.txt_scheme.setText("Birthday Date" + "  :  " + orderListModelArrayList.get(position).getUpload_date());
            } else {
                holder.txt_scheme.setText("");
            }
        }


        /*   This is where you initialize the listener   */
        if (mContext instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) mContext;
        } else {
            // The check runs on every bind and throws on the first row if the context does not
            // implement TitleChangeListner. The adapter must therefore be built with an activity
            // that implements it, and the stored listener is reassigned each time to the same
            // object.
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }


        holder.linier_layout_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.txt_edit_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return orderListModelArrayList.size();
    }

    public void loadNavigationView(String latitude, String longitude) {
        // For latitude "12.97" and longitude "77.59" the URI is google.navigation:q=12.97,77.59.
        // The strings are joined as given, with no parsing or range check.
        Uri navigationIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);//creating intent with latlng
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
        // Restricting the intent to the Maps package makes startActivity throw
        // ActivityNotFoundException when that app is not installed, instead of offering another
        // handler.
        mapIntent.setPackage("com.google.android.apps.maps");

        mContext.startActivity(mapIntent);
    }

    /**
     * Holds the three text views and three layouts of one row; txt_edit_item is the layout with id
     * layout_edit.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_price;
        public TextView txt_product_name;
        public TextView txt_scheme;
        public RelativeLayout txt_edit_item;
        public RelativeLayout main_layout;
        public LinearLayout linier_layout_4;

        public ViewHolder(View view) {
            super(view);
            txt_price = (TextView) view.findViewById(R.id.txt_price);
            txt_product_name = (TextView) view.findViewById(R.id.txt_product_name);
            txt_scheme = (TextView) view.findViewById(R.id.txt_scheme);
            txt_edit_item = (RelativeLayout) view.findViewById(R.id.layout_edit);
            main_layout = (RelativeLayout) view.findViewById(R.id.main_layout);
            linier_layout_4 = (LinearLayout) view.findViewById(R.id.linier_layout_4);

        }
    }
}
