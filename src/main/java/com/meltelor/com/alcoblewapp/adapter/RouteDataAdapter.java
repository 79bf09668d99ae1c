/*
 * Shows one row per beat route with its date list, month name and year, and on a tap opens a
 * full-screen dialog that lists that route's outlets. The popup copies matching outlets from the
 * outlet list table into the outlet filter table. It hands the filtered table to OutletDataAdapter
 * and stores in SessionManager whether today is one of the route's scheduled days. The dialog and
 * its RecyclerView live in static fields, so each popup replaces those of the one before, and the
 * same dialog is passed on to OutletDataAdapter. Separate helpers geocode an address and launch
 * Google Maps navigation to it.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.fragment.OutletFragment;
import com.meltelor.com.alcoblewapp.helper.OutletFilterDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.OutletListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.RouteListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.BeatRouteListModel;
import com.meltelor.com.alcoblewapp.model.OutletFilterListModel;
import com.meltelor.com.alcoblewapp.model.OutletListModel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RouteDataAdapter extends RecyclerView.Adapter<RouteDataAdapter.ViewHolder> {
    private Button btnCancel;
    private LinearLayoutManager mLayoutManager;
    /**
     * Static, so every instance shares it; each call to quantitySchemePopup replaces it with a new
     * dialog.
     */
    public static Dialog dialogLoc;
    private TitleChangeListner titleChangeListner;
    private String month_ = "";
    /**
     * Static like dialogLoc and reassigned by each popup to the list inside the newest dialog.
     */
    public static RecyclerView outlet_recyclerview;
    private Button btn_add;
    private RouteListDatabaseHandler storeListDatabaseHandler;
    private ImageView iv_cross;
    private TextView txt_outlet_date;
    private long local_storage_outlet_filter;
    private SimpleDateFormat sdl;
    private String month_route = "";
    private OutletFilterDatabaseHandler db_outlet_filter_list;
    private OutletListDatabaseHandler db_outlet_list;
    private boolean jump_call = false;
    private Button btn_cancel;
    private Context mContext;
    private List<OutletListModel> outletOfflineArrayList;
    private TextView txt_outlet_name;
    private SessionManager sessionManager;
    private String activity_frag;
    private OutletFragment fragment;
    private int i = 1;
    private double total_price = 0.0;
    private CustomDialog dialog;
    private List<BeatRouteListModel> orderListModelArrayList;

    /**
     * The list is stored by reference, not copied, so the caller's later changes to it show here
     * once the adapter is notified.
     */
    public RouteDataAdapter(Context mContext, List<BeatRouteListModel> modelList, OutletFragment fragment, String activity_frag) {
        this.mContext = mContext;
        this.activity_frag = activity_frag;
        this.orderListModelArrayList = modelList;
        sessionManager = new SessionManager(mContext);
        this.fragment=fragment;


    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.route_item_layout, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The size test only guards the text setup; the click listeners below are set for every
        // bound row.
        if (orderListModelArrayList.size() > 0) {
            holder.main_layout.setVisibility(View.VISIBLE);
            if (String.valueOf(orderListModelArrayList.get(position).getUpload_date()) != null || String.valueOf(orderListModelArrayList.get(position).getUpload_date()) != "") {
                // The Date line shows getDays, although the test above reads getUpload_date.
                holder.txt_price.setText("Date: " + orderListModelArrayList.get(position).getDays());
            }

            if ((orderListModelArrayList.get(position).getRoute_name() != null) || (orderListModelArrayList.get(position).getRoute_name() != "")) {
                holder.txt_product_name.setText("Route Name :  " + orderListModelArrayList.get(position).getRoute_name());
            }
            // The month is turned into a short name. 10, 11 and 12 are matched exactly first
            // because each contains the digit 1 or 2 and would otherwise fall into the contains
            // tests below. The rest match by the digit they contain, so "09" or "9" gives Sep and
            // "01" gives Jan. A value matching none leaves month_route as it was.
            if (!orderListModelArrayList.get(position).getMonth().equals(null) && !orderListModelArrayList.get(position).getMonth().equals("")) {

                if (orderListModelArrayList.get(position).getMonth().equalsIgnoreCase("11")) {
                    month_route = "Nov";
                } else if (orderListModelArrayList.get(position).getMonth().equalsIgnoreCase("12")) {
                    month_route = "Dec";
                } else if (orderListModelArrayList.get(position).getMonth().equalsIgnoreCase("10")) {
                    month_route = "Oct";
                } else if (orderListModelArrayList.get(position).getMonth().contains("9")) {
                    month_route = "Sep";
                } else if (orderListModelArrayList.get(position).getMonth().contains("8")) {
                    month_route = "Aug";
                } else if (orderListModelArrayList.get(position).getMonth().contains("7")) {
                    month_route = "July";
                } else if (orderListModelArrayList.get(position).getMonth().contains("6")) {
                    month_route = "June";
                } else if (orderListModelArrayList.get(position).getMonth().contains("5")) {
                    month_route = "May";
                } else if (orderListModelArrayList.get(position).getMonth().contains("4")) {
                    month_route = "Apr";
                } else if (orderListModelArrayList.get(position).getMonth().contains("3")) {
                    month_route = "Mar";
                } else if (orderListModelArrayList.get(position).getMonth().contains("2")) {
                    month_route = "Feb";
                } else if (orderListModelArrayList.get(position).getMonth().contains("1")) {
                    month_route = "Jan";
                }

                // The value shown as the year comes from getZone_id.
                holder.txt_scheme.setText("Month:  " + month_route + " ,  Year : " + orderListModelArrayList.get(position).getZone_id());
            }

        }
        // Runs on every bind; a context that is not a TitleChangeListner makes binding throw
        // RuntimeException.
        if (mContext instanceof TitleChangeListner) {
            titleChangeListner = (TitleChangeListner) mContext;
        } else {
            throw new RuntimeException("The activity must implement ChangeTitleListener");
        }

        holder.linier_layout_4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // position is captured when the row is bound; the tap passes that row's id, name,
                // year value, month and days to the popup.
                quantitySchemePopup(orderListModelArrayList.get(position).getId(), orderListModelArrayList.get(position).getRoute_name(), orderListModelArrayList.get(position).getZone_id(), orderListModelArrayList.get(position).getMonth(), orderListModelArrayList.get(position).getDays(), mContext, position);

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

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout main_layout;
        public TextView txt_product_name, txt_price, txt_scheme;
        public RelativeLayout txt_edit_item;
        public LinearLayout linier_layout_4;


        /**
         * Looks up the row's views once, so binding reuses them instead of searching the layout
         * each time.
         */
        public ViewHolder(View v) {
            super(v);
            txt_price = (TextView) v.findViewById(R.id.txt_price);
            txt_product_name = (TextView) v.findViewById(R.id.txt_product_name);
            txt_scheme = (TextView) v.findViewById(R.id.txt_scheme);
            txt_edit_item = (RelativeLayout) v.findViewById(R.id.layout_edit);
            main_layout = (RelativeLayout) v.findViewById(R.id.main_layout);
            linier_layout_4 = (LinearLayout) v.findViewById(R.id.linier_layout_4);


        }

    }


    /**
     * Builds a full-screen popup of the outlets on one route and shows it only if at least one
     * outlet matches. id is compared with each outlet's route name field, route_name becomes the
     * title, zone_id is shown as the year and day as the date line. The method also records
     * today's schedule flag in SessionManager.
     */
    public void quantitySchemePopup(String id, final String route_name, String zone_id, String month, String day, Context context, final int position) {
        dialogLoc = new Dialog(context);
        dialogLoc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoc.setContentView(R.layout.view_outlet_items_popup_layout);
        // Setting the size after setContentView makes the dialog fill the screen instead of
        // wrapping its content.
        dialogLoc.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogLoc.setCanceledOnTouchOutside(true);
        dialogLoc.getWindow().getAttributes().windowAnimations = R.style.diologAnimatioLocation;
        outlet_recyclerview = (RecyclerView) dialogLoc.findViewById(R.id.outlet_recyclerview);
        Button btnCancel = (Button) dialogLoc.findViewById(R.id.btnCancel);
        txt_outlet_name = (TextView) dialogLoc.findViewById(R.id.txt_outlet_name);
        txt_outlet_date = (TextView) dialogLoc.findViewById(R.id.txt_outlet_date);
        TextView txt_outlet_year = (TextView) dialogLoc.findViewById(R.id.txt_outlet_year);

        iv_cross = (ImageView) dialogLoc.findViewById(R.id.iv_cross);
        txt_outlet_name.setText(route_name);


        // Same month-to-name mapping as in onBindViewHolder, written to month_ instead of
        // month_route.
        if (month.equalsIgnoreCase("11")) {
            month_ = "Nov";
        } else if (month.equalsIgnoreCase("12")) {
            month_ = "Dec";
        } else if (month.equalsIgnoreCase("10")) {
            month_ = "Oct";
        } else if (month.contains("9")) {
            month_ = "Sep";
        } else if (month.contains("8")) {
            month_ = "Aug";
        } else if (month.contains("7")) {
            month_ = "July";
        } else if (month.contains("6")) {
            month_ = "June";
        } else if (month.contains("5")) {
            month_ = "May";
        } else if (month.contains("4")) {
            month_ = "Apr";
        } else if (month.contains("3")) {
            month_ = "Mar";
        } else if (month.contains("2")) {
            month_ = "Feb";
        } else if (month.contains("1")) {
            month_ = "Jan";
        }

        txt_outlet_date.setText("Date : " + day);
        txt_outlet_year.setText("Month : " + month_ + " ,  Year: " + zone_id);


        Calendar m_cal = Calendar.getInstance();
        // Both values are two-digit strings, such as "03" for the month and "05" for the day,
        // formatted with Locale.US.
        String cur_month = new SimpleDateFormat("MM", Locale.US).format(m_cal.getTime());
        sdl = new SimpleDateFormat("dd", Locale.US);
        Date date1 = Calendar.getInstance().getTime();
        String cur_day = sdl.format(date1);


        // Today is a scheduled day of this route when the current month and day appear in it
        jump_call = false;
        sessionManager.setProductJumpCall("0");
        // The route's month must contain the two-digit current month, so a month stored as "03"
        // matches in March.
        if (month.contains(cur_month)) {
            String input = day;
            // Example: day "1, 05,12" becomes "1  05 12", which splits into "1", "", "05", "12".
            // On the fifth, cur_day "05" and the token "05" both reduce to "5" and set jump_call.
            // The empty token reduces to "" and never matches.
            String[] your_date_string = input.replaceAll(",", " ").split(" ");
            for (int u_day = 0; u_day < your_date_string.length; u_day++) {

                // Leading zeroes are stripped on both sides so that "5" and "05" compare equal.
                if (RouteDataAdapter.removeLeadingZeroes(your_date_string[u_day]).equals(RouteDataAdapter.removeLeadingZeroes(cur_day))) {
                    jump_call = true;
                }

            }

        }

        // The flag ends as "0" when today is a scheduled day of this route and as "1" otherwise,
        // including whenever the month does not match.
        if (jump_call) {


            sessionManager.setProductJumpCall("0");
        } else {

            sessionManager.setProductJumpCall("1");

        }





        mLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL,
                false);
        outlet_recyclerview.setLayoutManager(mLayoutManager);
        outlet_recyclerview.setHasFixedSize(true);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoc.dismiss();
            }
        });


        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoc.dismiss();
            }
        });

        db_outlet_filter_list = new OutletFilterDatabaseHandler(context.getApplicationContext());
        // The filter table is emptied before refilling so it holds only this route's outlets;
        // without this, outlets from earlier popups would be listed as well.
        db_outlet_filter_list.deleteTableRecord();

        db_outlet_list = new OutletListDatabaseHandler(context.getApplicationContext());
        outletOfflineArrayList = new ArrayList<>();
        outletOfflineArrayList = db_outlet_list.getAllOutlet();

        // With an empty outlet table nothing is copied and no adapter is set on the list.
        if (outletOfflineArrayList.size() > 0) {

            List<OutletListModel> outletListModels = db_outlet_list.getAllOutlet();

            for (int indx = 0; indx < db_outlet_list.getAllOutlet().size(); indx++) {
                // Outlets are chosen by comparing the route id, ignoring case, with each outlet's
                // getRoute_name value.
                if (id.equalsIgnoreCase(outletListModels.get(indx).getRoute_name())) {
                    String outlet_name = outletListModels.get(indx).getOutlet_name();
                    String city_area_name = outletListModels.get(indx).getRoute_name();
                    String established = outletListModels.get(indx).getRoute_id();
                    String retailer_code = outletListModels.get(indx).getOutlet_id();
                    String image = outletListModels.get(indx).getOutlet_image();


                    // Values go to OutletFilterListModel in the order outlet name, route name,
                    // route id, outlet id, image; the returned row id is kept in
                    // local_storage_outlet_filter.
                    local_storage_outlet_filter = db_outlet_filter_list.addOutlet(new OutletFilterListModel(outlet_name, city_area_name, established, retailer_code, image));

                }
            }


            // The adapter reads back the filtered table and also receives the dialog and the route
            // id.
            OutletDataAdapter adapter = new OutletDataAdapter(mContext, db_outlet_filter_list.getAllOutlet(), fragment,dialogLoc,id);
            outlet_recyclerview.setAdapter(adapter);
        }

        // If no outlet matched, the filter table is still empty from the clear above, so a toast
        // is shown instead of the dialog.
        if (db_outlet_filter_list.getAllOutlet().size() > 0) {
            dialogLoc.show();
        } else {
            Toast.makeText(mContext, "not any outlets", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Removes every leading '0': "007" gives "7", while "0" and "000" give "". An empty string is
     * returned unchanged, and a null argument throws NullPointerException.
     */
    public static String removeLeadingZeroes(String str) {
        while (str.indexOf("0") == 0) {
            str = str.substring(1);
        }
        return str;
    }


    /**
     * Asks Geocoder for up to five matches and navigates to the first. An empty or null result
     * does nothing.
     */
    public void getLocationFromAddress(String strAddress) {
        Geocoder coder = new Geocoder(mContext);
        List<Address> address;
        double lat;
        try {
            // getFromLocationName runs synchronously on the calling thread; an IOException is
            // printed and no navigation starts.
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) return;
            Address location = address.get(0);
            lat = location.getLatitude();
            double lng = location.getLongitude();

            Log.i("Lat", lat + "");
            Log.i("LatLng", lng + "");
            // Coordinates are passed on as decimal strings, so 12.97 and 77.59 end up as
            // "12.97,77.59" in the navigation URI.
            loadNavigationView(String.valueOf(lat), String.valueOf(lng));

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void loadNavigationView(String lat, String lng) {
        String longitude = lng;
        String latitude = lat;
        // A google.navigation URI with q=lat,lng asks for turn-by-turn directions to that point,
        // and setPackage limits the intent to Google Maps.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        mContext.startActivity(mapIntent);
    }


}
