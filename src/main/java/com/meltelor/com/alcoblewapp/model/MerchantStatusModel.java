/*
 * Links an outlet to a route by holding both names, both ids and a date, all as Strings. It is
 * built empty and then filled through setters, or filled at once through the five-argument
 * constructor, and it prints as the outlet name.
 */
package com.meltelor.com.alcoblewapp.model;

public class MerchantStatusModel {
    private  String route_id;
    private  String outlet_id;
    private  String outlet_name;
    private String route_name;
    private String date;

    public MerchantStatusModel() {
    }

    /**
     * Argument order is outlet name, route name, route id, outlet id, date. Names come before ids,
     * so swapping a name with an id still compiles.
     */
    public MerchantStatusModel(String outlet_name, String route_name, String route_id, String outlet_id, String date) {
        this.outlet_name = outlet_name;
        this.route_name = route_name;
        this.route_id = route_id;
        this.outlet_id = outlet_id;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOutlet_name() {
        return outlet_name;
    }

    public void setOutlet_name(String outlet_name) {
        this.outlet_name = outlet_name;
    }

    public String getRoute_id() {
        return route_id;
    }

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public void setOutlet_id(String outlet_id) {
        this.outlet_id = outlet_id;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    /**
     * Returns outlet_name rather than any route field, and returns null when no outlet name was
     * set.
     */
    @Override
    public String toString() {
        return outlet_name;
    }
}
