package com.meltelor.com.alcoblewapp.POJO.MerchantModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Reply of save-campaign-logs. Gson reads the JSON keys by field name; a missing key leaves its field
 * null, or false.
 */
public class SaveMerchantPlannerResponse implements Serializable {

    private SaveMerchantPlannerResponseHeader header;

    public SaveMerchantPlannerResponseHeader getHeader() {
        return header;
    }

    /**
     * Null data gives null, and malformed JSON throws a JsonSyntaxException.
     */
    public static SaveMerchantPlannerResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, SaveMerchantPlannerResponse.class);
    }

    public static class SaveMerchantPlannerResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
