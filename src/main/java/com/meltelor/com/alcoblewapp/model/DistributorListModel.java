/*
 * Keeps a route-shaped record of six Strings: id, route name, month, zone id, days and upload
 * date. It fills them from the six-argument constructor or from setters, and prints as its route
 * name.
 */
package com.meltelor.com.alcoblewapp.model;

public class DistributorListModel {
    private String id;
    private String route_name;
    private  String month;
    private String zone_id;
    private String days;
    private String upload_date;

    public DistributorListModel() {
    }

    /**
     * The parameters map to fields by name, not by position: the fourth argument becomes id and
     * the first becomes route_name. Callers must follow this order because the types give no
     * protection.
     */
    public DistributorListModel(String route_name, String month, String zone_id, String id, String days, String upload_date) {
        this.route_name = route_name;
        this.month = month;
        this.zone_id = zone_id;
        this.id = id;
        this.days = days;
        this.upload_date = upload_date;
    }

    public DistributorListModel(int user_id, String phn, String pass, String outlet_name, String id, int status) {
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
     * Returns route_name directly, so the result is null when that field was never set.
     */
    @Override
    public String toString() {
        return route_name;
    }
}
