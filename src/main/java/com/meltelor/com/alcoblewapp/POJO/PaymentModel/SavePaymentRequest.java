/*
 * Bundles an access token, a user id and a list of payment entries, and converts the whole tree to
 * and from JSON with Gson. serialize writes each field under its Java name with nulls kept, and
 * create reads such text back, so the field names here are the wire format. Each entry holds the
 * amount, mode, number, two dates, jump_call, outlet_id and upload_image, all as Strings.
 */
package com.meltelor.com.alcoblewapp.POJO.PaymentModel;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class SavePaymentRequest implements Serializable {

    public ArrayList<SaveAttandencetemsMe> getPayment_log() {
        return payment_log;
    }

    public void setPayment_log(ArrayList<SaveAttandencetemsMe> payment_log) {
        this.payment_log = payment_log;
    }

    /**
     * Builds a new Gson on each call; unset fields come out as null rather than being left out.
     */
    public String serialize() {
        return new GsonBuilder().serializeNulls().create().toJson(this);
    }

    /**
     * Absent keys leave fields null, null or empty input returns null, and malformed text throws
     * JsonSyntaxException.
     */
    public static SavePaymentRequest create(String json) {
        return new GsonBuilder().serializeNulls().create().fromJson(json, SavePaymentRequest.class);
    }

    private String access_token;
    private String user_id;
    /**
     * Written as a JSON array under payment_log; a null list is sent as null and an empty one as
     * [].
     */
    private ArrayList<SaveAttandencetemsMe> payment_log;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public static class SaveAttandencetemsMe {
        /**
         * amount is a String, so Gson writes it quoted, e.g. "150.00" stays text, and no numeric
         * check or rounding happens here.
         */
        private String amount;
        private String payment_mode;
        private String payment_number;
        /**
         * The key is spelled exactly as the field, refrence_date; renaming the field changes the
         * key that is sent.
         */
        private String refrence_date;
        private String payment_date;
        private String jump_call;
        private String outlet_id;
        /**
         * upload_image is a string like the others; nothing here reads a file or checks its
         * content.
         */
        private String upload_image;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPayment_mode() {
            return payment_mode;
        }

        public void setPayment_mode(String payment_mode) {
            this.payment_mode = payment_mode;
        }

        public String getPayment_number() {
            return payment_number;
        }

        public void setPayment_number(String payment_number) {
            this.payment_number = payment_number;
        }

        public String getRefrence_date() {
            return refrence_date;
        }

        public void setRefrence_date(String refrence_date) {
            this.refrence_date = refrence_date;
        }

        public String getPayment_date() {
            return payment_date;
        }

        public void setPayment_date(String payment_date) {
            this.payment_date = payment_date;
        }

        public String getJump_call() {
            return jump_call;
        }

        public void setJump_call(String jump_call) {
            this.jump_call = jump_call;
        }

        public String getOutlet_id() {
            return outlet_id;
        }

        public void setOutlet_id(String outlet_id) {
            this.outlet_id = outlet_id;
        }

        public String getUpload_image() {
            return upload_image;
        }

        public void setUpload_image(String upload_image) {
            this.upload_image = upload_image;
        }
    }
}
