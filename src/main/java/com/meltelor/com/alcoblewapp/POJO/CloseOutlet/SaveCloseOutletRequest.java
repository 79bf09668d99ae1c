/*
 * Builds the JSON body for reporting closed outlets: a token, a user id and a list of per-outlet
 * close entries, serialized with Gson. serialize writes every field, null ones as JSON null, and
 * create reads such JSON back. The keys are the field names.
 */
package com.meltelor.com.alcoblewapp.POJO.CloseOutlet;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveCloseOutletRequest implements Serializable{

    private String access_token;

    /**
     * Kept as a String, so it serializes quoted, e.g. "user_id":"12".
     */
    private String user_id;
    /**
     * Null until set; if never set it goes out as "outlet_close_info_logs":null, not as an empty
     * array.
     */
    private ArrayList<SaveCloseOutletMe> outlet_close_info_logs;

    public ArrayList<SaveCloseOutletMe> getOutlet_close_info_logs() {
        return outlet_close_info_logs;
    }

    public void setOutlet_close_info_logs(ArrayList<SaveCloseOutletMe> outlet_close_info_logs) {
        this.outlet_close_info_logs = outlet_close_info_logs;
    }

    public String serialize() {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }

    public static SaveCloseOutletRequest create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, SaveCloseOutletRequest.class);
    }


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

    /**
     * One close entry; its three values are plain strings copied into the JSON without checks.
     */
    public static class SaveCloseOutletMe {
        private String outlet_id;
        private String close_date;
        private String jump_call;



        public String getClose_date() {
            return close_date;
        }

        public void setClose_date(String close_date) {
            this.close_date = close_date;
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
    }


}
