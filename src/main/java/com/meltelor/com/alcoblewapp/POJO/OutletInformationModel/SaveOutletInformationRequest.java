/*
 * Carries an access token, a user id and a list of per-outlet contact entries, and turns them into
 * JSON or back with Gson. Callers fill it through setters and call serialize to get the body,
 * while create rebuilds an instance from such text; unset fields are written as null and missing
 * keys are read back as null.
 */
package com.meltelor.com.alcoblewapp.POJO.OutletInformationModel;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveOutletInformationRequest implements Serializable {

    /**
     * Returns the live list, not a copy; it is null until set or parsed.
     */
    public ArrayList<SaveCloseOutletMe> getOutlet_other_info_logs() {
        return outlet_other_info_logs;
    }

    public void setOutlet_other_info_logs(ArrayList<SaveCloseOutletMe> outlet_other_info_logs) {
        this.outlet_other_info_logs = outlet_other_info_logs;
    }

    /**
     * Nulls are written explicitly, so an entry with only outlet_id set still sends
     * contact_person_name, birthday_date and the rest as null.
     */
    public String serialize() {
        return new GsonBuilder().serializeNulls().create().toJson(this);
    }

    /**
     * Missing keys stay null, unknown keys are ignored, and a null or empty string yields null.
     */
    public static SaveOutletInformationRequest create(String json) {
        return new GsonBuilder().serializeNulls().create().fromJson(json, SaveOutletInformationRequest.class);
    }


    private String access_token;
    private String user_id;
    /**
     * Serialized as a JSON array under the key outlet_other_info_logs, one object per
     * SaveCloseOutletMe.
     */
    private ArrayList<SaveCloseOutletMe> outlet_other_info_logs;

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
     * The date fields are plain strings, so no date format is checked in either direction.
     */
    public static class SaveCloseOutletMe {
        private String contact_person_name;
        private String birthday_date;
        private String anniversary_date;
        private String created_date;
        private String jump_call;
        private String outlet_id;

        public String getContact_person_name() {
            return contact_person_name;
        }

        public void setContact_person_name(String contact_person_name) {
            this.contact_person_name = contact_person_name;
        }

        public String getBirthday_date() {
            return birthday_date;
        }

        public void setBirthday_date(String birthday_date) {
            this.birthday_date = birthday_date;
        }

        public String getAnniversary_date() {
            return anniversary_date;
        }

        public void setAnniversary_date(String anniversary_date) {
            this.anniversary_date = anniversary_date;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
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
