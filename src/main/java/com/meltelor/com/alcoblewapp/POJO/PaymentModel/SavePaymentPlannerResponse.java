/*
 * Parses the save-payment-logs reply: create hands the JSON text to Gson, which fills the header's
 * status and the body's message from the matching keys.
 */
package com.meltelor.com.alcoblewapp.POJO.PaymentModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Reply of save-payment-logs. Gson reads the JSON keys by field name; a missing key leaves its field
 * null, or false.
 */
public class SavePaymentPlannerResponse implements Serializable {

    private SavePaymentPlannerResponseHeader header;
    private SavePaymentPlannerResponseBody body;

    public SavePaymentPlannerResponseHeader getHeader() {
        return header;
    }

    public SavePaymentPlannerResponseBody getBody() {
        return body;
    }

    public static SavePaymentPlannerResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, SavePaymentPlannerResponse.class);
    }

    public static class SavePaymentPlannerResponseHeader {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }

    public static class SavePaymentPlannerResponseBody {
        /**
         * A JSON number or boolean under message is read as its text, so a message of 5 arrives as
         * "5"; an object there makes parsing fail.
         */
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
