/*
 * Lets the user pick a from and to date and shows the payments recorded in that range, fetched
 * from a remote JSON service with Volley. When the view is created, both date fields are filled
 * with today's date in yyyy-MM-dd form and a first request is sent. After that, the save button
 * re-sends the request with whatever the fields hold. The request body carries the user id and
 * access token from SessionManager. Each returned entry is copied into a PaymentHistoryModel, and
 * the list goes to a RecyclerView, with an empty-state layout shown instead when nothing comes
 * back. The host activity must implement TitleChangeListner, because onResume calls it to set the
 * toolbar title and the bottom bar icons.
 */
package com.meltelor.com.alcoblewapp.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltelor.com.alcoblewapp.AppUtils.CheckInternetConnection;
import com.meltelor.com.alcoblewapp.AppUtils.Internet;
import com.meltelor.com.alcoblewapp.CustomView.CustomDialogBox;
import com.meltelor.com.alcoblewapp.Interfaces.TitleChangeListner;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.RequestHandler.CustomVolley;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.adapter.PaymentHistoryItemsAdapter;
import com.meltelor.com.alcoblewapp.model.PaymentHistoryModel;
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

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only btn_save is routed through this class's onClick; the two date fields get their own
 * anonymous listeners in cliclListner.
 */
public class PaymentHistoryFragment extends Fragment implements View.OnClickListener {
    View show_payment;
    private SessionManager sessionManager;
    private RecyclerView payment_recycler;
    private PaymentHistoryItemsAdapter paymentAdapter;
    private EditText et_from_date,et_to_date;
    private int mYear,mMonth,mDay;
    private ProgressDialog pDialog;
    /**
     * The date pickers write these alongside the text fields, but onClick and the first load read
     * the EditText text instead.
     */
    private String currentTime1="",currentTimeTo="";
    private Internet internet;
    private Button btn_save;
    private RelativeLayout emptyLayout;
    /**
     * Rebuilt as an empty list by each getListSuccessfully call before its request is queued; the
     * response callback then fills it.
     */
    ArrayList<PaymentHistoryModel> orderDetailModelList;
    private JsonObjectRequest jsonObjReq;
    private Context mContext;
    private TitleChangeListner titleChangeListner;
    private LinearLayoutManager mLayoutManager;

    /**
     * Passed to DefaultRetryPolicy: a 10000 ms socket timeout, one retry, and a backoff multiplier
     * of 1, so Volley doubles the timeout to 20000 ms for the retry.
     */
    private int requestTimeout = 10000;
    private int requestFailureCount = 1;
    private int backOffMulti = 1;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

            // Inflated with attachToRoot false because the fragment manager attaches the returned
            // view itself.
            show_payment = inflater.inflate(R.layout.fragment_payment_history, container, false);

            currentTime1 = "";
            currentTimeTo = "";

            internet = new Internet(getActivity());
            sessionManager = new SessionManager(getActivity());
            et_from_date = (EditText) show_payment.findViewById(R.id.et_from_date);
            et_to_date = (EditText) show_payment.findViewById(R.id.et_to_date);
            payment_recycler = (RecyclerView) show_payment.findViewById(R.id.payment_recycler);
            btn_save = (Button) show_payment.findViewById(R.id.btn_save);
            emptyLayout = (RelativeLayout) show_payment.findViewById(R.id.emptyLayout);

            btn_save.setOnClickListener(this);
            // cliclListner must run before initValue, since it assigns mContext, which initValue
            // hands to the LinearLayoutManager.
            cliclListner();
            initValue();

