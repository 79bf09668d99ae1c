/*
 * Maps the get-campaigns reply onto a header holding a status flag and a list of campaign entries;
 * instances come from create. The header and the body are each null when their key is absent, so
 * check both before reading them. Item fields, dates included, stay raw strings with no parsing.
 */
package com.meltelor.com.alcoblewapp.POJO.DyanamicCampaignModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get-campaigns. Gson reads the JSON keys by field name; a missing key leaves its field
 * null, or false.
 */
public class AllCampaignHistoryResponse implements Serializable {

    private AllCampaignHistoryResponseHeader header;
    /**
     * A missing or null body key gives null, not an empty list; an empty JSON array gives an empty
     * list.
     */
    private ArrayList<AllCampaignHistoryBody> body;

    public AllCampaignHistoryResponseHeader getHeader() {
        return header;
    }

    public ArrayList<AllCampaignHistoryBody> getBody() {
        return body;
    }

    /**
     * Null data gives null, and malformed JSON throws a JsonSyntaxException.
     */
    public static AllCampaignHistoryResponse create(final String data) {
        // serializeNulls affects only writing JSON, so parsing here behaves as it would with a
        // plain Gson instance.
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, AllCampaignHistoryResponse.class);
    }

    public static class AllCampaignHistoryResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }

    public static class AllCampaignHistoryBody {
        private String id;
        private String title;
        private String description;
        private String image;
        /**
         * from_date and to_date keep whatever text form the server sends.
         */
        private String from_date;
        private String to_date;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getFrom_date() {
            return from_date;
        }

        public String getTo_date() {
            return to_date;
        }
    }
}
