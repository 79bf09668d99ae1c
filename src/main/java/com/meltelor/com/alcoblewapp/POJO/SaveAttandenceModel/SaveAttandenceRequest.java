/*
 * Holds an attendance upload payload and converts it to and from JSON with Gson, keyed by field
 * names. The top level carries an access token, an android_id string, a user id and a list of log
 * entries. Here the user id is a String, unlike the int in the other request types. Each entry
 * holds a location image value, then latitude, longitude, area, subarea, city and state as
 * strings, a log_date string and an integer log_type. With serializeNulls, any string left unset
 * is written as null.
 */
package com.meltelor.com.alcoblewapp.POJO.SaveAttandenceModel;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveAttandenceRequest implements Serializable {

    private String access_token;
    private String android_id;
    private String user_id;
    private ArrayList<SaveAttandencetems> attendance_log;

    /**
     * Latitude and longitude are strings, so they are written as quoted JSON strings exactly as
     * set, not as numbers.
     */
    public String serialize() {
        return new GsonBuilder().serializeNulls().create().toJson(this);
    }

    /**
     * A null input string returns null. Fields absent from the JSON stay null, except log_type in
     * each entry, which stays 0.
     */
    public static SaveAttandenceRequest create(String jsonString) {
        return new GsonBuilder().serializeNulls().create().fromJson(jsonString, SaveAttandenceRequest.class);
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public ArrayList<SaveAttandencetems> getAttendance_log() {
        return attendance_log;
    }

    public void setAttendance_log(ArrayList<SaveAttandencetems> attendance_log) {
        this.attendance_log = attendance_log;
    }

    /**
     * Gson builds one of these for each attendance_log element. The log_date and log_type fields
     * declared at the bottom of the class are read and written like the fields declared above.
     */
    public static class SaveAttandencetems {

        private String geo_location_image;
        private String geo_lat_net;
        private String geo_lon_net;
        private String geo_area_net;
        private String geo_subarea_net;
        private String geo_city_net;
        private String geo_state_net;

        public String getGeo_location_image() {
            return geo_location_image;
        }

        public void setGeo_location_image(String geo_location_image) {
            this.geo_location_image = geo_location_image;
        }

        public String getGeo_lat_net() {
            return geo_lat_net;
        }

        public void setGeo_lat_net(String geo_lat_net) {
            this.geo_lat_net = geo_lat_net;
        }

        public String getGeo_lon_net() {
            return geo_lon_net;
        }

        public void setGeo_lon_net(String geo_lon_net) {
            this.geo_lon_net = geo_lon_net;
        }

        public String getGeo_area_net() {
            return geo_area_net;
        }

        public void setGeo_area_net(String geo_area_net) {
            this.geo_area_net = geo_area_net;
        }

        public String getGeo_subarea_net() {
            return geo_subarea_net;
        }

        public void setGeo_subarea_net(String geo_subarea_net) {
            this.geo_subarea_net = geo_subarea_net;
        }

        public String getGeo_city_net() {
            return geo_city_net;
        }

        public void setGeo_city_net(String geo_city_net) {
            this.geo_city_net = geo_city_net;
        }

        public String getGeo_state_net() {
            return geo_state_net;
        }

        public void setGeo_state_net(String geo_state_net) {
            this.geo_state_net = geo_state_net;
        }

        public String getLog_date() {
            return log_date;
        }

        public void setLog_date(String log_date) {
            this.log_date = log_date;
        }

        /**
         * An unset log_type goes out as 0 rather than null, since an int cannot be null, so 0 and
         * "not set" look the same in the payload.
         */
        public int getLog_type() {
            return log_type;
        }

        public void setLog_type(int log_type) {
            this.log_type = log_type;
        }

        private String log_date;
        private int log_type;
    }
}