            // The first load uses today's date for both ends of the range, so the list starts with
            // only today's payments; the same string is shown in both fields so the save button
            // re-sends the same range.
            if (internet.Check()) {
                try {
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String formattedDate = df.format(c.getTime());
                    et_from_date.setText(formattedDate);
                    et_to_date.setText(formattedDate);
                    getListSuccessfully(formattedDate,formattedDate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // With no connection, the fields stay empty and no request is made; onClick later
                // refuses to send until both dates are chosen.
                new CheckInternetConnection().checkInternetConnection(mContext);
            }
            return show_payment;
        }

        private void initValue() {
            // Uses the activity's static header and bottom layouts, so DashboardMainActivity must
            // have created them before this fragment's view is built.
            DashboardMainActivity.header_layout.setVisibility(View.VISIBLE);
            DashboardMainActivity.buttom_layout.setVisibility(View.VISIBLE);
            mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            payment_recycler.setLayoutManager(mLayoutManager);
            payment_recycler.setHasFixedSize(true);
        }

        private void cliclListner() {
            // Sets the context that initValue and the offline branches rely on; the fragment must
            // already be attached for getActivity to return non-null here.
            mContext = getActivity();
            et_from_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCalendar();
                }
            });
            et_to_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateCalendar();
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The date strings are trimmed so that a field holding only spaces counts as empty.
            if (v.getId()==R.id.btn_save){
                String fromDate = et_from_date.getText().toString().trim();
                String toDate = et_to_date.getText().toString().trim();
                // The From date is checked first, so when both fields are empty only the From
                // alert is shown.
                if (fromDate.length() == 0) {
                    CustomDialogBox.showAlert("", "Please choose From Date.", getActivity());
                } else if (toDate.length() == 0) {
                    CustomDialogBox.showAlert("", "Please choose To Date.", getActivity());
                } else {
                    if (internet.Check()) {
                        try {
                            getListSuccessfully(fromDate,toDate);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        new CheckInternetConnection().checkInternetConnection(mContext);
                    }
                }
            }
        }

        /**
         * Opens the picker on today's date rather than on the date already in the field; mYear,
         * mMonth and mDay are fields but are only used here.
         */
        private void showCalendar() {
            // Process to get Current Date
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            // Launch Date Picker Dialog
            DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Display Selected date in textbox
                            monthOfYear = monthOfYear + 1;
                            String diss = String.valueOf(monthOfYear);
                            String dayss = String.valueOf(dayOfMonth);
                            // DatePicker months are zero-based, so the month was incremented
                            // first; single-digit values get a leading zero, so month index 2 with
                            // day 5 becomes "03" and "05", matching the yyyy-MM-dd form used for
                            // the first load.
                            if (monthOfYear <= 9){
                                diss = "0"+diss;
                            }
                            if (dayOfMonth <= 9){
                                dayss = "0"+dayss;
                            }
                            // Only the From field and currentTime1 change here; no request is sent
                            // until the save button is pressed.
                            currentTime1 = year+"-"+diss+"-"+dayss;
                            et_from_date.setText(year+"-"+diss+"-"+dayss);
                        }
                    }, mYear, mMonth, mDay);
            dpd.show();
        }

        /**
         * Same as showCalendar but for the To field; it keeps its start values in locals instead
         * of the shared mYear, mMonth and mDay fields.
         */
        private void showDateCalendar() {
            // Process to get Current Date
            final Calendar c = Calendar.getInstance();
            int mYearTo = c.get(Calendar.YEAR);
            int mMonthTo = c.get(Calendar.MONTH);
            int mDayTo = c.get(Calendar.DAY_OF_MONTH);

            // Launch Date Picker Dialog
            DatePickerDialog dpdTo = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Display Selected date in textbox
                            monthOfYear = monthOfYear + 1;
                            String diss = String.valueOf(monthOfYear);
                            String dayss = String.valueOf(dayOfMonth);
                            if (monthOfYear <= 9){
                                diss = "0"+diss;
                            }
                            if (dayOfMonth <= 9){
                                dayss = "0"+dayss;
                            }
                            currentTimeTo = year+"-"+diss+"-"+dayss;
                            et_to_date.setText(year+"-"+diss+"-"+dayss);
                        }
                    }, mYearTo, mMonthTo, mDayTo);
            dpdTo.show();
        }

         /*
             Payment History Service
         */
         private void getListSuccessfully(String fromDate, String toDate) throws JSONException {
             // This local dialog shadows the pDialog field; it is captured by the response and
             // error callbacks, which are the only places it is dismissed.
             final ProgressDialog pDialog = new ProgressDialog(getActivity());
             pDialog.setMessage("Please wait...");
             pDialog.setCancelable(false);
             pDialog.show();
             RequestQueue MyRequestQueue = CustomVolley.getRequestQueue(getActivity());
             JSONObject jsonBody = new JSONObject();
             // The start and end dates are sent exactly as typed or picked; this method does not
             // check their format or that start is not after end.
             jsonBody.put("user_id", sessionManager.getUserId());
             jsonBody.put("access_token", sessionManager.getAccessToken());
             jsonBody.put("start_date", fromDate);
             jsonBody.put("end_date", toDate);
             final String requestBodyProduct = jsonBody.toString();
             orderDetailModelList = new ArrayList<>();
             // The body string is parsed back into a JSONObject because JsonObjectRequest takes an
             // object, which it serialises as the POST body.
             jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                     "https://api.example/mobile_api/api/v1/get-payment-history",new JSONObject(requestBodyProduct),
                     new Response.Listener<JSONObject>() {
                         @Override
                         public void onResponse(JSONObject response) {
                             Log.d("URL " , "https://api.example/mobile_api/api/v1/");
                             JSONArray store_detail;
                             try {
                                 // A missing header or status key throws JSONException, which
                                 // lands in the catch below and leaves the list empty.
                                 JSONObject header = response.getJSONObject("header");
                                 boolean status = header.getBoolean("status");
                                 if (status){
                                     store_detail = response.getJSONArray("body");
                                     // Every entry must have all eight keys read below; a missing
                                     // key throws on that entry, so any earlier entries stay in
                                     // the list and later ones are dropped.
                                     for (int i = 0; i < store_detail.length(); i++) {
                                         JSONObject jo_inside = store_detail.getJSONObject(i);
                                         PaymentHistoryModel paymentHistoryModel = new PaymentHistoryModel();
                                         String user_name = jo_inside.getString("user_name");
                                         String payment_mode = jo_inside.getString("payment_mode");
                                         String payment_number = jo_inside.getString("payment_number");
                                         String outlet_name = jo_inside.getString("outlet_name");
                                         String amount = jo_inside.getString("amount");
                                         String refrence_date = jo_inside.getString("refrence_date");
                                         String payment_date = jo_inside.getString("payment_date");
                                         String image = jo_inside.getString("image");

                                         paymentHistoryModel.setAmount(amount);
                                         // The server keys map onto differently named setters:
                                         // payment_number to cheque number, refrence_date to
                                         // cheque date, outlet_name to payment place and user_name
                                         // to name.
                                         paymentHistoryModel.setCheque_no(payment_number);
                                         paymentHistoryModel.setCheque_date(refrence_date);
                                         paymentHistoryModel.setImage(image);
                                         paymentHistoryModel.setPayment_at(outlet_name);
                                         paymentHistoryModel.setPayment_mode(payment_mode);
                                         paymentHistoryModel.setName(user_name);
                                         paymentHistoryModel.setPayment_date(payment_date);
                                         orderDetailModelList.add(paymentHistoryModel);
                                     }
                                 }else {
                                     // A false status adds no entries, so after the toast the code
                                     // below still switches to the empty layout.
                                     pDialog.dismiss();
                                     Toast.makeText(getActivity(),"missing ! Data not find",Toast.LENGTH_SHORT).show();
                                 }
                             } catch (JSONException e) {
                                 // On a parse failure the entries read so far are kept and shown.
                                 e.printStackTrace();
                                 pDialog.dismiss();
                             }
                             // Dismissing again is harmless even after the earlier branches
                             // dismissed, and it guarantees the dialog closes on the success path,
                             // which has no dismiss of its own.
                             pDialog.dismiss();
                             // Whichever branch ran above, the list decides what is shown: no
                             // entries means the recycler is hidden and emptyLayout is made
                             // visible.
                             if (orderDetailModelList == null || orderDetailModelList.size() == 0) {
                                 payment_recycler.setVisibility(View.GONE);
                                 emptyLayout.setVisibility(View.VISIBLE);
                             } else {
                                 payment_recycler.setVisibility(View.VISIBLE);
                                 emptyLayout.setVisibility(View.GONE);
                                 // A new adapter is built on each response instead of updating the
                                 // old one, so results from an earlier range are fully replaced.
                                 paymentAdapter = new PaymentHistoryItemsAdapter(orderDetailModelList, getActivity());
                                 payment_recycler.setAdapter(paymentAdapter);
                                 paymentAdapter.notifyDataSetChanged();
                                 payment_recycler.requestLayout();
                             }
                             Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
                         }
                     }, new Response.ErrorListener() {
                 @Override
                 public void onErrorResponse(VolleyError error) {
                     // Network, timeout and parse errors only log and close the dialog; the
                     // recycler keeps whatever the last successful response showed.
                     Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
                     pDialog.dismiss();
                 }

             }) {
                 @Override
                 public Map<String, String> getHeaders() throws AuthFailureError {
                     // Content-Type is set here as a header; Volley also reports the body content
                     // type separately through getBodyContentType.
                     HashMap<String, String> params = new HashMap<String, String>();
                     params.put("Content-Type", "application/json; charset=utf-8");
                     params.put("Accept", "application/json");
                     return params;
                 }

                 @Override
                 protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                     // Decodes the body with the charset from the response's Content-Type header,
                     // falling back to Volley's default when none is given.
                     try {
                         Log.d("HEADERS", "" + response.headers);
                         String jsonString =
                                 new String(response.data,
                                         HttpHeaderParser.parseCharset(response.headers));
                         JSONObject ob = new JSONObject(jsonString);
                         // The HTTP response headers are added to the parsed object under a
                         // "headers" key; onResponse reads only header and body, so it ignores
                         // this key.
                         ob.put("headers", new JSONObject(response.headers));
                         // Cache headers are parsed so that Volley's cache rules apply to this
                         // response.
                         return com.android.volley.Response.success(ob, HttpHeaderParser.parseCacheHeaders(response));
                     } catch (UnsupportedEncodingException e) {
                         // Both parse failures become ParseError, which Volley delivers to the
                         // error listener above instead of onResponse.
                         return com.android.volley.Response.error(new ParseError(e));
                     } catch (JSONException je) {
                         return com.android.volley.Response.error(new ParseError(je));
                     }
                 }
             };
             // The policy is set after the request is built and before it is queued; once queued,
             // Volley reads it for each attempt.
             jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
             MyRequestQueue.add(jsonObjReq);
         }

         @Override
         public void onAttach(Context context) {
             super.onAttach(context);
             // Failing fast here means onResume can call titleChangeListner without a null check.
             if (context instanceof TitleChangeListner) {
                 titleChangeListner = (TitleChangeListner) context;
             } else {
                 throw new RuntimeException("The activity must implement ChangeTitleListener");
             }
         }

         @Override
         public void onResume() {
             super.onResume();
             // Runs on every resume, so the title and the bottom bar state come back after
             // returning from another fragment; the flags turn off all three back arrows and show
             // the home icon.
             titleChangeListner.titleChangeListner("PAYMENT HISTORY");
             boolean check_backArrow = false;
             boolean check_backArrow_second = false;
             boolean check_backArrow_third = false;
             boolean check_homeIcon = true;
             titleChangeListner.changeButtomLayout(check_backArrow, check_backArrow_second, check_backArrow_third, check_homeIcon);
         }
}
