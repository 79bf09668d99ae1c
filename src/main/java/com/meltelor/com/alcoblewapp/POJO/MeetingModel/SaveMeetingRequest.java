/*
 * Builds the JSON body for uploading meeting records: a token, a user id and a list of meeting
 * entries. Each entry carries type, outlet, distributor, date, image, other user, coordinates and
 * remarks. serialize turns the request into JSON with Gson, writing unset fields as null, and
 * create parses such JSON back. The JSON keys are the field names as spelled, so renaming any
 * field, metting_log included, changes what the server receives.
 */
package com.meltelor.com.alcoblewapp.POJO.MeetingModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveMeetingRequest implements Serializable {
    /**
     * Null until setMetting_log is called; serialize then writes "metting_log":null rather than
     * [].
     */
    private ArrayList<SaveAttandencetemsMe> metting_log;
    private String access_token;

    private String user_id;
    public ArrayList<SaveAttandencetemsMe> getMetting_log() {
        return metting_log;
    }

    public void setMetting_log(ArrayList<SaveAttandencetemsMe> metting_log) {
        this.metting_log = metting_log;
    }

    /**
     * A new Gson is built per call; with serializeNulls, an entry with only outlet_id set still
     * sends every other key as null.
     */
    public String serialize() {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }


    public static SaveMeetingRequest create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, SaveMeetingRequest.class);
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
     * One meeting entry; all nine fields are Strings sent as given, with no check that any is
     * present or well formed.
     */
    public static class SaveAttandencetemsMe {
        private String type_of_meeting;

        private String outlet_id;

        private String meeting_date;

        private String upload_image;

        private String other_user_id;

        /**
         * Coordinates travel as text, so the caller picks their formatting, e.g. "12.5" stays
         * exactly "12.5" in the JSON.
         */
        private String lat;

        private String lon;

        private String remarks;
        private String distributor_id;

        public String getDistributor_id() {
            return distributor_id;
        }

        public void setDistributor_id(String distributor_id) {
            this.distributor_id = distributor_id;
        }

        public String getType_of_meeting() {
            return type_of_meeting;
        }

        public void setType_of_meeting(String type_of_meeting) {
            this.type_of_meeting = type_of_meeting;
        }

        public String getOutlet_id() {
            return outlet_id;
        }

        public void setOutlet_id(String outlet_id) {
            this.outlet_id = outlet_id;
        }

        public String getMeeting_date() {
            return meeting_date;
        }

        public void setMeeting_date(String meeting_date) {
            this.meeting_date = meeting_date;
        }

        public String getUpload_image() {
            return upload_image;
        }

        public void setUpload_image(String upload_image) {
            this.upload_image = upload_image;
        }

        public String getOther_user_id() {
            return other_user_id;
        }

        public void setOther_user_id(String other_user_id) {
            this.other_user_id = other_user_id;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
