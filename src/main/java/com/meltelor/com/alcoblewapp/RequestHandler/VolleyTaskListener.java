package com.meltelor.com.alcoblewapp.RequestHandler;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Callback of a {@link CustomVolley} request. Both methods run on the main thread.
 */
public interface VolleyTaskListener {

    /**
     * The server answered with a JSON object.
     */
    void postExecute(JSONObject result);

    /**
     * The request failed (no connection, timeout, HTTP error or a reply that is not a JSON object).
     */
    void onError(VolleyError error);
}
