/*
 * Lists meeting history entries in a RecyclerView, one card per entry. Each card shows company
 * name, order time, remarks, an optional meeting-person line, an optional outlet line and a logo
 * loaded by Picasso. The constructor keeps the caller's list for binding, copies it into
 * listpicOrigin, stores the context in a static field, and needs that context to be an Activity.
 * Each bind treats null, empty and the literal text "null" as missing. Tapping the underlined View
 * Details link records the row's company name in an instance field.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.model.MeetingHistoryModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MeetingDetailsListAdapter extends RecyclerView.Adapter<MeetingDetailsListAdapter.ViewHolder> {

    /**
     * Static, so all instances share it, and each new adapter's context replaces the previous one.
     * Picasso and the SessionManager read it.
     */
    public static Context mContext;
    private List<MeetingHistoryModel> LocationModels = new ArrayList<>();
    private MeetingHistoryModel mLocationModel;
    private static MeetingDetailsListAdapter.ViewHolder lastSelectedViewHolder;
    private CustomDialog dialog;
    private int lastPosition = -1;

    int previousPosition = 0;
    /**
     * Filled once in the constructor with the items present at that moment. Later changes to the
     * caller's list reach LocationModels but not this copy.
     */
    ArrayList<MeetingHistoryModel> listpicOrigin;
    LayoutInflater layoutinflater;
    private Activity mActivity;
    RelativeLayout main_layout;
    String Company_name;
    private SessionManager sessionManager;

    public MeetingDetailsListAdapter(List<MeetingHistoryModel> objects, Context context) {
        this.mContext = context;
        this.LocationModels = objects;
        layoutinflater = LayoutInflater.from(context);
        // The cast throws ClassCastException unless the context is an Activity, for example when
        // given an application context.
        mActivity = (Activity) context;

        listpicOrigin = new ArrayList<MeetingHistoryModel>();
        listpicOrigin.addAll(objects);
        // Reads the static field assigned just above, so it gets this constructor's context.
        sessionManager = new SessionManager(MeetingDetailsListAdapter.mContext);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_meeting_details_layout, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String company_name = LocationModels.get(position).getCompany_name();
        String order_at = LocationModels.get(position).getOrder_at();
        String remarks = LocationModels.get(position).getRemarks();
        String logo_path = LocationModels.get(position).getLogo_path();

        String meeting_with_user = LocationModels.get(position).getMeeting_with_user();
        String order_id = LocationModels.get(position).getOrder_id();
        // Html.fromHtml turns the <u> tag into an underline span, so the link text shows
        // underlined.
        holder.click_view_details.setText(Html.fromHtml("<u>View Details</u>"));

        // The literal string "null" is handled like a missing value, so a record whose company is
        // "null" shows a blank name.
        if (company_name == null || company_name.isEmpty() || company_name.equals("null")) {
            holder.txt_name.setText("");
            //no company name get from serer
        } else {
            holder.txt_name.setText(LocationModels.get(position).getCompany_name());
        }

        if (order_at == null || order_at.isEmpty() || order_at.equals("null")) {
            holder.txt_order.setText("");

        } else {
            holder.txt_order.setText(LocationModels.get(position).getOrder_at());
        }

        if (remarks == null || remarks.isEmpty() || remarks.equals("null")) {
            holder.target_amount.setText("");
        } else {
            holder.target_amount.setText(LocationModels.get(position).getRemarks());
        }

        if (meeting_with_user == null || meeting_with_user.isEmpty() || meeting_with_user.equals("null")) {
            holder.txt_meeting_with.setVisibility(View.GONE);
        } else {
            // This view is made visible here and hidden above when the meeting person is missing.
            holder.txt_meeting_with.setVisibility(View.VISIBLE);
            holder.txt_meeting_with.setText("Meeting With : " + LocationModels.get(position).getMeeting_with_user());
        }

        // A missing logo loads the bundled no-image drawable. Otherwise the URL is loaded with
        // that drawable as placeholder until the download completes.
        if (logo_path == null || logo_path.isEmpty() || logo_path.equals("null") || logo_path.equals("")) {
            Picasso.with(mContext).load(R.drawable.noimage_image).into(holder.profile_image1);
        } else {
            try {
                Picasso.with(mContext).load(logo_path).placeholder(R.drawable.noimage_image).into(holder.profile_image1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (order_id == null || order_id.isEmpty() || order_id.equals("null")) {
            // Set to hidden or visible on both branches so a recycled holder does not keep the
            // outlet line of an earlier row.
            holder.title_outlet_name.setVisibility(View.GONE);
        } else {
            holder.title_outlet_name.setVisibility(View.VISIBLE);
            holder.title_outlet_name.setText("Outlet : " + LocationModels.get(position).getOrder_id());
        }

        holder.click_view_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound. Company_name is one field for
                // the whole adapter, so it holds the name from the latest tap.
                Company_name = LocationModels.get(position).getCompany_name();

            }
        });
        // Records the most recently bound position, which follows the views RecyclerView asks for
        // rather than list order.
        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return LocationModels == null ? 0 : LocationModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_name, txt_order, click_view_details, target_amount, txt_meeting_with, title_outlet_name;
        public CircleImageView profile_image1;
        RelativeLayout header_layout;

        public ViewHolder(View view) {
            super(view);

            txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_order = (TextView) view.findViewById(R.id.txt_order);
            title_outlet_name = (TextView) view.findViewById(R.id.title_outlet_name);
            click_view_details = (TextView) view.findViewById(R.id.click_view_details);
            target_amount = (TextView) view.findViewById(R.id.target_amount);
            txt_meeting_with = (TextView) view.findViewById(R.id.txt_meeting_with);
            profile_image1 = (CircleImageView) view.findViewById(R.id.profile_image1);
            header_layout = (RelativeLayout) view.findViewById(R.id.header_layout);
        }
    }
}
