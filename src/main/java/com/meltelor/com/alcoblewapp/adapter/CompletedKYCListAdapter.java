/*
 * Lists completed outlet KYC records in a RecyclerView and lets the user edit an outlet's contact
 * person from a popup. Each row shows the outlet name, contact name, mobile and photo. Tapping a
 * row's "Edit KYC" link opens popupOrderDetail, which checks the two fields and hands them to
 * uploadOutletKYC. That method POSTs a JSON body through Volley and, when the server's header
 * reports success, calls the owning CompleteKYCFragment's initView. filter narrows the displayed
 * list in place, rebuilding it from a snapshot taken at construction.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.CheckInternetConnection;
import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialog;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.fragment.CompleteKYCFragment;
import com.meltelor.com.alcoblewapp.model.CompletedKYCModel;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompletedKYCListAdapter extends RecyclerView.Adapter<CompletedKYCListAdapter.ViewHolder> {

    LayoutInflater layoutinflater;
    /**
     * Static, so every instance of this adapter shares one context, and the most recently
     * constructed adapter's context is the one all of them use.
     */
    public static Context mContext;
    /**
     * Same list object the caller passed in, and the one filter empties and refills, so filtering
     * also changes the caller's list.
     */
    private List<CompletedKYCModel> LocationModels = new ArrayList<>();
    int previousPosition = 0;
    /**
     * Points at the caller's list, the same object as LocationModels, so clearing it here clears
     * what the RecyclerView displays.
     */
    private ArrayList<CompletedKYCModel> filterpicOrigin;
    /**
     * Copy taken once in the constructor that filter always rebuilds from, so rows added to the
     * caller's list later disappear on the next filter call.
     */
    private ArrayList<CompletedKYCModel> listpicOrigin;
    private Activity mActivity;
    private SessionManager sessionManager;
    private Internet internet;
    private CustomDialog dialog;
    private CompleteKYCFragment fragment_;


    /**
     * The context must be an Activity because it is cast to one below; any other Context makes
     * construction fail with ClassCastException.
     */
    public CompletedKYCListAdapter(ArrayList<CompletedKYCModel> mLocationModels, Context context, CompleteKYCFragment completeKYCFragment) {
        mContext = context;
        fragment_ = completeKYCFragment;
        LocationModels = mLocationModels;
        layoutinflater = LayoutInflater.from(context);
        this.mActivity = (Activity) context;
        this.filterpicOrigin = mLocationModels;
        listpicOrigin = new ArrayList<>();
        // Copying the items rather than keeping the reference is what lets an empty query restore
        // every row after filter has cleared the shared list.
        listpicOrigin.addAll(mLocationModels);
        sessionManager = new SessionManager(mContext);
        internet = new Internet(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_kyc_details_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A value counts as missing when it is null, empty, or the literal text "null". A missing
        // value clears its TextView.
        String outlet_name = LocationModels.get(position).getOutlet_name();
        String contact_person_name = LocationModels.get(position).getContact_person_name();
        String contact_person_mobile = LocationModels.get(position).getContact_person_mobile();
        String outlet_image_src = LocationModels.get(position).getOutlet_image_src();

        // The HTML underline makes the label look like a link; the whole TextView is the click
        // target set further down.
        holder.click_view_details.setText(Html.fromHtml("<u>Edit KYC</u>"));


        if (outlet_name != null && !outlet_name.isEmpty() && !outlet_name.equals("null")) {
            holder.txt_name.setText(LocationModels.get(position).getOutlet_name());
        } else {
            holder.txt_name.setText("");
        }

        if (contact_person_name != null && !contact_person_name.isEmpty() && !contact_person_name.equals("null")) {
            holder.txt_order.setText(LocationModels.get(position).getContact_person_name());
        } else {
            holder.txt_order.setText("");
        }

        if (contact_person_mobile != null && !contact_person_mobile.isEmpty() && !contact_person_mobile.equals("null")) {
            holder.target_amount.setText(LocationModels.get(position).getContact_person_mobile());
        } else {
            holder.target_amount.setText("");
        }

        // A missing photo URL (null, empty or the text "null") shows the bundled no-image
        // drawable; otherwise the URL is loaded with that drawable as a placeholder until the
        // download finishes.
        if (outlet_image_src == null || outlet_image_src.isEmpty() || outlet_image_src.equals("null") || outlet_image_src == "") {
            Picasso.with(mContext)
                    .load(R.drawable.noimage_image)
                    .into(holder.profile_image1);
        } else {
            try {
                Picasso.with(mContext)
                        .load(outlet_image_src)
                        .placeholder(R.drawable.noimage_image).into((holder.profile_image1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The record is read from LocationModels when the link is tapped, using the index this row
        // was bound with, and its id, contact fields and photo URL prefill the popup.
        holder.click_view_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String id = LocationModels.get(position).getId();
                String outlet_name = LocationModels.get(position).getOutlet_name();
                final String contact_person_name = LocationModels.get(position).getContact_person_name();
                final String contact_person_mobile = LocationModels.get(position).getContact_person_mobile();
                String outlet_image_src = LocationModels.get(position).getOutlet_image_src();

                popupOrderDetail(mContext, id, contact_person_name, contact_person_mobile,outlet_image_src);

            }
        });

        previousPosition = position;

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return LocationModels == null ? 0 : LocationModels.size();
    }

    /**
     * Lowercases the query with the device's default locale and keeps snapshot items whose
     * lowercased outlet name contains it; for example "bar" keeps "Blue Bar" and drops "Cafe One".
     * An empty query restores every row. charText must be non-null, and for a non-empty query
     * every snapshot item's outlet name must be non-null, or toLowerCase throws
     * NullPointerException.
     */
    public void filter(String charText) {

        charText = charText.toLowerCase(Locale.getDefault());

        // Clearing first means the shared list ends up holding only the matches;
        // notifyDataSetChanged then redraws all rows from it.
        filterpicOrigin.clear();
        if (charText.length() == 0) {
            filterpicOrigin.addAll(listpicOrigin);
        } else {
            for (CompletedKYCModel p : listpicOrigin) {
                if (p.getOutlet_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    filterpicOrigin.add(p);
                }
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Looks up each row's views once per inflated layout so that binding does not search the view
     * tree again on every scroll.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView txt_name, txt_order, click_view_details, target_amount, txt_meeting_with;
        public CircleImageView profile_image1;
        RelativeLayout header_layout;


        public ViewHolder(View convertView) {

            super(convertView);

            txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            txt_order = (TextView) convertView.findViewById(R.id.txt_order);
            click_view_details = (TextView) convertView.findViewById(R.id.click_view_details);
            target_amount = (TextView) convertView.findViewById(R.id.target_amount);
            txt_meeting_with = (TextView) convertView.findViewById(R.id.txt_meeting_with);
            profile_image1 = (CircleImageView) convertView.findViewById(R.id.profile_image1);

            header_layout = (RelativeLayout) convertView.findViewById(R.id.header_layout);


        }
    }

    /**
     * Shows a full-screen, untitled dialog on a transparent background, prefilled with the
     * record's contact name, mobile and outlet photo. Touching outside it cancels it. Its "UPDATE"
     * button requires both fields to be non-blank, then uploads only if Internet.Check passes and
     * otherwise hands off to CheckInternetConnection.
     */
    private void popupOrderDetail(Context mContext, final String order_id, final String contact_name, final String contact_mobile,final String outletImageSrc) {


        final Dialog dialogLoc = new Dialog(mContext);
        dialogLoc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoc.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogLoc.setContentView(R.layout.popup_kyc_upload_outlet_layout);
        dialogLoc.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogLoc.setCanceledOnTouchOutside(true);
        dialogLoc.getWindow().getAttributes().windowAnimations = R.style.diologAnimatioLocation;
        final TextView txtTitle = (TextView) dialogLoc.findViewById(R.id.txt_title);
        final TextView txtContact = (TextView) dialogLoc.findViewById(R.id.txt_contact);
        txtTitle.setVisibility(View.VISIBLE);
        txtContact.setVisibility(View.VISIBLE);
        final EditText contact_person_name = (EditText) dialogLoc.findViewById(R.id.contact_person_name);
        final EditText contact_person_mobile = (EditText) dialogLoc.findViewById(R.id.contact_person_mobile);
        TextView txt_image = (TextView) dialogLoc.findViewById(R.id.txt_image);
        txt_image.setText("Outlet Photo");
        CircleImageView profilePic = (CircleImageView) dialogLoc.findViewById(R.id.profilePic);
        Button btn_save = (Button) dialogLoc.findViewById(R.id.btn_save);
        btn_save.setText("UPDATE");
        contact_person_name.setText(contact_name);
        contact_person_mobile.setText(contact_mobile);

        // The dialog is shown before the photo load starts; Picasso fills the image
        // asynchronously, so the placeholder can appear first.
        dialogLoc.show();

        if (outletImageSrc == null || outletImageSrc.isEmpty() || outletImageSrc.equals("null") || outletImageSrc == "") {
            Picasso.with(mContext)
                    .load(R.drawable.noimage_image)
                    .into(profilePic);
        } else {
            try {
                Picasso.with(mContext)
                        .load(outletImageSrc)
                        .placeholder(R.drawable.noimage_image).into((profilePic));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Blankness is judged after trim, so a field holding only spaces fails and shows a
                // toast instead of uploading.
                if (contact_person_name.getText().toString().trim().length() == 0) {
                    Toast.makeText(mContext, "Contact person field is required", Toast.LENGTH_SHORT).show();
                } else if (contact_person_mobile.getText().toString().trim().length() == 0) {

                    Toast.makeText(mContext, "Select person mobile", Toast.LENGTH_SHORT).show();
                } else {
                    if (internet.Check()) {
                        try {
                            // The EditTexts themselves are passed so the request body reads their
                            // current text; a JSONException while building the body is only
                            // logged, and the dialog still closes.
                            uploadOutletKYC(order_id, contact_name, contact_mobile, contact_person_name, contact_person_mobile);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        CheckInternetConnection checkNetwork = new CheckInternetConnection();
                        checkNetwork.checkInternetConnection(mContext);
                    }
                }

                // Runs after every branch, so the dialog closes even after a validation toast and
                // the user has to reopen it to correct the field.
                dialogLoc.dismiss();
            }

        });

    }

    /**
     * Holds the latest request; each upload overwrites it.
     */
    private JsonObjectRequest jsonObjReq;
    /**
     * Passed to Volley's DefaultRetryPolicy as initial timeout in milliseconds (10 s), retry count
     * (1) and backoff multiplier (1); with multiplier 1 the single retry waits 10 s + 10 s × 1 =
     * 20 s.
     */
    private int requestTimeout = 10 * 1000;
    private int requestFailureCount = 1;
    private int backOffMulti = 1;
    /**
     * Sends the edit to the edit-outlet-kyc endpoint while a non-cancelable progress dialog blocks
     * the screen until the response or error listener dismisses it. Each call builds its own
     * RequestQueue and stops it once its request finishes. The body carries the session's user id
     * and access token, the outlet id, the two fields' current text, and empty lat and lon.
     */
    private void uploadOutletKYC(String outletId, String contactName, String contactMobile, EditText contactPersonName, EditText contactPersonMobile) throws JSONException {

        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // RequestQueue initialized
        final RequestQueue mRequestQueue = Volley.newRequestQueue(mContext);

        JSONObject requestObject = new JSONObject();
        requestObject.put("user_id",sessionManager.getUserId());
        requestObject.put("access_token",sessionManager.getAccessToken());
        requestObject.put("outlet_id",outletId);
        requestObject.put("contact_person_name",contactPersonName.getText().toString());
        requestObject.put("contact_person_mobile",contactPersonMobile.getText().toString());
        requestObject.put("lat","");
        requestObject.put( "lon","");

        // The object is serialized and parsed again into a new JSONObject for the request, so the
        // request body is a separate object from requestObject.
        String requestBodyEditKyc = requestObject.toString();



        jsonObjReq = new JsonObjectRequest(Request.Method.POST,"https://kyc-service.example/mobile_api/api/v1/edit-outlet-kyc",
                new JSONObject(requestBodyEditKyc), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("URL ","https://kyc-service.example/mobile_api/api/v1/");

                try {
                    // Success needs header.status to be true. A false status, and a missing
                    // header, body or message key, both end in the same "Invalid user token"
                    // toast. On success the server's message is shown and the fragment's initView
                    // runs.
                    if (response.getJSONObject("header").getBoolean("status")){
                        String message = response.getJSONObject("body").getString("message");
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        fragment_.initView();


                    }else {
                        Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Invalid user token", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
                // Reached on every path, so the progress dialog is dismissed even when a branch
                // above already did it.
                pDialog.dismiss();
                mRequestQueue.stop();


                Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Also reached when parseNetworkResponse returns a ParseError, so a reply that is
                // not valid JSON shows the same slow-internet toast as a timeout.
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
                Toast.makeText(mContext,"internet is very slow",Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
                mRequestQueue.stop();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                try {
                    Log.d("HEADERS", "" + response.headers);
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject result = new JSONObject(jsonString);
                    result.put("headers", new JSONObject(response.headers));
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                requestTimeout,
                requestFailureCount,
                backOffMulti));
        // Adding request to request queue
        mRequestQueue.add(jsonObjReq);

    }
}
