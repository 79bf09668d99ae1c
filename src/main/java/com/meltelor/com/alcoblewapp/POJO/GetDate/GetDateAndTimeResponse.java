package com.meltelor.com.alcoblewapp.POJO.GetDate;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Reply of get-server-datetime: the server date, time and date-time travel in the header. Gson reads
 * the JSON keys by field name; a missing key leaves its field null, or false.
 */
public class GetDateAndTimeResponse implements Serializable {

    private GetDateAndTimeResponseHeader header;

    public GetDateAndTimeResponseHeader getHeader() {
        return header;
    }

    /**
     * Null data gives null, and malformed JSON throws a JsonSyntaxException.
     */
    public static GetDateAndTimeResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, GetDateAndTimeResponse.class);
    }

    public static class GetDateAndTimeResponseHeader {
        private boolean status;
        private String date;
        private String time;
        private String datetime;

        public boolean isStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getDatetime() {
            return datetime;
        }
    }
}
