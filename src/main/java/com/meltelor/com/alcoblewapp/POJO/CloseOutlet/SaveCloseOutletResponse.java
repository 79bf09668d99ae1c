/*
 * Turns the JSON text of a save-outlet-close-info-logs reply into objects in one call to create;
 * callers read header.status to tell success from failure and body.message for the server's text.
 */
package com.meltelor.com.alcoblewapp.POJO.CloseOutlet;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Reply of save-outlet-close-info-logs. Gson reads the JSON keys by field name; a missing key leaves
 * its field null, or false.
 */
public class SaveCloseOutletResponse implements Serializable {

    private SaveCloseOutletResponseHeader header;
    private SaveCloseOutletResponseBody body;

    public SaveCloseOutletResponseHeader getHeader() {
        return header;
    }

    public SaveCloseOutletResponseBody getBody() {
        return body;
    }

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException, and null input yields null, so callers
     * must handle both before calling getHeader.
     */
    public static SaveCloseOutletResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, SaveCloseOutletResponse.class);
    }

    public static class SaveCloseOutletResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }

    public static class SaveCloseOutletResponseBody {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
