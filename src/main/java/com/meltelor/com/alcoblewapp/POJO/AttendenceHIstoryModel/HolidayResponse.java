/*
 * Holds a parsed holiday-list reply as a header plus a list of dated events, and converts it to
 * and from JSON with Gson. create turns a JSON string into an instance and serialize turns it
 * back. Both build a Gson that writes null fields, and the JSON keys are the field names exactly,
 * so renaming a field breaks the mapping.
 */
package com.meltelor.com.alcoblewapp.POJO.AttendenceHIstoryModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class HolidayResponse implements Serializable {

    /**
     * This is the nested header type declared below, not the one in LastMonthHistoryResponse,
     * despite the shared simple name.
     */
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
     * Because nulls are kept, an empty instance serializes as {"header":null,"body":null} rather
     * than {}.
     */
    public String serialize() {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }

    /**
     * Keys absent from data leave fields at their defaults, so {"header":{"status":true}} gives
     * status true, page null and body null; malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static HolidayResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, HolidayResponse.class);
    }

    public static class LastMonthHistoryHeader {

        private String page;
        private boolean status;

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

        private String holiday_date;
        private String month;
        private String event_name;

        public String getHoliday_date() {
            return holiday_date;
        }

        public void setHoliday_date(String holiday_date) {
            this.holiday_date = holiday_date;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getEvent_name() {
            return event_name;
        }

        public void setEvent_name(String event_name) {
            this.event_name = event_name;
        }
    }
}
