/*
 * Parses the save-outlet-other-info-logs reply through create into a header carrying the success
 * flag and a body carrying the message.
 */
package com.meltelor.com.alcoblewapp.POJO.OutletInformationModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Reply of save-outlet-other-info-logs. Gson reads the JSON keys by field name; a missing key leaves
 * its field null, or false.
 */
public class SaveOutletInformationResponse implements Serializable {

    private SaveOutletInformationResponseHeader header;
    private SaveOutletInformationResponseBody body;

    public SaveOutletInformationResponseHeader getHeader() {
        return header;
    }

    public SaveOutletInformationResponseBody getBody() {
        return body;
    }

    /**
     * The builder's serializeNulls setting only changes how Gson writes JSON, so it has no effect
     * on this parse; keys in the reply with no matching field are ignored.
     */
    public static SaveOutletInformationResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, SaveOutletInformationResponse.class);
    }

    public static class SaveOutletInformationResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }

    /**
     * Static nested, so Gson can create it without an enclosing response instance.
     */
    public static class SaveOutletInformationResponseBody {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
