package com.meltelor.com.alcoblewapp.POJO.LeaveModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Reply of save-leave-logs. The list of leaves in the body is read from the raw JSON by the callers.
 * Gson reads the JSON keys by field name; a missing key leaves its field null, or false.
 */
public class SaveLeaveResponse implements Serializable {

    private SaveLeaveResponseHeader header;
    private SaveLeaveResponseBody body;

    public SaveLeaveResponseHeader getHeader() {
        return header;
    }

    public SaveLeaveResponseBody getBody() {
        return body;
    }

    /**
     * Null data gives null, and malformed JSON throws a JsonSyntaxException.
     */
    public static SaveLeaveResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, SaveLeaveResponse.class);
    }

    public static class SaveLeaveResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }

    public static class SaveLeaveResponseBody {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
