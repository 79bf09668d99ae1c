/*
 * Maps a JSON reply holding a header with a boolean status and a body array of activity entries,
 * each with id, upload date, outlet name and completion flag as text; create parses it in one Gson
 * call and callers read the result through getters.
 */
package com.meltelor.com.alcoblewapp.POJO.UserActivityCompleted;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get-user-activity. Gson reads the JSON keys by field name; a missing key leaves its field
 * null, or false.
 */
public class CompleteActivityHistoryResponse implements Serializable {

    private CompleteActivityHistoryResponseHeader header;
    private ArrayList<LastLocationHistoryBody> body;

    public CompleteActivityHistoryResponseHeader getHeader() {
        return header;
    }

    public ArrayList<LastLocationHistoryBody> getBody() {
        return body;
    }

    /**
     * Null data gives null, and malformed JSON throws a JsonSyntaxException.
     */
    public static CompleteActivityHistoryResponse create(final String data) {
        // serializeNulls only affects writing JSON, so it changes nothing in this parse.
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, CompleteActivityHistoryResponse.class);
    }

    public static class CompleteActivityHistoryResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }

    public static class LastLocationHistoryBody {
        private String id;
        private String upload_date;
        private String outlet_name;
        /**
         * Kept as a String, not a boolean, so callers compare its text; Gson fills it from a JSON
         * string or number alike.
         */
        private String is_completed;

        public String getId() {
            return id;
        }

        public String getUpload_date() {
            return upload_date;
        }

        public String getOutlet_name() {
            return outlet_name;
        }

        public String getIs_completed() {
            return is_completed;
        }
    }
}
