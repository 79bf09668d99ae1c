package com.meltelor.com.alcoblewapp.model;

/**
 * One user of UsersListDatabaseHandler: route_name holds the first name, month the last name and
 * id the user id.
 */
public class UsersListModel {
    private String id;
    private String route_name;
    private String month;
    private String zone_id;
    private String days;
    private String upload_date;

    public UsersListModel() {
    }

    /**
     * id comes fourth, after zone_id, as in the sibling list models.
     */
    public UsersListModel(String route_name, String month, String zone_id, String id, String days, String upload_date) {
        this.route_name = route_name;
        this.month = month;
        this.zone_id = zone_id;
        this.id = id;
        this.days = days;
        this.upload_date = upload_date;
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
     * The spinner shows route_name, which holds the first name.
     */
    @Override
    public String toString() {
        return route_name;
    }
}
