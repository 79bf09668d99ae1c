/*
 * Parses the JSON reply of save-feedback-logs into a header holding the success flag and a body
 * holding the server's message; Gson fills both through reflection on the private fields, as
 * neither class has setters.
 */
package com.meltelor.com.alcoblewapp.POJO.FeedBackModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Reply of save-feedback-logs. Gson reads the JSON keys by field name; a missing key leaves its field
 * null, or false.
 */
public class SaveFeedBackPlannerResponse implements Serializable {

    private SaveFeedBackPlannerResponseHeader header;
    private SaveFeedBackPlannerResponseBody body;

    public SaveFeedBackPlannerResponseHeader getHeader() {
        return header;
    }

    public SaveFeedBackPlannerResponseBody getBody() {
        return body;
    }

    public static SaveFeedBackPlannerResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, SaveFeedBackPlannerResponse.class);
    }

    public static class SaveFeedBackPlannerResponseHeader {
        /**
         * A JSON null for status is skipped because the field is primitive, so it stays false just
         * as when the key is missing.
         */
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }

    public static class SaveFeedBackPlannerResponseBody {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
