/*
 * Carries the same six String values as the other route-shaped models: id, route name, month, zone
 * id, days and upload date. The empty constructor leaves them all null; the six-argument
 * constructor fills every one, with id passed fourth.
 */
package com.meltelor.com.alcoblewapp.model;

public class CartApiSaveListModel {

    public CartApiSaveListModel() {
    }

    public CartApiSaveListModel(String route_name, String month, String zone_id, String id, String days, String upload_date) {
        this.route_name = route_name;
        this.month = month;
        this.zone_id = zone_id;
        this.id = id;
        this.days = days;
        this.upload_date = upload_date;
    }

    public CartApiSaveListModel(int user_id, String phn, String pass, String outlet_name, String id, int status) {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * Fields declared between methods behave the same as fields declared at the top. Java sets all
     * of them to null before any constructor body runs, wherever they sit in the class.
     */
    private String id;

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    private String route_name;
    private  String month;
    private String zone_id;
    private String days;
    private String upload_date;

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
     * Printing an instance yields its route name, or null if none was assigned.
     */
    @Override
    public String toString() {
        return route_name;
    }
}
