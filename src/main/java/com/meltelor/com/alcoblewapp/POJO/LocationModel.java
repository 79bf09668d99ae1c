/*
 * Holds one location record as plain mutable fields: a reported latitude, longitude, time and four
 * place names, a parallel gps_ set of the same seven values, an int type and an _id. Values go in
 * through the fifteen-argument constructor or the setters and come out through getters; nothing is
 * checked or converted, so each String keeps exactly what the caller passed.
 */
package com.meltelor.com.alcoblewapp.POJO;

/**
 * One row of DatabaseHandler's location table, and the shape of the offline queues' rows (model's
 * *OfflineModel and BroadCastNotInternetOffline), which reuse these location-style fields for their values.
 */
public class LocationModel {
    /**
     * _id has no constructor parameter: it stays 0 until set_id is called, so a model built for
     * insertion carries 0 rather than a row id.
     */
    private int _id;
    private String latitude;
    private String longitude;
    private String date_time;
    private String state;
    private String city;
    private String area;
    private String sub_area;
    /**
     * A primitive int, so the no-argument constructor leaves it 0, never null, and a reader cannot
     * tell an unset type from a type of 0.
     */
    private int type;
    /**
     * The gps_ fields mirror latitude through sub_area one for one; they are set and read
     * independently, so either set can be filled while the other stays null.
     */
    private String gps_latitude;
    private String gps_longitude;
    private String gps_date_time;
    private String gps_area;
    private String gps_city;
    private String gps_state;
    private String gps_sub_area;

    /**
     * Leaves every String null and both ints 0; the fields are then filled through the setters.
     */
    public LocationModel() {
    }

    /**
     * The argument order is not the column order: area and sub_area come before city and state,
     * and gps_sub_area before gps_city and gps_state. The handlers write and read by getter, and
     * the uploads read each value back through the getter of its position here.
     */
    public LocationModel(String latitude, String longitude, String date_time, String area, String sub_area, String city, String state, int type, String gps_latitude, String gps_longitude, String gps_date_time, String gps_area, String gps_sub_area, String gps_city, String gps_state) {
        // Each field takes the parameter of the same name, and all the String parameters share one
        // type, so two swapped arguments compile and silently exchange their values.
        this.latitude = latitude;
        this.longitude = longitude;
        this.date_time = date_time;
        this.area = area;
        this.sub_area = sub_area;
        this.city = city;
        this.state = state;
        this.type = type;
        this.gps_latitude = gps_latitude;
        this.gps_longitude = gps_longitude;
        this.gps_date_time = gps_date_time;
        this.gps_area = gps_area;
        this.gps_sub_area = gps_sub_area;
        this.gps_city = gps_city;
        this.gps_state = gps_state;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSub_area() {
        return sub_area;
    }

    public void setSub_area(String sub_area) {
        this.sub_area = sub_area;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGps_latitude() {
        return gps_latitude;
    }

    public void setGps_latitude(String gps_latitude) {
        this.gps_latitude = gps_latitude;
    }

    public String getGps_longitude() {
        return gps_longitude;
    }

    public void setGps_longitude(String gps_longitude) {
        this.gps_longitude = gps_longitude;
    }

    public String getGps_date_time() {
        return gps_date_time;
    }

    public void setGps_date_time(String gps_date_time) {
        this.gps_date_time = gps_date_time;
    }

    public String getGps_area() {
        return gps_area;
    }

    public void setGps_area(String gps_area) {
        this.gps_area = gps_area;
    }

    public String getGps_city() {
        return gps_city;
    }

    public void setGps_city(String gps_city) {
        this.gps_city = gps_city;
    }

    public String getGps_state() {
        return gps_state;
    }

    public void setGps_state(String gps_state) {
        this.gps_state = gps_state;
    }

    /**
     * gps_sub_area sits last here though its constructor argument comes before gps_city; getters
     * and setters pair by name, not by position.
     */
    public String getGps_sub_area() {
        return gps_sub_area;
    }

    public void setGps_sub_area(String gps_sub_area) {
        this.gps_sub_area = gps_sub_area;
    }
}
