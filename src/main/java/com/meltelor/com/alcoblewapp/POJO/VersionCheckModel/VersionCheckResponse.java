/*
 * Parses the get-app-version reply into a success flag and the app_version string the server
 * reports.
 */
package com.meltelor.com.alcoblewapp.POJO.VersionCheckModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Reply of get-app-version. Gson reads the JSON keys by field name; a missing key leaves its field
 * null, or false.
 */
public class VersionCheckResponse implements Serializable {

    private VersionCheckResponseHeader header;
    private VersionCheckResponseBody body;

    public VersionCheckResponseHeader getHeader() {
        return header;
    }

    public VersionCheckResponseBody getBody() {
        return body;
    }

    /**
     * Throws JsonSyntaxException on malformed JSON.
     */
    public static VersionCheckResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, VersionCheckResponse.class);
    }

    public static class VersionCheckResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }

    public static class VersionCheckResponseBody {
        /**
         * Kept as text, so a version sent as a JSON number keeps its literal digits, and a missing
         * key leaves it null; code reading it must allow for null.
         */
        private String app_version;

        public String getApp_version() {
            return app_version;
        }
    }
}
