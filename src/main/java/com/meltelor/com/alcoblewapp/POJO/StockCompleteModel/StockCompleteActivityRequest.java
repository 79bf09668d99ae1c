package com.meltelor.com.alcoblewapp.POJO.StockCompleteModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Request body of get-stock-by-activity. Gson writes the field names as the JSON keys, unset fields
 * as null.
 */
public class StockCompleteActivityRequest implements Serializable {
    private String access_token;
    private String user_id;
    private String user_activies_id;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_activies_id(String user_activies_id) {
        this.user_activies_id = user_activies_id;
    }

    public String serialize() {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }
}
