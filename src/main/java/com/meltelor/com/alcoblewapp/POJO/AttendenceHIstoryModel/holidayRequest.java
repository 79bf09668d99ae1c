package com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Request body of get-holiday. Gson writes the field names as the JSON keys, unset fields as null.
 */
public class holidayRequest implements Serializable {
    private String access_token;
    private String user_id;
    private String month;
    private String year;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String serialize() {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }
}
