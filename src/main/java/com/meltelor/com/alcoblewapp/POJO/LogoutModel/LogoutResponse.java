package com.meltelor.com.alcoblewapp.POJO.LogoutModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Reply of logout. Gson reads the JSON keys by field name; a missing key leaves its field null, or
 * false.
 */
public class LogoutResponse implements Serializable {

    private LogoutResponseHeader header;
    private LogoutResponseBody body;

    public LogoutResponseHeader getHeader() {
        return header;
    }

    public LogoutResponseBody getBody() {
        return body;
    }

    /**
     * Null data gives null, and malformed JSON throws a JsonSyntaxException.
     */
    public static LogoutResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, LogoutResponse.class);
    }

    public static class LogoutResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }

    public static class LogoutResponseBody {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
