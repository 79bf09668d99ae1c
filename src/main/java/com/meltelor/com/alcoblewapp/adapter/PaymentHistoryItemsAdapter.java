/*
 * Binds a list of payment records to RecyclerView rows, one row per record. The constructor keeps
 * the given list as the data source, keeps a copy of it, and sets up a SessionManager on the
 * application context. onCreateViewHolder inflates the row layout and onBindViewHolder fills it,
 * hiding each optional text view whose value is null, empty or the literal text "null". Images
 * load through Picasso, falling back to a built-in drawable when a record has no image.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.model.PaymentHistoryModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryItemsAdapter extends RecyclerView.Adapter<PaymentHistoryItemsAdapter.ViewHolder> {

    private List<PaymentHistoryModel> LocationModels = new ArrayList<>();
    private PaymentHistoryModel mLocationModel;
    private int lastPosition = -1;
    int previousPosition = 0;
    /**
     * Static, so every instance shares it and each new adapter overwrites it with its own
     * application context.
     */
    public static Context mContext;

    private SessionManager sessionManager;

    /*ArrayList for adding the listed value*/
    ArrayList<PaymentHistoryModel> listpicOrigin;
    LayoutInflater layoutinflater;
    private Activity mActivity;

    public PaymentHistoryItemsAdapter(List<PaymentHistoryModel> LocationModels, Context mCotext) {
        // The application context, not the passed one, is what Picasso and SessionManager get
        // below.
        this.mContext = mCotext.getApplicationContext();
        this.LocationModels = LocationModels;
        this.layoutinflater = layoutinflater.from(mCotext);
        // The passed context must be an Activity, or this cast throws ClassCastException.
        this.mActivity = (Activity) mCotext;

        /*add all the position in list*/
        this.listpicOrigin = new ArrayList<PaymentHistoryModel>();
        // Copies the entries as they are now; later changes to LocationModels don't show up in
        // listpicOrigin.
        listpicOrigin.addAll(LocationModels);

        sessionManager=new SessionManager(mContext);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_history_item_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // instantiating the textview and attaching values



        String targetammount = LocationModels.get(position).getAmount();
        String name = LocationModels.get(position).getName();

        String png = LocationModels.get(position).getPayment_at();
        String profile = LocationModels.get(position).getImage();
        String visit_date_time=LocationModels.get(position).getPayment_date();
        String paymentmode=LocationModels.get(position).getPayment_mode();

        // Mode and cheque date are set for every row, whatever the payment mode.
        holder.title_mode.setText(LocationModels.get(position).getPayment_mode());

        holder.payment_at.setText("Cheque Date : "+LocationModels.get(position).getCheque_date());

        // The literal text "null" counts as missing, as with the name, date and amount checks
        // below.
        if (png != null && !png.isEmpty() && !png.equals("null"))
        {

            holder.title_outlet_name.setVisibility(View.VISIBLE);
            holder.title_outlet_name.setText("Outlet Name : "+LocationModels.get(position).getPayment_at());
        } else {

            holder.title_outlet_name.setVisibility(View.GONE);
        }

        // Case is ignored, so "cheque" or "CHEQUE" also shows the cheque-number line; any other
        // mode hides it, which also clears a line left visible by a recycled cheque row.
        if(paymentmode.equalsIgnoreCase("Cheque"))
        {
            holder.title_check_no.setVisibility(View.VISIBLE);
            holder.title_check_no.setText("Cheque No. : "+LocationModels.get(position).getCheque_no());
        }
        else
        {
            holder.title_check_no.setVisibility(View.GONE);
        }

        // == compares references, so an empty string that isn't the same object as "" goes to the
        // isEmpty branch instead; both branches show the no-image drawable.
        if(profile==null || profile=="")
        {

            Picasso.with(mContext)
                    .load(R.drawable.noimage_image)
                    .into(holder.profile_image);
        }
        else if(profile.isEmpty())
        {
            Picasso.with(mContext)
                    .load(R.drawable.noimage_image)
                    .into(holder.profile_image);
        }
        else {
            // The placeholder shows while the URL loads; a non-empty profile is passed to Picasso
            // as is.
            Picasso.with(mContext)
                    .load(profile)
                    .placeholder(R.drawable.noimage_image)
                    .into(holder.profile_image);
        }
        if (name != null && !name.isEmpty() && !name.equals("null")) {
            holder.txt_name.setVisibility(View.VISIBLE);
            holder.txt_name.setText(LocationModels.get(position).getName());
        } else {
            holder.txt_name.setVisibility(View.GONE);
        }

        if (visit_date_time != null && !visit_date_time.isEmpty() && !visit_date_time.equals("null")) {
            holder.target_amount.setVisibility(View.VISIBLE);
            // The payment date goes into the view named target_amount.
            holder.target_amount.setText(LocationModels.get(position).getPayment_date());
        } else {
            holder.target_amount.setVisibility(View.GONE);
        }


        if (targetammount != null && !targetammount.isEmpty() && !targetammount.equals("null")) {
            holder.txt_ammount.setVisibility(View.VISIBLE);
            holder.txt_ammount.setText(LocationModels.get(position).getAmount());
        } else {
            holder.txt_ammount.setVisibility(View.GONE);
        }


        // Records the position most recently bound.
        previousPosition = position;

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (LocationModels == null) ? 0 : LocationModels.size();
    }

    //Views of one payment history row
    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView profile_image;
        public TextView txt_name, title_mode, txt_ammount, target_amount, title_check_no, title_text,payment_at;
        public TextView title_outlet_name;
        boolean isMapReady = false;

        public TextView title_working;
        public TextView txt_order;
        public TextView title_order;
        public TextView title_Quantity;

        //RelativeLayout
        RelativeLayout main_layout;

        RelativeLayout  layout_achieved;

        //ImageVIew
        ImageView namerow;

        /**
         * Each view is looked up once per holder and reused on every bind; fields with no lookup
         * here, such as title_working or main_layout, stay null.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            profile_image = (CircleImageView) itemView.findViewById(R.id.profile_image);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);

            title_mode = (TextView) itemView.findViewById(R.id.title_mode);
            txt_ammount = (TextView) itemView.findViewById(R.id.txt_ammount);
            target_amount = (TextView) itemView.findViewById(R.id.target_amount);
            title_check_no = (TextView) itemView.findViewById(R.id.title_check_no);
            title_text = (TextView) itemView.findViewById(R.id.title_text);
            payment_at=(TextView)itemView.findViewById(R.id.payment_at);
            title_outlet_name=(TextView)itemView.findViewById(R.id.title_outlet_name);
            layout_achieved = (RelativeLayout)itemView.findViewById(R.id.layout_achieved);


        }
    }
}
