package com.meltelor.com.alcoblewapp.POJO.LastLocationHistoryModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Request body of get-last-location-history. Gson writes the field names as the JSON keys, unset
 * fields as null.
 */
public class LastLocationHistoryRequest implements Serializable {
    private String access_token;
    private String user_id;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String serialize() {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }
}
