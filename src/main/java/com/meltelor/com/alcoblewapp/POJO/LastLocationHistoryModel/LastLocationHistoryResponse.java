/*
 * Parses the get-last-location-history reply into a header with the success flag and a body that
 * is a JSON array of entries, each a date and an address, kept in the array's order.
 */
package com.meltelor.com.alcoblewapp.POJO.LastLocationHistoryModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get-last-location-history. Gson reads the JSON keys by field name; a missing key leaves
 * its field null, or false.
 */
public class LastLocationHistoryResponse implements Serializable {

    private LastLocationHistoryResponseHeader header;
    /**
     * An empty JSON array gives an empty list, while a missing or null body leaves the field null,
     * so check it before iterating.
     */
    private ArrayList<LastLocationHistoryBody> body;

    public LastLocationHistoryResponseHeader getHeader() {
        return header;
    }

    public ArrayList<LastLocationHistoryBody> getBody() {
        return body;
    }

    public static LastLocationHistoryResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, LastLocationHistoryResponse.class);
    }

    public static class LastLocationHistoryResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }

    public static class LastLocationHistoryBody {
        /**
         * Held as the raw string the server sent; no date parsing happens here.
         */
        private String date;
        private String address;

        public String getDate() {
            return date;
        }

        public String getAddress() {
            return address;
        }
    }
}
