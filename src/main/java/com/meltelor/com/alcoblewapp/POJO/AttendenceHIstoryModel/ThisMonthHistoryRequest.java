package com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Request body of get-attendance-history for this month. Gson writes the field names as the JSON
 * keys, unset fields as null.
 */
public class ThisMonthHistoryRequest implements Serializable {
    private String access_token;
    private String user_id;
    private int page_id;
    private String month_type;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setMonth_type(String month_type) {
        this.month_type = month_type;
    }

    public String serialize() {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }
}
