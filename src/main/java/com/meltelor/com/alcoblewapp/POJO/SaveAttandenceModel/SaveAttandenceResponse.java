package com.meltelor.com.alcoblewapp.POJO.SaveAttandenceModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Reply of save-attendance-log. Gson reads the JSON keys by field name; a missing key leaves its
 * field null, or false.
 */
public class SaveAttandenceResponse implements Serializable {

    private SaveAttandenceResponseHeader header;

    public SaveAttandenceResponseHeader getHeader() {
        return header;
    }

    /**
     * Null data gives null, and malformed JSON throws a JsonSyntaxException.
     */
    public static SaveAttandenceResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, SaveAttandenceResponse.class);
    }

    public static class SaveAttandenceResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
