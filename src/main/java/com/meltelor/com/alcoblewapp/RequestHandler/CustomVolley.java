package com.meltelor.com.alcoblewapp.RequestHandler;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>POSTs a JSON body and hands the JSON reply to a {@link VolleyTaskListener}</h1>
 * Used as {@code new CustomVolley(listener, progressMessage, url, jsonBody, null, null, null, null, context).execute()}.
 * While the request runs a ProgressDialog shows progressMessage (none when it is null); it is dismissed before
 * the listener is called.
 */
public class CustomVolley {

    private int requestTimeout = 10000;//millis
    private int requestFailureCount = 1;
    private int backOffMulti = 1;

    private VolleyTaskListener listener;
    private String progressMessage;
    private String url;
    private String jsonBody;
    private Context mContext;
    private ProgressDialog pDialog;
    private static RequestQueue sRequestQueue;

    /**
     * The four arguments after jsonBody are passed as null by every caller and are not used.
     */
    public CustomVolley(VolleyTaskListener listener, String progressMessage, String url, String jsonBody,
                        String unused1, String unused2, String unused3, String unused4, Context context) {
        this.listener = listener;
        this.progressMessage = progressMessage;
        this.url = url;
        this.jsonBody = jsonBody;
        this.mContext = context;
    }

    public void execute() {
        if (progressMessage != null) {
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage(progressMessage);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        JSONObject body;
        try {
            body = new JSONObject(jsonBody);
        } catch (JSONException e) {
            dismissProgress();
            listener.onError(new ParseError(e));
            return;
        }

        // JsonObjectRequest sends the body as "application/json; charset=utf-8".
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("Custom Volley", "Custom Volley Response : " + response.toString());
                        dismissProgress();
                        listener.postExecute(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Custom Volley", "Custom Volley error : " + error.getMessage());
                dismissProgress();
                listener.onError(error);
            }
        });

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(requestTimeout, requestFailureCount, backOffMulti));
        RequestQueue requestQueue = getRequestQueue(mContext);
        requestQueue.add(jsonObjReq);
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    private void dismissProgress() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
