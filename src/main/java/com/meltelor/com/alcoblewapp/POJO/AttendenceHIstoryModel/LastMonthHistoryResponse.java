/*
 * Models a monthly attendance-log reply: a header carrying month, status and page, and a list of
 * day records with in time, out time and total working time, all as text. create parses a JSON
 * string into it through Gson, and serialize writes it back with null fields included; field names
 * double as JSON keys. The nested types share names with HolidayResponse's but are separate
 * classes with different fields.
 */
package com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class LastMonthHistoryResponse implements Serializable{
    private LastMonthHistoryHeader header;
    private ArrayList<LastMonthHistoryResponseBody> body;
    public LastMonthHistoryHeader getHeader() {
        return header;
    }

    public void setHeader(LastMonthHistoryHeader header) {
        this.header = header;
    }

    public ArrayList<LastMonthHistoryResponseBody> getBody() {
        return body;
    }

    public void setBody(ArrayList<LastMonthHistoryResponseBody> body) {
        this.body = body;
    }
    /**
     * A fresh Gson is built on each call, so nothing is shared between calls; a null header or
     * body appears as JSON null.
     */
    public String serialize() {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }

    public static LastMonthHistoryResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, LastMonthHistoryResponse.class);
    }

    public static class LastMonthHistoryHeader {
        private String month;
        /**
         * Left false when the JSON omits status, so a missing key and an explicit false look the
         * same to callers.
         */
        private boolean status;
        private String page;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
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

    public static class LastMonthHistoryResponseBody {

        /**
         * Times and dates stay as the server's strings and are neither parsed nor format-checked
         * here, so callers that compute with them must parse them and handle null themselves.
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
