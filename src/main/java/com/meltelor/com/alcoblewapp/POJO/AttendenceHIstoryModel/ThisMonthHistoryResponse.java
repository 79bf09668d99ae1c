/*
 * Models the current-month attendance reply: a header with token, user id, status, page and month,
 * and a list of per-day log records. create parses JSON into the whole tree with Gson, and
 * serialize writes it back including null fields. Unlike the last-month model, both nested types
 * here also implement Serializable. JSON keys equal the field names, so renaming a field breaks
 * the mapping.
 */
package com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class ThisMonthHistoryResponse implements Serializable{

    private ThisMonthHistoryHeader header;
    private ArrayList<ThisMonthHistoryResponseBody> body;

    public ThisMonthHistoryHeader getHeader() {
        return header;
    }

    public void setHeader(ThisMonthHistoryHeader header) {
        this.header = header;
    }

    public ArrayList<ThisMonthHistoryResponseBody> getBody() {
        return body;
    }

    public void setBody(ArrayList<ThisMonthHistoryResponseBody> body) {
        this.body = body;
    }

    /**
     * Every header field is written, access_token included, and any unset String becomes JSON
     * null.
     */
    public String serialize() {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }

    /**
     * Throws JsonSyntaxException on malformed input; missing keys keep their defaults, e.g. a
     * header of {"page":"1"} gives user_id 0, status false and access_token null.
     */
    public static ThisMonthHistoryResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, ThisMonthHistoryResponse.class);
    }

    public static class ThisMonthHistoryHeader implements Serializable {

        private String access_token;
        /**
         * An int, unlike the String user_id in the request models, so a missing value reads as 0
         * and non-numeric text fails the parse.
         */
        private int user_id;
        private boolean status;

        private String page;
        private String month;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }


        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }
    }

    public static class ThisMonthHistoryResponseBody implements Serializable {

        /**
         * All four values stay strings exactly as sent, with no parsing or validation here.
         */
        private String total_working_time;

        private String log_date;

        private String day_out;

        private String day_in;

        public String getTotal_working_time() {
            return total_working_time;
        }

        public void setTotal_working_time(String total_working_time) {
            this.total_working_time = total_working_time;
        }

        public String getLog_date() {
            return log_date;
        }

        public void setLog_date(String log_date) {
            this.log_date = log_date;
        }

        public String getDay_out() {
            return day_out;
        }

        public void setDay_out(String day_out) {
            this.day_out = day_out;
        }

        public String getDay_in() {
            return day_in;
        }

        public void setDay_in(String day_in) {
            this.day_in = day_in;
        }
    }
}
