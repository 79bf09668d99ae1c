package com.meltelor.com.alcoblewapp.POJO.PostOrderModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Reply of save-stock-logs. Gson reads the JSON keys by field name; a missing key leaves its field
 * null, or false.
 */
public class PostOrderResponse implements Serializable {

    private PostOrderResponseHeader header;

    public PostOrderResponseHeader getHeader() {
        return header;
    }

    /**
     * Null data gives null, and malformed JSON throws a JsonSyntaxException.
     */
    public static PostOrderResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, PostOrderResponse.class);
    }

    public static class PostOrderResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
