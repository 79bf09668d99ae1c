package com.meltelor.com.alcoblewapp.POJO.SelfPosmMarchantModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Reply of save-shelf-posm-brand. Gson reads the JSON keys by field name; a missing key leaves its
 * field null, or false.
 */
public class PostSelfPosmResponse implements Serializable {

    private PostSelfPosmResponseHeader header;

    public PostSelfPosmResponseHeader getHeader() {
        return header;
    }

    /**
     * Null data gives null, and malformed JSON throws a JsonSyntaxException.
     */
    public static PostSelfPosmResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, PostSelfPosmResponse.class);
    }

    public static class PostSelfPosmResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
