/*
 * Models a record with the same six String fields as the route list models: id, route name, month,
 * zone id, days and upload date. Values are stored exactly as passed, and toString exposes only
 * the route name.
 */
package com.meltelor.com.alcoblewapp.model;

public class FeedbackListModel {
    private String id;
    private String route_name;
    private  String month;
    private String zone_id;
    private String days;
    private String upload_date;

    public FeedbackListModel() {
    }

    /**
     * Expects route name, month, zone id, id, days and upload date in that order. Passing them in
     * field-declaration order, with id first, compiles but fills the wrong fields.
     */
    public FeedbackListModel(String route_name, String month, String zone_id, String id, String days, String upload_date) {
        this.route_name = route_name;
        this.month = month;
        this.zone_id = zone_id;
        this.id = id;
        this.days = days;
        this.upload_date = upload_date;
    }

    public FeedbackListModel(int user_id, String phn, String pass, String outlet_name, String id, int status) {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getUpload_date() {
        return upload_date;
    }

    public void setUpload_date(String upload_date) {
        this.upload_date = upload_date;
    }

    /**
     * Any code that converts an instance to text shows route_name alone, which is null if unset.
     */
    @Override
    public String toString() {
        return route_name;
    }
}
