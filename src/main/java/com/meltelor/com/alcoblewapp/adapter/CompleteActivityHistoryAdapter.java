/*
 * Shows a list of completed activity history rows, each with a date, an outlet name and a status,
 * and opens a dialog listing the stock for a row when it is tapped. The tap handler stores the row
 * id in order_id. It then calls stockSchemePopup, which builds the dialog and calls
 * getListSuccessfullyStock. That method fills a request from the session and hands it to
 * completeActivityHistoryResponse, which sends it through CustomVolley. A successful reply with a
 * non-empty body fills the dialog's recycler with a CompleteStockHistoryAdapter.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.POJO.StockCompleteModel.CompleteStockHistoryResponse;
import com.meltelor.com.alcoblewapp.POJO.StockCompleteModel.StockCompleteActivityRequest;
import com.meltelor.com.alcoblewapp.POJO.UserActivityCompleted.CompleteActivityHistoryResponse;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.RequestHandler.VolleyTaskListener;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.utility.Utility;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONObject;

public class CompleteActivityHistoryAdapter extends RecyclerView.Adapter<CompleteActivityHistoryAdapter.ViewHolder> {

    public Context mContext;
    private SessionManager sessionManager;
    /**
     * Rebuilt on every tap in getListSuccessfullyStock and serialized later in
     * completeActivityHistoryResponse, so the two calls must run in that order.
     */
    private StockCompleteActivityRequest stockCompleteActivityRequest;
    private CompleteStockHistoryResponse completeStockHistoryResponse;
    private ArrayList<CompleteActivityHistoryResponse.LastLocationHistoryBody> completeActivityHistoryBodyArrayList;
    /**
     * Replaced by each stockSchemePopup call, as is view_stock_list_recycler, so a reply fills
     * whichever dialog recycler was assigned last.
     */
    public CustomDialog dialog;
    private LinearLayoutManager mLayoutManager;

    public RecyclerView view_stock_list_recycler;
    private Activity mActivity;
    /**
     * Set by the row click handler just before stockSchemePopup reads it to build the stock
     * request.
     */
    private String order_id;

    public CompleteActivityHistoryAdapter(Context mContext,
                                          ArrayList<CompleteActivityHistoryResponse.LastLocationHistoryBody> completeActivityHistoryBodyArrayList) {
        this.mContext = mContext;
        this.completeActivityHistoryBodyArrayList = completeActivityHistoryBodyArrayList;
        // The cast throws ClassCastException unless the given context is an Activity.
        mActivity = (Activity) mContext;
        sessionManager = new SessionManager(mContext);
    }

    // Create new views (invoked by the layout manager)

    @Override
    public CompleteActivityHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complete_activity_history_item_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(CompleteActivityHistoryAdapter.ViewHolder holder,
                                 final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element


        if (completeActivityHistoryBodyArrayList.size() > 0) {


            // The date is formatted only when it is non-null and non-empty. Otherwise it is
            // cleared so a recycled row does not keep an earlier row's date.
            if (completeActivityHistoryBodyArrayList.get(position).getUpload_date() != null && !completeActivityHistoryBodyArrayList.get(position).getUpload_date().isEmpty()) {
                String date = Utility.changeDate3(completeActivityHistoryBodyArrayList.get(position).getUpload_date());
                holder.txt_date.setText(date);
            } else {
                holder.txt_date.setText("");
            }
            if (completeActivityHistoryBodyArrayList.get(position).getOutlet_name() != null || completeActivityHistoryBodyArrayList.get(position).getOutlet_name() != "") {
                holder.txt_location.setText(completeActivityHistoryBodyArrayList.get(position).getOutlet_name());
            }

            // Maps the numeric status text: "1" shows Completed, "0" shows Not Completed, and any
            // value above 1, for example "2", shows Mark Closed. A negative value leaves whatever
            // text the recycled view already had.
            if (completeActivityHistoryBodyArrayList.get(position).getIs_completed() != null && !completeActivityHistoryBodyArrayList.get(position).getIs_completed().isEmpty()) {
                int is_completed = Integer.parseInt(completeActivityHistoryBodyArrayList.get(position).getIs_completed());
                if (is_completed == 1) {
                    holder.txt_status.setText("Completed");
                } else if (is_completed == 0) {
                    holder.txt_status.setText("Not Completed");
                } else if (is_completed > 1) {
                    holder.txt_status.setText("Mark Closed");
                }

            }
            // A new listener is attached on every bind and captures the position it was bound
            // with, so a tap reads that list entry.
            holder.layout_target_ammount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int is_completed = Integer.parseInt(completeActivityHistoryBodyArrayList.get(position).getIs_completed());

                    // Rows with a status above 1 are closed outlets and only get a toast. No
                    // dialog or request is made for them.
                    if (is_completed > 1) {

                        Toast.makeText(mContext, "You can't view stock because outlet mark Closed", Toast.LENGTH_SHORT).show();
                    } else {
                        // order_id has to be assigned before stockSchemePopup, because that method
                        // passes the field on to getListSuccessfullyStock.
                        order_id = completeActivityHistoryBodyArrayList.get(position).getId();
                        String outletName = completeActivityHistoryBodyArrayList.get(position).getOutlet_name();
                        stockSchemePopup(mContext, outletName);
                    }
                }
            });



        }

    }


    @Override
    public int getItemCount() {
        // The count comes straight from the list, so onBindViewHolder is only called while the
        // list is non-empty and its size check passes.
        return completeActivityHistoryBodyArrayList.size();

    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_date, txt_location, txt_status;
        public RelativeLayout layout_target_ammount;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_location = (TextView) itemView.findViewById(R.id.txt_location);
            txt_status = (TextView) itemView.findViewById(R.id.txt_status);
            layout_target_ammount = (RelativeLayout) itemView.findViewById(R.id.layout_target_ammount);

        }

    }


    public void stockSchemePopup(Context mContext, String stockLocation) {

        // Each call creates a fresh dialog. The recycler is looked up before the request starts so
        // the asynchronous reply has a view to fill.
        dialog = new CustomDialog(mContext, R.layout.stock_complete_activity_layout);
        ImageView order_back = (ImageView) dialog.findViewById(R.id.order_back);
        TextView txt_deliver_to = (TextView) dialog.findViewById(R.id.txt_deliver_to);
        txt_deliver_to.setText("Outlet Name : "+ stockLocation);
        view_stock_list_recycler = (RecyclerView) dialog.findViewById(R.id.view_stock_list_recycler);
        // The request is started before the dialog is shown. Its result arrives later in the
        // listener, so the list starts empty and fills in afterwards.
        getListSuccessfullyStock(order_id);
        dialog.show();

        // The back arrow only dismisses the dialog. It does not cancel a request that is still
        // pending.
        order_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    private void getListSuccessfullyStock(String order_id) {

        // The request carries the session access token, the tapped activity id and the user id.
        stockCompleteActivityRequest = new StockCompleteActivityRequest();
        stockCompleteActivityRequest.setAccess_token(sessionManager.getAccessToken());
        stockCompleteActivityRequest.setUser_activies_id(order_id);
        stockCompleteActivityRequest.setUser_id(sessionManager.getUserId());
        completeActivityHistoryResponse();
    }


    private void completeActivityHistoryResponse() {
        VolleyTaskListener taskListener = new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                // The reply is parsed from the JSON text. The dialog list is only filled when the
                // header status is true and the body is non-empty, so any other reply leaves the
                // list blank.
                completeStockHistoryResponse = CompleteStockHistoryResponse.create(result.toString());
                if (completeStockHistoryResponse.getHeader().isStatus()) {
                    if (!completeStockHistoryResponse.getBody().isEmpty()) {

                        // A new vertical layout manager and adapter are attached for each
                        // successful reply.
                        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        view_stock_list_recycler.setLayoutManager(mLayoutManager);
                        view_stock_list_recycler.setHasFixedSize(true);
                        CompleteStockHistoryAdapter adapter = new CompleteStockHistoryAdapter(mContext, completeStockHistoryResponse.getBody());
                        view_stock_list_recycler.setAdapter(adapter);
                    }

                }

            }

            @Override
            public void onError(VolleyError error) {
                // errors are ignored
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        };

        // Sends the serialized request to the get-stock-by-activity endpoint together with the
        // "wait..." text and the context. The outcome is delivered to taskListener.
        CustomVolley customVolley = new CustomVolley(taskListener,
                "wait...",
                "https://stock.example/mobile_api/api/v1/get-stock-by-activity",
                stockCompleteActivityRequest.serialize(),
                null,
                null,
                null,
                null,
                mContext);
        // Starts the request. Nothing after this line depends on its result.
        customVolley.execute();

    }
}
