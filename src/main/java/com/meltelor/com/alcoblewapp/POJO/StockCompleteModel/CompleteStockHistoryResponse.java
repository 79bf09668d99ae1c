/*
 * Parses the get-stock-by-activity reply into a success flag and a list of product lines, each a
 * product name with its quantity, in the order of the JSON array.
 */
package com.meltelor.com.alcoblewapp.POJO.StockCompleteModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get-stock-by-activity. Gson reads the JSON keys by field name; a missing key leaves its
 * field null, or false.
 */
public class CompleteStockHistoryResponse implements Serializable {

    private CompleteStockHistoryResponseHeader header;
    private ArrayList<LastLocationHistoryBody> body;

    public CompleteStockHistoryResponseHeader getHeader() {
        return header;
    }

    public ArrayList<LastLocationHistoryBody> getBody() {
        return body;
    }

    public static CompleteStockHistoryResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, CompleteStockHistoryResponse.class);
    }

    public static class CompleteStockHistoryResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }

    /**
     * Separate from the class of the same name in LastLocationHistoryResponse; this one maps
     * product_name and qty, not date and address.
     */
    public static class LastLocationHistoryBody {
        private String product_name;
        /**
         * Held as a String, so a JSON number such as 12 is read as "12"; callers must parse it
         * before doing arithmetic.
         */
        private String qty;

        public String getProduct_name() {
            return product_name;
        }

        public String getQty() {
            return qty;
        }
    }
}
